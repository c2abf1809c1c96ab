/*
 * Maps one KPI JSON response onto typed lists. Each report's rows sit under a numeric string key,
 * and each key gets its own list; RowCountTable and RESPONSE lists are kept alongside them. Gson
 * fills every field by its @SerializedName key, and any key absent from the JSON leaves its list
 * null. getKpiDetails takes that same key as a report index and switches to the matching list. It
 * then copies the rows into a fresh list typed by the shared IKpiDetails type, so callers can
 * handle every report through one element type.
 */
package com.albevel.expandsales.model.KPI;

import com.albevel.expandsales.model.KPI.kpidetails.BankBalance;
import com.albevel.expandsales.model.KPI.kpidetails.CashBalance;
import com.albevel.expandsales.model.KPI.kpidetails.ExportSales;
import com.albevel.expandsales.model.KPI.kpidetails.GoodsinDispatch;
import com.albevel.expandsales.model.KPI.kpidetails.GoodsinTransit;
import com.albevel.expandsales.model.KPI.kpidetails.IKpiDetails;
import com.albevel.expandsales.model.KPI.kpidetails.InventoryAbove180Days;
import com.albevel.expandsales.model.KPI.kpidetails.OverDueOrder;
import com.albevel.expandsales.model.KPI.kpidetails.PayableAmount;
import com.albevel.expandsales.model.KPI.kpidetails.PendingB2BOrders;
import com.albevel.expandsales.model.KPI.kpidetails.PendingDomesticOrderOnDocDate;
import com.albevel.expandsales.model.KPI.kpidetails.PendingExportOrder;
import com.albevel.expandsales.model.KPI.kpidetails.PendingExportOrderOnDocDate;
import com.albevel.expandsales.model.KPI.kpidetails.PendingPurchaseOrder;
import com.albevel.expandsales.model.KPI.kpidetails.RawMaterialsAbove360Days;
import com.albevel.expandsales.model.KPI.kpidetails.ReceivableAmount;
import com.albevel.expandsales.model.KPI.kpidetails.SalesReturn;
import com.albevel.expandsales.model.KPI.kpidetails.SundryCreditors;
import com.albevel.expandsales.model.KPI.kpidetails.SundryDebtors;
import com.albevel.expandsales.model.KPI.kpidetails.TotalB2BSalesData;
import com.albevel.expandsales.model.KPI.kpidetails.TotalExpense;
import com.albevel.expandsales.model.KPI.kpidetails.TotalIncome;
import com.albevel.expandsales.model.KPI.kpidetails.TotalPurchase;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KPIApiResponse {

    /**
     * These keys are the report indexes that getKpiDetails switches on. The declaration order here
     * does not follow numeric order and has no effect on how Gson matches keys.
     */
    @SerializedName("137")
    @Expose
    private ArrayList<TotalB2BSalesData> totalB2BSalesData = null;

    /**
     * Key 138; its accessors use the name PendingB2BOrderData while the element type is
     * PendingB2BOrders.
     */
    @SerializedName("138")
    @Expose
    private ArrayList<PendingB2BOrders> pendingB2BOrderData = null;

    @SerializedName("144")
    @Expose
    private ArrayList<ExportSales> exportSales = null;

    /**
     * Key 145 holds PendingExportOrder rows, read and written through getExportOrders and
     * setExportOrders.
     */
    @SerializedName("145")
    @Expose
    private ArrayList<PendingExportOrder> exportOrders = null;

    @SerializedName("153")
    @Expose
    private ArrayList<PendingPurchaseOrder> purchaseOrders = null;

    @SerializedName("156")
    @Expose
    private ArrayList<OverDueOrder> overDueOrders = null;

    @SerializedName("186")
    @Expose
    private ArrayList<GoodsinTransit> goodsinTransits = null;

    @SerializedName("187")
    @Expose
    private ArrayList<GoodsinDispatch> goodsinDispatches = null;

    @SerializedName("176")
    @Expose
    private ArrayList<ReceivableAmount> receivableAmounts = null;

    @SerializedName("178")
    @Expose
    private ArrayList<PayableAmount> payableAmounts = null;

    @SerializedName("185")
    @Expose
    private ArrayList<SundryCreditors> sundryCreditors = null;

    @SerializedName("184")
    @Expose
    private ArrayList<SundryDebtors> sundryDebtors = null;

    @SerializedName("177")
    @Expose
    private ArrayList<TotalPurchase> totalPurchases = null;

    @SerializedName("197")
    @Expose
    private ArrayList<SalesReturn> salesReturns = null;

    /**
     * Keys 199 and 200 use the OnDocDate types, which are separate from the PendingExportOrder
     * type under key 145.
     */
    @SerializedName("199")
    @Expose
    private ArrayList<PendingDomesticOrderOnDocDate> pendingDomesticOrderOnDocDates = null;

    @SerializedName("200")
    @Expose
    private ArrayList<PendingExportOrderOnDocDate> pendingExportOrderOnDocDates = null;

    @SerializedName("201")
    @Expose
    private ArrayList<InventoryAbove180Days> inventoryAbove180Days = null;

    @SerializedName("202")
    @Expose
    private ArrayList<RawMaterialsAbove360Days> rawMaterialsAbove360Days = null;

    /**
     * Keys 180 to 183 are declared together but come after 184, 185 and 177 in the switch; the
     * order there changes nothing, since cases are matched by value.
     */
    @SerializedName("180")
    @Expose
    private ArrayList<CashBalance> cashBalances = null;

    @SerializedName("181")
    @Expose
    private ArrayList<BankBalance> bankBalances = null;

    @SerializedName("182")
    @Expose
    private ArrayList<TotalIncome> totalIncomes = null;

    @SerializedName("183")
    @Expose
    private ArrayList<TotalExpense> totalExpenses = null;

    /**
     * Not a report: no switch case reads this list, so it is reached only through
     * getRowCountTables.
     */
    @SerializedName("RowCountTable")
    @Expose
    private ArrayList<RowCountTable> rowCountTables = null;

    /**
     * Likewise outside getKpiDetails; read it through getResponses.
     */
    @SerializedName("RESPONSE")
    @Expose
    private ArrayList<RESPONSE> responses = null;

    /**
     * Returns the stored list itself, not a copy, unlike getKpiDetails; returns null if key 137
     * was absent.
     */
    public ArrayList<TotalB2BSalesData> getTotalB2BSalesData() {
        return totalB2BSalesData;
    }

    /**
     * Setters replace the list reference outright. A later getKpiDetails call for that key copies
     * whatever list was set last, and setting null makes that call throw NullPointerException.
     */
    public void setTotalB2BSalesData(ArrayList<TotalB2BSalesData> totalB2BSalesData) {
        this.totalB2BSalesData = totalB2BSalesData;
    }

    public ArrayList<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }

    public ArrayList<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(ArrayList<RESPONSE> responses) {
        this.responses = responses;
    }

    public ArrayList<PendingB2BOrders> getPendingB2BOrderData() {
        return pendingB2BOrderData;
    }

    public void setPendingB2BOrderData(ArrayList<PendingB2BOrders> pendingB2BOrderData) {
        this.pendingB2BOrderData = pendingB2BOrderData;
    }

    public ArrayList<ExportSales> getExportSales() {
        return exportSales;
    }

    public void setExportSales(ArrayList<ExportSales> exportSales) {
        this.exportSales = exportSales;
    }

    public ArrayList<PendingExportOrder> getExportOrders() {
        return exportOrders;
    }

    public void setExportOrders(ArrayList<PendingExportOrder> exportOrders) {
        this.exportOrders = exportOrders;
    }

    public ArrayList<PendingPurchaseOrder> getPurchaseOrders() {
        return purchaseOrders;
    }

    public void setPurchaseOrders(ArrayList<PendingPurchaseOrder> purchaseOrders) {
        this.purchaseOrders = purchaseOrders;
    }

    public ArrayList<OverDueOrder> getOverDueOrders() {
        return overDueOrders;
    }

    public void setOverDueOrders(ArrayList<OverDueOrder> overDueOrders) {
        this.overDueOrders = overDueOrders;
    }

    public ArrayList<GoodsinTransit> getGoodsinTransits() {
        return goodsinTransits;
    }

    public void setGoodsinTransits(ArrayList<GoodsinTransit> goodsinTransits) {
        this.goodsinTransits = goodsinTransits;
    }

    public ArrayList<GoodsinDispatch> getGoodsinDispatches() {
        return goodsinDispatches;
    }

    public void setGoodsinDispatches(ArrayList<GoodsinDispatch> goodsinDispatches) {
        this.goodsinDispatches = goodsinDispatches;
    }

    public ArrayList<ReceivableAmount> getReceivableAmounts() {
        return receivableAmounts;
    }

    public void setReceivableAmounts(ArrayList<ReceivableAmount> receivableAmounts) {
        this.receivableAmounts = receivableAmounts;
    }

    public ArrayList<PayableAmount> getPayableAmounts() {
        return payableAmounts;
    }

    public void setPayableAmounts(ArrayList<PayableAmount> payableAmounts) {
        this.payableAmounts = payableAmounts;
    }

    public ArrayList<SundryCreditors> getSundryCreditors() {
        return sundryCreditors;
    }

    public void setSundryCreditors(ArrayList<SundryCreditors> sundryCreditors) {
        this.sundryCreditors = sundryCreditors;
    }

    public ArrayList<SundryDebtors> getSundryDebtors() {
        return sundryDebtors;
    }

    public void setSundryDebtors(ArrayList<SundryDebtors> sundryDebtors) {
        this.sundryDebtors = sundryDebtors;
    }

    public ArrayList<TotalPurchase> getTotalPurchases() {
        return totalPurchases;
    }

    public void setTotalPurchases(ArrayList<TotalPurchase> totalPurchases) {
        this.totalPurchases = totalPurchases;
    }

    public ArrayList<SalesReturn> getSalesReturns() {
        return salesReturns;
    }

    public void setSalesReturns(ArrayList<SalesReturn> salesReturns) {
        this.salesReturns = salesReturns;
    }

    public ArrayList<PendingDomesticOrderOnDocDate> getPendingDomesticOrderOnDocDates() {
        return pendingDomesticOrderOnDocDates;
    }

    public void setPendingDomesticOrderOnDocDates(ArrayList<PendingDomesticOrderOnDocDate> pendingDomesticOrderOnDocDates) {
        this.pendingDomesticOrderOnDocDates = pendingDomesticOrderOnDocDates;
    }

    public ArrayList<PendingExportOrderOnDocDate> getPendingExportOrderOnDocDates() {
        return pendingExportOrderOnDocDates;
    }

    public void setPendingExportOrderOnDocDates(ArrayList<PendingExportOrderOnDocDate> pendingExportOrderOnDocDates) {
        this.pendingExportOrderOnDocDates = pendingExportOrderOnDocDates;
    }

    public ArrayList<InventoryAbove180Days> getInventoryAbove180Days() {
        return inventoryAbove180Days;
    }

    public void setInventoryAbove180Days(ArrayList<InventoryAbove180Days> inventoryAbove180Days) {
        this.inventoryAbove180Days = inventoryAbove180Days;
    }

    public ArrayList<RawMaterialsAbove360Days> getRawMaterialsAbove360Days() {
        return rawMaterialsAbove360Days;
    }

    public void setRawMaterialsAbove360Days(ArrayList<RawMaterialsAbove360Days> rawMaterialsAbove360Days) {
        this.rawMaterialsAbove360Days = rawMaterialsAbove360Days;
    }

    public ArrayList<CashBalance> getCashBalances() {
        return cashBalances;
    }

    public void setCashBalances(ArrayList<CashBalance> cashBalances) {
        this.cashBalances = cashBalances;
    }

    public ArrayList<BankBalance> getBankBalances() {
        return bankBalances;
    }

    public void setBankBalances(ArrayList<BankBalance> bankBalances) {
        this.bankBalances = bankBalances;
    }

    public ArrayList<TotalIncome> getTotalIncomes() {
        return totalIncomes;
    }

    public void setTotalIncomes(ArrayList<TotalIncome> totalIncomes) {
        this.totalIncomes = totalIncomes;
    }

    public ArrayList<TotalExpense> getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(ArrayList<TotalExpense> totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public ArrayList<IKpiDetails> getKpiDetails(String reportIndex) {
        // Built fresh on each call, so two calls never share a list.
        ArrayList<IKpiDetails> list = new ArrayList<>();
        // A switch on a String compares with equals; a null reportIndex throws
        // NullPointerException before any case is tried.
        switch (reportIndex) {
            // Every case requires its field to be non-null, because ArrayList.addAll on a null
            // collection throws NullPointerException. Trace: with totalB2BSalesData holding 4
            // rows, "137" returns a list of size 4, and an empty field gives an empty list.
            case "137":
                // Each case needs its break; without it, control would fall into the next case and
                // append that report's rows as well.
                list.addAll(totalB2BSalesData); break;
            case "138":
                list.addAll(pendingB2BOrderData); break;
            case "144":
                list.addAll(exportSales); break;
            case "145":
                list.addAll(exportOrders); break;
            case "153":
                // Each case copies exactly one list; no case merges two reports.
                list.addAll(purchaseOrders); break;
            case "156":
                list.addAll(overDueOrders); break;
            case "186":
                list.addAll(goodsinTransits); break;
            case "187":
                list.addAll(goodsinDispatches); break;
            // Trace: if key 176 held 2 receivable rows and key 178 held 5 payable rows, "176" and
            // "178" give lists of size 2 and 5.
            case "176":
                list.addAll(receivableAmounts); break;
            case "178":
                list.addAll(payableAmounts); break;
            case "185":
                list.addAll(sundryCreditors); break;
            case "184":
                list.addAll(sundryDebtors); break;
            case "177":
                list.addAll(totalPurchases); break;
            case "197":
                list.addAll(salesReturns); break;
            case "199":
                list.addAll(pendingDomesticOrderOnDocDates); break;
            case "200":
                list.addAll(pendingExportOrderOnDocDates); break;
            case "201":
                list.addAll(inventoryAbove180Days); break;
            case "202":
                list.addAll(rawMaterialsAbove360Days); break;
            case "180":
                list.addAll(cashBalances); break;
            case "181":
                list.addAll(bankBalances); break;
            case "182":
                list.addAll(totalIncomes); break;
            case "183":
                list.addAll(totalExpenses); break;
            // Any key without a case ends here; "999", for example, throws with the message
            // "Invalid report index: 999". RowCountTable and RESPONSE also land here.
            default:
                throw new IllegalArgumentException("Invalid report index: " + reportIndex);
        }
        // Reached only after a matched case, so the list holds that one report's rows and nothing
        // else.
        return list;
    }
}
