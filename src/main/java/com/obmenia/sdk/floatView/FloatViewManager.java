/*
 * Owns at most one floating image view added to an activity's window. create replaces any earlier
 * view. show respects the BaseInfo.isShowFloatView flag, while hide and pause ignore it. remove
 * detaches the view and forgets it.
 */
package com.obmenia.sdk.floatView;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.RUtils;

public class FloatViewManager {
    private static FloatViewManager instance;
    private WindowManager windowManager;
    private ImageView floatView;

    public static FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    public void create(Activity activity) {
        // Removes the old view through the old window manager before that manager is replaced,
        // keeping one view attached.
        remove();
        windowManager = activity.getWindowManager();
        floatView = new ImageView(activity);
        // Not focusable, so key input keeps going to the game window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        windowManager.addView(floatView, params);
        // Added even when the flag is off, just hidden, so a later show can reveal it without
        // re-adding.
        floatView.setVisibility(BaseInfo.isShowFloatView ? View.VISIBLE : View.GONE);
    }

    public void show() {
        if (floatView != null && BaseInfo.isShowFloatView) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * 游戏暂停时隐藏，不改变 isShowFloatView，之后 show() 可恢复
     */
    public void pause() {
        hide();
    }

    public void remove() {
        if (floatView != null) {
            // Immediate removal lets create add a new view straight afterwards.
            windowManager.removeViewImmediate(floatView);
            floatView = null;
        }
    }
}
