/*
 * Click callback that forwards the clicked Android View to its implementer.
 */
package com.albevel.expandsales.listener.lead;

import android.view.View;

public interface OnLeadListQuotationListener {
    void onClick(View view);
}
