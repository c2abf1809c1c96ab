/*
 * OK callback passing a View and a LeadFilter, the same shape as OnLeadFilterEventsListener.
 */
package com.albevel.expandsales.listener.bottomsheet;

import android.view.View;

import com.albevel.expandsales.model.dialog.LeadFilter;

public interface OnVisitFilterEventListener {
    void onOkCLick(View v, LeadFilter data);
}
