/*
 * Lets the user pick stock batches for one product and set how much of each is issued. onCreate
 * reads the session from LocalStorage and the product from the "data" bundle, copies the working
 * list from the ListUtility singleton, and wires two adapters: one shows the chosen ItemDetails
 * and one feeds the search drop-down. Typing three characters starts an asynchronous server
 * search. Picking a result turns it into an ItemDetails with zero quantities, and tapping a
 * quantity cell opens a dialog capped by that batch's available amount. Every change to the list
 * ends in refresh, and Save writes the list back to ListUtility for the calling screen.
 */
package com.albevel.expandsales.activities.grn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.adapter.grn.inputitem.InputItemAdapter;
import com.albevel.expandsales.adapter.grn.inputitem.ItemAdapter;
import com.albevel.expandsales.controls.CustomAutoCompleteTextView;
import com.albevel.expandsales.helper.ListUtility;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.grn.ItemResponseListener;
import com.albevel.expandsales.listener.grn.OnItemClickListener;
import com.albevel.expandsales.listener.grn.onInputItemClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.ItemDetails;
import com.albevel.expandsales.model.item.ItemResponse;
import com.albevel.expandsales.model.item.Items;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items (batches) issued against one delivery-note product. Batches of the product are searched on
 * the server (RequestSearchItems) by batch number or SKU; each chosen batch gets its issued qty
 * and stock qty. Save hands the list back through ListUtility with the ProdId extra.
 */
public class InputItemListActivity extends AppCompatActivity {

