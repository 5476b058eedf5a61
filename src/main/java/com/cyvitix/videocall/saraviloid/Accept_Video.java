/*
 * Shows an accepted video call. A VideoView loops a bundled clip while a SurfaceView previews the
 * front camera. setupSurface registers this activity as the SurfaceHolder callback and opens the
 * camera, so surfaceCreated and surfaceChanged can attach that camera and start the preview once
 * the surface exists. An interstitial ad loads in the background, and the finish button shows it
 * if it has loaded, or else finishes at once. The preview stops in onPause and the camera is
 * released in onDestroy.
 */
package com.cyvitix.videocall.saraviloid;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cah.police.copcallmessagevideosimulator.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Accept_Video extends Activity implements SurfaceHolder.Callback {

    /**
     * Number of cameras found by the last openFrontCamera scan.
     */
    public int cameraCount;
    public SurfaceView surfaceView;
    /**
     * Null until openFrontCamera succeeds. The surface callbacks run their camera calls inside try
     * blocks, so a null camera ends in a caught exception and no preview.
     */
    public Camera camera;
    public ImageView finishButton, checkVideoImage;
    public VideoView videoView;


    public InterstitialAd interstitialAd;

    /**
     * All cameras are scanned, and the field holds the last front-facing camera that opened; an
     * earlier one is released. camera stays null when there is no front camera or when every open
     * throws.
     */
    public void openFrontCamera() {
        // One CameraInfo is reused, and getCameraInfo overwrites it for each index.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    // The camera is opened into a local first, so an earlier camera is released
                    // only once the new one is held. A RuntimeException from open is ignored, the
                    // earlier camera stays in place and the scan goes on.
                    Camera opened = Camera.open(camIdx);
                    if (camera != null) {
                        camera.release();
                    }
                    camera = opened;
                } catch (RuntimeException e) {

                }
            }
        }
    }


    public void playVideo() {
        // The URI is built from the package name and the raw resource id, so the clip is read from
        // this app's own resources.
        videoView.setVideoURI(
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hero_video));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is set on the player that the VideoView prepared, so the clip repeats
                // without another start call.
                mediaPlayer.setLooping(true);
            }
        });

        videoView.start();
    }

    public void setupSurface() {
        surfaceView = findViewById(R.id.surfaceCam);
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The camera is opened after the callback is registered. surfaceCreated fires later, once
        // the surface is ready, and by then it needs camera to be set.
        openFrontCamera();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Only the video is paused and its reference dropped. The camera is left open until
        // onDestroy releases it.
        if (videoView != null) {
            videoView.pause();
            videoView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView whenever SDK_INT is below 40.
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.video_chat);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.Interstitial_Ad_Unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // A null field makes the finish button take the direct-finish path.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                // The field is cleared once the ad is on screen, so that ad object
                                // is not shown again.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                            }
                        });

                    }


                });

        finishButton = findViewById(R.id.finish_video);
        checkVideoImage = findViewById(R.id.imgCheckvideo);
        videoView = findViewById(R.id.video_play);


        // Both setupSurface and playVideo look up views, so they must run after setContentView.
        // The finish listener below relies on videoView already being set.
        setupSurface();
        playVideo();

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When interstitialAd is null the activity finishes at once. Otherwise the dismissed
                // or failed-to-show callback finishes it.
                if (videoView != null) {
                    videoView.pause();
                    // Clearing the field makes a later back press skip the pause.
                    videoView = null;
                }
                if (interstitialAd != null) {

                    interstitialAd.show(Accept_Video.this);

                } else

                    finish();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the open in openFrontCamera. onPause only stops the preview and keeps the
        // camera held.
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // Stops the preview but keeps the camera. surfaceChanged starts the preview again
            // whenever it runs.
            camera.stopPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The view's own holder is the holder this callback was registered on.
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The first size in the supported list is used as it stands. It is not matched to the
            // surface width and height.
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            // The preview is rotated by a fixed 90 degrees, whatever the current device rotation
            // is.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // Any failure here, a null camera included, is swallowed, and the preview simply stays
            // blank.
            camera.startPreview();
        } catch (Exception e) {

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only logs. The camera stays open until onDestroy.
        Log.i("PREVIEW", "surfaceDestroyed");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
