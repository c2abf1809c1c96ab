package com.albevel.expandsales.home;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadFunctions;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.lib.GenericLibrary;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.listener.lead.InterCategoryResponseListener;
import com.albevel.expandsales.listener.lead.SetContactResponseListener;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizes;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizesResponse;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypeResponse;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypes;
import com.albevel.expandsales.model.ContLocations.ContLocations;
import com.albevel.expandsales.model.ContLocations.ContLocationsResponse;
import com.albevel.expandsales.model.ContTurnover.ContTurnover;
import com.albevel.expandsales.model.ContTurnover.ContTurnoverResponse;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Employees.Employees;
import com.albevel.expandsales.model.Employees.EmployeesResponse;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.contact.ContactResponse;
import com.albevel.expandsales.model.lead.contact.SetContactResponse;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIESResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utils.LogHelper;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that refreshes local master tables from the server and pushes pending contacts up.
 * Retrofit on Android delivers enqueue callbacks on the main thread, so the database writes in the
 * callbacks below run on it.
 */
public class SettingsActivity extends AppCompatActivity {
    private LocalStorage localStorage = null;
    private DBHelper dbHelper = null;
    private User user = null;
    private String mApiUrl;
    /**
     * Sent to syncLead as the aircraft flag. It is either "0" or "1", and it keeps its last value
     * when the menu URL lookup returns empty.
     */
    private String isForAircraft = "0";

    //region GET

