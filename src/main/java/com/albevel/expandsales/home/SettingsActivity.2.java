package com.albevel.expandsales.home;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.changePassword.ChangePasswordDashBoard;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Settings screen: pick channel and view role, start each master sync, choose a calendar account
 * and toggle auto logout. The syncState flag lets only one sync run at a time.
 */
public class SettingsActivity extends AppCompatActivity  {
    private Toolbar toolbar;
    private Spinner spChannel;
    private ImageButton ibProdSync = null, ibContSync = null, ibPriceListSync =null , ibStatusSync = null, ibStateSync = null, ibOthersSync = null;
    private CoordinatorLayout rootLayout = null;
    private boolean syncState = false;
    ProgressDialog progressDialog;
    private TextView tvPOSDate, tvLeadDate, tvPriceListDate, tvOthersDate, tvSourceStateDate, tvStatusSyncDate, tvContSyncDate, tvProdSyncDate, tvReportsSyncDate, tvAccEmailId, tvChangePass, tvDeviceId;
    private LocalStorage localStorage = null;
    private CardView cvUserViewOption;
    private ImageButton ibReportsSync = null;
    private DBHelper dbHelper = null;
    private User user = null;
    private MaterialButton btnSyncAll, btnLeadsSync,btnPOSSync, btnReportSync;
    private List<String> mRoleList = null;
    private TextInputLayout tfRole;
    private MaterialAutoCompleteTextView acRole;
    private SwitchMaterial autoLogoutSwitch;
    private NotificationHelper mNotificationHelper;
    private String userName;
    List<Channel> channelList = null;
    private int statusCount = 0;
    private String channelID = "";
    private String channelName = "";
    int count = 0;
    int percent = 0;

    private void createEvents() {

        //        CHANNEL LIST
        spChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Spinner positions index channelList directly, so the spinner adapter must list
                // channels in the same order as channelList.
                channelID = channelList.get(position).getChannelID();
                channelName = channelList.get(position).getChannelName();

                Channel channel = channelList.get(position);
                localStorage.setChannelDetails(channelID, channelName, channelList.get(position).getStateCode(), channelList.get(position).getGSTN(), channelList.get(position).getCIN(), channelList.get(position).getPANNum(), channel.getContAddDetails(), channel.getPostalCode(), channel.getPhoneTelNo());
                // The database helper is rebuilt for the newly chosen channel, so later queries on
                // this screen read that channel's data.
                dbHelper = new DBHelper(SettingsActivity.this, channelID, userName);

                toolbar.setSubtitle(channelName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }});

        acRole.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is stored. loadData later uses it as an index into mRoleList,
                // so the adapter must keep mRoleList's order.
                String selectedItem = (String) parent.getItemAtPosition(position);
                for (String item: mRoleList) {
                    if (item.equals(selectedItem)) {
                        localStorage.setMyView(position);
                        acRole.setText(selectedItem, false);
                        acRole.dismissDropDown();
                        break;
                    }
                }
            }
        });

//        PRODUCT MASTER SYNC
        ibProdSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncProductMaster(0);
            }});

//        CONTACT MASTER SYNC
        ibContSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncContactMaster(0);
            }
        });

        ibPriceListSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncPriceListMaster(0);
            }
        });

//        STATUS MASTER SYNC
        ibStatusSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //        If there is no other sync being executed
                if(!syncState) {
                    // The status sync reports success twice. The counter must start at zero so
                    // that only the second success closes the dialog.
                    statusCount = 0;
                    ibStatusSync.setVisibility(View.GONE);

                    //        Sync state is on
                    syncState = true;

                    //Reseting the sync buttons
                    setSyncDisable(3);

                    // Notification id 3 marks the status sync. Both callbacks cancel the same id,
                    // so the ids must stay in step.
                    mNotificationHelper.createNotification(3,new SettingsActivity(), "Sync", "Updating Status Master", true);

                    progressDialog.setTitle("Status Master");
                    progressDialog.setMessage("Syncing records please wait.");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);

//                    Set the upper bounds
                    progressDialog.setMax(100);

