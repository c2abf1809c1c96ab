/*
 * Lets the user split one product's quantity into item rows, each with optional length, width,
 * height and two measure fields, and returns the list to the calling lead screen. The product id,
 * its total quantity and any earlier items arrive as intent extras. Rows are added, edited or
 * deleted through the form and the RecyclerView, while iAddedItemsQty tracks the sum of row
 * quantities and addItem rejects any entry that would push that sum above the product quantity.
 * Saving needs the sum to equal the product quantity and returns the list as the "Items" extra
 * with RESULT_OK; backing out returns RESULT_CANCELED.
 */
package com.albevel.expandsales.docleads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.ItemWindowAdapter;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.OnItemWindowClickListener;
import com.albevel.expandsales.model.ProdItem;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ItemWindowActivity extends AppCompatActivity {
    private LocalStorage localStorage;
    private CoordinatorLayout rootLayout;
    private TextView tvProduct, tvProductQty;
    private MaterialButton btn_add;

    private TextInputEditText et_length, et_width, et_height, et_Qty, et_measure1, et_measure2;
    private TextView tvBatchNum;
    private RecyclerView recyclerFiles;
    /**
     * List shown by the adapter. processIntent may replace it with the incoming list, so the
     * adapter has to be created after processIntent, as onCreate does.
     */
    ArrayList<ProdItem> items = new ArrayList<>();
    /**
     * When true, addItem replaces the row at arr_list_pos instead of appending. onEditClick sets
     * it; a successful edit, a rejected add and a delete clear it.
     */
    private Boolean isEdit = false;
    private int arr_list_pos = 0;
    private String BatchNum = "", ProductID = "";
    /**
     * iProdQty is the limit read from the ProdQty extra, or 0 when that extra is absent.
     * iAddedItemsQty is the sum of row quantities, minus the row being edited while isEdit is
     * true.
     */
    private double iProdQty = 0, iAddedItemsQty = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_window);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        localStorage = new LocalStorage(this);
        String cName = localStorage.getChannelDetails()[1];

        // LOAD TOOLBAR
        Toolbar toolbar = findViewById(R.id.appBar);
        if (toolbar != null) {
            toolbar.setTitle("Item Window");
            toolbar.setSubtitle(cName);
            setSupportActionBar(toolbar);
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Order matters: views must be bound before processIntent writes the product labels, and
        // processIntent must run before loadData so the adapter is built over the list received in
        // the intent.
        initViews();
        setViewEvents();
        processIntent();
        loadData();
    }

    void initViews() {
        rootLayout = findViewById(R.id.rootLayout);
        tvProduct = findViewById(R.id.tvProduct);
        tvProductQty = findViewById(R.id.tvProductQty);
        btn_add = findViewById(R.id.btn_add);
        et_length = findViewById(R.id.et_length);
        et_width = findViewById(R.id.et_width);
        et_height = findViewById(R.id.et_height);
        et_Qty = findViewById(R.id.et_Qty);
        et_measure1 = findViewById(R.id.et_measure1);
        et_measure2 = findViewById(R.id.et_measure2);
        tvBatchNum = findViewById(R.id.tvBatchNum);
        recyclerFiles = findViewById(R.id.recyclerItemWindow);
    }

    void setViewEvents() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
            }
        });
    }

    /**
     * Creates a new adapter over items on each call, so callers use it to refresh the list after
     * any add, edit or delete.
     */
    void loadData() {
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerFiles.setItemAnimator(new DefaultItemAnimator());
        recyclerFiles.setAdapter(new ItemWindowAdapter(this, items, new OnItemWindowClickListener() {
            @Override
            public void onDeleteClick(View v, int pos) {
                ProdItem item = items.get(pos);
                // Deleting also drops any edit in progress, since arr_list_pos could now point at
                // a different row; the form is cleared as well.
                items.remove(pos);

                isEdit = false;
                iAddedItemsQty = getAddedItemsQty();

                clearViews();
                loadData();
            }

            @Override
            public void onEditClick(View v, int pos) {
                ProdItem item = items.get(pos);
                isEdit = true;
                arr_list_pos = pos;

                double qty = Double.parseDouble(item.getItemQty().trim());
                // The edited row's quantity is taken out of the running total so addItem's limit
                // check counts the new value in its place. For example, with limit 10 and rows 4
                // and 6, editing the 6 leaves 4, and a new value of 5 gives 9, which passes.
                iAddedItemsQty = BigDecimal.valueOf(getAddedItemsQty()).subtract(BigDecimal.valueOf(qty)).doubleValue();

                setValueInForm(item);
            }
        }));
    }

    void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ProductID") && intent.hasExtra("ProductName")) {
                String pName = intent.getStringExtra("ProductName");
                // Names longer than 20 characters are cut to the first 19 plus "...", so a
                // 25-character name shows as 22 characters.
                tvProduct.setText(pName.length() > 20 ? pName.substring(0, 19).concat("...") : pName);
                ProductID = intent.getStringExtra("ProductID");
                iProdQty = Double.parseDouble(
                        (intent.hasExtra("ProdQty")) ? intent.getStringExtra("ProdQty") : "0"
                );
                tvProductQty.setText("(" + iProdQty + ")");

                if (intent.hasExtra("Items")) {
                    // The incoming list replaces the empty default, and its quantities seed the
                    // running total.
                    items = (ArrayList<ProdItem>) intent.getSerializableExtra("Items");
                    iAddedItemsQty = getAddedItemsQty();
                }
            } else {
                // With no product extras the only button offered closes the screen with
                // RESULT_CANCELED.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("Product Not Found")
                        .setMessage("Please select product first.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_CANCELED, new Intent(ItemWindowActivity.this, LeadsActivity.class));
                                finish();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Strips label prefixes such as "Length : " when the stored values carry them; values without
     * a prefix are shown unchanged.
     */
    void setValueInForm(ProdItem item) {
        tvBatchNum.setText(item.getItemBatchNum());
        et_length.setText(item.getItemLength().replace("Length : ", ""));
        et_width.setText(item.getItemWidth().replace("Width : ", ""));
        et_height.setText(item.getItemHeight().replace("Height : ", ""));
        et_Qty.setText(item.getItemQty().replace("Qty : ", ""));
        et_measure1.setText(item.getItemUDF4().replace("M 1 : ", ""));
        et_measure2.setText(item.getItemUDF5().replace("M 2 : ", ""));
    }

    void addItem() {
        hideKeyboard(this);

        String length = "", width = "", height = "", qty = "", IUDF4 = "", IUDF5 = "";

        length = et_length.getText().toString().trim();
        width = et_width.getText().toString().trim();
        height = et_height.getText().toString().trim();
        qty = et_Qty.getText().toString().trim();
        IUDF4 = et_measure1.getText().toString().trim();
        IUDF5 = et_measure2.getText().toString().trim();

        // Quantity is the only required field; the other inputs may stay blank.
        if (TextUtils.isEmpty(qty)) {
            Snackbar.make(rootLayout, "Qty is required!!", Snackbar.LENGTH_LONG).show();
            return;
        }

        double qtyD = Double.parseDouble(qty);
        // Any quantity below 1 is rejected, including 0 and fractions such as 0.5, not only
        // negative values.
        if (qtyD < 1) {
            Snackbar.make(rootLayout, "Negative qty is not allowed!", Snackbar.LENGTH_LONG).show();
            return;
        }
        String ItemID = "", IBatchNum = "", IID = "";
        // For example, with limit 5 and rows totalling 3, a new quantity of 2 passes (5 ≤ 5) but
        // 2.5 is rejected.
        if (BigDecimal.valueOf(iAddedItemsQty).add(BigDecimal.valueOf(qtyD)).compareTo(BigDecimal.valueOf(iProdQty)) <= 0) {
            if (isEdit) {

                // Editing keeps the row's product id, item id and batch number and replaces only
                // the values typed in the form.
                IID = items.get(arr_list_pos).getProdId();
                ItemID = items.get(arr_list_pos).getItemID();
                IBatchNum = items.get(arr_list_pos).getItemBatchNum();
                items.set(arr_list_pos, new ProdItem(IID, ItemID, IBatchNum, length, width, height,
                        qty, IUDF4, IUDF5
                ));
                iAddedItemsQty = getAddedItemsQty();
                isEdit = false;
            } else {
                // A new row gets fresh ids from Library.getGUID, and the BatchNum field also keeps
                // the latest batch number.
                ItemID = Library.getGUID("63");
                IBatchNum = BatchNum = Library.getGUID("B2");
                IID = ProductID;
                items.add(new ProdItem(IID, ItemID, IBatchNum, length, width, height,
                        qty, IUDF4, IUDF5));
                iAddedItemsQty = getAddedItemsQty();
            }
        } else {
            // A rejected entry cancels edit mode and recomputes the total from the list, so a row
            // that was being edited keeps its old quantity and counts again.
            Snackbar.make(rootLayout, "Max: " + iProdQty + " qty is allowed!", Snackbar.LENGTH_LONG).show();
            isEdit = false;
            iAddedItemsQty = getAddedItemsQty();
        }
        // Runs on both success and rejection, so the form is emptied either way.
        loadData();
        clearViews();
    }

    void clearViews() {
        et_length.setText("");
        et_width.setText("");
        et_height.setText("");
        et_Qty.setText("");
        et_measure1.setText("");
        et_measure2.setText("");
        tvBatchNum.setText("");
    }

    /**
     * Sums through BigDecimal.valueOf, which uses each double's shortest decimal form. Rows of 1.1
     * and 2.2 give exactly 3.3 here, where adding the doubles directly gives 3.3000000000000003.
     * An empty list gives 0.
     */
    double getAddedItemsQty() {
        BigDecimal qty = BigDecimal.ZERO;
        for (ProdItem item : items) {
            double p_qty = 0;
            p_qty = Double.parseDouble(item.getItemQty().trim());
            qty = qty.add(BigDecimal.valueOf(p_qty));
        }

        return qty.doubleValue();
    }

    static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_controls, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            navToBack();
        } else if (id == R.id.action_save) {
            String qty = et_Qty.getText().toString().trim();

            // A non-empty quantity field counts as an unfinished add or edit, so saving is refused
            // until that entry is added and the form cleared.
            if (TextUtils.isEmpty(qty)) {
                // Exact equality is required. Because the total comes from the BigDecimal sum,
                // rows of 1.1 and 2.2 match a product quantity of 3.3.
                if (iProdQty == iAddedItemsQty) {
                    Intent intent = new Intent(this, LeadsActivity.class);
                    intent.putExtra("ProdID", ProductID);
                    intent.putExtra("Items", items);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Snackbar.make(rootLayout, "Total Item Qty should match Product Qty", Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(rootLayout, "Item in edit mode. Pls add item first.", Snackbar.LENGTH_LONG).show();
            }
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty list closes the screen at once. Otherwise a confirmation dialog is shown, and its
     * negative button leaves the screen open.
     */
    private void navToBack() {
        if (items != null && items.size() > 0) {
            AlertHelper.showAppExitDialog(this, "information", "Do you want to cancel Item selection?", new OnDialogBtnClickListener() {
                @Override
                public void onPositiveBtnClick(View view) {
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onNegativeBtnClick(View view) {

                }
            });
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }


}
