/*
 * Home screen. It runs the ad consent flow, places an adaptive banner and routes three buttons to
 * the call, chat and video screens. Consent info is requested in onCreate. When the update
 * succeeds, the consent form is loaded and shown if required, and its callback starts the Mobile
 * Ads SDK only if canRequestAds is true. initializeAds is guarded by adsStarted, so the SDK is
 * initialized at most once even when both the onCreate check and the form callback allow it. The
 * chat and video routes first check the camera permission, and a pending request is completed in
 * onRequestPermissionsResult, which opens the matching screen.
 */
package com.cyvitix.videocall.saraviloid;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cah.police.copcallmessagevideosimulator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity

{

    /**
     * These layouts act as the home screen's buttons and get their click listeners in onCreate.
     */
    public RelativeLayout startChatLayout, startCallLayout, startVideoLayout,privacyPolicyLayout;
    /**
     * Exit-dialog buttons. They are reassigned each time showExitDialog builds a new dialog.
     */
    public Button yesButton, noButton, rateButton;

    public ConsentInformation consentInformation;
    /**
     * Shared by the onCreate check and the consent form callback. getAndSet makes the first caller
     * win.
     */
    public final AtomicBoolean adsStarted = new 
    AtomicBoolean(false);
    public AdView adView;
    
    public FrameLayout adContainer;

    /**
     * Opens the privacy policy page in whatever app handles ACTION_VIEW for that URI.
     */
    private void openPrivacyPolicy(View v) {
        Intent viewIntent =
                new Intent("android.intent.action.VIEW",
                        Uri.parse("https://apps.example/privacy-policy"));
        startActivity(viewIntent);
    }



    /**
     * The error argument is ignored. Ads start only when consentInformation.canRequestAds() returns
     * true.
     */
    private void initializeAdsIfAllowed(FormError consentError) {

        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
    }

    /**
     * Errors from the consent info update are accepted and dropped. The form is then never loaded,
     * and ads start only through the onCreate canRequestAds check.
     */
    public static void handleConsentError(FormError formError) {

    }

    private void loadConsentForm() {
        // The form is shown only when consent requires it, but the callback runs either way.
        // Whether ads start depends on canRequestAds at that moment.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                consentError -> initializeAdsIfAllowed(consentError));
    }

    private void openCallScreen(View v) {
        // The call screen opens without any permission check.
        Intent intent = new Intent(getApplicationContext(), Waiting_Call.class);
        startActivity(intent);
    }

    private void openChatRoom(View v) {
        Intent intent = null;

        // Below LOLLIPOP_MR1, Chat_Room opens directly. Otherwise it opens only if CAMERA is
        // already granted. If not, the permission request is sent with code 2 and
        // onRequestPermissionsResult opens Chat_Room later.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
            intent = new Intent(getApplicationContext(), Chat_Room.class);
        else if (checkChatPermission()) {
            intent = new Intent(getApplicationContext(), Chat_Room.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    private void openVideoScreen(View v) {
        Intent intent = null;

        // Same rule as the chat route, except that a pending request uses code 3, which leads to
        // Waiting_video.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            intent = new Intent(getApplicationContext(), Waiting_video.class);
        } else if (checkVideoPermission()) {
            intent = new Intent(getApplicationContext(), Waiting_video.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Returns true when CAMERA is granted. Otherwise it requests CAMERA with code 2 and returns
     * false, so the caller stops and waits for the result callback. The list holds at most one
     * entry.
     */
    public final boolean checkChatPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    2);
            return false;
        }
        return true;
    }

    /**
     * Same check as checkChatPermission, except that the request code is 3, which
     * onRequestPermissionsResult maps to Waiting_video.
     */
    public final boolean checkVideoPermission() {

        int cameraPermission = ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(MainActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
            return false;
        }
        return true;
    }

    public final AdSize getBannerAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixel width divided by density gives the width in dp, truncated. For example, 1080 px at
        // density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    public final void initializeAds() {
        // getAndSet returns the previous value, so only the first call sees false and initializes.
        // Every later call returns at once.
        if (adsStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly. Leaving goes through the
        // dialog's yes button.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.main_activity);
      

        ////////////////////////////privacy policy  ..////////////

        privacyPolicyLayout =  findViewById(R.id.privacypolicy);
        privacyPolicyLayout.setOnClickListener(view -> openPrivacyPolicy(view));

        ConsentRequestParameters consentParameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously. Success loads the consent form, and failure goes to
        // handleConsentError.
        consentInformation.requestConsentInfoUpdate(
                this,
                consentParameters,
                () -> loadConsentForm(),
                formError -> handleConsentError(formError)
        );
        // This check lets ads start immediately when consentInformation.canRequestAds() is already
        // true from an earlier run. It does not wait for the form callback.
        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
       

        ////////////////banner ..................../////////////////////////

        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is created in code and added to the container. Its size is set in
        // loadBannerAd before adView.loadAd is called.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner_Ad_Unit_id));
        adContainer.addView(adView);
        // The banner needs its unit id set before loadBannerAd calls loadAd, and the AdView must
        // already be in the container to be displayed.
        loadBannerAd();
/////////////////////////layout...................//////////////
        startChatLayout = findViewById(R.id.StartChat);
        startCallLayout = findViewById(R.id.StartCall);
        startVideoLayout = findViewById(R.id.start_call_video);
        startCallLayout.setOnClickListener(view -> openCallScreen(view));
        startChatLayout.setOnClickListener(view -> openChatRoom(view));
        startVideoLayout.setOnClickListener(view -> openVideoScreen(view));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives empty arrays and changes nothing.
        if (permissions.length == 0) {
            return;
        }
        Intent intent;
        // Only the first permission is checked, since each request here asks for one. Codes map to
        // screens: 1 opens Waiting_Call, 2 opens Chat_Room and 3 opens Waiting_video. Any other
        // granted code only shows the toast.
        if (ContextCompat.checkSelfPermission(MainActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    intent = new Intent(getApplicationContext(), Waiting_Call.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getApplicationContext(), Chat_Room.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getApplicationContext(), Waiting_video.class);
                    startActivity(intent);
                    break;
            }
            Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MainActivity.this, "Opps..Permission Denied", Toast.LENGTH_SHORT).show();
            // A denial closes the home screen as well as showing the toast.
            finish();
        }
    }

    public final void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getBannerAdSize();
        // The size must be set before loadAd. It is recomputed from the current screen width on
        // each call.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
   
    public void showExitDialog()

    {

        // A new dialog is built on every back press.
        final Dialog myDialog = new Dialog(this);

        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(myDialog.getWindow().getAttributes());

        // The copied window attributes are widened to MATCH_PARENT both ways, then applied after
        // the first show, once the dialog window exists.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        myDialog.show();

        myDialog.getWindow().setAttributes(layoutParams);

        myDialog.setContentView(R.layout.exit_dilog);

        myDialog.setCanceledOnTouchOutside(false);

        myDialog.getWindow().setBackgroundDrawable(new

                ColorDrawable(android.graphics.Color.WHITE));


        yesButton = myDialog.findViewById(R.id.yes);

        rateButton = myDialog.findViewById(R.id.rate);

        noButton = myDialog.findViewById(R.id.no);

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Yes ends MainActivity.
                finish();

            }

        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Rate opens this package's store listing through ACTION_VIEW.
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

                startActivity(viewIntent);
            }

        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // No only closes the dialog and stays on the home screen.
                myDialog.dismiss();

            }

        });

        myDialog.show();


    }

}
