/*
 * Pushes locally edited lead interactions to the server and then pulls the server's copy back into
 * the local database. sync chains the two calls. setInteractions posts the JSON and marks each
 * returned doc id as synced or not, and only its success callback starts getInteraction, which
 * replaces the whole local interaction table with the server list. Both requests send the same
 * User credentials and build their Retrofit service from the stored API URL. The progress dialog
 * opened by sync stays up until a nested callback dismisses it, and each callback path then makes
 * one call to the OnProcessListener.
 */
package com.albevel.expandsales.docleads;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.SetResponseListener;
import com.albevel.expandsales.listener.lead.GetResponseListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.interaction.InteractionResponse;
import com.albevel.expandsales.model.lead.interaction.InteractionSetResponse;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.model.lead.interaction.SaveInteractionResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.Library;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InteractionApiHelper {
    /**
     * Base URL passed to RetrofitClientInstance on every request; the service is created again for
     * each call rather than kept in a field.
     */
    private final String mApiUrl;
    private Context mContext;
    private DBHelper mDBHelper;
    /**
     * Supplies the user name, password, mp id and (for the push) channel id sent as parameters
     * with each request.
     */
    private User mUser;

    public InteractionApiHelper(
            Context mContext,
            DBHelper mDBHelper,
            User mUser,
            String apiUrl
    ) {
        this.mContext = mContext;
        this.mDBHelper = mDBHelper;
        this.mUser = mUser;
        this.mApiUrl = apiUrl;
    }

    /**
     * processListener.onFinish fires only when the push reported every interaction synced and the
     * pull then returned code 200. A partial push, a 204 pull or any error ends in onFailure. For
     * example, a push where one doc id failed still runs the pull, so local data is refreshed, but
     * the caller gets onFailure with the push's "not synced" message. Call it on the UI thread,
     * since it creates and shows a dialog.
     */
    public void sync(String docId, String interactionData, final OnProcessListener processListener) {
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Updating Lead...");
        mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Not cancelable, so the dialog closes only through the dismiss calls in the callbacks
        // below.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        setInteractions(interactionData, new SetResponseListener() {
            @Override
            public void onSuccess(String message) {
                // Kept because the inner listener's own onSuccess parameter shadows the push
                // result; the string is compared below to tell a full push from a partial one.
                final String pushMessage = message;
                getInteraction(docId, new GetResponseListener() {
                    @Override
                    public void onNoRecord(String message) {
                        mProgressDialog.dismiss();
                        processListener.onFailure(message);
                    }

                    @Override
                    public void onUnknownError(String message) {
                        mProgressDialog.dismiss();
                        processListener.onFailure(message);
                    }

                    @Override
                    public void onSuccess(String message) {
                        mProgressDialog.dismiss();
                        // The push reports partial failure through onSuccess as well, so the exact
                        // message text is the only signal; changing that text in setInteractions
                        // changes this outcome.
                        if (pushMessage.equals("Lead synced..."))
                            processListener.onFinish(message);
                        else
                            processListener.onFailure(pushMessage);
                    }

                    @Override
                    public void onUnAuthorized(String message) {
                        mProgressDialog.dismiss();
                        processListener.onFailure(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        mProgressDialog.dismiss();
                        processListener.onFailure(message);
                    }
                });
            }

            @Override
            public void onUnAuthorized(String message) {
                mProgressDialog.dismiss();
                processListener.onFailure(message);
            }

            @Override
            public void onFailure(String message) {
                mProgressDialog.dismiss();
                processListener.onFailure(message);
            }

            @Override
            public void onUnknownError(String message) {
                mProgressDialog.dismiss();
                processListener.onFailure(message);
            }
        });
    }

    /**
     * Only the first RESPONSE entry decides the outcome. Code "200" wipes the local interaction
     * table and refills it from the server, "204" wipes it and leaves it empty, and any other code
     * leaves local rows untouched and reports onUnknownError.
     */
    private void getInteraction(String docId, final GetResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                .create(GetDataService.class);
        Call<InteractionResponse> call = service.getInteraction(
                mUser.getUserName(),
                mUser.getPassword(),
                mUser.getMpId(),
                docId
        );

        call.enqueue(new Callback<InteractionResponse>() {
            @Override
            public void onResponse(Call<InteractionResponse> call, Response<InteractionResponse> response) {
                try {
                    InteractionResponse result = response.body();
                    // A null body, as Retrofit gives for a non-2xx HTTP status, or an empty
                    // response list becomes a CustomException, so it reaches onFailure with the
                    // no_response text.
                    if (result != null && result.getResponses() != null && result.getResponses().size() > 0) {
                        List<RESPONSE> responses = result.getResponses();
                        RESPONSE response1 = responses.get(0);

                        switch (response1.getResponseCode()) {
                            case "200":
                                // Truncating before inserting makes the table match the server
                                // list, so a row removed on the server also disappears locally.
                                mDBHelper.truncateInteraction();
                                List<Interactions> interactions = result.getInteractions();
                                for (Interactions interaction : interactions) {
                                    // Server dates are converted with Library.castSqlDate before
                                    // storage, and each row is saved with sync status "1" because
                                    // it came from the server.
                                    interaction.setInterOpenDate(Library.castSqlDate(interaction.getInterOpenDate()));
                                    interaction.setInterEndDate(Library.castSqlDate(interaction.getInterEndDate()));
                                    mDBHelper.addInteraction(interaction, "1");
                                }
                                listener.onSuccess(response1.getResponseMessage());
                                break;
                            case "204":
                                mDBHelper.truncateInteraction();
                                listener.onNoRecord(response1.getResponseMessage());
                                break;
                            default:
                                listener.onUnknownError(response1.getResponseMessage());
                        }
                    } else {
                        throw new CustomException(mContext.getString(R.string.no_response));
                    }
                } catch (CustomException e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<InteractionResponse> call, Throwable t) {
                // Network and conversion errors arrive here, and the throwable's message goes
                // straight to the listener.
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Can also be called on its own, without the pull that sync adds. Every response entry is
     * processed, not just the first, and each one updates the sync flag of its own doc id.
     */
    public void setInteractions(String jsonInteractions, final SetResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                .create(GetDataService.class);
        Call<InteractionSetResponse> call = service.setInteractions(
                mUser.getUserName(),
                mUser.getPassword(),
                mUser.getMpId(),
                mUser.getChannelID(),
                jsonInteractions
        );

        call.enqueue(new Callback<InteractionSetResponse>() {
            @Override
            public void onResponse(Call<InteractionSetResponse> call, Response<InteractionSetResponse> response) {
                try {
                    InteractionSetResponse result = response.body();
                    if (result != null && result.getResponses() != null && result.getResponses().size() > 0) {
                        List<SaveInteractionResponse> responses = result.getResponses();
                        SaveInteractionResponse saveInteractionResponse = responses.get(0);
                        // Counts entries that came back non-200 and for which
                        // updateInteractionSyncStatus returned true; an entry whose update returns
                        // false is not counted.
                        int fail = 0;

                        for (SaveInteractionResponse interactionResponse : result.getResponses()) {
                            if (interactionResponse.getRespCode().equals("200"))
                                mDBHelper.updateInteractionSyncStatus(interactionResponse.getDocId(), "1");
                            else {
                                boolean res = mDBHelper.updateInteractionSyncStatus(interactionResponse.getDocId(), "0");
                                if (res)
                                    fail++;
                            }
                        }

                        // Both outcomes go through onSuccess. For example, three entries with
                        // codes 200, 200 and 500, where the last update returns true, give fail =
                        // 1 and the "One or more Interaction not synced..." message.
                        if (fail == 0)
                            listener.onSuccess("Lead synced...");
                        else
                            listener.onSuccess("One or more Interaction not synced...");
                    } else {
                        throw new CustomException(mContext.getString(R.string.no_response));
                    }
                } catch (CustomException e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<InteractionSetResponse> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }
}
