/*
 * Shows one goods-receipt line item in a bottom sheet and opens its attached image in a separate
 * dialog. newInstance puts the item into the fragment arguments, onCreate reads it back, and
 * onCreateView fills the layout by calling initViews, createEvents and loadData in that order.
 * Most detail rows show a resource label, followed by the item's value when that value is present.
 * The attachment dialog is built again on each tap and decodes the image from the item's Base64
 * string.
 */
package com.albevel.expandsales.activities.grn;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.model.document.ItemDetails;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

public class ItemBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private MaterialTextView tvItemStockQty, tvItemQty, tvItemRate, tvProdColor, tvProdMesh, tvProdSize, tvProdFit,
            tvAvgWeg, tvSizeInInch, tvRemarks, tvItembatchNum, tvMfgDate, tvAttachmentName;
    private ImageButton btnClose;

    private ItemDetails item;
    /**
     * Input pattern for the manufacturing date, used only when the item has a batch number.
     */
    private String FETCH_DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Holds the bitmap decoded on the latest attachment tap, and each later tap replaces it.
     */
    Bitmap savedImageBitmap = null;

    /**
     * The item goes under the key "Item", which onCreate reads, so it must implement Serializable.
     */
    public static ItemBottomSheetFragment newInstance(ItemDetails item) {
        ItemBottomSheetFragment fragment = new ItemBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments or the "Item" entry are missing, item stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getSerializable("Item") != null) {
                item = (ItemDetails)bundle.getSerializable("Item");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run first, because createEvents and loadData use the view fields it
        // assigns.
        View view = inflater.inflate(R.layout.fragment_item_bottom_sheet, container, false);
        initViews(view);
        createEvents();
        loadData();
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close button is the only view that uses this listener, and any other id is ignored.
        if (viewId == R.id.dialog_btn_close) {
            dismiss();
        }
    }

    /**
     * initializes all views
     * @param view is the parent view from onCreateView
     */
    private void initViews(View view) {
        tvItemStockQty = view.findViewById(R.id.dialog_txt_item_stock_qty);
        tvItemQty = view.findViewById(R.id.dialog_txt_item_qty);
        tvItemRate = view.findViewById(R.id.dialog_txt_item_rate);
        tvMfgDate = view.findViewById(R.id.dialog_txt_mfg_date);
        tvProdColor = view.findViewById(R.id.dialog_txt_prod_color);
        tvProdMesh = view.findViewById(R.id.dialog_txt_prod_mesh);
        tvProdSize = view.findViewById(R.id.dialog_txt_prod_size);
        tvProdFit = view.findViewById(R.id.dialog_txt_prod_fit);
        tvAvgWeg = view.findViewById(R.id.dialog_txt_avg_weg);
        tvSizeInInch = view.findViewById(R.id.dialog_txt_size_in_inch);
        tvRemarks = view.findViewById(R.id.dialog_txt_remarks);
        tvItembatchNum = view.findViewById(R.id.dialog_txt_batchnum);
        tvAttachmentName = view.findViewById(R.id.tvAttachmentName);

        btnClose = view.findViewById(R.id.dialog_btn_close);
    }

    /**
     * create the actual events on the views.
     * this can be for ex: onClickListeners
     */
    private void createEvents() {
        btnClose.setOnClickListener(this);
    }

    private void loadData() {
        // Quantities go through the four-decimal formatter, but the rate below is appended
        // unformatted after a space.
        tvItemStockQty.setText(getText(R.string.dialog_txt_item_stock_qty) + ValueFormatter.getFourDecimalPlaceValue(item.getItemStockQty()));
        tvItemQty.setText(getText(R.string.dialog_txt_item_qty) + ValueFormatter.getFourDecimalPlaceValue(item.getItemQty()));
        tvItemRate.setText(getText(R.string.dialog_txt_item_rate) + " " + item.getItemRate());
        // TextUtils.isEmpty is true for null or zero-length text, so a missing value leaves just
        // the label. The same pattern repeats through the remarks row.
        tvProdColor.setText(!TextUtils.isEmpty(item.getProdColorName()) ? getText(R.string.dialog_txt_prod_color) + " " + item.getProdColorName() : getText(R.string.dialog_txt_prod_color));
        tvProdMesh.setText(!TextUtils.isEmpty(item.getProdConditionName()) ? getText(R.string.dialog_txt_prod_mesh) + " " + item.getProdConditionName() : getText(R.string.dialog_txt_prod_mesh));
        tvProdSize.setText(!TextUtils.isEmpty(item.getProdSizeName()) ? getText(R.string.dialog_txt_prod_size) + " " + item.getProdSizeName() : getText(R.string.dialog_txt_prod_size));
        tvProdFit.setText(!TextUtils.isEmpty(item.getProdFitName()) ? getText(R.string.dialog_txt_prod_fit) + " " + item.getProdFitName() : getText(R.string.dialog_txt_prod_fit));
        tvAvgWeg.setText(!TextUtils.isEmpty(item.getItemUdf3()) ? getText(R.string.dialog_txt_avg_weg) + " " + item.getItemUdf3() : getText(R.string.dialog_txt_avg_weg));
        tvSizeInInch.setText(!TextUtils.isEmpty(item.getItemUdf5()) ? getText(R.string.dialog_txt_size_in_inch) + " " + item.getItemUdf5() : getText(R.string.dialog_txt_size_in_inch));
        tvRemarks.setText(!TextUtils.isEmpty(item.getRemarks()) ? getText(R.string.dialog_txt_remarks) + " " + item.getRemarks() : getText(R.string.dialog_txt_remarks));
        // The batch number decides how the manufacturing date is read. With a batch number the
        // stored date is parsed as MM/dd/yyyy, and without one as yyyy-MM-dd. Both cases display
        // it as dd-MM-yyyy.
        if (item.getItemBatchNum() != null && item.getItemBatchNum().length() > 0) {
            tvItembatchNum.setVisibility(View.VISIBLE);
            tvItembatchNum.setText("Batch # " + item.getItemBatchNum());
            tvMfgDate.setText(getText(R.string.dialog_txt_mfg_date) + " " + Library.convertDate(item.getItemMfgDate(), FETCH_DATE_FORMAT, "dd-MM-yyyy"));
        } else {
            tvItembatchNum.setVisibility(View.GONE);
            // The text is reset even though the view is hidden.
            tvItembatchNum.setText("Batch # ");
            tvMfgDate.setText(getText(R.string.dialog_txt_mfg_date) + " " + Library.convertDate(item.getItemMfgDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
        }
        tvAttachmentName.setText(item.getArchive());
        // Tapping the attachment name builds a new title-less, cancelable dialog each time.
        tvAttachmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_view_file);
                dialog.setCancelable(true);

                ImageView ivFiles = dialog.findViewById(R.id.ivFiles);

                ImageButton ib_back = dialog.findViewById(R.id.ib_back);
                MaterialTextView txt_Title = dialog.findViewById(R.id.txt_title);

                ib_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The Base64 text is decoded to bytes and then to a bitmap. BitmapFactory returns
                // null when the bytes are not an image it can decode, and the image view then
                // shows nothing.
                byte[] decodedString = Base64.decode(item.getImageString(), Base64.DEFAULT);
                savedImageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                txt_Title.setText(item.getArchive());

                ivFiles.setImageBitmap(savedImageBitmap);
                dialog.show();

            }
        });
    }
}
