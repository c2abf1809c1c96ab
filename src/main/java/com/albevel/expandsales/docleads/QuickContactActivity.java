/*
 * Shows a form for creating or editing one contact record stored in the local database through
 * DBHelper, and returns the outcome to the calling activity as a result intent. onCreate reads the
 * login, user and channel from LocalStorage, then runs initViews, loadAutoCompleteSources (fills
 * each dropdown and preselects database defaults), createEvents (wires listeners) and
 * processIntent (given a ContactId, replaces those defaults with the stored contact and may make
 * the form read-only). Dropdown listeners keep the chosen ids in fields, a separate bottom sheet
 * holds extra phones, emails and names in fields, and an image attachment is kept as a Base64
 * string after a gallery pick or camera capture. saveContact gathers the fields and view texts
 * into a Contact and a ContactFiles, inserts or updates them, and finishes. On first use a chain
 * of GuideView prompts steps through the required fields and ends on a tap target over the save
 * action.
 */
package com.albevel.expandsales.docleads;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.contacts.CompanyNameAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.contacts.OnCompanyNameClickListener;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizes;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypes;
import com.albevel.expandsales.model.ContLocations.ContLocations;
import com.albevel.expandsales.model.ContTurnover.ContTurnover;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.ContactStatus.ContactStatus;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.Employees.Employees;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.AttachmentBottomSheet;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class QuickContactActivity extends AppCompatActivity implements AttachmentBottomSheet.BottomSheetListener {


    /**
     * Set by the company-name focus listener when another record already uses the typed company
     * name. Both save paths (menu item and tap target) refuse to call saveContact while it is
     * true. It keeps the result of the last focus loss, so it is not recomputed at save time.
     */
    private boolean isDuplicate = false;
    private Toolbar appBar;
    private Calendar calender;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Tells the shared dateSetListener which box to fill: the DOB click sets 1 and the anniversary
     * click sets 2. updateDatePicker treats 1 as DOB and any other value as anniversary, so it
     * must be set before the dialog opens.
     */
    private int listenerType = 0;
    /**
     * Values from the More Details bottom sheet. They persist while the activity lives, so
     * reopening the sheet shows them again. loadContact fills them from a stored contact,
     * saveANDretrive overwrites them on Apply, and saveContact copies them into the Contact.
     */
    private String email,contactName,
            degigation,email2,
            contactName2,
            degigation2,businessPH1,businessPH2 ;
    private DBHelper helper;
    /**
     * Current selection for each dropdown as an id and display name pair. loadAutoCompleteSources
     * sets database defaults, loadContact replaces them with a stored contact's values, and the
     * item click listeners replace them when the user picks from a list. saveContact writes the
     * ids, not the visible text, so text typed without picking leaves the stored id unchanged.
     */
    private String countryID, stateId, currencyID, countryName, currencyName, contactCategoryId, categoryName, employeeId, contStatusId, contCompId, contCompTypeName, contStatusName, contCompSizeId, contCompSizeName, employeeName, stateName;
    private ArrayList<Designation> desigMaster;
    private ArrayList<States> states;
    private ArrayList<Countries> countries;
    private ArrayList<Currencies> currencies;
    private ArrayList<ContactCompanyTypes> contactCompanyTypes;
    private ArrayAdapter<Designation> arrayAdapterDeg;
    private ArrayAdapter<States> arrayAdapterState;
    private ArrayAdapter<Countries> arrayAdapterCountry;
    private ArrayAdapter<Currencies> arrayAdapterCurrency;
    private ArrayAdapter<ContactCompanyTypes> companyTypesArrayAdapter;
    private ArrayList<Employees> employees;
    private ArrayAdapter<Employees> employeesArrayAdapter;
    /**
     * onCreate sets this to "0.0" before createEvents runs, and createEvents shows the assigned-to
     * field only for that exact value.
     */
    private String ShareContInMobile = "";
    private String mpId = "";
    /**
     * Empty for a new contact. processIntent sets it from the ContactId extra, and a non-empty
     * value makes saveContact update that record instead of inserting a new one.
     */
    private String mContactId = "";
    /**
     * Company name of the loaded contact, trimmed. The duplicate check compares the typed name
     * with it, so for a new contact it stays empty and any existing match counts as a duplicate.
     */
    private String companyName = "";
    /**
     * Attachment state. imageFilePath and imageFileName survive activity recreation through
     * onSaveInstanceState, while strBase64 holds the compressed JPEG bytes encoded as Base64 and
     * is what saveContact stores. strBase64 stays null until a gallery pick or camera capture
     * completes in this session.
     */
    private String isFreeUser = "0", imageFilePath, imageFileName, strBase64 = null;
    private String channelId, channelName;
    /**
     * Set by processIntent from the IsReadOnly extra. It hides the save action in
     * onCreateOptionsMenu and changes which bitmap the attachment viewer shows.
     */
    private boolean isReadOnly = false;
    private String contCompTurnoverId;
    private String contCompTurnover;
    private String contCompLocationId;
    private String contCompLocation;

    private String canAppend = "1";
    private String canEdit = "1";
    /**
     * Choice from the attachment bottom sheet: 1 is the gallery and any other value is the camera.
     * The viewer dialog also reads it to choose between bitmap and savedImageBitmap.
     */
    private int AttachmentType;
    ArrayList<Bitmap> array_image = new ArrayList<>();
    /**
     * bitmap is set only by a gallery pick. savedImageBitmap holds the latest attachment from the
     * gallery, the camera or a stored contact file, and the viewer falls back to it.
     */
    Bitmap bitmap = null;
    Bitmap savedImageBitmap = null;
    /**
     * Created with the activity when the instance is built. onCreateOptionsMenu adds the save
     * target and its listener, and the guide chain in showMandatoryfields calls start once the
     * mobile field is filled.
     */
    TapTargetSequence save = new TapTargetSequence(this);



    private LocalStorage localStorage;
    private ArrayList<ContactStatus> contactStatuses;
    private ArrayAdapter<ContactStatus> contactStatusArrayAdapter;


    private MaterialAutoCompleteTextView acDesignation;
    private MaterialAutoCompleteTextView acState;
    private MaterialAutoCompleteTextView acCountry;
    private MaterialAutoCompleteTextView acCurrency;
    private MaterialAutoCompleteTextView acAssignedTo;

    private MaterialAutoCompleteTextView acStatus;
    private MaterialAutoCompleteTextView acCompanyType;

    private TextInputEditText et_deg;
    private TextInputEditText et_website;
    private MaterialAutoCompleteTextView et_turnover;
    private MaterialAutoCompleteTextView et_location;
    private ConstraintLayout advHeaderLayout;
    private CoordinatorLayout rootLayout;
    private MaterialTextView tvAdvHeader;

    private EditText et_DOB;
    private EditText et_anniversary;
    private EditText et_mobile;
    private EditText et_Pin;
    private CustomAutoCompleteTextView acCompName;
    private EditText et_contactPerson;
    private EditText et_email;
    private EditText et_pan;
    private EditText et_gstn;
    private EditText et_Address;
    private Spinner spState;
    private MaterialAutoCompleteTextView et_companysize;
    private TextInputEditText et_referred_by;


    private ConstraintLayout AdvSectionLayout;
    /**
     * Tracks whether the advanced section is shown. The header click listener flips it together
     * with the section's visibility.
     */
    private boolean AdvOpen = false;
    private Animation aniSlide;
    private Drawable orgSPDrawable;
    private Drawable orgETDrawable;


    private TextInputLayout textFieldCompName;
    private TextInputLayout textFieldStatus;
    private TextInputLayout textFieldContPerson;
    private TextInputLayout textFieldDesignation;
    private TextInputLayout textFieldMobile;
    private TextInputLayout textFieldEmail;
    private TextInputLayout textFieldCompanyType;
    private TextInputLayout textFieldState;
    private TextInputLayout textFieldCountry;
    private TextInputLayout textFieldCurrency;
    private TextInputLayout textFiledAssignedTo;
    private TextInputLayout textFieldCompSize;
    private TextInputLayout textFieldTurnover;

    private TextInputLayout textFieldLocation;

    private MaterialTextView tvAttachmentName;
    private ImageButton ibAttchment;
    /**
     * Every stored contact, loaded once in loadAutoCompleteSources. The company-name watcher
     * filters it to build suggestions. It stays null if getAllContact throws.
     */
    private ArrayList<Contact> allContactList;
    private List<Contact> searchedContactList;
    private CompanyNameAdapter contactArrayAdapter;

    private ArrayAdapter<ContCompanySizes> contactCompanySizesArrayAdapter;
    private ArrayAdapter<ContTurnover> contactTurnoverArrayAdapter;
    private ArrayAdapter<ContLocations> contactLocationArrayAdapter;

    private ArrayList<ContCompanySizes> contactCompanySizes;
    private ArrayList<ContTurnover> contactCompTurnover;
    private ArrayList<ContLocations> contactCompLocation;

    private NestedScrollView scrollv;
    /**
     * Request code passed when asking for the CAMERA permission in onButtonClicked.
     */
    public static final int REQUEST_PERMISSION = 200;
    /**
     * Request code for the camera capture. The gallery pick uses the literal 0, so the two results
     * reach separate branches of onActivityResult.
     */
    private static final int REQ_CODE_CAMERA_INTENT = 1;


    /**
     * Focuses the view and scrolls the parent only when the view has no visible part on screen.
     * The parent must be a NestedScrollView because of the cast. The target offset is the view's
     * top minus the parent's top, both measured from the root, less a 120 px margin. For example,
     * a child at 900 and a parent at 100 scroll to 680.
     */
    public static void scrollToView(View scrollViewParent, View view) {

        view.requestFocus();
        Rect rect = new Rect();
        scrollViewParent.getHitRect(rect);
        // getLocalVisibleRect returns false when no part of the view is visible. In that case the
        // scroll is posted to the main looper, so it runs after the current pass, including any
        // layout the caller just requested by showing a section.
        if (!view.getLocalVisibleRect(rect))
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    int childOffset = getRelativeTop(view);
                    int parentOffset = getRelativeTop(scrollViewParent);
                    ((NestedScrollView) scrollViewParent).smoothScrollTo(0, childOffset - parentOffset - 120);
                }
            });
    }

    /**
     * Adds up getTop for the view and each ancestor until it reaches the child of the root view.
     * For example, a view at top 40 inside a container at top 300 whose parent is the root gives
     * 340. Every parent below the root must be a View because of the cast.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Hides the soft keyboard for the activity window, using the focused view's window token, or a
     * new unattached View when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Order matters: the DBHelper must exist before loadAutoCompleteSources queries it, initViews
     * must run before any listener or adapter touches the views, and processIntent must come after
     * the defaults so a loaded contact replaces them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_contact);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        localStorage = new LocalStorage(this);
        // getChannelDetails returns an array whose index 1 is used as the subtitle and index 0 as
        // the channel id passed to DBHelper.
        channelName =localStorage.getChannelDetails()[1];
        ShapeableImageView btn = findViewById(R.id.open_btn_dialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayBottomSheet();
            }
        });

        appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Quick Contact");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mpId = localStorage.getLoginDetails().getMPID();

        // user is declared further down as a field. It is needed here before
        // loadAutoCompleteSources, which reads the logged-in contact as the default assignee.
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];

        helper = new DBHelper(this,channelId,user.getUserName());
        // Must be set before createEvents, which reads it to decide whether the assigned-to field
        // is visible.
        ShareContInMobile = "0.0";
        initViews();
        loadAutoCompleteSources();
        createEvents();
        processIntent();
        // Runs after processIntent, so saved values replace any attachment name that loadContact
        // set. A getString default equal to the current value leaves a field unchanged when its
        // key is absent. The camera result handler relies on imageFilePath still holding the temp
        // file path when the activity is recreated while the camera app is open.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath", imageFilePath);
            imageFileName = savedInstanceState.getString("imageFileName", imageFileName);
        }
        // The guided tour starts only when LocalStorage reports the prompt count as 0.
        if (localStorage.getShownTapPrompt() == 0) {
            showMandatoryfields();
        }
    }

    /**
     * Saves only the attachment path and name. All other form state relies on the framework's own
     * view state and on re-running onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
        outState.putString("imageFileName", imageFileName);
    }

    private User user;

    /**
     * Binds every view used later. It runs before loadAutoCompleteSources and createEvents, which
     * both dereference these fields.
     */
    void initViews() {
        textFieldCompName = findViewById(R.id.text_field_comp_name);
        textFieldContPerson = findViewById(R.id.text_field_cont_person);
        textFieldDesignation = findViewById(R.id.text_field_designation);
        textFieldMobile = findViewById(R.id.text_field_mobile);
        textFieldEmail = findViewById(R.id.text_field_email);
        textFieldState = findViewById(R.id.text_field_state);
        textFieldCountry = findViewById(R.id.text_field_country);
        textFieldCurrency = findViewById(R.id.text_field_currency);
        textFieldCompanyType = findViewById(R.id.text_field_company_Type);
        textFiledAssignedTo = findViewById(R.id.text_field_assignedTo);
        textFieldStatus = findViewById(R.id.text_field_status);

        scrollv = findViewById(R.id.scrollv);
        rootLayout = findViewById(R.id.rootLayout);
        advHeaderLayout = findViewById(R.id.layout_adv_header);
        tvAdvHeader = findViewById(R.id.txt_adv_header);

        acDesignation = findViewById(R.id.ac_designation);
        acState = findViewById(R.id.ac_state);
        acCountry = findViewById(R.id.ac_country);
        acCurrency = findViewById(R.id.ac_currency);
        acAssignedTo = findViewById(R.id.ac_assignedTo);

        acStatus = findViewById(R.id.ac_status);
        acCompanyType = findViewById(R.id.ac_company_Type);
        et_DOB = findViewById(R.id.et_DOB);
        et_anniversary = findViewById(R.id.et_anniversary);
        et_mobile = findViewById(R.id.et_mobile);
        et_Pin = findViewById(R.id.et_Pin);

        acCompName = findViewById(R.id.ac_companyName);
        et_contactPerson = findViewById(R.id.et_contactPerson);
        et_email = findViewById(R.id.et_email);
        et_pan = findViewById(R.id.et_pan);

        et_gstn = findViewById(R.id.et_gstn);
        et_Address = findViewById(R.id.et_Address);
        AdvSectionLayout = findViewById(R.id.cl_adv);
        tvAttachmentName = findViewById(R.id.tvAttachmentName);
        ibAttchment = findViewById(R.id.ibAttachment);

        textFieldCompSize = findViewById(R.id.text_field_companysize);
        textFieldTurnover = findViewById(R.id.text_field_turnover);

        textFieldLocation = findViewById(R.id.text_field_LOCATION);

        et_deg = findViewById(R.id.et_deg);
        et_referred_by = findViewById(R.id.et_referred_by);
        et_turnover = findViewById(R.id.et_turnover);
        et_companysize = findViewById(R.id.et_companysize);
        et_website = findViewById(R.id.et_website);
        et_location = findViewById(R.id.et_location);

        // Caps the mobile box at 10 characters. This pairs with the exactly-10-characters pattern
        // in validateInput.
        setMaxLength(10);
    }

    /**
     * Builds a new sheet on each call and fills it from the activity fields. Edits reach those
     * fields only through Apply, which calls saveANDretrive, so Cancel and the back arrow discard
     * them. setCancelable(false) keeps a tap outside the sheet or the back key from closing it
     * without one of those buttons.
     */
    private void displayBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuickContactActivity.this, R.style.BottomSheetDialogTheme);
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_dialog, null);
        bottomSheetDialog.setContentView(sheetView);

        Toolbar appBar = sheetView.findViewById(R.id.bootomnavappBar);
        if (appBar != null) {
            appBar.setTitle("More Details");
            appBar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            appBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            appBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            appBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
        }

        bottomSheetDialog.setCancelable(false);

        MaterialButton btnCancel = sheetView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        MaterialButton btnApply = sheetView.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveANDretrive(sheetView,bottomSheetDialog);
            }
        });


        TextInputEditText et_businessPH1, et_businessPH2, et_email, et_degigination1_,
                et_conName,et_email2,et_degigination2_,et_conName2;

        et_businessPH1 = sheetView.findViewById(R.id.et_businessPH1);
        et_businessPH2 = sheetView.findViewById(R.id.et_businessPH2);
        et_email = sheetView.findViewById(R.id.et_email);
        et_degigination1_ = sheetView.findViewById(R.id.et_degigination1);
        et_conName = sheetView.findViewById(R.id.et_conName);
        et_email2 = sheetView.findViewById(R.id.et_email2);
        et_degigination2_ = sheetView.findViewById(R.id.et_degigination2);
        et_conName2 = sheetView.findViewById(R.id.et_conName2);


        // Only non-empty values are written back, so empty fields keep the layout's own initial
        // text.
        if (!TextUtils.isEmpty(email)) {
            et_email.setText(email);
        }
        if (!TextUtils.isEmpty(businessPH1)) {
            et_businessPH1.setText(businessPH1);
        }
        if (!TextUtils.isEmpty(businessPH2)) {
            et_businessPH2.setText(businessPH2);
        }
        if (!TextUtils.isEmpty(email2)) {
            et_email2.setText(email2);
        }
        // contactName goes into et_degigination1_ and degigation into et_conName. This is the same
        // pairing saveANDretrive reads back, so each value returns to the same box on the next
        // opening.
        if (!TextUtils.isEmpty(contactName)) {
            et_degigination1_.setText(contactName);
        }
        if (!TextUtils.isEmpty(contactName2)) {
            et_degigination2_.setText(contactName2);
        }
        if (!TextUtils.isEmpty(degigation)) {
            et_conName.setText(degigation);
        }
        if (!TextUtils.isEmpty(degigation2)) {
            et_conName2.setText(degigation2);
        }


        // Validates the sheet's first email when it loses focus. It only sets an error on the
        // field and does not stop Apply from storing the text.
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    if (!TextUtils.isEmpty(et_email.getText().toString()))
                    {
                        // Accepts one or more letters, digits or the characters + _ . - before a
                        // single @, then at least one character of any kind. For example, a.b@x
                        // passes, while "a b@x" fails on the space.
                        Pattern emailpattern = Pattern.compile("^[A-Za-z0-9+_.-]+@(.+)$");
                        Matcher emailMatcher = emailpattern.matcher(et_email.getText().toString());
                        if (!emailMatcher.matches())
                        {
                            et_email.setError("Enter A Valid Email");
                        }
                    } else {
                        et_email.setError("Enter Email");
                    }
                }
            }
        });

        // Same check as for the first email, applied to the second email box.
        et_email2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    if (!TextUtils.isEmpty(et_email2.getText().toString()))
                    {
                        Pattern emailpattern = Pattern.compile("^[A-Za-z0-9+_.-]+@(.+)$");
                        Matcher emailMatcher = emailpattern.matcher(et_email2.getText().toString());
                        if (!emailMatcher.matches())
                        {
                            et_email2.setError("Enter A Valid Email");
                        }
                    } else {
                        et_email2.setError("Enter Email");
                    }
                }
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Finds the sheet's views again by id in sheetView and copies all eight texts into the fields.
     * An emptied box therefore clears the stored value rather than keeping the old one.
     * requireNonNull throws if an EditText returns null text.
     */
    private void saveANDretrive(View sheetView, BottomSheetDialog bottomSheetDialog) {

        TextInputEditText et_businessPH1, et_businessPH2, et_email, et_degigination1_,
                et_conName,et_email2,et_degigination2_,et_conName2;

        et_businessPH1 = sheetView.findViewById(R.id.et_businessPH1);
        et_businessPH2 = sheetView.findViewById(R.id.et_businessPH2);
        et_email = sheetView.findViewById(R.id.et_email);
        et_degigination1_ = sheetView.findViewById(R.id.et_degigination1);
        et_conName = sheetView.findViewById(R.id.et_conName);
        et_email2 = sheetView.findViewById(R.id.et_email2);
        et_degigination2_ = sheetView.findViewById(R.id.et_degigination2);
        et_conName2 = sheetView.findViewById(R.id.et_conName2);


        email = Objects.requireNonNull(et_email.getText()).toString();
        contactName = Objects.requireNonNull(et_degigination1_.getText()).toString();
        degigation = Objects.requireNonNull(et_conName.getText()).toString();
        email2 = Objects.requireNonNull(et_email2.getText()).toString();
        contactName2 = Objects.requireNonNull(et_degigination2_.getText()).toString();
        degigation2 = Objects.requireNonNull(et_conName2.getText()).toString();
        businessPH1 = Objects.requireNonNull(et_businessPH1.getText()).toString();
        businessPH2 = Objects.requireNonNull(et_businessPH2.getText()).toString();
        // Dismissal happens only after every field is copied, so a throw above leaves the sheet
        // open.
        bottomSheetDialog.dismiss();
    }


    /**
     * For each dropdown, reads a default id, loads the master list, resolves the id to a name with
     * a lookup helper, attaches an ArrayAdapter and shows the name. Each lookup helper scans its
     * list field, so the list must be loaded before its name is resolved, as it is for every pair
     * here. A default query that finds nothing leaves a name of "" through the helpers' fallback.
     */
    private void loadAutoCompleteSources() {

        countryID = helper.getSingleValue("select CountryID from Countries where CountryDefault = 1");
        currencyID = helper.getSingleValue("select Channels.CurrencyID from Channels inner join Currencies on Channels.CurrencyID = Currencies.CurrencyID where Channels.ChannelID = " + channelId);
        contCompId = helper.getSingleValue("SELECT ContCompTypeID FROM ContactCompanyTypes WHERE ContCompTypeDefault = 1");
        contStatusId = helper.getSingleValue("SELECT ContStatusID  FROM ContactStatus WHERE ContStatusDefault = 1");
        contCompTurnoverId = helper.getSingleValue("SELECT LitLevelID FROM literacylevels WHERE LitLevelDefault = 1");
        contCompLocationId = helper.getSingleValue("SELECT ContLocationID FROM ContactLocations WHERE ContLocationDefault = 1");
        contCompSizeId = helper.getSingleValue("SELECT ContCompSizeID FROM ContactCompanySizes");

        // The assigned-to field starts on the logged-in user, and employeeId is saved unchanged
        // unless the user picks another employee.
        employeeId = user.getContactID();
        employeeName = user.getContactName();
        employees = helper.getEmployeeMaster();
        employeesArrayAdapter = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, employees);

        ((MaterialAutoCompleteTextView) textFiledAssignedTo.getEditText()).setAdapter(employeesArrayAdapter);

        // The false argument to AutoCompleteTextView.setText suppresses filtering, so preselecting
        // a value does not pop up the suggestion list. Every preset below uses the same form.
        acAssignedTo.setText(employeeName, false);

        contactStatuses = helper.getContactStatusMaster();
        contStatusName = getContStatusName(contStatusId);
        contactStatusArrayAdapter = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, contactStatuses);
        ((MaterialAutoCompleteTextView) textFieldStatus.getEditText()).setAdapter(contactStatusArrayAdapter);
        acStatus.setText(contStatusName, false);

        contactCompanySizes = helper.getContactCompSizeMaster();
        contCompSizeName = getContCompSizeName(contCompSizeId);
        contactCompanySizesArrayAdapter = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, contactCompanySizes);
        ((MaterialAutoCompleteTextView) textFieldCompSize.getEditText()).setAdapter(contactCompanySizesArrayAdapter);
        et_companysize.setText(contCompSizeName, false);


        contactCompTurnover = helper.getContactCompTurnoverMaster();
        contCompTurnover = getContCompTurnover(contCompTurnoverId);
        contactTurnoverArrayAdapter = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, contactCompTurnover);
        ((MaterialAutoCompleteTextView) textFieldTurnover.getEditText()).setAdapter(contactTurnoverArrayAdapter);
        et_turnover.setText(contCompTurnover, false);

        contactCompLocation = helper.getContactCompLocationMaster();
        contCompLocation = getContCompLocation(contCompLocationId);
        contactLocationArrayAdapter = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, contactCompLocation);
        ((MaterialAutoCompleteTextView) textFieldLocation.getEditText()).setAdapter(contactLocationArrayAdapter);
        et_location.setText(contCompLocation, false);



        contactCompanyTypes = helper.getContCompanyTypeMaster();
        contCompTypeName = getContCompTypeName(contCompId);
        companyTypesArrayAdapter = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, contactCompanyTypes);
        ((MaterialAutoCompleteTextView) textFieldCompanyType.getEditText()).setAdapter(companyTypesArrayAdapter);
        acCompanyType.setText(contCompTypeName, false);

        desigMaster = helper.getDesignationMaster();
        arrayAdapterDeg = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, desigMaster);

        ((MaterialAutoCompleteTextView) textFieldDesignation.getEditText()).setAdapter(arrayAdapterDeg);

        // States depend on the default countryID read above. No state name is preselected, so
        // stateId stays null until the user picks one. validateInput then requires a pick only
        // when the list has more than one state.
        states = helper.getStateMaster(countryID);
        arrayAdapterState = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, states);
        ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);

        countries = helper.getCountryMaster();
        countryName = getCountryName(countryID);
        arrayAdapterCountry = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, countries);
        ((MaterialAutoCompleteTextView) textFieldCountry.getEditText()).setAdapter(arrayAdapterCountry);
        acCountry.setText(countryName, false);

        currencies = helper.getCurrencyMaster();
        currencyName = getCurrencyName(currencyID);
        arrayAdapterCurrency = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, currencies);
        ((MaterialAutoCompleteTextView) textFieldCurrency.getEditText()).setAdapter(arrayAdapterCurrency);
        acCurrency.setText(currencyName, false);

        // A failure here is logged and leaves allContactList null for the company-name watcher.
        try {
            allContactList = helper.getAllContact();
        } catch (Exception e) {
            e.printStackTrace();
        }

        contactArrayAdapter = new CompanyNameAdapter(QuickContactActivity.this, R.layout.activity_quick_contact, new OnCompanyNameClickListener() {
            @Override
            public void onItemClick(Contact contact) {

            }
        });
        acCompName.setAdapter(contactArrayAdapter);
        // Clears the main email box after setup. processIntent runs later, so a loaded contact's
        // email still appears.
        et_email.setText("");
    }

    /**
     * Wires every listener. It runs after loadAutoCompleteSources, because several handlers read
     * the master lists and adapters created there.
     */
    void createEvents() {
        calender = Calendar.getInstance();

        // One listener serves both date fields. It writes the picked date into the shared
        // calender, so the next dialog for either field opens on the last picked date, and
        // listenerType chooses the box to fill.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDatePicker(listenerType);
            }
        };

        acDesignation.addTextChangedListener(new GenericTextWatcher(acDesignation));
        acState.addTextChangedListener(new GenericTextWatcher(acState));
        acCountry.addTextChangedListener(new GenericTextWatcher(acCountry));
        acCurrency.addTextChangedListener(new GenericTextWatcher(acCurrency));
        acCompanyType.addTextChangedListener(new GenericTextWatcher(acCompanyType));
        acStatus.addTextChangedListener(new GenericTextWatcher(acState));
        acAssignedTo.addTextChangedListener(new GenericTextWatcher(acAssignedTo));

        // Toggles the advanced section. When it opens, the section becomes visible before
        // scrollToView posts its scroll, so et_pan is measured after the new layout.
        advHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdvOpen) {
                    tvAdvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_keyboard_arrow_up, 0);
                    AdvOpen = false;
                    AdvSectionLayout.setVisibility(View.GONE);

                } else {
                    tvAdvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_keyboard_arrow_up, 0);
                    AdvOpen = true;
                    AdvSectionLayout.setVisibility(View.VISIBLE);
                    scrollToView(scrollv, et_pan);
                }
            }
        });


        // Looks for a master entry with the same category name and, on the first match, stores the
        // clicked item's id and name. Typing a designation without picking leaves
        // contactCategoryId as before, and validateInput rejects typed text while the id is still
        // null.
        acDesignation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Designation designation = (Designation) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < desigMaster.size(); i++) {
                    if (desigMaster.get(i).getCategoryName().equals(designation.getCategoryName())) {
                        categoryName = designation.getCategoryName();
                        contactCategoryId = designation.getContactCategoryID();
                        break;
                    }
                }
            }
        });

        // Takes the name from the clicked item and the id from the first state in the list with
        // that name.
        acState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                States state = (States) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < states.size(); i++) {
                    if (states.get(i).getStateName().equals(state.getStateName())) {
                        stateName = state.getStateName();
                        stateId = states.get(i).getStateID();
                        break;
                    }
                }

            }
        });

        // After a country is picked, the state list is reloaded for the new countryID and a new
        // adapter replaces the old one. The current state text and stateId are left as they were.
        acCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Countries country = (Countries) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getCountryName().equals(country.getCountryName())) {
                        countryName = country.getCountryName();
                        countryID = countries.get(i).getCountryID();
                        break;
                    }
                }
                states = helper.getStateMaster(countryID);
                arrayAdapterState = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, states);
                ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);
            }
        });

        acCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Currencies currency = (Currencies) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < currencies.size(); i++) {
                    if (currencies.get(i).getCurrencyCode().equals(currency.getCurrencyCode())) {
                        // currencyName holds the currency code rather than a full name, which
                        // matches what getCurrencyName returns for the same id.
                        currencyName = currency.getCurrencyCode();
                        currencyID = currencies.get(i).getCurrencyID();
                        break;
                    }
                }
                states = helper.getStateMaster(countryID);
                arrayAdapterState = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, states);
                ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);
            }
        });

        // listenerType is set before the dialog opens, so the shared dateSetListener fills DOB.
        // The dialog starts on calender's current date, which is today until a date is picked.
        et_DOB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listenerType = 1;
                new DatePickerDialog(QuickContactActivity.this, dateSetListener,
                        calender.get(Calendar.YEAR),
                        calender.get(Calendar.MONTH),
                        calender.get(Calendar.DAY_OF_MONTH))
                        .show();
            }
        });

        et_anniversary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any value other than 1 makes updateDatePicker fill the anniversary box.
                listenerType = 2;
                new DatePickerDialog(QuickContactActivity.this, dateSetListener, calender
                        .get(Calendar.YEAR), calender.get(Calendar.MONTH),
                        calender.get(Calendar.DAY_OF_MONTH))
                        .show();
            }
        });

        // Runs the duplicate check only when the company box loses focus, using the trimmed text.
        // The local companyName shadows the field, so the loaded name is reached through
        // QuickContactActivity.this.
        acCompName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String companyName = acCompName.getText().toString().trim();

                if (!hasFocus) {
                    if (companyName.length() > 0) {
                        // getContactExist returns a matching record or null. Its name and channel
                        // name feed the error text.
                        Contact contact = helper.getContactExist(companyName);
                        if (contact != null) {
                            // A matching company only counts as a duplicate when its name differs,
                            // ignoring case, from the name this contact was loaded with, so
                            // editing a contact does not flag itself. If the match does equal the
                            // loaded name, isDuplicate is cleared.
                            if (!QuickContactActivity.this.companyName.equalsIgnoreCase(companyName)) {
                                isDuplicate = true;
                                acCompName.setError("Company " +contact.getContactName()+" is already available in "+ contact.getChannelName());
                            } else {
                                isDuplicate = false;
                                acCompName.setError(null);
                            }
                        } else {
                            isDuplicate = false;
                            acCompName.setError(null);
                        }
                    } else {
                        // A blank name shows an error but leaves isDuplicate as it was from the
                        // previous focus loss.
                        acCompName.setError("Company cannot be left blank");
                    }
                }

            }
        });

        // On focus loss, an empty or spaces-only contact person gets an inline error.
        // validateInput still does its own emptiness check at save time.
        et_contactPerson.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String contactPerson = et_contactPerson.getText().toString().trim();
                if (!hasFocus) {
                    if (contactPerson.length() <= 0) {
                        et_contactPerson.setError("Contact cannot be left blank");
                    }
                }

            }
        });




        // Stores the id and name of the clicked employee once a list entry with the same name is
        // found.
        acAssignedTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Employees employee = (Employees) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < employees.size(); i++) {
                    if (employees.get(i).getContactName().equals(employee.getContactName())) {
                        employeeName = employee.getContactName();
                        employeeId = employee.getContactID();
                        break;
                    }
                }
            }
        });

        // Stores the clicked company type's id and name once a list entry with the same name is
        // found. saveContact writes contCompId.
        acCompanyType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ContactCompanyTypes companyTypes = (ContactCompanyTypes) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < contactCompanyTypes.size(); i++) {
                    if (contactCompanyTypes.get(i).getContCompTypeName().equals(companyTypes.getContCompTypeName())) {
                        contCompTypeName = companyTypes.getContCompTypeName();
                        contCompId = companyTypes.getContCompTypeID();
                        break;
                    }
                }
            }
        });


        acStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ContactStatus contactStatus = (ContactStatus) arg0.getItemAtPosition(arg2);

                for (int i = 0; i < contactStatuses.size(); i++) {
                    if (contactStatuses.get(i).getContStatusName().equals(contactStatus.getContStatusName())) {
                        contCompTypeName = contactStatus.getContStatusName();
                        contStatusId = contactStatus.getContStatusID();
                        break;
                    }
                }
            }
        });

        // These three dropdowns keep only the id of the clicked item. The visible text is whatever
        // the list item shows, and saveContact writes only the ids.
        et_companysize.setOnItemClickListener((parent, view, position, id) -> contCompSizeId = ((ContCompanySizes) parent.getItemAtPosition(position)).getContCompSizeID());
        et_turnover.setOnItemClickListener((parent, view, position, id) -> contCompTurnoverId = ((ContTurnover) parent.getItemAtPosition(position)).getLitLevelID());
        et_location.setOnItemClickListener((parent, view, position, id) -> contCompLocationId = ((ContLocations) parent.getItemAtPosition(position)).getContLocationID());


        // The assigned-to field is shown only when ShareContInMobile is exactly "0.0". A null or
        // any other value hides it.
        if (ShareContInMobile != null) {
            if (ShareContInMobile.equals("0.0")) {
                textFiledAssignedTo.setVisibility(View.VISIBLE);
            } else {
                textFiledAssignedTo.setVisibility(View.GONE);
            }
        } else {
            textFiledAssignedTo.setVisibility(View.GONE);
        }

        // Offers company suggestions from the contacts loaded at startup. Only typing shown here
        // feeds the adapter.
        acCompName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                final String searchText = s.toString();
                // Suggestions start at three characters. For example, "abc" matches a contact
                // named "XYZ ABC Ltd" because both sides are lowercased and compared with
                // contains.
                if (searchText.length() >= 3) {
                    // The stream API needs API level 24 (N). Below that no suggestions are added.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        searchedContactList =
                                allContactList.stream()
                                        .filter(i -> {
                                                return i.getContactName().toLowerCase().contains(searchText.toLowerCase());
                                        })
                                        .collect(Collectors.toList());

                        // Each qualifying keystroke hands a newly filtered list to the adapter.
                        contactArrayAdapter.add(searchedContactList);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Inline check on the main email when it loses focus, with the same pattern as
        // validateInput. It only marks the field; the save path repeats the check itself.
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {


            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(et_email.getText().toString())) {
                        Pattern emailpattern = Pattern.compile("^[A-Za-z0-9+_.-]+@(.+)$");
                        Matcher emailMatcher = emailpattern.matcher(et_email.getText().toString());
                        if (!emailMatcher.matches()) {
                            et_email.setError("Enter A Valid Email");
                        }
                    } else {
                        et_email.setError("Enter Email");
                    }
                }
            }
        });


        // The sheet reports the user's choice back through onButtonClicked, which this activity
        // implements as its BottomSheetListener.
        ibAttchment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttachmentBottomSheet exampleBottomSheet = new AttachmentBottomSheet();
                exampleBottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
            }
        });


        // Opens a full-screen viewer for the current attachment. In edit mode after a gallery pick
        // it shows bitmap, otherwise savedImageBitmap. A gallery pick sets both to the same
        // bitmap, so they differ only after a camera capture or a loaded file.
        tvAttachmentName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(QuickContactActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_view_file);
                dialog.setCancelable(true);

                ImageView ivFile = dialog.findViewById(R.id.ivFiles);
                ImageButton ib_back = dialog.findViewById(R.id.ib_back);
                MaterialTextView txt_title = dialog.findViewById(R.id.txt_title);
                ib_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });

                if (!isReadOnly) {
                    if (AttachmentType == 1) {

                        txt_title.setText(imageFileName);
                        ivFile.setImageBitmap(bitmap);

                        dialog.show();
                    } else {

                        txt_title.setText(imageFileName);
                        ivFile.setImageBitmap(savedImageBitmap);

                        dialog.show();
                    }
                }else {
                    txt_title.setText(imageFileName);
                    ivFile.setImageBitmap(savedImageBitmap);
                    dialog.show();
                }
            }
        });

    }

    /**
     * Both the IsReadOnly and ContactId extras must be present. Otherwise the form stays a new,
     * editable contact with the defaults.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (!intent.hasExtra("IsReadOnly") || !intent.hasExtra("ContactId")) return;
            // The fallback value true applies only when the extra cannot be read as a boolean.
            boolean isReadOnly = intent.getBooleanExtra("IsReadOnly", true);
            if (isReadOnly) this.isReadOnly = true;
            else this.isReadOnly = false;

            String contactId = intent.getStringExtra("ContactId");
            // An empty id sets the read-only flag but loads nothing, so mContactId stays empty and
            // a save would insert.
            if (contactId != null && contactId.length() > 0) {
                mContactId = contactId;
                loadContact(contactId);
            }
        }
    }

    /**
     * Replaces the defaults with the stored contact's values and fills every view. If getContact
     * returns null nothing changes. It runs from processIntent after loadAutoCompleteSources, so
     * the master lists the lookups scan are already loaded.
     */
    public void loadContact(String contactId) {

        Contact contact = helper.getContact(contactId);
        ArrayList<ContactFiles> contactFileList = helper.getContactFile(contactId);
        if (contact != null) {
            contactCategoryId = contact.getContactCategoryID();
            categoryName = getDesignation(contact.getContactCategoryID());
            stateId = contact.getStateID();
            // States are reloaded for the contact's country before getStateName runs, because that
            // lookup scans the states field.
            states = helper.getStateMaster(contact.getCountryID());
            arrayAdapterState = new ArrayAdapter(QuickContactActivity.this, R.layout.list_item_1, states);
            ((MaterialAutoCompleteTextView) textFieldState.getEditText()).setAdapter(arrayAdapterState);
            stateName = getStateName(contact.getStateID());
            countryID = contact.getCountryID();
            countryName = getCountryName(contact.getCountryID());
            currencyID = contact.getCurrencyID();
            currencyName = getCurrencyName(contact.getCurrencyID());
            // A stored company type name wins and its id is looked up by name. getContCompTypeId
            // returns "" when no type has that name. Without a name, the stored id is resolved to
            // a name instead.
            if (!TextUtils.isEmpty(contact.getContCompTypeName())) {
                contCompTypeName = contact.getContCompTypeName();
                contCompId = getContCompTypeId(contCompTypeName);
            } else {
                contCompId = contact.getContCompTypeID();
                contCompTypeName = getContCompTypeName(contCompId);
                contStatusId = contact.getContStatusID();
            }

            contStatusId = contact.getContStatusID();
            contStatusName = getContStatusName(contStatusId);
            contCompSizeId = contact.getCompanySize();
            contCompTurnoverId = contact.getTurnover();
            contCompLocationId = contact.getAdvLocation();

            employeeId = contact.getContBusRelRelatedToContactID();
            employeeName = getEmployeeName(contact.getContBusRelRelatedToContactID());

            // Kept so the duplicate check does not flag this contact's own company name.
            companyName = contact.getContactCompanyName().trim();

            acCompName.setText(contact.getContactCompanyName().trim());
            et_contactPerson.setText(contact.getPhoneTelName().trim());
            et_email.setText(contact.getEmailID());
            acDesignation.setText(categoryName, false);
            et_mobile.setText(contact.getMobile());
            et_pan.setText(contact.getPAN());
            et_gstn.setText(contact.getGSTN());
            et_Address.setText(contact.getContactAddress());
            et_Pin.setText(contact.getPIN());
            acState.setText(stateName, false);
            acCountry.setText(countryName, false);
            acCurrency.setText(currencyName, false);
            et_deg.setText(contact.getDesg());
            et_referred_by.setText(contact.getReferedby());

            et_website.setText(contact.getWebsite());

            // These feed the More Details sheet the next time it opens. They are not shown in the
            // main form.
            businessPH1 = contact.getPhone1();
            businessPH2 = contact.getPhone2();
            email = contact.getMoreEmail();
            contactName = contact.getMoreContactname();
            degigation = contact.getMoreDegignation();
            email2 = contact.getMoreEmail2();
            contactName2 = contact.getMoreContactname2();
            degigation2 = contact.getMoreDegignation2();


            // Stored dates are passed with the storage pattern yyyy-MM-dd and the display pattern
            // dd-MM-yyyy, the reverse of saveContact. Both conversions share one try, so a
            // ParseException on DOB also skips the anniversary.
            try {
                if (!TextUtils.isEmpty(contact.getDOB())) {
                    et_DOB.setText(Library.getDateWithoutDay(contact.getDOB(), "yyyy-MM-dd", "dd-MM-yyyy"));
                } else {
                    et_DOB.setText("");
                }

                if (!TextUtils.isEmpty(contact.getAnniversary())) {
                    et_anniversary.setText(Library.getDateWithoutDay(contact.getAnniversary(), "yyyy-MM-dd", "dd-MM-yyyy"));
                } else {
                    et_anniversary.setText("");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Texts are set with filtering off, so no suggestion list opens while the form loads.
            acAssignedTo.setText(employeeName, false);
            acStatus.setText(contStatusName, false);
            acCompanyType.setText(contCompTypeName, false);
            et_companysize.setText(getContCompSizeName(contCompSizeId), false);
            et_turnover.setText(getContCompTurnover(contCompTurnoverId), false);
            et_location.setText(getContCompLocation(contCompLocationId), false);
            // Only the first file record is used, and only when it carries a non-empty image
            // string. The Base64 text is decoded back into savedImageBitmap and its name is shown
            // on the attachment label.
            if (contactFileList.size() > 0) {
                if (!TextUtils.isEmpty(contactFileList.get(0).getImageString())) {
                    imageFileName = contactFileList.get(0).getArchive();
                    byte[] decodedString = Base64.decode(contactFileList.get(0).getImageString(), Base64.DEFAULT);
                    savedImageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    tvAttachmentName.setVisibility(View.VISIBLE);
                    tvAttachmentName.setText(imageFileName);
                }
            }
        }


    }


    /**
     * The menu is built after onCreate, so isReadOnly is already known here. Read-only mode hides
     * the save item and disables the main fields through setEnabled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_controls, menu);
        MenuItem itemEdit = menu.findItem(R.id.action_save);
        if (isReadOnly) {
            itemEdit.setVisible(false);
            setEnabled(false);
        }

        if (itemEdit.isVisible()){
            // The tap target is configured in a posted runnable, so the toolbar has laid out the
            // action view and findViewById can return it. The sequence is only configured here;
            // the guide chain in showMandatoryfields starts it.
            new Handler().post(() -> {
                View target = findViewById(R.id.action_save);
                save
                        .targets(
                                TapTarget.forView(target, "Save Contact", "click here to save contact\n got it")
                                        .titleTextSize(14)
                                        .descriptionTextSize(12)
                                        .tintTarget(true)
                                        .cancelable(true)
                                        .targetRadius(30)
                        )

                        .listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                                // A click on the highlighted save target runs the same validate,
                                // hide keyboard and duplicate check as the menu item.
                                if (targetClicked) {

                                    if (validateInput()) {
                                        hideKeyboard(QuickContactActivity.this);
                                        if (!isDuplicate) {
                                            saveContact();
                                        } else {
                                            Snackbar.make(rootLayout, "Company already exist.. ", Snackbar.LENGTH_LONG).show();
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                            }
                        });
            });
        }

        return true;
    }

    /**
     * Home and save are handled here. Anything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The up arrow ends the screen with the same cancelled result as the back key.
        if (id == android.R.id.home) {
            backPressed();
            return true;
        }

        // validateInput shows its own message and returns false on the first invalid field. Only a
        // valid form that is not flagged as a duplicate reaches saveContact.
        if (id == R.id.action_save) {
            if (validateInput()) {
                hideKeyboard(this);
                if (!isDuplicate) {
                    saveContact();
                } else {
                    Snackbar.make(rootLayout, "Company already exist.. ", Snackbar.LENGTH_LONG).show();
                }

            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes the back key to backPressed, which finishes with RESULT_CANCELED instead of the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {

        backPressed();

    }


    /**
     * Formats the shared calender as dd-MM-yyyy with Locale.UK. For example, dayOfMonth 5 and
     * month 2 (zero-based) become 05-03 followed by the four-digit year. This is the display
     * format that saveContact passes when converting back to yyyy-MM-dd.
     */
    public void updateDatePicker(int listenerType) {

        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        if (listenerType == 1) {
            et_DOB.setText(sdf.format(calender.getTime()));
        } else {
            et_anniversary.setText(sdf.format(calender.getTime()));
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a Snackbar, usually
     * moving focus to that field. The order is company, contact person, designation, state,
     * country, currency, email, then mobile.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(acCompName.getText().toString())) {
            Snackbar.make(rootLayout, "Company cannot be left blank", Snackbar.LENGTH_LONG).show();
            acCompName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(et_contactPerson.getText().toString())) {
            Snackbar.make(rootLayout, "Contact Person cannot be left blank", Snackbar.LENGTH_LONG).show();
            et_contactPerson.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(acDesignation.getText()) && contactCategoryId == null) {
            Snackbar.make(rootLayout, "Select Designation", Snackbar.LENGTH_LONG).show();
            return false;
        } else if ((stateId == null || TextUtils.isEmpty(acState.getText().toString())) && states.size() > 1) {
            Snackbar.make(rootLayout, "Select State", Snackbar.LENGTH_LONG).show();
            acState.requestFocus();
            return false;
        } else if ((countryID == null || TextUtils.isEmpty(acCountry.getText().toString()))) {
            Snackbar.make(rootLayout, "Select Country", Snackbar.LENGTH_LONG).show();
            acCountry.requestFocus();
            return false;
        } else if ((currencyID == null || TextUtils.isEmpty(acCurrency.getText().toString()))) {
            Snackbar.make(rootLayout, "Select Currency", Snackbar.LENGTH_LONG).show();
            acCurrency.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(et_email.getText().toString())) {
            Snackbar.make(rootLayout, "Enter Email", Snackbar.LENGTH_LONG).show();
            et_email.requestFocus();
            return false;
        } else {
            Pattern emailpattern = Pattern.compile("^[A-Za-z0-9+_.-]+@(.+)$");
            Matcher emailMatcher = emailpattern.matcher(et_email.getText().toString());
            if (!emailMatcher.matches()) {
                Snackbar.make(rootLayout, "Enter A Valid Email", Snackbar.LENGTH_LONG).show();
                et_email.requestFocus();
                return false;
            }
        }

        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            Snackbar.make(rootLayout, "Mobile No cannot be left blank", Snackbar.LENGTH_LONG).show();
            et_mobile.requestFocus();
            return false;
        } else if (!Pattern.compile("^(?=.*[0-9]).{10}$").matcher(et_mobile.getText().toString()).matches()) {
            Snackbar.make(rootLayout, "Enter A Valid Mobile No.", Snackbar.LENGTH_LONG).show();
            et_mobile.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Like the other id-to-name lookups below, this scans the list in order and returns the first
     * entry whose id equals the argument. A null argument never matches, and no match returns "".
     */
    private String getStateName(String stateId) {
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getStateID() != null && states.get(i).getStateID().equals(stateId)) {
                return states.get(i).getStateName();
            }
        }
        return "";
    }

    private String getCountryName(String countryId) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryID() != null && countries.get(i).getCountryID().equals(countryId)) {
                return countries.get(i).getCountryName();
            }
        }
        return "";
    }

    /**
     * Returns the currency code rather than a name, the same value the currency dropdown shows.
     */
    private String getCurrencyName(String currencyId) {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).getCurrencyID() != null && currencies.get(i).getCurrencyID().equals(currencyId)) {
                return currencies.get(i).getCurrencyCode();
            }
        }
        return "";
    }

    private String getDesignation(String id) {
        for (int i = 0; i < desigMaster.size(); i++) {
            if (desigMaster.get(i).getContactCategoryID() != null && desigMaster.get(i).getContactCategoryID().equals(id)) {
                return desigMaster.get(i).getCategoryName();
            }
        }
        return "";
    }

    private String getEmployeeName(String id) {
        for (int i = 0; i < employees.size(); i++) {
            if (employees.get(i).getContactID() != null && employees.get(i).getContactID().equals(id)) {
                return employees.get(i).getContactName();
            }
        }
        return "";
    }

    private String getContStatusName(String id) {
        for (int i = 0; i < contactStatuses.size(); i++) {
            if (contactStatuses.get(i).getContStatusID() != null && contactStatuses.get(i).getContStatusID().equals(id)) {
                return contactStatuses.get(i).getContStatusName();
            }
        }
        return "";
    }

    private String getContCompSizeName(String id) {
        for (int i = 0; i < contactCompanySizes.size(); i++) {
            if (contactCompanySizes.get(i).getContCompSizeID() != null && contactCompanySizes.get(i).getContCompSizeID().equals(id)) {
                return contactCompanySizes.get(i).getContCompSizeName();
            }
        }
        return "";
    }

    /**
     * Turnover entries are keyed by LitLevelID, matching the literacylevels default query in
     * loadAutoCompleteSources.
     */
    private String getContCompTurnover(String id) {
        for (int i = 0; i < contactCompTurnover.size(); i++) {
            if (contactCompTurnover.get(i).getLitLevelID() != null && contactCompTurnover.get(i).getLitLevelID().equals(id)) {
                return contactCompTurnover.get(i).getLitLevelName();
            }
        }
        return "";
    }

    private String getContCompLocation(String id) {
        for (int i = 0; i < contactCompLocation.size(); i++) {
            if (contactCompLocation.get(i).getContLocationID()!= null && contactCompLocation.get(i).getContLocationID().equals(id)) {
                return contactCompLocation.get(i).getContLocationName();
            }
        }
        return "";
    }


    private String getContCompTypeName(String id) {
        for (int i = 0; i < contactCompanyTypes.size(); i++) {
            if (contactCompanyTypes.get(i).getContCompTypeID()!= null && contactCompanyTypes.get(i).getContCompTypeID().equals(id)) {
                return contactCompanyTypes.get(i).getContCompTypeName();
            }
        }
        return "";
    }

    /**
     * Reverse lookup from name to id, used by loadContact when a stored contact carries a company
     * type name. An unmatched name yields "".
     */
    private String getContCompTypeId(String name) {
        for (int i = 0; i < contactCompanyTypes.size(); i++) {
            if (contactCompanyTypes.get(i).getContCompTypeName() != null && contactCompanyTypes.get(i).getContCompTypeName().equals(name)) {
                return contactCompanyTypes.get(i).getContCompTypeID();
            }
        }
        return "";
    }


    /**
     * Builds a Contact and a ContactFiles from the views and fields, then updates the record when
     * mContactId is set or inserts a new one otherwise. The file record is written only after the
     * contact write succeeds. Both outcomes finish with RESULT_OK, and callers tell them apart by
     * the SaveSuccess extra.
     */
    void saveContact() {
        Contact contact = new Contact();
        ContactFiles contactFiles = new ContactFiles();
        String contactID = "";

        // The company text is used for both the contact name and the company name.
        contact.setContactCompanyName(acCompName.getText().toString());
        contact.setContactName(acCompName.getText().toString());
        contact.setEmailID(et_email.getText().toString());
        contact.setContactCategoryID(contactCategoryId);
        contact.setMobile(et_mobile.getText().toString());
        contact.setPAN(et_pan.getText().toString());
        contact.setGSTN(et_gstn.getText().toString());
        contact.setContactAddress(et_Address.getText().toString());
        contact.setPIN(et_Pin.getText().toString());
        contact.setStateID(stateId);
        contact.setCountryID(countryID);
        contact.setCurrencyID(currencyID);

        // Non-empty dates are passed with the display pattern dd-MM-yyyy and the storage pattern
        // yyyy-MM-dd, the reverse of loadContact. Empty boxes are stored as their empty text.
        try {
            if (!TextUtils.isEmpty(et_DOB.getText().toString())) {
                contact.setDOB(Library.getDateWithoutDay(et_DOB.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"));
            } else {
                contact.setDOB(et_DOB.getText().toString());
            }

            if (!TextUtils.isEmpty(et_anniversary.getText().toString())) {
                contact.setAnniversary(Library.getDateWithoutDay(et_anniversary.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"));
            } else {
                contact.setAnniversary(et_anniversary.getText().toString());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        contact.setPhoneTelName(et_contactPerson.getText().toString());
        contact.setContCompTypeID(contCompId);
        contact.setContStatusID(contStatusId);
        contact.setContBusRelRelatedToContactID(employeeId);

        // Values from the More Details sheet. They stay null for a new contact whose sheet was
        // never applied.
        contact.setMoreContactname(contactName);
        contact.setMoreContactname2(contactName2);
        contact.setMoreEmail(email);
        contact.setMoreEmail2(email2);
        contact.setMoreDegignation(degigation);
        contact.setMoreDegignation2(degigation2);
        contact.setPhone1(businessPH1);
        contact.setPhone2(businessPH2);
        contact.setDesg(Objects.requireNonNull(et_deg.getText()).toString());
        contact.setReferedby(Objects.requireNonNull(et_referred_by.getText()).toString());
        contact.setTurnover(contCompTurnoverId);
        contact.setWebsite(Objects.requireNonNull(et_website.getText()).toString());
        contact.setAdvLocation(contCompLocationId);
        contact.setCompanySize(contCompSizeId);
        // Attachment fields are copied as they are. With no pick or capture this session,
        // strBase64 is null.
        contactFiles.setArchive(imageFileName);
        contactFiles.setAttachPhyPath(imageFilePath);
        contactFiles.setImageString(strBase64);

        if (!TextUtils.isEmpty(mContactId)) {
            contact.setContactID(mContactId);
            contactFiles.setContactID(mContactId);
            // On success the file row is updated for the same id. On failure no file write is
            // attempted.
            if (helper.updateContact(contact)) {
                helper.updateContactFile(contactFiles);
                Intent intent = new Intent();
                intent.putExtra("ContactID", mContactId);
                intent.putExtra("ContactName", contact.getContactName());
                intent.putExtra("ContactCompName", contact.getContactCompanyName());
                intent.putExtra("SaveSuccess", true);
                backAfterSave(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("ContactID", mContactId);
                intent.putExtra("ContactName", contact.getContactName());
                intent.putExtra("ContactCompName", contact.getContactCompanyName());
                intent.putExtra("SaveSuccess", false);
                backAfterSave(intent);
            }

        } else {
            // A new id comes from Library.getGUID and is shared by the contact and its file row.
            contactID = Library.getGUID("63");
            contact.setContactID(contactID);
            contactFiles.setContactID(contactID);
            if (helper.insertContact(contact, "0")) {
                helper.insertContactFiles(contactFiles);

                Intent intent = new Intent();
                intent.putExtra("ContactID", contactID);
                intent.putExtra("ContactName", contact.getContactName());
                intent.putExtra("ContactCompName", contact.getContactCompanyName());
                intent.putExtra("SaveSuccess", true);
                backAfterSave(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("ContactID", contactID);
                intent.putExtra("ContactName", contact.getContactName());
                intent.putExtra("ContactCompName", contact.getContactCompanyName());
                intent.putExtra("SaveSuccess", false);
                backAfterSave(intent);
            }
        }

    }

    /**
     * Returns RESULT_OK for both successful and failed saves, so the caller must read SaveSuccess.
     */
    private void backAfterSave(Intent intent) {

        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Cancels with empty id and name extras, so callers reading them get empty text rather than
     * missing keys.
     */
    private void backPressed() {

        Intent intent = new Intent();
        intent.putExtra("ContactID", "");
        intent.putExtra("ContactName", "");
        intent.putExtra("ContactCompName", "");
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Turns editing on or off for the main form. State, country and currency toggle both the
     * TextInputLayout wrapper and the dropdown inside it.
     */
    private void setEnabled(boolean enable) {
        acCompName.setEnabled(enable);
        et_contactPerson.setEnabled(enable);
        et_email.setEnabled(enable);
        acDesignation.setEnabled(enable);
        et_mobile.setEnabled(enable);
        et_pan.setEnabled(enable);
        et_gstn.setEnabled(enable);
        et_Address.setEnabled(enable);
        et_Pin.setEnabled(enable);
        textFieldState.setEnabled(enable);
        textFieldCountry.setEnabled(enable);
        textFieldCurrency.setEnabled(enable);
        acState.setEnabled(enable);
        acCountry.setEnabled(enable);
        acCurrency.setEnabled(enable);
        et_DOB.setEnabled(enable);
        et_anniversary.setEnabled(enable);
        acAssignedTo.setEnabled(enable);
    }

    /**
     * Remembers the choice for the viewer dialog, then opens the gallery for 1 or the camera for
     * any other value.
     */
    @Override
    public void onButtonClicked(int Value) {
        AttachmentType = Value;
        if (Value == 1) {
            Intent pickImg = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickImg, 0);
        } else {
            // From API 23 (M) the CAMERA permission is requested at run time. When it is not
            // granted yet, this call only asks, and the camera is not opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                } else {
                    openCameraIntent();
                }
            } else {
                openCameraIntent();
            }
        }
    }

    /**
     * Starts a full-size capture into a new file, but only when some app can handle
     * ACTION_IMAGE_CAPTURE. The file comes from createImageFile, which also records its path and
     * display name for onActivityResult.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                try {

                    // FileProvider needs an authority that matches a provider declared for this
                    // package, here the package name plus ".provider". Failures are shown as a
                    // toast and no capture starts.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName() + ".provider",
                            photoFile);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            photoURI);
                    startActivityForResult(intent,
                            REQ_CODE_CAMERA_INTENT);

                } catch (Exception exc) {
                    exc.printStackTrace();
                    Toast.makeText(this, exc.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }
        }
    }

    /**
     * Creates an empty JPEG in the app's external Pictures directory and, as side effects, sets
     * imageFileName and imageFilePath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        // The display name is built from the timestamp, while File.createTempFile inserts extra
        // characters before .jpg. The real file name can therefore differ, and imageFilePath is
        // the one to use for reading it.
        imageFileName = "IMG_" + timeStamp + ".jpg";
        String imageFileNameWithoutExtension = "IMG_" + timeStamp;
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileNameWithoutExtension,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFilePath = image.getAbsolutePath();

        return image;
    }


    /**
     * Resolves a media Uri to a file path through the DATA column, reading the first row only.
     */
    public static String getPath(Context context, Uri uri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        // No row or a null path gives the text "Not found". The gallery handler then uses that
        // text as both path and file name, since it contains no slash.
        return filePath != null ? filePath : "Not found";
    }

    /**
     * Decodes the whole image at full size from a read-only descriptor. An IOException is logged
     * and null is returned.
     */
    public Bitmap uriToBitmap(Uri selectedFileUri) {
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);

            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Compresses the camera file into JPEG at a quality chosen by size, and returns it Base64
     * encoded. A missing or empty file, or any exception, returns null.
     */
    public String encodeFileToBase64Binary(String fileName) throws IOException {

        String encodedfile = null;
        try {
            File file = new File(fileName);

            if (file.exists() && file.length() > 0) {
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int siz = Library.sizeOf(file, bm);

                // These are the same size tiers and JPEG qualities as the gallery path in
                // onActivityResult (60, 70, 80, and nothing above 6144), but the camera photo is
                // measured by its file size in KB, not by its decoded bitmap. Change both places
                // together so gallery and camera attachments are treated alike.
                if (siz > 6144) {
                    Snackbar.make(rootLayout, "File is too large!", Snackbar.LENGTH_LONG).show();
                } else if (siz > 2048) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                } else if (siz <= 2048 && siz > 1024) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                } else if (siz <= 1024 && siz > 0) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                } else {
                    Snackbar.make(rootLayout, "Invalid file!", Snackbar.LENGTH_LONG).show();
                }

                // When the size is out of range, nothing is compressed and the stream is empty, so
                // the encoded result carries no image bytes.
                byte[] b = baos.toByteArray();
                encodedfile = Base64.encodeToString(b, Base64.DEFAULT);
            }
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return encodedfile;
    }


    /**
     * Handles the gallery pick (request 0) and the camera capture (REQ_CODE_CAMERA_INTENT). Either
     * one sets savedImageBitmap, shows the attachment name and stores the compressed JPEG as
     * Base64 in strBase64 for saveContact.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // A cancelled pick changes nothing, so any earlier attachment stays in place.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImageUri = data.getData();
                    String fileName = getPath(QuickContactActivity.this, selectedImageUri);
                    // The name is the text after the last slash. For example, a path ending in
                    // /Pictures/IMG_1.jpg gives IMG_1.jpg.
                    imageFileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    bitmap = uriToBitmap(selectedImageUri);
                    savedImageBitmap = bitmap;

                    tvAttachmentName.setVisibility(View.VISIBLE);
                    tvAttachmentName.setText(imageFileName);

                    imageFilePath = fileName;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The tier is chosen from Library.sizeOf of the decoded bitmap. For example,
                    // 1500 gives quality 70, 3000 gives 60, and 7000 shows a warning and writes
                    // nothing.
                    int siz = Library.sizeOf(bitmap);

                    if (siz > 6144) {
                        Snackbar.make(rootLayout, "File is too large!", Snackbar.LENGTH_LONG).show();
                    } else if (siz > 2048) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    } else if (siz <= 2048 && siz > 1024) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    } else if (siz <= 1024 && siz > 0) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    } else {
                        Snackbar.make(rootLayout, "Invalid file!", Snackbar.LENGTH_LONG).show();
                    }
                    byte[] b = baos.toByteArray();
                    strBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                }
                break;
            // Relies on imageFilePath from createImageFile, or from the saved instance state when
            // the activity was recreated in between.
            case REQ_CODE_CAMERA_INTENT:
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(imageFilePath);
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                            bmOptions);
                    savedImageBitmap = bitmap;
                    tvAttachmentName.setVisibility(View.VISIBLE);
                    tvAttachmentName.setText(imageFileName);
                    try {
                        strBase64 = encodeFileToBase64Binary(imageFilePath);
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    /**
     * setFilters replaces the whole array, so existing filters are copied first and the length
     * filter is added at the end. For example, one existing filter gives a new array of two.
     */
    private void setMaxLength(int max) {
        InputFilter[] theFilter = et_mobile.getFilters();
        InputFilter[] newFilter = new InputFilter[theFilter.length + 1];
        System.arraycopy(theFilter, 0, newFilter, 0, theFilter.length);
        newFilter[theFilter.length] = new InputFilter.LengthFilter(max);
        et_mobile.setFilters(newFilter);

    }

    /**
     * Builds a chain of guides. guide1 on the company field shows at once, and each dismissal
     * installs a focus listener that shows the next guide once its field holds more than three
     * characters. The order is company, contact person, assigned to, mobile, then the save tap
     * target. All listeners are attached here before guide2, guide5 or guide4 is built, so each is
     * in place when that guide shows.
     */
    private void showMandatoryfields() {

        // Each builder is only configured here. build and show happen later, when the previous
        // step's condition is met.
        GuideView.Builder guide1 = promptTofields(acCompName, "Name of Company, Organisation Or Individual  \n  ", "e.g. XYZ.Ltd");


        GuideView.Builder guide2 = promptTofields(et_contactPerson, "Name of person or representative of company", "e.g. Mr.Abc");


        GuideView.Builder guide4 = promptTofields(et_mobile, "Contact of person or representative of company ", "e.g. 8912345601");

        GuideView.Builder guide5 = promptTofields(acAssignedTo, "select a person (if available) to assign this contact ", "");

        promptTofields(et_email, "", "");

        guide1.setGuideListener(new GuideListener() {
            @Override
            public void onDismiss(View view) {

                /**
                 * Requesting focus for the target view after dismissing.
                 */


                view.requestFocus();


                // 100 ms after dismissal, a synthetic ACTION_UP at the view's own origin is sent
                // to the company field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        acCompName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                    }
                }, 100);
                    // This wraps the field's existing focus listener from inside the guide's
                    // dismiss callback.
                    final View.OnFocusChangeListener previous = view.getOnFocusChangeListener();
                    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (previous != null) previous.onFocusChange(view, b);
                            if (!b)
                            {
                                // More than three characters means at least four. For example,
                                // "Acme" moves the tour on, while "ABC" does not.
                                if(!TextUtils.isEmpty(acCompName.getText())&&acCompName.getText().length()>3){
                                    guide2.build().show();
                                }

                            }
                        }
                    });
            }
        }).build().show();




        // Dismissing the contact person guide sets that field's focus listener. When the field is
        // left with four or more characters, focus moves to assigned-to and guide5 shows.
        guide2.setGuideListener(new GuideListener() {
            @Override
            public void onDismiss(View view) {

                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b)
                        {
                            if(!TextUtils.isEmpty(et_contactPerson.getText())&&et_contactPerson.getText().length()>3){
                                acAssignedTo.requestFocus();
                                guide5.build().show();
                            }

                        }
                    }
                });
            }
        });



        // After the assigned-to guide, leaving that field with four or more characters shows
        // guide4 on the mobile field.
        guide5.setGuideListener(new GuideListener() {
            @Override
            public void onDismiss(View view) {

                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b)
                        {
                            if(!TextUtils.isEmpty(acAssignedTo.getText())&&acAssignedTo.getText().length()>3){

                                guide4.build().show();
                            }

                        }
                    }
                });
            }
        });


        // Last step: leaving the mobile field with four or more characters starts the save
        // tap-target sequence configured in onCreateOptionsMenu.
        guide4.setGuideListener(new GuideListener() {
            @Override
            public void onDismiss(View view) {

                et_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b)
                        {
                            if(!TextUtils.isEmpty(et_mobile.getText())&&et_mobile.getText().length()>3){
                            save.start();}

                        }
                    }
                });
            }
        });
    }


    private GuideView.Builder promptTofields(View view, String title, String contextext) {

        GuideView.Builder builder = new GuideView.Builder(this);
        // The guide closes when its target view is tapped. Callers add a listener and call
        // build().show() themselves.
        builder.setTitle(title)
                .setContentText(contextext)
                .setTargetView(view)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setDismissType(DismissType.targetView);

        return builder;
    }

    class GenericTextWatcher implements TextWatcher {
        View mView;

        public GenericTextWatcher(View view) {
            mView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    }
}
