package com.albevel.expandsales.home;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.ContactStatus.ContactStatus;
import com.albevel.expandsales.model.ContactStatus.ContactStatusResponse;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountGroup;
import com.albevel.expandsales.model.accounts.AccountGroupResponse;
import com.albevel.expandsales.model.accounts.AccountResponse;
import com.albevel.expandsales.model.accounts.Accounts;
import com.albevel.expandsales.model.accounts.BankAccountTypeResponse;
import com.albevel.expandsales.model.accounts.BankAccountTypes;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.accounts.FinancialYearResponse;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.gatepass.GateEntryTypeResponse;
import com.albevel.expandsales.model.product.producttype.ProductTypes;
import com.albevel.expandsales.model.product.producttype.ProductTypesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each get... method below refreshes one local master table from the server with the same pattern.
 * A "200" reply replaces the table's rows, a "204" reply empties the table, and any other code or
 * a missing reply reaches the listener's onFailure. The outcome is always reported through the
 * listener, never returned.
 */
public class SettingsActivity extends AppCompatActivity {
    private String mApiUrl;
    /**
     * Sent only by the gate entry and cash/bank requests. Left at "" unless assigned elsewhere in
     * this class.
     */
    private String channelID = "";
    /**
     * Must be non-null before any callback runs, because every reply handler writes to it.
     */
    private DBHelper dbHelper = null;
    /**
     * Must be set before any get... method is called. It is dereferenced on the calling thread, so
     * a null user throws there, outside the callback, and the listener never hears about it.
     */
    private User user = null;

