/*
 * Listener for a dialog's confirm and cancel choices.
 */
package com.obmenia.sdk.dialog.callback;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
