/*
 * Loads one lead into an entry form, or starts a blank one, and saves it to the local database and
 * then to the server. onCreate fixes the call order: extras are read, views bound, master lists
 * put into the spinners and contact field, listeners attached, and only then does loadData fill
 * the form, since it selects spinner entries by their position in the master lists. The lists
 * products, attachments and legs are the working copy that the adapters show and that saveLead
 * writes; docId ties them together and is created in buildLead for a new lead. A save runs
 * validate, buildLead, the insert or update, saveItems, the first interaction for a new lead and
 * syncLead, whose branches end in closeAfterSave directly or through the sync callback.
 */
package com.albevel.expandsales.docleads;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.lead.AttachmentAdapter;
import com.albevel.expandsales.adapter.lead.TravelLegAdapter;
import com.albevel.expandsales.activities.contacts.ContactDetailsActivity;
import com.albevel.expandsales.activities.freeUserLeads.FreeLeadListingActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.fragments.AddItineraryFragment;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.listener.OnAttachmentClickListener;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnLeadItemClickListener;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.bottomsheet.OnAddItineraryEventListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactGist;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.ProdItem;
import com.albevel.expandsales.model.ProductItem;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Entry / edit screen of one lead (opportunity) of the paid user.
 * <p>
 * Extras read (all Strings, all optional):
 * <ul>
 * <li>IsNew: "1" new lead, "0" open an existing one. Missing means new (SearchActivity passes
 * nothing).</li>
 * <li>DocID: the lead to open. A DocID found in DocLeads is always opened, whatever IsNew says
 * (ContactLeadsFragment opens a fetched charter lead with IsNew "1").</li>
 * <li>DocHasError: "1" shows that the last sync of this lead was rejected.</li>
 * <li>ContactID / ContactName: the contact of a new lead started from a contact; the contact
 * cannot be changed then.</li>
 * <li>IsFromContact: "1" when opened from a contact's lead list.</li>
 * </ul>
 * The lead is saved to SQLite with IsSynced 0 and, when online and its contact is already on the
 * server, posted with {@link LeadFunctions#setLead}. A new lead also gets its first (pending)
 * interaction, due on the expected close date. On success the screen finishes with RESULT_OK
 * (extras DocID and IsSaved "1" for a new lead, "0" for an update) and reopens the list it came
 * from: the contact's details when started from a contact, otherwise the lead list with IsSaved,
 * which reloads it.
 */
public class LeadsActivity extends AppCompatActivity {

    private static final String TAG = "LeadsActivity";
    /** The document type of leads ("Opportunity"), as LeadFunctions stores it for ERP leads. */
    private static final String LEAD_DOC_TYPE_INDEX = "1";
    /**
     * Format of dueDate as it is kept, stored and posted. VIEW_DATE_FORMAT is only what the
     * due-date field shows.
     */
    private static final String DB_DATE_FORMAT = "yyyy-MM-dd";
    private static final String VIEW_DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Request codes that tell apart the three results handled in onActivityResult: a picked
     * product, an edited item list and a picked file.
     */
    private static final int REQ_CODE_PRODUCT = 201;
    private static final int REQ_CODE_ITEMS = 202;
    private static final int REQ_CODE_ATTACH = 203;

    /** Priority values the lead list understands: "1" high, "2" medium, "3" low. */
    private static final String[] PRIORITY_NAMES = {"High", "Medium", "Low"};
    /**
     * Parallel to PRIORITY_NAMES: the priority spinner's position picks the value here, so
     * position 1, Medium, gives "2".
     */
    private static final String[] PRIORITY_VALUES = {"1", "2", "3"};

    private LocalStorage localStorage;
    private User user;
    private DBHelper helper;
    /**
     * Created after helper and user because it is built from both. It adds the first interaction
     * of a new lead and posts leads to the server.
     */
    private LeadFunctions leadFunctions;

    // Intent values
    private String docId = "";
    /**
     * Stays true unless the IsNew extra is exactly "0". It only matters when the DocID is not
     * found in the local database.
     */
    private boolean isNewRequested = true;
    /**
     * Only "1" makes initViews show the error banner.
     */
    private String docHasError = "0";
    private boolean isFromContact = false;
    /**
     * Contact handed over by the caller. When non-empty, loadData locks the contact field to it,
     * and closeAfterSave returns to that contact's details.
     */
    private String passedContactId = "", passedContactName = "";
    /** The contact whose details screen started this one (IsFromContact or ContactID). */
    private String originContactId = "";

    /** The lead as read from the database; null while creating a new one. */
    private LeadsDetails loadedLead = null;
    /**
     * Set in loadData from the DocumentTypes row of leads. A product's items are tracked only when
     * this flag and the product's own ProdHasItems are both "1".
     */
    private boolean itemsApplicable = false;
    /**
     * Stops a second tap on Save while a save runs. It is reset only on failures, because a
     * successful save closes the screen.
     */
    private boolean isSaving = false;

    /**
     * selectedContactId is what validate checks. It is set only by picking from the drop-down or
     * through setContact, and it is cleared as soon as the typed text differs from
     * selectedContactName.
     */
    private String selectedContactId = "", selectedContactName = "";
    /** yyyy-MM-dd, empty while no date is picked. */
    private String dueDate = "";

    /**
     * Master lists kept in spinner order, so a spinner position is also an index into its list;
     * buildLead and selectById rely on this.
     */
    private final ArrayList<Stages> stageList = new ArrayList<>();
    private final ArrayList<Source> sourceList = new ArrayList<>();
    private final ArrayList<DocLeadStatus> statusList = new ArrayList<>();
    /**
     * Product lines of the lead, each with its own item list. ProductAdapter draws this list
     * directly, so any change needs refreshProducts.
     */
    private final ArrayList<LeadsProductDocs> products = new ArrayList<>();
    /** Files attached to the lead (ImageName + base64 ImageString). */
    private final ArrayList<DocumentFiles> attachments = new ArrayList<>();
    /** Itinerary legs of a charter lead (FreeTextFile + FileComments, see AddItineraryFragment). */
    private final ArrayList<DocumentFiles> legs = new ArrayList<>();

    // Views
    private CoordinatorLayout rootLayout;
    private TextView tvError, tvDocNum, tvNoProducts, tvProductsTotal;
    private MaterialAutoCompleteTextView acContact;
    private TextInputEditText etDealName, etDescription, etValue, etDueDate, etRemarks;
    private Spinner spStage, spSource, spStatus, spPriority;
    private MaterialButton btnAddProduct;
    private RecyclerView rvProducts;
    private ProductAdapter productAdapter;
    private View layoutItinerary;
    private TextView tvNoLegs;
    private MaterialButton btnAddLeg, btnAttach;
    private TravelLegAdapter legAdapter;
    private AttachmentAdapter attachmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads);

        localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        leadFunctions = new LeadFunctions(this, helper, user);

        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle(getLeadTitle());
            // The subtitle is the second entry of the channel details kept in local storage.
            toolbar.setSubtitle(localStorage.getChannelDetails()[1]);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // The order matters: initViews needs docHasError from processIntent, loadMasters fills the
        // spinners bound by initViews, and loadData selects entries by ID in the filled masters.
        processIntent();
        initViews();
        loadMasters();
        createEvents();
        loadData();
    }

    /**
     * Toolbar title. AirLinesLeadActivity shows "Charter Lead".
     */
    protected String getLeadTitle() {
        return "Lead";
    }

    /**
     * A charter lead takes itinerary legs. AirLinesLeadActivity answers true.
     */
    protected boolean isCharter() {
        return false;
    }

    private void processIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // hasExtra keeps the default of a new lead when the extra is missing. Any value other than
        // "0", including null, also means new.
        if (intent.hasExtra("IsNew")) {
            isNewRequested = !"0".equals(intent.getStringExtra("IsNew"));
        }
        // nonNull turns a missing DocID into an empty string, so loadData skips the lookup rather
        // than querying with null.
        docId = nonNull(intent.getStringExtra("DocID"));
        if (intent.hasExtra("DocHasError")) {
            docHasError = nonNull(intent.getStringExtra("DocHasError"));
        }
        isFromContact = "1".equals(intent.getStringExtra("IsFromContact"));
        passedContactId = nonNull(intent.getStringExtra("ContactID"));
        passedContactName = nonNull(intent.getStringExtra("ContactName"));
    }

    private void initViews() {
        rootLayout = findViewById(R.id.rootLayout);
        tvError = findViewById(R.id.tv_leads_error);
        tvDocNum = findViewById(R.id.tv_leads_doc_num);
        acContact = findViewById(R.id.ac_leads_contact);
        etDealName = findViewById(R.id.et_leads_deal_name);
        etDescription = findViewById(R.id.et_leads_description);
        spStage = findViewById(R.id.sp_leads_stage);
        spSource = findViewById(R.id.sp_leads_source);
        spStatus = findViewById(R.id.sp_leads_status);
        spPriority = findViewById(R.id.sp_leads_priority);
        etValue = findViewById(R.id.et_leads_value);
        etDueDate = findViewById(R.id.et_leads_due_date);
        etRemarks = findViewById(R.id.et_leads_remarks);
        btnAddProduct = findViewById(R.id.btn_leads_add_product);
        tvNoProducts = findViewById(R.id.tv_leads_no_products);
        tvProductsTotal = findViewById(R.id.tv_leads_products_total);
        rvProducts = findViewById(R.id.rv_leads_products);

        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        productAdapter = new ProductAdapter();
        rvProducts.setAdapter(productAdapter);

        layoutItinerary = findViewById(R.id.layout_leads_itinerary);
        tvNoLegs = findViewById(R.id.tv_leads_no_legs);
        btnAddLeg = findViewById(R.id.btn_leads_add_leg);
        btnAttach = findViewById(R.id.btn_leads_attach);
        // Only charter screens show the itinerary section. For a plain lead it stays hidden, but
        // showLead still fills legs from the database, and an update writes them back.
        layoutItinerary.setVisibility(isCharter() ? View.VISIBLE : View.GONE);

        RecyclerView rvLegs = findViewById(R.id.rv_leads_itinerary);
        rvLegs.setLayoutManager(new LinearLayoutManager(this));
        // Edit opens the itinerary sheet on that leg. Delete removes it only from the in-memory
        // list, so the removal reaches the database at the next save. Negative positions are
        // ignored.
        legAdapter = new TravelLegAdapter(legs, new OnLeadItemClickListener() {
            @Override
            public void onEditClick(View v, int pos) {
                if (pos >= 0) {
                    showItinerary(pos);
                }
            }

            @Override
            public void onDeleteClick(View v, int pos) {
                if (pos >= 0) {
                    legs.remove(pos);
                    refreshFiles();
                }
            }

            @Override
            public void onItemWindowClick(View v, int pos) {
            }
        });
        rvLegs.setAdapter(legAdapter);

        RecyclerView rvAttachments = findViewById(R.id.rv_leads_attachments);
        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a file name writes the file out and opens it in a viewer. Delete removes it only
        // from the list in memory, as with legs.
        attachmentAdapter = new AttachmentAdapter(attachments, new OnAttachmentClickListener() {
            @Override
            public void onFileNameClick(DocumentFiles documentFiles) {
                openAttachment(documentFiles);
            }

            @Override
            public void onDeleteClick(View v, int pos) {
                if (pos >= 0) {
                    attachments.remove(pos);
                    refreshFiles();
                }
            }
        });
        rvAttachments.setAdapter(attachmentAdapter);

        // The error banner depends only on the DocHasError extra, not on anything stored with the
        // lead.
        tvError.setVisibility("1".equals(docHasError) ? View.VISIBLE : View.GONE);
    }

    /**
     * Stage, source and status lists start with a "Select ..." entry at index 0, which has no ID.
     */
    private void loadMasters() {
        stageList.clear();
        stageList.addAll(helper.getStageTypes());
        List<String> stageNames = new ArrayList<>();
        // Names are added in list order, so spinner position i shows stageList entry i. The same
        // holds for the source and status spinners below.
        for (Stages stage : stageList) {
            stageNames.add(nonNull(stage.getStageName()));
        }
        spStage.setAdapter(new ArrayAdapter<>(this, R.layout.layout_leads_spinner_row, stageNames));

        sourceList.clear();
        sourceList.addAll(helper.getSourceTypes());
        List<String> sourceNames = new ArrayList<>();
        for (Source source : sourceList) {
            sourceNames.add(nonNull(source.getDocSourceName()));
        }
        spSource.setAdapter(new ArrayAdapter<>(this, R.layout.layout_leads_spinner_row, sourceNames));

        statusList.clear();
        statusList.addAll(helper.getLeadStatusTypes());
        List<String> statusNames = new ArrayList<>();
        for (DocLeadStatus status : statusList) {
            statusNames.add(nonNull(status.getDocStatusName()));
        }
        spStatus.setAdapter(new ArrayAdapter<>(this, R.layout.layout_leads_spinner_row, statusNames));

        // Priority has no "Select ..." entry; its positions map straight into PRIORITY_VALUES.
        spPriority.setAdapter(new ArrayAdapter<>(this, R.layout.layout_leads_spinner_row, PRIORITY_NAMES));

        // The field shows and filters on ContactOption.toString, which is the name. onItemClick
        // reads the ID back from the picked option.
        List<ContactOption> contactOptions = new ArrayList<>();
        for (ContactGist contact : helper.getContacts()) {
            contactOptions.add(new ContactOption(contact.getContactID(), contact.getContactName()));
        }
        acContact.setAdapter(new ArrayAdapter<>(this, R.layout.layout_leads_spinner_row, contactOptions));
    }

    private void createEvents() {
        acContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the entry from the filtered drop-down, so the pick is
                // taken from the adapter and not from the typed text.
                ContactOption option = (ContactOption) parent.getItemAtPosition(position);
                selectedContactId = option.id;
                selectedContactName = option.name;
            }
        });
        // Typing after a pick drops the picked contact until one is picked again.
        acContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that makes the text differ from the picked name clears the ID. For
                // example, "North Depot" picked and then edited to "North Dep" leaves no ID, and
                // validate asks for a pick again. Typing the name back in full does not restore
                // the ID.
                if (!s.toString().equals(selectedContactName)) {
                    selectedContactId = "";
                }
            }
        });

        // Only the picker changes dueDate. Text typed into the field is never read back.
        etDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProductList is read back in onActivityResult, which expects the chosen
                // ProductItem in the Product extra.
                startActivityForResult(new Intent(LeadsActivity.this, ProductList.class), REQ_CODE_PRODUCT);
            }
        });

        btnAddLeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItinerary(-1);
            }
        });

        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for any MIME type that can be opened as a stream. The returned content URI
                // is read by addAttachment.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(pick, "Attach file"), REQ_CODE_ATTACH);
            }
        });
    }

    /**
     * Opens the lead when DocID is in DocLeads, otherwise prepares a new lead. IsNew "0" with a
     * DocID that is not on this device cannot be shown, so the screen closes.
     */
    private void loadData() {
        // IFNULL turns a null flag into "0". Anything but "1" leaves item tracking off for every
        // product.
        String applicable = helper.getSingleValue("SELECT IFNULL(ProdItemsApplicable,'0') FROM DocumentTypes WHERE DocTypeIndex='" + LEAD_DOC_TYPE_INDEX + "'");
        itemsApplicable = "1".equals(applicable);

        if (!TextUtils.isEmpty(docId)) {
            loadedLead = helper.getDocLead(docId, "1");
        }

        if (loadedLead != null) {
            showLead(loadedLead);
        } else if (!isNewRequested) {
            AlertHelper.showDialogSingleBtn(this, "Lead not found", "This lead is not available on this device. Please sync leads and try again.",
                    new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {
                            finish();
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {
                        }
                    });
        } else {
            // New lead: the DocID is created on save.
            docId = "";
            // A new lead starts at the status whose DocStatusIndex is "1" and at Medium priority,
            // position 1. If no status has that index, the status spinner stays on "Select ...".
            selectStatusByIndex("1");
            spPriority.setSelection(1);
            if (!TextUtils.isEmpty(passedContactId)) {
                setContact(passedContactId, passedContactName);
            }
        }

        // A contact handed over by the caller is fixed.
        if (!TextUtils.isEmpty(passedContactId)) {
            // originContactId decides where closeAfterSave returns. For a loaded lead, showLead
            // has already set it to the lead's contact, and the caller's contact overrides that
            // here.
            originContactId = passedContactId;
            acContact.setEnabled(false);
        }
        // false keeps the loaded expected value instead of replacing it with the product total.
        refreshProducts(false);
        refreshFiles();
    }

    private void showLead(LeadsDetails lead) {
        // A new lead is stored with an empty DocNum, so the doc-number label stays hidden until a
        // number is set.
        if (!TextUtils.isEmpty(lead.getDocNum())) {
            tvDocNum.setVisibility(View.VISIBLE);
            tvDocNum.setText("Doc# " + lead.getDocNum());
        }
        setContact(nonNull(lead.getContactId()), nonNull(lead.getContactName()));
        originContactId = nonNull(lead.getContactId());
        etDealName.setText(nonNull(lead.getDealName()));
        etDescription.setText(nonNull(lead.getDescription()));
        etRemarks.setText(nonNull(lead.getNotes()));
        etValue.setText(nonNull(lead.getLeadValue()));

        // Spinners are matched by ID. An ID missing from the masters leaves "Select ..." chosen,
        // which validate then rejects on save.
        selectById(spStage, lead.getStages(), stageIds());
        selectById(spSource, lead.getSource(), sourceIds());
        selectById(spStatus, lead.getStatusID(), statusIds());
        int priorityPos = indexOf(PRIORITY_VALUES, lead.getPriority());
        // An unknown or null priority falls back to Medium. For example, "5" gives index -1 and so
        // position 1.
        spPriority.setSelection(priorityPos >= 0 ? priorityPos : 1);

        String followUp = nonNull(lead.getFollowUpDate());
        // A stored date-time keeps only its first ten characters, the yyyy-MM-dd part. Shorter
        // values are kept as they are, and an empty one leaves the field blank.
        dueDate = followUp.length() >= 10 ? followUp.substring(0, 10) : followUp;
        showDueDate();

        products.clear();
        // Each product gets its item list from the database here, so validate and saveItems see
        // the stored items even if the item window is never opened.
        for (LeadsProductDocs product : helper.getLeadProducts(docId)) {
            product.setProdItem(helper.getLeadItems(docId, product.getProdID()));
            products.add(product);
        }
        attachments.clear();
        // Attachments and legs come from two separate file queries. On update, saveLead writes
        // both lists back together as one set of files.
        attachments.addAll(helper.getDocumentFilesNew(docId));
        legs.clear();
        legs.addAll(helper.getDocumentFilesTL(docId));
    }

    private void setContact(String contactId, String contactName) {
        // The name is set before the text, so the text watcher finds the two equal and does not
        // clear the ID.
        selectedContactName = contactName;
        // false stops the field from filtering and popping up its drop-down for this programmatic
        // text.
        acContact.setText(contactName, false);
        selectedContactId = contactId;
    }

    // region Date

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on the current due date, or on today when none is set or it cannot be
        // parsed.
        if (!TextUtils.isEmpty(dueDate)) {
            java.util.Date date = Library.convertDate(dueDate, DB_DATE_FORMAT);
            if (date != null) {
                calendar.setTime(date);
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they go straight into set.
                // The time of day stays the current one but is dropped by the yyyy-MM-dd format.
                picked.set(year, month, dayOfMonth);
                dueDate = Library.getDate(picked.getTime(), DB_DATE_FORMAT);
                showDueDate();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDueDate() {
        if (TextUtils.isEmpty(dueDate)) {
            etDueDate.setText("");
        } else {
            // The field shows dd-MM-yyyy, while dueDate keeps yyyy-MM-dd for saving.
            etDueDate.setText(Library.convertDate(dueDate, DB_DATE_FORMAT, VIEW_DATE_FORMAT));
        }
    }

    // endregion

    // region Products

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_CODE_PRODUCT) {
            Serializable picked = data.getSerializableExtra("Product");
            if (picked instanceof ProductItem) {
                onProductPicked((ProductItem) picked);
            }
        } else if (requestCode == REQ_CODE_ITEMS) {
            // The result names its product through the ProdID extra. If no line has that ID, for
            // example because the line was removed meanwhile, the returned items are dropped.
            String prodId = data.getStringExtra("ProdID");
            Serializable items = data.getSerializableExtra("Items");
            int pos = findProduct(prodId);
            if (pos >= 0 && items instanceof ArrayList) {
                @SuppressWarnings("unchecked")
                ArrayList<ProdItem> prodItems = (ArrayList<ProdItem>) items;
                products.get(pos).setProdItem(prodItems);
                // false is passed because item edits change no line value, so the expected value
                // is left as typed.
                refreshProducts(false);
            }
        } else if (requestCode == REQ_CODE_ATTACH && data.getData() != null) {
            addAttachment(data.getData());
        }
    }

    private void onProductPicked(ProductItem item) {
        // A product may appear on the lead only once. Picking it again opens the existing line's
        // dialog instead of adding a second line.
        int existing = findProduct(item.getProductID());
        if (existing >= 0) {
            Snackbar.make(rootLayout, "Product already added. Update its qty or rate.", Snackbar.LENGTH_LONG).show();
            showProductDialog(existing);
            return;
        }
        LeadsProductDocs product = new LeadsProductDocs();
        product.setProdID(item.getProductID());
        product.setProduct(item.getProductName());
        product.setProdDesc(item.getProdDesc());
        product.setUomId(item.getUomId());
        product.setProdHasItems(item.getProdHasItems());
        // The product's net selling price becomes the starting rate. A qty of 0 leaves the
        // dialog's qty field empty.
        product.setRate(Library.get2DecimalValue(item.getProdPLNetSellPrice()));
        product.setQty(0);
        // Position -1 means the line is added only when OK passes the checks, so cancelling leaves
        // products unchanged.
        showProductDialog(product, -1, item.getUomName());
    }

    /**
     * Edits the line in place. No UOM name is passed, so the UOM row is hidden when editing.
     */
    private void showProductDialog(int position) {
        showProductDialog(products.get(position), position, null);
    }

    /**
     * Qty / rate entry. position -1 adds the product when OK is pressed; otherwise the row at
     * position is updated. The dialog stays open until the qty is valid.
     */
    private void showProductDialog(final LeadsProductDocs product, final int position, String uomName) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_leads_product_dialog, null);
        final TextInputEditText etQty = view.findViewById(R.id.et_leads_dlg_qty);
        final TextInputEditText etRate = view.findViewById(R.id.et_leads_dlg_rate);
        final TextView tvValue = view.findViewById(R.id.tv_leads_dlg_value);
        TextView tvUom = view.findViewById(R.id.tv_leads_dlg_uom);

        if (!TextUtils.isEmpty(uomName)) {
            tvUom.setText("UOM : " + uomName);
        } else {
            tvUom.setVisibility(View.GONE);
        }
        if (product.getQty() > 0) {
            // Qty is shown as a whole number, for example 2.0 as "2", matching the product row.
            etQty.setText(String.valueOf((long) product.getQty()));
        }
        etRate.setText(Library.get2DecimalValue(product.getRate()));

        // The line's stored discount percentage is applied to every value shown and saved, but the
        // dialog has no field to change it. A new line starts with whatever LeadsProductDocs holds
        // by default.
        final double discount = product.getDiscount();
        TextWatcher valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double value = lineValue(parseNumber(Library.getText(etQty)), parseNumber(Library.getText(etRate)), discount);
                tvValue.setText("Value : " + Library.get2DecimalValue(value));
            }
        };
        etQty.addTextChangedListener(valueWatcher);
        etRate.addTextChangedListener(valueWatcher);
        // Called once with null to show the starting value. The watcher never reads its argument.
        valueWatcher.afterTextChanged(null);

        // The null positive listener is replaced in onShow, so OK no longer closes the dialog by
        // itself and the checks there can keep it open.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(nonNull(product.getProduct()))
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double qty = parseNumber(Library.getText(etQty));
                        double rate = parseNumber(Library.getText(etRate));
                        // A qty below 1 keeps the dialog open, for example 0 or 0.5. Text that is
                        // not a number parses to 0 and is refused as well.
                        if (qty < 1) {
                            etQty.setError("Enter a qty of at least 1");
                            return;
                        }
                        if (rate < 0) {
                            etRate.setError("Rate cannot be negative");
                            return;
                        }
                        // The same object is changed, so an edit updates the list row directly and
                        // only a new line needs adding.
                        product.setQty(qty);
                        product.setRate(Library.get2DecimalValue(Library.get2DecimalValue(rate)));
                        // The value is taken from the entered rate before rounding. For example,
                        // qty 3, rate 100 and discount 10 give 3 × 100 × 0.9 = 270.00.
                        product.setProdDocValue(Library.get2DecimalValue(Library.get2DecimalValue(lineValue(qty, rate, discount))));
                        if (position < 0) {
                            products.add(product);
                        }
                        // true overwrites the expected value field with the new products total.
                        refreshProducts(true);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private void openItemWindow(int position) {
        LeadsProductDocs product = products.get(position);
        Intent intent = new Intent(this, ItemWindowActivity.class);
        // The item list goes out as a Serializable ArrayList. Edits reach this lead only through
        // the REQ_CODE_ITEMS result.
        intent.putExtra("ProductID", product.getProdID());
        intent.putExtra("ProductName", nonNull(product.getProduct()));
        // Qty is sent as a whole-number string, for example 4.0 as "4".
        intent.putExtra("ProdQty", String.valueOf((long) product.getQty()));
        ArrayList<ProdItem> items = new ArrayList<>();
        if (product.getProdItem() != null) {
            items.addAll(product.getProdItem());
        }
        intent.putExtra("Items", items);
        startActivityForResult(intent, REQ_CODE_ITEMS);
    }

    private void removeProduct(final int position) {
        AlertHelper.showAppExitDialog(this, "", "Remove " + nonNull(products.get(position).getProduct()) + " from this lead?",
                new OnDialogBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick(View view) {
                        // The position is checked again on confirm, so a position past the end of
                        // the list removes nothing.
                        if (position < products.size()) {
                            products.remove(position);
                            refreshProducts(true);
                        }
                    }

                    @Override
                    public void onNegativeBtnClick(View view) {
                    }
                });
    }

    /**
     * Redraws the product list and its total. When the lines changed and there are products, the
     * expected value takes the product total (it stays editable).
     */
    private void refreshProducts(boolean linesChanged) {
        productAdapter.notifyDataSetChanged();
        boolean hasProducts = products.size() > 0;
        tvNoProducts.setVisibility(hasProducts ? View.GONE : View.VISIBLE);
        tvProductsTotal.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
        double total = productsTotal();
        tvProductsTotal.setText("Total : " + Library.get2DecimalValue(total));
        // With no products left, the expected value is not touched, so removing the last line
        // keeps the old amount in the field.
        if (linesChanged && hasProducts) {
            etValue.setText(Library.get2DecimalValue(total));
        }
    }

    private double productsTotal() {
        double total = 0;
        for (LeadsProductDocs product : products) {
            // Sums each line's stored value, which the product dialog sets to qty × rate less the
            // discount, rather than recomputing it.
            total += product.getProdDocValue();
        }
        return total;
    }

    private int findProduct(String prodId) {
        // A null ID matches no line.
        if (prodId == null) {
            return -1;
        }
        for (int i = 0; i < products.size(); i++) {
            if (prodId.equals(products.get(i).getProdID())) {
                return i;
            }
        }
        return -1;
    }

    private boolean tracksItems(LeadsProductDocs product) {
        // Both the lead type's flag and the product's own flag must be "1".
        return itemsApplicable && "1".equals(product.getProdHasItems());
    }

    private static double lineValue(double qty, double rate, double discount) {
        // discount is a percentage. For example, qty 2, rate 50 and discount 20 give 2 × 50 × 0.8
        // = 80.
        return qty * rate * (1 - discount / 100);
    }

    // endregion

    // region Save

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_leads_entry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up goes through onBackPressed, so it leaves without saving, just like the back key.
            onBackPressed();
            return true;
        } else if (id == R.id.action_leads_save) {
            saveLead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the form; returns the message of the first problem, or null when it can be saved.
     */
    private String validate() {
        // Checks run in form order, and the first failure is the one reported.
        if (TextUtils.isEmpty(selectedContactId)) {
            return "Select a contact from the list.";
        }
        if (TextUtils.isEmpty(Library.getText(etDealName))) {
            return "Enter the deal name.";
        }
        // Position 0 is the "Select ..." entry without an ID, so it counts as no choice. A spinner
        // with nothing selected reports -1, which fails too.
        if (spStage.getSelectedItemPosition() <= 0) {
            return "Select the stage.";
        }
        if (spSource.getSelectedItemPosition() <= 0) {
            return "Select the source.";
        }
        if (spStatus.getSelectedItemPosition() <= 0) {
            return "Select the status.";
        }
        if (TextUtils.isEmpty(dueDate)) {
            return "Select the expected close date.";
        }
        String value = Library.getText(etValue);
        // An empty value is allowed, and buildLead stores it as "0".
        if (!TextUtils.isEmpty(value) && !Library.isNumeric(value)) {
            return "Enter a valid expected value.";
        }
        for (LeadsProductDocs product : products) {
            // Only tracked lines with items already entered are compared. For example, qty 5 with
            // items of 2 and 2 fails, while a line with no items yet passes.
            if (tracksItems(product) && product.getProdItem() != null && product.getProdItem().size() > 0
                    && itemsQty(product.getProdItem()) != product.getQty()) {
                return "Item qty of " + nonNull(product.getProduct()) + " does not match its qty. Open its items to correct them.";
            }
        }
        return null;
    }

    private void saveLead() {
        if (isSaving) {
            return;
        }
        String error = validate();
        if (error != null) {
            Snackbar.make(rootLayout, error, Snackbar.LENGTH_LONG).show();
            return;
        }
        isSaving = true;
        // A lead not read from the database is inserted, even when a DocID was passed in.
        boolean isCreate = loadedLead == null;
        try {
            DocLead lead = buildLead(isCreate);
            long result;
            if (isCreate) {
                result = helper.insertDocLeadNew(lead, products, attachments, legs, "0");
            } else {
                // The update replaces the lead's files with the attachments and legs shown.
                ArrayList<DocumentFiles> files = new ArrayList<>(attachments);
                files.addAll(legs);
                for (DocumentFiles file : files) {
                    file.setDocID(docId);
                }
                result = helper.updateDocLead(docId, lead, products, files, "0");
            }
            // A result of 0 or less counts as a failed write; isSaving is reset so the user can
            // try again.
            if (result <= 0) {
                isSaving = false;
                AlertHelper.showDialog(this, "Error", "Unable to save the lead. Please try again.");
                return;
            }
        } catch (Exception e) {
            isSaving = false;
            Log.e(TAG, String.valueOf(e.getMessage()));
            AlertHelper.showDialog(this, "Error", "Unable to save the lead. " + nonNull(e.getMessage()));
            return;
        }
        // The lead row exists from here on; the steps below do not undo it.
        boolean itemsSaved = saveItems(isCreate);
        // Only a new lead gets a first interaction; an update leaves interactions as they are.
        if (isCreate) {
            addFirstInteraction();
        }
        // A failure to save items only warns. The lead is still synced and the screen still
        // closes.
        if (!itemsSaved) {
            AlertHelper.showErrorToast(this, "Lead saved, but its product items could not be saved.");
        }
        syncLead(isCreate);
    }

    private DocLead buildLead(boolean isCreate) {
        DocLead lead = new DocLead();
        if (isCreate) {
            // The DocID is created at each save attempt of a new lead. A retry after a failed
            // insert therefore gets a new GUID, not the earlier one.
            docId = Library.getGUID("63");
            // The owner name falls back to the user name when the person name is empty.
            String personName = TextUtils.isEmpty(user.getUserPersonName()) ? user.getUserName() : user.getUserPersonName();
            lead.setDocNum("");
            lead.setDocOpenDate(Library.getDate("yyyy-MM-dd HH:mm:ss"));
            lead.setDocTypeIndex(LEAD_DOC_TYPE_INDEX);
            lead.setFollowUpRemarks("");
            lead.setOwnerUserID(user.getUserID());
            lead.setOwnerUserName(personName);
            lead.setDocCreatedByUserName(personName);
        } else {
            // An update keeps the stored DocNum and follow-up remarks, which the form does not
            // edit.
            lead.setDocNum(loadedLead.getDocNum());
            lead.setFollowUpRemarks(nonNull(loadedLead.getFollowUpRemarks()));
        }
        lead.setDocID(docId);
        lead.setContactID(selectedContactId);
        lead.setContactName(selectedContactName);
        lead.setDealName(Library.getText(etDealName));
        lead.setDocDesc(Library.getText(etDescription));
        lead.setDocNotes(Library.getText(etRemarks));
        // Spinner positions index the master lists. validate has already ruled out position 0, the
        // entry without an ID.
        lead.setStageID(stageList.get(spStage.getSelectedItemPosition()).getStageID());
        lead.setDocSourceID(sourceList.get(spSource.getSelectedItemPosition()).getDocSourceID());
        lead.setDocStatusID(statusList.get(spStatus.getSelectedItemPosition()).getDocStatusID());
        // Math.max turns the -1 position of a spinner with nothing selected into 0, which gives
        // "1", High.
        lead.setDocPriority(PRIORITY_VALUES[Math.max(0, spPriority.getSelectedItemPosition())]);
        lead.setDocDueDate(dueDate);
        String value = Library.getText(etValue);
        // An empty field is stored as "0"; otherwise the typed value is formatted to two decimals
        // before saving.
        lead.setDocAmount(TextUtils.isEmpty(value) ? "0" : Library.get2DecimalValue(Library.get2DecimalValue(value)));
        lead.setUserName(user.getUserName());
        lead.setChannelID(user.getChannelID());

        // Every product line gets docId, which for a new lead was created just above, before the
        // lines are written.
        for (LeadsProductDocs product : products) {
            product.setDocID(docId);
        }
        lead.setLeadsProductDocs(products);
        return lead;
    }

    /**
     * Rewrites the DocItems rows of this lead from the products' item lists (items of removed
     * products go with them). Returns false when the items could not be written.
     */
    private boolean saveItems(boolean isCreate) {
        // Items of all lines are gathered into one list and written in a single call; each item
        // gets the lead's DocID.
        ArrayList<ProdItem> allItems = new ArrayList<>();
        for (LeadsProductDocs product : products) {
            if (product.getProdItem() != null) {
                for (ProdItem item : product.getProdItem()) {
                    item.setDocID(docId);
                    allItems.add(item);
                }
            }
        }
        try {
            if (allItems.size() > 0) {
                // Success means every item was written. For example, 5 items with a returned count
                // of 4 give false.
                return helper.insertDocItems(allItems, docId, "0") == allItems.size();
            } else if (!isCreate) {
                helper.truncateDocItems(docId);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return false;
        }
    }

    /**
     * A new lead starts with one pending interaction due on the expected close date, as the lead
     * list's follow-up filters expect. Without the InteractionStatus master nothing is added.
     */
    private void addFirstInteraction() {
        // InterStatusIndex 1 is taken as the pending status. An empty result means the master is
        // not on this device.
        String pendingStatusId = helper.getSingleValue("SELECT InterStatusID FROM InteractionStatus WHERE InterStatusIndex=1");
        if (TextUtils.isEmpty(pendingStatusId)) {
            Log.e(TAG, "InteractionStatus master has no pending status; no first interaction added.");
            return;
        }
        Contact contact = getContact(selectedContactId);
        // Contact person and phone stay empty when the contact row cannot be read.
        String personName = contact != null ? nonNull(contact.getPhoneTelName()) : "";
        String personPhone = contact != null ? nonNull(contact.getMobile()) : "";
        try {
            // A charter lead's first interaction lists its itinerary legs instead of its products.
            leadFunctions.addInteractions(docId, "", selectedContactId, pendingStatusId, personName, personPhone,
                    dueDate, selectedContactName, !isCharter());
        } catch (Exception e) {
            // A failure is only logged. The lead stays saved and saveLead goes on to sync.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Posts the saved lead when online. setLead only sends leads whose contact is in Contacts
     * without a sync error, and the server needs that contact, so a lead of a contact that is not
     * synced yet stays unsynced for the lead list's sync, which uploads contacts first.
     */
    private void syncLead(final boolean isCreate) {
        Contact contact = getContact(selectedContactId);
        // The contact counts as on the server when IsSynced is "1" and HasError is not "1". A
        // contact that cannot be read counts as not synced.
        boolean contactOnServer = contact != null && "1".equals(contact.getIsSynced()) && !"1".equals(contact.getHasError());

        // Offline is checked before the contact. In both cases the screen closes and the lead
        // stays unsynced.
        if (!NetworkHelper.isConnectedToInternet(this)) {
            closeAfterSave(isCreate, "Lead saved. It will be synced when you are online.");
        } else if (!contactOnServer) {
            closeAfterSave(isCreate, "Lead saved. Its contact is not synced yet; sync it from the lead list.");
        } else {
            OnProcessListener synced = new OnProcessListener() {
                @Override
                public void onFinish(String message) {
                    // An empty message from the sync is shown as "Lead saved.".
                    closeAfterSave(isCreate, TextUtils.isEmpty(message) ? "Lead saved." : message);
                }

                @Override
                public void onFailure(String message) {
                    closeAfterSave(isCreate, "Lead saved, but not synced: " + nonNull(message));
                }
            };
            if (isCharter()) {
                // setLead posts a lead as a standard one; the lead sync of this one DocID sends
                // the charter flag and brings the lead back with its DocNum.
                leadFunctions.syncLead("", "", "1", docId, "1", synced);
            } else {
                leadFunctions.setLead(docId, synced);
            }
        }
    }

    private void closeAfterSave(boolean isCreate, String message) {
        AlertHelper.showInfoToast(this, message);

        Intent result = new Intent();
        result.putExtra("DocID", docId);
        result.putExtra("IsSaved", isCreate ? "1" : "0");
        // The result is set before finishing, so a caller that started this screen for a result
        // receives DocID and IsSaved.
        setResult(RESULT_OK, result);

        Intent next;
        // A screen started from a contact returns to that contact: originContactId when set,
        // otherwise the contact now picked.
        if (isFromContact || !TextUtils.isEmpty(passedContactId)) {
            next = new Intent(this, ContactDetailsActivity.class);
            next.putExtra("ContactID", TextUtils.isEmpty(originContactId) ? selectedContactId : originContactId);
        } else {
            // Other saves go to the paid or the free lead list, depending on the stored paid-user
            // flag.
            next = new Intent(this, localStorage.getPaidUser() ? LeadListing.class : FreeLeadListingActivity.class);
            next.putExtra("IsSaved", isCreate ? "1" : "0");
        }
        // An open list below this screen is replaced, so it is created again and reloads.
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(next);
        // Called after startActivity, so this screen is removed and back does not return to the
        // saved form.
        finish();
    }

    // endregion

    // region Attachments and itinerary

    /**
     * Opens the itinerary sheet for a new leg (position -1) or to edit the leg at position.
     */
    private void showItinerary(final int position) {
        AddItineraryFragment sheet = AddItineraryFragment.newInstance();
        if (position >= 0) {
            // An edit starts the sheet with the current leg's values.
            sheet.setValues(legs.get(position));
        }
        sheet.addOnAddItineraryEventListener(new OnAddItineraryEventListener() {
            @Override
            public void onOkCLick(View view, DocumentFiles data) {
                // An edited leg keeps its DocumentFileID, and a new leg gets a fresh GUID.
                data.setDocumentFileID(position >= 0 ? legs.get(position).getDocumentFileID() : Library.getGUID("63"));
                data.setDocID(docId);
                if (position >= 0) {
                    // The object returned by the sheet replaces the old one rather than changing
                    // it in place.
                    legs.set(position, data);
                } else {
                    legs.add(data);
                }
                refreshFiles();
            }
        });
        sheet.show(getSupportFragmentManager(), "ADD_ITINERARY");
    }

    private void refreshFiles() {
        // Both adapters get the lists again after every add, edit or delete. The empty hint covers
        // only the itinerary; attachments have none.
        legAdapter.loadWithNewData(legs);
        tvNoLegs.setVisibility(legs.size() > 0 ? View.GONE : View.VISIBLE);
        attachmentAdapter.loadWithNewData(attachments);
    }

    /**
     * Reads the picked file into a base64 attachment, named as the provider names it.
     */
    private void addAttachment(Uri uri) {
        // The last URI segment is the fallback name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        // A failed name query is only logged, and the file is still read.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            // The whole file is held in memory and kept as one unwrapped base64 string. For a new
            // lead, docId is still empty here.
            attachments.add(new DocumentFiles(Library.getGUID("63"), docId, nonNull(name),
                    Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));
            refreshFiles();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            AlertHelper.showErrorToast(this, "Unable to attach the file.");
        }
    }

    /**
     * Writes the attachment to the app's files and hands it to a viewer.
     */
    private void openAttachment(DocumentFiles file) {
        try {
            // Only the last part of the stored name is used, so the file lands directly in the
            // app's external files folder. A file of the same name there is overwritten.
            File out = new File(getExternalFilesDir(null), new File(nonNull(file.getImageName()).trim()).getName());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // Base64.DEFAULT decoding also accepts the unwrapped text written by
                // addAttachment.
                stream.write(Base64.decode(nonNull(file.getImageString()), Base64.DEFAULT));
            }
            // The authority is the package name plus ".provider". A FileProvider declared with
            // that authority must cover this folder, or getUriForFile throws and the error toast
            // is shown.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", out);
            Intent view = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the provider, which derives it from the file name's
            // extension.
            view.setDataAndType(uri, getContentResolver().getType(uri));
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(view, "Open with"));
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            AlertHelper.showErrorToast(this, "Unable to open the file.");
        }
    }

    // endregion

    // region Helpers

    private Contact getContact(String contactId) {
        // An empty ID and a failed read both give null, which callers treat as an unknown contact.
        if (TextUtils.isEmpty(contactId)) {
            return null;
        }
        try {
            return helper.getContact(contactId);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    private void selectStatusByIndex(String statusIndex) {
        // Starts at 1 to skip the "Select ..." entry, and the first match wins. With no match, the
        // spinner keeps its current selection.
        for (int i = 1; i < statusList.size(); i++) {
            if (statusIndex.equals(statusList.get(i).getDocStatusIndex())) {
                spStatus.setSelection(i);
                return;
            }
        }
    }

    private List<String> stageIds() {
        List<String> ids = new ArrayList<>();
        for (Stages stage : stageList) {
            ids.add(stage.getStageID());
        }
        return ids;
    }

    private List<String> sourceIds() {
        List<String> ids = new ArrayList<>();
        for (Source source : sourceList) {
            ids.add(source.getDocSourceID());
        }
        return ids;
    }

    private List<String> statusIds() {
        List<String> ids = new ArrayList<>();
        for (DocLeadStatus status : statusList) {
            ids.add(status.getDocStatusID());
        }
        return ids;
    }

    private static void selectById(Spinner spinner, String id, List<String> ids) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Starts at 1, so an ID matching the "Select ..." entry is never chosen. With no match,
        // the spinner keeps its selection.
        for (int i = 1; i < ids.size(); i++) {
            if (id.equals(ids.get(i))) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            // A null value never equals an entry, so it gives -1.
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static double itemsQty(List<ProdItem> items) {
        double qty = 0;
        for (ProdItem item : items) {
            // Item qty is text, and blank or non-numeric entries count as 0. For example, "2", ""
            // and "x" sum to 2.
            qty += parseNumber(item.getItemQty());
        }
        return qty;
    }

    private static double parseNumber(String text) {
        try {
            // Surrounding spaces are trimmed. Anything unparsable gives 0, which the product
            // dialog then refuses as a qty.
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Contact entry of the contact field; the text shown and filtered on is the name.
     */
    private static class ContactOption {
        final String id;
        final String name;

        ContactOption(String id, String name) {
            // A null ID or name becomes an empty string, so the watcher's comparison and
            // validate's empty check work on it.
            this.id = nonNull(id);
            this.name = nonNull(name);
        }

        @NonNull
        @Override
        public String toString() {
            // ArrayAdapter shows and filters on this text.
            return name;
        }
    }

    /**
     * Adapter over the activity's products list with no copy of its own, so refreshProducts must
     * follow each change to that list.
     */
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_leads_product_row, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LeadsProductDocs product = products.get(position);
            holder.tvName.setText(nonNull(product.getProduct()));
            // Qty is cast to a whole number for display, so 2.5 shows as 2.
            holder.tvQtyRate.setText("Qty : " + (long) product.getQty() + "  @ " + Library.get2DecimalValue(product.getRate()));
            holder.tvValue.setText(Library.get2DecimalValue(product.getProdDocValue()));
            // The items link appears only for tracked lines and opens the item window. For
            // example, a line with no items yet shows "Items (0)".
            if (tracksItems(product)) {
                int count = product.getProdItem() != null ? product.getProdItem().size() : 0;
                holder.tvItems.setVisibility(View.VISIBLE);
                holder.tvItems.setText("Items (" + count + ")");
            } else {
                holder.tvItems.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName, tvQtyRate, tvValue, tvItems;
            final ImageButton ibDelete;

            Holder(@NonNull View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_leads_prod_name);
                tvQtyRate = view.findViewById(R.id.tv_leads_prod_qty_rate);
                tvValue = view.findViewById(R.id.tv_leads_prod_value);
                tvItems = view.findViewById(R.id.tv_leads_prod_items);
                ibDelete = view.findViewById(R.id.ib_leads_prod_delete);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so the row acts on its current place
                        // in the list. NO_POSITION during a layout change is ignored, as in the
                        // two listeners below.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            showProductDialog(pos);
                        }
                    }
                });
                tvItems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            openItemWindow(pos);
                        }
                    }
                });
                ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            removeProduct(pos);
                        }
                    }
                });
            }
        }
    }

    // endregion
}
