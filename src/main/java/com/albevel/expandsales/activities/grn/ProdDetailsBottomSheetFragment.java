/*
 * Shows a document product's number, name, quantity, rate, discounts and MRP figures in a bottom
 * sheet. The product travels in the fragment arguments under "Products" and is read back in
 * onCreate. onCreateView then runs initViews, createEvents and loadData in that order. The numeric
 * fields arrive as strings, and loadData formats each one only when it is present and greater than
 * zero.
 */
package com.albevel.expandsales.activities.grn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.model.document.DocProducts;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

public class ProdDetailsBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private MaterialTextView tvProdNum, tvProdName, tvQty, tvRate, tvDisc, tvMRPDisc, tvMRP, tvMRPValue;
    private ImageButton btnClose;

    private DocProducts docProducts;

    /**
     * DocProducts must be Serializable to be stored in the bundle.
     */
    public static ProdDetailsBottomSheetFragment newInstance(DocProducts docProducts) {
        ProdDetailsBottomSheetFragment fragment = new ProdDetailsBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Products", docProducts);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If nothing was passed, docProducts stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getSerializable("Products") != null) {
                docProducts = (DocProducts) bundle.getSerializable("Products");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before listeners are attached and data is loaded.
        View view = inflater.inflate(R.layout.fragment_prod_details_sheet, container, false);
        initViews(view);
        createEvents();
        loadData();
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the close button's id dismisses the sheet.
        if (viewId == R.id.dialog_btn_close) {
            dismiss();
        }
    }

    /**
     * initializes all views
     * @param view is the parent view from onCreateView
     */
    private void initViews(View view) {
        tvProdNum = view.findViewById(R.id.dialog_txt_header);
        tvProdName = view.findViewById(R.id.dialog_txt_prodName);
        tvQty = view.findViewById(R.id.dialog_txt_qty);
        tvRate = view.findViewById(R.id.dialog_txt_rate);
        tvDisc = view.findViewById(R.id.dialog_txt_disc);
        tvMRPDisc = view.findViewById(R.id.dialog_txt_mrp_disc);
        tvMRP = view.findViewById(R.id.dialog_txt_mrp);
        tvMRPValue = view.findViewById(R.id.dialog_txt_mrp_value);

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
        // The header view holds the product number, and the name row carries the "Product # "
        // prefix.
        tvProdNum.setText(docProducts.getProdNum());
        tvProdName.setText("Product # " + docProducts.getProdName());
        // The unit of measure code follows the formatted quantity after two spaces.
        tvQty.setText("Qty. : " + ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdDocQty()) + "  " + docProducts.getuOMCode());
        // The rate is formatted only when it is non-empty and parses above zero, otherwise the
        // label shows with no value. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(docProducts.getProdContactRate()) && Double.parseDouble(docProducts.getProdContactRate()) > 0) {
            tvRate.setText("Rate : " + ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdContactRate()));
        } else {
            tvRate.setText("Rate : ");
        }
        // An absolute discount takes precedence over a percentage. For example, a discount of "0"
        // with a percentage of "5" gives "Disc. : 5 %". When both are zero or empty the row reads
        // "Disc. : 0.0000". The percentage is shown as stored, without the four-decimal formatter.
        if (!TextUtils.isEmpty(docProducts.getProdDisc()) && Double.parseDouble(docProducts.getProdDisc()) > 0) {
            tvDisc.setText("Disc. : " + ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdDisc()));
        } else if (!TextUtils.isEmpty(docProducts.getProdDiscPercentage()) && Double.parseDouble(docProducts.getProdDiscPercentage()) > 0) {
            tvDisc.setText("Disc. : " + docProducts.getProdDiscPercentage() + " %");
        } else {
            tvDisc.setText("Disc. : 0.0000");
        }
        // Chooses the MRP discount the same way: amount first, then percentage, then a fixed zero
        // text.
        if (!TextUtils.isEmpty(docProducts.getProdMRPDisc()) && Double.parseDouble(docProducts.getProdMRPDisc()) > 0) {
            tvMRPDisc.setText("MRP Disc. : " + ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdMRPDisc()));
        } else if (!TextUtils.isEmpty(docProducts.getProdMRPDiscPercentage()) && Double.parseDouble(docProducts.getProdMRPDiscPercentage()) > 0) {
            tvMRPDisc.setText("MRP Disc. : " + docProducts.getProdMRPDiscPercentage() + " %");
        } else {
            tvMRPDisc.setText("MRP Disc. : 0.0000");
        }
        // MRP and MRP value follow the rate rule, where a non-positive or empty value leaves only
        // the label.
        if (!TextUtils.isEmpty(docProducts.getProdMRP()) && Double.parseDouble(docProducts.getProdMRP()) > 0) {
            tvMRP.setText("MRP : " + ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdMRP()));
        } else {
            tvMRP.setText("MRP : ");
        }
        if (!TextUtils.isEmpty(docProducts.getProdMRPValue()) && Double.parseDouble(docProducts.getProdMRPValue()) > 0) {
            tvMRPValue.setText("MRP Value : " + ValueFormatter.getFourDecimalPlaceValue(docProducts.getProdMRPValue()));
        } else {
            tvMRPValue.setText("MRP Value :");
        }
    }
}
