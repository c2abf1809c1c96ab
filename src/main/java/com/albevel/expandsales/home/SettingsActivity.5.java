package com.albevel.expandsales.home;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.countries.CountriesResponse;
import com.albevel.expandsales.model.currencies.CurrenciesResponse;
import com.albevel.expandsales.model.lead.contact.ContactGetResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen that pulls master data from the server into the local database. syncState allows one sync
 * at a time, and the sync buttons stay disabled while a sync runs.
 */
public class SettingsActivity extends AppCompatActivity {

    private ImageButton ibProdSync, ibContSync, ibPriceListSync, ibStateSync,
            ibStatusSync, ibReportsSync, ibOthersSync;
    ProgressDialog progressDialog;
    Thread th;
    PriceList priceList;
    private String mApiUrl,channelID="";
    private boolean syncState = false;
    private LocalStorage localStorage = null;
    private JSONParser parser = null;
    private DBHelper dbHelper = null;
    private NotificationHelper mNotificationHelper;
    private User user = null;
    private LoginDetails loginDetails = null;
    Handler handler;
    /**
     * count and percent are shared by the contact and price-list syncs, and each of those syncs
     * resets both before it starts.
     */
    int count = 0, filescounts = 0;
    int percent = 0;

    /**
     * Replaces the local country table with the server's list. Any code other than 200 goes to
     * listener.onFailure.
     */
    private void getCountryMaster(final RetrofitListener listener) {
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);
        Call<CountriesResponse> call = service.getCountryMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json");
        call.enqueue(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                try {
                    CountriesResponse objCountryResponse = response.body();
                    if (objCountryResponse != null && objCountryResponse.getResponses() != null && objCountryResponse.getResponses().size() > 0) {
                        List<RESPONSE> mResponses = objCountryResponse.getResponses();
                        RESPONSE respObj = mResponses.get(0);
                        switch (respObj.getResponseCode()) {
                            case "200":
                                List<Countries> countriesList = objCountryResponse.getCountriesList();
                                dbHelper.truncateCountryMaster();
                                long insertCount = 0;
                                for (Countries countries : countriesList) {
                                    insertCount = dbHelper.insertCountry(countries);
                                }
                                // insertCount keeps only the last row's result, so success depends
                                // on the final insert. An empty list leaves it at 0 and calls
                                // neither onSuccess nor onFailure. A null list throws in the loop
                                // and is reported through onFailure.
                                if (insertCount > 0) {
                                    listener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                }
                                break;
                            case "204":
                                // No data on the server: clear the local table, then report the message
                                dbHelper.truncateCountryMaster();
                            // The 204 case falls through to here, so after clearing the table it
                            // still ends in onFailure with the server's message.
                            default:
                                throw new Exception(respObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception e) {
                    Log.e(SettingsActivity.this.getClass().getSimpleName(), e.toString());
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable t) {
                String errorMsg = t.getMessage();
                Log.e(SettingsActivity.this.getClass().getSimpleName(), errorMsg);
                listener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Same flow as getCountryMaster, applied to the currency table.
     */
    private void getCurrencyMaster(final RetrofitListener listener) {
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);
        Call<CurrenciesResponse> call = service.getCurrencyMaster(user.getUserName(), user.getPassword(), loginDetails.getMPID(), "application/json");
        call.enqueue(new Callback<CurrenciesResponse>() {
            @Override
            public void onResponse(Call<CurrenciesResponse> call, Response<CurrenciesResponse> response) {
                try {
                    CurrenciesResponse objCurrencyResponse = response.body();
                    if (objCurrencyResponse != null && objCurrencyResponse.getResponses() != null && objCurrencyResponse.getResponses().size() > 0) {
                        List<RESPONSE> mResponses = objCurrencyResponse.getResponses();
                        RESPONSE respObj = mResponses.get(0);
                        switch (respObj.getResponseCode()) {
                            case "200":
                                List<Currencies> currenciesList = objCurrencyResponse.getCurrenciesList();
                                dbHelper.truncateCurrencyMaster();
                                long insertCount = 0;
                                for (Currencies currencies : currenciesList) {
                                    insertCount = dbHelper.insertCurrency(currencies);
                                }
                                if (insertCount > 0) {
                                    listener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                }
                                break;
                            case "204":
                                // No data on the server: clear the local table, then report the message
                                dbHelper.truncateCurrencyMaster();
                            default:
                                throw new Exception(respObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception e) {
                    Log.e(SettingsActivity.this.getClass().getSimpleName(), e.getMessage());
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<CurrenciesResponse> call, Throwable t) {
                String errorMsg = t.getMessage();
                Log.e(SettingsActivity.this.getClass().getSimpleName(), errorMsg);
                listener.onFailure(new Exception(t));
            }
        });
    }

    private void syncContactMaster(final RetrofitListener listener) {
        progressDialog.setTitle("Contact Master");
        progressDialog.setMessage("Syncing records please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        count = 0;
        percent = 0;
        // The dialog is shown through runOnUiThread because this method can be called off the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);
        Call<ContactGetResponse> call = service.getCustomerMasterNew(user.getUserName(), user.getPassword(),
                loginDetails.getMPID(),channelID, "application/json");
        call.enqueue(new Callback<ContactGetResponse>() {
            @Override
            public void onResponse(Call<ContactGetResponse> call, Response<ContactGetResponse> response) {
                try {
                    count = 0;
                    ContactGetResponse objContacts = response.body();
                    if (objContacts != null && objContacts.getResponses() != null && objContacts.getResponses().size() > 0) {
                        RESPONSE respObj = objContacts.getResponses().get(0);
                        switch (respObj.getResponseCode()) {
                            case "200":
                                // Both contact tables are cleared only on 200. A 204 or an error
                                // keeps the existing local contacts.
                                dbHelper.truncateContactsMaster();
                                dbHelper.truncateContactFiles();
                                break;
                            case "204":
                                progressDialog.dismiss();
                                listener.onFailure(new Exception("No records available in Contacts."));
                                return;
                            default:
                                progressDialog.dismiss();
                                throw new Exception(respObj.getResponseMessage());
                        }
                        List<Contact> contactList = objContacts.getContacts();
                        List<ContactFiles> contFiles = objContacts.getContactFilesList();
                        // Retrofit delivers Android callbacks on the main thread, so the
                        // row-by-row inserts run on a separate thread to keep the UI responsive.
                        th = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (final Contact contact : contactList) {
                                        boolean isInserted = dbHelper.insertContact(contact, "1");
                                        if (isInserted) {
                                            count++;
                                            // Every contact advances count, whether or not its
                                            // insert worked, so progress always reaches 100. With
                                            // 250 contacts, after 50 rows percent is 5000 / 250 =
                                            // 20.
                                            percent = (count * 100) / contactList.size();
                                        } else {
                                            count++;
                                            percent = (count * 100) / contactList.size();
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.setProgress(percent);
                                            }
                                        });
                                    }
                                    // Contact files are inserted after all contacts. filescounts
                                    // only counts successful file inserts and is not reset by this
                                    // method.
                                    if (contFiles.size() > 0) {
                                        for (ContactFiles files: contFiles) {
                                            boolean isInserted=dbHelper.insertContactFiles(files);
                                            if (isInserted){
                                                filescounts++;
                                            }
                                        }
                                    }
                                    // count reaches contactList.size() whenever the loop finishes
                                    // without an exception. An empty list also passes this check
                                    // and reports success.
                                    if (count == contactList.size()) {
                                        progressDialog.dismiss();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onSuccess(respObj.getResponseCode(), respObj.getResponseMessage());
                                            }
                                        });
                                    }
                                } catch (final Exception e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            Log.e(SettingsActivity.this.getClass().getSimpleName(), e.toString());
                                            listener.onFailure(e);
                                        }
                                    });
                                }
                            }
                        });
                        th.start();
                    } else {
                        progressDialog.dismiss();
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Log.e(SettingsActivity.this.getClass().getSimpleName(), e.toString());
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<ContactGetResponse> call, Throwable t) {
                progressDialog.dismiss();
                String errorMsg = t.getMessage();
                Log.e(SettingsActivity.this.getClass().getSimpleName(), errorMsg);
                listener.onFailure(new Exception(t));
            }
        });
    }

    private void syncPriceListMaster(final RetrofitListener listener) {
        progressDialog.setTitle("Price-List Master");
        progressDialog.setMessage("Syncing records please wait.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        count = 0;
        percent = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        });

        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);
        // These argument values are sent exactly as given.
        Call<Object> call = service.getPriceListMaster(user.getUserName(), user.getPassword(),
                loginDetails.getMPID(), channelID,"5,10",
                "1","application/json");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                count = 0;
                // The body arrives as a plain Object. It is turned back into JSON text and parsed
                // with org.json so fields can be read by name. serializeNulls keeps keys whose
                // value is null in that text.
                GsonBuilder builder = new GsonBuilder();
                Gson mGson = builder.serializeNulls().create();
                String stringResponse = mGson.toJson(response.body());
                JSONObject mainObj;
                try {
                    // A null body becomes the text "null", which JSONObject rejects, so an empty
                    // reply ends in onFailure through the JSONException branch.
                    mainObj = new JSONObject(stringResponse);
                    JSONArray JSArr = mainObj.getJSONArray("RESPONSE");
                    JSONObject jobj = JSArr.getJSONObject(0);
                    final String respCode = jobj.getString("ResponseCode");
                    final String respMsg = jobj.getString("ResponseMessage");
                    // PriceList is read before the response code is checked, so a non-200 reply
                    // without that array lands in the JSONException branch and reports the parse
                    // error, not "PriceList not available."
                    final JSONArray jsonArray = mainObj.getJSONArray("PriceList");
                    switch (respCode) {
                        case "200":
                            dbHelper.truncatePriceList();
                            th = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            priceList = parser.convertJSONtoPriceList(object);
                                            boolean isInserted = dbHelper.insertPriceList(priceList, "1");
                                            if (isInserted) {
                                                count++;
                                                percent = (count * 100) / jsonArray.length();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.setProgress(percent);
                                                    }
                                                });
                                            }
                                        }
                                        // Only successful inserts raise count, so onSuccess fires
                                        // only when every row went in. An empty array gives 0 == 0
                                        // and reports success.
                                        if (count == jsonArray.length()) {
                                            progressDialog.dismiss();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onSuccess(respCode, respMsg);
                                                }
                                            });
                                        }
                                    } catch (final Exception e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                Log.e(SettingsActivity.this.getClass().getSimpleName(), e.toString());
                                                listener.onFailure(e);
                                            }
                                        });
                                    }
                                }
                            });
                            th.start();
                            break;
                        // Any code other than 200 leaves the stored price list as it was.
                        default:
                            progressDialog.dismiss();
                            listener.onFailure(new Exception("PriceList not available."));
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Log.e(SettingsActivity.this.getClass().getSimpleName(), e.toString());
                    listener.onFailure(e);
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                String errorMsg = t.getMessage();
                Log.e(SettingsActivity.this.getClass().getSimpleName(), errorMsg);
                listener.onFailure(new Exception(t));
            }
        });
    }

    /**
     * Modes 1 to 7 disable every sync button. Any other value, such as 0, enables them all.
     */
    private void setSyncDisable(int mode) {
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                ibProdSync.setEnabled(false);
                ibContSync.setEnabled(false);
                ibStatusSync.setEnabled(false);
                ibReportsSync.setEnabled(false);
                ibStateSync.setEnabled(false);
                ibOthersSync.setEnabled(false);
                ibPriceListSync.setEnabled(false);
                break;
            default:
                ibProdSync.setEnabled(true);
                ibContSync.setEnabled(true);
                ibStatusSync.setEnabled(true);
                ibReportsSync.setEnabled(true);
                ibStateSync.setEnabled(true);
                ibOthersSync.setEnabled(true);
                ibPriceListSync.setEnabled(true);
                break;
        }
    }

    /**
     * The daily-sync flag is set only once a reports sync date is stored, and this method never
     * clears it.
     */
    private void updateDailySyncStatus() {
        if (localStorage.getSyncStatus().getLastReportsSyncDate().length() > 0)
            localStorage.setDailySync(true);
    }

    /**
     * hh is a 12-hour clock and "a" adds the AM/PM marker, so these strings do not sort in time
     * order.
     */
    private String getDateTime() {
        return Library.getDate("dd-MM-yyyy hh:mm a");
    }

    /**
     * CLEAR_TOP reuses an existing UserHomeActivity and removes any activities above it, and
     * finish() closes this screen as well.
     */
    private void navToBack() {
        Intent intent = new Intent(this, UserHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * fromSyncAll == 1 chains the contact sync after the product sync, whether the product sync
     * succeeds or fails.
     */
    public void syncProductMaster(final int fromSyncAll) {
        if (!syncState) {
            ibProdSync.setVisibility(View.GONE);
            // The flag is set before any work starts, so a second tap gets the "already in
            // progress" toast.
            syncState = true;
            setSyncDisable(1);

            mNotificationHelper.createNotification(1, new SettingsActivity(), "Sync","Updating Product Master", true);

            final Runnable r = new Runnable() {
                public void run() {
                    syncProductMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String respCode, String respMsg) {
                            syncState = false;
                            // Mode 0 enables all sync buttons again.
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(1);
                            Toast.makeText(SettingsActivity.this, "Product synced successfully!", Toast.LENGTH_LONG).show();
                            localStorage.setProdSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            loadData();
                            // Removes every pending callback and message on this handler, not only
                            // those from this sync.
                            handler.removeCallbacksAndMessages(null);

                            // When syncing everything, continue with the contacts
                            if (fromSyncAll == 1) {
                                // The contact path depends on whether contacts have been synced
                                // before. syncContact() is used when a contact sync date is
                                // stored, otherwise syncContactMaster(1).
                                if (localStorage.getSyncStatus().getLastContSyncDate().length() > 0)
                                   syncContact();
                                else
                                    syncContactMaster(1);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            syncState = false;
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(1);
                            Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            // The product sync time is stored on failure too, so it records the
                            // last attempt rather than the last success.
                            localStorage.setProdSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            loadData();
                            handler.removeCallbacksAndMessages(null);

                            if (fromSyncAll == 1) {
                                if (localStorage.getSyncStatus().getLastContSyncDate().length() > 0)
                                    syncContact();
                                else
                                    syncContactMaster(1);
                            }
                        }
                    });
                }
            };
            Thread thread = new Thread(r);
            thread.start();
        } else
            Toast.makeText(this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
    }

}