//                    Keep screen alive
                    progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    progressDialog.show();
                    // The dialog object is reused, so progress and percent are reset here to clear
                    // any value from an earlier run.
                    progressDialog.setProgress(0);
                    percent = 0;


                    syncStatusMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String message, String receivedResponse) {
                            statusCount++;
                            // Integer percent across the two expected successes: the first gives
                            // 100 * 1 / 2 = 50, the second 100 * 2 / 2 = 100.
                            percent = 100 * statusCount / 2;
                            // Only the progress update is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setProgress(percent);

                                }
                            });

                            // The finishing steps run only on exactly the second success. If only
                            // one success arrives, the dialog stays open.
                            if (statusCount == 2){
                                progressDialog.dismiss();
                                ibStatusSync.setVisibility(View.VISIBLE);

                                //        Sync state is off
                                syncState = false;

                                //Reseting the sync buttons
                                setSyncDisable(0);
                                mNotificationHelper.cancelNotification(3);

                                // The status date is stamped on success and also on failure (see
                                // onFailure).
                                localStorage.setStatusSyncStatus(getDateTime());

                                updateDailySyncStatus();
                                loadData();

                                Toast.makeText(SettingsActivity.this, "Status synced successfully!", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Exception exception) {
                            // Failure undoes the same state as success (dialog, button, flag,
                            // buttons, notification) but skips loadData, so shown dates are not
                            // refreshed.
                            progressDialog.dismiss();
                            ibStatusSync.setVisibility(View.VISIBLE);

                            //        Sync state is off
                            syncState = false;

                            //Reseting the sync buttons
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(3);

                            localStorage.setStatusSyncStatus(getDateTime());

                            updateDailySyncStatus();
                            Toast.makeText(SettingsActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                        }});
                }else{
                    Toast.makeText(SettingsActivity.this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
                }
            }
        });

//        STATES SYNC
        ibStateSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //        If there is no other sync being executed
                if(!syncState) {

                    // The button is hidden while the state sync runs and made visible again in
                    // both callbacks.
                    ibStateSync.setVisibility(View.GONE);

                    //        Sync state is on
                    syncState = true;

                    //Reseting the sync buttons
                    setSyncDisable(4);

                    // Notification id 5 marks the state sync and must match the cancel calls
                    // below.
                    mNotificationHelper.createNotification(5,new SettingsActivity(), "Sync", "Updating State Master", true);

                    syncStatesMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String message, String receivedResponse) {
                            ibStateSync.setVisibility(View.VISIBLE);

                            //        Sync state is off
                            syncState = false;

                            //Reseting the sync buttons
                            setSyncDisable(0);

                            localStorage.setStateSyncStatus(getDateTime());

                            mNotificationHelper.cancelNotification(5);
                            Toast.makeText(SettingsActivity.this, "States synced successfully!", Toast.LENGTH_LONG).show();
                            updateDailySyncStatus();
                            loadData();
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            ibStateSync.setVisibility(View.VISIBLE);

                            //        Sync state is off
                            syncState = false;

                            //Reseting the sync buttons
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(5);
                            Toast.makeText(SettingsActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();

                            // The state date is stamped even when the sync fails.
                            localStorage.setStateSyncStatus(getDateTime());

                            updateDailySyncStatus();
                        }});
                }else{
                    Toast.makeText(SettingsActivity.this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
                }
            }
        });

//        OTHERS SYNC
        ibOthersSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncOtherMaster(0);
            }
        });

        ibReportsSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { syncReportMaster(); }
        });

        btnReportSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { syncReportMaster(); }
        });

//        ACCOUNT
        tvAccEmailId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAccount();
            }
        });

//        SYNC ALL
        btnSyncAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { syncProductMaster(1); }
        });

