package com.albevel.expandsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.utility.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private AppHost host;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        screen = host.launch(SplashActivity.class);
        screen.findViewById(R.id.btn_erp_user_login).performClick();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The URL sheet: a URL with ?rc= stores its MP id, which the password login needs. */
    private void setServerUrl(String mpId) {
        screen.findViewById(R.id.iv_urlSheet).performClick();
        AppHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.txt_inp_base_url))
                .setText(host.baseUrl + "Expand/ERP/User/UserLogin.aspx?rc=" + mpId);
        sheet.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private void passwordLogin(String userName, String password) {
        screen.findViewById(R.id.txt_login_text).performClick();
        ((EditText) screen.findViewById(R.id.et_username)).setText(userName);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_password_login).performClick();
    }

    @Test
    public void serverUrlWithMpIdIsStored() {
        setServerUrl("MPALPHA00001");

        LocalStorage localStorage = new LocalStorage(screen);
        assertEquals(host.baseUrl, localStorage.getApiBaseUrl());
        assertEquals("MPALPHA00001", localStorage.getMPID());
    }

    @Test
    public void passwordLoginOpensHomeWithTheUsersMenu() {
        setServerUrl("MPALPHA00001");
        passwordLogin("admin", "admin123");
        AppHost.waitFor(() -> screen.isFinishing());

        Activity home = host.follow(screen);
        assertEquals(UserHomeActivity.class, home.getClass());
        assertTrue(new LocalStorage(home).getLoginStatus());
        assertEquals(14, new DBHelper(home).getMenuOptions().size());
    }

    @Test
    public void wrongPasswordIsRefusedAndSaysSo() {
        setServerUrl("MPALPHA00001");
        passwordLogin("admin", "wrong");
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(new LocalStorage(screen).getLoginStatus());
    }
}
