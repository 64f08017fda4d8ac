/*
 * Connects the host's user adapter to the Tsdk singleton. Construction initializes Tsdk with the
 * given activity and the BeSdk parameters. The exit, login, logout and role-report methods call
 * the parent first and then Tsdk. isSupportMethod answers from a comma-separated control-type list
 * read from the app configuration.
 */
package com.obmenia.third;

import android.app.Activity;

import com.obmenia.BeSdk;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.utils.Arrays;
import com.obmenia.sdk.utils.CommonUtils;

import java.util.ArrayList;

public class UserAdapter extends com.obmenia.UserAdapter {

	public UserAdapter(Activity activity) {
		Tsdk.getInstance().initSDK(activity, BeSdk.getInstance().getSDKParams());
	}

	@Override
	public void exit() {
		super.exit();
		Tsdk.getInstance().exit();
	}

	@Override
	public boolean isSupportMethod(String methodKey) {
		// The text is split at each comma. For example, "login,pay" yields "login" in the loop and
		// then "pay" as the last entry. Entries are not trimmed, so "login, pay" yields " pay"
		// with a leading space.
		String controlType = CommonUtils.getControlType(BeSdk.getInstance().getApplication());
		ArrayList<String> list = new ArrayList<>();
		// split the comma-separated control type list
		while (controlType.contains(",")) {
			String str = controlType.substring(0, controlType.indexOf(","));
			controlType = controlType.substring(controlType.indexOf(",")+1);

			list.add(str);
		}
		list.add(controlType);

		// The list is copied into an array because Arrays.contain is called with an array.
		String[] array = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			array[i] = list.get(i);
		}
		return Arrays.contain(array, methodKey);
	}

	@Override
	public void login() {
		super.login();
		Tsdk.getInstance().loginSDK();
	}

	@Override
	public void logout() {
		super.logout();
		Tsdk.getInstance().logoutSDK();
	}

	@Override
	public void submitExtraData(UserExtraData userExtraData) {
		super.submitExtraData(userExtraData);
		Tsdk.getInstance().submitExtraData(userExtraData);
	}

}
