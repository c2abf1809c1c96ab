/*
 * Lets the user find a product by typing into an autocomplete box or by scanning a QR code, then
 * opens ProductInfoActivity with the chosen product ID. onCreate reads channel, API and user
 * details from LocalStorage, builds the helpers, binds the views and wires the listeners, in that
 * order. Each text change filters the adapter, and a length of exactly three characters also
 * starts a server search. The search result goes into mSearchProdList, and refreshData pushes that
 * list into the adapter. A scanner result is parsed as nested JSON, and its Prodid opens the same
 * info screen.
 */
package com.albevel.expandsales.activities.catalogue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.adapter.grn.ProductAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.ProductInfoActivity;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.grn.OnProductClickListener;
import com.albevel.expandsales.listener.grn.ProductListAPIResponse;
import com.albevel.expandsales.model.Barcodes;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.DocProducts;
import com.albevel.expandsales.model.document.ProductDetails;
import com.albevel.expandsales.model.document.ProductOtherUOM;
import com.albevel.expandsales.utility.ConnectionUtility;
import com.albevel.expandsales.utility.JSONParser;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllProductSearchActivity extends AppCompatActivity {

    /**
     * Selectors for refreshData; the saved case does nothing there, so only LIST_TYPE_SEARCH
     * changes the adapter.
     */
    private static final int LIST_TYPE_SAVED = 1;
    private static final int LIST_TYPE_SEARCH = 2;

    private Toolbar appBar;
    private CoordinatorLayout rootLayout;
    private DBHelper helper = null;
    private ConnectionUtility connectionUtility = null;
    private CustomAutoCompleteTextView acProductName;
    private String mpId = "", channelName, mApiUrl, channelId;
    private User user;
    private DocProducts mTmpProd;
    private ProductAdapter mProdAdapter;

    private List<DocProducts> docProductList = new ArrayList<>();
    private List<ProductDetails> productDetails = new ArrayList<>();
    /**
     * Holds the latest server search result; it is cleared whenever the typed text drops below
     * three characters.
     */
    private List<DocProducts> mSearchProdList;
    private ImageButton ibSearchQr;
    /**
     * Request code that onActivityResult checks before it reads the scanner's "qr_code" extra.
     */
    private static final int REQUEST_QR_SCANNER = 200;
    private JSONParser jsonParser;
    private Barcodes barcodesObj;

    private ApiHelper apiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_search);
        // initInstances must run first because initViews uses channelName as the toolbar subtitle,
        // and initViews must run before createEvents because the listeners are attached to
        // acProductName.
        initInstances();
        initViews();
        createEvents();
    }

    private void initViews() {
        appBar =  findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setTitle("Products");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.layout_root);
        acProductName = findViewById(R.id.ac_product_name);
    }

    private void initInstances() {
        LocalStorage localStorage=new LocalStorage(this);
        connectionUtility=new ConnectionUtility(this);
        // getChannelDetails is read as an array with the channel ID at index 0 and the channel
        // name at index 1.
        channelName=localStorage.getChannelDetails()[1];
        mApiUrl=localStorage.getApiBaseUrl();
        mpId = localStorage.getLoginDetails().getMPID();
        user = localStorage.getUserDetails();
        channelId=localStorage.getChannelDetails()[0];
        // The local database helper is scoped to the user's channel ID and user name.
        helper = new DBHelper(this, user.getChannelID(),user.getUserName());
        jsonParser = new JSONParser();
        apiHelper = new ApiHelper(this,null, user, mApiUrl);
        mSearchProdList = new ArrayList<>();

        // findViewById works here because onCreate has already called setContentView.
        ibSearchQr = findViewById(R.id.ib_search_qr);
    }

    private void createEvents() {

        acProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textValue = s.toString();

                // Filtering runs on every change, so text longer than three characters narrows the
                // list fetched at three without a new request; typing "penc" after "pen" only
                // filters locally.
                mProdAdapter.getFilter().filter(textValue);

                // For lengths 0 to 2 the search list is emptied and the empty list is handed to
                // the adapter.
                if (textValue.length() == 0) {
                    mSearchProdList.clear();
                    refreshData(LIST_TYPE_SEARCH);
                } else if(textValue.length() < 3){
                    mSearchProdList.clear();
                    refreshData(LIST_TYPE_SEARCH);
                }
                else if(textValue.length() == 3) {

                    if(NetworkHelper.isConnectedToInternet(AllProductSearchActivity.this))
                        // search on AC
                        getProductName(textValue, "");
                    else
                        Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter is assigned after the text watcher is registered; the watcher reaches it
        // only when the text changes, which happens after this setup has finished.
        mProdAdapter = new ProductAdapter(this, R.id.rootLayout, new OnProductClickListener() {
            @Override
            public void onItemClick(DocProducts docProduct) {
                // set the clicked item text
                mTmpProd = docProduct;
                // setText fires the text watcher above, so the adapter is refiltered with the
                // chosen product name before the info screen opens.
                acProductName.setText(mTmpProd.getProdName());
                acProductName.dismissDropDown();

                Intent intent = new Intent(AllProductSearchActivity.this, ProductInfoActivity.class);
                // The scan path uses the same "prodID" extra key, so both paths open the info
                // screen the same way.
                intent.putExtra("prodID", mTmpProd.getProdID());
                startActivity(intent);

            }

        });

        acProductName.setAdapter(mProdAdapter);

        ibSearchQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AllProductSearchActivity.this, ScannerActivity.class), REQUEST_QR_SCANNER);
            }
        });

    }

    private void refreshData(int from) {
        switch (from) {
            case LIST_TYPE_SAVED:
                break;
            case LIST_TYPE_SEARCH:
                // The whole current search list is handed to the adapter in one call.
                mProdAdapter.add(mSearchProdList);

                break;
        }
    }

    private void getProductName(String filter, String likeConditionPosition) {
        // The arguments are passed in the order likeConditionPosition, then filter, which is the
        // reverse of this method's own parameters.
        apiHelper.getSearchProductForCatalogue(likeConditionPosition, filter, new ProductListAPIResponse() {
            @Override
            public void onSuccess(List<DocProducts> newProductList,List<ProductOtherUOM> productOtherUOMS) {
                // The list reference is replaced, so a later clear() in the text watcher empties
                // this returned list itself.
                mSearchProdList = newProductList;
                refreshData(LIST_TYPE_SEARCH);
            }

            @Override
            public void onNoRecord(String message) {
                Toast.makeText(AllProductSearchActivity.this, message, Toast.LENGTH_LONG).show();
                // No records still refreshes the adapter with whatever mSearchProdList holds at
                // this point.
                refreshData(LIST_TYPE_SEARCH);
            }

            @Override
            public void onUnAuthorized(String error) {
                // Authorization and other errors only show a toast and leave the adapter
                // untouched.
                Toast.makeText(AllProductSearchActivity.this, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUnknownError(String error) {
                Toast.makeText(AllProductSearchActivity.this, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(AllProductSearchActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handle the click events for the menu options selected by the user
     *
     * @param item clicked on the app bar (ActionBar) by the user
     * @return boolean value
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuID = item.getItemId();
        switch (menuID) {
            // The up button starts ProductCatalogueActivity as a new activity rather than
            // finishing this one.
            case android.R.id.home:{
                Intent intent = new Intent(AllProductSearchActivity.this, ProductCatalogueActivity.class);
                startActivity(intent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_SCANNER) {

            String qR_Result = data.getStringExtra("qr_code");

            try {
                // The expected shape is an outer array whose first element is an array starting
                // with an object; for [[{"Prodid":"P1"}]], the info screen opens with prodID "P1".
                JSONArray distributorArray = new JSONArray(qR_Result);
                if(distributorArray.length() > 0){
                    JSONArray valueArray = distributorArray.getJSONArray(0);
                    JSONObject o1 = valueArray.getJSONObject(0);
                    // The first object is converted to a Barcodes instance and kept in
                    // barcodesObj.
                    barcodesObj = jsonParser.convertJSONtoBarcode(o1);

                    if(!NetworkHelper.isConnectedToInternet(AllProductSearchActivity.this)){
                        // The thrown exception is caught below, so a missing connection appears as
                        // a Snackbar with the no-internet text.
                        throw  new CustomException(getString(R.string.no_internet));
                    }else{
                        // An empty Prodid skips navigation with no message, while a missing key
                        // throws a JSONException that is caught below.
                        if(!TextUtils.isEmpty(o1.getString("Prodid"))){
                            Intent intent1 = new Intent(AllProductSearchActivity.this, ProductInfoActivity.class);
                            intent1.putExtra("prodID", o1.getString("Prodid"));
                            startActivity(intent1);
                        }
                    }

                }else{
                    Toast.makeText(getApplicationContext(), "Invalid QR-code!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any failure, whether malformed JSON, missing keys or no connection, is reported
                // through its exception message in a Snackbar.
                Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
            }

        }


    }
}
