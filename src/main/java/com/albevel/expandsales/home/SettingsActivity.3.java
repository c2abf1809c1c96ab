package com.albevel.expandsales.home;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.lead.InterCategoryResponseListener;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.ProductResponse;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.ModalDialog;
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

/**
 * Settings screen that loads the channel list into a spinner and pulls product and other master
 * data from the server into the local database through DBHelper.
 */
public class SettingsActivity extends AppCompatActivity {

    private Spinner spChannel;
    List<Channel> channelList = null;
    private String channelID = "";
    private String channelName = "";
    private String mApiUrl;
    private JSONParser parser = null;
    private DBHelper dbHelper = null;
    private User user = null;
    private LoginDetails loginDetails = null;
    ProgressDialog progressDialog;
    Interaction interaction;
    /**
     * count and percent are written by the insert thread and read by runnables on the UI thread.
     */
    int count = 0;
    int percent = 0;
    Thread th;

    /**
     * Fetches the channel master for the logged-in user and MPID, replaces the stored channels and
     * fills the spinner. mApiUrl, user, loginDetails and dbHelper must be set before this runs.
     */
    private void getChannel() {

        channelList = new ArrayList<>();

        Call<Object> call = RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                .create(GetDataService.class)
                .getChannelMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json");

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                channelList = jsonParse(response.body());

                ArrayList<String> list = new ArrayList<>();

                // Stored channels are cleared only when the server returned at least one channel,
                // so an empty or unparseable reply keeps the previous local list.
                if (channelList.size() > 0) {

                    dbHelper.truncateChannels();
                    for (Channel objchannel : channelList) {
                        // Adding Channel Name
                        list.add(objchannel.getChannelName());
                        // List of channels
                        dbHelper.addChannel(objchannel);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(SettingsActivity.this, R.layout.layout_spinner_line_1, list);
                    spChannel.setAdapter(adapter);
                    // The spinner is set back to the channel held in channelName, matched by
                    // display name.
                    int spinnerPosition = adapter.getPosition(channelName);
                    spChannel.setSelection(spinnerPosition);
                } else {
                    ModalDialog.showDialog(SettingsActivity.this, "Alert", "Channel not available!");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                // The error message is shown to the user as it came from the network layer.
                ModalDialog.showDialog(SettingsActivity.this, "Alert", t.getMessage());
            }
        });
    }

    private List<Channel> jsonParse(Object obj) {
        // Retrofit gives the body as a generic Object, so it is turned back into JSON text with
        // Gson and re-read with org.json. A null body becomes the text "null", which JSONObject
        // rejects, so the result is an empty list.
        String json_string = new Gson().toJson(obj);
        List<Channel> list = new ArrayList<>();
        try {
            // This is a big string of JSON, but it's still just a string
            // Convert that JSON String into a JSONObject
            JSONObject data = new JSONObject(json_string);
            // Pull the Array of channels out of the overall data Object
            JSONArray JSONArr = data.getJSONArray("CHANNELMASTER");
            // Now, loop through each JSON Item in the JSON Array and turn each
            // one into an object
            for (int i = 0; i < JSONArr.length(); i++) {
                JSONObject jsn = JSONArr.getJSONObject(i);
                list.add(parser.convertJSONtoChannel(jsn));
            }
        } catch (JSONException je) {
            // On a parse error the channels parsed so far are returned. A missing "CHANNELMASTER"
            // key returns an empty list, which getChannel shows as "Channel not available!".
            return list;
        }
        return list;
    }

    /**
     * Downloads the product master for the selected channelID and rewrites the local product table
     * with a horizontal progress dialog. The listener receives exactly one outcome, except when an
     * insert returns false.
     */
    private void syncProductMaster(RetrofitListener listener) {

        progressDialog.setTitle("Product Master");
        progressDialog.setMessage("Syncing records please wait.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled and keeps the screen on, so the user cannot leave while
        // rows are being written.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The counters are reset so a repeated sync starts again from 0%.
        count = 0;
        percent = 0;
        // show() is posted to the UI thread because this method only sets up the dialog before the
        // request is queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        Call<ProductResponse> call = RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                .create(GetDataService.class)
                .getProductMasterNew(user.getUserName(), user.getPassword(), loginDetails.getMPID(), channelID, "application/json");

        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                try {

                    ProductResponse productResponse = response.body();
                    // Only the first RESPONSE entry is read, and a null body or an empty RESPONSE
                    // list goes to the no_response failure.
                    if (productResponse != null && productResponse.getResponses() != null && productResponse.getResponses().size() > 0) {
                        RESPONSE respObj = productResponse.getResponses().get(0);
                        switch (respObj.getResponseCode()) {
                            case "200":
                                final List<Product> productList = productResponse.getProducts();

                                // The old product rows are cleared before the worker starts, so
                                // the table holds only rows from this response, filled in as the
                                // loop runs.
                                dbHelper.truncateProuctMaster();

                                count = 0;
                                // Inserts run on a worker thread so a large product list does not
                                // block the UI. Every dialog or listener call from here is posted
                                // back with runOnUiThread.
                                th = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            for (Product obj : productList) {
                                                // count grows only on a true result, so a row that
                                                // fails to insert keeps count below the list size,
                                                // and neither callback below is reached for that
                                                // sync.
                                                if (dbHelper.insertProduct(obj)) {
                                                    count++;
                                                    // Integer division gives a whole percentage of
                                                    // inserted rows: with 250 products, after 50 inserts
                                                    // percent is 50 * 100 / 250 = 20, and it reaches
                                                    // exactly 100 only on the last one.
                                                    percent = (((count) * 100) / productList.size());
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressDialog.show();
                                                            // The posted runnable reads the shared percent field
                                                            // when it runs, not when it was posted, so the
                                                            // dialog can jump straight to the latest value.
                                                            progressDialog.setProgress(percent);
                                                        }
                                                    });
                                                }
                                            }

                                            // Success is reported only when every insert returned
                                            // true. An empty product list also passes, because
                                            // count and size are both 0, and percent is never
                                            // computed, so there is no division by zero.
                                            if (count == productList.size()) {
                                                progressDialog.dismiss();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                                    }
                                                });
                                            }

                                        } catch (final Exception ex) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    Log.e("SettingsActivity", ex.toString());
                                                    listener.onFailure(ex);
                                                }
                                            });
                                        }
                                    }

                                });

                                th.start();

                                break;
                            // A "204" reply still clears the local product table, so "no records"
                            // on the server leaves none on the device. The exception is then
                            // caught below and reported through onFailure.
                            case "204":
                                progressDialog.dismiss();
                                dbHelper.truncateProuctMaster();
                                // A "204" reply therefore reaches the listener as a failure with
                                // this fixed text, not as a success.
                                throw new Exception("No records available in 'Product Master'.");
                            default:
                                progressDialog.dismiss();
                                throw new Exception(respObj.getResponseMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    // This catches the exceptions thrown by the switch, so every non-"200" outcome
                    // ends here with the dialog dismissed and the listener notified once.
                    progressDialog.dismiss();
                    Log.e("SettingsActivity", ex.toString());
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Starts every master sync at once, with no ordering between them. The listener gets one
     * onFinish or onFailure per sync as each reply arrives, and one failure does not stop the
     * others.
     */
    private void getOtherMasterData(OnProcessListener listener) {
        // Sync Document Type Master
        getDocumentTypes(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getDocumentTypes");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        // Sync Source Master
        getSourceMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getSourceMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        // Sync Country Master
        getCountryMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getCountryMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        //Sync Stage Master
        getStageMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getStageMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        //Sync Designation Master
        getDesignationMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getDesignationMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getCurrencyMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getCurrencyMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        syncStatesMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "syncStatesMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        //Sync Status Master
        syncStatusMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "syncStatusMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getProductColor(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getProductColor");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getProductFit(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getProductFit");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getProductCondition(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getProductCondition");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getProductSize(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getProductSize");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getUserMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getUserMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getGlossaryMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                Log.e("SettingsActivity", "getGlossaryMaster");
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getStores(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getErpConfigMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getGateEntryMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getCashAndBankMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getFinancialYear(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getAccountGroup(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getBankAccountTypes(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getProductTypes(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getContStatus(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getContCompanySizes(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getContLocations(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getContTurnover(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getContCompanyType(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        getEmployee(new RetrofitListener() {
            @Override
            public void onSuccess(String ResponseCode, String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(Exception ex) {
                listener.onFailure(ex.getMessage());
            }
        });

        // onFinish is sent only when the category list is non-empty and the last insert returned a
        // positive row ID. An empty list gives no callback.
        getInteractionCategories(new InterCategoryResponseListener() {
            @Override
            public void onSuccess(ArrayList<INTERACTIONCATEGORIES> interactionCategoriesArrayList) {
                if (interactionCategoriesArrayList.size() > 0) {
                    // retID is overwritten on each insert, so only the last category decides
                    // whether completion is reported.
                    long retID = 0;
                    for (INTERACTIONCATEGORIES interactionCategories : interactionCategoriesArrayList) {
                        retID = dbHelper.insertCategory(interactionCategories);
                    }
                    if (retID > 0) {
                        listener.onFinish("");
                    }
                }
            }

            @Override
            public void onNoRecord(String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onUnAuthorized(String ResponseCode) {
                // An unauthorized reply is passed on through onFinish, carrying the response code
                // instead of a message.
                listener.onFinish(ResponseCode);
            }

            @Override
            public void onUnknownError(String ResponseMessage) {
                listener.onFinish(ResponseMessage);
            }

            @Override
            public void onFailure(String Message) {
                listener.onFailure(Message);
            }
        });
    }

    /**
     * Syncs two masters in parallel, interaction status and document (lead) status. Each clears
     * its own local table only on a "200" reply, and both report to the same listener.
     */
    private void syncStatusMaster(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl)
                .create(GetDataService.class);

        Call<Object> callInteractionMaster = service
                .getInteractionMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID());
        callInteractionMaster.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // serializeNulls keeps fields whose value is null as keys in the JSON text, so
                // they are still present when org.json reads it.
                Gson builder = new GsonBuilder().serializeNulls().create();
                String JSON = builder.toJson(response.body());
                try {
                    JSONObject data = new JSONObject(JSON);
                    JSONArray jsonArray = data.getJSONArray("RESPONSE");
                    String ResponseCode = jsonArray.getJSONObject(0).getString("ResponseCode");
                    String ResponseMessage = jsonArray.getJSONObject(0).getString("ResponseMessage");

                    // The status array is read before the code is checked, so a reply without
                    // "InteractionStatus" goes to the JSONException branch rather than the else
                    // branch, even when the code is not "200".
                    JSONArray JSONArr = data.getJSONArray("InteractionStatus");
                    long retRowID = 0;
                    if (ResponseCode.equals("200")) {
                        // The table is cleared only after a "200" code, so an error reply leaves
                        // the existing statuses in place.
                        dbHelper.truncateInteractionStatusMaster();

                        for (int i = 0; i < JSONArr.length(); i++) {
                            JSONObject jsn = JSONArr.getJSONObject(i);

                            Interaction interaction =
                                    parser.convertJSONtoInteraction(jsn);
                            retRowID = dbHelper.insertInteraction(interaction);
                        }

                        // retRowID holds only the result of the last insert. An empty array
                        // therefore sends no callback at all, and success depends on the last row
                        // alone.
                        if (retRowID > 0) {
                            listener.onSuccess(ResponseCode, ResponseMessage);
                        }
                    } else {
                        // Code and message are joined as "code- message" for the failure text.
                        listener.onFailure(new Exception(ResponseCode + "- " + ResponseMessage));
                    }
                } catch (JSONException ex) {
                    Log.e("SettingsActivity", ex.toString());
                    listener.onFailure(ex);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception(t));
            }
        });

        // A second, independent request on the same service. Its callbacks are not ordered against
        // the interaction request, so the listener can be called twice, once for each reply.
        Call<Object> callDocStatus = service
                .getDocumentStatusMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID());

        callDocStatus.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson builder = new GsonBuilder().serializeNulls().create();
                String JSON = builder.toJson(response.body());
                try {
                    JSONObject data = new JSONObject(JSON);
                    JSONArray jsonArray = data.getJSONArray("RESPONSE");

                    String ResponseCode = jsonArray.getJSONObject(0).getString("ResponseCode");
                    String ResponseMessage = jsonArray.getJSONObject(0).getString("ResponseMessage");

                    // The key here is lower-case "documentstatus", unlike "InteractionStatus"
                    // above. The key must match the server's spelling exactly.
                    JSONArray JSONArr = data.getJSONArray("documentstatus");
                    long retRowID = 0;
                    if (ResponseCode.equals("200")) {
                        dbHelper.truncateLeadStatusMaster();

                        for (int i = 0; i < JSONArr.length(); i++) {
                            JSONObject jsn = JSONArr.getJSONObject(i);

                            DocLeadStatus leadStatus =
                                    parser.convertJSONtoDocumentStatus(jsn);
                            retRowID = dbHelper.insertLeadStatus(leadStatus);
                        }

                        if (retRowID > 0) {
                            listener.onSuccess(ResponseCode, ResponseMessage);
                        }
                    } else {
                        listener.onFailure(new Exception(ResponseCode + "- " + ResponseMessage));
                    }
                } catch (JSONException ex) {
                    Log.e("SettingsActivity", ex.toString());
                    listener.onFailure(ex);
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
