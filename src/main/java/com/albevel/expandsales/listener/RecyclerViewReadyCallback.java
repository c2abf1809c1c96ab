/*
 * Signals that a RecyclerView's layout is ready.
 */
package com.albevel.expandsales.listener;

public interface RecyclerViewReadyCallback {
    void onLayoutReady();
}
