/*
 * Edits one sale order on screen and posts it to the server. onCreate wires the views from local
 * contacts and products and starts the terms request. It then either loads an existing order by ID
 * or gives a new one a fresh ID and open date. For an existing order, the terms request and the
 * order request run at the same time, and each calls selectTerms when it lands, so whichever
 * arrives last sets the spinners. Product lines live in productDocs, which addProduct and the
 * adapter's edit and delete callbacks change and showProducts redraws with a new total. saveOrder
 * copies the form into order, sends it as a one-element JSON array and returns to the order list
 * on a "200" reply.
 */
package com.albevel.expandsales.activities.saleOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.saleorder.SalesOrderProdAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.listener.OnLeadItemClickListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.lead.LeadResponse;
import com.albevel.expandsales.model.lead.LeadSetResponse;
import com.albevel.expandsales.model.lead.SaveLead;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.albevel.expandsales.model.saleorder.DeliveryTerm;
import com.albevel.expandsales.model.saleorder.PaymentAndDeliveryTermsResponse;
import com.albevel.expandsales.model.saleorder.PaymentTerm;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a sale order (IsNew other than "0") or opens the one whose DocID is given, for a synced
 * customer, with product lines (qty, rate, discount %) and the payment and delivery terms of
 * RequestGetPaymentTermsAndDeliveryTerms, and posts it to RequestSetSaleOrder. A cancelled order
 * (status "Cancel") is shown without saving.
 */
public class SaleOrderDetailActivity extends AppCompatActivity {

    private static final String TAG = "SaleOrderDetail";

    private TextView tvDocNum, tvTotal;
    private AutoCompleteTextView acCustomer, acProduct;
    private Spinner spPaymentTerms, spDeliveryTerms;
    private EditText etDueDate, etQty, etRate, etDiscount, etNotes;
    private Button btnSave;
    private ProgressBar pbSr;
    private RecyclerView rvProducts;
    private SalesOrderProdAdapter prodAdapter;

    private LocalStorage localStorage;
    private User user;
    private String mApiUrl;
    /**
     * Set once in initInstances and used by every request; channelId comes from the stored
     * channel, while helper is opened with the user's own channel ID.
     */
    private String channelId;
    private DBHelper helper;

