/*
 * Robolectric tests that drive the voice call the way a user would: the home screen's call entry
 * opens Waiting_Call, and its accept button opens Accept_Call. Each test builds fresh screens
 * through the helpers, which use Screens.follow to start the activity that the previous screen
 * launched, so a test fails if a screen opens the wrong next activity. The @Before step gives the
 * ring and voice sounds a length of one second, which is why idling 1000 ms or more shows the
 * players being ended and replaced as they loop.
 */
package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.view.View;

import com.cah.police.copcallmessagevideosimulator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/** The incoming voice call and the call in progress. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * Runs before any screen creates its MediaPlayer, so the shadow players know how long each
     * sound plays.
     */
    @Before
    public void deviceMedia() {
        Screens.media(R.raw.ring, R.raw.hero_voice);
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the ringing screen's
     * lifecycle itself.
     */
    private static ActivityController<Waiting_Call> ringingCall() {
        MainActivity home = Screens.home();
        home.startCallLayout.performClick();
        return Screens.follow(home, Waiting_Call.class);
    }

    private static Waiting_Call incomingCall() {
        return ringingCall().get();
    }

    /**
     * Accepting is the only way into Accept_Call here, so the call gets the intent that the
     * waiting screen sends.
     */
    private static Accept_Call acceptedCall() {
        Waiting_Call waiting = incomingCall();
        waiting.acceptButton.performClick();
        Accept_Call call = Screens.follow(waiting, Accept_Call.class).get();
        // The device shows the window, which lets the call timer tick.
        call.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return call;
    }

    @Test
    public void incomingCallShowsTheCallerRingsInALoopAndIsAcceptedRefusedOrLeft() {
        Waiting_Call waiting = incomingCall();
        assertEquals(R.drawable.img_chat, shadowOf(waiting.heroImage.getBackground()).getCreatedFromResId());
        assertEquals(waiting.getString(R.string.Chat_name), waiting.nameText.getText().toString());
        assertEquals(waiting.getString(R.string.NumberPhone), waiting.numberText.getText().toString());
        // The ring is looped by replacing the player: after the one-second length the first player
        // is released (END) and a different, playing one takes its place.
        MediaPlayer firstRing = waiting.ringtone;
        assertTrue(firstRing.isPlaying());
        Screens.idle(1000);
        assertNotSame(firstRing, waiting.ringtone);
        assertEquals(State.END, shadowOf(firstRing).getState());
        assertTrue(waiting.ringtone.isPlaying());

        MediaPlayer ring = waiting.ringtone;
        // Accepting releases the ring before the call screen opens, and the waiting screen
        // finishes.
        waiting.acceptButton.performClick();
        assertEquals(State.END, shadowOf(ring).getState());
        Screens.follow(waiting, Accept_Call.class);
        assertTrue(waiting.isFinishing());

        // Each branch needs a fresh waiting screen because the previous one is already finishing.
        waiting = incomingCall();
        ring = waiting.ringtone;
        waiting.refuseButton.performClick();
        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(waiting.isFinishing());

        waiting = incomingCall();
        ring = waiting.ringtone;
        waiting.onBackPressed();
        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void callPlaysTheVoiceRunsTheTimerAndMutes() {
        Accept_Call call = acceptedCall();
        MediaPlayer firstVoice = call.voice;
        assertTrue(firstVoice.isPlaying());
        assertEquals(call.getString(R.string.Chat_name), call.nameText.getText().toString());
        assertEquals(call.getString(R.string.NumberPhone), call.numberText.getText().toString());
        // 3000 ms covers three one-second voice plays, so the player has been replaced and the
        // timer has moved off 00:00.
        Screens.idle(3000);
        assertNotSame(firstVoice, call.voice);
        assertEquals(State.END, shadowOf(firstVoice).getState());
        assertNotEquals("00:00", call.callTimer.getText().toString());

        // Mute stops the voice but does not release it, so the state is STOPPED and not END.
        call.muteButton.performClick();
        assertEquals(State.STOPPED, shadowOf(call.voice).getState());
    }

    @Test
    public void addCallStopsVoiceAndTimerAndOpensTheChat() {
        Accept_Call call = acceptedCall();
        // Add call stops the voice and opens the chat; the timer must freeze too, so its text
        // three seconds later still equals the text taken right after the click.
        call.addCallButton.performClick();
        assertEquals(State.STOPPED, shadowOf(call.voice).getState());
        Screens.follow(call, Chat_Room.class);
        String stoppedAt = call.callTimer.getText().toString();
        Screens.idle(3000);
        assertEquals(stoppedAt, call.callTimer.getText().toString());
    }

    @Test
    public void shareSendsTheStoreLinkOrSaysNoAppCanTakeIt() throws Exception {
        Accept_Call call = acceptedCall();
        // No activity can take the share intent yet, so the click only shows the toast.
        call.sendAppButton.performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());

        // Registers an activity for ACTION_SEND with text/plain in the default category, so the
        // second click resolves and starts the share.
        ComponentName sharer = new ComponentName("example.share", "example.share.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(call.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(call.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        call.sendAppButton.performClick();
        Intent share = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(call.getString(R.string.app_name) + " ** Install from this link : https://play.google.com/store/apps/details?id="
                + call.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void finishCallReleasesTheVoiceAndClosesThroughTheInterstitial() {
        Accept_Call call = acceptedCall();
        // The stub interstitial loads at once, so the ad is ready as soon as the call screen is
        // set up.
        assertNotNull(call.interstitialAd);
        MediaPlayer voice = call.voice;
        // Finish releases the voice and shows the ad; the stub dismisses it at once, after which
        // the field is cleared and the screen finishes.
        call.finishButton.performClick();
        assertEquals(State.END, shadowOf(voice).getState());
        assertNull(call.interstitialAd);
        assertTrue(call.isFinishing());
    }

    @Test
    public void finishCallClosesWhenTheInterstitialFailsToShowAndLaterTapsDoNoHarm() throws Exception {
        Accept_Call call = acceptedCall();
        // The replacement reports a failure to show to the listener that the screen registered,
        // which must still close the screen.
        call.interstitialAd = Screens.failingToShow(call.interstitialAd);
        call.finishButton.performClick();
        assertTrue(call.isFinishing());
        // These later taps assert nothing; the test passes as long as they throw nothing after the
        // ad has failed and the screen is finishing.
        call.finishButton.performClick();
        call.onBackPressed();
    }

    @Test
    public void ringPausesWhileTheScreenIsAwayAndScreensReleaseTheirPlayersWhenDestroyed() {
        ActivityController<Waiting_Call> ringing = ringingCall();
        Screens.ringFollowsTheScreen(ringing, ringing.get().ringtone);

        // Built straight from the class with no intent, so only the lifecycle is under test:
        // destroying the screen must release the voice player.
        ActivityController<Accept_Call> call = Robolectric.buildActivity(Accept_Call.class).setup();
        MediaPlayer voice = call.get().voice;
        call.pause().stop().destroy();
        assertEquals(State.END, shadowOf(voice).getState());
    }
}
