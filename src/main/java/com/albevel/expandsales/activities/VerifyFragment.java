/*
 * Runs a verification screen in one of two modes chosen by fragment arguments: confirming a login
 * code sent by SMS, or resetting a password. onCreate reads the arguments before initInstances,
 * which needs the user to build the database and API helpers. onCreateView then wires the six
 * single-digit code boxes, the buttons and the SMS Retriever receiver, whose callback fills the
 * boxes and, through the watcher on the last box, presses verify. In login mode a matching code
 * registers the device token, saves login state and fetches menus before opening the home screen.
 * In reset mode the new password is checked, a code is requested, and a matching code sends the
 * password change, after which storage is cleared and the login screen opens.
 */
package com.albevel.expandsales.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.GsonHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.api.LoginHelper;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.LoginWithOTPListener;
import com.albevel.expandsales.listener.MenuOptionListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OtpReceivedInterface;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.SetPassword;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.mpdetails.MPDetails;
import com.albevel.expandsales.model.notificationtokens.NotificationToken;
import com.albevel.expandsales.model.notificationtokens.NotificationTokensResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.receiver.SmsBroadcastReceiver;
import com.albevel.expandsales.services.FCMInstanceService;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OtpReceivedInterface so the SMS receiver can hand it codes, and OnKeyListener so one
 * handler serves backspace for all six code boxes.
 */
public class VerifyFragment extends Fragment implements OtpReceivedInterface, View.OnKeyListener {

    /**
     * User from the arguments; its login code is what entered codes are compared against, and
     * callPassChangeOtpApi replaces it with the user returned by the code request.
     */
    private User mUser = null;
    /**
     * Login details from the arguments; only its multi-login flag is read here, and it is replaced
     * alongside mUser after a code request.
     */
    private LoginDetails mLoginDetails = null;
    /**
     * Base API URL from local storage, passed to the login and API helpers and to the Retrofit
     * client in setNotification.
     */
    private String mApiUrl;
    private String mRespMsg;
    private LoginHelper mLoginHelper = null;
    private LocalStorage mLocalStorage = null;
    private ApiHelper mApiHelper = null;
    private DBHelper mDBHelper = null;
    private CoordinatorLayout rootLayout;
    private EditText etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6 , etnewPassword , etconfirmpassword , etoldpassword;
    private MaterialButton btnResendOtp, btnOtpVerify, btnResetPass;


    /**
     * Created once in initInstances, registered with the context only after SMS retrieval starts,
     * and unregistered after a successful login.
     */
    private SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * True when the arguments ask for the reset flow; it picks the starting layout and makes the
     * verify actions call validateReset instead of validateLogin.
     */
    private Boolean isForResetPass = false;
    private TextView tvTitle2;
    private ConstraintLayout layoutOTPValidate, layoutResetOldPass;
    /**
     * Within reset mode, true shows the old-password field and checks it against the user's stored
     * password instead of requesting a code.
     */
    private Boolean resetPassWithOldPass = false;

    private TextInputLayout txtfieldoldpassword;
    private SetPassword setPassword;

    public VerifyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUser = (User) getArguments().getSerializable("User");
            mLoginDetails = (LoginDetails) getArguments().getSerializable("LoginDetails");
            mRespMsg = getArguments().getString("RespMsg");
            isForResetPass = getArguments().getBoolean("isForResetPass");
            resetPassWithOldPass = getArguments().getBoolean("resetPassWithOldPass");

