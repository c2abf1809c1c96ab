/*
 * Builds, posts, schedules and cancels local notifications for one channel whose id and name are
 * fixed at construction. Each createNotification call makes a fresh builder, registers the channel
 * on Android O and later, and posts the notification. It also keeps the NotificationManager in a
 * field, which the cancel methods rely on, so they do nothing until a notification has been
 * created. scheduleNotification hands a built notification to an alarm that later broadcasts it to
 * NotificationPublisher, which posts it under id 1.
 */
package com.albevel.expandsales.helper.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.albevel.expandsales.R;
import com.albevel.expandsales.docleads.LeadListing;

import java.util.Optional;

/**
 * Extends ContextWrapper so the helper itself can be passed as the Context to the notification
 * builder and to getSystemService.
 */
public class NotificationHelper extends ContextWrapper {
    private Context mContext;

    private String mNotificationChannelId;
    private String mNotificationChannelName;
    /**
     * Replaced on every createNotification call and null until the first one runs.
     */
    NotificationManager mNotificationManager;
    NotificationCompat.Builder mBuilder;
    private static final String CHANNEL_LEAVE_DEFAULT = "channel_leave_default";

    public NotificationHelper(Context context, String ChennalId, String ChennalName) {
        super(context);
        mContext = context;

        this.mNotificationChannelId = ChennalId;
        this.mNotificationChannelName = ChennalName;


    }

    /**
     * Posts a notification whose id is mNotificationChannelNoList and returns it, or returns null
     * if any step threw. Id 10 is special: a tap opens LeadListing with DataType "today", the
     * notification clears itself on tap, and posting it removes notification 100. Any other id
     * opens the runtime class of classToLaunch and stays until cancelled in code.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Notification createNotification(int mNotificationChannelNoList, Activity classToLaunch,
                                            String title, String body, Boolean isPriority) {
        Notification mNotification = null;
        try {
            Intent mIntent = new Intent(mContext, classToLaunch.getClass());

            if(mNotificationChannelNoList==10){
                mIntent = new Intent(mContext, LeadListing.class);
                mIntent.putExtra("DataType", "today");
            }
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means later calls aimed at the same activity
            // reuse this PendingIntent and overwrite its extras instead of creating a new one.
            PendingIntent mPendingIntent = PendingIntent.getActivity(
                    mContext,
                    0,
                    mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder = new NotificationCompat.Builder(this, mNotificationChannelId);

            if(mNotificationChannelNoList==10)
            {
                // Ongoing keeps the notification from being swiped away; the small icon shown is
                // the one set last in the chain.
                mBuilder.setOngoing(true);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.erp_small_icon)
                        .setContentIntent(mPendingIntent);
            }
            else
            {
                mBuilder.setOngoing(true);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(false)
                        .setSmallIcon(R.drawable.erp_small_icon)
                        .setContentIntent(mPendingIntent);
            }




            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mNotificationChannel = null;

                // A null isPriority counts as false, so only Boolean.TRUE raises the channel to
                // high importance.
                int priority = NotificationManager.IMPORTANCE_DEFAULT;
                if (Optional.ofNullable(isPriority).orElse(false))
                    priority = NotificationManager.IMPORTANCE_HIGH;
                mNotificationChannel = new NotificationChannel(mNotificationChannelId, mNotificationChannelName, priority);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.setLightColor(Color.RED);
                mBuilder.setChannelId(mNotificationChannelId);
                // Re-creating an existing channel id cannot raise its importance, so a priority
                // request after a default one for the same id has no effect.
                mNotificationManager.createNotificationChannel(mNotificationChannel);
            }
            mNotification = mBuilder.build();
            // Posting with an id that is already shown replaces that notification instead of
            // adding another.
            mNotificationManager.notify(mNotificationChannelNoList, mNotification);
            // once this notification is posted, clear notification 100
            if(mNotificationChannelNoList==10){
                cancelNotification(100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mNotification;
    }

    /**
     * Removes every notification this app has posted, not only those from this helper.
     */
    public void cancelNotification() {
        if (mNotificationManager != null)
            mNotificationManager.cancelAll();
    }
    public void cancelNotification(int NotificationChannelNo) {
        if (mNotificationManager != null)
            mNotificationManager.cancel(NotificationChannelNo);
    }



    /**
     * Fires the notification once at triggerAtMillis, measured on the elapsed-since-boot clock
     * rather than wall time, and wakes the device if it is asleep. For example,
     * SystemClock.elapsedRealtime() + 60000 posts it about a minute later. Because the broadcast
     * PendingIntent always uses request code 0 and the same target, scheduling again replaces the
     * earlier alarm and its notification.
     */
    public void scheduleNotification(Notification notification, long triggerAtMillis) {

        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        // Id 1 is also the id the three-argument createNotification posts under, so either one
        // replaces the other on screen.
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
    }


    /**
     * Posts a dismissible notification under fixed id 1 that opens LeadListing on tap and clears
     * itself when tapped; returns null if any step threw.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Notification createNotification(String title, String body, Boolean isPriority) {
        Notification mNotification = null;
        try {
            Intent mIntent = new Intent(mContext, LeadListing.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent mPendingIntent = PendingIntent.getActivity(
                    mContext,
                    0,
                    mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder = new NotificationCompat.Builder(this, mNotificationChannelId);
            mBuilder.setOngoing(false);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.erp_small_icon)
                    .setContentIntent(mPendingIntent);
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mNotificationChannel = null;
                int priority = NotificationManager.IMPORTANCE_DEFAULT;
                if (Optional.ofNullable(isPriority).orElse(false))
                    priority = NotificationManager.IMPORTANCE_HIGH;
                mNotificationChannel = new NotificationChannel(mNotificationChannelId, mNotificationChannelName, priority);

                mNotificationChannel.enableLights(true);
                mNotificationChannel.setLightColor(Color.RED);
                mBuilder.setChannelId(mNotificationChannelId);
                mNotificationManager.createNotificationChannel(mNotificationChannel);
            }
            mNotification = mBuilder.build();
            mNotificationManager.notify(1, mNotification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mNotification;
    }


}
