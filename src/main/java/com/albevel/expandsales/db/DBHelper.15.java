package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.accounts.Accounts;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.glossary.Glossary;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.model.lead.interaction.InteractionSet;
import com.albevel.expandsales.model.product.color.ProductColor;
import com.albevel.expandsales.model.product.condition.ProductCondition;
import com.albevel.expandsales.model.product.fit.ProductFit;
import com.albevel.expandsales.model.product.size.ProductSize;
import com.albevel.expandsales.model.users.Users;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite access for the lead, interaction, dashboard and master tables. Each method opens the
 * database itself and returns plain model objects, lists or flags.
 */
public class DBHelper extends SQLiteOpenHelper {
  private String channelId;

  // Get the InteractionHistory

  public List<InteractionHistory> getInterCallLog(String docId) {
    List<InteractionHistory> historyList = new ArrayList<>();
    // The setters below read the columns by position. Any change to the SELECT list must keep this
    // order.
    String selectQuery =
        "SELECT IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName, IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone,Interactions.InterCallLogID,Interactions.InterCallDateTime,Interactions.InterCallDuration,IFNULL(Interactions.InterDesc,'') AS InterDesc,Interactions.InterEndDate FROM Interactions "
            + " INNER JOIN InteractionStatus ON Interactions.interStatusId = InteractionStatus.InterStatusId "
            + " WHERE Interactions.OpportunityDocId=?"
            + " and IFNULL(Interactions.InterCallLogID,'') <> ''"
            + " ORDER BY Interactions.InterOpenDate DESC;";

    try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
      Cursor curCallLog =
          sqLiteDatabase.rawQuery(selectQuery, new String[] {String.valueOf(docId)});
      // looping through all rows and adding to list
      if (curCallLog != null && curCallLog.getCount() > 0) {
        curCallLog.moveToFirst();
        while (!curCallLog.isAfterLast()) {
          InteractionHistory interActionHistory = new InteractionHistory();

          interActionHistory.setContactPersonName(curCallLog.getString(0));
          interActionHistory.setContactPersonPhone(curCallLog.getString(1));
          interActionHistory.setInterCallLogID(curCallLog.getString(2));
          interActionHistory.setInterCallDateTime(curCallLog.getString(3));
          interActionHistory.setInterCallDuration(curCallLog.getString(4));
          interActionHistory.setInterDesc(curCallLog.getString(5));
          interActionHistory.setInterEndDate(curCallLog.getString(6));

          historyList.add(interActionHistory);
          curCallLog.moveToNext();
        }
        curCallLog.close();
      }
    }

