/*
 * Part of the replacement ERP server (a stand-in for the real ERP web API, see ErpServer): tasks
 * and appointments, marketing surveys, the notification log and the fixed-asset reconcile.
 * Tasks (seed table "Tasks") belong to their owner; a saved task is logged as a notification for
 * each device the owner registered (RequestSetNotification), and the log ("NotificationLog") is
 * read back by device. Surveys ("MarketingSurveys") are kept per MP and channel, upserted by
 * MKTServeyID. Assets ("Assets") keep the date and user of their last reconcile.
 */
package com.albevel.expandsales.stubserver;

import com.sun.net.httpserver.Headers;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class TaskEndpoints {

    private final ErpServer server;
    private final Store store;
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    TaskEndpoints(ErpServer server) {
        this.server = server;
        this.store = server.store();
    }

    void addTo(Map<String, ErpServer.Endpoint> endpoints) {
        endpoints.put("RequestGetThingsToDoList", this::toDoList);
        endpoints.put("RequestSaveTasks", this::saveTasks);
        endpoints.put("RequestGetNotificationLog", this::notificationLog);
        endpoints.put("RequestGetMarketingFormDataJson", this::marketingSurveys);
        endpoints.put("RequestSetMarketingForm", this::setMarketingSurveys);
        endpoints.put("RequestForAssets", this::assets);
        endpoints.put("RequestAssetsReconcile", this::reconcileAssets);
    }

    // The user's tasks (owned or given by the user) due between FromDate and ToDate (empty: all),
    // split into to-dos and appointments.
    private Map<String, Object> toDoList(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String userId = Store.str(user, "UserID");
        String fromDate = ErpServer.value(h, "FromDate");
        String toDate = ErpServer.value(h, "ToDate");
        LocalDateTime from = ErpServer.parseDate(fromDate);
        LocalDateTime to = ErpServer.endOf(toDate);
        List<Map<String, Object>> toDos = new ArrayList<>();
        List<Map<String, Object>> appointments = new ArrayList<>();
        for (Map<String, Object> task : server.mpRows("Tasks", user, row ->
                (userId.equals(Store.str(row, "UserID")) || userId.equals(Store.str(row, "InitiatorUserID")))
                        && ErpServer.within(row, "DueDate", from, to))) {
            boolean appointment = "1".equals(Store.str(task, "IsAppointment"));
            task.remove("InitiatorUserID");
            task.remove("IsAppointment");
            (appointment ? appointments : toDos).add(task);
        }
        if (toDos.isEmpty() && appointments.isEmpty()) {
            return ErpServer.reply("204", "No records.");
        }
        Map<String, Object> reply = ErpServer.rowsReply("200", "Records found.", "ToDo", toDos);
        reply.put("Appointment", appointments);
        return reply;
    }

    // Saves the posted tasks (InterID "" is new) for the owner named by OwnerUserID or
    // OwnerUserName, and logs a notification for each of the owner's devices.
    private Map<String, Object> saveTasks(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "No task given.");
        }
        String mpId = Store.str(user, "MPID");
        boolean appointment = "1".equals(ErpServer.value(h, "IsAppointment"));
        for (Map<String, Object> task : posted) {
            Map<String, Object> owner = owner(mpId, Store.str(task, "OwnerUserID"), Store.str(task, "OwnerUserName"));
            if (owner == null) {
                return ErpServer.reply("500", "Assigned user " + Store.str(task, "OwnerUserName") + " not found.");
            }
            String desc = Store.str(task, "InterDesc").trim();
            if (desc.isEmpty()) {
                return ErpServer.reply("500", "Subject is required.");
            }
            if (appointment && Store.str(task, "ContactID").isEmpty()) {
                return ErpServer.reply("500", "Contact is required for an appointment.");
            }
            String interId = Store.str(task, "InterID");
            String date = ErpServer.isoDate(Store.str(task, "DocOpenDate"));
            String contactId = Store.str(task, "ContactID");
            Map<String, Object> contact = contactId.isEmpty() ? null : first(store.find("Contacts",
                    row -> contactId.equals(Store.str(row, "ContactID"))));
            Map<String, Object> row = ErpServer.row("MPID", mpId, "InterID", interId,
                    "Subject", desc, "Note", desc, "OpenDate", date, "DueDate", date, "InterEndDate", date,
                    "Last updated", ErpServer.now(), "Intertypeindex", appointment ? "2" : "1",
                    "IsAppointment", appointment ? "1" : "0",
                    "ContactID", contactId, "ContactName", contact == null ? "" : Store.str(contact, "ContactName"),
                    "ContactPersonName", contact == null ? "" : Store.str(contact, "ContactName"),
                    "ContactPersonPhone", contact == null ? "" : Store.str(contact, "PhoneTelNo"),
                    "UserID", Store.str(owner, "UserID"), "UserName", Store.str(owner, "UserName"),
                    "Initiator", ErpServer.personName(user), "InitiatorUserID", Store.str(user, "UserID"),
                    "InterPriority", "", "InterCategoryName", appointment ? "Appointment" : "Task");
            String givenId = interId;
            List<Map<String, Object>> old = givenId.isEmpty() ? new ArrayList<>()
                    : store.find("Tasks", t -> givenId.equals(Store.str(t, "InterID")));
            if (old.isEmpty()) {
                interId = String.valueOf(ids.incrementAndGet());
                row.put("InterID", interId);
                row.put("InterNum", "TSK-" + String.format("%04d", store.table("Tasks").size() + 1));
            } else {
                row.put("InterNum", Store.str(old.get(0), "InterNum"));
            }
            store.upsert("Tasks", "InterID", row);
            logNotification(owner, appointment ? "New appointment" : "New task", desc);
        }
        return ErpServer.reply("200", posted.size() + (appointment ? " appointment(s)" : " task(s)") + " saved.");
    }

    private Map<String, Object> owner(String mpId, String userId, String userName) {
        return first(store.find("users", row -> mpId.equals(Store.str(row, "MPID"))
                && (!userId.isEmpty() ? userId.equals(Store.str(row, "UserID"))
                : !userName.trim().isEmpty() && (userName.trim().equalsIgnoreCase(Store.str(row, "UserName"))
                || userName.trim().equalsIgnoreCase(Store.str(row, "UserPersonName"))))));
    }

    // One log row per device the user registered, as the push sent to it.
    private void logNotification(Map<String, Object> user, String title, String text) {
        String now = ErpServer.now();
        for (Map<String, Object> token : store.find("notificationTokens", row ->
                Store.str(user, "UserName").equalsIgnoreCase(Store.str(row, "UserName"))
                        && Store.str(user, "MPID").equals(Store.str(row, "MPID")))) {
            store.add("NotificationLog", ErpServer.row("MPID", Store.str(user, "MPID"),
                    "NotificationLogID", String.valueOf(ids.incrementAndGet()), "LogDate", now, "SentDate", now,
                    "NotificationTokenID", Store.str(token, "DeviceToken"), "NotificationTitle", title,
                    "NotificationBody", text, "ResponseText", "", "Status", "Sent",
                    "DeviceID", Store.str(token, "IMEI"), "AppName", Store.str(token, "AppName"), "ScheduleDate", now));
        }
    }

    // The notifications logged for the device (DeviceID) and app, newest first.
    private Map<String, Object> notificationLog(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String deviceId = ErpServer.value(h, "DeviceID");
        String appName = ErpServer.value(h, "AppName");
        List<Map<String, Object>> rows = server.mpRows("NotificationLog", user, row -> !deviceId.isEmpty()
                && deviceId.equals(Store.str(row, "DeviceID")) && ErpServer.matches(row, "AppName", appName));
        rows.sort((a, b) -> Store.str(b, "SentDate").compareTo(Store.str(a, "SentDate")));
        return ErpServer.found("NotificationLog", rows);
    }

    // The surveys of the user's MP and the channel named by ChannelName.
    private Map<String, Object> marketingSurveys(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String channelName = ErpServer.value(h, "ChannelName");
        List<Map<String, Object>> rows = server.mpRows("MarketingSurveys", user,
                row -> ErpServer.matches(row, "ChannelName", channelName));
        for (Map<String, Object> row : rows) {
            row.remove("ChannelName");
        }
        return ErpServer.found("MarketingData", rows);
    }

    // Keeps the posted surveys in the user's channel; a survey without its dealer is refused.
    private Map<String, Object> setMarketingSurveys(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("500", "No survey given.");
        }
        for (Map<String, Object> survey : posted) {
            if (Store.str(survey, "MKTServeyID").isEmpty() || Store.str(survey, "ContactID").isEmpty()
                    || Store.str(survey, "DealerName").isEmpty()) {
                return ErpServer.reply("500", "Survey without its id or dealer.");
            }
        }
        for (Map<String, Object> survey : posted) {
            Map<String, Object> row = ErpServer.clean(survey);
            row.put("MPID", Store.str(user, "MPID"));
            row.put("ChannelName", Store.str(user, "ChannelName"));
            store.upsert("MarketingSurveys", "MKTServeyID", row);
        }
        return ErpServer.reply("200", posted.size() + " survey(s) saved.");
    }

    // The fixed assets of the user's MP in the channel (ChannelId).
    private Map<String, Object> assets(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        String channelId = ErpServer.value(h, "ChannelId");
        return ErpServer.found("Assets", server.mpRows("Assets", user,
                row -> ErpServer.matches(row, "ChannelID", channelId)));
    }

    // Marks the posted assets (AssetID) reconciled, with the date and user given or now and the
    // caller.
    private Map<String, Object> reconcileAssets(Headers h, String body) {
        Map<String, Object> user = server.authorizedUser(h);
        if (user == null) {
            return ErpServer.reply("401", "Unauthorized");
        }
        List<Map<String, Object>> posted = server.parseRows(body);
        if (posted == null || posted.isEmpty()) {
            return ErpServer.reply("204", "No reconciled assets given.");
        }
        String mpId = Store.str(user, "MPID");
        String channelId = ErpServer.value(h, "ChannelId");
        int count = 0;
        for (Map<String, Object> asset : posted) {
            String assetId = Store.str(asset, "AssetID");
            String date = Store.str(asset, "AssetReconciledDate");
            String by = Store.str(asset, "AssetReconciledByUserName");
            String reconciledDate = date.isEmpty() ? ErpServer.now() : ErpServer.isoDate(date);
            String reconciledBy = by.isEmpty() ? Store.str(user, "UserName") : by;
            count += store.update("Assets", row -> !assetId.isEmpty() && assetId.equals(Store.str(row, "AssetID"))
                    && mpId.equals(Store.str(row, "MPID")) && ErpServer.matches(row, "ChannelID", channelId), row -> {
                row.put("AssetReconciledDate", reconciledDate);
                row.put("AssetReconciledByUserName", reconciledBy);
            });
        }
        if (count == 0) {
            return ErpServer.reply("500", "No such asset in this channel.");
        }
        return ErpServer.reply("200", count + " asset(s) reconciled.");
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
