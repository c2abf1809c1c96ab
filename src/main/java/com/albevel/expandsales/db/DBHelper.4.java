package com.albevel.expandsales.db;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the local "expand_sales.db" file. onCreate builds the whole schema the first time the file
 * is opened.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * IF NOT EXISTS lets this statement run against a file that already has the table without
     * throwing, which leaves existing rows untouched.
     */
    String queryDocLeadStatus = "CREATE TABLE IF NOT EXISTS DocLeadStatus(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, DocStatusName  TEXT , DocStatusIndex  INT, DocStatusID  TEXT);";

    String queryDesignation = "CREATE TABLE IF NOT EXISTS Designation(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ContactCategoryID  TEXT , CategoryName  TEXT);";

    String queryInteractionStatus = "CREATE TABLE IF NOT EXISTS InteractionStatus(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, InterStatusName  TEXT , InterStatusIndex  INT, InterStatusID  TEXT);";

    String queryReportResult = "CREATE TABLE IF NOT EXISTS ReportResult(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ReportID  TEXT , FieldName  TEXT, FieldDispName  TEXT, FieldHeaderText TEXT, ReportResultID TEXT);";

    String queryReportSumFields = "CREATE TABLE IF NOT EXISTS ReportSumFields(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ReportID  TEXT , FieldName  TEXT, FieldDispName  TEXT, SumFieldID TEXT);";

    String queryQuotation = "CREATE TABLE IF NOT EXISTS Quotation( id INTEGER PRIMARY KEY NOT NULL,QuotationId TEXT,QuotationNo TEXT ,DocID TEXT,DocAmount TEXT,DocOpenDate TEXT,DocDueDate TEXT,DocStatusName TEXT);";

    private String queryCountries = "CREATE TABLE IF NOT EXISTS Countries(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
            "CountryName  TEXT , CountryTwoCharCode  TEXT, CountryDefault  INT, CountryID  TEXT);";

    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Tables declared with a
     * plain INTEGER PRIMARY KEY may hand out the largest freed id again.
     */
    private String CREATE_TABLE_PRODUCT_BRANDS = "CREATE TABLE if not EXISTS ProductBrands( id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ProdBrandName TEXT, ProdBrandDefault TEXT, ProdBrandID TEXT);";

    private String CREATE_TABLE_STORES = "CREATE TABLE if not EXISTS Stores( id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, StoreId TEXT, StoreName TEXT);";

    /**
     * SeqNum and SeqResetNum are TEXT. Convert them to numbers before doing arithmetic, and note
     * that SQL comparisons on them are string comparisons, where "10" sorts before "9".
     */
    private final String CREATE_TABLE_DEVICE_NUMBER_SEQUENCE = "CREATE TABLE IF NOT EXISTS DeviceNumberSequence(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, DeviceNumberSequenceID TEXT, FinancialYearID TEXT, ChannelID TEXT, DocTypeID TEXT, DeviceID TEXT, SeqPrefix TEXT, SeqSuffix TEXT, SeqResetNum TEXT, AppName TEXT, Delimiter TEXT, UserID TEXT, SeqNum TEXT, IsSynced TEXT);";

    private String CREATE_TABLE_USERS = "CREATE TABLE if not EXISTS Users( id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, UserID TEXT, UserPersonName TEXT, UserName TEXT);";

    private String CREATE_TABLE_GLOSSARY = "CREATE TABLE if not EXISTS Glossary( id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, GlossaryExpr TEXT, GlossaryID TEXT, Language1 TEXT);";

    private String CREATE_TABLE_FINANCIAL_YEAR = "CREATE TABLE if not EXISTS FinancialYear( id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, FinancialYear TEXT, FinancialYearCaption TEXT, FinancialYearID TEXT );";

    private String CREATE_TABLE_PRODUCT_TYPES = "CREATE TABLE if not EXISTS ProductTypes( id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ProdTypeName TEXT, ProdTypeIndex TEXT, ProdTypeID TEXT );";

    /**
     * Unlike the other tables, this one has no DateCreated column. Queries shared across tables
     * cannot select it here.
     */
    private String CREATE_TABLE_CONTACT_COMPANY_TYPES = "CREATE TABLE if not EXISTS ContactCompanyTypes( id INTEGER PRIMARY KEY NOT NULL, ContCompTypeName TEXT, ContCompTypeID TEXT, ContCompTypeDefault TEXT );";

    /**
     * Quantity, amount, percentage and date bounds are all TEXT. Range checks on them compare
     * strings unless they are cast first.
     */
    private final String CREATE_TABLE_PRODUCT_DISCOUNTS = "CREATE TABLE IF NOT EXISTS ProductDiscounts(id INTEGER  PRIMARY KEY NOT NULL," +
            "DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,ProdID TEXT, SchemeCriteriaID TEXT," +
            " ProdCategoryID TEXT, ProdFamilyID TEXT, ProdGroupID TEXT,ProdBrandID TEXT, SchemeFromQty TEXT, SchemeToQty TEXT," +
            " SchemeFromAmount TEXT, SchemeToAmount TEXT,DiscPercentage TEXT, OfferCode TEXT, SchemeID TEXT, SchemeCode TEXT,SchemeDesc TEXT, OfferID TEXT, ChannelID TEXT, SchemeStartDate TEXT, SchemeEndDate TEXT, IsSynced TEXT );";

    /**
     * A row inserted without an IsSynced value gets 1. The flags in this table are INT, while
     * ProductDiscounts and DeviceNumberSequence store IsSynced as TEXT.
     */
    private final String CREATE_TABLE_OTHER_CHARGE = "CREATE TABLE IF NOT EXISTS OtherCharge(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            " OtherChargeName TEXT , OtherChargeTypeID TEXT, OtherChargeIsAdded INT, OtherChargeIndex INT, IsRoundOff INT, OtherChargeImmediate INT," +
            " OtherChargeTypeIsTax INT, UOMForServiceMgmt INT, UOMForServiceMgmtDefault INT, TypeOfAccount INT, TaxTypeIndex INT, IsService INT, " +
            "AccountID TEXT, AccountGroupID TEXT, InputAccountID TEXT, InputAccountGroupID TEXT, TypeOfInputAccount INT, " +
            "InputReturnAccountID TEXT, InputReturnAccountGroupID TEXT, TypeOfInputReturnAccount INT, OutputAccountID TEXT, OutputAccountGroupID TEXT, TypeOfOutputAccount INT, " +
            "OutputReturnAccountID TEXT, OutputReturnAccountGroupID TEXT, TypeOfOutputReturnAccount INT, PayableAccountID TEXT, PayableAccountGroupID TEXT, TypeOfPayableAccount INT, " +
            "CreditAccountID TEXT, CreditAccountGroupID TEXT, TypeOfCreditAccount INT," +
            " DocOtherChargeDesc TEXT, ProdOtherChargePerc INT, ProdID TEXT, IsSynced INT DEFAULT 1);";


    /**
     * These are set only by the three-argument constructor and stay null when the one-argument
     * constructor is used.
     */
    private String channelId, userName;



    public DBHelper(Context context) {

        // Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have
        // the file. Both constructors must keep the same file name and version so they open one
        // schema.
        super(context, "expand_sales.db", null, 28);
    }

    public DBHelper(Context context, String channnelId, String userName) {

        super(context, "expand_sales.db", null, 28);

        channelId = channnelId;
        this.userName = userName;
    }


    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet. It runs inside
     * the helper's own transaction, and the schema version is recorded once it returns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        try {
            db.execSQL(queryReportTypes);
            db.execSQL(querySourceTypes);
            db.execSQL(queryStageTypes);
            db.execSQL(queryDocLeadStatus);
            db.execSQL(queryStates);
            db.execSQL(queryDesignation);
            db.execSQL(queryProducts);
            db.execSQL(queryContacts);
            db.execSQL(queryDocLeads);
            db.execSQL(queryDocProducts);
            db.execSQL(queryDocItems);
            db.execSQL(queryMarketing);
            db.execSQL(queryInteractionStatus);
            db.execSQL(queryReportCriteria);
            db.execSQL(queryReportResult);
            db.execSQL(queryReportSumFields);
            db.execSQL(queryReportGroupBy);
            db.execSQL(queryUserVisitLog);
            db.execSQL(queryNotificationLog);
            db.execSQL(queryChannels);
            db.execSQL(queryMenuOptions);
            db.execSQL(queryDocLeadsImages);
            db.execSQL(queryQuotation);
            db.execSQL(queryDocumentTypes);
            db.execSQL(queryInteraction);
            db.execSQL(queryCountries);
            db.execSQL(queryPriceList);
            db.execSQL(queryCurrencies);
            db.execSQL(queryLeadDashBoardCounts);
            db.execSQL(CREATE_TABLE_PRODUCT_COLOR);
            db.execSQL(CREATE_TABLE_PRODUCT_FIT);
            db.execSQL(CREATE_TABLE_PRODUCT_CONDITION);
            db.execSQL(CREATE_TABLE_PRODUCT_SIZE);
            db.execSQL(CREATE_TABLE_PRODUCT_DETAIL_CONFIG);
            db.execSQL(CREATE_TABLE_PRODUCT_BRANDS);
            db.execSQL(CREATE_TABLE_STORES);
            db.execSQL(CREATE_TABLE_REPORT_LINK_DETAILS);
            db.execSQL(CREATE_TABLE_REPORT_ALTERNATE_PATH);
            db.execSQL(CREATE_TABLE_USERS);
            db.execSQL(CREATE_TABLE_GLOSSARY);
            db.execSQL(CREATE_TABLE_ERP_CONFIG);
            db.execSQL(CREATE_TABLE_GATE_ENTRY_TYPE);
            db.execSQL(CREATE_TABLE_CASH_AND_BANK_MASTER);
            db.execSQL(CREATE_TABLE_FINANCIAL_YEAR);
            db.execSQL(CREATE_TABLE_ACCOUNT_GROUP);
            db.execSQL(CREATE_TABLE_BANK_ACCOUNT_TYPES);
            db.execSQL(CREATE_TABLE_PRODUCT_TYPES);
            db.execSQL(CREATE_TABLE_CONTACT_COMPANY_TYPES);
            db.execSQL(CREATE_TABLE_CONTACT_STATUS);
            db.execSQL(CREATE_TABLE_EMPOLYEE);
            db.execSQL(CREATE_TABLE_CONTACT_FILE);
            db.execSQL(CREATE_TABLE_INTER_CATEGORY);
            db.execSQL(CREATE_TABLE_REPORT_USER_GROUP);
            db.execSQL(CREATE_TABLE_DEVICE_NUMBER_SEQUENCE);
            db.execSQL(CREATE_TABLE_OTHER_CHARGE);
            db.execSQL(CREATE_TABLE_PRODUCT_DISCOUNTS);
            db.execSQL(CREATE_TABLE_CONTACT_TURNOVER);
            db.execSQL(CREATE_TABLE_CONTACT_LOCATION);
            db.execSQL(CREATE_TABLE_CONTACT_COMPANY_SIZE);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DBHelper", e.toString());
        }
    }

}
