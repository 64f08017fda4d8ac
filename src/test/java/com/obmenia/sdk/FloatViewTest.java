/*
 * Checks the float ball's visibility through show, hide, pause and logout after a login.
 */
package com.obmenia.sdk;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.obmenia.SdkTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FloatViewTest extends SdkTest {
    @Test
    public void floatBallFollowsShowHidePauseAndLogout() {
        init();
        login("test001", "123456");
        // Found by scanning every window view for the first ImageView, so this assumes the ball is
        // the only one.
        View ball = floatBall();
        assertEquals(View.VISIBLE, ball.getVisibility());
        BeApi.getInstance().hideFloatView();
        assertEquals(View.GONE, ball.getVisibility());
        BeApi.getInstance().showFloatView();
        assertEquals(View.VISIBLE, ball.getVisibility());
        // Pausing hides the ball like hideFloatView does, and showFloatView brings it back.
        BeApi.getInstance().onPause(activity);
        assertEquals(View.GONE, ball.getVisibility());
        BeApi.getInstance().showFloatView();
        assertEquals(View.VISIBLE, ball.getVisibility());
        BeApi.getInstance().logout(activity);
        // Logout removes the ball's window entirely instead of hiding it.
        assertNull(floatBall());
    }

    private static View floatBall() {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof ImageView) return view;
        }
        return null;
    }
}
