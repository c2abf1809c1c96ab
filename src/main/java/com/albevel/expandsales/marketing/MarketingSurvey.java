/*
 * Drives a form for entering or editing one marketing survey record for a dealer contact, stored
 * through DBHelper. onCreate reads session data from LocalStorage, builds the helper, then runs
 * initViews, processIntent (which calls loadData to restore a stored record) and createEvents, in
 * that order: loading needs the views and the helper, and the listeners need the user and the
 * contact list. Spinner selections show or hide the inputs that depend on them, while check-box
 * clicks keep two lists and their joined strings in fields that validateData reads later. A
 * gallery or camera image is held as a Base64 string, and saveData inserts or updates the record,
 * then opens MarketingListing with a result flag.
 */
package com.albevel.expandsales.marketing;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.ContactGist;
import com.albevel.expandsales.model.MKTSurvey;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.AttachmentBottomSheet;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the bottom-sheet listener so that AttachmentBottomSheet reports the chosen attachment
 * source back through onButtonClicked.
 */
public class MarketingSurvey extends AppCompatActivity implements AttachmentBottomSheet.BottomSheetListener {
    private Spinner spDealerType, spCCQty, splastbusiness, spccDuraroof, spmarketingRequirement, spCompetition;
    private TextView tv_ccbComp, tv_dealercode, tv_zone, tv_location, tv_address, tv_pincode, tv_email, tv_contactPerson, tv_contactNumber, tv_ase_name;
    private CheckBox cb_jsw, cb_dyna, cb_tata, cb_arti, cb_jk, cb_others, cb_notepad, cb_notebook, cb_pens, cb_Tshirt, cb_other;
    private EditText et_length, et_width, et_remarks, et_Inshop;
    /**
     * Filled in createEvents from helper.getContacts(); the autocomplete item handler searches it
     * to turn a picked name back into a contact ID.
     */
    private ArrayList<ContactGist> contactList;
    private RadioGroup rgInShopType;
    private RadioButton radYes, radNo;
    private Library library;
    // array variable
    private String[] arrDealerType, arrQtyMonths, arrLastBusiness, arrCCDuraRoof, arrMarketingRequirement, arrCompetition;
    //session
    private LocalStorage localStorage;
    private User user;
    /**
     * contactID is set either by picking a dealer in the autocomplete or by loadData from a stored
     * survey, and validateData refuses to build a record while it is empty.
     */
    private String mpId = "", channelId, contactID, contactName;
    private DBHelper helper;
    /**
     * Holds the labels of the ticked business-company boxes; setCheckedValue rebuilds
     * strCCBusinessCompanies from it after every click, and the dealer-type listener empties both
     * when any type but the one at position 1 is chosen.
     */
    private ArrayList<String> businessCompList = new ArrayList<>();
    /**
     * Same scheme as businessCompList, but for the stationery boxes; it feeds
     * strDealerMarketingReq and is emptied when the marketing requirement moves away from position
     * 7.
     */
    private ArrayList<String> dealerMarketingReqList = new ArrayList<>();
    /**
     * Written only by the radio-group listener; validateData reads it to decide whether an in-shop
     * company name is required.
     */
    private boolean bInShopBranding = false;
    private CoordinatorLayout rootLayout;
    private AutoCompleteTextView actv_DealerName;
    /**
     * Stays null for a new record; processIntent sets it only when the intent asks for an existing
     * record and supplies its ID.
     */
    private String MKTServeyID = null;
    private String strCCBusinessCompanies = "";
    private String strDealerMarketingReq = "";
    private boolean bJsw, bDyna, bTata, bArti, bJk, bOthers, bNotepad, bNotebook, bPens, bTshirt, bOther;
    private ImageView attachment, ivAttachmentImage;
    /**
     * imageFilePath is the real path of the camera output file; strBase64 stays null until an
     * image is picked or captured, and validateData stores whatever value it has at save time.
     */
    private String imageFilePath = "", imageFileName, strBase64 = null;
    /**
     * Kept from the loaded survey so an update writes back the original creation date instead of
     * leaving it unset.
     */
    private String strDateCreated = null;
    /**
     * 1 means insert and 0 means update; only processIntent moves it to 0, and saveData also
     * treats an empty MKTServeyID as a new record.
     */
    private int isNew = 1;

