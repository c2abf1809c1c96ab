/*
 * Delivers payment terms and delivery terms together as two lists on success, or a failure
 * message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.saleorder.DeliveryTerm;
import com.albevel.expandsales.model.saleorder.PaymentTerm;

import java.util.ArrayList;

public interface PaymentAndDeliveryTermsListener {
    void onSuccess(ArrayList<PaymentTerm> paymentTermArrayList, ArrayList<DeliveryTerm> deliveryTermArrayList);
    void onFailure(String message);

}
