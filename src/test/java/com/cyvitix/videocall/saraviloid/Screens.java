package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Opens screens as the app joins them, and sets up the device's media. */
final class Screens {

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that from started last, after checking that it is expected. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** Each raw sound given plays for one second on the device. */
    static void media(int... rawIds) {
        for (int id : rawIds) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.cah.police.copcallmessagevideosimulator/" + id),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }
}
