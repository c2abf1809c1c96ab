/*
 * OK callback passing the clicked View and a LeadFilter object to its implementer.
 */
package com.albevel.expandsales.listener.bottomsheet;

import android.view.View;

import com.albevel.expandsales.model.dialog.LeadFilter;

public interface OnLeadFilterEventsListener {
    void onOkCLick(View view, LeadFilter filter);
}
