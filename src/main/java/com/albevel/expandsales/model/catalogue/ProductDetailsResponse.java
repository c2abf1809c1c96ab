/*
 * Gson maps one product-detail reply into six independent lists (images, dimensions, colors,
 * sizes, fits and price lists) plus the "RESPONSE" list. Each list is filled only from its own
 * JSON key and stays null when that key is absent, so a reply carrying images but no sizes leaves
 * getProductSizes returning null.
 */
package com.albevel.expandsales.model.catalogue;

import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.productimage.ProductImages;
import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsResponse {

    @SerializedName("ProductImages")
    @Expose
    private List<ProductImages> productImages = null;

    /**
     * Declared as ArrayList while images and responses use List; Gson fills both kinds with an
     * ArrayList, so the declared type only changes what the getters return.
     */
    @SerializedName("ProductDimension")
    @Expose
    private ArrayList<ProductDimension> productDimensions = null;

    @SerializedName("ProductColor")
    @Expose
    private ArrayList<ProductColor> productColors = null;

    @SerializedName("ProductSize")
    @Expose
    private ArrayList<ProductSize> productSizes = null;

    @SerializedName("ProductFit")
    @Expose
    private ArrayList<ProductFit> productFits = null;

    @SerializedName("PriceList")
    @Expose
    private ArrayList<PriceList> priceLists = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<ProductImages> getProductImages() {
        return productImages;
    }

    public ArrayList<ProductDimension> getProductDimensions() {
        return productDimensions;
    }

    public ArrayList<ProductColor> getProductColors() {
        return productColors;
    }

    public ArrayList<ProductSize> getProductSizes() {
        return productSizes;
    }

    public ArrayList<ProductFit> getProductFits() {
        return productFits;
    }

    public ArrayList<PriceList> getPriceLists() {
        return priceLists;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
