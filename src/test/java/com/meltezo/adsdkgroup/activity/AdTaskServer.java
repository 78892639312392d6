package com.meltezo.adsdkgroup.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.adsdk.AdSdk;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AdTaskHandler;

/** The SDK's task endpoints on a local server, with the SDK pointed at it. */
final class AdTaskServer {
    final AdTaskHandler handler = new AdTaskHandler();
    private final HttpServer server;

    AdTaskServer(Activity host) throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back below for the URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/task/", handler);
        server.start();
        // Set before init, so the SDK is already pointed at this server when it starts.
        System.setProperty("adsdk.server.url", "http://localhost:" + server.getAddress().getPort() + "/");
        AdSdk.instance().init(host.getApplicationContext(), host.getApplication(), "key", "app", "appKey", false, false, null);
    }

    void stop() {
        // stop(0) does not wait for open exchanges. Clearing the property keeps later tests from
        // being sent to a closed port.
        server.stop(0);
        System.clearProperty("adsdk.server.url");
    }

    /** Installs package pkg with a launcher activity, so that it can be opened. */
    static void installLaunchable(Activity host, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(host.getPackageManager()).installPackage(info);
        // The launcher activity is pkg + ".Main". A MAIN/LAUNCHER filter is what lets the package
        // manager hand out a launch intent for pkg.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
    }

    /** Runs the main looper (20 ms a step) until the condition holds (server answers come on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 steps of 20 ms looper time plus 20 ms real sleep, so about 5 s of real time.
        // A timeout is not a failure here: the caller's next assert reports it.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
