/*
 * Shows a grid menu with one card that opens a verification fragment for resetting the password,
 * and handles leaving the screen. onCreate sets up storage and the login helper, then the toolbar
 * and grid, then fills the grid. A tap on card code "1" reads the stored user and login details
 * into fields, and navToValidateOtp packs them into the fragment's arguments. Back presses first
 * remove that fragment from the back stack, and only with an empty stack go to the user home
 * screen.
 */
package com.albevel.expandsales.activities.changePassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.VerifyFragment;
import com.albevel.expandsales.adapter.CardMenuAdapter;
import com.albevel.expandsales.helper.api.LoginHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.menu.OnCardMenuLickListener;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordDashBoard extends AppCompatActivity
        implements OnCardMenuLickListener {

    /**
     * Created in initInstances and read again in onMenuClick, so it must exist before any card is
     * tapped.
     */
    private LocalStorage mLocalStorage = null;
    private LoginHelper mLoginHelper = null;
    private LoginDetails mLoginDetails = null;
    /**
     * Set only in onMenuClick, so it and mLoginDetails stay null until the first tap on card "1".
     */
    private User mUser = null;
    private String channelName;

    private String mRespMsg;


    private Toolbar appBar;
    private GridView gridViewOption;
    /**
     * Filled once in loadCardMenu; each CardMenu carries an icon, a title and the code that the
     * adapter hands back to onMenuClick.
     */
    private List<CardMenu> mCardMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // initViews must run before loadCardMenu, because loadCardMenu sets the adapter on the
        // grid found there.
        initInstances();
        initViews();
        loadCardMenu();
    }

    private void initInstances() {
        // object for local data storage
        mLocalStorage = new LocalStorage(this);
        // get channel name from local storage
        channelName = mLocalStorage.getChannelDetails()[1];

        // login helper
        mLoginHelper = new LoginHelper(this, mLocalStorage.getApiBaseUrl(), mLocalStorage.getLoginBaseUrl());
    }


    private void initViews() {
        appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Change Password");
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        gridViewOption = findViewById(R.id.grid_view_option);
    }

    private void loadCardMenu() {
        mCardMenu.add(new CardMenu(R.drawable.forgot_password_64, "Change Password", "1"));
        // This activity is passed as the click listener, so a tap on a card arrives in onMenuClick
        // with that card's code, here "1".
        CardMenuAdapter mCardMenuAdapter = new CardMenuAdapter(this, mCardMenu, this);
        gridViewOption.setAdapter(mCardMenuAdapter);
    }

    @Override
    public void onMenuClick(String menuCode) {
        // Codes other than "1" match no case and do nothing; "2" also does nothing.
        switch (menuCode) {
            case "1" : {
                mUser = mLocalStorage.getUserDetails();
                mLoginDetails = mLocalStorage.getLoginDetails();
                // Opens the verification fragment with isForResetPass true and
                // resetPassWithOldPass false.
                navToValidateOtp(true, false);
                break;
            }
            case "2" : {
                break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Entries added by navToValidateOtp sit on the back stack, so back first returns from the
        // verify fragment to the grid.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        navToBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // for back press
        int id = item.getItemId();
        // The toolbar up arrow goes straight home even while the verify fragment is showing,
        // unlike onBackPressed.
        if (id == android.R.id.home) {
            navToBack();
        }
        return super.onOptionsItemSelected(item);
    }

    public void navToBack() {
        startActivity(new Intent(this, UserHomeActivity.class));
        // Finishing after starting home removes this screen from the task, so back from home does
        // not return here.
        finish();
    }

    private void navToValidateOtp(boolean isForResetPass, boolean resetPassWithOldPass) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("User", mUser);
        bundle.putSerializable("LoginDetails", mLoginDetails);
        bundle.putSerializable("RespMsg", mRespMsg);
        bundle.putBoolean("isForResetPass", isForResetPass);
        bundle.putBoolean("resetPassWithOldPass", resetPassWithOldPass);
        VerifyFragment mVerifyFragment = new VerifyFragment();
        mVerifyFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever layoutContainer holds; the back-stack entry is what lets onBackPressed
        // pop it.
        transaction.replace(R.id.layoutContainer, mVerifyFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
