package com.albevel.expandsales.home;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.product.color.ProductColor;
import com.albevel.expandsales.model.product.color.ProductColorResponse;
import com.albevel.expandsales.model.product.condition.ProductCondition;
import com.albevel.expandsales.model.product.condition.ProductConditionResponse;
import com.albevel.expandsales.model.product.fit.ProductFit;
import com.albevel.expandsales.model.product.fit.ProductFitResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings screen that syncs master data from the server into the local database. syncState keeps
 * only one sync running at a time.
 */
public class SettingsActivity extends AppCompatActivity {
    // Retrofit Api Url
    private String mApiUrl;
    private DBHelper dbHelper = null;
    private ScrollView scrollView;
    ProgressDialog progressDialog;
    private ImageButton ibOthersSync,ibReportsSync,ibContSync,ibPriceListSync;
    /**
     * Successful report callbacks in the current run. A run completes at 4.
     */
    private int reportCount  = 0;
    /**
     * onFinish callbacks in the current other-master run. A run completes at otherMasterCount.
     */
    private int othersCount = 0;
    /**
     * Number of onFinish callbacks from getOtherMasterData that make up one complete other-master
     * sync.
     */
    private int otherMasterCount =  26;
    /**
     * True while any sync runs. Every sync entry point checks and sets it.
     */
    private boolean syncState = false;
    private LocalStorage localStorage = null;
    private User user = null;
    /**
     * Last computed progress percentage, shared by the other-master and report syncs.
     */
    int percent = 0;
    private NotificationHelper mNotificationHelper;

