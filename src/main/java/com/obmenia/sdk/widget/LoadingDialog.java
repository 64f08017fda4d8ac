/*
 * Keeps at most one blocking progress dialog: showing one first dismisses any open dialog, and
 * cancel does nothing when none is open.
 */
package com.obmenia.sdk.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void showDialogForLoading(Activity activity, String msg) {
        cancelDialogForLoading();
        // The dialog is indeterminate and not cancelable, so only cancelDialogForLoading closes
        // it.
        dialog = ProgressDialog.show(activity, null, msg, true, false);
    }

    public static void cancelDialogForLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
