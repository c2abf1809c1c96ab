/*
 * Gson fills the configuration entries from the JSON key ProductDetailConfig, on top of the
 * CommonResponse fields. The list is null when the key is missing.
 */
package com.albevel.expandsales.model.product.productdetailconfig;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailConfigResponse extends CommonResponse {
    @SerializedName("ProductDetailConfig")
    private List<ProductDetailConfig> productDetailConfigs;

    public List<ProductDetailConfig> getProductDetailConfigs() {
        return productDetailConfigs;
    }

    public void setProductDetailConfigs(List<ProductDetailConfig> productDetailConfigs) {
        this.productDetailConfigs = productDetailConfigs;
    }

}
