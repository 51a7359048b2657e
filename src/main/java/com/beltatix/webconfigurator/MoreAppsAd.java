/*
 * Creates an empty more-apps ad object, keeping neither the context nor the ads.
 */
package com.beltatix.webconfigurator;

import android.content.Context;

import org.json.JSONArray;

public class MoreAppsAd {

    public static MoreAppsAd create(Context context, JSONArray ads) {
        return new MoreAppsAd();
    }
}
