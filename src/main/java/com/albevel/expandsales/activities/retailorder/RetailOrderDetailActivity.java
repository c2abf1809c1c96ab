package com.albevel.expandsales.activities.retailorder;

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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.retailorder.ProdGstDetailAdapter;
import com.albevel.expandsales.adapter.retailorder.SelectedProdAdapter;
import com.albevel.expandsales.adapter.retailorder.SwipeToDeleteCallback;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.listener.OnOrderProductClickListener;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequence;
import com.albevel.expandsales.model.retailorder.DocumentDetailsRTL;
import com.albevel.expandsales.model.retailorder.LoyaltyContact;
import com.albevel.expandsales.model.retailorder.LoyaltyContactResponse;
import com.albevel.expandsales.model.retailorder.OrderDocuments;
import com.albevel.expandsales.model.retailorder.ProductDocDetails;
import com.albevel.expandsales.model.retailorder.ProductDiscounts;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.albevel.expandsales.model.retailorder.SchemeResponse;
import com.albevel.expandsales.model.retailorder.UOM;
import com.albevel.expandsales.model.retailorder.UOMResponse;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates, edits or copies one retail (or bulk, IsBulk "1") order. IsNew "0" edits the order given
 * under OrderDetails; IsNew "1" (or no IsNew) makes a new order, filled from the order in the
 * OrderDetails Bundle when copying. The lines come from the synced products and price list, their
 * tax and discounts from RetailSaleFunctions and the OtherCharge table, the order number from the
 * device number sequence, and the order is posted to RequestSetRetailOrder.
 */
public class RetailOrderDetailActivity extends AppCompatActivity {

    private static final String TAG = "RetailOrderDetail";
    // DocTypeID of the POS order in the device number sequence.
    static final String ORDER_DOC_TYPE_ID = "6326508295270348312";

    private Toolbar appBar;
    private TextView tvDocNum, tvTotal;
    private EditText etPhone, etCustomerName, etQty, etDispatchQty, etBillDisc, etNotes;
    private AutoCompleteTextView acProduct;
    private ProgressBar pbSr;
    private RecyclerView rvProducts, rvTax;
    private SelectedProdAdapter prodAdapter;

    private LocalStorage localStorage;
    private User user;
    private String mApiUrl;
    private String channelId;
    private DBHelper helper;
    private RetailSaleFunctions retailSaleFunctions;

