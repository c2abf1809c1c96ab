/*
 * Sends the app's shared server requests through the GetDataService Retrofit interface and turns
 * each reply into calls on a listener interface chosen per request. Each public method builds its
 * call with the user's credential headers and enqueues it. In the callback it reads the status in
 * the reply body, mostly the first RESPONSE row, to pick the listener method. Private callback
 * factories and the helpers first, deliver, textOr and messageOf hold the reading that several
 * requests share. Some replies also change local state before the listener runs: the menu tables,
 * the sync flags of contacts, leads and interactions, and the stored KPI total.
 */
package com.albevel.expandsales.helper.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.KpiProdLedgerRespListener;
import com.albevel.expandsales.listener.KpiProductionRespListner;
import com.albevel.expandsales.listener.LoginAPIResponseListner;
import com.albevel.expandsales.listener.MenuOptionListener;
import com.albevel.expandsales.listener.ReportPDFResponseListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.SetResponseListener;
import com.albevel.expandsales.listener.gatepass.GateEntryListAPIResponse;
import com.albevel.expandsales.listener.grn.ContactSearchAPIResponse;
import com.albevel.expandsales.listener.grn.GRNDetailsAPIResponse;
import com.albevel.expandsales.listener.grn.GRNListAPIResponse;
import com.albevel.expandsales.listener.grn.ProductListAPIResponse;
import com.albevel.expandsales.listener.grn.StoreResponseListener;
import com.albevel.expandsales.model.document.GRNProdDetails;
import com.albevel.expandsales.model.document.GRNProdDetailsResponse;
import com.albevel.expandsales.model.document.GetProductsResponse;
import com.albevel.expandsales.model.gatepass.GateEntryListresponse;
import com.albevel.expandsales.model.grn.GRNListResponse;
import com.albevel.expandsales.model.store.StoreResponse;
import com.albevel.expandsales.model.taskai.ToDoListResponse;
import com.albevel.expandsales.listener.taskai.ToDoListApiResponse;
import com.albevel.expandsales.listener.accounts.AccountListApiResponse;
import com.albevel.expandsales.listener.accounts.AccountSummaryApiResponse;
import com.albevel.expandsales.listener.accounts.LedgerAccountApiResponse;
import com.albevel.expandsales.listener.accounts.NominalAccountDetailsApiResopnse;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.listener.lead.SetLeadResponseListener;
import com.albevel.expandsales.model.KPI.prodledger.KPIProductLedger;
import com.albevel.expandsales.model.KPI.total.KpiTotal;
import com.albevel.expandsales.model.KPI.total.KpiTotalResponse;
import com.albevel.expandsales.model.ReportUserGroups;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.UserResponse;
import com.albevel.expandsales.model.accounts.AccountResponse;
import com.albevel.expandsales.model.accounts.AccountSummaryrespone;
import com.albevel.expandsales.model.accounts.AccountsListresponse;
import com.albevel.expandsales.model.accounts.NominalAccountDetailsrespone;
import com.albevel.expandsales.model.help.HelpResponse;
import com.albevel.expandsales.model.lead.LeadSetResponse;
import com.albevel.expandsales.model.lead.SaveLead;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.lead.interaction.InteractionSetResponse;
import com.albevel.expandsales.model.lead.interaction.SaveInteractionResponse;
import com.albevel.expandsales.model.menuoptions.MenuOptions;
import com.albevel.expandsales.model.menuoptions.MenuOptionsResponse;
import com.albevel.expandsales.model.notificationtokens.NotificationTokensResponse;
import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFBytesResponse;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the GetDataService calls that several screens share. Credentials go out as headers taken
 * from the User given to the constructor (UserName, UserPassword, MPID, ChannelID). Every method
 * enqueues one request and ends in exactly one listener callback, read from RESPONSE[0]
 * (200 success, 401 unauthorized, anything else failure with the server message). A reply without
 * a body or RESPONSE ends in the usual "Cannot connect to server" failure.
 * The Retrofit service is built per call, so an unusable base URL surfaces as onFailure instead of
 * breaking the constructor.
 */
public class ApiHelper {

    private static final String TAG = "ApiHelper";
    /**
     * A fixed literal, not read from the Context; it is passed only to getUserMultipleLoginCheck.
     */
    private static final String APP_NAME = "com.albevel.expandsales";
    /**
     * The fallback text for every case with no usable reply: a missing body, an empty status list,
     * a blank server message, or an exception without a message.
     */
    private static final String NO_RESPONSE = "Cannot connect to server. Please try after sometime.";

    /**
     * May be null. Only getUserMultipleLoginCheck checks it before use; getKpiTotal passes it
     * straight to LocalStorage on a 200 reply.
     */
    private final Context mContext;
    /**
     * May be null. The menu call turns that into a failure through requireDb, while the free-user
     * sync calls still count rows but skip the local updates.
     */
    private final DBHelper mDBHelper;
    private final User mUser;
    private final String mApiUrl;

    public ApiHelper(Context context, DBHelper dbHelper, User user, String apiUrl) {
        this.mContext = context;
        this.mDBHelper = dbHelper;
        // A null user is replaced by a fresh User, so every request can still be built without
        // null checks on the getters. Its headers then carry whatever that empty User returns.
        this.mUser = user != null ? user : new User();
        this.mApiUrl = apiUrl;
    }

    private GetDataService getService() {
        // Errors thrown here, such as a base URL that Retrofit rejects, land in each public
        // method's catch. Most methods report them as onFailure; the account and to-do calls
        // report them as onUnknownError.
        return RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
    }

