/*
 * Click callback that hands the tapped Invoices item to its implementer.
 */
package com.albevel.expandsales.listener.lead;

import com.albevel.expandsales.model.invoice.Invoices;

public interface OnInvoiceClickListner {
    void onItemClick(Invoices invoices);
}
