/*
 * Checks where the splash screen sends the user in each login state, using a fresh AppHost for
 * every test. A fresh start ends on the login activity. logInAsAdmin saves a paid login through
 * the ERP password flow, so that a later launch runs the returning-user check. A free login goes
 * straight to home and the splash finishes. A password changed on the server brings up a dialog
 * whose button clears the login and returns to the login screen.
 */
package com.albevel.expandsales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.LoginFragment;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.utility.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void freshStartReachesTheLoginScreen() {
        Activity screen = host.launch(SplashActivity.class);

        // With nothing stored, launching the splash ends on the login activity, which holds the
        // login fragment under its tag.
        assertEquals(UserLoginActivity.class, screen.getClass());
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("LOGIN_FRAGMENT") instanceof LoginFragment);
        // Choosing ERP login shows the login layout, the mobile-or-mail input and the validate
        // button.
        screen.findViewById(R.id.btn_erp_user_login).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_inp_mobile_mail).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_validate_user).getVisibility());
    }

    /**
     * Leaves a saved login behind; following the finished login activity settles home before the
     * test relaunches the splash.
     */
    private void logInAsAdmin() {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        AppHost.waitFor(login::isFinishing);
        host.follow(login);
    }

    @Test
    public void returningPaidUserPassesTheLoginCheckAndReachesHome() {
        logInAsAdmin();

        Activity screen = host.launch(SplashActivity.class);
        assertEquals(UserHomeActivity.class, screen.getClass());
        // The server ends up with a single notification token after the login and the relaunch
        // together.
        assertEquals(1, host.server.table("notificationTokens").size());
    }

    @Test
    public void returningFreeUserReachesHomeAndTheSplashCloses() {
        host.freeLogIn("free.user@example.com");

        // Built directly rather than through the host, so this splash instance is kept and its
        // finishing state can be checked.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Home is started only after asynchronous work, so the test waits until an activity start
        // is queued.
        AppHost.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        assertEquals(UserHomeActivity.class, host.follow(splash).getClass());
        // Back on home leaves the app rather than returning to the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unauthorizedUserIsLoggedOutToTheLoginScreen() {
        logInAsAdmin();
        // After this change the saved credentials no longer match the server, and the splash's
        // check fails.
        host.server.store().update("users", row -> "admin".equals(row.get("UserName")),
                row -> row.put("UserPassword", "changed-elsewhere"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The login dialog is recognised by its dialog_login button, not merely by a dialog being
        // shown.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login).performClick();

        assertEquals(UserLoginActivity.class, host.follow(splash).getClass());
        assertFalse(new LocalStorage(splash).getLoginStatus());
    }
}
