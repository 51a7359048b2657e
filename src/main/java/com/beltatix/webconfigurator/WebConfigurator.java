/*
 * Fetches a JSON configuration for the running app's package from a remote endpoint and turns it
 * into callbacks on a listener. run checks connectivity and starts a background task, which issues
 * a synchronous GET. The task stores the parsed version number, cookie flag and ad objects in the
 * enclosing instance's fields. onPostExecute then reads those shared fields on the main thread to
 * decide which listener methods to call. Any exception during fetch or parsing marks the result as
 * having no data.
 */
package com.beltatix.webconfigurator;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.beltatix.app.AppUtils;
import com.beltatix.network.NetworkUtils;
import com.beltatix.network.v2.Client;
import com.beltatix.network.v2.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebConfigurator {

    public static final String URL_API = "http://config.example/apps/promoter/api.php";
    /**
     * While false, log drops every message; set it before run to trace the fetch in Logcat.
     */
    public boolean debug = false;

    private Context context;
    private WebConfiguratorListener webConfiguratorListener;
    private IconAd iconAd;
    private InterstitialAd interstitialAd;
    private MoreAppsAd moreAppsAd;
    /**
     * Stays 0 when the key is absent, so the update check only fires when the server sends a
     * number above the installed version.
     */
    private int currentVersionNumber = 0;
    private boolean showEUCookieMessage = false;

    public WebConfigurator(Context context, WebConfiguratorListener webConfiguratorListener) {
        this.webConfiguratorListener = webConfiguratorListener;
        this.context = context;
    }

    public void run() {
        log("Trying to run promoter");
        // When offline no task starts, and the listener receives no callback at all, not even
        // onNoDataAvailable.
        if (NetworkUtils.isOnline(context)) {
            new PromoAsyncTask().execute();
        } else {
            log("We are offline");
        }
    }

    private class PromoAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set only by the catch block, so it stays false after a fully parsed response.
         */
        private boolean noData;

        @Override
        protected Void doInBackground(Void... params) {
            Client client = new Client();
            RequestBuilder getRequest = new RequestBuilder(URL_API);
            getRequest.addRequestParam("app", AppUtils.getPackageName(context));
            try {
                String response = client.executeSync(getRequest.createGet());

                log("Got the response: " + response);

                JSONObject jMessage = new JSONObject(response);
                // The opt getters return 0, null or false for missing keys instead of throwing, so
                // a partial response still yields whatever fields it contains.
                currentVersionNumber = jMessage.optInt("current_version_number");
                JSONArray jIconAd = jMessage.optJSONArray("icon_ad");
                JSONArray jInterstitialAd = jMessage.optJSONArray("interstitial_ad");
                JSONArray jMoreApps = jMessage.optJSONArray("more_apps_ad");
                showEUCookieMessage = jMessage.optBoolean("show_eu_cookie_message");

                if (jIconAd != null) {
                    iconAd = IconAd.create(context, jIconAd);
                    log("icon ad created");
                }
                if (jInterstitialAd != null) {
                    interstitialAd = InterstitialAd.create(context, jInterstitialAd);
                    log("interstitial ad created");
                }
                if (jMoreApps != null) {
                    moreAppsAd = MoreAppsAd.create(context, jMoreApps);
                    log("more apps ad created");
                }
            } catch (Exception e) {
                // Fields assigned before the failure keep their values, so if an ad's creation
                // throws after the cookie flag was read, showEUCookieMessage still fires alongside
                // onNoDataAvailable.
                noData = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            // With a null listener the whole result is discarded.
            if (webConfiguratorListener != null) {
                if (noData) {
                    webConfiguratorListener.onNoDataAvailable();
                }
                if (showEUCookieMessage) {
                    webConfiguratorListener.showEUCookieMessage();
                }
                // Example: the server sends 12 and the installed version is 11, so
                // onUpdateAvailable fires; with equal versions it does not.
                if (currentVersionNumber > AppUtils.getCurrentVersion(context)) {
                    log("called onUpdateAvailable");
                    webConfiguratorListener.onUpdateAvailable();
                }
                // The icon ad must also report itself available, while the more-apps ad is passed
                // on whenever it was created.
                if (iconAd != null && iconAd.isAvailable()) {
                    log("called onIconAdReady");
                    webConfiguratorListener.onIconAdReady(iconAd);
                }
                if (moreAppsAd != null) {
                    log("called onMoreAppsAdReady");
                    webConfiguratorListener.onMoreAppsAdReady(moreAppsAd);
                }
            }
        }
    }

    private void log(String message) {
        if (debug) {
            Log.i("WebConfigurator", message);
        }
    }
}
