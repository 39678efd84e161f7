package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norrolor.slvindia.activities.SplashActivity;
import com.norrolor.slvindia.activities.WelcomeActivity;

import org.junit.Test;

/** Job 1: launch routing from the launcher. */
public class LaunchTest extends StoreTestBase {

    @Test
    public void launcherWithNobodySignedInOpensWelcome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        start(SplashActivity.class, launch);
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
