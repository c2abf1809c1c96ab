/*
 * Acts as the app's launch screen. It records the app signature hash, makes sure an API base URL
 * is stored, asks for the runtime permissions that apply to the device's Android level, and then
 * routes the user. The routing decision reads the login, auto-logout and paid-user flags from
 * LocalStorage, and the same branch is repeated in three places: onCreate (below API 23),
 * checkPermissions (nothing left to request) and onRequestPermissionsResult (after the system
 * dialog). Paid users go through a chain of three async ApiHelper calls, each started from the
 * previous one's success callback, before nav opens the home screen. Free users go straight home,
 * logged-out users go to the login screen, and a missing connection ends in a dialog that closes
 * the activity.
 */
package com.albevel.expandsales.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.AppSignatureHelper;
import com.albevel.expandsales.helper.GsonHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.MenuOptionListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.notificationtokens.NotificationToken;
import com.albevel.expandsales.services.FCMInstanceService;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions in checkPermissions; onRequestPermissionsResult
     * only acts on results that carry this value.
     */
    public static final int MULTIPLE_PERMISSIONS = 11;
    private static final String TAG = "SplashActivity";
    /**
     * Full candidate list. checkPermissions drops entries that do not apply to the running Android
     * level and entries already granted, so the same array serves every device.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_IMAGES,
    };
    private TextView tvVerName;
    /**
     * Store for the login flags, base URL, user, channel and signature hash. It is created first
     * in onCreate because the database and API helpers are built from its values.
     */
    private LocalStorage localStorage = null;
    private DBHelper mDBHelper = null;
    private User mUser = null;
    /**
     * Base URL as read at the start of onCreate and handed to the ApiHelper constructor.
     */
    private String mWebApi;

    /**
     * Single API client for the multiple-login check, the notification token upload and the menu
     * fetch, built from mDBHelper, mUser and mWebApi.
     */
    private ApiHelper mApiHelper = null;


    /**
     * Supplies the signature list whose first entry onCreate saves as the hash code.
     */
    private AppSignatureHelper appSignatureHelper = null;


    /**
     * Builds the helpers and stores the signature hash. It then either asks for permissions (API
     * 23 and up) or routes directly on older levels, which have no runtime permissions. Anything
     * thrown inside the try, including the missing-signature case, is shown as a long toast and
     * stops the rest of the flow, leaving the splash on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        localStorage = new LocalStorage(SplashActivity.this);
        mWebApi = localStorage.getApiBaseUrl();
        mUser = localStorage.getUserDetails();
        Channel channel = localStorage.getChannel();
        tvVerName = findViewById(R.id.tv_ver_name);
        // The database helper is keyed by the stored channel ID and user name. These lines sit
        // before the try block, so an exception here is not turned into a toast.
        mDBHelper = new DBHelper(this, channel.getChannelID(), mUser.getUserName());
        appSignatureHelper = new AppSignatureHelper(this);
        mApiHelper = new ApiHelper(this, mDBHelper, mUser, mWebApi);

        tvVerName.setText("4.8.3");
        try {
            // Only the first signature is kept. A null or empty result becomes an exception, so
            // the catch below reports it and no configuration, permission request or routing
            // happens.
            ArrayList<String> appSignature = appSignatureHelper.getAppSignatures();
            if (appSignature != null && appSignature.size() > 0) {
                Log.i(TAG, appSignature.get(0));
                localStorage.setHashCode(appSignature.get(0));
            } else {
                throw new Exception("Unable to generate HASH KEY for OTP Api!!");
            }
            // Runs after the hash is stored and before any permission request or network call, so
            // a missing base URL is filled in first.
            setConfiguration();
            // Below API 23 the routing runs immediately. From API 23 on, checkPermissions either
            // routes itself or leaves routing to onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissions();
            } else {
                // Connectivity is checked before any stored flag is read; with no connection the
                // flags are never consulted.
                if (NetworkHelper.isConnectedToInternet(SplashActivity.this)) {
                    // Both conditions must hold; a logged-in user with auto-logout set is sent to
                    // the login screen like a logged-out one.
                    if (localStorage.getLoginStatus() && !localStorage.getAutoLogout()) { // true if logged in

                        if (localStorage.getPaidUser()) {  // paid user
                            // The stored IMEI is captured by the callbacks below and sent both in
                            // the login check and inside the notification token.
                            String imei = localStorage.getImei();

                            // Step one of three. The token upload only starts from this success
                            // callback, so a failed or unauthorized check never uploads a token.
                            mApiHelper.getUserMultipleLoginCheck(imei, new ApiResponseListener() {
                                @Override
                                public void onSuccess(String responseString) {
                                    // The token obtained through FCMInstanceService is wrapped
                                    // with the IMEI, the flag "1" and the package name, then
                                    // serialized to JSON for setNotification.
                                    String strToken = FCMInstanceService.getStoredToken(SplashActivity.this);
                                    NotificationToken token = new NotificationToken(imei, strToken, "1",
                                            "com.albevel.expandsales");
                                    String strJson = GsonHelper.getNotificationObjectJSON(token);

                                    mApiHelper.setNotification(strJson, new ApiResponseListener() {
                                        @Override
                                        public void onSuccess(String resJson) {
                                            // Step three. getMenuOptions opens the home screen
                                            // only if the menu request also succeeds.
                                            getMenuOptions();

                                        }

                                        @Override
                                        public void onUnAuthorized(String response) {
                                            // An unauthorized response at the token step goes to
                                            // the logout dialog with the server text; nothing is
                                            // retried.
                                            ModalDialog.showLogoutDialog(SplashActivity.this,
                                                    "checkPermissions",
                                                    response);
                                        }

                                        @Override
                                        public void onFailure(String response) {
                                            // A failure shows an exit dialog carrying the response
                                            // text. Its positive button finishes the splash and
                                            // its negative button does nothing.
                                            ModalDialog.showExitDialog(SplashActivity.this,
                                                    "Expand Sales",
                                                    response,
                                                    new OnDialogBtnClickListener() {
                                                        @Override
                                                        public void onPositiveBtnClick(View view) {
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onNegativeBtnClick(View view) {
                                                        }
                                                    });
                                        }
                                    });
                                }

                                @Override
                                public void onUnAuthorized(String response) {
                                    // An unauthorized login check is handled like the token step:
                                    // the logout dialog is shown with the response.
                                    ModalDialog.showLogoutDialog(SplashActivity.this,
                                            "onCreate",
                                            response);
                                }

                                @Override
                                public void onFailure(String response) {
                                    ModalDialog.showExitDialog(SplashActivity.this,
                                            "Expand Sales",
                                            response,
                                            new OnDialogBtnClickListener() {
                                                @Override
                                                public void onPositiveBtnClick(View view) {
                                                    finish();
                                                }

                                                @Override
                                                public void onNegativeBtnClick(View view) {
                                                }
                                            });
                                }
                            });

                        } else {  // free user
                            // finish() is called here, so the splash does not stay beneath the home
                            // screen on the back stack.
                            startActivity(new Intent(SplashActivity.this, UserHomeActivity.class));
                            finish();
                        }
                    } else {
                        // No active session: open the login screen and finish so the splash is not
                        // left underneath it.
                        startActivity(new Intent(SplashActivity.this, UserLoginActivity.class));//open login page
                        finish();
                    }
                } else {
                    // With no connection, routing is not retried. The positive button finishes the
                    // activity and the negative button does nothing.
                    ModalDialog.showNoInternetDialog(SplashActivity.this, new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            finish();
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {
                        }
                    });
                }
            }
        } catch (Exception ex) {
            // The toast text is "OnCreate: " followed by the exception message, for example the
            // missing-hash message thrown above.
            Toast.makeText(SplashActivity.this.getApplicationContext(), "OnCreate: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Seeds the stored API addresses only when the stored base URL is empty, so an existing value
     * is never overwritten here.
     */
    private void setConfiguration() {
        if (localStorage.getApiBaseUrl().length() == 0) {
            localStorage.setApiBaseUrl("https://www.cloudhost.example:45453/",
                    "https://www.cloudhost.example:45453/",
                    "",
                    "https://www.cloudhost.example:45453/");
        }
    }

    /**
     * Collects each listed permission that is not yet granted and applies to this Android level.
     * If any remain, it asks for them with MULTIPLE_PERMISSIONS and returns false, leaving routing
     * to onRequestPermissionsResult; otherwise it routes at once and returns true. Example on API
     * 31: WRITE_EXTERNAL_STORAGE is skipped (31 > 30), POST_NOTIFICATIONS and READ_MEDIA_IMAGES
     * are skipped (31 < 33), and BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested if missing.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {

                // Storage write permission is only requested up to API 30 (R).
                if (p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        listPermissionsNeeded.add(p);
                    }
                } else if (p.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                    // Notification permission is requested only from API 33 (Tiramisu); below that
                    // it is skipped even when not granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        listPermissionsNeeded.add(p);
                    }
                } else if (p.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    // Image media access is likewise requested only from API 33.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        listPermissionsNeeded.add(p);
                    }
                } else if (p.equals(Manifest.permission.BLUETOOTH_SCAN)
                        || p.equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                    // Bluetooth scan and connect are requested only from API 31 (S).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        listPermissionsNeeded.add(p);
                    }
                } else {
                    // Camera, both location permissions, both calendar permissions, BLUETOOTH and
                    // BLUETOOTH_ADMIN are requested at every level when not granted.
                    listPermissionsNeeded.add(p);
                }
            }

        }
        // An empty list means every applicable permission is already held, so the routing below
        // runs within this call.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(SplashActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    MULTIPLE_PERMISSIONS);
            // Routing now waits for the system dialog result in onRequestPermissionsResult.
            return false;
        } else {
            // Same routing as in onCreate for older levels: connectivity first, then the session
            // flags, then paid versus free.
            if (NetworkHelper.isConnectedToInternet(SplashActivity.this)) {
                if (localStorage.getLoginStatus() && !localStorage.getAutoLogout()) { // true if logged in

                    if (localStorage.getPaidUser()) {  // paid user
                        // The IMEI is read once here and captured by both the login check and the
                        // token callback.
                        String imei = localStorage.getImei();
                        // The login check's success uploads the notification token, and that
                        // upload's success fetches menu options.
                        mApiHelper.getUserMultipleLoginCheck(imei, new ApiResponseListener() {
                            @Override
                            public void onSuccess(String responseString) {
                                String strToken = FCMInstanceService.getStoredToken(SplashActivity.this);
                                NotificationToken token = new NotificationToken(imei, strToken, "1",
                                        "com.albevel.expandsales");
                                String strJson = GsonHelper.getNotificationObjectJSON(token);

                                mApiHelper.setNotification(strJson, new ApiResponseListener() {
                                    @Override
                                    public void onSuccess(String responseString) {
                                        // Reached only after both the login check and the token
                                        // upload succeeded.
                                        getMenuOptions();

                                    }

                                    @Override
                                    public void onUnAuthorized(String response) {
                                        ModalDialog.showLogoutDialog(SplashActivity.this,
                                                "checkPermissions",
                                                response);
                                    }

                                    @Override
                                    public void onFailure(String response) {
                                        ModalDialog.showExitDialog(SplashActivity.this,
                                                "Expand Sales",
                                                response,
                                                new OnDialogBtnClickListener() {
                                                    @Override
                                                    public void onPositiveBtnClick(View view) {
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onNegativeBtnClick(View view) {
                                                    }
                                                });
                                    }
                                });
                            }

                            @Override
                            public void onUnAuthorized(String response) {
                                ModalDialog.showLogoutDialog(SplashActivity.this,
                                        "onCreate",
                                        response);
                            }

                            @Override
                            public void onFailure(String response) {
                                ModalDialog.showExitDialog(SplashActivity.this,
                                        "Expand Sales",
                                        response,
                                        new OnDialogBtnClickListener() {
                                            @Override
                                            public void onPositiveBtnClick(View view) {
                                                finish();
                                            }

                                            @Override
                                            public void onNegativeBtnClick(View view) {
                                            }
                                        });
                            }
                        });

                    } else {  // free user
                        // Free users skip the API chain and open the home screen directly.
                        startActivity(new Intent(SplashActivity.this, UserHomeActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, UserLoginActivity.class));//open login page
                    finish();
                }
            } else {
                ModalDialog.showNoInternetDialog(SplashActivity.this, new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        finish();
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {
                    }
                });
            }

            // Returned once routing has started, even though the paid-user path is still waiting
            // on async callbacks.
            return true;
        }
    }

    /**
     * Handles the permission dialog result, acting only on MULTIPLE_PERMISSIONS. Routing runs
     * whenever grantResults is non-empty, whatever each entry says, so a denied permission does
     * not stop it here. An empty array, which the platform gives when the request is interrupted,
     * leaves the splash in place with no routing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    // Connectivity is checked at result time, not reused from before the dialog.
                    if (NetworkHelper.isConnectedToInternet(SplashActivity.this)) {
                        if (localStorage.getLoginStatus() && !localStorage.getAutoLogout()) { // true if logged in

                            if (localStorage.getPaidUser()) {  // paid user
                                String imei = localStorage.getImei();
                                String strToken = FCMInstanceService.getStoredToken(SplashActivity.this);
                                NotificationToken token = new NotificationToken(imei, strToken, "1",
                                        "com.albevel.expandsales");

                                String strJson = GsonHelper.getNotificationObjectJSON(token);

                                // Same three-step chain as in checkPermissions, starting with the
                                // multiple-login check for the stored IMEI.
                                mApiHelper.getUserMultipleLoginCheck(imei, new ApiResponseListener() {
                                    @Override
                                    public void onSuccess(String responseString) {
                                        String strToken = FCMInstanceService.getStoredToken(SplashActivity.this);
                                        NotificationToken token = new NotificationToken(imei, strToken, "1",
                                                "com.albevel.expandsales");
                                        String strJson = GsonHelper.getNotificationObjectJSON(token);

                                        mApiHelper.setNotification(strJson, new ApiResponseListener() {
                                            @Override
                                            public void onSuccess(String responseString) {
                                                // Final hop: the menu fetch decides whether the home
                                                // screen opens.
                                                getMenuOptions();

                                            }

                                            @Override
                                            public void onUnAuthorized(String response) {
                                                ModalDialog.showLogoutDialog(SplashActivity.this,
                                                        "checkPermissions",
                                                        response);
                                            }

                                            @Override
                                            public void onFailure(String response) {
                                                ModalDialog.showExitDialog(SplashActivity.this,
                                                        "Expand Sales",
                                                        response,
                                                        new OnDialogBtnClickListener() {
                                                            @Override
                                                            public void onPositiveBtnClick(View view) {
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onNegativeBtnClick(View view) {
                                                            }
                                                        });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onUnAuthorized(String response) {
                                        ModalDialog.showLogoutDialog(SplashActivity.this,
                                                "onCreate",
                                                response);
                                    }

                                    @Override
                                    public void onFailure(String response) {
                                        ModalDialog.showExitDialog(SplashActivity.this,
                                                "Expand Sales",
                                                response,
                                                new OnDialogBtnClickListener() {
                                                    @Override
                                                    public void onPositiveBtnClick(View view) {
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onNegativeBtnClick(View view) {
                                                    }
                                                });
                                    }
                                });

                            } else {  // free user
                                // Free users go straight to the home screen and the splash is
                                // finished.
                                startActivity(new Intent(SplashActivity.this, UserHomeActivity.class));
                                finish();
                            }
                        } else {
                            // No active session leads to the login screen.
                            startActivity(new Intent(SplashActivity.this, UserLoginActivity.class));//open login page
                            finish();
                        }
                    } else {
                        // No connection after the dialog ends the same way as in onCreate: the
                        // positive button finishes the activity.
                        ModalDialog.showNoInternetDialog(SplashActivity.this, new OnDialogBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(View view) {
                                finish();
                            }

                            @Override
                            public void onNegativeBtnClick(View view) {
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Opens the login screen when isLogout is true and the home screen otherwise. Each intent uses
     * FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing instance of the
     * target in the task, and the splash is then finished. Here it is only called from
     * getMenuOptions, always with false.
     */
    private void nav(boolean isLogout) {
        if (isLogout) {
            Intent intent = new Intent(SplashActivity.this, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, UserHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Last step of the paid-user chain: fetches menu options and, on success, moves to the home
     * screen through nav(false). Unauthorized or failed responses and a missing connection only
     * show a short toast, so the splash stays visible and nothing else happens.
     */
    private void getMenuOptions() {
        if (NetworkHelper.isConnectedToInternet(this)) {
            mApiHelper.getMenuOptions(new MenuOptionListener() {
                @Override
                public void onSuccess(String responseJSON) {
                    // The response body is not read here; success alone triggers navigation.
                    nav(false);
                }

                @Override
                public void onUnAuthorized(String responseJSON) {
                    // The raw response text is shown as the toast.
                    Toast.makeText(getApplicationContext(), responseJSON, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String responseJSON) {
                    Toast.makeText(getApplicationContext(), responseJSON, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
