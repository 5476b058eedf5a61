/*
 * Shared helpers for the Robolectric tests. home sets up MainActivity through its whole start-up;
 * follow takes the intent that a screen started last and builds the expected activity from it;
 * idle moves the main looper's clock on so that posted timers and player completions run. media
 * must run before a screen creates its players, because a shadow player only knows a sound's
 * length once its data source is registered. failingToShow reads the private field named callback
 * that the stub InterstitialAd declares.
 */
package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Opens screens as the app joins them, and sets up the device's media, clock and permissions. */
final class Screens {

    /**
     * A one-element array in the form that permission requests, grants and results all take.
     */
    static final String[] CAMERA = {Manifest.permission.CAMERA};

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that from started last, after checking that it is expected. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity also removes the intent from the queue, so each started activity
        // can be followed once; if nothing was started, next is null and this line throws.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is ready for
        // clicks.
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Lets the main looper run the given time on. */
    static void idle(long millis) {
        // Every task due within the window runs, so idling 1000 ms reaches the end of a one-second
        // sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Each raw sound given plays for one second on the device. */
    static void media(int... rawIds) {
        for (int id : rawIds) {
            // The URI is the app package followed by the raw id, and it must match the one the
            // screens give MediaPlayer, or the registered length is not found; MediaInfo(1000, 0)
            // means a length of 1000 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.cah.police.copcallmessagevideosimulator/" + id),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** The ring pauses while its screen is away, plays on when it comes back and ends with it. */
    static void ringFollowsTheScreen(ActivityController<?> ringing, MediaPlayer ring) {
        // Pausing must pause the ring, and resuming must play it again.
        ringing.pause();
        assertFalse(ring.isPlaying());
        ringing.resume();
        assertTrue(ring.isPlaying());
        // The lifecycle is closed in its normal order, and by the end the ring must be released
        // (END).
        ringing.pause().stop().destroy();
        assertEquals(State.END, shadowOf(ring).getState());
    }

    /** An interstitial that fails to show, telling the listener that the given loaded one has. */
    static InterstitialAd failingToShow(InterstitialAd loaded) throws Exception {
        // Reads the listener that the screen registered on the loaded ad, so the replacement
        // reports its failure to that same listener.
        Field field = InterstitialAd.class.getDeclaredField("callback");
        field.setAccessible(true);
        FullScreenContentCallback listener = (FullScreenContentCallback) field.get(loaded);
        // An anonymous subclass is possible because the stub class is concrete and has a public
        // no-argument constructor.
        return new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                listener.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
    }
}
