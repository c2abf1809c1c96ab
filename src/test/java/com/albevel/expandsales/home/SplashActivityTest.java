package com.albevel.expandsales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.LoginFragment;
import com.albevel.expandsales.activities.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        assertEquals(UserLoginActivity.class, screen.getClass());
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("LOGIN_FRAGMENT") instanceof LoginFragment);
        screen.findViewById(R.id.btn_erp_user_login).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_inp_mobile_mail).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_validate_user).getVisibility());
    }
}
