/*
 * Decodes a response whose "ProductDiscounts" JSON array becomes a list of ProductDiscounts; the
 * list stays null when that key is absent, and everything else comes from CommonResponse.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDiscountResponse extends CommonResponse {
    @SerializedName("ProductDiscounts")
    private ArrayList<ProductDiscounts> productDiscounts;

    public void setProductDiscounts(ArrayList<ProductDiscounts> productDiscounts) {
        this.productDiscounts = productDiscounts;
    }

    public ArrayList<ProductDiscounts> getProductDiscounts() {
        return productDiscounts;
    }

}
