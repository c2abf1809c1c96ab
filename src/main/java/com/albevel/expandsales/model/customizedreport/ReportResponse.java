/*
 * Gson model of a customized report reply. It inherits the fields of CommonResponse and adds seven
 * lists, each bound to a capitalized JSON key through @SerializedName. Every list starts null, and
 * Gson leaves it null when its key is missing, so callers must null-check before iterating.
 * Getters hand back the stored list itself and setters keep the reference they receive, so an edit
 * made through either side shows in both.
 */
package com.albevel.expandsales.model.customizedreport;

import com.albevel.expandsales.model.customizedreport.data.DateWiseData;
import com.albevel.expandsales.model.customizedreport.data.DomesticSale;
import com.albevel.expandsales.model.customizedreport.data.OrderComparisn;
import com.albevel.expandsales.model.customizedreport.data.OtherInfo;
import com.albevel.expandsales.model.customizedreport.data.Payment;
import com.albevel.expandsales.model.customizedreport.data.SaleComparisn;
import com.albevel.expandsales.model.customizedreport.data.TableData;
import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportResponse extends CommonResponse {

    @SerializedName("TableData")
    @Expose
    private List<TableData> tableData = null;
    @SerializedName("DateWiseData")
    @Expose
    private List<DateWiseData> dateWiseData = null;
    @SerializedName("OtherInfo")
    @Expose
    private List<OtherInfo> otherInfo = null;
    @SerializedName("Payment")
    @Expose
    private List<Payment> payment = null;
    /**
     * Key matching is exact and case-sensitive: JSON that sends "SaleComparison" would be ignored
     * and this list would stay null. The same holds for OrderComparisn.
     */
    @SerializedName("SaleComparisn")
    @Expose
    private List<SaleComparisn> saleComparisn = null;
    @SerializedName("OrderComparisn")
    @Expose
    private List<OrderComparisn> orderComparisn = null;
    @SerializedName("DomesticSale")
    @Expose
    private List<DomesticSale> domesticSale = null;

    /**
     * Returns null, not an empty list, when the reply had no TableData key.
     */
    public List<TableData> getTableData() {
        return tableData;
    }

    public void setTableData(List<TableData> tableData) {
        this.tableData = tableData;
    }

    public List<DateWiseData> getDateWiseData() {
        return dateWiseData;
    }

    public void setDateWiseData(List<DateWiseData> dateWiseData) {
        this.dateWiseData = dateWiseData;
    }

    public List<OtherInfo> getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(List<OtherInfo> otherInfo) {
        this.otherInfo = otherInfo;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public void setPayment(List<Payment> payment) {
        this.payment = payment;
    }

    public List<SaleComparisn> getSaleComparisn() {
        return saleComparisn;
    }

    public void setSaleComparisn(List<SaleComparisn> saleComparisn) {
        this.saleComparisn = saleComparisn;
    }

    public List<OrderComparisn> getOrderComparisn() {
        return orderComparisn;
    }

    public void setOrderComparisn(List<OrderComparisn> orderComparisn) {
        this.orderComparisn = orderComparisn;
    }

    public List<DomesticSale> getDomesticSale() {
        return domesticSale;
    }

    public void setDomesticSale(List<DomesticSale> domesticSale) {
        this.domesticSale = domesticSale;
    }
}