    //region Sync Methods
    public void syncContactMaster(final int fromSyncAll) {
        // syncState allows one sync at a time. Every success and failure path below clears it
        // again.
        if(!syncState) {
            ibContSync.setVisibility(View.GONE);
            syncState = true;
            setSyncDisable(2);
            // The notification id given here is the one cancelled in both callbacks.
            mNotificationHelper.createNotification(2, new SettingsActivity(), "Sync", "Updating Contact Master", true);
            Runnable syncRunnable = new Runnable() {
                @Override
                public void run() {
                    syncContactMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String responseMessage, String status) {
                            syncState = false;
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(2);
                            localStorage.setContSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            loadData();
                            Toast.makeText(SettingsActivity.this, "Contact synced successfully!", Toast.LENGTH_LONG).show();
                            // With fromSyncAll set to 1, a full sync runs contact, then price
                            // list, then other masters.
                            if (fromSyncAll == 1) {
                                syncPriceListMaster(1);
                            }
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            syncState = false;
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(2);
                            localStorage.setContSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            loadData();
                            Toast.makeText(SettingsActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                            // Chaining also runs on failure, so a failed contact sync still moves
                            // a full sync on to the price list. syncState is cleared above first,
                            // otherwise the next step would be rejected as already in progress.
                            if (fromSyncAll == 1) {
                                syncPriceListMaster(1);
                            }
                        }
                    });
                }
            };
            // The contact request is started from a new thread rather than from the caller's
            // thread.
            Thread syncThread = new Thread(syncRunnable);
            syncThread.start();
        } else {
            Toast.makeText(SettingsActivity.this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
        }
    }

    public void syncPriceListMaster(final int fromSyncAll) {
        if(!syncState) {
            ibPriceListSync.setVisibility(View.GONE);
            syncState = true;
            setSyncDisable(7);
            // The notification id 7 is the one cancelled in both callbacks below.
            mNotificationHelper.createNotification(7, new SettingsActivity(), "Sync", "Updating Price List Master", true);
            Runnable syncRunnable = new Runnable() {
                @Override
                public void run() {
                    syncPriceListMaster(new RetrofitListener() {
                        @Override
                        public void onSuccess(String responseMessage, String status) {
                            syncState = false;
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(7);
                            localStorage.setPriceListSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            loadData();
                            Toast.makeText(SettingsActivity.this, "Price List synced successfully!", Toast.LENGTH_LONG).show();
                            if(fromSyncAll == 1) {
                                syncOtherMaster(1);
                            }
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            syncState = false;
                            setSyncDisable(0);
                            mNotificationHelper.cancelNotification(7);
                            localStorage.setPriceListSyncStatus(getDateTime());
                            updateDailySyncStatus();
                            loadData();
                            Toast.makeText(SettingsActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                            // As on success, a failed price list sync still continues a full sync
                            // with the other masters, after syncState has been cleared.
                            if(fromSyncAll == 1) {
                                syncOtherMaster(1);
                            }
                        }
                    });
                }
            };
            Thread syncThread = new Thread(syncRunnable);
            syncThread.start();
        } else {
            Toast.makeText(SettingsActivity.this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
        }
    }

    public void syncOtherMaster(final int fromSyncAll) {
        if(!syncState) {
            // The count is reset so the completion check counts only this run's callbacks.
            othersCount = 0;
            ibOthersSync.setVisibility(View.GONE);
            syncState = true;
            setSyncDisable(5);
            // The notification id 6 is the one cancelled on both completion and failure.
            mNotificationHelper.createNotification(6, new SettingsActivity(), "Sync", "Updating others Master", true);

            //progressDialog objects
            progressDialog.setTitle("Other Master");
            progressDialog.setMessage("Syncing records please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be cancelled, so it stays up until the sync ends in success or
            // failure.
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            // The screen stays on for as long as the dialog window is showing.
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.show();
            progressDialog.setProgress(0);
            // percent is shared with the report sync, so it is reset before this run starts
            // counting.
            percent = 0;
            getOtherMasterData(new OnProcessListener() {
                @Override
                public void onFinish(String result) {
                    othersCount = othersCount + 1;
                    Log.e("SettingsActivity", "" + othersCount);
                    // Multiplying before dividing keeps integer division from truncating to zero:
                    // 1 callback gives 1*100/26 = 3, 13 give 50, and 26 give 100.
                    percent = (othersCount * 100 / otherMasterCount);
                    // Progress is set on the UI thread, whichever thread delivers onFinish.
                    runOnUiThread(() -> progressDialog.setProgress(percent));
                    // Completion is detected only when the count equals otherMasterCount exactly.
                    // With fewer callbacks the dialog stays open and syncState stays set until
                    // onFailure arrives.
                    if (othersCount == otherMasterCount) {
                        progressDialog.dismiss();
                        syncState = false;
                        setSyncDisable(0);
                        localStorage.setOthersSyncStatus(getDateTime());
                        // Only a complete run also updates the category sync time. onFailure
                        // updates only the others time.
                        localStorage.setCategorySyncStatus(getDateTime());
                        mNotificationHelper.cancelNotification(6);
                        Toast.makeText(SettingsActivity.this, "Other masters synced successfully!", Toast.LENGTH_LONG).show();
                        updateDailySyncStatus();
                        loadData();
                        // This needs at least one financial year in the database. The first entry
                        // of getFinancialYears supplies the id.
                        getDocNumberSequence(((FinancialYear) dbHelper.getFinancialYears().get(0)).getFinancialYearId(),new RetrofitListener(){

                            @Override
                            public void onSuccess(String responseMessage, String status) {
                                Toast.makeText(SettingsActivity.this,"Device Number Sequence synced successfully.",Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                ModalDialog.showDialog(SettingsActivity.this,"Expand POS",exception.getMessage());
                            }
                        });
                        // Posting defers the scroll until after the pending layout from loadData,
                        // so it lands at the bottom of the refreshed content.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String result) {
                    progressDialog.dismiss();
                    syncState = false;
                    setSyncDisable(0);
                    localStorage.setOthersSyncStatus(getDateTime());
                    mNotificationHelper.cancelNotification(6);
                    Toast.makeText(SettingsActivity.this, result, Toast.LENGTH_LONG).show();
                    loadData();
                    updateDailySyncStatus();
                    // Posting defers the scroll until after the pending layout from loadData.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            });
        } else {
            Toast.makeText(SettingsActivity.this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
        }
    }

    public void syncReportMaster() {
        if(!syncState) {
            // The count is reset so the check against 4 counts only this run's callbacks.
            reportCount = 0;
            ibReportsSync.setVisibility(View.GONE);
            syncState = true;
            setSyncDisable(6);
            // The notification id 4 is the one cancelled on both completion and failure.
            mNotificationHelper.createNotification(4, new SettingsActivity(), "Sync", "Updating Reports Master", true);
            //progressDialog objects
            progressDialog.setTitle("Report Master");
            progressDialog.setMessage("Syncing records please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.show();
            progressDialog.setProgress(0);
            percent = 0;
            syncReportMaster(new RetrofitListener() {
                @Override
                public void onSuccess(String responseMessage, String status) {
                    reportCount = reportCount + 1;
                    Log.e("SettingsActivity", "" + reportCount);
                    // Four report callbacks make up a full sync: 1 gives 25, 3 give 75, and 4 give
                    // 100.
                    percent = (reportCount * 100 / 4);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(percent);
                        }
                    });
                    // The sync finishes only on exactly the fourth successful callback.
                    if (reportCount == 4) {
                        progressDialog.dismiss();
                        syncState = false;
                        setSyncDisable(0);
                        localStorage.setReportsSyncStatus(getDateTime());
                        mNotificationHelper.cancelNotification(4);
                        Toast.makeText(SettingsActivity.this, "Reports synced successfully!", Toast.LENGTH_LONG).show();
                        updateDailySyncStatus();
                        loadData();
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    progressDialog.dismiss();
                    syncState = false;
                    setSyncDisable(0);
                    localStorage.setReportsSyncStatus(getDateTime());
                    mNotificationHelper.cancelNotification(4);
                    Toast.makeText(SettingsActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                    updateDailySyncStatus();
                }
            });
        } else {
            Toast.makeText(SettingsActivity.this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
        }
    }

    private void getProductColor(final RetrofitListener retrofitListener) {
        // Each call builds its service from the instance for mApiUrl and sends the stored user
        // credentials with the request.
        GetDataService getDataService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ProductColorResponse> call = getDataService.getProductColors(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<ProductColorResponse>() {
            @Override
            public void onResponse(Call<ProductColorResponse> call, Response<ProductColorResponse> response) {
                try {
                    ProductColorResponse productColorResponse = response.body();
                    // Only the first RESPONSE entry decides the outcome. A missing body or an
                    // empty response list is treated as no response.
                    if (productColorResponse != null && productColorResponse.getResponses() != null && productColorResponse.getResponses().size() > 0) {
                        RESPONSE objServerResponse = productColorResponse.getResponses().get(0);
                        switch (objServerResponse.getResponseCode()) {
                            case "200":
                                List<ProductColor> colorList = productColorResponse.getProductColorList();
                                long count =0;
                                // Existing colors are deleted before the new list is inserted, so
                                // the table holds only the latest 200 response instead of
                                // accumulating rows.
                                dbHelper.deleteProductColor();
                                for(ProductColor obj : colorList){
                                    if(dbHelper.addProductColor(obj)){
                                        count++;
                                    }
                                }
                                // Success is reported only when at least one row was inserted.
                                // With an empty list, or no row accepted, neither listener
                                // callback runs.
                                if(count>0) {
                                    retrofitListener.onSuccess(objServerResponse.getResponseCode(), objServerResponse.getResponseMessage());
                                }
                                break;
                            case "204":
                                // 204 means the server has no colors. The local table is cleared
                                // and this still counts as success.
                                dbHelper.deleteProductColor();
                                retrofitListener.onSuccess(objServerResponse.getResponseCode(), objServerResponse.getResponseMessage());
                                break;
                            default:
                                // Any other code turns the server message into a failure through
                                // the catch below.
                                throw new Exception(objServerResponse.getResponseMessage());
                        }
                    }else{
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity",ex.getMessage());
                    // Prefixing the entity name lets the caller tell which master failed when all
                    // of them report through one listener.
                    retrofitListener.onFailure(new Exception("ProductColor: "+ex.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductColorResponse> call, Throwable t) {
                // Transport failures get the same entity prefix as server-side errors, so the
                // caller sees one message format.
                Log.e("SettingsActivity", t.getMessage());
                retrofitListener.onFailure(new Exception("ProductColor: "+t.getMessage()));
            }
        });
    }
    private void getProductFit(final RetrofitListener retrofitListener) {
        GetDataService getDataService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ProductFitResponse> call = getDataService.getProductFit(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<ProductFitResponse>() {
            @Override
            public void onResponse(Call<ProductFitResponse> call, Response<ProductFitResponse> response) {
                try {
                    ProductFitResponse productFitResponse = response.body();
                    if (productFitResponse != null && productFitResponse.getResponses() != null && productFitResponse.getResponses().size() > 0) {
                        RESPONSE objServerResponse = productFitResponse.getResponses().get(0);
                        switch (objServerResponse.getResponseCode()) {
                            case "200":
                                List<ProductFit> fitList = productFitResponse.getProductFitList();
                                long count =0;
                                // Same replace-all rule as colors: delete, insert, and report
                                // success only if at least one row was inserted.
                                dbHelper.deleteProductFit();
                                for(ProductFit obj : fitList){
                                    if(dbHelper.addProductFit(obj)){
                                        count++;
                                    }
                                }
                                if(count>0) {
                                    retrofitListener.onSuccess(objServerResponse.getResponseCode(), objServerResponse.getResponseMessage());
                                }
                                break;
                            case "204":
                                // 204 clears the local fit table and still counts as success.
                                dbHelper.deleteProductFit();
                                retrofitListener.onSuccess(objServerResponse.getResponseCode(), objServerResponse.getResponseMessage());
                                break;
                            default:
                                throw new Exception(objServerResponse.getResponseMessage());
                        }
                    }else{
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity",ex.getMessage());
                    retrofitListener.onFailure(new Exception("ProductFit: "+ex.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductFitResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                retrofitListener.onFailure(new Exception("ProductFit: "+t.getMessage()));
            }
        });
    }
    private void getProductCondition(final RetrofitListener retrofitListener) {
        GetDataService getDataService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ProductConditionResponse> call = getDataService.getProductConditions(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<ProductConditionResponse>() {
            @Override
            public void onResponse(Call<ProductConditionResponse> call, Response<ProductConditionResponse> response) {
                try {
                    ProductConditionResponse productConditionResponse = response.body();
                    if (productConditionResponse != null && productConditionResponse.getResponses() != null && productConditionResponse.getResponses().size() > 0) {
                        RESPONSE objServerResponse = productConditionResponse.getResponses().get(0);
                        switch (objServerResponse.getResponseCode()) {
                            case "200":
                                List<ProductCondition> conditionList = productConditionResponse.getProductConditionList();
                                long count =0;
                                // Same replace-all rule as colors: delete, insert, and report
                                // success only if at least one row was inserted.
                                dbHelper.deleteProductCondition();
                                for(ProductCondition obj : conditionList){
                                    if(dbHelper.addProductCondition(obj)){
                                        count++;
                                    }
                                }
                                if(count>0) {
                                    retrofitListener.onSuccess(objServerResponse.getResponseCode(), objServerResponse.getResponseMessage());
                                }
                                break;
                            case "204":
                                // 204 clears the local condition table and still counts as
                                // success.
                                dbHelper.deleteProductCondition();
                                retrofitListener.onSuccess(objServerResponse.getResponseCode(), objServerResponse.getResponseMessage());
                                break;
                            default:
                                throw new Exception(objServerResponse.getResponseMessage());
                        }
                    }else{
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity",ex.getMessage());
                    retrofitListener.onFailure(new Exception("ProductCondition: "+ex.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ProductConditionResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                retrofitListener.onFailure(new Exception("ProductCondition: "+t.getMessage()));
            }
        });
    }
    //endregion

}
