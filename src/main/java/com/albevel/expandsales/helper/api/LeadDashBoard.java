/*
 * Fetches lead dashboard counts for a date range from the server and reports the result through a
 * GetResponseListener. The constructor stores the user whose credentials and identifiers go into
 * every request, plus the base URL. callDashBoard builds a Retrofit service for that URL, enqueues
 * the call, and routes the reply to onSuccess, onNoRecord or onFailure.
 */
package com.albevel.expandsales.helper.api;

import android.content.Context;

import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.lead.dashboard.GetResponseListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardResponse;
import com.albevel.expandsales.model.response.RESPONSE;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeadDashBoard {

    private User mUser;
    private Context mContext;
    private String mApiUrl;

    public LeadDashBoard(User user, Context context, String apiUrl) {
        mUser = user;
        mContext = context;
        mApiUrl = apiUrl;
    }

    public void callDashBoard(String fromDate,String toDate, final GetResponseListener getResponseListener) {

        // A new service is built on every call from the stored URL, and the user's values are read
        // when the request is made.
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService get_data_service = retrofit.create(GetDataService.class);
        Call<LeadDashBoardResponse> call = get_data_service.getLeadDashBoardCounts(mUser.getUserName(), mUser.getPassword()
                , mUser.getMpId(), mUser.getChannelID(),fromDate,toDate);

        // enqueue returns at once, so the listener is called later from the Retrofit callback,
        // after callDashBoard has returned.
        call.enqueue(new Callback<LeadDashBoardResponse>() {
            @Override
            public void onResponse(Call<LeadDashBoardResponse> call, Response<LeadDashBoardResponse> response) {

                try {
                    // Retrofit gives a null body for a non-successful HTTP status, so such replies
                    // end in the generic connection message.
                    LeadDashBoardResponse rp = response.body();
                    if (rp == null || rp.getResponses() == null
                            || rp.getResponses().size() <= 0) {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    } else {
                        // Only the first status entry decides the outcome; any later entries are
                        // ignored.
                        RESPONSE rs = rp.getResponses().get(0);
                        switch (rs.getResponseCode()) {
                            case "200": {
                                // Only the first counts entry is passed on. A null or empty counts
                                // list throws here and is reported through onFailure by the catch
                                // below.
                                LeadDashBoardCounts counts = rp.getDashBoardCounts().get(0);
                                getResponseListener.onSuccess(counts);
                                break;
                            }
                            case "204": {
                                getResponseListener.onNoRecord(rs.getResponseMessage());
                                break;
                            }
                            // Any other code, e.g. "500", becomes onFailure carrying the server's
                            // own message.
                            default:
                                throw new CustomException(rs.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown inside the listener's onSuccess or
                    // onNoRecord, so those reach onFailure too.
                    getResponseListener.onFailure(e.getMessage());
                }


            }

            @Override
            public void onFailure(Call<LeadDashBoardResponse> call, Throwable t) {
                // Transport failures such as no network, a timeout or an unparsable body arrive
                // here; the throwable's message may be null.
                getResponseListener.onFailure(t.getMessage());
            }
        });
    }
}
