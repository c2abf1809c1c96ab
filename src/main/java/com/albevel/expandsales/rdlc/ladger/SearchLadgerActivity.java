/*
 * Lets the user search ledger account names and returns the picked one to the calling activity.
 * onCreate loads settings, sets up the toolbar and attaches an adapter. Tapping an item returns it
 * as the "LedgerAccountName" extra with RESULT_OK, while back or home returns RESULT_CANCELED. In
 * the search box, text shorter than three characters clears the list, exactly three characters
 * fetch matches from the server, and longer text filters the fetched list on the device.
 * searchLedgerName shows a ProgressDialog around the Retrofit call and passes the outcome to
 * getLedgerName's listener, which compares the reply with mQuery so that an outdated reply is not
 * shown.
 */
package com.albevel.expandsales.rdlc.ladger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.adapter.ReportLedgerAccountNameAdapter;
import com.albevel.expandsales.listener.OnReportAccountClickListener;
import com.albevel.expandsales.listener.RetrofitReportAccountListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountName;
import com.albevel.expandsales.model.rdlcreport.reportledgeraccountname.ReportLedgerAccountNameResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLadgerActivity extends AppCompatActivity {
    private String mApiUrl;
    private LocalStorage mLocalStorage = null;
    private User mUser;
    private String[] mChannels;

    private RecyclerView recyclerAccountName;
    /**
     * Handed to the adapter by refreshData. It is cleared for short queries and replaced whole by
     * each accepted server reply.
     */
    private List<ReportLedgerAccountName> accountNameList =new ArrayList<>();
    private ReportLedgerAccountNameAdapter adapter=null;
    /**
     * Holds the latest search text, which the reply handler compares with the text it searched
     * for.
     */
    private String mQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ladger);
        initInstances();
        initViews();
        initRecyclerView();
    }

    @Override
    public void onBackPressed(){
        backPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                mQuery = newText;
                // For example, "ab" clears the list, "abc" fetches, and "abcd" filters the list
                // fetched for "abc". Text that passes three characters in one change, as by
                // pasting, filters the current list without fetching.
                if(newText.length()<3){
                    accountNameList.clear();
                    refreshData();
                }
                else if (newText.length() == 3) {
                    getLedgerName(newText);
                } else {
                    // This relies on the adapter created in onCreate, which runs before the
                    // options menu is built.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            backPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initInstances() {
        mLocalStorage = new LocalStorage(this);
        mApiUrl = mLocalStorage.getApiBaseUrl();
        mUser = mLocalStorage.getUserDetails();
        mChannels = mLocalStorage.getChannelDetails();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            try {
                toolbar.setTitle("Search account name");
                // If the action bar is missing, the exception is printed and ignored, so the
                // screen works without an up arrow.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recyclerAccountName=findViewById(R.id.recyclerAccountName);
    }

    private void initRecyclerView(){
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerAccountName.setLayoutManager(mLayoutManager);
        recyclerAccountName.setItemAnimator(new DefaultItemAnimator());
         adapter = new ReportLedgerAccountNameAdapter(SearchLadgerActivity.this, new OnReportAccountClickListener() {
             @Override
             public void onItemClick(ReportLedgerAccountName accountName) {
                 // The caller receives the chosen account in this result intent.
                 Intent intent=new Intent();
                 intent.putExtra("LedgerAccountName",accountName);
                 setResult(RESULT_OK,intent);
                 finish();
             }
         });
         recyclerAccountName.setAdapter(adapter);
    }


    private void getLedgerName(String accountName) {

        searchLedgerName(accountName, new RetrofitReportAccountListener() {
            @Override
            public void onSuccess(List<ReportLedgerAccountName> accountNameList) {
                // A reply for text no longer at the start of the search box is dropped.
                if (!mQuery.startsWith(accountName)) {
                    return;
                }
                // The parameter shadows the field, hence the qualified name. The reply list
                // replaces the field rather than being merged into it.
                SearchLadgerActivity.this.accountNameList=accountNameList;
                refreshData();
                // If the user typed "abcd" while "abc" was being fetched, the typed text is
                // applied to the new data here.
                if (mQuery.length() > 3) {
                    adapter.getFilter().filter(mQuery);
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(SearchLadgerActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                // The list already held is pushed to the adapter again, so the screen keeps its
                // earlier results.
                refreshData();
            }
        });
    }

    private void searchLedgerName(String searchText, final RetrofitReportAccountListener retrofitReportAccountListener) {

        // A new dialog is created for each search; both callback paths dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(SearchLadgerActivity.this);
        mProgressDialog.setTitle("Please wait");
        mProgressDialog.setMessage("Fetching data...");
        final Call<ReportLedgerAccountNameResponse> reportLedgerAccountNameCall = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class)
                .getReportLedgerAccountName(mUser.getUserName(), mUser.getPassword(), mUser.getMpId(), mChannels[0],searchText);

        mProgressDialog.show();
        // The flag keeps the screen awake only while the dialog window is showing.
        mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        reportLedgerAccountNameCall.enqueue(new Callback<ReportLedgerAccountNameResponse>() {
            @Override
            public void onResponse(Call<ReportLedgerAccountNameResponse> call, Response<ReportLedgerAccountNameResponse> response) {
                ReportLedgerAccountNameResponse result = response.body();
                try {
                    // Only the first RESPONSE entry is read, and only code "200" counts as
                    // success. A null body or empty response list gives the generic server
                    // message.
                    if(result!=null && result.getResponses()!=null && result.getResponses().size()>0) {
                        RESPONSE respInfo = result.getResponses().get(0);
                        String respCode = respInfo.getResponseCode();
                        String respMsg = respInfo.getResponseMessage();
                        if (respCode.equals("200")) {
                            List<ReportLedgerAccountName> accountNameList = result.getReportLedgerAccountNames();
                            retrofitReportAccountListener.onSuccess(accountNameList);
                        } else {
                            retrofitReportAccountListener.onFailure(respMsg);
                        }
                    }else{
                        retrofitReportAccountListener.onFailure("Cannot connect to server. Please try after sometime.");
                    }
                } catch (Exception e) {
                    // This also catches exceptions from the listener's onSuccess, which are then
                    // reported as a failure message.
                    retrofitReportAccountListener.onFailure(e.getMessage());
                }
                // The dialog is dismissed after the listener has run, including after a caught
                // exception.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ReportLedgerAccountNameResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                retrofitReportAccountListener.onFailure(t.getMessage());
            }
        });
    }

    private void refreshData(){
        // Every refresh passes the whole current list to the adapter.
        adapter.addData(accountNameList);
    }
    private void backPressed(){
        Intent intent=new Intent();
        // An empty intent with RESULT_CANCELED tells the caller that no account was chosen.
        setResult(RESULT_CANCELED,intent);
        finish();
    }
}
