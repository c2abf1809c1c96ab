/*
 * Uploads a free user's locally stored contacts, lead documents and interactions to the server in
 * that order, then prompts the user to log in again. sync builds the contact payload and hands
 * over to syncLeadDocument once the server accepts it, or at once when there is nothing to send. A
 * contact failure stops the chain with an error dialog. syncLeadDocument sends leads and then
 * interactions, starting each request in the previous one's success callback, and both of its
 * branches end in the same interaction step. Each stage has its own ProgressDialog, which every
 * outcome dismisses.
 */
package com.albevel.expandsales.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.SetResponseListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.listener.lead.SetLeadResponseListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.interaction.InteractionSet;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;

import java.util.ArrayList;
import java.util.List;

public class FreeUserDocSyncHelper {

    private Context mContext;
    private DBHelper mDBHelper;
    /**
     * Shared with ApiHelper and LeadFunctions; sync copies its contact ID into every uploaded
     * contact, so that ID should be set before sync runs.
     */
    private User mUser;
    private LocalStorage localStorage;
    private final String mApiUrl;

    /**
     * Filled in syncLeadDocument just before the interaction upload; each run overwrites it.
     */
    private List<InteractionSet> interactionSetList;

    public FreeUserDocSyncHelper(Context context, DBHelper mDBHelper, User user, String apiBaseURL, LocalStorage localstorage) {
        this.mContext = context;
        this.mDBHelper = mDBHelper;
        this.mUser = user;
        this.mApiUrl = apiBaseURL;
        this.localStorage  = localstorage;
    }

    public void sync() {
        final ApiHelper apiHelper = new ApiHelper(mContext, mDBHelper, mUser, mApiUrl);

        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Uploading contacts...");
        // Keeps the screen on while the upload runs.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The dialog cannot be cancelled, so only the listener callbacks or the catch block close
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // Loads the contacts selected by the arguments "0" and ""; the loop attaches each
            // contact's stored files and links it to the user before serialization.
            ArrayList<Contact> contactList = mDBHelper.getAllContact("0", "");
            for (Contact contact : contactList) {
                ArrayList<ContactFiles> contactFilesList = mDBHelper.getContactFile(contact.getContactID());
                // Sets the related-contact ID to the user's contact ID, so the payload ties every
                // contact to this user.
                contact.setContBusRelRelatedToContactID(mUser.getContactID());
                contact.setFiles(contactFilesList);
            }

            // An empty list skips the network call and goes straight to the lead stage, so leads
            // and interactions still sync when there are no contacts.
            if (contactList != null && contactList.size() > 0) {
                String contactsJSON = GenericLibrary.contactObjectToJSON(contactList);
                apiHelper.setFreeContacts(contactsJSON, new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String contactMessage) {
                        progressDialog.dismiss();
                        // The contact dialog is dismissed before the lead stage opens its own
                        // dialog.
                        syncLeadDocument();
                    }

                    @Override
                    public void onFailure(String contactMessage) {
                        progressDialog.dismiss();
                        // A failure ends the chain here, and leads and interactions are not sent.
                        ModalDialog.showDialog(mContext, "Sync Error", contactMessage);
                    }
                });
            } else{
                progressDialog.dismiss();
                syncLeadDocument();
            }

        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void syncLeadDocument() {
        final LeadFunctions leadFunctions = new LeadFunctions(mContext, mDBHelper, mUser);
        final ApiHelper apiHelper = new ApiHelper(mContext, mDBHelper, mUser, mApiUrl);
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Syncing Leads Records...");
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {

            // Lead documents come from LeadFunctions; when the list is empty, the else branch goes
            // straight to the interaction stage.
            ArrayList<DocLead> leadList = leadFunctions.getLeadDocuments("");
            if (leadList != null && leadList.size() > 0) {
                String leadJSON = GenericLibrary.documentObjectToJSON(leadList);
                // Interactions are sent only after the server accepts the leads, so a lead failure
                // leaves them unsent.
                apiHelper.setFreeLeadsDocument("0", leadJSON, new SetLeadResponseListener() {
                    @Override
                    public void onSuccess(String leadMessage) {
                        // Interactions are read from the database when this callback runs, not
                        // when the lead request started.
                        interactionSetList = mDBHelper.getInteractionForSync("");
                        if (interactionSetList != null && interactionSetList.size() > 0) {
                            String interactionSetInJson = GenericLibrary.interactionSetObjectToJSON(interactionSetList);
                            apiHelper.setFreeInteractions(interactionSetInJson, new SetResponseListener() {
                                @Override
                                public void onSuccess(String interactionMessage) {
                                    progressDialog.dismiss();
                                    // Shows the server's reply followed by a prompt to log in
                                    // again; only the positive button acts.
                                    AlertHelper.showDialogSingleBtn(mContext, "Information", interactionMessage + "\nPlease Login again ", new OnDialogBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(View view) {
                                            // Local storage is cleared and the toast shown only
                                            // when truncateAll reports success, but the login
                                            // screen opens either way.
                                            if (mDBHelper.truncateAll()) {
                                                localStorage.clear();
                                                Toast.makeText(mContext, "Logged-out successfully.", Toast.LENGTH_SHORT).show();
                                            }
                                            // Started without intent flags, so the screens below
                                            // it are not cleared.
                                            Intent intent = new Intent(mContext, UserLoginActivity.class);
                                            mContext.startActivity(intent);
                                        }

                                        @Override
                                        public void onNegativeBtnClick(View view) {

                                        }
                                    });
                                }

                                // Unauthorized, failure and unknown-error replies are all handled
                                // the same way: the dialog closes, the message is toasted, and
                                // there is no logout.
                                @Override
                                public void onUnAuthorized(String interactionMessage) {
                                    progressDialog.dismiss();
                                    Toast.makeText(mContext, interactionMessage, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure(String interactionMessage) {
                                    progressDialog.dismiss();
                                    Toast.makeText(mContext, interactionMessage, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onUnknownError(String interactionMessage) {
                                    progressDialog.dismiss();
                                    Toast.makeText(mContext, interactionMessage, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // With no interactions to send, the dialog just closes; the logout
                            // prompt appears only after an interaction upload succeeds.
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String leadMessage) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, leadMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // The same interaction step as in the lead success callback, run directly when
                // there are no leads.
                interactionSetList = mDBHelper.getInteractionForSync("");
                if (interactionSetList != null && interactionSetList.size() > 0) {
                    String interactionSetInJson = GenericLibrary.interactionSetObjectToJSON(interactionSetList);
                    apiHelper.setFreeInteractions(interactionSetInJson, new SetResponseListener() {
                        @Override
                        public void onSuccess(String interactionMessage) {
                            progressDialog.dismiss();
                            AlertHelper.showDialogSingleBtn(mContext, "Information", interactionMessage + "\nPlease Login again ", new OnDialogBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(View view) {
                                    if (mDBHelper.truncateAll()) {
                                        localStorage.clear();
                                        Toast.makeText(mContext, "Logged-out successfully.", Toast.LENGTH_SHORT).show();
                                    }
                                    Intent intent = new Intent(mContext, UserLoginActivity.class);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onNegativeBtnClick(View view) {

                                }
                            });
                        }

                        @Override
                        public void onUnAuthorized(String interactionMessage) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, interactionMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(String interactionMessage) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, interactionMessage, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUnknownError(String interactionMessage) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, interactionMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            }
        }catch (Exception ex) {
            progressDialog.dismiss();
            Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
