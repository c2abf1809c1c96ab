/*
 * Carries the sales dashboard reply. On top of the fields inherited from CommonResponse, Gson
 * fills six lists, one per JSON key, each with a row type from this package. The getters hand back
 * the stored list object itself, so a caller's changes to it also show up in this response.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesDashboardResponse extends CommonResponse {
    @SerializedName("TopCustomers")
    private List<TopCustomers> topCustomers = null;
    @SerializedName("TopProducts")
    private List<TopProducts> topProducts = null;
    @SerializedName("TopProductGroups")
    private List<TopProductGroups> topProductGroups = null;
    @SerializedName("TopProductCategories")
    private List<TopProductCategories> topProductCategories = null;
    @SerializedName("TopProductFamilies")
    private List<TopProductFamilies> topProductFamilies = null;
    @SerializedName("FYSales")
    private List<FYSales> fySales = null;


    /*Top Customer*/
    public List<TopCustomers> getTopCustomers() {
        return topCustomers;
    }

    public void setTopCustomers(List<TopCustomers> topCustomers) {
        this.topCustomers = topCustomers;
    }

    /*Top Product*/
    public List<TopProducts> getTopProducts() {
        return topProducts;
    }

    public void setTopProducts(List<TopProducts> topProducts) {
        this.topProducts = topProducts;
    }

    /*FYSales*/
    public List<FYSales> getFySales() {
        return fySales;
    }

    public void setFySales(List<FYSales> fySales) {
        this.fySales = fySales;
    }

    /*ProductGroup*/
    public List<TopProductGroups> getTopProductGroups() {
        return topProductGroups;
    }

    public void setTopProductGroups(List<TopProductGroups> topProductGroups) {
        this.topProductGroups = topProductGroups;
    }

    /*ProductCatg*/
    public List<TopProductCategories> getTopProductCategories() {
        return topProductCategories;
    }

    public void setTopProductCategories(List<TopProductCategories> topProductCategories) {
        this.topProductCategories = topProductCategories;
    }

    /*ProductFam*/
    public List<TopProductFamilies> getTopProductFamilies() {
        return topProductFamilies;
    }

    public void setTopProductFamilies(List<TopProductFamilies> topProductFamilies) {
        this.topProductFamilies = topProductFamilies;
    }

}
