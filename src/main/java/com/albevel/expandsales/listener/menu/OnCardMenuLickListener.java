/*
 * Callback that passes the chosen card menu entry as a String.
 */
package com.albevel.expandsales.listener.menu;

public interface OnCardMenuLickListener {
    void onMenuClick(String menu);
}
