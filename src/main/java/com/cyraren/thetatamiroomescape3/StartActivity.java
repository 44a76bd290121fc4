/*
 * Shows a full-screen splash screen for four seconds while it starts loading an interstitial ad
 * into the shared Global application object, then opens TitleActivity and finishes. The ad
 * listener records the result in Global flags: interstitialread becomes 1 when the ad loads, and
 * interstitialAd drops to 0 when loading fails. TitleActivity reads these flags to decide whether
 * to show the ad at once, wait for it, or open its menu straight away.
 */
package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends Activity {

    Handler handler;

    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_start);


        global = (Global) getApplication();
        // Setting the flag to 1 makes the ad block below run on every launch; the failure callback
        // may later reset it to 0.
        global.interstitialAd = 1;

        if (global.interstitialAd == 1) {
            global.interstitial = new InterstitialAd(getApplicationContext());
            global.interstitial.setAdUnitId(global.UnitID);

            AdRequest adRequest = new AdRequest.Builder().build();
            global.interstitial.loadAd(adRequest);
            global.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    global.interstitialread = 1;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // No ad to wait for: the title opens with its menu unlocked
                    global.interstitialAd = 0;
                }
            });
        }

        // Cleared on each launch; the title screen's new-game and load buttons set it back to 1.
        global.back = 0;

        // Splash screen: move on to the title screen after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 4000);
    }

    /**
     * Back is ignored, so the splash cannot be left before the delayed switch to the title screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

}
