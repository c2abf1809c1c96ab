package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.ProdItem;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.model.retailorder.ProductDiscounts;
import com.albevel.expandsales.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {



	/**
	 * Rewrites one lead and its child rows in a single transaction and returns 1 only when every
	 * step commits; otherwise returns 0 with nothing changed. The lead is matched on DocID =
	 * doclead_server_id.
	 */
	public long updateDocLeadNew(String doclead_server_id, DocLead docLead, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> docImageFiledoc, List<DocumentFiles> docAudioFiledoc, String IsSynced) throws Exception {

		long result = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.beginTransaction();

			ContentValues values = new ContentValues();
			values.put("DocDueDate", docLead.getDocDueDate());
			values.put("DocAmount", docLead.getDocAmount());
			values.put("DocDesc", docLead.getDocDesc());
			values.put("DocNotes", docLead.getDocNotes());
			values.put("DocPriority", docLead.getDocPriority());
			values.put("DealName", docLead.getDealName());
			values.put("FollowUpRemarks", docLead.getFollowUpRemarks());
			values.put("DocStatusID", docLead.getDocStatusID());
			values.put("DocSourceID", docLead.getDocSourceID());
			values.put("StageID", docLead.getStageID());
			values.put("ContactName", docLead.getContactName());
			values.put("ContactID", docLead.getContactID());
			values.put("DocAmount", docLead.getDocAmount());
			values.put("DocUserField8", docLead.getDocUserField8());
			values.put("DocUserField7", docLead.getDocUserField7());
			values.put("IsSynced", IsSynced);

			// If no lead row has this DocID, res is 0 and no child table is touched. The
			// transaction then ends without being marked successful, so the call returns 0.
			long res = db.updateWithOnConflict("DocLeads", values, "DocID=?", new String[]{doclead_server_id}, SQLiteDatabase.CONFLICT_ROLLBACK);
			if (res > 0) {

				long rowsInserted2 = 0;

				// Products are replaced rather than merged: all old rows for this DocID are
				// removed before the new list is inserted. The delete only sticks if the whole
				// transaction commits.
				db.delete("DocProducts", "DocID=?", new String[]{doclead_server_id});
				for (LeadsProductDocs leadsProductDoc : leadsProductDocs) {
					ContentValues productvalues = new ContentValues();
					productvalues.put("DocID", doclead_server_id);
					productvalues.put("ProdID", leadsProductDoc.getProdID());
					productvalues.put("ProdDesc", leadsProductDoc.getProdDesc());
					productvalues.put("ProdContactRate", "" + leadsProductDoc.getRate());
					productvalues.put("ProdContactQty", "" + leadsProductDoc.getQty());
					productvalues.put("ProdDiscPercentage", "" + leadsProductDoc.getDiscount());
					productvalues.put("ProdDocValue", "" + leadsProductDoc.getProdDocValue());
					productvalues.put("UOMID", "" + leadsProductDoc.getUomId());
					// insertOrThrow throws on failure instead of returning -1. Any failed insert
					// therefore exits through the catch and rolls everything back.
					res = db.insertOrThrow("DocProducts", null, productvalues);
					if (res > 0) {
						rowsInserted2 = rowsInserted2 + 1;
					}
				}


				// Commit is gated on every product row being counted. An empty product list
				// passes, because 0 equals the size.
				if (rowsInserted2 == leadsProductDocs.size()) {
					// Image rows are cleared once here. The audio rows below go into the same
					// DocLeadImages table after this delete, so images and audio from this call
					// both remain.
					db.delete("DocLeadImages", "DocID=?", new String[]{doclead_server_id});
					long rowsInserted = 0;
					for (DocumentFiles docImage : docImageFiledoc) {


						ContentValues imageValues = new ContentValues();
						imageValues.put("DocumentFileID", docImage.getDocumentFileID());
						// This DocID is taken from each file object, not from doclead_server_id.
						imageValues.put("DocID", docImage.getDocID());
						imageValues.put("ImageName", docImage.getImageName());
						imageValues.put("IMageString", docImage.getImageString());

						res = db.insertOrThrow("DocLeadImages", null, imageValues);
						if (res > 0) {
							rowsInserted = rowsInserted + 1;
						}
					}


					if (rowsInserted == docImageFiledoc.size()) {
						long rowsInserted1 = 0;
						for (DocumentFiles docAudioFile : docAudioFiledoc) {
							ContentValues audioValues = new ContentValues();
							audioValues.put("DocumentFileID", docAudioFile.getDocumentFileID());
							audioValues.put("DocID", docAudioFile.getDocID());
							audioValues.put("FreeTextFile", docAudioFile.getFreeTextFile());
							audioValues.put("FileComments", docAudioFile.getFileComments());
							// Audio entries fill FreeTextFile and FileComments instead of
							// ImageName and IMageString, but share the DocLeadImages table.
							res = db.insertOrThrow("DocLeadImages", null, audioValues);

							if (res > 0) {
								rowsInserted1 = rowsInserted1 + 1;
							}
						}
						if (rowsInserted1 == docAudioFiledoc.size()) {
							// Only reached when products, images and audio were all fully
							// inserted; this is the single commit point.
							db.setTransactionSuccessful();
							result = 1;
						}

					}
				}
			}

		} catch (Exception e) {
			Log.i("DBHelper", e.toString());
			// The original exception is rethrown as a plain Exception carrying only its toString()
			// text.
			throw new Exception(e.toString());


		} finally {
			// endTransaction rolls back unless setTransactionSuccessful ran, which covers both the
			// early exits and exceptions.
			db.endTransaction();

		}

		// Reached only when no exception was rethrown.
		db.close();
		return result;
	}

	/**
	 * Replaces all DocItems rows for one DocID in a transaction and returns the number of rows
	 * inserted.
	 */
	public long insertDocItems(List<ProdItem> prodItems, String doclead_server_id, String IsSynced) throws Exception {
		long result = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			db.beginTransaction();

			// When prodItems is empty, nothing is committed, so this delete is rolled back as
			// well.
			db.delete("DocItems", "DocID=?", new String[]{doclead_server_id});
			for (ProdItem prodItem : prodItems) {
				ContentValues values = new ContentValues();
				values.put("DocID", doclead_server_id);
				values.put("ProdID", prodItem.getProdId());
				values.put("ItemID", prodItem.getItemID());
				values.put("ItemBatchNum", prodItem.getItemBatchNum());
				// ItemStockAdjQty and ItemQty are both filled from getItemQty().
				values.put("ItemStockAdjQty", prodItem.getItemQty());
				values.put("ItemQty", prodItem.getItemQty());
				values.put("ItemUDF1", prodItem.getItemLength());
				values.put("ItemUDF2", prodItem.getItemHeight());
				values.put("ItemUDF3", prodItem.getItemWidth());
				values.put("ItemUDF4", prodItem.getItemUDF4());
				values.put("ItemUDF5", prodItem.getItemUDF5());
				values.put("IsSynced", IsSynced);
				db.insertOrThrow("DocItems", null, values);


				// Counts each call that returns; a failed insert throws rather than reaching this
				// line.
				result = result + 1;
			}

			if (prodItems.size() > 0) {
				if (result == prodItems.size()) {
					db.setTransactionSuccessful();
				}

			}

		} catch (Exception e) {
			Log.i("DBHelper", e.toString());
			throw new Exception(e.toString());


		} finally {
			db.endTransaction();
			db.close();

		}

		return result;
	}

	/**
	 * Inserts a single item under the DocID carried by prodItem. Returns the new row ID, or 0 if
	 * the insert threw; the exception is logged and not rethrown.
	 */
	public long insertDocItems(ProdItem prodItem, String IsSynced) {

		long result = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		try {

			ContentValues values = new ContentValues();
			values.put("DocID", prodItem.getDocID());
			values.put("ProdID", prodItem.getProdId());
			values.put("ItemID", prodItem.getItemID());
			values.put("ItemBatchNum", prodItem.getItemBatchNum());
			values.put("ItemStockAdjQty", prodItem.getItemQty());
			values.put("ItemQty", prodItem.getItemQty());
			values.put("ItemUDF1", prodItem.getItemLength());
			values.put("ItemUDF2", prodItem.getItemHeight());
			values.put("ItemUDF3", prodItem.getItemWidth());
			values.put("ItemUDF4", prodItem.getItemUDF4());
			values.put("ItemUDF5", prodItem.getItemUDF5());
			values.put("IsSynced", IsSynced);
			result = db.insertOrThrow("DocItems", null, values);


		} catch (Exception e) {
			Log.i("DBHelper", e.toString());
			result = 0;

		} finally {

			db.close();

		}

		db.close();
		return result;

	}

	/**
	 * Inserts one discount row without a transaction and returns its row ID. Failures are logged
	 * and rethrown wrapped in a new Exception.
	 */
	public long addProductDiscounts(ProductDiscounts productDiscounts, String isSynced) throws Exception {

		long result = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		try {

			ContentValues contentValues = new ContentValues();
			contentValues.put("SchemeCriteriaID", productDiscounts.getSchemeCriteriaID());
			contentValues.put("ProdID", productDiscounts.getProdID());
			contentValues.put("ProdCategoryID", productDiscounts.getProdCategoryID());
			contentValues.put("ProdFamilyID", productDiscounts.getProdFamilyID());
			contentValues.put("ProdGroupID", productDiscounts.getProdGroupID());
			contentValues.put("SchemeFromQty", productDiscounts.getSchemeFromQty());
			contentValues.put("SchemeToQty", productDiscounts.getSchemeToQty());
			contentValues.put("SchemeFromAmount", productDiscounts.getSchemeFromAmount());
			contentValues.put("SchemeToAmount", productDiscounts.getSchemeToAmount());
			contentValues.put("DiscPercentage", productDiscounts.getDiscPercentage());
			contentValues.put("OfferCode", productDiscounts.getOfferCode());
			contentValues.put("SchemeID", productDiscounts.getSchemeID());
			contentValues.put("SchemeCode", productDiscounts.getSchemeCode());
			contentValues.put("SchemeDesc", productDiscounts.getSchemeDesc());
			contentValues.put("OfferID", productDiscounts.getOfferID());
			contentValues.put("ChannelID", productDiscounts.getChannelID());
			contentValues.put("SchemeStartDate", productDiscounts.getSchemeStartDate());
			contentValues.put("SchemeEndDate", productDiscounts.getSchemeEndDate());
			contentValues.put("ProdBrandID", productDiscounts.getProdBrandID());
			contentValues.put("IsSynced", isSynced);
			result = db.insertOrThrow("ProductDiscounts", null, contentValues);

		} catch (Exception e) {
			LogHelper.writeExceptionLog(e);
			throw new Exception(e);
		}

		db.close();
		return result;
	}

	/**
	 * Passing "1" as the where clause deletes every row and makes delete() return the count
	 * removed. Each truncate method returns 0 on error, and try-with-resources closes the database
	 * afterwards.
	 */
	public int truncateReportMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("ReportMaster", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateReportLinkDetails() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {
			Result = db.delete("ReportLinkDetails", "1", null);
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateReportAlternatePath() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {
			Result = db.delete("ReportAlternatePath", "1", null);
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateProuctMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {
			Result = db.delete("Products", "1", null);
		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateContactsMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			// Only contacts that are synced or marked with an error are removed. Contacts with
			// IsSynced and HasError both unset stay in place.
			Result = db.delete("Contacts", "IsSynced = 1 or HasError = 1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateContactFiles() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("ContactFiles", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateDesignationMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("Designation", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateCountryMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("Countries", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateCurrencyMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("Currencies", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncatePriceList() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("PriceList", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateSourceMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("Source", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateStagesMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("Stages", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateLeadStatusMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("DocLeadStatus", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateInteractionStatusMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("InteractionStatus", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateReportCriteria() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("ReportCriteria", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateReportResult() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("ReportResult", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateReportSumFields() {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("ReportSumFields", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	// truncate Reports GroupBy
	public int truncateReportGroupBy() {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("ReportGroupBy", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	public int truncateDocLeads() {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			// Keeps leads whose IsSynced is not 1, so local changes not yet sent survive a
			// refresh.
			result = db.delete("DocLeads", "IsSynced = 1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	/**
	 * Removes one lead by DocID. Its DocProducts and DocItems rows are left untouched here.
	 */
	public int truncateDocLeads(String docid) {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("DocLeads", "DocID=?", new String[]{docid});

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	public int truncateDocProd() {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("DocProducts", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	public int truncateDocProd(String docid) {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("DocProducts", "DocID=?", new String[]{docid});

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	public int truncateDocItems() {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("DocItems", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	public int truncateDocItems(String docid) {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("DocItems", "DocID=?", new String[]{docid});

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}

	public int truncateStatesMaster() {
		int Result = 0;

		try (SQLiteDatabase db = this.getWritableDatabase()) {

			Result = db.delete("States", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return Result;
	}

	public int truncateProductDiscounts() {

		int result = 0;
		try (SQLiteDatabase db = this.getWritableDatabase()) {

			result = db.delete("ProductDiscounts", "1", null);

		} catch (Exception e) {
			Log.e("DBHelper", e.toString());
		}

		return result;
	}


	/**
	 * Returns an empty list when the table is empty or the query throws.
	 */
	public ArrayList<Report> getReportTypes() {
		ArrayList<Report> reportList = new ArrayList<>();

		try (SQLiteDatabase db = this.getReadableDatabase()) {

			// GROUP BY yields one row per report group. In SQLite, the non-grouped columns such as
			// ReportName and ReportID come from one arbitrary row of that group.
			String reportSQL = "SELECT ReportGroupName, ReportGroupID, ReportName, ReportID, ReportViewName, ReportViewID, ReportIndex FROM ReportMaster GROUP BY ReportGroupName,ReportGroupID ORDER BY ReportGroupName;";

			Cursor reportCurs = db.rawQuery(reportSQL, null, null);
			if (reportCurs != null && reportCurs.getCount() > 0) {

				reportCurs.moveToFirst();

				while (reportCurs.isAfterLast() == false) {
					Report report = new Report();
					report.setReportGroupName(reportCurs.getString(0));
					report.setReportGroupID(reportCurs.getString(1));
					report.setReportName(reportCurs.getString(2));
					report.setReportID(reportCurs.getString(3));
					report.setReportViewName(reportCurs.getString(4));
					report.setReportViewID(reportCurs.getString(5));
					report.setReportIndex(reportCurs.getString(6));

					reportList.add(report);
					reportCurs.moveToNext();
				}


			}
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
		}


		return reportList;
	}

	public ArrayList<Source> getSourceTypes() {
		ArrayList<Source> sourceList = new ArrayList<Source>();
		// Index 0 is always this prompt entry, so real sources start at index 1.
		sourceList.add(new Source("Select Source"));
		try (SQLiteDatabase db = this.getReadableDatabase()) {


			String sql = "SELECT DocSourceDeleted, DocSourceID, DocSourceName, DocSourceOrderNum,DocTypeID FROM Source ORDER BY DocSourceOrderNum";

			Cursor curs = db.rawQuery(sql, null, null);

			if (curs != null && curs.getCount() > 0) {

				curs.moveToFirst();
				while (curs.isAfterLast() == false) {
					Source source = new Source();
					source.setDocSourceDeleted(curs.getString(0));
					source.setDocSourceID(curs.getString(1));
					// A null DocSourceName throws here. The catch then returns the entries added
					// up to that point.
					source.setDocSourceName(curs.getString(2).trim());
					source.setDocSourceOrderNum(curs.getString(3));

					source.setDocTypeID(curs.getString(4));
					sourceList.add(source);
					curs.moveToNext();
				}


			}
		} catch (Exception e) {
			Log.e("DBHelper", e.getMessage());
		}
		return sourceList;
	}


}
