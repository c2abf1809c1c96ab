package com.albevel.expandsales.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albevel.expandsales.R;

/**
 * Hosts the login screens: LoginFragment first, then the fragments it swaps into layoutContainer
 * (VerifyFragment for the OTP).
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContainer, new LoginFragment(), "LOGIN_FRAGMENT")
                    .commit();
        }
    }
}
