/*
 * Receives a name when a notification is tapped.
 */
package com.albevel.expandsales.listener;

public interface OnNotificationClickListener {
    void onClick(String name);
}
