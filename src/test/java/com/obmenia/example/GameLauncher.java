/*
 * Runs the sample activity end to end as one test without assertions; the only output is what
 * GameActivity prints.
 */
package com.obmenia.example;

import android.os.Looper;

import com.obmenia.stubs.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The start: the server stand-in, then GameActivity under Robolectric; GameActivity prints what it is told. */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test
    public void start() throws Exception {
        SdkServer.start(18080);
        Robolectric.buildActivity(GameActivity.class).setup();
        // Runs main-thread work queued during setup, such as posted SDK callbacks, before the test
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
