package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.document.DocumentTypes;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.model.lead.LeadListQuotations;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.model.menuoptions.MenuOptions;
import com.albevel.expandsales.model.visitlog.VisitPoints;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite cache for the app's lists. Each method gets its own database handle, and
 * try-with-resources closes it before returning (insertMenuOptions closes it by hand). Error
 * handling differs by method: some log and rethrow, some log and return an empty list, false or 0,
 * and some let the exception reach the caller.
 */
public class DBHelper extends SQLiteOpenHelper{

	public int getUnreadCount()
	{
		String strLoadQry = "SELECT COUNT(IsReaded) AS UnReadCount FROM NotificationLog WHERE IFNULL(IsReaded,0)<> 1;";
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			int unreadCount = 0;
			Cursor ctrUnread = db.rawQuery(strLoadQry, null);
			if (ctrUnread != null && ctrUnread.getCount() > 0) {
				ctrUnread.moveToFirst();
				// COUNT returns exactly one row, so this is the count itself, 0 when nothing
				// matches.
				unreadCount = ctrUnread.getInt(0);
				ctrUnread.close();
			}
			return unreadCount;
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
			throw e;
		}
	}

	public boolean updateNotificationLog(String IsReaded, String notificationlogid)
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			ContentValues values = new ContentValues();
			values.put("IsReaded", IsReaded);
			// True only when a row with that NotificationLogID exists. IsReaded is stored as the
			// string passed in.
			return db.update("NotificationLog", values, "NotificationLogID=?", new String[]{notificationlogid}) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
			throw e;
		}
	}

	public boolean truncateNotificationLog()
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			// Passing "1" rather than null as the where clause still deletes every row, and delete
			// then reports how many. The result is true only if the table had rows.
			boolean b = db.delete("NotificationLog", "1", null) > 0;
			return b;
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
			throw e;
		}
	}

	// CHANNEL TABLE METHODS

	public boolean addChannel(Channel channel)
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			ContentValues values = new ContentValues();
			values.put("ChannelID", channel.getChannelID());
			values.put("ChannelName", channel.getChannelName());
			values.put("ChannelParentId", channel.getChannelParentID());
			values.put("CurrencyID", channel.getCurrencyID());
			values.put("ShareContInMobile", channel.getShareContInMobile());
			// insertOrThrow throws instead of returning -1. The exception is logged and rethrown,
			// so this returns false only for a non-positive row id.
			return db.insertOrThrow("Channels", null, values) > 0L;
		} catch (Exception e) {
			Log.i("DBHelper", e.toString());
			throw e;
		}
	}
	
	public ArrayList<Channel> getChannels() {
		// IFNULL turns a missing parent into '', not null. The getString indexes 2 to 4 below
		// depend on this column order.
		String strLoadChannels = "SELECT id, DateCreated, ChannelId, ChannelName, IFNULL(channelParentID,'') AS channelParentID FROM Channels ORDER BY id ASC;" ;

		//**** NOTE **** FETCH ALL CHANNEL DATA AT ONCE

		ArrayList<Channel> channelList = new ArrayList<Channel>();
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			Channel channel;
			Cursor ctrChannels = db.rawQuery(strLoadChannels, null);
			if(ctrChannels != null && ctrChannels.getCount() > 0){
				ctrChannels.moveToFirst();
				while(!ctrChannels.isAfterLast()){
					channel = new Channel();
					channel.setChannelID(ctrChannels.getString(2));
					channel.setChannelName(ctrChannels.getString(3));
					channel.setChannelParentID(ctrChannels.getString(4));
					// Every loaded channel starts unselected.
					channel.setSelected(false);
					channelList.add(channel);
					ctrChannels.moveToNext();
				}
				ctrChannels.close();
			}
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
			throw e;
		}
		return channelList;
	}
	
	/**
	 * Returns channel names for the given ids, in table id order. Ids the table lacks are simply
	 * missing, so the result can be shorter than the input.
	 */
	public ArrayList<String> getChannels(String strChannelIDs) {
		String[] channelIDs = splitIdList(strChannelIDs);
		StringBuilder placeholders = new StringBuilder();
		// One "?" per id, so the values are bound, not spliced into the SQL. Example: "'7','9'"
		// gives "IN (?,?)" with arguments 7 and 9. Empty or null input gives "IN ()", which SQLite
		// accepts and matches no rows.
		for (int i = 0; i < channelIDs.length; i++) {
			if (i > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
		}
		String strLoadChannels = "SELECT ChannelName FROM Channels WHERE ChannelId IN ("+placeholders+") ORDER BY id ASC;";
		ArrayList<String> channelList = new ArrayList<String>();
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			Cursor ctrChannels = db.rawQuery(strLoadChannels, channelIDs);
			if(ctrChannels != null && ctrChannels.getCount() > 0){
				ctrChannels.moveToFirst();
				while(!ctrChannels.isAfterLast()){
					channelList.add(ctrChannels.getString(0));
					ctrChannels.moveToNext();
				}
				ctrChannels.close();
			}
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
			throw e;
		}
		return channelList;
	}
	
	/**
	 * Turns a comma-separated id string into bare values for binding. Each part is trimmed and one
	 * pair of matching outer quotes, single or double, is removed. Empty parts are dropped, and
	 * null gives an empty array. Example: " 'A' , \"B\" ,, 'C\" " gives A, B and 'C" because
	 * mismatched quotes stay.
	 */
	private static String[] splitIdList(String ids) {
		List<String> values = new ArrayList<String>();
		if (ids != null) {
			for (String part : ids.split(",")) {
				String v = part.trim();
				// The length check keeps a lone quote character from matching itself as both ends.
				if (v.length() >= 2 && ((v.charAt(0) == '\'' && v.charAt(v.length() - 1) == '\'')
						|| (v.charAt(0) == '"' && v.charAt(v.length() - 1) == '"'))) {
					v = v.substring(1, v.length() - 1);
				}
				if (!v.isEmpty()) {
					values.add(v);
				}
			}
		}
		return values.toArray(new String[0]);
	}

	public boolean truncateChannels()
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			boolean b = db.delete("Channels", "1", null) > 0;
			return b;
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
			throw e;
		}
	}

	public ArrayList<VisitPoints> getTodayVisitPoints(String strDate, String strEmpID) {
		ArrayList<VisitPoints> visitPointsList = new ArrayList<VisitPoints>();
		// visitdate is matched as exact text, so strDate must use the format stored in the table.
		// Visits come back ordered by InTime.
		String strLoadMyParty = "SELECT InTimeLocationX,InTimeLocationY,InTime,InTimeLocationAddress,Purpose,VisitDate  FROM UserVisitLog where visitdate = ?  ORDER BY InTime ASC";
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			Cursor ctrLoadMyParty = db.rawQuery(strLoadMyParty, new String[]{String.valueOf(strDate)}, null);
			if (ctrLoadMyParty != null && ctrLoadMyParty.getCount() > 0) {
				ctrLoadMyParty.moveToFirst();
				// do-while is fine here because getCount() > 0 guarantees moveToFirst landed on a
				// row.
				do {
					VisitPoints visitPointsObj = new VisitPoints();
					visitPointsObj.setInTimeLocationX(ctrLoadMyParty.getString(0));
					visitPointsObj.setInTimeLocationY(ctrLoadMyParty.getString(1));
					visitPointsObj.setInTime(ctrLoadMyParty.getString(2));
					visitPointsObj.setInTimeLocationAddress(ctrLoadMyParty.getString(3));
					visitPointsObj.setPurpose(ctrLoadMyParty.getString(4));
					visitPointsObj.setVisitDate(ctrLoadMyParty.getString(5));
					visitPointsList.add(visitPointsObj);
				} while (ctrLoadMyParty.moveToNext());
			}
		} catch(Exception e)
		{
			// Failures are logged only, and whatever rows were read so far are returned.
			Log.e("DBHelper", e.getMessage());
		}
		return visitPointsList;
	}

	// MenuOptions

	public long insertMenuOptions(MenuOptions menuOptions)
	{
		// Stays 0 when the insert throws, so 0 means nothing was written.
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();
			values.put("IsAllowed", menuOptions.getIsAllowed());
			values.put("IsVisible", menuOptions.getIsVisible());
			values.put("MenuOptionIndex", menuOptions.getMenuOptionIndex());
			values.put("MenuOptionName", menuOptions.getMenuOptionName());
			values.put("MenuOptionTypeName", menuOptions.getMenuOptionTypeName());
			values.put("MenuOptionURL", menuOptions.getMenuOptionURL());
			values.put("CanView", menuOptions.getCanView());
			values.put("CanEdit", menuOptions.getCanEdit());
			values.put("CanDelete", menuOptions.getCanDelete());
			values.put("CanAppend", menuOptions.getCanAppend());
			values.put("CanViewReport", menuOptions.getCanViewReport());
			// Inserting Row
			id = db.insertOrThrow("MenuOptions", null, values);
		}catch (Exception e)
		{
			Log.i("DBHelper", e.toString());
		}
		// Closed outside the try, so this also runs after a logged failure.
		db.close(); // Closing database connection
		return id;
	}

	public int truncateMenuOptions()
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			// Number of rows removed. 0 is also returned when the delete failed.
			int i = db.delete("MenuOptions", "1", null);
			return i;
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
			return 0;
		}
	}

	public ArrayList<MenuOptions> getMenuOptions() {
		// Entries come back in the fixed rank set by the CASE. Any index not listed ranks 15 and
		// sorts after all listed ones. Rows of equal rank have no guaranteed order.
		String strLoadMenuOptions = "SELECT MenuOptionIndex,MenuOptionName FROM MenuOptions  order by ( Case MenuOptionIndex  when '796' then 0  when '809' then 1  when '810' then 2  when '869' then 3  when '806' then 4  when '864' then 5  when '865' then 6  when '859' then 7  when '862' then 8  when '868' then 9  when '807' then 10  when '868' then 11  when '861' then 12  when '811' then 13  when '867' then 14  ELSE 15 END)";

		ArrayList<MenuOptions> dataList = new ArrayList<MenuOptions>();
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			MenuOptions data;
			Cursor ctrLoadTodoItems = db.rawQuery(strLoadMenuOptions, null, null);
			if (ctrLoadTodoItems != null && ctrLoadTodoItems.getCount() > 0) {
				ctrLoadTodoItems.moveToFirst();
				while (!ctrLoadTodoItems.isAfterLast()) {
					data = new MenuOptions();
					// Only index and name are loaded. Every other MenuOptions field stays at its
					// default.
					data.setMenuOptionIndex(ctrLoadTodoItems.getString(0));
					data.setMenuOptionName(ctrLoadTodoItems.getString(1));
					dataList.add(data);
					ctrLoadTodoItems.moveToNext();
				}
			}
		}catch(Exception e)
		{
			Log.e("DBHelper", e.getMessage());
		}
		return dataList;

	}

	public long insertDocLeadImages(DocumentFiles documentFiles)
	{
		long id = 0;
		try(SQLiteDatabase db = this.getWritableDatabase()) {
			// Inserting Row
			ContentValues values = new ContentValues();
			values.put("DocumentFileID", documentFiles.getDocumentFileID());
			values.put("DocID", documentFiles.getDocID());
			values.put("ImageName", documentFiles.getImageName());
			// SQLite column names are case-insensitive, so this writes the same column the queries
			// read as ImageString.
			values.put("IMageString", documentFiles.getImageString());
			values.put("FreeTextFile", documentFiles.getFreeTextFile());
			values.put("FileComments", documentFiles.getFileComments());
			id = db.insertOrThrow("DocLeadImages", null, values);
		}catch (Exception e)
		{
			Log.i("DBHelper", e.toString());
		}
		return id;
	}



	public int truncateDocLeadImages()
	{
		try (SQLiteDatabase db = this.getWritableDatabase())
		{
			int i = db.delete("DocLeadImages", "1", null);
			return i;
		}catch (Exception e)
		{
			Log.e("DBHelper", e.toString());
			return  0;
		}
	}

	public ArrayList<DocumentFiles> getDocumentFiles(String docID)
	{
		String strLoadQry = "SELECT DocumentFileID,DocID,ImageName,ImageString,FreeTextFile,FileComments FROM DocLeadImages WHERE DocID=? ";
		ArrayList<DocumentFiles> dataList = new ArrayList<DocumentFiles>();
		try (SQLiteDatabase db = this.getReadableDatabase())
		{
			DocumentFiles data;
			Cursor ctrDocumentFiles = db.rawQuery(strLoadQry, new String[]{docID}, null);
			if (ctrDocumentFiles != null && ctrDocumentFiles.getCount() > 0)
			{
				ctrDocumentFiles.moveToFirst();
				while (!ctrDocumentFiles.isAfterLast())
				{
					data = new DocumentFiles();
					data.setDocumentFileID(ctrDocumentFiles.getString(0));
					data.setDocID(ctrDocumentFiles.getString(1));
					data.setImageName(ctrDocumentFiles.getString(2));
					data.setImageString(ctrDocumentFiles.getString(3));
					data.setFreeTextFile(ctrDocumentFiles.getString(4));
					data.setFileComments(ctrDocumentFiles.getString(5));
					dataList.add(data);
					ctrDocumentFiles.moveToNext();
				}
				ctrDocumentFiles.close();
			}
		} catch (Exception e)
		{
			Log.e("DBHelper", e.getMessage());
		}

		return dataList;
	}

	public ArrayList<DocumentFiles> getDocumentFilesNew(String docID)
	{
		ArrayList<DocumentFiles> dataList = new ArrayList<DocumentFiles>();
		// Image rows only. getDocumentFilesTL takes the rows where ImageString is null, so
		// together the two return the same rows as getDocumentFiles.
		String strLoadQry = "SELECT DocumentFileID,DocID,ImageName,ImageString FROM DocLeadImages WHERE DocID=? and ImageString is not null ";
		try (SQLiteDatabase db = this.getReadableDatabase())
		{
			DocumentFiles data;
			Cursor ctrDocumentFiles = db.rawQuery(strLoadQry, new String[]{docID}, null);
			if (ctrDocumentFiles != null && ctrDocumentFiles.getCount() > 0)
			{
				ctrDocumentFiles.moveToFirst();
				while (!ctrDocumentFiles.isAfterLast())
				{
					data = new DocumentFiles();
					data.setDocumentFileID(ctrDocumentFiles.getString(0));
					data.setDocID(ctrDocumentFiles.getString(1));
					data.setImageName(ctrDocumentFiles.getString(2));
					data.setImageString(ctrDocumentFiles.getString(3));
					dataList.add(data);
					ctrDocumentFiles.moveToNext();
				}
				ctrDocumentFiles.close();
			}
		}catch (Exception e)
		{
			Log.e("DBHelper", e.getMessage());
		}
		return dataList;
	}

	public ArrayList<DocumentFiles> getDocumentFilesTL(String docID)
	{
		ArrayList<DocumentFiles> dataList = new ArrayList<DocumentFiles>();
		// Text rows only, the complement of getDocumentFilesNew.
		String strLoadQry = "SELECT DocumentFileID,DocID,FreeTextFile,FileComments FROM DocLeadImages WHERE DocID=? and ImageString is null ";
		try (SQLiteDatabase db = this.getReadableDatabase())
		{
			DocumentFiles data;
			Cursor ctrDocumentFiles = db.rawQuery(strLoadQry, new String[]{docID}, null);
			if (ctrDocumentFiles != null && ctrDocumentFiles.getCount() > 0)
			{
				ctrDocumentFiles.moveToFirst();
				while (!ctrDocumentFiles.isAfterLast())
				{
					data = new DocumentFiles();
					data.setDocumentFileID(ctrDocumentFiles.getString(0));
					data.setDocID(ctrDocumentFiles.getString(1));
					data.setFreeTextFile(ctrDocumentFiles.getString(2));
					data.setFileComments(ctrDocumentFiles.getString(3));
					dataList.add(data);
					ctrDocumentFiles.moveToNext();
				}
				ctrDocumentFiles.close();
			}
		} catch (Exception e)
		{
			Log.e("DBHelper", e.getMessage());
		}
		return dataList;
	}

	// Quotation


	public boolean addQuotation(LeadListQuotations data)
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			ContentValues values = new ContentValues();
			values.put("QuotationId",  data.getQuotationId());
			values.put("QuotationNo", data.getQuotationNo());
			values.put("DocID", data.getDocId());
			values.put("DocOpenDate", data.getDocOpenDate());
			values.put("DocDueDate", data.getDocDueDate());
			values.put("DocAmount", data.getDocAmount());
			values.put("DocStatusName", data.getDocStatusName());
			// No catch here. A failed insert throws to the caller after the handle is closed.
			return db.insertOrThrow("Quotation", null, values) > 0L;
		}
	}


	public List<LeadListQuotations> getQuotations(String docID)
	{
		List<LeadListQuotations> dataList = new ArrayList<LeadListQuotations>();
		// A null quotationId reads as ''. The getString indexes below follow this select list, not
		// the column order in the table.
		String strLoadSQL = "SELECT id, IFNULL(quotationId,'') AS QuotationID, QuotationNo, DocID, DocAmount, DocStatusName, DocOpenDate, DocDueDate FROM Quotation WHERE DocID=? ORDER BY QuotationNo;" ;
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			Cursor ctrLoad = db.rawQuery(strLoadSQL, new String[]{String.valueOf(docID)});
			if (ctrLoad != null && ctrLoad.getCount() > 0) {
				LeadListQuotations data;
				ctrLoad.moveToFirst();
				while (!ctrLoad.isAfterLast()) {
					data = new LeadListQuotations();
					data.setId(ctrLoad.getString(0));
					data.setQuotationId(ctrLoad.getString(1));
					data.setQuotationNo(ctrLoad.getString(2));
					data.setDocId(ctrLoad.getString(3));
					data.setDocAmount(ctrLoad.getString(4));
					data.setDocStatusName(ctrLoad.getString(5));
					data.setDocOpenDate(ctrLoad.getString(6));
					data.setDocDueDate(ctrLoad.getString(7));
					dataList.add(data);
					ctrLoad.moveToNext();
				}
				ctrLoad.close();
			}
		}
		return dataList;
	}


	public boolean truncateQuotation()
	{
		boolean b = false;
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			// Returns false both when the table was empty and when the delete failed.
			b = db.delete("Quotation", "1", null) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}
		return b;
	}



	// DOCUMENT TYPES

	public boolean addDocumentTypes(DocumentTypes DocumentTypes)
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			ContentValues values = new ContentValues();
			values.put("DocTypeID",  DocumentTypes.getDocTypeId());
			values.put("DocTypeName", DocumentTypes.getDocTypeName());
			values.put("DocTypeIndex", DocumentTypes.getDocTypeIndex());
			values.put("ProdItemsApplicable", DocumentTypes.getProdItemsApplicable());
			values.put("ItemAdjMode", DocumentTypes.getItemAdjMode());
			values.put("ShowQCResultColumn", DocumentTypes.getShowQCResultColumn());
			return db.insertOrThrow("DocumentTypes", null, values) > 0L;
		}
	}


	public boolean truncateDocumentTypes()
	{
		boolean b = false;
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			b = db.delete("DocumentTypes", "1", null) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}
		return b;
	}



	// Interactions
	
	public boolean addInteraction(Interactions interactions, String isSynced)
	{
		// Stays false only on a logged failure. A successful insert returns from inside the try.
		boolean b = false;
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			ContentValues values = new ContentValues();
			values.put("DocID", interactions.getDocId());
			values.put("OpportunityDocId", interactions.getOpportunityDocId());
			values.put("DocNum", interactions.getDocNum());
			values.put("DocTypeName",  interactions.getDocTypeName());
			values.put("InterID", interactions.getInterId());
			values.put("InterNum", interactions.getInterNum());
			values.put("InterOpenDate", interactions.getInterOpenDate());
			values.put("InterNote", interactions.getInterNote());
			values.put("InterPriority", interactions.getInterPriority());
			values.put("ContactName", interactions.getContactName());
			values.put("ContactID", interactions.getContactId());
			values.put("InterStartDate", interactions.getInterStartDate());
			values.put("InterEndDate",  interactions.getInterEndDate());
			values.put("InterCloseDate",  interactions.getInterCloseDate());
			values.put("InterDesc", interactions.getInterDesc());
			values.put("ChannelID", interactions.getChannelId());
			values.put("InterStatusID", interactions.getInterStatusId());
			values.put("InterStatusName", interactions.getInterStatusName());
			values.put("ContactPersonName", interactions.getContactPersonName());
			values.put("ContactPersonPhone", interactions.getContactPersonPhone());
			values.put("InterCallLogID", interactions.getInterCallLogID());
			values.put("InterCallDateTime", interactions.getInterCallDateTime());
			values.put("InterCallDuration", interactions.getInterCallDuration());
			// isSynced is stored as given. truncateInteraction() later removes only rows where it
			// equals 1, so any other value keeps the row.
			values.put("IsSynced",  isSynced);
			values.put("InterCategoryID", interactions.getInterCategoryID());
			values.put("VisitLogID", interactions.getVisitLogId());
			return  db.insertOrThrow("Interactions", null, values) > 0L;
		}catch (Exception e)
		{
			Log.e("DBHelper", e.getMessage());
		}
		return  b;

	}

	public boolean truncateInteraction()
	{
		boolean b = false;
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			// only rows that are already synced are removed
			String strWhere = "IsSynced = 1";
			b = db.delete("Interactions", strWhere, null) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}
		return b;
	}

	public boolean truncateInteraction(String docID)
	{
		boolean b = false;
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			// Removes every interaction for the document, synced or not.
			b = db.delete("Interactions", "DocID=?", new String[]{docID}) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}
		return b;
	}

	/**
	 * Newest first by InterOpenDate. Exceptions are not caught here and reach the caller.
	 */
	public List<InteractionHistory> getInteractionHistory(String docID)
	{
		List<InteractionHistory> dataList = new ArrayList<InteractionHistory>();
		// Only OpportunityDocId is compared with docID. Rows with a non-empty InterCallLogID are
		// excluded. The inner join drops interactions whose status id has no InteractionStatus
		// row. A null IsSynced reads as "1". The getString indexes below follow this select list.
		String strLoadQry = "SELECT Interactions.InterId, Interactions.InterNum, Interactions.InterOpenDate, Interactions.InterEndDate, IFNULL(Interactions.InterDesc,'') AS InterDesc, IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName, InteractionStatus.InterSTatusName, IFNULL(Interactions.IsSynced,'1') AS IsSynced, IFNULL(Interactions.InterNote,'') AS InterNote,IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone,Interactions.InterCallLogID,Interactions.InterCallDateTime,Interactions.InterCallDuration FROM Interactions  INNER JOIN InteractionStatus ON Interactions.interStatusId = InteractionStatus.InterStatusId WHERE Interactions.OpportunityDocId=? and (IFNULL(Interactions.InterCallLogID,'') = '')ORDER BY Interactions.InterOpenDate DESC;" ;
		try (SQLiteDatabase db = this.getReadableDatabase()) {
			Cursor ctrLoadData = db.rawQuery(strLoadQry, new String[]{String.valueOf(docID)});
			if(ctrLoadData!= null && ctrLoadData.getCount()>0) {
				InteractionHistory interaction;
				ctrLoadData.moveToFirst();
				while(!ctrLoadData.isAfterLast()) {
					interaction = new InteractionHistory();
					interaction.setInterId(ctrLoadData.getString(0));
					interaction.setInterNum(ctrLoadData.getString(1));
					interaction.setInterOpenDate(ctrLoadData.getString(2));
					interaction.setInterEndDate(ctrLoadData.getString(3));
					interaction.setInterDesc(ctrLoadData.getString(4));
					interaction.setContactPersonName(ctrLoadData.getString(5));
					interaction.setInterStatusName(ctrLoadData.getString(6));
					interaction.setIsSynced(ctrLoadData.getString(7));
					interaction.setInterNotes(ctrLoadData.getString(8));
					interaction.setContactPersonPhone(ctrLoadData.getString(9));
					interaction.setInterCallLogID(ctrLoadData.getString(10));
					interaction.setInterCallDateTime(ctrLoadData.getString(11));
					interaction.setInterCallDuration(ctrLoadData.getString(12));
					dataList.add(interaction);
					ctrLoadData.moveToNext();
				}
				ctrLoadData.close();
			}
		}
		return dataList;
		
	}



}
