/*
 * Syncs visit logs between the local database and the server in two steps. First it uploads the
 * local logs, then it downloads the server's logs for a date range and rebuilds the local table
 * from them. sync sets the order: with no local logs it goes straight to the download; otherwise
 * it serialises them to JSON, uploads them, and downloads only if the upload succeeds. Each step
 * reports success, unauthorized or failure through an ApiResponseListener, and sync passes the
 * final outcome to its OnSyncFinishListener. Every request carries the stored user's name,
 * password and MpId against the single base URL.
 */
package com.albevel.expandsales.helper.api;

import android.content.Context;
import android.util.Log;

import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.ApiResponseListener;
import com.albevel.expandsales.listener.OnSyncFinishListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.model.visitlog.VisitLogResponse;
import com.albevel.expandsales.utility.JSONParser;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitLogSync {

    private static final String TAG = "VisitLogSync";

    private DBHelper mDBHelper;
    private Context mContext;
    private User mUser;
    private String mbaseUrl;


    public VisitLogSync(Context context, DBHelper dbHelper, User user,
                        String baseUrl) {
        this.mContext = context;
        this.mDBHelper = dbHelper;
        this.mUser = user;
        this.mbaseUrl = baseUrl;
    }

    public void sync(final String fromDate, final String toDate, final OnSyncFinishListener listener) {
        // Whatever the database helper returns is uploaded as a whole, with no filtering here.
        final List<VisitLog> visitLogList = mDBHelper.getVisitLogs();

        // Null and empty are handled the same way: there is nothing to upload, so only the
        // download runs.
        if (visitLogList == null || visitLogList.size() <= 0) {
            getVisitLogs(fromDate, toDate, new ApiResponseListener() {
                @Override
                public void onSuccess(String message) {
                    listener.onSuccess(message);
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
        else {
            // The whole list goes to the server as one JSON string in a single request.
            final String visitLogJson = JSONParser.serializeJson(visitLogList);
            setVisitLog(visitLogJson, new ApiResponseListener() {
                @Override
                public void onSuccess(String message) {
                    // The download starts only after the upload reports success. The upload's
                    // message is dropped, so the listener receives the download's message.
                    getVisitLogs(fromDate, toDate, new ApiResponseListener() {
                        @Override
                        public void onSuccess(String message) {
                            listener.onSuccess(message);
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

                // An unauthorized or failed upload stops the sync here. The download does not run,
                // so the local table is not truncated and its rows remain.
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

    }

    /**
     * Uploads the given JSON in one request. A 200 maps to a fixed success message, a 401 to
     * onUnAuthorized, and anything else to onFailure. Being public, it can also be called without
     * the download that sync chains after it.
     */
    public void setVisitLog(String visitLogJson, final ApiResponseListener apiResponseListener) {
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mbaseUrl);
        GetDataService get_data_service = retrofit.create(GetDataService.class);
        Call<CommonResponse> call = get_data_service.setVisitLogsNew(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), visitLogJson);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    CommonResponse r = response.body();
                    if (r == null || r.getResponses() == null
                            || r.getResponses().size() <= 0) {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    } else {
                        RESPONSE rs = r.getResponses().get(0);
                        if (rs.getResponseCode().equals("200")) {
                            apiResponseListener.onSuccess("Data uploaded successfully.");
                        } else if (rs.getResponseCode().equals("401")) {
                            apiResponseListener.onUnAuthorized(rs.getResponseMessage());
                        } else {
                            throw new CustomException(rs.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    // The exception is logged, then its message, which may be null, is forwarded.
                    Log.e(TAG, e.toString());
                    apiResponseListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Transport failures such as no network or an unparsable body are logged and
                // passed on.
                Log.e(TAG, t.toString());
                apiResponseListener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Downloads the visit logs for the date range and rebuilds the local table from the reply.
     */
    private void getVisitLogs(String fromDate, String toDate, final ApiResponseListener listener) {
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mbaseUrl);
        GetDataService get_data_service = retrofit.create(GetDataService.class);
        Call<VisitLogResponse> call = get_data_service.getVisitLogs(mUser.getUserName(), mUser.getPassword()
                , mUser.getMpId(), "application/json", "30", fromDate, toDate);
        call.enqueue(new Callback<VisitLogResponse>() {
            @Override
            public void onResponse(Call<VisitLogResponse> call, Response<VisitLogResponse> response) {
                try {
                    VisitLogResponse r = response.body();
                    if (r == null || r.getResponse() == null
                            || r.getResponse().size() <= 0) {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    } else {
                        RESPONSE rs = r.getResponse().get(0);
                        if (rs.getResponseCode().equals("200")) {
                            // The table is truncated before any insert, so if every insert fails
                            // it is left empty even though the server replied 200.
                            mDBHelper.truncateVisitLogData();
                            int counts = 0;
                            for (VisitLog visitLog : r.getVisitLogs()) {
                                // Each row is stored with the flag "1". A result above 0 counts as
                                // stored, so a failed insert is skipped instead of stopping the
                                // loop.
                                long res = mDBHelper.insertVisitLogData(visitLog, "1");
                                if (res > 0) {
                                    counts++;
                                }
                            }

                            // Success needs at least one stored row. With 3 logs and 2 good
                            // inserts, counts is 2 and onSuccess fires. With 0 stored, including
                            // an empty list, the call fails. A null list throws in the loop and
                            // also ends in onFailure.
                            if (counts > 0) {
                                listener.onSuccess("Data uploaded successfully.");
                            } else {
                                throw new CustomException("Unable to sync one or more visit data.");
                            }
                        } else if (rs.getResponseCode().equals("401")) {
                            listener.onUnAuthorized(rs.getResponseMessage());
                        } else if (rs.getResponseCode().equals("204")) {
                            // A 204 means the server has nothing in the range, so the local table
                            // is cleared to match and the call still counts as success.
                            mDBHelper.truncateVisitLogData();
                            listener.onSuccess("No record found.");
                        } else {
                            throw new CustomException(rs.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from the database calls or the listener, ends
                    // in onFailure.
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VisitLogResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                // Transport failures pass the throwable's message, which may be null.
                listener.onFailure(t.getMessage());
            }
        });
    }

}