    // return history list
    return historyList;
  }

  /**
   * Returns true when at least one interaction already has this call log ID on this lead. It
   * returns false when no row matches or the query throws.
   */
  public boolean searchCallID(String callID, String docID) {
    Cursor cursor = null;
    try {
      cursor =
          this.getReadableDatabase()
              .rawQuery(
                  "select * from Interactions where InterCallLogID = ? AND OpportunityDocId = ?",
                  new String[] {callID, docID});
    } catch (Exception ignored) {
    }
    return cursor != null && cursor.moveToFirst();
  }

  public InteractionHistory getLastInteraction(String docId) {
    String selectQuery =
        "SELECT Interactions.InterId, "
            + "Interactions.InterNum, "
            + "Interactions.InterOpenDate, "
            + "Interactions.InterEndDate, "
            + "IFNULL(Interactions.InterDesc,'') AS InterDesc, "
            + "IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName, "
            + "InteractionStatus.InterSTatusName, "
            + "IFNULL(Interactions.IsSynced,'1') AS IsSynced, "
            + "IFNULL(Interactions.InterNote,'') AS InterNote,IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone FROM Interactions "
            + " INNER JOIN InteractionStatus ON Interactions.interStatusId = InteractionStatus.InterStatusId "
            + " WHERE InteractionStatus.InterStatusIndex = 1 and Interactions.OpportunityDocId=?"
            + " ORDER BY Interactions.InterOpenDate DESC;";

    // Stays null when the lead has no matching interaction, so callers must check for null.
    InteractionHistory interActionHistory = null;
    try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
      Cursor curHistory =
          sqLiteDatabase.rawQuery(selectQuery, new String[] {String.valueOf(docId)});
      // read only the latest row
      if (curHistory != null && curHistory.getCount() > 0) {
        curHistory.moveToFirst();

        interActionHistory = new InteractionHistory();
        interActionHistory.setInterId(curHistory.getString(0));
        interActionHistory.setInterNum(curHistory.getString(1));
        interActionHistory.setInterOpenDate(curHistory.getString(2));
        interActionHistory.setInterEndDate(curHistory.getString(3));
        interActionHistory.setInterDesc(curHistory.getString(4));
        interActionHistory.setContactPersonName(curHistory.getString(5));
        interActionHistory.setInterStatusName(curHistory.getString(6));
        interActionHistory.setIsSynced(curHistory.getString(7));
        interActionHistory.setInterNotes(curHistory.getString(8));
        interActionHistory.setContactPersonPhone(curHistory.getString(9));

        curHistory.close();
      }
    }
    return interActionHistory;
  }

  public List<InteractionHistory> getInteractionHistory() {
    List<InteractionHistory> historyList = new ArrayList<>();
    String selectQuery =
        "SELECT Interactions.InterId, "
            + "Interactions.InterNum, "
            + "Interactions.InterOpenDate, "
            + "Interactions.InterEndDate, "
            + "IFNULL(Interactions.InterDesc,'') AS InterDesc, "
            + "IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName, "
            + "InteractionStatus.InterSTatusName FROM Interactions "
            + " INNER JOIN InteractionStatus ON Interactions.interStatusId = InteractionStatus.InterStatusId "
            + " ORDER BY Interactions.InterEndDate DESC;";
    // Lists interactions from every lead, latest end date first. An interaction whose status ID
    // has no row in InteractionStatus is dropped by the inner join.
    try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
      // No selection arguments are needed, since this query has no placeholders.
      Cursor curHistory = sqLiteDatabase.rawQuery(selectQuery, null);
      // looping through all rows and adding to history
      if (curHistory != null && curHistory.getCount() > 0) {
        curHistory.moveToFirst();
        while (!curHistory.isAfterLast()) {
          InteractionHistory interActionHistory = new InteractionHistory();

          interActionHistory.setInterId(curHistory.getString(0));
          interActionHistory.setInterNum(curHistory.getString(1));
          interActionHistory.setInterOpenDate(curHistory.getString(2));
          interActionHistory.setInterEndDate(curHistory.getString(3));
          interActionHistory.setInterDesc(curHistory.getString(4));
          interActionHistory.setContactPersonName(curHistory.getString(5));
          interActionHistory.setInterStatusName(curHistory.getString(6));

          historyList.add(interActionHistory);
          curHistory.moveToNext();
        }
        curHistory.close();
      }
    }

    // return history list
    return historyList;
  }

  // Get the Interaction for Sync
  public List<InteractionSet> getInteractionForSync(String docId) {
    List<InteractionSet> interactionList = new ArrayList<>();
    String selectQuery;
    String[] selectionArgs = null;
    // A null or empty docId drops the lead filter and returns unsynced interactions for every lead
    // in the current channel. A non-empty docId limits them to that one lead.
    if (!TextUtils.isEmpty(docId)) {
      selectQuery =
          "SELECT OpportunityDocId, DocLeads.ContactID, InterOpenDate, InterEndDate, InterDesc, IFNULL(InterNote,'') AS InterNote,IFNULL(ContactPersonName,'') AS ContactPersonName,IFNULL(ContactPersonPhone,'') AS ContactPersonPhone,IFNULL(Interactions.ContactName,'') AS ContactName,Interactions.InterCallLogID,Interactions.InterCallDateTime,Interactions.InterCallDuration,IFNULL (InterCategoryID, '') AS InterCategoryID,IFNULL (VisitLogID, '') AS VisitLogID "
              + "  FROM Interactions inner join DocLeads on DocLeads.DocID = Interactions.OpportunityDocId "
              + "WHERE IFNULL(Interactions.IsSynced,1)<>1 and IFNULL(DocLeads.HasError,1)<>1 AND Interactions.ChannelId='"
              + channelId
              + "' and DocLeads.DocID = ? ;";
      selectionArgs = new String[] {docId};
    } else {
      selectQuery =
          "SELECT OpportunityDocId, DocLeads.ContactID, InterOpenDate, InterEndDate, InterDesc, IFNULL(InterNote,'') AS InterNote,IFNULL(ContactPersonName,'') AS ContactPersonName,IFNULL(ContactPersonPhone,'') AS ContactPersonPhone,IFNULL(Interactions.ContactName,'') AS ContactName,Interactions.InterCallLogID,Interactions.InterCallDateTime,Interactions.InterCallDuration,IFNULL (InterCategoryID, '') AS InterCategoryID "
              + ",IFNULL (VisitLogID, '') AS VisitLogID"
              + " FROM Interactions inner join DocLeads on DocLeads.DocID = Interactions.OpportunityDocId "
              + "WHERE IFNULL(Interactions.IsSynced,1)<>1 and IFNULL(DocLeads.HasError,1)<>1 AND Interactions.ChannelId='"
              + channelId
              + "';";
    }

    try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
      Cursor curHistory = sqLiteDatabase.rawQuery(selectQuery, selectionArgs);
      // looping through all rows and adding to history
      if (curHistory != null && curHistory.getCount() > 0) {
        curHistory.moveToFirst();
        while (!curHistory.isAfterLast()) {
          InteractionSet interactionSet = new InteractionSet();

          interactionSet.setDocId(curHistory.getString(0));
          interactionSet.setContactId(curHistory.getString(1));
          interactionSet.setDocOpenDate(curHistory.getString(2));
          interactionSet.setDocDueDate(curHistory.getString(3));
          interactionSet.setInterDesc(curHistory.getString(4));
          interactionSet.setInterNotes(curHistory.getString(5));
          interactionSet.setContactPersonName(curHistory.getString(6));
          interactionSet.setContactPersonPhone(curHistory.getString(7));
          interactionSet.setContactName(curHistory.getString(8));
          interactionSet.setInterCallLogID(curHistory.getString(9));
          interactionSet.setInterCallLogDateTime(curHistory.getString(10));
          interactionSet.setInterCallLogDuration(curHistory.getString(11));
          interactionSet.setInterCategoryID(curHistory.getString(12));
          interactionSet.setVisitLogID(curHistory.getString(13));

          interactionList.add(interactionSet);

          curHistory.moveToNext();
        }
        curHistory.close();
      }
    }

    // return interaction list
    return interactionList;
  }

  public boolean updateLastInterStatus(String id, String interId) {
    String strFilter;
    try (SQLiteDatabase db = this.getWritableDatabase()) {

      ContentValues args = new ContentValues();
      args.put("InterStatusID", interId);
      // Rows are matched on the id column, not on InterId. The result is true only if at least one
      // row changed. Errors are logged and then rethrown to the caller.
      strFilter = "id=?";
      String[] arr = new String[1];
      arr[0] = id;
      return db.update("Interactions", args, strFilter, arr) > 0;
    } catch (Exception ex) {
      Log.e("DBHelper", ex.getMessage());
      throw ex;
    }
  }

  public boolean updateDocDueDate(String docID, String docDueDate) {
    String strFilter;
    try (SQLiteDatabase db = this.getWritableDatabase()) {

      ContentValues args = new ContentValues();
      args.put("DocDueDate", docDueDate);
      // Changing the due date also resets the lead's IsSynced flag to "0".
      args.put("IsSynced", "0");
      strFilter = "DocID=?";
      String[] arr = new String[1];
      arr[0] = docID;
      return db.update("DocLeads", args, strFilter, arr) > 0;
    } catch (Exception ex) {
      Log.e("DBHelper", ex.getMessage());
      throw ex;
    }
  }

  /* Table - Truncate */
  public boolean truncateAll() throws SQLiteException {

    try (SQLiteDatabase db = this.getWritableDatabase()) {

      // A where clause of "1" is true for every row, so each call empties the whole table.
      db.delete("CUSTOMIZED_MKTSURVEY", "1", null);
      db.delete("Channels", "1", null);
      db.delete("Contacts", "1", null);
      db.delete("Designation", "1", null);
      db.delete("DocItems", "1", null);
      db.delete("DocLeadImages", "1", null);
      db.delete("DocLeadStatus", "1", null);
      db.delete("DocLeads", "1", null);
      db.delete("DocProducts", "1", null);
      db.delete("DocumentTypes", "1", null);
      db.delete("InteractionStatus", "1", null);
      db.delete("Interactions", "1", null);
      db.delete("MenuOptions", "1", null);
      db.delete("NotificationLog", "1", null);
      db.delete("Products", "1", null);
      db.delete("Quotation", "1", null);
      db.delete("ReportCriteria", "1", null);
      db.delete("ReportGroupBy", "1", null);
      db.delete("ReportMaster", "1", null);
      db.delete("ReportResult", "1", null);
      db.delete("ReportSumFields", "1", null);
      db.delete("Source", "1", null);
      db.delete("Stages", "1", null);
      db.delete("States", "1", null);
      db.delete("UserVisitLog", "1", null);
      db.delete("Countries", "1", null);
      db.delete("Currencies", "1", null);
      db.delete("PriceList", "1", null);
      db.delete("LeadDashBoardCounts", "1", null);
      db.delete("InteractionCategory", "1", null);
      db.delete("ContactStatus", "1", null);
      db.delete("ContactCompanyTypes", "1", null);
      db.delete("ReportUserGroups", "1", null);

    }
    // Reached only when every delete has finished. A failing delete throws instead of returning
    // false.
    return true;
  }

  // Get the Currency List
  public ArrayList<Currencies> getCurrencyMaster() {
    ArrayList<Currencies> arrCurrencies = new ArrayList<>();

    try (SQLiteDatabase db = this.getReadableDatabase()) {
      Cursor cursor =
          db.rawQuery(
              "SELECT CurrencyCode,CurrencyID,CurrencyPrefix FROM Currencies ", null, null);
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          Currencies model = new Currencies();
          model.setCurrencyCode(cursor.getString(0));
          model.setCurrencyID(cursor.getString(1));
          model.setCurrencyPrefix(cursor.getString(2));
          arrCurrencies.add(model);
          cursor.moveToNext();
        }
      }
    } catch (Exception ex) {
      Log.e("DBHelper", ex.getMessage());
    }
    return arrCurrencies;
  }

  // Add Lead DashBoard Counts
  public boolean addLeadDashBoardCounts(LeadDashBoardCounts leadDashBoardCounts)
      throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("OpenCount", leadDashBoardCounts.getOpenCount());
      values.put("QuotatedCount", leadDashBoardCounts.getQuotatedCount());
      values.put("CancelCount", leadDashBoardCounts.getCancelCount());
      values.put("CloseWonCount", leadDashBoardCounts.getCloseWonCount());
      values.put("CloseLostCount", leadDashBoardCounts.getCloseLostCount());
      // insertOrThrow raises SQLiteException on a failed insert instead of returning -1. On
      // success the new row id is positive, so the result is true.
      return db.insertOrThrow("LeadDashBoardCounts", null, values) > 0;
    }
  }

  public boolean truncateLeadDashBoardCounts() {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      // Returns false when the table was already empty, even though the call succeeded.
      return db.delete("LeadDashBoardCounts", "1", null) > 0;
    }
  }

  // Get the latest Lead DashBoard Counts
  public LeadDashBoardCounts getLeadDashBoardCount() throws SQLiteException {
    LeadDashBoardCounts leadDashBoardCounts = null;
    String selectQuery =
        "SELECT OpenCount, QuotatedCount, CancelCount, CloseWonCount, CloseLostCount FROM LeadDashBoardCounts ORDER BY Id DESC LIMIT 1;";
    try (SQLiteDatabase database = this.getReadableDatabase()) {
      Cursor cursorDashBoardCounts = database.rawQuery(selectQuery, null);
      if (cursorDashBoardCounts != null && cursorDashBoardCounts.getCount() > 0) {
        cursorDashBoardCounts.moveToFirst();
        leadDashBoardCounts = new LeadDashBoardCounts();
        leadDashBoardCounts.setOpenCount(cursorDashBoardCounts.getString(0));
        leadDashBoardCounts.setQuotatedCount(cursorDashBoardCounts.getString(1));
        leadDashBoardCounts.setCancelCount(cursorDashBoardCounts.getString(2));
        leadDashBoardCounts.setCloseWonCount(cursorDashBoardCounts.getString(3));
        leadDashBoardCounts.setCloseLostCount(cursorDashBoardCounts.getString(4));
        cursorDashBoardCounts.close();
      }
    }
    return leadDashBoardCounts;
  }

  /**
   * The database is left open because the returned cursor still reads from it. The caller owns the
   * cursor and must close it. The result is null if the query throws. On success the cursor is
   * already on its first row, or past the end when the result is empty.
   */
  public Cursor getQueryResult(String qry) {
    Cursor cursor = null;
    try {
      SQLiteDatabase db = this.getReadableDatabase();
      cursor = db.rawQuery(qry, null);
      cursor.moveToFirst();
    } catch (Exception ex) {
      Log.e("DBHelper", ex.toString());
    }
    return cursor;
  }

  // Get the NearBy Contacts List
  public ArrayList<Contact> geNearBytContacts() {
    ArrayList<Contact> arrContacts = new ArrayList<>();

    try (SQLiteDatabase db = this.getReadableDatabase()) {
      Cursor cursor =
          db.rawQuery(
              "SELECT ContactName,PIN,ContactAddress  FROM Contacts where PIN > 0", null, null);
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          Contact contact = new Contact();
          contact.setContactName(cursor.getString(0));
          contact.setPIN(cursor.getString(1));
          contact.setContactAddress(cursor.getString(2));
          arrContacts.add(contact);
          cursor.moveToNext();
        }
      }
    } catch (Exception ex) {
      Log.e("DBHelper", ex.getMessage());
    }
    return arrContacts;
  }

  public boolean addProductColor(ProductColor productColor) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("ProdColorName", productColor.getProdColorName());
      values.put("ProdColorDesc", productColor.getProdColorDesc());
      values.put("ProdColorDefault", productColor.getProdColorDefault());
      values.put("ProdColorCode", productColor.getProdColorCode());
      values.put("ProdColorOrderNum", productColor.getProdColorOrderNum());
      values.put("ProdColorId", productColor.getProdColorId());
      // Like the other add methods below, this inserts one row and throws SQLiteException if the
      // insert fails.
      return db.insertOrThrow("ProdColor", null, values) > 0;
    }
  }

  // **** ProductFit table starting *** //
  public boolean addProductFit(ProductFit productFit) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("ProdFitName", productFit.getProdFitName());
      values.put("ProdFitDesc", productFit.getProdFitDesc());
      values.put("ProdFitDefault", productFit.getProdFitDefault());
      values.put("ProdFitCode", productFit.getProdFitCode());
      values.put("ProdFitOrderNum", productFit.getProdFitOrderNum());
      values.put("ProdFitId", productFit.getProdFitId());
      return db.insertOrThrow("ProductFit", null, values) > 0;
    }
  }

  // **** ProductFit table ending *** //

  // **** ProductCondition table starting ***//

  public boolean addProductCondition(ProductCondition productCondition) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("ProdConditionName", productCondition.getProdConditionName());
      values.put("ProdConditionDesc", productCondition.getProdConditionDesc());
      values.put("ProdConditionDefault", productCondition.getProdConditionDefault());
      values.put("ProdConditionCode", productCondition.getProdConditionCode());
      values.put("ProdConditionId", productCondition.getProdConditionId());
      return db.insertOrThrow("ProductCondition", null, values) > 0;
    }
  }

  // **** ProductCondition table ending ***//

  // ***** ProductSize table starting *****//
  public boolean addProductSize(ProductSize productSize) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("ProdSizeName", productSize.getProdSizeName());
      values.put("ProdSizeDesc", productSize.getProdSizeDesc());
      values.put("ProdSizeDefault", productSize.getProdSizeDefault());
      values.put("ProdSizeCode", productSize.getProdSizeCode());
      values.put("ProdSizeOrderNum", productSize.getProdSizeOrderNum());
      values.put("ProdSizeId", productSize.getProdSizeId());
      return db.insertOrThrow("ProductSize", null, values) > 0;
    }
  }

  // ***** ProductSize table ending *****//

  public boolean addUserMaster(Users userMaster) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("UserID", userMaster.getUserID());
      values.put("UserName", userMaster.getUserName());
      values.put("UserPersonName", userMaster.getUserPersonName());
      return db.insertOrThrow("Users", null, values) > 0;
    }
  }

  public boolean addGlossary(Glossary glossary) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("GlossaryID", glossary.getGlossaryID());
      values.put("GlossaryExpr", glossary.getGlossaryExpr());
      values.put("Language1", glossary.getLanguage1());
      return db.insertOrThrow("Glossary", null, values) > 0;
    }
  }

  public boolean addErpConfig(ErpConfig erpConfig) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("ErpConfigID", erpConfig.getErpConfigID());
      values.put("ErpConfigIndex", erpConfig.getErpConfigIndex());
      values.put("ErpConfigValue", erpConfig.getErpConfigValue());
      values.put("ErpConfigText", erpConfig.getErpConfigText());
      values.put("ChannelID", erpConfig.getChannelID());
      return db.insertOrThrow("ErpConfig", null, values) > 0;
    }
  }

  public boolean addGateEntryTypes(GateEntryType gateEntryType) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("GateEntryTypeID", gateEntryType.getGateEntryTypeID());
      values.put("GateEntryTypeName", gateEntryType.getGateEntryTypeName());
      values.put("GateEntryTypeDefault", gateEntryType.getGateEntryTypeDefault());
      values.put("GateEntryTypeIndex", gateEntryType.getGateEntryTypeIndex());
      values.put("ChannelID", gateEntryType.getChannelID());
      values.put("TransactionType", gateEntryType.getTransactionType());
      values.put("IsDocTagging", gateEntryType.getIsDocTagging());
      return db.insertOrThrow("GateEntryType", null, values) > 0;
    }
  }

  public boolean addCashAndBankAccounts(Accounts accounts) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("AccountID", accounts.getAccountID());
      values.put("AccountName", accounts.getAccountName());
      values.put("AccGroupName", accounts.getAccGroupName());
      values.put("TypeOfAccount", accounts.getTypeOfAccount());
      values.put("IsSystemGenerated", accounts.getIsSystemGenerated());
      return db.insertOrThrow("CashAndBankMaster", null, values) > 0;
    }
  }

  /**
   * FinancialYearID comes from getFinancialYearId on the model but is stored under the column name
   * FinancialYearID.
   */
  public boolean addFinancialYear(FinancialYear financialYear) throws SQLiteException {
    try (SQLiteDatabase db = this.getWritableDatabase()) {
      ContentValues values = new ContentValues();
      values.put("FinancialYear", financialYear.getFinancialYear());
      values.put("FinancialYearCaption", financialYear.getFinancialYearCaption());
      values.put("FinancialYearID", financialYear.getFinancialYearId());
      return db.insertOrThrow("FinancialYear", null, values) > 0;
    }
  }
}
