/*
 * Store row callbacks: delete passes the View and an id string, and click passes the View and a
 * Stores object.
 */
package com.albevel.expandsales.listener.grn;

import android.view.View;

import com.albevel.expandsales.model.product.stores.Stores;

public interface OnStoreClickListener {
    void onDeleteClick(View view, String id);

    void onClick(View view, Stores data);
}
