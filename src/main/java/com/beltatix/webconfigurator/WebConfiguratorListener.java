/*
 * Callbacks for one configuration fetch; several may fire per run, each at most once, on the main
 * thread.
 */
package com.beltatix.webconfigurator;

public interface WebConfiguratorListener {

    public void onNoDataAvailable();

    public void onIconAdReady(IconAd iconAd);

    public void onMoreAppsAdReady(MoreAppsAd moreAppsAd);

    public void showEUCookieMessage();

    public void onUpdateAvailable();
}
