/*
 * Edit and delete callbacks for a list row, passing the view and its position.
 */
package com.albevel.expandsales.listener;

import android.view.View;

public interface OnItemWindowClickListener {
    void onEditClick(View v, int pos);
    void onDeleteClick(View v, int pos);
}
