/*
 * Document search callbacks: a picked document with its filter type, or a cancel with text to set.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.gatepass.Documents;

public interface OnDocSearchItemClickListener {
    void onItemClick(Documents documents,String filterType);
    void onCancelClick(String textToSet);
}
