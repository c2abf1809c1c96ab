package com.albevel.expandsales.home;
import android.app.ProgressDialog;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.DocumentTypes;
import com.albevel.expandsales.model.document.DocumentTypesResponse;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePath;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePathResponse;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetails;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetailsResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.JSONParser;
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

// Master-data sync routines that fetch states, report criteria, reports, report links,
// alternate paths, document types, sources, stages and designations, then store them
// through the database helper.
public class SettingsActivity extends AppCompatActivity {

    private JSONParser parser = null;
    private DBHelper dbHelper = null;
    private User user = null;
    private LoginDetails loginDetails = null;

    private String mApiUrl;
    private String channelID = "";

    ProgressDialog progressDialog;

    States states;
    ReportCriteria report ;

    /**
     * Retrofit requests.
     * @param listener receives the result of the sync
     */

        private void syncStatesMaster(final RetrofitListener listener) {

            // Replaces the local state master with the server's list. user and loginDetails are
            // dereferenced at once, so both must be set before this is called.
            GetDataService retrofit = RetrofitClientInstance
                    .getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class);

            Call<Object> call = retrofit.getStateMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID());
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // gson.toJson of a null body gives the text "null", which JSONObject rejects,
                    // so an empty or unreadable body ends in the JSONException branch.
                    // serializeNulls keeps keys whose value is null in the text instead of
                    // dropping them.
                    String serverResponse = gson.toJson(response.body());
                    long successCount = 0;

                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        // RESPONSE must hold at least one object; an empty array throws
                        // JSONException at index 0.
                        JSONArray serverLoginResponse=jsonObject.getJSONArray("RESPONSE");
                        String responseCode = serverLoginResponse.getJSONObject(0).getString("ResponseCode");
                        String responseMessage = serverLoginResponse.getJSONObject(0).getString("ResponseMessage");
                        // The STATES array is read before the response code is checked, so a 204
                        // or error reply without that key is reported through the JSONException
                        // branch, not through the 204 or error branch.
                        JSONArray stateGetArray = jsonObject.getJSONArray("STATES");
                        // Codes are compared as text, so only the exact string "200" or "204"
                        // matches.
                        if (responseCode.equals("200")) {

                            // The table is cleared before parsing starts. A parse error partway
                            // through leaves only the rows stored before it.
                            dbHelper.truncateStatesMaster();
                            for (int i = 0; i < stateGetArray.length(); i++) {
                                JSONObject serverObject = stateGetArray.getJSONObject(i);
                                // get the state from the server
                                states = parser.convertJSONtoState(serverObject);
                                if (dbHelper.insertStatesMaster(states)) {
                                    successCount = successCount +1;
                                }
                            }
                            // Only inserts that returned true are counted. When the array is empty
                            // or every insert fails, the table stays empty and the listener is not
                            // called at all.
                            if(successCount>0)
                            {
                                listener.onSuccess(responseCode,responseMessage);
                            }

                        }
                        else if(responseCode.equals("204"))
                        {
                            // 204 means the server has no states: the local table is emptied and
                            // this is reported as success.
                            dbHelper.truncateStatesMaster();
                            listener.onSuccess(responseCode,responseMessage);
                        }
                        else
                        {
                            // Failure text has the form code, dash, message, for example "500-
                            // text from server".
                            listener.onFailure(new Exception(responseCode+"- "+responseMessage));
                        }

                    }
                    catch (JSONException jsonError) {
                        // Retrofit on Android delivers callbacks on the main thread, so the dialog
                        // can be dismissed here directly. Of the syncs shown, only the state sync
                        // dismisses progressDialog.
                        progressDialog.dismiss();
                        Log.e("SettingsActivity", jsonError.toString());
                        listener.onFailure(jsonError);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.e("SettingsActivity", t.getMessage());
                    listener.onFailure(new Exception(t));
                }
            });

        }

        /**
         * Starts four independent requests that run concurrently and finish in any order. The same
         * listener can be called once per request, so up to four times, with success and failure
         * mixed.
         */
        private void syncReportMaster(final RetrofitListener listener) {

                GetDataService retrofit = RetrofitClientInstance
                        .getRetrofitInstance(mApiUrl)
                        .create(GetDataService.class);

            Call<Object> call = retrofit.getReportCriteria(user.getUserName(),user.getPassword(),loginDetails.getMPID(),"application/json","");
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String serverResponse = gson.toJson(response.body());
                    long successCount = 0;

                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        JSONArray serverLoginResponse=jsonObject.getJSONArray("RESPONSE");
                        String responseCode = serverLoginResponse.getJSONObject(0).getString("ResponseCode");
                        String responseMessage = serverLoginResponse.getJSONObject(0).getString("ResponseMessage");
                        // As with states, a missing ReportCriteria key throws before the code is
                        // checked. Every code other than 200, including 204, is reported as a
                        // failure.
                        JSONArray reportCriteriaoGetArray = jsonObject.getJSONArray("ReportCriteria");
                        if (responseCode.equals("200")) {

                            // Criteria are cleared only on 200; any other code leaves the stored
                            // rows as they were.
                            dbHelper.truncateReportCriteria();
                            for (int i = 0; i < reportCriteriaoGetArray.length(); i++) {
                                JSONObject serverObject = reportCriteriaoGetArray.getJSONObject(i);
                                ReportCriteria criteria = parser.convertJSONtoReportCriteria(serverObject);
                                successCount = dbHelper.insertReportCriteria(criteria);
                            }
                            if(successCount>0)
                            {
                                listener.onSuccess(responseCode,responseMessage);
                            }

                        }
                        else
                        {
                            listener.onFailure(new Exception(responseCode+"- "+responseMessage));
                        }

                    }
                    catch (JSONException jsonError) {
                        Log.e("SettingsActivity", jsonError.toString());
                        listener.onFailure(jsonError);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("SettingsActivity", t.getMessage());
                    listener.onFailure(new Exception(t));
                }
            });


            // get report details
            String reportIndexs= dbHelper.getReportIndexs();
            // enqueue above returns at once, so the report indexes read just before this line come
            // from criteria already in the database, not from those the criteria request is about
            // to store. On a first sync there may be none.
            GetDataService retrofitAPI = RetrofitClientInstance
                    .getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class);


            Call<Object> _call = retrofitAPI.getReportMaster(user.getUserName(),user.getPassword(),loginDetails.getMPID(),reportIndexs);
            _call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String serverResponse = gson.toJson(response.body());
                    long successCount = 0;

                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        JSONArray jsonArray=jsonObject.getJSONArray("RESPONSE");
                        String responseCode = jsonArray.getJSONObject(0).getString("ResponseCode");
                        String responseMessage = jsonArray.getJSONObject(0).getString("ResponseMessage");
                        // A missing Reports key throws JSONException before the code is checked.
                        JSONArray reportGetArray = jsonObject.getJSONArray("Reports");

                        if (responseCode.equals("200")) {

                            // The report table is cleared only on 200; any other code leaves
                            // existing rows in place.
                            dbHelper.truncateReportMaster();
                            for (int i = 0; i < reportGetArray.length(); i++) {
                                JSONObject serverObject = reportGetArray.getJSONObject(i);
                                Report report = parser.convertJSONtoReport(serverObject);
                                successCount = dbHelper.insertReportMaster(report);
                            }

                            if (successCount > 0) {
                                listener.onSuccess(responseCode, responseMessage);
                            }
                        }
                        else
                        {
                            listener.onFailure(new Exception(responseCode+"- "+responseMessage));
                        }

                    }
                    catch (JSONException jsonError) {
                        Log.e("SettingsActivity", jsonError.toString());
                        listener.onFailure(jsonError);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("SettingsActivity", t.getMessage());
                    listener.onFailure(new Exception(t));
                }
            });

            // The comma-separated id list travels as one string parameter, along with channelID,
            // which starts empty.
            RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class)
                    .getReportLinkDetail(user.getUserName(), user.getPassword(), loginDetails.getMPID(),channelID, "25,50,825,11159,138,156,176,178,184")
                    .enqueue(new Callback<ReportLinkDetailsResponse>() {
                        @Override
                        public void onResponse(Call<ReportLinkDetailsResponse> call, Response<ReportLinkDetailsResponse> response) {
                            try {
                                //get response body
                                ReportLinkDetailsResponse reportLinkDetailsResponse = response.body();

                                //check that the response list is present and not empty
                                if (reportLinkDetailsResponse != null && reportLinkDetailsResponse.getResponseArrayList() != null && reportLinkDetailsResponse.getResponseArrayList().size() > 0) {
                                    //get response code and response message from ReportLinkDetailsResponse.
                                    ArrayList<RESPONSE> response_ = reportLinkDetailsResponse.getResponseArrayList();
                                    RESPONSE res = response_.get(0);

                                    // switch on a String throws NullPointerException for a null
                                    // code; the catch below turns that into a listener failure
                                    // too.
                                    switch (res.getResponseCode()) {
                                        //response code 200
                                        case "200":
                                            List<ReportLinkDetails> reportLinkDetailsList = reportLinkDetailsResponse.getReportLinkDetailsList();

                                            //delete report link details
                                            dbHelper.truncateReportLinkDetails();

                                            long successCount = 0;
                                            // A 200 with an empty list clears the table and calls
                                            // neither onSuccess nor onFailure. A null list throws
                                            // in this loop and is reported as a failure by the
                                            // catch below.
                                            for (ReportLinkDetails reportLinkDetails : reportLinkDetailsList) {
                                                if (dbHelper.addReportLinkDetails(reportLinkDetails)) {
                                                    successCount += 1;
                                                }
                                            }

                                            //if successCount greater than 0 then notify the listener
                                            if (successCount > 0) {
                                                listener.onSuccess(res.getResponseCode(), res.getResponseMessage());
                                            }
                                            break;
                                        //response code 204
                                        case "204":
                                            //delete report link details
                                            dbHelper.truncateReportLinkDetails();
                                            listener.onSuccess(res.getResponseCode(), res.getResponseMessage());
                                            break;
                                        default:
                                            //response code other than 200 & 204
                                            throw new Exception(res.getResponseMessage());
                                    }
                                } else {
                                    //response null or empty
                                    throw new Exception(getString(R.string.no_response));
                                }
                            } catch (Exception e) {
                                Log.e("SettingsActivity", e.getMessage());
                                // Every failure inside this callback reaches the listener with
                                // this prefix. An exception without a message appears as "null"
                                // after it.
                                listener.onFailure(new Exception("ReportLinkDetails: " + e.getMessage()));
                            }
                        }

                        @Override
                        public void onFailure(Call<ReportLinkDetailsResponse> call, Throwable t) {
                            Log.e("SettingsActivity", t.getMessage());
                            //onFailure, pass the exception to the listener
                            listener.onFailure(new Exception(t));
                        }
                    });

            // The last argument is sent as the string "1".
            RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class)
                    .getReportAlternatePath(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "1")
                    .enqueue(new Callback<ReportAlternatePathResponse>() {
                        @Override
                        public void onResponse(Call<ReportAlternatePathResponse> call, Response<ReportAlternatePathResponse> response) {
                            try {
                                //get response body
                                ReportAlternatePathResponse reportAlternatePathResponse = response.body();

                                //check that the response list is present and not empty
                                if (reportAlternatePathResponse != null && reportAlternatePathResponse.getResponseArrayList() != null && reportAlternatePathResponse.getResponseArrayList().size() > 0) {
                                    //get response code and response message from ReportAlternatePathResponse.
                                    ArrayList<RESPONSE> response_ = reportAlternatePathResponse.getResponseArrayList();
                                    RESPONSE res = response_.get(0);

                                    // Same handling as the link details: 200 replaces the table,
                                    // 204 empties it and reports success, anything else becomes a
                                    // failure.
                                    switch (res.getResponseCode()) {
                                        //response code 200
                                        case "200":
                                            List<ReportAlternatePath> reportAlternatePathList = reportAlternatePathResponse.getReportAlternatePathList();

                                            //delete report alternative path
                                            dbHelper.truncateReportAlternatePath();

                                            long successCount = 0;
                                            // A 200 with an empty list clears the table without
                                            // calling the listener.
                                            for (ReportAlternatePath reportAlternatePath : reportAlternatePathList) {
                                                if (dbHelper.addReportAlternatePath(reportAlternatePath)) {
                                                    successCount += 1;
                                                }
                                            }

                                            //if successCount greater than 0 then notify the listener
                                            if (successCount > 0) {
                                                listener.onSuccess(res.getResponseCode(), res.getResponseMessage());
                                            }
                                            break;
                                        //response code 204
                                        case "204":
                                            //delete report alternative path
                                            dbHelper.truncateReportAlternatePath();
                                            listener.onSuccess(res.getResponseCode(), res.getResponseMessage());
                                            break;
                                        default:
                                            //response code other than 200 & 204
                                            throw new Exception(res.getResponseMessage());
                                    }
                                } else {
                                    //response null or empty
                                    throw new Exception(getString(R.string.no_response));
                                }
                            } catch (Exception e) {
                                Log.e("SettingsActivity", e.getMessage());
                                listener.onFailure(new Exception("ReportLinkDetails: " + e.getMessage()));
                            }
                        }

                        @Override
                        public void onFailure(Call<ReportAlternatePathResponse> call, Throwable t) {
                            Log.e("SettingsActivity", t.getMessage());
                            //onFailure, pass the exception to the listener
                            listener.onFailure(new Exception(t));
                        }
                    });
        }

        /**
         * Replaces local document types with the server's list. The id list is sent as one
         * comma-separated string.
         */
        private void getDocumentTypes(final RetrofitListener listener) {

            GetDataService retrofit = RetrofitClientInstance
                    .getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class);

            Call<DocumentTypesResponse> call = retrofit.getDocumentTypes(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "1,25,6,29");
            call.enqueue(new Callback<DocumentTypesResponse>() {
                @Override
                public void onResponse(Call<DocumentTypesResponse> call, Response<DocumentTypesResponse> response) {
                    try {
                        //get response body
                        DocumentTypesResponse documentTypesResponse = response.body();
                        //check that the response list is present and not empty
                        if (documentTypesResponse != null && documentTypesResponse.getResponses() != null && documentTypesResponse.getResponses().size() > 0) {
                            //get response code and response message from DocumentTypesResponse.
                            List<RESPONSE> response_ = documentTypesResponse.getResponses();
                            RESPONSE res = response_.get(0);

                            switch (res.getResponseCode()) {
                                //response code 200
                                case "200":
                                    // Unlike the other syncs, inserts here are not counted:
                                    // onSuccess follows any 200, even with an empty list.
                                    List<DocumentTypes> documentTypesList = documentTypesResponse.getDocumentTypes();
                                    //delete document types
                                    dbHelper.truncateDocumentTypes();

                                    for (DocumentTypes documentTypes : documentTypesList) {
                                        dbHelper.addDocumentTypes(documentTypes);
                                    }
                                    listener.onSuccess(res.getResponseCode(), res.getResponseMessage());
                                    break;

                                //response code 204
                                case "204":
                                    //delete document types
                                    dbHelper.truncateDocumentTypes();
                                    // Here 204 clears the table and then reports failure, unlike
                                    // the state and link syncs, where 204 is success.
                                    listener.onFailure(new CustomException(res.getResponseMessage()));
                                    break;

                                default:
                                    listener.onFailure(new CustomException(res.getResponseMessage()));
                            }

                        } else throw new CustomException(getString(R.string.no_response));
                    } catch (CustomException e) {
                        // Only CustomException is caught here; other runtime exceptions, such as
                        // from a null document list in the loop, propagate out of the callback.
                        listener.onFailure(new CustomException(e.getMessage()));
                    }
                }

                // Network failures reach the listener as a CustomException holding only the
                // message; the original Throwable is not attached.
                @Override
                public void onFailure(Call<DocumentTypesResponse> call, Throwable t) {
                    //on failure listener
                    listener.onFailure(new CustomException(t.getMessage()));

                }
            });
        }

        /**
         * Replaces the local source master with the DocumentSource array from the server.
         */
        private void getSourceMaster(final RetrofitListener listener) {

            GetDataService retrofit = RetrofitClientInstance
                    .getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class);

            Call<Object> call = retrofit.getSourceMaster(user.getUserName(),user.getPassword(),loginDetails.getMPID(),"application/json");
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String serverResponse = gson.toJson(response.body());
                    long successCount = 0;


                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        JSONArray serverLoginResponse=jsonObject.getJSONArray("RESPONSE");
                        String responseCode = serverLoginResponse.getJSONObject(0).getString("ResponseCode");
                        String responseMessage = serverLoginResponse.getJSONObject(0).getString("ResponseMessage");
                        // The DocumentSource key is required even for non-200 replies; without it
                        // the reply is reported as a JSONException.
                        JSONArray sourceGetArray = jsonObject.getJSONArray("DocumentSource");
                        // Only 200 counts as success; 204 and every other code are reported as
                        // failures and leave the table unchanged.
                        if (responseCode.equals("200")) {

                            dbHelper.truncateSourceMaster();
                            for (int i = 0; i < sourceGetArray.length(); i++) {
                                JSONObject serverObject = sourceGetArray.getJSONObject(i);
                                Source source = parser.convertJSONtoSource(serverObject);
                                successCount = dbHelper.insertSourceMaster(source);
                            }
                            if(successCount>0)
                            {
                                listener.onSuccess(responseCode,responseMessage);
                            }

                        }
                        else
                        {
                            listener.onFailure(new Exception(responseCode+"- "+responseMessage));
                        }

                    }
                    catch (JSONException jsonError) {
                        Log.e("SettingsActivity", jsonError.toString());
                        listener.onFailure(jsonError);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("SettingsActivity", t.getMessage());
                    listener.onFailure(new Exception(t));
                }
            });
        }

        /**
         * Replaces the local stage master with the Stages array from the server.
         */
        private void getStageMaster(final RetrofitListener listener) {
            GetDataService retrofit = RetrofitClientInstance
                    .getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class);

            Call<Object> call = retrofit.getStageMaster(user.getUserName(),user.getPassword(),loginDetails.getMPID(),"application/json");
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String serverResponse = gson.toJson(response.body());
                    long successCount = 0;

                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        JSONArray serverLoginResponse=jsonObject.getJSONArray("RESPONSE");
                        String responseCode = serverLoginResponse.getJSONObject(0).getString("ResponseCode");
                        String responseMessage = serverLoginResponse.getJSONObject(0).getString("ResponseMessage");
                        // A missing Stages key throws before the code is checked, whatever the
                        // code is.
                        JSONArray stageGetArray = jsonObject.getJSONArray("Stages");
                        if (responseCode.equals("200")) {

                            // Cleared only on 200; 204 and other codes are reported as failures
                            // and keep the stored stages.
                            dbHelper.truncateStagesMaster();
                            for (int i = 0; i < stageGetArray.length(); i++) {
                                JSONObject serverObject = stageGetArray.getJSONObject(i);

                                Stages stages = parser.convertJSONtoStages(serverObject);
                                successCount  = dbHelper.insertStagesMaster(stages);
                            }
                            if(successCount>0)
                            {
                                listener.onSuccess(responseCode,responseMessage);
                            }
                        }
                        else
                        {
                            listener.onFailure(new Exception(responseCode+"- "+responseMessage));
                        }

                    }
                    catch (JSONException jsonError) {
                        Log.e("SettingsActivity", jsonError.toString());
                        listener.onFailure(jsonError);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("SettingsActivity", t.getMessage());
                    listener.onFailure(new Exception(t));
                }
            });
        }

        /**
         * Replaces the local designation master with the Designation array from the server.
         */
        private void getDesignationMaster(final RetrofitListener listener) {

            GetDataService retrofit = RetrofitClientInstance
                    .getRetrofitInstance(mApiUrl)
                    .create(GetDataService.class);

            Call<Object> call = retrofit.getDesignationMaster(user.getUserName(),user.getPassword(),loginDetails.getMPID(),"application/json");
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String serverResponse = gson.toJson(response.body());
                    long successCount = 0;

                   try {
                        JSONObject jsonObject = new JSONObject(serverResponse);
                        JSONArray jsonArray=jsonObject.getJSONArray("RESPONSE");
                       String responseCode = jsonArray.getJSONObject(0).getString("ResponseCode");
                       String responseMessage = jsonArray.getJSONObject(0).getString("ResponseMessage");
                       // The Designation key must be present even for a 204 reply, or the reply
                       // ends in the JSONException branch.
                       JSONArray designationGetArray = jsonObject.getJSONArray("Designation");

                       if (responseCode.equals("200")) {

                            // Cleared only on 200, right before the inserts.
                            dbHelper.truncateDesignationMaster();
                            for (int i = 0; i < designationGetArray.length(); i++) {
                                JSONObject serverObject = designationGetArray.getJSONObject(i);

                                Designation designation = parser.convertJSONtoDesignation(serverObject);
                                successCount  = dbHelper.insertDesignation(designation);
                            }
                            if(successCount>0)
                            {
                                listener.onSuccess(responseCode,responseMessage);
                            }
                        }
                       else if(responseCode.equals("204"))
                       {
                           // 204 is reported as success but leaves stored designations untouched,
                           // unlike the state sync, which empties its table on 204.
                           listener.onSuccess(responseCode, responseMessage);
                       }
                        else
                       {
                           listener.onFailure(new Exception(responseCode+"- "+responseMessage));
                       }

                    }
                    catch (JSONException jsonError) {
                        Log.e("SettingsActivity", jsonError.toString());
                        listener.onFailure(jsonError);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("SettingsActivity", t.getMessage());
                    listener.onFailure(new Exception(t));
                }
            });
        }


}
