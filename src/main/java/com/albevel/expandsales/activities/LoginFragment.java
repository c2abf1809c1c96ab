/*
 * Runs the sign-in screen. A user can reach the ERP by a mobile or e-mail OTP, by username and
 * password, by a demo account, or by Google sign-in, and on success is stored in LocalStorage and
 * sent to UserHomeActivity. onCreate prepares the helpers, the Google clients and the
 * install-referrer connection and reads any deep-link login mode; onCreateView binds the views,
 * wires the handlers and picks which panel shows. The OTP path runs callOTPApi, which may first
 * ask the user to pick one MPDetails entry, rewrites the stored API base URL and then opens
 * VerifyFragment. The password and demo paths go through callLoginWithUserInfo and getMenuOptions,
 * while a Google account the ERP does not know is set up locally by freeUserLoginProcess.
 */
package com.albevel.expandsales.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.UiHelper.ValidationHelper;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.GsonHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.LoginHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.home.SignUpFormFragment;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.LoginAPIResponseListner;
import com.albevel.expandsales.listener.LoginWithOTPListener;
import com.albevel.expandsales.listener.MenuOptionListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.bottomsheet.OnUrlSaveClickListener;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.Device;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.ReportUserGroups;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.DocumentTypes;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.menuoptions.MenuOptions;
import com.albevel.expandsales.model.menuoptions.MenuOptionsResponse;
import com.albevel.expandsales.model.mpdetails.MPDetails;
import com.albevel.expandsales.model.notificationtokens.NotificationToken;
import com.albevel.expandsales.model.notificationtokens.NotificationTokensResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.services.FCMInstanceService;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The GoogleApiClient callbacks are empty hooks; the InstallReferrerStateListener callbacks are
 * where a referral login mode is read. The fields mpId, userId, getOtpFlag, mUser and
 * mLoginDetails are shared between the click handlers and the asynchronous callbacks, so a handler
 * must set them before it starts the network call that reads them.
 */
public class LoginFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, InstallReferrerStateListener {

    private static final String TAG = "LoginFragment";

    /**
     * These three helpers are created in initInstances and used without null checks everywhere
     * else, so initInstances has to run first, which onCreate ensures.
     */
    private LocalStorage mLocalStorage = null;
    private LoginHelper mLoginHelper = null;
    private NetworkHelper mNetworkHelper = null;

    /**
     * Built with enableAutoManage on the host activity in initInstances and released again in
     * onPause.
     */
    private GoogleApiClient mGoogleApiClient = null;

    /**
     * Shared dialog for the password flow: callLoginWithUserInfo shows it, and whichever callback
     * ends that flow dismisses it, including the getMenuOptions wrapper on success. callOTPApi and
     * setNotification create their own local dialogs instead.
     */
    private ProgressDialog progressDialog;
    private Device mDevice = null;
    /**
     * Filled from the first element of the reply lists in the OTP success callbacks or the
     * password login, then read without null checks by VerifyFragment's arguments, setNotification
     * and getMenuOptions.
     */
    private User mUser = null;
    private LoginDetails mLoginDetails = null;

    private MaterialButton btnValidateUser,
            btnPasswordLogin,
            btnGetOtp,
            btnDemoLogin,
            btnGoogleLogin,
            btnERPUserLogin;
    private MaterialTextView txtTitle,
            txtTitle2,
            txtLoginText,
            txtRegister,
            txtResetPass;
    private EditText etMobileMail,
            etUserName,
            etPassword;
    private ConstraintLayout layoutOtp,
            layoutPassword,
            layoutForgotPass,
            layoutRegister;

    private ImageView ivUrlSheet;
    private ConstraintLayout clLayoutLogin;
    private ConstraintLayout clLayoutLandingPage;
    private CardView cvLoginBox;
    private CardView cvERPLogo;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * The Google-branded sign-in button; createEvents replaces its label text.
     */
    SignInButton signInButton;

    private int RESOLVE_HINT = 2;
    private List<MPDetails> mpDetails = null;
    private Spinner spMpList;

