package com.albevel.expandsales.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.ProdItem;

import java.util.ArrayList;

/**
 * Read-only queries for leads, their products and items. Lead queries are scoped by the channelId
 * field and, where a single document is fetched, also by userName.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Bound as the ChannelID filter in the lead queries.
     */
    private String channelId;
    /**
     * Bound as the UserName filter in the single-document queries.
     */
    private String userName;

    public ArrayList<LeadsDetails> getLeadsSummery(boolean isLatest) {
        // Build the query
        StringBuilder query = new StringBuilder();

        query.append("SELECT Distinct B.ContactName, C.StageName, A.DocAmount, A.DocDueDate, ");
        query.append("IFNULL(A.DealName,'') AS DealName, A.DocDesc, B.Mobile, A.DocPriority, ");
        query.append("E.DocStatusName, A.DocID, IFNULL(B.HasError,0) AS HasError, ");
        query.append("IFNULL(B.ErrorMsg,'') AS ErrorMsg, IFNULL(A.DocNum,'') AS DocNum, ");
        // HasError and ErrorMsg appear twice, first from the contact (B) and then from the
        // document (A). Rows are read by position, so the duplicate names do no harm, but
        // inserting or removing a column shifts every index read below.
        query.append("A.ContactId,IFNULL(A.HasError,0) AS HasError, IFNULL(A.ErrorMsg,'') AS ErrorMsg, ");
        query.append("IFNULL(A.IsSynced,'1') AS IsSynced, E.DocStatusIndex,B.CurrencyID,A.DocOpenDate,");
        query.append("IFNULL(A.ContactName,'') AS DocContactName,");
        query.append("IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName,");
        query.append("IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone,");

        query.append("IFNULL(A.OwnerUserName,'') AS OwnerUserName,");
        query.append("IFNULL(A.DocCreatedByUserName,'') AS DocCreatedByUserName, ");
        query.append("Interactions.InterDesc, Interactions.InterNote ");

        query.append("FROM DocLeads A Left JOIN Contacts B ON A.ContactId=B.ContactID ");

        query.append("Left JOIN Stages C ON A.StageID=C.StageID ");

        query.append("Left JOIN DocLeadStatus E ON A.DocStatusID=E.DocStatusID ");
        // Join only the latest interaction of each document
        query.append("Left join Interactions on Interactions.OpportunityDocID = A.DocID and Interactions.InterEndDate = (select max(InterEndDate) from Interactions where OpportunityDocID = A.DocID) ");

        query.append("WHERE A.ChannelID=? ");

        // A document is listed only if it is not synced and something needs attention: its contact
        // has an error and is not synced, the document itself has an error, or no contact row
        // matched. A NULL A.IsSynced fails "<>1", so such a document is dropped even though the
        // select defaults it to '1'.
        query.append("AND ((B.HasError<>0 AND B.IsSynced<>1) OR A.HasError<>0 OR B.HasError is Null) AND A.IsSynced<>1 ");

        if (isLatest == true) {
            // date() gives NULL for text it cannot parse, and SQLite sorts NULLs first in
            // ascending order, so such rows lead when isLatest is true and trail otherwise.
            query.append("ORDER BY date(DocDueDate) ASC");
        }
        else {
            query.append("ORDER BY date(DocDueDate) DESC");
        }

        String queryS = query.toString();

        ArrayList<LeadsDetails> leadsList = new ArrayList<>();

        // Execute query
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // String.valueOf turns a null channelId into the text "null", which is then bound as
            // the value to match.
            Cursor cursor = db.rawQuery(queryS, new String[]{String.valueOf(this.channelId)});

            if(cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    LeadsDetails lead = new LeadsDetails();

                    // Indexes follow the SELECT order exactly: 0 is ContactName, 25 is InterDesc,
                    // 26 is InterNote.
                    lead.setContactName(cursor.getString(0));
                    lead.setStages(cursor.getString(1));
                    lead.setLeadValue(cursor.getString(2));
                    lead.setFollowUpDate(cursor.getString(3));
                    lead.setDealName(cursor.getString(4));
                    lead.setDescription(cursor.getString(5));
                    lead.setContactNo(cursor.getString(6));
                    lead.setPriority(cursor.getString(7));
                    lead.setDocStatusName(cursor.getString(8));
                    lead.setDocID(cursor.getString(9));
                    lead.setHasError(cursor.getString(10));
                    lead.setErrorMsg(cursor.getString(11));
                    lead.setDocNum(cursor.getString(12));
                    lead.setContactId(cursor.getString(13));
                    lead.setDocHasError(cursor.getString(14));
                    lead.setDocErrorMsg(cursor.getString(15));
                    lead.setIsSynced(cursor.getString(16));
                    lead.setDocStatusIndex(cursor.getString(17));
                    lead.setCurrencyID(cursor.getString(18));
                    lead.setDocOpenDate(cursor.getString(19));
                    lead.setDocContactName(cursor.getString(20));
                    // Column 21 is ContactPersonName and column 22 is ContactPersonPhone; they
                    // fill setPhoneTelName and setMobile by position.
                    lead.setPhoneTelName(cursor.getString(21));
                    lead.setMobile(cursor.getString(22));

                    lead.setOwnerUserName(cursor.getString(23));
                    lead.setDocCreatedByUserName(cursor.getString(24));

                    lead.setFollowUpRemarks(cursor.getString(25));
                    lead.setInterNote(cursor.getString(26));


                    // Attach the document's quotations
                    lead.setQuotations(getQuotations(lead.getDocID()));

                    // Each lead also runs its own quotation lookup while this cursor is still
                    // open, so the cost grows with the number of rows.
                    leadsList.add(lead);

                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (Exception exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return leadsList;
    }

    /**
     * isLead "1" uses LEFT JOINs, so a document with missing lookup rows is still returned, with
     * those columns null. Any other value uses INNER JOINs, and the document is returned only if
     * every lookup row exists. A null isLead throws before any query runs.
     */
    public LeadsDetails getDocLead(String docID, String isLead) {

        LeadsDetails lead = null;

        String sqlQuery = "";

        // Both branches must keep the same column list, because one block of index reads serves
        // both.
        if(isLead.equals("1")) {
            sqlQuery =  "SELECT DocLeads.DocID, IFNULL(DocLeads.DocNum,'') AS DocNum, DocLeads.DocPriority, DocLeads.ContactID, " +
                "IFNULL(Contacts.ContactName,'') AS ContactName, DocLeads.DocSourceID, C.DocSourceName, DocLeads.StageID, D.StageName,  " +
                "DocLeads.DocAmount, IFNULL(DocLeads.DocDesc,'') AS DocDesc, IFNULL(DocLeads.DocNotes,'') AS DocNotes, DocLeads.DocDueDate, " +
                "IFNULL(DocLeads.DealName,'') AS DealName, IFNULL(DocLeads.FollowUpRemarks,'') AS FollowUpRemarks, DocLeads.DocPriority, DocLeads.DocStatusID, " +
                "B.DocStatusName, IFNULL(Contacts.HasError,'0') AS HasError, IFNULL(DocLeads.HasError,'0') AS DocHasError, " +
                "IFNULL(DocumentTypes.ProdItemsApplicable,'0') AS ProdItemsApplicable, IFNULL(DocumentTypes.ItemAdjMode,'') AS ItemAdjMode, " +
                "IFNULL(DocLeads.IsSynced,'1') AS IsSynced,Contacts.CurrencyID, B.DocStatusIndex,IFNULL(Contacts.IsSynced,'1') AS IsSynced " +
                "FROM DocLeads DocLeads " +
                "Left JOIN DocLeadStatus B ON DocLeads.DocStatusID=B.DocStatusID " +
                "LEFT JOIN Source C ON DocLeads.DocSourceID=C.DocSourceID " +
                "LEFT JOIN Stages D ON DocLeads.StageID=D.StageID " +
                "LEFT JOIN Contacts ON DocLeads.ContactId=Contacts.ContactId " +
                "LEFT JOIN DocumentTypes ON DocLeads.DocTypeIndex=DocumentTypes.DocTypeIndex " +
                "WHERE DocLeads.DocID=? AND DocLeads.ChannelID=?" +
                " AND DocLeads.UserName=?;";
        }else {
            sqlQuery = "SELECT DocLeads.DocID, IFNULL(DocLeads.DocNum,'') AS DocNum, DocLeads.DocPriority, DocLeads.ContactID, " +
                    "IFNULL(Contacts.ContactName,'') AS ContactName, DocLeads.DocSourceID, C.DocSourceName, DocLeads.StageID, D.StageName,  " +
                    "DocLeads.DocAmount, IFNULL(DocLeads.DocDesc,'') AS DocDesc, IFNULL(DocLeads.DocNotes,'') AS DocNotes, DocLeads.DocDueDate, " +
                    "IFNULL(DocLeads.DealName,'') AS DealName, IFNULL(DocLeads.FollowUpRemarks,'') AS FollowUpRemarks, DocLeads.DocPriority, DocLeads.DocStatusID, " +
                    "B.DocStatusName, IFNULL(Contacts.HasError,'0') AS HasError, IFNULL(DocLeads.HasError,'0') AS DocHasError, " +
                    "IFNULL(DocumentTypes.ProdItemsApplicable,'0') AS ProdItemsApplicable, IFNULL(DocumentTypes.ItemAdjMode,'') AS ItemAdjMode, " +
                    "IFNULL(DocLeads.IsSynced,'1') AS IsSynced,Contacts.CurrencyID, B.DocStatusIndex,IFNULL(Contacts.IsSynced,'1') AS IsSynced " +
                    "FROM DocLeads DocLeads " +
                    "INNER JOIN DocLeadStatus B ON DocLeads.DocStatusID=B.DocStatusID " +
                    "INNER JOIN Source C ON DocLeads.DocSourceID=C.DocSourceID " +
                    "INNER JOIN Stages D ON DocLeads.StageID=D.StageID " +
                    "INNER JOIN Contacts ON DocLeads.ContactId=Contacts.ContactId " +
                    "INNER JOIN DocumentTypes ON DocLeads.DocTypeIndex=DocumentTypes.DocTypeIndex " +
                    "WHERE DocLeads.DocID=? AND DocLeads.ChannelID=?" +
                    " AND DocLeads.UserName=?;";
        }

        // Open database in read-only mode
        try (SQLiteDatabase db = this.getReadableDatabase()) {

            Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(docID), String.valueOf(channelId), String.valueOf(userName)});

            // If there are records to read
            if(cursor != null && cursor.getCount() > 0) {

                // Move to the first record
                cursor.moveToFirst();

                // Create a new instance of Lead model class
                lead = new LeadsDetails();

                lead.setDocID(cursor.getString(0));
                lead.setDocNum(cursor.getString(1));
                lead.setPriority(cursor.getString(2));
                lead.setContactId(cursor.getString(3));
                lead.setContactName(cursor.getString(4));
                lead.setSource(cursor.getString(5));
                lead.setSourceName(cursor.getString(6));
                lead.setStages(cursor.getString(7));
                lead.setStagesName(cursor.getString(8));
                lead.setLeadValue(cursor.getString(9));
                lead.setDescription(cursor.getString(10));
                lead.setNotes(cursor.getString(11));
                lead.setFollowUpDate(cursor.getString(12));
                lead.setDealName(cursor.getString(13));
                lead.setFollowUpRemarks(cursor.getString(14));
                // Column 15 repeats DocPriority, so this call sets the same value as column 2.
                lead.setPriority(cursor.getString(15));
                lead.setStatusID(cursor.getString(16));
                lead.setDocStatusName(cursor.getString(17));
                lead.setHasError(cursor.getString(18));
                lead.setDocHasError(cursor.getString(19));

                lead.setProdItemsApplicable(cursor.getString(20));
                lead.setItemAdjMode(cursor.getString(21));
                // Column 22 is the document's IsSynced and column 25 the contact's, both aliased
                // IsSynced and told apart only by position.
                lead.setIsSynced(cursor.getString(22));
                lead.setCurrencyID(cursor.getString(23));
                lead.setDocStatusIndex(cursor.getString(24));
                lead.setIsContactSynced(cursor.getString(25));

                cursor.close();
            }

        } catch(SQLiteException exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        // Null when no row matches or an SQLiteException is caught. Other runtime exceptions are
        // not caught here.
        return lead;
    }

    /**
     * The contact is a LEFT JOIN, so a document without a contact is still found. Status, source,
     * stage and document type must exist. Only the first row is read, which matters when tied
     * interaction dates produce more than one.
     */
    public LeadsDetails getDocLeadnew(String docID) {

        LeadsDetails lead = null;

        String sqlQuery = "SELECT Distinct DocLeads.DocID, IFNULL(DocLeads.DocNum,'') AS DocNum, DocLeads.DocPriority, DocLeads.ContactID, " +
                "IFNULL(Contacts.ContactName,'') AS ContactName, DocLeads.DocSourceID, C.DocSourceName, DocLeads.StageID, D.StageName,  " +
                "DocLeads.DocAmount, IFNULL(DocLeads.DocDesc,'') AS DocDesc, IFNULL(DocLeads.DocNotes,'') AS DocNotes, DocLeads.DocDueDate, " +
                "IFNULL(DocLeads.DealName,'') AS DealName, IFNULL(DocLeads.FollowUpRemarks,'') AS FollowUpRemarks, DocLeads.DocPriority, DocLeads.DocStatusID, " +
                "B.DocStatusName, IFNULL(Contacts.HasError,'0') AS HasError, IFNULL(DocLeads.HasError,'0') AS DocHasError, " +
                "IFNULL(DocumentTypes.ProdItemsApplicable,'0') AS ProdItemsApplicable, IFNULL(DocumentTypes.ItemAdjMode,'') AS ItemAdjMode, " +
                "IFNULL(DocLeads.IsSynced,'1') AS IsSynced,Contacts.CurrencyID, B.DocStatusIndex," +
                "IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName," +
                "IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone," +
                "Countries.CountryName," +
                "IFNULL(DocLeads.DocUserField8,'0') AS DocUserField8," +
                "IFNULL(DocLeads.ContactName,'') AS DocContactName," +
                "IFNULL(DocLeads.DocUserField7,'') AS DocUserField7 " +
                "FROM DocLeads DocLeads " +

                "INNER JOIN DocLeadStatus B ON DocLeads.DocStatusID=B.DocStatusID " +
                "INNER JOIN Source C ON DocLeads.DocSourceID=C.DocSourceID " +
                "INNER JOIN Stages D ON DocLeads.StageID=D.StageID " +
                "Left JOIN Contacts ON DocLeads.ContactId=Contacts.ContactId " +
                "INNER JOIN DocumentTypes ON DocLeads.DocTypeIndex=DocumentTypes.DocTypeIndex " +

                "LEFT JOIN Countries ON Countries.CountryID=Contacts.CountryID " +
                "Left join Interactions on Interactions.OpportunityDocID = DocLeads.DocID and Interactions.InterEndDate = (select max(InterEndDate) from Interactions where OpportunityDocID = DocLeads.DocID) " +

                "WHERE DocLeads.DocID=? AND DocLeads.ChannelID=?" +
                " AND DocLeads.UserName=?;";

        // Open database in read-only mode
        try (SQLiteDatabase db = this.getReadableDatabase()) {

            Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(docID), String.valueOf(channelId), String.valueOf(userName)});

            // If there are records to read
            if(cursor != null && cursor.getCount() > 0) {

                // Move to the first record
                cursor.moveToFirst();

                // Create a new instance of Lead model class
                lead = new LeadsDetails();

                lead.setDocID(cursor.getString(0));
                lead.setDocNum(cursor.getString(1));
                lead.setPriority(cursor.getString(2));
                lead.setContactId(cursor.getString(3));
                lead.setContactName(cursor.getString(4));
                lead.setSource(cursor.getString(5));
                lead.setSourceName(cursor.getString(6));
                lead.setStages(cursor.getString(7));
                lead.setStagesName(cursor.getString(8));
                lead.setLeadValue(cursor.getString(9));
                lead.setDescription(cursor.getString(10));
                lead.setNotes(cursor.getString(11));
                lead.setFollowUpDate(cursor.getString(12));
                lead.setDealName(cursor.getString(13));
                lead.setFollowUpRemarks(cursor.getString(14));
                lead.setPriority(cursor.getString(15));
                lead.setStatusID(cursor.getString(16));
                lead.setDocStatusName(cursor.getString(17));
                lead.setHasError(cursor.getString(18));
                lead.setDocHasError(cursor.getString(19));

                lead.setProdItemsApplicable(cursor.getString(20));
                lead.setItemAdjMode(cursor.getString(21));
                lead.setIsSynced(cursor.getString(22));
                lead.setCurrencyID(cursor.getString(23));
                lead.setDocStatusIndex(cursor.getString(24));

                lead.setPhoneTelName(cursor.getString(25));
                lead.setMobile(cursor.getString(26));
                lead.setCountryName(cursor.getString(27));
                lead.setDocUserField8(cursor.getString(28));
                lead.setDocContactName(cursor.getString(29));
                lead.setDocUserField7(cursor.getString(30));

                cursor.close();
            }

        } catch(SQLiteException exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return lead;
    }

    /**
     * Products missing from the Products table are dropped by the INNER JOIN.
     */
    public ArrayList<LeadsProductDocs> getLeadProducts(String docID) {

        String sqlQuery = "select A.DocID, A.ProdID, B.ProdName, A.ProdDesc, A.ProdContactRate, A.ProdContactQty, A.ProdDocValue, B.ProdHasItems, A.ProdDiscPercentage, A.UOMID FROM DocProducts A INNER JOIN Products B ON A.ProdID=B.ProdID WHERE A.DocID=?;";

        // Create arraylist to hold the document's products
        ArrayList<LeadsProductDocs> leadProdList = new ArrayList<>();

        // Open database for read operations
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(docID)});

            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    LeadsProductDocs leadProd = new LeadsProductDocs();

                    leadProd.setDocID(cursor.getString(0));
                    leadProd.setProdID(cursor.getString(1));
                    leadProd.setProduct(cursor.getString(2));
                    leadProd.setProdDesc(cursor.getString(3));
                    leadProd.setRate(cursor.getDouble(4));
                    // getInt on a fractional quantity truncates it, for example 2.5 becomes 2. A
                    // NULL rate, quantity, value or discount reads as 0.
                    leadProd.setQty(cursor.getInt(5));
                    leadProd.setProdDocValue(cursor.getDouble(6));
                    leadProd.setProdHasItems(cursor.getString(7));
                    leadProd.setDiscount(cursor.getDouble(8));
                    leadProd.setUomId(cursor.getString(9));

                    leadProdList.add(leadProd);

                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (Exception exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return leadProdList;
    }

    // Method to fetch Items
    public ArrayList<ProdItem> getLeadItems(String docID) {

        // Create arraylist to hold the document's items
        ArrayList<ProdItem> leadProdItemList = new ArrayList<>();

        // Open database for read operations
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // The third argument is the CancellationSignal, and null means the query cannot be
            // cancelled.
            Cursor cursor = db.rawQuery("SELECT DocID, ProdID, ItemID, ItemBatchNum, ItemStockAdjQty, " +
                    "ItemQty, ItemMfgDate, ItemUDF1, ItemUDF2, ItemUDF3, ItemUDF4, ifnull(ItemUDF5,'')" +
                    " FROM DocItems WHERE DocID=?;", new String[]{docID}, null);

            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    ProdItem leadProdItem = new ProdItem();

                    leadProdItem.setDocID(cursor.getString(0));
                    leadProdItem.setProdId(cursor.getString(1));
                    leadProdItem.setItemID(cursor.getString(2));
                    leadProdItem.setItemBatchNum(cursor.getString(3));
                    leadProdItem.setItemStockQty(cursor.getString(4));
                    leadProdItem.setItemQty(cursor.getString(5));
                    // ItemMfgDate must be at least 11 characters. A shorter or NULL value throws,
                    // and the catch below returns only the items read before that row.
                    leadProdItem.setItemMfgDate(cursor.getString(6).substring(0, 11));
                    // UDF1, UDF2 and UDF3 fill length, height and width by position.
                    leadProdItem.setItemLength(cursor.getString(7));
                    leadProdItem.setItemHeight(cursor.getString(8));
                    leadProdItem.setItemWidth(cursor.getString(9));
                    leadProdItem.setItemUDF4(cursor.getString(10));
                    // ifnull gives '' here, while the two-argument overload can pass NULL for
                    // ItemUDF5.
                    leadProdItem.setItemUDF5(cursor.getString(11));

                    // Add Item to list
                    leadProdItemList.add(leadProdItem);

                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (Exception exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return leadProdItemList;
    }

    /**
     * Same mapping as the single-argument overload, narrowed to one product. This overload's
     * select has no ifnull on ItemUDF5.
     */
    public ArrayList<ProdItem> getLeadItems(String docID, String prodID) {

        String sqlQuery = "SELECT DocID, ProdID, ItemID, ItemBatchNum, ItemStockAdjQty, " +
                "ItemQty, ItemMfgDate, ItemUDF1, ItemUDF2, ItemUDF3, ItemUDF4, ItemUDF5" +
                " FROM DocItems WHERE DocID = ? AND ProdID = ?;";

        // Create arraylist to hold the product's items
        ArrayList<ProdItem> leadProdItemList = new ArrayList<>();

        // Open database for read operations
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlQuery, new String[] {docID, prodID}, null);

            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (cursor.isAfterLast() == false) {
                    ProdItem leadProdItem = new ProdItem();

                    leadProdItem.setDocID(cursor.getString(0));
                    leadProdItem.setProdId(cursor.getString(1));
                    leadProdItem.setItemID(cursor.getString(2));
                    leadProdItem.setItemBatchNum(cursor.getString(3));
                    leadProdItem.setItemStockQty(cursor.getString(4));
                    leadProdItem.setItemQty(cursor.getString(5));
                    // Same 11-character requirement on ItemMfgDate as in the overload above.
                    leadProdItem.setItemMfgDate(cursor.getString(6).substring(0, 11));
                    leadProdItem.setItemLength(cursor.getString(7));
                    leadProdItem.setItemHeight(cursor.getString(8));
                    leadProdItem.setItemWidth(cursor.getString(9));
                    leadProdItem.setItemUDF4(cursor.getString(10));
                    leadProdItem.setItemUDF5(cursor.getString(11));

                    leadProdItemList.add(leadProdItem);

                    cursor.moveToNext();
                }
            }
        } catch (Exception exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return leadProdItemList;
    }

    // Returns the first column of the first row of the given query
    public String getSingleValue(String sqlQuery) {

        String value = null;

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlQuery, null, null);

            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(0);
            }

        } catch (Exception exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return  value;
    }

    public String getSingleValue(String tableName, String columnName, String querySuffix) {

        // " WHERE " is always added, so querySuffix must be a complete, non-empty SQL condition.
        // Any literals in it are sent as text, not bound as arguments. For example, table
        // "Stages", column "StageName" and suffix "StageID=3" give SELECT StageName FROM Stages
        // WHERE StageID=3.
        String sqlQuery = "SELECT " + columnName + " FROM " + tableName + "  WHERE " + querySuffix;
        String value = null;

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlQuery, null, null);

            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(0);
            }

        } catch (Exception exc) {
            Log.e("DBHelper", exc.getMessage());
        }

        return  value;
    }
}
