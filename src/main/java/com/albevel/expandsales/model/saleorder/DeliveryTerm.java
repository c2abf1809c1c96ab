/*
 * Holds one delivery term as mapped from JSON by Gson: its code, description and ID, plus two
 * flag-like values, all kept as Strings that callers interpret. It declares no constructor, so
 * only the implicit no-argument one exists, and fields stay null until Gson or the setters fill
 * them.
 */
package com.albevel.expandsales.model.saleorder;

import com.google.gson.annotations.SerializedName;

public class DeliveryTerm {
    @SerializedName("DeliveryTermCode")
    private String DeliveryTermCode;
    @SerializedName("DeliveryTermDesc")
    private String DeliveryTermDesc;
    @SerializedName("DeliveryTermID")
    private String DeliveryTermID;
    @SerializedName("DeliveryTermIsExWorks")
    private String DeliveryTermIsExWorks;
    @SerializedName("IsForExport")
    private String IsForExport;

    public void setDeliveryTermCode(String deliveryTermCode) {
        DeliveryTermCode = deliveryTermCode;
    }

    public void setDeliveryTermDesc(String deliveryTermDesc) {
        DeliveryTermDesc = deliveryTermDesc;
    }

    public void setDeliveryTermIsExWorks(String deliveryTermIsExWorks) {
        DeliveryTermIsExWorks = deliveryTermIsExWorks;
    }

    public void setDeliveryTermID(String deliveryTermID) {
        DeliveryTermID = deliveryTermID;
    }

    public void setIsForExport(String isForExport) {
        IsForExport = isForExport;
    }

    public String getIsForExport() {
        return IsForExport;
    }

    public String getDeliveryTermCode() {
        return DeliveryTermCode;
    }

    public String getDeliveryTermDesc() {
        return DeliveryTermDesc;
    }

    public String getDeliveryTermID() {
        return DeliveryTermID;
    }

    public String getDeliveryTermIsExWorks() {
        return DeliveryTermIsExWorks;
    }

    /**
     * Returns the code, so any display that relies on toString shows the code rather than the
     * description. It returns null when the code was never set.
     */
    @Override
    public String toString() {
        return DeliveryTermCode;
    }
}
