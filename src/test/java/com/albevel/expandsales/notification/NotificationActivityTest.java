/*
 * Follows one task notification from the server to the notifications screen under Robolectric.
 * Admin logs in through the splash screen, and another user posts a task for admin straight to the
 * in-process server. The test then checks that the server logged one push for this device and
 * hands that log row's title and body to the messaging service as a push. It then asserts the
 * system notification, the notifications screen's unread count and list row, and, after the row is
 * tapped, the read flag in the local database. A new AppHost is built before the test and stopped
 * after it.
 */
package com.albevel.expandsales.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.services.FCMInstanceService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Harness holding the app, the launched activities and the fake server (host.server,
     * host.baseUrl); a new one is built before each test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Another user of the MP gives admin a task from the ERP; the ERP answers with its code. */
    private int assignTask(String subject) throws Exception {
        // The request bypasses the app and goes over HTTP as a different MP user, with the
        // credentials in headers. The body is a one-element JSON array whose owner is user 1001,
        // admin, so the resulting push is aimed at admin's device.
        HttpURLConnection post = (HttpURLConnection) new URL(host.baseUrl + "api/Process/RequestSaveTasks").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("UserName", "ravi");
        post.setRequestProperty("Password", "ravi123");
        post.setRequestProperty("MPID", "MPALPHA00001");
        post.setRequestProperty("ChannelID", "1");
        post.setRequestProperty("IsAppointment", "0");
        // Closing the body stream before getResponseCode matters: getResponseCode is what sends
        // the request and blocks for the server's status.
        try (OutputStream out = post.getOutputStream()) {
            // subject is spliced into the JSON text as it is, so it must contain no quote or
            // backslash for the body to stay valid JSON.
            out.write(("[{\"InterID\":\"\",\"OwnerUserID\":\"1001\",\"OwnerUserName\":\"admin\",\"ContactID\":\"\","
                    + "\"DocOpenDate\":\"2026-12-24 11:00:00\",\"InterDesc\":\"" + subject + "\"}]").getBytes(StandardCharsets.UTF_8));
        }
        return post.getResponseCode();
    }

    @Test
    public void aPushIsShownAndItsLogEntryIsListedAndMarkedRead() throws Exception {
        // Login path: choose ERP user login, point the app at the MP server, then log in with a
        // password. The splash screen finishes once login succeeds, and follow opens whatever it
        // started.
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        AppHost.waitFor(login::isFinishing);
        host.follow(login);
        // The app's next start registers this device's messaging token for the user.
        Activity home = host.launch(SplashActivity.class);

        // 200 means the server accepted the task, and the log check below expects exactly one push
        // row for it.
        assertEquals(200, assignTask("Collect the cheque from Anil Patel"));
        // The server logged the push for the device admin registered at login.
        List<Map<String, Object>> log = host.server.table("NotificationLog");
        assertEquals(1, log.size());
        // The device ID is built the same way as the push token below, from the package name,
        // which ties the log row to this install.
        assertEquals("fcm-token-" + host.app.getPackageName(), log.get(0).get("DeviceID"));

        // Firebase delivers the push to the app's messaging service.
        RemoteMessage push = new RemoteMessage.Builder("fcm-token-" + host.app.getPackageName())
                .addData("title", String.valueOf(log.get(0).get("NotificationTitle")))
                .addData("body", String.valueOf(log.get(0).get("NotificationBody")))
                .build();
        // The service is created directly and given the push in place of Firebase delivery. The
        // assertions below show that the log row's title is "New task" and its body is the task
        // subject.
        Robolectric.buildService(FCMInstanceService.class).create().get().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New task", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Collect the cheque from Anil Patel", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // The menu click starts the notifications screen, and follow returns it.
        shadowOf(home).clickMenuItem(R.id.action_notifications);
        Activity screen = host.follow(home);
        assertEquals(NotificationActivity.class, screen.getClass());
        TextView unread = screen.findViewById(R.id.tvUnReadCount);
        // The count text is filled after the screen loads, so the test waits for it rather than
        // reading it once.
        AppHost.waitFor(() -> "1 New Notification(s)".equals(unread.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.rvNotificationList);
        // measure(0, 0) is an UNSPECIFIED spec. The list has no child views until it is measured
        // and laid out, and the 1000x2000 box holds the single row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getChildCount());
        List<String> row = AppHost.visibleTexts(list.getChildAt(0));
        assertEquals("New task", row.get(0));
        assertEquals("Collect the cheque from Anil Patel", row.get(1));

        // Tapping the row should set IsReaded in the local NotificationLog. The lookup uses the
        // server's NotificationLogID, so the local row must keep the server's ID.
        list.getChildAt(0).performClick();
        SQLiteDatabase db = new DBHelper(screen).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT IsReaded FROM NotificationLog WHERE NotificationLogID = ?",
                new String[]{String.valueOf(log.get(0).get("NotificationLogID"))})) {
            // moveToFirst is false if the server's row never reached the local table.
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }
}
