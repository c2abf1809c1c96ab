/*
 * Shows a sign-up form that may arrive pre-filled with an email and phone from the fragment's
 * arguments, checks the input, and then either resumes the saved local user or sets up a new free
 * user on the device. On submit, the entered email is compared with the one held in LocalStorage.
 * A different email asks for confirmation and then wipes storage and the database, the same email
 * only marks the user logged in, and no saved email goes straight to setup. Setup in
 * freeUserLoginProcess saves the user, seeds the local tables with fixed master data from
 * Constants.MasterData and literal values, records sync times and login flags, and then opens
 * UserHomeActivity and finishes the host activity. initViews must run before any click handler,
 * because it creates the LocalStorage the handlers read.
 */
package com.albevel.expandsales.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.LoginFragment;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.DocumentTypes;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.menuoptions.MenuOptions;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SignUpFormFragment extends Fragment {


    /**
     * Bound in initViews. email and phone hold the values passed in as arguments, if any.
     */
    TextInputEditText name, username, useremail, userphone, pasward, confirmpassward;
    MaterialButton cancell, sumbit;
    FrameLayout rootLayout;
    String email , phone;
    /**
     * Created in initViews and null until onCreateView has run, so the click handlers depend on
     * that order.
     */
    private LocalStorage mLocalStorage = null;


    public SignUpFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_up_form, container, false);

        initViews(view);


        // Retrieve the Bundle object from the fragment's arguments
        Bundle bundle = getArguments();


