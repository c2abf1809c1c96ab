/*
 * Gson fills the product condition list from the JSON key ProductCondition, next to whatever
 * CommonResponse carries. The list stays null when that key is absent from the JSON.
 */
package com.albevel.expandsales.model.product.condition;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductConditionResponse extends CommonResponse {

    @SerializedName("ProductCondition")
    @Expose
    private List<ProductCondition> productConditionList;

    public List<ProductCondition> getProductConditionList() {
        return productConditionList;
    }

    public void setProductConditionList(List<ProductCondition> productConditionList) {
        this.productConditionList = productConditionList;
    }
}
