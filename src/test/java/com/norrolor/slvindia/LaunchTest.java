/*
 * Robolectric tests for the splash screen's routing. The launcher Intent resolves to
 * SplashActivity, which opens the welcome screen when nobody is signed in. When someone is signed
 * in, the route depends on the "data" bundle a push notification carries: none or "O" opens the
 * dashboard, and "p" opens a product's detail screen.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.ProductDetailActivity;
import com.norrolor.slvindia.activities.SplashActivity;
import com.norrolor.slvindia.activities.WelcomeActivity;

import org.junit.Test;

/** Launch routing from the launcher. */
public class LaunchTest extends StoreTestBase {

    @Test
    public void launcherWithNobodySignedInOpensWelcome() {
        // The package's launcher entry must be the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        start(SplashActivity.class, launch);
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void signedInLaunchRoutesByTheDataBundle() {
        signIn("9876500001", "secret123");
        // Without a data bundle the signed-in route is the dashboard with no type extra.
        Intent plain = launch(null, null);
        assertEquals(DashBoardActivity.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getStringExtra("type"));

        // Click action "O" also opens the dashboard, but with type "splash".
        Intent order = launch("O", null);
        assertEquals(DashBoardActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("splash", order.getStringExtra("type"));

        // Any product id from the store will do; "p" passes it on to the detail screen as
        // "product_id".
        String id = store.products.keySet().iterator().next();
        Intent product = launch("p", id);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(id, product.getStringExtra("product_id"));
    }

    /** Starts the splash as a push notification does (a "data" bundle) and returns where it routes. */
    private Intent launch(String clickAction, String productId) {
        // A null click action leaves the Intent with no "data" bundle, which is the plain launch
        // case.
        Intent intent = new Intent();
        if (clickAction != null) {
            Bundle data = new Bundle();
            data.putString("click_action", clickAction);
            data.putString("product_id", productId);
            intent.putExtra("data", data);
        }
        start(SplashActivity.class, intent);
        return nextScreen();
    }
}
