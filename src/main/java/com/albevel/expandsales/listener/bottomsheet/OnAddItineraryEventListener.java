/*
 * OK callback for a bottom sheet, passing the clicked View together with a DocumentFiles object.
 */
package com.albevel.expandsales.listener.bottomsheet;

import android.view.View;

import com.albevel.expandsales.model.lead.DocumentFiles;

public interface OnAddItineraryEventListener {
    void onOkCLick(View view, DocumentFiles data);
}
