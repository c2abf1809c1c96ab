/*
 * Drives the sign-up path under Robolectric. setUp opens the ERP login, submits an e-mail the
 * server does not know and waits until the login activity's layoutContainer holds a
 * SignUpFormFragment. The fill, field and container helpers all look inside that fragment or that
 * activity, so they depend on setUp having run. One test completes a free sign-up and checks home,
 * storage and the menu; the other checks the password errors and cancel.
 */
package com.albevel.expandsales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.LoginFragment;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.utility.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpFormFragmentTest {

    /**
     * Created in setUp and stopped in tearDown, once for each test.
     */
    private AppHost host;
    /**
     * Hosts both the login and sign-up fragments; a successful submit is detected by this activity
     * finishing.
     */
    private Activity login;
    private Fragment form;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        // An e-mail the ERP does not know opens the sign-up form with that e-mail.
        ((EditText) login.findViewById(R.id.txt_inp_mobile_mail)).setText("new.person@example.com");
        login.findViewById(R.id.btn_validate_user).performClick();
        // The validation answer arrives asynchronously, so the form is read only once the
        // container has switched to it.
        AppHost.waitFor(() -> container() instanceof SignUpFormFragment);
        form = container();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theFormSetsUpAFreeUserWhoReachesHomeWithTheFreeMenu() {
        EditText email = field(R.id.et_userEmail);
        assertEquals("new.person@example.com", email.getText().toString());
        // The e-mail carries over from the login step and is locked against editing.
        assertFalse(email.isEnabled());
        fill("Nina Patel", "nina", "9822001100", "Secret123", "Secret123");
        form.getView().findViewById(R.id.btn_sumbit).performClick();
        // Waiting for the login activity to finish ensures the next activity has been started
        // before it is followed.
        AppHost.waitFor(login::isFinishing);

        Activity home = host.follow(login);
        assertEquals(UserHomeActivity.class, home.getClass());
        LocalStorage localStorage = new LocalStorage(home);
        assertFalse(localStorage.getPaidUser());
        assertEquals("nina", localStorage.getUserDetails().getUserName());
        DBHelper dbHelper = new DBHelper(home);
        // The new user gets three local menu options, and the country master is filled during the
        // same setup.
        assertEquals(3, dbHelper.getMenuOptions().size());
        assertFalse(dbHelper.getCountryMaster().isEmpty());
    }

    @Test
    public void anEmptyOrMismatchedPasswordIsRefusedAndCancelGoesBackToLogin() {
        fill("Nina Patel", "nina", "9822001100", "", "");
        form.getView().findViewById(R.id.btn_sumbit).performClick();
        assertEquals("Password cannot be left blank", field(R.id.et_pasward).getError().toString());

        // Passwords that differ only in the last character are enough to raise the mismatch error
        // on the confirm field.
        fill("Nina Patel", "nina", "9822001100", "Secret123", "Secret124");
        form.getView().findViewById(R.id.btn_sumbit).performClick();
        assertEquals("Confirm Password cannot be match with password", field(R.id.et_confirm_pass).getError().toString());
        // Neither refused submit may close the login activity or mark the user as logged in.
        assertFalse(login.isFinishing());
        assertFalse(new LocalStorage(login).getLoginStatus());

        form.getView().findViewById(R.id.btn_cancell).performClick();
        // Runs pending main-thread work so the fragment change from cancel is applied before the
        // check.
        AppHost.idle();
        assertTrue(container() instanceof LoginFragment);
    }

    /**
     * Sets all five fields each time, so a second call overwrites the earlier values, as the
     * refusal test relies on.
     */
    private void fill(String name, String userName, String phone, String password, String confirm) {
        field(R.id.et_name).setText(name);
        field(R.id.et_userName).setText(userName);
        field(R.id.et_number).setText(phone);
        field(R.id.et_pasward).setText(password);
        field(R.id.et_confirm_pass).setText(confirm);
    }

    private EditText field(int id) {
        return form.getView().findViewById(id);
    }

    private Fragment container() {
        return ((AppCompatActivity) login).getSupportFragmentManager().findFragmentById(R.id.layoutContainer);
    }
}
