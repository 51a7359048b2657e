package com.beltatix.webconfigurator;

import android.content.Context;

import org.json.JSONArray;

public class InterstitialAd {

    private final JSONArray ads;

    private InterstitialAd(JSONArray ads) {
        this.ads = ads;
    }

    public static InterstitialAd create(Context context, JSONArray ads) {
        return new InterstitialAd(ads);
    }
}