    /**
     * Looks up the media DATA column for a content URI and returns the first row's value, or "Not
     * found" when the query returns no cursor, no rows or a null value.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        // The cursor is closed inside this branch, so it is released whether or not a row was
        // found.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        // Callers take a substring after the last slash; with "Not found" lastIndexOf gives -1, so
        // substring(0) returns the whole text as the file name.
        if (result == null) {
            result = "Not found";
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_survey);
        // Keeps the soft keyboard hidden when the form opens, even though its first field is a
        // text input.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        localStorage = new LocalStorage(MarketingSurvey.this);
        String[] data = localStorage.getChannelDetails();
        Toolbar appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Marketing Record Entry");
            // getChannelDetails returns an array; position 1 is shown as the subtitle, and
            // position 0 is later taken as the channel ID for the database helper.
            appBar.setSubtitle(data[1]);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The helper is scoped to the current channel and user name, so every contact and survey
        // query below runs against that pair.
        helper = new DBHelper(MarketingSurvey.this, channelId, user.getUserName());
        library = new Library();
        initViews();
        processIntent();
        createEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_controls, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save menu action is the only path that runs validation and writes the record.
        if (id == R.id.action_save) {
            saveData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds every widget field; it must run before processIntent and createEvents, which both read
     * these fields.
     */
    void initViews() {
        rootLayout = findViewById(R.id.rootLayout);
        actv_DealerName = findViewById(R.id.autocomplete_DealerName);
        spDealerType = findViewById(R.id.spDealerType);
        spCCQty = findViewById(R.id.spCCQty);
        splastbusiness = findViewById(R.id.splastbusiness);
        spccDuraroof = findViewById(R.id.spccDuraroof);
        spmarketingRequirement = findViewById(R.id.spmarketingRequirement);
        tv_ccbComp = findViewById(R.id.tv_ccbComp);
        cb_jsw = findViewById(R.id.cb_jsw);
        cb_dyna = findViewById(R.id.cb_dyna);
        cb_tata = findViewById(R.id.cb_tata);
        cb_arti = findViewById(R.id.cb_arti);
        cb_jk = findViewById(R.id.cb_jk);
        cb_others = findViewById(R.id.cb_others);
        et_length = findViewById(R.id.et_length);
        et_width = findViewById(R.id.et_width);
        et_remarks = findViewById(R.id.et_remarks);
        cb_notepad = findViewById(R.id.cb_notepad);
        cb_notebook = findViewById(R.id.cb_notebook);
        cb_pens = findViewById(R.id.cb_pens);
        cb_Tshirt = findViewById(R.id.cb_Tshirt);
        cb_other = findViewById(R.id.cb_other);
        spCompetition = findViewById(R.id.spCompetition);
        rgInShopType = findViewById(R.id.rgInShopType);
        radYes = findViewById(R.id.radYes);
        radNo = findViewById(R.id.radNo);
        et_Inshop = findViewById(R.id.et_Inshop);
        tv_dealercode = findViewById(R.id.tv_dealercode);
        tv_zone = findViewById(R.id.tv_zone);
        tv_location = findViewById(R.id.tv_location);
        tv_address = findViewById(R.id.tv_address);
        tv_pincode = findViewById(R.id.tv_pincode);
        tv_email = findViewById(R.id.tv_email);
        tv_contactPerson = findViewById(R.id.tv_contactPerson);
        tv_contactNumber = findViewById(R.id.tv_contactNumber);
        tv_ase_name = findViewById(R.id.tv_ase_name);
        attachment = findViewById(R.id.ivAttachment);
        ivAttachmentImage = findViewById(R.id.ivAttachmentImage);
    }

