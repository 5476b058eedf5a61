/*
 * Shows an accepted voice call. onCreate starts a looping voice clip through playVoice, starts the
 * call timer, fills the name and number from string resources and loads an interstitial ad in the
 * background. The voice field holds the newest MediaPlayer, and the back, finish-button and
 * onDestroy paths each check it for null, release it and clear it. Ending the call finishes at
 * once, or, when an ad has loaded, shows the ad and lets the ad callbacks finish the activity. The
 * other buttons open Chat_Room, stop the voice, or share a text through ACTION_SEND once a handler
 * is found.
 */
package com.cyvitix.videocall.saraviloid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cah.police.copcallmessagevideosimulator.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

public class Accept_Call extends AppCompatActivity {

    /**
     * These views are looked up in onCreate, and the click listeners rely on them being set before
     * any click arrives.
     */
    public ImageView finishButton, heroImage, addCallButton ,sendAppButton,addVibButton,muteButton;
    public TextView nameText, numberText;
    public Chronometer callTimer;
    /**
     * Current voice player. Each playVoice run replaces it, and the release paths set it to null,
     * so null means no player is held.
     */
    public MediaPlayer voice;

    /**
     * Non-null only between a successful load and the moment the ad is shown. The finish button
     * reads it to choose between showing the ad and finishing directly.
     */
    public InterstitialAd interstitialAd;

    /**
     * Asks the PackageManager for activities matching the intent with MATCH_DEFAULT_ONLY. An empty
     * list gives false, so the caller shows a toast instead of starting an intent nothing can
     * receive.
     */
    public boolean canHandleIntent(Intent sendIntent) {
        PackageManager packageManager = getPackageManager();

        List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * Each call builds a new MediaPlayer and stores it in the voice field. The completion
     * listener releases the finished player and calls this method again, so the clip loops by
     * creating a fresh player rather than by setLooping.
     */
    public void playVoice() {
        // A new player is built on each run and overwrites voice. By the time the completion
        // listener calls back, it has already released the previous player.
        voice = MediaPlayer.create(getBaseContext(), R.raw.hero_voice);

        // Any exception thrown by prepare is only printed, and start still runs on the player that
        // create returned.
        try {
            voice.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        voice.start();
        // The listener releases the finished player before the recursive playVoice call replaces
        // voice, so each loop holds one player at a time.
        voice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                playVoice();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is stopped and released after finish so the clip does not keep sounding once
        // the screen closes. voice may already be null if the finish button released it first.
        finish();
        if (voice != null) {
            voice.stop();
            voice.release();
            voice = null;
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
        setContentView(R.layout.accept_call);
        playVoice();
        AdRequest adRequest = new AdRequest.Builder().build();

        // A failed load clears interstitialAd. A load stores the received ad and registers a
        // content callback on it. Its dismissed and failed-to-show callbacks finish this activity
        // and its shown callback clears the field.
        InterstitialAd.load(
                this,
                getString(R.string.Interstitial_Ad_Unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A null field keeps the finish button on the direct-finish path.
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

                                // The field is cleared once the ad is on screen, so the same ad
                                // object is never shown twice. A later press of the finish button
                                // then finishes directly.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                            }
                        });

                    }


                });
        ///////////////////////////setid  ../////////////////////////////////////

        addCallButton = findViewById(R.id.add_call);
        sendAppButton = findViewById(R.id.send_app);
        addVibButton = findViewById(R.id.add_vib);
        muteButton = findViewById(R.id.muet);
        heroImage = findViewById(R.id.img_hero_2);
        nameText = findViewById(R.id.name_hero_2);
        numberText = findViewById(R.id.num_hero_2);
        callTimer = findViewById(R.id.second_cal);
        // The timer starts as soon as the screen is built. Only the add-call button stops it.
        callTimer.start();
        nameText.setText(getString(R.string.Chat_name));
        numberText.setText(getString(R.string.NumberPhone));
        finishButton = findViewById(R.id.finish_call);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is released before leaving. When interstitialAd is null the activity
                // finishes at once. Otherwise the dismissed or failed-to-show callback finishes it.
                if (voice != null) {
                    voice.stop();
                    voice.release();
                    voice = null;
                }
                if (interstitialAd != null) {
                    interstitialAd.show(Accept_Call.this);
                } else {
                    finish();

                }
            }
        });
        // Stops the voice and the timer and opens Chat_Room. This activity is not finished, so it
        // stays under Chat_Room on the back stack, and the stopped player stays in voice until a
        // release path runs.
        addCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voice.stop();
                Intent intent = new Intent(getApplicationContext(), Chat_Room.class);
                startActivity(intent);
                callTimer.stop();
            }
        });

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mute only stops the player and nothing restarts it. The stopped player is
                // released later by the back, finish or destroy path.
                voice.stop();
            }
        });
        sendAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name followed by a store link built from
                // getPackageName, so the link follows the installed package id.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " ** Install from this link : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                // Without this check, startActivity would throw ActivityNotFoundException when no
                // app accepts plain-text sends.
                if (canHandleIntent(sendIntent)) {
                    startActivity(sendIntent);
                } else {
                    Toast.makeText(Accept_Call.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers exits that skip the back and finish-button paths. Release alone frees the player,
        // so no stop call is made first.
        if (voice != null) {
            voice.release();
            voice = null;
        }
    }
}
