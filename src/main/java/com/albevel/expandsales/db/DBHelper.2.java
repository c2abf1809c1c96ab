package com.albevel.expandsales.db;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";

    private SQLiteDatabase mDb = null;

    // Application Database
    private static final String DATABASE_NAME = "expand_sales.db";
    private static final int DATABASE_VERSION = 28; // Current DataBase Version

    //region TABLES

    //region ---USER REPORTS---

    // Report Master
    public static final String TABLE_REPORT_MASTER = "ReportMaster";
    public static final String COL_REPORT_NAME = "ReportName";
    public static final String COL_REPORT_ID = "ReportID";
    public static final String COL_REPORT_INDEX = "ReportIndex";
    public static final String COL_REPORT_GROUP_ID = "ReportGroupID";
    public static final String COL_REPORT_GROUP_NAME = "ReportGroupName";
    public static final String COL_REPORT_VIEW_NAME = "ReportViewName";
    public static final String COL_REPORT_VIEW_ID = "ReportViewID";

    private static final String TABLE_REPORT_ALTERNATE_PATH = "ReportAlternatePath";
    private static final String TABLE_REPORT_CRITERIA = "ReportCriteria";
    private static final String TABLE_REPORT_GROUP_BY = "ReportGroupBy";
    private static final String TABLE_REPORT_LINK_DETAILS = "ReportLinkDetails";
    private static final String TABLE_REPORT_RESULT = "ReportResult";
    private static final String TABLE_REPORT_SUM_FIELDS = "ReportSumFields";
    private static final String TABLE_REPORT_USER_GROUP = "ReportUserGroups";

    //endregion

    //region ---CONTACTS---

    // Contacts Master
    private static final String TABLE_CONTACTS = "Contacts";

    // Source Master
    private static final String TABLE_SOURCE_MASTER = "Source";
    public static final String COL_SOURCE = "Source";

    // MarketingSurvey
    private static final String TABLE_MARKETING_SURVEY = "CUSTOMIZED_MKTSURVEY";

    //endregion

    //region ---STAGES---

    // Stages Master
    private static final String TABLE_STAGES_MASTER = "Stages";
    public static final String COL_STAGES = "Stages";
    public static final String COL_STAGE_ID = "StageID";
    public static final String COL_STAGE_NAME = "StageName";
    public static final String COL_STAGE_INDEX_NUM = "StageIndexNum";
    public static final String COL_STAGE_ORDER_NUM = "StageOrderNum";
    public static final String COL_STAGE_DESC = "StageDesc";
    public static final String COL_STAGE_DELETED = "StageDeleted";

    // DocLeads Stage Master
    public static final String TABLE_DOC_LEAD_STATUS = "DocLeadStatus";

    //endregion

    //region ---DEVICE NUMBER SEQUENCES---

    // Device Number Sequence
    private static final String TABLE_DEVICE_NUMBER_SEQUENCE = "DeviceNumberSequence";
    private static final String COL_SEQ_NUM = "SeqNum";
    private static final String COL_SEQ_PREFIX = "SeqPrefix";
    private static final String COL_SEQ_SUFFIX = "SeqSuffix";
    private static final String COL_SEQ_RESET_NUM = "SeqResetNum";

    //endregion

    //region ---DEVICE---

    // To maintain user Visit Log
    private static final String TABLE_USER_VISIT_LOG = "UserVisitLog";
    private static final String COL_VISIT_LOG_ID = "VisitLogID";
    private static final String COL_VISIT_DATE = "VisitDate";
    private static final String COL_USER_PERSON_NAME = "UserPersonName";
    private static final String COL_USER_ID = "UserID";

    // To Maintain Notifications
    private static final String TABLE_NOTIFICATION_LOG = "NotificationLog";
    private static final String COL_SCHEDULE_DATE = "ScheduleDate";
    private static final String COL_SENT_DATE = "SentDate";
    private static final String COL_PURPOSE = "Purpose";
    private static final String COL_TRANSACTION_TYPE = "TransactionType";

    //endregion

    //region ---PRODUCT BRANDS---

    // To maintain Product Brands
    private static final String TABLE_PRODUCT_BRANDS = "ProductBrands";

    //endregion

    //region ---UNIT OF MEASUREMENT---

    // To maintain UOM
    private static final String TABLE_UNITS_OF_MEASUREMENT = "UnitOfMeasurement";
    private static final String COL_UOM_ID = "UOMID";
    private static final String COL_UOM_CODE = "UOMCode";
    public static final String COL_UOM_NAME = "UOMName";
    private static final String COL_UOM_DESC = "UOMDesc";
    private static final String COL_UOM_IS_DECIMAL = "UOMIsDecimal";
    private static final String COL_UOM_INDEX = "UOMIndex";
    private static final String COL_UOM_INDEX_NAME = "UOMIndexName";
    private static final String COL_UOM_FOR_DEMURAGE = "UOMForDemurage";
    private static final String COL_UOM_FOR_DEMURAGE_DEFAULT = "UOMForDemurageDefault";
    private static final String COL_UOM_FOR_DETENSION = "UOMForDetension";
    private static final String COL_UOM_FOR_DETENSION_DEFAULT = "UOMForDetensionDefault";
    private static final String COL_UOM_FOR_DIMENSION = "UOMForDimension";
    private static final String COL_UOM_FOR_DIMENSION_DEFAULT = "UOMForDimensionDefault";
    private static final String COL_UOM_FOR_DISTANCE = "UOMForDistance";
    private static final String COL_UOM_FOR_DISTANCE_DEFAULT = "UOMForDistanceDefault";
    private static final String COL_UOM_FOR_PRODUCTS = "UOMForProducts";
    private static final String COL_UOM_FOR_PRODUCTS_DEFAULT = "UOMForProductsDefault";
    private static final String COL_UOM_FOR_RESOURCES = "UOMForResources";
    private static final String COL_UOM_FOR_RESOURCES_DEFAULT = "UOMForResourcesDefault";
    private static final String COL_UOM_FOR_SERVICE_MGMT = "UOMForServiceMgmt";
    private static final String COL_UOM_FOR_SERVICE_MGMT_DEFAULT = "UOMForServiceMgmtDefault";
    private static final String COL_UOM_FOR_VOLUME = "UOMForVolume";
    private static final String COL_UOM_FOR_VOLUME_DEFAULT = "UOMForVolumeDefault";
    private static final String COL_UOM_FOR_WEIGHT = "UOMForWeight";
    private static final String COL_UOM_FOR_WEIGHT_DEFAULT = "UOMForWeightDefault";

    //endregion

    //region ---QUOTATIONS---

    private static final String TABLE_QUOTATION = "Quotation";
    private static final String TABLE_DOC_PRODUCTS = "DocProducts";
    private static final String TABLE_DOC_ITEMS = "DocItems";
    private static final String TABLE_DOC_LEADS = "DocLeads";
    private static final String TABLE_DOC_LEAD_IMAGES = "DocLeadImages";

    //endregion

    //region ---INTERACTIONS---

    private static final String TABLE_INTERACTIONS = "Interactions";
    private static final String TABLE_INTERACTION_CATEGORY = "InteractionCategory";
    private static final String TABLE_INTERACTION_STATUS_MASTER = "InteractionStatus";

    //endregion

    //region ---PROGS---

    private static final String TABLE_PRODUCT_TYPES = "ProductTypes";

    //endregion

    //region ---CHANNELS---

    // Channels
    private static final String TABLE_CHANNELS = "Channels";

    //endregion

    //region ---ERP CONFIGURATION---

    // ERPConfig
    private static final String TABLE_ERP_CONFIG = "ErpConfig";

    //endregion

    //region ---GLOSSARY---

    // Glossary
    private static final String TABLE_GLOSSARY = "Glossary";

    //endregion

    //region ---LEAD DASHBOARD COUNTS---

    // TABLE_LEAD_DASH_BOARD_COUNTS
    private static final String TABLE_LEAD_DASH_BOARD_COUNTS = "LeadDashBoardCounts";

    //endregion

    //region ---GATE ENTRY TYPE---

    // GateEntryType
    private static final String TABLE_GATE_ENTRY_TYPE = "GateEntryType";
    //endregion

    //region ---USER---
    // TABLE_USER
    private static final String TABLE_USERS = "Users";
    public static final String COL_USER_NAME = "UserName";
    //endregion

    //endregion

    //region COLUMNS

    //region ---REPORTS---

    // Report Master
    private static final String COL_REPORT_PATH = "ReportPath";
    private static final String COL_REPORT_CLASS_INDEX = "ReportClassIndex";
    private static final String COL_REPORT_USER_GROUP_ID = "ReportUserGroupID";
    private static final String COL_REPORT_CENTRE_IS_VISIBLE = "ReportCentreIsVisible";
    private static final String COL_REPORT_MODULE_INDEX = "ReportModuleIndex";
    private static final String COL_REPORT_NOT_STANDARD = "ReportNotStandard";
    private static final String COL_REPORT_CONTROL_CAPTION = "ReportControlCaption";
    private static final String COL_REPORT_CONTROL_TYPE_INDEX = "ReportControlTypeIndex";
    private static final String COL_SHOW_QC_RESULT_COLUMN = "ShowQCResultColumn";
    public static final String COL_SUMMARY = "Summary";
    public static final String COL_WIDTH = "Width";

    // Report Master(Child)
    public static final String COL_REPORT_RESULT_ID = "ReportResultID";

    // Sum Fields
    public static final String COL_SUM_FIELD_ID = "SumFieldID";

    // Report Criteria
    private static final String COL_TABLE_ID = "TableID";
    public static final String COL_UDF1 = "UDF1";
    public static final String COL_UDF2 = "UDF2";
    public static final String COL_ZONE = "Zone";
    private static final String COL_STORE_ID = "StoreId";
    private static final String COL_USER_GROUP_ID = "UserGroupID";

    // Report Link
    private static final String COL_REPORT_LINK_ID = "ReportLinkID";
    private static final String COL_REPORT_LINK_DESC = "ReportLinkDesc";
    private static final String COL_REPORT_LINK_INDEX = "ReportLinkIndex";
    private static final String COL_REPORT_LINK_NAME = "ReportLinkName";
    private static final String COL_REPORT_LINK_GROUP_ID = "ReportLinkGroupID";
    private static final String COL_REPORT_LINK_ACTIVE = "ReportLinkActive";
    private static final String COL_REPORT_LINK_SEQ = "ReportLinkSeq";
    private static final String COL_REPORT_ALTERNATE_PATH_ID = "ReportAlternatePathID";
    private static final String COL_REPORT_LINK_DETAIL_ID = "ReportLinkDetailID";
    private static final String COL_REPORT_LINK_DETAIL_INDEX = "ReportLinkDetailIndex";

    // Search
    private static final String COL_SEARCH_ID = "SearchID";
    private static final String COL_SEARCH_RETURN_ID_FIELD = "SearchReturnIDField";
    private static final String COL_SEARCH_RETURN_TEXT_FIELD = "SearchReturnTextField";
    private static final String COL_PROG_ID = "ProgID";

    //endregion

    //region ---CONTACTS---

    // Contacts Master
    private static final String COL_QUOTATED_COUNT = "QuotatedCount";
    private static final String COL_TURN_OVER = "TurnOver";
    private static final String COL_WEB = "Website";
    private static final String COL_REFFER_BY = "ReferredBy";
    private static final String COL_RESPONSE_TEXT = "ResponseText";
    private static final String COL_QUICK_SEARCH_ID = "QuickSearchID";
    private static final String COL_SCHEME_ID = "SchemeID";
    private static final String COL_SCHEME_CODE = "SchemeCode";
    private static final String COL_SCHEME_CRITERIA_ID = "SchemeCriteriaID";
    private static final String COL_SCHEME_DESC = "SchemeDesc";
    private static final String COL_SCHEME_START_DATE = "SchemeStartDate";
    private static final String COL_SCHEME_END_DATE = "SchemeEndDate";
    private static final String COL_SCHEME_FROM_QTY = "SchemeFromQty";
    private static final String COL_SCHEME_TO_QTY = "SchemeToQty";
    private static final String COL_SCHEME_FROM_AMOUNT = "SchemeFromAmount";
    private static final String COL_SCHEME_TO_AMOUNT = "SchemeToAmount";

    // DOC LEADS/QUOTATIONS
    private static final String COL_QUOTATION_ID = "QuotationId";
    public static final String COL_STATE_INDEX = "StateIndex";
    private static final String COL_PROD_FIT_CODE = "ProdFitCode";
    private static final String COL_QTY = "Qty";
    private static final String COL_QUOTATION_NO = "QuotationNo";
    private static final String COL_STORE_NAME = "StoreName";
    private static final String COL_TYPE_OF_ACCOUNT = "TypeOfAccount";
    public static final String COL_STATE_NAME = "StateName";
    public static final String COL_STATUS_ID = "StatusID";

    //endregion

    //region ---CASH & BANK MASTER---
    private static final String TABLE_CASH_AND_BANK_MASTER = "CashAndBankMaster";
    //endregion

    //region ---BANK ACCOUNT TYPES MASTER---
    private static final String TABLE_BANK_ACCOUNT_TYPES = "BankAccountTypes";
    //endregion

    //region ---ACCOUNT GROUP MASTER---
    private static final String TABLE_ACCOUNT_GROUP = "AccountGroup";
    //endregion

    //region ---SHARE CONT TO APP---
    public static final String COL_SHARE_CONT_IN_MOBILE = "ShareContInMobile";
    private static final String COL_TYPE_OF_PAYABLE_ACCOUNT = "TypeOfPayableAccount";
    private static final String COL_TYPE_OF_CREDIT_ACCOUNT = "TypeOfCreditAccount";
    private static final String COL_TYPE_OF_INPUT_ACCOUNT = "TypeOfInputAccount";
    private static final String COL_TYPE_OF_INPUT_RETURN_ACCOUNT = "TypeOfInputReturnAccount";
    private static final String COL_TYPE_OF_OUTPUT_ACCOUNT = "TypeOfOutputAccount";
    private static final String COL_TYPE_OF_OUTPUT_RETURN_ACCOUNT = "TypeOfOutputReturnAccount";
    //endregion

    //region ---PRODUCTS PRICE LIST MASTER---

    private static final String COL_PROD_FILE_ID = "ProductFileID";

    private static final String TABLE_PRICE_LIST = "PriceList";
    private static final String TABLE_OTHER_CHARGE = "OtherCharge";
    private static final String TABLE_PRODUCT_DISCOUNT = "ProductDiscounts";

    private static final String COL_TAX_CODE_ID = "TaxCodeID";
    private static final String COL_TAX_TYPE_INDEX = "TaxTypeIndex";

    public static final String COL_PROD_ID = "ProdID";
    public static final String COL_PROD_NAME = "ProdName";
    public static final String COL_PROD_NUM = "ProdNum";
    public static final String COL_PROD_DESC = "ProdDesc";
    private static final String COL_PROD_HSN_CODE = "ProdHSNCode";
    private static final String COL_PROD_TYPE_ID = "ProdTypeID";
    public static final String COL_PROD_TYPE_NAME = "ProdTypeName";
    public static final String COL_PROD_HAS_ITEMS = "ProdHasItems";
    public static final String COL_PROD_HAS_ATTRIBUTES = "ProdHasAttributes";
    private static final String COL_PROD_GROUP_ID = "ProdGroupID";
    private static final String COL_PROD_FAMILY_ID = "ProdFamilyID";

    public static final String COL_PROD_IS_WMS_CODE_APPLICABLE = "ProdIsWMSCodeApplicable";
    public static final String COL_PROD_TYPE_INDEX = "ProdTypeIndex";
    public static final String COL_PROD_ITEM_APPLICABLE = "ProdItemsApplicable";
    public static final String COL_PROD_CONTACT_QTY = "ProdContactQty";
    public static final String COL_PROD_CONTACT_RATE = "ProdContactRate";
    public static final String COL_PROD_DOC_VALUE = "ProdDocValue";
    public static final String COL_PROD_DISC_PERCENTAGE = "ProdDiscPercentage";

    private static final String COL_PROD_PL_ID = "ProdPLID";

    private static final String COL_PROD_OTHERCHARGE_AMOUNT = "ProdOtherChargeAmount";
    private static final String COL_PROD_OTHERCHARGE_PERCENTAGE = "ProdOtherChargePerc";
    private static final String COL_PROD_OTHERCHARGE_EXPRESSION = "ProdOtherChargeExpression";

    private static final String COL_PROD_PL_NET_SELL_PRICE = "ProdPLNetSellPrice";
    private static final String COL_PROD_PL_MAX_NET_SELL_PRICE = "ProdPLMaxNetSellPrice";
    private static final String COL_PROD_PL_MIN_NET_SELL_PRICE = "ProdPLMinNetSellPrice";

    private static final String COL_PROD_SIZE_ID = "ProdSizeId";
    private static final String COL_PROD_SIZE_NAME = "ProdSizeName";
    private static final String COL_PROD_SIZE_DESC = "ProdSizeDesc";
    private static final String COL_PROD_SIZE_CODE = "ProdSizeCode";
    private static final String COL_PROD_SIZE_ORDER_NUM = "ProdSizeOrderNum";
    private static final String COL_PROD_SIZE_DEFAULT = "ProdSizeDefault";

    private static final String COL_PROD_FIT_ID = "ProdFitId";
    private static final String COL_PROD_FIT_NAME = "ProdFitName";
    private static final String COL_PROD_FIT_DESC = "ProdFitDesc";
    private static final String COL_PROD_FIT_DEFAULT = "ProdFitDefault";
    private static final String COL_PROD_FIT_ORDER_NUM = "ProdFitOrderNum";

    private static final String COL_PROD_CONDITION_ID = "ProdConditionId";
    private static final String COL_PROD_CONDITION_NAME = "ProdConditionName";
    private static final String COL_PROD_CONDITION_DESC = "ProdConditionDesc";
    private static final String COL_PROD_DELETED = "ProdDeleted";

    //endregion

    //region ---COMPANY SIZE---
    private static final String TABLE_COMP_SIZE = "ContactCompanySizes";
    //endregion

    //region ---COMPANY Location---
    private static final String TABLE_COMP_LOC = "ContactLocations";
    //endregion

    //region ---Designation---
    private static final String TABLE_DESIGNATION = "Designation";
    //endregion

    //region ---COMPANY TURNOVER---
    private static final String TABLE_COMP_TURNOVER = "literacylevels";
    //endregion

    //region ---CURRENCIES---
    private static final String TABLE_CURRENCIES = "Currencies";
    //endregion

    //region ---COMPANY TYPES---
    private static final String TABLE_CONTACT_COMPANY_TYPES = "ContactCompanyTypes";
    //endregion

    //region ---QUOTATIONS---
    private static final String TABLE_EMPLOYEE = "Employee";
    private static final String TABLE_STORES = "Stores";
    //endregion

    //region ---FINANCIAL YEAR---
    // Financial Year
    private static final String TABLE_FINANCIAL_YEAR = "FinancialYear";
    //endregion

    //region ---CONTACT STATUS---
    // ContactStatus
    private static final String TABLE_CONTACT_STATUS = "ContactStatus";
    //endregion

    //region ---STATES---

    // States
    private static final String TABLE_STATES = "States";

    // States Master columns
    public static final String COL_STATE_ID = "StateID";
    public static final String COL_STATE_DEFAULT = "StateDefault";
    public static final String COL_STATE_CODE = "StateCode";
    public static final String COL_STATE_TIN = "StateTIN";

    //endregion

    //region ---COUNTRY---

    // Countries
    private static final String TABLE_COUNTRIES = "Countries";

    //endregion

    //region---DOCUMENT TYPES ---
    private static final String TABLE_DOCUMENT_TYPES = "DocumentTypes";
    //endregion

    //region ---MENU OPTIONS---

    // Menu Options
    private static final String TABLE_MENU_OPTIONS = "MenuOptions";

    //endregion

    //region ---PRODUCT DETAIL CONFIGURATION---

    // Product Detail Configuration
    private static final String TABLE_PRODUCT_DETAIL_CONFIG = "ProductDetailConfig";

    public static final String COL_STATUS = "Status";

    //endregion

    //region ---SERVICE REQUEST---
    private static final String TABLE_SERVICE_REQUEST = "ServiceRequest";
    //endregion

    //region ---PRODUCTS COLOR---
    private static final String TABLE_PRODUCT_COLOR = "ProdColor";
    //endregion

    //region ---PRODUCT CONDITION---
    private static final String TABLE_PRODUCT_CONDITION = "ProductCondition";
    //endregion

    //region ---PRODUCT FITS---
    private static final String TABLE_PRODUCT_FIT = "ProductFit";
    //endregion

    //region ---PRODUCT SIZE---
    private static final String TABLE_PRODUCT_SIZE = "ProductSize";
    //endregion

    //region ---CONTACT FILES---
    private static final String TABLE_CONTACT_FILES = "ContactFiles";
    //endregion

    //region ---SERVICE REQUEST COLUMN---

    private static final String TABLE_SERVICE_REQUEST_FILES = "ServiceRequestFiles";
    private static final String TABLE_SERVICE_REQUEST_PRODUCTS = "ServiceRequestProducts";

    //endregion

    /**
     * TABLE_PRODUCTS
     */
    public static final String TABLE_PRODUCTS = "Products";

    //endregion

    //region CREATE TABLE QUERIES

    //region ---REPORT MASTER---
    String queryReportTypes = "CREATE TABLE IF NOT EXISTS ReportMaster" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " ReportGroupName  TEXT ," +
            " ReportGroupID  TEXT," +
            " ReportName  TEXT," +
            " ReportID TEXT," +
            " ReportViewName TEXT," +
            " ReportViewID TEXT," +
            " ReportIndex TEXT);";
    //endregion

    //region ---SOURCE---
    String querySourceTypes = "CREATE TABLE IF NOT EXISTS Source" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " Status  INT DEFAULT 1 ," +
            " DocSourceDeleted  INT," +
            " DocSourceID  TEXT," +
            " DocSourceName TEXT," +
            " DocSourceOrderNum INT," +
            " DocTypeID TEXT);";
    //endregion

    //region ---STAGES---
    String queryStageTypes = "CREATE TABLE IF NOT EXISTS Stages" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " Status  INT DEFAULT 1 ," +
            " OwnerUserID  TEXT," +
            " StageDeleted  INT," +
            " StageDesc TEXT," +
            " StageID TEXT," +
            " DocTypeID TEXT," +
            " StageIndexNum INT," +
            " StageName TEXT," +
            " StageOrderNum TEXT);";
    //endregion

    //region ---DOC LEAD STATUS MASTER---
    String queryDocLeadStatus = "CREATE TABLE IF NOT EXISTS DocLeadStatus" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " DocStatusName  TEXT ," +
            " DocStatusIndex  INT," +
            " DocStatusID  TEXT);";
    //endregion

    //region ---DESIGNATION---
    String queryDesignation = "CREATE TABLE IF NOT EXISTS Designation" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " ContactCategoryID  TEXT ," +
            " CategoryName  TEXT);";
    //endregion

    //region ---STATES---
    String queryStates = "CREATE TABLE IF NOT EXISTS States" +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " Status  INT DEFAULT 1 ," +
            " CountryID  TEXT," +
            " StateCode  TEXT," +
            " StateDefault TEXT," +
            " StateID TEXT," +
            " StateIndex INT," +
            " StateName TEXT," +
            " StateTIN INT);";
    //endregion

    //region ---PRODUCTS---
    String queryProducts = "CREATE TABLE IF NOT EXISTS Products " +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " Status INT DEFAULT 1," +
            " ProdID TEXT UNIQUE," +
            " ProdName TEXT," +
            " ProdNum TEXT," +
            " ProdBarCodeNum TEXT," +
            " ProdDesc TEXT," +
            " ProdBarCodeEAN13 TEXT," +
            " ProdIsWMSCodeApplicable INT DEFAULT 0," +
            " ProdTypeIndex INT," +
            " ProdTypeName TEXT," +
            " ProdHasItems INT," +
            " UOMID TEXT," +
            " UOMName TEXT," +
            " Qty TEXT," +
            " ProdHSNCode TEXT," +
            " ProductFileID TEXT," +
            " ChannelID TEXT," +
            " ChannelName TEXT," +
            " ProdHasAttributes TEXT," +
            " ProdCategoryID TEXT," +
            " ProdGroupID TEXT," +
            " ProdFamilyID TEXT," +
            " ProdBrandID TEXT);";
    //endregion

    //region ---CONTACTS---
    String queryContacts = "CREATE TABLE IF NOT EXISTS Contacts " +
            "(id INTEGER  PRIMARY KEY NOT NULL," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " ContactID TEXT UNIQUE," +
            " ContactNumber TEXT," +
            " ContactName TEXT," +
            " ContactCompanyName TEXT," +
            " ContCompSizeName TEXT," +
            " ContCompTypeName TEXT," +
            " ContactCategoryID TEXT," +
            " ContactCategoryName TEXT," +
            " Mobile TEXT," +
            " PhoneTelName TEXT," +
            " PhoneTelLocation TEXT," +
            " Phone1 TEXT," +
            " Phone2 TEXT," +
            " EmailID TEXT," +
            " ContLocationName TEXT," +
            " ContLocationName1 TEXT," +
            " PAN TEXT," +
            " GSTN TEXT," +
            " PIN TEXT," +
            " StateID TEXT," +
            " DOB TEXT," +
            " Anniversary TEXT," +
            " ContactAddressID TEXT," +
            " ContactAddress TEXT," +
            " EntityName TEXT," +
            " EntityIndex TEXT," +
            " CurrencyID TEXT," +
            " CountryID TEXT," +
            " ChannelID TEXT," +
            " UserName TEXT," +
            " HasError INT DEFAULT 0," +
            " ErrorMsg TEXT," +
            " ContBusRelRelatedToContactID TEXT," +
            " ContStatusID TEXT," +
            " ContCompTypeID TEXT," +
            " TurnOver TEXT," +
            " Website TEXT," +
            " CompanySize TEXT," +
            " Locations TEXT," +
            " Emails TEXT," +
            " Designation1 TEXT," +
            " ContactNames TEXT," +
            " Emails2 TEXT," +
            " Designation2 TEXT," +
            " ContactNames2 TEXT," +
            " Desg TEXT," +
            " ReferredBy TEXT," +
            " IsSynced INT DEFAULT 0" + ");";
    //endregion

    //endregion

}