    /**
     * Switches to edit mode only when the intent carries IsNew equal to 0 and also carries
     * MKTServeyID; any other combination leaves a new, empty form.
     */
    void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("IsNew")) {
                int isNewRecord = intent.getIntExtra("IsNew", 1);
                if (isNewRecord == 0) {
                    if (intent.hasExtra("MKTServeyID")) {
                        isNew = 0;
                        MKTServeyID = intent.getStringExtra("MKTServeyID");
                    }
                }
            }
        }
        // Runs in both modes; for a new form MKTServeyID is still null, and the form is filled
        // only if the helper returns a survey for it.
        loadData();
    }

    void createEvents() {
        // The ASE name is reset to the logged-in user here, after loadData, so an edited record is
        // shown with the current user's name rather than the stored one.
        tv_ase_name.setText(user.getUserName());
        spDealerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the inputs for the chosen dealer type first; the company list is then
                // dropped for any type other than position 1, because only that type saves
                // business companies.
                DealerTypeViewsHandler(i);
                if (i != 1) {
                    businessCompList.clear();
                    strCCBusinessCompanies = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spmarketingRequirement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 7 is the stationery requirement, so its ticked items are kept only
                // while that requirement stays selected.
                MKTRequirementViewsHandler(i);
                if (i != 7) {
                    dealerMarketingReqList.clear();
                    strDealerMarketingReq = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // business companies
        cb_jsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 routes the label into the business-company list, type 1 into the
                // stationery list; the label text is what setCheckBoxStatus later matches when a
                // record is reloaded.
                setCheckedValue(cb_jsw, "JSW", 0);
            }
        });
        cb_dyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_dyna, "DYNA", 0);
            }
        });
        cb_tata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_tata, "TATA", 0);
            }
        });
        cb_arti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_arti, "ARTI", 0);
            }
        });
        cb_jk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_jk, "JK", 0);
            }
        });
        cb_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_others, "OTHERS", 0);
            }
        });
        // dealer marketing stationeries
        cb_notepad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_notepad, "NOTEPAD", 1);
            }
        });
        cb_notebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_notebook, "NOTEBOOK", 1);
            }
        });
        cb_pens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_pens, "PENS", 1);
            }
        });
        cb_Tshirt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_Tshirt, "TSHIRT", 1);
            }
        });
        cb_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheckedValue(cb_other, "OTHER", 1);
            }
        });
        // In shop branding section
        rgInShopType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The company-name field is shown and required only while the Yes option is
                // checked; choosing No hides it but keeps any text already typed.
                if (i == R.id.radYes) {
                    et_Inshop.setVisibility(View.VISIBLE);
                    bInShopBranding = true;
                } else if (i == R.id.radNo) {
                    et_Inshop.setVisibility(View.GONE);
                    bInShopBranding = false;
                }
            }
        });
        ArrayList<String> contName = new ArrayList<String>();
        // The contact names become the autocomplete entries in list order, so the adapter shows
        // one entry per contact, duplicates included.
        contactList = helper.getContacts();
        if (contactList != null && contactList.size() > 0) {
            for (ContactGist p : contactList) {
                contName.add(p.getContactName());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, contName);
        actv_DealerName.setAdapter(adapter);

        actv_DealerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked text is matched back to a contact by name; if two contacts share a
                // name, the first one in the list wins and its ID is used.
                String selection = (String) parent.getItemAtPosition(position);
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).getContactName().equals(selection)) {
                        contactName = selection;
                        contactID = contactList.get(i).getContactID();
                        break;
                    }
                }
                // Fills the read-only dealer fields from the database for the contact just chosen.
                getDealerDetails(contactID);
            }
        });

        // Opens the attachment chooser; the user's choice comes back through onButtonClicked.
        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttachmentBottomSheet bottomSheetDialogFragment = new AttachmentBottomSheet();
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "AttachmentBottomSheet");
            }
        });
    }

    @Override
    public void onButtonClicked(int text) {
        if (text == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 0);
        } else {
            openCameraIntent();
        }
    }

    /**
     * Loads the option arrays before anything else, since both the restore below and validateData
     * index into them.
     */
    void loadData() {
        arrDealerType = getResources().getStringArray(R.array.DealerType_arrays);
        arrQtyMonths = getResources().getStringArray(R.array.ccqty_arrays);
        arrLastBusiness = getResources().getStringArray(R.array.lastbusiness_arrays);
        arrCCDuraRoof = getResources().getStringArray(R.array.ccDuraroof_arrays);
        arrMarketingRequirement = getResources().getStringArray(R.array.marketingRequirement_arrays);
        arrCompetition = getResources().getStringArray(R.array.spCompetition_arrays);
        MKTSurvey survey = helper.getMarketingRecords(MKTServeyID);
        if (survey != null) {
            strDateCreated = survey.getDateCreated();
            tv_ase_name.setText(survey.getASE_Name());
            contactID = survey.getContactID();
            // Each stored text value is turned back into a spinner position by searching the
            // matching array, so a value no longer in the resources depends on what getArrPosttion
            // returns for a miss.
            int arrPosition = 0;
            actv_DealerName.setText(survey.getDealerName());
            tv_dealercode.setText(survey.getDealerCode());
            tv_zone.setText(survey.getZone());
            tv_location.setText(survey.getLocation());
            tv_pincode.setText(survey.getPinNo());
            tv_email.setText(survey.getEmail());
            tv_contactPerson.setText(survey.getContactPerson());
            tv_contactNumber.setText(survey.getContactNumber());
            arrPosition = library.getArrPosttion(survey.getDealerType(), arrDealerType);
            spDealerType.setSelection(arrPosition);
            arrPosition = library.getArrPosttion(survey.getCCQTYMonths(), arrQtyMonths);
            spCCQty.setSelection(arrPosition);
            arrPosition = library.getArrPosttion(survey.getLastBusiness(), arrLastBusiness);
            splastbusiness.setSelection(arrPosition);
            arrPosition = library.getArrPosttion(survey.getCCBusinessQTY(), arrCCDuraRoof);
            spccDuraroof.setSelection(arrPosition);
            arrPosition = library.getArrPosttion(survey.getMarketingRequirement(), arrMarketingRequirement);
            spmarketingRequirement.setSelection(arrPosition);
            // An empty stored flag leaves both radio buttons as the layout defines them; "1"
            // selects Yes and shows the stored company name, any other value selects No.
            if (!TextUtils.isEmpty(survey.getInShopBranding())) {
                if (survey.getInShopBranding().equals("1")) {
                    radNo.setChecked(false);
                    radYes.setChecked(true);
                    et_Inshop.setVisibility(View.VISIBLE);
                    et_Inshop.setText(survey.getISBCompanyName() == null ? "" : survey.getISBCompanyName());
                } else {
                    radYes.setChecked(false);
                    radNo.setChecked(true);
                    et_Inshop.setVisibility(View.GONE);
                }
            }
            // The stored requirement index decides which dependent fields were saved; for example,
            // an index of 1 restores width, length and the competition spinner, while 4 restores
            // only the remarks text.
            int marketingRequirementIndex = Integer.parseInt(survey.getMarketingRequirementTypeIndex());
            if ((marketingRequirementIndex == 1) || (marketingRequirementIndex == 2) || (marketingRequirementIndex == 11)) {
                et_width.setText(survey.getWidth());
                et_length.setText(survey.getLength());
            }
            if ((marketingRequirementIndex == 1) || (marketingRequirementIndex == 2)) {
                arrPosition = library.getArrPosttion(survey.getGSBNLB(), arrCompetition);
                spCompetition.setSelection(arrPosition);
            }
            // UDF1 holds the stationery list for requirement 7 and the remarks text for the other
            // listed indexes, so only one of the two meanings is ever restored.
            if (marketingRequirementIndex == 7) {
                strDealerMarketingReq = survey.getUDF1();
                setCheckBoxStatus(strDealerMarketingReq);
            }
            if ((marketingRequirementIndex == 3) || (marketingRequirementIndex == 4) || (marketingRequirementIndex == 5) ||
                    (marketingRequirementIndex == 6) || (marketingRequirementIndex == 8) || (marketingRequirementIndex == 9) || (marketingRequirementIndex == 12)) {
                et_remarks.setText(survey.getUDF1());
            }
            // Restores the business-company ticks from their stored string; setCheckBoxStatus
            // matches labels from both box groups, so one call handles either list.
            strCCBusinessCompanies = survey.getCCBusinessCompanies();
            setCheckBoxStatus(strCCBusinessCompanies);
            // The stored image is a Base64 string produced by onActivityResult; it is decoded back
            // into a bitmap only for display.
            byte[] decodedString = Base64.decode(survey.getImage(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivAttachmentImage.setImageBitmap(decodedByte);
        }
    }

    /**
     * Fills the dealer summary fields from the first row returned for the contact; String.valueOf
     * turns a null getter result into the text "null" instead of throwing.
     */
    void getDealerDetails(String id) {
        ArrayList<ContactGist> contGistList = new ArrayList<>();
        ArrayList<ContactGist> dealerDetails = helper.getDealerDetails(id);
        String dealerCode = String.valueOf(dealerDetails.get(0).getContactNumber());
        String zone = String.valueOf(dealerDetails.get(0).getContCompSizeName());
        String location = String.valueOf(dealerDetails.get(0).getPhoneTelLocation());
        String pincode = String.valueOf(dealerDetails.get(0).getPostalCode());
        String contPerson = String.valueOf(dealerDetails.get(0).getContactName());
        String address = String.valueOf(dealerDetails.get(0).getContAddDetails());
        String email = String.valueOf(dealerDetails.get(0).getContEMail());
        String contactNumber = String.valueOf(dealerDetails.get(0).getPhoneTelNo());
        tv_dealercode.setText(dealerCode);
        tv_zone.setText(zone);
        tv_location.setText(location);
        tv_address.setText(address);
        tv_pincode.setText(pincode);
        tv_email.setText(email);
        tv_contactPerson.setText(contPerson);
        tv_contactNumber.setText(contactNumber);
    }

    /**
     * Shows or hides the requirement-dependent inputs for a spinner position and clears every
     * input it hides, so a value typed for one requirement is not saved under another.
     */
    void MKTRequirementViewsHandler(int index) {
        if (index == 0) {
            et_length.setVisibility(View.GONE);
            et_length.setText("");
            et_width.setVisibility(View.GONE);
            et_width.setText("");
            et_remarks.setVisibility(View.GONE);
            et_remarks.setText("");
            cb_notepad.setVisibility(View.GONE);
            cb_notepad.setChecked(false);
            cb_notebook.setVisibility(View.GONE);
            cb_notebook.setChecked(false);
            cb_pens.setVisibility(View.GONE);
            cb_pens.setChecked(false);
            cb_Tshirt.setVisibility(View.GONE);
            cb_Tshirt.setChecked(false);
            cb_other.setVisibility(View.GONE);
            cb_other.setChecked(false);
            spCompetition.setVisibility(View.GONE);
            spCompetition.setSelection(0);
        } else if (index == 1 || index == 2) {
            et_length.setVisibility(View.VISIBLE);
            et_width.setVisibility(View.VISIBLE);
            spCompetition.setVisibility(View.VISIBLE);
            et_remarks.setVisibility(View.GONE);
            et_remarks.setText("");
            cb_notepad.setVisibility(View.GONE);
            cb_notepad.setChecked(false);
            cb_notebook.setVisibility(View.GONE);
            cb_notebook.setChecked(false);
            cb_pens.setVisibility(View.GONE);
            cb_pens.setChecked(false);
            cb_Tshirt.setVisibility(View.GONE);
            cb_Tshirt.setChecked(false);
            cb_other.setVisibility(View.GONE);
            cb_other.setChecked(false);
        } else if (index == 4 || index == 5) {
            et_length.setVisibility(View.GONE);
            et_length.setText("");
            et_width.setVisibility(View.GONE);
            et_width.setText("");
            spCompetition.setVisibility(View.GONE);
            spCompetition.setSelection(0);
            et_remarks.setVisibility(View.VISIBLE);
            et_remarks.setInputType(InputType.TYPE_CLASS_TEXT);
            et_remarks.setHint("Location");
            cb_notepad.setVisibility(View.GONE);
            cb_notepad.setChecked(false);
            cb_notebook.setVisibility(View.GONE);
            cb_notebook.setChecked(false);
            cb_pens.setVisibility(View.GONE);
            cb_pens.setChecked(false);
            cb_Tshirt.setVisibility(View.GONE);
            cb_Tshirt.setChecked(false);
            cb_other.setVisibility(View.GONE);
            cb_other.setChecked(false);
        } else if (index == 6) {
            et_length.setVisibility(View.GONE);
            et_length.setText("");
            et_width.setVisibility(View.GONE);
            et_width.setText("");
            et_remarks.setVisibility(View.VISIBLE);
            et_remarks.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_remarks.setHint("Quantity");
            spCompetition.setVisibility(View.GONE);
            spCompetition.setSelection(0);
            cb_notepad.setVisibility(View.GONE);
            cb_notepad.setChecked(false);
            cb_notebook.setVisibility(View.GONE);
            cb_notebook.setChecked(false);
            cb_pens.setVisibility(View.GONE);
            cb_pens.setChecked(false);
            cb_Tshirt.setVisibility(View.GONE);
            cb_Tshirt.setChecked(false);
            cb_other.setVisibility(View.GONE);
            cb_other.setChecked(false);
        } else if (index == 7) {
            et_length.setVisibility(View.GONE);
            et_length.setText("");
            et_width.setVisibility(View.GONE);
            et_width.setText("");
            spCompetition.setVisibility(View.GONE);
            spCompetition.setSelection(0);
            et_remarks.setVisibility(View.GONE);
            et_remarks.setText("");
            cb_notepad.setVisibility(View.VISIBLE);
            cb_notebook.setVisibility(View.VISIBLE);
            cb_pens.setVisibility(View.VISIBLE);
            cb_Tshirt.setVisibility(View.VISIBLE);
            cb_other.setVisibility(View.VISIBLE);
        } else if (index == 10) {
            et_length.setVisibility(View.GONE);
            et_length.setText("");
            et_width.setVisibility(View.GONE);
            et_width.setText("");
            et_remarks.setVisibility(View.VISIBLE);
            et_remarks.setInputType(InputType.TYPE_CLASS_TEXT);
            et_remarks.setHint("Remarks");
            spCompetition.setVisibility(View.GONE);
            spCompetition.setSelection(0);
            cb_notepad.setVisibility(View.GONE);
            cb_notepad.setChecked(false);
            cb_notebook.setVisibility(View.GONE);
            cb_notebook.setChecked(false);
            cb_pens.setVisibility(View.GONE);
            cb_pens.setChecked(false);
            cb_Tshirt.setVisibility(View.GONE);
            cb_Tshirt.setChecked(false);
            cb_other.setVisibility(View.GONE);
            cb_other.setChecked(false);
        } else {
            et_length.setVisibility(View.GONE);
            et_length.setText("");
            et_width.setVisibility(View.GONE);
            et_width.setText("");
            spCompetition.setVisibility(View.GONE);
            spCompetition.setSelection(0);
            et_remarks.setVisibility(View.VISIBLE);
            et_remarks.setInputType(InputType.TYPE_CLASS_TEXT);
            et_remarks.setHint("Comments");
            cb_notepad.setVisibility(View.GONE);
            cb_notepad.setChecked(false);
            cb_notebook.setVisibility(View.GONE);
            cb_notebook.setChecked(false);
            cb_pens.setVisibility(View.GONE);
            cb_pens.setChecked(false);
            cb_Tshirt.setVisibility(View.GONE);
            cb_Tshirt.setChecked(false);
            cb_other.setVisibility(View.GONE);
            cb_other.setChecked(false);
        }
    }

    /**
     * Shows the inputs for a dealer type: position 1 shows the company boxes and the quantity
     * spinner, positions 2 and 3 show the last-business and quantity spinners, and position 0
     * hides them all.
     */
    void DealerTypeViewsHandler(int index) {
        // Resets the dealer-type spinner to position 0, which is already the position passed in,
        // and clears each company box.
        if (index == 0) {
            tv_ccbComp.setVisibility(View.GONE);
            cb_jsw.setVisibility(View.GONE);
            cb_jsw.setChecked(false);
            cb_dyna.setVisibility(View.GONE);
            cb_dyna.setChecked(false);
            cb_tata.setVisibility(View.GONE);
            cb_tata.setChecked(false);
            cb_arti.setVisibility(View.GONE);
            cb_arti.setChecked(false);
            cb_jk.setVisibility(View.GONE);
            cb_jk.setChecked(false);
            cb_others.setVisibility(View.GONE);
            cb_others.setChecked(false);
            spCCQty.setVisibility(View.GONE);
            spCCQty.setSelection(0);
            splastbusiness.setVisibility(View.GONE);
            splastbusiness.setSelection(0);
            spccDuraroof.setVisibility(View.GONE);
            spDealerType.setSelection(0);
        } else if (index == 1) {
            tv_ccbComp.setVisibility(View.VISIBLE);
            cb_jsw.setVisibility(View.VISIBLE);
            cb_dyna.setVisibility(View.VISIBLE);
            cb_tata.setVisibility(View.VISIBLE);
            cb_arti.setVisibility(View.VISIBLE);
            cb_jk.setVisibility(View.VISIBLE);
            cb_others.setVisibility(View.VISIBLE);
            spCCQty.setVisibility(View.VISIBLE);
            splastbusiness.setVisibility(View.GONE);
            splastbusiness.setSelection(0);
            spccDuraroof.setVisibility(View.GONE);
            splastbusiness.setSelection(0);
        } else if (index == 2) {
            tv_ccbComp.setVisibility(View.GONE);
            cb_jsw.setVisibility(View.GONE);
            cb_jsw.setChecked(false);
            cb_dyna.setVisibility(View.GONE);
            cb_dyna.setChecked(false);
            cb_tata.setVisibility(View.GONE);
            cb_tata.setChecked(false);
            cb_arti.setVisibility(View.GONE);
            cb_arti.setChecked(false);
            cb_jk.setVisibility(View.GONE);
            cb_jk.setChecked(false);
            cb_others.setVisibility(View.GONE);
            cb_others.setChecked(false);
            spCCQty.setVisibility(View.GONE);
            spCCQty.setSelection(0);
            splastbusiness.setVisibility(View.VISIBLE);
            spccDuraroof.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            tv_ccbComp.setVisibility(View.GONE);
            cb_jsw.setVisibility(View.GONE);
            cb_jsw.setChecked(false);
            cb_dyna.setVisibility(View.GONE);
            cb_dyna.setChecked(false);
            cb_tata.setVisibility(View.GONE);
            cb_tata.setChecked(false);
            cb_arti.setVisibility(View.GONE);
            cb_arti.setChecked(false);
            cb_jk.setVisibility(View.GONE);
            cb_jk.setChecked(false);
            cb_others.setVisibility(View.GONE);
            cb_others.setChecked(false);
            spCCQty.setVisibility(View.GONE);
            spCCQty.setSelection(0);
            splastbusiness.setVisibility(View.VISIBLE);
            spccDuraroof.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the record through validateData, which shows its own message and returns null on any
     * missing input, so nothing is written in that case.
     */
    void saveData() {
        try {
            MKTSurvey surveyData = validateData();
            if (surveyData != null) {
                // A new record gets a fresh ID from Library.getGUID before insertion; the "0"
                // passed to the helper is sent the same way for inserts and updates.
                if (isNew == 1 || TextUtils.isEmpty(MKTServeyID)) {
                    surveyData.setMKTServeyID(Library.getGUID("63"));
                    long recID = helper.insertMarketing(surveyData, "0");
                    // check for success flag
                    if (recID > 0) {
                        Intent intent = new Intent(MarketingSurvey.this, MarketingListing.class);
                        intent.putExtra("IsSaved", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MarketingSurvey.this, MarketingListing.class);
                        intent.putExtra("IsSaved", 0);
                        startActivity(intent);
                    }
                } else {
                    // An update keeps the existing ID and the creation date read in loadData, and
                    // reports through IsUpdated instead of IsSaved.
                    surveyData.setMKTServeyID(MKTServeyID);
                    surveyData.setDateCreated(strDateCreated);
                    long updated = helper.updareMarketingRecord(MKTServeyID, surveyData, "0");
                    if (updated > 0) {
                        Intent intent = new Intent(MarketingSurvey.this, MarketingListing.class);
                        intent.putExtra("IsUpdated", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MarketingSurvey.this, MarketingListing.class);
                        intent.putExtra("IsUpdated", 0);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }

    /**
     * Checks the form in a fixed order and returns a filled MKTSurvey, or shows a Snackbar for the
     * first problem found and returns null.
     */
    MKTSurvey validateData() {
        int marketingRequirementIndex = spmarketingRequirement.getSelectedItemPosition();
        MKTSurvey data = new MKTSurvey();
        // Both a resolved contact ID and non-empty dealer text are required; typing a name without
        // picking it from the list leaves contactID empty and ends at the "Select dealer name!"
        // message.
        if (!TextUtils.isEmpty(contactID) && !TextUtils.isEmpty(actv_DealerName.getText().toString())) {
            data.setContactID(contactID);
            data.setDealerName(actv_DealerName.getText().toString());
            data.setASE_Name(tv_ase_name.getText().toString());
            data.setDealerCode(tv_dealercode.getText().toString());
            data.setZone(tv_zone.getText().toString());
            data.setLocation(tv_location.getText().toString());
            data.setAddress(tv_address.getText().toString());
            data.setPinNo(tv_pincode.getText().toString());
            data.setEmail(tv_email.getText().toString());
            data.setContactPerson(tv_contactPerson.getText().toString());
            data.setContactNumber(tv_contactNumber.getText().toString());
            int selectedIndex = spDealerType.getSelectedItemPosition();
            // Position 0 of each spinner is treated as "nothing chosen", which is why every
            // spinner check rejects values of 0 or below.
            if (selectedIndex > 0) {
                data.setDealerType(arrDealerType[selectedIndex]);
                // Dealer type 1 needs at least one ticked company and a quantity choice; type 2
                // needs both the last-business and quantity spinners; type 3 needs neither.
                if (selectedIndex == 1) {
                    if (TextUtils.isEmpty(strCCBusinessCompanies)) {
                        Snackbar.make(rootLayout, "Select CC Business companies!", Snackbar.LENGTH_LONG).show();
                        return null;
                    }
                    data.setCCBusinessCompanies(strCCBusinessCompanies);
                    selectedIndex = spCCQty.getSelectedItemPosition();
                    if (selectedIndex <= 0) {
                        Snackbar.make(rootLayout, "Select CC QTY/Month!", Snackbar.LENGTH_LONG).show();
                        return null;
                    }
                    data.setCCQTYMonths(arrQtyMonths[selectedIndex]);
                } else if (selectedIndex == 2) {
                    selectedIndex = splastbusiness.getSelectedItemPosition();
                    if (selectedIndex <= 0) {
                        Snackbar.make(rootLayout, "Select last business DuraRoof!", Snackbar.LENGTH_LONG).show();
                        return null;
                    }
                    data.setLastBusiness(arrLastBusiness[selectedIndex]);
                    selectedIndex = spccDuraroof.getSelectedItemPosition();
                    if (selectedIndex <= 0) {
                        Snackbar.make(rootLayout, "Select CC QTY/Month with DuraRoof and others!", Snackbar.LENGTH_LONG).show();
                        return null;
                    }
                    data.setCCBusinessQTY(arrCCDuraRoof[selectedIndex]);
                }
                if (marketingRequirementIndex <= 0) {
                    Snackbar.make(rootLayout, "Select marketing requirement!", Snackbar.LENGTH_LONG).show();
                    return null;
                }
                data.setMarketingRequirementTypeIndex("" + marketingRequirementIndex);
                data.setMarketingRequirement(arrMarketingRequirement[marketingRequirementIndex]);
                if (marketingRequirementIndex == 1 || marketingRequirementIndex == 2 || marketingRequirementIndex == 11) { // GSB/NLB/ACP
                    String width = et_width.getText().toString();
                    String length = et_length.getText().toString();
                    // Both sizes must parse as integers above zero; for example "12" and "8" pass,
                    // "0" fails the range test, and "12.5" throws and is reported as invalid.
                    try {
                        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(length) ||
                                Integer.parseInt(width) <= 0 || Integer.parseInt(length) <= 0) {
                            Snackbar.make(rootLayout, "Length & Width are required for GSB/NLB!", Snackbar.LENGTH_LONG).show();
                            return null;
                        }
                        data.setWidth(width);
                        data.setLength(length);
                    } catch (NumberFormatException ex) {
                        Log.e("TAG", ex.toString());
                        Snackbar.make(rootLayout, "Valid Length & Width are required for GSB/NLB/ACP!", Snackbar.LENGTH_LONG).show();
                        return null;
                    }
                }
                if (marketingRequirementIndex == 1 || marketingRequirementIndex == 2) { // GSB/NLB, competition spinner required
                    selectedIndex = spCompetition.getSelectedItemPosition();
                    if (selectedIndex <= 0) {
                        Snackbar.make(rootLayout, "Select Competition Present GSB/NLB!", Snackbar.LENGTH_LONG).show();
                        return null;
                    }
                    data.setGSBNLB(arrCompetition[selectedIndex]);
                }
                if (marketingRequirementIndex == 7) { // stationaries
                    if (TextUtils.isEmpty(strDealerMarketingReq)) {
                        Snackbar.make(rootLayout, "Select dealer stationaries!", Snackbar.LENGTH_LONG).show();
                        return null;
                    } else {
                        data.setUDF1(strDealerMarketingReq);
                    }
                }
                // Every requirement in this list needs remarks text, which is saved into UDF1, the
                // same field that requirement 7 uses for its stationery list.
                if (marketingRequirementIndex == 3 || marketingRequirementIndex == 4 || marketingRequirementIndex == 5 ||
                        marketingRequirementIndex == 6 || marketingRequirementIndex == 8 || marketingRequirementIndex == 9 || marketingRequirementIndex == 12) {
                    if (TextUtils.isEmpty(et_remarks.getText().toString())) {
                        Snackbar.make(rootLayout, "Comments or remarks is required!", Snackbar.LENGTH_LONG).show();
                        return null;
                    } else {
                        data.setUDF1(et_remarks.getText().toString());
                    }
                }
                // The in-shop flag is saved as "1" or "0", and the company name is required only
                // for "1".
                if (bInShopBranding) {
                    data.setInShopBranding("1");
                    if (TextUtils.isEmpty(et_Inshop.getText().toString())) {
                        Snackbar.make(rootLayout, "Enter In-shop branding company name!", Snackbar.LENGTH_LONG).show();
                        return null;
                    } else {
                        data.setISBCompanyName(et_Inshop.getText().toString());
                    }
                } else {
                    data.setInShopBranding("0");
                }
                data.setUDF2("");
                // The image is optional; without a picked or captured image this stays null.
                data.setImage(strBase64);
                return data;
            } else {
                Snackbar.make(rootLayout, "Select dealer type!", Snackbar.LENGTH_LONG).show();
                return null;
            }
        }
        // Reached only when the dealer name or contact ID is missing, because every branch inside
        // the check returns.
        Snackbar.make(rootLayout, "Select dealer name!", Snackbar.LENGTH_LONG).show();
        return null;
    }

    //Get Image using camera intent
    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only when some app can handle the capture intent; otherwise the tap does nothing.
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                // Error occurred while creating the File
                return;
            }
            try {
                // The camera app writes the full-size photo into the file behind this content URI,
                // so the result intent does not carry the image and onActivityResult reads it from
                // imageFilePath.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, 1);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an empty JPEG file in the app's own pictures directory and records its path in
     * imageFilePath for onActivityResult.
     */
    private File createImageFile() throws IOException {
        String timeStamp = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        imageFileName = timeStamp + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds generated characters after the prefix, so the file on disk differs
        // from imageFileName; imageFilePath holds the real path.
        File image = File.createTempFile(timeStamp, ".jpg", storageDir);
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the gallery pick and 1 is the camera capture, as set up by
        // onButtonClicked and openCameraIntent.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    String newFileName = getPath(MarketingSurvey.this, uri);
                    // Keeps only the text after the last slash as the file name; for
                    // "/storage/pics/a.jpg" that gives "a.jpg".
                    int index = newFileName.lastIndexOf("/");
                    imageFileName = newFileName.substring(index + 1);
                    Bitmap bm = uriToBitmap(uri);
                    ivAttachmentImage.setImageBitmap(bm);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The gallery bitmap is re-encoded as JPEG at quality 5 before Base64
                    // encoding, so the stored image is much smaller than the source.
                    bm.compress(Bitmap.CompressFormat.JPEG, 5, baos);
                    byte[] b = baos.toByteArray();
                    strBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The captured photo is shown from its file path, and the Base64 string is
                    // built from the same file with a size-based quality.
                    ivAttachmentImage.setImageURI(Uri.parse(imageFilePath));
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
     * Decodes the image behind a content URI through a read-only file descriptor; it returns null
     * if opening the descriptor throws IOException.
     */
    public Bitmap uriToBitmap(Uri selectedFileUri) {
        Bitmap image = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Returns null when the file is missing or empty, or when anything inside throws; otherwise it
     * returns the Base64 of the compressed bytes.
     */
    public String encodeFileToBase64Binary(String fileName) throws IOException {
        String encodedfile = null;
        try {
            File imagefile = new File(fileName);
            if (imagefile.exists() && imagefile.length() > 0) {
                Bitmap bitmapImage = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
                int lastFileSize = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Library.sizeOf supplies the size used in the quality choice below.
                lastFileSize = Library.sizeOf(imagefile, bitmapImage);

                // compression quality depends on the photo file's size in KB
                if (lastFileSize > 6144) {
                    Snackbar.make(rootLayout, "File is too large!", Snackbar.LENGTH_LONG).show();
                } else if (lastFileSize > 2048) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                } else if (lastFileSize <= 2048 && lastFileSize > 1024) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                } else if (lastFileSize <= 1024 && lastFileSize > 0) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                } else {
                    Snackbar.make(rootLayout, "Invalid file!", Snackbar.LENGTH_LONG).show();
                }
                byte[] b = baos.toByteArray();
                encodedfile = Base64.encodeToString(b, Base64.DEFAULT);
            }
        } catch (Exception exc) {
            Log.e("File", exc.toString());
        }
        return encodedfile;
    }


    /**
     * Splits a stored label string and ticks the box whose label matches each part; unknown labels
     * are ignored, and boxes are only ever ticked here, never cleared.
     */
    void setCheckBoxStatus(String ccBusiness) {
        String[] arrBusiness = library.getStringToArray(ccBusiness);
        if (arrBusiness != null && arrBusiness.length > 0) {
            for (int index = 0; index < arrBusiness.length; index++) {
                String strValue = arrBusiness[index];
                switch (strValue) {
                    case "JSW":
                        cb_jsw.setChecked(true);
                        break;
                    case "DYNA":
                        cb_dyna.setChecked(true);
                        break;
                    case "TATA":
                        cb_tata.setChecked(true);
                        break;
                    case "ARTI":
                        cb_arti.setChecked(true);
                        break;
                    case "JK":
                        cb_jk.setChecked(true);
                        break;
                    case "OTHERS":
                        cb_others.setChecked(true);
                        break;
                    case "NOTEPAD":
                        cb_notepad.setChecked(true);
                        break;
                    case "NOTEBOOK":
                        cb_notebook.setChecked(true);
                        break;
                    case "PENS":
                        cb_pens.setChecked(true);
                        break;
                    case "TSHIRT":
                        cb_Tshirt.setChecked(true);
                        break;
                    case "OTHER":
                        cb_other.setChecked(true);
                        break;
                }
            }
        }
    }

    /**
     * Type 0 edits the business-company list and any other type edits the stationery list; the
     * matching joined string is rebuilt after each click, so the two always agree.
     */
    void setCheckedValue(CheckBox chkBox, String strMethod, int type) {
        if (type == 0) {
            if (chkBox.isChecked()) {
                // Adding does not check for an existing entry, and remove deletes only the first
                // match; for example, ticking the first company box and then the third gives a
                // list of those two labels, and unticking the first leaves only the third.
                businessCompList.add(strMethod);
            } else {
                businessCompList.remove(strMethod);
            }
            strCCBusinessCompanies = library.getArrayListToString(businessCompList);
        } else {
            if (chkBox.isChecked()) {
                dealerMarketingReqList.add(strMethod);
            } else {
                dealerMarketingReqList.remove(strMethod);
            }
            strDealerMarketingReq = library.getArrayListToString(dealerMarketingReqList);
        }
    }
}
