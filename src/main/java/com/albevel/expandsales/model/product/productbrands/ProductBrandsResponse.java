/*
 * Gson fills the brand list from the JSON key ProductBrands, next to the CommonResponse fields.
 * The field has no @Expose, and the list is null if the key is absent.
 */
package com.albevel.expandsales.model.product.productbrands;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductBrandsResponse extends CommonResponse{
    @SerializedName("ProductBrands")
    private List<ProductBrands> productBrands;

    public List<ProductBrands> getProductBrands() {
        return productBrands;
    }

    public void setProductBrands(List<ProductBrands> productBrands) {
        this.productBrands = productBrands;
    }

}
