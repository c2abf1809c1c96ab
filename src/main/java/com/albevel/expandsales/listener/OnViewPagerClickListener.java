/*
 * Pager callbacks: an item tap passes a title and id, and refresh passes the view.
 */
package com.albevel.expandsales.listener;

import android.view.View;

public interface OnViewPagerClickListener {
    void onItemClick(String title,String id);
    void onRefreshClick(View v);
}
