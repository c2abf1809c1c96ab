/*
 * Carries one product's other-charge tax breakdown as strings: CGST, SGST and IGST amounts and
 * percentages, plus a charge type amount, percentage and name. There are no Gson annotations, so
 * any JSON mapping uses the field names exactly, capitals included. Numeric fields start as
 * zero-valued strings rather than null, so a reader can parse them without a null check unless a
 * setter or a payload has replaced them.
 */
package com.albevel.expandsales.model.retailorder;

import java.io.Serializable;

public class GSTList implements Serializable {
    /**
     * The product identity fields have no default and stay null until they are set.
     */
    private String ProdID;
    private String ProdNum;
    private String ProdName;
    private String DocProdOtherChargeID;
    /**
     * Zero defaults are written "00.00". Double.parseDouble("00.00") gives 0.0, the same as
     * "0.00", but a plain string comparison against "0.00" would not match.
     */
    private String OtherChargeCGSTAmount = "00.00";
    private String OtherChargeSGSTAmount = "00.00";
    private String OtherChargeIGSTAmount = "00.00";
    private String OtherChargeTypeAmount = "00.00";
    private String OtherChargeCGSTPercentage = "00.00";
    private String OtherChargeSGSTPercentage = "00.00";
    private String OtherChargeIGSTPercentage = "00.00";
    private String OtherChargeTypePercentage = "00.00";
    /**
     * IsTaxFree has no default and is a String, so it is null until set and callers testing it
     * have to handle null.
     */
    private String IsTaxFree;
    private String ProdMRP;
    /**
     * TotalGST defaults to "0.00", written differently from the "00.00" defaults above, though
     * both parse to zero.
     */
    private String TotalGST = "0.00";
    /**
     * Starts as an empty string rather than null, so the name can be displayed or concatenated
     * before any charge type is set without producing the text "null".
     */
    private String OtherChargeTypeName = "";

    public String getProdID() {
        return ProdID;
    }

    public void setProdID(String prodID) {
        ProdID = prodID;
    }

    public String getProdNum() {
        return ProdNum;
    }

    public void setProdNum(String prodNum) {
        ProdNum = prodNum;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getDocProdOtherChargeID() {
        return DocProdOtherChargeID;
    }

    public void setDocProdOtherChargeID(String docProdOtherChargeID) {
        DocProdOtherChargeID = docProdOtherChargeID;
    }

    public String getOtherChargeCGSTAmount() {
        return OtherChargeCGSTAmount;
    }

    public void setOtherChargeCGSTAmount(String otherChargeCGSTAmount) {
        OtherChargeCGSTAmount = otherChargeCGSTAmount;
    }

    public String getOtherChargeSGSTAmount() {
        return OtherChargeSGSTAmount;
    }

    public void setOtherChargeSGSTAmount(String otherChargeSGSTAmount) {
        OtherChargeSGSTAmount = otherChargeSGSTAmount;
    }

    public String getOtherChargeIGSTAmount() {
        return OtherChargeIGSTAmount;
    }

    public void setOtherChargeIGSTAmount(String otherChargeIGSTAmount) {
        OtherChargeIGSTAmount = otherChargeIGSTAmount;
    }

    public String getIsTaxFree() {
        return IsTaxFree;
    }

    public void setIsTaxFree(String isTaxFree) {
        IsTaxFree = isTaxFree;
    }

    public String getOtherChargeCGSTPercentage() {
        return OtherChargeCGSTPercentage;
    }

    public void setOtherChargeCGSTPercentage(String otherChargeCGSTPercentage) {
        OtherChargeCGSTPercentage = otherChargeCGSTPercentage;
    }

    public String getOtherChargeSGSTPercentage() {
        return OtherChargeSGSTPercentage;
    }

    public void setOtherChargeSGSTPercentage(String otherChargeSGSTPercentage) {
        OtherChargeSGSTPercentage = otherChargeSGSTPercentage;
    }

    public String getOtherChargeIGSTPercentage() {
        return OtherChargeIGSTPercentage;
    }

    public void setOtherChargeIGSTPercentage(String otherChargeIGSTPercentage) {
        OtherChargeIGSTPercentage = otherChargeIGSTPercentage;
    }

    public String getProdMRP() {
        return ProdMRP;
    }

    public void setProdMRP(String prodMRP) {
        ProdMRP = prodMRP;
    }

    public String getTotalGST() {
        return TotalGST;
    }

    public void setTotalGST(String totalGST) {
        TotalGST = totalGST;
    }

    public String getOtherChargeTypeAmount() {
        return OtherChargeTypeAmount;
    }

    public void setOtherChargeTypeAmount(String otherChargeTypeAmount) {
        OtherChargeTypeAmount = otherChargeTypeAmount;
    }

    public String getOtherChargeTypePercentage() {
        return OtherChargeTypePercentage;
    }

    public void setOtherChargeTypePercentage(String otherChargeTypePercentage) {
        OtherChargeTypePercentage = otherChargeTypePercentage;
    }

    public String getOtherChargeTypeName() {
        return OtherChargeTypeName;
    }

    public void setOtherChargeTypeName(String otherChargeTypeName) {
        OtherChargeTypeName = otherChargeTypeName;
    }
}
