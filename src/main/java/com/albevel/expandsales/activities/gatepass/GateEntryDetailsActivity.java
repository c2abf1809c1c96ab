/*
 * Shows and edits one gate entry record. On creation it reads session details from local storage
 * and reads the entry kind, new-or-existing flag, record id and edit permission from the launching
 * intent. It then wires the form, fills the status and type dropdowns, and either fetches an
 * existing record from the server or picks a default gate entry type. Typing three characters in
 * the document box, or scanning a QR code, asks the server for matching documents filtered by the
 * current transaction type; picking one fills vendor, product, remarks and item fields and may
 * switch the gate entry type. The save action validates the form, serializes one GateEntry to JSON
 * and posts it, and the report action downloads the entry's PDF and opens it. Shared fields such
 * as docID, gateEntryTypeID, transactionType and statusIndex carry the selection from these
 * callbacks to the save step.
 */
package com.albevel.expandsales.activities.gatepass;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.adapter.gatepass.SearchAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnDocSearchItemClickListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.RetrofitSearchDocListener;
import com.albevel.expandsales.model.Barcodes;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.gatepass.Documents;
import com.albevel.expandsales.model.gatepass.DocumentsResponse;
import com.albevel.expandsales.model.gatepass.GateEntry;
import com.albevel.expandsales.model.gatepass.GateEntryResponse;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.AttachmentBottomSheet;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the listener of the AttachmentBottomSheet that the attachment button opens, so the
 * sheet reports button presses back through onButtonClicked.
 */
