package com.beltatix.webconfigurator;

import android.content.Context;

import org.json.JSONArray;

public class MoreAppsAd {

    private final JSONArray ads;

    private MoreAppsAd(JSONArray ads) {
        this.ads = ads;
    }

    public static MoreAppsAd create(Context context, JSONArray ads) {
        return new MoreAppsAd(ads);
    }
}
