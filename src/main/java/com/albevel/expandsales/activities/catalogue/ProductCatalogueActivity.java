/*
 * Shows a two-column, paged grid of catalogue products for the current channel. Products come from
 * the server in pages of 20, filtered by a product type picked from a dropdown that is filled from
 * the local database. Each request carries the user's credentials, channel, type index and offset,
 * and each reply is appended to allproductList, which ends in a null placeholder while more pages
 * may follow. Scrolling onto that placeholder asks for the next page, and isLoading and
 * requestGeneration keep requests from overlapping or from mixing types. A name field filters the
 * loaded pages in memory, and the menu opens a full product search, a help request and the home
 * screen.
 */
package com.albevel.expandsales.activities.catalogue;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.catalogue.ProductCatalogueListAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadDashboardActivity;
import com.albevel.expandsales.docleads.ProductInfoActivity;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.AccountSummarylist;
import com.albevel.expandsales.model.product.producttype.ProductTypes;
import com.albevel.expandsales.model.productimage.ProductImages;
import com.albevel.expandsales.model.productimage.ProductImagesResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductCatalogueActivity extends AppCompatActivity {
    private CoordinatorLayout rootLayout;
    private Toolbar appBar;
    private FloatingActionButton fab;
    private RecyclerView rvProductlist;
    private LocalStorage localStorage;
    private DBHelper dbHelper;
    private ProductCatalogueListAdapter mAdapter;
    private ArrayList<ProductTypes> productTypes;
    private ArrayAdapter<ProductTypes> arrayAdapterProductTypes;

    private MaterialAutoCompleteTextView acProductType;
    private CustomAutoCompleteTextView acProductName;
    private TextInputLayout textFieldProductType;

    private User user;
    private LoginDetails loginDetails = null;
    private String channelName;
    private String channelID;
    /**
     * Product type index sent with each request; initAdapter replaces this default before the
     * first fetch.
     */
    private String productTypeIndex="2";
    private String mApiUrl;
    private SyncStatus status;
    /**
     * offset is the server offset of the most recently requested page, always a multiple of 20,
     * moved forward by loadMore and back by restorePagingAfterError.
     */
    private int intervalIndex = 0, offset = 0;
    private ProgressBar pbSr;
    private ConstraintLayout contentNorecord;
    /**
     * Every product loaded so far, in server order; while another page may exist, its last entry
     * is null, the loading placeholder that the scroll listener watches for.
     */
    private List<ProductImages> allproductList = new ArrayList<>();
    /**
     * Filtered copy of allproductList, rebuilt by showLoadedProducts whenever a name query is
     * present.
     */
    private List<ProductImages> searchedProductList = new ArrayList<>();
    private List<AccountSummarylist> searchedproductList = new ArrayList<>();
    private List<String> ProducttypeList = null;
    private boolean isSwipeCalled = false;
    /**
     * Set while a page request is in flight and also once the last page has arrived; while it is
     * true the scroll listener requests nothing.
     */
    private boolean isLoading = false;
    /**
     * Incremented on every type change; each request captures it, and its callbacks return early
     * if it has moved on, so a slow reply for the old type cannot land in the new list.
     */
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_catalogue);

        // The order matters: views must exist before listeners are attached, and mAdapter and
        // productTypeIndex must be set before the first fetch.
        initInstances();
        initViews();
        createViews();
        initAdapter();
        getCatalogueProduct();
        initScrollListener();
    }

    private void initInstances() {

        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        // Channel details come as an array with the id at index 0 and the name at index 1; the
        // database helper is scoped to that channel id and the user name.
        channelName = localStorage.getChannelDetails()[1];
        channelID = localStorage.getChannelDetails()[0];
        loginDetails = localStorage.getLoginDetails();
        status = localStorage.getSyncStatus();
        dbHelper = new DBHelper(this, channelID, user.getUserName());
    }

    private void initViews() {

        appBar = (Toolbar) findViewById(R.id.toolbar);
        // Every view lookup sits inside this check, so without a toolbar in the layout all view
        // fields stay null.
        if (appBar != null) {

            appBar.setTitle("Products");
            appBar.setSubtitle(channelName);

            setSupportActionBar(appBar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            rootLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
            fab = (FloatingActionButton) findViewById(R.id.fab);
            pbSr = (ProgressBar) findViewById(R.id.pb_sr);
            rvProductlist = (RecyclerView) findViewById(R.id.recyclerProductListing);
            // GridLayoutManager extends LinearLayoutManager, which the cast in the scroll listener
            // relies on.
            rvProductlist.setLayoutManager(new GridLayoutManager(this, 2));
            rvProductlist.setItemAnimator(new DefaultItemAnimator());

            acProductType = (MaterialAutoCompleteTextView) findViewById(R.id.ac_ProductTypeFilter);
            acProductName = (CustomAutoCompleteTextView) findViewById(R.id.txt_inp_text);
            textFieldProductType = (TextInputLayout) findViewById(R.id.text_ProductTypeFilter);

            contentNorecord = (ConstraintLayout) findViewById(R.id.content_no_Records);
        }
    }

    private void createViews() {

        //Filter the list by product name
        acProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String query = s.toString();

                // Clearing the query restores the full list, placeholder included, so paging can
                // continue from its end.
                if (query.length() == 0) {
                    mAdapter.loadNewData(allproductList);
                    rvProductlist.setAdapter(mAdapter);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (allproductList.size() > 0) {
                        showLoadedProducts();
                        rvProductlist.setAdapter(mAdapter);
                    }
                } else {
                    Snackbar.make(rootLayout, "Search Product feature is available only for Android Nougat (7) and above !!",
                            Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        acProductType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                ProductTypes selectedType = (ProductTypes) parent.getItemAtPosition(position);
                // The picked type is matched by name against the types loaded from the database to
                // find the index sent to the server; if no name matches, the previous index stays.
                for (int i = 0; i < productTypes.size(); i++) {
                    if (productTypes.get(i).getProdTypeName().equals(selectedType.getProdTypeName())) {
                        productTypeIndex = productTypes.get(i).getProdTypeIndex();
                        break;
                    }
                }
                // Starting again from offset 0 with an empty list loads the new type from its
                // first page; isLoading blocks scroll paging until that page's reply decides
                // whether more follow.
                offset = 0;
                requestGeneration++;
                isLoading = true;
                allproductList.clear();
                mAdapter.loadNewData(allproductList);

                getCatalogueProduct();
            }
        });
    }

    private void initAdapter() {

        productTypes = dbHelper.getProductTypes();
        arrayAdapterProductTypes = new ArrayAdapter<ProductTypes>(this, R.layout.list_item_1, productTypes);
        ((MaterialAutoCompleteTextView) textFieldProductType.getEditText()).setAdapter(arrayAdapterProductTypes);
        // With more than two types the third is preselected, otherwise the first; passing false to
        // setText keeps the dropdown from filtering its items.
        if (productTypes.size() > 2) {
            acProductType.setText(acProductType.getAdapter().getItem(2).toString(), false);
            productTypeIndex = productTypes.get(2).getProdTypeIndex();
        } else {
            acProductType.setText(acProductType.getAdapter().getItem(0).toString(), false);
            productTypeIndex = productTypes.get(0).getProdTypeIndex();
        }

        // A tapped product opens its detail screen, with its id passed under the key prodID.
        mAdapter = new ProductCatalogueListAdapter(this, prodId -> {

            Intent intent = new Intent(this, ProductInfoActivity.class);
            intent.putExtra("prodID", prodId);
            startActivity(intent);
        });

        //setting initial values into recycler view
        rvProductlist.setAdapter(mAdapter);
    }

    /**
     * Requests the page at the current offset for the current type and merges the reply into
     * allproductList in Retrofit's callback on the main thread; when offline it only shows an
     * alert and leaves offset and isLoading untouched.
     */
    public void getCatalogueProduct() {

        if (NetworkHelper.isConnectedToInternet(this)) {

            pbSr.setVisibility(View.VISIBLE);
            final int generation = requestGeneration;

            GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
            Call<ProductImagesResponse> call = service.getProductCatalogue(
                    user.getUserName(),
                    user.getPassword(),
                    user.getMpId(),
                    channelID,
                    productTypeIndex,
                    String.valueOf(offset));
            call.enqueue(new Callback<ProductImagesResponse>() {

                @Override
                public void onResponse(Call<ProductImagesResponse> call, Response<ProductImagesResponse> response) {
                    // A reply to a request made before the last type change is dropped without
                    // touching any state.
                    if (generation != requestGeneration) {
                        return;
                    }
                    try {
                        ProductImagesResponse mProductsResponse = response.body();

                        if (mProductsResponse != null && mProductsResponse.getResponses() != null && mProductsResponse.getResponses().size() > 0) {
                            RESPONSE res = mProductsResponse.getResponses().get(0);
                            // The server's own status is the first RESPONSE entry; only the code
                            // "200" is treated as data.
                            switch (res.getResponseCode()) {
                                case "200":
                                    List<ProductImages> productList = mProductsResponse.getProductImages();
                                    if (productList != null && productList.size() > 0) {

                                        rvProductlist.setVisibility(View.VISIBLE);
                                        contentNorecord.setVisibility(View.GONE);
                                        pbSr.setVisibility(View.GONE);
                                        int size;

                                        // A later page first removes the null placeholder left at
                                        // the end by the previous full page, so the new items
                                        // follow directly after real products.
                                        if (offset > 0) {
                                            allproductList.remove(allproductList.size() - 1);
                                            size = allproductList.size();
                                            mAdapter.notifyItemRemoved(size);
                                            mAdapter.notifyDataSetChanged();
                                            isLoading = false;
                                        }
                                        allproductList.addAll(productList);
                                        // A full page of 20 means more may follow, so a new
                                        // placeholder is appended and paging is re-enabled; a
                                        // shorter page is the last one and isLoading stays true.
                                        // Example: 20 items give 21 entries with null at index 20;
                                        // a next page of 5 removes it and ends at 25 entries with
                                        // paging stopped.
                                        if (productList.size() >= 20) {
                                            allproductList.add(null);
                                            isLoading = false;
                                        } else {
                                            isLoading = true;
                                        }
                                        // Reapplies any name query, so newly loaded items that
                                        // match appear in the search results.
                                        showLoadedProducts();

                                    } else {
                                        pbSr.setVisibility(View.GONE);

                                        //drop the loading placeholder when paging, otherwise reset the list
                                        if (offset > 0) {
                                            // An empty later page means the previous full page was
                                            // the end, so paging stops for good.
                                            allproductList.remove(allproductList.size() - 1);
                                            // The adapter holds a copy, so it is handed the list without the placeholder.
                                            showLoadedProducts();
                                            isLoading = true;
                                        } else {
                                            // An empty first page switches to the no-records view
                                            // instead of the grid.
                                            Toast.makeText(ProductCatalogueActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                                            contentNorecord.setVisibility(View.VISIBLE);
                                            rvProductlist.setVisibility(View.GONE);
                                            offset = 0;
                                            allproductList.clear();
                                        }
                                    }
                                    break;
                                default:
                                    // Paging is restored first so the same page can be requested
                                    // again; the thrown exception only carries the message to the
                                    // log below.
                                    restorePagingAfterError();
                                    Toast.makeText(ProductCatalogueActivity.this, res.getResponseMessage(), Toast.LENGTH_SHORT).show();
                                    throw new Exception(res.getResponseMessage());
                            }

                        } else {
                            // A missing body or an empty status list gets the same handling, with
                            // the HTTP status message shown.
                            restorePagingAfterError();
                            Toast.makeText(ProductCatalogueActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            throw new Exception(getString(R.string.no_response));
                        }

                    } catch (Exception e) {
                        // Errors are only logged; the list keeps whatever was loaded before.
                        Log.e("", e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ProductImagesResponse> call, Throwable t) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    Log.e(" ", String.valueOf(t.getMessage()));
                    // A network failure restores paging the same way, so the page can be requested
                    // again on the next scroll.
                    restorePagingAfterError();
                }
            });
        } else {
            AlertHelper.showNoInternet(this);
        }
    }

    private void initScrollListener() {
        rvProductlist.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging fires when the last fully visible position equals the last index of
                // allproductList, which is the placeholder while more pages may follow; isLoading
                // is set right after the request starts, so later scroll events do nothing until
                // the reply clears it.
                if (!isLoading && linearLayoutManager != null &&
                        linearLayoutManager.findLastCompletelyVisibleItemPosition() == (allproductList.size() - 1)) {
                    if (NetworkHelper.isConnectedToInternet(ProductCatalogueActivity.this)) {
                        loadMore();
                        isLoading = true;
                    } else {
                        // Offset is left unchanged here, so a later scroll onto the placeholder
                        // tries the same page again.
                        AlertHelper.showNoInternet(ProductCatalogueActivity.this);
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Steps by the page size of 20, the same size the full-page check in getCatalogueProduct
        // uses.
        offset += 20;
        getCatalogueProduct();
    }

    private void showLoadedProducts() {
        // Called after each load and on each query edit, so the adapter always receives either the
        // filtered list or the full list built from allproductList.
        String query = acProductName.getText().toString().toLowerCase();
        if (query.length() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The null check skips the loading placeholder, so search results never show a
            // loading row. Matching ignores case and looks for the query anywhere in the name.
            searchedProductList = allproductList.stream().filter(i -> i != null && i.getProdName()
                    .toLowerCase().contains(query)).collect(Collectors.toList());
            mAdapter.loadNewData(searchedProductList);
        } else {
            mAdapter.loadNewData(allproductList);
        }
    }

    private void restorePagingAfterError() {
        // The placeholder stays so scrolling to it requests the same page again.
        pbSr.setVisibility(View.GONE);
        // Example: a failed request at offset 40 steps back to 20 with paging enabled, and the
        // next scroll onto the placeholder asks for 40 again; at offset 0 nothing is undone and
        // isLoading keeps its value.
        if (offset > 0) {
            offset -= 20;
            isLoading = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The lead list menu is reused: its search item opens the full product search, and its
        // sync item is shown with a help icon and requests help instead.
        getMenuInflater().inflate(R.menu.lead_list, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem actionSync = menu.findItem(R.id.action_sync);
        searchItem.setVisible(true);
        actionSync.setIcon(R.drawable.ic_baseline_help_outline_24);
        actionSync.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow returns to the home screen instead of simply finishing.
            case android.R.id.home:
                navToBack();
                return true;

            case R.id.action_search:
                startActivity(new Intent(this, AllProductSearchActivity.class));
                return true;
            case R.id.action_sync:
                LeadDashboardActivity.getHelp(this, dbHelper, user, mApiUrl, "869");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the home screen with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
     * existing home instance, then closes this screen.
     */
    private void navToBack() {

        Intent i = new Intent(this, UserHomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
