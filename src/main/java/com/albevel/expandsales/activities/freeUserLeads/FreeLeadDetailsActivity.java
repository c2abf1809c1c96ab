package com.albevel.expandsales.activities.freeUserLeads;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Entry and edit screen of one lead for the free (offline, Google sign-in) user.
 * <p>
 * Extras, all strings: "IsNew" ("1" new lead, "0" open an existing one; missing counts as new),
 * "DocID" (the lead to open when IsNew is "0") and "DocHasError" ("1" shows the lead's last sync
 * error). The list's back press starts this screen with no extras, which opens an empty form.
 * <p>
 * Everything is written locally with IsSynced "0", so FreeUserDocSyncHelper later pushes it: the
 * contact (Contacts, read by getAllContact("0", "")), the lead (DocLeads, read by
 * getAllLeadDocuments) and, for a new lead, its first pending follow-up (Interactions, read by
 * getInteractionForSync).
 */
public class FreeLeadDetailsActivity extends AppCompatActivity {
    private static final String TAG = "FreeLeadDetails";
    private static final String DB_DATE_FORMAT = "yyyy-MM-dd";
    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String UI_DATE_FORMAT = "dd-MM-yyyy";
    /** DocTypeIndex of the "Opportunity" document type seeded for the free user. */
    private static final String DOC_TYPE_INDEX_OPPORTUNITY = "1";

    /** Priority values the lead list understands: "1" high, "2" medium, "3" low. */
    private static final String[] PRIORITY_NAMES = {"High", "Medium", "Low"};
    private static final String[] PRIORITY_VALUES = {"1", "2", "3"};
    private static final int DEFAULT_PRIORITY_POS = 1;

    private DBHelper mDBHelper;
    private User mUser;
    private LocalStorage mLocalStorage;

    private boolean isNew = true;
    private String docId = "";
    private String docHasError = "0";

    // Values of the opened lead that this form does not edit but updateDocLeadNew rewrites
    private LeadsDetails mLoadedLead;
    private Contact mLoadedContact;
    private String mDocNotes = "", mFollowUpRemarks = "", mDocUserField7, mDocUserField8;

    // Master lists: position 0 of source and stage is the "Select ..." prompt
    private final List<String> sourceIds = new ArrayList<>();
    private final List<String> sourceNames = new ArrayList<>();
    private final List<String> stageIds = new ArrayList<>();
    private final List<String> stageNames = new ArrayList<>();
    private final List<String> statusIds = new ArrayList<>();
    private final List<String> statusNames = new ArrayList<>();
    private final List<String> statusIndexes = new ArrayList<>();

    /** The expected close date as stored, yyyy-MM-dd; empty until picked. */
    private String dueDate = "";