    /**
     * Empty until the user picks an entry in the MP selection dialog; callOTPApi sends both with
     * every request, so a non-empty pair narrows the lookup to that entry. The validate button and
     * the dialog's Cancel reset both to empty.
     */
    private String mpId = "", userId = "";
    /**
     * Kept from the OTP reply only to be forwarded to VerifyFragment.
     */
    private String mRespMsg = "";
    /**
     * "1" while the OTP panel shows and "2" while the password panel shows; only the txtLoginText
     * handler flips it. It is separate from the local loginMode strings parsed from deep links and
     * referrers.
     */
    private String loginMode = "1";
    /**
     * Set to "0" by the validate button and "1" by Get OTP; the OTP success callbacks read it to
     * choose between swapping the buttons and opening VerifyFragment.
     */
    private String getOtpFlag = "0";
    private CoordinatorLayout clFragmentLogin;
    /**
     * Connected in initInstances; onInstallReferrerSetupFinished reads the referrer from it and
     * ends the connection on the OK path.
     */
    private InstallReferrerClient referrerClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede processDeepLinking, which writes to mLocalStorage and so needs the instance
        // created here.
        initInstances();
        // The deep-link login mode is stored before onCreateView runs, so processLoginModes
        // already sees it when it sets the hint and title.
        processDeepLinking();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);

        // Views are bound before processLoginModes and createEvents because both dereference the
        // fields initViews assigns.
        initViews(rootView);
        processLoginModes();
        createEvents();
        loadData();

        // Three start states: a demo user sees the landing page with the ERP logo hidden; a user
        // flagged by getuserpass sees only the password panel, with the OTP panel, Google button,
        // register area and mode toggle hidden; anyone else sees the login box in its default
        // layout.
        if(mLocalStorage.getDemoUser()){
            clLayoutLandingPage.setVisibility(View.VISIBLE);
            cvERPLogo.setVisibility(View.GONE);
            clLayoutLogin.setVisibility(View.GONE);
        }else if(mLocalStorage.getuserpass()){
            clLayoutLandingPage.setVisibility(View.GONE);
            cvERPLogo.setVisibility(View.VISIBLE);
            clLayoutLogin.setVisibility(View.VISIBLE);
            layoutOtp.setVisibility(View.GONE);
            layoutPassword.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);
            layoutRegister.setVisibility(View.GONE);
            txtLoginText.setVisibility(View.GONE);
        }else{
            clLayoutLandingPage.setVisibility(View.GONE);
            cvERPLogo.setVisibility(View.VISIBLE);
            clLayoutLogin.setVisibility(View.VISIBLE);
        }

        // The navigation bar colour follows the landing page: dark navy behind it, white behind
        // the login form. btnERPUserLogin repeats the white case when it leaves the landing page.
        if(clLayoutLandingPage.getVisibility()==View.VISIBLE){
            requireActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.color_dark_navy_blue));
        }else{
            requireActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.colorWhite));
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the automatic management registered on the activity in initInstances, then drops
        // the client's connection.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and request code 101 are handled, the code both Google
        // buttons launch with; a cancelled sign-in falls through without any message.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 101){
                try{
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    // The e-mail goes into etMobileMail before callOTPApi because that method
                    // reads the field, not the account, and requires at least 10 characters there.
                    // Passing true with the account lets an "not registered" reply lead to
                    // freeUserLoginProcess instead of the sign-up form.
                    etMobileMail.setText(account.getEmail());
                    callOTPApi(true, account);
                }catch(ApiException e){
                    Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
                }
                // Signing the Google client out after every handled result, whether sign-in
                // succeeded or not, clears the cached account so the next sign-in intent asks for
                // an account again.
                mGoogleSignInClient.signOut()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
            }
        }
    }

    /**
     * Sets up an offline free-user session for a Google account the ERP does not know. It stores a
     * locally built User, writes a fixed set of master data straight into the local database,
     * marks every sync status as done at the current time and opens UserHomeActivity, all without
     * a server call.
     */
    private void freeUserLoginProcess(GoogleSignInAccount account) {
        DBHelper mDBHelper = new DBHelper(getContext());
        // The user ID comes from Library.getGUID and so differs per login, while the MP ID set
        // below is a literal shared by every free user; the name and e-mail come from the Google
        // account.
        String guid = Library.getGUID("63");
        User user = new User(account.getDisplayName(), account.getEmail(), "",
                "", "", "", "0", account.getEmail(), "123456");
        user.setUserID(guid);
        user.setMpId("hLRGuUOn3M4A");
        // Stored before any master data is written; callOTPApi's failure handler later reads its
        // contact e-mail to tell a returning free user from a new one.
        mLocalStorage.setUserDetails(user);

        //BUILDING MASTER DATA
        //for Country
        Countries countries;
        ArrayList<Countries> al_countries = new ArrayList();
        //for States
        States states;
        ArrayList<States> al_states = new ArrayList();
        //for Source
        Source source;
        ArrayList<Source> al_source = new ArrayList();
        //for Stages
        Stages stages;
        ArrayList<Stages> al_stages = new ArrayList();
        //for interaction
        Interaction interaction;
        ArrayList<Interaction> al_interaction = new ArrayList();
        DocLeadStatus interactionStatus;
        ArrayList<DocLeadStatus> al_interactionStatus = new ArrayList();
        //for currency
        Currencies currencies;
        //for Designation
        Designation designation;
        //for Categories
        INTERACTIONCATEGORIES interactioncategories;
        //for documentTypes
        DocumentTypes docTypes;
        //for Menu
        ArrayList<MenuOptions> al_menu = new ArrayList();

        // Single fixed records for designation, currency, document type and interaction category,
        // built from literal IDs and written once per free login.
        designation = new Designation("6376496868648711381", "General");
        currencies = new Currencies("INR", "Rupees", "Rupees", "Paise",
                "Rs.", "1", "6326508273881250001");
        docTypes = new DocumentTypes();
        docTypes.setDocTypeId("6326508295267187501");
        docTypes.setDocTypeIndex("1");
        docTypes.setDocTypeName("Opportunity");
        docTypes.setItemAdjMode("4");
        docTypes.setProdItemsApplicable("NULL");
        docTypes.setShowQCResultColumn("0");
        interactioncategories = new INTERACTIONCATEGORIES("Follow Up",
                "6377768367534602021", "1");

        //for Country
        for(int i = 0; i < Constants.MasterData.countryName.length; i++){
            countries = new Countries();
            countries.setCountryName(Constants.MasterData.countryName[i]);
            countries.setCountryTwoCharCode(Constants.MasterData.countryCode[i]);
            countries.setCountryDefault(Constants.MasterData.countryDefault[i]);
            countries.setCountryID(Constants.MasterData.countryID[i]);

            al_countries.add(countries);
        }

        //for States
        for(int i = 0; i < Constants.MasterData.stateName.length; i++){
            states = new States();
            states.setStateName(Constants.MasterData.stateName[i]);
            states.setStateCode(Constants.MasterData.stateCode[i]);
            states.setStateID(Constants.MasterData.stateID[i]);
            states.setStateDefault(Constants.MasterData.stateDefault[i]);
            states.setCountryID(Constants.MasterData.stateCountryID[i]);
            states.setStateTIN(Constants.MasterData.stateTIN[i]);
            states.setStateIndex(Constants.MasterData.stateIndex[i]);

            // Because i always equals the list's current size here, add(i, states) appends and
            // gives the same result as a plain add.
            al_states.add(i, states);
        }

        //for Source
        for(int i = 0; i < Constants.MasterData.DocSourceName.length; i++){
            source = new Source();
            source.setDocSourceName(Constants.MasterData.DocSourceName[i]);
            source.setDocSourceDeleted(Constants.MasterData.DocSourceDeleted[i]);
            source.setDocSourceOrderNum(Constants.MasterData.DocSourceOrderNum[i]);
            source.setDocTypeID(Constants.MasterData.DocTypeID[i]);
            source.setDocSourceID(Constants.MasterData.DocSourceID[i]);

            al_source.add(i, source);
        }

        //for Stages
        for(int i = 0; i < Constants.MasterData.StageName.length; i++){
            stages = new Stages();
            stages.setStageName(Constants.MasterData.StageName[i]);
            stages.setStageID(Constants.MasterData.StageID[i]);
            stages.setStageDesc(Constants.MasterData.StageDesc[i]);
            stages.setStageOrderNum(Constants.MasterData.StageOrderNum[i]);
            stages.setStageDeleted(Constants.MasterData.StageDeleted[i]);
            stages.setOwnerUserID(Constants.MasterData.OwnerUserID[i]);
            stages.setDocTypeID(Constants.MasterData.stageDocTypeID[i]);
            stages.setStageIndexNum(Constants.MasterData.StageIndexNum[i]);

            al_stages.add(i, stages);
        }

        //for Interaction
        for(int i = 0; i < Constants.MasterData.InterStatusName.length; i++){
            interaction = new Interaction();
            interaction.setInterStatusName(Constants.MasterData.InterStatusName[i]);
            interaction.setInterStatusID(Constants.MasterData.InterStatusID[i]);
            interaction.setInterStatusIndex(Constants.MasterData.InterStatusIndex[i]);

            al_interaction.add(interaction);
        }

        //for Interaction Status
        for(int i = 0; i < Constants.MasterData.DocStatusName.length; i++){
            interactionStatus = new DocLeadStatus();
            interactionStatus.setDocStatusName(Constants.MasterData.DocStatusName[i]);
            interactionStatus.setDocStatusIndex(Constants.MasterData.DocStatusIndex[i]);
            interactionStatus.setDocStatusID(Constants.MasterData.DocStatusID[i]);

            al_interactionStatus.add(interactionStatus);
        }

        //for menuoption
        MenuOptions menuOptions1 = new MenuOptions("1", "1", "796", "Leads", "");
        MenuOptions menuOptions2 = new MenuOptions("1", "1", "868", "Accounts", "");
        MenuOptions menuOptions3 = new MenuOptions("1", "1", "869", "Product Catalogue", "");
        al_menu.add(menuOptions1);
        al_menu.add(menuOptions2);
        al_menu.add(menuOptions3);

        //INSERTING MASTER DATA
        for(MenuOptions menuOptions : al_menu){
            mDBHelper.insertMenuOptions(menuOptions);
        }
        for(Countries list_country : al_countries){
            mDBHelper.insertCountry(list_country);
        }
        for(States list_states : al_states){
            mDBHelper.insertStatesMaster(list_states);
        }
        for(Source source_list : al_source){
            mDBHelper.insertSourceMaster(source_list);
        }
        for(Stages stages_list : al_stages){
            mDBHelper.insertStagesMaster(stages_list);
        }
        for(Interaction interactions : al_interaction){
            mDBHelper.insertInteraction(interactions);
        }
        for(DocLeadStatus interactionstatus_list : al_interactionStatus){
            mDBHelper.insertLeadStatus(interactionstatus_list);
        }
        mDBHelper.insertCurrency(currencies);
        mDBHelper.insertDesignation(designation);
        mDBHelper.insertCategory(interactioncategories);
        mDBHelper.addDocumentTypes(docTypes);

        AlertHelper.showSuccessfulToast(getActivity(), "Logged in successfully.");

        // All five sync timestamps are set to the current time as a 12-hour "dd-MM-yyyy hh:mm a"
        // string with an AM/PM marker.
        mLocalStorage.setProdSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setContSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setPriceListSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setOthersSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setCategorySyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        // The flags are written before startActivity so they are in place when the home screen
        // starts.
        mLocalStorage.setPaidUser(false);
        mLocalStorage.setLoginStatus(true);
        mLocalStorage.setDemoUser(false);
        startActivity(new Intent(getContext(), UserHomeActivity.class));
        // Finishing the host activity removes the login screen, so back from the home screen does
        // not return here.
        getActivity().finish();
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * Creates everything the other methods rely on, running from onCreate, where getContext and
     * getActivity are available. The LoginHelper starts with the API and login base URLs saved in
     * LocalStorage, and updateApiUrl hands it new ones whenever those change.
     */
    private void initInstances(){
        mLocalStorage = new LocalStorage(getContext());
        mLoginHelper = new LoginHelper(getContext(), mLocalStorage.getApiBaseUrl(), mLocalStorage.getLoginBaseUrl());
        mNetworkHelper = new NetworkHelper();

        // The shared dialog is configured here but shown only by callLoginWithUserInfo; the user
        // cannot dismiss it, and it keeps the screen on while visible.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Validating ERP user account...");
        progressDialog.setCancelable(false);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // enableAutoManage ties this client to the host activity's lifecycle; onPause undoes that.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Signing out right after creating the client clears any Google account cached from an
        // earlier session, so the first tap on a Google button shows the account picker.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });

        // startConnection returns at once; the outcome arrives later in
        // onInstallReferrerSetupFinished.
        referrerClient = InstallReferrerClient.newBuilder(getActivity()).build();
        referrerClient.startConnection(LoginFragment.this);
    }

    /**
     * Binds fields to views in fragment_login; any ID missing from that layout leaves a null field
     * that later calls dereference.
     */
    private void initViews(View view){
        clFragmentLogin = (CoordinatorLayout) view.findViewById(R.id.cl_login_fragment);
        clLayoutLogin = view.findViewById(R.id.layout_login);
        clLayoutLandingPage = view.findViewById(R.id.layout_landing_page);
        layoutOtp = (ConstraintLayout) view.findViewById(R.id.cl_login_one);
        layoutPassword = (ConstraintLayout) view.findViewById(R.id.cl_login_two);
        etMobileMail = (EditText) view.findViewById(R.id.txt_inp_mobile_mail);
        etUserName = (EditText) view.findViewById(R.id.et_username);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        txtTitle = view.findViewById(R.id.txt_title_1);
        txtLoginText = view.findViewById(R.id.txt_login_text);
        txtRegister = view.findViewById(R.id.tv_register);
        btnGetOtp = (MaterialButton) view.findViewById(R.id.btn_get_otp);
        btnPasswordLogin = (MaterialButton) view.findViewById(R.id.btn_password_login);
        ivUrlSheet = (ImageView) view.findViewById(R.id.iv_urlSheet);
        btnValidateUser = (MaterialButton) view.findViewById(R.id.btn_validate_user);
        signInButton = (SignInButton) view.findViewById(R.id.sign_in_button);
        txtResetPass = (MaterialTextView) view.findViewById(R.id.tv_reset_pass);
        layoutForgotPass = (ConstraintLayout) view.findViewById(R.id.layout_forget_password);
        btnDemoLogin = view.findViewById(R.id.btn_demo_login);
        btnGoogleLogin = view.findViewById(R.id.btn_continue_with_google);
        btnERPUserLogin = view.findViewById(R.id.btn_erp_user_login);
        cvLoginBox = view.findViewById(R.id.cv_loginbox);
        cvERPLogo = view.findViewById(R.id.cv_erp_logo);
    }

    /**
     * When LocalStorage says e-mail only, which a deep link or install referrer with loginmode=1
     * sets, the field asks for an e-mail and no phone hint is offered. Otherwise the
     * mobile-or-e-mail texts are used and the phone-number hint picker is started.
     */
    private void processLoginModes() {
        if(mLocalStorage.getLoginWithEmailOnly()){
            etMobileMail.setHint("Enter Email");
            txtTitle.setText("Enter your Registered Email we will send you the OTP to verify your Expand ERP account");

        }else{
            etMobileMail.setHint(R.string.txt_inp_mobile_mail);
            txtTitle.setText(R.string.login_tv_1);

            getHintPhoneNumber();
        }
    }

    private void createEvents(){
        // Pressing Done on the keyboard sends the OTP request without resetting mpId, userId or
        // getOtpFlag, so it reuses whatever values the previous request left.
        etMobileMail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    UiHelper.hideKeyboard(getActivity());

                    try{
                        if(!NetworkHelper.isConnectedToInternet(getContext()))
                            throw new Exception(getString(R.string.no_internet));

                        callOTPApi(false, null);
                    }catch(Exception e){
                        Snackbar.make(clFragmentLogin, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    return true;
                }
                return false;
            }
        });

        etMobileMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows a 60 by 60 pixel check mark at the end of the field when the text is a valid
            // e-mail or exactly 10 digits. For example, "9876543210" shows it and "98765" clears
            // it. The icon is only a hint; callOTPApi applies its own length check.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String userInput = charSequence.toString();
                if(ValidationHelper.isValidEmail(userInput) || (ValidationHelper.isValidNumeric(userInput) && userInput.length() == 10)){
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_checked);
                    // setCompoundDrawables uses the drawable's own bounds, unlike
                    // setCompoundDrawablesWithIntrinsicBounds, so the bounds are set first or the
                    // icon would not appear at a usable size.
                    drawable.setBounds(0, 0, 60, 60);
                    etMobileMail.setCompoundDrawables(null, null, drawable, null);
                }else{
                    etMobileMail.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The validate step clears any earlier MP choice and sets getOtpFlag to "0". The server is
        // asked afresh and, on success, only swaps the Validate button for Get OTP.
        btnValidateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = "";
                mpId = "";

                try{
                    if(!NetworkHelper.isConnectedToInternet(getContext()))
                        throw new Exception(getString(R.string.no_internet));

                    getOtpFlag = "0";
                    callOTPApi(false, null);
                }catch(Exception e){
                    Snackbar.make(clFragmentLogin, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Get OTP keeps the mpId and userId left by the validate step and sets getOtpFlag to "1",
        // so a successful reply moves on to VerifyFragment.
        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(!NetworkHelper.isConnectedToInternet(getContext()))
                        throw new Exception(getString(R.string.no_internet));

                    getOtpFlag = "1";
                    callOTPApi(false, null);
                }catch(Exception e){
                    Snackbar.make(clFragmentLogin, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Demo login wipes the local database first. Only if that succeeds does it clear sync
        // status and point both base URLs at the fixed demo URL, and then it logs in with the
        // fixed demo credentials.
        btnDemoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(!NetworkHelper.isConnectedToInternet(getContext()))
                        throw new Exception(getString(R.string.no_internet));

                    DBHelper mDBHelper = new DBHelper(getContext(), null, null);
                    if(mDBHelper.truncateAll()){
                        mLocalStorage.clearSyncStatus();
                        String demoUrl = "http://192.168.1.127/Expand/ERP/User/UserLogin.aspx?rc=QAjVJhyFQ8kA";
                        String[] urlSplit = demoUrl.split("/",0);
                        String tempBaseUrl = urlSplit[0]+"//"+urlSplit[2]+"/";
                        // The offset 55 equals the length of this fixed URL up to and including
                        // "rc=", so rcValue is the code after it; the offset must change with the
                        // URL text.
                        String rcValue = demoUrl.substring(55);
                        mLocalStorage.setApiBaseUrl(tempBaseUrl, demoUrl, rcValue, tempBaseUrl);
                        // The LoginHelper was built with the previous URLs, so updateApiUrl hands
                        // it the ones just stored; without this it would keep calling the old
                        // server.
                        mLoginHelper.updateApiUrl(mLocalStorage.getApiBaseUrl(),mLocalStorage.getLoginBaseUrl());
                    }

                    String demoUserName = "demo";
                    String demoPassword = "DEMO_PASSWORD";
                    callLoginWithUserInfo(demoUserName,demoPassword);
                    mLocalStorage.setDemoUser(true);
                    mLocalStorage.setuserpass(false);
                    mLocalStorage.setPaidUser(false);
                    mLocalStorage.setAutoLogout(true);

                }catch(Exception e){
                    Snackbar.make(clFragmentLogin, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Only swaps from the landing page to the login box; no request is made until the user
        // submits there.
        btnERPUserLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clLayoutLandingPage.setVisibility(View.GONE);
                cvERPLogo.setVisibility(View.VISIBLE);
                clLayoutLogin.setVisibility(View.VISIBLE);
                requireActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.colorWhite));
            }
        });

        // Both Google buttons launch the same sign-in intent with request code 101, which
        // onActivityResult matches.
        btnGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 101);
            }
        });

        // Opens the URL bottom sheet with the current base URL, and saving an identical URL does
        // nothing. If either the old or the new URL contains "test19", the local data must be
        // wiped before the switch; otherwise the switch only needs confirmation.
        ivUrlSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSetupFragment bottomDialog = UrlSetupFragment.newInstance(mLocalStorage.getBaseUrl());
                bottomDialog.addOnUrlSaveClickListener(new OnUrlSaveClickListener() {
                    @Override
                    public void onSaveClick(String url) {
                        String currentBaseUrl = mLocalStorage.getBaseUrl();
                        if(!currentBaseUrl.equals(url)) {
                            if(currentBaseUrl.toLowerCase().contains("test19") || url.toLowerCase().contains("test19")){
                                AlertHelper.showInfoDialog(getContext(), "Alert", "Current URL is different from previous URL. By changing URL you will lost data stored in your " +
                                                "app for current login Are you sure you want to change URL?.",
                                        new OnDialogBtnClickListener() {
                                            @Override
                                            public void onPositiveBtnClick(View view) {
                                                try{
                                                    DBHelper dbHelper = new DBHelper(getContext(), null, null);
                                                    // The URL changes only when truncateAll reports
                                                    // success; otherwise an exception carries "Unable to
                                                    // clear app data." to the toast and the old URL
                                                    // stays in place.
                                                    if(dbHelper.truncateAll()){
                                                        mLocalStorage.clearSyncStatus();

                                                        if(url.contains("?rc=")){
                                                            String[] urlSplit = url.split("/",0);
                                                            String tempBaseUrl = urlSplit[0]+"//"+urlSplit[2]+"/";
                                                            String rcValue = url.substring(url.indexOf("rc=")+3);
                                                            mLocalStorage.setApiBaseUrl(tempBaseUrl, url, rcValue, tempBaseUrl);
                                                        }else{
                                                            mLocalStorage.setApiBaseUrl(url, url, "", url);
                                                        }
                                                        mLoginHelper.updateApiUrl(mLocalStorage.getApiBaseUrl(), mLocalStorage.getLoginBaseUrl());
                                                        Toast.makeText(getContext(), "URL updated...", Toast.LENGTH_SHORT).show();
                                                    }else{
                                                        throw new Exception("Unable to clear app data.");
                                                    }
                                                }catch(Exception e){
                                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onNegativeBtnClick(View view) {

                                            }
                                        });
                            }else{
                                AlertHelper.showInfoDialog(getContext(), "Alert", "Current URL is different from previous URL. " +
                                        "Are you sure you want to change URL?.", new OnDialogBtnClickListener() {
                                            @Override
                                            public void onPositiveBtnClick(View view) {
                                                try{
                                                    if(url.contains("?rc=")){
                                                        String[] urlSplit = url.split("/",0);
                                                        String tempBaseUrl = urlSplit[0]+"//"+urlSplit[2]+"/";
                                                        String rcValue = url.substring(url.indexOf("rc=")+3);
                                                        mLocalStorage.setApiBaseUrl(tempBaseUrl, url, rcValue, tempBaseUrl);
                                                    }else{
                                                        mLocalStorage.setApiBaseUrl(url, url, "", url);
                                                    }
                                                    mLoginHelper.updateApiUrl(mLocalStorage.getApiBaseUrl(), mLocalStorage.getLoginBaseUrl());

                                                    Toast.makeText(getContext(), "URL updated...", Toast.LENGTH_SHORT).show();
                                                }catch(Exception e){
                                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onNegativeBtnClick(View view) {

                                            }
                                        });
                            }
                        }
                    }
                });
                // Not cancelable, so the sheet closes only through its own controls.
                bottomDialog.setCancelable(false);

                bottomDialog.show(getFragmentManager(), "url_bottom_sheet_dialog_fragment");
            }
        });
        // The cast assumes the SignInButton's first child is its label TextView.
        TextView textView=(TextView)signInButton.getChildAt(0) ;
        textView.setText("Login with Gmail");
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 101);
            }
        });

        // An empty username or password shows a toast and sends nothing; the internet check runs
        // only once both are filled.
        btnPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    String userName = etUserName.getText().toString();
                    String password = etPassword.getText().toString();
                    if(!TextUtils.isEmpty(userName)){
                        if(!TextUtils.isEmpty(password)){
                            if(!NetworkHelper.isConnectedToInternet(getContext()))
                                throw new Exception(getString(R.string.no_internet));

                            callLoginWithUserInfo(userName,password);

                        }else{
                            AlertHelper.showErrorToast(getActivity(), "Pls enter Password !");
                        }
                    }else{
                        AlertHelper.showErrorToast(getActivity(), "Pls enter Username !");
                    }
                }catch(Exception e){
                    Snackbar.make(clFragmentLogin, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Toggles between the OTP panel (loginMode "1") and the password panel (loginMode "2") and
        // updates the toggle text and title to match; any other value leaves the screen as it is.
        txtLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(loginMode)){
                    if(loginMode.equals("1")){
                        layoutOtp.setVisibility(View.GONE);
                        layoutPassword.setVisibility(View.VISIBLE);
                        loginMode = "2";
                        txtLoginText.setText("Login With OTP");
                        txtTitle.setText(getString(R.string.login_tv_3));
                    }else if(loginMode.equals("2")){
                        layoutOtp.setVisibility(View.VISIBLE);
                        layoutPassword.setVisibility(View.GONE);
                        loginMode = "1";
                        txtLoginText.setText("Login With Password");
                        txtTitle.setText(getString(R.string.login_tv_1));
                    }
                }
            }
        });

        // Opens the registration page in the device's browser through an ACTION_VIEW intent.
        txtRegister.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-portal.example/registration"));
            startActivity(browserIntent);
        });
    }

    /**
     * Copies the stored FCM token into the IMEI slot of LocalStorage. Every later getImei call, as
     * used by the OTP, password and notification requests, then sends that token.
     */
    private void loadData() {
        LocalStorage localStorage = new LocalStorage(getContext());
        String imei = localStorage.getFcmToken();
        localStorage.setImei(imei);
    }

    /**
     * Sends the trimmed input together with the device token, stored hash code, mpId, userId and
     * getOtpFlag to LoginHelper.getSmsOTP. The reply comes through one of four callbacks: a user
     * with login details (two variants), a list of MPDetails to choose from, or a failure. Google
     * sign-in passes true with the account so an unregistered e-mail can fall back to a local free
     * login.
     */
    private void callOTPApi(boolean isFromGoogleSignin, GoogleSignInAccount account){
        final String mobileEmail = etMobileMail.getText().toString().trim();
        final String mainURL = mLocalStorage.getHashCode();
        // Input shorter than 10 characters after trimming is rejected before any network work, so
        // even a 9-character e-mail the text watcher marks valid is refused here.
        if(mobileEmail.length() >= 10){
            if(NetworkHelper.isConnectedToInternet(getContext())){
                // A local dialog separate from the shared progressDialog field; each of the four
                // callbacks dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("Validating ERP user account...");
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                mLoginHelper.getSmsOTP(mobileEmail, mLocalStorage.getImei(), mainURL ,mpId, userId, getOtpFlag,
                        new LoginWithOTPListener() {
                            @Override
                            public void onSuccess(List<User> users, List<LoginDetails> loginDetailsList, String respMsg) {
                                // After the validate step the Validate button becomes INVISIBLE,
                                // keeping its space, and Get OTP appears, so the next tap asks for
                                // the OTP.
                                if(getOtpFlag =="0"){
                                    btnValidateUser.setVisibility(View.INVISIBLE);
                                    btnGetOtp.setVisibility(View.VISIBLE);
                                }
                                progressDialog.dismiss();
                                // Only the first user and the first login details are used; the
                                // user's MP ID and login OTP are copied from those details.
                                mUser = users.get(0);
                                LoginDetails loginDetails = loginDetailsList.get(0);
                                mLoginDetails = loginDetails;
                                mRespMsg = respMsg;
                                mUser.setMpId(loginDetails.getMPID());
                                mUser.setLoginOTP(loginDetails.getLoginOTP());

                                String mulpID = mUser.getMpId();

                                String tempBaseUrl = "";

                                if(mLocalStorage.getBaseUrl().toLowerCase().contains("test19") || mLocalStorage.getBaseUrl().contains("192")){
                                    tempBaseUrl = mLocalStorage.getApiBaseUrl();
                                }else{
                                    if(Build.VERSION.SDK_INT<=  Build.VERSION_CODES.N){
                                        tempBaseUrl = "http://"+loginDetails.getMpDetailsURL()+":8999/";
                                    }else{
                                        tempBaseUrl = "https://"+loginDetails.getMpDetailsURL()+":45453/";
                                    }
                                }

                                // The login URL is the base followed by
                                // "Expand/ERP/User/UserLogin.aspx?rc=" and the MP ID.
                                StringBuilder builder = new StringBuilder();
                                builder.append(tempBaseUrl);
                                builder.append("Expand/ERP/User/UserLogin.aspx");
                                builder.append("?rc=").append(mulpID);

                                String urlAPILogin = builder.toString();

                                // The login base URL is kept as it was; only the API base, login
                                // URL and MP ID change. This callback marks the user licensed,
                                // while the otherwise identical four-argument callback marks them
                                // not licensed; both mark paid and not demo.
                                mLocalStorage.setApiBaseUrl(tempBaseUrl,urlAPILogin,loginDetails.getMPID(), mLocalStorage.getLoginBaseUrl());
                                mLocalStorage.setLicensedUser(true);
                                mLocalStorage.setDemoUser(false);
                                mLocalStorage.setPaidUser(true);

                                // An empty last contact ID or one equal to this user's contact ID
                                // lets the flow go on; a different one stops with a dialog asking
                                // the user to clear app data. On the validate step nothing further
                                // happens even when the contact matches.
                                String contactId = mLocalStorage.getLastLoggedContactId();
                                if(contactId.length() == 0 || contactId.equals(mUser.getContactID())){
                                    if(getOtpFlag =="1"){
                                        navToValidateOtp(false);
                                    }
                                }else{
                                    showDialog(getContext());
                                }
                            }

                            @Override
                            public void onSuccess(List<MPDetails> mpDetailsList) {
                                progressDialog.dismiss();
                                mpDetails = new ArrayList<>();
                                mpDetails.addAll(mpDetailsList);
                                showDBOptionDialog();
                            }

                            // Same steps as the three-argument success callback; loginMode is not
                            // read, and the user is stored as not licensed.
                            @Override
                            public void onSuccess(List<User> users, List<LoginDetails> loginDetailsList, String respMsg, String loginMode) {

                                if(getOtpFlag =="0"){
                                    btnValidateUser.setVisibility(View.INVISIBLE);
                                    btnGetOtp.setVisibility(View.VISIBLE);
                                }
                                progressDialog.dismiss();
                                mUser = users.get(0);
                                LoginDetails loginDetails = loginDetailsList.get(0);
                                mLoginDetails = loginDetails;
                                mRespMsg = respMsg;
                                mUser.setMpId(loginDetails.getMPID());
                                mUser.setLoginOTP(loginDetails.getLoginOTP());
                                String mulpID = mUser.getMpId();
                                String tempBaseUrl = "";
                                if(mLocalStorage.getBaseUrl().toLowerCase().contains("test19") || mLocalStorage.getBaseUrl().contains("192")){
                                    tempBaseUrl = mLocalStorage.getApiBaseUrl();
                                }else{
                                    if(Build.VERSION.SDK_INT<=  Build.VERSION_CODES.N){
                                        tempBaseUrl = "http://"+loginDetails.getMpDetailsURL()+":8999/";
                                    }else{
                                        tempBaseUrl = "https://"+loginDetails.getMpDetailsURL()+":45453/";
                                    }
                                }

                                StringBuilder builder = new StringBuilder();
                                builder.append(tempBaseUrl);
                                builder.append("Expand/ERP/User/UserLogin.aspx");
                                builder.append("?rc=").append(mulpID);

                                String urlAPILogin = builder.toString();

                                mLocalStorage.setApiBaseUrl(tempBaseUrl,urlAPILogin,loginDetails.getMPID(), mLocalStorage.getLoginBaseUrl());
                                mLocalStorage.setLicensedUser(false);
                                mLocalStorage.setDemoUser(false);
                                mLocalStorage.setPaidUser(true);

                                String contactId = mLocalStorage.getLastLoggedContactId();
                                if(contactId.length() == 0 || contactId.equals(mUser.getContactID())){
                                    if(getOtpFlag =="1"){
                                        navToValidateOtp(false);
                                    }
                                }else{
                                    showDialog(getContext());
                                }
                            }

                            @Override
                            public void onFailure(String errMessage) {
                                // For a Google login the ERP reports as not registered: with no
                                // stored contact e-mail the free login starts at once. With a
                                // different stored e-mail the user must first confirm wiping
                                // LocalStorage, sync status and the database. With the same
                                // e-mail, compared case-insensitively, the existing free session
                                // is reopened without rebuilding its data.
                                if(isFromGoogleSignin){
                                    if(errMessage.toLowerCase().contains("not registered with erp user")){
                                        if(TextUtils.isEmpty(mLocalStorage.getUserDetails().getContEMail())){
                                            freeUserLoginProcess(account);
                                        }else{
                                            String prevEmailId = mLocalStorage.getUserDetails().getContEMail();
                                            String currentEmailId = account.getEmail();
                                            if(!prevEmailId.equalsIgnoreCase(currentEmailId)){
                                                AlertHelper.showInfoDialog(getContext(), "Alert", "Current User is different from previous User. " +
                                                        "All previous Data will be deleted Are you sure you want to change User?.", new OnDialogBtnClickListener() {
                                                    @Override
                                                    public void onPositiveBtnClick(View view) {
                                                        // Storage and tables are emptied before
                                                        // freeUserLoginProcess so the new free user's data
                                                        // is written into empty storage.
                                                        DBHelper dbHelper = new DBHelper(getContext());
                                                        mLocalStorage.clear();
                                                        mLocalStorage.clearSyncStatus();
                                                        dbHelper.truncateAll();
                                                        freeUserLoginProcess(account);
                                                    }

                                                    @Override
                                                    public void onNegativeBtnClick(View view) {

                                                    }
                                                });
                                            }else{
                                                mLocalStorage.setLoginStatus(true);
                                                startActivity(new Intent(getContext(), UserHomeActivity.class));
                                                getActivity().finish();
                                                mGoogleSignInClient.signOut()
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> task) {
                                                            }
                                                        });

                                            }
                                        }
                                    }else{
                                        // A Google login failing for any other reason only shows
                                        // the server's message.
                                        AlertHelper.showErrorToast(getActivity(), errMessage);
                                    }
                                }else{
                                    AlertHelper.showErrorToast(getActivity(), errMessage);
                                    // An e-mail or mobile number the ERP does not know may sign up as a free user.
                                    if(errMessage.toLowerCase().contains("not registered with erp user")){
                                        Bundle bundle = new Bundle();
                                        // The sign-up form gets the input under "email" when it
                                        // contains "@" and under "phone" otherwise; for example
                                        // "9876543210" is passed as phone.
                                        bundle.putString(mobileEmail.contains("@") ? "email" : "phone", mobileEmail);
                                        SignUpFormFragment signUpFormFragment = new SignUpFormFragment();
                                        signUpFormFragment.setArguments(bundle);
                                        loadFragment(signUpFormFragment);
                                    }
                                }
                                // Runs after every failure branch, including those that have
                                // already started navigation or a confirmation dialog.
                                progressDialog.dismiss();
                            }
                        });

            }else{
                AlertHelper.showNoInternet(getActivity());
            }
        }else{
            AlertHelper.showErrorToast(getActivity(), "Enter a valid mobile number or eMail-Id.");
        }
    }

    /**
     * Logs in with a username and password against the MP ID saved in LocalStorage; without one it
     * stops and asks for the correct URL. On success the user is saved with that MP ID and marked
     * logged in, and getMenuOptions takes over the still-visible shared dialog.
     */
    private void callLoginWithUserInfo(String userName, String password) {
        if(NetworkHelper.isConnectedToInternet(getContext())){

            progressDialog.show();

            try{
                final String mpID = mLocalStorage.getMPID();

                if(!TextUtils.isEmpty(mpID)){
                    mLoginHelper.processAPILogInWithUserInfo(userName, password, mpID, mLocalStorage.getImei(),
                            new LoginAPIResponseListner() {
                                @Override
                                public void onSuccess(List<User> userList, String contactStatus) {
                                    // The MP ID from LocalStorage is put on the returned user
                                    // because getMenuOptions sends mUser's MP ID with its request.
                                    mUser = userList.get(0);
                                    mUser.setMpId(mpID);
                                    mLocalStorage.setRegistered(true);
                                    mLocalStorage.setUserDetails(mUser);
                                    mLocalStorage.setLoginStatus(true);
                                    mLocalStorage.setPaidUser(true);
                                    mLocalStorage.setDemoUser(false);
                                    getMenuOptions();
                                }

                                @Override
                                public void onUnAuthorized(String errMsg) {
                                    progressDialog.dismiss();
                                    AlertHelper.showErrorToast(getActivity(), errMsg);
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    progressDialog.dismiss();
                                    AlertHelper.showErrorToast(getActivity(), errMsg);
                                }
                            });

                }else{
                    progressDialog.dismiss();
                    AlertHelper.showErrorToast(getActivity(), "MPID not found, Pls set correct URL !!!");
                }

            }catch(Exception e){
                progressDialog.dismiss();
                AlertHelper.showErrorToast(getActivity(), e.getMessage());
            }

        }else{
            AlertHelper.showNoInternet(getActivity());
        }
    }

    /**
     * Replaces the current fragment in R.id.layoutContainer without a back-stack entry, so back
     * does not return to this screen.
     */
    private void loadFragment(Fragment fragment){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layoutContainer, fragment, "LOGIN_FRAGMENT");
        transaction.commit();
    }

    /**
     * When getOtpFlag is "1" it hands the user, login details, response message and reset flag to
     * VerifyFragment and adds the change to the back stack, so back returns to this screen.
     */
    private void navToValidateOtp(boolean isForResetPass) {
        if(getOtpFlag.equals("0")){
            // Skip the OTP page and update the notification token.
            String isMultiLogin = "";
            if(mLoginDetails.getMultiLogin() == null){
                isMultiLogin = "0";
            }else{
                if(mLoginDetails.getMultiLogin().equals("1")){
                    isMultiLogin = "1";
                }else{
                    isMultiLogin = "0";
                }
            }
            setNotification(isMultiLogin, new RetrofitListener() {
                @Override
                public void onSuccess(String responseCode, String responseMessage) {
                    if(responseCode.equals("200")){
                        mLocalStorage.setRegistered(true);
                        mLocalStorage.setUserDetails(mUser);
                        mLocalStorage.setLoginStatus(true);
                        mLocalStorage.setDemoUser(false);
                        mLocalStorage.setuserpass(false);
                        AlertHelper.showSuccessfulToast(getActivity(), "Logged in successfully.");
                        getMenuOptions();
                    }else{
                        AlertHelper.showErrorToast(getActivity(), responseMessage);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    AlertHelper.showErrorToast(getActivity(), e.getMessage());
                }
            });
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("User", mUser);
            bundle.putSerializable("LoginDetails", mLoginDetails);
            bundle.putSerializable("RespMsg", mRespMsg);
            bundle.putBoolean("isForResetPass", isForResetPass);

            VerifyFragment verifyFragment = new VerifyFragment();
            verifyFragment.setArguments(bundle);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layoutContainer, verifyFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Registers this device's notification token for mUser through setNotificationOnLogin, using
     * the user's credentials and MP ID as the channel. It reports the first RESPONSE's code and
     * message to the listener. getView() must be non-null, so it can run only while this
     * fragment's view exists.
     */
    public void setNotification(String isMultiLogin, RetrofitListener retrofitListener){
        String userName = mUser.getUserName();
        String password = mUser.getPassword();
        String channelID = mUser.getMpId();
        String token = FCMInstanceService.getStoredToken(getView().getContext());
        String imei = new LocalStorage(getView().getContext()).getImei();

        // The token object is serialised to JSON by GsonHelper and sent along with the fixed "1"
        // flags in the call below.
        NotificationToken notificationToken = new NotificationToken(imei, token, "1", "com.albevel.expandsales");
        String jsonNotification = GsonHelper.getNotificationObjectJSON(notificationToken);

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Updating device information...");

        GetDataService getDataService = RetrofitClientInstance.getRetrofitInstance(mLocalStorage.getApiBaseUrl()).
                create(GetDataService.class);
        Call<NotificationTokensResponse> call = getDataService.setNotificationOnLogin(userName, password,
                channelID, isMultiLogin, "1", jsonNotification);

        progressDialog.show();
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<NotificationTokensResponse>() {
            @Override
            public void onResponse(Call<NotificationTokensResponse> call, Response<NotificationTokensResponse> response) {
                NotificationTokensResponse tokensResponse = response.body();
                String responseCode = "";
                String responseMessage = "";

                try{
                    // A null body or an empty response list becomes a failure with "Response not
                    // available...". An exception thrown by the listener's own onSuccess is also
                    // caught and passed to onFailure, so a listener can receive both calls.
                    if(tokensResponse != null && tokensResponse.getResponses() != null && tokensResponse.getResponses().size() > 0){
                        RESPONSE response1 = tokensResponse.getResponses().get(0);
                        responseCode = response1.getResponseCode();
                        responseMessage = response1.getResponseMessage();
                        retrofitListener.onSuccess(responseCode, responseMessage);
                    }else{
                        retrofitListener.onFailure(new Exception("Response not available..."));
                    }
                }catch(Exception e){
                    retrofitListener.onFailure(e);
                }

                // The dialog is dismissed only after the listener has returned.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NotificationTokensResponse> call, Throwable t) {
                progressDialog.dismiss();
                retrofitListener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Reads the launch intent's data URI. When it contains "?loginmode=", everything after
     * "loginmode=" (10 characters) is the mode: a value of exactly "1" turns e-mail-only login on,
     * and any other, even "1&x=2", turns it off. A URI without the parameter leaves the stored
     * setting unchanged.
     */
    private void processDeepLinking(){
        Uri packageUri = getActivity().getIntent().getData();

        if(packageUri != null){
            String urlPackage = packageUri.toString();
            Log.e("URL",urlPackage);
            if(urlPackage.contains("?loginmode=")){
                String loginMode = urlPackage.substring(urlPackage.indexOf("loginmode=")+10);
                Log.e("loginMode",loginMode);
                if(loginMode.equals("1")){
                    mLocalStorage.setLoginWithEmailOnly(true);
                }else{
                    mLocalStorage.setLoginWithEmailOnly(false);
                }
            }
        }
    }

    /**
     * Asks Google Identity for a phone-number hint and puts the chosen number in the input field.
     * The launcher is registered during onCreateView, before the fragment is started, as
     * registerForActivityResult requires.
     */
    public void getHintPhoneNumber(){

        ActivityResultLauncher<IntentSenderRequest> phoneHintResult = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            if(result != null){
                try{
                    String phone = Identity.getSignInClient(getContext()).getPhoneNumberFromIntent(result.getData());

                    // A number containing "+" that is longer than 10 characters keeps its last 10;
                    // "+15551234567" (12 characters) becomes "5551234567". Numbers without "+" are
                    // used as they are.
                    if(!TextUtils.isEmpty(phone)){
                        if(phone.contains("+")){
                            if(phone.length() > 10){
                                phone = phone.substring(phone.length() - 10);
                            }
                        }
                    }
                    etMobileMail.setText(phone);
                }catch(ApiException e){
                    e.printStackTrace();
                }
            }

        });

        GetPhoneNumberHintIntentRequest getPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build();
        // If Play services cannot supply the hint intent, the failure is only logged and the field
        // stays empty.
        Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(getPhoneNumberHintIntentRequest)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                    @Override
                    public void onSuccess(PendingIntent pendingIntent) {
                        try{
                            IntentSender intentSender = pendingIntent.getIntentSender();
                            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
                            phoneHintResult.launch(intentSenderRequest);
                        }catch(Exception e){
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.i("Error launching", "error occurred in launching Activity result");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("TAG", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Shows a non-cancelable dialog listing mpDetails in a spinner. OK stores the chosen entry's
     * MP ID and user ID and repeats callOTPApi for that entry; Cancel clears both and leaves the
     * form as it was.
     */
    private void showDBOptionDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_db_selection);
        spMpList = dialog.findViewById(R.id.spMPList);
        Button dialogYes = dialog.findViewById(R.id.dialog_ok);
        Button dialogNo = dialog.findViewById(R.id.dialog_cancel);

        loadMPList();
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = spMpList.getSelectedItemPosition();
                // The spinner position is a valid index into mpDetails because loadMPList gives
                // the adapter that same list.
                MPDetails details = mpDetails.get(position);
                mpId = details.getMpId();
                userId = details.getUserId();
                try{
                    if(!NetworkHelper.isConnectedToInternet(getContext()))
                        throw new Exception(getString(R.string.no_internet));
                    callOTPApi(false,null);
                }catch(Exception e){
                    Snackbar.make(clFragmentLogin, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        dialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                mpId = "";
                userId = "";
            }
        });
        dialog.show();
    }

    private void loadMPList() {
        // ArrayAdapter shows each MPDetails through its toString, so that method decides the text
        // of each row.
        ArrayAdapter<MPDetails> mpDetailsArrayAdapter = new ArrayAdapter<MPDetails>(getContext(),
                android.R.layout.simple_dropdown_item_1line, mpDetails);
        spMpList.setAdapter(mpDetailsArrayAdapter);
    }

    /**
     * Blocking dialog for a login whose contact differs from the last one. OK opens system
     * Settings so the user can clear app data, and Exit finishes the host activity; it is not
     * cancelable, so one of the two must be chosen.
     */
    public void showDialog(Context activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        builder.setTitle("User Changed");
        builder.setMessage("Since you have entered different user credential, please 'Clear App data' from settings to re-login.");
        builder.setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });

        builder.setNegativeButton(activity.getString(R.string.exit),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();

    }

    /**
     * Final step of the password login and the no-OTP path. On success it dismisses the shared
     * dialog, shows a toast, opens UserHomeActivity and finishes this activity; every other
     * outcome only dismisses the dialog and shows the message.
     */
    private void getMenuOptions(){
        if(NetworkHelper.isConnectedToInternet(getActivity())){
            getMenuOptions(new MenuOptionListener() {
                @Override
                public void onSuccess(String message) {
                    progressDialog.dismiss();
                    AlertHelper.showSuccessfulToast(getActivity(), "Logged in successfully.");
                    startActivity(new Intent(getContext(), UserHomeActivity.class));
                    getActivity().finish();
                }

                @Override
                public void onUnAuthorized(String errMsg) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String errMsg) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), errMsg ,Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            progressDialog.dismiss();
            Toast.makeText(getActivity(),"Internet is not available",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the app menu for mUser and rewrites the local menu tables. Code 200 with at least
     * one option replaces the menu and report user groups, while 200 with none becomes the failure
     * "Menu CardMenu not available.". Code 204 empties the menu and still counts as success, 409
     * is reported as unauthorised, and any other code as a failure with the server's message.
     */
    public void getMenuOptions(MenuOptionListener menuOptionListener){
        User user = mUser;
        // The database helper is created with the user's channel ID and username, which must be
        // set on mUser before this call.
        final DBHelper mDBHelper = new DBHelper(getContext(), user.getChannelID(), user.getUserName());
        GetDataService getDataService = RetrofitClientInstance.getRetrofitInstance(mLocalStorage.getApiBaseUrl()).
                create(GetDataService.class);
        Call<MenuOptionsResponse> call = getDataService.getAppMenuOptions(user.getUserName(), user.getPassword(),
                user.getMpId(), user.getChannelID());

        call.enqueue(new Callback<MenuOptionsResponse>() {
            @Override
            public void onResponse(Call<MenuOptionsResponse> call, Response<MenuOptionsResponse> response) {
                try{
                    MenuOptionsResponse menuOptionsResponse = response.body();
                    String responseCode = null;
                    if(menuOptionsResponse != null && menuOptionsResponse.getResponseArrayList() != null
                            && menuOptionsResponse.getResponseArrayList().size() > 0){
                        ArrayList<RESPONSE> responseArrayList = menuOptionsResponse.getResponseArrayList();
                        RESPONSE response1 = responseArrayList.get(0);
                        responseCode = response1.getResponseCode();

                        switch(responseCode){
                            case "200":
                                if(menuOptionsResponse.getMenuOptions() != null && menuOptionsResponse.getMenuOptions().size() > 0){
                                    // Old rows are cleared only once the reply is known to hold
                                    // options, so a reply without options keeps the previous menu.
                                    // Report user groups are cleared even when the reply has none.
                                    mDBHelper.truncateMenuOptions();
                                    for(MenuOptions menuOptions : menuOptionsResponse.getMenuOptions()){
                                        mDBHelper.insertMenuOptions(menuOptions);
                                    }
                                    mDBHelper.truncateReportUserGroup();
                                    if(menuOptionsResponse.getReportUserGroups() != null && menuOptionsResponse.getReportUserGroups().size() > 0){
                                        for(ReportUserGroups reportusergroups : menuOptionsResponse.getReportUserGroups()){
                                            mDBHelper.insertReportusergroup(reportusergroups);
                                        }
                                    }
                                    menuOptionListener.onSuccess(response1.getResponseMessage());
                                }else{
                                    throw new CustomException("Menu CardMenu not available.");
                                }
                                break;

                            case "204":
                                mDBHelper.truncateMenuOptions();
                                menuOptionListener.onSuccess(response1.getResponseMessage());
                                break;

                            case "409":
                                menuOptionListener.onUnAuthorized(response1.getResponseMessage());
                                break;

                            default:
                                menuOptionListener.onFailure(response1.getResponseMessage());
                                break;
                        }
                    }else{
                        // A null body or empty response list counts as a server error; the catch
                        // below turns this and any other exception into onFailure.
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                }catch(Exception e){
                    menuOptionListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<MenuOptionsResponse> call, Throwable t) {
                menuOptionListener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Empty because the GoogleApiClient built in initInstances needs these callbacks registered
     * but the screen does nothing with them.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Reads the Play install referrer once the connection is set up. Referrers containing
     * "utm_source" are ignored; any other carrying "?loginmode=" sets the e-mail-only flag the
     * same way processDeepLinking does, so a value of "1" turns it on and anything else turns it
     * off.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.

                try{
                    ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                    String referrerUrl = referrerDetails.getInstallReferrer();
                    if(!referrerUrl.contains("utm_source")){
                        if(referrerUrl.contains("?loginmode=")){
                            String loginMode = referrerUrl.substring(referrerUrl.indexOf("loginmode=")+10);
                            Log.e("loginMode",loginMode);
                            if(loginMode.equals("1")){
                                mLocalStorage.setLoginWithEmailOnly(true);
                            }else{
                                mLocalStorage.setLoginWithEmailOnly(false);
                            }
                        }
                    }
                    // The connection is closed once the referrer has been read, since it is needed
                    // only once.
                    referrerClient.endConnection();
                }catch (RemoteException e){
                    e.printStackTrace();
                }

                break;
            // Every outcome other than OK only shows a toast and leaves the stored login mode
            // unchanged.
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                Toast.makeText(getActivity(), "InstallReferrer not supported", Toast.LENGTH_SHORT).show();
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                Toast.makeText(getActivity(), "Unable to connect to the service", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getActivity(), "responseCode not found.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A dropped connection is only logged; the referrer is not requested again.
        Log.e(TAG, "Install referrer disconnected.");
    }
}
