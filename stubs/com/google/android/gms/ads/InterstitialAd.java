// Stand-in for the ad service's full-screen ad (Google Mobile Ads is not served here): a load
// completes on the main looper and tells the listener set by then, loaded while the device has a
// connected network and failed (network error) while it has none; show() shows nothing and uses
// the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                loaded = network != null && network.isConnected();
                if (listener != null && loaded) {
                    listener.onAdLoaded();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(2); // the service's code for a network error
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
