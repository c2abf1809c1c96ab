package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.MKTSurvey;
import com.albevel.expandsales.model.MarketingList;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.utils.LogHelper;

import java.util.ArrayList;

/**
 * Local SQLite store for marketing surveys, report criteria and user visit logs. Every method
 * opens the database itself and closes it before returning, so callers never hold a handle across
 * calls.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Inserts one survey row and returns its row id, or 0 if the insert failed. The failure is
     * only logged, never thrown.
     */
    public long insertMarketing(MKTSurvey mktSurvey, String forSync){
        SQLiteDatabase db = this.getWritableDatabase();
        long insertStatus = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("MKTServeyID", mktSurvey.getMKTServeyID());
            // Most optional text fields are stored as "" when null. ASE_Name, DealerName,
            // DealerCode, DealerType, InShopBranding and ContactID are passed through unchanged
            // and can end up NULL in the table.
            values.put("ASM_Name", mktSurvey.getASM_Name() == null ? "" : mktSurvey.getASM_Name());
            values.put("ASE_Name", mktSurvey.getASE_Name());
            values.put("DealerName", mktSurvey.getDealerName());
            values.put("DealerCode", mktSurvey.getDealerCode());
            values.put("Zone", mktSurvey.getZone() == null ? "" : mktSurvey.getZone());
            values.put("Location", mktSurvey.getLocation() == null ? "" : mktSurvey.getLocation());
            values.put("Address", mktSurvey.getAddress() == null ? "" : mktSurvey.getAddress());
            values.put("PinNo", mktSurvey.getPinNo() == null ? "" : mktSurvey.getPinNo());
            values.put("Email", mktSurvey.getEmail() == null ? "" : mktSurvey.getEmail());
            values.put("ContactPerson", mktSurvey.getContactPerson() == null ? "" : mktSurvey.getContactPerson());
            values.put("ContactNumber", mktSurvey.getContactNumber() == null ? "" : mktSurvey.getContactNumber());
            values.put("DealerType", mktSurvey.getDealerType());
            values.put("CCBusinessCompanies", mktSurvey.getCCBusinessCompanies() == null ? "" : mktSurvey.getCCBusinessCompanies());
            values.put("CCQTYMonths", mktSurvey.getCCQTYMonths() == null ? "" : mktSurvey.getCCQTYMonths());
            values.put("LastBusiness", mktSurvey.getLastBusiness() == null ? "" : mktSurvey.getLastBusiness());
            values.put("CCBusinessQTY", mktSurvey.getCCBusinessQTY() == null ? "" : mktSurvey.getCCBusinessQTY());
            values.put("MarketingRequirement", mktSurvey.getMarketingRequirement() == null ? "" : mktSurvey.getMarketingRequirement());
            values.put("GSBNLB", mktSurvey.getGSBNLB() == null ? "" : mktSurvey.getGSBNLB());
            values.put("Length", mktSurvey.getLength() == null ? "" : mktSurvey.getLength());
            values.put("Width", mktSurvey.getWidth() == null ? "" : mktSurvey.getWidth());
            values.put("InShopBranding", mktSurvey.getInShopBranding());
            values.put("ISBCompanyName", mktSurvey.getISBCompanyName() == null ? "" : mktSurvey.getISBCompanyName());
            values.put("AttachPhyPath", mktSurvey.getAttachPhyPath() == null ? "" : mktSurvey.getAttachPhyPath());
            values.put("UDF1", mktSurvey.getUDF1() == null ? "" : mktSurvey.getUDF1());
            values.put("UDF2", mktSurvey.getUDF2() == null ? "" : mktSurvey.getUDF2());
            values.put("MarketingRequirementTypeIndex", mktSurvey.getMarketingRequirementTypeIndex() == null ? "" : mktSurvey.getMarketingRequirementTypeIndex());
            values.put("ContactID", mktSurvey.getContactID());
            values.put("Image", mktSurvey.getImage() == null ? "" : mktSurvey.getImage());
            // The caller's forSync string is stored as IsSynced. getAllMarketingRecords only
            // selects rows where IsSynced=0, so this value decides whether a survey is picked up
            // for sync.
            values.put("IsSynced", forSync);

            // insertOrThrow throws rather than returning -1. A failed insert therefore reaches the
            // catch block, and the method returns 0.
            insertStatus = db.insertOrThrow("CUSTOMIZED_MKTSURVEY", null, values);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
        }
        db.close();
        return insertStatus;
    }

    /**
     * Replaces a survey row by deleting it and inserting the new values inside one transaction.
     * Any failure is logged and rethrown as a plain Exception carrying the original toString()
     * text. On success it returns the new row id.
     */
    public long updareMarketingRecord(String mktId, MKTSurvey mktSurvey, String forSync) throws Exception{
        SQLiteDatabase db = this.getWritableDatabase();
        long insertStatus = 0;
        try {
            db.beginTransaction();
            String whereClause = "MKTServeyID=?";
            String[] whereArgs = {	mktId };
            // The old row is matched by mktId, but the new row takes the id from
            // mktSurvey.getMKTServeyID(). If the two differ, the record is effectively re-keyed
            // rather than updated in place.
            db.delete("CUSTOMIZED_MKTSURVEY", whereClause, whereArgs);

            ContentValues values = new ContentValues();
            values.put("MKTServeyID", mktSurvey.getMKTServeyID());
            values.put("ASM_Name", mktSurvey.getASM_Name() == null ? "" : mktSurvey.getASM_Name());
            values.put("ASE_Name", mktSurvey.getASE_Name());
            values.put("DealerName", mktSurvey.getDealerName());
            values.put("DealerCode", mktSurvey.getDealerCode());
            values.put("Zone", mktSurvey.getZone() == null ? "" : mktSurvey.getZone());
            values.put("Location", mktSurvey.getLocation() == null ? "" : mktSurvey.getLocation());
            values.put("Address", mktSurvey.getAddress() == null ? "" : mktSurvey.getAddress());
            values.put("PinNo", mktSurvey.getPinNo() == null ? "" : mktSurvey.getPinNo());
            values.put("Email", mktSurvey.getEmail() == null ? "" : mktSurvey.getEmail());
            values.put("ContactPerson", mktSurvey.getContactPerson() == null ? "" : mktSurvey.getContactPerson());
            values.put("ContactNumber", mktSurvey.getContactNumber() == null ? "" : mktSurvey.getContactNumber());
            values.put("DealerType", mktSurvey.getDealerType());
            values.put("CCBusinessCompanies", mktSurvey.getCCBusinessCompanies() == null ? "" : mktSurvey.getCCBusinessCompanies());
            values.put("CCQTYMonths", mktSurvey.getCCQTYMonths() == null ? "" : mktSurvey.getCCQTYMonths());
            values.put("LastBusiness", mktSurvey.getLastBusiness() == null ? "" : mktSurvey.getLastBusiness());
            values.put("CCBusinessQTY", mktSurvey.getCCBusinessQTY() == null ? "" : mktSurvey.getCCBusinessQTY());
            values.put("MarketingRequirement", mktSurvey.getMarketingRequirement() == null ? "" : mktSurvey.getMarketingRequirement());
            values.put("GSBNLB", mktSurvey.getGSBNLB() == null ? "" : mktSurvey.getGSBNLB());
            values.put("Length", mktSurvey.getLength() == null ? "" : mktSurvey.getLength());
            values.put("Width", mktSurvey.getWidth() == null ? "" : mktSurvey.getWidth());
            values.put("InShopBranding", mktSurvey.getInShopBranding());
            values.put("ISBCompanyName", mktSurvey.getISBCompanyName() == null ? "" : mktSurvey.getISBCompanyName());
            values.put("AttachPhyPath", mktSurvey.getAttachPhyPath() == null ? "" : mktSurvey.getAttachPhyPath());
            values.put("UDF1", mktSurvey.getUDF1() == null ? "" : mktSurvey.getUDF1());
            values.put("UDF2", mktSurvey.getUDF2() == null ? "" : mktSurvey.getUDF2());
            values.put("MarketingRequirementTypeIndex", mktSurvey.getMarketingRequirementTypeIndex() == null ? "" : mktSurvey.getMarketingRequirementTypeIndex());
            values.put("ContactID", mktSurvey.getContactID());
            values.put("Image", mktSurvey.getImage() == null ? "" : mktSurvey.getImage());
            values.put("IsSynced", forSync);

            insertStatus = db.insertOrThrow("CUSTOMIZED_MKTSURVEY", null, values);
            // Commit only when the insert returned a positive row id. Otherwise endTransaction
            // rolls back, so the row deleted above comes back and the table is left as it was.
            if (insertStatus > 0) db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            // Rethrowing makes the finally block end the transaction without it being marked
            // successful, which rolls back both the delete and the insert.
            throw new Exception(e.toString());
        } finally {
            db.endTransaction();
            db.close();
        }

        return insertStatus;
    }

    /**
     * Returns the summary fields of every survey, newest DateCreated first. The list is empty when
     * the table is empty or the query fails.
     */
    public ArrayList<MarketingList> getMarketingListing() {
        ArrayList<MarketingList> marketingList = new ArrayList<>();

        // try-with-resources closes the database when the block exits, including on exceptions.
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String sql = "SELECT " +
                    "MKTServeyID, " +
                    "ASE_Name, " +
                    "DealerName, " +
                    "DealerType, " +
                    "Address, " +
                    "ContactNumber" +
                    " FROM CUSTOMIZED_MKTSURVEY ORDER BY DateCreated DESC;";
            Cursor c = db.rawQuery(sql,null,null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    MarketingList row = new MarketingList();
                    // Column indices 0 to 5 match the SELECT order: id, ASE name, dealer name,
                    // dealer type, address, contact number.
                    row.setMKTServeyID(c.getString(0));
                    row.setASE_Name(c.getString(1));
                    row.setDealerName(c.getString(2));
                    row.setDealerType(c.getString(3));
                    row.setAddress(c.getString(4));
                    row.setContactNumber(c.getString(5));
                    marketingList.add(row);
                    c.moveToNext();
                }
            }
        }catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }

        return marketingList;
    }

    /**
     * Returns the survey with the given id, or null if none matches or the read fails. If several
     * rows share the id, only the first one the cursor returns is used.
     */
    public MKTSurvey getMarketingRecords(String id) {
        MKTSurvey record = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String sql = "SELECT " +
                    "MKTServeyID, " +
                    "ASE_Name, " +
                    "ASM_Name, " +
                    "ContactID, " +
                    "DealerName, " +
                    "DealerType, " +
                    "DealerCode, " +
                    "Zone, " +
                    "Location, " +
                    "Address, " +
                    "PinNo, " +
                    "Email, " +
                    "ContactPerson, " +
                    "ContactNumber, " +
                    "LastBusiness, " +
                    "CCQTYMonths, " +
                    "CCBusinessCompanies, " +
                    "CCBusinessQTY, " +
                    "GSBNLB, " +
                    "InShopBranding, " +
                    "ISBCompanyName, " +
                    "MarketingRequirement, " +
                    "MarketingRequirementTypeIndex, " +
                    "Width, " +
                    "Length, " +
                    "UDF1, " +
                    "UDF2, " +
                    "AttachPhyPath, " +
                    "Image, " +
                    "DateCreated, " +
                    "DateModified" +
                    " FROM CUSTOMIZED_MKTSURVEY WHERE MKTServeyID=?;";

            Cursor c = db.rawQuery(sql, new String[] {id}, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                record = new MKTSurvey();
                // Indices 0 to 30 follow the SELECT column order above and must change with it.
                record.setMKTServeyID(c.getString(0));
                record.setASE_Name(c.getString(1));
                record.setASM_Name(c.getString(2));
                record.setContactID(c.getString(3));
                record.setDealerName(c.getString(4));
                record.setDealerType(c.getString(5));
                record.setDealerCode(c.getString(6));
                record.setZone(c.getString(7));
                record.setLocation(c.getString(8));
                record.setAddress(c.getString(9));
                record.setPinNo(c.getString(10));
                record.setEmail(c.getString(11));
                record.setContactPerson(c.getString(12));
                record.setContactNumber(c.getString(13));
                record.setLastBusiness(c.getString(14));
                record.setCCQTYMonths(c.getString(15));
                record.setCCBusinessCompanies(c.getString(16));
                record.setCCBusinessQTY(c.getString(17));
                record.setGSBNLB(c.getString(18));
                record.setInShopBranding(c.getString(19));
                record.setISBCompanyName(c.getString(20));
                record.setMarketingRequirement(c.getString(21));
                record.setMarketingRequirementTypeIndex(c.getString(22));
                record.setWidth(c.getString(23));
                record.setLength(c.getString(24));
                record.setUDF1(c.getString(25));
                record.setUDF2(c.getString(26));
                record.setAttachPhyPath(c.getString(27));
                record.setImage(c.getString(28));
                record.setDateCreated(c.getString(29));
                record.setDateModified(c.getString(30));
            }
        }catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return record;
    }

    /**
     * Loads every unsynced survey with all columns, including Flag. Errors are logged to both
     * logcat and LogHelper, and whatever rows were read before the error are still returned.
     */
    public ArrayList<MKTSurvey> getAllMarketingRecords() {
        ArrayList<MKTSurvey> marketingList = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String sql = "SELECT " +
                    "MKTServeyID, " +
                    "ASE_Name, " +
                    "ASM_Name, " +
                    "ContactID, " +
                    "DealerName, " +
                    "DealerType, " +
                    "DealerCode, " +
                    "Zone, " +
                    "Location, " +
                    "Address, " +
                    "PinNo, " +
                    "Email, " +
                    "ContactPerson, " +
                    "ContactNumber, " +
                    "LastBusiness, " +
                    "CCQTYMonths, " +
                    "CCBusinessCompanies, " +
                    "CCBusinessQTY, " +
                    "GSBNLB, " +
                    "InShopBranding, " +
                    "ISBCompanyName, " +
                    "MarketingRequirement, " +
                    "MarketingRequirementTypeIndex, " +
                    "Width, " +
                    "Length, " +
                    "UDF1, " +
                    "UDF2, " +
                    "AttachPhyPath, " +
                    "Image, " +
                    "DateCreated, " +
                    "DateModified, " +
                    "Flag" +
                    " FROM CUSTOMIZED_MKTSURVEY WHERE IsSynced=0;";
            Cursor c = db.rawQuery(sql,null,null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    MKTSurvey row = new MKTSurvey();
                    // Cursor indices follow the SELECT list above, 0 through 31. Adding or
                    // reordering a column means shifting every index after it.
                    row.setMKTServeyID(c.getString(0));
                    row.setASE_Name(c.getString(1));
                    row.setASM_Name(c.getString(2));
                    row.setContactID(c.getString(3));
                    row.setDealerName(c.getString(4));
                    row.setDealerType(c.getString(5));
                    row.setDealerCode(c.getString(6));
                    row.setZone(c.getString(7));
                    row.setLocation(c.getString(8));
                    row.setAddress(c.getString(9));
                    row.setPinNo(c.getString(10));
                    row.setEmail(c.getString(11));
                    row.setContactPerson(c.getString(12));
                    row.setContactNumber(c.getString(13));
                    row.setLastBusiness(c.getString(14));
                    row.setCCQTYMonths(c.getString(15));
                    row.setCCBusinessCompanies(c.getString(16));
                    row.setCCBusinessQTY(c.getString(17));
                    row.setGSBNLB(c.getString(18));
                    row.setInShopBranding(c.getString(19));
                    row.setISBCompanyName(c.getString(20));
                    row.setMarketingRequirement(c.getString(21));
                    row.setMarketingRequirementTypeIndex(c.getString(22));
                    row.setWidth(c.getString(23));
                    row.setLength(c.getString(24));
                    row.setUDF1(c.getString(25));
                    row.setUDF2(c.getString(26));
                    row.setAttachPhyPath(c.getString(27));
                    row.setImage(c.getString(28));
                    row.setDateCreated(c.getString(29));
                    row.setDateModified(c.getString(30));
                    row.setFlag(c.getString(31));
                    marketingList.add(row);
                    c.moveToNext();
                }
            }
        }catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
            LogHelper.writeExceptionLog(ex);
        }
        return marketingList;
    }

    /**
     * Empties CUSTOMIZED_MKTSURVEY and returns how many rows were removed. It returns 0 when the
     * table was already empty or the delete failed.
     */
    public int truncateMarketingRecords() {
        int delete = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()){
            // The whereClause "1" deletes every row, as null would. Unlike null, it makes
            // SQLiteDatabase.delete report the real number of rows removed.
            delete = db.delete("CUSTOMIZED_MKTSURVEY", "1", null);
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());
        }
        return delete;
    }

    /**
     * Deletes the survey with the given id and returns the number of rows removed. It returns 0 if
     * none matched or the delete failed.
     */
    public int truncateMarketingRecords(String forId) {
        int delete = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()){
            delete = db.delete("CUSTOMIZED_MKTSURVEY", "MKTServeyID=?", new String[] { forId });
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());
        }
        return delete;
    }

    /**
     * Returns the criteria fields configured for one report. The list is empty when the report has
     * none or the query fails.
     */
    public ArrayList<ReportCriteria> getReportCriteria(String reportId) {
        ArrayList<ReportCriteria> criteriaList = new ArrayList<>();
        try (SQLiteDatabase db = this.getReadableDatabase())  {
            String sql = "SELECT FieldDispName, ReportID, FieldName FROM ReportCriteria WHERE ReportID=? ;";
            Cursor c = db.rawQuery(sql,new String[] { reportId },null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();

                while (!c.isAfterLast()) {
                    ReportCriteria criteria  = new ReportCriteria();
                    criteria.setFieldDispName(c.getString(0));
                    criteria.setReportID(c.getString(1));
                    criteria.setFieldName(c.getString(2));
                    criteriaList.add(criteria);
                    c.moveToNext();
                }
            }
        }catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }

        return criteriaList;
    }

    /**
     * Reports whether the given date has an open visit: 1 if so, 0 if not or on a database error.
     * Only SQLiteException is caught, so other exceptions reach the caller.
     */
    public int getInVisitLogCount(String date) {
        int NoOfRows = 0;
        try (SQLiteDatabase db = this.getReadableDatabase())    {
            // LIMIT 1 caps the result, so this "count" is only ever 0 or 1. A visit counts as
            // still open when OutTime is NULL or "".
            String sql= "SELECT * FROM UserVisitLog WHERE VisitDate=? AND IFNULL(OutTime,'')='' ORDER BY Datecreated DESC LIMIT 1;";
            Cursor c=db.rawQuery(sql, new String[] { date }, null);
            if (c!=null && c.getCount()>0){
                NoOfRows=c.getCount();
            }
        }catch(SQLiteException ex){
            Log.e("DBHelper", ex.getMessage());
        }
        return NoOfRows;
    }

    /**
     * Returns null when no visit exists for the date or when a SQLiteException occurs.
     */
    public VisitLog getVisitLog(String date) {
        VisitLog row = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // Returns the most recently created visit for the date, whether or not it has been
            // closed.
            String sql = "SELECT "+
                    "VisitLogID, " + //0
                    "ContactName, " + //1
                    "ContactID, " + //2
                    "IFNULL(InTime,'') AS InTime, " + //3
                    "IFNULL(OutTime,'') AS OutTime, " + //4
                    "VisitDate, " + //5
                    "IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, " + //6
                    "IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, " + //7
                    "IFNULL(InTimeLocationX,'') AS InTimeLocationX, " + //8
                    "IFNULL(InTimeLocationY,'') AS InTimeLocationY, " + //9
                    "IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, " + //10
                    "IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, " + //11
                    "IFNULL(Purpose,'') AS Purpose" + //12
                    " FROM " + "UserVisitLog WHERE VisitDate=? ORDER BY Datecreated DESC LIMIT 1;";
            Cursor c = db.rawQuery(sql, new String[] { date }, null);

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                row = new VisitLog();
                row.setVisitLogId(c.getString(0));
                row.setContactName(c.getString(1));
                row.setContactId(c.getString(2));
                row.setInTime(c.getString(3));
                row.setOutTime(c.getString(4));
                row.setVisitDate(c.getString(5));
                row.setInTimeLocationAddress(c.getString(6));
                row.setOutTimeLocationAddress(c.getString(7));
                row.setInTimeLocationX(c.getString(8));
                row.setInTimeLocationY(c.getString(9));
                row.setOutTimeLocationX(c.getString(10));
                row.setOutTimeLocationY(c.getString(11));
                row.setPurpose(c.getString(12));
            }
        } catch (SQLiteException ex) {
            Log.e("DBHelper", ex.getMessage());
        }

        return row;
    }

    /**
     * Returns every visit log, newest first. The list is empty when the table has no rows or a
     * SQLiteException occurs.
     */
    public ArrayList<VisitLog> getVisitLogList() {
        ArrayList<VisitLog> visitLogs = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()) {

            String sql = "SELECT "+
                    "VisitLogID, " + //0
                    "ContactName, " + //1
                    "ContactID, " + //2
                    "IFNULL(InTime,'') AS InTime, " + //3
                    "IFNULL(OutTime,'') AS OutTime, " + //4
                    "VisitDate, " + //5
                    "IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, " + //6
                    "IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, " + //7
                    "IFNULL(InTimeLocationX,'') AS InTimeLocationX, " + //8
                    "IFNULL(InTimeLocationY,'') AS InTimeLocationY, " + //9
                    "IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, " + //10
                    "IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, " + //11
                    "IFNULL(Purpose,'') AS Purpose, " + //12
                    "IFNULL(UserVisitLog.IsSynced,0) AS IsSynced" + //13
                    " FROM UserVisitLog ORDER BY " +
                    "VisitDate DESC,InTime DESC;";

            Cursor c = db.rawQuery(sql, null, null);

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                VisitLog row = null;
                while (!c.isAfterLast()) {
                    row = new VisitLog();
                    row.setVisitLogId(c.getString(0));
                    row.setContactName(c.getString(1));
                    row.setContactId(c.getString(2));
                    row.setInTime(c.getString(3));
                    row.setOutTime(c.getString(4));
                    row.setVisitDate(c.getString(5));
                    row.setInTimeLocationAddress(c.getString(6));
                    row.setOutTimeLocationAddress(c.getString(7));
                    row.setInTimeLocationX(c.getString(8));
                    row.setInTimeLocationY(c.getString(9));
                    row.setOutTimeLocationX(c.getString(10));
                    row.setOutTimeLocationY(c.getString(11));
                    row.setPurpose(c.getString(12));
                    row.setIsSynced(c.getInt(13));
                    visitLogs.add(row);
                    c.moveToNext();
                }
                c.close();
            }
        } catch (SQLiteException ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return visitLogs;
    }

}
