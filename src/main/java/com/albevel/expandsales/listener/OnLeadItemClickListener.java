/*
 * Edit, delete and item-window callbacks for a lead row, each passing the view and position.
 */
package com.albevel.expandsales.listener;

import android.view.View;

public interface OnLeadItemClickListener {
    void onEditClick(View v, int pos);
    void onDeleteClick(View v, int pos);
    void onItemWindowClick(View v, int pos);
}
