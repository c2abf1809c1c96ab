/*
 * Lets a user create, edit, quality-check, print and delete a document and its product lines. The
 * document is titled GRN, PO or DN according to the DocTypeIndex extra. onCreate runs setup in a
 * fixed order: processIntent reads the mode and doc type, and initAdapter, createEvents and the
 * menu code all branch on those strings, so they must come later. The working lines live in
 * docProductList. Every dialog or sub-activity edits that list and then hands it to
 * GRNProdListAdapter through loadNewData. Unit conversions come from the product UOM rows held in
 * productOtherUomList. Saving checks the lines in validate, turns them into JSON through GRNHelper
 * and posts it through ApiHelper.
 */
package com.albevel.expandsales.activities.grn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.activities.Store.StoreActivity;
import com.albevel.expandsales.activities.qc.DocSearchActivity;
import com.albevel.expandsales.activities.qc.QCResultActivity;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.adapter.gatepass.SearchAdapter;
import com.albevel.expandsales.adapter.grn.GRNProdListAdapter;
import com.albevel.expandsales.adapter.grn.GateEntrySearchAdapter;
import com.albevel.expandsales.adapter.grn.ProductAdapter;
import com.albevel.expandsales.adapter.grn.VendorAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.ListUtility;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnDocSearchItemClickListener;
import com.albevel.expandsales.listener.OnGateEntryListClickListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.RetrofitSearchDocListener;
import com.albevel.expandsales.listener.SetResponseListener;
import com.albevel.expandsales.listener.gatepass.GateEntryListAPIResponse;
import com.albevel.expandsales.listener.grn.ContactSearchAPIResponse;
import com.albevel.expandsales.listener.grn.GRNDetailsAPIResponse;
import com.albevel.expandsales.listener.grn.OnGrnProdClickListener;
import com.albevel.expandsales.listener.grn.OnProductClickListener;
import com.albevel.expandsales.listener.grn.OnVendorClickListener;
import com.albevel.expandsales.listener.grn.ProductListAPIResponse;
import com.albevel.expandsales.model.Barcodes;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.DocProducts;
import com.albevel.expandsales.model.document.ItemDetails;
import com.albevel.expandsales.model.document.ProductDetails;
import com.albevel.expandsales.model.document.ProductOtherUOM;
import com.albevel.expandsales.model.document.ProductQCParam;
import com.albevel.expandsales.model.document.ProductStoreTransactions;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.albevel.expandsales.model.gatepass.Documents;
import com.albevel.expandsales.model.gatepass.DocumentsResponse;
import com.albevel.expandsales.model.gatepass.GateEntryList;
import com.albevel.expandsales.model.glossary.Glossary;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity serves three document types and three modes (isNew "1" new, "0" edit, "2" QC).
 * Almost every handler branches on the two strings docTypeIndex and isNew. Change a branch for one
 * type and the others can be affected.
 */
public class GRNActivity extends AppCompatActivity {

    /**
     * Local database helper opened for the logged-in channel and user. Single-value SQL lookups
     * against it supply the ErpConfig, DocumentTypes and MenuOptions flags this screen uses.
     */
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    private GRNProdListAdapter mAdapter;
    /**
     * Document-level state as strings. GRNDocID is empty until a saved document is opened. poDocID
     * is the linked source document, which is sent on save and scopes the gate entry search. forQC
     * becomes "1" only in QC mode. isForPurchase is "1" for types 25 and 6 and "0" for 29.
     * prodItemsApplicable and itemAdjMode decide in validate whether item details are required.
     */
    private String mpId = "", channelId, docNum = "", poDocID = "", contactName = "", GRNDocID = "", contactID = "", GRNDocNo = "", stageName = "",
            forQC = "0", gateEntryID = "", assignedToUserID = "", prodRemarksLabel = "", docCategoryName = "", isForPurchase = "1",
            prodItemsApplicable = "", itemAdjMode = "";

    private JSONParser jsonParser;
    /**
     * Request codes that onActivityResult uses to tell apart the item, store, QC and QR scanner
     * results.
     */
    private static final int RC_STORE_LIST = 10, REQUEST_CODE_ITEM = 100, REQUEST_QR_SCANNER = 200, REQUEST_CODE_QC = 300;

    /**
     * Filled only when the intent carries intervalIndex. navBack passes it, together with
     * mFromDate and mToDate, to the list screen so its date filter is restored.
     */
    private int intervalIndex = 0;
    private SearchAdapter searchAdapter = null;
    private User user;
    private Dialog mDialog;
    private ArrayList<ErpConfig> erpConfigs;


    /**
     * Vendor suggestions from the last contact search. refreshData(3) hands them to
     * mVendorAdapter.
     */
    private List<Contact> mVendorList = new ArrayList<>();
    /**
     * Gate entry suggestions from the last search. refreshData(4) hands them to mGateEntryAdapter.
     */
    private List<GateEntryList> mGateEntryList = new ArrayList<>();
    /**
     * Source document suggestions for the doc number field. The watcher clears the list for short
     * text, and getDocList replaces it with server results.
     */
    private List<Documents> documentsList = new ArrayList<>();
    /**
     * The lines being edited and later saved. Several methods replace this reference with a new
     * ArrayList, so never keep a local copy across an edit.
     */
    private List<DocProducts> docProductList = new ArrayList<>();
    /**
     * Results of the product search inside the add-product dialog, shown by mProdAdapter.
     */
    private List<DocProducts> mSearchProdList;
    /**
     * Not read anywhere in this class.
     */
    private List<ProductDetails> productDetails = new ArrayList<>();
    /**
     * UOM rows for the products on the document, matched to a line by ProdID. The UOM dialog and
     * the rate methods look up conversion factors here.
     */
    private List<ProductOtherUOM> productOtherUomList = new ArrayList<>();
    /**
     * UOM rows returned with the last product search. When the add dialog confirms a product, only
     * the rows for that product move into productOtherUomList.
     */
    private List<ProductOtherUOM> tmpProdOtherUom = new ArrayList<>();
    /**
     * Nothing in this class adds to this list, so loading it into the adapter shows an empty
     * product list.
     */
    List<DocProducts> mDocProductList = new ArrayList<>();
    /**
     * Collects the UOM rows removed by deleteProduct. The undo action adds them back to
     * productOtherUomList.
     */
    private List<ProductOtherUOM> lastDeletedProdOtherUom = new ArrayList<>();

    private String channelName, docTypeIndex, isNew;
    private Barcodes barcodesObj;
    /**
     * The row most recently removed by deleteProduct. The snackbar's undo action restores it.
     */
    private DocProducts lastDeletedProd;
    private ProductAdapter mProdAdapter;
    private ApiHelper apiHelper;
    private VendorAdapter mVendorAdapter;
    private GateEntrySearchAdapter mGateEntryAdapter;
    /**
     * canEdit and canAppend start as "1" and are read from MenuOptions only when isForFree is "1".
     * With isForFree "0" they stay permissive, and onPrepareOptionsMenu ignores them.
     */
    private String mFromDate, mToDate, isForFree = "0", canEdit = "1", canAppend = "1", assignedToUserPersonName;
    private ArrayList<Glossary> glossaries;
    /**
     * Whether the UDF section is expanded. The toggle button flips it and swaps the arrow icon.
     */
    private boolean isUDFVisible = false;
    /**
     * Set in onPrepareOptionsMenu. The QC checkboxes and the QC result handler then show or hide
     * itemSave directly.
     */
    MenuItem itemSave, itemDelete;
    private ArrayList<Users> usersArrayList;
    private ArrayAdapter<Users> arrayAdapterUsers;
    private ArrayAdapter<ProductOtherUOM> arrayAdapterOtherUOM;
    /**
     * inventoryControlUnitVisible comes from ErpConfig row 25 and defaults to "0". When it is "1",
     * the UOM dialog shows the inventory control qty field, and validate requires that qty for
     * types 25 and 29.
     */
    private String prodContactUomID = "", prodContactUomCode = "", inventoryControlUnitVisible="0";
    /**
     * Fields of the UOM dialog that is currently open. They are kept here so
     * calculateQtyConversionFactor can write converted values back into them.
     */
    private TextInputEditText etQty, etContactQty;
    /**
     * The UOM chosen for the line being edited. It is shared by the dialog callbacks and passed to
     * updateDialogProdRateRemarks to set the doc rate and the line's contact UOM.
     */
    ProductOtherUOM selectedOtherUom;
    private GRNHelper grnHelper;
    private String mApiUrl;
    /**
     * Product picked in the add-product dialog. A null value makes OK show "Select Product first."
     */
    private DocProducts mTmpProd;
    private Button dialogBtnOk, dialogBtnCancel;
    private TextInputLayout tfProductName, tfQty;
    private TextInputEditText etInputQty, etRate;
    private CustomAutoCompleteTextView acProductName, acVendor, acDocNum;
    private MaterialAutoCompleteTextView acAssignedTo;
    private CustomAutoCompleteTextView acGateEntry;

    //All Widget Defined here
    private ConstraintLayout layoutSearch, layoutGRNPONo, layoutAddProduct, layoutQCPassFail, layoutGateEntryAssignedTo,
            layoutUDFs, layoutCategoryRemarks;
    private ConstraintLayout rootLayout;
    private LinearLayout containerLayoutUDF;
    private ImageButton ibSearchQr, ibToggle;
    private TextInputLayout textFieldVendor, textFieldGRN, textFieldPO, textFieldRemarks, textFieldGateEntry,
            textFieldAssignedTo, textFieldGrnUdf1, textFieldGrnUdf2, textFieldGrnUdf3, textFieldGrnUdf4,
            textFieldDocCategory;
    private TextInputEditText etGRN, etPO, etRemarks, etGrnUdf1, etGrnUdf2, etGrnUdf3, etGrnUdf4, etDocCategory;
    private ProgressBar pbSr;
    private MaterialTextView txtProdCount, txtDocNum, txtPassedByUserName, txtFailedByUserName, txtNetWeight;
    private MaterialButton btnAddProduct;
    private MaterialCheckBox chkPass, chkFail;
    private RecyclerView rvProducts;
    private FloatingActionButton fabPrint;
    private Toolbar appBar;


    /**
     * The call order matters. processIntent needs the views and the DB helper. initAdapter and
     * createEvents read docTypeIndex, which processIntent sets, and createEvents uses mAdapter,
     * which initAdapter creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_r_n);
        // Keeps the soft keyboard hidden when the screen opens, even though it holds several text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initInstances();
        initViews();
        processIntent();
        initAdapter();
        initProdSearchDialog();
        createEvents();
    }

    /**
     * Reads session values from LocalStorage and builds the helpers that all network and database
     * calls share.
     */
    private void initInstances() {
        LocalStorage localStorage = new LocalStorage(this);
        connectionUtility = new ConnectionUtility(this);
        // getChannelDetails returns an array: index 0 is used as the channel ID, index 1 as the
        // channel name shown in the toolbar subtitle.
        channelName = localStorage.getChannelDetails()[1];
        mApiUrl = localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        // The DB helper is scoped to the user's channel and user name, so config lookups read that
        // user's local data.
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        grnHelper = new GRNHelper();
        apiHelper = new ApiHelper(this, null, user, mApiUrl);
        jsonParser = new JSONParser();
        // Starts empty, so refreshData(2) before any search passes an empty list instead of null.
        mSearchProdList = new ArrayList<>();
    }