    private User user;
    /**
     * Server base URL, the first channel entry, and the product id and number from the launching
     * bundle; the ids are sent with each search and the number is shown in the header.
     */
    private String mApiUrl, channelId, prodId, prodNum;
    /**
     * Product-level available quantity, used only in the header; it stays 0 when no bundle is
     * passed.
     */
    private double prodAvlQty;
    /**
     * Working list of chosen batches. Delete replaces it with a new list, so refresh hands the
     * current field to the adapter each time.
     */
    private List<ItemDetails> itemDetailsList = new ArrayList<>();
    private InputItemAdapter mAdapter;
    /**
     * Backs the auto-complete drop-down with search results, separate from mAdapter, which lists
     * the chosen batches.
     */
    private ItemAdapter mItemAdapter;
    private CustomAutoCompleteTextView acItem;
    private MaterialTextView tvProdNum, tvItemCount;
    private ProgressBar pbSr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_item_list);

        LocalStorage localStorage = new LocalStorage(this);
        user = localStorage.getUserDetails();
        mApiUrl = localStorage.getApiBaseUrl();
        // Only the first element of the channel details is used, as the channel id sent with
        // searches.
        channelId = localStorage.getChannelDetails()[0];

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            prodId = bundle.getString("ProdId");
            prodNum = bundle.getString("ProdNum");
            prodAvlQty = bundle.getDouble("ProdAvailableQty");
        }
        // The holder's list is copied, so adds and deletes made here reach the caller only when
        // Save calls setList; the home button leaves the holder untouched.
        itemDetailsList = new ArrayList<>(ListUtility.getInstance().<ItemDetails>getList());

        Toolbar appBar = findViewById(R.id.appBar);
        appBar.setTitle("Items");
        setSupportActionBar(appBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvProdNum = findViewById(R.id.txt_prod_num);
        tvItemCount = findViewById(R.id.txt_item_count);
        pbSr = findViewById(R.id.pb_sr);
        acItem = findViewById(R.id.ac_item);

        RecyclerView rvItems = findViewById(R.id.list_item);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new InputItemAdapter(itemDetailsList, new onInputItemClickListener() {
            @Override
            public void onAttachmentClick(String fileName, String s) {
            }

            @Override
            public void onClick(View view, ItemDetails data) {
            }

            @Override
            public void onInputQtyCLick(View view, ItemDetails data) {
                // The tapped view's id picks the field: the stock-qty cell edits the stock
                // quantity, and any other view edits the ordinary issued quantity.
                showQtyDialog(view.getId() == R.id.txt_inp_item_stk_qty, data);
            }

            @Override
            public void onDelete(View view, String id) {
                // Builds a new list that drops every entry with a matching item id, then reassigns
                // the field so refresh pushes the new list to the adapter.
                List<ItemDetails> kept = new ArrayList<>();
                for (ItemDetails item : itemDetailsList) {
                    if (!item.getItemId().equals(id)) {
                        kept.add(item);
                    }
                }
                itemDetailsList = kept;
                refresh();
            }
        });
        rvItems.setAdapter(mAdapter);

        mItemAdapter = new ItemAdapter(this, R.layout.activity_input_item_list, new OnItemClickListener() {
            @Override
            public void onItemClick(Items item) {
                addItem(item);
                // Clearing the box after a pick leaves it ready for a new three-character search.
                acItem.setText("");
                acItem.dismissDropDown();
            }
        });
        acItem.setAdapter(mItemAdapter);
        acItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search fires only when the text becomes exactly three characters long. A
                // fourth or later character does not search again, but deleting back to three
                // characters does.
                if (s.length() == 3) {
                    searchItems(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        refresh();
    }

    private void searchItems(String searchText) {
        // The spinner is shown here, and each listener outcome hides it again.
        pbSr.setVisibility(View.VISIBLE);
        getInputItems(searchText, new ItemResponseListener() {
            @Override
            public void onSuccess(List<Items> items) {
                pbSr.setVisibility(View.GONE);
                // Results go to the drop-down adapter, which is then opened without waiting for
                // more typing.
                mItemAdapter.add(items);
                acItem.showDropDown();
            }

            @Override
            public void onNoRecord(String message) {
                pbSr.setVisibility(View.GONE);
                Toast.makeText(InputItemListActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                pbSr.setVisibility(View.GONE);
                Toast.makeText(InputItemListActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUnAuthorized(String message) {
                // Unauthorized and unknown-code replies get the same handling as a failure: the
                // spinner is hidden and the message is shown in a toast.
                onFailure(message);
            }

            @Override
            public void onUnknownError(String message) {
                onFailure(message);
            }
        });
    }

    /** GET RequestSearchItems (ProdID, ItemID, SKU): the product's batches matching the text. */
    private void getInputItems(String searchText, ItemResponseListener listener) {
        // A Retrofit service is built on every search from the stored base URL.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // The stored user's name, password and MpId go with each request, along with the channel
        // and product. ItemID is passed as an empty string, and the typed text goes as the SKU
        // argument.
        Call<ItemResponse> call = service.getInputItems(user.getUserName(), user.getPassword(), user.getMpId(), channelId, prodId, "", searchText);
        call.enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                ItemResponse body = response.body();
                // A missing body or an empty responses array is reported as a connection failure,
                // not as a server code.
                if (body == null || body.getResponses() == null || body.getResponses().isEmpty()) {
                    listener.onFailure("Cannot connect to server. Please try after sometime.");
                    return;
                }
                // Only the first RESPONSE entry decides the outcome, and only "200" passes the
                // item list on.
                RESPONSE r = body.getResponses().get(0);
                switch (r.getResponseCode()) {
                    case "200":
                        listener.onSuccess(body.getItems());
                        break;
                    case "204":
                        listener.onNoRecord(r.getResponseMessage());
                        break;
                    case "401":
                        listener.onUnAuthorized(r.getResponseMessage());
                        break;
                    default:
                        listener.onUnknownError(r.getResponseMessage());
                        break;
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                // Transport errors pass the throwable's message straight to the listener.
                listener.onFailure(t.getMessage());
            }
        });
    }

    private void addItem(Items item) {
        // Batches are unique by item id; picking the same batch again only shows a toast naming
        // its batch number.
        for (ItemDetails added : itemDetailsList) {
            if (added.getItemId().equals(item.getItemId())) {
                Toast.makeText(this, "Item # " + item.getItemBatchNum() + " Already added.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        ItemDetails details = new ItemDetails();
        details.setItemId(item.getItemId());
        details.setProdId(item.getProdId());
        details.setSku(item.getSku());
        details.setItemBatchNum(item.getItemBatchNum());
        details.setItemRate(item.getItemRate());
        details.setItemMfgDate(item.getItemMfgDate());
        details.setItemWarrantyPeriod(item.getItemWarrantyPeriod());
        details.setProdColorId(item.getProdColorId());
        details.setProdColorName(item.getProdColorName());
        details.setProdSizeId(item.getProdSizeId());
        details.setProdSizeName(item.getProdSizeName());
        details.setProdFitId(item.getProdFitId());
        details.setProdFitName(item.getProdFitName());
        details.setProdConditionId(item.getProdConditionId());
        details.setProdConditionName(item.getProdConditionName());
        details.setStoreName(item.getStoreName());
        // Available quantities are parsed to doubles here so the qty dialog can compare typed
        // values against them.
        details.setAvlQty(ValueFormatter.getDouble(item.getAvailableQuantity()));
        details.setAvlStkQty(ValueFormatter.getDouble(item.getAvailableStockQuantity()));
        // New rows start with zero issued and stock quantities; since the dialog refuses 0, the
        // user can only raise these values afterward.
        details.setItemQty("0");
        details.setItemStockQty("0");
        itemDetailsList.add(details);
        refresh();
    }

    private void showQtyDialog(final boolean isStockQty, final ItemDetails item) {
        // A new dialog is built on each tap and is bound to the tapped ItemDetails object.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        EditText etInput = dialog.findViewById(R.id.dialog_txt_inp_qty);
        MaterialButton btnOk = dialog.findViewById(R.id.dialog_btn_ok);
        ImageButton ibCancel = dialog.findViewById(R.id.btn_close);
        TextInputLayout tfInput = dialog.findViewById(R.id.tf_inp_qty);
        tfInput.setHint(isStockQty ? "Enter Stk Qty" : "Enter Qty");

        btnOk.setOnClickListener(v -> {
            String qty = Utility.getText(etInput);
            double value = ValueFormatter.getDouble(qty);
            // The limit depends on which field was tapped. For example, with avlQty 5, entering 6
            // sets an error, while entering 5 passes and is stored.
            double available = isStockQty ? item.getAvlStkQty() : item.getAvlQty();
            // Zero and negative values are both refused, and the dialog stays open showing the
            // error.
            if (value <= 0) {
                etInput.setError("Qty should not be 0");
            } else if (value > available) {
                etInput.setError("Qty should not be greater than available Qty.");
            } else {
                if (isStockQty) {
                    // The typed text is stored as-is, not the parsed number, in both the
                    // adjusted-by-this-document field and the item quantity field.
                    item.setAdjStkQtyByThisDoc(qty);
                    item.setItemStockQty(qty);
                } else {
                    item.setAdjQtyByThisDoc(qty);
                    item.setItemQty(qty);
                }
                // The list is refreshed before the dialog closes so the row shows the new value.
                refresh();
                dialog.dismiss();
            }
        });
        // Closing through the cancel button leaves the item unchanged.
        ibCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    private void refresh() {
        // Reloads from the field rather than a kept reference, because delete swaps the list
        // object.
        mAdapter.loadWithNewData(itemDetailsList);
        // The header shows the product number and its available quantity formatted to four decimal
        // places.
        tvProdNum.setText(prodNum + " | Qty.: " + ValueFormatter.getFourDecimalPlaceValue(prodAvlQty));
        tvItemCount.setText("Item(s): " + itemDetailsList.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_save entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back returns without calling setList, so none of the changes made in this screen
            // reach the holder.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            // Save publishes the working list through the shared holder, and the ProdId extra
            // tells the caller which product the list belongs to.
            ListUtility.getInstance().setList(itemDetailsList);
            Intent intent = new Intent();
            intent.putExtra("ProdId", prodId);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