// Retrieve the user data from the Bundle
        if (bundle != null) {
            // Either key may be absent, which leaves the field null and its input editable.
            email = bundle.getString("email");
            phone = bundle.getString("phone");

        }
        if (email!=null){
            useremail.setText(email.toString());
            // Disabled so the value passed in, not a typed one, is what gets compared and saved on
            // submit.
            useremail.setEnabled(false);
        }
        if (phone!=null) {
            userphone.setText(phone.toString());
            userphone.setEnabled(false);
        }
        cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginFragment fragment = new LoginFragment();
                // Puts the login screen into R.id.layoutContainer through the parent manager;
                // adding to the back stack lets Back return to this form.
                getParentFragmentManager().beginTransaction().replace(R.id.layoutContainer, fragment).addToBackStack(null).commit();

            }
        });
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless every field passes validateInput, which marks the first
                // failing field itself.
                if (validateInput()){

                    // An empty or null saved email means no earlier user is stored, so setup runs
                    // directly.
                    if (!TextUtils.isEmpty( mLocalStorage.getUserDetails().getContEMail())){
                        if (!mLocalStorage.getUserDetails().getContEMail().equalsIgnoreCase(useremail.getText().toString()) ){
                            AlertHelper.showInfoDialog(getContext(),
                                    "Alert", "Current User is different from previous User. All previous Data will be deleted Are you sure you want to change User?.",new OnDialogBtnClickListener(){
                                                @Override
                                                public void onPositiveBtnClick(View v) {

                                                    DBHelper dbHelper = new DBHelper(getContext());
                                                    // Storage, sync stamps and tables are emptied before
                                                    // setup, so the seeded master rows and the new user
                                                    // are not mixed with the previous user's data.
                                                    mLocalStorage.clear();
                                                    mLocalStorage.clearSyncStatus();
                                                    dbHelper.truncateAll();
                                                    freeUserLoginProcess();


                                                }

                                                // Declining leaves everything unchanged and keeps
                                                // the form open.
                                                @Override
                                                public void onNegativeBtnClick(View v) {

                                                }
                                            }
                                    );

                        }
                        //fpr existing user
                        else {
                            // For the same user there is no reseeding; only the login flag is set
                            // before going home.
                            mLocalStorage.setLoginStatus(true);
                            startActivity(new Intent(getContext(), UserHomeActivity.class));
                            // Finishing the host activity keeps the sign-up screen out of the back
                            // stack once home opens.
                            getActivity().finish();
                        }
                    }

                    else {
                        freeUserLoginProcess();
                    }

                }
            }
        });
        return view;
    }

    /**
     * Builds the free user from the form fields and stores it, fills the local master tables with
     * fixed data, sets sync stamps and flags, and ends by opening home.
     */
    private void freeUserLoginProcess() {

        DBHelper dbHelper =new DBHelper(getContext());
        // for inserting user in table USer
        User user = new User(name.getText().toString(),useremail.getText().toString(),userphone.getText().toString(),"","","","0",username.getText().toString(),pasward.getText().toString());
        // The user ID and mpId are set here rather than taken from the form, before setUserDetails
        // saves this object.
        user.setUserID(Library.getGUID("63"));
        user.setMpId("hLRGuUOn3M4A");
        mLocalStorage.setUserDetails(user);
        //call dbHelper here for free user
        // for user Country Master
        ArrayList <Countries> CountryList = new ArrayList<Countries>();
        //Insertion  States Master
        ArrayList <States> statesArrayList = new ArrayList<States>();
        //designation
        Designation  designation=new Designation("6376496868648711381","General");
        // for Currency Master
        Currencies cst = new Currencies("INR","Rupees","Rupees","Paise","Rs.","1","6326508273881250001");
        // for Docuemt Types
        DocumentTypes dct=new DocumentTypes();
        dct.setDocTypeId("6326508295267187501");
        dct.setDocTypeIndex("1");
        dct.setDocTypeName("Opportunity");
        dct.setItemAdjMode("4");
        dct.setProdItemsApplicable("NULL");
        dct.setShowQCResultColumn("0");

        // for doc prospect source Master
        ArrayList <Source> docProsSourcesList = new ArrayList<Source>();

        //StageDetails
        ArrayList <Stages> stagesList = new ArrayList<Stages>();
        //InteractionDetails
        ArrayList <Interaction> interactionsList = new ArrayList<Interaction>();
        //DocLeadStatus
        ArrayList<DocLeadStatus> docLeadsStatusList = new ArrayList<DocLeadStatus>();
        //Category Insert
        INTERACTIONCATEGORIES category_master=new INTERACTIONCATEGORIES("Follow Up","6377768367534602021","1");
        Boolean paidUserStatus =false;
        // Each master loop reads parallel arrays with the same index i, bounded only by the name
        // array, so every companion array must be at least that long. For example, 3 country names
        // read countryCode, countryDefault and countryID at indexes 0 to 2.
        for (int i =0; i< Constants.MasterData.countryName.length; i++){
            // for user Country Master
            Countries country = new Countries();
            country.setCountryName(Constants.MasterData.countryName[i]);
            country.setCountryTwoCharCode(Constants.MasterData.countryCode[i]);
            country.setCountryDefault(Constants.MasterData.countryDefault[i]);
            country.setCountryID(Constants.MasterData.countryID[i]);
            CountryList.add(country);

        }

        for (int i =0; i< Constants.MasterData.stateName.length; i++){
            //Insertion  States Master
            States state = new States();
            state.setStateName(Constants.MasterData.stateName[i]);
            state.setStateCode(Constants.MasterData.stateCode[i]);
            state.setStateID(Constants.MasterData.stateID[i]);
            state.setStateDefault(Constants.MasterData.stateDefault[i]);
            state.setCountryID(Constants.MasterData.stateCountryID[i]);
            state.setStateTIN(Constants.MasterData.stateTIN[i]);
            state.setStateIndex(Constants.MasterData.stateIndex[i]);
            // The list grows by one on each pass, so inserting at index i is the same as
            // appending.
            statesArrayList.add(i,state);

        }

        for (int i =0; i<Constants.MasterData.DocSourceName.length;i++){
            Source source = new Source();
            source.setDocSourceName(Constants.MasterData.DocSourceName[i]);
            source.setDocSourceDeleted(Constants.MasterData.DocSourceDeleted[i]);
            source.setDocSourceOrderNum(Constants.MasterData.DocSourceOrderNum[i]);
            source.setDocTypeID(Constants.MasterData.DocTypeID[i]);
            source.setDocSourceID(Constants.MasterData.DocSourceID[i]);
            docProsSourcesList.add(i,source);

        }

        for (int i=0; i<Constants.MasterData.StageName.length;i++){
            Stages stages=new Stages();
            stages.setStageName(Constants.MasterData.StageName[i]);
            stages.setStageID(Constants.MasterData.StageID[i]);
            stages.setStageDesc(Constants.MasterData.StageDesc[i]);
            stages.setStageOrderNum(Constants.MasterData.StageOrderNum[i]);
            stages.setStageDeleted(Constants.MasterData.StageDeleted[i]);
            stages.setOwnerUserID(Constants.MasterData.OwnerUserID[i]);
            stages.setDocTypeID(Constants.MasterData.stageDocTypeID[i]);
            stages.setStageIndexNum(Constants.MasterData.StageIndexNum[i]);
           stagesList.add(i,stages);

        }

        for (int i=0; i<Constants.MasterData.InterStatusName.length;i++){
            Interaction interactions=new Interaction();
            interactions.setInterStatusName(Constants.MasterData.InterStatusName[i]);
            interactions.setInterStatusID(Constants.MasterData.InterStatusID[i]);
            interactions.setInterStatusIndex(Constants.MasterData.InterStatusIndex[i]);
            interactionsList.add(interactions);
        }

        for (int i=0; i<Constants.MasterData.DocStatusName.length;i++){
            DocLeadStatus docs =new DocLeadStatus();
            docs.setDocStatusName(Constants.MasterData.DocStatusName[i]);
            docs.setDocStatusIndex(Constants.MasterData.DocStatusIndex[i]);
            docs.setDocStatusID(Constants.MasterData.DocStatusID[i]);
            docLeadsStatusList.add(docs);
        }

        ArrayList<MenuOptions> menuOptionsList = new ArrayList<MenuOptions>();
        MenuOptions option1,option2,option3;
        /*Leads*/
        option1= new MenuOptions("1","1","796","Leads","");
        /*Accounts*/
        option2= new MenuOptions("1","1","868","Accounts","");
        /*Products*/
        option3= new MenuOptions("1","1","869","Product Catalogue","");

        menuOptionsList.add(option1);
        menuOptionsList.add(option2);
        menuOptionsList.add(option3);

        // Each record is built first and then written table by table: menu options, countries,
        // states, sources, stages, interactions, then lead statuses.
        for(MenuOptions imenuOptions:menuOptionsList){
            dbHelper.insertMenuOptions(imenuOptions);
        }
        for (Countries icountry : CountryList) {
            dbHelper.insertCountry(icountry);
        }


        for(States istates: statesArrayList){
            dbHelper.insertStatesMaster(istates);
        }

        for(Source isource : docProsSourcesList){
            dbHelper.insertSourceMaster(isource);
        }

        for(Stages stageDetails:stagesList){
            dbHelper.insertStagesMaster(stageDetails);
        }

        for (Interaction imaster : interactionsList){
            dbHelper.insertInteraction(imaster);
        }

        for (DocLeadStatus idocLeadStatus:docLeadsStatusList){
            dbHelper.insertLeadStatus(idocLeadStatus);
        }


        // The single-row masters (currency, designation, interaction category and document type)
        // are written after the list masters.
        dbHelper.insertCurrency(cst);
        // for update user Desingation in free user Login
        dbHelper.insertDesignation(designation);
        //for insert Category table in free user
       dbHelper.insertCategory(category_master);
        //for update Docuemt types
        dbHelper.addDocumentTypes(dct);

        // The toast is shown before the flags are saved and the home screen starts.
        AlertHelper.showSuccessfulToast(getActivity(), "Logged in successfully.");
        //for sync date
        mLocalStorage.setProdSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setContSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setPriceListSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setOthersSyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));
        mLocalStorage.setCategorySyncStatus(Library.getDate("dd-MM-yyyy hh:mm a"));

        // paidUserStatus is false throughout, so both the paid flag and the demo flag are stored
        // as false.
        mLocalStorage.setPaidUser(paidUserStatus);
        mLocalStorage.setLoginStatus(true);
        // The login flag and setuserpass both become true only after all seeding calls have
        // returned.
        mLocalStorage.setuserpass(true);
        mLocalStorage.setDemoUser(paidUserStatus);

        startActivity(new Intent(getContext(), UserHomeActivity.class));
        getActivity().finish();
    }

    /**
     * Creates LocalStorage and binds every view; it has to run before any listener is attached.
     */
    private void initViews(View view) {
        mLocalStorage =new LocalStorage(getContext());
        name = (TextInputEditText)view.findViewById(R.id.et_name);
        username=(TextInputEditText)view.findViewById(R.id.et_userName);
        useremail = (TextInputEditText)view.findViewById(R.id.et_userEmail);
        userphone=(TextInputEditText)view.findViewById(R.id.et_number);
        pasward=(TextInputEditText)view.findViewById(R.id.et_pasward);
        confirmpassward=(TextInputEditText)view.findViewById(R.id.et_confirm_pass);
        cancell = (MaterialButton) view.findViewById(R.id.btn_cancell);
        sumbit = (MaterialButton) view.findViewById(R.id.btn_sumbit);
        rootLayout=(FrameLayout)view.findViewById(R.id.rootLayout);
    }

    /**
     * Checks the fields in a fixed order: name, email, phone, username, password, confirmation,
     * password strength, then match. The first failure sets an error on that field, focuses it and
     * returns false, so only one error shows at a time.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            name.setError("Name cannot be left blank");
            name.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(useremail.getText().toString())) {
            useremail.setError("Email cannot be left blank");
            useremail.requestFocus();
            return false;
        } if (TextUtils.isEmpty(userphone.getText().toString())) {
            userphone.setError("Phone cannot be left blank");
            userphone.requestFocus();
            return false;
        }if (TextUtils.isEmpty(username.getText().toString())) {
            username.setError("UserName cannot be left blank");
            username.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(pasward.getText().toString())) {
            pasward.setError("Password cannot be left blank");
            pasward.requestFocus();
            return false;
        } if (TextUtils.isEmpty(confirmpassward.getText().toString())) {
            confirmpassward.setError("Confirm Password cannot be left blank");
            confirmpassward.requestFocus();
            return false;
        }
        // Strength is checked before the match, so a weak password is reported on the password
        // field even when the confirmation also differs.
        if (passwardnotalphanumaric(pasward.getText().toString())){
            pasward.setError("Enter pasward alpha numaric");
            pasward.requestFocus();
            return false;
        }
        // This is an exact, case-sensitive comparison.
        if (!pasward.getText().toString().equals(confirmpassward.getText().toString())) {
            confirmpassward.setError("Confirm Password cannot be match with password");
            confirmpassward.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Returns true when the password is too weak. It needs at least one uppercase ASCII letter,
     * one lowercase letter, one digit and eight or more characters. For example, abc12345 fails
     * because it has no uppercase letter, while Abcdefg1 passes.
     */
    public boolean passwardnotalphanumaric(String password_text) {

        Pattern letter = Pattern.compile("[A-Z]");
        Pattern lettersml = Pattern.compile("[a-z]");
        Pattern digit = Pattern.compile("[0-9]");

        // find() searches the whole string, so the required characters may appear in any position.
        // Other characters such as symbols are allowed and count toward the length.
        if (!lettersml.matcher(password_text).find() || !letter.matcher(password_text).find() || !digit.matcher(password_text).find() || password_text.length() < 8) {
            return true;

        } else
            return false;

    }
}