    /**
     * Binds every view once. The toolbar title set here is only a default, and processIntent
     * retitles it for types 6 and 29.
     */
    private void initViews() {
        appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("GRN Details");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = findViewById(R.id.layout_root);
        layoutSearch = findViewById(R.id.layout_search);
        layoutGRNPONo = findViewById(R.id.layout_grn_po);
        layoutAddProduct = findViewById(R.id.layout_add_product);
        layoutGateEntryAssignedTo = findViewById(R.id.layout_gateEntry_assignedTo);
        layoutQCPassFail = findViewById(R.id.layout_qc_pass_fail);
        containerLayoutUDF = findViewById(R.id.l_layout_udf);
        layoutUDFs = findViewById(R.id.layout_udf);
        layoutCategoryRemarks = findViewById(R.id.layout_docCategory_remarks);

        acDocNum = (CustomAutoCompleteTextView) findViewById(R.id.txt_inp_text);
        ibSearchQr = (ImageButton) findViewById(R.id.ib_search_qr);
        textFieldVendor = findViewById(R.id.text_field_vendor);
        textFieldGRN = findViewById(R.id.text_field_grn_no);
        textFieldPO = findViewById(R.id.text_field_po_no);
        textFieldAssignedTo = findViewById(R.id.text_field_assignedTo);
        textFieldRemarks = findViewById(R.id.text_field_remarks);
        textFieldGateEntry = findViewById(R.id.text_field_gateEntry);
        textFieldGrnUdf1 = findViewById(R.id.text_field_grnudf1);
        textFieldGrnUdf2 = findViewById(R.id.text_field_grnudf2);
        textFieldGrnUdf3 = findViewById(R.id.text_field_grnudf3);
        textFieldGrnUdf4 = findViewById(R.id.text_field_grnudf4);
        textFieldDocCategory = findViewById(R.id.text_field_docCategory);

        acVendor = findViewById(R.id.ac_vendor);
        acGateEntry = findViewById(R.id.ac_gateEntry);
        acAssignedTo = findViewById(R.id.ac_assignedTo);

        etGRN = findViewById(R.id.txt_grn_no);
        etPO = findViewById(R.id.txt_po_no);
        etRemarks = findViewById(R.id.txt_remarks);
        etDocCategory = findViewById(R.id.txt_docCategory);
        pbSr = findViewById(R.id.pb_sr);
        txtProdCount = findViewById(R.id.txt_prod_count);

        btnAddProduct = findViewById(R.id.btn_add_product);
        txtDocNum = findViewById(R.id.txt_docNum);
        chkPass = findViewById(R.id.chkPass);
        chkFail = findViewById(R.id.chkFail);
        txtPassedByUserName = findViewById(R.id.txt_passedByUserName);
        txtFailedByUserName = findViewById(R.id.txt_failedByUserName);
        txtNetWeight = findViewById(R.id.txt_net_weight);
        etGrnUdf1 = findViewById(R.id.txt_grnudf1);
        etGrnUdf2 = findViewById(R.id.txt_grnudf2);
        etGrnUdf3 = findViewById(R.id.txt_grnudf3);
        etGrnUdf4 = findViewById(R.id.txt_grnudf4);
        ibToggle = findViewById(R.id.ib_toggle);
        fabPrint = findViewById(R.id.fab_print);

        //RecyclerView
        rvProducts = findViewById(R.id.rv_products);
        // A GridLayoutManager with span count 1 lays the product rows out in a single column.
        rvProducts.setLayoutManager(new GridLayoutManager(this, 1));
        rvProducts.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Reads the document identity from the intent, loads the permission and config flags from the
     * local database, then shapes the layout for the doc type and mode. It ends by loading an
     * existing document when a DocID was passed.
     */
    @SuppressLint("SetTextI18n")
    void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("isNew")) {
                isNew = intent.getStringExtra("isNew");
                GRNDocID = intent.getStringExtra("DocID");
                GRNDocNo = intent.getStringExtra("DocNum");
                docTypeIndex = intent.getStringExtra("DocTypeIndex");
                // isForFree is ErpConfig row 42, falling back to "0" when the row is missing.
                // Every layout decision below that checks isForFree depends on this value.
                if (helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42") != null) {
                    isForFree = helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS isForFree FROM ErpConfig where ErpConfigIndex = 42");
                } else {
                    isForFree = "0";
                }

                // The date range and interval are read only when the caller sent intervalIndex.
                // They are carried through untouched and handed back by navBack.
                if (intent.hasExtra("intervalIndex")) {
                    mFromDate = intent.getStringExtra("fromDate");
                    mToDate = intent.getStringExtra("toDate");
                    intervalIndex = intent.getIntExtra("intervalIndex", 0);
                }
                // Both flags are per doc type and feed validate. Items are enforced only when
                // ProdItemsApplicable is "1" and ItemAdjMode is "0". docTypeIndex is concatenated
                // straight into the SQL text.
                prodItemsApplicable = helper.getSingleValue("SELECT IFNULL(ProdItemsApplicable,0) AS ProdItemsApplicable FROM DocumentTypes where DocTypeIndex = " + docTypeIndex);
                itemAdjMode = helper.getSingleValue("SELECT IFNULL(ItemAdjMode,0) AS ItemAdjMode FROM DocumentTypes where DocTypeIndex = " + docTypeIndex);

                // Type 25 keeps the GRN title. The source search hint is set only when isForFree
                // is "0". With isForFree "1", the save and delete rights come from MenuOptions row
                // 861, and each right falls back to "0" when its row is missing.
                if (docTypeIndex.equals("25")) {
                    appBar.setTitle("GRN Details");
                    if (isForFree.equals("0")) {
                        acDocNum.setHint("PO No. or Vendor or Vehicle No.");
                    }
                    isForPurchase = "1";
                    if (isForFree.equals("1")) {
                        // Each lookup runs twice, once to test for null and once to assign. A
                        // missing row denies the right.
                        if (helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 861") != null) {
                            canEdit = helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 861");
                        } else {
                            canEdit = "0";
                        }
                        if (helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 861") != null) {
                            canAppend = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 861");
                        } else {
                            canAppend = "0";
                        }
                    }
                } else if (docTypeIndex.equals("6")) {
                    // Type 6 is titled PO and searches purchase requests. In new mode the vendor,
                    // add-product and remarks sections appear at once, so a PO can be started
                    // without picking a source document. Rights come from MenuOptions row 864 when
                    // isForFree is "1".
                    isForPurchase = "1";
                    appBar.setTitle("PO Details");
                    acDocNum.setHint("Purchase Request");
                    if (isNew.equals("1")) {
                        acVendor.setEnabled(true);
                        layoutAddProduct.setVisibility(View.VISIBLE);
                        textFieldVendor.setVisibility(View.VISIBLE);
                        layoutCategoryRemarks.setVisibility(View.VISIBLE);
                    }
                    if (isForFree.equals("1")) {

                        if (helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 864") != null) {
                            canEdit = helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 864");
                        } else {
                            canEdit = "0";
                        }
                        if (helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 864") != null) {
                            canAppend = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 864");
                        } else {
                            canAppend = "0";
                        }
                    }
                } else if (docTypeIndex.equals("29")) {
                    // Type 29 is titled DN. Its isForPurchase of "0" is passed to the product and
                    // source line APIs. Rights come from MenuOptions row 865 when isForFree is
                    // "1".
                    isForPurchase = "0";
                    appBar.setTitle("DN Details");
                    if (isForFree.equals("0")) {
                        acDocNum.setHint("SO No. or Customer");
                    }
                    if (isForFree.equals("1")) {
                        if (helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 865") != null) {
                            canEdit = helper.getSingleValue("SELECT IFNULL(CanEdit,0) AS CanEdit FROM MenuOptions where MenuOptionIndex = 865");
                        } else {
                            canEdit = "0";
                        }
                        if (helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 865") != null) {
                            canAppend = helper.getSingleValue("SELECT IFNULL(CanAppend,0) AS CanAppend FROM MenuOptions where MenuOptionIndex = 865");
                        } else {
                            canAppend = "0";
                        }
                    }
                }

            }

            // Layout per mode. New ("1") shows the source search when isForFree is "0", otherwise
            // direct vendor entry. Edit ("0") hides the add button, so only existing lines can be
            // changed, and shows print only for 25 and 6. QC ("2") hides search and adding and
            // sets forQC.
            switch (isNew) {
                case "1"://New
                    ibSearchQr.setEnabled(true);
                    // With isForFree "1" there is no source document search, so the vendor field
                    // is enabled for typing and the product section is visible at once.
                    if (isForFree.equals("0")) {
                        layoutSearch.setVisibility(View.VISIBLE);
                    } else {
                        acVendor.setEnabled(true);
                        layoutSearch.setVisibility(View.GONE);
                        textFieldVendor.setVisibility(View.VISIBLE);
                        layoutAddProduct.setVisibility(View.VISIBLE);
                        layoutGateEntryAssignedTo.setVisibility(View.GONE);
                        layoutCategoryRemarks.setVisibility(View.VISIBLE);
                    }

                    layoutGRNPONo.setVisibility(View.GONE);
                    txtDocNum.setVisibility(View.GONE);
                    break;
                // In edit mode the QR button is disabled, so the linked source document cannot be
                // swapped.
                case "0"://Edit
                    if (isForFree.equals("0")) {
                        ibSearchQr.setEnabled(false);
                        layoutSearch.setVisibility(View.VISIBLE);
                    } else {
                        layoutSearch.setVisibility(View.GONE);
                        layoutGateEntryAssignedTo.setVisibility(View.GONE);
                    }

                    layoutAddProduct.setVisibility(View.VISIBLE);
                    btnAddProduct.setVisibility(View.GONE);
                    layoutGRNPONo.setVisibility(View.GONE);
                    if (docTypeIndex.equals("25") || docTypeIndex.equals("6")) {
                        fabPrint.setVisibility(View.VISIBLE);
                    }
                    break;
                // forQC "1" makes callGRNDetailsAPI ask for the QC view of the document.
                case "2"://QC Fail / Pass
                    layoutSearch.setVisibility(View.GONE);
                    layoutAddProduct.setVisibility(View.GONE);
                    layoutGRNPONo.setVisibility(View.GONE);
                    forQC = "1";
                    break;
            }

