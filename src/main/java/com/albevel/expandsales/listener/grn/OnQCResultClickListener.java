/*
 * Two click callbacks for a ProductQCParam row, both passing the clicked View and the object.
 */
package com.albevel.expandsales.listener.grn;

import android.view.View;

import com.albevel.expandsales.model.document.ProductQCParam;

public interface OnQCResultClickListener {
    void onReportedRemarkClick(View view, ProductQCParam data);

    void onUDFClick(View view, ProductQCParam data);
}
