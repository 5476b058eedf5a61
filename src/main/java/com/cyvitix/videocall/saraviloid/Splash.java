/*
 * Shows a splash layout full-screen. After a 5000 ms delay it opens MainActivity and finishes
 * itself, so back from MainActivity does not return here.
 */
package com.cyvitix.videocall.saraviloid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.cah.police.copcallmessagevideosimulator.R;

public class Splash extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.about);
        // The no-argument Handler binds to the looper of the thread running onCreate, so run
        // executes on the UI thread after 5000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing opens when the user has already left with back.
                if (isFinishing()) {
                    return;
                }
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(in);
                finish();
            }
        }, 5000);
    }
}
