/*
 * Renders a product's price list, colours, dimensions, sizes and fits as plain bulleted text in
 * five text views. The lists arrive as serializable fragment arguments. onCreate opens a database
 * helper for the stored channel and user. Each onCreateView inflates the layout, finds the views
 * and rebuilds all five strings from the arguments. A section whose list is empty shows a single
 * "Information N/A" bullet instead of entries.
 */
package com.albevel.expandsales.docleads.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.catalogue.ProductColor;
import com.albevel.expandsales.model.catalogue.ProductDimension;
import com.albevel.expandsales.model.catalogue.ProductFit;
import com.albevel.expandsales.model.catalogue.ProductSize;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class DetailFragment extends Fragment {

    private DBHelper dbHelper;
    private LocalStorage localStorage;
    private User user;

    /**
     * Holds one text view per section, and processBundle fills each of them whenever the view is
     * created.
     */
    MaterialTextView tvpriceList, tvproductcolor, tvproductdimension, tvproductsize, tvproductfit;

    private Channel mChannel = null;

    private List<PriceList> priceList;
    private List<ProductDimension> productDimension;
    private List<ProductSize> productSize;
    private List<ProductColor> productColor;
    private List<ProductFit> productFit;

    /**
     * Holds the built text for each section; these fields persist across view creations and are
     * reset at the start of processBundle.
     */
    String StrpriceList = "";
    String Strproductcolor = "";
    String Strproductdimension = "";
    String Strproductsize = "";
    String Strproductfit = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInstances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        initViews(view);
        processBundle();
        return view;
    }

    private void initInstances() {
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        mChannel = localStorage.getChannel();
        // Uses the ID of the stored Channel object and the stored user name; getActivity is
        // non-null here because onCreate runs after the fragment is attached.
        dbHelper = new DBHelper(getActivity(), mChannel.getChannelID(), user.getUserName());
    }

    private void initViews(View view) {
        tvpriceList = view.findViewById(R.id.tv_priceList);
        tvproductcolor = view.findViewById(R.id.tv_productcolor);
        tvproductdimension = view.findViewById(R.id.tv_productdimension);
        tvproductsize = view.findViewById(R.id.tv_productsize);
        tvproductfit = view.findViewById(R.id.tv_productfit);
    }

    private void processBundle() {
        // The caller must supply all five lists under these exact keys: each list's size is read
        // below without a null check, so a missing bundle or key throws.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // These are unchecked casts: each stored Serializable must be a List of the named
            // type, or reading an element later throws ClassCastException.
            priceList = (List<PriceList>) bundle.getSerializable("PriceList");
            productDimension = (List<ProductDimension>) bundle.getSerializable("ProductDimension");
            productSize = (List<ProductSize>) bundle.getSerializable("ProductSize");
            productFit = (List<ProductFit>) bundle.getSerializable("ProductFit");
            productColor = (List<ProductColor>) bundle.getSerializable("ProductColor");
        }

        // The fields outlive the view, so without this reset a second view creation on the same
        // fragment would append a second copy of every section through +=.
        StrpriceList = Strproductcolor = Strproductdimension = Strproductsize = Strproductfit = "";
        if (priceList.size()>0) {
            for (int i = 0; i < priceList.size(); i++) {
                // Each price becomes a bullet holding the net sell price formatted by
                // getTwoDecimalPlaceValue and the type name in parentheses, followed by a blank
                // line.
                StrpriceList += "● " + Library.getTwoDecimalPlaceValue(priceList.get(i).getProdPLNetSellPrice()) + " (" + priceList.get(i).getPLTypeName() + ") \n\n";
            }
        } else {
            StrpriceList = "● Information N/A\n";
        }
        if (productColor.size()>0) {
            for (int i = 0; i < productColor.size(); i++) {
                // For example, colour codes RED and BLUE yield "● RED", a blank line, "● BLUE",
                // and another blank line.
                Strproductcolor += "● " + productColor.get(i).getProdColorCode() + "\n\n";
            }
        } else {
            Strproductcolor = "● Information N/A\n";
        }
        if (productDimension.size()>0) {
            for (int i = 0; i < productDimension.size(); i++) {

                String prodDimLength, prodDimWidth, prodDimHeight, prodDimNetWeight, prodDimVolume;

                // A blank field shows as a single space rather than N/A. Length, width and height
                // share the length unit, weight uses the weight unit and volume uses the separate
                // UOM name.
                prodDimLength = TextUtils.isEmpty(productDimension.get(i).getProdDimLength()) ? " " : (Library.getTwoDecimalPlaceValue(productDimension.get(i).getProdDimLength()) + " " + productDimension.get(i).getLengthUOM());
                prodDimWidth = TextUtils.isEmpty(productDimension.get(i).getProdDimWidth()) ? " " : (Library.getTwoDecimalPlaceValue(productDimension.get(i).getProdDimWidth()) + " " + productDimension.get(i).getLengthUOM());
                prodDimHeight = TextUtils.isEmpty(productDimension.get(i).getProdDimHeight()) ? " " : (Library.getTwoDecimalPlaceValue(productDimension.get(i).getProdDimHeight()) + " " + productDimension.get(i).getLengthUOM());
                prodDimNetWeight = TextUtils.isEmpty(productDimension.get(i).getProdDimNetWeight()) ? " " : (Library.getTwoDecimalPlaceValue(productDimension.get(i).getProdDimNetWeight()) + " " + productDimension.get(i).getWeightUOM());
                prodDimVolume = TextUtils.isEmpty(productDimension.get(i).getProdDimVolume()) ? " " : (Library.getTwoDecimalPlaceValue(productDimension.get(i).getProdDimVolume()) + " " + productDimension.get(i).getUomName());

                // Dimension entries are not bulleted; each one becomes a five-line block labelled
                // Length through Volume, followed by a blank line before the next entry.
                Strproductdimension += "Length : " + prodDimLength + "\nWidth : " + prodDimWidth + "\nHeigth : " + prodDimHeight + "\nWeight : " + prodDimNetWeight + "\nVolume : " + prodDimVolume + "\n\n";
            }
        } else {
            Strproductdimension = "● Information N/A\n";
        }
        if (productSize.size()>0) {
            for (int i = 0; i < productSize.size(); i++) {
                Strproductsize += "● " + productSize.get(i).getProdSizeName() + "\n\n";
            }
        } else {
            Strproductsize = "● Information N/A\n";
        }
        if (productFit.size()>0) {
            for (int i = 0; i < productFit.size(); i++) {
                Strproductfit += "● " + productFit.get(i).getProdFitCode() + "\n\n";
            }
        } else {
            Strproductfit = "● Information N/A\n";
        }

        // The texts are set only after all five strings are built, so an exception in any section
        // leaves every view at its layout default.
        tvpriceList.setText(StrpriceList);
        tvproductcolor.setText(Strproductcolor);
        tvproductdimension.setText(Strproductdimension);
        tvproductsize.setText(Strproductsize);
        tvproductfit.setText(Strproductfit);
    }
}
