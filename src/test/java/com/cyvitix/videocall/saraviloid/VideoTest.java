/*
 * Robolectric tests for the video call: with the camera granted, the home screen's video entry
 * opens Waiting_video, whose accept button opens Accept_Video. The @Before step gives the video
 * ring a length of one second and registers camera 0 as front-facing, so Accept_Video finds a
 * front camera unless a test clears that list. Accept_Video plays the bundled hero_video in a
 * VideoView and previews the camera on its SurfaceView once the surface reports a size. Both the
 * finish button and the activity lifecycle must stop these.
 */
package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import com.cah.police.copcallmessagevideosimulator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

/** The video call opens behind the camera permission, rings and plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void device() {
        Screens.media(R.raw.ring_video);
        // Only the facing is set; ShadowCamera reports this info for camera id 0 until
        // clearCameraInfo removes it.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    private static ActivityController<Waiting_video> ringingVideoCall() {
        // Granting first makes the video entry skip the prompt and open Waiting_video directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Screens.CAMERA);
        MainActivity home = Screens.home();
        home.startVideoLayout.performClick();
        return Screens.follow(home, Waiting_video.class);
    }

    private static Waiting_video incomingVideoCall() {
        return ringingVideoCall().get();
    }

    @Test
    public void withoutCameraTheVideoCallAsksForItThenOpens() {
        MainActivity home = Screens.home();
        home.startVideoLayout.performClick();
        // Request code 3 tells the video prompt apart from the chat's 2 when the result comes
        // back.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Screens.CAMERA);
        // Robolectric never answers the prompt, so the grant is recorded and its result delivered
        // by hand.
        home.onRequestPermissionsResult(3, Screens.CAMERA, new int[] {PackageManager.PERMISSION_GRANTED});
        Screens.follow(home, Waiting_video.class);
    }

    @Test
    public void incomingVideoCallRingsInALoopAndIsAcceptedOrRefused() {
        Waiting_video waiting = incomingVideoCall();
        MediaPlayer firstRing = waiting.ringtone;
        assertTrue(firstRing.isPlaying());
        // After the one-second length the first ring is released and a different, playing player
        // has replaced it.
        Screens.idle(1000);
        assertNotSame(firstRing, waiting.ringtone);
        assertEquals(State.END, shadowOf(firstRing).getState());
        assertTrue(waiting.ringtone.isPlaying());

        MediaPlayer ring = waiting.ringtone;
        // Accepting releases the ring before Accept_Video opens, and the waiting screen finishes.
        waiting.acceptButton.performClick();
        assertEquals(State.END, shadowOf(ring).getState());
        Screens.follow(waiting, Accept_Video.class);
        assertTrue(waiting.isFinishing());

        waiting = incomingVideoCall();
        ring = waiting.ringtone;
        waiting.refuseButton.performClick();
        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void videoCallPlaysTheBundledVideoAndPreviewsTheFrontCamera() {
        Waiting_video waiting = incomingVideoCall();
        waiting.acceptButton.performClick();
        ActivityController<Accept_Video> controller = Screens.follow(waiting, Accept_Video.class);
        Accept_Video video = controller.get();

        VideoView player = video.videoView;
        // The video is the raw resource in this package, addressed by its numeric id.
        assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.hero_video,
                shadowOf(player).getVideoURIString());
        // START means the screen has called start on the VideoView.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());

        Camera camera = video.camera;
        assertNotNull(camera);
        // Robolectric gives a fake surface that never changes size by itself, so the test calls
        // every registered callback's surfaceChanged with a 320 by 240 size, and the screen starts
        // the preview in response.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceChanged(holder, 0, 320, 240);
        }
        assertTrue(shadowOf(camera).isPreviewing());

        // The stub interstitial loads at once, so the ad is ready when the screen opens.
        assertNotNull(video.interstitialAd);
        // Finish pauses the video and shows the ad; the stub dismisses it at once, after which the
        // field is cleared and the screen finishes.
        video.finishButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player).getCurrentVideoState());
        assertNull(video.interstitialAd);
        assertTrue(video.isFinishing());

        // Pausing the screen must stop the preview, and destroying it must release the camera.
        controller.pause();
        assertFalse(shadowOf(camera).isPreviewing());
        controller.stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void ringPausesWhileTheScreenIsAwayAndIsReleasedWhenDestroyed() {
        ActivityController<Waiting_video> ringing = ringingVideoCall();
        Screens.ringFollowsTheScreen(ringing, ringing.get().ringtone);
    }

    @Test
    public void videoCallWithoutAFrontCameraPlaysAndCloses() {
        // With no camera info registered, the screen finds no front camera.
        ShadowCamera.clearCameraInfo();
        // Built straight from the class with no intent, since only the missing camera is under
        // test.
        ActivityController<Accept_Video> controller = Robolectric.buildActivity(Accept_Video.class).setup();
        // Without a front camera, camera stays null, yet the video still starts and the lifecycle
        // still runs to destroy without error.
        assertNull(controller.get().camera);
        assertEquals(ShadowVideoView.START, shadowOf(controller.get().videoView).getCurrentVideoState());
        controller.pause().stop().destroy();
    }

    @Test
    public void finishVideoClosesWhenTheInterstitialFailsToShowAndLaterTapsDoNoHarm() throws Exception {
        Waiting_video waiting = incomingVideoCall();
        waiting.acceptButton.performClick();
        Accept_Video video = Screens.follow(waiting, Accept_Video.class).get();
        // The replacement reports a failure to show, which must still close the screen; the later
        // finish tap and back press must throw nothing.
        video.interstitialAd = Screens.failingToShow(video.interstitialAd);
        video.finishButton.performClick();
        assertTrue(video.isFinishing());
        video.finishButton.performClick();
        video.onBackPressed();
    }
}
