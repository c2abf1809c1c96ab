/*
 * Callbacks for an ItemDetails row: edit and click pass the View and the object, and delete passes
 * the View, a position and an id.
 */
package com.albevel.expandsales.listener.grn;

import android.view.View;

import com.albevel.expandsales.model.document.ItemDetails;

public interface OnOutputItemClickListener {
    void onEditClick(View view, ItemDetails data);

    void onDeleteClick(View view, int position, String id);

    void onClick(View view, ItemDetails data);
}