    private MaterialTextView tvError;
    private TextInputLayout tilCompany, tilPerson, tilMobile, tilEmail, tilLeadName, tilValue, tilDueDate, tilRemarks;
    private TextInputEditText etCompany, etPerson, etMobile, etEmail, etLeadName, etValue, etDueDate, etRemarks;
    private Spinner spSource, spStage, spStatus, spPriority;
    private MaterialButton btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lead_details);

        initInstances();
        processIntent();
        initViews();
        loadMasters();
        createEvents();

        if (isNew) {
            setDefaults();
        } else {
            loadLead();
        }
    }

    private void initInstances() {
        mLocalStorage = new LocalStorage(this);
        mUser = mLocalStorage.getUserDetails();
        // The same channel and user name the free lead list and FreeUserDocSyncHelper use, so the
        // rows written here are the ones they read.
        mDBHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
    }

    private void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String extraIsNew = intent.getStringExtra("IsNew");
            String extraDocId = intent.getStringExtra("DocID");
            String extraHasError = intent.getStringExtra("DocHasError");

            docId = extraDocId != null ? extraDocId : "";
            docHasError = extraHasError != null ? extraHasError : "0";
            // Only an explicit "0" with a DocID opens an existing lead.
            isNew = !("0".equals(extraIsNew) && !TextUtils.isEmpty(docId));
        }
        if (isNew) {
            docId = "";
            docHasError = "0";
        }
    }

    private void initViews() {
        Toolbar appBar = findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle(isNew ? "New Lead" : "Lead Details");
            if (!TextUtils.isEmpty(mUser.getChannelName())) {
                appBar.setSubtitle(mUser.getChannelName());
            }
            setSupportActionBar(appBar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        tvError = findViewById(R.id.txt_free_lead_error);

        tilCompany = findViewById(R.id.til_free_lead_company);
        tilPerson = findViewById(R.id.til_free_lead_person);
        tilMobile = findViewById(R.id.til_free_lead_mobile);
        tilEmail = findViewById(R.id.til_free_lead_email);
        tilLeadName = findViewById(R.id.til_free_lead_name);
        tilValue = findViewById(R.id.til_free_lead_value);
        tilDueDate = findViewById(R.id.til_free_lead_due_date);
        tilRemarks = findViewById(R.id.til_free_lead_remarks);

        etCompany = findViewById(R.id.et_free_lead_company);
        etPerson = findViewById(R.id.et_free_lead_person);
        etMobile = findViewById(R.id.et_free_lead_mobile);
        etEmail = findViewById(R.id.et_free_lead_email);
        etLeadName = findViewById(R.id.et_free_lead_name);
        etValue = findViewById(R.id.et_free_lead_value);
        etDueDate = findViewById(R.id.et_free_lead_due_date);
        etRemarks = findViewById(R.id.et_free_lead_remarks);

        spSource = findViewById(R.id.sp_free_lead_source);
        spStage = findViewById(R.id.sp_free_lead_stage);
        spStatus = findViewById(R.id.sp_free_lead_status);
        spPriority = findViewById(R.id.sp_free_lead_priority);

        btnSave = findViewById(R.id.btn_free_lead_save);
        btnSave.setText(isNew ? "Save" : "Update");
    }

    /**
     * Fills the source, stage, status and priority spinners from the masters seeded at the free
     * user's login.
     */
    private void loadMasters() {
        sourceIds.clear();
        sourceNames.clear();
        sourceIds.add("");
        sourceNames.add("Select source");
        for (Source source : mDBHelper.getSourceTypes()) {
            // getSourceTypes starts with its own prompt entry, which has no id.
            if (TextUtils.isEmpty(source.getDocSourceID())) continue;
            // Deleted sources are left out of the choice.
            if ("1".equals(source.getDocSourceDeleted())) continue;
            sourceIds.add(source.getDocSourceID());
            sourceNames.add(source.getDocSourceName());
        }

        stageIds.clear();
        stageNames.clear();
        stageIds.add("");
        stageNames.add("Select stage");
        for (Stages stage : mDBHelper.getStageTypes()) {
            if (TextUtils.isEmpty(stage.getStageID())) continue;
            if ("1".equals(stage.getStageDeleted())) continue;
            stageIds.add(stage.getStageID());
            stageNames.add(stage.getStageName());
        }

        statusIds.clear();
        statusNames.clear();
        statusIndexes.clear();
        // DBHelper has no list of lead statuses, so the master is read here.
        for (String[] row : queryRows("SELECT DocStatusID, IFNULL(DocStatusName,''), IFNULL(DocStatusIndex,'') " +
                "FROM DocLeadStatus ORDER BY DocStatusIndex", null)) {
            statusIds.add(row[0]);
            statusNames.add(row[1]);
            statusIndexes.add(row[2]);
        }

        spSource.setAdapter(makeAdapter(sourceNames));
        spStage.setAdapter(makeAdapter(stageNames));
        spStatus.setAdapter(makeAdapter(statusNames));
        List<String> priorities = new ArrayList<>();
        for (String p : PRIORITY_NAMES) priorities.add(p);
        spPriority.setAdapter(makeAdapter(priorities));
    }

    private ArrayAdapter<String> makeAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner_line_1, items);
        adapter.setDropDownViewResource(R.layout.list_item_1);
        return adapter;
    }

    private void createEvents() {
        View.OnClickListener dateClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        };
        etDueDate.setOnClickListener(dateClick);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLead();
            }
        });
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dueDate)) {
            Date d = Library.convertDate(dueDate, DB_DATE_FORMAT);
            if (d != null) calendar.setTime(d);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                setDueDate(Library.getDate(picked.getTime(), DB_DATE_FORMAT));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setDueDate(String dbDate) {
        dueDate = dbDate == null ? "" : dbDate.trim();
        // Stored dates may carry a time part; only the date is kept.
        if (dueDate.length() > 10) dueDate = dueDate.substring(0, 10);
        String shown = TextUtils.isEmpty(dueDate) ? "" : Library.convertDate(dueDate, DB_DATE_FORMAT, UI_DATE_FORMAT);
        if (TextUtils.isEmpty(shown)) dueDate = "";
        etDueDate.setText(shown);
        tilDueDate.setError(null);
    }

    /** New lead: first stage, the "open" status (DocStatusIndex 1) and medium priority. */
    private void setDefaults() {
        if (stageIds.size() > 1) spStage.setSelection(1);
        int openPos = statusIndexes.indexOf("1");
        if (openPos >= 0) spStatus.setSelection(openPos);
        spPriority.setSelection(DEFAULT_PRIORITY_POS);
        tvError.setVisibility(View.GONE);
    }

    /** Opens the lead named by DocID with its contact. */
    private void loadLead() {
        // LEFT JOINs, so the lead is found even if a master row is missing.
        mLoadedLead = mDBHelper.getDocLead(docId, "1");
        if (mLoadedLead == null) {
            Toast.makeText(this, "Lead not found.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Columns getDocLead does not return: the document contact name, the sync error and the
        // user fields that updateDocLeadNew writes back.
        String docContactName = "", docErrorMsg = "";
        List<String[]> extra = queryRows("SELECT IFNULL(ContactName,''), IFNULL(ErrorMsg,''), DocUserField7, DocUserField8 " +
                "FROM DocLeads WHERE DocID=?", new String[]{docId});
        if (!extra.isEmpty()) {
            docContactName = extra.get(0)[0];
            docErrorMsg = extra.get(0)[1];
            mDocUserField7 = extra.get(0)[2];
            mDocUserField8 = extra.get(0)[3];
        }
        mDocNotes = nz(mLoadedLead.getNotes());
        mFollowUpRemarks = nz(mLoadedLead.getFollowUpRemarks());

        if (!TextUtils.isEmpty(mLoadedLead.getContactId())) {
            mLoadedContact = mDBHelper.getContact(mLoadedLead.getContactId());
        }
        if (mLoadedContact != null) {
            etCompany.setText(nz(!TextUtils.isEmpty(mLoadedContact.getContactCompanyName())
                    ? mLoadedContact.getContactCompanyName() : mLoadedContact.getContactName()));
            etPerson.setText(nz(!TextUtils.isEmpty(mLoadedContact.getPhoneTelName())
                    ? mLoadedContact.getPhoneTelName() : docContactName));
            etMobile.setText(nz(mLoadedContact.getMobile()));
            etEmail.setText(nz(mLoadedContact.getEmailID()));
        } else {
            etCompany.setText(nz(mLoadedLead.getContactName()));
            etPerson.setText(docContactName);
        }

        etLeadName.setText(nz(mLoadedLead.getDealName()));
        etValue.setText(nz(mLoadedLead.getLeadValue()));
        etRemarks.setText(nz(mLoadedLead.getDescription()));
        setDueDate(mLoadedLead.getFollowUpDate());

        selectById(spSource, sourceIds, mLoadedLead.getSource());
        selectById(spStage, stageIds, mLoadedLead.getStages());
        selectById(spStatus, statusIds, mLoadedLead.getStatusID());
        int priorityPos = indexOf(PRIORITY_VALUES, mLoadedLead.getPriority());
        spPriority.setSelection(priorityPos >= 0 ? priorityPos : DEFAULT_PRIORITY_POS);

        // Show the last upload error of the lead (or of its contact).
        String errorText = "";
        if ("1".equals(docHasError) || "1".equals(mLoadedLead.getDocHasError())) {
            errorText = TextUtils.isEmpty(docErrorMsg) ? "This lead could not be uploaded." : docErrorMsg;
        }
        if ("1".equals(mLoadedLead.getHasError())) {
            String contactError = "";
            List<String[]> contErr = queryRows("SELECT IFNULL(ErrorMsg,'') FROM Contacts WHERE ContactID=?",
                    new String[]{nz(mLoadedLead.getContactId())});
            if (!contErr.isEmpty()) contactError = contErr.get(0)[0];
            errorText = TextUtils.isEmpty(errorText) ? "" : errorText + "\n";
            errorText += "Contact: " + (TextUtils.isEmpty(contactError) ? "could not be uploaded." : contactError);
        }
        if (!TextUtils.isEmpty(errorText)) {
            tvError.setText(errorText);
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.GONE);
        }
    }

    private void selectById(Spinner spinner, List<String> ids, String id) {
        if (TextUtils.isEmpty(id)) return;
        int pos = ids.indexOf(id);
        if (pos >= 0) spinner.setSelection(pos);
    }

    private boolean validate() {
        boolean valid = true;
        View firstError = null;

        tilCompany.setError(null);
        tilMobile.setError(null);
        tilEmail.setError(null);
        tilLeadName.setError(null);
        tilValue.setError(null);
        tilDueDate.setError(null);

        if (TextUtils.isEmpty(Library.getText(etCompany))) {
            tilCompany.setError("Enter the company / customer name");
            valid = false;
            firstError = etCompany;
        }
        String mobile = Library.getText(etMobile);
        if (TextUtils.isEmpty(mobile)) {
            tilMobile.setError("Enter the mobile number");
            valid = false;
            if (firstError == null) firstError = etMobile;
        } else if (!Patterns.PHONE.matcher(mobile).matches()) {
            tilMobile.setError("Enter a valid mobile number");
            valid = false;
            if (firstError == null) firstError = etMobile;
        }
        String email = Library.getText(etEmail);
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            tilEmail.setError("Enter a valid email");
            valid = false;
            if (firstError == null) firstError = etEmail;
        }
        if (TextUtils.isEmpty(Library.getText(etLeadName))) {
            tilLeadName.setError("Enter the lead name");
            valid = false;
            if (firstError == null) firstError = etLeadName;
        }
        String value = Library.getText(etValue);
        if (!TextUtils.isEmpty(value) && (!Library.isNumeric(value) || Double.parseDouble(value) < 0)) {
            tilValue.setError("Enter a valid amount");
            valid = false;
            if (firstError == null) firstError = etValue;
        }
        if (TextUtils.isEmpty(dueDate)) {
            tilDueDate.setError("Pick the expected close date");
            valid = false;
        }

        if (firstError != null) {
            firstError.requestFocus();
        }
        if (!valid) return false;

        if (spSource.getSelectedItemPosition() <= 0) {
            AlertHelper.showDialog(this, "Alert", "Please select the lead source.");
            return false;
        }
        if (spStage.getSelectedItemPosition() <= 0) {
            AlertHelper.showDialog(this, "Alert", "Please select the lead stage.");
            return false;
        }
        if (statusIds.isEmpty() || spStatus.getSelectedItemPosition() < 0) {
            AlertHelper.showDialog(this, "Sync Now", "Lead statuses are missing. Pls sync master data for Lead Management !!");
            return false;
        }
        return true;
    }

    private void saveLead() {
        if (!validate()) return;

        btnSave.setEnabled(false);
        try {
            String contactId = saveContact();
            if (TextUtils.isEmpty(contactId)) {
                AlertHelper.showDialog(this, "Error", "The contact could not be saved.");
                return;
            }

            DocLead docLead = buildDocLead(contactId);
            boolean saved = isNew ? insertLead(docLead) : updateLead(docLead);
            if (!saved) return;

            Toast.makeText(this, isNew ? "Lead created successfully." : "Lead updated successfully.",
                    Toast.LENGTH_SHORT).show();

            // The lead list loads only in onCreate and does not reload on resume, so it is
            // reopened (CLEAR_TOP replaces an instance already in the back stack) to show this
            // lead, the way InteractionActivity returns to it after a save.
            Intent listing = new Intent(this, FreeLeadListingActivity.class);
            listing.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(listing);
            finish();
        } catch (Exception e) {
            Log.e(TAG, "saveLead", e);
            AlertHelper.showErrorToast(this, e.getMessage());
        } finally {
            btnSave.setEnabled(true);
        }
    }

    /**
     * Writes the contact and returns its ContactID, or "" when it could not be saved. An opened
     * lead updates its own contact; a new lead reuses a contact with the same company name and
     * mobile, otherwise creates one. New contacts are stored with IsSynced "0" (HasError keeps
     * its default 0), which is what getAllContact("0", "") and getAllLeadDocuments look for.
     */
    private String saveContact() {
        String company = Library.getText(etCompany);
        String person = Library.getText(etPerson);
        String mobile = Library.getText(etMobile);
        String email = Library.getText(etEmail);

        Contact existing = mLoadedContact;
        if (existing == null && isNew) {
            List<String[]> match = queryRows("SELECT ContactID FROM Contacts WHERE LOWER(TRIM(ContactCompanyName))=LOWER(?) " +
                    "AND TRIM(IFNULL(Mobile,''))=? LIMIT 1", new String[]{company, mobile});
            if (!match.isEmpty() && !TextUtils.isEmpty(match.get(0)[0])) {
                existing = mDBHelper.getContact(match.get(0)[0]);
            }
        }

        if (existing != null) {
            boolean changed = !company.equals(nz(existing.getContactCompanyName()))
                    || !company.equals(nz(existing.getContactName()))
                    || !person.equals(nz(existing.getPhoneTelName()))
                    || !mobile.equals(nz(existing.getMobile()))
                    || !email.equals(nz(existing.getEmailID()));
            if (changed) {
                // As in QuickContactActivity, the company fills both names and the person is the
                // PhoneTelName. updateContact sets IsSynced to "0".
                existing.setContactCompanyName(company);
                existing.setContactName(company);
                existing.setPhoneTelName(person);
                existing.setMobile(mobile);
                existing.setEmailID(email);
                if (!mDBHelper.updateContact(existing)) {
                    return "";
                }
            }
            // A contact that failed to upload is retried with the lead.
            if ("1".equals(nz(existing.getHasError()))) {
                mDBHelper.updateContactStatus(existing.getContactID(), "0", "0", "");
            }
            return existing.getContactID();
        }

        Contact contact = new Contact();
        String contactId = Library.getGUID("63");
        contact.setContactID(contactId);
        contact.setContactCompanyName(company);
        contact.setContactName(company);
        contact.setPhoneTelName(person);
        contact.setMobile(mobile);
        contact.setEmailID(email);
        contact.setChannelID(mUser.getChannelID());

        // Defaults from the seeded masters: the first designation's category, the default
        // country and the default currency.
        List<String[]> category = queryRows("SELECT ContactCategoryID, CategoryName FROM Designation ORDER BY id LIMIT 1", null);
        if (!category.isEmpty()) {
            contact.setContactCategoryID(category.get(0)[0]);
            contact.setContactCategoryName(category.get(0)[1]);
        }
        String countryId = firstValue("SELECT CountryID FROM Countries ORDER BY CountryDefault DESC, id LIMIT 1", null);
        if (!TextUtils.isEmpty(countryId)) contact.setCountryID(countryId);
        String currencyId = firstValue("SELECT CurrencyID FROM Currencies ORDER BY CurrencyDefault DESC, id LIMIT 1", null);
        if (!TextUtils.isEmpty(currencyId)) contact.setCurrencyID(currencyId);

        return mDBHelper.insertContact(contact, "0") ? contactId : "";
    }

    private DocLead buildDocLead(String contactId) {
        String company = Library.getText(etCompany);
        String person = Library.getText(etPerson);
        String value = Library.getText(etValue);
        String ownerName = !TextUtils.isEmpty(mUser.getContactName()) ? mUser.getContactName() : mUser.getUserName();

        DocLead docLead = new DocLead();
        docLead.setDocID(isNew ? Library.getGUID("63") : docId);
        docLead.setDocNum(isNew ? "" : nz(mLoadedLead.getDocNum()));
        docLead.setDocOpenDate(Library.getDate(DB_DATE_FORMAT));
        docLead.setDocDueDate(dueDate);
        docLead.setDocAmount(TextUtils.isEmpty(value) ? "0" : value);
        docLead.setDocDesc(Library.getText(etRemarks));
        docLead.setDocNotes(mDocNotes);
        docLead.setFollowUpRemarks(mFollowUpRemarks);
        docLead.setDocPriority(PRIORITY_VALUES[Math.max(0, spPriority.getSelectedItemPosition())]);
        docLead.setDealName(Library.getText(etLeadName));
        docLead.setDocSourceID(sourceIds.get(spSource.getSelectedItemPosition()));
        docLead.setStageID(stageIds.get(spStage.getSelectedItemPosition()));
        docLead.setDocStatusID(statusIds.get(spStatus.getSelectedItemPosition()));
        docLead.setContactID(contactId);
        // DocLeads.ContactName is the document's contact person; the company is on the contact.
        docLead.setContactName(!TextUtils.isEmpty(person) ? person : company);
        docLead.setDocTypeIndex(DOC_TYPE_INDEX_OPPORTUNITY);
        docLead.setDocUserField7(mDocUserField7);
        docLead.setDocUserField8(mDocUserField8);
        docLead.setOwnerUserID(mUser.getUserID());
        docLead.setOwnerUserName(ownerName);
        docLead.setDocCreatedByUserName(ownerName);
        docLead.setChannelID(mUser.getChannelID());
        docLead.setUserName(mUser.getUserName());
        return docLead;
    }

    /** insertDocLeadNew with no products or files, IsSynced "0", then the first follow-up. */
    private boolean insertLead(DocLead docLead) throws Exception {
        long result = mDBHelper.insertDocLeadNew(docLead, new ArrayList<LeadsProductDocs>(),
                new ArrayList<DocumentFiles>(), new ArrayList<DocumentFiles>(), "0");
        // insertDocLeadNew returns the row id even when its transaction rolled back, so the row
        // is looked up to be sure it was written.
        String savedId = firstValue("SELECT DocID FROM DocLeads WHERE DocID=?", new String[]{docLead.getDocID()});
        if (result <= 0 || TextUtils.isEmpty(savedId)) {
            AlertHelper.showDialog(this, "Error", "The lead could not be saved.");
            return false;
        }
        docId = docLead.getDocID();

        if (!addFirstFollowUp(docLead)) {
            Toast.makeText(this, "Lead saved, but its follow-up could not be created.", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * updateDocLeadNew rewrites the lead's products and files from the lists it is given, so the
     * ones stored now are passed back unchanged. IsSynced becomes "0", and a failed upload is
     * cleared so the next upload retries it.
     */
    private boolean updateLead(DocLead docLead) throws Exception {
        ArrayList<LeadsProductDocs> products = mDBHelper.getLeadProducts(docId);
        String storedProducts = firstValue("SELECT COUNT(*) FROM DocProducts WHERE DocID=?", new String[]{docId});
        if (Library.getInt(storedProducts) != products.size()) {
            // getLeadProducts leaves out products missing from the Products table; saving would
            // delete those rows.
            AlertHelper.showDialog(this, "Alert", "Some products of this lead are not in the product list. Pls sync master data and try again.");
            return false;
        }
        ArrayList<DocumentFiles> images = mDBHelper.getDocumentFilesNew(docId);
        ArrayList<DocumentFiles> freeTextFiles = mDBHelper.getDocumentFilesTL(docId);

        long result = mDBHelper.updateDocLeadNew(docId, docLead, products, images, freeTextFiles, "0");
        if (result <= 0) {
            AlertHelper.showDialog(this, "Error", "The lead could not be updated.");
            return false;
        }
        if ("1".equals(docHasError) || (mLoadedLead != null && "1".equals(mLoadedLead.getDocHasError()))) {
            mDBHelper.updateDocLeadStatus(docId, "0", "0", "");
        }
        return true;
    }

    /**
     * Adds the lead's first pending follow-up (InterStatusIndex 1) on the expected close date,
     * stored with IsSynced "0" like the follow-ups of InteractionActivity. The lead list's
     * today / overdue views and InteractionActivity's next follow-up build on this row.
     */
    private boolean addFirstFollowUp(DocLead docLead) {
        List<String[]> pending = queryRows("SELECT InterStatusID, IFNULL(InterStatusName,'') FROM InteractionStatus " +
                "WHERE InterStatusIndex=1 LIMIT 1", null);
        if (pending.isEmpty() || TextUtils.isEmpty(pending.get(0)[0])) {
            return false;
        }

        String now = Library.getDate(DB_DATE_TIME_FORMAT);
        String followUpAt = docLead.getDocDueDate() + " " + Library.getDate("HH:mm:ss");
        String remarks = docLead.getDocDesc();

        Interactions interactions = new Interactions();
        interactions.setInterOpenDate(now);
        interactions.setInterStartDate(followUpAt);
        interactions.setInterEndDate(followUpAt);
        interactions.setInterDesc(!TextUtils.isEmpty(remarks) ? remarks : "First interaction for Opportunity");
        interactions.setInterNote("");
        interactions.setOpportunityDocId(docLead.getDocID());
        interactions.setContactId(docLead.getContactID());
        interactions.setContactName(Library.getText(etCompany));
        interactions.setContactPersonName(Library.getText(etPerson));
        interactions.setContactPersonPhone(Library.getText(etMobile));
        interactions.setChannelId(mUser.getChannelID());
        interactions.setInterStatusId(pending.get(0)[0]);
        interactions.setInterStatusName(pending.get(0)[1]);

        List<INTERACTIONCATEGORIES> categories = mDBHelper.getDefaultCategory();
        if (categories != null && !categories.isEmpty()) {
            interactions.setInterCategoryID(categories.get(0).getInterCategoryID());
        }
        return mDBHelper.addInteraction(interactions, "0");
    }

    // region local queries (DBHelper has no member for these)

    private List<String[]> queryRows(String sql, String[] args) {
        List<String[]> rows = new ArrayList<>();
        try (SQLiteDatabase db = new DBHelper(this, mUser.getChannelID(), mUser.getUserName()).getReadableDatabase();
             Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } catch (Exception e) {
            Log.e(TAG, "query failed: " + sql, e);
        }
        return rows;
    }

    private String firstValue(String sql, String[] args) {
        List<String[]> rows = queryRows(sql, args);
        return rows.isEmpty() || rows.get(0).length == 0 ? "" : nz(rows.get(0)[0]);
    }

    // endregion

    private static String nz(String value) {
        return value == null ? "" : value.trim();
    }

    private static int indexOf(String[] values, String value) {
        if (value == null) return -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value.trim())) return i;
        }
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
