/*
 * Screen for splitting one product into batch items: it reads the product's quantity caps from the
 * launching intent and keeps a shared list of ItemDetails entries, taken from and written back to
 * ListUtility. Each add reads the form, checks the quantities and checks that the running totals
 * stay within the caps before the entry is appended. The attachment flow picks a gallery image or
 * takes a camera photo and keeps it as Base64 text for the next item added. Saving returns
 * RESULT_OK with the product id only when the item totals cover both caps; backing out returns
 * RESULT_CANCELED.
 */
package com.albevel.expandsales.activities.grn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.adapter.grn.ItemAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.ListUtility;
import com.albevel.expandsales.helper.uihelper.UiHelper;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.grn.OnOutputItemClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.ItemDetails;
import com.albevel.expandsales.model.item.ItemGist;
import com.albevel.expandsales.model.product.color.ProductColor;
import com.albevel.expandsales.model.product.condition.ProductCondition;
import com.albevel.expandsales.model.product.fit.ProductFit;
import com.albevel.expandsales.model.product.size.ProductSize;
import com.albevel.expandsales.utility.AttachmentBottomSheet;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ItemAddActivity  extends AppCompatActivity implements AttachmentBottomSheet.BottomSheetListener {

    /**
     * Request code for the camera capture; the gallery pick uses 0 and the camera permission
     * request uses 200, and onActivityResult tells the results apart by these codes.
     */
    private static final int REQ_CODE_CAMERA_INTENT = 1;

    // View Components
    private CoordinatorLayout rootLayout;
    private ConstraintLayout layoutItemAdd;
    private MaterialTextView tvItemCount,tvProdNum,tvItemAddedQty,tvAttachmentName;
    private TextInputEditText etInpQty,etInpStkQty, etInpRate, etItemMfgDate,etRemarks;
    private Spinner spProdColor, spProdFit, spProdCondition, spProdSize;
    private MaterialButton btnAddItem,btnItemClear;
    private RecyclerView rvItems;
    private TextInputEditText etItemUdf3,etItemUdf5;
    private ImageView attachment,ivDelete;

    // Model Classes
    private User mUser;
    private List<ItemGist> addedItemIdList;
    private DBHelper mDbHelper;

    // Adapter
    private ItemAdapter mAdapter;

    // Adapters for Spinner
    private ArrayAdapter<ProductColor> colorAdapter;
    private ArrayAdapter<ProductFit> fitAdapter;
    private ArrayAdapter<ProductCondition> conditionAdapter;
    private ArrayAdapter<ProductSize> sizeAdapter;

    // Define Variables
    private String channelName;
    private String channelId;
    /**
     * Holds the date shown when the manufacturing date picker opens; updateDatePicker resets it to
     * the current time after each pick.
     */
    private Calendar mCalender;
    private DateFormat dateFormat;
    private DatePickerDialog.OnDateSetListener mOpenDateSetListener;

    // Helpers
    private ListUtility mListUtility;
    /**
     * Item list shown by the adapter and checked against the caps; it starts as whatever
     * ListUtility.getList() returns, addItem appends to it in place, deleteItem replaces it with a
     * filtered copy, and save hands it back to ListUtility.
     */
    private List<ItemDetails> itemDetailsList;

    private String prodId, jobCardProcessId,prodNum;
    private int jobCardTypeIndex = 0;
    /**
     * Upper limits for the summed item quantity and stock quantity; both stay 0.0 when the intent
     * has no "data" bundle, so in that case no positive quantity passes the add check.
     */
    private double prodAvlQty = 0.0,prodAvlStkQty = 0.0;
    private String mpId = "";
    /**
     * imageFileName is the label stored with the item and shown to the user; imageFilePath is the
     * absolute path of the camera temp file, which can differ from that label.
     */
    private String imageFileName,imageFilePath = "";
    /**
     * Base64 text of the current attachment; it is copied into each new item and reset to empty by
     * clearTextField and the delete icon.
     */
    private String strBase64 = null;
    private String strDateCreated = null;
    /**
     * Source of the current attachment, set in onButtonClicked: 1 means gallery pick, any other
     * value means camera, and the preview dialog picks its image source from it.
     */
    private int AttachmentType=0;
    /**
     * bitmap holds only a gallery-picked image and feeds the preview; savedImageBitmap is set by
     * both the gallery and camera paths.
     */
    Bitmap bitmap = null, savedImageBitmap = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_add);
        initInstances();
        processIntent();
        initViews();
        createEvents();
        loadSpinnerDataSource();
        loadData();
        updateProdHeader();
    }

    @Override
    public void onBackPressed() {
        navToBack();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The looked-up save item is not used; the menu is passed to the superclass unchanged.
        menu.findItem(R.id.action_save);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.leads_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same confirm-and-cancel path as the back button, and
        // the save action runs the cap checks in save.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            navToBack();
            return true;
        } else if (id == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initInstances() {
        // Channel details come back as an array; index 0 is used as the channel id and index 1 as
        // the name shown in the toolbar subtitle.
        LocalStorage mLocalStorage = new LocalStorage(this);
        mUser = mLocalStorage.getUserDetails();
        mListUtility = ListUtility.getInstance();
        mDbHelper = new DBHelper(this, mUser.getChannelID(), mUser.getUserName());
        channelName = mLocalStorage.getChannelDetails()[1];
        channelId = mLocalStorage.getChannelDetails()[0];
        // Display format for the manufacturing date field; the add handler converts this same
        // pattern to yyyy-MM-dd before storing it.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        mCalender = Calendar.getInstance();
    }

    private void initViews() {
        Toolbar mToolbar = findViewById(R.id.appBar);
        if (mToolbar != null) {
            mToolbar.setTitle("Items");
            mToolbar.setSubtitle(channelName);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = findViewById(R.id.layout_root);
        layoutItemAdd = findViewById(R.id.layout_header1);
        tvItemCount = findViewById(R.id.txt_item_count);
        tvProdNum = findViewById(R.id.txt_prod_num);
        tvItemAddedQty = findViewById(R.id.txt_item_added_qty);
        attachment = findViewById(R.id.ivAttach);
        tvAttachmentName = findViewById(R.id.tvAttachmentName);
        ivDelete = findViewById(R.id.ivDelete);
        etInpQty = findViewById(R.id.txt_inp_qty);
        etInpStkQty = findViewById(R.id.txt_inp_stk_qty);
        etInpRate = findViewById(R.id.txt_inp_rate);
        etItemMfgDate = findViewById(R.id.txt_inp_item_mfg_date);
        etItemUdf3 = findViewById(R.id.txt_inp_item_udf3);
        etItemUdf5 = findViewById(R.id.txt_inp_item_udf5);
        etRemarks = findViewById(R.id.txt_inp_remarks);
        spProdColor = findViewById(R.id.sp_prod_color);
        spProdCondition = findViewById(R.id.sp_prod_condition);
        spProdFit = findViewById(R.id.sp_prod_fit);
        spProdSize = findViewById(R.id.sp_prod_size);
        btnAddItem = findViewById(R.id.btn_add_item);
        btnItemClear = findViewById(R.id.btn_item_clear);
        rvItems = findViewById(R.id.list_item);

        // A grid with one span gives a single-column list, and with nested scrolling off the list
        // scrolls together with its parent layout.
        rvItems.setLayoutManager(new GridLayoutManager(this, 1));
        rvItems.setItemAnimator(new DefaultItemAnimator());
        rvItems.setNestedScrollingEnabled(false);
    }

    private void processIntent() {
        Intent intent = getIntent();
        // Only the "data" bundle is read: ProdContactQty becomes the item quantity cap and
        // ProdAvailableQty becomes the stock quantity cap.
        if (intent != null && intent.getBundleExtra("data") != null) {
            Bundle bundle = intent.getBundleExtra("data");
            prodId = bundle.getString("ProdId");
            prodNum = bundle.getString("ProdNum");
            prodAvlQty = bundle.getDouble("ProdContactQty");
            prodAvlStkQty = bundle.getDouble("ProdAvailableQty");
        }

        // This runs whether or not the bundle exists, so items that are already in ListUtility
        // show up again when the screen reopens.
        itemDetailsList = ListUtility.getInstance().getList();
    }



    private void navToBack() {
        // The confirmation is asked only when the list has entries; either way the screen closes
        // with RESULT_CANCELED and does not call ListUtility.setList.
        if (itemDetailsList != null && itemDetailsList.size() > 0) {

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

    private void createEvents() {

            layoutItemAdd.setVisibility(View.VISIBLE);
            // DatePicker months are zero-based, as are Calendar months, so the picked month is
            // stored without any offset.
            mOpenDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                    mCalender.set(Calendar.YEAR, year);
                    mCalender.set(Calendar.MONTH, month);
                    mCalender.set(Calendar.DATE, date);

                    updateDatePicker();
                }
            };

            etItemMfgDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens on mCalender's date, which is today after any earlier pick
                    // because updateDatePicker resets the calendar.
                    new DatePickerDialog(ItemAddActivity.this, mOpenDateSetListener,
                            mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                            mCalender.get(Calendar.DATE)).show();
                }
            });

        btnAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An add reads every field first, then checks stock quantity, quantity and rate in
                // that order, stopping at the first error, and only then checks the totals against
                // the caps.
                UiHelper.hideKeyboard(ItemAddActivity.this);
                String strInpQty = Utility.getText(etInpQty);
                String strInpStkQty = Utility.getText(etInpStkQty);
                String strInpRate = Utility.getText(etInpRate);

                // A spinner with no adapter (its lookup list was empty) has no selected item, so
                // its id and name stay empty strings.
                String strColorId = "",strColorName = "";
                if (spProdColor.getSelectedItem() != null) {
                    strColorId = ((ProductColor) spProdColor.getSelectedItem()).getProdColorId();
                    strColorName = ((ProductColor) spProdColor.getSelectedItem()).getProdColorName();
                }

                String strSizeId = "",strSizeName = "";
                if (spProdSize.getSelectedItem() != null) {
                    strSizeId = ((ProductSize) spProdSize.getSelectedItem()).getProdSizeId();
                    strSizeName = ((ProductSize) spProdSize.getSelectedItem()).getProdSizeName();
                }
                String strFitId = "",strFitName = "";
                if (spProdFit.getSelectedItem() != null) {
                    strFitId = ((ProductFit) spProdFit.getSelectedItem()).getProdFitId();
                    strFitName = ((ProductFit) spProdFit.getSelectedItem()).getProdFitName();
                }

                String strConditionId = "",strConditionName = "";
                if (spProdCondition.getSelectedItem() != null) {
                    strConditionId = ((ProductCondition) spProdCondition.getSelectedItem()).getProdConditionId();
                    strConditionName = ((ProductCondition) spProdCondition.getSelectedItem()).getProdConditionName();
                }

                    String manufacturingDate = Library.convertDate(Utility.getText(etItemMfgDate), "dd-MM-yyyy", "yyyy-MM-dd");

                String strUdf3 = Utility.getText(etItemUdf3);
                String strUdf5 = Utility.getText(etItemUdf5);
                String strRemark = Utility.getText(etRemarks);

                // The id is worked out before validation but only used when the item is actually
                // built.
                int id = getNextId();

                if (strInpStkQty.length() == 0) {
                    etInpStkQty.setError("Item Stock Qty is required");
                    return;
                } else if (Double.parseDouble(strInpStkQty) <= 0) {
                    etInpStkQty.setError("Item Stock Qty should be greater than 0.");
                    return;
                } else {
                    etInpStkQty.setError(null);
                }

                if (strInpQty.length() == 0) {
                    etInpQty.setError("Item Qty is required");
                    return;
                } else if (Double.parseDouble(strInpQty) <= 0) {
                    etInpQty.setError("Item Qty should be greater than 0.");
                    return;
                } else {
                    etInpQty.setError(null);
                }

                // An empty or negative rate fails; zero passes, which matches the "0.00" default
                // set by clearTextField.
                if (strInpRate.length() == 0 || Double.parseDouble(strInpRate) < 0) {
                    etInpRate.setError("Rate is required");
                    return;
                } else {
                    etInpRate.setError(null);
                }

                // When a placeholder fit or condition with an empty id is selected, the name is
                // blanked too, so the item stores neither value.
                if (strFitId == null || strFitId.length() == 0) {
                    strFitName = "";
                }
                if (strConditionId == null || strConditionId.length() == 0) {
                    strConditionName = "";
                }
                // Each total is the input plus every existing entry; for example with caps 10/10,
                // items of qty 4 and 3 and an input of 3, calculatedQty is 10 and the add goes
                // through, while an input of 4 gives 11 and shows the qty toast.
                double calculatedQty = sumWithAddedQty(false, strInpQty);
                double calculatedStkQty = sumWithAddedQty(true, strInpStkQty);
                // Both caps must hold; when both are exceeded only the stock message shows,
                // because that branch is tested first.
                if (prodAvlQty >= calculatedQty && prodAvlStkQty >= calculatedStkQty) {

                    ItemDetails itemDetails = new ItemDetails();
                    itemDetails.setId(id);
                    itemDetails.setProdId(prodId);
                    itemDetails.setItemRate(strInpRate);
                    itemDetails.setItemQty(strInpQty);
                    itemDetails.setItemStockQty(strInpStkQty);
                        itemDetails.setProdColorId(strColorId);
                        itemDetails.setProdColorName(strColorName);
                        itemDetails.setProdSizeId(strSizeId);
                        itemDetails.setProdSizeName(strSizeName);
                        itemDetails.setProdFitId(strFitId);
                        itemDetails.setProdFitName(strFitName);
                        itemDetails.setProdConditionId(strConditionId);
                        itemDetails.setProdConditionName(strConditionName);
                        itemDetails.setItemMfgDate(manufacturingDate);
                    itemDetails.setItemUdf3(strUdf3);
                    itemDetails.setItemUdf5(strUdf5);
                    itemDetails.setRemarks(strRemark);
                    // The attachment chosen for this form goes with this item only; addItem then
                    // calls clearTextField, which resets the Base64 text and label for the next
                    // item.
                    itemDetails.setImageString(strBase64);
                    itemDetails.setArchive(imageFileName);
                    addItem(itemDetails);

                } else if (prodAvlStkQty < (calculatedStkQty)) {
                    Toast.makeText(ItemAddActivity.this, "Total Item Stock Qty should not be greater than Product Stock Qty", Toast.LENGTH_LONG).show();
                } else if (prodAvlQty < (calculatedQty)) {
                    Toast.makeText(ItemAddActivity.this, "Total Item Qty should not be greater than Product Qty", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnItemClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTextField();
            }
        });

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom sheet reports the chosen source back through onButtonClicked, which
                // this activity implements.
                AttachmentBottomSheet bottomSheet = new AttachmentBottomSheet();
                bottomSheet.show(getSupportFragmentManager(),
                                "exampleBottomSheet");

            }
        });

        tvAttachmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(ItemAddActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_view_file);
                dialog.setCancelable(true);
                ImageView posterFile  = dialog.findViewById(R.id.ivFiles);
                ImageButton ibBack = dialog.findViewById(R.id.ib_back);
                MaterialTextView txtTitle = dialog.findViewById(R.id.txt_title);

                ibBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A gallery attachment is shown from the decoded bitmap; a camera attachment is
                // shown by URI from the temp file path.
                if(AttachmentType == 1){
                    txtTitle.setText(imageFileName);
                    posterFile.setImageBitmap(bitmap);
                    dialog.show();
                }
                else{
                    txtTitle.setText(imageFileName);
                    posterFile.setImageURI(Uri.parse(imageFilePath));
                    dialog.show();
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivDelete.setVisibility(View.GONE);
                // Only strBase64, imageFileName and the label are reset here. bitmap and
                // imageFilePath keep their values until the next attach or clearTextField.
                strBase64 = "";
                imageFileName = "";
                tvAttachmentName.setText("Click icon to attach image.");
                tvAttachmentName.setTextColor(ContextCompat.getColor(ItemAddActivity.this, R.color.colorGray));
            }
        });
    }

    private void loadSpinnerDataSource() {
        try {
            List<ProductColor> colorList = mDbHelper.getProductColor();
            if (colorList != null && colorList.size() != 0) {
                // A null or empty lookup list leaves its spinner without an adapter; an exception
                // part way through skips the remaining lookups and shows the message as a toast.
                colorAdapter = new ArrayAdapter<>(this, R.layout.custom_simple_list_item1, colorList);
                spProdColor.setAdapter(colorAdapter);
            }
            List<ProductFit> productFitList = mDbHelper.getProductFit();
            if (productFitList != null && productFitList.size() != 0) {
                fitAdapter = new ArrayAdapter<>(this, R.layout.custom_simple_list_item1, productFitList);
                spProdFit.setAdapter(fitAdapter);
            }
            List<ProductCondition> productConditionList = mDbHelper.getProductCondition();
            if (productConditionList != null && productConditionList.size() != 0) {
                conditionAdapter = new ArrayAdapter<>(this, R.layout.custom_simple_list_item1, productConditionList);
                spProdCondition.setAdapter(conditionAdapter);
            }
            List<ProductSize> productSizeList = mDbHelper.getProductSize();
            if (productSizeList != null && productSizeList.size() != 0) {
                sizeAdapter = new ArrayAdapter<>(this, R.layout.custom_simple_list_item1, productSizeList);
                spProdSize.setAdapter(sizeAdapter);
            }
        } catch (Exception ex) {
            Toast.makeText(ItemAddActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    private void loadData() {
        // Tapping a row opens its details in a bottom sheet, the edit callback does nothing, and
        // delete goes to deleteItem with the adapter's position and item id.
        mAdapter = new ItemAdapter(itemDetailsList, new OnOutputItemClickListener() {
            @Override
            public void onClick(View view, ItemDetails itemDetails) {
                ItemBottomSheetFragment.newInstance(itemDetails).show(getSupportFragmentManager(), "item_bottom_sheet_dialog_fragment");
            }

            @Override
            public void onEditClick(View view, ItemDetails itemDetails) {
            }

            @Override
            public void onDeleteClick(View view, int position, String itemId) {
                deleteItem(position, itemId);
            }
        });
        rvItems.setAdapter(mAdapter);
        updateItemHeader();
        // Runs once at startup so the form begins with the defaults from clearTextField.
        clearTextField();
    }

    /**
     * Update Date Picker
     */
    public void updateDatePicker() {
        // The picked date is formatted into the field, and the calendar is then reset to now, so
        // the next picker opens on today rather than on the last pick.
        etItemMfgDate.setText(dateFormat.format(mCalender.getTime()));
        mCalender = Calendar.getInstance();
    }

    private void updateProdHeader() {
        double addedQty = calculateAddedItemQty();
        double addedStkQty = calculateAddedItemStkQty();

        // The header pairs the product number with both caps, formatted to four decimals; the
        // added totals line is written the same way as in updateItemHeader.
        tvProdNum.setText(prodNum + " | Prod. Qty.: " + ValueFormatter.getFourDecimalPlaceValue(prodAvlQty) + "\nProd. Stock Qty.: " + ValueFormatter.getFourDecimalPlaceValue(prodAvlStkQty));

        tvItemAddedQty.setText("Item Qty.: " + ValueFormatter.getFourDecimalPlaceValue(addedQty)
                + "\nItem Stock Qty.: " + ValueFormatter.getFourDecimalPlaceValue(addedStkQty)
        );
    }

    private void updateItemHeader() {
        // The batch count comes from the adapter, so it reflects whatever list loadWithNewData
        // last received.
        int itemCount = mAdapter.getItemCount();
        double addedQty = calculateAddedItemQty();
        double addedStkQty = calculateAddedItemStkQty();

        tvItemCount.setText("Total Batches: " + itemCount);
        tvItemAddedQty.setText("Item Qty.: " + ValueFormatter.getFourDecimalPlaceValue(addedQty)
                + "\nItem Stock Qty.: " + ValueFormatter.getFourDecimalPlaceValue(addedStkQty));
    }

    private void addItem(ItemDetails itemDetails) {
        // The entry is appended to the shared list before the adapter is reloaded, so the header
        // totals computed next already include it.
        itemDetailsList.add(itemDetails);
        mAdapter.loadWithNewData(itemDetailsList);
        updateItemHeader();
        clearTextField();
        Toast.makeText(ItemAddActivity.this, "New item added", Toast.LENGTH_SHORT).show();
    }


    private void deleteItem(int position, String itemId) {
        // With a position other than -1, every entry whose id equals that value is dropped; with
        // -1 and a non-empty itemId, entries with that item id are dropped; if neither applies,
        // tempList stays empty and the list is cleared.
        List<ItemDetails> tempList = new ArrayList<>();
        if (position != -1) {
            for (ItemDetails element : itemDetailsList) {
                if (element.getId() != position) {
                    tempList.add(element);
                }
            }
        } else if (!TextUtils.isEmpty(itemId)) {
            for (ItemDetails element : itemDetailsList) {
                if (!element.getItemId().equals(itemId)) {
                    tempList.add(element);
                }
            }
        }
        // A new list object is assigned here, so later adds go to this copy rather than to the
        // list first taken from ListUtility until save passes it back.
        itemDetailsList = new ArrayList<>(tempList);
        mAdapter.loadWithNewData(itemDetailsList);
        updateItemHeader();
        Toast.makeText(ItemAddActivity.this, "Item deleted", Toast.LENGTH_SHORT).show();
    }

    private double calculateAddedItemQty() {
        // Passing "0" as the input makes the sum equal to just the quantities already added.
        return sumWithAddedQty(false, "0");
    }

    /**
     * The input plus the quantities (or stock quantities) already added, summed exactly. Entries
     * with a null or empty quantity count as 0.
     */
    private double sumWithAddedQty(boolean stock, String input) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so for example entries 0.1
        // and 0.2 add to exactly 0.3 instead of 0.30000000000000004, which keeps the cap
        // comparisons exact for such values.
        BigDecimal total = BigDecimal.valueOf(Double.parseDouble(input));
        for (ItemDetails itemDetails : itemDetailsList) {
            String qty = stock ? itemDetails.getItemStockQty() : itemDetails.getItemQty();
            if (qty != null && qty.length() > 0) {
                total = total.add(BigDecimal.valueOf(Double.parseDouble(qty)));
            }
        }
        return total.doubleValue();
    }

    private double calculateAddedItemStkQty() {
        return sumWithAddedQty(true, "0");
    }

    private int getNextId() {
        // The result is one more than the id of the last entry in list order: an empty list gives
        // 1, and ids 1, 2, 5 give 6.
        int previousId = 0;
        for (ItemDetails itemDetails : itemDetailsList) {
            previousId = itemDetails.getId();
        }
        return previousId + 1;
    }

    /**
     * Save Product
     */
    private void save() {
        // Since the add check stops totals from going above the caps, the two "greater than" tests
        // let save go through once the totals reach both caps; for example a cap of 10 with items
        // 4 and 3 shows the qty mismatch toast.
        if (itemDetailsList != null && itemDetailsList.size() > 0) {
            if (prodAvlQty > calculateAddedItemQty()) {
                Toast.makeText(this, "Product Qty and Item Qty mismatch !!!", Toast.LENGTH_LONG).show();
            } else if (prodAvlStkQty > calculateAddedItemStkQty()) {
                Toast.makeText(this, "Product Stock Qty and Item Stock Qty mismatch !!!", Toast.LENGTH_LONG).show();
            }
            else {
                // The list is written back to ListUtility before the result is set, so the caller
                // can read the items from there when it handles RESULT_OK.
                ListUtility.getInstance().setList(itemDetailsList);
                Intent intent = new Intent().putExtra("ProdId", prodId);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Toast.makeText(this, "Min. one batch is required.", Toast.LENGTH_LONG).show();
        }

    }

    private void clearTextField() {
            // The rate defaults to "0.00", the quantities start empty, the manufacturing date
            // starts as today in dd-MM-yyyy, and each spinner goes back to its first entry.
            etInpRate.setText("0.00");
        etInpQty.setText("");
        etInpStkQty.setText("");
        etItemMfgDate.setText(ValueFormatter.getDate("dd-MM-yyyy"));
          spProdColor.setSelection(0);
            spProdFit.setSelection(0);
            spProdCondition.setSelection(0);
            spProdSize.setSelection(0);
        etItemUdf3.setText("");
        etItemUdf5.setText("");
        etRemarks.setText("");

        // Focus goes to stock quantity because it is the first field the add handler checks.
        etInpStkQty.requestFocus();
        ivDelete.setVisibility(View.GONE);
        imageFileName = "";
        strBase64 = "";
        tvAttachmentName.setText("Click icon to attach image.");
        tvAttachmentName.setTextColor(ContextCompat.getColor(ItemAddActivity.this, R.color.colorGray));
    }


    @Override
    public void onButtonClicked(int attachType) {
        AttachmentType=attachType;
        // Type 1 opens the gallery picker with request code 0; any other type needs the camera,
        // which opens right away only when the permission is already granted or the device is
        // below Marshmallow, and otherwise the permission is requested with code 200.
        if(attachType==1){
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 0);
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
                } else {
                    openCameraIntent();
                }
            }else {
                openCameraIntent();
            }
        }

    }

    @SuppressLint("QueryPermissionsNeeded")
    private void openCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle image capture; if the temp file cannot be created
        // the method returns before any intent is sent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
                return;
            }
            try {
                // The file is shared through FileProvider under the authority
                // "<package>.provider", so the camera app writes the full-size photo into
                // photoFile.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQ_CODE_CAMERA_INTENT);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // imageFileName keeps the timestamp name, but createTempFile adds a generated part to the
        // prefix, so the real file name can differ; imageFilePath records the actual path used
        // later to read the photo.
        imageFileName = timeStamp + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(timeStamp, ".jpg", storageDir);
        imageFilePath = image.getAbsolutePath();
        return image;
    }
    public static String getPath(Context context, Uri uri ) {
        String result = null;
        // Asks the content resolver for the DATA column of the picked URI and closes the cursor
        // either way; the caller takes the text after the last "/" as the file name.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver( ).query( uri, proj, null, null, null );
        if(cursor != null){
            if ( cursor.moveToFirst( ) ) {
                int column_index = cursor.getColumnIndexOrThrow( proj[0] );
                result = cursor.getString( column_index );
            }
            cursor.close( );
        }
        if(result == null) {
            // With no DATA value the result is "Not found"; it has no "/", so lastIndexOf gives
            // -1, the substring starts at 0, and the attachment is labelled "Not found".
            result = "Not found";
        }
        return result;
    }
    // Uri to bitmap
    public Bitmap uriToBitmap(Uri selectedFileUri) {
        // Returns null when the descriptor cannot be opened or the data cannot be decoded, which
        // the gallery branch of onActivityResult treats as an invalid file.
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = Objects.requireNonNull(parcelFileDescriptor).getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    // Compressing The image
    public String encodeFileToBase64Binary(String imagePath) throws IOException {
        try {
            File imageFile = new File(imagePath);
            if(imageFile.exists() && imageFile.length() > 0) {
                Bitmap bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG quality depends on the size band from Library.sizeOf: above 2048 up to 6144
                // gives 60, 1025 to 2048 gives 70, and 1 to 1024 gives 80.
                int size=Library.sizeOf(imageFile, bm);
                // Above 6144, or at zero or below, only a Snackbar is shown and nothing is written
                // to baos, so the encoded result is an empty string, which makes the camera branch
                // of onActivityResult clear the attachment.
                if (size > 6144){
                    Snackbar.make(rootLayout, "File is too large!", Snackbar.LENGTH_LONG).show();
                }else if(size > 2048) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, baos); //bm is the bitmap object
                }
                else if(size <= 2048 && size > 1024) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 70, baos); //bm is the bitmap object
                }
                else if(size <= 1024 && size > 0){
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, baos); //bm is the bitmap object
                }
                else{
                    Snackbar.make(rootLayout, "Invalid file!", Snackbar.LENGTH_LONG).show();
                }
                // A missing or zero-length file, or any exception while decoding, skips this line
                // and leads to the null return below.
                return android.util.Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }
        } catch (Exception e) {
            Log.e("File", e.toString());
        }
        return null;
    }
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        switch ( requestCode ) {
            // Gallery result: the image is decoded first, so an unreadable pick leaves the
            // previous attachment state as it was.
            case 0:
                if( resultCode == RESULT_OK ) {
                    Uri imageUri = data.getData();
                    Bitmap pickedBitmap = uriToBitmap(imageUri);
                    if (pickedBitmap == null) {
                        Snackbar.make(rootLayout, "Invalid file!", Snackbar.LENGTH_LONG).show();
                        break;
                    }
                    String picturePath = getPath(ItemAddActivity.this, imageUri);
                    imageFileName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                    bitmap = pickedBitmap;
                    savedImageBitmap = bitmap;
                    tvAttachmentName.setTextColor(ContextCompat.getColor(ItemAddActivity.this, R.color.colorAccent));
                    tvAttachmentName.setText(imageFileName);
                    ivDelete.setVisibility(View.VISIBLE);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Gallery images are re-encoded as JPEG at quality 100 with no size check,
                    // unlike camera photos, which go through encodeFileToBase64Binary.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] imageBytes = byteArrayOutputStream.toByteArray();
                    strBase64 = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
                }
                break;
            case REQ_CODE_CAMERA_INTENT:
                if( resultCode == RESULT_OK ) {
                    // Camera result: the photo is read from imageFilePath set by createImageFile,
                    // and it goes into savedImageBitmap only, not into bitmap.
                    File file = new File( imageFilePath );
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap myBitmap = BitmapFactory.decodeFile( file.getAbsolutePath() , options );
                    savedImageBitmap= myBitmap;
                    tvAttachmentName.setTextColor(ContextCompat.getColor(ItemAddActivity.this, R.color.colorAccent));
                    tvAttachmentName.setText(imageFileName);
                    ivDelete.setVisibility(View.VISIBLE);
                    try {
                        strBase64 = encodeFileToBase64Binary(imageFilePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null or empty Base64 result (missing file, rejected size or decode
                    // failure) resets the label and delete icon so the item is not saved with an
                    // empty image.
                    if (TextUtils.isEmpty(strBase64)) {
                        ivDelete.setVisibility(View.GONE);
                        imageFileName = "";
                        strBase64 = "";
                        tvAttachmentName.setText("Click icon to attach image.");
                        tvAttachmentName.setTextColor(ContextCompat.getColor(ItemAddActivity.this, R.color.colorGray));
                    }
                }
        }
    }
}