    private String isNew = "1";
    private String bulkOrder = "0";
    private OrderDocuments orderDoc;
    private LoyaltyContact contact;
    private ArrayList<ProductDocs> selectedProducts = new ArrayList<>();
    private ArrayList<ProductDocDetails> productDocDetails = new ArrayList<>();
    private List<Product> products = new ArrayList<>();
    private List<UOM> uomList = new ArrayList<>();
    private Product selectedProduct;
    // Number of sets the line quantities currently hold.
    private int linesDispatchQty = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_order_detail);

        initInstances();
        processIntent();
        initViews();
        loadProducts();
        getUOM();
        showOrder();
    }

    private void initInstances() {
        localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        mApiUrl = localStorage.getApiBaseUrl();
        channelId = localStorage.getChannel().getChannelID();
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        retailSaleFunctions = new RetailSaleFunctions(this, localStorage, helper);
    }

    private void processIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("IsBulk")) {
            bulkOrder = intent.getStringExtra("IsBulk");
        }
        if ("0".equals(intent.getStringExtra("IsNew"))) {
            // Edit: the order itself was passed.
            isNew = "0";
            orderDoc = (OrderDocuments) intent.getSerializableExtra("OrderDetails");
        } else {
            isNew = "1";
            Bundle b = intent.getBundleExtra("OrderDetails");
            OrderDocuments copyFrom = b == null ? null : (OrderDocuments) b.getSerializable("OrderDetails");
            orderDoc = newOrder();
            if (copyFrom != null) {
                copyOrder(copyFrom, orderDoc);
            }
        }
    }

    private void initViews() {
        if ((appBar = findViewById(R.id.toolbar)) != null) {
            appBar.setTitle(bulkOrder.equals("0") ? "Retail Order" : "Bulk Order");
            appBar.setSubtitle(localStorage.getChannelDetails()[1]);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvDocNum = findViewById(R.id.tv_doc_num);
        tvTotal = findViewById(R.id.tv_total);
        etPhone = findViewById(R.id.et_phone);
        etCustomerName = findViewById(R.id.et_customer_name);
        acProduct = findViewById(R.id.ac_product);
        etQty = findViewById(R.id.et_qty);
        etDispatchQty = findViewById(R.id.et_dispatch_qty);
        etBillDisc = findViewById(R.id.et_bill_disc);
        etNotes = findViewById(R.id.et_notes);
        pbSr = findViewById(R.id.pb_sr);
        rvProducts = findViewById(R.id.rv_products);
        rvTax = findViewById(R.id.rv_tax);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvTax.setLayoutManager(new LinearLayoutManager(this));

        // The order qty (number of sets) and the note belong to bulk orders only.
        if (bulkOrder.equals("0")) {
            etDispatchQty.setVisibility(View.GONE);
            etNotes.setVisibility(View.GONE);
        }

        acProduct.setOnItemClickListener((parent, view, position, id) ->
                selectedProduct = (Product) parent.getItemAtPosition(position));

        ImageButton ibSearchContact = findViewById(R.id.ib_search_contact);
        ibSearchContact.setOnClickListener(v -> getLoyaltyContact(etPhone.getText().toString().trim()));

        Button btnAdd = findViewById(R.id.btn_add_product);
        btnAdd.setOnClickListener(v -> addProduct());

        Button btnScheme = findViewById(R.id.btn_apply_scheme);
        btnScheme.setOnClickListener(v -> applySchemes());

        Button btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> saveOrder());

        new ItemTouchHelper(new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                removeLine(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(rvProducts);
    }

    private void loadProducts() {
        products = helper.getProducts();
        acProduct.setAdapter(new ArrayAdapter<>(this, R.layout.list_item_1, products));
    }

    /**
     * Fills the screen from orderDoc: number, customer, lines, bulk qty and note.
     */
    private void showOrder() {
        tvDocNum.setText(TextUtils.isEmpty(orderDoc.getDocNum()) ? "" : "No : " + orderDoc.getDocNum());
        if (orderDoc.getLoyaltyContactsList() != null && orderDoc.getLoyaltyContactsList().size() > 0) {
            contact = orderDoc.getLoyaltyContactsList().get(0);
            etPhone.setText(contact.getLoyaltyContactPhone1());
            etCustomerName.setText(contact.getLoyaltyContactName());
        }
        if (orderDoc.getDocumentDetailsRTLList() != null && orderDoc.getDocumentDetailsRTLList().size() > 0) {
            DocumentDetailsRTL details = orderDoc.getDocumentDetailsRTLList().get(0);
            etDispatchQty.setText(TextUtils.isEmpty(details.getDocUserField2()) ? "1" : String.valueOf(getDispatchQty(details.getDocUserField2())));
            etNotes.setText(details.getDocNotes());
        } else {
            etDispatchQty.setText("1");
        }
        linesDispatchQty = getDispatchQty(etDispatchQty.getText().toString());
        selectedProducts = orderDoc.getProductDocsList() == null ? new ArrayList<>() : orderDoc.getProductDocsList();
        productDocDetails = orderDoc.getProductDocDetails() == null ? new ArrayList<>() : orderDoc.getProductDocDetails();
        for (ProductDocs docs : selectedProducts) {
            for (ProductDocDetails det : productDocDetails) {
                if (det.getProdDocID().equals(docs.getProdDocID()) && !TextUtils.isEmpty(det.getSchemeCode())) {
                    docs.setSchemeApplied(true);
                }
            }
        }
        calculate();
    }

    private int getDispatchQty(String text) {
        int qty = (int) Library.get2DecimalValue(text);
        return qty < 1 ? 1 : qty;
    }

    private void rescaleLines() {
        int sets = getDispatchQty(etDispatchQty.getText().toString());
        if (sets == linesDispatchQty) {
            return;
        }
        for (ProductDocs line : selectedProducts) {
            String totalQty = String.valueOf(Library.get2DecimalValue(line.getProdContactQty()) / linesDispatchQty * sets);
            line.setProdContactQty(totalQty);
            line.setProdDocQty(totalQty);
            line.setProdMRPValue(Library.get2DecimalValue(Library.get2DecimalValue(line.getProdMRP()) * Library.get2DecimalValue(totalQty)));
        }
        linesDispatchQty = sets;
    }

    private OrderDocuments newOrder() {
        OrderDocuments doc = new OrderDocuments();
        doc.setDocID(Library.getGUID("63"));
        doc.setDocTypeID(ORDER_DOC_TYPE_ID);
        doc.setCurrencyID(localStorage.getChannel().getCurrencyID());
        doc.setDocOpenDate(Library.getDate("yyyy-MM-dd'T'HH:mm:ss"));
        // The number is the next one of this device's sequence: prefix, delimiter, number, suffix.
        DeviceNumberSequence sequence = helper.getDeviceNumberSequence(ORDER_DOC_TYPE_ID);
        if (sequence != null) {
            String seqNum = String.valueOf(Library.getInt(sequence.getSeqNum()) + 1);
            doc.setDeviceNumberSequenceId(sequence.getDeviceNumberSequenceID());
            doc.setSeqNum(seqNum);
            doc.setDocNum(sequence.getSeqPrefix() + sequence.getDelimiter() + seqNum + sequence.getSeqSuffix());
        }
        return doc;
    }

    /**
     * A copy keeps the customer, the lines and the bulk details of the source under the new
     * order's id and number; every line gets its own new id and its synced scheme again.
     */
    private void copyOrder(OrderDocuments from, OrderDocuments to) {
        to.setLoyaltyContactsList(from.getLoyaltyContactsList());
        ArrayList<DocumentDetailsRTL> details = new ArrayList<>();
        if (from.getDocumentDetailsRTLList() != null) {
            for (DocumentDetailsRTL d : from.getDocumentDetailsRTLList()) {
                d.setDocID(to.getDocID());
                details.add(d);
            }
        }
        to.setDocumentDetailsRTLList(details);
        ArrayList<ProductDocs> lines = new ArrayList<>();
        if (from.getProductDocsList() != null) {
            for (ProductDocs docs : from.getProductDocsList()) {
                if (docs.getDocProdOtherCharges() == null) {
                    docs.setDocProdOtherCharges(new ArrayList<>());
                }
                ProductDocs line = docs.clone(true);
                line.setDocID(to.getDocID());
                line.setProdDocID(Library.getGUID("63"));
                addScheme(line, Library.get2DecimalValue(line.getProdContactQty()));
                lines.add(line);
            }
        }
        to.setProductDocsList(lines);
        to.setProductDocDetails(productDocDetails);
    }

    private void addProduct() {
        if (selectedProduct == null) {
            AlertHelper.showErrorToast(this, "Please select a product.");
            return;
        }
        double qty = Library.get2DecimalValue(etQty.getText().toString());
        if (qty <= 0) {
            AlertHelper.showErrorToast(this, "Please enter the quantity.");
            return;
        }
        rescaleLines();
        double dispatchQty = getDispatchQty(etDispatchQty.getText().toString());
        PriceList price = helper.getProductPricelist(selectedProduct.getProdID());
        String mrp = price == null ? "0" : price.getProdPLNetSellPrice();

        ProductDocs line = new ProductDocs();
        line.setDocID(orderDoc.getDocID());
        line.setProdDocID(Library.getGUID("63"));
        line.setProdID(selectedProduct.getProdID());
        line.setProdNum(selectedProduct.getProdNum());
        line.setProdName(selectedProduct.getProdName());
        line.setProdDesc(selectedProduct.getProdName());
        line.setProdHSNCode(selectedProduct.getProdHsnCode());
        line.setProdPLID(price == null ? "" : price.getProdPLID());
        line.setProdContactUOMID(selectedProduct.getUomId());
        line.setUOMName(uomName(selectedProduct.getUomId(), selectedProduct.getUomName()));
        line.setCurrencyID(orderDoc.getCurrencyID());
        // Stock lines are type "8"; the bill prints those with quantity and HSN.
        line.setProdTypeIndex("8");
        // A bulk order holds the per-set quantity times the number of sets.
        String totalQty = String.valueOf(qty * dispatchQty);
        line.setProdContactQty(totalQty);
        line.setProdDocQty(totalQty);
        line.setProdContactConversionFactor("1");
        line.setProdMRP(mrp);
        line.setProdMRPValue(Library.get2DecimalValue(Library.get2DecimalValue(mrp) * qty * dispatchQty));
        line.setProdDocDeleted("0");
        line.setDocProdOtherCharges(new ArrayList<>());
        addScheme(line, qty * dispatchQty);
        selectedProducts.add(line);

        acProduct.setText("");
        etQty.setText("");
        selectedProduct = null;
        calculate();
    }

    private void addScheme(ProductDocs line, double qty) {
        // The best synced scheme (ProductDiscounts) running today for this product and quantity.
        try {
            ProductDiscounts scheme = helper.getProductDiscounts(line.getProdID(), qty,
                    Library.getDate("yyyy-MM-dd"));
            if (!TextUtils.isEmpty(scheme.getSchemeID())) {
                ProductDocDetails det = new ProductDocDetails();
                det.setProdDocDetailID(Library.getGUID("63"));
                det.setProdDocID(line.getProdDocID());
                det.setDocID(orderDoc.getDocID());
                det.setProdID(line.getProdID());
                det.setSchemeID(scheme.getSchemeID());
                det.setOfferID(scheme.getOfferID());
                det.setSchemeCode(scheme.getSchemeCode());
                det.setSchemeDesc(scheme.getSchemeDesc());
                det.setOffercode(scheme.getOfferCode());
                det.setProdDocDetailDiscPercentage(scheme.getDiscPercentage());
                productDocDetails.add(det);
                line.setSchemeApplied(true);
            }
        } catch (Exception e) {
            Log.e(TAG, "scheme: " + e);
        }
    }

    // A line goes with its scheme rows.
    private void removeLine(int pos) {
        String prodDocId = selectedProducts.get(pos).getProdDocID();
        for (int i = productDocDetails.size() - 1; i >= 0; i--) {
            if (prodDocId.equals(productDocDetails.get(i).getProdDocID())) {
                productDocDetails.remove(i);
            }
        }
        prodAdapter.removeItem(pos);
        calculate();
    }

    private String uomName(String uomId, String fallback) {
        for (UOM uom : uomList) {
            if (uom.getUOMID() != null && uom.getUOMID().equals(uomId)) {
                return uom.getUOMName();
            }
        }
        return fallback;
    }

    /**
     * Tax is CGST + SGST when the customer's state is the channel's (or unknown), else IGST.
     */
    private String getGstIndex() {
        String channelState = localStorage.getChannel().getStateCode();
        String customerState = contact == null || TextUtils.isEmpty(contact.getLoyaltyContactBillStateCode())
                ? channelState : contact.getLoyaltyContactBillStateCode();
        return retailSaleFunctions.getApplicableGSTIndex(channelState == null ? "" : channelState,
                customerState == null ? "" : customerState);
    }

    /**
     * Recomputes every line (scheme and bill discount, tax share, rates) and the total.
     */
    private void calculate() {
        rescaleLines();
        try {
            double billDisc = Library.get2DecimalValue(etBillDisc.getText().toString());
            retailSaleFunctions.calculateBillPercentDisc(helper, selectedProducts, billDisc, getGstIndex(), 1, productDocDetails);
        } catch (Exception e) {
            Log.e(TAG, "calculate: " + e);
        }
        double dispatchQty = getDispatchQty(etDispatchQty.getText().toString());
        prodAdapter = new SelectedProdAdapter(this, selectedProducts, isNew, new OnOrderProductClickListener() {
            @Override
            public void onDelClick(int pos) {
                removeLine(pos);
            }

            // The line goes back to the product and qty fields; Add puts it in again.
            @Override
            public void onEditClick(ProductDocs productDocs, int pos) {
                for (Product product : products) {
                    if (product.getProdID().equals(productDocs.getProdID())) {
                        selectedProduct = product;
                        acProduct.setText(product.getProdName(), false);
                    }
                }
                etQty.setText(Library.getDecimalPlaceValue(String.valueOf(Library.get2DecimalValue(productDocs.getProdContactQty()) / dispatchQty)));
                removeLine(pos);
            }
        }, bulkOrder.equals("1"), dispatchQty, productDocDetails);
        rvProducts.setAdapter(prodAdapter);
        rvTax.setAdapter(new ProdGstDetailAdapter(this, retailSaleFunctions.getGSTList(selectedProducts)));
        tvTotal.setText("Total : \u20B9 " + Library.get2DecimalValue(retailSaleFunctions.getNetAmount(selectedProducts)));
    }

    private GetDataService getService() {
        return RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
    }

    private void getUOM() {
        if (!NetworkHelper.isConnectedToInternet(this)) {
            return;
        }
        getService().getUOM(user.getUserName(), user.getPassword(), user.getMpId()).enqueue(new Callback<UOMResponse>() {
            @Override
            public void onResponse(Call<UOMResponse> call, Response<UOMResponse> response) {
                UOMResponse body = response.body();
                if (body != null && body.getUom() != null) {
                    uomList = body.getUom();
                }
            }

            @Override
            public void onFailure(Call<UOMResponse> call, Throwable t) {
                Log.e(TAG, "getUOM: " + t.getMessage());
            }
        });
    }

    /**
     * Looks the customer up by phone; an unknown phone starts a new customer.
     */
    private void getLoyaltyContact(String phone) {
        if (TextUtils.isEmpty(phone)) {
            AlertHelper.showErrorToast(this, "Please enter the customer's phone.");
            return;
        }
        if (!NetworkHelper.isConnectedToInternet(this)) {
            AlertHelper.showNoInternet(this);
            return;
        }
        pbSr.setVisibility(View.VISIBLE);
        getService().getSingleLoyaltyContact(user.getUserName(), user.getPassword(), user.getMpId(), phone)
                .enqueue(new Callback<LoyaltyContactResponse>() {
                    @Override
                    public void onResponse(Call<LoyaltyContactResponse> call, Response<LoyaltyContactResponse> response) {
                        pbSr.setVisibility(View.GONE);
                        LoyaltyContactResponse body = response.body();
                        if (body != null && body.getLoyaltyContacts() != null && body.getLoyaltyContacts().size() > 0
                                && "200".equals(body.getResponses().get(0).getResponseCode())) {
                            contact = body.getLoyaltyContacts().get(0);
                            etCustomerName.setText(contact.getLoyaltyContactName());
                        } else {
                            contact = null;
                            Toast.makeText(RetailOrderDetailActivity.this, "New customer.", Toast.LENGTH_SHORT).show();
                        }
                        calculate();
                    }

                    @Override
                    public void onFailure(Call<LoyaltyContactResponse> call, Throwable t) {
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(RetailOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks the server for the schemes and offers that apply to the lines; the scheme details it
     * returns are applied to their lines and the order is recomputed.
     */
    private void applySchemes() {
        if (selectedProducts.size() == 0) {
            AlertHelper.showErrorToast(this, "Please add a product.");
            return;
        }
        if (!NetworkHelper.isConnectedToInternet(this)) {
            AlertHelper.showNoInternet(this);
            return;
        }
        calculate();
        pbSr.setVisibility(View.VISIBLE);
        getService().requestForApplyScheme(user.getUserName(), user.getPassword(), user.getMpId(), channelId,
                new GsonBuilder().serializeNulls().create().toJson(buildOrder())).enqueue(new Callback<SchemeResponse>() {
            @Override
            public void onResponse(Call<SchemeResponse> call, Response<SchemeResponse> response) {
                pbSr.setVisibility(View.GONE);
                SchemeResponse body = response.body();
                if (body == null || body.getResponses() == null || body.getResponses().size() == 0) {
                    Toast.makeText(RetailOrderDetailActivity.this, "Cannot connect to server. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    return;
                }
                RESPONSE res = body.getResponses().get(0);
                if (!"200".equals(res.getResponseCode())) {
                    Toast.makeText(RetailOrderDetailActivity.this, res.getResponseMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                productDocDetails = body.getProductDocDetails() == null ? new ArrayList<>() : new ArrayList<>(body.getProductDocDetails());
                for (ProductDocs docs : selectedProducts) {
                    docs.setSchemeApplied(false);
                    for (ProductDocDetails det : productDocDetails) {
                        if (det.getProdDocID().equals(docs.getProdDocID()) && !TextUtils.isEmpty(det.getSchemeCode())) {
                            docs.setSchemeApplied(true);
                        }
                    }
                }
                calculate();
                Toast.makeText(RetailOrderDetailActivity.this, res.getResponseMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SchemeResponse> call, Throwable t) {
                pbSr.setVisibility(View.GONE);
                Toast.makeText(RetailOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The order as posted: header, customer, bulk details, lines and scheme details.
     */
    private OrderDocuments buildOrder() {
        String dispatchQty = String.valueOf(getDispatchQty(etDispatchQty.getText().toString()));
        if (contact == null) {
            contact = new LoyaltyContact();
            contact.setLoyaltyContactID(Library.getGUID("63"));
        }
        contact.setLoyaltyContactPhone1(etPhone.getText().toString().trim());
        contact.setLoyaltyContactName(etCustomerName.getText().toString().trim());
        ArrayList<LoyaltyContact> contacts = new ArrayList<>();
        contacts.add(contact);
        orderDoc.setLoyaltyContactsList(contacts);

        DocumentDetailsRTL details = orderDoc.getDocumentDetailsRTLList() != null && orderDoc.getDocumentDetailsRTLList().size() > 0
                ? orderDoc.getDocumentDetailsRTLList().get(0) : new DocumentDetailsRTL();
        details.setDocID(orderDoc.getDocID());
        // User field 1 marks a bulk order, user field 2 holds its number of sets.
        details.setDocUserField1(bulkOrder);
        details.setDocUserField2(dispatchQty);
        details.setDocNotes(etNotes.getText().toString().trim());
        details.setContactName(contact.getLoyaltyContactName());
        ArrayList<DocumentDetailsRTL> detailsList = new ArrayList<>();
        detailsList.add(details);
        orderDoc.setDocumentDetailsRTLList(detailsList);

        for (ProductDocDetails det : productDocDetails) {
            det.setDocID(orderDoc.getDocID());
        }
        orderDoc.setProductDocsList(selectedProducts);
        orderDoc.setProductDocDetails(productDocDetails);
        orderDoc.setDocAmount(Library.get2DecimalValue(retailSaleFunctions.getNetAmount(selectedProducts)));
        orderDoc.setUserName(user.getUserName());
        orderDoc.setChannelId(channelId);
        return orderDoc;
    }

    private void saveOrder() {
        // An order needs at least one product.
        if (selectedProducts.size() == 0) {
            AlertHelper.showErrorToast(this, "Please add a product.");
            return;
        }
        if (isNew.equals("1") && TextUtils.isEmpty(orderDoc.getDocNum())) {
            AlertHelper.showErrorToast(this, "Order number sequence not found. Pls sync master data !!");
            return;
        }
        if (!NetworkHelper.isConnectedToInternet(this)) {
            AlertHelper.showNoInternet(this);
            return;
        }
        calculate();
        ArrayList<OrderDocuments> orders = new ArrayList<>();
        orders.add(buildOrder());
        pbSr.setVisibility(View.VISIBLE);
        getService().setRetailOrder(user.getUserName(), user.getPassword(), user.getMpId(), channelId,
                new GsonBuilder().serializeNulls().create().toJson(orders)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                pbSr.setVisibility(View.GONE);
                CommonResponse body = response.body();
                if (body == null || body.getResponses() == null || body.getResponses().size() == 0) {
                    Toast.makeText(RetailOrderDetailActivity.this, "Cannot connect to server. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    return;
                }
                RESPONSE res = body.getResponses().get(0);
                if ("200".equals(res.getResponseCode())) {
                    // The number is used up: the device sequence moves on.
                    if (isNew.equals("1") && !TextUtils.isEmpty(orderDoc.getDeviceNumberSequenceId())) {
                        try {
                            helper.updateSeqNum(orderDoc.getDeviceNumberSequenceId(), orderDoc.getSeqNum());
                        } catch (Exception e) {
                            Log.e(TAG, "updateSeqNum: " + e);
                        }
                    }
                    Toast.makeText(RetailOrderDetailActivity.this, "Order saved successfully.", Toast.LENGTH_SHORT).show();
                    navToBack();
                } else {
                    Toast.makeText(RetailOrderDetailActivity.this, res.getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                pbSr.setVisibility(View.GONE);
                Toast.makeText(RetailOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pads text with spaces to the given width, in front when atStart (numbers in the bill's
     * right-hand columns) or after it; longer text is returned as it is.
     */
    public static String addSpaceInText(String text, int length, boolean atStart) {
        String value = text == null ? "" : text;
        StringBuilder spaces = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            spaces.append(' ');
        }
        return atStart ? spaces + value : value + spaces;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navToBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back to a fresh order list of the same kind, as the list screens go back to home.
     */
    public void navToBack() {
        Intent intent = new Intent(this, RetailOrderListingActivity.class);
        intent.putExtra("IsBulk", bulkOrder);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }
}
