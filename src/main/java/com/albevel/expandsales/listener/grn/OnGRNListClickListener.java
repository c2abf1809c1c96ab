/*
 * Row-click callback that passes a GRNList object to its implementer.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.grn.GRNList;

public interface OnGRNListClickListener {
    void onRowClick(GRNList data);
}
