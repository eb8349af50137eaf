package com.portfolio.tsniveda.portfolioapp.portfolioactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import elraTec.PortfolioDBHandler;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherShowsSplashThenMainAndStoresTheDefaultProjectOnce() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.portfolio.tsniveda.portfolioapp");
        assertEquals(SplashScreenActivity.class.getName(), start.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();
        assertNull(splash.getSupportActionBar());

        PortfolioDBHandler dbHandler = new PortfolioDBHandler(splash);
        assertEquals(1, dbHandler.getProjectsCount());
        assertEquals("Portfolio", dbHandler.getAllProjects().get(0).get_pName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(SplashScreenActivity.class, start).setup();
        assertEquals(1, dbHandler.getProjectsCount());
    }
}