            // Loads lines only for an existing document. A new one starts empty until a source
            // document or product is chosen.
            if (!TextUtils.isEmpty(GRNDocID)) {
                callGRNDetailsAPI();
            }

        }

    }

    /**
     * Loads config and glossary labels, fills the assigned-to list, and creates the product list
     * adapter. The adapter's callbacks send each row action to a dialog or a sub-activity.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        erpConfigs = helper.getErpConfigs();
        // ErpConfig row 25 gives the inventory-control flag. The null fallback matters because
        // validate and the UOM dialog call equals on it.
        inventoryControlUnitVisible =  helper.getSingleValue("SELECT IFNULL(ErpConfigValue,0) AS InventoryControlUnitVisible FROM ErpConfig where ErpConfigIndex = 25");
        if (inventoryControlUnitVisible == null) {
            inventoryControlUnitVisible = "0";
        }
        // Glossary labels rename the four UDF fields and the product remarks prompt, only for
        // types 25 and 29. prodRemarksLabel is read before the adapter is built because the
        // adapter receives it.
        if (docTypeIndex.equals("25") || docTypeIndex.equals("29")) {
            glossaries = helper.getGlossary();
            for (Glossary glossary : glossaries) {
                switch (glossary.getGlossaryExpr().toLowerCase()) {
                    case "grnudf1":
                        textFieldGrnUdf1.setHint(glossary.getLanguage1());
                        break;
                    case "grnudf2":
                        textFieldGrnUdf2.setHint(glossary.getLanguage1());
                        break;
                    case "grnudf3":
                        textFieldGrnUdf3.setHint(glossary.getLanguage1());
                        break;
                    case "grnudf4":
                        textFieldGrnUdf4.setHint(glossary.getLanguage1());
                        break;
                    // When a "grnprodremarks" entry exists, its text replaces "Remarks" in the
                    // remarks dialog and its toast, for type 25 only.
                    case "grnprodremarks":
                        prodRemarksLabel = glossary.getLanguage1();
                        break;
                }
            }
        }

        // Users from the local user master fill the assigned-to dropdown. The list is kept so the
        // click handler can look up the selected user's ID.
        usersArrayList = helper.getUserMaster();
        arrayAdapterUsers = new ArrayAdapter(GRNActivity.this, R.layout.list_item_1, usersArrayList);
        ((MaterialAutoCompleteTextView) textFieldAssignedTo.getEditText()).setAdapter(arrayAdapterUsers);

        // The adapter gets the document ID, mode, doc type and flags to decide which row controls
        // to show. Every edit below changes docProductList and then reloads the adapter.
        mAdapter = new GRNProdListAdapter(GRNDocID, prodItemsApplicable, itemAdjMode, isNew, docTypeIndex, prodRemarksLabel, erpConfigs, new OnGrnProdClickListener() {
            // A row tap recalculates the line before opening its detail sheet. Type 6 uses
            // updateProdRate with the discount kind: absolute (0) is checked first, then
            // percentage (1), then none (2).
            @Override
            public void onClick(DocProducts products) {

                if (docTypeIndex.equals("6")) {
                    if (products.getProdDisc() != null && products.getProdDisc().length() > 0 && !products.getProdDisc().equals("0")) {
                        updateProdRate(products.getProdID(), products.getProdContactRate(), products.getProdDisc(), 0);
                    } else if (products.getProdDiscPercentage() != null && products.getProdDiscPercentage().length() > 0 && products.getProdDiscPercentage() != "0") {
                        updateProdRate(products.getProdID(), products.getProdContactRate(), products.getProdDiscPercentage(), 1);
                    } else {
                        updateProdRate(products.getProdID(), products.getProdContactRate(), "", 2);
                    }
                } else {
                    // The last UOM entry that matches both product and contact UOM wins. If none
                    // matches, the row's own contact UOM is kept, with no conversion.
                    selectedOtherUom = ownUom(products.getProdContactUomID(), products.getProdContactUomCode());
                    for (ProductOtherUOM productOtherUOM : productOtherUomList) {
                        if (productOtherUOM.getProdID() != null && productOtherUOM.getProdID().equals(products.getProdID()) && productOtherUOM.getOtherUomID().equals(products.getProdContactUomID())) {
                            selectedOtherUom = productOtherUOM;
                        }
                    }
                    // Other types recalculate through updateDialogProdRateRemarks with the row's
                    // current qtys, remarks and inventory qty. Only the doc rate and the line
                    // value are re-derived, using the matched UOM and the same discount order.
                    if (products.getProdDisc() != null && products.getProdDisc().length() > 0 && !products.getProdDisc().equals("0")) {
                        updateDialogProdRateRemarks(products.getProdDocQty(), products.getProdContactQty(), products.getProdID(), products.getProdContactRate(), products.getProdDisc(), 0, products.getProdDocComments(), selectedOtherUom, products.getProdInventoryControlQty());
                    } else if (products.getProdDiscPercentage() != null && products.getProdDiscPercentage().length() > 0 && !products.getProdDiscPercentage().equals("0")) {
                        updateDialogProdRateRemarks(products.getProdDocQty(), products.getProdContactQty(), products.getProdID(), products.getProdContactRate(), products.getProdDiscPercentage(), 1, products.getProdDocComments(), selectedOtherUom, products.getProdInventoryControlQty());
                    } else {
                        updateDialogProdRateRemarks(products.getProdDocQty(), products.getProdContactQty(), products.getProdID(), products.getProdContactRate(), "", 2, products.getProdDocComments(), selectedOtherUom, products.getProdInventoryControlQty());
                    }
                }
                // The bottom sheet receives the row after it has been recalculated, so it shows
                // the updated values.
                ProdDetailsBottomSheetFragment bottomSheetDialogFragment = ProdDetailsBottomSheetFragment.newInstance(products);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "prod_bottom_sheet_dialog_fragment");
            }

            // The item list travels through the ListUtility singleton, not the Intent.
            // onActivityResult reads it back for REQUEST_CODE_ITEM. Type 29 opens
            // InputItemListActivity and other types ItemAddActivity. Both qty strings must parse
            // as numbers.
            @Override
            public void onItemClick(DocProducts products) {
                List<ItemDetails> items = getItems(products.getProdID());
                ListUtility.getInstance().setList(items);
                Bundle bundle = new Bundle();
                bundle.putString("isNew", isNew);
                bundle.putString("ProdId", products.getProdID());
                bundle.putString("ProdNum", products.getProdNum());
                bundle.putDouble("ProdAvailableQty", Double.parseDouble(products.getProdDocQty()));
                bundle.putDouble("ProdContactQty", Double.parseDouble(products.getProdContactQty()));

                if (docTypeIndex.equals("29")) {
                    Intent intent = new Intent(GRNActivity.this, InputItemListActivity.class);
                    intent.putExtra("data", bundle);
                    startActivityForResult(intent, REQUEST_CODE_ITEM);
                } else {
                    Intent intent = new Intent(GRNActivity.this, ItemAddActivity.class);
                    intent.putExtra("data", bundle);
                    startActivityForResult(intent, REQUEST_CODE_ITEM);
                }
            }

            // Removes the line and its UOM rows, with undo offered in a snackbar.
            @Override
            public void onDeleteClick(String prodId) {
                deleteProduct(prodId);
            }

            // Type 6 edits the quantity in the plain numeric dialog. Other types use the UOM
            // dialog, which converts between units.
            @Override
            public void onInputQtyClick(DocProducts products) {
                if (docTypeIndex.equals("6")) {
                    showInputDialog(products, 1);
                } else {
                    showUOMInputDialog(products);
                }
            }

            // The rate is always edited in the plain dialog, in rate mode (0).
            @Override
            public void onRateClick(DocProducts products) {
                showInputDialog(products, 0);
            }

            // The QC parameters go through ListUtility to QCResultActivity. A RESULT_OK return
            // marks the line QCCompleted and shows the save item.
            @Override
            public void onQCClick(DocProducts products) {
                List<ProductQCParam> qcList = getQCResult(products.getProdID());
                ListUtility.getInstance().setList(qcList);
                Bundle bundle = new Bundle();
                bundle.putString("ProdId", products.getProdID());
                bundle.putString("ProdNum", products.getProdNum());
                bundle.putDouble("ProdAvailableQty", Double.parseDouble(products.getProdDocQty()));
                Intent intent = new Intent(GRNActivity.this, QCResultActivity.class);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, REQUEST_CODE_QC);
            }

            // StoreInward is "0" for type 25, "1" for 29 and empty for other types. The store list
            // returns through ListUtility on RC_STORE_LIST.
            @Override
            public void onStoreClick(DocProducts products) {
                List<ProductStoreTransactions> storeList = getStores(products.getProdID());
                ListUtility.getInstance().setList(storeList);
                Bundle bundle = new Bundle();
                bundle.putString("isNew", isNew);
                bundle.putString("ProdId", products.getProdID());
                bundle.putString("ProdNum", products.getProdNum());
                bundle.putDouble("ProdAvailableQty", Double.parseDouble(products.getProdDocQty()));
                if (docTypeIndex.equals("25")) {
                    bundle.putString("StoreInward", "0");
                } else if (docTypeIndex.equals("29")) {
                    bundle.putString("StoreInward", "1");
                } else {
                    bundle.putString("StoreInward", "");
                }
                Intent intent = new Intent(GRNActivity.this, StoreActivity.class);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, RC_STORE_LIST);
            }

            // Type 6 edits remarks alone. Other types open the UOM dialog, which also carries the
            // remarks field.
            @Override
            public void onRemarksClick(DocProducts products) {
                if (docTypeIndex.equals("6")){
                    showRemarkInvQtyInputDialog(products,0);
                }else {
                    showUOMInputDialog(products);
                }
            }

            // Opens the shared input dialog in inventory-control qty mode (1).
            @Override
            public void onInvControlQtyClick(DocProducts products) {
                showRemarkInvQtyInputDialog(products,1);
            }
        });
        rvProducts.setAdapter(mAdapter);
    }

    /**
     * Builds the add-product dialog once and keeps its views in fields. Because it is not
     * cancelable, the back button does not close it; only its Cancel button or a successful OK
     * does. clearDialog resets it between uses.
     */
    private void initProdSearchDialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_product_search);
        mDialog.setCancelable(false);

        tfProductName = mDialog.findViewById(R.id.tf_product_name);
        tfQty = mDialog.findViewById(R.id.text_field_qty);
        etInputQty = mDialog.findViewById(R.id.txt_inp_qty);
        etRate = mDialog.findViewById(R.id.txt_inp_rate);
        acProductName = mDialog.findViewById(R.id.ac_product_name);
        dialogBtnOk = (Button) mDialog.findViewById(R.id.dialog_btn_ok);
        dialogBtnCancel = (Button) mDialog.findViewById(R.id.dialog_btn_cancel);
    }

    /**
     * Wires every listener. The watchers refer to adapters created further down, which is fine
     * because they only run on later text changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void createEvents() {

        // Finds the picked user by person name. With duplicate names, the first user in the list
        // with that name supplies assignedToUserID.
        acAssignedTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Users users = (Users) parent.getItemAtPosition(position);
                for (int i = 0; i < usersArrayList.size(); i++) {
                    if (usersArrayList.get(i).getUserPersonName().equals(users.getUserPersonName())) {
                        assignedToUserPersonName = users.getUserPersonName();
                        assignedToUserID = usersArrayList.get(i).getUserID();
                        break;
                    }
                }
            }
        });

        // Search rule shared by all four lookup fields. Empty text resets, one or two characters
        // clear the suggestions, and exactly three characters make one server call. For "ABC" the
        // server is queried once. "ABCD" sends no new request, and the dropdown narrows the
        // results already fetched.
        acDocNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mSearchText = s.toString();
                // Clearing the doc number undoes a source pick for types 25 and 29. The vendor,
                // remarks, net weight, category and UDF toggle are hidden and reset. In new mode
                // the lines and gate entry are dropped as well.
                if (mSearchText.length() == 0) {
                    searchAdapter.getFilter().filter(mSearchText);
                    if (docTypeIndex.equals("25") || docTypeIndex.equals("29")) {
                        documentsList.clear();
                        refreshData(1);
                        textFieldVendor.setVisibility(View.GONE);
                        acVendor.setText("");
                        layoutCategoryRemarks.setVisibility(View.GONE);
                        etRemarks.setText("");
                        layoutAddProduct.setVisibility(View.GONE);
                        if (isNew.equals("1")) {
                            docProductList.clear();
                            layoutGateEntryAssignedTo.setVisibility(View.GONE);
                            mGateEntryList.clear();
                            acGateEntry.setText("");
                            mAdapter.loadNewData(docProductList);
                        }

                        ibToggle.setVisibility(View.GONE);
                        txtNetWeight.setText("");
                        txtNetWeight.setVisibility(View.GONE);
                        textFieldDocCategory.setVisibility(View.GONE);
                        etDocCategory.setText("");
                        docCategoryName = "";
                    } else {
                        // Type 6 only clears the suggestions. In new mode it re-enables the vendor
                        // field and shows an empty product list.
                        documentsList.clear();
                        refreshData(1);
                        if (isNew.equals("1")) {
                            acVendor.setEnabled(true);
                            mAdapter.loadNewData(mDocProductList);
                        }
                    }
                } else if (mSearchText.length() < 3) {
                    // Below three characters nothing is requested, and the dropdown is emptied.
                    documentsList.clear();
                    refreshData(1);
                } else if (mSearchText.length() == 3) {
                    // The server is queried only at exactly three characters, with an empty QR ID
                    // so the search is by text.
                    if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                        getDocList(mSearchText, "");
                    } else {
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Picking a source document copies its ID, vendor, notes and links into the header, then
        // getPOProducts loads its lines. Types 25 and 29 also reveal the gate entry, UDF and
        // assigned-to sections.
        searchAdapter = new SearchAdapter(GRNActivity.this, R.layout.activity_g_r_n, docTypeIndex, new OnDocSearchItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(Documents documents, String qrJson) {
                if (docTypeIndex.equals("25") || docTypeIndex.equals("29")) {
                    docNum = documents.getDocNum();
                    contactID = documents.getContactID();
                    contactName = documents.getContactName();
                    if (!TextUtils.isEmpty(documents.getVehicleNum())) {
                        // The vehicle number is appended for display only, e.g. "D-1   (V-9)".
                        // docNum keeps the bare number.
                        acDocNum.setText(docNum + "   (" + documents.getVehicleNum() + ")");
                    } else {
                        acDocNum.setText(docNum);
                    }
                    poDocID = documents.getDocID();

                    acDocNum.dismissDropDown();
                    textFieldVendor.setVisibility(View.VISIBLE);
                    acVendor.setText(contactName);
                    layoutAddProduct.setVisibility(View.VISIBLE);
                    layoutGateEntryAssignedTo.setVisibility(View.VISIBLE);
                    // Assigned-to defaults to the logged-in user, and the user can change it
                    // through the dropdown.
                    assignedToUserID = user.getUserID();
                    assignedToUserPersonName = user.getUserPersonName();
                    acAssignedTo.setText(assignedToUserPersonName, false);
                    if (!TextUtils.isEmpty(documents.getGateEntryID())) {
                        gateEntryID = documents.getGateEntryID();
                        acGateEntry.setText(documents.getGateEntryNum());
                    }
                    layoutCategoryRemarks.setVisibility(View.VISIBLE);
                    etRemarks.setText(documents.getDocNotes());
                    ibToggle.setVisibility(View.VISIBLE);
                    containerLayoutUDF.setVisibility(View.VISIBLE);
                    // Net weight is shown only when the source carries one. "%.0f" rounds to whole
                    // kilograms, so "1234.6" shows as "Net Weight : 1235 Kg".
                    if (!TextUtils.isEmpty(documents.getNetWeight())) {
                        txtNetWeight.setVisibility(View.VISIBLE);
                        txtNetWeight.setText("Net Weight : " + String.format("%.0f", Double.parseDouble(documents.getNetWeight())) + " Kg");
                    }

                    if (!TextUtils.isEmpty(documents.getDocCategoryName())) {
                        textFieldDocCategory.setVisibility(View.VISIBLE);
                        etDocCategory.setText(documents.getDocCategoryName());
                        docCategoryName = documents.getDocCategoryName();
                    }
                    // Loading the source lines replaces the current lines.
                    getPOProducts();

                } else {
                    // For type 6 the vendor is taken from the purchase request only when it has
                    // one, and the vendor field is then locked. Otherwise the vendor stays
                    // editable.
                    docNum = documents.getDocNum();
                    acDocNum.setText(docNum);
                    poDocID = documents.getDocID();
                    if (!TextUtils.isEmpty(documents.getContactID())) {
                        contactID = documents.getContactID();
                        contactName = documents.getContactName();
                        acVendor.setText(contactName);
                        acVendor.setEnabled(false);
                    }
                    etRemarks.setText(documents.getDocNotes());
                    acDocNum.dismissDropDown();
                    getPOProducts();
                }
            }

            @Override
            public void onCancelClick(String qrJson) {

            }
        });
        acDocNum.setAdapter(searchAdapter);

        // Opens the scanner. Its result comes back on REQUEST_QR_SCANNER and is turned into a
        // document search by QR key.
        ibSearchQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GRNActivity.this, ScannerActivity.class);
                startActivityForResult(intent, REQUEST_QR_SCANNER);
            }
        });

        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A vendor must be chosen first, because the product search sends contactID.
                if (!TextUtils.isEmpty(contactID)) {
                    showProdSearchDialog();
                } else {
                    Snackbar.make(rootLayout, "Pls select Vendor first !!!", Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        // Product search in the add dialog. Unlike the doc search, the local filter is updated on
        // every change.
        acProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mSearchText = s.toString();
                mProdAdapter.getFilter().filter(mSearchText);
                if (mSearchText.length() == 0) {
                    mSearchProdList.clear();
                    refreshData(2);
                } else if (mSearchText.length() < 3) {
                    mSearchProdList.clear();
                    refreshData(2);
                } else if (mSearchText.length() == 3) {
                    if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                        getProductName(mSearchText, "");
                    } else {
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Picking a product stores it in mTmpProd, labels the qty field with its stock UOM code
        // (e.g. "Qty (KG)") and moves focus to the qty field.
        mProdAdapter = new ProductAdapter(this, R.layout.activity_g_r_n, new OnProductClickListener() {
            @Override
            public void onItemClick(DocProducts products) {
                mTmpProd = products;
                acProductName.setText(mTmpProd.getProdName());
                tfQty.setHint("Qty (" + products.getuOMCode() + ")");
                acProductName.dismissDropDown();
                etInputQty.requestFocus();
            }
        });
        ((CustomAutoCompleteTextView) tfProductName.getEditText()).setAdapter(mProdAdapter);

        // Vendor search, using the same three-character rule as the doc search.
        acVendor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mSearchText = s.toString();
                if (mSearchText.length() == 0) {
                    mVendorAdapter.getFilter().filter(mSearchText);
                    mVendorList.clear();
                    refreshData(3);
                } else if (mSearchText.length() < 3) {
                    mVendorList.clear();
                    refreshData(3);
                } else if (mSearchText.length() == 3) {
                    if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                        getContactName(mSearchText);
                    } else {
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Choosing a vendor sets contactID, which the add-product button and validate both
        // require.
        mVendorAdapter = new VendorAdapter(this, R.layout.activity_g_r_n, new OnVendorClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(Contact contact) {
                UiHelper.hideKeyboard(GRNActivity.this);
                contactID = contact.getContactID();
                contactName = contact.getContactName();
                acVendor.setText(contactName);
                acVendor.dismissDropDown();
            }
        });
        acVendor.setAdapter(mVendorAdapter);

        // Gate entry search, scoped to the current poDocID.
        acGateEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mSearchText = s.toString();
                if (mSearchText.length() == 0) {
                    mGateEntryAdapter.getFilter().filter(mSearchText);
                    mGateEntryList.clear();
                    // Emptying the field drops the gate entry link and hides its net weight, so a
                    // cleared entry is not saved.
                    gateEntryID = "";
                    txtNetWeight.setVisibility(View.GONE);
                    refreshData(4);
                } else if (mSearchText.length() < 3) {
                    mGateEntryList.clear();
                    refreshData(4);
                } else if (mSearchText.length() == 3) {
                    if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                        getGateEntry(mSearchText);
                    } else {
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Picking a gate entry stores its ID for save and shows its net weight when present.
        mGateEntryAdapter = new GateEntrySearchAdapter(this, R.layout.activity_g_r_n, new OnGateEntryListClickListener() {

            @Override
            public void onRowClick(GateEntryList gateEntryList) {
                UiHelper.hideKeyboard(GRNActivity.this);
                gateEntryID = gateEntryList.getGateEntryID();
                acGateEntry.setText(gateEntryList.getGateEntryNum());
                if (!TextUtils.isEmpty(gateEntryList.getNetWeight())) {
                    txtNetWeight.setVisibility(View.VISIBLE);
                    txtNetWeight.setText("Net Weight : " + String.format("%.0f", Double.parseDouble(gateEntryList.getNetWeight())) + " Kg");
                }
                acGateEntry.dismissDropDown();
            }

        });
        acGateEntry.setAdapter(mGateEntryAdapter);

        // Pass and Fail act as a pair of exclusive choices. Checking one unchecks the other, sets
        // stageName for the save body and shows save. Unchecking clears stageName and hides save
        // again.
        chkPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MaterialCheckBox) view).isChecked()) {
                    chkFail.setChecked(false);
                    stageName = "QC Pass";
                    itemSave.setVisible(true);
                } else {
                    stageName = "";
                    itemSave.setVisible(false);
                }
            }
        });

        chkFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MaterialCheckBox) view).isChecked()) {
                    chkPass.setChecked(false);
                    stageName = "QC Fail";
                    itemSave.setVisible(true);
                } else {
                    stageName = "";
                    itemSave.setVisible(false);
                }
            }
        });

        // Expands or collapses the four UDF fields.
        ibToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUDFVisible) {
                    isUDFVisible = false;
                    layoutUDFs.setVisibility(View.GONE);
                    ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                } else {
                    isUDFVisible = true;
                    layoutUDFs.setVisibility(View.VISIBLE);
                    ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
                }
            }
        });

        // Prints by fetching a report PDF. Type 25 and type 6 use different report IDs, and other
        // types do nothing.
        fabPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideKeyboard(GRNActivity.this);
                if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                    if (docTypeIndex.equals("25")) {
                        getReportApiCall("11088");
                    } else if (docTypeIndex.equals("6")) {
                        getReportApiCall("10077");
                    }
                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Opens the reusable add-product dialog. OK checks in order that a product is picked, qty > 0
     * and rate > 0, and each failure shows a toast and leaves the dialog open. The listeners are
     * set again on every opening.
     */
    private void showProdSearchDialog() {

        acProductName.requestFocus();
        tfQty.setHint("Qty");
        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTmpProd != null) {
                    double inputQty = ValueFormatter.getDouble(Utility.getText(etInputQty));
                    double inputRate = ValueFormatter.getDouble(Utility.getText(etRate));
                    if (inputQty > 0) {
                        if (inputRate > 0) {
                            // This product's UOM rows from the search are copied before
                            // addSearchedProduct, so its conversion lookup can find them.
                            for (ProductOtherUOM productOtherUOM : tmpProdOtherUom) {
                                if (productOtherUOM.getProdID() != null && productOtherUOM.getProdID().equals(mTmpProd.getProdID())) {
                                    productOtherUomList.add(productOtherUOM);
                                }
                            }
                            addSearchedProduct(mTmpProd, inputQty, inputRate);
                            mDialog.dismiss();
                        } else {
                            Toast.makeText(GRNActivity.this, "Rate should be greater than 0.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(GRNActivity.this, "Input Qty should be greater than 0.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(GRNActivity.this, "Select Product first.", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog();
                mDialog.cancel();
            }
        });
        mDialog.show();
    }

    /**
     * Searches products, leaving out those already on the document, for the chosen vendor, doc
     * type and purchase flag. Only success and no-record refresh the dropdown. The other outcomes
     * only show a toast.
     */
    private void getProductName(String mSearchText, String docToDocID) {
        apiHelper.getSearchProduct(docToDocID, mSearchText, getNotInProdIDs(), contactID, docTypeIndex, isForPurchase, new ProductListAPIResponse() {
            @Override
            public void onSuccess(List<DocProducts> productsList, List<ProductOtherUOM> productOtherUOMList) {
                mSearchProdList = productsList;
                tmpProdOtherUom = productOtherUOMList;
                refreshData(2);
            }

            @Override
            public void onNoRecord(String message) {
                Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                refreshData(2);
            }

            @Override
            public void onUnAuthorized(String message) {
                Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUnknownError(String message) {
                Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private String getNotInProdIDs() {
        StringBuilder notInIDs = new StringBuilder();
        if (docProductList != null && docProductList.size() > 0) {
            int i = 1;
            for (DocProducts doc : docProductList) {
                // The counter i finds the last element, so no separator trails the final ID.
                if (docProductList.size() == i) {
                    notInIDs.append(doc.getProdID());
                } else {
                    notInIDs.append(doc.getProdID());
                    notInIDs.append(", ");
                }
                i++;
            }
        }

        return notInIDs.toString();
    }

    /**
     * Resets the add dialog and drops the picked product, so the next opening starts clean.
     */
    private void clearDialog() {
        acProductName.setText("");
        etInputQty.setText("");
        etRate.setText("");
        mTmpProd = null;
    }

    /**
     * Pushes one backing list into its dropdown adapter: 1 documents, 2 products, 3 vendors, 4
     * gate entries. Any other mode does nothing.
     */
    private void refreshData(int mode) {
        if (mode == 1) {//docList
            searchAdapter.add(documentsList);
        } else if (mode == 2) {//prodList
            mProdAdapter.add(mSearchProdList);
        } else if (mode == 3) {//vendorList
            mVendorAdapter.add(mVendorList);
        } else if (mode == 4) {//gateEntryList
            mGateEntryAdapter.add(mGateEntryList);
        }
    }

    /**
     * Runs a document search. With a QR key it also selects the first result, as a manual pick
     * would, including gate entry and assigned-to for types 25 and 29, and then loads its lines.
     */
    private void getDocList(String mSearchText, String qrID) {
        searchDocuments(mSearchText, qrID, docTypeIndex, new RetrofitSearchDocListener() {
            @Override
            public void onSuccess(List<Documents> docList) {
                documentsList = docList;
                refreshData(1);
                // A non-empty qrID means the call came from the scanner, so the result is applied
                // without waiting for a dropdown pick.
                if (!TextUtils.isEmpty(qrID)) {
                    docNum = docList.get(0).getDocNum();
                    contactID = docList.get(0).getContactID();
                    contactName = docList.get(0).getContactName();
                    acDocNum.setText(docNum);
                    poDocID = docList.get(0).getDocID();

                    acDocNum.dismissDropDown();
                    textFieldVendor.setVisibility(View.VISIBLE);
                    acVendor.setText(contactName);
                    layoutAddProduct.setVisibility(View.VISIBLE);
                    layoutCategoryRemarks.setVisibility(View.VISIBLE);
                    etRemarks.setText(docList.get(0).getDocNotes());
                    if (!TextUtils.isEmpty(docList.get(0).getDocCategoryName())) {
                        textFieldDocCategory.setVisibility(View.VISIBLE);
                        etDocCategory.setText(docList.get(0).getDocCategoryName());
                        docCategoryName = docList.get(0).getDocCategoryName();
                    }
                    if (docTypeIndex.equals("25") || docTypeIndex.equals("29")) {
                        layoutGateEntryAssignedTo.setVisibility(View.VISIBLE);
                        assignedToUserID = user.getUserID();
                        assignedToUserPersonName = user.getUserPersonName();
                        acAssignedTo.setText(assignedToUserPersonName, false);
                        if (!TextUtils.isEmpty(docList.get(0).getGateEntryID())) {
                            gateEntryID = docList.get(0).getGateEntryID();
                            acGateEntry.setText(docList.get(0).getGateEntryNum());
                        }

                    }
                    // Replaces the lines with the scanned document's lines.
                    getPOProducts();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                refreshData(1);
            }
        });

    }

    /**
     * Calls the Retrofit service directly. Only a first RESPONSE code of "200" counts as success.
     * A missing body or empty response list gives a generic message, and any exception thrown
     * while reading the result goes to onFailure with its message.
     */
    private void searchDocuments(String mSearchText, String qrID, String docTypeIndex, RetrofitSearchDocListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The user credentials, marketplace ID and channel are sent with every call, alongside the
        // search text, QR key and doc type.
        Call<DocumentsResponse> call = service.getPOforGRN(user.getUserName(), user.getPassword(), user.getMpId(), channelId, mSearchText, qrID, docTypeIndex);
        call.enqueue(new Callback<DocumentsResponse>() {
            @Override
            public void onResponse(Call<DocumentsResponse> call, Response<DocumentsResponse> response) {
                DocumentsResponse jsonResponse = response.body();
                try {
                    if (jsonResponse != null && jsonResponse.getResponseArrayList() != null && jsonResponse.getResponseArrayList().size() > 0) {
                        RESPONSE responses = jsonResponse.getResponseArrayList().get(0);
                        String responseCode = responses.getResponseCode();
                        String responseMessage = responses.getResponseMessage();
                        if (responseCode.equals("200")) {
                            listener.onSuccess(jsonResponse.getDocuments());
                        } else {
                            listener.onFailure(responseMessage);
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            // Transport failures such as timeouts come back here, and only the throwable's message
            // is passed on.
            @Override
            public void onFailure(Call<DocumentsResponse> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Loads the lines of the selected source document. For types 25 and 29 it derives each line's
     * contact qty, doc rate and line value from the conversion factors. Type 6 lines are kept as
     * returned.
     */
    @SuppressLint("SetTextI18n")
    private void getPOProducts() {
        if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
            pbSr.setVisibility(View.VISIBLE);
            new ApiHelper(GRNActivity.this, null, user, mApiUrl).getPOProducts(poDocID, docTypeIndex, isForPurchase, new ProductListAPIResponse() {
                @Override
                public void onSuccess(List<DocProducts> list, List<ProductOtherUOM> productOtherUOMS) {
                    // An empty result keeps the previous lines and only shows "No records.".
                    if (list != null && list.size() > 0) {
                        UiHelper.hideKeyboard(GRNActivity.this);
                        docProductList = list;
                        if (docTypeIndex.equals("25") || docTypeIndex.equals("29")) {
                            for (DocProducts docProducts : docProductList) {
                                // ConversionFactor multiplies: doc qty 10, factor 2.5 and contact
                                // rate 4 give contact qty 25.0000 and doc rate 10.0000.
                                if (!TextUtils.isEmpty(docProducts.getConversionFactor()) && ValueFormatter.getDouble(docProducts.getConversionFactor()) > 0) {
                                    docProducts.setProdContactQty(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(docProducts.getProdDocQty()) * ValueFormatter.getDouble(docProducts.getConversionFactor())));
                                    docProducts.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(docProducts.getProdContactRate()) * ValueFormatter.getDouble(docProducts.getConversionFactor())));

                                } else if (!TextUtils.isEmpty(docProducts.getConversionRevFactor()) && ValueFormatter.getDouble(docProducts.getConversionRevFactor()) > 0) {
                                    // ConversionRevFactor divides: doc qty 10, rev factor 4 and
                                    // contact rate 4 give contact qty 2.5000 and doc rate 1.0000.
                                    docProducts.setProdContactQty(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(docProducts.getProdDocQty()) / ValueFormatter.getDouble(docProducts.getConversionRevFactor())));
                                    docProducts.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(docProducts.getProdContactRate()) / ValueFormatter.getDouble(docProducts.getConversionRevFactor())));

                                } else {
                                    // With neither factor positive, the qty is copied and the doc
                                    // rate equals the contact rate.
                                    docProducts.setProdContactQty(ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdDocQty()));
                                    docProducts.setProdDocRate(docProducts.getProdContactRate());
                                }
                                // The line value is contact qty times contact rate, rounded to two
                                // places: 25 × 4 = 100.00. Both strings must parse as numbers.
                                docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(Double.parseDouble(docProducts.getProdContactQty()) * Double.parseDouble(docProducts.getProdContactRate())));
                            }
                        }
                        // The UOM rows are replaced together with the lines, so later UOM lookups
                        // match the new set.
                        productOtherUomList = productOtherUOMS;
                        mAdapter.loadNewData(list);
                        updateProdQty();
                        pbSr.setVisibility(View.GONE);
                    } else {
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(GRNActivity.this, "No records.", Toast.LENGTH_LONG).show();
                    }
                }

                // Shows an empty list, while docProductList itself is left as it was.
                @Override
                public void onNoRecord(String message) {
                    pbSr.setVisibility(View.GONE);
                    mAdapter.loadNewData(mDocProductList);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUnAuthorized(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUnknownError(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            AlertHelper.showNoInternet(GRNActivity.this);
        }
    }

    /**
     * Removes every line with this ProdID and its UOM rows, remembering them for undo. The
     * snackbar's undo action calls addProduct while the snackbar is visible.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void deleteProduct(String prodID) {
        List<DocProducts> productsList = new ArrayList<>();
        List<ProductOtherUOM> tmpList = new ArrayList<>();
        // The list is rebuilt instead of changed in place, so the adapter receives a new list
        // object.
        for (DocProducts doc : docProductList) {
            if (doc.getProdID() != null && doc.getProdID().equals(prodID)) {
                lastDeletedProd = doc;
            } else {
                productsList.add(doc);
            }
        }
        docProductList = new ArrayList<>(productsList);

        // UOM rows are moved the same way, so an undone line gets its conversions back.
        for (ProductOtherUOM productOtherUOM : productOtherUomList) {
            if (productOtherUOM.getProdID() != null && productOtherUOM.getProdID().equals(prodID)) {
                lastDeletedProdOtherUom.add(productOtherUOM);
            } else {
                tmpList.add(productOtherUOM);
            }
        }
        productOtherUomList = new ArrayList<>(tmpList);
        mAdapter.loadNewData(docProductList);
        updateProdQty();

        if (lastDeletedProd != null) {
            Snackbar.make(rootLayout, lastDeletedProd.getProdNum() + " deleted successfully", Snackbar.LENGTH_SHORT)
                    .setAction(R.string.undo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addProduct(lastDeletedProd, lastDeletedProdOtherUom);
                        }
                    })
                    .setActionTextColor(Color.YELLOW)
                    .show();
        }
    }

    /**
     * Undo helper. It re-adds the line only if no line with the same ProdID exists, so a second
     * undo adds nothing. The restored line goes to the end, not back to its old position.
     */
    private void addProduct(DocProducts lastDeletedProd, List<ProductOtherUOM> lastDeletedProdOtherUom) {
        boolean isExist = false;
        for (DocProducts doc : docProductList) {
            if (lastDeletedProd.getProdID().equals(doc.getProdID())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            docProductList.add(lastDeletedProd);
            productOtherUomList.addAll(lastDeletedProdOtherUom);
            Snackbar.make(rootLayout, lastDeletedProd.getProdNum() + " added successfully", Snackbar.LENGTH_SHORT).show();
        }
        mAdapter.loadNewData(docProductList);
        updateProdQty();
    }

    /**
     * Builds a new line from the search result with only the fields shown here, using the dialog's
     * qty and rate. Type 6 then gets its line value with no discount. Other types go through the
     * UOM and rate methods.
     */
    @SuppressLint("SetTextI18n")
    private void addSearchedProduct(DocProducts products, double inpQty, double inpRate) {
        DocProducts addedProduct = new DocProducts();
        addedProduct.setProdID(products.getProdID());
        addedProduct.setProdName(products.getProdName());
        addedProduct.setProdNum(products.getProdNum());
        addedProduct.setProdDocQty(String.valueOf(inpQty));
        addedProduct.setProdContactRate(String.valueOf(inpRate));
        addedProduct.setProdContactUomID(products.getProdContactUomID());
        // The same UOM ID is stored as both the contact UOM and the stock UOM, so
        // calculateQtyConversionFactor treats them as one unit until another UOM is chosen.
        addedProduct.setUomID(products.getProdContactUomID());
        addedProduct.setuOMCode(products.getuOMCode());
        addedProduct.setProdHasItems(products.getProdHasItems());
        // The line is appended before the rate helpers run, because they find it by ProdID in
        // docProductList.
        docProductList.add(addedProduct);
        if (docTypeIndex.equals("6")) {
            updateProdRate(products.getProdID(), String.valueOf(inpRate), "", 2);
        } else {
            selectedOtherUom = ownUom(addedProduct.getProdContactUomID(), addedProduct.getuOMCode());
            for (ProductOtherUOM productOtherUOM : productOtherUomList) {
                if (productOtherUOM.getProdID() != null && productOtherUOM.getProdID().equals(addedProduct.getProdID()) && productOtherUOM.getOtherUomID().equals(addedProduct.getProdContactUomID())) {
                    selectedOtherUom = productOtherUOM;
                }
            }
            // Non-PO lines use the UOM entry matching the product's contact UOM. If nothing
            // matches, the product's own UOM is kept and nothing is converted.
            if (!TextUtils.isEmpty(selectedOtherUom.getConversionFactor()) && ValueFormatter.getDouble(selectedOtherUom.getConversionFactor()) > 0) {
                // With a positive factor, contact qty = qty × factor: qty 10 and factor 2.5 give
                // 25.0000.
                addedProduct.setProdContactQty(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(addedProduct.getProdDocQty()) * ValueFormatter.getDouble(selectedOtherUom.getConversionFactor())));
                products.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(selectedOtherUom.getConversionFactor()) * inpRate));

            } else if (!TextUtils.isEmpty(selectedOtherUom.getConversionRevFactor()) && ValueFormatter.getDouble(selectedOtherUom.getConversionRevFactor()) > 0) {
                // With a reverse factor, contact qty = qty ÷ rev factor: qty 10 and rev factor 4
                // give 2.5000.
                addedProduct.setProdContactQty(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(addedProduct.getProdDocQty()) / ValueFormatter.getDouble(selectedOtherUom.getConversionRevFactor())));
                products.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(inpRate / ValueFormatter.getDouble(selectedOtherUom.getConversionRevFactor())));
            } else {
                addedProduct.setProdContactQty(ValueFormatter.getFourDecimalPlaceValue(addedProduct.getProdDocQty()));
                products.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(inpRate));
            }
            // Sets the new line's doc rate, line value and contact UOM from selectedOtherUom, with
            // no discount (mode 2).
            updateDialogProdRateRemarks(addedProduct.getProdDocQty(), addedProduct.getProdContactQty(), addedProduct.getProdID(),
                    addedProduct.getProdContactRate(), "", 2, addedProduct.getProdDocComments(), selectedOtherUom, addedProduct.getProdInventoryControlQty());
        }
        mAdapter.loadNewData(docProductList);
        mTmpProd = null;
        // Clearing the dialog fields means the next product starts from empty inputs.
        clearDialog();
        Snackbar.make(rootLayout, addedProduct.getProdNum() + " added.", Snackbar.LENGTH_SHORT).show();
        updateProdQty();
    }

    /**
     * The count comes from the adapter, so it must be called after loadNewData, or it shows the
     * old number.
     */
    private void updateProdQty() {
        txtProdCount.setText("Total Product(s) : " + mAdapter.getItemCount());
    }

    /**
     * Shared numeric dialog: isQty 1 edits quantity, 0 edits rate. A value ≤ 0 shows a field error
     * and keeps the dialog open. A valid value updates the line and recalculates its value with
     * the line's current discount.
     */
    private void showInputDialog(DocProducts product, int isQty) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        EditText etInpQty = (EditText) dialog.findViewById(R.id.dialog_txt_inp_qty);
        MaterialButton btnOk = (MaterialButton) dialog.findViewById(R.id.dialog_btn_ok);
        ImageButton ibCancel = dialog.findViewById(R.id.btn_close);
        TextInputLayout text_field_inp_qty = dialog.findViewById(R.id.tf_inp_qty);

        // The field is pre-filled with the current value at four decimals.
        if (isQty == 1) {
            text_field_inp_qty.setHint("Enter Qty");
            if (product.getProdDocQty() != null) {
                etInpQty.setText(ValueFormatter.getFourDecimalPlaceValue(product.getProdDocQty()));
            }
        } else {
            text_field_inp_qty.setHint("Enter Rate");
            if (product.getProdContactRate() != null) {
                etInpQty.setText(ValueFormatter.getFourDecimalPlaceValue(product.getProdContactRate()));
            }
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inpQty = Utility.getText(etInpQty);
                if (ValueFormatter.getDouble(inpQty) > 0) {
                    etInpQty.setError(null);
                    if (isQty == 1) {
                        // The qty path first writes the same number to doc and contact qty, then
                        // recalculates the value with the existing rate.
                        updateProductQty(product.getProdID(), inpQty);
                        if (product.getProdDisc() != null && product.getProdDisc().length() > 0 && !product.getProdDisc().equals("0")) {
                            updateProdRate(product.getProdID(), product.getProdContactRate(), product.getProdDisc(), 0);

                        } else if (product.getProdDiscPercentage() != null && product.getProdDiscPercentage().length() > 0 && !product.getProdDiscPercentage().equals("0")) {
                            updateProdRate(product.getProdID(), product.getProdContactRate(), product.getProdDiscPercentage(), 1);
                        } else {
                            updateProdRate(product.getProdID(), product.getProdContactRate(), "", 2);
                        }
                        dialog.dismiss();
                    } else {
                        // The rate path passes the typed rate and keeps the current discount,
                        // checked absolute first, then percentage.
                        if (product.getProdDisc() != null && product.getProdDisc().length() > 0 && !product.getProdDisc().equals("0")) {
                            updateProdRate(product.getProdID(), inpQty, product.getProdDisc(), 0);

                        } else if (product.getProdDiscPercentage() != null && product.getProdDiscPercentage().length() > 0 && product.getProdDiscPercentage() != "0") {
                            updateProdRate(product.getProdID(), inpQty, product.getProdDiscPercentage(), 1);
                        } else {
                            updateProdRate(product.getProdID(), inpQty, "", 2);
                        }
                        dialog.dismiss();
                    }
                } else {
                    if (isQty == 1) {
                        etInpQty.setError("Qty should not be 0");
                    } else {
                        etInpQty.setError("Rate should not be 0");
                    }
                }
            }
        });
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Sets the first matching line's doc and contact qty to the same value, without unit
     * conversion, then refreshes the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProductQty(String prodID, String qty) {
        for (DocProducts prod : docProductList) {
            if (prod.getProdID() != null && prod.getProdID().equals(prodID)) {
                prod.setProdDocQty(qty);
                prod.setProdContactQty(qty);
                break;
            }
        }
        mAdapter.loadNewData(docProductList);
        Toast.makeText(GRNActivity.this, "Qty updated", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the item list of the last line with this ProdID, or an empty list when none matches
     * or the line has none. Every line must have a non-null ProdID.
     */
    private List<ItemDetails> getItems(String prodID) {
        List<ItemDetails> itemList = new ArrayList<>();
        for (DocProducts docProducts : docProductList) {
            if (docProducts.getProdID().equals(prodID)) {
                if (docProducts.getItemDetailsList() != null) {
                    itemList = docProducts.getItemDetailsList();
                } else {
                    itemList = new ArrayList<>();
                }
            }
        }
        return itemList;
    }

    /**
     * Same lookup as getItems, for store transactions.
     */
    private List<ProductStoreTransactions> getStores(String prodID) {
        List<ProductStoreTransactions> storeList = new ArrayList<>();
        for (DocProducts docProducts : docProductList) {
            if (docProducts.getProdID().equals(prodID)) {
                if (docProducts.getProductStoreTransactions() != null) {
                    storeList = docProducts.getProductStoreTransactions();
                } else {
                    storeList = new ArrayList<>();
                }
            }
        }
        return storeList;
    }

    /**
     * Same lookup as getItems, for QC parameters.
     */
    private List<ProductQCParam> getQCResult(String prodID) {
        List<ProductQCParam> qcList = new ArrayList<>();
        for (DocProducts docProducts : docProductList) {
            if (docProducts.getProdID().equals(prodID)) {
                if (docProducts.getProductQCParamList() != null) {
                    qcList = docProducts.getProductQCParamList();
                } else {
                    qcList = new ArrayList<>();
                }
            }
        }
        return qcList;
    }

    /**
     * Handles only RESULT_OK. Item, store and QC results put the edited list from ListUtility back
     * on the line named by the ProdId extra. A QR result starts a document search by key.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ITEM) {
                // The line is updated before loadNewData, because updateProdItem replaces
                // docProductList.
                updateProdItem(data.getStringExtra("ProdId"));
                mAdapter.loadNewData(docProductList);
            }
            if (requestCode == RC_STORE_LIST) {
                updateStores(data.getStringExtra("ProdId"));
                mAdapter.loadNewData(docProductList);
            }
            if (requestCode == REQUEST_CODE_QC) {
                // A returned QC result shows save, so QC mode can be saved without ticking Pass or
                // Fail.
                itemSave.setVisible(true);
                updateProdQCResult(data.getStringExtra("ProdId"));
                mAdapter.loadNewData(docProductList);
            }

            if (requestCode == REQUEST_QR_SCANNER) {
                String qrData = data.getStringExtra("qr_code");
                try {
                    // The QR text must be a JSON array whose first element is an array whose first
                    // element is the barcode object. Its key becomes the qrID of the document
                    // search.
                    JSONArray jsonArray = new JSONArray(qrData);
                    JSONArray barcodeJsonArray = jsonArray.getJSONArray(0);
                    if (jsonArray.length() > 0) {
                        JSONObject barcodeObject = barcodeJsonArray.getJSONObject(0);
                        barcodesObj = jsonParser.convertJSONtoBarcode(barcodeObject);
                        if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                            getDocList("", barcodesObj.getKey());
                        } else {
                            // Throwing here sends the no-internet message to the same snackbar as
                            // the parse errors.
                            throw new CustomException(getString(R.string.no_internet));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid QR-code!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Puts the list returned by the item screen on every line with this ProdID. docProductList is
     * rebuilt as a new list holding the same line objects.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProdItem(String prodID) {
        List<DocProducts> lists = new ArrayList<>();
        for (DocProducts docProducts : docProductList) {
            if (docProducts.getProdID().equals(prodID)) {
                docProducts.setItemDetailsList(ListUtility.getInstance().getList());
            }
            lists.add(docProducts);
        }
        docProductList = new ArrayList<>(lists);
    }

    /**
     * Same pattern as updateProdItem, for the store transactions returned by StoreActivity.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateStores(String prodID) {
        List<DocProducts> lists = new ArrayList<>();
        for (DocProducts docProducts : docProductList) {
            if (docProducts.getProdID().equals(prodID)) {
                docProducts.setProductStoreTransactions(ListUtility.getInstance().getList());
            }
            lists.add(docProducts);
        }
        docProductList = new ArrayList<>(lists);
    }

    /**
     * Also marks the line QCCompleted. saveQCResult keeps QC parameters only for lines marked this
     * way.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProdQCResult(String prodID) {
        List<DocProducts> lists = new ArrayList<>();
        for (DocProducts docProducts : docProductList) {
            if (docProducts.getProdID().equals(prodID)) {
                docProducts.setProductQCParamList(ListUtility.getInstance().getList());
                docProducts.setQCCompleted(true);
            }
            lists.add(docProducts);
        }
        docProductList = new ArrayList<>(lists);
    }

    //docID = GRNDocID
    //DocToDocID = poDocID = docID in grnDetails
    //DocToDocNum = poDocNum = docNum in grnDetails
    @SuppressLint("SetTextI18n")
    private void callGRNDetailsAPI() {
        // Loads a saved document. Header values are read from the first line, since the API
        // repeats document fields on every line.
        if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
            pbSr.setVisibility(View.VISIBLE);
            // forQC is "1" in QC mode, asking for the QC view of the same document.
            new ApiHelper(GRNActivity.this, null, user, mApiUrl).getGRNDetails(GRNDocID, docTypeIndex, forQC, new GRNDetailsAPIResponse() {
                @Override
                public void onSuccess(List<DocProducts> list, List<ProductOtherUOM> productOtherUOMS) {
                    if (list != null && list.size() > 0) {
                        UiHelper.hideKeyboard(GRNActivity.this);
                        docProductList = list;
                        // poDocID is restored from DocToDocID, so the gate entry search and a
                        // re-save keep the source link.
                        poDocID = list.get(0).getDocToDocID();
                        productOtherUomList = productOtherUOMS;
                        mAdapter.loadNewData(list);
                        txtDocNum.setText(list.get(0).getDocNum());

                        // As on pick, the vehicle number is appended only for display.
                        if (!TextUtils.isEmpty(list.get(0).getVehicleNum())) {
                            acDocNum.setText(list.get(0).getDocToDocNum() + "   (" + list.get(0).getVehicleNum() + ")");
                        } else {
                            acDocNum.setText(list.get(0).getDocToDocNum());
                        }

                        // The source document of a saved document cannot be changed here.
                        acDocNum.setEnabled(false);
                        textFieldVendor.setVisibility(View.VISIBLE);
                        contactID = list.get(0).getContactID();
                        contactName = list.get(0).getContactName();
                        acVendor.setText(list.get(0).getContactName());
                        etGRN.setText(GRNDocNo);
                        etPO.setText(list.get(0).getDocToDocNum());

                        // The saved owner is shown as assigned-to, and the IDs are kept so a save
                        // sends them back unchanged.
                        assignedToUserID = list.get(0).getOwnerUserID();
                        assignedToUserPersonName = list.get(0).getOwnerUserPersonName();
                        acAssignedTo.setText(assignedToUserPersonName, false);
                        gateEntryID = list.get(0).getGateEntryID();
                        acGateEntry.setText(list.get(0).getGateEntryNum(), false);
                        // Remarks are read-only once a document is loaded.
                        etRemarks.setEnabled(false);
                        layoutCategoryRemarks.setVisibility(View.VISIBLE);
                        etRemarks.setText(list.get(0).getDocNotes());
                        if (!TextUtils.isEmpty(list.get(0).getNetWeight())) {
                            txtNetWeight.setVisibility(View.VISIBLE);
                            txtNetWeight.setText("Net Weight : " + String.format("%.0f", Double.parseDouble(list.get(0).getNetWeight())) + " Kg");
                        }

                        // QC status is shown only for type 6 in QC mode. The stage name is tested
                        // in order: "QC Completed", then "QC Pass", then "QC Fail". The first
                        // match wins, and stageName is set so a save keeps that stage.
                        if (forQC.equals("1") && docTypeIndex.equals("6")) {
                            // DocUserField2 supplies the name shown after "Passed by" or "Failed
                            // by".
                            if (list.get(0).getStageName().contains("QC Completed")) {
                                layoutQCPassFail.setVisibility(View.VISIBLE);
                                stageName = "QC Completed";
                            } else if (list.get(0).getStageName().contains("QC Pass")) {
                                chkPass.setChecked(true);
                                layoutQCPassFail.setVisibility(View.VISIBLE);
                                txtPassedByUserName.setVisibility(View.VISIBLE);
                                txtFailedByUserName.setVisibility(View.VISIBLE);
                                txtPassedByUserName.setText("  * " + "Passed by " + list.get(0).getDocUserField2());
                                stageName = "QC Pass";
                            } else if (list.get(0).getStageName().contains("QC Fail")) {
                                chkFail.setChecked(true);
                                layoutQCPassFail.setVisibility(View.VISIBLE);
                                txtPassedByUserName.setVisibility(View.VISIBLE);
                                txtFailedByUserName.setVisibility(View.VISIBLE);
                                txtFailedByUserName.setText("  * " + "Failed by " + list.get(0).getDocUserField2());
                                stageName = "QC Fail";
                            } else {
                                layoutQCPassFail.setVisibility(View.GONE);
                            }
                        }

                        // For types 25 and 29 outside QC mode, gate entry, assigned-to and the
                        // UDFs from DocUserField5 to 8 are shown read-only, and only when
                        // isForFree is "0".
                        if ((docTypeIndex.equals("25") || docTypeIndex.equals("29")) && !isNew.equals("2")) {
                            if (isForFree.equals("0")) {
                                layoutGateEntryAssignedTo.setVisibility(View.VISIBLE);
                                acAssignedTo.setEnabled(false);
                                textFieldAssignedTo.setEnabled(false);
                                acGateEntry.setEnabled(false);
                                containerLayoutUDF.setVisibility(View.VISIBLE);
                                etGrnUdf1.setText(list.get(0).getDocUserField5());
                                etGrnUdf2.setText(list.get(0).getDocUserField6());
                                etGrnUdf3.setText(list.get(0).getDocUserField7());
                                etGrnUdf4.setText(list.get(0).getDocUserField8());

                                etGrnUdf1.setEnabled(false);
                                etGrnUdf2.setEnabled(false);
                                etGrnUdf3.setEnabled(false);
                                etGrnUdf4.setEnabled(false);
                            } else {
                                layoutGateEntryAssignedTo.setVisibility(View.GONE);
                                containerLayoutUDF.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(list.get(0).getDocCategoryName())) {
                                textFieldDocCategory.setVisibility(View.VISIBLE);
                                etDocCategory.setText(list.get(0).getDocCategoryName());
                                docCategoryName = list.get(0).getDocCategoryName();
                            }

                        } else {
                            // Type 6, and QC mode for any type, hide the UDF section.
                            containerLayoutUDF.setVisibility(View.GONE);
                        }

                        updateProdQty();
                        pbSr.setVisibility(View.GONE);
                    } else {
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(GRNActivity.this, "No records.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onNoRecord(String message) {
                    pbSr.setVisibility(View.GONE);
                    mAdapter.loadNewData(mDocProductList);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUnAuthorized(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUnknownError(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            AlertHelper.showNoInternet(GRNActivity.this);
        }
    }

    /**
     * Contact search for the vendor field. Results are copied into a new list before the adapter
     * refresh.
     */
    private void getContactName(String mSearchText) {
        apiHelper.getSearchContacts(mSearchText, new ContactSearchAPIResponse() {
            @Override
            public void onSuccess(List<Contact> list) {
                mVendorList = new ArrayList<>(list);
                refreshData(3);
            }

            @Override
            public void onNoRecord(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                refreshData(3);
            }

            @Override
            public void onUnAuthorized(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUnknownError(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gate entry search filtered by the current source document ID and the typed text.
     */
    private void getGateEntry(String mSearchText) {
        apiHelper.searchGateEntry(poDocID, mSearchText, new GateEntryListAPIResponse() {
            @Override
            public void onSuccess(List<GateEntryList> list) {
                mGateEntryList = new ArrayList<>(list);
                refreshData(4);
            }

            @Override
            public void onNoRecord(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                refreshData(4);
            }

            @Override
            public void onUnAuthorized(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUnknownError(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Recalculates one line's value from qty × rate. isPercentage 1: qty 10, rate 5, 10% gives 50
     * − 5 = 45.00. Isercentage 0: a discount of 3 gives 47.00. With mode 2 or an empty or "0"
     * discount, both discounts reset to "0" and the value is 50.00.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProdRate(String prodID, String prodRate, String prodDisc, final int isPercentage) {
        try {
            // A null or non-positive rate changes nothing and skips the adapter refresh.
            if ((prodRate != null && Double.parseDouble(prodRate) > 0)) {

                for (DocProducts docProducts : docProductList) {
                    if (docProducts.getProdID() != null && docProducts.getProdID().equals(prodID)) {
                        // The doc qty must be at least 1. For example, 0.5 stops with "Specify
                        // Product Quantity" and leaves the line unchanged.
                        if (docProducts.getProdDocQty() != null && Double.parseDouble(docProducts.getProdDocQty()) >= 1) {
                            docProducts.setProdContactRate(prodRate);
                            if (!TextUtils.isEmpty(prodDisc) && !prodDisc.equals("0")) {
                                if (isPercentage == 1) {
                                    docProducts.setProdDiscPercentage(prodDisc);
                                    // This method uses the doc qty. updateDialogProdRateRemarks
                                    // uses the contact qty instead.
                                    Double mrpVale = (Double.parseDouble(docProducts.getProdDocQty()) * Double.parseDouble(prodRate)) - ((Double.parseDouble(docProducts.getProdDocQty()) * Double.parseDouble(prodRate)) * Double.parseDouble(prodDisc) / 100);
                                    docProducts.setProdMRP(prodRate);
                                    docProducts.setProdMRPDisc("0");
                                    docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(mrpVale));
                                    docProducts.setProdMRPDiscPercentage(prodDisc);

                                } else if (isPercentage == 0) {
                                    docProducts.setProdDisc(prodDisc);
                                    Double mrpVale = (Double.parseDouble(docProducts.getProdDocQty()) * Double.parseDouble(prodRate) - Double.parseDouble(prodDisc));
                                    docProducts.setProdMRP(prodRate);
                                    docProducts.setProdMRPDisc(prodDisc);
                                    docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(mrpVale));
                                    docProducts.setProdMRPDiscPercentage("0");
                                }
                            } else {
                                docProducts.setProdDiscPercentage("0");
                                docProducts.setProdDisc("0");
                                Double mrpVale = (Double.parseDouble(docProducts.getProdDocQty()) * Double.parseDouble(prodRate));
                                docProducts.setProdMRP(prodRate);
                                docProducts.setProdMRPDisc("0");
                                docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(mrpVale));
                                docProducts.setProdMRPDiscPercentage("0");
                            }
                        } else {
                            throw new CustomException("Specify Product Quantity");
                        }
                        break;
                    }
                }

                mAdapter.loadNewData(docProductList);
            }
        } catch (CustomException e) {
            // Only CustomException is caught here, so a rate string that is not a number is not
            // handled by this method.
            Toast.makeText(GRNActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Sums the line values (ProdMRPValue) of the given lines. Saves send this total as the net
     * amount.
     */
    public double getNetAmount(List<DocProducts> docProductList) {
        double totalAmount = 0;
        for (DocProducts docProducts : docProductList) {
            double prodAmount = ValueFormatter.convertToDouble(docProducts.getProdMRPValue());
            totalAmount += prodAmount;
        }
        return totalAmount;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grn_save, menu);
        return true;
    }

    /**
     * Menu visibility: with isForFree "1", a new document gets save only if canAppend is not "0",
     * and an existing one gets save and delete only if canEdit is not "0". Otherwise new shows
     * save, QC shows nothing, and edit shows both.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        itemSave = menu.findItem(R.id.action_save);
        itemDelete = menu.findItem(R.id.action_delete);
        if (isForFree.equals("1")) {
            if (isNew.equals("1")) {
                if (canAppend.equals("0")) {
                    itemSave.setVisible(false);
                    itemDelete.setVisible(false);
                } else {
                    itemSave.setVisible(true);
                    itemDelete.setVisible(false);
                }
            } else {
                if (canEdit.equals("0")) {
                    itemSave.setVisible(false);
                    itemDelete.setVisible(false);
                } else {
                    itemSave.setVisible(true);
                    itemDelete.setVisible(true);
                }
            }
        } else {
            if (isNew.equals("1")) {
                itemSave.setVisible(true);
                itemDelete.setVisible(false);
            } else if (isNew.equals("2")) {
                // In QC mode, save appears later, through a Pass or Fail tick or a returned QC
                // result.
                itemSave.setVisible(false);
                itemDelete.setVisible(false);
            } else {
                itemSave.setVisible(true);
                itemDelete.setVisible(true);
            }
        }


        // The clicks are handled on each item's action view, so both items need an action layout
        // in menu_grn_save.
        itemSave.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideKeyboard(GRNActivity.this);
                if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                    // QC mode saves QC results, and the other modes save the whole document.
                    if (isNew.equals("2")) {
                        saveQCResult();
                    } else {
                        saveGRNPO();
                    }
                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        itemDelete.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideKeyboard(GRNActivity.this);
                if (NetworkHelper.isConnectedToInternet(GRNActivity.this)) {
                    // Deleting asks for confirmation first, and only the positive button calls
                    // deleteDocument.
                    AlertHelper.showAppExitDialog(GRNActivity.this, "Alert", "Do you want to delete this Document from ERP ?", new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            deleteDocument();
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });
                } else {
                    Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves the document once at least one line exists and validate passes. validate throws its
     * own message on the first failing rule, and the catch shows it in a snackbar.
     */
    private void saveGRNPO() {
        try {
            if (docProductList != null && docProductList.size() > 0) {
                if (validate()) {

                    String netAmount = String.valueOf(getNetAmount(docProductList));
                    String docRemark = Utility.getText(etRemarks);
                    String grnUdf1 = Utility.getText(etGrnUdf1);
                    String grnUdf2 = Utility.getText(etGrnUdf2);
                    String grnUdf3 = Utility.getText(etGrnUdf3);
                    String grnUdf4 = Utility.getText(etGrnUdf4);
                    String docDate;
                    // A new document is dated now. An edited one keeps the open date of its first
                    // line.
                    if (isNew.equals("1")) {
                        docDate = ValueFormatter.getDate("yyyy-MM-dd HH:mm:ss");
                    } else {
                        docDate = docProductList.get(0).getDocOpenDate();
                    }
                    // GRNHelper builds the document from the header values and all lines, and
                    // Library serializes it for the request body.
                    String body = Library.serializeJson(grnHelper.generateGRNDocumentList(contactID, contactName, poDocID, netAmount, assignedToUserID, gateEntryID, docProductList, docRemark, stageName, docCategoryName, grnUdf1, grnUdf2, grnUdf3, grnUdf4, docDate));
                    pbSr.setVisibility(View.VISIBLE);
                    // The doc number field stops taking focus once a save starts, so its search
                    // cannot start while the request runs.
                    acDocNum.setFocusable(false);
                    apiHelper.setGRNDocument(GRNDocID, docTypeIndex, body, new SetResponseListener() {
                        @Override
                        public void onSuccess(String successMsg) {
                            pbSr.setVisibility(View.GONE);
                            // Only on success does the user leave the screen, through the dialog's
                            // button and navBack.
                            AlertHelper.showDialogSingleBtn(GRNActivity.this, "Information", successMsg, new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View view) {
                                    navBack();
                                }

                                @Override
                                public void onNegativeBtnClick(View view) {

                                }
                            });

                        }


                        @Override
                        public void onUnAuthorized(String errorMsg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onUnknownError(String errorMsg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    throw new CustomException("Validation error, Please specify InputQty");
                }

            } else {
                throw new CustomException("At-least one product is required.");
            }
        } catch (CustomException e) {
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves QC results with the same body builder, with category, UDFs and date sent empty. On
     * success it opens DocSearchActivity and finishes this screen.
     */
    private void saveQCResult() {
        try {
            if (docProductList != null && docProductList.size() > 0) {
                if (validate()) {

                    String netAmount = String.valueOf(getNetAmount(docProductList));
                    String docRemark = Utility.getText(etRemarks);
                    List<DocProducts> updatedList = new ArrayList<>();
                    // Lines not marked QCCompleted send no QC parameters, so only lines checked in
                    // this session carry results.
                    for (DocProducts docProducts : docProductList) {
                        if (!docProducts.isQCCompleted()) {
                            docProducts.setProductQCParamList(null);
                        }
                        updatedList.add(docProducts);
                    }
                    String body = Library.serializeJson(grnHelper.generateGRNDocumentList(contactID, contactName, poDocID, netAmount, assignedToUserID, gateEntryID, updatedList, docRemark, stageName, "", "", "", "", "", ""));
                    pbSr.setVisibility(View.VISIBLE);
                    acDocNum.setFocusable(false);
                    apiHelper.setQCResult(GRNDocID, docTypeIndex, body, new SetResponseListener() {
                        @Override
                        public void onSuccess(String successMsg) {
                            pbSr.setVisibility(View.GONE);
                            AlertHelper.showDialogSingleBtn(GRNActivity.this, "Information", successMsg, new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View view) {
                                    Intent i = new Intent(GRNActivity.this, DocSearchActivity.class);
                                    startActivity(i);
                                    finish();
                                }

                                @Override
                                public void onNegativeBtnClick(View view) {

                                }
                            });

                        }


                        @Override
                        public void onUnAuthorized(String errorMsg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onUnknownError(String errorMsg) {
                            pbSr.setVisibility(View.GONE);
                            Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            pbSr.setVisibility(View.GONE);
                            Snackbar.make(rootLayout, errorMsg, Snackbar.LENGTH_SHORT).show();
                        }

                    });
                } else {
                    throw new CustomException("Validation error, Please specify InputQty");
                }

            } else {
                throw new CustomException("At-least one product is required.");
            }
        } catch (CustomException e) {
            Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the whole document and throws on the first failure: vendor present, then per line
     * item match, qty > 0, rate > 0, store total equal to qty, and inventory qty when required. It
     * returns true only when every line passes.
     */
    private boolean validate() throws CustomException {
        double prodQty, prodRate, inputStoreQty, inputItemQty;

        if (TextUtils.isEmpty(contactID)) {
            throw new CustomException("Pls Select Vendor !!!");
        }

        for (DocProducts products : docProductList) {
            prodQty = ValueFormatter.getDouble(products.getProdDocQty());
            prodRate = ValueFormatter.getDouble(products.getProdContactRate());
            // Items are enforced when the line has items, the doc type applies items and
            // ItemAdjMode is "0". The line then needs at least one item, a positive qty, and item
            // quantities that add up to the line qty.
            if (products.getProdHasItems().equals("1") && prodItemsApplicable.equals("1") && itemAdjMode.equals("0")) {
                if (products.getItemDetailsList() != null && products.getItemDetailsList().size() > 0) {
                    if (prodQty > 0) {
                        inputItemQty = getItemStkQty(products.getItemDetailsList());
                        // The item quantities are summed exactly, so 0.1 + 0.2 equals 0.3.
                        if (prodQty != inputItemQty) {
                            throw new CustomException("Product Qty and Item Qty mismatch for  " + products.getProdName());
                        }

                    } else {
                        throw new CustomException("Product Qty 0 is not allowed for " + products.getProdName());
                    }
                } else {
                    throw new CustomException("Items required for " + products.getProdName());
                }
            } else if (prodQty <= 0) {
                // Lines without item enforcement still need a positive qty.
                throw new CustomException("Product Qty 0 is not allowed for " + products.getProdName());
            }

            if (prodRate <= 0) {
                throw new CustomException("Product Rate 0 is not allowed for " + products.getProdName());
            }

            // Stores are checked only when the line has some. For example, qty 10 with stores 4 +
            // 6 passes, and 4 + 5 fails.
            if (products.getProductStoreTransactions() != null && products.getProductStoreTransactions().size() > 0) {
                inputStoreQty = getProdStoreQty(products.getProductStoreTransactions());
                if (prodQty != inputStoreQty) {
                    throw new CustomException("Product Qty and Store Qty mismatch for  " + products.getProdName());
                }

            }

            // For types 25 and 29, when inventory control is on, every line needs a positive
            // inventory control qty.
            if (docTypeIndex.equals("25") || docTypeIndex.equals("29")) {
                if (inventoryControlUnitVisible.equals("1") && ValueFormatter.getDouble(products.getProdInventoryControlQty()) <= 0){
                    throw new CustomException("Inventory Control Qty is required for " + products.getProdName());
                }
            }
        }

        return true;
    }

    /**
     * Adds up the items' stock quantities as BigDecimal. Each ItemStockQty must parse as a number,
     * or parseDouble throws.
     */
    private double getItemStkQty(List<ItemDetails> itemDetailsList) {
        BigDecimal totalQty = BigDecimal.ZERO;
        for (ItemDetails item : itemDetailsList) {
            totalQty = totalQty.add(BigDecimal.valueOf(Double.parseDouble(item.getItemStockQty())));
        }

        return totalQty.doubleValue();
    }

    /**
     * Adds up the store quantities as BigDecimal, the same way as the item total.
     */
    private double getProdStoreQty(List<ProductStoreTransactions> storeTransactions) {
        BigDecimal totalQty = BigDecimal.ZERO;
        for (ProductStoreTransactions product : storeTransactions) {
            totalQty = totalQty.add(BigDecimal.valueOf(product.getStoreQty()));
        }
        return totalQty.doubleValue();
    }

    /**
     * The hardware back button takes the same route as the up arrow.
     */
    @Override
    public void onBackPressed() {
        navBack();
    }

    /**
     * QC mode returns to the previous screen. Other modes start GRNListActivity with the same doc
     * type and the date range this screen received. This activity is not finished here.
     */
    private void navBack() {
        if (isNew.equals("2")) {
            super.onBackPressed();
        } else {
            // Only types 25, 6 and 29 get a DocTypeIndex extra. Any other type opens the list
            // without one.
            Intent intent = new Intent(GRNActivity.this, GRNListActivity.class);
            switch (docTypeIndex) {
                case "25":
                    intent.putExtra("DocTypeIndex", "25");
                    break;
                case "6":
                    intent.putExtra("DocTypeIndex", "6");
                    break;
                case "29":
                    intent.putExtra("DocTypeIndex", "29");
                    break;
            }
            intent.putExtra("fromDate", mFromDate);
            intent.putExtra("toDate", mToDate);
            intent.putExtra("intervalIndex", intervalIndex);
            startActivity(intent);
        }

    }

    /**
     * Shared text dialog: isInvControlQty 1 edits the inventory control qty, 0 edits the remarks.
     * OK closes the dialog in both cases. An inventory qty ≤ 0 is dropped without a message.
     */
    private void showRemarkInvQtyInputDialog(DocProducts docProducts, int isInvControlQty) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        EditText etInpQty = (EditText) dialog.findViewById(R.id.dialog_txt_inp_qty);
        MaterialButton btnOk = (MaterialButton) dialog.findViewById(R.id.dialog_btn_ok);
        ImageButton ibCancel = dialog.findViewById(R.id.btn_close);
        TextInputLayout text_field_inp_qty = dialog.findViewById(R.id.tf_inp_qty);

        if (isInvControlQty == 1) {
            text_field_inp_qty.setHint("Enter Inv. Control Qty");
            if (!TextUtils.isEmpty(docProducts.getProdInventoryControlQty())) {
                etInpQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdInventoryControlQty()));
            }
        } else {
            // For type 25 with a glossary label, the remarks prompt uses that label and takes
            // numbers only. Otherwise it takes free text.
            if (!TextUtils.isEmpty(prodRemarksLabel) && docTypeIndex.equals("25")) {
                text_field_inp_qty.setHint("Enter " + prodRemarksLabel);
                etInpQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                text_field_inp_qty.setHint("Enter Remarks");
                etInpQty.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            if (!TextUtils.isEmpty(docProducts.getProdDocComments())) {
                etInpQty.setText(docProducts.getProdDocComments());
            }
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inpQty = Utility.getText(etInpQty);
                if (isInvControlQty == 1) {
                    if (ValueFormatter.getDouble(inpQty) > 0) {
                        etInpQty.setError(null);
                        updateProductInvQty(docProducts.getProdID(), inpQty);
                    }
                } else {
                    // Remarks are saved as typed, empty text included.
                    updateProductRemarks(docProducts.getProdID(), inpQty);
                }
                dialog.dismiss();
            }
        });
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }


    /**
     * Sets the first matching line's inventory control qty and refreshes the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProductInvQty(String prodID, String invQty) {
        for (DocProducts prod : docProductList) {
            if (prod.getProdID() != null && prod.getProdID().equals(prodID)) {
                prod.setProdInventoryControlQty(invQty);
                break;
            }
        }
        mAdapter.loadNewData(docProductList);
        Toast.makeText(GRNActivity.this, "Inv. Qty updated", Toast.LENGTH_LONG).show();
    }

    /**
     * Sets the first matching line's remarks. The toast uses the glossary label for type 25 when
     * one exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProductRemarks(String prodID, String remarks) {
        for (DocProducts prod : docProductList) {
            if (prod.getProdID() != null && prod.getProdID().equals(prodID)) {
                prod.setProdDocComments(remarks);
                break;
            }
        }
        mAdapter.loadNewData(docProductList);
        if (!TextUtils.isEmpty(prodRemarksLabel) && docTypeIndex.equals("25")) {
            Toast.makeText(GRNActivity.this, prodRemarksLabel + " updated", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(GRNActivity.this, "Remarks updated", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the document on the server and, on success, offers a dialog whose button runs
     * navBack.
     */
    private void deleteDocument() {
        try {
            pbSr.setVisibility(View.VISIBLE);
            apiHelper.callDeleteDocument(GRNDocID, docTypeIndex, new SetResponseListener() {
                @Override
                public void onSuccess(String successMsg) {
                    pbSr.setVisibility(View.GONE);
                    AlertHelper.showDialogSingleBtn(GRNActivity.this, "Information", successMsg, new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            navBack();
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });

                }


                @Override
                public void onUnAuthorized(String errorMsg) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUnknownError(String errorMsg) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(String errorMsg) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(GRNActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            Toast.makeText(GRNActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * UOM dialog for non-PO lines. It edits the stock qty, the contact qty in the chosen UOM,
     * remarks and inventory qty, and keeps the two qtys in step through
     * calculateQtyConversionFactor. OK writes everything to the line with the current discount.
     */
    private void showUOMInputDialog(DocProducts docProduct) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qty_uom);
        MaterialButton btnOk = dialog.findViewById(R.id.dialog_btn_ok);
        ImageButton ibCancel = dialog.findViewById(R.id.btn_close);
        AutoCompleteTextView acProdContactUom = dialog.findViewById(R.id.ac_contactUom);
        TextInputLayout textFieldProdContactUom = dialog.findViewById(R.id.text_field_prodContact_uom);
        TextInputLayout textFieldInvQty = dialog.findViewById(R.id.text_field_inv_qty);
        TextInputEditText etStkQty = dialog.findViewById(R.id.txt_inp_stock_uom);
        TextInputEditText etRemarks = dialog.findViewById(R.id.txt_inp_remarks);
        TextInputEditText etInvQty = dialog.findViewById(R.id.txt_inp_inv_qty);


        etContactQty = dialog.findViewById(R.id.txt_inp_contact_qty);
        etQty = dialog.findViewById(R.id.txt_inp_qty);

        // These start as the line's current contact UOM and change when another UOM is picked.
        prodContactUomID = docProduct.getProdContactUomID();
        prodContactUomCode = docProduct.getProdContactUomCode();

        // The inventory qty field is shown only when ErpConfig row 25 is "1".
        if (inventoryControlUnitVisible.equals("1")) {
            textFieldInvQty.setVisibility(View.VISIBLE);
        } else {
            textFieldInvQty.setVisibility(View.GONE);
        }
        // The dropdown offers only the UOM rows of this line's product.
        List<ProductOtherUOM> uom = new ArrayList<>();
        for (ProductOtherUOM productOtherUOM : productOtherUomList) {
            if (productOtherUOM.getProdID() != null && productOtherUOM.getProdID().equals(docProduct.getProdID())) {
                uom.add(productOtherUOM);
            }
        }
        arrayAdapterOtherUOM = new ArrayAdapter(GRNActivity.this, R.layout.list_item_1, uom);
        ((AutoCompleteTextView) textFieldProdContactUom.getEditText()).setAdapter(arrayAdapterOtherUOM);

        // Picking a UOM makes it the selected one and converts the quantities at once using the
        // picked row's factors.
        acProdContactUom.setOnItemClickListener((parent, view, pos, id) -> {
            ProductOtherUOM productOtherUOM = (ProductOtherUOM) parent.getItemAtPosition(pos);
            for (int i = 0; i < productOtherUomList.size(); i++) {
                if (productOtherUomList.get(i).getProdID().equals(productOtherUOM.getProdID())) {
                    prodContactUomID = productOtherUOM.getOtherUomID();
                    prodContactUomCode = productOtherUOM.getUomCode();
                    String qty = Utility.getText(etQty);
                    String contactQty = Utility.getText(etContactQty);
                    selectedOtherUom = productOtherUOM;
                    calculateQtyConversionFactor(qty, contactQty, productOtherUOM, docProduct);
                    break;
                }
            }
        });

        // Pre-fills both qty fields. A missing contact qty shows the doc qty, so both fields start
        // with a value.
        if (docProduct.getProdDocQty() != null) {
            etQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProduct.getProdDocQty()));

            if (docProduct.getProdContactQty() != null) {
                etContactQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProduct.getProdContactQty()));
            } else {
                etContactQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProduct.getProdDocQty()));
            }
        }

        // If the row already has a contact UOM, the matching entry is preselected. Otherwise the
        // product's stock UOM code is shown. Without a matching entry, selectedOtherUom is the
        // row's own contact UOM, with no conversion.
        selectedOtherUom = ownUom(docProduct.getProdContactUomID(), docProduct.getProdContactUomCode());
        if (!TextUtils.isEmpty(docProduct.getProdContactUomCode())) {
            acProdContactUom.setText(docProduct.getProdContactUomCode(), false);
            for (ProductOtherUOM productOtherUOM : productOtherUomList) {
                if (productOtherUOM.getProdID() != null && productOtherUOM.getProdID().equals(docProduct.getProdID()) && productOtherUOM.getOtherUomID().equals(docProduct.getProdContactUomID())) {
                    selectedOtherUom = productOtherUOM;
                }
            }
        }else {
            acProdContactUom.setText(docProduct.getuOMCode(), false);
        }

        // The stock UOM code is shown for reference next to the stock qty.
        etStkQty.setText(docProduct.getuOMCode());
        etRemarks.setText(docProduct.getProdDocComments());

        if (!TextUtils.isEmpty(docProduct.getProdInventoryControlQty())) {
            etInvQty.setText(docProduct.getProdInventoryControlQty());
        }

        // Leaving either qty field converts again, so the other field follows what was typed.
        etQty.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String qty = Utility.getText(etQty);
                String contactQty = Utility.getText(etContactQty);
                calculateQtyConversionFactor(qty, contactQty, selectedOtherUom, docProduct);
            }
        });

        etContactQty.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String qty = Utility.getText(etQty);
                String contactQty = Utility.getText(etContactQty);
                calculateQtyConversionFactor(qty, contactQty, selectedOtherUom, docProduct);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qty = Utility.getText(etQty);
                String contactQty = Utility.getText(etContactQty);
                // Conversion runs once more before the fields are read, so a value typed without
                // leaving its field is still converted.
                calculateQtyConversionFactor(qty, contactQty, selectedOtherUom, docProduct);
                // These reads come after the recalculation on purpose, so the saved qtys are the
                // converted ones.
                String remarks = Utility.getText(etRemarks);
                String invQty = Utility.getText(etInvQty);
                String inpQty = Utility.getText(etQty);
                String inpContactQty = Utility.getText(etContactQty);
                // A stock qty ≤ 0 keeps the dialog open with an error.
                if (ValueFormatter.getDouble(inpQty) > 0) {
                    etQty.setError(null);

                    // Discount order as elsewhere: absolute first, then percentage, then none.
                    if (docProduct.getProdDisc() != null && docProduct.getProdDisc().length() > 0 && !docProduct.getProdDisc().equals("0")) {
                        updateDialogProdRateRemarks(inpQty, inpContactQty, docProduct.getProdID(), docProduct.getProdContactRate(), docProduct.getProdDisc(), 0, remarks, selectedOtherUom, invQty);

                    } else if (docProduct.getProdDiscPercentage() != null && docProduct.getProdDiscPercentage().length() > 0 && !docProduct.getProdDiscPercentage().equals("0")) {
                        updateDialogProdRateRemarks(inpQty, inpContactQty, docProduct.getProdID(), docProduct.getProdContactRate(), docProduct.getProdDiscPercentage(), 1, remarks, selectedOtherUom, invQty);
                    } else {
                        updateDialogProdRateRemarks(inpQty, inpContactQty, docProduct.getProdID(), docProduct.getProdContactRate(), "", 2, remarks, selectedOtherUom, invQty);
                    }
                    dialog.dismiss();
                } else {
                    etQty.setError("Qty should not be 0");
                }
            }
        });
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * The row's own contact UOM as a UOM entry. Its conversion factors are empty, so it converts
     * nothing.
     */
    private static ProductOtherUOM ownUom(String otherUomID, String uomCode) {
        ProductOtherUOM uom = new ProductOtherUOM();
        uom.setOtherUomID(otherUomID);
        uom.setUomCode(uomCode);
        return uom;
    }

    /**
     * Writes a line's qtys, then derives its doc rate from the UOM and its value from contact qty
     * × rate with the discount. Remarks, the contact UOM and the inventory qty are written last.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateDialogProdRateRemarks(String prodDocQty, String prodContactQty, String prodID, String prodRate, String prodDisc, final int isPercentage, String remarks, ProductOtherUOM selectedOtherUom, String invContactQty) {
        try {

            if ((prodRate != null && Double.parseDouble(prodRate) > 0)) {

                for (DocProducts docProducts : docProductList) {
                    if (docProducts.getProdID() != null && docProducts.getProdID().equals(prodID)) {
                        // The qtys are written before the qty check below, so a rejected line
                        // still keeps the new qtys and doc rate.
                        docProducts.setProdDocQty(prodDocQty);
                        docProducts.setProdContactQty(prodContactQty);

                        // Doc rate = rate × factor, e.g. rate 4 and factor 2.5 give 10.0000. A
                        // reverse factor of 4 gives 1.0000. With no factor the doc rate equals the
                        // rate.
                        if (!TextUtils.isEmpty(selectedOtherUom.getConversionFactor()) && ValueFormatter.getDouble(selectedOtherUom.getConversionFactor()) > 0) {
                            docProducts.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(prodRate) * ValueFormatter.getDouble(selectedOtherUom.getConversionFactor())));

                        } else if (!TextUtils.isEmpty(selectedOtherUom.getConversionRevFactor()) && ValueFormatter.getDouble(selectedOtherUom.getConversionRevFactor()) > 0) {
                            docProducts.setProdDocRate(ValueFormatter.getFourDecimalPlaceValue(ValueFormatter.getDouble(prodRate) / ValueFormatter.getDouble(selectedOtherUom.getConversionRevFactor())));
                        } else {
                            docProducts.setProdDocRate(prodRate);
                        }

                        // The doc qty must be at least 1, or the method stops with "Specify
                        // Product Quantity" before remarks and UOM are written.
                        if (docProducts.getProdDocQty() != null && Double.parseDouble(docProducts.getProdDocQty()) >= 1) {
                            docProducts.setProdContactRate(prodRate);
                            if (!TextUtils.isEmpty(prodDisc) && !prodDisc.equals("0")) {
                                if (isPercentage == 1) {
                                    docProducts.setProdDiscPercentage(prodDisc);
                                    // Percentage discount on the contact qty: contact qty 25, rate
                                    // 4 and 10% give 100 − 10 = 90.00.
                                    Double mrpVale = (Double.parseDouble(docProducts.getProdContactQty()) * Double.parseDouble(prodRate)) - ((Double.parseDouble(docProducts.getProdContactQty()) * Double.parseDouble(prodRate)) * Double.parseDouble(prodDisc) / 100);
                                    docProducts.setProdMRP(prodRate);
                                    docProducts.setProdMRPDisc("0");
                                    docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(mrpVale));
                                    docProducts.setProdMRPDiscPercentage(prodDisc);

                                } else if (isPercentage == 0) {
                                    docProducts.setProdDisc(prodDisc);
                                    // Absolute discount: 25 × 4 − 3 = 97.00.
                                    Double mrpVale = (Double.parseDouble(docProducts.getProdContactQty()) * Double.parseDouble(prodRate) - Double.parseDouble(prodDisc));
                                    docProducts.setProdMRP(prodRate);
                                    docProducts.setProdMRPDisc(prodDisc);
                                    docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(mrpVale));
                                    docProducts.setProdMRPDiscPercentage("0");
                                }
                            } else {
                                docProducts.setProdDiscPercentage("0");
                                docProducts.setProdDisc("0");
                                // No discount: 25 × 4 = 100.00, and both discount fields reset to
                                // "0".
                                Double mrpVale = (Double.parseDouble(docProducts.getProdContactQty()) * Double.parseDouble(prodRate));
                                docProducts.setProdMRP(prodRate);
                                docProducts.setProdMRPDisc("0");
                                docProducts.setProdMRPValue(ValueFormatter.getTwoDecimalPlaceValue(mrpVale));
                                docProducts.setProdMRPDiscPercentage("0");
                            }
                        } else {
                            throw new CustomException("Specify Product Quantity");
                        }

                        // The contact UOM now comes from selectedOtherUom. Without a matching UOM
                        // row this is the line's own UOM, from ownUom.
                        docProducts.setProdDocComments(remarks);
                        docProducts.setProdContactUomID(selectedOtherUom.getOtherUomID());
                        docProducts.setProdContactUomCode(selectedOtherUom.getUomCode());

                        // An empty inventory qty leaves the line's previous value in place.
                        if (!TextUtils.isEmpty(invContactQty)) {
                            docProducts.setProdInventoryControlQty(invContactQty);
                        }
                        break;
                    }
                }

                mAdapter.loadNewData(docProductList);
            }
        } catch (CustomException e) {
            Toast.makeText(GRNActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Syncs the dialog's stock qty and contact qty through the UOM's factors and writes the
     * results back into etQty and etContactQty. Each block tests the strings passed in, so a value
     * written by one block is not seen by the next block in the same call.
     */
    private void calculateQtyConversionFactor(String qty, String contactQty, ProductOtherUOM other, DocProducts docProduct) {
        // When the chosen UOM is the stock UOM, the quantities are equal. A non-empty contact qty
        // is copied into qty, otherwise qty is copied into the contact qty.
        if (docProduct.getUomID().equals(other.getOtherUomID())) {
            if (!TextUtils.isEmpty(contactQty)) {
                etQty.setText(contactQty);
            } else if (!TextUtils.isEmpty(qty)) {
                etContactQty.setText(qty);
            }
        } else {
            // Forward factor: contact qty = qty × factor.
            if (!TextUtils.isEmpty(other.getConversionFactor()) && ValueFormatter.getDouble(other.getConversionFactor()) > 0) {
                //If Qty Not Null and Cnv Qty Is Null
                if (!TextUtils.isEmpty(qty) && ValueFormatter.getDouble(qty) > 0 && (TextUtils.isEmpty(contactQty) || ValueFormatter.getDouble(contactQty) <= 0)) {
                    // For example, qty 8 and factor 2.5 fill the contact qty with 20.0000.
                    double contQty = ValueFormatter.getDouble(qty) * ValueFormatter.getDouble(other.getConversionFactor());
                    etContactQty.setText(ValueFormatter.getFourDecimalPlaceValue(contQty));
                }

                //If Cnv Qty Not Null and Qty Is Null
                if (!TextUtils.isEmpty(contactQty) && ValueFormatter.getDouble(contactQty) > 0 && (TextUtils.isEmpty(qty) || ValueFormatter.getDouble(qty) <= 0)) {
                    // The reverse direction divides: contact qty 20 and factor 2.5 give qty
                    // 8.0000.
                    double dQty = ValueFormatter.getDouble(contactQty) / ValueFormatter.getDouble(other.getConversionFactor());
                    etQty.setText(ValueFormatter.getFourDecimalPlaceValue(dQty));
                }

                //If Both Not Null
                if (!TextUtils.isEmpty(contactQty) && ValueFormatter.getDouble(contactQty) > 0 && (!TextUtils.isEmpty(qty) || !(ValueFormatter.getDouble(qty) > 0))) {

                    // With a positive contact qty, the expected qty is recomputed from it, and the
                    // typed qty is kept only within the tolerance.
                    double dQty = ValueFormatter.getDouble(contactQty) / ValueFormatter.getDouble(other.getConversionFactor());

                    // With tolerance, for example contact 25, factor 2.5 and 5%, the bounds are
                    // 9.5 to 10.5 around 10. A typed 10.2 is kept, while 11 is replaced by
                    // 10.0000.
                    if (!TextUtils.isEmpty(other.getTolerancePercentage()) && ValueFormatter.getDouble(other.getTolerancePercentage()) > 0) {
                        double upperBound = dQty + (ValueFormatter.getDouble(other.getTolerancePercentage()) / 100) * dQty;
                        double lowerBound = dQty - (ValueFormatter.getDouble(other.getTolerancePercentage()) / 100) * dQty;

                        if (ValueFormatter.getDouble(qty) < lowerBound || ValueFormatter.getDouble(qty) > upperBound) {
                            etQty.setText(ValueFormatter.getFourDecimalPlaceValue(dQty));
                        }
                    } else {
                        // With no tolerance, qty always follows the contact qty.
                        etQty.setText(ValueFormatter.getFourDecimalPlaceValue(dQty));
                    }
                }

            } else if (!TextUtils.isEmpty(other.getConversionRevFactor()) && ValueFormatter.getDouble(other.getConversionRevFactor()) > 0) {

                //If Qty Not Null and Cnv Qty Is Null
                if (!TextUtils.isEmpty(qty) && ValueFormatter.getDouble(qty) > 0 && (TextUtils.isEmpty(contactQty) || ValueFormatter.getDouble(contactQty) <= 0)) {
                    // Reverse factor: contact qty = qty ÷ rev factor, so qty 8 and rev factor 4
                    // give 2.0000.
                    double contQty = ValueFormatter.getDouble(qty) / ValueFormatter.getDouble(other.getConversionRevFactor());
                    etContactQty.setText(ValueFormatter.getFourDecimalPlaceValue(contQty));
                }

                //If Cnv Qty Not Null and Qty Is Null
                if (!TextUtils.isEmpty(contactQty) && ValueFormatter.getDouble(contactQty) > 0 && (TextUtils.isEmpty(qty) || ValueFormatter.getDouble(qty) <= 0)) {
                    // The other direction multiplies: contact qty 2 and rev factor 4 give qty
                    // 8.0000.
                    double dQty = ValueFormatter.getDouble(contactQty) * ValueFormatter.getDouble(other.getConversionRevFactor());
                    etQty.setText(ValueFormatter.getFourDecimalPlaceValue(dQty));
                }

                //If Both Not Null
                if (!TextUtils.isEmpty(contactQty) && ValueFormatter.getDouble(contactQty) > 0 && !TextUtils.isEmpty(qty) && ValueFormatter.getDouble(qty) > 0) {
                    // Both values present: expected qty = contact qty × rev factor, checked
                    // against the tolerance as in the forward case.
                    double dQty = ValueFormatter.getDouble(contactQty) * ValueFormatter.getDouble(other.getConversionRevFactor());

                    if (!TextUtils.isEmpty(other.getTolerancePercentage()) && ValueFormatter.getDouble(other.getTolerancePercentage()) > 0) {
                        double upperBound = dQty + (ValueFormatter.getDouble(other.getTolerancePercentage()) / 100) * dQty;
                        double lowerBound = dQty - (ValueFormatter.getDouble(other.getTolerancePercentage()) / 100) * dQty;

                        // For example, contact 2, rev factor 4 and tolerance 5% allow 7.6 to 8.4.
                        // A typed 9 becomes 8.0000.
                        if (ValueFormatter.getDouble(qty) < lowerBound || ValueFormatter.getDouble(qty) > upperBound) {
                            etQty.setText(ValueFormatter.getFourDecimalPlaceValue(dQty));
                        }
                    } else {
                        etQty.setText(ValueFormatter.getFourDecimalPlaceValue(dQty));
                    }
                }
            }
        }

    }

    /**
     * Shows a blocking progress dialog while the PDF is fetched. Success writes the bytes to a
     * file and opens it, and failure shows the message in a snackbar.
     */
    private void getReportApiCall(String reportID) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Generating Report PDF...");
        progressDialog.show();
        // Keeps the screen on while the report is generated.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getReportPDF(reportID, new ReportPDFResponseListener() {
            @Override
            public void onSuccess(PDFByte pdfByte) {
                progressDialog.dismiss();
                // The PDF is written first and then opened.
                Library.generateBytestoPDF(pdfByte.getByteArray(), GRNActivity.this);
                Library.openPDF(GRNActivity.this);
            }

            @Override
            public void onFailure(String errorMsg) {
                progressDialog.dismiss();
                Snackbar.make(rootLayout, errorMsg, Snackbar.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests the report PDF for this document and report ID through Retrofit. Success needs a
     * first RESPONSE code of "200", and the first PDF bytes entry is passed on.
     */
    private void getReportPDF(String reportID, ReportPDFResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The request carries the user credentials, channel, doc type, document ID and report ID.
        Call<PDFBytesResponse> call = service.getDocumentReportPDF(user.getUserName(), user.getPassword(), user.getMpId(), channelId, docTypeIndex, GRNDocID, reportID, "1");
        call.enqueue(new Callback<PDFBytesResponse>() {
            @Override
            public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                PDFBytesResponse jsonResponse = response.body();
                try {
                    // A missing body or an empty response list gives the generic connection
                    // message.
                    if (jsonResponse != null && jsonResponse.getResponses() != null && jsonResponse.getResponses().size() > 0) {
                        RESPONSE responses = jsonResponse.getResponses().get(0);
                        String responseCode = responses.getResponseCode();
                        if (responseCode.equals("200")) {
                            listener.onSuccess(jsonResponse.getPdfBytes().get(0));
                        } else {
                            listener.onFailure(responses.getResponseMessage());
                        }
                    } else {
                        listener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    listener.onFailure(e.getMessage());
                }
            }

            // Transport failures pass the throwable's toString, so the message includes the
            // exception class name.
            @Override
            public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                listener.onFailure(t.toString());
            }
        });
    }
}
