/*
 * Robolectric tests of the login flow. Each test launches the app from the splash screen through
 * the host and clicks the ERP user login button. It then drives server URL entry, password, Google
 * or demo login, and checks the screen reached, LocalStorage and the menu rows in DBHelper. A test
 * waits for the login screen to finish, or for a toast, before following to the next screen. The
 * host is stopped after every test, whatever the outcome.
 */
package com.albevel.expandsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Owns the server and the launched screens for one test; setUp creates it and tearDown stops
     * it.
     */
    private AppHost host;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // launch returns the activity the start settles on; the clicks in these tests expect it to
        // hold the ERP, Google and demo login buttons.
        screen = host.launch(SplashActivity.class);
        screen.findViewById(R.id.btn_erp_user_login).performClick();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void serverUrlWithMpIdIsStored() {
        host.setServerUrl(screen, "MPALPHA00001");

        LocalStorage localStorage = new LocalStorage(screen);
        // Entering the id stores two things: the host server's own base URL, and the id itself.
        assertEquals(host.baseUrl, localStorage.getApiBaseUrl());
        assertEquals("MPALPHA00001", localStorage.getMPID());
    }

    @Test
    public void theUrlSheetShownWhenTheScreenIsRecreatedClosesAndOpensAgain() {
        // A separate login activity is built so that recreate() acts on a controller this test
        // owns, not on the shared screen.
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class).setup();
        controller.get().findViewById(R.id.btn_erp_user_login).performClick();
        controller.get().findViewById(R.id.iv_urlSheet).performClick();
        AppHost.idle();
        // The bottom sheet is open when the activity is recreated; the checks below expect its
        // fragment to be gone afterwards and a fresh click to make URL entry work again.
        controller.recreate();
        AppHost.idle();

        UserLoginActivity login = controller.get();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("url_bottom_sheet_dialog_fragment"));
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        assertEquals("MPALPHA00001", new LocalStorage(login).getMPID());
    }

    @Test
    public void passwordLoginOpensHomeWithTheUsersMenu() {
        host.setServerUrl(screen, "MPALPHA00001");
        host.passwordLogin(screen, "admin", "admin123");
        // Success shows as the login screen finishing, and follow then yields the activity it
        // started.
        AppHost.waitFor(() -> screen.isFinishing());

        Activity home = host.follow(screen);
        assertEquals(UserHomeActivity.class, home.getClass());
        assertTrue(new LocalStorage(home).getLoginStatus());
        // The admin login must store 14 menu options, against 3 for the free Google user below.
        assertEquals(14, new DBHelper(home).getMenuOptions().size());
    }

    @Test
    public void wrongPasswordIsRefusedAndSaysSo() {
        host.setServerUrl(screen, "MPALPHA00001");
        host.passwordLogin(screen, "admin", "wrong");
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        // A refusal must keep the user on the login screen and leave the login status false.
        assertFalse(screen.isFinishing());
        assertFalse(new LocalStorage(screen).getLoginStatus());
    }

    @Test
    public void googleUserNotInErpIsSetUpOfflineAsAFreeUser() {
        screen.findViewById(R.id.btn_continue_with_google).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The sign-in intent is only captured, not run; its result is handed back by receiveResult
        // below.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        // What Google sign-in hands back on a phone: the chosen account.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "free.user@example.com", "Free User",
                "Free", "User", null, Long.MAX_VALUE / 1000, "1", new java.util.HashSet<>());
        // The account and a success status return under the extra keys googleSignInAccount and
        // googleSignInStatus.
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppHost.waitFor(() -> screen.isFinishing());

        Activity home = host.follow(screen);
        assertEquals(UserHomeActivity.class, home.getClass());
        LocalStorage localStorage = new LocalStorage(home);
        assertFalse(localStorage.getPaidUser());
        assertEquals("free.user@example.com", localStorage.getUserDetails().getContEMail());
        DBHelper dbHelper = new DBHelper(home);
        // Only 3 menu options for the free user, and the country master must still be filled with
        // no ERP account behind it.
        assertEquals(3, dbHelper.getMenuOptions().size());
        assertFalse(dbHelper.getCountryMaster().isEmpty());
        // A returning free user goes straight home.
        assertEquals(UserHomeActivity.class, host.launch(SplashActivity.class).getClass());
    }

    @Test
    public void demoLoginReachesTheDemoUserAndTheNextStartGoesBackToLogin() {
        screen.findViewById(R.id.btn_demo_login).performClick();
        AppHost.waitFor(() -> screen.isFinishing());

        Activity home = host.follow(screen);
        assertEquals(UserHomeActivity.class, home.getClass());
        assertEquals("demo", new LocalStorage(home).getUserDetails().getUserName());
        // A demo session does not persist: the next start from the splash screen lands on the
        // login screen again, while the free Google user above went straight home.
        assertEquals(UserLoginActivity.class, host.launch(SplashActivity.class).getClass());
    }
}
