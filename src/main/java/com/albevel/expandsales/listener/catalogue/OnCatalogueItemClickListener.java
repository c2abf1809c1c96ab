/*
 * Catalogue click callback that passes only a String id rather than a model object.
 */
package com.albevel.expandsales.listener.catalogue;

public interface OnCatalogueItemClickListener {
    void onItemClick(String id);
}
