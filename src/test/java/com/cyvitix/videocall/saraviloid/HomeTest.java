/*
 * Robolectric tests for MainActivity's own features. With the consent stubs every consent update
 * succeeds at once, so setting up the home screen is enough to start the ads and load the banner,
 * which the first test then checks. The other tests open the privacy policy and walk through the
 * exit dialog's rate, no and yes buttons.
 */
package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.cah.police.copcallmessagevideosimulator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's ads, privacy policy and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void consentStartsAdsOnceAndLoadsBannerAsWideAsTheScreen() {
        MainActivity home = Screens.home();

        assertTrue(home.adsStarted.get());
        // The banner must be the first child of its container, placed there by the home screen.
        assertSame(home.adView, home.adContainer.getChildAt(0));
        assertEquals(home.getString(R.string.Banner_Ad_Unit_id), home.adView.getAdUnitId());
        DisplayMetrics metrics = new DisplayMetrics();
        home.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The expected width is the screen width in dp, truncated: for example 1080 px at density
        // 2.625 gives 1080 / 2.625 = 411.4, so 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), home.adView.getAdSize().getWidth());
        assertTrue(home.adView.isLoaded());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        MainActivity home = Screens.home();

        home.privacyPolicyLayout.performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/privacy-policy", intent.getDataString());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsExitRateOrStay() {
        MainActivity home = Screens.home();

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate opens the store page for this package.
        home.rateButton.performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), rate.getDataString());
        // No hides the dialog and keeps the home screen open; a second back press then shows it
        // again so Yes can be tested.
        home.noButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        home.yesButton.performClick();
        assertTrue(home.isFinishing());
    }
}