public class GateEntryDetailsActivity extends AppCompatActivity implements
        AttachmentBottomSheet.BottomSheetListener {

    /**
     * channelId and channelName come from positions 0 and 1 of the stored channel details; mApiUrl
     * is the base URL for every Retrofit client built in this screen.
     */
    private String channelName, mApiUrl, channelId;
    private TextInputEditText etItems, etRemarks, etInTime, etOutTime, etGrossWeight, etTareWeight, etNetWeight,etVehicleNum;
    private TextInputEditText etNoOfHelpers, etDriverName, etDriverMobile;
    private TextInputLayout textFieldItems, textFieldRemarks, textFieldInTime, textFieldOutTime, textFieldGrossWeight, textFieldTareWeight;
    private TextInputLayout textFieldNetWeight,textFieldStatus,textFieldVehicleNum, textFieldNoOfHelpers, textFieldDriverName,textFieldDriverMobile;
    private TextInputLayout textFieldGateEntryType;
    private MaterialTextView tvVendor, tvProducts;
    private MaterialAutoCompleteTextView acStatus, acGateEntryType;
    private ImageView btnAddAttachment;
    /**
     * Time part of the in and out fields uses dots, so 14 hours 5 minutes 9 seconds shows as
     * 14.05.09; this matches the dd-MM-yyyy HH.mm.ss text that loadDetailsinFields writes and
     * saveGateEntry converts back.
     */
    private String TIME_FORMAT_24 = "HH.mm.ss";
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    private JSONParser jsonParser;
    private String mpId = "";
    private User user;
    private CustomAutoCompleteTextView acDocNum;
    private ConstraintLayout layoutSearch;
    private SearchAdapter searchAdapter = null;
    private ProgressBar pb;
    /**
     * An empty docID means no document is chosen, which validateInput rejects for entry kind "1";
     * gateEntryType is the kind string from the intent, and isNew is compared against "1" and "0"
     * to pick create or edit behaviour.
     */
    private String docNum = "", docID = "", contactName = "", gateEntryType="", docTypeIndex="", gateEntryTypeName = "", gateEntryTypeID="", transactionType = "",
            isNew, gateEntryID;
    private List<String> statusList = null;
    private ArrayAdapter<GateEntryType> arrayAdapterGETypes;
    private ArrayList<GateEntryType> gateEntryTypes;
    /**
     * Position in statusList, so 0 is Open, 1 is Close and 2 is Cancel; it is saved as its string
     * form and parsed back from a loaded record.
     */
    private int statusIndex = 0;
    private CoordinatorLayout rootLayout;
    /**
     * Shared by both time pickers: it seeds each picker's start time and receives the chosen hour
     * and minute, and updateTimePicker replaces it with a fresh instance after every pick.
     */
    private Calendar mCalender;
    private TimePickerDialog.OnTimeSetListener mInTimeSetListener, mOutTimeSetListener;
    private ImageButton ibSearchQr;
    /**
     * Stays true when the intent does not say otherwise; false hides the save action and disables
     * the form once a record is loaded.
     */
    private boolean isEdit = true;
    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private static final int REQUEST_QR_SCANNER = 100;
    private Barcodes barcodesObj;
    /**
     * Latest document search results; refreshData hands this list to the adapter, and a successful
     * search replaces it.
     */
    private List<Documents> documentsList = new ArrayList<>();
    /**
     * Records returned by the details call; only the first element is read, both to fill the form
     * and to copy identity fields when saving an existing entry.
     */
    private List<GateEntry> gateEntries = new ArrayList<>();
    private DateFormat dateFormat, timeFormat;
    /**
     * Date prefixes (dd-MM-yyyy) joined to a picked time; both start as today, and loading an
     * existing record replaces each with that record's own date so a re-picked time keeps the
     * original day.
     */
    private String inTimeDate, outTimeDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: processIntent must run before initViews and createViews because
        // both read gateEntryType, and loadAutoCompleteSources must run before loadData because
        // loadData reads gateEntryTypes and the loaded record indexes statusList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_entry_details);

        initInstances();
        processIntent();
        initViews();
        createViews();
        loadAutoCompleteSources();
        loadData();
    }

    private void initInstances() {
        LocalStorage localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);
        // Channel details are read as an array where index 1 is shown as the toolbar subtitle.
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The local database helper is scoped to the user's channel and user name and supplies the
        // gate entry types used by the dropdown and by updateGateEntryType.
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        jsonParser = new JSONParser();
        mCalender = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        timeFormat = new SimpleDateFormat(TIME_FORMAT_24);
        // Both date prefixes start as today's date in the same dd-MM-yyyy pattern used by the time
        // fields.
        inTimeDate = ValueFormatter.getDate("dd-MM-yyyy");
        outTimeDate = ValueFormatter.getDate("dd-MM-yyyy");
    }

    void processIntent() {
        Intent intent = getIntent();
        // Extras are read only when the kind extra is present; without it gateEntryType stays an
        // empty string and isEdit stays true.
        if (intent != null && intent.hasExtra("GateEntryType")) {
            this.gateEntryType = intent.getStringExtra("GateEntryType");
            this.isNew = intent.getStringExtra("isNew");
            this.gateEntryID = intent.getStringExtra("GateEntryID");
            this.isEdit = intent.getBooleanExtra("isEdit", true);
        }
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            // Kind "1" gets the plain title; every other kind gets the miscellaneous title.
            if (gateEntryType.equals("1")) {
                toolbar.setTitle("*Gate Entry* Details");
            } else {
                toolbar.setTitle("*Misc. Gate Entry* Details");
            }
            toolbar.setSubtitle(channelName);
            setSupportActionBar(toolbar);
            // The up arrow is enabled only after setSupportActionBar, because the support action
            // bar does not exist before that call.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.layout_root);
        layoutSearch = findViewById(R.id.layout_search);
        acDocNum = findViewById(R.id.txt_inp_text);
        ibSearchQr = findViewById(R.id.ib_search_qr);
        textFieldItems = findViewById(R.id.text_field_items);
        textFieldRemarks = findViewById(R.id.text_field_remarks);
        textFieldInTime = findViewById(R.id.text_field_inTime);
        textFieldOutTime = findViewById(R.id.text_field_outTime);
        textFieldGrossWeight = findViewById(R.id.text_field_gross_weight);
        textFieldTareWeight = findViewById(R.id.text_field_tare_weight);
        textFieldNetWeight = findViewById(R.id.text_field_net_weight);
        textFieldStatus = findViewById(R.id.text_field_status);
        textFieldVehicleNum = findViewById(R.id.text_field_vehicleNum);
        textFieldNoOfHelpers = findViewById(R.id.text_field_noOfHelpers);
        textFieldDriverName = findViewById(R.id.text_field_driverName);
        textFieldDriverMobile = findViewById(R.id.text_field_driverMobile);
        textFieldGateEntryType = findViewById(R.id.text_field_type);
        etItems = findViewById(R.id.txt_inp_items);
        etRemarks = findViewById(R.id.txt_inp_remarks);
        etInTime = findViewById(R.id.txt_inp_inTime);
        etOutTime = findViewById(R.id.txt_inp_outTime);
        etGrossWeight = findViewById(R.id.txt_inp_gross_weight);
        etTareWeight = findViewById(R.id.txt_inp_tare_weight);
        etNetWeight = findViewById(R.id.txt_inp_net_weight);
        etVehicleNum = findViewById(R.id.txt_inp_vehicleNum);
        etNoOfHelpers = findViewById(R.id.txt_inp_noOfHelpers);
        etDriverName = findViewById(R.id.txt_inp_driverName);
        etDriverMobile = findViewById(R.id.txt_inp_driverMobile);
        acStatus = findViewById(R.id.ac_status);
        acGateEntryType = findViewById(R.id.ac_gate_entry_type);
        btnAddAttachment = findViewById(R.id.ib_add_attachment);
        tvVendor = findViewById(R.id.txt_vendor);
        tvProducts = findViewById(R.id.txt_products);
        pb = findViewById(R.id.pb);

    }

    private void createViews() {

        // Document search exists only for kind "1"; for other kinds the search layout is hidden,
        // and validateInput skips the document check for them.
        if (gateEntryType.equals("1")) {
            acDocNum.setHint("PO/SO Number or Vendor");
        } else {
            layoutSearch.setVisibility(View.GONE);
        }
        // Both listeners write the chosen hour and minute into the shared calendar, then call
        // updateTimePicker with 1 for the in time or 2 for the out time.
        mInTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                mCalender.set(Calendar.HOUR_OF_DAY, hour);
                mCalender.set(Calendar.MINUTE, minute);
                updateTimePicker(1);
            }
        };
        mOutTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                mCalender.set(Calendar.HOUR_OF_DAY, hour);
                mCalender.set(Calendar.MINUTE, minute);
                updateTimePicker(2);
            }
        };
        etInTime.setOnClickListener(v -> {
            // Opens a 24-hour picker starting at the shared calendar's current hour and minute.
            new TimePickerDialog(this, mInTimeSetListener, mCalender.get(Calendar.HOUR_OF_DAY),
                    mCalender.get(Calendar.MINUTE), true).show();

        });
        etOutTime.setOnClickListener(v -> {
            new TimePickerDialog(this, mOutTimeSetListener, mCalender.get(Calendar.HOUR_OF_DAY),
                    mCalender.get(Calendar.MINUTE), true).show();
        });
        acDocNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // Clearing the box drops the whole selection: docID, vendor and product labels,
                // and the result list, so a later save needs a new document.
                if (key.length() == 0) {
                    searchAdapter.getFilter().filter(key);
                    docID = "";
                    tvVendor.setVisibility(View.GONE);
                    tvVendor.setText("");
                    tvProducts.setVisibility(View.GONE);
                    tvProducts.setText("");
                    documentsList.clear();
                    refreshData();
                } else if (key.length() < 3) {
                    documentsList.clear();
                    refreshData();
                } else if (key.length() == 3) {
                    if (NetworkHelper.isConnectedToInternet(GateEntryDetailsActivity.this)) {
                        getDocList(key, "");
                    } else {
                        Snackbar.make(rootLayout, getString(R.string.no_internet),
                                Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The adapter is built after the watcher is attached; the watcher only uses it on later
        // text changes.
        searchAdapter = new SearchAdapter(
                GateEntryDetailsActivity.this,
                R.layout.activity_gate_entry_details, "", new OnDocSearchItemClickListener() {
            @Override
            public void onItemClick(Documents doc, String input) {
                // Picking a suggestion stores its number, id and type index, and overwrites
                // remarks and items only when the document carries non-empty values for them.
                docNum = doc.getDocNum();
                contactName = doc.getContactName();
                acDocNum.setText(docNum);
                docID = doc.getDocID();
                docTypeIndex = doc.getDocTypeIndex();
                if (!TextUtils.isEmpty(doc.getDocNotes())) {
                    etRemarks.setText(doc.getDocNotes());
                }
                if (!TextUtils.isEmpty(doc.getProdDetails())) {
                    etItems.setText(doc.getProdDetails());
                }
                acDocNum.dismissDropDown();
                if (!TextUtils.isEmpty(doc.getContactName())) {
                    tvVendor.setVisibility(View.VISIBLE);
                    tvVendor.setText("Vendor : " + doc.getContactName() + " (" + doc.getContactNumber() + ")");
                }
                if (!TextUtils.isEmpty(doc.getProdDetails())) {
                    tvProducts.setVisibility(View.VISIBLE);
                    tvProducts.setText("Product(s) : " + doc.getProdDetails());
                }
                // The document's type index may replace the chosen gate entry type.
                updateGateEntryType(docTypeIndex);
            }

            @Override
            public void onCancelClick(String item) {
            }
        });
        acDocNum.setAdapter(searchAdapter);
        // The scanner's result comes back through onActivityResult under REQUEST_QR_SCANNER.
        ibSearchQr.setOnClickListener(v -> {
            Intent intent = new Intent(GateEntryDetailsActivity.this, ScannerActivity.class);
            startActivityForResult(intent, REQUEST_QR_SCANNER);
        });
        acStatus.addTextChangedListener(new GenericTextWatcher(acStatus));
        acStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position maps straight to statusList, so it becomes the saved status
                // code.
                statusIndex = i;
            }
        });
        btnAddAttachment.setOnClickListener(v -> {
            AttachmentBottomSheet bottomSheet = new AttachmentBottomSheet();
            bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
        });
        acGateEntryType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked type is matched against the loaded list by id. If the transaction
                // type changes from an earlier non-empty value, the chosen document is cleared,
                // because document searches are filtered by transactionType. For example, moving
                // from a type with transaction type "1" to one with "2" empties docID and the
                // search box, while the first choice made with an empty transactionType keeps the
                // document.
                GateEntryType item = (GateEntryType) adapterView.getItemAtPosition(i);
                for(int index = 0; index < gateEntryTypes.size(); index++){
                    if(gateEntryTypes.get(index).getGateEntryTypeID().equals(item.getGateEntryTypeID())){
                        gateEntryTypeName = item.getGateEntryTypeName();
                        gateEntryTypeID = gateEntryTypes.get(index).getGateEntryTypeID();
                        if(!TextUtils.isEmpty(transactionType) && !transactionType.equals(item.getTransactionType())){
                            docID = "";
                            documentsList.clear();
                            acDocNum.setText("");
                        }
                        transactionType = item.getTransactionType();
                        break;
                    }
                }
            }
        });
    }

    private void loadAutoCompleteSources() {
        // List order defines the status codes saved, so reordering it changes what 0, 1 and 2
        // mean.
        statusList = new ArrayList<>();
        statusList.add("Open");
        statusList.add("Close");
        statusList.add("Cancel");
        MaterialAutoCompleteTextView statusTextView = (MaterialAutoCompleteTextView) textFieldStatus.getEditText();
        ArrayAdapter statusAdapter = new ArrayAdapter(this, R.layout.list_item_1, statusList);
        statusTextView.setAdapter(statusAdapter);
        // Passing false sets the text without filtering, so the dropdown does not pop open.
        acStatus.setText(statusList.get(0),false);
        // Types are loaded from the local database for the entry kind parsed as an integer, such
        // as "1" giving 1.
        gateEntryTypes = helper.getGateEntryTypes(Integer.parseInt(gateEntryType));
        arrayAdapterGETypes = new ArrayAdapter(this, R.layout.list_item_1,gateEntryTypes);
        MaterialAutoCompleteTextView gateEntryTypeDDL  = (MaterialAutoCompleteTextView) textFieldGateEntryType.getEditText();
        gateEntryTypeDDL.setAdapter(arrayAdapterGETypes);
    }

    private void loadData(){
        // An existing record is fetched only when isNew is "0" and an id was supplied; any other
        // case sets up a new entry.
        if(this.isNew.equals("0") && !TextUtils.isEmpty(this.gateEntryID)){
            callGateEntryDetailsAPI();
        } else{
            // For a new entry the first type flagged default "1" wins and the method returns.
            // Without a flagged type, the first type in the list is used, and an empty list leaves
            // the type unset, which validateInput then blocks.
            for (GateEntryType type : gateEntryTypes) {
                if (type.getGateEntryTypeDefault().equals("1")) {
                    gateEntryTypeName = type.getGateEntryTypeName();
                    gateEntryTypeID = type.getGateEntryTypeID();
                    acGateEntryType.setText(gateEntryTypeName,false);
                    transactionType = type.getTransactionType();
                    return;
                }
            }
            if (gateEntryTypes != null && gateEntryTypes.size() > 0) {
                gateEntryTypeName = gateEntryTypes.get(0).getGateEntryTypeName();
                gateEntryTypeID = gateEntryTypes.get(0).getGateEntryTypeID();
                acGateEntryType.setText(gateEntryTypeName,false);
                transactionType = gateEntryTypes.get(0).getTransactionType();
            }
        }
    }

    private void loadDetailsinFields(){
        // Only the first returned record is shown. Its document number, QR button and type
        // dropdown are locked, because saving an existing entry reuses that record's document.
        if(this.gateEntries != null && this.gateEntries.size() > 0){
            docID = this.gateEntries.get(0).getDocID();
            acDocNum.setText(this.gateEntries.get(0).getDocNum());
            acDocNum.setEnabled(false);
            ibSearchQr.setEnabled(false);
            textFieldGateEntryType.setEnabled(false);
            etItems.setText(this.gateEntries.get(0).getItemName());
            etRemarks.setText(this.gateEntries.get(0).getRemarks());
            gateEntryTypeID = this.gateEntries.get(0).getGateEntryTypeID();
            gateEntryTypeName = this.gateEntries.get(0).getGateEntryTypeName();
            acGateEntryType.setText(gateEntryTypeName,false);
            if (!TextUtils.isEmpty(this.gateEntries.get(0).getContactName())) {
                tvVendor.setVisibility(View.VISIBLE);
                tvVendor.setText("Vendor : " + this.gateEntries.get(0).getContactName() + " (" + this.gateEntries.get(0).getContactNumber() + ")");
            }
            if (!TextUtils.isEmpty(this.gateEntries.get(0).getProdDetails())) {
                tvProducts.setVisibility(View.VISIBLE);
                tvProducts.setText("Product(s) : " + this.gateEntries.get(0).getProdDetails());
            }
            if(this.gateEntries.get(0).getInDateTime() != null) {
                // The server value looks like yyyy-MM-ddTHH:mm:ss; the T becomes a space, the
                // value is converted to dd-MM-yyyy HH.mm.ss, and its first 10 characters (the
                // dd-MM-yyyy part) become the date prefix kept for later picks.
                String inDateTime = Library.convertDate(this.gateEntries.get(0).getInDateTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH.mm.ss");
                inTimeDate = inDateTime.substring(0, 10);
                etInTime.setText(inDateTime);
            } else{
                // A missing time shows an empty field, and the date prefix stays as today's date.
                etInTime.setText("");
            }
            if(this.gateEntries.get(0).getOutDateTime() != null){
                String outDateTime = Library.convertDate(this.gateEntries.get(0).getOutDateTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH.mm.ss");
                outTimeDate = outDateTime.substring(0, 10);
                etOutTime.setText(outDateTime);
            } else{
                etOutTime.setText("");
            }
            etGrossWeight.setText(this.gateEntries.get(0).getGrossWeight());
            etTareWeight.setText(this.gateEntries.get(0).getTareWeight());
            etNetWeight.setText(this.gateEntries.get(0).getNetWeight());
            etVehicleNum.setText(this.gateEntries.get(0).getVehiclenum());
            etNoOfHelpers.setText(this.gateEntries.get(0).getNoofHelper());
            etDriverName.setText(this.gateEntries.get(0).getDriverName());
            etDriverMobile.setText(this.gateEntries.get(0).getDriverMobile());
            // The stored status code indexes statusList, so "1" shows Close.
            statusIndex = Integer.parseInt(this.gateEntries.get(0).getGateEntryStatus());
            acStatus.setText(statusList.get(statusIndex), false);
            // Read-only mode disables every remaining input; the document box and type field are
            // already locked above.
            if(!isEdit){
                etItems.setEnabled(false);
                etRemarks.setEnabled(false);
                etInTime.setEnabled(false);
                etOutTime.setEnabled(false);
                etGrossWeight.setEnabled(false);
                etTareWeight.setEnabled(false);
                etNetWeight.setEnabled(false);
                etVehicleNum.setEnabled(false);
                etNoOfHelpers.setEnabled(false);
                etDriverName.setEnabled(false);
                etDriverMobile.setEnabled(false);
                textFieldStatus.setEnabled(false);
                ibSearchQr.setEnabled(false);
            }
        }

    }

    /**
     * A non-cancelable dialog blocks the screen while the record loads; it is dismissed on both
     * outcomes, and the form is filled only on success.
     */
    private void callGateEntryDetailsAPI(){
        if (NetworkHelper.isConnectedToInternet(this)) {
            ProgressDialog dialog = new ProgressDialog(GateEntryDetailsActivity.this);
            dialog.setMessage("Please wait...");
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dialog.setCancelable(false);
            dialog.show();
            getGateEntryDetails(new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    dialog.dismiss();
                    loadDetailsinFields();
                }

                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(GateEntryDetailsActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available. Check your network or Wifi and try again…",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success needs a body whose first RESPONSE has code 200 and at least one gate entry. A 204
     * code, a 500 code, an empty entry list or a missing body each throw inside the try, so their
     * messages reach onFailure.
     */
    public void getGateEntryDetails(RetrofitListener listener) {
        GetDataService apiClient =
                RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<GateEntryResponse> call =
                apiClient.getGateEntryDetails(user.getUserName(), user.getPassword(), user.getMpId(), channelId, this.gateEntryID);
        call.enqueue(new Callback<GateEntryResponse>() {
            @Override
            public void onResponse(Call<GateEntryResponse> call, Response<GateEntryResponse> response) {
                try {
                    GateEntryResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getResponseArrayList() != null
                            && apiResponse.getResponseArrayList().size() > 0) {
                        ArrayList<RESPONSE> responses = apiResponse.getResponseArrayList();
                        RESPONSE response1 = responses.get(0);
                        String respCode = response1.getResponseCode();
                        switch (respCode) {
                            case "200":
                                if (apiResponse.getGateEntries() != null && apiResponse.getGateEntries().size() > 0) {
                                    // The records are stored before the callback runs, because
                                    // loadDetailsinFields reads this field.
                                    gateEntries = apiResponse.getGateEntries();
                                    listener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                                } else {
                                    throw new Exception("No Records found.");
                                }
                                break;
                            case "204":
                                throw new Exception("Gate Entry not found.");
                            case "500":
                                throw new Exception(response1.getResponseMessage());
                        }
                    } else {
                        throw new Exception("Cannot connect to server. Please try after sometime.");
                    }

                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<GateEntryResponse> call, Throwable t) {
                // Network or conversion failures are wrapped so the caller receives one Exception
                // type.
                listener.onFailure(new Exception(t));
            }
        });
    }

    private void refreshData() {
        // The whole current list is pushed to the adapter, which clears the suggestions when the
        // list is empty.
        searchAdapter.add(documentsList);
    }

    private void getDocList(String key, String docID) {
        // There are two modes. With an empty docID this is a typed search that only refreshes the
        // suggestions. With a docID, as after a QR scan, the first returned document is selected
        // exactly as if it were picked from the dropdown, and the progress bar is hidden
        // afterwards.
        searchDocuments(key, docID, new RetrofitSearchDocListener() {

            @Override
            public void onSuccess(List<Documents> docList) {
                documentsList = docList;
                refreshData();
                if (!TextUtils.isEmpty(docID)) {
                    docNum = docList.get(0).getDocNum();
                    contactName = docList.get(0).getContactName();
                    acDocNum.setText(docNum);
                    GateEntryDetailsActivity.this.docID = docList.get(0).getDocID();
                    docTypeIndex= docList.get(0).getDocTypeIndex();
                    if (!TextUtils.isEmpty(docList.get(0).getDocNotes())) {
                        etRemarks.setText(docList.get(0).getDocNotes());
                    }
                    if (!TextUtils.isEmpty(docList.get(0).getProdDetails())) {
                        etItems.setText(docList.get(0).getProdDetails());
                    }
                    acDocNum.dismissDropDown();
                    if (!TextUtils.isEmpty(docList.get(0).getContactName())) {
                        tvVendor.setVisibility(View.VISIBLE);
                        tvVendor.setText("Vendor : " + docList.get(0).getContactName() + " (" + docList.get(0).getContactNumber() + ")");
                    }
                    if (!TextUtils.isEmpty(docList.get(0).getProdDetails())) {
                        tvProducts.setVisibility(View.VISIBLE);
                        tvProducts.setText("Product(s) : " + docList.get(0).getProdDetails());
                    }
                    updateGateEntryType(docTypeIndex);
                    pb.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The progress bar is shown only in docID mode, so it is hidden only in that mode.
                if (!TextUtils.isEmpty(docID)) {
                    pb.setVisibility(View.INVISIBLE);
                }
                Snackbar.make(rootLayout, errorMsg, Snackbar.LENGTH_LONG).show();
                refreshData();
            }
        });
    }

    private void searchDocuments(final String key, final String docID, RetrofitSearchDocListener listener) {
        // The progress bar is shown only for direct docID lookups, not for typed searches.
        if (!TextUtils.isEmpty(docID)) {
            pb.setVisibility(View.VISIBLE);
        }
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The current transactionType is sent with the query, so results follow the chosen gate
        // entry type; any code other than 200 passes the server's message to onFailure.
        final Call<DocumentsResponse> call = apiService.getDocumentList(user.getUserName(), user.getPassword(),
                                                user.getMpId(), channelId, key, docID, transactionType);
        call.enqueue(new Callback<DocumentsResponse>() {
            @Override
            public void onResponse(Call<DocumentsResponse> call1, Response<DocumentsResponse> response) {
                DocumentsResponse apiResponse = response.body();
                try {
                    if (apiResponse != null && apiResponse.getResponseArrayList() != null
                            && apiResponse.getResponseArrayList().size() > 0) {
                        RESPONSE resp = apiResponse.getResponseArrayList().get(0);
                        String respCode = resp.getResponseCode();
                        String respMsg = resp.getResponseMessage();
                        if (respCode.equals("200")) {
                            listener.onSuccess(apiResponse.getDocuments());
                        } else {
                            listener.onFailure(respMsg);
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DocumentsResponse> call1, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_SCANNER) {
            // The scanned text must be a JSON array whose first element is itself an array. The
            // first object inside that inner array becomes a Barcodes, and its key is sent as the
            // docID lookup. Any other shape throws a JSON exception, which is shown in the
            // snackbar below.
            String key = data.getStringExtra("qr_code");
            try {
                JSONArray jsonArray = new JSONArray(key);
                if (jsonArray.length() > 0) {
                    JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                    JSONObject jo = jsonArray1.getJSONObject(0);
                    barcodesObj = jsonParser.convertJSONtoBarcode(jo);
                    if (NetworkHelper.isConnectedToInternet(GateEntryDetailsActivity.this)) {
                        getDocList("", barcodesObj.getKey());
                    } else {
                        // Offline is thrown as an exception so the same catch block shows the
                        // message.
                        throw new CustomException(getString(R.string.no_internet));
                    }
                } else{
                    Toast.makeText(getApplicationContext(), "Invalid QR-code!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Snackbar.make(rootLayout, ex.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onButtonClicked(int index) {

    }

    class GenericTextWatcher implements TextWatcher {
        View view;

        public GenericTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {


        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.leads_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Save is shown only when editing is allowed; the report action is made visible only once
        // a record id is known.
        MenuItem btnSave = menu.findItem(R.id.action_save);
        MenuItem btnGenerateReport = menu.findItem(R.id.action_report);
        if (isEdit) {
            btnSave.setVisible(true);
        } else{
            btnSave.setVisible(false);
        }
        if(!TextUtils.isEmpty(this.gateEntryID)){
            btnGenerateReport.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow and the back key both go through navBack.
            case android.R.id.home:
                navBack();
                return true;
            case R.id.action_save:
                UiHelper.hideKeyboard(this);
                // Connectivity is checked first and validation second, so no request is built for
                // an invalid form.
                if (NetworkHelper.isConnectedToInternet(GateEntryDetailsActivity.this)) {
                    if(validateInput()){
                        saveGateEntry();
                    }
                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet),
                            Snackbar.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_report:
                UiHelper.hideKeyboard(this);
                if (NetworkHelper.isConnectedToInternet(GateEntryDetailsActivity.this)) {
                    getReportApiCall();
                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet),
                            Snackbar.LENGTH_LONG).show();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validateInput(){
        // Checks run in order, and only the first failure is shown. For example, kind "2" with no
        // document, transaction type "1", an out time and no in time passes the first check and
        // stops at "Pls enter In Time."
        if(TextUtils.isEmpty(docID) && gateEntryType.equals("1")){
            Snackbar.make(rootLayout, "Pls select PO or SO Document.", Snackbar.LENGTH_LONG).show();
            acDocNum.requestFocus();
            return false;
        }else if((TextUtils.isEmpty(transactionType) || transactionType.equals("1")) && !TextUtils.isEmpty(etOutTime.getText().toString())
                && TextUtils.isEmpty(etInTime.getText().toString())){
            Snackbar.make(rootLayout, "Pls enter In Time.", Snackbar.LENGTH_LONG).show();
            return false;
        }else if(TextUtils.isEmpty(gateEntryTypeID)){
            Snackbar.make(rootLayout, "Pls select Gate Entry Type.", Snackbar.LENGTH_LONG).show();
            acDocNum.requestFocus();
            return false;
        }
        return true;
    }

    private void saveGateEntry(){
        try {
            List<GateEntry> gateEntryList = new ArrayList<>();
            GateEntry gateEntryObj = new GateEntry();
            // A new entry takes the chosen document and today's date. An existing entry copies its
            // document, id, number and date from the loaded record rather than from the form.
            if(this.isNew.equals("1")) {
                gateEntryObj.setDocID(docID);
                gateEntryObj.setGateEntrydate(ValueFormatter.getDate("yyyy-MM-dd"));
            } else{
                gateEntryObj.setDocID(this.gateEntries.get(0).getDocID());
                gateEntryObj.setGateEntryID(this.gateEntries.get(0).getGateEntryID());
                gateEntryObj.setGateEntryNum(this.gateEntries.get(0).getGateEntryNum());
                gateEntryObj.setGateEntrydate(this.gateEntries.get(0).getGateEntrydate());
            }
            gateEntryObj.setGateEntryTypeID(gateEntryTypeID);
            gateEntryObj.setItemName(etItems.getText().toString());
            gateEntryObj.setRemarks(etRemarks.getText().toString());
            // Display text is converted back to the server format, so dd-MM-yyyy 14.05.09 becomes
            // yyyy-MM-dd 14:05:09.
            gateEntryObj.setInDateTime(Library.convertDate(etInTime.getText().toString(), "dd-MM-yyyy HH.mm.ss", "yyyy-MM-dd HH:mm:ss"));
            gateEntryObj.setOutDateTime(Library.convertDate(etOutTime.getText().toString(), "dd-MM-yyyy HH.mm.ss", "yyyy-MM-dd HH:mm:ss"));
            gateEntryObj.setGrossWeight(etGrossWeight.getText().toString());
            gateEntryObj.setTareWeight(etTareWeight.getText().toString());
            // The status is sent as the statusList position, such as "2" for Cancel.
            gateEntryObj.setGateEntryStatus(String.valueOf(statusIndex));
            gateEntryObj.setVehiclenum(etVehicleNum.getText().toString());
            gateEntryObj.setNoofHelper(etNoOfHelpers.getText().toString());
            gateEntryObj.setDriverName(etDriverName.getText().toString());
            gateEntryObj.setDriverMobile(etDriverMobile.getText().toString());
            gateEntryList.add(gateEntryObj);
            // The server receives a JSON list holding this single entry.
            setGateEntry(Library.serializeJson(gateEntryList), new RetrofitListener() {
                @Override
                public void onSuccess(String code, String message) {
                    AlertHelper.showDialogSingleBtn(GateEntryDetailsActivity.this, "Information",
                            message, new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View view) {
                                    // After the user confirms the server's message, the listing
                                    // for the same kind opens and this screen finishes.
                                    Intent i = new Intent(GateEntryDetailsActivity.this, ListingActivity.class);
                                    i.putExtra("GateEntryType", gateEntryType);
                                    startActivity(i);
                                    finish();
                                }

                                @Override
                                public void onNegativeBtnClick(View view) {

                                }
                            });
                }

                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(GateEntryDetailsActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building the entry are only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is created before the call and shown after it is built; every response
     * path dismisses it before notifying the listener.
     */
    private void setGateEntry(final String json, RetrofitListener listener) {
        final ProgressDialog dialog = new ProgressDialog(GateEntryDetailsActivity.this);
        dialog.setTitle("Syncing Data");
        dialog.setMessage("Please wait...");
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<GateEntryResponse> call = apiService.setGateEntry(user.getUserName(), user.getPassword(), user.getMpId(),
                                                                    channelId, json);
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        call.enqueue(new Callback<GateEntryResponse>() {
            @Override
            public void onResponse(Call<GateEntryResponse> call, Response<GateEntryResponse> response) {
                GateEntryResponse apiResponse = response.body();
                try {
                    if (apiResponse != null && apiResponse.getResponseArrayList() != null
                            && apiResponse.getResponseArrayList().size() > 0) {
                        RESPONSE resp = apiResponse.getResponseArrayList().get(0);
                        String respCode = resp.getResponseCode();
                        String respMsg = resp.getResponseMessage();
                        if (respCode.equals("200")) {
                            dialog.dismiss();
                            listener.onSuccess(respCode, respMsg);
                        } else {
                            dialog.dismiss();
                            listener.onFailure(new Exception(respMsg));
                        }
                    } else{
                        dialog.dismiss();
                        listener.onFailure(new Exception("Response not available..."));
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<GateEntryResponse> call, Throwable t) {
                dialog.dismiss();
                listener.onFailure(new Exception(t));
            }
        });
    }

    private void updateTimePicker(int index) {
        // 1 writes the in field and any other value writes the out field, joining the stored date
        // prefix with the calendar's time. Picking 8:30 for the in time gives the in date, a
        // space, then 08.30 followed by the seconds held in the calendar.
        if (index == 1) {
            etInTime.setText(inTimeDate  + " " + timeFormat.format(mCalender.getTime()));
        } else {
            etOutTime.setText(outTimeDate + " " + timeFormat.format(mCalender.getTime()));
        }
        // The calendar is reset to now, so the next picker opens at the current time instead of
        // the last picked one.
        mCalender = Calendar.getInstance();
    }

    @Override
    public void onBackPressed() {
        navBack();
    }

    private void navBack(){
        Intent i = new Intent(GateEntryDetailsActivity.this, ListingActivity.class);
        // Kinds "0", "1" and "2" are passed to the listing unchanged; any other kind opens the
        // listing without the extra.
        switch (gateEntryType) {
            case "1":
                i.putExtra("GateEntryType", "1");
                break;
            case "2":
                i.putExtra("GateEntryType", "2");
                break;
            case "0":
                i.putExtra("GateEntryType", "0");
                break;
        }
        // The listing this screen was opened from is replaced, not stacked under the new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void getReportApiCall(){
        // A non-cancelable dialog stays up while the PDF is fetched and is dismissed on both
        // outcomes.
        final ProgressDialog dialog = new ProgressDialog(GateEntryDetailsActivity.this);
        dialog.setTitle("Please wait");
        dialog.setCancelable(false);
        dialog.setMessage("Generating Report PDF...");
        dialog.show();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getReportPDF(gateEntryID, new ReportPDFResponseListener() {
            @Override
            public void onSuccess(PDFByte pdfBytes) {
                dialog.dismiss();
                //Save byte array data to PDF file
                Library.generateBytestoPDF(pdfBytes.getByteArray(), GateEntryDetailsActivity.this);
                //Open PDF
                Library.openPDF(GateEntryDetailsActivity.this);
            }

            @Override
            public void onFailure(String errorMsg) {
                dialog.dismiss();
                Snackbar.make(rootLayout, errorMsg, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void getReportPDF(String gateEntryID, ReportPDFResponseListener listener) {
        GetDataService apiService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        final Call<PDFBytesResponse> call = apiService.getGateEntryReportPDF(user.getUserName(), user.getPassword(),
                                                user.getMpId(), channelId, gateEntryID, "1");
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call1, Response<PDFBytesResponse> response) {
                PDFBytesResponse apiResponse = response.body();
                try {
                    if (apiResponse != null && apiResponse.getResponses() != null
                            && apiResponse.getResponses().size() > 0) {
                        RESPONSE resp = apiResponse.getResponses().get(0);
                        String respCode = resp.getResponseCode();
                        String respMsg = resp.getResponseMessage();
                        if (respCode.equals("200")) {
                            listener.onSuccess(apiResponse.getPdfBytes().get(0));
                        } else {
                            listener.onFailure(respMsg);
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PDFBytesResponse> call1, Throwable t) {
                // Transport failures report the throwable's toString, which includes its class
                // name as well as its message.
                listener.onFailure(t.toString());
            }
        });
    }

    private void updateGateEntryType(String docTypeIndex){
        // The document's type index picks a gate entry type from the local database. Indexes 3,
        // 29, 30 and 196 use the flag pair (1,0), and 6, 43, 47, 51 and 195 use (1,1). Any other
        // index, or a lookup that returns null, leaves the current type unchanged.
        switch (docTypeIndex){
            case "3":
            case "29":
            case "30":
            case "196":
                GateEntryType geTypebasedonflag = helper.getGETypebasedonflag(1,0);
                if(geTypebasedonflag != null){
                    gateEntryTypeID = geTypebasedonflag.getGateEntryTypeID();
                    gateEntryTypeName = geTypebasedonflag.getGateEntryTypeName();
                    acGateEntryType.setText(gateEntryTypeName, false);
                }
                break;
            case "6":
            case "43":
            case "47":
            case "51":
            case "195":
                GateEntryType geTypebasedonflag1 = helper.getGETypebasedonflag(1,1);
                if(geTypebasedonflag1 != null){
                    gateEntryTypeID = geTypebasedonflag1.getGateEntryTypeID();
                    gateEntryTypeName = geTypebasedonflag1.getGateEntryTypeName();
                    acGateEntryType.setText(gateEntryTypeName, false);
                }
                break;
        }
    }

}
