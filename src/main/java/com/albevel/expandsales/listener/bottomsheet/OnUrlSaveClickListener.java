/*
 * Save callback that passes a single url string to its implementer.
 */
package com.albevel.expandsales.listener.bottomsheet;

public interface OnUrlSaveClickListener {
    void onSaveClick(String url);
}
