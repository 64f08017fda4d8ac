/*
 * Base dialog fragment that resolves layouts and view IDs by resource name through
 * RUtils.addRInfo, so subclasses refer to resources by string.
 */
package com.obmenia.sdk.dialog;

import android.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmenia.sdk.utils.RUtils;

public class BaseDialogFragment extends DialogFragment {
    protected View inflate(LayoutInflater inflater, ViewGroup container, String layout) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(RUtils.addRInfo("layout", layout), container, false);
    }

    protected static <T extends View> T findView(View root, String id) {
        return root.findViewById(RUtils.addRInfo("id", id));
    }
}
