package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizes;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypes;
import com.albevel.expandsales.model.ContLocations.ContLocations;
import com.albevel.expandsales.model.ContTurnover.ContTurnover;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.ContactStatus.ContactStatus;
import com.albevel.expandsales.model.Employees.Employees;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.glossary.Glossary;
import com.albevel.expandsales.model.lead.dashboard.ReportCount;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.product.stores.Stores;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePath;
import com.albevel.expandsales.model.visitlog.VisitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for the app's master and transaction tables. Read methods open the database
 * in try-with-resources, so it is closed when the method returns. Most of them log failures and
 * return an empty list or null. getStores and getAllContact let errors reach the caller, and so do
 * the insert and update methods that use insertOrThrow or have no catch.
 */
public class DBHelper extends SQLiteOpenHelper {

    public ArrayList<ReportCount> getTopProducts() {
        ArrayList<ReportCount> items = new ArrayList<>();
        try (SQLiteDatabase reader = this.getReadableDatabase()) {
            // Inner join: DocProducts rows with no matching Products row are left out. Grouping on
            // ProdID as well as number and name keeps distinct products separate even if they
            // share a name. At most five rows come back, highest summed quantity first.
            Cursor selectCursor = reader.rawQuery("select ProdNum,ProdName,Sum(ProdContactQty) as Qty,DocProducts.ProdID from DocProducts Inner join Products on Products.ProdID = DocProducts.ProdID Group By ProdNum,ProdName,DocProducts.ProdID Order By Qty desc limit 5;", null);
            // The count check makes moveToFirst land on a real row. With no rows, the empty list
            // is returned.
            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                while(selectCursor.isAfterLast() == false){
                    ReportCount reportCount = new ReportCount();
                    // The name gets ProdNum, the optional data gets ProdName, and the value gets
                    // the summed quantity read as a float.
                    reportCount.setName(selectCursor.getString(0));
                    reportCount.setOptionalData(selectCursor.getString(1));
                    reportCount.setValue(selectCursor.getFloat(2));
                    items.add(reportCount);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        }catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }
        return items;
    }

    public ArrayList<ReportCount> getTopCustomers() {
        ArrayList<ReportCount> items = new ArrayList<>();

        try (SQLiteDatabase reader = this.getReadableDatabase()) {
            // Grouping on ContactID as well as ContactName keeps two contacts with the same name
            // apart. Leads whose ContactID has no Contacts row are dropped by the inner join. The
            // result is the top five by summed DocAmount.
            Cursor selectCursor = reader.rawQuery("select Contacts.ContactName,Sum(DocLeads.DocAmount) as DocAmount,DocLeads.ContactID  from DocLeads inner join Contacts on Contacts.ContactID = DocLeads.ContactID group by Contacts.ContactName,DocLeads.ContactID Order By DocAmount desc limit 5;", null);
            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                while(selectCursor.isAfterLast() == false){
                    ReportCount reportCount = new ReportCount();
                    reportCount.setName(selectCursor.getString(0));
                    reportCount.setValue(selectCursor.getFloat(1));
                    items.add(reportCount);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        }catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }

        return items;
    }

