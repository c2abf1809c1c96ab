/*
 * A WorkManager worker that posts one notification, with title and body read from the work input
 * keys "title" and "body", through a NotificationHelper created for each worker instance.
 */
package com.albevel.expandsales.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.albevel.expandsales.helper.notification.NotificationHelper;

public class ReminderWorker extends Worker {

    private final NotificationHelper mNotificationHelper;

    public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mNotificationHelper = new NotificationHelper(context,"100","App Data Synchronization");
    }

    @NonNull
    @Override
    public Result doWork() {
        // Any exception from building the notification is reported as Result.failure, which
        // WorkManager treats as a final failure with no retry; a missing key passes null through.
        try {
            mNotificationHelper.createNotification(
                    getInputData().getString("title") ,
                    getInputData().getString("body"),
                    true
            );
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