    private void getContTurnover(final RetrofitListener retrofitListener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ContTurnoverResponse> itemCall = service.getTurnover(user.getUserName(), user.getPassword(), user.getMpId());
        itemCall.enqueue(new Callback<ContTurnoverResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContTurnoverResponse> call, @NonNull Response<ContTurnoverResponse> response) {
                try {
                    ContTurnoverResponse contTurnoverResponse = response.body();
                    // A missing body, a missing RESPONSE list or an empty one is reported as a
                    // failure. Only the first RESPONSE entry decides the outcome.
                    if (contTurnoverResponse == null || contTurnoverResponse.getResponses() == null || contTurnoverResponse.getResponses().size() <= 0) {
                        throw new Exception(SettingsActivity.this.getString(R.string.no_response));
                    }
                    Toast.makeText(SettingsActivity.this, "" + contTurnoverResponse.getResponses().toString(), Toast.LENGTH_SHORT).show();
                    RESPONSE response1 = (RESPONSE) contTurnoverResponse.getResponses().get(0);
                    // A null response code makes the switch throw a NullPointerException, which
                    // the catch below turns into onFailure.
                    switch (response1.getResponseCode()) {
                        case "204": {
                            dbHelper.deleteContStatusMaster();
                            retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                            break;
                        }
                        case "200": {
                            List<ContTurnover> contTurnoverList = contTurnoverResponse.getContTurnovers();
                            // The table is cleared before inserting, so a 200 replaces it
                            // completely. If inserts fail part way, the table holds only the rows
                            // that went in.
                            dbHelper.deleteContCompTurnoverMaster();
                            long recordCount = 0;
                            for (ContTurnover contTurnover : contTurnoverList) {
                                boolean isInsert = dbHelper.addContTurnover(contTurnover);
                                if (isInsert) {
                                    recordCount++;
                                }
                            }
                            // The listener hears success only if at least one row was inserted.
                            // For example, 4 rows with 0 inserts calls neither onSuccess nor
                            // onFailure. An empty list from the server gives the same silence.
                            if (recordCount > 0) {
                                retrofitListener.onSuccess(response1.getResponseCode(), response1.getResponseMessage());
                            }
                            break;
                        }
                        default: {
                            // Any code other than 200 or 204 becomes a failure carrying the
                            // server's message.
                            throw new Exception(response1.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("SettingsActivity", e.getMessage());
                    retrofitListener.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContTurnoverResponse> call, @NonNull Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                retrofitListener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    private void getContLocations(final RetrofitListener retrofitListener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ContLocationsResponse> itemCall = service.getContactLocations(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID());
        itemCall.enqueue(new Callback<ContLocationsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContLocationsResponse> call, @NonNull Response<ContLocationsResponse> response) {
                try {
                    ContLocationsResponse contLocationsResponses = response.body();
                    // Same checks as the turnover fetch: no body, or no RESPONSE entries, counts
                    // as a failure.
                    if (contLocationsResponses == null || contLocationsResponses.getResponses() == null || contLocationsResponses.getResponses().size() <= 0) {
                        throw new Exception(SettingsActivity.this.getString(R.string.no_response));
                    }
                    List<RESPONSE> response1 = contLocationsResponses.getResponses();
                    RESPONSE response2 = response1.get(0);
                    switch (response2.getResponseCode()) {
                        case "204": {
                            dbHelper.deleteContStatusMaster();
                            retrofitListener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            break;
                        }
                        case "200": {
                            List<ContLocations> contLocationsList = contLocationsResponses.getContLocationss();
                            // Clear-then-insert, so a 200 replaces the whole local location table.
                            dbHelper.deleteContCompLocationMaster();
                            long recordCount = 0;
                            for (ContLocations contLocations : contLocationsList) {
                                boolean isInsert = dbHelper.addContlocation(contLocations);
                                if (isInsert) {
                                    recordCount++;
                                }
                            }
                            // With zero successful inserts, no callback fires at all.
                            if (recordCount > 0) {
                                retrofitListener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            }
                            break;
                        }
                        default: {
                            throw new Exception(response2.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("SettingsActivity", e.getMessage());
                    retrofitListener.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContLocationsResponse> call, @NonNull Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                retrofitListener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    private void getContCompanySizes(final RetrofitListener retrofitListener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ContCompanySizesResponse> itemCall = service.getContactCompanySizes(user.getUserName(), user.getPassword(), user.getMpId());
        itemCall.enqueue(new Callback<ContCompanySizesResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContCompanySizesResponse> call, @NonNull Response<ContCompanySizesResponse> response) {
                try {
                    ContCompanySizesResponse contCompanySizesResponse = response.body();
                    // A missing body or an empty RESPONSE list is reported as a failure.
                    if (contCompanySizesResponse == null || contCompanySizesResponse.getResponses() == null || contCompanySizesResponse.getResponses().size() <= 0) {
                        throw new Exception(SettingsActivity.this.getString(R.string.no_response));
                    }
                    List<RESPONSE> response1 = contCompanySizesResponse.getResponses();
                    RESPONSE response2 = response1.get(0);
                    switch (response2.getResponseCode()) {
                        case "204": {
                            dbHelper.deleteContStatusMaster();
                            retrofitListener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            break;
                        }
                        case "200": {
                            List<ContCompanySizes> contCompanySizesList = contCompanySizesResponse.getContCompanySizes();
                            // A 200 replaces the company size table: it is cleared first, then
                            // refilled row by row.
                            dbHelper.deleteContCompSizeMaster();
                            long recordCount = 0;
                            for (ContCompanySizes contCompanySizes : contCompanySizesList) {
                                boolean isInsert = dbHelper.addContactCompanySize(contCompanySizes);
                                if (isInsert) {
                                    recordCount++;
                                }
                            }
                            // Success is reported only when at least one row was inserted.
                            // Otherwise the listener is not called.
                            if (recordCount > 0) {
                                retrofitListener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            }
                            break;
                        }
                        default: {
                            throw new Exception(response2.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("SettingsActivity", e.getMessage());
                    retrofitListener.onFailure(new Exception("ContactStatusMaster: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContCompanySizesResponse> call, @NonNull Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                retrofitListener.onFailure(new Exception("ContactStatusMaster: " + t.getMessage()));
            }
        });
    }

    private void getContCompanyType(final RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<ContactCompanyTypeResponse> itemCall = service.getContactCompanyTypes(user.getUserName(), user.getPassword(), user.getMpId());
        itemCall.enqueue(new Callback<ContactCompanyTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContactCompanyTypeResponse> call, @NonNull Response<ContactCompanyTypeResponse> response) {
                try {
                    ContactCompanyTypeResponse contactCompanyTypeResponse = response.body();
                    if (contactCompanyTypeResponse == null || contactCompanyTypeResponse.getResponses() == null || contactCompanyTypeResponse.getResponses().size() <= 0) {
                        throw new Exception(SettingsActivity.this.getString(R.string.no_response));
                    }
                    List<RESPONSE> response1 = contactCompanyTypeResponse.getResponses();
                    RESPONSE response2 = response1.get(0);
                    switch (response2.getResponseCode()) {
                        case "204": {
                            // A 204 means the server has no company types, so the local table is
                            // emptied to match.
                            dbHelper.deleteContCompanyTypeMaster();
                            listener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            break;
                        }
                        case "200": {
                            List<ContactCompanyTypes> contactCompanyTypesList = contactCompanyTypeResponse.getContactCompanyTypes();
                            // A 200 also clears the table first, so the server list becomes the
                            // full local contents.
                            dbHelper.deleteContCompanyTypeMaster();
                            long recordCount = 0;
                            for (ContactCompanyTypes contactCompanyType : contactCompanyTypesList) {
                                boolean isInsert = dbHelper.addContactCompanyType(contactCompanyType);
                                if (isInsert) {
                                    recordCount++;
                                }
                            }
                            // With no row inserted, neither onSuccess nor onFailure reaches the
                            // listener.
                            if (recordCount > 0) {
                                listener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            }
                            break;
                        }
                        default: {
                            throw new Exception(response2.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("SettingsActivity", e.getMessage());
                    listener.onFailure(new Exception("ContCompanyType: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactCompanyTypeResponse> call, @NonNull Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("ContCompanyType: " + t.getMessage()));
            }
        });
    }

    private void getEmployee(final RetrofitListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The fifth argument is passed as the fixed value "3" on every call.
        Call<EmployeesResponse> itemCall = service.getEmployees(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID(), "3");
        itemCall.enqueue(new Callback<EmployeesResponse>() {
            @Override
            public void onResponse(@NonNull Call<EmployeesResponse> call, @NonNull Response<EmployeesResponse> response) {
                try {
                    EmployeesResponse employeesResponse = response.body();
                    if (employeesResponse == null || employeesResponse.getResponses() == null || employeesResponse.getResponses().size() <= 0) {
                        throw new Exception(SettingsActivity.this.getString(R.string.no_response));
                    }
                    List<RESPONSE> response1 = employeesResponse.getResponses();
                    RESPONSE response2 = response1.get(0);
                    switch (response2.getResponseCode()) {
                        case "204": {
                            // A 204 empties the local employee table, so stale employees do not
                            // remain.
                            dbHelper.deleteEmployeesMaster();
                            listener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            break;
                        }
                        case "200": {
                            List<Employees> employeesList = employeesResponse.getEmployees();
                            // The table is cleared before inserting. A partial insert failure
                            // leaves only the rows that succeeded.
                            dbHelper.deleteEmployeesMaster();
                            long recordCount = 0;
                            for (Employees employees : employeesList) {
                                boolean isInsert = dbHelper.addEmployees(employees);
                                if (isInsert) {
                                    recordCount++;
                                }
                            }
                            // With zero successful inserts, no callback is made.
                            if (recordCount > 0) {
                                listener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                            }
                            break;
                        }
                        default: {
                            throw new Exception(response2.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("SettingsActivity", e.getMessage());
                    listener.onFailure(new Exception("Employees: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeesResponse> call, @NonNull Throwable t) {
                Log.e("SettingsActivity", t.getMessage());
                listener.onFailure(new Exception("Employees: " + t.getMessage()));
            }
        });
    }

    public void getInteractionCategories(final InterCategoryResponseListener listener) {
        GetDataService dataService = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<INTERACTIONCATEGORIESResponse> responseCall = dataService.getInteractionCategories(user.getUserName(), user.getPassword(), user.getMpId());
        responseCall.enqueue(new Callback<INTERACTIONCATEGORIESResponse>() {
            @Override
            public void onResponse(@NonNull Call<INTERACTIONCATEGORIESResponse> call, @NonNull Response<INTERACTIONCATEGORIESResponse> response) {
                INTERACTIONCATEGORIESResponse categoriesResponse = response.body();
                try {
                    // An empty or missing response falls through to the generic connection
                    // message, not a server message.
                    if (categoriesResponse != null && categoriesResponse.getResponses() != null && categoriesResponse.getResponses().size() > 0) {
                        RESPONSE response1 = (RESPONSE) categoriesResponse.getResponses().get(0);
                        if (response1.getResponseCode().equals("200")) {
                            // Only the local rows are deleted here. The fetched categories are
                            // passed to the listener as they are.
                            dbHelper.deleteInterCategory();
                            listener.onSuccess(categoriesResponse.getInteractionCategories());
                        } else if (response1.getResponseCode().equals("204")) {
                            // A 204 clears the local categories and is reported through
                            // onNoRecord, not onSuccess.
                            dbHelper.deleteInterCategory();
                            listener.onNoRecord(response1.getResponseMessage());
                        } else {
                            throw new CustomException(response1.getResponseMessage());
                        }
                    } else {
                        throw new CustomException("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    // Every exception path, including a null response code, ends here with only
                    // its message.
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<INTERACTIONCATEGORIESResponse> call, @NonNull Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });

    }

    //endregion

    //region SyncAll

    public void syncAllLead() {
        // The URL of menu option 796 decides the aircraft flag. A URL containing "charter" gives
        // "1", any other non-empty URL gives "0".
        String forAircraftUrl = dbHelper.getSingleValue("SELECT MenuOptionURL FROM MenuOptions where MenuOptionIndex = 796");
        if (!TextUtils.isEmpty(forAircraftUrl)) {
            if (forAircraftUrl.contains("charter")) {
                isForAircraft = "1";
            } else {
                isForAircraft = "0";
            }
        }
        /*  isForAircraft: is to differentiate lead for aircraft or other
         *  for aircraft set 1 else set 0
         *  */
        new LeadFunctions(this, dbHelper, localStorage.getUserDetails())
                .syncLead("", "", isForAircraft, "", "0", new OnProcessListener() {
                    @Override
                    public void onFinish(String response) {
                        // The sync time is stored and the screen reloaded whether the lead sync
                        // finished or failed.
                        localStorage.setLeadSyncStatus(getDateTime());
                        loadData();
                    }

                    @Override
                    public void onFailure(String message) {
                        localStorage.setLeadSyncStatus(getDateTime());
                        loadData();
                    }
                });
    }


    //Sync contacts
    private void syncContact() {
        // The dialog blocks the screen until the upload callback or the catch dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(SettingsActivity.this);
        progressDialog.setMessage("Uploading contacts...");
        // Keeps the screen on so a long upload is not interrupted by the display turning off.
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Not cancelable, so the user cannot leave the dialog while the request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // The arguments "0" and "" are passed to getAllContact as they are.
            final ArrayList<Contact> contactList = dbHelper.getAllContact("0", "");
            for (Contact contact : contactList) {
                // Each contact's files are attached before serializing, so they go in the same
                // request body.
                contact.setFiles(dbHelper.getContactFile(contact.getContactID()));
            }
            if (contactList != null && contactList.size() > 0) {
                String requestBody = GenericLibrary.contactObjectToJSON(contactList);
                setContacts(requestBody, new SetContactResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        progressDialog.dismiss();
                        // The next sync step begins only after the upload has been answered.
                        syncContactMaster(1);
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDialog.dismiss();
                        syncPriceListMaster(1);
                    }
                });
            } else {
                // With no contacts to upload, it moves straight on to the contact master sync.
                progressDialog.dismiss();
                syncContactMaster(1);
            }
        } catch (Exception e) {
            // On an exception the dialog is closed and no further sync step is started.
            progressDialog.dismiss();
            LogHelper.writeExceptionLog(e);
            Toast.makeText(SettingsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //To set new contacts
    private void setContacts(String contactObject, final SetContactResponseListener listener) {
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The whole contact list travels as one JSON string in this single call.
        Call<SetContactResponse> call = service.setLeadContacts(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID(), contactObject);
        call.enqueue(new Callback<SetContactResponse>() {
            @Override
            public void onResponse(@NonNull Call<SetContactResponse> call, @NonNull Response<SetContactResponse> response) {
                try {
                    SetContactResponse contactResponse = response.body();
                    // The server returns one ContactResponse per uploaded contact. An empty or
                    // missing list counts as a server error.
                    if (contactResponse != null && contactResponse.getResponse() != null && contactResponse.getResponse().size() > 0) {
                        int updateStatus = 0;
                        for (ContactResponse contactResponseLocal : contactResponse.getResponse()) {
                            // Code 200 stores status "1", "0" and an empty message for that
                            // contact. Any other code stores "0", "1" and the server message.
                            if (contactResponseLocal.getResponseCode().equals("200")) {
                                dbHelper.updateContactStatus(contactResponseLocal.getContactId(), "1", "0", "");
                            } else {
                                // updateStatus counts only rejected contacts whose local status
                                // update returned true.
                                if (dbHelper.updateContactStatus(contactResponseLocal.getContactId(), "0", "1", contactResponseLocal.getResponseMessage())) {
                                    updateStatus++;
                                }
                            }
                        }
                        // For example, 3 accepted and 0 counted rejections gives onSuccess. 2
                        // accepted and 1 counted rejection gives onFailure and a reload.
                        if (updateStatus == 0) {
                            listener.onSuccess("Contact synced...");
                        } else {
                            listener.onFailure("One or more contact not synced...");
                            // Reloads after onFailure so the screen shows the error stored for
                            // each rejected contact.
                            loadData();
                        }
                    } else {
                        throw new CustomException(getString(R.string.server_error));
                    }
                } catch (CustomException e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SetContactResponse> call, @NonNull Throwable t) {
                // Transport failures are written to the exception log before the listener is told.
                LogHelper.writeExceptionLog(new Exception(t));
                listener.onFailure(t.getMessage());
            }
        });
    }

}
