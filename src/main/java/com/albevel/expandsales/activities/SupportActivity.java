/*
 * Gives support staff a screen that runs SELECT statements typed by the user against the local
 * database and shows the rows as JSON, and that exports stored data. The lead, contact and
 * interaction buttons each load a data set through DBHelper, turn it into JSON with GenericLibrary
 * and write it with FIleIO. They then share the written file through a FileProvider URI in an
 * email send intent. A fourth button writes four lead fields to an .xls workbook in the app's
 * documents folder with Apache POI. Every handler relies on the user, DBHelper and views set up in
 * onCreate, so onCreate must finish before any button or query runs.
 */
package com.albevel.expandsales.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.LogFiles;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.interaction.InteractionSet;
import com.albevel.expandsales.utility.FIleIO;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONObject;

public class SupportActivity extends AppCompatActivity {

    /**
     * Supplies the channel details array and the saved user; the channel array is read again when
     * each email body is built.
     */
    private LocalStorage localStorage;

    /**
     * Read once in onCreate; its channel ID and user name scope the DBHelper and its user name
     * goes into every email body.
     */
    private User user;

    private DBHelper dbHelper;

    /**
     * Shared by execQuery and the contact and interaction exports; the lead export builds its own
     * dialog instead.
     */
    private ProgressDialog progressDialog;

    private JSONParser jsonParser;

    /**
     * writeToFile returns a LogFiles carrying file type, archive name and creation date, and the
     * handlers treat a null result as a failed write.
     */
    private FIleIO fIleIO;

    /**
     * Used as the anchor view for every Snackbar message on this screen.
     */
    private ConstraintLayout queryLayout;

    /**
     * Holds the JSON text of the last query that returned rows, and is cleared when a query finds
     * nothing.
     */
    private TextView tvQueryResponse;

    private MaterialButton btnExecQuery, btnLead, btnInteraction,
            btnGenerateExcel, btnContact;

    private EditText etInpQuery;

    private EditText etQueryResponse;

    private File filePath = new File(Environment.getExternalStorageDirectory() + "/Demo.xls");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        localStorage = new LocalStorage(this);

        // Element 1 of this array is used as the toolbar subtitle here and as the channel line in
        // the export emails.
        String[] channel = localStorage.getChannelDetails();

        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Query Analyzer");
            toolbar.setSubtitle(channel[1]);
            setSupportActionBar(toolbar);
            // getSupportActionBar is read only after setSupportActionBar has installed the
            // toolbar, so the up button is attached to that toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        user = localStorage.getUserDetails();

        // Built after the user is loaded because its constructor takes that user's channel ID and
        // user name; every query below goes through this instance.
        dbHelper = new DBHelper(this, user.getChannelID(), user.getUserName() );
        progressDialog = new ProgressDialog(this);
        jsonParser = new JSONParser();
        fIleIO = new FIleIO();

        queryLayout = findViewById(R.id.queryLayout);
        tvQueryResponse = findViewById(R.id.tvQueryResponse);
        btnExecQuery = findViewById(R.id.btnExecQuery);
        etInpQuery = findViewById(R.id.etInpQuery);
        btnLead = findViewById(R.id.btnLead);
        btnContact = findViewById(R.id.btnContact);
        btnInteraction = findViewById(R.id.btnInteraction);
        btnGenerateExcel = findViewById(R.id.btnGenerateExcel);

        btnExecQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strQuery = etInpQuery.getText().toString();
                execQuery(strQuery);
            }
        });

        btnLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lead export uses its own non-cancelable dialog and keeps the screen on,
                // because getLeadDocuments runs several queries per lead on this thread.
                ProgressDialog p = new ProgressDialog(SupportActivity.this);
                try {
                    p.setMessage("Please wait");
                    p.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    p.setCancelable(false);
                    p.show();
                    
                    ArrayList<DocLead> docLeadList = getLeadDocuments();
                    // A null or empty list skips file writing and only shows "No data available".
                    if (docLeadList != null && docLeadList.size() > 0) {
                        String strDocLeadJSON = GenericLibrary.documentObjectToJSON(docLeadList);

                        // Writes the lead JSON with the labels "Leads" and "TEXT"; the returned
                        // LogFiles names the archive that is attached below.
                        LogFiles logFiles = fIleIO.writeToFile("Leads", "TEXT", strDocLeadJSON,
                                SupportActivity.this);
                        if (logFiles != null) {

                            String bodyText = "File Type: " + logFiles.getFileType() + "\n" +
                                    "File Name: " + logFiles.getArchive() + "\n" +
                                    "Date: " + logFiles.getDateCreated() + "\n" +
                                    "Channel: " + localStorage.getChannelDetails()[1] + "\n" +
                                    "User: " + user.getUserName() + "\n\n";

                            // Rebuilds the path from the app-specific Documents directory and the
                            // archive name, so the attachment resolves only if FIleIO wrote the
                            // file in that same directory.
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), logFiles.getArchive());

                            // The authority is the package name plus ".provider"; getUriForFile
                            // throws IllegalArgumentException if no FileProvider with that
                            // authority covers the file, and the catch below then reports it.
                            Uri uri = FileProvider.getUriForFile(SupportActivity.this,
                                    getApplicationContext().getPackageName() + ".provider", file);
                            p.dismiss();
                            Intent email = new Intent(Intent.ACTION_SEND);
                            // The message/rfc822 type narrows the chooser to apps that handle
                            // email messages.
                            email.setType("message/rfc822");
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@support.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "Expand Sales: LogFile");
                            email.putExtra(Intent.EXTRA_TEXT, bodyText);
                            email.putExtra(Intent.EXTRA_STREAM, uri);
                            // Grants the chosen app read access to the content URI; without it the
                            // receiving app cannot open the attachment.
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(email, "Send email..."));
                        } else {
                            p.dismiss();
                            Toast.makeText(getApplicationContext(), "Unable to create log!!",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        p.dismiss();
                        Snackbar.make(queryLayout, "No data available", Snackbar.LENGTH_LONG).show();
                    }
               } catch (Exception e) {
                   p.dismiss();
                   e.printStackTrace();
                   Log.e("SupportActivity", String.valueOf(e.getMessage()));
                   Snackbar.make(queryLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
               }
            }
        });

        // Follows the same write-and-share steps as the lead export, but with contacts, the
        // "Contacts" and "Set JSON" labels, and the shared cancelable progressDialog.
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();

                    ArrayList<Contact> contactList = dbHelper.getAllContact("0", "");
                    if (contactList != null && contactList.size() > 0) {
                        String strContactJSON = GenericLibrary.contactObjectToJSON(contactList);

                        LogFiles logFiles = fIleIO.writeToFile("Contacts", "Set JSON", strContactJSON,
                                SupportActivity.this);
                        if (logFiles != null) {

                            String bodyText = "File Type: " + logFiles.getFileType() + "\n" +
                                    "File Name: " + logFiles.getArchive() + "\n" +
                                    "Date: " + logFiles.getDateCreated() + "\n" +
                                    "Channel: " + localStorage.getChannelDetails()[1] + "\n" +
                                    "User: " + user.getUserName() + "\n\n";

                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), logFiles.getArchive());

                            Uri uri = FileProvider.getUriForFile(SupportActivity.this,
                                    getApplicationContext().getPackageName() + ".provider", file);
                            progressDialog.dismiss();
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.setType("message/rfc822");
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@support.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "Expand Sales: LogFile");
                            email.putExtra(Intent.EXTRA_TEXT, bodyText);
                            email.putExtra(Intent.EXTRA_STREAM, uri);
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(email, "Send email..."));
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Unable to create log!!",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        Snackbar.make(queryLayout, "No data available", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Snackbar.make(queryLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Same flow again for interaction sets, labelled "Interaction" and "Set JSON", using the
        // shared progressDialog.
        btnInteraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();

                    List<InteractionSet> interactionSetList = dbHelper.getInteractionForSync("");
                    if (interactionSetList != null && interactionSetList.size() > 0) {
                        String strInteractionJSON = GenericLibrary.interactionSetObjectToJSON(interactionSetList);

                        LogFiles logFiles = fIleIO.writeToFile("Interaction", "Set JSON", strInteractionJSON,
                                SupportActivity.this);
                        if (logFiles != null) {

                            String bodyText = "File Type: " + logFiles.getFileType() + "\n" +
                                    "File Name: " + logFiles.getArchive() + "\n" +
                                    "Date: " + logFiles.getDateCreated() + "\n" +
                                    "Channel: " + localStorage.getChannelDetails()[1] + "\n" +
                                    "User: " + user.getUserName() + "\n\n";

                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), logFiles.getArchive());

                            Uri uri = FileProvider.getUriForFile(SupportActivity.this,
                                    getApplicationContext().getPackageName() + ".provider", file);
                            progressDialog.dismiss();
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.setType("message/rfc822");
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@support.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "Expand Sales: LogFile");
                            email.putExtra(Intent.EXTRA_TEXT, bodyText);
                            email.putExtra(Intent.EXTRA_STREAM, uri);
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(email, "Send email..."));
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Unable to create log!!",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        Snackbar.make(queryLayout, "No data available", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Snackbar.make(queryLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        btnGenerateExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shows no progress dialog, and writes only four fields of each lead even
                    // though getLeadDocuments also loads products, items and files.
                    ArrayList<DocLead> docLeadList = getLeadDocuments();

                    HSSFWorkbook workbook = new HSSFWorkbook();
                    HSSFSheet sheet = workbook.createSheet("Leads");

                    // Row 0 holds the headers, so lead i goes to row i + 1; with three leads, data
                    // fills rows 1 to 3.
                    HSSFRow headerRow = sheet.createRow(0);
                    headerRow.createCell(0).setCellValue("DocSourceID");
                    headerRow.createCell(1).setCellValue("DocAmount");
                    headerRow.createCell(2).setCellValue("DocOpenDate");
                    headerRow.createCell(3).setCellValue("DealName");

                    for (int i = 0; i < docLeadList.size(); i++) {
                        HSSFRow row = sheet.createRow(i + 1);
                        row.createCell(0).setCellValue(docLeadList.get(i).getDocSourceID());
                        row.createCell(1).setCellValue(docLeadList.get(i).getDocAmount());
                        row.createCell(2).setCellValue(docLeadList.get(i).getDocOpenDate());
                        row.createCell(3).setCellValue(docLeadList.get(i).getDealName());
                    }

                    // The workbook is written only when the Documents directory exists; otherwise
                    // the handler ends with no file and no message.
                    File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS);
                    if (dir.exists()) {
                        // The name is fixed, so each run overwrites the previous Opportunity.xls.
                        File file = new File(dir, "Opportunity.xls");
                        // try-with-resources closes the stream even when write throws, and the
                        // outer catch then shows the message in a short Toast.
                        try (FileOutputStream fileCreated = new FileOutputStream(file)) {
                            workbook.write(fileCreated);
                            fileCreated.flush();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SupportActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs a user-typed statement through DBHelper and shows the result as JSON in
     * tvQueryResponse. Every branch that returns normally dismisses the shared progressDialog, and
     * a result message or error is shown as a Toast or Snackbar.
     */
    public void execQuery(String strIpQuery) {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Cursor cursor;
        JSONObject jsonObject;
        // TextUtils.isEmpty is true for null or "", which gives "Write a query!"; a blank string
        // such as "   " passes here but is rejected below, because trimmed it does not start with
        // SELECT.
        if (!TextUtils.isEmpty(strIpQuery)) {
            // The text must start with SELECT once trimmed, and must not contain any of six
            // keywords anywhere, case-insensitively. For example, "  select * from lead" passes.
            // "SELECT * FROM t WHERE updated > 0" is rejected, because "UPDATED" contains
            // "UPDATE".
            if (strIpQuery.trim().toUpperCase().startsWith("SELECT") &&
                    !strIpQuery.toUpperCase().contains("DELETE") &&
                    !strIpQuery.toUpperCase().contains("INSERT") &&
                    !strIpQuery.toUpperCase().contains("UPDATE") &&
                    !strIpQuery.toUpperCase().contains("CREATE") &&
                    !strIpQuery.toUpperCase().contains("DROP") &&
                    !strIpQuery.toUpperCase().contains("ALTER")) {
                cursor = dbHelper.getQueryResult(strIpQuery);
                // A null cursor or one with zero rows clears the previous output, closes any
                // cursor and shows "No data found!".
                if (cursor != null && cursor.getCount() > 0) {
                    int recordCount = cursor.getCount();
                    Toast.makeText(getApplicationContext(), "Rows: " + recordCount, Toast.LENGTH_LONG).show();
                    if (recordCount > 0) {
                        // cursorToJson reads the cursor's rows into one JSONObject, which is
                        // logged and displayed in full.
                        jsonObject = jsonParser.cursorToJson(cursor);
                        Log.i("Query", jsonObject.toString());
                        tvQueryResponse.setText(jsonObject.toString());
                    }
                    // The cursor is closed only after conversion, since cursorToJson still reads
                    // from it.
                    cursor.close();
                    progressDialog.dismiss();
                } else  {
                    if (cursor != null) {
                        cursor.close();
                    }
                    progressDialog.dismiss();
                    tvQueryResponse.setText("");
                    Snackbar.make(queryLayout, "No data found!", Snackbar.LENGTH_LONG).show();
                }
            } else {
                progressDialog.dismiss();
                Snackbar.make(queryLayout, "Only SELECT statement is allowed to execute!",
                        Snackbar.LENGTH_LONG).show();
            }
        } else {
            progressDialog.dismiss();
            Snackbar.make(queryLayout, "Write a query!", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the full lead tree. It loads every lead document, then for each lead loads its
     * products, each product's items and the lead's document files. The number of DBHelper calls
     * grows with the data: two leads with three products each take 1 + 2 × (1 + 1 + 3) = 11 calls.
     * Exceptions propagate to the calling button handler, which reports them.
     */
    public ArrayList<DocLead> getLeadDocuments() throws Exception {
        ArrayList<DocLead> docLeadList = dbHelper.getAllLeadDocuments("");
        for (DocLead docLead : docLeadList) {
            String docID = docLead.getDocID();
            ArrayList<LeadsProductDocs> leadsProductDocsList = dbHelper.getLeadProducts(docID);
            for (LeadsProductDocs leadsProductDocs : leadsProductDocsList) {
                String prodID = leadsProductDocs.getProdID();
                // The items are looked up by both the document ID and the product ID.
                leadsProductDocs.setProdItem(dbHelper.getLeadItems(docID, prodID));
            }
            docLead.setLeadsProductDocs(leadsProductDocsList);
            // Products and files are attached to the same DocLead objects that the list holds, so
            // the returned list carries the whole tree.
            docLead.setDocumentFiles(dbHelper.getDocumentFiles(docID));
        }
        return docLeadList;
    }

}
