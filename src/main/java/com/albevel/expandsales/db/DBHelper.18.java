package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.ReportUserGroups;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequence;
import com.albevel.expandsales.utils.LogHelper;

/**
 * Queries are scoped by the userName and channelId fields. Each method opens the database in
 * try-with-resources, so the handle is closed when the method returns.
 */
public class DBHelper extends SQLiteOpenHelper {
    private String userName;
    private String channelId;

    /**
     * All categories, sorted by name. Returns an empty list when the table is empty or the query
     * fails; the failure is only logged.
     */
    public java.util.ArrayList<INTERACTIONCATEGORIES> getCategory() {
        java.util.ArrayList<INTERACTIONCATEGORIES> catLst = new java.util.ArrayList<>();
        String selectQuery = "SELECT InterCategoryName,InterCategoryDefault,InterCategoryID FROM InteractionCategory ORDER BY InterCategoryName";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    INTERACTIONCATEGORIES interactionCategory = new INTERACTIONCATEGORIES();
                    interactionCategory.setInterCategoryName(cursor.getString(0));
                    interactionCategory.setInterCategoryDefault(cursor.getString(1));
                    interactionCategory.setInterCategoryID(cursor.getString(2));
                    catLst.add(interactionCategory);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.getMessage());

        }
        return catLst;
    }

    public java.util.ArrayList<INTERACTIONCATEGORIES> getDefaultCategory() {
        java.util.ArrayList<INTERACTIONCATEGORIES> catLst = new java.util.ArrayList<>();
        // Only categories whose InterCategoryDefault equals 1. Empty and failure cases behave as
        // in getCategory.
        String selectQuery = "SELECT InterCategoryName,InterCategoryDefault,InterCategoryID FROM InteractionCategory WHERE InterCategoryDefault = 1 ORDER BY InterCategoryName";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    INTERACTIONCATEGORIES interactionCategory = new INTERACTIONCATEGORIES();
                    interactionCategory.setInterCategoryName(cursor.getString(0));
                    interactionCategory.setInterCategoryDefault(cursor.getString(1));
                    interactionCategory.setInterCategoryID(cursor.getString(2));
                    catLst.add(interactionCategory);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.getMessage());

        }
        return catLst;
    }

    public boolean deleteInterCategory() throws android.database.sqlite.SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Passing "1" as the where clause deletes every row, and SQLite still reports how many
            // were removed. The result is false when the table was already empty.
            int row_count = db.delete("InteractionCategory", "1", null);
            if (row_count > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns false when no UserVisitLog row has this VisitLogID.
     */
    public boolean setInterIDInVisit(String interID, String visitLogID) throws android.database.sqlite.SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("InterID", interID);
            int row_count = db.update("UserVisitLog", values, "VisitLogID=?", new String[]{visitLogID});
            return row_count > 0;
        }
    }

    public java.util.ArrayList<DocLead> getLeadDocumentName(String ContactID) throws Exception {
        java.util.ArrayList<DocLead> itemLst = new java.util.ArrayList<>();
        try {
            String selectQuery = "";
            String[] selectionArgs = null;

            // The query is built only for a non-empty ContactID.
            if (!TextUtils.isEmpty(ContactID)) {

                // The inner join means leads whose ContactID has no Contacts row are not returned.
                // A missing DealName comes back as "".
                selectQuery = "SELECT DocID, DocNum,IFNULL(DealName,'') AS DealName "
                        + "FROM DocLeads " + "inner join Contacts "
                        + "on Contacts.ContactID = DocLeads.ContactID " + "WHERE "
                        + "DocLeads.ChannelID = ? "
                        + "And DocLeads.UserName = ? "
                        + "And DocLeads.ContactID = ?" + ";";
                // The argument order must follow the placeholders: channel, user, then contact.
                // String.valueOf binds a null field as the text "null".
                selectionArgs = new String[]{String.valueOf(channelId), String.valueOf(userName), ContactID};
            }
            try (SQLiteDatabase db = this.getReadableDatabase()) {
                Cursor mCursor = db.rawQuery(selectQuery, selectionArgs);

                if (mCursor != null && mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    while (!mCursor.isAfterLast()) {
                        DocLead DocLead = new DocLead();
                        DocLead.setDocID(mCursor.getString(0));
                        DocLead.setDocNum(mCursor.getString(1));
                        DocLead.setDealName(mCursor.getString(2));

                        itemLst.add(DocLead);
                        mCursor.moveToNext();
                    }
                    mCursor.close();
                }
            }
        } catch (Exception e) {
            // Every failure, including SQLiteException, reaches the caller wrapped in a plain
            // Exception.
            throw new Exception(e);
        }
        return itemLst;
    }


    public java.util.ArrayList<LeadDashBoardCounts> updateLeadDashBoardCounts(String fromDate, String toDate, String page)
            throws Exception {

        java.util.ArrayList<LeadDashBoardCounts> catLst = new java.util.ArrayList<>();
        String sDateFilter = "";
        String sUserID = "";
        String sChannelID = "";
        // Values bound to the filter placeholders of each sub-query, in query order
        java.util.List<String> filterArgs = new java.util.ArrayList<>();

        if (!TextUtils.isEmpty(channelId)) {
            sChannelID = "And DocLeads.ChannelID = ? ";
            filterArgs.add(channelId);
        }

        // The date filter is applied only when both dates are given. If either one is empty, all
        // dates are counted.
        if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
            // Both bounds are inclusive and are compared as 'YYYY-MM-DD' text, so fromDate and
            // toDate must use that format. Example: '2024-01-05' <= '2024-01-31' sorts correctly
            // only with zero padding.
            sDateFilter = " and STRFTIME('%Y-%m-%d', DocLeads.DocOpenDate) >= ?  AND STRFTIME('%Y-%m-%d', DocLeads.DocOpenDate) <= ? ";
            filterArgs.add(fromDate);
            filterArgs.add(toDate);
        }

        // The user filter is always applied. String.valueOf turns a null userName into the text
        // "null", which is then bound as the value.
        sUserID = " And ( DocLeads.UserName in  (?))";
        filterArgs.add(String.valueOf(userName));

        String sStartQue = "SELECT (select count(DocLeads.DocID) as DocID from DocLeads inner join DocumentTypes On " +
                "DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex  inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('1') And DocumentTypes.DocTypeIndex in ('1')  ";

        String sEndQue = " ) as OpenCount," +
                "(select count(DocLeads.DocID) As DocID from DocLeads inner join DocumentTypes On DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex  inner Join DocLeadStatus On DocLeads.DocStatusID = DocLeadStatus.DocStatusID  where DocLeadStatus.DocStatusIndex in ('3') And DocumentTypes.DocTypeIndex in ('1')  ";
        String sEndQue1 = "  ) as QuotatedCount," +
                "  (select count(DocLeads.DocID) as DocID from DocLeads inner join DocumentTypes On DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex " +
                " inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('99') And DocumentTypes.DocTypeIndex in ('1') ";
        String sCanceldEndQuery = " ) as CancelCount," +
                "  (select count(DocLeads.DocID) as DocID from DocLeads inner join DocumentTypes On " +
                "DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex " +
                " inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('3') And DocumentTypes.DocTypeIndex in ('1') ";
        String sCanceEndQuery1 = " ) as CloseWonCount," +
                "  (select count(DocLeads.DocID) as DocID from DocLeads " +
                "inner join DocumentTypes On DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex " +
                " inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('3') And DocumentTypes.DocTypeIndex in ('1') ";
        String sClosedEndQuery = " ) as CloseLostCount";


        // The query is five scalar sub-queries, each followed by the same channel, date and user
        // filter text. The result is one row with one count column per sub-query.
        String selectQuery = sStartQue + sChannelID + " " + sDateFilter + " " + sUserID + sEndQue + sChannelID + " " + sDateFilter + " " + sUserID + sEndQue1 + sChannelID + " " + sDateFilter + " " + sUserID + sCanceldEndQuery + sChannelID + " " + sDateFilter + " " + sUserID + sCanceEndQuery1 + sChannelID + " " + sDateFilter + " " + sUserID + sClosedEndQuery;

        // The same filter is repeated in each of the five sub-queries
        java.util.List<String> queryArgs = new java.util.ArrayList<>();
        // This loop count must equal the number of sub-queries in selectQuery. With a channel and
        // both dates set, filterArgs is [channelId, fromDate, toDate, userName], giving 4 × 5 = 20
        // bound values.
        for (int i = 0; i < 5; i++) {
            queryArgs.addAll(filterArgs);
        }
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, queryArgs.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LeadDashBoardCounts reportGroups = new LeadDashBoardCounts();
                    reportGroups.setOpenCount(cursor.getString(0));
                    reportGroups.setQuotatedCount(cursor.getString(1));
                    reportGroups.setCloseWonCount(cursor.getString(2));
                    reportGroups.setCloseLostCount(cursor.getString(3));

                    catLst.add(reportGroups);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
        return catLst;
    }

    public boolean insertReportusergroup(ReportUserGroups reportusergroup)
            throws Exception {

        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {

                ContentValues values = new ContentValues();
                values.put("ReportUserGroupID",
                        reportusergroup.getReportUserGroupID());
                values.put("UserGroupID", reportusergroup.getUserGroupID());
                values.put("ReportLinkIndex", reportusergroup.getReportLinkIndex());
                values.put("ReportIndex", reportusergroup.getReportIndex());


                // insertOrThrow raises on conflicts, and the catch below wraps that failure in a
                // plain Exception. A successful insert returns a row id above 0.
                long row_count = db.insertOrThrow("ReportUserGroups", null, values);
                return (row_count > 0);
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
    }


    // Delete all rows from the ReportUserGroups table
    public int truncateReportUserGroup() {
        int row_count = 0;
        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                row_count = db.delete("ReportUserGroups", "1", null);
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());

        }
        return row_count;
    }

    // Comma-separated non-zero report indexes from the ReportUserGroups table

    public String getReportIndexs() {

        String sReportIndexes = "", fReportIndexes = "";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // Rows whose ReportIndex is 0 are left out. getReportLinkIndexs below takes every row.
            String selectQuery = "SELECT ReportIndex FROM ReportUserGroups where ReportIndex <> 0 ;";
            Cursor mCursor = db.rawQuery(selectQuery, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {


                    // Each value is followed by " ,". The trailing comma is cut off after the
                    // loop, so rows 4 and 7 give "4 ,7 ,", which becomes "4 ,7 ".
                    sReportIndexes = sReportIndexes + mCursor.getString(0) + " ,";


                    mCursor.moveToNext();
                }

                // lastIndexOf finds the comma added after the final row. Everything from that
                // comma on is dropped. With no rows this line is skipped and the result stays "".
                fReportIndexes = sReportIndexes.substring(0, sReportIndexes.lastIndexOf(","));

            }
        }
        return fReportIndexes;
    }

    public String getReportLinkIndexs() {

        String sReportIndexes = "", fReportIndexes = "";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String selectQuery = "SELECT ReportLinkIndex FROM ReportUserGroups ;";
            Cursor mCursor = db.rawQuery(selectQuery, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {


                    sReportIndexes = sReportIndexes + mCursor.getString(0) + " ,";


                    mCursor.moveToNext();
                }


                // This strips the trailing " ," in the same way as getReportIndexs. Example: link
                // indexes 2 and 5 give "2 ,5 ".
                fReportIndexes = sReportIndexes.substring(0, sReportIndexes.lastIndexOf(","));

            }
        }
        return fReportIndexes;
    }

    // Latest price list entry of the product that is effective by tomorrow
    public PriceList getProductPricelist(String productId) {
        PriceList priceList = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor mCursor = db.rawQuery("SELECT ProdPLID, ProdID, ProdPLNetSellPrice, ProdPLMinNetSellPrice, " +
                            "ProdPLMaxNetSellPrice, PriceEffectiveDate FROM 'PriceList' " +
                            "WHERE PriceEffectiveDate<=DATETIME('now', '+1 day') AND ProdID=? " +
                            "ORDER BY PriceEffectiveDate DESC LIMIT 1;",
                    new String[]{productId});

            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                priceList = new PriceList();
                priceList.setProdPLID(mCursor.getString(0));
                priceList.setProdID(mCursor.getString(1));
                priceList.setProdPLNetSellPrice(mCursor.getString(2));
                priceList.setProdPLMinNetSellPrice(mCursor.getString(3));
                priceList.setProdPLMaxNetSellPrice(mCursor.getString(4));
                priceList.setPriceEffectiveDate(mCursor.getString(5));
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());

        }

        return priceList;
    }

    /**
     * Returns null when no sequence exists for docTypeID, or after a logged failure.
     */
    public DeviceNumberSequence getDeviceNumberSequence(String docTypeID) {

        // IFNULL gives empty prefix, suffix and delimiter and '0' for SeqResetNum and SeqNum.
        // Because of this, callers get "" or "0" instead of null for those columns.
        String selectQuery = "SELECT DeviceNumberSequence.DeviceNumberSequenceID," + " DeviceNumberSequence.FinancialYearID,"
                + " DeviceNumberSequence.ChannelID," +

                " DeviceNumberSequence.DocTypeID," + " DeviceNumberSequence.DeviceID," + " IFNULL(DeviceNumberSequence.SeqPrefix,'') AS SeqPrefix," + " IFNULL(DeviceNumberSequence.SeqSuffix,'') AS SeqSuffix,"
                + " IFNULL(DeviceNumberSequence.SeqResetNum,'0') AS SeqResetNum," + " DeviceNumberSequence.AppName," + " IFNULL(DeviceNumberSequence.Delimiter,'') AS Delimiter,"
                + " IFNULL(SeqNum,'0') AS SeqNum" +

                " FROM" + " DeviceNumberSequence" + " INNER JOIN FinancialYear ON" + " DeviceNumberSequence.FinancialYearID = FinancialYear.FinancialYearID" +

                " WHERE DeviceNumberSequence.DocTypeID=? ORDER BY DeviceNumberSequence.id DESC LIMIT 1;";

        DeviceNumberSequence deviceNumberSequence = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{docTypeID});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                deviceNumberSequence = new DeviceNumberSequence();
                deviceNumberSequence.setDeviceNumberSequenceID(cursor.getString(0)); // deviceNumberSequenceID
                deviceNumberSequence.setFinancialYearID(cursor.getString(1)); // FinancialYearID
                deviceNumberSequence.setChannelID(cursor.getString(2)); // ChannelID
                deviceNumberSequence.setDocTypeID(cursor.getString(3)); // DocTypeID
                deviceNumberSequence.setDeviceID(cursor.getString(4)); // DeviceID
                deviceNumberSequence.setSeqPrefix(cursor.getString(5)); // SeqPrefix
                deviceNumberSequence.setSeqSuffix(cursor.getString(6)); // SeqSuffix
                deviceNumberSequence.setSeqResetNum(cursor.getString(7)); // SeqResetNum
                deviceNumberSequence.setAppName(cursor.getString(8)); // AppName
                deviceNumberSequence.setDelimiter(cursor.getString(9)); // Delimiter
                deviceNumberSequence.setFinancialYearSeqFormat(cursor.getString(6));
                deviceNumberSequence.setSeqNum(cursor.getString(10)); // SeqNum


                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.getMessage());

        }
        return deviceNumberSequence;
    }

    /**
     * Returns the new row id. insertOrThrow throws on a constraint conflict instead of returning
     * -1. The failure is logged and then passed on unchanged.
     */
    public long addDeviceNumberSequence(DeviceNumberSequence deviceNumberSequence, String isSynced) throws Exception {
        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                ContentValues values = new ContentValues();
                values.put("DeviceNumberSequenceID", deviceNumberSequence.getDeviceNumberSequenceID());
                values.put("FinancialYearID", deviceNumberSequence.getFinancialYearID());
                values.put("DocTypeID", deviceNumberSequence.getDocTypeID());
                values.put("DeviceID", deviceNumberSequence.getDeviceID());
                values.put("SeqPrefix", deviceNumberSequence.getSeqPrefix());
                values.put("ChannelID", deviceNumberSequence.getChannelID());
                values.put("SeqSuffix", deviceNumberSequence.getSeqSuffix());
                values.put("SeqResetNum", deviceNumberSequence.getSeqResetNum());
                values.put("AppName", deviceNumberSequence.getAppName());
                values.put("Delimiter", deviceNumberSequence.getDelimiter());
                values.put("UserID", deviceNumberSequence.getUserId());
                values.put("SeqNum", deviceNumberSequence.getSeqNum());
                values.put("IsSynced", isSynced);
                return db.insertOrThrow("DeviceNumberSequence", null, values);
            }
        } catch (Exception e) {
            LogHelper.writeExceptionLog(e);
            throw e;
        }
    }

    /**
     * Every row with this DeviceNumberSequenceID gets the new SeqNum. Returns false when no row
     * matches.
     */
    public boolean updateSeqNum(String deviceNumberSequenceID, String seqNum) throws Exception {
        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                ContentValues values = new ContentValues();
                values.put("SeqNum", seqNum);
                int count = db.update("DeviceNumberSequence", values, "DeviceNumberSequenceID=?", new String[]{deviceNumberSequenceID});
                return (count > 0);
            }
        } catch (Exception e) {
            LogHelper.writeExceptionLog(e);
            throw e;
        }
    }

    /**
     * A null or empty docTypeID clears the whole table; otherwise only that document type's rows
     * are removed. Returns true only if at least one row was deleted.
     */
    public boolean truncateDeviceSequence(String docTypeID) {

        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                if (docTypeID != null && docTypeID.length() > 0) {
                    return db.delete("DeviceNumberSequence", "DocTypeID=?", new String[]{docTypeID}) > 0;
                } else {
                    return db.delete("DeviceNumberSequence", "1", null) > 0;
                }
            }
        } catch (Exception e) {
            LogHelper.writeExceptionLog(e);
            throw e;
        }
    }
}
