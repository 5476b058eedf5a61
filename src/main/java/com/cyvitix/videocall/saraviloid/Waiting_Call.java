/*
 * Simulates an incoming voice call: it shows a name, number and picture, loops a ringtone through
 * playRingtone and waits for accept or refuse. Both buttons stop, release and clear the ringtone
 * before leaving. Accept opens Accept_Call and finishes, while refuse only finishes. onPause and
 * onResume pause and restart the current player, and onDestroy releases whatever is still held.
 */
package com.cyvitix.videocall.saraviloid;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cah.police.copcallmessagevideosimulator.R;

public class Waiting_Call extends AppCompatActivity {

    public ImageView acceptButton, refuseButton, heroImage;
    public TextView nameText, numberText;
    /**
     * Newest ring player, or null once a button or back has released it.
     */
    public MediaPlayer ringtone;

    /**
     * Each run builds a new MediaPlayer and stores it in ringtone. The completion listener releases
     * the finished player and calls this method again, so ringing loops until a button stops it.
     * Any exception from prepare is only logged.
     */
    public void playRingtone() {
        ringtone = MediaPlayer.create(getBaseContext(), R.raw.ring);

        // The listener is attached before start, so even a short clip loops. The finished player
        // is released before the recursive call replaces ringtone.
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
        // Released after finish, so onDestroy then sees null and skips a second release.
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

        setContentView(R.layout.waiting_call);
        heroImage = findViewById(R.id.img_hero_1);
        nameText = findViewById(R.id.name_hero_1);
        numberText = findViewById(R.id.num_hero_1);
        heroImage.setBackgroundResource(R.drawable.img_chat);
        nameText.setText(getString(R.string.Chat_name));
        numberText.setText(getString(R.string.NumberPhone));

        playRingtone();

        acceptButton = findViewById(R.id.accept_call);
        refuseButton = findViewById(R.id.video_refus);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ringing stops before Accept_Call starts its own clip. finish removes this
                // screen, so back from the call does not return to ringing.
                ringtone.stop();
                ringtone.release();
                ringtone = null;
                Intent intent = new Intent(getApplicationContext(), Accept_Call.class);
                startActivity(intent);
                finish();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuse frees the player and closes the screen without opening anything.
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
            // This also runs on the first resume right after onCreate, while the player is already
            // playing.
            ringtone.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because the buttons and back may already have released and
        // cleared ringtone.
        if (ringtone != null) {
            ringtone.release();
            ringtone = null;
        }
    }
}
