/*
 * Callbacks for an ItemDetails row: onAttachmentClick passes two strings, onClick and
 * onInputQtyCLick pass the View and ItemDetails, and onDelete passes the View and an id.
 */
package com.albevel.expandsales.listener.grn;

import android.view.View;

import com.albevel.expandsales.model.document.ItemDetails;

public interface onInputItemClickListener {

    void onAttachmentClick(String fileName, String s);

    void onClick(View view, ItemDetails data);

    void onInputQtyCLick(View view, ItemDetails data);

    void onDelete(View view, String id);
}
