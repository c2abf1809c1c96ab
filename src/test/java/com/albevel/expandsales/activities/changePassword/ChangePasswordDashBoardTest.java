/*
 * Runs the whole app under Robolectric against the host's fake server to check a password change
 * confirmed by a one-time code. The login helper drives the splash screen through an ERP password
 * login and returns whichever activity that login starts. The test goes from home to settings to
 * the change-password screen and submits a new password. It then types the code the server
 * recorded and accepts the confirmation dialog, which returns to login. Finally it logs in twice:
 * the old password must be refused with a toast, and the new one must reach home.
 */
package com.albevel.expandsales.activities.changePassword;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.home.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDashBoardTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Each call starts a fresh splash screen, so the test can call it again after the password
     * change. It returns the login screen itself when the attempt fails, because a refused login
     * starts nothing new.
     */
    private Activity login(String password) {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        // The toast count taken before the attempt lets the wait below also end on a refused
        // login, which shows a toast instead of finishing the screen.
        int toasts = ShadowToast.shownToastCount();
        host.passwordLogin(login, "admin", password);
        AppHost.waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return host.follow(login);
    }

    @Test
    public void passwordChangedWithAnOtpWorksForTheNextLogin() {
        Activity home = login("admin123");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.tv_change_pass_lbl).performClick();
        Activity screen = host.follow(settings);
        assertEquals(ChangePasswordDashBoard.class, screen.getClass());
        GridView grid = screen.findViewById(R.id.grid_view_option);
        // The first grid option is clicked through a row view built fresh from the adapter, so the
        // click reaches the screen's handler without any grid layout.
        grid.getAdapter().getView(0, null, grid).performClick();
        AppHost.idle();

        ((EditText) screen.findViewById(R.id.et_newPassword)).setText("NewPass1");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("NewPass1");
        screen.findViewById(R.id.btn_ResetPass).performClick();
        // The code boxes only become visible once the server has accepted the request and issued a
        // code, so the test waits for them before reading the server.
        AppHost.waitFor(() -> screen.findViewById(R.id.layout_OTP_Validate).isShown());
        List<Map<String, Object>> otps = host.server.table("otps");
        // The newest row of the server's code table is the one just issued. Each of its first six
        // characters goes into its own box, so a code shorter than six characters would throw
        // here.
        String otp = (String) otps.get(otps.size() - 1).get("LoginOTP");
        int[] boxes = {R.id.et_otp1, R.id.et_otp2, R.id.et_otp3, R.id.et_otp4, R.id.et_otp5, R.id.et_otp6};
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        screen.findViewById(R.id.btn_otp_verify).performClick();
        // The confirmation is an AlertDialog that may appear after asynchronous work. Its positive
        // button is what leads to the login screen checked next.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(UserLoginActivity.class, host.follow(screen).getClass());

        assertEquals(UserLoginActivity.class, login("admin123").getClass());
        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(UserHomeActivity.class, login("NewPass1").getClass());
    }
}
