/*
 * Keeps the device's lead records and the ERP server in step, using the local database through
 * DBHelper and the remote API through Retrofit. A full sync pushes unsent lead documents first,
 * then pushes pending interactions, then pulls lead records back from the ERP, and finally reloads
 * item details. Every step is asynchronous, and the next step starts from the previous step's
 * callback. Pulls from the ERP replace local rows in one of three ways: they clear every lead
 * table, they delete the documents concerned, or they delete one document by DocNum or DocId. Each
 * pull then inserts the server's documents, products, quotations, files and interactions.
 * addInteractions builds a local interaction, and its note is drawn from the lead's products or
 * from its free-text files.
 */
package com.albevel.expandsales.docleads;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.SetResponseListener;
import com.albevel.expandsales.listener.lead.ApiGetLeadResponseListener;
import com.albevel.expandsales.listener.lead.GetSingleLeadResponseListener;
import com.albevel.expandsales.listener.lead.SetLeadResponseListener;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.ProdItem;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.model.lead.LeadListQuotations;
import com.albevel.expandsales.model.lead.LeadResponse;
import com.albevel.expandsales.model.lead.LeadSetResponse;
import com.albevel.expandsales.model.lead.SaveLead;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.lead.interaction.InteractionSet;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utils.LogHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeadFunctions {
    private static final String TAG = "LeadFunctions";
    private DBHelper helper;
    private Context context;
    /**
     * Read from LocalStorage once, in the constructor, so every Retrofit client this instance
     * builds targets that same base URL.
     */
    private String mApiUrl;
    private User mUser;
    /**
     * Shared by syncLead and setLead, and overwritten each time either one gathers the
     * interactions that are waiting to be sent. It holds only the most recent list.
     */
    private List<InteractionSet> interactionSetList;
    /**
     * The layout used for interaction timestamps written to the database. It is also the target
     * layout when ERP interaction dates are converted with castSqlDate.
     */
    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";


    /**
     * The context is also used for progress dialogs, toasts and string resources, so it has to be
     * one that can show a dialog. The user supplies the credentials sent with every API call.
     */
    public LeadFunctions(Context context, DBHelper helper, User user) {
        this.context = context;
        this.helper = helper;
        this.mUser = user;
        LocalStorage localStorage = new LocalStorage(context);
        this.mApiUrl = localStorage.getApiBaseUrl();
    }

    /**
     * Builds the full tree for each local lead document: the document, then its products, then
     * each product's items, plus its document files. This is the shape serialised by
     * GenericLibrary.documentObjectToJSON before the push. Any exception from DBHelper propagates
     * to the caller.
     */
    public ArrayList<DocLead> getLeadDocuments(String docId) throws Exception {
        ArrayList<DocLead> leadDocumentArrayList = helper.getAllLeadDocuments(docId);
        for (DocLead docLead : leadDocumentArrayList) {
            String docNum = docLead.getDocID();
            // Products are looked up by the document's own DocID and not by the docId argument, so
            // each document in the list gets its own products.
            ArrayList<LeadsProductDocs> leadsProductDocsArrayList = helper.getLeadProducts(docNum);

            for (LeadsProductDocs leadsProductDocs : leadsProductDocsArrayList) {
                String prodId = leadsProductDocs.getProdID();
                // Items need both the document ID and the product ID, so they are fetched once for
                // each product row.
                ArrayList<ProdItem> itemsArrayList = helper.getLeadItems(docNum, prodId);
                leadsProductDocs.setProdItem(itemsArrayList);
            }
            docLead.setLeadsProductDocs(leadsProductDocsArrayList);
            // Files are attached after the product loop. A document with no products still gets
            // its files.
            docLead.setDocumentFiles(helper.getDocumentFiles(docNum));
        }

        return leadDocumentArrayList;
    }

    /**
     * Runs the whole upload-then-download chain behind a dialog that cannot be cancelled. Every
     * branch ends by dismissing the dialog and calling listener.onFinish or listener.onFailure
     * exactly once. Successful pulls reach that point through syncProdItemFromERP, which receives
     * the dialog and dismisses it. forAircraft is passed both as the flag for the push and as a
     * filter for the pull. An empty docNum means the pull uses the date range and the
     * clear-or-issued rules in getLeadsRecordsFromERP.
     */
    public void syncLead(String docDateFrom, String docDateTo, String forAircraft, String docNum, String isForIssuedDocs, OnProcessListener listener) {
        // Built on each call with the same context, database helper, user and base URL.
        // Interaction pushes therefore use the same credentials as the lead pushes.
        InteractionApiHelper
                interactionApiHelper = new InteractionApiHelper(context, helper, mUser, mApiUrl);
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Syncing Leads Records...");
        // Keeps the screen on while the chained network calls run, so the device does not sleep
        // partway through a sync.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only the synchronous work is guarded here, meaning the local read and the JSON building.
        // Failures inside the asynchronous callbacks are reported through those callbacks and
        // never reach this catch.
        try {
            ArrayList<DocLead> docLeadArrayList = getLeadDocuments(docNum);
            // With no local documents to send, the push is skipped and the chain starts at the
            // interaction step further down.
            if (docLeadArrayList != null && docLeadArrayList.size() > 0) {
                String docsJSON = GenericLibrary.documentObjectToJSON(docLeadArrayList);
                // forAircraft goes into the parameter that setLeadsDocument calls isForIssuedDocs,
                // where it is flipped before being sent.
                setLeadsDocument(forAircraft, docsJSON, new SetLeadResponseListener() {
                    @Override
                    public void onSuccess(final String respMsg) {
                        // Interactions are read only after the document push succeeds, so the
                        // interaction push follows the documents it belongs to.
                        interactionSetList = helper.getInteractionForSync(docNum);

                        // If nothing is waiting to be sent, the interaction push is skipped and
                        // the pull runs directly.
                        if (interactionSetList != null && interactionSetList.size() > 0) {
                            String jsonArray = GenericLibrary.interactionSetObjectToJSON(interactionSetList);
                            interactionApiHelper.setInteractions(jsonArray, new SetResponseListener() {
                                @Override
                                public void onSuccess(String respMsgInter) {
                                    // The pull runs only after the interactions are accepted. A
                                    // full pull can truncate the Interactions table, so unsent
                                    // rows would be lost if the order were reversed.
                                    getLeadsRecordsFromERP(docDateFrom, docDateTo, forAircraft, docNum, isForIssuedDocs, new ApiGetLeadResponseListener() {
                                        @Override
                                        public void onSuccess(String erpMsg) {
                                            // The ERP message is dropped here. The caller sees the
                                            // push message once the items have been refreshed.
                                            syncProdItemFromERP(respMsg, listener, progressDialog);
                                        }

                                        @Override
                                        public void onRecordFound(String erpMsg) {
                                            progressDialog.dismiss();
                                            listener.onFinish(erpMsg);
                                        }

                                        @Override
                                        public void onUnAuthorized(String error) {
                                            progressDialog.dismiss();
                                            listener.onFailure(error);
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            progressDialog.dismiss();
                                            listener.onFailure(error);
                                        }

                                        @Override
                                        public void onUnknownError(String error) {
                                            progressDialog.dismiss();
                                            listener.onFailure(error);
                                        }
                                    });
                                }

                                @Override
                                public void onUnAuthorized(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                // A failed interaction push for a single document still goes on
                                // to pull from the ERP, unlike unauthorized or unknown errors,
                                // which stop the chain here. A full sync stops as well, since its
                                // pull would clear interactions that were never sent.
                                @Override
                                public void onFailure(String error) {
                                    if (TextUtils.isEmpty(docNum)) {
                                        progressDialog.dismiss();
                                        listener.onFailure(error);
                                        return;
                                    }
                                    // Same pull and handlers as the success path above, reached
                                    // only when docNum is not empty.
                                    getLeadsRecordsFromERP(docDateFrom, docDateTo, forAircraft, docNum, isForIssuedDocs, new ApiGetLeadResponseListener() {
                                        @Override
                                        public void onSuccess(String erpMsg) {
                                            syncProdItemFromERP(respMsg, listener, progressDialog);
                                        }

                                        @Override
                                        public void onRecordFound(String erpMsg) {
                                            progressDialog.dismiss();
                                            listener.onFinish(erpMsg);
                                        }

                                        @Override
                                        public void onUnAuthorized(String error) {
                                            progressDialog.dismiss();
                                            listener.onFailure(error);
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            progressDialog.dismiss();
                                            listener.onFailure(error);
                                        }

                                        @Override
                                        public void onUnknownError(String error) {
                                            progressDialog.dismiss();
                                            listener.onFailure(error);
                                        }
                                    });
                                }

                                @Override
                                public void onUnknownError(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }
                            });
                        } else {
                            // Documents were pushed but there were no interactions to send, so the
                            // pull follows the document push directly.
                            getLeadsRecordsFromERP(docDateFrom, docDateTo, forAircraft, docNum, isForIssuedDocs, new ApiGetLeadResponseListener() {
                                @Override
                                public void onSuccess(String erpMsg) {
                                    syncProdItemFromERP(respMsg, listener, progressDialog);
                                }

                                @Override
                                public void onRecordFound(String erpMsg) {
                                    progressDialog.dismiss();
                                    listener.onFinish(erpMsg);
                                }

                                @Override
                                public void onUnAuthorized(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onFailure(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onUnknownError(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }
                            });
                        }

                    }

                    // The document push failed, so nothing further runs. Neither interactions nor
                    // the pull are attempted.
                    @Override
                    public void onFailure(String error) {
                        progressDialog.dismiss();
                        listener.onFailure(error);
                    }
                });

            } else {
                // Branch with no local documents. Interactions can still be pending, and they are
                // pushed before the pull for the same reason as above.
                interactionSetList = helper.getInteractionForSync(docNum);

                if (interactionSetList != null && interactionSetList.size() > 0) {
                    String jsonArray = GenericLibrary.interactionSetObjectToJSON(interactionSetList);
                    interactionApiHelper.setInteractions(jsonArray, new SetResponseListener() {
                        @Override
                        public void onSuccess(String respMsg) {
                            getLeadsRecordsFromERP(docDateFrom, docDateTo, forAircraft, docNum, isForIssuedDocs, new ApiGetLeadResponseListener() {
                                @Override
                                public void onSuccess(String respMsg) {
                                    // With no document push, there is no push message to carry
                                    // forward, so the fixed text "Data Synced" is the success
                                    // message.
                                    syncProdItemFromERP("Data Synced", listener, progressDialog);
                                }

                                @Override
                                public void onRecordFound(String respMsg) {
                                    progressDialog.dismiss();
                                    listener.onFinish(respMsg);
                                }

                                @Override
                                public void onUnAuthorized(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onFailure(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onUnknownError(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }
                            });
                        }

                        @Override
                        public void onUnAuthorized(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }

                        @Override
                        public void onUnknownError(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }
                    });
                } else {
                    // Nothing to push at all, so this is a pure download followed by the item
                    // refresh.
                    getLeadsRecordsFromERP(docDateFrom, docDateTo, forAircraft, docNum, isForIssuedDocs, new ApiGetLeadResponseListener() {
                        @Override
                        public void onSuccess(String respMsg) {
                            syncProdItemFromERP("Data Synced", listener, progressDialog);
                        }

                        @Override
                        public void onRecordFound(String respMsg) {
                            progressDialog.dismiss();
                            listener.onFinish(respMsg);
                        }

                        @Override
                        public void onUnAuthorized(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }

                        @Override
                        public void onUnknownError(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A failure while reading or serialising local data ends the sync before any network
            // call is made.
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(e);
            listener.onFailure(e.getMessage());
        }
    }

    /**
     * Sends the serialised documents and marks each one locally from the per-document result. A
     * "200" code sets the row as synced with no error text. Any other code stores the server's
     * message against the row. Both outcomes reach listener.onSuccess, and only the message text
     * differs. A missing or empty lead list in the reply, or a transport error, goes to onFailure.
     */
    private void setLeadsDocument(String isForIssuedDocs, final String documents, final SetLeadResponseListener listener) {

        // The flag is inverted before sending. "1" is sent as "0", and any other value is sent as
        // "1". setLead passes "0", so it always sends "1".
        isForIssuedDocs = isForIssuedDocs.equals("1") ? "0" : "1";
        Retrofit retrofitClient = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService getDataService = retrofitClient.create(GetDataService.class);
        // The user's name, password, MP ID and channel ID are sent with every call. They are read
        // from mUser when the call is built.
        Call<LeadSetResponse> call = getDataService.setLeadDocsNew(mUser.
                getUserName(), mUser.getPassword(), mUser.getMpId()
                , mUser.getChannelID(), isForIssuedDocs, documents);

        call.enqueue(new Callback<LeadSetResponse>() {
            @Override
            public void onResponse(Call<LeadSetResponse> call, Response<LeadSetResponse> response) {
                try {
                    LeadSetResponse leadResponse = response.body();
                    // The guard makes null and empty replies equivalent. Both throw a
                    // CustomException with the no_response string, which the catch below turns
                    // into onFailure.
                    if (leadResponse != null && leadResponse.getLeads() != null && leadResponse.getLeads().size() > 0) {
                        int notSyncedRecordCounter = 0;
                        boolean isOperationFailed;
                        for (SaveLead lead :
                                leadResponse.getLeads()) {
                            // The code is compared as a string. A numeric 200 sent under a
                            // different representation would take the failure branch.
                            if (lead.getRespCode().equals("200")) {
                                helper.updateDocLeadStatus(lead.getDocId(), "1", "0", "");
                            }else {
                                // The failed row keeps its status fields set the other way round
                                // from a success and records the server's message.
                                isOperationFailed = helper.updateDocLeadStatus(lead.getDocId(), "0", "1", lead.getRespMsg());
                                // The counter grows only when updateDocLeadStatus returns true for
                                // a rejected document. A rejection whose local update returns
                                // false is not counted, and the call can still report "Lead
                                // synced...".
                                if (isOperationFailed) {
                                    notSyncedRecordCounter++;
                                }
                            }


                        }
                        // Example: three documents come back with codes "200", "500" and "200",
                        // and the second row's update returns true. The counter ends at 1, so the
                        // listener gets "One or more lead not synced...".
                        if (notSyncedRecordCounter == 0) {
                            listener.onSuccess("Lead synced...");
                        } else {
                            listener.onSuccess("One or more lead not synced...");
                        }

                    } else {
                        throw new CustomException(context.getString(R.string.no_response));
                    }
                } catch (CustomException e) {
                    LogHelper.writeExceptionLog(e);
                    listener.onFailure(e.getMessage());
                }
            }

            // Transport errors are passed through without being written to the exception log,
            // unlike the response-handling failures above.
            @Override
            public void onFailure(Call<LeadSetResponse> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Downloads lead records and rebuilds the local tables from them. The first entry of the
     * response list decides the outcome. "204" means no records, "200" means records to store, and
     * any other code goes to onUnknownError. A null body, a missing response list or an empty
     * response list goes to onFailure with the connection message, and so does any exception
     * thrown while storing. Package-private, so it can be called from outside syncLead within this
     * package.
     */
    void getLeadsRecordsFromERP(String docDateFrom, String docDateTo, String forAircraft, String docNum, String isForIssuedDocs, final ApiGetLeadResponseListener listener) {
        Retrofit retrofitClient = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService getDataService = retrofitClient.create(GetDataService.class);
        // The fifth argument is always "1" here. The date range, aircraft flag, document number
        // and issued flag are passed as given.
        Call<LeadResponse> call = getDataService.getLeadsRecordsNew(mUser.
                getUserName(), mUser.getPassword(), mUser.getMpId()
                , mUser.getChannelID(), "1", docDateFrom, docDateTo, forAircraft, docNum, isForIssuedDocs);

        call.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                try {
                    LeadResponse leadResponse = response.body();

                    if (leadResponse != null && leadResponse.getResponses() != null && leadResponse.getResponses().size() > 0) {
                        // Only the first response entry is checked. Any later entries are ignored.
                        RESPONSE response1 = leadResponse.getResponses().get(0);
                        switch (response1.getResponseCode()) {
                            case "204":
                                // With no records returned, local leads are cleared except when
                                // issued documents were requested. In that case the local tables
                                // are kept as they are.
                                if (!isForIssuedDocs.equals("1")) {
                                    helper.truncateDocLeads();
                                    helper.truncateDocProd();
                                    helper.truncateDocItems();
                                    helper.truncateQuotation();
                                    helper.truncateDocLeadImages();
                                    helper.truncateInteraction();
                                }
                                // This comes after the truncation, so by the time the caller hears
                                // about "204" the local lead tables are already empty, unless
                                // issued documents were requested.
                                listener.onRecordFound(response1.getResponseMessage());
                                break;
                            case "200":
                                // delete single doc
                                if (!TextUtils.isEmpty(docNum)) {
                                    // A single-document pull removes the rows whose DocId matches
                                    // docNum, along with its products, quotations, images and
                                    // interactions, before the server copy is inserted.
                                    deleteLeadByDocID(docNum);
                                } else if (isForIssuedDocs.equals("1")) {
                                    // For issued documents, only the documents the server returned
                                    // are deleted and re-inserted. Other local leads are left in
                                    // place. This loop requires the document list to be present.
                                    List<DocLead> leadList = leadResponse.getDocLeadList();
                                    for (DocLead docLead : leadList) {
                                        deleteLeadByDocID(docLead.getDocID());
                                    }
                                } else {
                                    // A full pull with no document number and no issued flag
                                    // empties all six lead tables. The server's response then
                                    // becomes the whole local data set.
                                    helper.truncateDocLeads();
                                    helper.truncateDocProd();
                                    helper.truncateDocItems();
                                    helper.truncateQuotation();
                                    helper.truncateDocLeadImages();
                                    helper.truncateInteraction();
                                }
                                // Keeps only the result of the last insert. If the document list
                                // is empty, it stays 0 and the method reports "Unable to store
                                // Lead..." even though the clearing has already run.
                                long doc_status = 0;
                                for (DocLead lead : leadResponse.getDocLeadList()) {
                                    lead.setDocTypeIndex("1");
                                    // Every downloaded document is given type index "1" and
                                    // inserted with flag "1", which is the same flag used for its
                                    // products and interactions below.
                                    doc_status = helper.insertDocLead(lead, "1");

                                }
                                // The children are stored only if the last document insert
                                // returned a positive value. Products, quotations, files and
                                // interactions are all skipped otherwise.
                                if (doc_status > 0) {

                                    List<LeadsProductDocs> leadsProductDocsList = leadResponse.getLeadsProductDocs();
                                    // Each child list can be missing from the response. A null
                                    // list and an empty list are both skipped without error.
                                    if (leadsProductDocsList != null && leadsProductDocsList.size() > 0) {
                                        for (LeadsProductDocs product : leadsProductDocsList) {
                                            helper.insertLeadProducts(product, "1");
                                        }
                                    }

                                    List<LeadListQuotations> quotationsList = leadResponse.getQuotationsList();
                                    if (quotationsList != null && quotationsList.size() > 0) {
                                        for (LeadListQuotations quotations : quotationsList) {
                                            helper.addQuotation(quotations);
                                        }
                                    }

                                    List<DocumentFiles> documentFiles = leadResponse.getDocumentFiles();
                                    if (documentFiles != null && documentFiles.size() > 0) {
                                        for (DocumentFiles files : documentFiles) {
                                            helper.insertDocLeadImages(files);
                                        }
                                    }

                                    // Captured as final so the Runnable below can read it.
                                    final List<Interactions> interactionsList = leadResponse.getInteractions();
                                    if (interactionsList != null && interactionsList.size() > 0) {

                                        // The Runnable is invoked through run() and not start(),
                                        // so the loop executes on the current thread. The
                                        // interactions are therefore stored before onSuccess is
                                        // called below.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Interactions interactions : interactionsList) {
                                                    // The open and end dates are rewritten into
                                                    // DB_DATE_TIME_FORMAT before insertion, so they are
                                                    // stored in the same layout as interactions created
                                                    // on the device.
                                                    String interOpenDate = Library.castSqlDate(interactions.getInterOpenDate(), DB_DATE_TIME_FORMAT);
                                                    interactions.setInterOpenDate(interOpenDate);

                                                    String interEndDate = Library.castSqlDate(interactions.getInterEndDate(), DB_DATE_TIME_FORMAT);
                                                    interactions.setInterEndDate(interEndDate);

                                                    // The call date-time is converted only when present,
                                                    // and only by replacing the "T" between date and
                                                    // time with a space. It is not passed through
                                                    // castSqlDate.
                                                    if (!TextUtils.isEmpty(interactions.getInterCallDateTime())) {
                                                        String interCallDate = interactions.getInterCallDateTime().replace("T", " ");
                                                        interactions.setInterCallDateTime(interCallDate);
                                                    }
                                                    // Inserted with flag "1", like the documents and
                                                    // products above. addInteractions uses "0" for
                                                    // interactions created on the device.
                                                    helper.addInteraction(interactions, "1");
                                                }
                                            }
                                        }).run();
                                    }
                                }

                                // Thrown inside the try, so the listener receives onFailure with
                                // this message. The deletions and truncations made earlier in this
                                // branch are not undone.
                                if (doc_status > 0) {
                                    listener.onSuccess(response1.getResponseMessage());
                                } else {
                                    throw new CustomException("Unable to store Lead...");
                                }
                                break;
                            // Any other code ends the call without changing local data, apart from
                            // nothing. The server's message is passed on as an unknown error.
                            default:
                                listener.onUnknownError(response1.getResponseMessage());
                                break;
                        }

                    } else {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    // Everything thrown while storing, including runtime errors such as a missing
                    // document list, is reported as a plain failure with the exception's message.
                    e.printStackTrace();
                    LogHelper.writeExceptionLog(e);
                    listener.onFailure(e.getMessage());
                }
            }

            // Network or conversion errors from Retrofit are wrapped so they can be logged, and
            // their message is passed on unchanged.
            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Refreshes one lead, identified by its document number. Both "204" and "200" first delete the
     * local copy through its DocNum. The document then stays deleted if the server has none, or is
     * replaced by the server copy if it does. Any other response code is thrown and reported as
     * onFailure, so there is no separate unknown-error path.
     */
    public void getSingleLead(String docNumber, String forAircraft, final GetSingleLeadResponseListener listener) {
        Retrofit retrofitClient = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService getDataService = retrofitClient.create(GetDataService.class);
        // Uses the seven-argument form of getLeadsRecordsNew, with no date range or issued flag.
        // The fifth argument is "1", as in the bulk pull.
        Call<LeadResponse> call = getDataService.getLeadsRecordsNew(mUser.
                getUserName(), mUser.getPassword(), mUser.getMpId()
                , mUser.getChannelID(), "1", docNumber, forAircraft);

        call.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                try {
                    LeadResponse leadResponse = response.body();

                    if (leadResponse != null && leadResponse.getResponses() != null && leadResponse.getResponses().size() > 0) {
                        RESPONSE response1 = leadResponse.getResponses().get(0);
                        switch (response1.getResponseCode()) {
                            case "204":
                                // A server with no record for this number means the local copy is
                                // removed. The listener is then told through onNoRecord, not
                                // onFailure.
                                deleteLead(docNumber);
                                listener.onNoRecord(response1.getResponseMessage());
                                break;
                            case "200":
                                // delete single doc
                                deleteLead(docNumber);
                                // Same rule as the bulk pull. Only the last document insert
                                // decides whether the children are stored and whether this ends in
                                // success.
                                long doc_status = 0;
                                for (DocLead lead : leadResponse.getDocLeadList()) {
                                    lead.setDocTypeIndex("1");
                                    doc_status = helper.insertDocLead(lead, "1");

                                }
                                if (doc_status > 0) {

                                    List<LeadsProductDocs> leadsProductDocsList = leadResponse.getLeadsProductDocs();
                                    if (leadsProductDocsList != null && leadsProductDocsList.size() > 0) {
                                        for (LeadsProductDocs product : leadsProductDocsList) {
                                            helper.insertLeadProducts(product, "1");
                                        }
                                    }

                                    List<LeadListQuotations> quotationsList = leadResponse.getQuotationsList();
                                    if (quotationsList != null && quotationsList.size() > 0) {
                                        for (LeadListQuotations quotations : quotationsList) {
                                            helper.addQuotation(quotations);
                                        }
                                    }

                                    List<DocumentFiles> documentFiles = leadResponse.getDocumentFiles();
                                    if (documentFiles != null && documentFiles.size() > 0) {
                                        for (DocumentFiles files : documentFiles) {
                                            helper.insertDocLeadImages(files);
                                        }
                                    }

                                    List<Interactions> interactionsList = leadResponse.getInteractions();
                                    if (interactionsList != null && interactionsList.size() > 0) {
                                        // Unlike the bulk pull, the call date-time is stored as
                                        // received, and only the open and end dates are converted.
                                        for (Interactions interactions : interactionsList) {

                                            String interOpenDate = Library.castSqlDate(interactions.getInterOpenDate(), DB_DATE_TIME_FORMAT);
                                            interactions.setInterOpenDate(interOpenDate);

                                            String interEndDate = Library.castSqlDate(interactions.getInterEndDate(), DB_DATE_TIME_FORMAT);
                                            interactions.setInterEndDate(interEndDate);
                                            helper.addInteraction(interactions, "1");
                                        }
                                    }
                                }

                                if (doc_status > 0) {
                                    listener.onSuccess(response1.getResponseMessage());
                                } else {
                                    throw new CustomException("Unable to store Lead...");
                                }
                                break;
                            default:
                                // A plain Exception is used here, so an unexpected code ends in
                                // onFailure carrying the server's message.
                                throw new Exception(response1.getResponseMessage());
                        }

                    } else {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.writeExceptionLog(e);
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                listener.onFailure(t.getMessage());
            }
        });
    }

    // Refreshes the item details stored in the DB from the ERP.
    public void syncProdItemFromERP(final String respMsg, final OnProcessListener listener, final ProgressDialog progressDialog) {

        // Reports the outcome to the caller and dismisses the dialog in every callback path.
        // syncLead relies on this as the last step of each successful pull. respMsg is passed
        // through unchanged as the success message.
        Retrofit retrofitClient = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService getDataService = retrofitClient.create(GetDataService.class);
        Call<Object> call = getDataService.getItemDetailsData(mUser.
                getUserName(), mUser.getPassword(), mUser.getMpId(), mUser.getChannelID());

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body arrives as an untyped Object, so it is written back to JSON and re-read
                // with org.json. serializeNulls keeps null fields, so they are present in the
                // intermediate string.
                Gson gson
                        = new GsonBuilder()
                        .serializeNulls()
                        .create();
                String jsonString = gson.toJson(response.body());
                try {
                    long i_status = 0;
                    JSONParser parser = new JSONParser();
                    // A body without an "Items" array throws JSONException, which is reported as
                    // onFailure and leaves the stored items untouched.
                    JSONObject data = new JSONObject(jsonString);
                    JSONArray itemDetails = data.getJSONArray("Items");
                    // An empty array counts as success and leaves the existing item rows in place.
                    // Rows are replaced only when the server sends at least one item.
                    if (itemDetails.length() > 0) {
                        // The table is cleared before the inserts. If an insert fails partway, the
                        // table is left holding only the items inserted so far.
                        helper.truncateItemDetails();

                        for (int i = 0; i < itemDetails.length(); i++) {
                            JSONObject m = itemDetails.getJSONObject(i);
                            ProdItem prodItem = parser.convertJSONtoItem(m);
                            // Example: three items whose inserts return 5, 0 and 7. i_status ends
                            // at 7, so the caller gets onFinish even though the second insert
                            // returned 0.
                            i_status = helper.insertDocItems(prodItem, "1");
                        }
                        // The listener gets onFinish only when the last item insert returns a value
                        // above 0; otherwise it gets onFailure.
                        if (i_status > 0) {
                            progressDialog.dismiss();
                            listener.onFinish(respMsg);
                        } else {
                            progressDialog.dismiss();
                            listener.onFailure("Unable to store item details...");
                        }
                    } else {
                        progressDialog.dismiss();
                        listener.onFinish(respMsg);
                    }

                } catch (JSONException e) {
                    // The dialog is dismissed before onFailure, as in every other path, so the
                    // caller's handler runs with the dialog already gone.
                    progressDialog.dismiss();
                    LogHelper.writeExceptionLog(e);
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                LogHelper.writeExceptionLog(new Exception(t));
                listener.onFailure(t.getMessage());
            }
        });

    }

    /**
     * Creates one local interaction for a lead and stores it with flag "0". The value returned by
     * addInteraction is returned as it is. The note is built from the lead's products when
     * isForIssuedDocs is true. Otherwise it is built from the lead's free-text files, and in that
     * case the default interaction category is also set. An empty comment becomes a fixed
     * first-interaction description.
     */
    public boolean addInteractions(String docId, String comment, String contactId, String interStatusId, String contactPersonName, String contactPersonPhone, String interDate, String contactName, boolean isForIssuedDocs) {
        // The open date is the full current timestamp. The start and end values take their time
        // part from the same clock.
        String currentDate = Library.getDate(DB_DATE_TIME_FORMAT);
        String currentTime = Library.getDate("HH:mm:ss");
        // The caller supplies only the date part, and the current time is appended after a space.
        // If interDate uses a different layout from DB_DATE_TIME_FORMAT, the joined string keeps
        // that layout.
        String startDate = interDate + " " + currentTime;
        Interactions interactions = new Interactions();
        interactions.setInterOpenDate(currentDate);
        interactions.setInterStartDate(startDate);
        // Start and end are set to the same moment, so the new interaction has zero length.
        interactions.setInterEndDate(startDate);
        interactions.setContactName(contactName);
        interactions.setOpportunityDocId(docId);
        if (!TextUtils.isEmpty(comment)) {
            interactions.setInterDesc(comment);
        } else {
            interactions.setInterDesc("First interaction for Opportunity");
        }

        interactions.setContactId(contactId);
        interactions.setChannelId(mUser.getChannelID());

        interactions.setInterStatusId(interStatusId);
        interactions.setContactPersonName(contactPersonName);
        interactions.setContactPersonPhone(contactPersonPhone);

        if (isForIssuedDocs) {
            // Products are looked up by docId, the same key getLeadDocuments uses for DocID.
            ArrayList<LeadsProductDocs> leadProducts = helper.getLeadProducts(docId);
            StringBuilder productNote = new StringBuilder();
            if (leadProducts != null && leadProducts.size() > 0) {
                for (LeadsProductDocs products : leadProducts) {
                    Product product = helper.getProd(products.getProdID());
                    // Example: a product named "Bolt" with UOM "pcs" and description "Steel", on a
                    // line with quantity 5 and rate 2.5, gives "Bolt Qty : 5 pcs @ 2.5" with
                    // "Steel" on the next line.
                    String prodItemWithQtyRate = product.getProdName() + " Qty : " + products.getQty() + " " + product.getUomName() + " @ " + products.getRate() + "\n" + product.getProdDesc();
                    productNote.append("\n").append(prodItemWithQtyRate);
                }
            }


            // Each product block starts with a newline, so a non-empty note begins with a line
            // break. A lead with no products gets an empty note.
            interactions.setInterNote(productNote.toString());
        } else {
            // The free-text files for the lead are the source of the note in the non-issued case.
            List<DocumentFiles> freeTextListArr = helper.getDocumentFilesTL(docId);
            StringBuilder freeTextNote = new StringBuilder();
            if (freeTextListArr != null && freeTextListArr.size() > 0) {
                int counter = 1;
                for (DocumentFiles documentFiles : freeTextListArr) {

                    String freeText = documentFiles.getFreeTextFile();
                    // Free text is stored as "date;time;...;fromTime;duration"
                    String[] detailsOnly = freeText.split(";");

                    // The first field is the date. detailsOnly[1] is read further down without a
                    // length check, so each free text needs at least two fields after splitting on
                    // ";".
                    String detailsOfIndx = detailsOnly[0];
                    String fromTime = "";
                    String duration = "";
                    // The start time is the fourth field. It is used only when more than three
                    // fields are present and the field is neither empty nor a single space, and it
                    // is then appended after " - ".
                    if (detailsOnly.length > 3) {
                        if (!TextUtils.isEmpty(detailsOnly[3]) && !detailsOnly[3].equals(" ")) {
                            fromTime = " - " + detailsOnly[3];
                        }
                    }

                    // When a time is present, it is joined to the date and converted from the
                    // 12-hour pattern with AM/PM to a 24-hour "kk" pattern with a short month
                    // name. Otherwise, only the date is converted.
                    if (!TextUtils.isEmpty(detailsOnly[1]) && !detailsOnly[1].equals(" ")) {
                        detailsOfIndx = detailsOfIndx + " " + detailsOnly[1];
                        detailsOfIndx = Library.convertDate(detailsOfIndx, "dd-MM-yyyy, E hh:mm a", "dd-MMM, E kk:mm");
                    } else {
                        detailsOfIndx = Library.convertDate(detailsOfIndx, "dd-MM-yyyy, E", "dd-MMM, E");
                    }
                    // The start time is appended after the conversion, so it is not reformatted.
                    detailsOfIndx = detailsOfIndx + fromTime;

                    String fDesc = documentFiles.getFileComments();
                    // The duration field is the fifth one. It is added to the file comment as "
                    // (<value> Hrs)" only when more than four fields are present and the field is
                    // not blank.
                    if (detailsOnly.length > 4) {
                        if (!TextUtils.isEmpty(detailsOnly[4]) && !detailsOnly[4].equals(" ")) {
                            duration = "  (" + detailsOnly[4] + " Hrs)";
                        }
                        fDesc = fDesc + duration;
                    }
                    // Entries are numbered from 1 in the order getDocumentFilesTL returns them.
                    // Example: the second file with comment "Visit" and duration "2" gives "2)
                    // Visit  (2 Hrs)".
                    String interestedIndx = counter + ") " + fDesc;

                    // Each entry is written as "<n>) <comment> : <date and time><start time>" on
                    // its own line.
                    freeTextNote.append("\n").append(interestedIndx + " : " + detailsOfIndx);
                    counter++;
                }
            }
            List<INTERACTIONCATEGORIES> interactionCategories = helper.getDefaultCategory();
            // Takes the first category returned by getDefaultCategory. An empty list throws
            // IndexOutOfBoundsException out of this method, before the interaction is stored.
            String defaultCategory = interactionCategories.get(0).getInterCategoryID();
            interactions.setInterCategoryID(defaultCategory);
            interactions.setInterNote(freeTextNote.toString());
        }
        // Interactions created here are stored with "0". The download paths use "1" for
        // interactions received from the ERP.
        return helper.addInteraction(interactions, "0");
    }

    /**
     * Deletes one lead and its dependent rows by document number. It first resolves DocNum to
     * DocID, and does nothing if no row matches. It works on its own DBHelper instance, so it
     * opens and closes a separate connection from the shared helper.
     */
    private void deleteLead(String docNum) {
        // The number is quoted with sqlEscapeString before being concatenated into the query.
        // String.valueOf turns a null docNum into the text "null".
        final String leadDocIdQuery = "SELECT DocID FROM DocLeads WHERE DocNum=" + DatabaseUtils.sqlEscapeString(String.valueOf(docNum)) + ";";
        DBHelper dbHelper = new DBHelper(context);
        String leadDocID = dbHelper.getSingleValue(leadDocIdQuery);
        if (leadDocID != null) {
            SQLiteDatabase db = dbHelper.openWritableConnection();
            try {
                // All five deletes share one transaction. If any of them throws, the catch skips
                // setTransactionSuccessful, and endTransaction then rolls back every delete.
                db.beginTransaction();
                // Dependent tables are emptied before the parent DocLeads row. Interactions are
                // matched on OpportunityDocId instead of DocId.
                db.delete("DocProducts", "DocId = ?", new String[]{leadDocID});
                db.delete("Quotation", "DocId = ?", new String[]{leadDocID});
                db.delete("DocLeadImages", "DocId = ?", new String[]{leadDocID});
                db.delete("Interactions", "OpportunityDocId = ?", new String[]{leadDocID});
                db.delete("DocLeads", "DocId = ?", new String[]{leadDocID});
                db.setTransactionSuccessful();

            } catch (Exception e) {
                // Errors are shown as a toast and logged, and they are not rethrown. Callers such
                // as getSingleLead continue as if the delete had succeeded.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, String.valueOf(e.getMessage()));
            } finally {
                // The finally block always ends the transaction and closes the connection, whether
                // the deletes succeeded or not.
                db.endTransaction();
                dbHelper.closeConnection();
            }
        }
    }

    /**
     * Same five transactional deletes as deleteLead, but keyed directly by DocId, and run on the
     * shared helper instead of a new instance. A null ID does nothing.
     */
    private void deleteLeadByDocID(String docId) {
        if (docId != null) {
            SQLiteDatabase db = helper.openWritableConnection();
            try {
                db.beginTransaction();
                db.delete("DocProducts", "DocId = ?", new String[]{docId});
                db.delete("Quotation", "DocId = ?", new String[]{docId});
                db.delete("DocLeadImages", "DocId = ?", new String[]{docId});
                db.delete("Interactions", "OpportunityDocId = ?", new String[]{docId});
                db.delete("DocLeads", "DocId = ?", new String[]{docId});
                db.setTransactionSuccessful();

            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, String.valueOf(e.getMessage()));
            } finally {
                db.endTransaction();
                // Closes the shared helper's connection. The same helper is used for inserts
                // immediately after this call in the download paths.
                helper.closeConnection();
            }
        }
    }


    /**
     * Uploads one lead and its pending interactions without pulling anything back or refreshing
     * items. It uses the same dialog and listener rules as syncLead. The final message comes from
     * the last step that ran: the interaction push, the document push, or "Record Synced" when
     * there was nothing to send.
     */
    public void setLead(String docId, final OnProcessListener listener) {
        InteractionApiHelper
                interactionApiHelper = new InteractionApiHelper(context, helper, mUser, mApiUrl);
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Syncing Leads Records...");
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            ArrayList<DocLead> docLeadArrayList = getLeadDocuments(docId);
            if (docLeadArrayList != null && docLeadArrayList.size() > 0) {
                String docsJSON = GenericLibrary.documentObjectToJSON(docLeadArrayList);
                // Passing "0" means the value sent to the server is "1", because setLeadsDocument
                // inverts the flag.
                setLeadsDocument("0", docsJSON, new SetLeadResponseListener() {
                    @Override
                    public void onSuccess(final String respMsg) {
                        // Interactions are gathered only after the document push succeeds, as in
                        // syncLead.
                        interactionSetList = helper.getInteractionForSync(docId);

                        if (interactionSetList != null && interactionSetList.size() > 0) {
                            String jsonArray = GenericLibrary.interactionSetObjectToJSON(interactionSetList);
                            interactionApiHelper.setInteractions(jsonArray, new SetResponseListener() {
                                @Override
                                public void onSuccess(String respMsgInter) {
                                    // On success, the interaction push's message replaces the
                                    // document push's message as the one reported to the caller.
                                    progressDialog.dismiss();
                                    listener.onFinish(respMsgInter);
                                }

                                @Override
                                public void onUnAuthorized(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onFailure(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onUnknownError(String error) {
                                    progressDialog.dismiss();
                                    listener.onFailure(error);
                                }
                            });
                        } else {
                            // No interactions were pending, so the document push message ends the
                            // call.
                            progressDialog.dismiss();
                            listener.onFinish(respMsg);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        progressDialog.dismiss();
                        listener.onFailure(error);
                    }
                });

            } else {
                // There is no local document to push, but pending interactions for this ID are
                // still sent.
                interactionSetList = helper.getInteractionForSync(docId);

                if (interactionSetList != null && interactionSetList.size() > 0) {
                    String jsonArray = GenericLibrary.interactionSetObjectToJSON(interactionSetList);
                    interactionApiHelper.setInteractions(jsonArray, new SetResponseListener() {
                        @Override
                        public void onSuccess(String respMsgInter) {
                            progressDialog.dismiss();
                            listener.onFinish(respMsgInter);
                        }

                        @Override
                        public void onUnAuthorized(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }

                        @Override
                        public void onFailure(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }

                        @Override
                        public void onUnknownError(String error) {
                            progressDialog.dismiss();
                            listener.onFailure(error);
                        }
                    });
                } else {
                    // Nothing was pending for this ID, so no network call is made and the caller
                    // gets "Record Synced".
                    progressDialog.dismiss();
                    listener.onFinish("Record Synced");
                }
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(e);
            listener.onFailure(e.getMessage());
        }
    }

    /**
     * Like getSingleLead, but the two cases delete by different keys. "204" deletes by docNum
     * through the DocNum lookup, while "200" deletes by the docId the caller already holds, so the
     * lookup is skipped. Interaction call date-times are stored as received. An unexpected code is
     * thrown and ends in onFailure.
     */
    public void getSingleDoc(final String docNum, final String docId, String forAircraft, final GetSingleLeadResponseListener listener) {
        Retrofit retrofitClient = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService getDataService = retrofitClient.create(GetDataService.class);
        Call<LeadResponse> call = getDataService.getLeadsRecordsNew(mUser.
                getUserName(), mUser.getPassword(), mUser.getMpId()
                , mUser.getChannelID(), "1", docNum, forAircraft);

        call.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                try {
                    LeadResponse leadResponse = response.body();

                    if (leadResponse != null && leadResponse.getResponses() != null && leadResponse.getResponses().size() > 0) {
                        RESPONSE response1 = leadResponse.getResponses().get(0);
                        switch (response1.getResponseCode()) {
                            case "204":
                                // The server has no record of this number, so the local copy is
                                // removed and the caller is told through onNoRecord.
                                deleteLead(docNum);
                                listener.onNoRecord(response1.getResponseMessage());
                                break;
                            case "200":
                                // delete single doc
                                deleteLeadByDocID(docId);
                                // The delete by docId above has run before this point. If the last
                                // insert fails, the old local copy is already gone when "Unable to
                                // store Lead..." is reported.
                                long doc_status = 0;
                                for (DocLead lead : leadResponse.getDocLeadList()) {
                                    lead.setDocTypeIndex("1");
                                    doc_status = helper.insertDocLead(lead, "1");

                                }
                                if (doc_status > 0) {

                                    List<LeadsProductDocs> leadsProductDocsList = leadResponse.getLeadsProductDocs();
                                    if (leadsProductDocsList != null && leadsProductDocsList.size() > 0) {
                                        for (LeadsProductDocs product : leadsProductDocsList) {
                                            helper.insertLeadProducts(product, "1");
                                        }
                                    }

                                    List<LeadListQuotations> quotationsList = leadResponse.getQuotationsList();
                                    if (quotationsList != null && quotationsList.size() > 0) {
                                        for (LeadListQuotations quotations : quotationsList) {
                                            helper.addQuotation(quotations);
                                        }
                                    }

                                    List<DocumentFiles> documentFiles = leadResponse.getDocumentFiles();
                                    if (documentFiles != null && documentFiles.size() > 0) {
                                        for (DocumentFiles files : documentFiles) {
                                            helper.insertDocLeadImages(files);
                                        }
                                    }

                                    List<Interactions> interactionsList = leadResponse.getInteractions();
                                    if (interactionsList != null && interactionsList.size() > 0) {
                                        for (Interactions interactions : interactionsList) {

                                            String interOpenDate = Library.castSqlDate(interactions.getInterOpenDate(), DB_DATE_TIME_FORMAT);
                                            interactions.setInterOpenDate(interOpenDate);

                                            String interEndDate = Library.castSqlDate(interactions.getInterEndDate(), DB_DATE_TIME_FORMAT);
                                            interactions.setInterEndDate(interEndDate);

                                            helper.addInteraction(interactions, "1");
                                        }
                                    }
                                }

                                if (doc_status > 0) {
                                    listener.onSuccess(response1.getResponseMessage());
                                } else {
                                    throw new CustomException("Unable to store Lead...");
                                }
                                break;
                            default:
                                // Same handling as getSingleLead: the server's message for any
                                // unexpected code becomes the failure message.
                                throw new Exception(response1.getResponseMessage());
                        }

                    } else {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.writeExceptionLog(e);
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                LogHelper.writeExceptionLog(new Exception(t));
                listener.onFailure(t.getMessage());
            }
        });
    }
}
