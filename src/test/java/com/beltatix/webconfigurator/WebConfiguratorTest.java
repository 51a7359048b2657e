/*
 * Checks under Robolectric that WebConfigurator turns a served JSON answer into listener callbacks
 * and sends the package name as the query. Each run serves a canned body and status from a local
 * HTTP server that acts as proxy. Background work runs synchronously, and then the main looper is
 * drained. The test is its own listener and logs every callback into one string.
 */
package com.beltatix.webconfigurator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.util.concurrent.ForkJoinPool;

@RunWith(RobolectricTestRunner.class)
public class WebConfiguratorTest implements WebConfiguratorListener {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Grows across run() calls and is never reset, so each assertion sees the test's whole
     * history.
     */
    private String calls = "";
    private String query;
    private int status = 200;
    private String body;

    /**
     * A callback delivered off the main thread logs "off main", so it fails the expected string.
     */
    public void onNoDataAvailable() { calls += Looper.getMainLooper().isCurrentThread() ? "noData " : "off main "; }
    public void onIconAdReady(IconAd iconAd) { calls += "icon "; }
    public void onMoreAppsAdReady(MoreAppsAd moreAppsAd) { calls += "moreApps "; }
    public void showEUCookieMessage() { calls += "cookie "; }
    public void onUpdateAvailable() { calls += "update "; }

    @Before
    public void setUp() throws Exception {
        // Each AsyncTask job runs on a pool thread and is joined, so it finishes before run()
        // continues, yet stays off the main thread.
        ShadowPausedAsyncTask.overrideExecutor(r -> new ForkJoinPool().submit(r).join());
        // With the installed version at 5, a served 6 is newer and 5 is not.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 5;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // Plain http requests opened through URL reach this server as a proxy, whatever host they
        // name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    private String run(String body) {
        this.body = body;
        new WebConfigurator(context, this).run();
        // Delivers the callbacks that background work posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void tellsTheListenerWhatTheAnswerHolds() {
        assertEquals("cookie update icon moreApps ",
                run("{'show_eu_cookie_message':true,'current_version_number':6,'icon_ad':[{}],'more_apps_ad':[]}"));
        assertEquals("app=" + context.getPackageName(), query);
    }

    @Test
    public void callsNothingElseWhenNoRuleHoldsOnErrorsOrOffline() {
        assertEquals("", run("{'current_version_number':5,'icon_ad':[]}"));
        status = 500;
        assertEquals("noData ", run("{}"));
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("noData ", run("{}"));
    }
}
