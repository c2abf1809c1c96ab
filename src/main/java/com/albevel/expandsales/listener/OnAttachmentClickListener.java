/*
 * Attachment row callbacks: a file-name tap passes the file, and a delete tap passes the view and
 * position.
 */
package com.albevel.expandsales.listener;

import android.view.View;

import com.albevel.expandsales.model.lead.DocumentFiles;

public interface OnAttachmentClickListener {
    void onFileNameClick(DocumentFiles documentFiles);
    void onDeleteClick(View v, int pos);
}
