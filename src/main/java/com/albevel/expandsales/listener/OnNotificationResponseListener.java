/*
 * Notification fetch callback: the list on success, or a failure response, optionally with a node
 * name.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.notificationlog.Notification;

import java.util.ArrayList;

public interface OnNotificationResponseListener {
    void onSuccess(ArrayList<Notification> notificationList);
    void onFailure(String response);
    void onFailure(String response, String nodeName);
}
