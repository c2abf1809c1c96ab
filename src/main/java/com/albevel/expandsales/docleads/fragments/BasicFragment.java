/*
 * Shows read-only product attributes from a ProductImages object passed in the fragment arguments
 * under the key "ProductImages". onCreate loads the signed-in user and channel from LocalStorage
 * and builds a DBHelper for them. onCreateView binds the nine text views and then fills them, so
 * the arguments must be set before the view is created.
 */
package com.albevel.expandsales.docleads.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.productimage.ProductImages;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.textview.MaterialTextView;

public class BasicFragment extends Fragment {

    private MaterialTextView tvDesc, tvProdType, tvUom, tvCategory, tvGroup, tvHsnCode, tvBrandName, tvModel, tvSubCate;

    private LocalStorage localStorage;
    private User user;
    private Channel mChannel = null;
    private DBHelper dbHelper;
    private ProductImages productImages;

    private Product product;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInstances();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);

        initViews(view);
        // processBundle writes into the views, so it must follow initViews.
        processBundle();

        return view;
    }

    private void initInstances() {

        // getActivity() is used in onCreate, so the fragment must already be attached. A stored
        // user and channel are required, since their getters are called below without null checks.
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();

        // The helper is scoped to the channel ID and the user name.
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());

    }

    private void initViews(View v) {

        tvDesc = v.findViewById(R.id.tv_desc);
        tvProdType = v.findViewById(R.id.tv_prodType);
        tvUom = v.findViewById(R.id.tv_uom);
        tvCategory = v.findViewById(R.id.tv_category);
        tvGroup = v.findViewById(R.id.tv_group);
        tvHsnCode = v.findViewById(R.id.tv_hsncode);
        tvBrandName = v.findViewById(R.id.tv_BrandName);
        tvModel = v.findViewById(R.id.tv_Model);
        tvSubCate = v.findViewById(R.id.tv_subCategory);

    }


    private void processBundle() {

        // Without arguments or without a ProductImages entry, the views keep the text they have
        // from the layout.
        Bundle mBundle = this.getArguments();
        if (mBundle != null) {
            productImages = (ProductImages) mBundle.getSerializable("ProductImages");

            if (productImages != null) {

                // Each field shows its value, or "Information N/A" when TextUtils.isEmpty finds it
                // null or empty.
                if (!TextUtils.isEmpty(productImages.getProdDesc())) {
                    tvDesc.setText(productImages.getProdDesc());
                } else {
                    tvDesc.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getProdTypeName())) {
                    tvProdType.setText(productImages.getProdTypeName());
                } else {
                    tvProdType.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getUomName())) {
                    tvUom.setText(productImages.getUomName());
                } else {
                    tvUom.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getProdHSNCode())) {
                    tvHsnCode.setText(productImages.getProdHSNCode());
                } else {
                    tvHsnCode.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getProdCategoryName())) {
                    tvCategory.setText(productImages.getProdCategoryName());
                } else {
                    tvCategory.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getProdGroupName())) {
                    tvGroup.setText(productImages.getProdGroupName());
                } else {
                    tvGroup.setText("Information N/A");
                }

                // The sub-category view is filled from the product family name.
                if (!TextUtils.isEmpty(productImages.getProdFamilyName())) {
                    tvSubCate.setText(productImages.getProdFamilyName());
                } else {
                    tvSubCate.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getProdBrandName())) {
                    tvBrandName.setText(productImages.getProdBrandName());
                } else {
                    tvBrandName.setText("Information N/A");
                }

                if (!TextUtils.isEmpty(productImages.getProdModel())) {
                    tvModel.setText(productImages.getProdModel());
                } else {
                    tvModel.setText("Information N/A");
                }
            }
        }

    }
}
