/*
 * Simulates an incoming video call: it loops the video ringtone until accept opens Accept_Video or
 * refuse closes the screen, and each path stops, releases and clears the player first. The player
 * pauses with the activity, starts again on resume, and onDestroy releases whatever is still held.
 */
package com.cyvitix.videocall.saraviloid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cah.police.copcallmessagevideosimulator.R;

public class Waiting_video extends AppCompatActivity {

    public ImageView refuseButton, acceptButton;
    public MediaPlayer ringtone;

    /**
     * Each run builds a new player, and completion releases it and calls this method again to loop
     * the ring. Any exception from prepare is only logged.
     */
    public void playRingtone() {
        ringtone = MediaPlayer.create(getBaseContext(), R.raw.ring_video);
        // The listener releases each finished player before the recursive call stores a new one in
        // ringtone, so one player is held at a time.
        ringtone.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playRingtone();
            }
        });
        try {
            ringtone.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ringtone.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        // Stopped and released after finish, so onDestroy sees null and does not release twice.
        ringtone.stop();
        ringtone.release();
        ringtone = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_video__call);

        playRingtone();
        acceptButton = findViewById(R.id.video_accpt);
        refuseButton = findViewById(R.id.video_refus);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ringtone is freed before Accept_Video starts its own video, and finish keeps
                // this screen out of the back stack.
                ringtone.stop();
                ringtone.release();
                ringtone = null;
                Intent intent = new Intent(getApplicationContext(), Accept_Video.class);
                startActivity(intent);
                finish();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtone.stop();
                ringtone.release();
                ringtone = null;
                finish();
            }
        });
    }

    /**
     * Ringing pauses while the screen is away and goes on when it comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ringtone != null) {
            ringtone.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ringtone != null) {
            // This also runs on the first resume after onCreate, while the ring is already
            // playing.
            ringtone.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips players that a button or back already released and cleared.
        if (ringtone != null) {
            ringtone.release();
            ringtone = null;
        }
    }
}