//        LEADS  SYNC
        btnLeadsSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Leads sync needs both the contact and product masters to have a non-empty last sync
            // date. Otherwise only an informational dialog shows.
            if(localStorage.getSyncStatus().getLastContSyncDate().length() > 0 && localStorage.getSyncStatus().getLastProdSyncDate().length() > 0)
                syncAllLead();
            else
                AlertHelper.showDialogSingleBtn(SettingsActivity.this, "Sync Now", "Pls sync the previous master data for Lead Management !!", new OnDialogBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick(View view) {
                    }
                    // Both buttons only dismiss the dialog.
                    @Override
                    public void onPositiveBtnClick(View view) {
                    }
                });
            }
        });

        tvChangePass.setOnClickListener(view -> {
            Intent intent = new Intent(this, ChangePasswordDashBoard.class);
            startActivity(intent);
            // Settings is finished, so Back from the password screen does not return here.
            finish();
        });

        autoLogoutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                localStorage.setAutoLogout(isChecked);
                Toast.makeText(SettingsActivity.this, isChecked ? "You will be logged out from the app when you exits from app  "
                        : "Auto Logout option is off ", Toast.LENGTH_LONG).show();
            }
        });

        invalidateOptionsMenu();
        btnPOSSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncPosMasterData();
            }
        });
    }

    private void loadSpinnerData(){

        // The role card shows only when at least one of these menu options exists for the current
        // database.
        count = Integer.parseInt(dbHelper.getSingleValue("SELECT COUNT(*) AS RowCount FROM MenuOptions WHERE MenuOptionIndex in (859,860,861,862,864,865)"));
        if(count>0) {
            cvUserViewOption.setVisibility(View.VISIBLE);
        } else {
            cvUserViewOption.setVisibility(View.GONE);
        }

        // Role order is fixed: 0 = User, 1 = User Role, 2 = All User. The stored view index
        // depends on this order.
        mRoleList = new ArrayList<>();
        mRoleList.add("User");
        mRoleList.add("User Role");

        // All User is offered when the restriction is empty or null, or when it equals "0". Any
        // other value leaves only two roles.
        if (!TextUtils.isEmpty(user.getRestrictAllUserView())) {
            if (user.getRestrictAllUserView().equals("0"))
                mRoleList.add("All User");
        } else {
            mRoleList.add("All User");
        }

        // mRoleList is rebuilt on each call, so loadData must run after this method.
        ArrayAdapter mRoleAdapter = new ArrayAdapter<>(this, R.layout.list_item_1, mRoleList);

        MaterialAutoCompleteTextView mTask = (MaterialAutoCompleteTextView) tfRole.getEditText();
        mTask.setAdapter(mRoleAdapter);
    }

    //    Used to load existing data
    private void loadData() {
        int myView = localStorage.getMyView();
        // -1 means no view is saved. The default is All User when it exists, else User. A saved
        // index must be below mRoleList's size, or get throws.
        if (myView == -1) {
            if (mRoleList.size() > 2) acRole.setText(mRoleList.get(2), false);
            else acRole.setText(mRoleList.get(0), false);

         }
        else acRole.setText(mRoleList.get(myView), false);

        acRole.dismissDropDown();

        //Retrieving sync status
        SyncStatus syncStatus = localStorage.getSyncStatus();

//        Product
        if(syncStatus.getLastProdSyncDate() != null && syncStatus.getLastProdSyncDate().length() > 0){
            tvProdSyncDate.setTextColor(Color.parseColor("#525252"));
            tvProdSyncDate.setText("Last synced on : " + syncStatus.getLastProdSyncDate());
        } else{
            tvProdSyncDate.setTextColor(Color.parseColor("#ea9797"));
            tvProdSyncDate.setText(R.string.tvSyncDate);
        }

//        Customer
        if(syncStatus.getLastContSyncDate() != null && syncStatus.getLastContSyncDate().length() > 0){
            tvContSyncDate.setTextColor(Color.parseColor("#525252"));
            tvContSyncDate.setText("Last synced on : " + syncStatus.getLastContSyncDate());
        } else{
            tvContSyncDate.setTextColor(Color.parseColor("#ea9797"));
            tvContSyncDate.setText(R.string.tvSyncDate);
        }

//        Status
        if(syncStatus.getLastStatusSyncDate() != null && syncStatus.getLastStatusSyncDate().length() > 0){
            tvStatusSyncDate.setTextColor(Color.parseColor("#525252"));
            tvStatusSyncDate.setText("Last synced on : " + syncStatus.getLastStatusSyncDate());
        } else{
            tvStatusSyncDate.setTextColor(Color.parseColor("#ea9797"));
            tvStatusSyncDate.setText(R.string.tvSyncDate);
        }

//        Reports Sync Status
        if(syncStatus.getLastReportsSyncDate() != null && syncStatus.getLastReportsSyncDate().length() > 0){
            tvReportsSyncDate.setTextColor(Color.parseColor("#525252"));
            tvReportsSyncDate.setText("Last synced on : " + syncStatus.getLastReportsSyncDate());
        } else{
            tvReportsSyncDate.setTextColor(Color.parseColor("#ea9797"));
            tvReportsSyncDate.setText(R.string.tvSyncDate);
        }

//        State
        if(syncStatus.getLastStateSyncDate() != null && syncStatus.getLastStateSyncDate().length() > 0){
            tvSourceStateDate.setTextColor(Color.parseColor("#525252"));
            tvSourceStateDate.setText("Last synced on : " + syncStatus.getLastStateSyncDate());
        } else{
            tvSourceStateDate.setTextColor(Color.parseColor("#ea9797"));
            tvSourceStateDate.setText(R.string.tvSyncDate);
        }

//        Others
        if(syncStatus.getLastOthersSyncDate() != null && syncStatus.getLastOthersSyncDate().length() > 0){
            tvOthersDate.setTextColor(Color.parseColor("#525252"));
            tvOthersDate.setText("Last synced on : " + syncStatus.getLastOthersSyncDate());
        } else{
            tvOthersDate.setTextColor(Color.parseColor("#ea9797"));
            tvOthersDate.setText(R.string.tvSyncDate);
        }

//        Price List
        if(syncStatus.getLastPriceListSyncDate() != null && syncStatus.getLastPriceListSyncDate().length() > 0){
            tvPriceListDate.setTextColor(Color.parseColor("#525252"));
            tvPriceListDate.setText("Last synced on : " + syncStatus.getLastPriceListSyncDate());
        } else{
            tvPriceListDate.setTextColor(Color.parseColor("#ea9797"));
            tvPriceListDate.setText(R.string.tvSyncDate);
        }

//        ALL LEADS
        if(syncStatus.getLastLeadSyncDate() != null && syncStatus.getLastLeadSyncDate().length() > 0){
            tvLeadDate.setTextColor(Color.parseColor("#525252"));
            tvLeadDate.setText("Last synced on : " + syncStatus.getLastLeadSyncDate());
        } else{
            tvLeadDate.setTextColor(Color.parseColor("#ea9797"));
            tvLeadDate.setText(R.string.tvSyncDate);
        }

//        POS
        if(syncStatus.getLastPOSSyncDate() != null && syncStatus.getLastPOSSyncDate().length() > 0){
            tvPOSDate.setTextColor(Color.parseColor("#525252"));
            tvPOSDate.setText("Last synced on : " + syncStatus.getLastPOSSyncDate());
        } else{
            tvPOSDate.setTextColor(Color.parseColor("#ea9797"));
            tvPOSDate.setText(R.string.tvSyncDate);
        }

        String email = localStorage.getCalenderEmail();
        // With no stored email, the label invites the user to pick an account.
        tvAccEmailId.setText((email.length() > 0) ? email : "Select account");

        tvDeviceId.setText(localStorage.getFcmToken());

        autoLogoutSwitch.setChecked(localStorage.getAutoLogout());
    }

    private void initAccount(){
        // On API 21 and below no chooser is shown. The first account whose name matches the email
        // pattern is stored, and the label is not updated here. Later APIs use the system chooser.
        if(Build.VERSION.SDK_INT<=21) {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    localStorage.setCalenderEmail(account.name);
                    break;
                }
            }
        }
        else{
            try{
                // The chooser is limited to these two account types and does not always show when
                // only one account exists (the false argument).
                Intent googlePicker = AccountManager.newChooseAccountIntent(null, null,
                        new String[]{"com.google", "com.google.android.legacyimap"}, false, null, null, null, null);

                // Request code 1 is handled in onActivityResult, which stores the picked account
                // name.
                startActivityForResult(googlePicker, 1);
            }
            catch (ActivityNotFoundException e){
                // Without a chooser activity, nothing is stored and the label is left unchanged.
                Log.e("SettingsActivity", "In exception!");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result for any request code, including request 0,
        // shows the no-account snackbar.
        if(resultCode == -1) {

            switch (requestCode){
                case 0:
                    // Request code 0 comes from an activity started elsewhere in this class. When
                    // it succeeds, the Bluetooth dialog opens.
                    OpenBluetoothDialog();
                    break;
                case 1:
                    // "authAccount" is the value of AccountManager.KEY_ACCOUNT_NAME, under which
                    // the chooser returns the account name.
                    String email = data.getStringExtra("authAccount");
                    localStorage.setCalenderEmail(email);
                    tvAccEmailId.setText(email);
                    break;
            }

        }
        else                    Snackbar.make(rootLayout, "You have not selected any account", Snackbar.LENGTH_LONG).show();
    }
}
