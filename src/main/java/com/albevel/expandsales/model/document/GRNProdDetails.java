/*
 * Extends CommonResponse with two lists: product lines under the singular key DocProduct, and
 * extra units under ProductOtherUOM. Neither list has an initializer, so a missing key leaves
 * null. GetProductsResponse expects the plural key DocProducts for the same element type.
 */
package com.albevel.expandsales.model.document;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GRNProdDetails extends CommonResponse {

    @Expose
    @SerializedName("DocProduct")
    private List<DocProducts> docProduct;

    @SerializedName("ProductOtherUOM")
    @Expose
    private List<ProductOtherUOM> productOtherUOMS;

    public List<DocProducts> getDocProduct() {
        return docProduct;
    }

    public void setDocProduct(List<DocProducts> docProduct) {
        this.docProduct = docProduct;
    }

    public List<ProductOtherUOM> getProductOtherUOMS() {
        return productOtherUOMS;
    }

    public void setProductOtherUOMS(List<ProductOtherUOM> productOtherUOMS) {
        this.productOtherUOMS = productOtherUOMS;
    }
}