    /**
     * Replaces the local gate entry types with the server's list and reports the result to the
     * listener.
     */
    private void getGateEntryMaster(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The credentials and mp id go with every request, so each call is authenticated on its
        // own.
        Call<GateEntryTypeResponse> call = service.getGateEntryMaster(user.getUserName(), user.getPassword(), user.getMpId(), channelID);
        call.enqueue(new Callback<GateEntryTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<GateEntryTypeResponse> call, @NonNull Response<GateEntryTypeResponse> response) {
                try {
                    GateEntryTypeResponse getGateEntryMasterResponse = response.body();
                    // Retrofit gives a null body for a non-2xx HTTP reply, so HTTP errors land in
                    // the else branch below rather than in onFailure.
                    if (getGateEntryMasterResponse != null && getGateEntryMasterResponse.getResponseArrayList() != null && getGateEntryMasterResponse.getResponseArrayList().size() > 0) {
                        ArrayList<RESPONSE> responces = getGateEntryMasterResponse.getResponseArrayList();
                        // Only the first status entry decides the outcome. Any further entries are
                        // ignored.
                        RESPONSE resObj = responces.get(0);
                        // The server sends status codes as strings, so "200" and "204" are matched
                        // as text, not as HTTP status numbers.
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<GateEntryType> listdata = getGateEntryMasterResponse.getGateEntryTypeList();
                                // The old rows are cleared before the new ones are written, so
                                // rows no longer sent by the server do not survive the refresh.
                                dbHelper.deleteGateEntryType();
                                // Counts only the rows that addGateEntryTypes reports as stored.
                                // For example, 5 sent and 4 stored gives 4.
                                long val = 0;
                                for (GateEntryType obj : listdata) {
                                    if (dbHelper.addGateEntryTypes(obj)) {
                                        ++val;
                                    }
                                }
                                // onSuccess is reported only when at least one row was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteGateEntryType();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                // Any other code becomes an exception so the catch below reports
                                // it through onFailure with the server's message.
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        // Covers a null body, a missing status list and an empty status list
                        // alike.
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // The prefix names the failing master, so one listener can serve several
                    // refreshes. For example, a server message of "Invalid user" arrives as
                    // "GateEntryTypeMaster: Invalid user".
                    listener.onFailure(new Exception("GateEntryTypeMaster: " + ex.getMessage()));
                }
            }

            // Retrofit calls this for network errors and other failures where no reply could be
            // read. The local table is left untouched in that case.
            @Override
            public void onFailure(@NonNull Call<GateEntryTypeResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("GateEntryTypeMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Replaces the local cash and bank accounts with the server's ledger list. It follows the same
     * reply handling as getGateEntryMaster.
     */
    private void getCashAndBankMaster(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The last three arguments are fixed. Only the middle one is non-empty.
        Call<AccountResponse> call = service.getLedgerAccounts(user.getUserName(), user.getPassword(), user.getMpId(), channelID, "", "1", "");
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(@NonNull Call<AccountResponse> call, @NonNull Response<AccountResponse> response) {
                try {
                    AccountResponse getCashAndBankMasterResponse = response.body();
                    // A null body from a non-2xx HTTP reply also ends here in the no_response
                    // failure.
                    if (getCashAndBankMasterResponse != null && getCashAndBankMasterResponse.getResponses() != null && getCashAndBankMasterResponse.getResponses().size() > 0) {
                        java.util.List<RESPONSE> responces = getCashAndBankMasterResponse.getResponses();
                        RESPONSE resObj = responces.get(0);
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<Accounts> listdata = getCashAndBankMasterResponse.getAccounts();
                                // The table is cleared first, so after a "200" it holds only what
                                // this reply delivered.
                                dbHelper.deleteCashAndBankMaster();
                                long val = 0;
                                for (Accounts obj : listdata) {
                                    if (dbHelper.addCashAndBankAccounts(obj)) {
                                        ++val;
                                    }
                                }
                                // Reported only if at least one account row was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteCashAndBankMaster();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // Prefixed "CashAndBankMaster: " so the listener can tell which refresh
                    // failed.
                    listener.onFailure(new Exception("CashAndBankMaster: " + ex.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("CashAndBankMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Replaces the local financial years with the server's list. Unlike the gate entry and ledger
     * calls, no channel id is sent.
     */
    private void getFinancialYear(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<FinancialYearResponse> call = service.getFinancialYearMaster(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<FinancialYearResponse>() {
            @Override
            public void onResponse(@NonNull Call<FinancialYearResponse> call, @NonNull Response<FinancialYearResponse> response) {
                try {
                    FinancialYearResponse getFinancialYearMasterResponse = response.body();
                    if (getFinancialYearMasterResponse != null && getFinancialYearMasterResponse.getResponses() != null && getFinancialYearMasterResponse.getResponses().size() > 0) {
                        java.util.List<RESPONSE> responces = getFinancialYearMasterResponse.getResponses();
                        // The first status entry alone decides between storing, clearing and
                        // failing.
                        RESPONSE resObj = responces.get(0);
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<FinancialYear> listdata = getFinancialYearMasterResponse.getFinancialYears();
                                // Clearing before inserting means stale years do not survive a
                                // refresh.
                                dbHelper.deleteFinancialYearMaster();
                                long val = 0;
                                for (FinancialYear obj : listdata) {
                                    if (dbHelper.addFinancialYear(obj)) {
                                        ++val;
                                    }
                                }
                                // Reported only if at least one year was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteFinancialYearMaster();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // Prefixed "FinancialYearMaster: " to identify this refresh in the shared
                    // listener.
                    listener.onFailure(new Exception("FinancialYearMaster: " + ex.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<FinancialYearResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("FinancialYearMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Replaces the local account groups with the server's list, with the same reply rules as the
     * other masters.
     */
    private void getAccountGroup(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<AccountGroupResponse> call = service.getAccountGroupMaster(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<AccountGroupResponse>() {
            @Override
            public void onResponse(@NonNull Call<AccountGroupResponse> call, @NonNull Response<AccountGroupResponse> response) {
                try {
                    AccountGroupResponse getAccountGroupResponse = response.body();
                    if (getAccountGroupResponse != null && getAccountGroupResponse.getResponses() != null && getAccountGroupResponse.getResponses().size() > 0) {
                        java.util.List<RESPONSE> responces = getAccountGroupResponse.getResponses();
                        RESPONSE resObj = responces.get(0);
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<AccountGroup> listdata = getAccountGroupResponse.getAccountGroups();
                                // Old groups are removed first, so the table mirrors the latest
                                // "200" reply.
                                dbHelper.deleteAccountGroupMaster();
                                long val = 0;
                                for (AccountGroup obj : listdata) {
                                    if (dbHelper.addAccountGroup(obj)) {
                                        ++val;
                                    }
                                }
                                // Reported only if at least one group was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteAccountGroupMaster();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // Prefixed "AccountGroupMaster: " to identify this refresh.
                    listener.onFailure(new Exception("AccountGroupMaster: " + ex.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountGroupResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("AccountGroupMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Replaces the local bank account types with the server's list, with the same reply rules as
     * the other masters.
     */
    private void getBankAccountTypes(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<BankAccountTypeResponse> call = service.getBankAccountTypes(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<BankAccountTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<BankAccountTypeResponse> call, @NonNull Response<BankAccountTypeResponse> response) {
                try {
                    BankAccountTypeResponse getBankAccountTypeMasterResponse = response.body();
                    if (getBankAccountTypeMasterResponse != null && getBankAccountTypeMasterResponse.getResponses() != null && getBankAccountTypeMasterResponse.getResponses().size() > 0) {
                        java.util.List<RESPONSE> responces = getBankAccountTypeMasterResponse.getResponses();
                        RESPONSE resObj = responces.get(0);
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<BankAccountTypes> listdata = getBankAccountTypeMasterResponse.getBankAccountTypes();
                                // Old types are removed first, so the table mirrors the latest
                                // "200" reply.
                                dbHelper.deleteBankAccountTypeMaster();
                                long val = 0;
                                for (BankAccountTypes obj : listdata) {
                                    if (dbHelper.addBankAccountType(obj)) {
                                        ++val;
                                    }
                                }
                                // Reported only if at least one type was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteBankAccountTypeMaster();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // Prefixed "BankAccountTypeMaster: " to identify this refresh.
                    listener.onFailure(new Exception("BankAccountTypeMaster: " + ex.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankAccountTypeResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("BankAccountTypeMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Replaces the local product types with the server's list, with the same reply rules as the
     * other masters.
     */
    private void getProductTypes(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ProductTypesResponse> call = service.getProductTypes(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<ProductTypesResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductTypesResponse> call, @NonNull Response<ProductTypesResponse> response) {
                try {
                    ProductTypesResponse getProductTypeMasterResponse = response.body();
                    if (getProductTypeMasterResponse != null && getProductTypeMasterResponse.getResponses() != null && getProductTypeMasterResponse.getResponses().size() > 0) {
                        java.util.List<RESPONSE> responces = getProductTypeMasterResponse.getResponses();
                        RESPONSE resObj = responces.get(0);
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<ProductTypes> listdata = getProductTypeMasterResponse.getProductTypes();
                                // Old types are removed first, so the table mirrors the latest
                                // "200" reply.
                                dbHelper.deleteProductTypeMaster();
                                long val = 0;
                                for (ProductTypes obj : listdata) {
                                    if (dbHelper.addProductType(obj)) {
                                        ++val;
                                    }
                                }
                                // Reported only if at least one product type was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteProductTypeMaster();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // Prefixed "ProductTypeMaster: " to identify this refresh.
                    listener.onFailure(new Exception("ProductTypeMaster: " + ex.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductTypesResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("ProductTypeMaster: " + t.getMessage()));
            }
        });
    }

    /**
     * Replaces the local contact statuses with the server's list, with the same reply rules as the
     * other masters.
     */
    private void getContStatus(RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ContactStatusResponse> call = service.getContactStatus(user.getUserName(), user.getPassword(), user.getMpId());
        call.enqueue(new Callback<ContactStatusResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContactStatusResponse> call, @NonNull Response<ContactStatusResponse> response) {
                try {
                    ContactStatusResponse getContactStatusMasterResponse = response.body();
                    if (getContactStatusMasterResponse != null && getContactStatusMasterResponse.getResponses() != null && getContactStatusMasterResponse.getResponses().size() > 0) {
                        java.util.List<RESPONSE> responces = getContactStatusMasterResponse.getResponses();
                        RESPONSE resObj = responces.get(0);
                        switch (resObj.getResponseCode()) {
                            case "200":
                                java.util.List<ContactStatus> listdata = getContactStatusMasterResponse.getContactStatuses();
                                // Old statuses are removed first, so the table mirrors the latest
                                // "200" reply.
                                dbHelper.deleteContStatusMaster();
                                long val = 0;
                                for (ContactStatus obj : listdata) {
                                    if (dbHelper.addContactStatus(obj)) {
                                        ++val;
                                    }
                                }
                                // Reported only if at least one status was stored.
                                if (val > 0) {
                                    listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                }
                                break;
                            //In case of 204 delete all data from local database
                            case "204":
                                dbHelper.deleteContStatusMaster();
                                //Nothing to store, report success
                                listener.onSuccess(resObj.getResponseCode(), resObj.getResponseMessage());
                                break;
                            default:
                                throw new Exception(resObj.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception ex) {
                    Log.e("SettingsActivity", ex.getMessage());
                    // Prefixed "ContactStatusMaster: " to identify this refresh.
                    listener.onFailure(new Exception("ContactStatusMaster: " + ex.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactStatusResponse> call, Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }
}
