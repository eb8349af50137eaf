package com.portfolio.tsniveda.portfolioapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.portfolio.tsniveda.portfolioapp.portfolioactivity.MainActivity;
import com.portfolio.tsniveda.portfolioapp.portfolioactivity.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.PortfolioServer;

/** Starts the app from its launcher, with the server stand-in behind the JVM's proxy setting. */
public abstract class AppScreens {
    protected PortfolioServer portfolioServer;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws IOException {
        portfolioServer = PortfolioServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portfolioServer.server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        portfolioServer.server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Launches the splash screen as the launcher does and follows it to the main screen. */
    protected MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return controller.get();
    }

    protected MainActivity main() {
        return controller.get();
    }

    protected Fragment shownScreen() {
        return main().getSupportFragmentManager().findFragmentById(R.id.main_screen_container);
    }

    protected void select(int actionId) {
        ((BottomNavigationView) main().findViewById(R.id.bottom_navigation_menu)).setSelectedItemId(actionId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int viewId) {
        main().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean shows(int viewId) {
        View view = main().findViewById(viewId);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("deprecation")
    protected void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the app's background work has met the condition. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
