/*
 * Tests the OTP login on the splash screen's fragments. A mobile number or e-mail is validated, an
 * OTP is requested, and the six code boxes on VerifyFragment are filled, either by hand or from an
 * SMS Retriever broadcast. The fake server behind AppHost records each issued code in its "otps"
 * table, and the tests read it back to type a right or wrong code. Its "users" table is changed to
 * set up cases, and its "notificationTokens" table shows whether a device was registered. setUp
 * leaves every test on the ERP login form.
 */
package com.albevel.expandsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Log in with OTP: Validate, Get OTP, then the code on VerifyFragment. */
@RunWith(RobolectricTestRunner.class)
public class VerifyFragmentTest {

    private AppHost host;
    /**
     * The splash activity the whole flow runs in; each step's fragment is placed in its
     * layoutContainer.
     */
    private FragmentActivity screen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        screen = (FragmentActivity) host.launch(SplashActivity.class);
        screen.findViewById(R.id.btn_erp_user_login).performClick();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The steps must run in this order. The Get OTP button shows only once validation has
     * answered, and the switch to VerifyFragment is asynchronous, so each step is awaited before
     * the next.
     */
    private VerifyFragment requestOtp(String mobileOrMail) {
        ((EditText) screen.findViewById(R.id.txt_inp_mobile_mail)).setText(mobileOrMail);
        screen.findViewById(R.id.btn_validate_user).performClick();
        AppHost.waitFor(() -> screen.findViewById(R.id.btn_get_otp).isShown());
        screen.findViewById(R.id.btn_get_otp).performClick();
        AppHost.waitFor(() -> currentFragment() instanceof VerifyFragment);
        return (VerifyFragment) currentFragment();
    }

    private Fragment currentFragment() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.layoutContainer);
    }

    /**
     * Reads the last row so the most recent code is used when several have been issued. With no
     * rows, get(-1) throws.
     */
    private String issuedOtp() {
        List<Map<String, Object>> otps = host.server.table("otps");
        return (String) otps.get(otps.size() - 1).get("LoginOTP");
    }

    private void typeOtp(String otp) {
        int[] boxes = {R.id.et_otp1, R.id.et_otp2, R.id.et_otp3, R.id.et_otp4, R.id.et_otp5, R.id.et_otp6};
        // Box i gets the character at index i, so otp needs at least six characters. Clicking
        // verify afterwards submits all six.
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        screen.findViewById(R.id.btn_otp_verify).performClick();
    }

    @Test
    public void otpLoginRegistersTheDeviceAndOpensHome() {
        requestOtp("9876543210");
        typeOtp(issuedOtp());
        AppHost.waitFor(() -> screen.isFinishing());

        Activity home = host.follow(screen);
        assertEquals(UserHomeActivity.class, home.getClass());
        assertEquals("admin", new LocalStorage(home).getUserDetails().getUserName());
        assertEquals(1, host.server.table("notificationTokens").size());
        // After an OTP login, 14 menu options for this user are stored in the local database.
        assertEquals(14, new DBHelper(home).getMenuOptions().size());
    }

    @Test
    public void aMobileNumberWithItsCountryCodeGetsTheCodeScreen() {
        // Stores the admin's phone with its +91 prefix, so the lookup has to match the number as
        // typed in full.
        host.server.store().update("users", u -> "admin".equals(u.get("UserName")), u -> u.put("PhoneTelNo", "+919876543210"));
        requestOtp("+919876543210");

        // The toast masks the start of the ID. For "+919876543210" it shows six asterisks and the
        // last eight characters, "76543210".
        assertEquals("OTP is sent to your ID:  ******76543210", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOtpIsRefused() {
        requestOtp("9876543210");
        String otp = issuedOtp();
        // Chooses a code that cannot equal the issued one: "000000", or "111111" if the issued
        // code happens to be "000000".
        typeOtp(otp.equals("000000") ? "111111" : "000000");
        AppHost.idle();

        assertEquals("OTP is not valid!!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // An empty token table shows that a refused code registers no device.
        assertTrue(host.server.table("notificationTokens").isEmpty());
    }

    @Test
    public void smsRetrieverFillsTheCode() {
        requestOtp("9876543210");
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // Builds the broadcast's SMS in the SMS Retriever layout: a "<#>" prefix, the text with
        // the code, then a trailing 11-character string.
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is " + issuedOtp() + " abcdefghijk");
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        AppHost.idle();

        // substring(5) is the sixth digit, the last box the broadcast fills.
        assertEquals(issuedOtp().substring(5), ((EditText) screen.findViewById(R.id.et_otp6)).getText().toString());
        // The sixth digit verifies the code: the login goes on to the home screen.
        AppHost.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userInSeveralDatabasesChoosesOne() {
        ((EditText) screen.findViewById(R.id.txt_inp_mobile_mail)).setText("ravi@example.com");
        screen.findViewById(R.id.btn_validate_user).performClick();
        // A user found in more than one database gets a dialog with a spinner of choices. The wait
        // checks for that spinner, so some other dialog does not satisfy it.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.spMPList) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(2, ((android.widget.Spinner) choice.findViewById(R.id.spMPList)).getCount());
        ((android.widget.Spinner) choice.findViewById(R.id.spMPList)).setSelection(1);
        choice.findViewById(R.id.dialog_ok).performClick();
        AppHost.waitFor(() -> screen.findViewById(R.id.btn_get_otp).isShown());

        // Choosing position 1 and confirming stores that entry's MPID, "MPBETA000002", in
        // LocalStorage before the Get OTP step.
        assertEquals("MPBETA000002", new LocalStorage(screen).getMPID());
    }
}