    public boolean addReportAlternatePath(ReportAlternatePath reportAlternatePath) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {

            ContentValues cValues = new ContentValues();
            cValues.put("ReportAlternatePathID", reportAlternatePath.getReportAlternatePathID());
            cValues.put("ReportIndex", reportAlternatePath.getReportIndex());
            cValues.put("ReportPath", reportAlternatePath.getReportPath());
            cValues.put("ProgID", reportAlternatePath.getProgID());
            cValues.put("AssemblyName", reportAlternatePath.getAssemblyName());
            cValues.put("EnableAdvancedReport", reportAlternatePath.getEnableAdvancedReport());

            // insertOrThrow reports a constraint violation or other insert failure by throwing,
            // not by returning false. true means a positive row ID came back.
            return db.insertOrThrow("ReportAlternatePath", null, cValues) > 0;
        }
    }

    public ReportAlternatePath getReportAlternatePath() {
        ReportAlternatePath reportAlternatePathItem =  null;
        try (SQLiteDatabase reader = this.getReadableDatabase()){
            // Only the first row is read, and only ReportIndex and EnableAdvancedReport are filled
            // in. The other fields of the returned object stay unset.
            Cursor selectCursor = reader
                    .rawQuery("SELECT ReportIndex, EnableAdvancedReport FROM ReportAlternatePath ", null);
            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                reportAlternatePathItem = new ReportAlternatePath();
                reportAlternatePathItem.setReportIndex(selectCursor.getString(0));
                reportAlternatePathItem.setEnableAdvancedReport(selectCursor.getString(1));
                selectCursor.close();
            }
        }catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }
        // null when the table is empty or the query failed.
        return reportAlternatePathItem;
    }

    public boolean updateOwnerUser(String docID, String ownerUserID, String ownerUserName) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            cValues.put("OwnerUserID", ownerUserID);
            cValues.put("OwnerUserName", ownerUserName);
            // Any owner change resets IsSynced to "0", so the lead counts as not synced. Every
            // DocLeads row with this DocID is updated. The result is false when no row matches.
            cValues.put("IsSynced", "0");
            String whereClause = "DocID=?";
            String whereArgs[] = {docID};
            return db.update("DocLeads", cValues, whereClause, whereArgs) > 0;
        }
    }

    public ArrayList<Glossary> getGlossary() {
        ArrayList<Glossary> glossaries =  new ArrayList<Glossary>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){
            Cursor selectCursor = reader
                    .rawQuery("SELECT GlossaryExpr,Language1 FROM Glossary ", null);
            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    Glossary glossaryItem = new Glossary();
                    glossaryItem.setGlossaryExpr(selectCursor.getString(0));
                    glossaryItem.setLanguage1(selectCursor.getString(1));
                    glossaries.add(glossaryItem);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        }catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }
        return glossaries;
    }

    /**
     * There is no catch here: SQLite errors reach the caller. An empty Stores table yields an
     * empty list.
     */
    public List<Stores> getStores() throws SQLiteException {
        List<Stores> stores = new ArrayList<>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){
            Cursor selectCursor = reader
                    .rawQuery("SELECT StoreId, StoreName FROM Stores;", null);
            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    Stores store = new Stores(selectCursor.getString(0),selectCursor.getString(1));
                    stores.add(store);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        }
        return stores;
    }

    public ArrayList<ErpConfig> getErpConfigs(){
        ArrayList<ErpConfig> erpConfigs = new ArrayList<>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){
            // The third argument is a CancellationSignal; null means the query cannot be
            // cancelled.
            Cursor cursor = reader.rawQuery("SELECT ErpConfigIndex,ErpConfigValue,ErpConfigText FROM ErpConfig",null,null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    ErpConfig erpConfig = new ErpConfig();
                    erpConfig.setErpConfigIndex(cursor.getString(0));
                    erpConfig.setErpConfigValue(cursor.getString(1));
                    erpConfig.setErpConfigText(cursor.getString(2));
                    erpConfigs.add(erpConfig);
                    cursor.moveToNext();
                }
            }
        }catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }
        return erpConfigs;

    }

    /**
     * Returns the first type in GateEntryTypeOrderNum order for this flag and transaction type, or
     * null when none matches or the query fails.
     */
    public GateEntryType getGETypebasedonflag(int flag,int type) {
        GateEntryType gateEntryType =  null;
        String query = "SELECT GateEntryTypeID,GateEntryTypeName,GateEntryTypeDefault" +
                ",ifnull(TransactionType,1) AS TransactionType,ifnull(IsDocTagging,1) AS IsDocTagging FROM GateEntryType " +
                " where IsDocTagging= "+flag+" and TransactionType = "+type+" Order by GateEntryTypeOrderNum LIMIT 1 ";
        try (SQLiteDatabase reader = this.getReadableDatabase()){
            Cursor userCursor = reader
                    .rawQuery(query, null);
            if(userCursor != null && userCursor.getCount() > 0){
                userCursor.moveToFirst();
                gateEntryType = new GateEntryType();
                gateEntryType.setGateEntryTypeID(userCursor.getString(0));
                gateEntryType.setGateEntryTypeName(userCursor.getString(1));
                gateEntryType.setGateEntryTypeDefault(userCursor.getString(2));
                gateEntryType.setTransactionType(userCursor.getString(3));
                gateEntryType.setIsDocTagging(userCursor.getString(4));
                userCursor.close();
            }
        }catch (Exception ex){
            Log.e("DBHelper", ex.getMessage());
        }
        return gateEntryType;
    }

    public ArrayList<Employees> getEmployeeMaster() {
        ArrayList<Employees> employees = new ArrayList<Employees>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){

            // All Employee rows are read, keeping only ID and name.
            String query = "SELECT ContactID,  ContactName FROM Employee";

            Cursor selectCursor = reader.rawQuery(query, null, null);
            if(selectCursor != null && selectCursor.getCount()>0){

                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    Employees employeesItem = new Employees();
                    employeesItem.setContactID(selectCursor.getString(0));
                    employeesItem.setContactName(selectCursor.getString(1));
                    employees.add(employeesItem);
                    selectCursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return employees;
    }

    public ArrayList<ContactStatus> getContactStatusMaster() {
        ArrayList<ContactStatus> contactSatusMasters = new ArrayList<ContactStatus>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){

            // The default flag is kept as a string, as stored.
            String query = "SELECT ContStatusID,  ContStatusName, ContStatusDefault  FROM ContactStatus";

            Cursor selectCursor = reader.rawQuery(query, null, null);
            if(selectCursor != null && selectCursor.getCount()>0){

                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    ContactStatus contactStatusMaster = new ContactStatus();
                    contactStatusMaster.setContStatusID(selectCursor.getString(0));
                    contactStatusMaster.setContStatusName(selectCursor.getString(1));
                    contactStatusMaster.setContStatusDefault(selectCursor.getString(2));
                    contactSatusMasters.add(contactStatusMaster);
                    selectCursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return contactSatusMasters;
    }

    public ArrayList<ContCompanySizes> getContactCompSizeMaster() {
        ArrayList<ContCompanySizes> contactCompanySizes = new ArrayList<ContCompanySizes>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){

            // Only ID and name are read for each company size.
            String query = "SELECT ContCompSizeID , ContCompSizeName FROM ContactCompanySizes";

            Cursor selectCursor = reader.rawQuery(query, null, null);
            if(selectCursor != null && selectCursor.getCount()>0){

                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    ContCompanySizes contCompanySizes = new ContCompanySizes();
                    contCompanySizes.setContCompSizeID(selectCursor.getString(0));
                    contCompanySizes.setContCompSizeName(selectCursor.getString(1));
                    contactCompanySizes.add(contCompanySizes);
                    selectCursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return contactCompanySizes;
    }

    public ArrayList<ContLocations> getContactCompLocationMaster() {
        ArrayList<ContLocations> contactLocations = new ArrayList<ContLocations>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){

            String query = "select ContLocationName,ContLocationID,ContLocationDefault from ContactLocations";

            Cursor selectCursor = reader.rawQuery(query, null, null);
            if(selectCursor != null && selectCursor.getCount()>0){

                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    ContLocations location = new ContLocations();
                    // The SELECT lists the name before the ID, so index 1 is the ID and index 0 is
                    // the name. Keep these indices in step if the column order changes.
                    location.setContLocationID(selectCursor.getString(1));
                    location.setContLocationName(selectCursor.getString(0));
                    location.setContLocationDefault(selectCursor.getString(2));
                    contactLocations.add(location);
                    selectCursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return contactLocations;
    }

    public ArrayList<ContTurnover> getContactCompTurnoverMaster() {
        ArrayList<ContTurnover> turnoverMasters = new ArrayList<ContTurnover>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){

            // Turnover entries are read from the literacylevels table's LitLevel columns. Each row
            // becomes one ContTurnover.
            String query = "select LitLevelID,LitLevelName,LitLevelDefault from literacylevels";

            Cursor selectCursor = reader.rawQuery(query, null, null);
            if(selectCursor != null && selectCursor.getCount()>0){

                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    ContTurnover turnoverMaster = new ContTurnover();
                    turnoverMaster.setLitLevelID(selectCursor.getString(0));
                    turnoverMaster.setLitLevelName(selectCursor.getString(1));
                    turnoverMaster.setLitLevelDefault(selectCursor.getString(2));
                    turnoverMasters.add(turnoverMaster);
                    selectCursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return turnoverMasters;
    }

    public ArrayList<ContactCompanyTypes> getContCompanyTypeMaster() {
        ArrayList<ContactCompanyTypes> contactCompanyTypes = new ArrayList<ContactCompanyTypes>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){

            // Returns all company types with their default flag, unsorted.
            String query = "SELECT ContCompTypeID,  ContCompTypeName, ContCompTypeDefault FROM ContactCompanyTypes";

            Cursor selectCursor = reader.rawQuery(query, null, null);
            if(selectCursor != null && selectCursor.getCount()>0){

                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    ContactCompanyTypes contactCompanyTypesItem = new ContactCompanyTypes();
                    contactCompanyTypesItem.setContCompTypeID(selectCursor.getString(0));
                    contactCompanyTypesItem.setContCompTypeName(selectCursor.getString(1));
                    contactCompanyTypesItem.setContCompTypeDefault(selectCursor.getString(2));
                    contactCompanyTypes.add(contactCompanyTypesItem);
                    selectCursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e("DBHelper", ex.getMessage());
        }
        return contactCompanyTypes;
    }

    /**
     * Every failure is rethrown wrapped in a plain Exception, so callers must handle it. Contacts
     * come back sorted by name.
     */
    public ArrayList<Contact> getAllContact() throws Exception {
        ArrayList<Contact> contacts= new ArrayList<Contact>();
        try (SQLiteDatabase reader = this.getReadableDatabase()){
            String query = "SELECT ContactId, ContactNumber, ContactName, PhoneTelName, Mobile, EmailID, " +
                    "IFNULL(IsSynced,'0') AS IsSynced,IFNULL(HasError,'0') AS HasError,ErrorMsg," +
                    "IFNull(PhoneTelName,'') as PhoneTelName FROM Contacts Order by ContactName ASC;";
            Cursor selectCursor = reader.rawQuery(query,null,null);
            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    Contact contactInfo = new Contact();
                    contactInfo.setContactID(selectCursor.getString(0));
                    contactInfo.setContactNumber(selectCursor.getString(1));
                    contactInfo.setContactName(selectCursor.getString(2));
                    contactInfo.setPhoneTelName(selectCursor.getString(3));
                    contactInfo.setMobile(selectCursor.getString(4));
                    contactInfo.setEmailID(selectCursor.getString(5));
                    contactInfo.setIsSynced(selectCursor.getString(6));
                    contactInfo.setHasError(selectCursor.getString(7));
                    contactInfo.setErrorMsg(selectCursor.getString(8));
                    // Column 9 repeats PhoneTelName wrapped in IFNULL, and this later call
                    // overwrites the value set from column 3, so a NULL phone name comes back as
                    // an empty string rather than null.
                    contactInfo.setPhoneTelName(selectCursor.getString(9));
                    contacts.add(contactInfo);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        }catch (Exception ex) {
            throw new Exception(ex);
        }
        return contacts;
    }

    public ArrayList<VisitLog> getVisitLogList(String contactID) {
        ArrayList<VisitLog> visitLogs = new ArrayList<>();
        try (SQLiteDatabase reader = this.getReadableDatabase()) {
            String query = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, " +
                    "IFNULL(OutTime,'') AS OutTime, VisitDate, " +
                    "IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, " +
                    "IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, " +
                    "IFNULL(InTimeLocationX,'') AS InTimeLocationX, " +
                    "IFNULL(InTimeLocationY,'') AS InTimeLocationY, " +
                    "IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, " +
                    "IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, " +
                    "IFNULL(Purpose,'') AS Purpose, " +
                    "IFNULL(UserVisitLog.IsSynced,0) AS IsSynced," +
                    "DocID, InterID" +
                    " FROM UserVisitLog" +
                    " WHERE ContactID=?  ORDER BY VisitDate DESC,InTime DESC;";
            // Only SQLiteException is caught below; any other exception reaches the caller.
            Cursor selectCursor = reader.rawQuery(query, new String[]{contactID}, null);
            if (selectCursor != null && selectCursor.getCount() > 0) {
                selectCursor.moveToFirst();
                while (!selectCursor.isAfterLast()) {
                    VisitLog visitLog = new VisitLog();
                    visitLog.setVisitLogId(selectCursor.getString(0));
                    visitLog.setContactName(selectCursor.getString(1));
                    visitLog.setContactId(selectCursor.getString(2));
                    visitLog.setInTime(selectCursor.getString(3));
                    visitLog.setOutTime(selectCursor.getString(4));
                    visitLog.setVisitDate(selectCursor.getString(5));
                    visitLog.setInTimeLocationAddress(selectCursor.getString(6));
                    visitLog.setOutTimeLocationAddress(selectCursor.getString(7));
                    visitLog.setInTimeLocationX(selectCursor.getString(8));
                    visitLog.setInTimeLocationY(selectCursor.getString(9));
                    visitLog.setOutTimeLocationX(selectCursor.getString(10));
                    visitLog.setOutTimeLocationY(selectCursor.getString(11));
                    visitLog.setPurpose(selectCursor.getString(12));
                    // IsSynced is read as an int here, while getAllContact reads its IsSynced as a
                    // string.
                    visitLog.setIsSynced(selectCursor.getInt(13));
                    visitLog.setDocID(selectCursor.getString(14));
                    visitLog.setInterID(selectCursor.getString(15));
                    visitLogs.add(visitLog);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", e.getMessage());
        }

        return visitLogs;
    }

    // Method to insert the ContactFiles data in to ContactFiles table
    public boolean insertContactFiles (ContactFiles contactFiles) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            // The ImageName column holds the value of getArchive(), and getContactFile reads it
            // back through setArchive().
            cValues.put("ImageName", contactFiles.getArchive());
            // SQLite column names are case-insensitive, so "IMageString" writes the same column as
            // "ImageString" in the query below.
            cValues.put("IMageString", contactFiles.getImageString());
            cValues.put("ContactID", contactFiles.getContactID());
            cValues.put("AttachPhyPath", contactFiles.getAttachPhyPath());
            // Failures throw from insertOrThrow instead of returning false.
            return db.insertOrThrow("ContactFiles", null, cValues) > 0;
        }

    }

    // Update Contact images in ContactFiles table
    public void updateContactFile(ContactFiles contactFiles) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            cValues.put("ImageName", contactFiles.getArchive());
            cValues.put("AttachPhyPath", contactFiles.getAttachPhyPath());
            cValues.put("IMageString", contactFiles.getImageString());
            // Every ContactFiles row of the contact is overwritten with the same values. If the
            // contact has no row, nothing is inserted and no error is raised.
            String whereClause = "ContactID=?";
            String whereArgs[] = {contactFiles.getContactID()};
            db.update("ContactFiles", cValues, whereClause, whereArgs);
        }
    }

    // Get list of images of contact using contact id
    public ArrayList<ContactFiles> getContactFile(String contactID) {
        ArrayList<ContactFiles> contactFilesArrayList = new ArrayList<ContactFiles>();
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String query = "SELECT  ContactID," +
                    "ImageName," +
                    "AttachPhyPath," +
                    "IMageString" +
                    " FROM ContactFiles" +
                    " WHERE ContactID=? ;";
            // All file rows of one contact, including the image string, are loaded into memory at
            // once.
            Cursor selectCursor = db.rawQuery(query, new String[]{contactID}, null);

            if(selectCursor != null && selectCursor.getCount() > 0){
                selectCursor.moveToFirst();
                while(!selectCursor.isAfterLast()){
                    ContactFiles docFileItem = new ContactFiles();
                    docFileItem.setContactID(selectCursor.getString(0));
                    docFileItem.setArchive(selectCursor.getString(1));
                    docFileItem.setAttachPhyPath(selectCursor.getString(2));
                    docFileItem.setImageString(selectCursor.getString(3));
                    contactFilesArrayList.add(docFileItem);
                    selectCursor.moveToNext();
                }
                selectCursor.close();
            }
        }catch (SQLiteException ex){
            Log.e("DBHelper", ex.getMessage());
        }
        return contactFilesArrayList;
    }

    public long insertCategory(INTERACTIONCATEGORIES interactioncategories) {
             // This database is opened outside the try, so a failure to open it reaches the
             // caller. Because the insert's exceptions are caught, the close below still runs.
             SQLiteDatabase sqLiteDatabase = getWritableDatabase();
             long rowInserted = 0;
             try {
                 // Insert the interaction category into the InteractionCategory table
                 ContentValues contentValues = new ContentValues();
                 contentValues.put("InterCategoryName", interactioncategories.getInterCategoryName());
                 contentValues.put("InterCategoryDefault", interactioncategories.getInterCategoryDefault());
                 contentValues.put("InterCategoryID", interactioncategories.getInterCategoryID());

                 rowInserted = sqLiteDatabase
                         .insertOrThrow("InteractionCategory",
                                 null, contentValues);
             } catch (Exception ex) {
                 // On any failure the error is logged at info level and 0 is returned instead of a
                 // row ID.
                 Log.i("DBHelper", ex.toString());
             }
             sqLiteDatabase.close();
             return rowInserted;
    }
}
