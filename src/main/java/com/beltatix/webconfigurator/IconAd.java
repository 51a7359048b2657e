/*
 * Holds a JSON array of icon ads and reports whether it has any; create ignores its context.
 */
package com.beltatix.webconfigurator;

import android.content.Context;

import org.json.JSONArray;

public class IconAd {

    private final JSONArray ads;

    private IconAd(JSONArray ads) {
        this.ads = ads;
    }

    public static IconAd create(Context context, JSONArray ads) {
        return new IconAd(ads);
    }

    public boolean isAvailable() {
        // Available only when the array has at least one entry.
        return ads.length() > 0;
    }
}
