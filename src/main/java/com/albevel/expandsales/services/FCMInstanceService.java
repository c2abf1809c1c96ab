/*
 * Receives Firebase Cloud Messaging pushes, turns each into a system notification, and keeps the
 * device registration token. onMessageReceived takes the title and body from the notification
 * payload when the data map is empty, and from the data map otherwise. Both overloads build the
 * notification the same way on one shared channel id, creating that channel first on Android O and
 * later. Each notification is posted under a random int id, so a new one rarely replaces an
 * earlier one. onNewToken saves the token to the "Device_Token" preferences file, and
 * getStoredToken reads it back from there.
 */
package com.albevel.expandsales.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.albevel.expandsales.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

//This is the FCM service
public class FCMInstanceService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A message with an empty data map is handled as a notification message, so its text comes
        // from the notification payload instead.
        if (remoteMessage.getData().isEmpty()) {
            String title = remoteMessage.getNotification().getTitle();
            String msg = remoteMessage.getNotification().getBody();
            showNotification(title, msg);
        } else {
            showNotification(remoteMessage.getData());
        }
    }

    /**
     * Handles data messages, reading the text from the "title" and "body" keys of the data map.
     */
    private void showNotification(Map<String, String> remoteMessage) {

        //data messages without a title or body are not shown
        if (remoteMessage.get("title") == null || remoteMessage.get("body") == null) return;

        String title = remoteMessage.get("title");
        String msg = remoteMessage.get("body");

        // Both overloads use this same id, so every notification from this service shares one
        // channel.
        final String CHANNEL_ID = "Expand eziSales Notification";
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26 (O), so older devices skip channel creation.
        // Calling createNotificationChannel again with an existing id on every message does not
        // reset settings the user has changed for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Sales app default channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.shouldShowLights();
            notificationChannel.shouldVibrate();
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.erp_small_icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentTitle(title)
                .setContentText(msg)
                .setContentInfo("Info");

        // A fresh random id per post means two notifications with equal text still appear
        // separately.
        mNotificationManager.notify(new Random().nextInt(), mBuilder.build());

    }

    /**
     * Handles notification-payload messages. It repeats the channel and builder setup of the
     * data-map overload, so a change to one usually needs the same change in the other.
     */
    private void showNotification(String title, String msg) {
        final String CHANNEL_ID = "Expand eziSales Notification";
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Sales app default channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.shouldShowLights();
            notificationChannel.shouldVibrate();
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.erp_small_icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentTitle(title)
                .setContentText(msg)
                .setContentInfo("Info");

        mNotificationManager.notify(new Random().nextInt(), mBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // apply() writes in the background, so a read right after this may briefly still see the old
        // token.
        SharedPreferences prefs = getSharedPreferences("Device_Token", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FCMNotificationToken", token);
        // The same token value is stored under both keys.
        editor.putString("IMEI", token);
        editor.apply();
    }

    /**
     * Returns "" when no token has been saved yet, for example before onNewToken has run on this
     * install.
     */
    public static String getStoredToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Device_Token", Context.MODE_PRIVATE);
        return prefs.getString("FCMNotificationToken", "");
    }
}