            // The toast is only for the login flow; in reset mode the message is shown after a
            // code is requested. The message is expected to hold at least 24 characters: the first
            // 24 are the text and the rest is the contact the code went to.
            if ((getArguments().getString("RespMsg") != null) && (!isForResetPass)) {
                String msg = mRespMsg.substring(0, 24);
                String emailOrPhone = mRespMsg.substring(24);

                if (emailOrPhone.contains("@") || emailOrPhone.contains(".")) {
                    emailOrPhone = emailOrPhone.substring(0, 2) + emailOrPhone.substring(2, emailOrPhone.indexOf("@"))
                            .replace(emailOrPhone.substring(2, emailOrPhone.indexOf("@")), "****")
                            + "@" + emailOrPhone.substring(emailOrPhone.indexOf("@") + 1, emailOrPhone.lastIndexOf(".")).replace(emailOrPhone.substring(emailOrPhone.indexOf("@") + 2, emailOrPhone.lastIndexOf(".")), "*****")
                            + emailOrPhone.substring(emailOrPhone.lastIndexOf("."));
                } else {
                    // Any other contact has every occurrence of its first five characters replaced
                    // by six stars, so 9876543210 is shown as ******43210.
                    emailOrPhone = emailOrPhone.replace(emailOrPhone.substring(0, 5), "******");
                }
                Toast.makeText(getActivity(), msg + " " + emailOrPhone, Toast.LENGTH_LONG).show();
            }

        }
        // Runs after the arguments are read because it needs mUser for the database and API
        // helpers.
        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_verify, container, false);
        initViews(v);
        createEvents();
        // Starts SMS retrieval only after the views exist, since an arriving code is written
        // straight into the boxes.
        startSMSListener();
        return v;
    }

    @Override
    public void onOtpReceived(String otp) {
        // Writes one digit per box; each setText fires that box's GenericTextWatcher, so focus
        // walks forward and filling the sixth box presses verify. A code shorter than six
        // characters throws at the missing index, leaving the earlier boxes filled and only
        // logging the error.
        try {
            etOtp1.setText("" + otp.charAt(0));
            etOtp2.setText("" + otp.charAt(1));
            etOtp3.setText("" + otp.charAt(2));
            etOtp4.setText("" + otp.charAt(3));
            etOtp5.setText("" + otp.charAt(4));
            etOtp6.setText("" + otp.charAt(5));
        } catch (Exception e) {
            Log.e("TAG", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Timeout callback from OtpReceivedInterface; only a toast is shown and the boxes are left as
     * they are.
     */
    @Override
    public void onOtpTimeout() {
        AlertHelper.showErrorToast(getActivity(), "Time out, please resend");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears this fragment as the receiver's listener once the screen stops.
        if (mSmsBroadcastReceiver != null)
            mSmsBroadcastReceiver.setOnOtpListeners(null);
    }

    /**
     * Builds the helpers in dependency order: LocalStorage supplies the API and login URLs and the
     * channel, the channel id and user name scope DBHelper, and ApiHelper takes that DBHelper with
     * the user and URL.
     */
    private void initInstances() {
        mLocalStorage = new LocalStorage(getContext());
        mApiUrl = mLocalStorage.getApiBaseUrl();
        mLoginHelper = new LoginHelper(getContext(), mApiUrl, mLocalStorage.getLoginBaseUrl());
        Channel mChannel = mLocalStorage.getChannel();
        mDBHelper = new DBHelper(getActivity(), mChannel.getChannelID(), mUser.getUserName());
        mApiHelper = new ApiHelper(getActivity(), mDBHelper, mUser, mApiUrl);
        // The receiver gets this fragment as its listener here, before it is registered in
        // startSMSListener.
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(this);
    }

    private void initViews(View v) {
        rootLayout = (CoordinatorLayout) v.findViewById(R.id.verify_root_layout);
        etOtp1 = (EditText) v.findViewById(R.id.et_otp1);
        etOtp2 = (EditText) v.findViewById(R.id.et_otp2);
        etOtp3 = (EditText) v.findViewById(R.id.et_otp3);
        etOtp4 = (EditText) v.findViewById(R.id.et_otp4);
        etOtp5 = (EditText) v.findViewById(R.id.et_otp5);
        etOtp6 = (EditText) v.findViewById(R.id.et_otp6);
        btnResendOtp = (MaterialButton) v.findViewById(R.id.btn_resend_otp);
        btnOtpVerify = (MaterialButton) v.findViewById(R.id.btn_otp_verify);
        tvTitle2 = v.findViewById(R.id.txt_title_2);
        layoutOTPValidate = v.findViewById(R.id.layout_OTP_Validate);
        layoutResetOldPass = v.findViewById(R.id.layout_ResetOldPass);
        btnResetPass = v.findViewById(R.id.btn_ResetPass);
        etnewPassword = v.findViewById(R.id.et_newPassword);
        etconfirmpassword = v.findViewById(R.id.et_confirm_password);
        etoldpassword = v.findViewById(R.id.et_oldPassword);

        txtfieldoldpassword = v.findViewById(R.id.text_field_old_password);



        // Focus starts on the first code box even when the reset layout is shown.
        etOtp1.requestFocus();
        // Three modes: login shows only the code layout, reset with old password shows the reset
        // layout with the old-password field, and reset without it hides that field.
        if (isForResetPass) {
            if (resetPassWithOldPass) {
                layoutOTPValidate.setVisibility(View.GONE);
                layoutResetOldPass.setVisibility(View.VISIBLE);
                txtfieldoldpassword.setVisibility(View.VISIBLE);

            } else {
                layoutOTPValidate.setVisibility(View.GONE);
                layoutResetOldPass.setVisibility(View.VISIBLE);
                txtfieldoldpassword.setVisibility(View.GONE);
            }

        } else {
            layoutOTPValidate.setVisibility(View.VISIBLE);
            layoutResetOldPass.setVisibility(View.GONE);
        }


    }

    private void createEvents() {
        // Each box gets its own watcher holding that box, so one class can decide by view id where
        // focus goes next.
        etOtp1.addTextChangedListener(new GenericTextWatcher(etOtp1));
        etOtp2.addTextChangedListener(new GenericTextWatcher(etOtp2));
        etOtp3.addTextChangedListener(new GenericTextWatcher(etOtp3));
        etOtp4.addTextChangedListener(new GenericTextWatcher(etOtp4));
        etOtp5.addTextChangedListener(new GenericTextWatcher(etOtp5));
        etOtp6.addTextChangedListener(new GenericTextWatcher(etOtp6));

        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnOtpVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Box texts are joined in order; this button accepts six or more characters, while
                // the keyboard Done path below requires exactly six.
                String otp = Library.getText(etOtp1) + Library.getText(etOtp2) + Library.getText(etOtp3) + Library.getText(etOtp4) + Library.getText(etOtp5) + Library.getText(etOtp6);
                if (otp.length() >= 6) {
                    if (!isForResetPass)
                        validateLogin(otp);
                    else validateReset(otp);

                } else {
                    AlertHelper.showErrorToast(getActivity(), "OTP is required...");
                }
            }
        });

        etOtp6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the Done action is handled; other actions return false so the keyboard's
                // default behaviour runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    UiHelper.hideKeyboard(getActivity());
                    String otp = Library.getText(etOtp1) + Library.getText(etOtp2) + Library.getText(etOtp3) + Library.getText(etOtp4) + Library.getText(etOtp5) + Library.getText(etOtp6);
                    try {
                        // Each check throws so one catch shows the reason in a snackbar;
                        // connectivity is checked before length.
                        if (!NetworkHelper.isConnectedToInternet(getContext()))
                            throw new Exception(getString(R.string.no_internet));

                        if (otp.length() != 6)
                            throw new Exception("Enter valid OTP...");

                        if (!isForResetPass)
                            validateLogin(otp);
                        else validateReset(otp);

                    } catch (Exception e) {
                        Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // One handler on all six boxes moves focus back on backspace in an already empty box,
        // which the text watcher cannot see because the text does not change.
        etOtp1.setOnKeyListener(this);
        etOtp2.setOnKeyListener(this);
        etOtp3.setOnKeyListener(this);
        etOtp4.setOnKeyListener(this);
        etOtp5.setOnKeyListener(this);
        etOtp6.setOnKeyListener(this);


        // Checks run in order and stop at the first failure: new password blank, confirm blank,
        // pattern, then equality; only a matching pair reaches the mode-specific step.
        btnResetPass.setOnClickListener(view -> {

            if (TextUtils.isEmpty(etnewPassword.getText())) {
                etnewPassword.setError("This field cannot be left blank");
            } else if (TextUtils.isEmpty(etconfirmpassword.getText())) {
                etconfirmpassword.setError("This field cannot be left blank");
            } else if (TextUtils.isEmpty(etnewPassword.getText()) || TextUtils.isEmpty(etconfirmpassword.getText())) {

            } else if (!isValidPassWord(etnewPassword.getText().toString())) {
                etnewPassword.setError("Password must be Alphanumeric.\nIt should contain at least one upper case alphabet.\nIt should contain at least one lower case alphabet." );

            } else if (etnewPassword.getText().toString().equals(etconfirmpassword.getText().toString())) {


                // Without old-password mode a matching pair requests an SMS code; the new password
                // stays in its field until validateReset reads it after the code is checked.
                if (!resetPassWithOldPass) {
                    callPassChangeOtpApi();
                } else {
                    // In old-password mode the entry is compared with the password held in mUser;
                    // a match only shows a toast here.
                    if(TextUtils.isEmpty(etoldpassword.getText()) || !etoldpassword.getText().toString().equals(mUser.getPassword())){
                        etoldpassword.setError("Please Check the entered password");
                    }else {
                        Toast.makeText(getContext(), "Change password using old password", Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                etnewPassword.setError("This fields don't match");
                etconfirmpassword.setError("This fields don't match ");
            }
        });

    }

    private void startSMSListener() {
        // Starting the retriever is asynchronous; the receiver is registered only once it
        // succeeds, so nothing listens for the broadcast if the start fails.
        Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                //requested client is created and waiting for a SMS message
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                // On API level 26 and above the overload with an export flag is used; older levels
                // use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getContext().registerReceiver(mSmsBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    getContext().registerReceiver(mSmsBroadcastReceiver, intentFilter);
                }
            }
        });


        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed start only shows a toast; the code can still be typed by hand.
                AlertHelper.showErrorToast(getActivity(), e.getMessage());
                //failed to start requested client
            }
        });
    }

    private void startTimer() {
        // Counts down 30 seconds in one-second ticks; integer division turns 29400 ms left into
        // "Resend in 29", and the button is enabled again when the count ends.
        CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnResendOtp.setText("Resend in " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                btnResendOtp.setText("Resend");
                btnResendOtp.setEnabled(true);
            }
        }.start();

    }

    private void validateLogin(final String otp) {

        try {
            // The entered code is compared only with the one held in mUser from the login
            // response; a match goes straight on to setNotification.
            if (mUser.getLoginOTP() != null && mUser.getLoginOTP().equals(otp)) {
                // Multi-login is sent as "1" only when the login details hold exactly "1"; null or
                // any other value sends "0".
                String multiLogin="0";
                if (mLoginDetails.getMultiLogin() != null && mLoginDetails.getMultiLogin().equals("1")) {
                    multiLogin = "1";
                }
                setNotification(multiLogin, new RetrofitListener() {
                    @Override
                    public void onSuccess(String responseCode, String responseMessage) {

                        // Only response code "200" saves registration, the user and login status;
                        // the receiver is unregistered before the menu fetch so no further codes
                        // are delivered.
                        if (responseCode.equals("200")) {
                            mLocalStorage.setRegistered(true);
                            mLocalStorage.setUserDetails(mUser);
                            mLocalStorage.setLoginStatus(true);
                            AlertHelper.showSuccessfulToast(getActivity(), "Logged in successfully.");
                            getActivity().unregisterReceiver(mSmsBroadcastReceiver);
                            getMenuOptions();
                        } else {
                            AlertHelper.showErrorToast(getActivity(), responseMessage);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        AlertHelper.showErrorToast(getActivity(), e.getMessage());
                    }
                });
            } else {
                // A mismatch is thrown so the same catch shows it as an error toast, like any
                // other exception here.
                throw new Exception("OTP is not valid!!");
            }

        } catch (Exception e) {
            AlertHelper.showErrorToast(getActivity(), e.getMessage());
        }
    }


    /**
     * Registers the device for notifications at login: the stored push token and IMEI, build
     * number "1" and the application id go into a NotificationToken, serialized to JSON by
     * GsonHelper and sent with the user's name, password and MpId.
     */
    private void setNotification(String multiLogin, final RetrofitListener retrofitListener) {
        String deviceToken = FCMInstanceService.getStoredToken(getContext());
        String imei = new LocalStorage(getContext()).getImei();

        String buildNo = "1";
        String appName = "com.albevel.expandsales";
        NotificationToken notificationToken = new NotificationToken(imei, deviceToken, buildNo, appName);
        String notificationObjectJSON = GsonHelper.getNotificationObjectJSON(notificationToken);

        // The dialog cannot be cancelled and is dismissed on both callback paths.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Updating device information...");

        // A Retrofit client for mApiUrl is built on each call; enqueue runs the request in the
        // background and hands the result to the callbacks below.
        GetDataService dataService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<NotificationTokensResponse> call = dataService.setNotificationOnLogin(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(),multiLogin,"1", notificationObjectJSON);
        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        call.enqueue(new Callback<NotificationTokensResponse>() {

            @Override
            public void onResponse(Call<NotificationTokensResponse> call, @NonNull Response<NotificationTokensResponse> response) {
                NotificationTokensResponse notificationResponse = response.body();
                try {
                    // Only the first RESPONSE entry is read; a missing body or empty list is
                    // passed on as a failure.
                    if (notificationResponse != null && notificationResponse.getResponses() != null && notificationResponse.getResponses().size() > 0) {
                        RESPONSE res = notificationResponse.getResponses().get(0);
                        String responseCode = res.getResponseCode();
                        String responseMessage = res.getResponseMessage();
                        retrofitListener.onSuccess(responseCode, responseMessage);
                    } else {
                        retrofitListener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception ex) {
                    // This catch also covers exceptions thrown inside the listener's onSuccess,
                    // which are then reported through its onFailure before the dialog is
                    // dismissed.
                    retrofitListener.onFailure(ex);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NotificationTokensResponse> call, Throwable t) {
                // A network failure dismisses the dialog first and wraps the Throwable so the
                // listener always receives an Exception.
                progressDialog.dismiss();
                retrofitListener.onFailure(new Exception(t));
            }
        });

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // if the keyCode is backspace or del
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // an empty box moves focus back to the previous one
            int currentID = v.getId();
            if (currentID == R.id.et_otp2 && etOtp2.length() == 0)
                etOtp1.requestFocus();
            if (currentID == R.id.et_otp3 && etOtp3.length() == 0)
                etOtp2.requestFocus();
            if (currentID == R.id.et_otp4 && etOtp4.length() == 0)
                etOtp3.requestFocus();
            if (currentID == R.id.et_otp5 && etOtp5.length() == 0)
                etOtp4.requestFocus();
            if (currentID == R.id.et_otp6 && etOtp6.length() == 0)
                etOtp5.requestFocus();
        }

        // false lets the EditText handle the key as well
        return false;
    }

    /**
     * Reached after a successful login; with a connection the menu options are fetched through
     * ApiHelper, and success opens the home screen and finishes the current activity so back does
     * not return here.
     */
    private void getMenuOptions() {

        if (NetworkHelper.isConnectedToInternet(getActivity())) {

            mApiHelper.getMenuOptions(new MenuOptionListener() {
                @Override
                public void onSuccess(String msg) {
                    startActivity(new Intent(getContext(), UserHomeActivity.class));
                    getActivity().finish();
                }

                @Override
                public void onUnAuthorized(String msg) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String msg) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Internet is not available", Toast.LENGTH_SHORT).show();
        }

    }

    private void validateReset(final String otp) {

        try {
            // The entered code must match the one copied into mUser by callPassChangeOtpApi; the
            // new password is then read from its field. A mismatch or any exception ends without a
            // message.
            if (mUser.getLoginOTP() != null && mUser.getLoginOTP().equals(otp)) {
                callChangePasswordApi(etnewPassword.getText().toString());
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * The regex needs a digit, a lower-case and an upper-case letter, no whitespace, and 6 to 15
     * characters: "Abc123" passes, "abc123" fails for lack of an upper-case letter and "Abc 123"
     * fails on the space. The pattern is compiled on each call.
     */
    private boolean isValidPassWord(String password) {
        final String PASSWORD_PATTERN =
                "^(?=.*[0-9])"            // at least 1 digit
                        + "(?=.*[a-z])"     // at least 1 lower case letter
                        + "(?=.*[A-Z])"   // at least 1 upper case letter
                        + "(?=\\S+$)"     // no white spaces
                        + ".{6,15}$";      // minimum six characters, maximum 15 characters

        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public void callPassChangeOtpApi() {

        // The hash code is read from local storage and sent along with the code request.
        String hashCode = mLocalStorage.getHashCode();

        // Without a connection only the no-internet alert is shown and no code is requested.
        if (NetworkHelper.isConnectedToInternet(getContext())) {

            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Validating ERP user account...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Requests a new SMS code with the stored user's phone number and user id, plus the
            // IMEI and MPID from storage.
            mLoginHelper.getSmsOTP(mLocalStorage.getUserDetails().getPhoneTelNo(),
                    mLocalStorage.getImei(),
                    hashCode,
                    mLocalStorage.getMPID(),
                    mLocalStorage.getUserDetails().getUserID(), "1", new LoginWithOTPListener() {
                        @Override
                        public void onSuccess(List<User> users, List<LoginDetails> loginDetails, String msg, String message) {

                        }

                        @Override
                        public void onSuccess(List<MPDetails> mpDetails) {

                        }

                        // This three-argument callback does the work: it swaps in the returned
                        // user and login details and copies the new code onto mUser, so
                        // validateReset can compare against it.
                        @Override
                        public void onSuccess(List<User> users, List<LoginDetails> loginDetails, String msg) {
                            progressDialog.dismiss();

                            // Only the first returned user and login details are used.
                            mUser = users.get(0);
                            mLoginDetails = loginDetails.get(0);

                            mRespMsg = msg;
                            mUser.setLoginOTP(mLoginDetails.getLoginOTP());
                            // Same 24-character split and masking as in onCreate.
                            String msg1 = mRespMsg.substring(0, 24);

                            String emailOrPhone = mRespMsg.substring(24);

                            if (emailOrPhone.contains("@") || emailOrPhone.contains(".")) {
                                emailOrPhone = emailOrPhone.substring(0, 2) + emailOrPhone.substring(2, emailOrPhone.indexOf("@")).
                                        replace(emailOrPhone.substring(2, emailOrPhone.indexOf("@")), "****") +
                                        "@" + emailOrPhone.substring(emailOrPhone.indexOf("@") + 1, emailOrPhone.lastIndexOf(".")).
                                        replace(emailOrPhone.substring(emailOrPhone.indexOf("@") + 2, emailOrPhone.lastIndexOf(".")),
                                                "*****") +
                                        emailOrPhone.substring(emailOrPhone.lastIndexOf("."));
                            } else {
                                emailOrPhone = emailOrPhone.replace(emailOrPhone.substring(0, 5), "******") +
                                        emailOrPhone.substring(5);
                            }

                            // Switches to the code layout while isForResetPass stays true, so
                            // verifying sends the code to validateReset.
                            layoutOTPValidate.setVisibility(View.VISIBLE);
                            layoutResetOldPass.setVisibility(View.GONE);



                            Toast.makeText(getActivity(), msg1 + " " + emailOrPhone, Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onFailure(String message) {
                            progressDialog.dismiss();
                            AlertHelper.showErrorToast(getActivity(), message);
                        }
                    });


        } else {
            AlertHelper.showNoInternet(getActivity());
        }
    }

    /**
     * Sends the new password through ApiHelper once the code has matched; success shows a
     * single-button dialog with the server's message.
     */
    private void callChangePasswordApi(String newPassword) {

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Resetting Password..!!");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mApiHelper.callChangePasswordApi(newPassword, new RetrofitListener() {
            @Override
            public void onSuccess(String responseCode, String responseMessage) {
                progressDialog.dismiss();
                AlertHelper.showDialogSingleBtn(getActivity(), "Information", responseMessage + "\nPlease Login again ", new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {

                        // Confirming clears all local storage, ending the session, before the
                        // login activity is started.
                        mLocalStorage.clear();
                        Toast.makeText(getContext(), "Logged-out successfully.", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {

                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Moves focus across the six boxes as digits change: one character moves forward and any other
     * length moves back, except that the first box only moves forward. One character in the sixth
     * box presses verify, so typed and SMS-filled codes are both submitted automatically.
     */
    class GenericTextWatcher implements TextWatcher {

        private View view;

        public GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int id = view.getId();

            if (id == R.id.et_otp1 && text.length() == 1)
                etOtp2.requestFocus();
            if (id == R.id.et_otp2) {
                if (text.length() == 1)
                    etOtp3.requestFocus();
                else
                    etOtp1.requestFocus();
            }
            if (id == R.id.et_otp3) {
                if (text.length() == 1)
                    etOtp4.requestFocus();
                else
                    etOtp2.requestFocus();
            }
            if (id == R.id.et_otp4) {
                if (text.length() == 1)
                    etOtp5.requestFocus();
                else
                    etOtp3.requestFocus();
            }
            if (id == R.id.et_otp5) {
                if (text.length() == 1)
                    etOtp6.requestFocus();
                else
                    etOtp4.requestFocus();
            }
            if (id == R.id.et_otp6) {
                if (text.length() == 1)
                    btnOtpVerify.performClick();
                else
                    etOtp5.requestFocus();
            }
        }
    }
}
