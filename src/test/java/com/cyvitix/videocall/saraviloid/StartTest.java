/*
 * Robolectric test of start-up: the package's launch intent must name Splash, Splash must show the
 * app name as the second child of its root layout, and the home screen must open only once 5000 ms
 * have passed. Idling 4900 ms and then 100 ms more pins the delay between those two points.
 */
package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cah.police.copcallmessagevideosimulator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at Splash, which opens the home screen after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsSplashWhichOpensHomeAfterFiveSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        ViewGroup about = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) about.getChildAt(1)).getText().toString());

        Screens.idle(4900);
        // peek leaves the queue as it is, so the follow below would still find any intent started
        // here.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        Screens.idle(100);
        // Following also checks that the started intent names MainActivity, and Splash must finish
        // as it starts it.
        MainActivity home = Screens.follow(splash, MainActivity.class).get();
        assertTrue(splash.isFinishing());
        // The home layout must contain the chat, call and video entries, the privacy policy and
        // the ad container.
        for (int id : new int[] {R.id.StartChat, R.id.StartCall, R.id.start_call_video, R.id.privacypolicy, R.id.ad_view_container}) {
            assertNotNull(home.findViewById(id));
        }
    }
}
