/*
 * Bundles the payment-term and delivery-term lists from one response, alongside whatever
 * CommonResponse holds. The delivery list is read from the singular JSON key DeliveryTerm. Either
 * list stays null when its key is missing, and the getters return the stored lists themselves.
 */
package com.albevel.expandsales.model.saleorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentAndDeliveryTermsResponse extends CommonResponse {

    @SerializedName("PaymentTerms")
    private ArrayList<PaymentTerm> paymentTerms;
    @SerializedName("DeliveryTerm")
    private ArrayList<DeliveryTerm> deliveryTerms;

    public void setPaymentTerms(ArrayList<PaymentTerm> paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public ArrayList<PaymentTerm> getPaymentTerms() {
        return paymentTerms;
    }

    public void setDeliveryTerms(ArrayList<DeliveryTerm> deliveryTerms) {
        this.deliveryTerms = deliveryTerms;
    }

    public ArrayList<DeliveryTerm> getDeliveryTerms() {
        return deliveryTerms;
    }
}
