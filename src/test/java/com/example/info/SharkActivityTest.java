/*
 * Checks the splash screen's timing and its network check. After 1000 ms nothing has started, but
 * by 2900 ms in all GharActivity has started, the splash is finishing and home's settings read
 * succeeds.
 */
package com.example.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SharkActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.device();
    }

    @Test
    public void splashOpensHomeScreenAfterItsAnimation() throws Exception {
        SharkActivity splash = Robolectric.buildActivity(SharkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        GharActivity home = AppHost.follow(splash, GharActivity.class).get();
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.settingsRead(home));
    }

    @Test
    public void aDeviceWithNoVpnNetworkKeepsTheAppOpen() throws Exception {
        // With no VPN network info registered, the splash must not finish right away.
        shadowOf(AppHost.connectivity()).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        SharkActivity splash = Robolectric.buildActivity(SharkActivity.class).setup().get();
        assertFalse(splash.isFinishing());
    }
}
