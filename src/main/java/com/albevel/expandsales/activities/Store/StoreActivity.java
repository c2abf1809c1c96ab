/*
 * Lets the user split a product's available quantity across stores before returning to the calling
 * screen. The list of store entries is read from the ListUtility singleton on entry, changed
 * locally by add and delete, and written back only by saveStore, and only when the summed store
 * quantity equals the product quantity exactly. When storeInward is "1", picking a store fetches
 * that store's free space from the API, and that value caps the quantity entered. The header
 * always shows the product quantity beside the running store total.
 */
package com.albevel.expandsales.activities.Store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.adapter.grn.StoreAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.ListUtility;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.grn.OnStoreClickListener;
import com.albevel.expandsales.listener.grn.StoreResponseListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.ProductStoreTransactions;
import com.albevel.expandsales.model.product.stores.Stores;
import com.albevel.expandsales.model.store.Store;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends AppCompatActivity {

    private Context mContext;
    private DBHelper mDbHelper;
    private User mUser;
    /**
     * mStoreId is set only by picking a suggestion from the store list; null means no store is
     * picked, and clearFields sets it back to null after each add attempt.
     */
    private String mApiUrl, mStoreId, mStoreName;
    private ApiHelper mApiHelper;

    private ConstraintLayout rootLayout, layoutAddStore;
    private MaterialTextView tvProdNum, tvStoreQty, tvFreeStoreQty;
    private RecyclerView rvStore;
    private TextInputLayout tfStoreName;
    private MaterialAutoCompleteTextView acStoreName;
    private TextInputEditText etStoreQty;
    private MaterialButton btnAddStore, btnCancel;

    private StoreAdapter mAdapter;
    private ProgressBar pbSr;

    private List<Stores> mStoreList = new ArrayList<>();
    /**
     * add and delete replace this reference with a new list instead of changing it in place.
     */
    private List<ProductStoreTransactions> mTransactionList = new ArrayList<>();
    private String prodId, prodNum, storeInward;
    /**
     * prodAvlQty is the total that the store entries must add up to; storeFreeSpace holds the last
     * looked-up free space, and is 0 when there was no lookup, it failed, or the device was
     * offline.
     */
    private double prodAvlQty = 0, storeFreeSpace = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters: initInstances supplies mUser, which initViews reads
        // for the toolbar, and mDbHelper, which initAdapter needs; initAdapter creates mAdapter
        // before loadData uses it; processIntent sets prodNum and prodAvlQty before updateHeader
        // shows them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        initInstances();
        processIntent();
        initViews();
        initAdapter();
        createEvents();
        loadData();
        updateHeader();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_save);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns true at once; save runs saveStore and then still returns the superclass
        // result.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            backPressed();
            return true;
        } else if (id == R.id.action_save) {
            saveStore();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    private void initInstances() {
        LocalStorage mLocalStorage = new LocalStorage(this);
        mContext = this;
        mUser = mLocalStorage.getUserDetails();
        mApiUrl = mLocalStorage.getApiBaseUrl();
        // The stored user details must be present, because the channel ID and user name are read
        // from them right away.
        mDbHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
        mApiHelper = new ApiHelper(this, null, mUser, mApiUrl);
    }

    private void processIntent() {
        Intent intent = getIntent();
        // If the "data" bundle is missing, prodId, prodNum and storeInward stay null and
        // prodAvlQty stays 0.
        if (intent != null && intent.getBundleExtra("data") != null) {
            Bundle bundle = intent.getBundleExtra("data");
            prodId = bundle.getString("ProdId");
            prodNum = bundle.getString("ProdNum");
            prodAvlQty = bundle.getDouble("ProdAvailableQty");
            storeInward = bundle.getString("StoreInward");
        }
        // The list comes from the shared singleton, so entries kept from an earlier save reappear
        // here.
        mTransactionList = ListUtility.getInstance().getList();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Stores");
            toolbar.setSubtitle(mUser.getChannelName());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.layout_root);
        layoutAddStore = findViewById(R.id.layout_add_store);

        tvProdNum = findViewById(R.id.txt_prod_name);
        tvStoreQty = findViewById(R.id.txt_qty);
        tvFreeStoreQty = findViewById(R.id.txt_avlb_space);

        tfStoreName = findViewById(R.id.text_field_Stores);
        acStoreName = findViewById(R.id.ac_Stores);
        etStoreQty = findViewById(R.id.et_Trans_Qty);

        btnAddStore = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);

        rvStore = findViewById(R.id.list_store);
        // A grid with a span count of 1 lays the stores out in a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        rvStore.setLayoutManager(mLayoutManager);
        rvStore.setItemAnimator(new DefaultItemAnimator());
        pbSr = findViewById(R.id.pb_sr);
    }

    private void createEvents() {
        layoutAddStore.setVisibility(View.VISIBLE);
        acStoreName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only picking a suggestion sets the store and starts the free-space lookup; text
                // typed without a pick leaves mStoreId null, and the add button then asks for a
                // store.
                Stores obj = (Stores) parent.getItemAtPosition(position);
                mStoreId = obj.getStoreId();
                mStoreName = obj.getStoreName();

                GetStoreFreeSpace(mStoreId, prodId);
            }
        });


        btnAddStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.hideKeyboard(StoreActivity.this);
                try {
                    if (mStoreId != null) {
                        if (!TextUtils.isEmpty(etStoreQty.getText().toString())) {

                            double trnsQty = ValueFormatter.getDouble(Utility.getText(etStoreQty));
                            // In inward mode the quantity must not exceed free space, for example
                            // free space 3 and quantity 5 throws. Because storeFreeSpace is 0
                            // after a failed or skipped lookup, any positive quantity is rejected
                            // then.
                            if (storeInward.equals("1") && storeFreeSpace < trnsQty) {
                                throw new Exception("Trans Quantity should be less then available space Qty.");
                            }

                            // The check uses BigDecimal so that the running sum is not thrown off
                            // by double rounding. Example: product quantity 10 and 6 already
                            // added: entering 4 passes (10 >= 10), entering 5 shows the toast.
                            if (BigDecimal.valueOf(prodAvlQty).compareTo(getAddedStoreQtyDecimal().add(BigDecimal.valueOf(trnsQty))) >= 0) {
                                ProductStoreTransactions storeMstr = new ProductStoreTransactions();
                                storeMstr.setProdId(prodId);
                                // The flag stored on the entry is the opposite of this screen's
                                // storeInward value: "1" here is stored as "0", and anything else
                                // is stored as "1".
                                storeMstr.setStoreInWard(storeInward.equals("1") ? "0" : "1");
                                storeMstr.setStoreId(mStoreId);
                                storeMstr.setStoreQty(trnsQty);
                                storeMstr.setStoreQty(trnsQty);
                                storeMstr.setStoreName(mStoreName);

                                addStore(storeMstr);
                            } else
                                Toast.makeText(mContext, "Store Qty should not be greater than Prod Qty.", Toast.LENGTH_SHORT).show();
                        } else
                            Snackbar.make(rootLayout, "Pls enter Store Qty", Snackbar.LENGTH_SHORT).show();
                    } else
                        Snackbar.make(rootLayout, "Select STORE.", Snackbar.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // This shows the message of the free-space exception above, or of any
                    // exception raised while reading the quantity.
                    Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.hideKeyboard(StoreActivity.this);
                backPressed();
            }
        });
    }

    private void initAdapter() {
        // Store choices come from the local database, while free space comes from the API.
        mStoreList = mDbHelper.getStores();
        ArrayAdapter<Stores> storeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mStoreList);

        ((MaterialAutoCompleteTextView) tfStoreName.getEditText()).setAdapter(storeAdapter);

        // Tapping a row does nothing; only the delete action changes the list.
        mAdapter = new StoreAdapter(mContext, new OnStoreClickListener() {
            @Override
            public void onClick(View view, Stores stores) {

            }

            @Override
            public void onDeleteClick(View view, String StoreId) {
                deleteStore(StoreId);
            }
        });
        rvStore.setAdapter(mAdapter);
    }

    /**
     * Rejects a second entry for the same store ID with a toast. On either outcome the adapter is
     * reloaded, the header is refreshed and the input fields are cleared, but the free-space
     * display is reset only after a successful add.
     */
    private void addStore(ProductStoreTransactions trnsstoreMstr) {

        boolean trnsExistIsFound = false;
        for (ProductStoreTransactions item : mTransactionList) {

            if (item.getStoreId().equals(trnsstoreMstr.getStoreId())) {
                trnsExistIsFound = true;
                Toast.makeText(mContext, "Store # " + trnsstoreMstr.getStoreName() + " Already added.", Toast.LENGTH_LONG).show();
                break;
            }
        }
        if (!trnsExistIsFound) {
            List<ProductStoreTransactions> list = new ArrayList<>(mTransactionList);

            list.add(trnsstoreMstr);
            mTransactionList = new ArrayList<>(list);
            Snackbar.make(rootLayout, "Store # " + trnsstoreMstr.getStoreName() + " added.", Snackbar.LENGTH_SHORT).show();
            tvFreeStoreQty.setText("");
            storeFreeSpace = 0;
        }

        mAdapter.loadWithNewData(mTransactionList);
        updateHeader();
        clearFields();
    }


    /**
     * Removes every entry with the given store ID; the snackbar is shown even when none matched.
     */
    private void deleteStore(String storeID) {
        List<ProductStoreTransactions> newlist = new ArrayList<>();
        for (ProductStoreTransactions item : mTransactionList) {
            if (!item.getStoreId().equals(storeID)) {
                newlist.add(item);
            }
        }
        mTransactionList = new ArrayList<>(newlist);
        mAdapter.loadWithNewData(mTransactionList);
        Snackbar.make(rootLayout, "Store deleted.", Snackbar.LENGTH_SHORT).show();
        updateHeader();
    }

    private double getAddedStoreQty() {
        return getAddedStoreQtyDecimal().doubleValue();
    }

    /**
     * Each double goes through BigDecimal.valueOf, which uses its shortest decimal form, so 0.1
     * and 0.2 sum to exactly 0.3 and later compare equal to a product quantity of 0.3. A plain
     * double sum would give 0.30000000000000004.
     */
    private BigDecimal getAddedStoreQtyDecimal() {
        BigDecimal storeQty = BigDecimal.ZERO;
        for (ProductStoreTransactions item : mTransactionList) {
            storeQty = storeQty.add(BigDecimal.valueOf(item.getStoreQty()));
        }
        return storeQty;
    }

    /**
     * Needs at least one entry and a total equal to the product quantity. compareTo ignores scale,
     * so 10 and 10.0000 count as equal. On success the list goes back to the singleton and the
     * caller receives ProdId with RESULT_OK.
     */
    private void saveStore() {


        if (mTransactionList != null && mTransactionList.size() > 0) {
            if (BigDecimal.valueOf(prodAvlQty).compareTo(getAddedStoreQtyDecimal()) == 0) {
                ListUtility.getInstance().setList(mTransactionList);
                Intent intent = new Intent();
                intent.putExtra("ProdId", prodId);
                setResult(RESULT_OK, intent);
                finish();
            } else
                Toast.makeText(this, "Product and Store Qty mismatch !!!", Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(this, "No Store Selected", Toast.LENGTH_LONG).show();
    }

    private void clearFields() {
        // The false argument clears the text without filtering, so the suggestion dropdown does
        // not open.
        acStoreName.setText("", false);
        etStoreQty.setText("");
        // Clearing the ID forces a new pick, which in turn starts a new free-space lookup, before
        // the next add.
        mStoreId = null;

    }


    private void loadData() {
        mAdapter.loadWithNewData(mTransactionList);
    }

    /**
     * Both values are shown to four decimal places through ValueFormatter.
     */
    private void updateHeader() {
        double storeQty = getAddedStoreQty();
        tvProdNum.setText(prodNum + " | Qty.: " + ValueFormatter.getFourDecimalPlaceValue(prodAvlQty));
        tvStoreQty.setText("Store Qty.: " + ValueFormatter.getFourDecimalPlaceValue(storeQty));
    }

    private void backPressed() {
        // Confirmation is asked only when entries exist. Either way the result is RESULT_CANCELED
        // and saveStore is skipped, so the singleton list is not replaced with this screen's
        // edits.
        if (mTransactionList != null && mTransactionList.size() > 0) {
            AlertHelper.showAppExitDialog(this, "Information", "Do you want to cancel Store selection?",
                    new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View dialogView) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }

                        @Override
                        public void onNegativeBtnClick(View dialogView) {
                            // do nothing
                        }
                    }
            );
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void GetStoreFreeSpace(String storeId, String productId) {
        // Free space is cleared first; when offline, no request is made and it stays 0.
        storeFreeSpace = 0;
        tvFreeStoreQty.setText("");
        if (NetworkHelper.isConnectedToInternet(mContext)) {
            pbSr.setVisibility(View.VISIBLE);
            // Every callback path hides the progress bar once the request ends.
            mApiHelper.getStoreFreeSpace(storeId, productId, new StoreResponseListener() {
                @Override
                public void onSuccess(List<Store> storeFreeSpaceData) {

                    // Only the first record is used: its stock-in-hand text is parsed as the free
                    // space and shown unchanged in the label.
                    storeFreeSpace = Double.parseDouble(storeFreeSpaceData.get(0).getStockinhand());
                    tvFreeStoreQty.setVisibility(View.VISIBLE);
                    tvFreeStoreQty.setText("Avlb Space : " + storeFreeSpaceData.get(0).getStockinhand());
                    pbSr.setVisibility(View.GONE);
                }

                @Override
                public void onNoRecord(String msg) {
                    storeFreeSpace = 0;
                    tvFreeStoreQty.setText("");
                    tvFreeStoreQty.setVisibility(View.GONE);
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    pbSr.setVisibility(View.GONE);
                }

                @Override
                public void onUnAuthorized(String msg) {
                    // The unauthorized, unknown-error and failure paths leave storeFreeSpace at
                    // the 0 set before the request, so an inward add will be refused until a
                    // lookup succeeds.
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    pbSr.setVisibility(View.GONE);
                }

                @Override
                public void onUnknownError(String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    pbSr.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    pbSr.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, the progress bar is never shown and only this snackbar tells the user.
            Snackbar.make(rootLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();
        }
    }
}
