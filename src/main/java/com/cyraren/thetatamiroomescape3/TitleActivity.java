/*
 * Presents the title menu and sends the player on to the game, saved data, or the setup, Pesimari
 * and Line screens, sharing state through the Global application object. On creation it checks the
 * ad flags left by StartActivity and clears interstitialAd, so the ad is handled only once. An ad
 * that is already loaded is shown at once. Otherwise the five menu views are disabled and a
 * loading view is shown while a replacement listener waits: on load, displayInterstitial shows the
 * ad and re-enables the menu 500 ms later; on failure, the menu is re-enabled immediately.
 */
package com.cyraren.thetatamiroomescape3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;

public class TitleActivity extends Activity {
    Global global;
    Intent intent;
    Save save;

    Handler handler = new Handler();

    /**
     * Cached menu views, used by the click handlers, the failure callback and onDestroy;
     * displayInterstitial looks them up by id again instead.
     */
    private View title_new, title_load, title_system, title_pesimari, title_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_title);

        global = (Global) getApplication();

        title_new = findViewById(R.id.title_new);
        title_load = findViewById(R.id.title_load);
        title_system = findViewById(R.id.title_system);
        title_pesimari = findViewById(R.id.title_Pesimari);
        title_line = findViewById(R.id.title_Line);
        save = new Save(this);

        // This is true only if StartActivity's load has not already failed. Clearing the flag at
        // once means recreating this screen does not repeat the ad handling.
        if (global.interstitialAd == 1) {
            global.interstitialAd = 0;
            // interstitialread is reset before showing, so a later pass cannot show the same ad a
            // second time.
            if (global.interstitialread == 1) {
                global.interstitialread = 0;
                global.interstitial.show();
            } else {
                // Ad not ready yet: lock the menu and show the loading indicator until it loads or fails
                findViewById(R.id.title_load).setEnabled(false);
                findViewById(R.id.title_new).setEnabled(false);
                findViewById(R.id.title_system).setEnabled(false);
                findViewById(R.id.title_Pesimari).setEnabled(false);
                findViewById(R.id.title_Line).setEnabled(false);
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
                // This replaces the listener StartActivity installed, so from here on a load no
                // longer sets interstitialread; it goes straight to displayInterstitial.
                global.interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // No ad to show (e.g. offline): unlock the menu at once
                        title_load.setEnabled(true);
                        title_new.setEnabled(true);
                        title_system.setEnabled(true);
                        title_pesimari.setEnabled(true);
                        title_line.setEnabled(true);
                        findViewById(R.id.loading).setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        title_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (global.chime) {
                    global.chmStart();
                }
                // New game and load both set reshantei and back to 1; first_stage is the field
                // that tells them apart, 0 here and 1 for load.
                global.reshantei = 1;
                global.back = 1;
                global.first_stage = 0;
                if (global.sound) {
                    global.musicStart();
                }
                intent = new Intent(getApplicationContext(), GameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Removing the listener stops a quick second tap from starting GameActivity twice
                // before finish takes effect.
                v.setOnClickListener(null);
                finish();
            }
        });

        title_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                global.reshantei = 1;
                global.back = 1;
                global.first_stage = 1;
                if (global.sound) {
                    global.musicStart();
                }
                // Unlike new game, this handler starts no activity itself; it calls save.onLoad()
                // and then finishes.
                save.onLoad();
                v.setOnClickListener(null);
                finish();
            }
        });

        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system, Pesimari and Line buttons open their screens without finishing this
                // activity.
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Does nothing unless the ad reports it is loaded, in which case the menu stays locked. After
     * showing the ad, it posts the re-enabling of the five views and hiding of the loading view
     * for 500 ms later.
     */
    public void displayInterstitial() {
        if (global.interstitial.isLoaded()) {
            global.interstitial.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.title_load).setEnabled(true);
                    findViewById(R.id.title_new).setEnabled(true);
                    findViewById(R.id.title_system).setEnabled(true);
                    findViewById(R.id.title_Pesimari).setEnabled(true);
                    findViewById(R.id.title_Line).setEnabled(true);
                    findViewById(R.id.loading).setVisibility(View.INVISIBLE);
                }
            }, 500);
        }
    }

    /**
     * Back is ignored, so the title screen can only be left through its menu buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All held references are dropped when the activity is destroyed.
        global = null;
        title_new = null;
        title_load = null;
        title_system = null;
        title_pesimari = null;
        title_line = null;
        intent = null;
        save = null;
    }
}
