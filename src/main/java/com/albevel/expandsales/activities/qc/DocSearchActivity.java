package com.albevel.expandsales.activities.qc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.activities.grn.GRNActivity;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.adapter.grn.GRNListAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.grn.OnGRNListClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.grn.GRNList;
import com.albevel.expandsales.model.grn.GRNListResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONArray;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Quality check: finds a purchase order by its number or scanned QR code
 * (RequestSearchDocByGRNAndPO) and opens it in GRNActivity in QC mode (isNew "2"), where each
 * product's QC results are entered and the document is passed or failed.
 */
public class DocSearchActivity extends AppCompatActivity {

    private static final int REQUEST_QR_SCANNER = 200;
    private static final String DOC_TYPE_INDEX = "6";

    private User user;
    private String mApiUrl, channelId;
    private int mUserView;
    private TextInputEditText etSearch;
    private ProgressBar pbSr;
    private GRNListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_search);

        LocalStorage localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        mApiUrl = localStorage.getApiBaseUrl();
        channelId = localStorage.getChannelDetails()[0];
        mUserView = localStorage.getMyView();
        DBHelper helper = new DBHelper(this, user.getChannelID(), user.getUserName());

        Toolbar appBar = findViewById(R.id.appBar);
        appBar.setTitle("Quality Check");
        appBar.setSubtitle(localStorage.getChannelDetails()[1]);
        setSupportActionBar(appBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etSearch = findViewById(R.id.txt_inp_text);
        pbSr = findViewById(R.id.pb_sr);
        ImageButton ibSearch = findViewById(R.id.ib_search);
        ImageButton ibSearchQr = findViewById(R.id.ib_search_qr);

        RecyclerView rvDocs = findViewById(R.id.rv_grn);
        rvDocs.setLayoutManager(new LinearLayoutManager(this));
        rvDocs.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new GRNListAdapter(helper, channelId, DOC_TYPE_INDEX, new OnGRNListClickListener() {
            @Override
            public void onRowClick(GRNList data) {
                Intent intent = new Intent(DocSearchActivity.this, GRNActivity.class);
                intent.putExtra("isNew", "2");
                intent.putExtra("DocID", data.getDocID());
                intent.putExtra("DocNum", data.getDocNum());
                intent.putExtra("DocTypeIndex", DOC_TYPE_INDEX);
                startActivity(intent);
            }
        });
        rvDocs.setAdapter(mAdapter);

        ibSearch.setOnClickListener(v -> {
            String text = Utility.getText(etSearch);
            if (TextUtils.isEmpty(text)) {
                etSearch.setError("Enter document number");
            } else {
                searchDocuments(text, "");
            }
        });
        ibSearchQr.setOnClickListener(v ->
                startActivityForResult(new Intent(DocSearchActivity.this, ScannerActivity.class), REQUEST_QR_SCANNER));
    }

    private void searchDocuments(String searchNum, String searchId) {
        pbSr.setVisibility(View.VISIBLE);
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        Call<GRNListResponse> call = service.searchGRN(user.getUserName(), user.getPassword(), user.getMpId(), channelId,
                searchNum, searchId, String.valueOf(mUserView), DOC_TYPE_INDEX);
        call.enqueue(new Callback<GRNListResponse>() {
            @Override
            public void onResponse(Call<GRNListResponse> call, Response<GRNListResponse> response) {
                pbSr.setVisibility(View.GONE);
                GRNListResponse body = response.body();
                if (body == null || body.getResponseArrayList() == null || body.getResponseArrayList().isEmpty()) {
                    Toast.makeText(DocSearchActivity.this, "Cannot connect to server. Please try after sometime.", Toast.LENGTH_LONG).show();
                    return;
                }
                RESPONSE r = body.getResponseArrayList().get(0);
                if (r.getResponseCode().equals("200")) {
                    mAdapter.loadNewData(body.getGrnLists());
                } else {
                    mAdapter.loadNewData(new ArrayList<>());
                    Toast.makeText(DocSearchActivity.this, r.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GRNListResponse> call, Throwable t) {
                pbSr.setVisibility(View.GONE);
                Toast.makeText(DocSearchActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QR_SCANNER && resultCode == RESULT_OK) {
            // The same QR layout as the GRN screen: a JSON array whose first element holds the
            // barcode objects; the first barcode's key is the document id.
            try {
                JSONArray barcodes = new JSONArray(data.getStringExtra("qr_code")).getJSONArray(0);
                searchDocuments("", new JSONParser().convertJSONtoBarcode(barcodes.getJSONObject(0)).getKey());
            } catch (Exception e) {
                Toast.makeText(this, "Invalid QR-code!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