    /**
     * GET RequestForUserMultipleLoginCheck: asks whether this user may stay logged in on this
     * device. 200 → onSuccess(message); 401 → onUnAuthorized(message) (the splash then logs out);
     * other codes → onFailure(message).
     *
     * @param imei device id sent as the DeviceID header; falls back to the stored one when empty
     */
    public void getUserMultipleLoginCheck(String imei, final ApiResponseListener listener) {
        // Everything from building the service to enqueueing sits in this try. A failure before
        // the request leaves therefore reaches the listener through the catch at the end of the
        // method.
        try {
            String deviceId = imei;
            // Only a null or empty imei falls back to LocalStorage, and only when a Context was
            // given. Otherwise the empty value goes out as the DeviceID header.
            if (TextUtils.isEmpty(deviceId) && mContext != null) {
                deviceId = new LocalStorage(mContext).getImei();
            }
            Call<CommonResponse> call = getService().getUserLoginStatus(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), deviceId, APP_NAME, "1");
            // enqueue returns at once. The outcome arrives later through exactly one of the two
            // Retrofit callbacks below.
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    // Retrofit also calls onResponse for HTTP error statuses, and then body() is
                    // null. Such replies take the missing-body path.
                    CommonResponse body = response.body();
                    // A missing body is passed on as a null list, which deliver turns into
                    // onFailure with NO_RESPONSE text instead of a NullPointerException.
                    deliver(body == null ? null : body.getResponses(), listener);
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    Log.e(TAG, "getUserMultipleLoginCheck: " + t);
                    // Transport failures such as no network, a timeout or a body that cannot be
                    // converted end here. messageOf swaps a blank exception message for
                    // NO_RESPONSE.
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getUserMultipleLoginCheck: " + e);
            // This path calls the listener synchronously on the caller's thread, before enqueue
            // has returned. The other outcomes arrive later from Retrofit.
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestSetNotification with the NotificationToken JSON as body, registering the device's
     * FCM token for the user. 200 → onSuccess(message); 401 → onUnAuthorized; else onFailure.
     */
    public void setNotification(String notificationJson, final ApiResponseListener listener) {
        try {
            // The token JSON travels as the request body after the three credential headers; no
            // ChannelID is sent with it.
            Call<NotificationTokensResponse> call = getService().setNotification(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), notificationJson);
            call.enqueue(new Callback<NotificationTokensResponse>() {
                @Override
                public void onResponse(Call<NotificationTokensResponse> call, Response<NotificationTokensResponse> response) {
                    NotificationTokensResponse body = response.body();
                    // The same reading as the login check: only the first RESPONSE row counts, and
                    // later rows are never looked at.
                    deliver(body == null ? null : body.getResponses(), listener);
                }

                @Override
                public void onFailure(Call<NotificationTokensResponse> call, Throwable t) {
                    Log.e(TAG, "setNotification: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setNotification: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestForMenuOptions (UserName, Password, MPID, ChannelID). The reply decides which
     * features the user sees, so it is stored before the listener is called:
     * <ul>
     * <li>200 with menu rows: MenuOptions and ReportUserGroups are truncated and refilled, then
     * onSuccess. 200 without rows is a failure ("Menu options not available.").</li>
     * <li>204: the local menu is cleared, then onSuccess.</li>
     * <li>401 / 409: onUnAuthorized(message).</li>
     * <li>anything else: onFailure(message).</li>
     * </ul>
     */
    public void getMenuOptions(final MenuOptionListener listener) {
        try {
            Call<MenuOptionsResponse> call = getService().getAppMenuOptions(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), mUser.getChannelID());
            call.enqueue(new Callback<MenuOptionsResponse>() {
                @Override
                public void onResponse(Call<MenuOptionsResponse> call, Response<MenuOptionsResponse> response) {
                    // Declared outside the try so that the branch after it can read them. Every
                    // path out of the catch returns, so both are assigned by the time that branch
                    // runs.
                    String code;
                    String message;
                    MenuOptionsResponse body = response.body();
                    try {
                        // An empty RESPONSE list counts as no reply: the CustomException goes to
                        // the catch below, and the listener gets onFailure.
                        if (body == null || body.getResponseArrayList() == null
                                || body.getResponseArrayList().size() <= 0) {
                            throw new CustomException(NO_RESPONSE);
                        }
                        RESPONSE r = body.getResponseArrayList().get(0);
                        // String.valueOf lets the switch compare text, whatever type
                        // getResponseCode declares. A null code would become the text "null" and
                        // fall to default.
                        code = String.valueOf(r.getResponseCode());
                        message = r.getResponseMessage();

                        switch (code) {
                            case "200":
                                // This check runs before any table is touched. A 200 reply without
                                // menu rows therefore leaves the previously stored menu in place.
                                if (body.getMenuOptions() == null || body.getMenuOptions().size() <= 0) {
                                    throw new CustomException("Menu options not available.");
                                }
                                // Throws when no DBHelper was given. The catch then reports the
                                // exception's message, and the stored menu is left as it was.
                                requireDb();
                                // The table is truncated and then refilled. If an insert throws
                                // partway, the catch reports onFailure, and the table keeps only
                                // the rows inserted up to that point.
                                mDBHelper.truncateMenuOptions();
                                for (MenuOptions menuOptions : body.getMenuOptions()) {
                                    mDBHelper.insertMenuOptions(menuOptions);
                                }
                                // ReportUserGroups is cleared even when the reply carries no
                                // groups, so a null group list leaves that table empty.
                                mDBHelper.truncateReportUserGroup();
                                if (body.getReportUserGroups() != null) {
                                    for (ReportUserGroups group : body.getReportUserGroups()) {
                                        mDBHelper.insertReportusergroup(group);
                                    }
                                }
                                break;
                            // 204 means the user has no menu. Both tables are emptied, and the
                            // listener is still told onSuccess.
                            case "204":
                                requireDb();
                                mDBHelper.truncateMenuOptions();
                                mDBHelper.truncateReportUserGroup();
                                break;
                            // 401 and 409 change nothing locally. They only leave code set, so the
                            // branch after the try calls onUnAuthorized.
                            case "401":
                            case "409":
                                break;
                            default:
                                // Example: code 500 with the message "Server busy" throws a
                                // CustomException built from "Server busy", and the catch passes
                                // the exception's message to onFailure. A blank message is
                                // replaced by NO_RESPONSE first.
                                throw new CustomException(textOr(message, NO_RESPONSE));
                        }
                    } catch (Exception e) {
                        // Catches the CustomExceptions thrown above as well as any exception from
                        // the database calls. Any problem inside the reply handling therefore ends
                        // in one onFailure.
                        Log.e(TAG, "getMenuOptions: " + e);
                        listener.onFailure(messageOf(e));
                        return;
                    }

                    // Listener calls stay outside the try so an exception in the caller's code is
                    // not reported back to it as a second, failure callback.
                    if (code.equals("401") || code.equals("409")) {
                        // Only this method treats 409 as unauthorized. The other methods send 409
                        // to their failure or unknown-error path.
                        listener.onUnAuthorized(textOr(message, "Unauthorized user."));
                    } else {
                        // Reached for 200 after the tables are refilled and for 204 after they are
                        // cleared. The message is passed without textOr, so it may be null or
                        // empty.
                        listener.onSuccess(message);
                    }
                }

                @Override
                public void onFailure(Call<MenuOptionsResponse> call, Throwable t) {
                    Log.e(TAG, "getMenuOptions: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getMenuOptions: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestForChangePassword: the current credentials as usual plus ChannelId and the new
     * password in the UserPassword header. 200 → onSuccess(responseCode, responseMessage); any
     * other code or transport error → onFailure(Exception carrying the message).
     */
    public void callChangePasswordApi(String newPassword, final RetrofitListener listener) {
        try {
            // The new password goes out as the last argument, after the current credentials and
            // the ChannelID.
            Call<CommonResponse> call = getService().ChangePassword(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), mUser.getChannelID(), newPassword);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    CommonResponse body = response.body();
                    // This path builds exception objects instead of plain text, because
                    // RetrofitListener's failure callback takes an exception.
                    if (body == null || body.getResponses() == null || body.getResponses().size() <= 0) {
                        listener.onFailure(new CustomException(NO_RESPONSE));
                        return;
                    }
                    RESPONSE r = body.getResponses().get(0);
                    // The literal is on the left, so a null code is simply a mismatch. 401 has no
                    // branch of its own here, so an unauthorized reply reaches the listener as
                    // onFailure.
                    if ("200".equals(r.getResponseCode())) {
                        listener.onSuccess(r.getResponseCode(), r.getResponseMessage());
                    } else {
                        listener.onFailure(new CustomException(textOr(r.getResponseMessage(), NO_RESPONSE)));
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    Log.e(TAG, "callChangePasswordApi: " + t);
                    // The Throwable is wrapped, so the listener always gets an Exception even when
                    // Retrofit reports an Error. The original is kept as the cause.
                    listener.onFailure(new Exception(messageOf(t), t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "callChangePasswordApi: " + e);
            // A build or enqueue error is passed on unchanged, not wrapped, unlike the transport
            // failure above.
            listener.onFailure(e);
        }
    }

    /**
     * GET RequestVerifyChannelCode (UserName, UserID, MPID, ChannelCode) for a free user who wants
     * to push the local data into an ERP channel. 200 with at least one user →
     * onSuccess(users, message) (callers take ContactID and UserPassword of users[0]);
     * 401 → onUnAuthorized(message); anything else → onFailure(message).
     */
    public void verifyChannelCode(String channelCode, final LoginAPIResponseListner listener) {
        try {
            // The second header is the user's ID, not the password sent by the other calls.
            Call<UserResponse> call = getService().VerifyChannelCode(mUser.getUserName(),
                    mUser.getUserID(), mUser.getMpId(), channelCode);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    UserResponse body = response.body();
                    if (body == null || body.getResponses() == null || body.getResponses().size() <= 0) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    RESPONSE r = body.getResponses().get(0);
                    String code = String.valueOf(r.getResponseCode());
                    if (code.equals("200")) {
                        List<User> users = body.getUsers();
                        // A 200 without users becomes a failure. onSuccess therefore always hands
                        // over a list with at least one entry, which callers rely on when they
                        // read its first element.
                        if (users == null || users.size() <= 0) {
                            listener.onFailure("User details not received for this channel code.");
                        } else {
                            listener.onSuccess(users, r.getResponseMessage());
                        }
                    } else if (code.equals("401")) {
                        listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                    } else {
                        listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    Log.e(TAG, "verifyChannelCode: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "verifyChannelCode: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestForSetFreeUserContactDataJson with the contacts JSON and the verified
     * Constants.Channel_Code as the ChannelCode header. The reply has one
     * SaveContactResponse row per contact: 200 marks the local contact synced, other codes store
     * the message as the contact's error. onSuccess when every row was accepted, otherwise
     * onFailure("One or more contact not synced...").
     */
    public void setFreeContacts(String contactsJson, final SetContactResponseListener listener) {
        try {
            // channelCode() is read at the moment the call is built, so the verified code must
            // already be in place before this method runs.
            Call<SetContactResponse> call = getService().setFreeLeadContacts(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), channelCode(), contactsJson);
            call.enqueue(new Callback<SetContactResponse>() {
                @Override
                public void onResponse(Call<SetContactResponse> call, Response<SetContactResponse> response) {
                    // Declared before the try, like code in getMenuOptions. The catch returns, so
                    // the count is assigned whenever the check after the try runs.
                    int notSynced;
                    try {
                        SetContactResponse body = response.body();
                        if (body == null || body.getResponse() == null || body.getResponse().size() <= 0) {
                            throw new CustomException(NO_RESPONSE);
                        }
                        // Each row is handled on its own, so accepted contacts are marked synced
                        // even when others in the same reply are rejected.
                        notSynced = 0;
                        for (ContactResponse row : body.getResponse()) {
                            if ("200".equals(row.getResponseCode())) {
                                // With no DBHelper the rows are still counted. The listener's
                                // outcome therefore stays the same while no local flags change.
                                if (mDBHelper != null)
                                    mDBHelper.updateContactStatus(row.getContactId(), "1", "0", "");
                            } else {
                                // Example: rows with codes 200, 500 and 200 give notSynced 1. Two
                                // contacts are marked synced, one gets its server message stored,
                                // and the listener gets onFailure.
                                notSynced++;
                                if (mDBHelper != null)
                                    mDBHelper.updateContactStatus(row.getContactId(), "0", "1", row.getResponseMessage());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "setFreeContacts: " + e);
                        // A missing reply or a database error reaches the listener once, as
                        // onFailure. Updates written before a database error stay in place.
                        listener.onFailure(messageOf(e));
                        return;
                    }
                    // Any rejected row makes the whole call a failure for this listener. The lead
                    // and interaction syncs instead report success with a warning text.
                    if (notSynced == 0) {
                        listener.onSuccess("Contact synced...");
                    } else {
                        listener.onFailure("One or more contact not synced...");
                    }
                }

                @Override
                public void onFailure(Call<SetContactResponse> call, Throwable t) {
                    Log.e(TAG, "setFreeContacts: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setFreeContacts: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestSetFreeUserLeads with the lead documents JSON; isStandard goes out as the
     * IsStandard header. Each SaveLeadsResponse row updates its local lead: 200 → synced, other
     * codes → error message stored. The listener gets onSuccess either way ("Lead synced..." or
     * "One or more lead not synced..."), onFailure only when the reply is missing or the call
     * fails.
     */
    public void setFreeLeadsDocument(String isStandard, String leadsJson, final SetLeadResponseListener listener) {
        try {
            Call<LeadSetResponse> call = getService().setFreeLeadDocs(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), channelCode(), isStandard, leadsJson);
            call.enqueue(new Callback<LeadSetResponse>() {
                @Override
                public void onResponse(Call<LeadSetResponse> call, Response<LeadSetResponse> response) {
                    int notSynced;
                    try {
                        LeadSetResponse body = response.body();
                        // The status is read per lead row, not from a RESPONSE envelope, so this
                        // method has no unauthorized branch.
                        if (body == null || body.getLeads() == null || body.getLeads().size() <= 0) {
                            throw new CustomException(NO_RESPONSE);
                        }
                        notSynced = 0;
                        for (SaveLead row : body.getLeads()) {
                            // Rows are matched to local leads by DocId. The rejected count depends
                            // only on the reply, not on whether a matching local lead was updated.
                            if ("200".equals(row.getRespCode())) {
                                if (mDBHelper != null)
                                    mDBHelper.updateDocLeadStatus(row.getDocId(), "1", "0", "");
                            } else {
                                notSynced++;
                                if (mDBHelper != null)
                                    mDBHelper.updateDocLeadStatus(row.getDocId(), "0", "1", row.getRespMsg());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "setFreeLeadsDocument: " + e);
                        listener.onFailure(messageOf(e));
                        return;
                    }
                    // Example: four rows with one rejected give notSynced 1 and onSuccess("One or
                    // more lead not synced..."). A caller must read the text to tell a partial
                    // sync from a full one.
                    listener.onSuccess(notSynced == 0 ? "Lead synced..." : "One or more lead not synced...");
                }

                @Override
                public void onFailure(Call<LeadSetResponse> call, Throwable t) {
                    Log.e(TAG, "setFreeLeadsDocument: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setFreeLeadsDocument: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestSaveFreeUserInteraction with the interaction sets JSON. Each
     * SaveInteractionResponse row sets the sync flag of its lead's interactions ("1" for 200,
     * "0" otherwise). onSuccess either way ("Interaction synced..." or "One or more Interaction
     * not synced..."); onFailure when the reply is missing or the call fails. The reply carries
     * no RESPONSE envelope, so onUnAuthorized and onUnknownError are not reached.
     */
    public void setFreeInteractions(String interactionsJson, final SetResponseListener listener) {
        try {
            Call<InteractionSetResponse> call = getService().setFreeInteractions(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), channelCode(), interactionsJson);
            call.enqueue(new Callback<InteractionSetResponse>() {
                @Override
                public void onResponse(Call<InteractionSetResponse> call, Response<InteractionSetResponse> response) {
                    int notSynced;
                    try {
                        InteractionSetResponse body = response.body();
                        // An empty SaveInteractionResponse list is handled the same way as a
                        // missing body.
                        if (body == null || body.getResponses() == null || body.getResponses().size() <= 0) {
                            throw new CustomException(NO_RESPONSE);
                        }
                        notSynced = 0;
                        for (SaveInteractionResponse row : body.getResponses()) {
                            // Both branches call the update, with "1" for an accepted row and "0"
                            // for a rejected one. No error text is passed, unlike the contact and
                            // lead syncs.
                            if ("200".equals(row.getRespCode())) {
                                if (mDBHelper != null)
                                    mDBHelper.updateInteractionSyncStatus(row.getDocId(), "1");
                            } else {
                                notSynced++;
                                if (mDBHelper != null)
                                    mDBHelper.updateInteractionSyncStatus(row.getDocId(), "0");
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "setFreeInteractions: " + e);
                        listener.onFailure(messageOf(e));
                        return;
                    }
                    // Like the lead sync, a partial rejection still ends in onSuccess with a
                    // different text.
                    listener.onSuccess(notSynced == 0 ? "Interaction synced..." : "One or more Interaction not synced...");
                }

                @Override
                public void onFailure(Call<InteractionSetResponse> call, Throwable t) {
                    Log.e(TAG, "setFreeInteractions: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setFreeInteractions: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestGetHelp for a screen's help id (MenuIndex). 200 → onSuccess with the help text
     * (HTML), 401 → onUnAuthorized, otherwise onFailure.
     */
    public void requestGetHelp(String helpId, final ApiResponseListener listener) {
        try {
            Call<HelpResponse> call = getService().requestGetHelp(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), helpId);
            call.enqueue(new Callback<HelpResponse>() {
                @Override
                public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response) {
                    HelpResponse body = response.body();
                    // The help text is taken before deliver runs, so that the wrapper below can
                    // hand it over. With no Help rows it is the empty string, so a 200 without
                    // rows gives onSuccess("").
                    String helpText = body == null || body.getHelp() == null || body.getHelp().isEmpty()
                            ? "" : body.getHelp().get(0).getHelpText();
                    // The wrapper replaces the server's status message with the help text on
                    // success. It passes the unauthorized and failure outcomes through unchanged.
                    deliver(body == null ? null : body.getResponses(), new ApiResponseListener() {
                        @Override
                        public void onSuccess(String message) {
                            listener.onSuccess(helpText);
                        }

                        @Override
                        public void onUnAuthorized(String message) {
                            listener.onUnAuthorized(message);
                        }

                        @Override
                        public void onFailure(String message) {
                            listener.onFailure(message);
                        }
                    });
                }

                @Override
                public void onFailure(Call<HelpResponse> call, Throwable t) {
                    Log.e(TAG, "requestGetHelp: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "requestGetHelp: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    // ---- accounts ----

    /**
     * GET RequestGetAccountDetails: the vouchers of one type between two dates (yyyy-MM-dd).
     * 200 → onSuccess(AccountDetails); 204 → onNoRecord; 401 → onUnAuthorized; else onFailure.
     */
    public void getAccountList(String fromDate, String toDate, String voucherTypeIndex,
                               final AccountListApiResponse listener) {
        try {
            Call<AccountsListresponse> call = getService().getAccountList(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), voucherTypeIndex, fromDate, toDate);
            call.enqueue(new Callback<AccountsListresponse>() {
                @Override
                public void onResponse(Call<AccountsListresponse> call, Response<AccountsListresponse> response) {
                    AccountsListresponse body = response.body();
                    // first returns null for a missing body as well as for an empty status list,
                    // so this one check covers both.
                    RESPONSE r = first(body == null ? null : body.getResponseArrayList());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            // body is non-null here, because first only returns a row taken from a
                            // non-null body.
                            listener.onSuccess(body.getAccountList());
                            break;
                        case "204":
                            // 204 is its own outcome, so an empty voucher range can be shown as a
                            // message rather than as an error.
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<AccountsListresponse> call, Throwable t) {
                    Log.e(TAG, "getAccountList: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getAccountList: " + e);
            // In the account calls, a build error goes to onUnknownError and an unexpected code
            // goes to onFailure. The GRN-side calls do the reverse.
            listener.onUnknownError(messageOf(e));
        }
    }

    /**
     * GET RequestGetCashbookLedgers: the balances of the accounts of a type (ForCashbook 1 cash and
     * bank, 0 ledgers, 2 nominal accounts), or with an AccountID that account's transactions and
     * opening/closing balances. 200 → onSuccess(AccountSummary, AccountTransactions, Balances);
     * 204 → onNoRecord(message, Balances); 401 → onUnAuthorized; else onFailure.
     */
    public void getAccountSummaryList(String fromDate, String toDate, int forCashbook, String accountID,
                                      String typeOfAccount, final AccountSummaryApiResponse listener) {
        try {
            // forCashbook is the only int argument. accountID goes before it, and the dates and
            // typeOfAccount follow, in the service's order.
            Call<AccountSummaryrespone> call = getService().getAccountSummaryList(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), mUser.getChannelID(), accountID, forCashbook,
                    fromDate, toDate, typeOfAccount);
            call.enqueue(new Callback<AccountSummaryrespone>() {
                @Override
                public void onResponse(Call<AccountSummaryrespone> call, Response<AccountSummaryrespone> response) {
                    AccountSummaryrespone body = response.body();
                    RESPONSE r = first(body == null ? null : body.getResponseArrayList());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            listener.onSuccess(body.getAccountSummaryList(), body.getAccountTransactions(),
                                    body.getBalances());
                            break;
                        case "204":
                            // 204 still hands over body.getBalances(), so opening and closing
                            // figures can reach the screen even when there are no transactions.
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."), body.getBalances());
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<AccountSummaryrespone> call, Throwable t) {
                    Log.e(TAG, "getAccountSummaryList: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getAccountSummaryList: " + e);
            listener.onUnknownError(messageOf(e));
        }
    }

    /**
     * GET RequestGetNominalAccountDetails: one account with its party and bank details.
     * 200 → onSuccess(NominalAccount); 204 → onNoRecord; 401 → onUnAuthorized; else onFailure.
     */
    public void getNominalAccountDetails(String accountID, final NominalAccountDetailsApiResopnse listener) {
        try {
            Call<NominalAccountDetailsrespone> call = getService().getNominalAccountDetails(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), mUser.getChannelID(), accountID);
            call.enqueue(new Callback<NominalAccountDetailsrespone>() {
                @Override
                public void onResponse(Call<NominalAccountDetailsrespone> call, Response<NominalAccountDetailsrespone> response) {
                    NominalAccountDetailsrespone body = response.body();
                    // The nominal-account reply keeps its status list under getResponseArrayList,
                    // the same accessor as the other account replies; ledger names use
                    // getResponses.
                    RESPONSE r = first(body == null ? null : body.getResponseArrayList());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            listener.onSuccess(body.getNominalAccount());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<NominalAccountDetailsrespone> call, Throwable t) {
                    Log.e(TAG, "getNominalAccountDetails: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getNominalAccountDetails: " + e);
            listener.onUnknownError(messageOf(e));
        }
    }

    /**
     * GET RequestGetAccountNames: the ledger accounts whose name contains the text, of the given
     * comma-separated types (all when empty); forCashAndBankType "1" keeps only cash and bank.
     * 200 → onSuccess(Accounts); 204 → onNoRecord; 401 → onUnAuthorized; else onFailure.
     */
    public void getLedgerAccountName(String accountName, String forCashAndBankType, String acctTypeFilter,
                                     final LedgerAccountApiResponse listener) {
        try {
            // Example: accountName "cash", forCashAndBankType "1" and acctTypeFilter "" ask for
            // the cash and bank accounts whose name contains "cash".
            Call<AccountResponse> call = getService().getLedgerAccounts(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), accountName, forCashAndBankType, acctTypeFilter);
            call.enqueue(new Callback<AccountResponse>() {
                @Override
                public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                    AccountResponse body = response.body();
                    RESPONSE r = first(body == null ? null : body.getResponses());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            listener.onSuccess(body.getAccounts());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<AccountResponse> call, Throwable t) {
                    Log.e(TAG, "getLedgerAccountName: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getLedgerAccountName: " + e);
            listener.onUnknownError(messageOf(e));
        }
    }

    private static RESPONSE first(List<RESPONSE> responses) {
        // Returns null for a null or empty list, otherwise the first row. Every switch-based
        // callback reads only this row, and later rows are ignored.
        return responses == null || responses.isEmpty() ? null : responses.get(0);
    }

    // ---------------------------------------- GRN / PO / DN ----------------------------------

    /**
     * GET RequestGetGRNList (FromDate, ToDate, DocTypeIndex, UserViewOption): the documents of one
     * type in the date range. 200 → onSuccess(rows); 204 → onNoRecord; 401 → onUnAuthorized;
     * other codes → onUnknownError; no reply → onFailure.
     */
    public void getGRNList(String fromDate, String toDate, String docTypeIndex, String userViewOption, final GRNListAPIResponse listener) {
        try {
            Call<GRNListResponse> call = getService().getGRNList(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), fromDate, toDate, docTypeIndex, userViewOption);
            call.enqueue(new Callback<GRNListResponse>() {
                @Override
                public void onResponse(Call<GRNListResponse> call, Response<GRNListResponse> response) {
                    GRNListResponse body = response.body();
                    RESPONSE r = first(body == null ? null : body.getResponseArrayList());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            listener.onSuccess(body.getGrnLists());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            // In the GRN, product, contact, gate-entry and store calls, an
                            // unexpected code goes to onUnknownError. onFailure there means no
                            // usable reply or a transport error.
                            listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<GRNListResponse> call, Throwable t) {
                    Log.e(TAG, "getGRNList: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getGRNList: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestGetPOProdforGRN (PODocID, DocTypeIndex, IsForPurchase): the lines of the source
     * document (PO or SO) with their other UOMs. Codes as in getGRNList.
     */
    public void getPOProducts(String poDocId, String docTypeIndex, String isForPurchase, final ProductListAPIResponse listener) {
        try {
            Call<GetProductsResponse> call = getService().getPOProducts(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), poDocId, docTypeIndex, isForPurchase);
            // The three product calls share productsCallback, so a change there changes the reply
            // handling of all three.
            call.enqueue(productsCallback("getPOProducts", listener));
        } catch (Exception e) {
            Log.e(TAG, "getPOProducts: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestSearchProdForGRNPO (ProdID, ProdName, NotInProdIDs, ContactID, DocTypeIndex,
     * IsForPurchase): products to add by hand, leaving out those already on the document.
     */
    public void getSearchProduct(String prodId, String prodName, String notInProdIds, String contactId,
                                 String docTypeIndex, String isForPurchase, final ProductListAPIResponse listener) {
        try {
            Call<GetProductsResponse> call = getService().searchProductForGRNPO(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), prodId, prodName, notInProdIds, contactId, docTypeIndex, isForPurchase);
            // The search arguments follow the credentials in the order given; notInProdIds is
            // passed as one text value.
            call.enqueue(productsCallback("getSearchProduct", listener));
        } catch (Exception e) {
            Log.e(TAG, "getSearchProduct: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestSearchProdForCatalogue (ProdID, ProdName): the catalogue's products by name or id.
     */
    public void getSearchProductForCatalogue(String prodId, String prodName, final ProductListAPIResponse listener) {
        try {
            Call<GetProductsResponse> call = getService().searchProductForCatalogue(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), prodId, prodName);
            call.enqueue(productsCallback("getSearchProductForCatalogue", listener));
        } catch (Exception e) {
            Log.e(TAG, "getSearchProductForCatalogue: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * Builds a new callback for each call. The captured name only labels log lines.
     */
    private Callback<GetProductsResponse> productsCallback(final String name, final ProductListAPIResponse listener) {
        return new Callback<GetProductsResponse>() {
            @Override
            public void onResponse(Call<GetProductsResponse> call, Response<GetProductsResponse> response) {
                GetProductsResponse body = response.body();
                RESPONSE r = first(body == null ? null : body.getResponses());
                if (r == null) {
                    listener.onFailure(NO_RESPONSE);
                    return;
                }
                switch (String.valueOf(r.getResponseCode())) {
                    case "200":
                        // 200 hands over two lists taken straight from the body: the product lines
                        // and their other units of measure.
                        listener.onSuccess(body.getDocProducts(), body.getProductOtherUOMS());
                        break;
                    case "204":
                        listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                        break;
                    case "401":
                        listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                        break;
                    default:
                        listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                        break;
                }
            }

            @Override
            public void onFailure(Call<GetProductsResponse> call, Throwable t) {
                // The listener gets the same message whichever of the three product calls failed;
                // only the log line shows which one.
                Log.e(TAG, name + ": " + t);
                listener.onFailure(messageOf(t));
            }
        };
    }

    /**
     * GET RequestGetGRNDetails (DocID, DocTypeIndex, ForQC): the saved document's lines. The reply
     * keeps its RESPONSE inside GRNProdDetails[0].
     */
    public void getGRNDetails(String docId, String docTypeIndex, String forQC, final GRNDetailsAPIResponse listener) {
        try {
            Call<GRNProdDetailsResponse> call = getService().getGRNDetails(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), docId, docTypeIndex, forQC);
            call.enqueue(new Callback<GRNProdDetailsResponse>() {
                @Override
                public void onResponse(Call<GRNProdDetailsResponse> call, Response<GRNProdDetailsResponse> response) {
                    GRNProdDetailsResponse body = response.body();
                    // The status sits inside the first GRNProdDetails entry. A missing body, a
                    // null or empty entry list, or an entry without RESPONSE rows all leave
                    // details or r null.
                    GRNProdDetails details = body == null || body.getGrnProdDetails() == null
                            || body.getGrnProdDetails().isEmpty() ? null : body.getGrnProdDetails().get(0);
                    RESPONSE r = first(details == null ? null : details.getResponses());
                    if (r == null) {
                        // Example: a body whose GRNProdDetails list is empty ends here with
                        // onFailure(NO_RESPONSE), not with onNoRecord.
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            // Both lists come from that same first entry; any further
                            // GRNProdDetails entries are ignored.
                            listener.onSuccess(details.getDocProduct(), details.getProductOtherUOMS());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<GRNProdDetailsResponse> call, Throwable t) {
                    Log.e(TAG, "getGRNDetails: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getGRNDetails: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestForSearchVendor (ContactName): vendors whose name holds the text.
     */
    public void getSearchContacts(String contactName, final ContactSearchAPIResponse listener) {
        try {
            // This ContactResponse is written with its package because the lead sync's
            // ContactResponse row type is imported under the same simple name.
            Call<com.albevel.expandsales.model.grn.ContactResponse> call = getService().searchContacts(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), contactName);
            call.enqueue(new Callback<com.albevel.expandsales.model.grn.ContactResponse>() {
                @Override
                public void onResponse(Call<com.albevel.expandsales.model.grn.ContactResponse> call, Response<com.albevel.expandsales.model.grn.ContactResponse> response) {
                    com.albevel.expandsales.model.grn.ContactResponse body = response.body();
                    RESPONSE r = first(body == null ? null : body.getResponses());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            // 200 passes the contact list as the body gives it.
                            listener.onSuccess(body.getContacts());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<com.albevel.expandsales.model.grn.ContactResponse> call, Throwable t) {
                    Log.e(TAG, "getSearchContacts: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getSearchContacts: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestGetUntaggedGateEntry (DocID of the source document, SearchNum): gate entries not
     * yet tagged to a document.
     */
    public void searchGateEntry(String docId, String searchNum, final GateEntryListAPIResponse listener) {
        try {
            Call<GateEntryListresponse> call = getService().searchGateEntry(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), docId, searchNum);
            // Both gate-entry calls share gateEntriesCallback, so they map reply codes in the same
            // way.
            call.enqueue(gateEntriesCallback("searchGateEntry", listener));
        } catch (Exception e) {
            Log.e(TAG, "searchGateEntry: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestGetGateEntryList (FromDate, ToDate, IsInward = the listing's gate entry kind,
     * UserViewOption, ShowAll): the gate entries of the date range. Codes as in getGRNList.
     */
    public void getGateEntryList(String fromDate, String toDate, String isInward, String userViewOption, String showAll,
                                 final GateEntryListAPIResponse listener) {
        try {
            // isInward, userViewOption and showAll go out as text, exactly as the caller supplies
            // them.
            Call<GateEntryListresponse> call = getService().getGateEntryList(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), fromDate, toDate, isInward, userViewOption, showAll);
            call.enqueue(gateEntriesCallback("getGateEntryList", listener));
        } catch (Exception e) {
            Log.e(TAG, "getGateEntryList: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    private Callback<GateEntryListresponse> gateEntriesCallback(final String name, final GateEntryListAPIResponse listener) {
        return new Callback<GateEntryListresponse>() {
            @Override
            public void onResponse(Call<GateEntryListresponse> call, Response<GateEntryListresponse> response) {
                GateEntryListresponse body = response.body();
                RESPONSE r = first(body == null ? null : body.getResponseArrayList());
                if (r == null) {
                    listener.onFailure(NO_RESPONSE);
                    return;
                }
                switch (String.valueOf(r.getResponseCode())) {
                    case "200":
                        // Passes the gate entry list as the body gives it: the untagged entries
                        // for searchGateEntry and the dated list for getGateEntryList.
                        listener.onSuccess(body.getGateEntryLists());
                        break;
                    case "204":
                        listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                        break;
                    case "401":
                        listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                        break;
                    default:
                        listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                        break;
                }
            }

            @Override
            public void onFailure(Call<GateEntryListresponse> call, Throwable t) {
                // The name passed in only labels the log line.
                Log.e(TAG, name + ": " + t);
                listener.onFailure(messageOf(t));
            }
        };
    }

    /**
     * POST RequestSaveGRNDocument (DocTypeIndex, DocID: "" for a new document, ISWEBAPI) with the
     * GRNDocument list as body.
     */
    public void setGRNDocument(String docId, String docTypeIndex, String body, final SetResponseListener listener) {
        try {
            Call<CommonResponse> call = getService().setGRNDocument(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), docTypeIndex, docId, "1", body);
            call.enqueue(setCallback("setGRNDocument", listener));
        } catch (Exception e) {
            Log.e(TAG, "setGRNDocument: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestSaveQCResult (DocID, DocTypeIndex) with the GRNDocument list as body.
     */
    public void setQCResult(String docId, String docTypeIndex, String body, final SetResponseListener listener) {
        try {
            // Here docId comes before docTypeIndex, the reverse of setGRNDocument, following
            // GetDataService's declaration.
            Call<CommonResponse> call = getService().setQCResult(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), docId, docTypeIndex, body);
            call.enqueue(setCallback("setQCResult", listener));
        } catch (Exception e) {
            Log.e(TAG, "setQCResult: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * DELETE RequestDeleteDocument (DocID, DocTypeIndex).
     */
    public void callDeleteDocument(String docId, String docTypeIndex, final SetResponseListener listener) {
        try {
            // Same argument order as setQCResult, and there is no request body.
            Call<CommonResponse> call = getService().deleteDocument(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), docId, docTypeIndex);
            call.enqueue(setCallback("callDeleteDocument", listener));
        } catch (Exception e) {
            Log.e(TAG, "callDeleteDocument: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /** 200 → onSuccess(message); 401 → onUnAuthorized; other codes → onUnknownError. */
    private Callback<CommonResponse> setCallback(final String name, final SetResponseListener listener) {
        return new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse body = response.body();
                RESPONSE r = first(body == null ? null : body.getResponses());
                if (r == null) {
                    listener.onFailure(NO_RESPONSE);
                    return;
                }
                // There is no 204 branch. For example, a 204 reply with the message "No change"
                // ends as onUnknownError("No change").
                switch (String.valueOf(r.getResponseCode())) {
                    case "200":
                        // The success message is passed without textOr, so it may be null or
                        // empty.
                        listener.onSuccess(r.getResponseMessage());
                        break;
                    case "401":
                        listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                        break;
                    default:
                        listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.e(TAG, name + ": " + t);
                listener.onFailure(messageOf(t));
            }
        };
    }

    /**
     * GET RequestGetStoreFreeSpace (StoreID, ProdID): the free space of a store for a product.
     */
    public void getStoreFreeSpace(String storeId, String prodId, final StoreResponseListener listener) {
        try {
            Call<StoreResponse> call = getService().getStoreFreeSpace(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), storeId, prodId);
            call.enqueue(new Callback<StoreResponse>() {
                @Override
                public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {
                    StoreResponse body = response.body();
                    // Store replies read their status through getResponses; the codes map as in
                    // getGRNList.
                    RESPONSE r = first(body == null ? null : body.getResponses());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            listener.onSuccess(body.getStores());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onUnknownError(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<StoreResponse> call, Throwable t) {
                    Log.e(TAG, "getStoreFreeSpace: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getStoreFreeSpace: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * GET RequestGetInvoicePdfBytes for one document (Docid) of the given DocTypeIndex (213 = the
     * retail invoice). 200 with a PDFBytes row → onSuccess(PDFByte, Base64 PDF); otherwise
     * onFailure with the server message.
     */
    public void getInvoicePDF(String docTypeIndex, String docID, final ReportPDFResponseListener listener) {
        try {
            Call<PDFBytesResponse> call = getService().requestForInvoicePdf(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), docID, "1", docTypeIndex);
            call.enqueue(new Callback<PDFBytesResponse>() {
                @Override
                public void onResponse(Call<PDFBytesResponse> call, Response<PDFBytesResponse> response) {
                    PDFBytesResponse body = response.body();
                    // deliver decides the outcome from the first RESPONSE row; the wrapper then
                    // checks the PDF rows itself.
                    deliver(body == null ? null : body.getResponses(), new ApiResponseListener() {
                        @Override
                        public void onSuccess(String message) {
                            // body cannot be null here, because deliver calls onSuccess only after
                            // a non-empty status list, and that list needs a body.
                            if (body.getPdfBytes() == null || body.getPdfBytes().isEmpty()) {
                                // Example: a 200 with an empty PDFBytes list reports the server's
                                // success message as a failure, or NO_RESPONSE when that message
                                // is blank.
                                listener.onFailure(textOr(message, NO_RESPONSE));
                            } else {
                                listener.onSuccess(body.getPdfBytes().get(0));
                            }
                        }

                        @Override
                        public void onUnAuthorized(String message) {
                            // 401 reaches this listener as a plain failure carrying the
                            // unauthorized message.
                            listener.onFailure(message);
                        }

                        @Override
                        public void onFailure(String message) {
                            listener.onFailure(message);
                        }
                    });
                }

                @Override
                public void onFailure(Call<PDFBytesResponse> call, Throwable t) {
                    Log.e(TAG, "getInvoicePDF: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getInvoicePDF: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    /**
     * POST RequestForRetailOrderCancel for one order (Docid), used for retail and sale orders.
     * 200 → onSuccess(message); 401 → onUnAuthorized; else onFailure.
     */
    public void cancelRetailOrder(String docID, final ApiResponseListener listener) {
        try {
            Call<CommonResponse> call = getService().requestForCancelRetailOrder(mUser.getUserName(),
                    mUser.getPassword(), mUser.getMpId(), mUser.getChannelID(), docID);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    CommonResponse body = response.body();
                    // Uses deliver directly, so every code other than 200 and 401, including 204,
                    // ends in onFailure.
                    deliver(body == null ? null : body.getResponses(), listener);
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    Log.e(TAG, "cancelRetailOrder: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "cancelRetailOrder: " + e);
            listener.onFailure(messageOf(e));
        }
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Common reading of a RESPONSE list for ApiResponseListener callers: 200 → onSuccess,
     * 401 → onUnAuthorized, otherwise onFailure with the server message.
     */
    private static void deliver(List<RESPONSE> responses, ApiResponseListener listener) {
        // Every caller passes null here for a missing body instead of reading through it, so this
        // guard covers that case as well as an empty list.
        if (responses == null || responses.size() <= 0) {
            listener.onFailure(NO_RESPONSE);
            return;
        }
        RESPONSE r = responses.get(0);
        String code = String.valueOf(r.getResponseCode());
        switch (code) {
            case "200":
                // The 200 message goes out as received, while the 401 and failure messages get a
                // fallback text.
                listener.onSuccess(r.getResponseMessage());
                break;
            case "401":
                listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                break;
            default:
                listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                break;
        }
    }

    /**
     * GET RequestGetKPIDashBoardTotal: the sales total (in crores) of the user's channel, or of the
     * selected channels. 200 stores it with the time of the answer for the dashboard's first card,
     * then onSuccess(message); 401 → onUnAuthorized; else onFailure.
     */
    public void getKpiTotal(String consolidated, String gstnConsolidated, String multiChannels,
                            final ApiResponseListener listener) {
        // Only building the call sits in the try. enqueue runs after it, so this method does not
        // catch an exception thrown by enqueue.
        Call<KpiTotalResponse> call;
        try {
            call = getService().getKpiTotal(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), consolidated, gstnConsolidated, multiChannels);
        } catch (Exception e) {
            Log.e(TAG, "getKpiTotal: " + e);
            listener.onFailure(messageOf(e));
            return;
        }
        call.enqueue(new Callback<KpiTotalResponse>() {
            @Override
            public void onResponse(Call<KpiTotalResponse> call, Response<KpiTotalResponse> response) {
                KpiTotalResponse body = response.body();
                // The value is stored only for a 200 with at least one row. Any other outcome
                // keeps the previously stored total and its time.
                if (body != null && body.getResponses() != null && body.getResponses().size() > 0
                        && "200".equals(body.getResponses().get(0).getResponseCode())
                        && body.getList() != null && body.getList().size() > 0) {
                    // Storing happens before deliver, so a listener that reads LocalStorage in
                    // onSuccess already sees the new total.
                    new LocalStorage(mContext).setKpiTotalValue(new KpiTotal(body.getList().get(0).getValue(),
                            Library.getFormatedDate("yyyy-MM-dd kk:mm:ss")));
                }
                // The listener's outcome still comes from deliver, so a 200 with no rows reaches
                // onSuccess even though nothing was stored.
                deliver(body == null ? null : body.getResponses(), listener);
            }

            @Override
            public void onFailure(Call<KpiTotalResponse> call, Throwable t) {
                Log.e(TAG, "getKpiTotal: " + t);
                listener.onFailure(messageOf(t));
            }
        });
    }

    /** GET RequestGetKPIProductLedgerList with ForProduct 0: the ledger accounts' balances. */
    public void getKpiLedgerList(String consolidated, String gstnConsolidated, String multiChannels,
                                 final KpiProdLedgerRespListener listener) {
        // ForProduct "0" asks for ledgers. The listener still receives both lists from the body.
        getKpiProductLedgerList(consolidated, gstnConsolidated, multiChannels, "0", listener);
    }

    /** GET RequestGetKPIProductLedgerList with ForProduct 1: the products' stock movement. */
    public void getKpiProductList(String consolidated, String gstnConsolidated, String multiChannels,
                                  final KpiProdLedgerRespListener listener) {
        getKpiProductLedgerList(consolidated, gstnConsolidated, multiChannels, "1", listener);
    }

    /**
     * Shared body of the two KPI list calls. forProduct is their only difference and goes out as
     * the last header.
     */
    private void getKpiProductLedgerList(String consolidated, String gstnConsolidated, String multiChannels,
                                         String forProduct, final KpiProdLedgerRespListener listener) {
        Call<KPIProductLedger> call;
        try {
            call = getService().getKPIProductLedgerList(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), consolidated, gstnConsolidated, multiChannels, forProduct);
        } catch (Exception e) {
            Log.e(TAG, "getKpiProductLedgerList: " + e);
            listener.onFailure(messageOf(e));
            return;
        }
        call.enqueue(new Callback<KPIProductLedger>() {
            @Override
            public void onResponse(Call<KPIProductLedger> call, Response<KPIProductLedger> response) {
                KPIProductLedger body = response.body();
                if (body == null || body.getResponses() == null || body.getResponses().size() <= 0) {
                    listener.onFailure(NO_RESPONSE);
                    return;
                }
                RESPONSE r = body.getResponses().get(0);
                // No 204 branch here: an empty result with code 204 reaches onFailure with the
                // server's message.
                switch (String.valueOf(r.getResponseCode())) {
                    case "200":
                        // Both lists are passed whatever ForProduct was, so the caller reads the
                        // one it asked for.
                        listener.onSuccess(body.getProducts(), body.getLedgers());
                        break;
                    case "401":
                        listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                        break;
                    default:
                        listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                        break;
                }
            }

            @Override
            public void onFailure(Call<KPIProductLedger> call, Throwable t) {
                Log.e(TAG, "getKpiProductLedgerList: " + t);
                listener.onFailure(messageOf(t));
            }
        });
    }

    /**
     * GET RequestGetKPIProductionList: quantities produced per process between the dates
     * (yyyy-MM-dd). 200 → onSuccess; 204 → onNoRecordFound; 401 → onUnAuthorized; else onFailure.
     */
    public void getKpiProductionList(String consolidated, String gstnConsolidated, String multiChannels,
                                     String fromDate, String toDate, final KpiProductionRespListner listener) {
        // Reuses the KPIProductLedger reply type, but only its production list is read.
        Call<KPIProductLedger> call;
        try {
            call = getService().getKPIProductionList(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), mUser.getChannelID(), consolidated, gstnConsolidated, multiChannels, fromDate, toDate);
        } catch (Exception e) {
            Log.e(TAG, "getKpiProductionList: " + e);
            listener.onFailure(messageOf(e));
            return;
        }
        call.enqueue(new Callback<KPIProductLedger>() {
            @Override
            public void onResponse(Call<KPIProductLedger> call, Response<KPIProductLedger> response) {
                KPIProductLedger body = response.body();
                if (body == null || body.getResponses() == null || body.getResponses().size() <= 0) {
                    listener.onFailure(NO_RESPONSE);
                    return;
                }
                RESPONSE r = body.getResponses().get(0);
                switch (String.valueOf(r.getResponseCode())) {
                    case "200":
                        listener.onSuccess(body.getProductionList());
                        break;
                    case "204":
                        // This listener calls the empty case onNoRecordFound, and its fallback
                        // text differs from the "No records." used elsewhere.
                        listener.onNoRecordFound(textOr(r.getResponseMessage(), "No records found."));
                        break;
                    case "401":
                        listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                        break;
                    default:
                        listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                        break;
                }
            }

            @Override
            public void onFailure(Call<KPIProductLedger> call, Throwable t) {
                Log.e(TAG, "getKpiProductionList: " + t);
                listener.onFailure(messageOf(t));
            }
        });
    }

    /**
     * GET RequestGetThingsToDoList: the user's to-dos and appointments between two dates (empty for
     * all). 200 → onSuccess(ToDo, Appointment); 204 → onNoRecord; 401 → onUnAuthorized; else onFailure.
     */
    public void getToDoList(String fromDate, String toDate, final ToDoListApiResponse listener) {
        try {
            // No ChannelID header is sent, only the three credentials and the two dates.
            Call<ToDoListResponse> call = getService().getToDoList(mUser.getUserName(), mUser.getPassword(),
                    mUser.getMpId(), fromDate, toDate);
            call.enqueue(new Callback<ToDoListResponse>() {
                @Override
                public void onResponse(Call<ToDoListResponse> call, Response<ToDoListResponse> response) {
                    ToDoListResponse body = response.body();
                    RESPONSE r = first(body == null ? null : body.getResponseArrayList());
                    if (r == null) {
                        listener.onFailure(NO_RESPONSE);
                        return;
                    }
                    switch (String.valueOf(r.getResponseCode())) {
                        case "200":
                            // 200 passes two lists from the body: the to-dos first, then the
                            // appointments.
                            listener.onSuccess(body.getToDoLists(), body.getAppointmentList());
                            break;
                        case "204":
                            listener.onNoRecord(textOr(r.getResponseMessage(), "No records."));
                            break;
                        case "401":
                            listener.onUnAuthorized(textOr(r.getResponseMessage(), "Unauthorized user."));
                            break;
                        default:
                            listener.onFailure(textOr(r.getResponseMessage(), NO_RESPONSE));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<ToDoListResponse> call, Throwable t) {
                    Log.e(TAG, "getToDoList: " + t);
                    listener.onFailure(messageOf(t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getToDoList: " + e);
            // As in the account calls, a build error here goes to onUnknownError.
            listener.onUnknownError(messageOf(e));
        }
    }

    /** The free-user calls send the verified channel code in place of a ChannelID. */
    private String channelCode() {
        // Read on every call rather than cached, so the value in place when a sync call is built
        // is the one that goes out.
        return Constants.Channel_Code;
    }

    private void requireDb() throws CustomException {
        if (mDBHelper == null) {
            // getMenuOptions is the only caller. The thrown exception goes to its catch and
            // reaches the listener as onFailure.
            throw new CustomException("Local database not available.");
        }
    }

    private static String messageOf(Throwable t) {
        // Takes any Throwable, because Retrofit's onFailure passes one. Example: an exception with
        // a null message gives NO_RESPONSE; one with the message "timeout" gives "timeout".
        return TextUtils.isEmpty(t.getMessage()) ? NO_RESPONSE : t.getMessage();
    }

    private static String textOr(String text, String fallback) {
        // TextUtils.isEmpty is true only for null or an empty string. A message of a single space
        // is therefore kept and shown as it is.
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
