/*
 * Binds the TYRSDK channel to the base adapter through a lazily created singleton. Its init starts
 * TYRSDK, marks the adapter inited, and passes the current activity's create, start and resume to
 * TYRSDK. It also installs an activity callback that forwards later lifecycle events. Login,
 * logout, pay and role reports call TYRSDK, and its listener maps result codes back to the base
 * helpers, posting most of them to the UI thread. The most recent pay parameters are kept in a
 * field so the asynchronous pay result can be reported against them.
 */
package com.obmenia.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obmenia.BeSdk;
import com.obmenia.MainActivityCallback;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.utils.CommonUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Tsdk extends SDKAdapter {

	private static Tsdk instance;

	/**
	 * The instance is created on the first call and returned on every later one; UserAdapter
	 * reaches Tsdk only through this method.
	 */
	public static Tsdk getInstance() {
		if (instance == null)
			instance = new Tsdk();
		return instance;
	}

	@Override
	public void getParams(final SDKParams sdkParams) {
		super.getParams(sdkParams);
	}

	/**
	 * Holds the PayParams of the most recent pay call. A second pay made before the first result
	 * arrives replaces it, so both results are reported against the newer params.
	 */
	private PayParams payParams;

	@Override
	public void init() {
		super.init();
		initTYRSDK();
		// Initialization is reported as done, with state StateInited and BeSdk code 1, as soon as
		// TYRInit returns; onInitChange only logs its code.
		initSucc();

		// These three lifecycle steps are passed to TYRSDK once here. Later lifecycle events reach
		// it through the callback registered below.
		TYRSDK.getInstance().onCreate(activity);
		TYRSDK.getInstance().onStart(activity);
		TYRSDK.getInstance().onResume(activity);

		// The back-press, onCreate, save-state and window-focus callbacks have empty bodies, so
		// those events are not forwarded to TYRSDK.
		BeSdk.getInstance().setActivityCallback(new MainActivityCallback() {

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
			}

			@Override
			public void onBackPressed() {

			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				TYRSDK.getInstance().onConfigurationChanged(newConfig, activity);
			}

			@Override
			public void onCreate(Activity activity, Bundle savedInstanceState) {

			}

			// In these lifecycle callbacks, activity is the callback's parameter, which shadows
			// the field. The intent, result, configuration and permission callbacks pass the field
			// instead.
			@Override
			public void onDestroy(Activity activity) {
				TYRSDK.getInstance().onDestroy(activity);
			}

			@Override
			public void onNewIntent(Intent intent) {
				TYRSDK.getInstance().onNewIntent(intent, activity);
			}

			@Override
			public void onPause(Activity activity) {
				TYRSDK.getInstance().onPause(activity);
			}

			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions,
					int[] grantResults) {
				TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
			}

			@Override
			public void onRestart(Activity activity) {
				TYRSDK.getInstance().onRestart(activity);
			}

			@Override
			public void onResume(Activity activity) {
				TYRSDK.getInstance().onResume(activity);
			}

			@Override
			public void onSaveInstanceState(Bundle outState) {

			}

			@Override
			public void onStart(Activity activity) {
				TYRSDK.getInstance().onStart(activity);
			}

			@Override
			public void onStop(Activity activity) {
				TYRSDK.getInstance().onStop(activity);
			}


			@Override
			public void onWindowFocusChanged(boolean hasFocus) {

			}
		});
		Log.i("TYRSDK init");
	}

	private void initTYRSDK() {
		TYRSDK.getInstance().TYRInit(activity, new TYRSDKListener() {
			@Override
			public void onInitChange(int code, String appKey) {
				Log.e("TYYSDK", "code : " + code + "            msg : " + appKey);
			}

			@Override
			public void onLoginChange(final int code,final TYRLoginBean tyrLoginBean) {
				// Code 2 is handled as a successful login and code 3 as a failure. Any other code
				// is ignored.
				switch (code) {
					case 2:
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.i("TYRSDK onLoginChange tyrLoginBean "+tyrLoginBean.getsID()+","+tyrLoginBean.getToken());
								// getThirdLoginParam returns null if building or encoding the JSON
								// throws, and that null is passed on to onLoginResult.
								String loginParams = getThirdLoginParam(tyrLoginBean.getsID(), tyrLoginBean.getToken());
								BeSdk.getInstance().onLoginResult(activity, loginParams, true);
								loginSucc();
							}
						});

						break;
					case 3:
						Log.i("TYRSDK onLoginChange CODE_LOGIN_FAIL ");
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The failure is reported with code 5 and an empty SDKUser. The
								// adapter state is not changed, so it stays at StateLogin if
								// loginSDK set it.
								BeSdk.getInstance().onAuthResult(5,
										"TYRCode.CODE_LOGIN_FAIL", new SDKUser(), true);
							}
						});

						break;
					default:
						break;
				}
			}

			@Override
			public void onPayResult(int code, TYRPayBean tyrPayBean) {
				// tyrPayBean is read here for every code, so TYRSDK must supply a non-null bean.
				Log.w("TYYSDK Pay TYRCode : " + code + "     tyrPayBean :   " + tyrPayBean.getMsg());
				// Code 4 becomes paySucc, 5 or 7 become payFail with the bean's message, and 6
				// becomes payCancel. Other codes are only logged.
				switch (code) {
					case 4:
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								paySucc(payParams);
							}
						});

						break;
					case 5:
					case 7:
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								payFail(tyrPayBean.getMsg(), payParams);
							}
						});

						break;
					case 6:
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								payCancel(payParams);
							}
						});

						break;
					default:
						break;
				}

			}

			@Override
			public void onLogout() {
				Log.i("TYRSDK onLogout");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						logoutSucc();
					}
				});
			}

			@Override
			public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
				// Unlike onLoginChange, this runs on the calling thread without runOnUiThread, and
				// a null bean is handled as a plain logout.
				if (tyrLoginBean != null) {
					Log.i("TYRSDK onSwitchAccount tyrLoginBean "+tyrLoginBean.getsID()+","+tyrLoginBean.getToken());
				// The logout is reported first, returning the state to StateInited and sending
				// code 8, and then the new account's login is reported.
				logoutSucc();
				String loginParams = getThirdLoginParam(tyrLoginBean.getsID(), tyrLoginBean.getToken());
				BeSdk.getInstance().onLoginResult(activity, loginParams, true);
				loginSucc();
				} else {
					Log.i("TYRSDK onSwitchAccount tyrLoginBean is null and logout");
					logoutSucc();
				}

			}
		});
	}

	/**
	 * Builds a JSON object with token, user_id, uuid, agent_id and site_id, and URL-encodes its
	 * text as UTF-8. Braces and quotes become percent escapes, so a text that starts with {"
	 * begins with %7B%22. Any exception yields null.
	 */
	private String getThirdLoginParam(String userId, String token) {
		Application app = BeSdk.getInstance().getApplication();
		try {
			JSONObject loginJson = new JSONObject();
			loginJson.put("token", token);
			loginJson.put("user_id", userId);
			loginJson.put("uuid", CommonUtils.getDeviceParams(app));
			loginJson.put("agent_id", CommonUtils.getAgentId(app));
			loginJson.put("site_id", CommonUtils.getSiteId(app));
			return URLEncoder.encode(loginJson.toString(), "utf-8");
		}
		catch (Exception e) {
			return null;
		}
	}

	@Override
	public void login() {
		super.login();
		TYRSDK.getInstance().login();
		Log.i("TYRSDK login");
	}
	

	


	@Override
	public void logout() {
		super.logout();
		// logoutSucc is not called here; it runs when TYRSDK fires onLogout.
		TYRSDK.getInstance().setGameLogOut(null);
		Log.i("TYRSDK setGameLogOut");
	}

	@Override
	public void pay(final PayParams payParams) {
		super.pay(payParams);
		Log.i("TYRSDK pay");
		// Stored before TYRSDK.pay so the result callback can report against these params.
		this.payParams = payParams;

		TYRPayGameParams tyrPayGameParams = new TYRPayGameParams();
		tyrPayGameParams.setRoleid(payParams.getRoleId());
		tyrPayGameParams.setCporder_sn(payParams.getOrderID());
		tyrPayGameParams.setAmount(payParams.getPrice());
		tyrPayGameParams.setProduct_name(payParams.getProductName()); //道具名称
		// The purchase quantity is fixed at 1. The numeric coin count and role level are turned
		// into strings by concatenating them with an empty string.
		tyrPayGameParams.setBuyNum(1);
		tyrPayGameParams.setCoinNum(payParams.getCoinNum() + "");
		tyrPayGameParams.setProduct_id(payParams.getProductId()); //道具id
		tyrPayGameParams.setProduct_des(payParams.getProductDesc()); //道具描述
		tyrPayGameParams.setRoleLevel(payParams.getRoleLevel() + "");//角色等级(游戏)
		tyrPayGameParams.setRolename(payParams.getRoleName()); //角色名称(游戏)
		tyrPayGameParams.setServerId(payParams.getServerId()); //服务器ID(游戏)
		tyrPayGameParams.setServerName(payParams.getServerName());//服务器名称(游戏)
		tyrPayGameParams.setVip(payParams.getVip());

		TYRSDK.getInstance().pay(tyrPayGameParams);


	}

	@Override
	protected void submitExtraData(UserExtraData userExtraData) {
		super.submitExtraData(userExtraData);
		Log.i("TYRSDK sumitData");
		TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
		tyrUploadInfo.setRoleid(userExtraData.getRoleID());
		tyrUploadInfo.setRolename(userExtraData.getRoleName());
		tyrUploadInfo.setRolelevel(userExtraData.getRoleLevel());
		tyrUploadInfo.setZoneid(userExtraData.getServerID());
		tyrUploadInfo.setZonename(userExtraData.getServerName());
		tyrUploadInfo.setBalance(userExtraData.getBalance());
		tyrUploadInfo.setVip(userExtraData.getVip() + "");
		tyrUploadInfo.setPartyname(userExtraData.getGuildName()); //公会名称

		// Data types 2, 4, 3 and 5 map to CREATE_ROLE, UPGRADE, JOIN_SERVER and EXIT. Any other
		// type builds the info but reports nothing.
		if (userExtraData.getDataType() == 2) {
			tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
			TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
		} else if (userExtraData.getDataType() == 4) {
			tyrUploadInfo.setType(UserUploadType.UPGRADE);
			TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
		} else if (userExtraData.getDataType() == 3) {
			tyrUploadInfo.setType(UserUploadType.JOIN_SERVER);
			TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
		} else if (userExtraData.getDataType() == 5) {
			tyrUploadInfo.setType(UserUploadType.EXIT);
			TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
		}
	}

	/**
	 * Builds a back-key down event and passes it to TYRSDK with a callback. TYRSDK then decides
	 * whether the game shows its own confirm dialog or the channel's exit screen is used.
	 */
	@Override
	public void exit() {
		// 调用游戏退出界面
		TYRSDK.getInstance().onKeyDown(activity, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), new ITYRBackCallBack() {

			@Override
			public void onGameExcit() {
				// 不包含渠道退出需要显示游戏提示框是否退出游戏
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("确定要退出吗")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming dismisses the dialog and finishes the activity;
								// cancelling only dismisses it.
								dialog.dismiss();
								activity.finish();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			}

			@Override
			public void onChannelExcit() {
				// 渠道存在退出界面，游戏可以正常退出
				activity.finish();
			}
		});
		// This is logged as soon as onKeyDown returns, before the user answers any exit dialog.
		Log.i("TYRSDK exit");
	}
}
