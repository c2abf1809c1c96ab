/*
 * Click callback that passes an Items object to its implementer.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.item.Items;

public interface OnItemClickListener {

    void onItemClick(Items item);

}
