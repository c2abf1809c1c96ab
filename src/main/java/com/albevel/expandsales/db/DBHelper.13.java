package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.notificationlog.Notification;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utility.Library;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper over the visit log, lead document, lead product and notification log tables.
 * Each method obtains the database itself for a single operation.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * These scope DocLeads rows: they are written on insert and used as query filters.
     */
    private String channelId, userName;



    // Looks the visit up by its VisitLogID when one is given, otherwise by visit date.
    public VisitLog getVisitLog(String visitDateTime, String unsynced) {
        VisitLog obj = null;
        // VisitDate must be given in the same form it was stored in. Rows inserted with IsSynced
        // "1" hold only the 10-character date, so a full date-time will not match them. Only the
        // newest row by Datecreated is returned.
        String querySql = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, IFNULL(OutTime,'') AS OutTime, VisitDate, IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, IFNULL(Purpose,'') AS Purpose,IFNULL(DocID,'') AS DOCID FROM UserVisitLog WHERE VisitDate=? ORDER BY Datecreated DESC LIMIT 1;";
        if (unsynced != null) {
            querySql = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, IFNULL(OutTime,'') AS OutTime, VisitDate, IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, IFNULL(Purpose,'') AS Purpose,IFNULL(DocID,'') AS DOCID FROM UserVisitLog WHERE VisitLogID=? ORDER BY Datecreated DESC LIMIT 1;";
            // From here on the id is the bind value, so the date argument is ignored.
            visitDateTime = unsynced;
        }
        try (SQLiteDatabase db = this.getReadableDatabase())
        {
            Cursor cursorUser = db.rawQuery(querySql, new String[]{visitDateTime}, null);
            if (cursorUser != null) {
                if (cursorUser.getCount() > 0) {
                    cursorUser.moveToFirst();
                    obj = new VisitLog();
                    obj.setVisitLogId(cursorUser.getString(0));
                    obj.setContactName(cursorUser.getString(1));
                    obj.setContactId(cursorUser.getString(2));
                    obj.setInTime(cursorUser.getString(3));
                    obj.setOutTime(cursorUser.getString(4));
                    obj.setVisitDate(cursorUser.getString(5));
                    obj.setInTimeLocationAddress(cursorUser.getString(6));
                    obj.setOutTimeLocationAddress(cursorUser.getString(7));
                    obj.setInTimeLocationX(cursorUser.getString(8));
                    obj.setInTimeLocationY(cursorUser.getString(9));
                    obj.setOutTimeLocationX(cursorUser.getString(10));
                    obj.setOutTimeLocationY(cursorUser.getString(11));
                    obj.setPurpose(cursorUser.getString(12));
                    obj.setDocID(cursorUser.getString(13));
                    cursorUser.close();
                }
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", e.getMessage());
        }
        // Null when no row matched or the query threw SQLiteException.
        return obj;
    }

    public ArrayList<VisitLog> getVisitLogs() {
        ArrayList<VisitLog> sObjects = new ArrayList<>();
        // Only rows with IsSynced=0 are returned, newest first. DocID and InterID are read without
        // IFNULL, so they can be null here, while getVisitLog returns an empty string for DocID.
        String querySql = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, IFNULL(OutTime,'') AS OutTime, VisitDate, IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, IFNULL(Purpose,'') AS Purpose,DocID,InterID FROM UserVisitLog WHERE IsSynced=0 ORDER BY Datecreated DESC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorVisitLog = db.rawQuery(querySql, null, null);

            if (cursorVisitLog != null) {
                if (cursorVisitLog.getCount() > 0) {
                    cursorVisitLog.moveToFirst();
                    while (!cursorVisitLog.isAfterLast()) {
                        VisitLog visitLog = new VisitLog();
                        visitLog.setVisitLogId(cursorVisitLog.getString(0));
                        visitLog.setContactName(cursorVisitLog.getString(1));
                        visitLog.setContactId(cursorVisitLog.getString(2));
                        visitLog.setInTime(cursorVisitLog.getString(3));
                        visitLog.setOutTime(cursorVisitLog.getString(4));
                        visitLog.setVisitDate(cursorVisitLog.getString(5));
                        visitLog.setInTimeLocationAddress(cursorVisitLog.getString(6));
                        visitLog.setOutTimeLocationAddress(cursorVisitLog.getString(7));
                        visitLog.setInTimeLocationX(cursorVisitLog.getString(8));
                        visitLog.setInTimeLocationY(cursorVisitLog.getString(9));
                        visitLog.setOutTimeLocationX(cursorVisitLog.getString(10));
                        visitLog.setOutTimeLocationY(cursorVisitLog.getString(11));
                        visitLog.setPurpose(cursorVisitLog.getString(12));
                        visitLog.setDocID(cursorVisitLog.getString(13));
                        visitLog.setInterID(cursorVisitLog.getString(14));
                        sObjects.add(visitLog);
                        cursorVisitLog.moveToNext();
                    }
                    cursorVisitLog.close();
                }
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", e.getMessage());
        }
        // Empty when nothing is pending or the query failed.
        return sObjects;
    }

    public VisitLog getLastVisitLocation() {
        VisitLog visitLogObj = null;
        // The latest row is chosen by id, not by Datecreated as in the other visit queries. Null
        // coordinates come back as empty strings.
        String querySql = "SELECT VisitLogID, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY FROM UserVisitLog ORDER BY id DESC LIMIT 1;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorVisitLog = db.rawQuery(querySql, null, null);
            if (cursorVisitLog != null) {
                if (cursorVisitLog.getCount() > 0) {
                    cursorVisitLog.moveToFirst();
                    visitLogObj = new VisitLog();
                    visitLogObj.setVisitLogId(cursorVisitLog.getString(0));
                    visitLogObj.setInTimeLocationX(cursorVisitLog.getString(1));
                    visitLogObj.setInTimeLocationY(cursorVisitLog.getString(2));
                    visitLogObj.setOutTimeLocationX(cursorVisitLog.getString(3));
                    visitLogObj.setOutTimeLocationY(cursorVisitLog.getString(4));
                    cursorVisitLog.close();
                }
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", e.getMessage());
        }
        return visitLogObj;
    }

    public long insertVisitLogData(VisitLog visitLog, String isSynced) throws SQLiteException {
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues cvUserVisitLog = new ContentValues();
            cvUserVisitLog.put("VisitLogID", visitLog.getVisitLogId());
            cvUserVisitLog.put("ContactName", visitLog.getContactName());
            cvUserVisitLog.put("ContactID", visitLog.getContactId());
            if (isSynced.equals("1")) {
                // Synced rows are stored split: VisitDate keeps the first 10 characters and the
                // times drop their first 11. A 19-character date-time therefore yields a
                // 10-character date and an 8-character time. InTime must have at least 11
                // characters, and isSynced must be non-null.
                String visitDate = visitLog.getVisitDate().substring(0, 10);
                String inTime = visitLog.getInTime().substring(11);
                String outTime = TextUtils.isEmpty(visitLog.getOutTime()) ? "" : visitLog.getOutTime().substring(11);
                cvUserVisitLog.put("InTime", inTime);
                cvUserVisitLog.put("OutTime", outTime);
                cvUserVisitLog.put("VisitDate", visitDate);
            } else {
                cvUserVisitLog.put("InTime", visitLog.getInTime());
                cvUserVisitLog.put("OutTime", visitLog.getOutTime());
                cvUserVisitLog.put("VisitDate", visitLog.getVisitDate());
            }
            cvUserVisitLog.put("InTimeLocationAddress", visitLog.getInTimeLocationAddress());
            cvUserVisitLog.put("OutTimeLocationAddress", visitLog.getOutTimeLocationAddress());
            cvUserVisitLog.put("InTimeLocationX", visitLog.getInTimeLocationX());
            cvUserVisitLog.put("InTimeLocationY", visitLog.getInTimeLocationY());
            cvUserVisitLog.put("OutTimeLocationX", visitLog.getOutTimeLocationX());
            cvUserVisitLog.put("OutTimeLocationY", visitLog.getOutTimeLocationY());
            cvUserVisitLog.put("Purpose", visitLog.getPurpose());
            cvUserVisitLog.put("DistanceDifference", visitLog.getDistanceDifference());
            cvUserVisitLog.put("DocID", visitLog.getDocID());
            cvUserVisitLog.put("InterID", visitLog.getInterID());
            cvUserVisitLog.put("IsSynced", isSynced);
            // insertOrThrow returns the new row id, which is folded to 1 or 0 here. Unlike
            // insertDocLead, callers never see the id.
            result = (mDatabase.insertOrThrow("UserVisitLog", null, cvUserVisitLog) > 0 ? 1 : 0);
        } catch (SQLiteException e) {
            // Callers receive a new SQLiteException carrying only the message text.
            throw new SQLiteException(e.getMessage());
        }
        mDatabase.close();
        return result;
    }

    // The third argument is not used; the row is selected by the second.
    public long updateVisitLogData(
            VisitLog visitLog,
            String visitLogId,
            String clearCheckInAddress,
            String isSynced
    ) throws SQLiteException {
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        long result = 0;
        try {
            ContentValues cvUserVisitLog = new ContentValues();
            // Only the out-time fields, InterID and IsSynced change, and the in-time columns keep
            // their inserted values. OutTime is written as given, without the trimming
            // insertVisitLogData applies.
            cvUserVisitLog.put("OutTime", visitLog.getOutTime());
            cvUserVisitLog.put("OutTimeLocationAddress", visitLog.getOutTimeLocationAddress());
            cvUserVisitLog.put("OutTimeLocationX", visitLog.getOutTimeLocationX());
            cvUserVisitLog.put("OutTimeLocationY", visitLog.getOutTimeLocationY());
            cvUserVisitLog.put("InterID", visitLog.getInterID());
            cvUserVisitLog.put("IsSynced", isSynced);
            // CONFLICT_ROLLBACK makes a constraint conflict roll back and throw rather than skip
            // the row. The result is 1 whenever at least one row matched VisitLogID.
            result = (mDatabase.updateWithOnConflict("UserVisitLog", cvUserVisitLog, "VisitLogID=?", new String[]{visitLogId}, SQLiteDatabase.CONFLICT_ROLLBACK) > 0
                    ? 1
                    : 0);
        } catch (SQLiteException e) {
            throw new SQLiteException(e.getMessage());
        }
        mDatabase.close();
        return result;
    }

    public int truncateVisitLogData() {
        int result = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // A where clause of "1" deletes every row and still returns the number deleted. The
            // method returns 0 when the delete fails.
            result = db.delete("UserVisitLog", "1", null);
        } catch (Exception error) {
            Log.e("DBHelper", error.toString());
        }

        // Number of visit rows removed.
        return result;
    }

    public long insertDocLead(DocLead docLead, String isSynced)
            throws Exception {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cvDocLead = new ContentValues();
            cvDocLead.put("DocID", docLead.getDocID());
            cvDocLead.put("DocNum", docLead.getDocNum());
            cvDocLead.put("DocOpenDate", docLead.getDocOpenDate());
            cvDocLead.put("DocDueDate", Library.castSqlDate(docLead.getDocDueDate()));
            cvDocLead.put("DocAmount", docLead.getDocAmount());
            cvDocLead.put("DocDesc", docLead.getDocDesc());
            cvDocLead.put("DocNotes", docLead.getDocNotes());
            cvDocLead.put("DocPriority", docLead.getDocPriority());
            cvDocLead.put("DealName", docLead.getDealName());
            cvDocLead.put("FollowUpRemarks", docLead.getFollowUpRemarks());
            cvDocLead.put("DocStatusID", docLead.getDocStatusID());
            cvDocLead.put("DocSourceID", docLead.getDocSourceID());
            cvDocLead.put("StageID", docLead.getStageID());
            // ContactName falls back to DocContactName. If both are empty, the column is left out
            // of the insert.
            if (TextUtils.isEmpty(docLead.getContactName())) {
                if (!TextUtils.isEmpty(docLead.getDocContactName())) {
                    cvDocLead.put("ContactName", docLead.getDocContactName());
                }
            } else {
                cvDocLead.put("ContactName", docLead.getContactName());
            }
            cvDocLead.put("ContactID", docLead.getContactID());
            // Rows are stamped with this helper's channelId and userName. getAllLeadDocuments
            // returns only rows whose values match these.
            cvDocLead.put("ChannelID", channelId);
            cvDocLead.put("UserName", userName);
            cvDocLead.put("DocTypeIndex", docLead.getDocTypeIndex());
            cvDocLead.put("DocUserField8", docLead.getDocUserField8());
            cvDocLead.put("DocUserField7", docLead.getDocUserField7());
            cvDocLead.put("OwnerUserID", docLead.getOwnerUserID());
            cvDocLead.put("OwnerUserName", docLead.getOwnerUserName());
            cvDocLead.put("DocCreatedByUserName", docLead.getDocCreatedByUserName());
            cvDocLead.put("IsSynced", isSynced);
            // Returns the row id from insertOrThrow.
            return db.insertOrThrow("DocLeads", null, cvDocLead);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            // Any failure, including SQLiteException, reaches the caller as a plain Exception
            // carrying the original's toString text.
            throw new Exception(e.toString());
        }
    }

    public long insertLeadProducts(LeadsProductDocs productDocs, String isSynced)
            throws Exception {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cvProductDocs = new ContentValues();
            cvProductDocs.put("DocID", productDocs.getDocID());
            cvProductDocs.put("ProdID", productDocs.getProdID());
            cvProductDocs.put("ProdDesc", productDocs.getProdDesc());
            // Numeric values are stored as their string form.
            cvProductDocs.put("ProdContactRate", "" + productDocs.getRate());
            cvProductDocs.put("ProdContactQty", "" + productDocs.getQty());
            cvProductDocs.put("ProdDiscPercentage", "" + productDocs.getDiscount());
            cvProductDocs.put("ProdDocValue", "" + productDocs.getProdDocValue());
            cvProductDocs.put("UOMID", productDocs.getUomId());
            return db.insertOrThrow("DocProducts", null, cvProductDocs);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            throw new Exception(e.toString());
        }
    }

    public boolean truncateLeadsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean result = true;
        try {
            db.beginTransaction();
                // DocProducts is only cleared when DocLeads had rows
                if (db.delete("DocLeads", "1", null) <= 0
                        || db.delete("DocProducts", "1", null) <= 0) result = false;
            if (result) db.setTransactionSuccessful();
        } catch (Exception error) {
            Log.e("DBHelper", error.toString());
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public int truncateItemDetails() {
        int result = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            result = db.delete("DocItems", "1", null);
        } catch (Exception error) {
            Log.e("DBHelper", error.toString());
        }

        // Returns the number of DocItems rows removed, or 0 when the delete throws.
        return result;
    }

    public ArrayList<DocLead> getAllLeadDocuments(String nLeadID) throws Exception {
        ArrayList<DocLead> leadsArrayList = new ArrayList<>();
        // The inner join drops leads whose ContactID has no Contacts row. IFNULL(HasError,1)<>1
        // also drops contacts with a NULL HasError, so only contacts with HasError set to
        // something other than 1 pass.
        String queryDocsSql = "SELECT DocID, DocLeads.ContactID, DocNum, DocOpenDate, IFNULL(DocDueDate,'') AS DocDueDate, DocAmount, IFNULL(DocDesc,'') AS DocDesc, IFNULL(FollowUpRemarks,'') AS FollowUpRemarks, DocStatusID, DocSourceID, StageID, DocPriority, IFNULL(DealName,'') AS DealName, IFNULL(DocNotes,'') AS DocNotes,DocUserField8,DocLeads.ContactName,DocUserField7,OwnerUserID FROM DocLeads inner join Contacts on Contacts.ContactID = DocLeads.ContactID WHERE DocLeads.ChannelID = ? And DocLeads.UserName = ? And DocLeads.IsSynced='0' and IFNULL(Contacts.HasError,1)<>1 ;";
        // String.valueOf turns a null field into the text "null". That never equals a NULL stored
        // by insertDocLead, so no rows match while the field is unset.
        String[] queryArgs = new String[]{String.valueOf(channelId), String.valueOf(userName)};

        // An empty or null nLeadID returns every pending lead for this channel and user. Otherwise
        // the result is limited to that DocID.
        if (!TextUtils.isEmpty(nLeadID)) {
            queryDocsSql = "SELECT DocID, DocLeads.ContactID, DocNum, DocOpenDate, IFNULL(DocDueDate,'') AS DocDueDate, DocAmount, IFNULL(DocDesc,'') AS DocDesc, IFNULL(FollowUpRemarks,'') AS FollowUpRemarks, DocStatusID, DocSourceID, StageID, DocPriority, IFNULL(DealName,'') AS DealName, IFNULL(DocNotes,'') AS DocNotes,DocUserField8,DocLeads.ContactName,DocUserField7,OwnerUserID FROM DocLeads inner join Contacts on Contacts.ContactID = DocLeads.ContactID WHERE DocLeads.ChannelID = ? And DocLeads.UserName = ? And DocLeads.IsSynced='0' and IFNULL(Contacts.HasError,1)<>1 And DocLeads.DocID = ?;";
            queryArgs = new String[]{String.valueOf(channelId), String.valueOf(userName), nLeadID};
        }
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorDocLead = db.rawQuery(queryDocsSql, queryArgs);
            if (cursorDocLead != null) {
                if (cursorDocLead.getCount() > 0) {
                    cursorDocLead.moveToFirst();
                    while (!cursorDocLead.isAfterLast()) {
                        DocLead docLeads = new DocLead();
                        docLeads.setDocID(cursorDocLead.getString(0));
                        docLeads.setContactID(cursorDocLead.getString(1));
                        docLeads.setDocNum(cursorDocLead.getString(2));
                        docLeads.setDocOpenDate(cursorDocLead.getString(3));
                        docLeads.setDocDueDate(cursorDocLead.getString(4));
                        docLeads.setDocAmount(cursorDocLead.getString(5));
                        docLeads.setDocDesc(cursorDocLead.getString(6));
                        docLeads.setFollowUpRemarks(cursorDocLead.getString(7));
                        docLeads.setDocStatusID(cursorDocLead.getString(8));
                        docLeads.setDocSourceID(cursorDocLead.getString(9));
                        docLeads.setStageID(cursorDocLead.getString(10));
                        docLeads.setDocPriority(cursorDocLead.getString(11));
                        docLeads.setDealName(cursorDocLead.getString(12));
                        docLeads.setDocNotes(cursorDocLead.getString(13));
                        docLeads.setDocUserField8(cursorDocLead.getString(14));
                        docLeads.setContactName(cursorDocLead.getString(15));
                        docLeads.setDocUserField7(cursorDocLead.getString(16));
                        docLeads.setOwnerUserID(cursorDocLead.getString(17));
                        leadsArrayList.add(docLeads);
                        cursorDocLead.moveToNext();
                    }
                    cursorDocLead.close();
                }
            }
        } catch (Exception e) {
            // Failures are wrapped in a plain Exception with the original as its cause.
            throw new Exception(e);
        }
        return leadsArrayList;
    }

    public boolean addNotificationLog(Notification notification) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cvNotificationLog = new ContentValues();
            cvNotificationLog.put("NotificationLogID", notification.getNotificationLogID());
            cvNotificationLog.put("LogDate", notification.getLogDate());
            cvNotificationLog.put("ScheduleDate", notification.getScheduleDate());
            cvNotificationLog.put("SentDate", notification.getSentDate());
            cvNotificationLog.put("NotificationTokenID", notification.getNotificationTokenID());
            cvNotificationLog.put("NotificationTitle", notification.getNotificationTitle());
            cvNotificationLog.put("NotificationBody", notification.getNotificationBody());
            cvNotificationLog.put("ResponseText", notification.getResponseText());
            cvNotificationLog.put("Status", notification.getStatus());
            cvNotificationLog.put("DeviceID", notification.getDeviceID());
            cvNotificationLog.put("AppName", notification.getAppName());

            // Insert failures are logged and rethrown, so callers do not get false back for them.
            return (db.insertOrThrow("NotificationLog", null, cvNotificationLog) > 0);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            throw e;
        }
    }

    public ArrayList<Notification> getNotificationLog() {
        ArrayList<Notification> notificationsArrayList = new ArrayList<>();
        // id and DateCreated are selected but not mapped, so the reads below start at index 2. Any
        // new column must keep these positions aligned.
        String queryNotificationLog = "SELECT id, DateCreated, NotificationLogID, LogDate, IFNULL(ScheduleDate,'') AS ScheduleDate, SentDate, NotificationTokenID, NotificationTitle, NotificationBody, ResponseText, Status, DeviceID, AppName, IsReaded FROM NotificationLog ORDER BY id DESC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorNotificationLog = db.rawQuery(queryNotificationLog, null);
            if (cursorNotificationLog != null) {
                if (cursorNotificationLog.getCount() > 0) {
                    cursorNotificationLog.moveToFirst();
                    while (!cursorNotificationLog.isAfterLast()) {
                        Notification notifications = new Notification();
                        notifications.setNotificationLogID(cursorNotificationLog.getString(2));
                        notifications.setLogDate(cursorNotificationLog.getString(3));
                        notifications.setScheduleDate(cursorNotificationLog.getString(4));
                        notifications.setSentDate(cursorNotificationLog.getString(5));
                        notifications.setNotificationTokenID(cursorNotificationLog.getString(6));
                        notifications.setNotificationTitle(cursorNotificationLog.getString(7));
                        notifications.setNotificationBody(cursorNotificationLog.getString(8));
                        notifications.setResponseText(cursorNotificationLog.getString(9));
                        notifications.setStatus(cursorNotificationLog.getString(10));
                        notifications.setDeviceID(cursorNotificationLog.getString(11));
                        notifications.setAppName(cursorNotificationLog.getString(12));
                        // addNotificationLog never sets IsReaded.
                        notifications.setIsReaded(cursorNotificationLog.getString(13));
                        notificationsArrayList.add(notifications);
                        cursorNotificationLog.moveToNext();
                    }
                    cursorNotificationLog.close();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.getMessage());
            throw e;
        }
        return notificationsArrayList;
    }
}