    /**
     * Starts as an empty order; getSaleOrder replaces it with the loaded one, and saveOrder fills
     * it from the form just before posting.
     */
    private DocLead order = new DocLead();
    /**
     * The lines shown in the list and sent with the order; after an order loads it is the very
     * list the order holds, so edits change that list in place.
     */
    private ArrayList<ProductDocs> productDocs = new ArrayList<>();
    /**
     * Stays empty if the local read fails, which leaves the customer box with no suggestions.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Spinner positions index straight into these lists, so they must stay in the same order as
     * the spinner adapters built from them.
     */
    private List<PaymentTerm> paymentTerms = new ArrayList<>();
    private List<DeliveryTerm> deliveryTerms = new ArrayList<>();
    /**
     * Null until a customer is picked or matched in showOrder; saveOrder refuses to post without
     * one.
     */
    private Contact selectedContact;
    /**
     * Cleared after each add; it matters only for new lines, not for edits.
     */
    private Product selectedProduct;
    // Index of the line being edited, -1 when a new line is added.
    private int editPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_detail);

        // initInstances must run first, since initViews reads contacts and products through helper
        // and the later calls need user, mApiUrl and channelId.
        initInstances();
        initViews();
        getPaymentAndDeliveryTerms();
        processIntent();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        mApiUrl = localStorage.getApiBaseUrl();
        channelId = localStorage.getChannel().getChannelID();
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
    }

    private void initViews() {
        Toolbar appBar = findViewById(R.id.toolbar);
        if (appBar != null) {
            appBar.setTitle("Sale Order");
            appBar.setSubtitle(localStorage.getChannelDetails()[1]);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvDocNum = findViewById(R.id.tv_doc_num);
        tvTotal = findViewById(R.id.tv_total);
        acCustomer = findViewById(R.id.ac_customer);
        acProduct = findViewById(R.id.ac_product);
        spPaymentTerms = findViewById(R.id.sp_payment_terms);
        spDeliveryTerms = findViewById(R.id.sp_delivery_terms);
        etDueDate = findViewById(R.id.et_due_date);
        etQty = findViewById(R.id.et_qty);
        etRate = findViewById(R.id.et_rate);
        etDiscount = findViewById(R.id.et_discount);
        etNotes = findViewById(R.id.et_notes);
        btnSave = findViewById(R.id.btn_save);
        pbSr = findViewById(R.id.pb_sr);
        rvProducts = findViewById(R.id.rv_products);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));

        try {
            contacts = helper.getAllContact();
        } catch (Exception e) {
            Log.e(TAG, "contacts: " + e.getMessage());
        }
        acCustomer.setAdapter(new ArrayAdapter<>(this, R.layout.list_item_1, contacts));
        acCustomer.setOnItemClickListener((parent, view, position, id) ->
                selectedContact = (Contact) parent.getItemAtPosition(position));

        // Picking a product fills the rate with its net sell price from the local price list, or
        // clears it when there is none; the user can still type over it.
        acProduct.setAdapter(new ArrayAdapter<>(this, R.layout.list_item_1, helper.getProducts()));
        acProduct.setOnItemClickListener((parent, view, position, id) -> {
            selectedProduct = (Product) parent.getItemAtPosition(position);
            PriceList price = helper.getProductPricelist(selectedProduct.getProdID());
            etRate.setText(price == null ? "" : price.getProdPLNetSellPrice());
        });

        findViewById(R.id.btn_add_product).setOnClickListener(v -> addProduct());
        btnSave.setOnClickListener(v -> saveOrder());
        // New orders default to today; showOrder overwrites this for a loaded order that has a due
        // date.
        etDueDate.setText(Library.getDate("yyyy-MM-dd"));
        showProducts();
    }

    private void processIntent() {
        Intent intent = getIntent();
        // Only IsNew "0" together with a DocID loads an order; every other mix, including a
        // missing IsNew, starts a new one.
        if ("0".equals(intent.getStringExtra("IsNew")) && intent.hasExtra("DocID")) {
            if ("Cancel".equalsIgnoreCase(intent.getStringExtra("status"))) {
                btnSave.setEnabled(false);
            }
            getSaleOrder(intent.getStringExtra("DocID"));
        } else {
            // The new order's ID is made here so that lines added later can copy it into their
            // DocID.
            order.setDocID(Library.getGUID("63"));
            order.setDocOpenDate(Library.getDate("yyyy-MM-dd'T'HH:mm:ss"));
        }
    }

    private GetDataService getService() {
        return RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
    }

    private void getPaymentAndDeliveryTerms() {
        // Without a network the spinners stay empty, and saveOrder then leaves the order's terms
        // as they are.
        if (!NetworkHelper.isConnectedToInternet(this)) {
            return;
        }
        getService().getPaymentAndDeliveryTerms(user.getUserName(), user.getPassword(), user.getMpId())
                .enqueue(new Callback<PaymentAndDeliveryTermsResponse>() {
                    @Override
                    public void onResponse(Call<PaymentAndDeliveryTermsResponse> call, Response<PaymentAndDeliveryTermsResponse> response) {
                        PaymentAndDeliveryTermsResponse body = response.body();
                        if (body == null) {
                            return;
                        }
                        // A missing list keeps whatever was there before rather than clearing it.
                        if (body.getPaymentTerms() != null) {
                            paymentTerms = body.getPaymentTerms();
                        }
                        if (body.getDeliveryTerms() != null) {
                            deliveryTerms = body.getDeliveryTerms();
                        }
                        // Descriptions are added in list order, so spinner position i maps to
                        // paymentTerms.get(i) and deliveryTerms.get(i).
                        List<String> payNames = new ArrayList<>();
                        for (PaymentTerm term : paymentTerms) {
                            payNames.add(term.getPaymentTermDesc());
                        }
                        List<String> deliveryNames = new ArrayList<>();
                        for (DeliveryTerm term : deliveryTerms) {
                            deliveryNames.add(term.getDeliveryTermDesc());
                        }
                        spPaymentTerms.setAdapter(new ArrayAdapter<>(SaleOrderDetailActivity.this, R.layout.list_item_1, payNames));
                        spDeliveryTerms.setAdapter(new ArrayAdapter<>(SaleOrderDetailActivity.this, R.layout.list_item_1, deliveryNames));
                        // The order may already be loaded when the terms arrive, so its terms are
                        // selected here as well.
                        selectTerms();
                    }

                    @Override
                    public void onFailure(Call<PaymentAndDeliveryTermsResponse> call, Throwable t) {
                        Log.e(TAG, "terms: " + t.getMessage());
                    }
                });
    }

    // Shows the order's terms once both the order and the term lists are there.
    private void selectTerms() {
        // Matches by ID; with no match the spinner keeps its current position, which after a fresh
        // adapter is the first term, and saveOrder would then write that term into the order.
        for (int i = 0; i < paymentTerms.size(); i++) {
            if (paymentTerms.get(i).getPaymentTermID().equals(order.getPaymentTermID())) {
                spPaymentTerms.setSelection(i);
            }
        }
        for (int i = 0; i < deliveryTerms.size(); i++) {
            if (deliveryTerms.get(i).getDeliveryTermID().equals(order.getDeliveryTermID())) {
                spDeliveryTerms.setSelection(i);
            }
        }
    }

    private void getSaleOrder(String docID) {
        if (!NetworkHelper.isConnectedToInternet(this)) {
            AlertHelper.showNoInternet(this);
            return;
        }
        pbSr.setVisibility(View.VISIBLE);
        getService().getSaleOrder(user.getUserName(), user.getPassword(), user.getMpId(), channelId, "3", docID, "", "")
                .enqueue(new Callback<LeadResponse>() {
                    @Override
                    public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                        pbSr.setVisibility(View.GONE);
                        LeadResponse body = response.body();
                        // Anything short of a body with at least one order and a first response
                        // code of "200" is reported as not found, and the form stays empty.
                        if (body == null || body.getResponses() == null || body.getDocLeads() == null || body.getDocLeads().isEmpty()
                                || !"200".equals(body.getResponses().get(0).getResponseCode())) {
                            Toast.makeText(SaleOrderDetailActivity.this, "Order not found.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first returned order is used.
                        order = body.getDocLeads().get(0);
                        showOrder();
                    }

                    @Override
                    public void onFailure(Call<LeadResponse> call, Throwable t) {
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(SaleOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showOrder() {
        tvDocNum.setText(TextUtils.isEmpty(order.getDocNum()) ? "" : "No : " + order.getDocNum());
        // The customer is matched against local contacts by ID; if it is not there,
        // selectedContact stays null and the user must pick one before saving. Passing false to
        // setText keeps the suggestion list from opening.
        for (Contact contact : contacts) {
            if (contact.getContactID().equals(order.getContactID())) {
                selectedContact = contact;
                acCustomer.setText(contact.getContactName(), false);
            }
        }
        if (!TextUtils.isEmpty(order.getDocDueDate())) {
            // Keeps only the first 10 characters, the yyyy-MM-dd part, when the server sends a
            // longer timestamp; shorter values are shown as they are.
            etDueDate.setText(order.getDocDueDate().length() >= 10 ? order.getDocDueDate().substring(0, 10) : order.getDocDueDate());
        }
        etNotes.setText(order.getDocNotes());
        // A null line list becomes an empty one so the adapter and getTotal can iterate it.
        productDocs = order.getProductDocsList() == null ? new ArrayList<>() : order.getProductDocsList();
        selectTerms();
        showProducts();
    }

    private void addProduct() {
        // All three are read first, but only quantity is checked; rate and discount go in as
        // parsed.
        double qty = Library.get2DecimalValue(etQty.getText().toString());
        double rate = Library.get2DecimalValue(etRate.getText().toString());
        double disc = Library.get2DecimalValue(etDiscount.getText().toString());
        // A product pick is required only for a new line; an edited line keeps its product even if
        // another one was picked meanwhile.
        if (editPos < 0 && selectedProduct == null) {
            AlertHelper.showErrorToast(this, "Please select a product.");
            return;
        }
        if (qty <= 0) {
            AlertHelper.showErrorToast(this, "Please enter the quantity.");
            return;
        }
        ProductDocs line;
        if (editPos >= 0) {
            line = productDocs.get(editPos);
        } else {
            line = new ProductDocs();
            line.setDocID(order.getDocID());
            line.setProdDocID(Library.getGUID("63"));
            line.setProdID(selectedProduct.getProdID());
            line.setProdNum(selectedProduct.getProdNum());
            line.setProdName(selectedProduct.getProdName());
            line.setProdDesc(selectedProduct.getProdDesc());
            line.setProdContactUOMID(selectedProduct.getUomId());
            line.setUOMName(selectedProduct.getUomName());
            line.setProdTypeIndex("8");
            // Added to the list before its amounts are set; the shared steps below fill both new
            // and edited lines.
            productDocs.add(line);
        }
        line.setProdDocQty(Library.get2DecimalValue(qty));
        line.setProdContactQty(Library.get2DecimalValue(qty));
        line.setProdMRP(Library.get2DecimalValue(rate));
        line.setProdDocRate(Library.get2DecimalValue(rate));
        line.setProdMRPDiscPercentage(Library.get2DecimalValue(disc));
        line.setProdDiscPercentage(Library.get2DecimalValue(disc));
        // Line value is quantity times rate less the discount percent: qty 3, rate 100, disc 10
        // gives 3 * 100 * 90 / 100 = 270. The MRP and document fields get the same numbers.
        line.setProdMRPValue(Library.get2DecimalValue(qty * rate * (100 - disc) / 100));
        line.setProdDocValue(line.getProdMRPValue());

        // Resetting editPos ends edit mode, so the next add creates a new line.
        editPos = -1;
        selectedProduct = null;
        acProduct.setText("");
        etQty.setText("");
        etRate.setText("");
        etDiscount.setText("");
        showProducts();
    }

    /**
     * Sums each line's rounded value and gives 0 for no lines; the sum itself is rounded only
     * where it is shown or saved.
     */
    private double getTotal() {
        double total = 0;
        for (ProductDocs line : productDocs) {
            total += Library.get2DecimalValue(line.getProdMRPValue());
        }
        return total;
    }

    private void showProducts() {
        // The adapter is rebuilt on every change rather than notified, and the callbacks index
        // productDocs by adapter position.
        prodAdapter = new SalesOrderProdAdapter(productDocs, new OnLeadItemClickListener() {
            @Override
            public void onEditClick(View v, int pos) {
                ProductDocs line = productDocs.get(pos);
                // Edit mode only loads the line into the input fields; nothing changes until
                // addProduct runs.
                editPos = pos;
                acProduct.setText(line.getProdName(), false);
                etQty.setText(line.getProdDocQty());
                etRate.setText(line.getProdMRP());
                etDiscount.setText(line.getProdMRPDiscPercentage());
            }

            @Override
            public void onDeleteClick(View v, int pos) {
                // Deleting shifts later indices, so any pending edit is dropped by resetting
                // editPos.
                productDocs.remove(pos);
                editPos = -1;
                showProducts();
            }

            @Override
            public void onItemWindowClick(View v, int pos) {
            }
        });
        rvProducts.setAdapter(prodAdapter);
        tvTotal.setText("Total : \u20B9 " + Library.get2DecimalValue(getTotal()));
    }

    private void saveOrder() {
        if (selectedContact == null) {
            AlertHelper.showErrorToast(this, "Please select a customer.");
            return;
        }
        // An order needs at least one product.
        if (productDocs.size() == 0) {
            AlertHelper.showErrorToast(this, "Please add a product.");
            return;
        }
        if (!NetworkHelper.isConnectedToInternet(this)) {
            AlertHelper.showNoInternet(this);
            return;
        }
        // Form values are copied into order only after validation and the network check, so a
        // failed check leaves order untouched.
        order.setContactID(selectedContact.getContactID());
        order.setContactName(selectedContact.getContactName());
        order.setDocDueDate(etDueDate.getText().toString().trim());
        order.setDocNotes(etNotes.getText().toString().trim());
        order.setDocAmount(Library.get2DecimalValue(getTotal()));
        // Terms are written only when the spinner position is a valid index into the loaded list;
        // if terms never loaded, a loaded order keeps the term IDs it came with.
        if (spPaymentTerms.getSelectedItemPosition() >= 0 && spPaymentTerms.getSelectedItemPosition() < paymentTerms.size()) {
            PaymentTerm term = paymentTerms.get(spPaymentTerms.getSelectedItemPosition());
            order.setPaymentTermID(term.getPaymentTermID());
            order.setDocPaymentTerms(term.getPaymentTermDesc());
        }
        if (spDeliveryTerms.getSelectedItemPosition() >= 0 && spDeliveryTerms.getSelectedItemPosition() < deliveryTerms.size()) {
            DeliveryTerm term = deliveryTerms.get(spDeliveryTerms.getSelectedItemPosition());
            order.setDeliveryTermID(term.getDeliveryTermID());
            order.setDocDeliveryTerms(term.getDeliveryTermDesc());
        }
        order.setProductDocsList(productDocs);
        ArrayList<DocLead> orders = new ArrayList<>();
        orders.add(order);

        pbSr.setVisibility(View.VISIBLE);
        // Disabled while the request runs so a second tap cannot post the order twice; both
        // callbacks turn it back on.
        btnSave.setEnabled(false);
        getService().setSaleOrder(user.getUserName(), user.getPassword(), user.getMpId(), channelId,
                new GsonBuilder().serializeNulls().create().toJson(orders)).enqueue(new Callback<LeadSetResponse>() {
            @Override
            public void onResponse(Call<LeadSetResponse> call, Response<LeadSetResponse> response) {
                pbSr.setVisibility(View.GONE);
                btnSave.setEnabled(true);
                LeadSetResponse body = response.body();
                // An empty or missing reply counts as a server problem; otherwise only the first
                // entry's code decides success.
                if (body == null || body.getLeads() == null || body.getLeads().isEmpty()) {
                    Toast.makeText(SaleOrderDetailActivity.this, "Cannot connect to server. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    return;
                }
                SaveLead saved = body.getLeads().get(0);
                if ("200".equals(saved.getRespCode())) {
                    Toast.makeText(SaleOrderDetailActivity.this, "Order saved successfully.", Toast.LENGTH_SHORT).show();
                    navToBack();
                } else {
                    Toast.makeText(SaleOrderDetailActivity.this, saved.getRespMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadSetResponse> call, Throwable t) {
                pbSr.setVisibility(View.GONE);
                btnSave.setEnabled(true);
                Toast.makeText(SaleOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through navToBack like the back key; the call to super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            navToBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back to a fresh sale order list, which loads the orders again.
     */
    public void navToBack() {
        Intent intent = new Intent(this, SaleOrderListingActivity.class);
        // CLEAR_TOP removes any activities above an existing list screen in the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not just pop this screen; it opens the list again through navToBack.
        navToBack();
    }
}
