/*
 * Creates an empty interstitial ad object, keeping neither the context nor the ads.
 */
package com.beltatix.webconfigurator;

import android.content.Context;

import org.json.JSONArray;

public class InterstitialAd {

    public static InterstitialAd create(Context context, JSONArray ads) {
        return new InterstitialAd();
    }
}
