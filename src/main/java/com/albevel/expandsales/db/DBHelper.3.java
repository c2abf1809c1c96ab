package com.albevel.expandsales.db;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite database helper; holds the statements that create the app's tables.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Every statement here uses IF NOT EXISTS, so running it against a table that already exists
     * does nothing. A column added to one of these strings reaches only new databases, never
     * installs that already have the table. In DocLeads, DocID is UNIQUE: a second row with the
     * same DocID fails with a constraint error unless the insert names a conflict policy. Any
     * number of rows with a NULL DocID are still allowed. HasError and IsSynced start at 0 when an
     * insert leaves them out.
     */
    String queryDocLeads = "CREATE TABLE IF NOT EXISTS DocLeads ("
            + "id INTEGER  PRIMARY KEY NOT NULL," + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " DocID TEXT UNIQUE," + " DocNum TEXT," + " DocOpenDate TEXT," + " DocDueDate TEXT,"
            + " DocAmount TEXT," + " DocDesc TEXT," + " DocPriority TEXT,"
            + " DealName TEXT," + " DocNotes TEXT," + " FollowUpRemarks TEXT,"
            + " DocStatusID TEXT," + " DocSourceID TEXT,"
            + "StageID TEXT," + " ContactID TEXT,"
            + " ContactName TEXT," + " UserName TEXT,"
            + " HasError INT DEFAULT 0," + " ErrorMsg TEXT," + " DocTypeIndex INT,"
            + " ChannelID TEXT," + " DocUserField8 TEXT,"
           +" DocUserField7 TEXT,"+" OwnerUserID TEXT,"+
            " OwnerUserName TEXT,"+ " DocCreatedByUserName TEXT,"+ " IsSynced INT DEFAULT 0"+");";

    /**
     * One document can have many product rows, because DocID is not unique here. UOMName is
     * declared INT, which gives it integer affinity: text such as "12" is stored as the integer
     * 12, while text that is not a number stays text. Rate, quantity, discount and value are TEXT
     * and compare as strings.
     */
    String queryDocProducts = "CREATE TABLE IF NOT EXISTS DocProducts("
            + "id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + " DocID  TEXT,"
            + " ProdID  TEXT," + " ProdDesc  TEXT," + " ProdContactRate TEXT,"
            + " ProdContactQty TEXT," + " ProdDiscPercentage TEXT," + " ProdDocValue TEXT,"
            + " UOMID TEXT,"+ " UOMName INT" + ");";

    /**
     * ItemID is UNIQUE, so a repeated ItemID is rejected. ItemMfgDate falls back to the insert
     * time when not given. Quantities are TEXT and compare as strings.
     */
    String queryDocItems = "CREATE TABLE IF NOT EXISTS DocItems(id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + " DocID TEXT," + " ProdID TEXT,"
            + " ItemID TEXT UNIQUE," + " ItemBatchNum TEXT," + " ItemStockAdjQty TEXT,"
            + " ItemQty TEXT," + " ItemMfgDate TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ItemUDF1 TEXT," + " ItemUDF2 TEXT," + " ItemUDF3 TEXT," + " ItemUDF4 TEXT,"
            + " ItemUDF5 TEXT," + " IsSynced INT DEFAULT 0"
            + ");";
    /**
     * DateCreated and DateModified both take the insert time as UTC text "YYYY-MM-DD HH:MM:SS".
     * SQLite does not touch DateModified on UPDATE, so it changes only when an update sets it.
     * Flag and IsSynced start at 0.
     */
    String queryMarketing = "CREATE TABLE IF NOT EXISTS CUSTOMIZED_MKTSURVEY" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " MKTServeyID TEXT," +
            " ASE_Name TEXT," +
            " ASM_Name TEXT," +
            " Flag INT DEFAULT 0," +
            " ContactID TEXT," +
            " DealerName TEXT," +
            " DealerType TEXT,"+
            " DealerCode TEXT,"+
            " Zone TEXT,"+
            " Location TEXT,"+
            " Address TEXT,"+
            " PinNo TEXT,"+
            " Email TEXT,"+
            " ContactPerson TEXT,"+
            " ContactNumber TEXT,"+
            " LastBusiness TEXT,"+
            " CCQTYMonths TEXT,"+
            " CCBusinessCompanies TEXT,"+
            " CCBusinessQTY TEXT,"+
            " GSBNLB TEXT,"+
            " InShopBrandingReq INT,"+
            " InShopBranding INT,"+
            " ISBCompanyName TEXT,"+
            " MarketingRequirement TEXT,"+
            " MarketingRequirementTypeIndex INT,"+
            " Width TEXT,"+
            " Length TEXT,"+
            " UDF1 TEXT,"+
            " UDF2 TEXT,"+
            " AttachPhyPath TEXT,"+
            " Image TEXT,"+
            " DateModified TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"+
            " IsSynced INT DEFAULT 0" + ");";
    String queryInteractionStatus = "CREATE TABLE IF NOT EXISTS InteractionStatus(id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " InterStatusName  TEXT ,"
            + " InterStatusIndex  INT,"
            + " InterStatusID  TEXT" + ");";

    /**
     * id is an alias for the SQLite rowid. Leaving it out of an insert, or passing NULL, assigns
     * one more than the largest id, e.g. 8 after rows 1 to 7.
     */
    String queryReportCriteria = "CREATE TABLE IF NOT EXISTS ReportCriteria("
            + "id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ReportID  TEXT ,"
            + " FieldName  TEXT,"
            + " FieldDispName  TEXT,"
            + " FieldLabel TEXT,"
            + " CriteriaFieldID TEXT" + ");";

    /**
     * Like the other report tables, nothing here is unique, so the same field can be listed twice
     * for one ReportID.
     */
    String queryReportResult = "CREATE TABLE IF NOT EXISTS ReportResult(" + "id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + " ReportID  TEXT ,"
            + " FieldName  TEXT," + " FieldDispName  TEXT," + " FieldHeaderText TEXT,"
            + " ReportResultID TEXT" + ");";

    String queryReportSumFields = "CREATE TABLE IF NOT EXISTS ReportSumFields(" + "id INTEGER  PRIMARY KEY NOT NULL,"
           + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + " ReportID  TEXT ,"
           + " FieldName  TEXT," + " FieldDispName  TEXT," + " SumFieldID TEXT" + ");";

    String queryReportGroupBy = "CREATE TABLE IF NOT EXISTS ReportGroupBy("
            + "id INTEGER  PRIMARY KEY NOT NULL,"+" DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ReportID  TEXT ," + " FieldName  TEXT," + " FieldDispName  TEXT,"
            + " DispFieldName TEXT," + " GroupFieldID TEXT" + ");";

    /**
     * VisitLogID is UNIQUE. Times, distance and location coordinates are TEXT, so arithmetic or
     * range checks on them in SQL need a CAST.
     */
    String queryUserVisitLog = "CREATE TABLE IF NOT EXISTS UserVisitLog(id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " VisitLogID TEXT UNIQUE,"
            + " ContactName TEXT,"
            + " ContactID TEXT,"
            + " InTime TEXT,"
            + " OutTime TEXT,"
            + " VisitDate TEXT,"
            + " InTimeLocationAddress TEXT,"
            + " OutTimeLocationAddress TEXT,"
            + " InTimeLocationX TEXT,"
            + " InTimeLocationY TEXT,"
            + " OutTimeLocationX TEXT,"
            + " OutTimeLocationY TEXT,"
            + " Purpose TEXT,"
            + " DistanceDifference TEXT,"
            + " DocID TEXT,"
            + " InterID TEXT,"
            + " IsSynced INT DEFAULT 0"
            + ");";

    /**
     * NotificationLogID is UNIQUE. IsReaded starts at 0 for every new row.
     */
    String queryNotificationLog = "CREATE TABLE IF NOT EXISTS NotificationLog(id INTEGER PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " NotificationLogID TEXT UNIQUE,"
            + " LogDate TEXT,"
            + " ScheduleDate TEXT,"
            + " SentDate TEXT,"
            + " NotificationTokenID TEXT,"
            + " NotificationTitle TEXT,"
            + " NotificationBody TEXT,"
            + " ResponseText TEXT,"
            + " Status TEXT,"
            + " DeviceID TEXT,"
            + " AppName TEXT,"
            + " IsReaded INT DEFAULT 0"
            + " );";

    /**
     * ChannelID is UNIQUE, so a channel can be stored only once. ShareContInMobile is kept as
     * text.
     */
    String queryChannels = "CREATE TABLE IF NOT EXISTS Channels(id INTEGER PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ChannelID TEXT UNIQUE,"
            + " ChannelName TEXT,"
            + " ChannelParentId TEXT,"
            + " CurrencyID TEXT,"
            + " ShareContInMobile TEXT"
            + " );";

  /**
   * Permission flags such as CanView and CanEdit are TEXT, so checks must match the stored string
   * exactly.
   */
  String queryMenuOptions = "CREATE TABLE IF NOT EXISTS MenuOptions(id INTEGER PRIMARY KEY NOT NULL,"
          + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
          + " IsAllowed TEXT,"
          + " IsVisible TEXT,"
          + " MenuOptionIndex TEXT,"
          + " MenuOptionName TEXT,"
          + " MenuOptionTypeName TEXT,"
          + " MenuOptionURL TEXT,"
          + " CanView TEXT,"
          + " CanEdit TEXT,"
          + " CanDelete TEXT,"
          + " CanAppend TEXT,"
          + " CanViewReport TEXT"
          + " );";

    /**
     * There is no unique key, so each insert adds another image row for the DocID. IsSynced starts
     * at 0.
     */
    String queryDocLeadsImages = "CREATE TABLE IF NOT EXISTS DocLeadImages(id INTEGER PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " DocumentFileID TEXT,"
            + " DocID TEXT,"
            + " ImageName TEXT,"
            + " IMageString TEXT,"
            + " FreeTextFile TEXT,"
            + " FileComments TEXT,"
            + " IsSynced INT DEFAULT 0"
            + " );";


    /**
     * There is neither DateCreated nor IsSynced here, and QuotationId is not unique, so inserting
     * the same QuotationId twice gives two rows.
     */
    String queryQuotation = "CREATE TABLE IF NOT EXISTS Quotation(" +
            " id INTEGER PRIMARY KEY NOT NULL," +
            "QuotationId TEXT," +
            "QuotationNo TEXT ," +
            "DocID TEXT," +
            "DocAmount TEXT," +
            "DocOpenDate TEXT," +
            "DocDueDate TEXT," +
            "DocStatusName TEXT" + ");";

    /**
     * DocTypeIndex is TEXT here but INT in DocLeads. A join on it compares under the type rules
     * SQLite applies to mixed affinities.
     */
    private String queryDocumentTypes = "CREATE TABLE IF NOT EXISTS DocumentTypes("
            + "id INTEGER  PRIMARY KEY NOT NULL," + "DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + "DocTypeID TEXT," + " DocTypeName TEXT," + " DocTypeIndex TEXT," + " ProdItemsApplicable TEXT,"
            + " ItemAdjMode TEXT," + " ShowQCResultColumn TEXT" + " );";

    /**
     * IsSynced defaults to 1 here, the reverse of DocLeads, DocItems and the other tables with
     * that flag. An interaction inserted without that column counts as already synced. There is no
     * UNIQUE key, so the same InterID can be stored more than once.
     */
    private String queryInteraction = "CREATE TABLE IF NOT EXISTS Interactions" +
            "(id INTEGER PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " InterNum TEXT," +
            " InterOpenDate TEXT," +
            " InterNote TEXT," +
            " InterPriority TEXT," +
            " ContactName TEXT," +
            " InterStartDate TEXT," +
            " InterEndDate TEXT," +
            " InterCloseDate TEXT," +
            " InterDesc TEXT," +
            " InterID TEXT," +
            " ChannelID TEXT," +
            " ContactID TEXT," +
            " InterStatusID TEXT," +
            " InterStatusName TEXT," +
            " ContactPersonName TEXT," +
            " ContactPersonPhone TEXT," +
            " DocID TEXT," +
            " DocNum TEXT," +
            " DocTypeName TEXT," +
            " OpportunityDocId TEXT," +
            " InterCallLogID TEXT," +
            " InterCallDateTime TEXT," +
            " InterCallDuration TEXT," +
            " InterCategoryID TEXT," +
            " VisitLogID TEXT," +
            " IsSynced INT DEFAULT 1" + ")";

    private String queryCountries = "CREATE TABLE IF NOT EXISTS Countries(id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + " CountryName  TEXT ,"
            + " CountryTwoCharCode  TEXT," + " CountryDefault  INT," + " CountryID  TEXT" + ");";

    private String queryCurrencies = "CREATE TABLE IF NOT EXISTS Currencies(id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + " CurrencyCode  TEXT ,"
            + " CurrencyDesc  TEXT," + "CurrencyMajorUnitName  TEXT," + "CurrencyMinorUnitName  TEXT ,"
            + "CurrencyPrefix  TEXT ," + "CurrencyDefault  INT ," + "CurrencyID  TEXT" + ");";

    /**
     * Prices are TEXT, so comparing or sorting them in SQL goes by characters, and "100" sorts
     * before "20". Cast to REAL for numeric order. IsSynced is TEXT with no default, so it is NULL
     * when an insert omits it, unlike the INT DEFAULT 0 flag in other tables. A repeated ProdPLID
     * is rejected.
     */
    private String queryPriceList = "CREATE TABLE IF NOT EXISTS PriceList("
            + "id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdPLID TEXT UNIQUE,"
            + " ProdID TEXT,"
            + " ProdPLNetSellPrice TEXT,"
            + " ProdPLMinNetSellPrice TEXT,"
            + " ProdPLMaxNetSellPrice TEXT,"
            + " PriceEffectiveDate TEXT,"
            + " IsSynced TEXT" + ");";


    /**
     * All counts are TEXT, so summing or comparing them in SQL needs a CAST.
     */
    private String queryLeadDashBoardCounts = "CREATE TABLE IF NOT EXISTS LeadDashBoardCounts("
            + " id INTEGER  PRIMARY KEY NOT NULL,"
            + " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " OpenCount TEXT,"
            + " QuotatedCount TEXT,"
            + " CancelCount TEXT,"
            + " CloseWonCount TEXT,"
            + " CloseLostCount TEXT"
            + " );";


    /**
     * AUTOINCREMENT keeps a rising counter in sqlite_sequence, so ids of deleted rows are never
     * handed out again. Tables with a plain INTEGER PRIMARY KEY may reuse the id of a deleted last
     * row. The same holds for every AUTOINCREMENT table below.
     */
    private String CREATE_TABLE_PRODUCT_COLOR = "CREATE TABLE if not EXISTS ProdColor("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdColorName TEXT,"
            + " ProdColorDesc TEXT,"
            + " ProdColorDefault TEXT,"
            + " ProdColorCode TEXT,"
            + " ProdColorOrderNum TEXT,"
            + " ProdColorId TEXT"
            + ");";

    private String CREATE_TABLE_PRODUCT_FIT = "CREATE TABLE if not EXISTS ProductFit("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdFitName TEXT,"
            + " ProdFitDesc TEXT,"
            + " ProdFitDefault TEXT,"
            + " ProdFitCode TEXT,"
            + " ProdFitOrderNum TEXT,"
            + " ProdFitId TEXT"
            + ");";

    private String CREATE_TABLE_PRODUCT_CONDITION = "CREATE TABLE if not EXISTS ProductCondition("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdConditionName TEXT,"
            + " ProdConditionDesc TEXT,"
            + " ProdConditionDefault TEXT,"
            + " ProdConditionCode TEXT,"
            + " ProdConditionId TEXT"
            + ");";

    private String CREATE_TABLE_PRODUCT_SIZE = "CREATE TABLE if not EXISTS ProductSize("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdSizeName TEXT,"
            + " ProdSizeDesc TEXT,"
            + " ProdSizeDefault TEXT,"
            + " ProdSizeCode TEXT,"
            + " ProdSizeOrderNum TEXT,"
            + " ProdSizeId TEXT"
            + ");";

    private String CREATE_TABLE_PRODUCT_DETAIL_CONFIG = "CREATE TABLE if not EXISTS ProductDetailConfig("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProductDetailConfigID TEXT,"
            + " TableID TEXT,"
            + " ChannelID TEXT,"
            + " ConfigType TEXT,"
            + " ControlColumnIndex TEXT,"
            + " ControlID TEXT,"
            + " ControlDesc TEXT,"
            + " ControlCaption TEXT,"
            + " ControlIsNumeric TEXT,"
            + " ControlIsVisible TEXT,"
            + " ControlIsMandatory TEXT,"
            + " ControlIsDecimal TEXT"
            + ");";

    private String CREATE_TABLE_PRODUCT_BRANDS = "CREATE TABLE if not EXISTS ProductBrands("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdBrandName TEXT,"
            + " ProdBrandDefault TEXT,"
            + " ProdBrandID TEXT"
            + ");";

    private String CREATE_TABLE_STORES = "CREATE TABLE if not EXISTS Stores("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " StoreId TEXT,"
            + " StoreName TEXT"
            + ");";

    private String CREATE_TABLE_REPORT_LINK_DETAILS = "CREATE TABLE if not EXISTS ReportLinkDetails("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ReportControlCaption TEXT,"
            + " ReportControlTypeIndex TEXT,"
            + " ReportLinkDetailIndex TEXT,"
            + " SearchReturnIDField TEXT,"
            + " SearchReturnTextField TEXT,"
            + " IsMandatory TEXT,"
            + " DefaultValue TEXT,"
            + " ReportLinkDetailID TEXT,"
            + " ReportLinkID TEXT,"
            + " ReportLinkIndex TEXT,"
            + " SearchID TEXT,"
            + " QuickSearchID TEXT"
            + ");";

    private String CREATE_TABLE_REPORT_ALTERNATE_PATH = "CREATE TABLE if not EXISTS ReportAlternatePath("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ReportAlternatePathID TEXT,"
            + " ReportIndex TEXT,"
            + " ReportPath TEXT,"
            + " ProgID TEXT,"
            + " AssemblyName TEXT,"
            + " EnableAdvancedReport TEXT"
            + ");";

    /**
     * UserID is not unique, so the same user can appear in several rows.
     */
    private String CREATE_TABLE_USERS = "CREATE TABLE if not EXISTS Users("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " UserID TEXT,"
            + " UserPersonName TEXT,"
            + " UserName TEXT"
            + ");";

    private String CREATE_TABLE_GLOSSARY = "CREATE TABLE if not EXISTS Glossary("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " GlossaryExpr TEXT,"
            + " GlossaryID TEXT,"
            + " Language1 TEXT"
            + ");";

    private String CREATE_TABLE_ERP_CONFIG = "CREATE TABLE if not EXISTS ErpConfig("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ErpConfigID TEXT,"
            + " ErpConfigIndex TEXT,"
            + " ErpConfigValue TEXT,"
            + " ErpConfigText TEXT,"
            + " ChannelID TEXT"
            + ");";

    /**
     * TransactionType and IsDocTagging are 1 when an insert omits them.
     */
    private String CREATE_TABLE_GATE_ENTRY_TYPE = "CREATE TABLE if not EXISTS GateEntryType("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " GateEntryTypeID TEXT,"
            + " GateEntryTypeName TEXT,"
            + " GateEntryTypeDefault TEXT,"
            + " GateEntryTypeIndex TEXT,"
            + " GateEntryTypeOrderNum TEXT,"
            + " TransactionType INT DEFAULT 1,"
            + " IsDocTagging INT DEFAULT 1,"
            + " ChannelID TEXT"
            + ");";

    private String CREATE_TABLE_CASH_AND_BANK_MASTER = "CREATE TABLE if not EXISTS CashAndBankMaster("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " AccountID TEXT,"
            + " AccountName TEXT,"
            + " TypeOfAccount TEXT,"
            + " IsSystemGenerated TEXT,"
            + " AccGroupName TEXT"
            + " );";

    private String CREATE_TABLE_FINANCIAL_YEAR = "CREATE TABLE if not EXISTS FinancialYear("
            + " id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " FinancialYear TEXT,"
            + " FinancialYearCaption TEXT,"
            + " FinancialYearID TEXT"
            + " );";

    private String CREATE_TABLE_ACCOUNT_GROUP = "CREATE TABLE if not EXISTS AccountGroup("
            + " id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " AccGroupName TEXT,"
            + " AccGroupID TEXT,"
            + " GroupType TEXT,"
            + " AccGroupIndex TEXT"
            + " );";

    private String CREATE_TABLE_BANK_ACCOUNT_TYPES = "CREATE TABLE if not EXISTS BankAccountTypes("
            + " id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " BankAccountTypeName TEXT,"
            + " BankAccountTypeIndex TEXT,"
            + " BankAccountTypeDefault TEXT,"
            + " BankAccountTypeID TEXT"
            + " );";

    private String CREATE_TABLE_PRODUCT_TYPES = "CREATE TABLE if not EXISTS ProductTypes("
            + " id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdTypeName TEXT,"
            + " ProdTypeIndex TEXT,"
            + " ProdTypeID TEXT"
            + " );";

    /**
     * This table and the contact tables after it have no DateCreated column, so their rows cannot
     * be ordered by creation time.
     */
    private String CREATE_TABLE_CONTACT_COMPANY_TYPES = "CREATE TABLE if not EXISTS ContactCompanyTypes("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContCompTypeName TEXT,"
            + " ContCompTypeID TEXT,"
            + " ContCompTypeDefault TEXT"
            + " );";

    private String CREATE_TABLE_CONTACT_STATUS = "CREATE TABLE if not EXISTS ContactStatus("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContStatusName TEXT,"
            + " ContStatusID TEXT,"
            + " ContStatusDefault TEXT"
            + " );";

    /**
     * This string creates the literacylevels table with LitLevel columns.
     */
    private String CREATE_TABLE_CONTACT_TURNOVER = "CREATE TABLE if not EXISTS literacylevels("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " LitLevelName TEXT,"
            + " LitLevelID TEXT,"
            + " LitLevelDefault TEXT"
            + " );";

    private String CREATE_TABLE_CONTACT_LOCATION = "CREATE TABLE if not EXISTS ContactLocations("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContLocationName TEXT,"
            + " ContLocationID TEXT,"
            + " ContLocationDefault TEXT"
            + " );";

    private String CREATE_TABLE_CONTACT_COMPANY_SIZE = "CREATE TABLE if not EXISTS ContactCompanySizes("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            +" ContCompSizeName TEXT,"
            + " ContCompSizeID TEXT"
            + " );";

    private String CREATE_TABLE_EMPOLYEE = "CREATE TABLE if not EXISTS Employee("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContactName TEXT,"
            + " ContactID TEXT"
            + " );";

    private String CREATE_TABLE_CONTACT_FILE = "CREATE TABLE if not EXISTS ContactFiles("
            + " id INTEGER PRIMARY KEY NOT NULL, ImageName TEXT, IMageString TEXT,"
            +" ContactID TEXT, AttachPhyPath TEXT"
            +" );";

    private String CREATE_TABLE_INTER_CATEGORY = "CREATE TABLE if not EXISTS InteractionCategory("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " InterCategoryID TEXT,"
            + " InterCategoryName TEXT,"
            + " InterCategoryDefault TEXT"
            +" );";

    private String CREATE_TABLE_REPORT_USER_GROUP = "CREATE TABLE if not EXISTS ReportUserGroups("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ReportUserGroupID TEXT,"
            + " UserGroupID TEXT,"
            + " ReportLinkIndex TEXT,"
            + " ReportIndex TEXT"
            +" );";

    // Assigned in the constructor.
    private final String CREATE_TABLE_DEVICE_NUMBER_SEQUENCE;
    private final String CREATE_TABLE_OTHER_CHARGE;
    private final String CREATE_TABLE_PRODUCT_DISCOUNTS;

    private String channelId;
    private String userName;
}
