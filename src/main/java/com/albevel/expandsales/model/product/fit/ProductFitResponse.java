/*
 * Gson fills the product fit list from the JSON key ProductFit, on top of the fields of
 * CommonResponse. The list is null when that key is missing.
 */
package com.albevel.expandsales.model.product.fit;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductFitResponse extends CommonResponse {


    @SerializedName("ProductFit")
    @Expose
    private List<ProductFit> productFitList;

    public List<ProductFit> getProductFitList() {
        return productFitList;
    }

    public void setProductFitList(List<ProductFit> productFitList) {
        this.productFitList = productFitList;
    }
}
