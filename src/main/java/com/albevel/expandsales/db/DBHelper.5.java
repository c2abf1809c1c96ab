package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.ReportResult;
import com.albevel.expandsales.model.ReportSumFields;

/**
 * Database helper for the sales app. It holds the CREATE TABLE statements, upgrades older schemas
 * step by step in onUpgrade, and caches at most one open connection in mDb.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * This is the single cached connection shared by openWritableConnection and
     * openReadableConnection. Null means nothing is cached, and only closeConnection resets it.
     */
    private SQLiteDatabase mDb = null;

    // Create Country Table
    private String queryCountries = "CREATE TABLE IF NOT EXISTS Countries("
            + "id INTEGER  PRIMARY KEY NOT NULL," + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " CountryName  TEXT ," + " CountryTwoCharCode  TEXT,"
            + " CountryDefault  INT," + " CountryID  TEXT);";


    //Create Product Brand Table
    private String CREATE_TABLE_PRODUCT_BRANDS = "CREATE TABLE if not EXISTS ProductBrands( " + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            +  " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdBrandName TEXT,"
            + " ProdBrandDefault TEXT,"
            + " ProdBrandID TEXT);";

    //Create Stores Table
    private String CREATE_TABLE_STORES = "CREATE TABLE if not EXISTS Stores( " + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            +  " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " StoreId TEXT,"
            + " StoreName TEXT);";

    //create Users Table
    private String CREATE_TABLE_USERS = "CREATE TABLE if not EXISTS Users( " + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " UserID TEXT,"
            + " UserPersonName TEXT,"
            + " UserName TEXT);";

    //Create Glossary Table
    private String CREATE_TABLE_GLOSSARY = "CREATE TABLE if not EXISTS Glossary( " + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " GlossaryExpr TEXT,"
            + " GlossaryID TEXT,"
            + " Language1 TEXT);";

    //Create Financial year Table.
    private String CREATE_TABLE_FINANCIAL_YEAR = "CREATE TABLE if not EXISTS FinancialYear( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " FinancialYear TEXT,"
            + " FinancialYearCaption TEXT,"
            + " FinancialYearID TEXT"
            +" );";


    //Create ProductTypes Table
    private String CREATE_TABLE_PRODUCT_TYPES = "CREATE TABLE if not EXISTS ProductTypes( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdTypeName TEXT,"
            + " ProdTypeIndex TEXT,"
            + " ProdTypeID TEXT"
            +" );";

    //Create Contact Company Types Table
    private String CREATE_TABLE_CONTACT_COMPANY_TYPES = "CREATE TABLE if not EXISTS ContactCompanyTypes( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ContCompTypeName TEXT,"
            + " ContCompTypeID TEXT,"
            + " ContCompTypeDefault TEXT"
            +" );";

    // Create Staff Table
    private String CREATE_TABLE_EMPOLYEE = "CREATE TABLE if not EXISTS Employee( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ContactName TEXT,"
            + " ContactID TEXT"
            +" );";
    //Create Contact Status Table
    private String CREATE_TABLE_CONTACT_STATUS = "CREATE TABLE if not EXISTS ContactStatus( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ContStatusName TEXT,"
            + " ContStatusID TEXT,"
            + " ContStatusDefault TEXT"
            +" );";

    // Create Table ContactTurnover
    private String CREATE_TABLE_CONTACT_TURNOVER = "CREATE TABLE if not EXISTS literacylevels( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " LitLevelName TEXT,"
            + " LitLevelID TEXT,"
            + " LitLevelDefault TEXT"
            +" );";
    // Create Table ContactLocation
    private String CREATE_TABLE_CONTACT_LOCATION = "CREATE TABLE if not EXISTS ContactLocations( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ContLocationName TEXT,"
            + " ContLocationID TEXT,"
            + " ContLocationDefault TEXT"
            +" );";
    // Create Table ContactCompanySize
    private String CREATE_TABLE_CONTACT_COMPANY_SIZE = "CREATE TABLE if not EXISTS ContactCompanySizes( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ContCompSizeName TEXT,"
            + " ContCompSizeID TEXT"
            +" );";
    //Create ContactFiles table
    private String CREATE_TABLE_CONTACT_FILE = "CREATE TABLE if not EXISTS ContactFiles( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ImageName TEXT,"
            + " IMageString TEXT,"
            + " ContactID TEXT,"
            + " AttachPhyPath TEXT"
            +" );";

    //Create InterCategory table
    private String CREATE_TABLE_INTER_CATEGORY = "CREATE TABLE if not EXISTS InteractionCategory( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " InterCategoryID TEXT,"
            + " InterCategoryName TEXT,"
            + " InterCategoryDefault TEXT"
            +" );";

    //Create Report User Group Table.
    private String CREATE_TABLE_REPORT_USER_GROUP = "CREATE TABLE if not EXISTS ReportUserGroups( "
            + "id INTEGER PRIMARY KEY NOT NULL,"
            + " ReportUserGroupID TEXT,"
            + " UserGroupID TEXT,"
            + " ReportLinkIndex TEXT,"
            + " ReportIndex TEXT"
            +" );";

    /**
     * Each block runs when the stored schema is older than its number, so a device several
     * versions behind runs every missing block in ascending order. For example, oldVersion 25 runs
     * the blocks for 26, 27 and 28. newVersion is never read. SQLiteOpenHelper runs this inside a
     * transaction, so a statement that throws rolls back the whole upgrade and leaves the stored
     * version unchanged.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // ALTER TABLE ... ADD COLUMN fails if the table is missing or the column already exists.
        // Each column must therefore be added in exactly one block and never moved to another. A
        // new change goes into a new block with the next number, and the version passed to the
        // helper must be raised to match.
        if (oldVersion < 2) {
            sqLiteDatabase.execSQL("ALTER TABLE Contacts ADD COLUMN ErrorMsg TEXT;");
        }
        if (oldVersion < 3) {
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN UOMID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN Qty TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN ProdHSNCode TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN ProductFileID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE DocProducts ADD COLUMN UOMID TEXT");
            // SQLite accepts NOT NULL on an added column only when a non-null default is given.
            // Existing DocLeads rows get 0.
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN HasError INT NOT NULL DEFAULT '0';");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN ErrorMsg TEXT;");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN DocTypeIndex INT; ");
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN UOMName TEXT;");
            sqLiteDatabase.execSQL(queryDocumentTypes);

        }
        if (oldVersion < 4) {
            sqLiteDatabase.execSQL(queryInteraction);
        }
        if (oldVersion < 5) {
            sqLiteDatabase.execSQL("ALTER TABLE Interactions  ADD COLUMN OpportunityDocId TEXT;");
        }
        if (oldVersion < 6) {
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN ProdDesc TEXT;");
        }
        if (oldVersion < 7) {
            sqLiteDatabase.execSQL("ALTER TABLE Quotation ADD COLUMN DocOpenDate TEXT;");
            sqLiteDatabase.execSQL("ALTER TABLE Quotation ADD COLUMN DocDueDate TEXT;");
        }
        if (oldVersion < 8) {
            sqLiteDatabase.execSQL("ALTER TABLE Contacts ADD COLUMN CurrencyID TEXT;");
            sqLiteDatabase.execSQL("ALTER TABLE Contacts ADD COLUMN CountryID TEXT;");
            sqLiteDatabase.execSQL("ALTER TABLE Channels ADD COLUMN CurrencyID TEXT;");
            // The table statements use IF NOT EXISTS, so running one on a database that already
            // has that table does nothing.
            sqLiteDatabase.execSQL(queryCountries);
            sqLiteDatabase.execSQL(queryPriceList);
            sqLiteDatabase.execSQL(queryCurrencies);
            sqLiteDatabase.execSQL(queryLeadDashBoardCounts);
        }
        if (oldVersion < 9) {
            sqLiteDatabase.execSQL("ALTER TABLE Products ADD COLUMN ProdHasAttributes TEXT;");
        }
        if (oldVersion < 10) {
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_COLOR);
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_FIT);
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_CONDITION);
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_SIZE);
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_DETAIL_CONFIG);
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_BRANDS);
            sqLiteDatabase.execSQL(CREATE_TABLE_STORES);

        }
        if (oldVersion < 11) {
            sqLiteDatabase.execSQL(CREATE_TABLE_REPORT_LINK_DETAILS);
        }
        if (oldVersion < 12) {
            sqLiteDatabase.execSQL(CREATE_TABLE_REPORT_ALTERNATE_PATH);
        }
        if (oldVersion < 13) {
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN DocUserField8 TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN DocUserField7 TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE MenuOptions ADD COLUMN MenuOptionURL TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeadImages ADD COLUMN FreeTextFile TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeadImages ADD COLUMN FileComments TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Interactions ADD COLUMN ContactPersonPhone TEXT");
        }
        if (oldVersion < 14) {
            sqLiteDatabase.execSQL(CREATE_TABLE_USERS);
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN OwnerUserID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN OwnerUserName TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE DocLeads ADD COLUMN DocCreatedByUserName TEXT");
        }
        if (oldVersion < 15) {
            sqLiteDatabase.execSQL(CREATE_TABLE_GLOSSARY);
            // Dropping these tables deletes their rows with no copy kept. IF EXISTS keeps the step
            // from failing on devices that never had them.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ServiceRequest");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ServiceRequestFiles");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ServiceRequestProducts");
        }
        if (oldVersion < 16) {
            sqLiteDatabase.execSQL(CREATE_TABLE_ERP_CONFIG);
        }
        if (oldVersion < 17) {
            sqLiteDatabase.execSQL(CREATE_TABLE_GATE_ENTRY_TYPE);
        }
        if (oldVersion < 18) {
            sqLiteDatabase.execSQL("ALTER TABLE DocumentTypes ADD COLUMN ShowQCResultColumn TEXT");
        }
        if (oldVersion < 19) {
            sqLiteDatabase.execSQL("ALTER TABLE Interactions ADD COLUMN InterCallLogID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Interactions ADD COLUMN InterCallDateTime TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Interactions ADD COLUMN InterCallDuration TEXT");
            sqLiteDatabase.execSQL(CREATE_TABLE_CASH_AND_BANK_MASTER);
            sqLiteDatabase.execSQL(CREATE_TABLE_FINANCIAL_YEAR);
            sqLiteDatabase.execSQL(CREATE_TABLE_ACCOUNT_GROUP);
        }
        if (oldVersion < 20) {
            sqLiteDatabase.execSQL(CREATE_TABLE_BANK_ACCOUNT_TYPES);
        }
        if (oldVersion < 21) {
            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_TYPES);
            sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT_COMPANY_TYPES);
            sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT_STATUS);
            sqLiteDatabase.execSQL(CREATE_TABLE_EMPOLYEE);
            sqLiteDatabase.execSQL("ALTER TABLE MenuOptions ADD COLUMN CanView TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE MenuOptions ADD COLUMN CanEdit TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE MenuOptions ADD COLUMN CanDelete TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE MenuOptions ADD COLUMN CanAppend TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE MenuOptions ADD COLUMN CanViewReport TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Channels ADD COLUMN ShareContInMobile TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Contacts ADD COLUMN ContStatusID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Contacts ADD COLUMN ContCompTypeID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Contacts ADD COLUMN ContBusRelRelatedToContactID TEXT");

        }
        if (oldVersion< 22){
            sqLiteDatabase.execSQL("ALTER TABLE Interactions ADD COLUMN InterCategoryID TEXT");
            sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT_FILE);
        }
        if (oldVersion< 23){
            sqLiteDatabase.execSQL(CREATE_TABLE_INTER_CATEGORY);
        }
        if (oldVersion< 24){
            sqLiteDatabase.execSQL("ALTER TABLE UserVisitLog ADD COLUMN DocID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE UserVisitLog ADD COLUMN InterID TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE Interactions ADD COLUMN VisitLogID TEXT");
        }
        if (oldVersion < 25){
            sqLiteDatabase.execSQL(CREATE_TABLE_REPORT_USER_GROUP);
        }
        if(oldVersion<26){
            // SeqNum and SeqResetNum are TEXT, so SQL compares them as strings: '10' sorts before
            // '9'. Any numeric comparison or increment in SQL needs a CAST. The ID columns are
            // TEXT with no foreign keys, so SQLite does not check that a FinancialYearID here
            // exists in FinancialYear.
            String DeviceNumberSequence="CREATE TABLE IF NOT EXISTS DeviceNumberSequence"
                    +"(id INTEGER  PRIMARY KEY NOT NULL,"
                    +" DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                    +" DeviceNumberSequenceID TEXT,"
                    +" FinancialYearID TEXT,"
                    +" ChannelID TEXT,"
                    +" DocTypeID TEXT,"
                    +" DeviceID TEXT,"
                    +" SeqPrefix TEXT,"
                    +" SeqSuffix TEXT,"
                    +" SeqResetNum TEXT,"
                    +" AppName TEXT,"
                    +" Delimiter TEXT,"
                    +" UserID TEXT,"
                    +" SeqNum TEXT,"
                    +" IsSynced TEXT);";
            sqLiteDatabase.execSQL(DeviceNumberSequence);
            // IsSynced is INT DEFAULT 1 here, so a row inserted without it counts as synced. In
            // DeviceNumberSequence, IsSynced is TEXT with no default and starts as NULL.
            String OtherCharges = "CREATE TABLE IF NOT EXISTS OtherCharge"
                    + "(id INTEGER  PRIMARY KEY NOT NULL,"
                    + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                    + " OtherChargeName TEXT ,"
                    + " OtherChargeTypeID TEXT,"
                    + " OtherChargeIsAdded INT,"
                    + " OtherChargeIndex INT,"
                    + " IsRoundOff INT,"
                    + " OtherChargeImmediate INT,"
                    + " OtherChargeTypeIsTax INT,"
                    + " UOMForServiceMgmt INT,"
                    + " UOMForServiceMgmtDefault INT,"
                    + " TypeOfAccount INT,"
                    + " TaxTypeIndex INT,"
                    + " IsService INT,"
                    + " AccountID TEXT,"
                    + " AccountGroupID TEXT,"
                    + " InputAccountID TEXT,"
                    + " InputAccountGroupID TEXT,"
                    + " TypeOfInputAccount INT,"
                    + " InputReturnAccountID TEXT,"
                    + " InputReturnAccountGroupID TEXT,"
                    + " TypeOfInputReturnAccount INT,"
                    + " OutputAccountID TEXT,"
                    + " OutputAccountGroupID TEXT,"
                    + " TypeOfOutputAccount INT,"
                    + " OutputReturnAccountID TEXT,"
                    + " OutputReturnAccountGroupID TEXT,"
                    + " TypeOfOutputReturnAccount INT,"
                    + " PayableAccountID TEXT,"
                    + " PayableAccountGroupID TEXT,"
                    + " TypeOfPayableAccount INT,"
                    + " CreditAccountID TEXT,"
                    + " CreditAccountGroupID TEXT,"
                    + " TypeOfCreditAccount INT,"
                    + " DocOtherChargeDesc TEXT,"
                    + " ProdOtherChargePerc INT,"
                    + " ProdID TEXT,"
                    + " IsSynced INT DEFAULT 1);";
            sqLiteDatabase.execSQL(OtherCharges);
        }
        if(oldVersion<27){
          // SQLite's ADD COLUMN takes a single column and execSQL runs a single statement, so each
          // new column needs its own call.
          String products = "Alter table Products Add COLUMN  ProdBrandID TEXT ";
          sqLiteDatabase.execSQL(products);
            products = "Alter table Products Add COLUMN  ProdCategoryID TEXT ";
            sqLiteDatabase.execSQL(products);
            products = "Alter table Products Add COLUMN  ProdFamilyID TEXT ";
            sqLiteDatabase.execSQL(products);
            products = "Alter table Products Add COLUMN  ProdGroupID TEXT ";
            sqLiteDatabase.execSQL(products);

            // The quantity, amount, percentage and date bounds are TEXT. Range checks in SQL
            // compare them as strings ('100' sorts before '20') unless they are cast.
            String CREATE_TABLE_PRODUCT_DISCOUNTS = "CREATE TABLE IF NOT EXISTS ProductDiscounts("
                    + "id INTEGER  PRIMARY KEY NOT NULL,"
                    + "DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                    + "ProdID TEXT,"
                    + " SchemeCriteriaID TEXT,"
                    + " ProdCategoryID TEXT,"
                    + " ProdFamilyID TEXT,"
                    + " ProdGroupID TEXT,"
                    + "ProdBrandID TEXT,"
                    + " SchemeFromQty TEXT,"
                    + " SchemeToQty TEXT,"
                    + " SchemeFromAmount TEXT,"
                    + " SchemeToAmount TEXT,"
                    + "DiscPercentage TEXT,"
                    + " OfferCode TEXT,"
                    + " SchemeID TEXT,"
                    + " SchemeCode TEXT,"
                    + "SchemeDesc TEXT,"
                    + " OfferID TEXT,"
                    + " ChannelID TEXT,"
                    + " SchemeStartDate TEXT,"
                    + " SchemeEndDate TEXT," + " IsSynced TEXT"
                    + " );";

            sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT_DISCOUNTS);
        }
        if(oldVersion<28){
            // All twelve added Contacts columns are nullable TEXT with no default, so existing
            // contacts read NULL for them.
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  TurnOver TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  CompanySize TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Website TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Locations TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Emails TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Designation1 TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  ContactNames TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Emails2 TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Designation2 TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  ContactNames2 TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  Desg TEXT ");
            sqLiteDatabase.execSQL("Alter table Contacts Add COLUMN  ReferredBy TEXT ");
            // Create Table ContactTurnover
            sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT_TURNOVER);
            // Create Table ContactLocation
            sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT_LOCATION);
            // Create Table ContactCompanySize
            sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT_COMPANY_SIZE);
        }
        // You can add cases to add additional db upgrade SQL commands.

    }


    // Opens a connection to the database that is writable.
    // The close function must be called to close the connection.
    public SQLiteDatabase openWritableConnection() {
        // Returns the cached connection whatever opened it. If openReadableConnection got a
        // read-only database, this returns that same one until closeConnection clears mDb.
        if (mDb == null) {
            mDb = this.getWritableDatabase();
        }
        return mDb;
    }

    // Opens a connection to the database that is only readable.
    // The close function must be called to close the connection.
    public SQLiteDatabase openReadableConnection() {
        // getReadableDatabase returns the writable database unless it cannot be opened for
        // writing, for example when the disk is full.
        if (mDb == null) {
            mDb = this.getReadableDatabase();
        }
        return mDb;
    }


    // Close the database connection if it is open.
    public void closeConnection() {
        // With nothing open this does nothing but still nulls mDb, so a second call has no further
        // effect.
        if (mDb != null) {
            mDb.close();
        }
        mDb = null;
    }

    /**
     * Inserts one row into Products and returns true only for a positive row id. Any exception,
     * including a missing column on a schema that has not been upgraded, is logged at info level
     * and becomes false. The database is closed when the try block ends.
     */
    public boolean insertProduct(Product product)  {
        boolean createSuccessful = false;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("Status", product.getStatus());
            values.put("ProdID", product.getProdID());
            values.put("ProdName", product.getProdName());
            values.put("ProdNum", product.getProdNum());
            values.put("ProdDesc", product.getProdDesc());
            values.put("ProdBarCodeNum", product.getProdBarCodeNum());
            values.put("ProdBarCodeEAN13", product.getProdBarCodeEAN13());
            values.put("ProdIsWMSCodeApplicable", product.getProdIsWMSCodeApplicable());
            values.put("ProdTypeIndex", product.getProdTypeIndex());
            values.put("ProdTypeName", product.getProdTypeName());
            values.put("ProdHasItems", product.getProdHasItems());
            values.put("UOMID", product.getUomId());
            values.put("Qty", product.getQty());
            values.put("ProdHSNCode", product.getProdHsnCode());
            values.put("ProductFileID", product.getProductFileId());
            values.put("ChannelID", product.getChannelID());
            values.put("ChannelName", product.getChannelName());
            values.put("UOMName",product.getUomName());
            values.put("ProdHasAttributes",product.getProdHasAttributes() );
            long id = db.insertOrThrow("Products", null, values);
            // insertOrThrow throws instead of returning -1, and row ids normally start at 1, so a
            // returned id is normally positive.
            if (id > 0) {
                createSuccessful = true;
            }
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
        }
        return createSuccessful;
    }

    /**
     * Returns the new row id, or 0 when the insert throws. Row ids normally start at 1, so 0 marks
     * failure. Opening the database sits outside the try, so a failure to open reaches the caller
     * instead of returning 0.
     */
    public long insertReportMaster(Report report) {
        long recordPosition = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ReportGroupName", report.getReportGroupName());
            values.put("ReportGroupID", report.getReportGroupID());
            values.put("ReportName", report.getReportName());
            values.put("ReportID", report.getReportID());
            values.put("ReportViewName", report.getReportViewName());
            values.put("ReportViewID", report.getReportViewID());
            values.put("ReportIndex", report.getReportIndex());
            recordPosition = db.insertOrThrow("ReportMaster", null, values);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
        }
        // Runs whether or not the insert failed.
        db.close();
        return recordPosition;
    }

    /**
     * Same contract as insertReportMaster: returns the new row id, or 0 after a logged insert
     * failure, and closes the database afterwards.
     */
    public long insertReportCriteria(ReportCriteria rptCriteria) {
        long recordPosition = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ReportID", rptCriteria.getReportID());
            values.put("FieldName", rptCriteria.getFieldName());
            values.put("FieldDispName", rptCriteria.getFieldDispName());
            values.put("FieldLabel", rptCriteria.getFieldLabel());
            values.put("CriteriaFieldID", rptCriteria.getCriteriaFieldID());
            recordPosition = db.insertOrThrow("ReportCriteria", null, values);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
        }
        db.close();
        return recordPosition;
    }

    /**
     * Same contract as insertReportMaster: returns the new row id, or 0 after a logged insert
     * failure, and closes the database afterwards.
     */
    public long insertReportResult(ReportResult rptResult) {
        long recordPosition = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ReportID", rptResult.getReportID());
            values.put("FieldName", rptResult.getFieldName());
            values.put("FieldDispName", rptResult.getFieldDispName());
            values.put("ReportResultID", rptResult.getReportResultID());
            values.put("FieldHeaderText", rptResult.getFieldHeaderText());
            recordPosition = db.insertOrThrow("ReportResult", null, values);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
        }
        db.close();
        return recordPosition;
    }

    /**
     * Same contract as insertReportMaster: returns the new row id, or 0 after a logged insert
     * failure, and closes the database afterwards.
     */
    public long insertReportSumFields(ReportSumFields rptSumFields) {
        long recordPosition = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ReportID", rptSumFields.getReportID());
            values.put("FieldName", rptSumFields.getFieldName());
            values.put("FieldDispName", rptSumFields.getFieldDispName());
            values.put("SumFieldID", rptSumFields.getSumFieldID());
            recordPosition = db.insertOrThrow("ReportSumFields", null, values);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
        }
        db.close();
        return recordPosition;
    }
}
