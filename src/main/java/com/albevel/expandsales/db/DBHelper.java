package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizes;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypes;
import com.albevel.expandsales.model.ContLocations.ContLocations;
import com.albevel.expandsales.model.ContTurnover.ContTurnover;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.ContactGist;
import com.albevel.expandsales.model.ContactStatus.ContactStatus;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Employees.Employees;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.MKTSurvey;
import com.albevel.expandsales.model.MarketingList;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.ProdItem;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.ReportGroupBy;
import com.albevel.expandsales.model.ReportResult;
import com.albevel.expandsales.model.ReportSumFields;
import com.albevel.expandsales.model.ReportUserGroups;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.accounts.AccountGroup;
import com.albevel.expandsales.model.accounts.Accounts;
import com.albevel.expandsales.model.accounts.BankAccountTypes;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.document.DocumentTypes;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.glossary.Glossary;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.model.lead.LeadListQuotations;
import com.albevel.expandsales.model.lead.dashboard.LeadDashBoardCounts;
import com.albevel.expandsales.model.lead.dashboard.ReportCount;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.model.lead.interaction.InteractionSet;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.model.menuoptions.MenuOptions;
import com.albevel.expandsales.model.notificationlog.Notification;
import com.albevel.expandsales.model.product.color.ProductColor;
import com.albevel.expandsales.model.product.condition.ProductCondition;
import com.albevel.expandsales.model.product.fit.ProductFit;
import com.albevel.expandsales.model.product.productbrands.ProductBrands;
import com.albevel.expandsales.model.product.productdetailconfig.ProductDetailConfig;
import com.albevel.expandsales.model.product.producttype.ProductTypes;
import com.albevel.expandsales.model.product.size.ProductSize;
import com.albevel.expandsales.model.product.stores.Stores;
import com.albevel.expandsales.model.rdlcreport.reportalternatepath.ReportAlternatePath;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetails;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequence;
import com.albevel.expandsales.model.retailorder.OtherCharge;
import com.albevel.expandsales.model.retailorder.ProductDiscounts;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.model.visitlog.VisitLog;
import com.albevel.expandsales.model.visitlog.VisitPoints;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utils.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the column names as constants so that SQL text and cursor lookups share one spelling. Each
 * value is the identifier stored in the SQLite schema. Changing a value therefore renames the
 * column for new queries only, while an existing database file still has the old name. Public
 * constants are also read by other classes, so their values must match what those classes query.
 *
 * Local SQLite database helper; holds the statements that create the app's tables.
 *
 * Opens the local "expand_sales.db" file. onCreate builds the whole schema the first time the file
 * is opened.
 *
 * Database helper for the sales app. It holds the CREATE TABLE statements, upgrades older schemas
 * step by step in onUpgrade, and caches at most one open connection in mDb.
 *
 * Each insert/update method opens the shared database, does one write, and closes it. No method
 * here holds a connection between calls.
 *
 * SQLite access for contacts and document leads. Each write method runs in one transaction, so a
 * lead never lands without its product and file rows. The channelId and userName fields are
 * stamped on every new DocLeads row.
 *
 * Read-only queries for leads, their products and items. Lead queries are scoped by the channelId
 * field and, where a single document is fetched, also by userName.
 *
 * Local SQLite store for marketing surveys, report criteria and user visit logs. Every method
 * opens the database itself and closes it before returning, so callers never hold a handle across
 * calls.
 *
 * SQLiteOpenHelper over the visit log, lead document, lead product and notification log tables.
 * Each method obtains the database itself for a single operation.
 *
 * Local SQLite cache for the app's lists. Each method gets its own database handle, and
 * try-with-resources closes it before returning (insertMenuOptions closes it by hand). Error
 * handling differs by method: some log and rethrow, some log and return an empty list, false or 0,
 * and some let the exception reach the caller.
 *
 * SQLite access for the lead, interaction, dashboard and master tables. Each method opens the
 * database itself and returns plain model objects, lists or flags.
 *
 * SQLite access for the locally cached master and lead data. Every method opens the database in
 * try-with-resources and closes it on return, so each call reopens it. The add methods insert one
 * row. The delete methods empty a whole table. The get methods map rows to model objects in SELECT
 * column order.
 *
 * Local SQLite access for the app's master and transaction tables. Read methods open the database
 * in try-with-resources, so it is closed when the method returns. Most of them log failures and
 * return an empty list or null. getStores and getAllContact let errors reach the caller, and so do
 * the insert and update methods that use insertOrThrow or have no catch.
 *
 * Queries are scoped by the userName and channelId fields. Each method opens the database in
 * try-with-resources, so the handle is closed when the method returns.
 *
 * SQLite access for leads, other charges, product discounts and quotation numbers. The list
 * readers log failures and return whatever they had collected, so an empty list can mean either no
 * rows or an error. The discount readers rethrow instead, and addOtherCharge wraps the error and
 * rethrows it.
 */
public class DBHelper extends SQLiteOpenHelper {


    // Column names used by the database tables
    private static final String COL_ERROR_MSG = "ErrorMsg";
    /**
     * This column belongs with the menu option permission columns CanView, CanEdit, CanDelete and
     * CanAppend declared further down.
     */
    private static final String COL_MENU_OPTION_CANVIEWREPORT = "CanViewReport";

    private static final String COL_ITEM_ID = "ItemID";

    private static final String COL_ITEM_QTY = "ItemQty";

    public static final String COL_IMAGE = "Image";

    /**
     * The stored column is "PIN", despite the constant's name. This is a different column from
     * COL_PIN_NO ("PinNo"), so the two are not interchangeable.
     */
    public static final String COL_POSTAL_CODE = "PIN";

    private static final String COL_CONTROL_ID = "ControlID";

    private static final String COL_CONTROL_CAPTION = "ControlCaption";

    private static final String COL_IS_MANDATORY = "IsMandatory";

    private static final String COL_GROUP_TYPE = "GroupType";

    private static final String COL_CONTROL_IS_NUMERIC = "ControlIsNumeric";

    private static final String COL_CONTROL_IS_DECIMAL = "ControlIsDecimal";

    private static final String COL_CONTROL_COLUMN_INDEX = "ControlColumnIndex";

    private static final String COL_CONTROL_IS_VISIBLE = "ControlIsVisible";

    private static final String COL_CONTROL_IS_MANDATORY = "ControlIsMandatory";

    private static final String COL_CONTROL_DESC = "ControlDesc";

    private static final String COL_IS_TAX_FREE = "IsTaxFree";

    public static final String COL_LAST_BUSINESS = "LastBusiness";

    public static final String COL_CURRENCY_ID = "CurrencyID";

    public static final String COL_IS_SYNCED = "IsSynced";

    private static final String COL_PROD_CATEGORY_ID = "ProdCategoryID";

    public static final String COL_CATEGORY_NAME = "CategoryName";
    private static final String COL_GLOSSARY_EXPR = "GlossaryExpr";

    private static final String COL_BANK_ACCOUNT_TYPE_ID = "BankAccountTypeID";
    private static final String COL_BANK_ACCOUNT_TYPE_NAME = "BankAccountTypeName";
    private static final String COL_BANK_ACCOUNT_TYPE_DEFAULT = "BankAccountTypeDefault";

    public static final String COL_INTER_ID = "InterID";

    public static final String COL_INTER_NUM = "InterNum";

    public static final String COL_INTER_STATUS_ID = "InterStatusID";
    public static final String COL_INTER_STATUS_NAME = "InterStatusName";
    public static final String COL_INTER_STATUS_INDEX = "InterStatusIndex";

    public static final String COL_INTER_CATEGORY_ID = "InterCategoryID";
    private static final String COL_INTER_CATEGORY_NAME = "InterCategoryName";
    private static final String COL_INTER_CATEGORY_DEFAULT = "InterCategoryDefault";

    public static final String COL_INTER_DESC = "InterDesc";

    public static final String COL_INTER_PRIORITY = "InterPriority";

    public static final String COL_INTER_NOTE = "InterNote";

    public static final String COL_INTER_OPEN_DATE = "InterOpenDate";

    public static final String COL_INTER_START_DATE = "InterStartDate";

    public static final String COL_INTER_END_DATE = "InterEndDate";

    public static final String COL_INTER_CLOSE_DATE = "InterCloseDate";

    public static final String COL_INTER_CALL_DURATION = "InterCallDuration";

    public static final String COL_INTER_CALL_DATE_TIME = "InterCallDateTime";

    public static final String COL_INTER_CALL_LOG_ID = "InterCallLogID";

    public static final String COL_FLAG = "Flag";

    private static final String COL_CREDIT_ACCOUNT_ID = "CreditAccountID";

    private static final String COL_CREDIT_ACCOUNT_GROUP_ID = "CreditAccountGroupID";

    /**
     * This is the only all-lowercase value in the class. SQL still matches it in any casing.
     */
    public static final String COL_ID = "id";

    private static final String COL_NOTIFICATION_LOG_ID = "NotificationLogID";

    private static final String COL_NOTIFICATION_TITLE = "NotificationTitle";

    private static final String COL_NOTIFICATION_BODY = "NotificationBody";

    private static final String COL_NOTIFICATION_TOKEN_ID = "NotificationTokenID";

    private static final String COL_LOG_DATE = "LogDate";

    private static final String COL_IS_SYSTEM_GENERATED = "IsSystemGenerated";

    private static final String COL_IS_READED = "IsReaded";

    private static final String COL_ACC_GROUP_ID = "AccGroupID";

    private static final String COL_ACC_GROUP_NAME = "AccGroupName";

    /**
     * "Delimiter" is declared among the account group columns but carries no account group prefix
     * in its value.
     */
    private static final String COL_DELIMITER = "Delimiter";
    private static final String COL_ACC_GROUP_INDEX = "AccGroupIndex";

    private static final String COL_CANCEL_COUNT = "CancelCount";

    private static final String COL_CLOSE_WON_COUNT = "CloseWonCount";

    private static final String COL_CLOSE_LOST_COUNT = "CloseLostCount";

    private static final String COL_OPEN_COUNT = "OpenCount";

    private static final String COL_FILE_COMMENTS = "FileComments";

    private static final String COL_DOCUMENT_FILE_ID = "DocumentFileID";

    public static final String COL_ATTACH_PHY_PATH = "AttachPhyPath";

    public static final String COL_OWNER_USER_NAME = "OwnerUserName";

    public static final String COL_DOC_NUM = "DocNum";

    public static final String COL_DOC_TYPE_INDEX = "DocTypeIndex";

    public static final String COL_FOLLOW_UP_REMARKS = "FollowUpRemarks";
    /**
     * Has the same value as COL_FOLLOW_UP_REMARKS, so both constants name one column. If one value
     * is edited without the other, code that uses the two names will silently address different
     * columns.
     */
    public static final String COL_FOLLOWUP_REMARKS = "FollowUpRemarks";

    public static final String COL_DOC_ID = "DocID";

    private static final String COL_IS_VISIBLE = "IsVisible";

    private static final String COL_COMP_TYPE_NAME = "ContCompTypeName";

    private static final String COL_COMP_SIZE_NAME = "ContCompSizeName";

    public static final String COL_CURRENCY_CODE = "CurrencyCode";

    private static final String COL_ACCOUNT_GROUP_ID = "AccountGroupID";

    private static final String COL_ACCOUNT_NAME = "AccountName";

    private static final String COL_ACCOUNT_ID = "AccountID";

    public static final String COL_CHANNEL_ID = "ChannelID";

    public static final String COL_CHANNEL_NAME = "ChannelName";

    private static final String COL_CHANNEL_PARENT_ID = "ChannelParentId";

    private static final String COL_LANGUAGE1 = "Language1";

    private static final String COL_IS_ALLOWED = "IsAllowed";

    private static final String COL_HAS_ERROR = "HasError";

    private static final String COL_ERP_CONFIG_ID = "ErpConfigID";

    private static final String COL_ERP_CONFIG_TEXT = "ErpConfigText";

    private static final String COL_ERP_CONFIG_VALUE = "ErpConfigValue";

    private static final String COL_ERP_CONFIG_INDEX = "ErpConfigIndex";

    private static final String COL_BANK_ACCOUNT_TYPE_INDEX = "BankAccountTypeIndex";

    /**
     * "Email", "Emails", "Emails2" and "EmailID" are four distinct columns held by different
     * constants. They must not be swapped for one another.
     */
    public static final String COL_EMAIL = "Email";

    public static final String COL_GSB_NLB = "GSBNLB";

    public static final String COL_COUNTRY_ID = "CountryID";
    public static final String COL_COUNTRY_NAME = "CountryName";
    public static final String COL_COUNTRY_TWO_CHAR_CODE = "CountryTwoCharCode";
    public static final String COL_COUNTRY_DEFAULT = "CountryDefault";

    public static final String COL_INSHOP_BRANDING = "InShopBranding";

    public static final String COL_INSHOP_BRANDING_REQ = "InShopBrandingReq";

    private static final String COL_CONT_STATUS_NAME = "ContStatusName";

    public static final String COL_CONTACT_NUMBER = "ContactNumber";

    public static final String COL_CONTACT_NAME = "ContactName";

    public static final String COL_ASE_NAME = "ASE_Name";

    public static final String COL_PROD_BAR_CODE_NUM = "ProdBarCodeNum";

    public static final String COL_PROD_BAR_CODE_EAN13 = "ProdBarCodeEAN13";

    public static final String COL_ITEM_UDF5 = "ItemUDF5";

    public static final String COL_ITEM_UDF4 = "ItemUDF4";

    public static final String COL_ITEM_UDF3 = "ItemUDF3";

    public static final String COL_ITEM_UDF2 = "ItemUDF2";

    public static final String COL_ITEM_UDF1 = "ItemUDF1";

    public static final String COL_ITEM_ADJ_MODE = "ItemAdjMode";

    public static final String COL_ITEM_BATCH_NUM = "ItemBatchNum";

    public static final String COL_CC_BUSINESS_QTY = "CCBusinessQTY";
    public static final String COL_CC_BUSINESS_COMPANIES = "CCBusinessCompanies";
    public static final String COL_CC_QTY_MONTHS = "CCQTYMonths";
    public static final String COL_ISB_COMPANY_NAME = "ISBCompanyName";

    public static final String COL_MARKETING_REQUIREMENT_TYPE_INDEX = "MarketingRequirementTypeIndex";

    private static final String COL_DISC_PERCENTAGE = "DiscPercentage";

    private static final String COL_OUTPUT_ACCOUNT_GROUP_ID = "OutputAccountGroupID";

    private static final String COL_OUTPUT_ACCOUNT_ID = "OutputAccountID";

    private static final String COL_INPUT_ACCOUNT_GROUP_ID = "InputAccountGroupID";

    private static final String COL_INPUT_ACCOUNT_ID = "InputAccountID";

    private static final String COL_INPUT_RETURN_ACCOUNT_ID = "InputReturnAccountID";
    private static final String COL_INPUT_RETURN_ACCOUNT_GROUP_ID = "InputReturnAccountGroupID";
    private static final String COL_OUTPUT_RETURN_ACCOUNT_GROUP_ID = "OutputReturnAccountGroupID";
    private static final String COL_OUTPUT_RETURN_ACCOUNT_ID = "OutputReturnAccountID";
    private static final String COL_PAYABLE_ACCOUNT_GROUP_ID = "PayableAccountGroupID";
    private static final String COL_PAYABLE_ACCOUNT_ID = "PayableAccountID";
    /**
     * The value keeps this exact mixed casing. SQLite matches identifiers without regard to case,
     * but Java string comparisons of column names do not. It is also a separate column from
     * "Image" (COL_IMAGE) and "ImageName" (COL_IMAGE_NAME).
     */
    private static final String COL_IMAGE_STRING = "IMageString";
    private static final String COL_IMAGE_NAME = "ImageName";

    public static final String COL_CRITERIA_FIELD_ID = "CriteriaFieldID";

    private static final String COL_MENU_OPTION_CANEDIT = "CanEdit";
    private static final String COL_MENU_OPTION_CANDELETE = "CanDelete";

    private static final String COL_MENU_OPTION_CANAPPEND = "CanAppend";

    private static final String COL_MENU_OPTION_CANVIEW = "CanView";

    private static final String COL_MENU_OPTION_URL = "MenuOptionURL";

    private static final String COL_MENU_OPTION_NAME = "MenuOptionName";
    private static final String COL_MENU_OPTION_TYPE_NAME = "MenuOptionTypeName";

    private static final String COL_MENU_OPTION_INDEX = "MenuOptionIndex";

    public static final String COL_PHONE_TEL_LOCATION = "PhoneTelLocation";
    /**
     * This column and the input, output, return and payable account columns are stored as plain
     * names. Any table that uses them must declare each one under exactly these strings.
     */
    private static final String COL_POSTING_TO_MAINACC = "PostingToMainAcc";
    private static final String COL_OFFER_CODE = "OfferCode";
    private static final String COL_OFFER_ID = "OfferID";
    public static final String COL_CONTACT_PERSON_PHONE = "ContactPersonPhone";
    public static final String COL_CONTACT_PERSON_NAME = "ContactPersonName";
    private static final String COL_CONT_NAME = "ContactNames";
    private static final String COL_CONT_NAME_TWO = "ContactNames2";
    public static final String COL_CONT_EMAIL = "EmailID";
    public static final String COL_CONT_LOCATION_NAME = "ContLocationName";
    public static final String COL_CONT_LOCATION_NAME1 = "ContLocationName1";
    public static final String COL_CONT_ADD_DETAILS = "ContactAddress";
    public static final String COL_CONT_BUS_RELRELATED_TO_CONTACT_ID = "ContBusRelRelatedToContactID";
    public static final String COL_DEALER_TYPE = "DealerType";
    public static final String COL_DEALER_NAME = "DealerName";
    public static final String COL_DEALER_CODE = "DealerCode";
    public static final String COL_DEAL_NAME = "DealName";
    /**
     * Has the same value as COL_CONTACT_NAME, so both refer to a single "ContactName" column. It
     * is distinct from the plural "ContactNames" and "ContactNames2" held by COL_CONT_NAME and
     * COL_CONT_NAME_TWO.
     */
    private static final String COL_EMPLOYEES_CONTACT_NAME = "ContactName";
    /**
     * Has the same value as the public COL_CONTACT_ID. Both must change together, or the two will
     * stop naming the same column.
     */
    private static final String COL_EMPLOYEES_CONTACT_ID = "ContactID";
    public static final String COL_CONT_STATUS_ID = "ContStatusID";

    private static final String COL_IS_SERVICE = "IsService";

    public static final String COL_DOC_DESC = "DocDesc";

    public static final String COL_PRIORITY = "Priority";

    public static final String COL_DOC_DUE_DATE = "DocDueDate";

    public static final String COL_CURRENCY_DESC = "CurrencyDesc";

    private static final String COL_ITEM_STOCK_ADJ_QTY = "ItemStockAdjQty";

    public static final String COL_CONTACT_PERSON = "ContactPerson";

    private static final String COL_PROD_BRAND_NAME = "ProdBrandName";

    private static final String COL_PROD_BRAND_ID = "ProdBrandID";
    private static final String COL_PROD_BRAND_DEFAULT = "ProdBrandDefault";

    public static final String COL_LENGTH = "Length";
    public static final String COL_ENTITY_NAME = "EntityName";

    public static final String COL_FIELD_LABEL = "FieldLabel";

    public static final String COL_FIELD_NAME = "FieldName";

    private static final String COL_PROD_COLOR_DESC = "ProdColorDesc";

    private static final String COL_PROD_COLOR_ID = "ProdColorId";

    private static final String COL_PROD_COLOR_CODE = "ProdColorCode";

    private static final String COL_PROD_COLOR_NAME = "ProdColorName";
    private static final String COL_PROD_COLOR_DEFAULT = "ProdColorDefault";

    private static final String COL_PROD_COLOR_ORDER_NUM = "ProdColorOrderNum";

    private static final String COL_PROD_CONDITION_CODE = "ProdConditionCode";
    private static final String COL_PROD_CONDITION_DEFAULT = "ProdConditionDefault";

    public static final String COL_CURRENCY_MAJOR_UNIT_NAME = "CurrencyMajorUnitName";

    public static final String COL_CURRENCY_MINOR_UNIT_NAME = "CurrencyMinorUnitName";

    public static final String COL_DOC_SOURCE_ID = "DocSourceID";

    public static final String COL_DOC_TYPE_ID = "DocTypeID";
    public static final String COL_DOC_AMOUNT = "DocAmount";

    public static final String COL_CURRENCY_PREFIX = "CurrencyPrefix";

    private static final String COL_ENABLE_ADVANCED_REPORT = "EnableAdvancedReport";

    public static final String COL_CONTACT_ID = "ContactID";
    private static final String COL_IS_EXEMPTED = "IsExempted";
    private static final String COL_OUT_TIME_LOCATION_ADDRESS = "OutTimeLocationAddress";
    private static final String COL_OUT_TIME_LOCATION_Y = "OutTimeLocationY";
    private static final String COL_OUT_TIME_LOCATION_X = "OutTimeLocationX";
    private static final String COL_OUT_TIME = "OutTime";

    private static final String COL_DIST_DIFF = "DistanceDifference";
    private static final String COL_IS_INCLUDED = "IsIncluded";
    private static final String COL_IS_DOC_TAGGING = "IsDocTagging";
    /**
     * Has the same value as COL_CONT_LOCATION_NAME, so both address the same column.
     * COL_CONT_LOCATION_NAME1 is a separate column, "ContLocationName1".
     */
    private static final String COL_COMP_LOC_NAME = "ContLocationName";
    private static final String COL_MAIL_TWO = "Emails2";
    private static final String COL_MAIL = "Emails";
    private static final String COL_DEG_TWO = "Designation2";
    private static final String COL_GATE_ENTRY_TYPE_DEFAULT = "GateEntryTypeDefault";
    private static final String COL_GATE_ENTRY_TYPE_NAME = "GateEntryTypeName";
    private static final String COL_GATE_ENTRY_TYPE_ID = "GateEntryTypeID";
    private static final String COL_GATE_ENTRY_TYPE_INDEX = "GateEntryTypeIndex";
    private static final String COL_GATE_ENTRY_TYPE_ORDER_NUM = "GateEntryTypeOrderNum";
    private static final String COL_FREE_TEXT_FILE = "FreeTextFile";

    /**
     * "Designation1", "Designation2" (COL_DEG_TWO) and "Desg" are three distinct columns. A lookup
     * must use the one its table actually defines.
     */
    private static final String COL_DEG = "Designation1";
    private static final String COL_DESG = "Desg";
    private static final String COL_PRICE_EFFECTIVE_DATE = "PriceEffectiveDate";
    private static final String COL_LOC = "Locations";
    private static final String COL_COMP_LOC_ID = "ContLocationID";
    private static final String COL_COMP_LOC_DEFAULT = "ContLocationDefault";
    public static final String COL_ADDRESS = "Address";
    public static final String COL_GSTN = "GSTN";
    public static final String COL_PIN_NO = "PinNo";
    public static final String COL_PAN = "PAN";
    public static final String COL_LEAD_VALUE = "LeadValue";
    private static final String COL_COMP_SIZE_ID = "ContCompSizeID";
    /**
     * The three COL_COMP_TURNOVER constants map to "LitLevel" columns. Only the string values,
     * never the constant names, appear in SQL.
     */
    private static final String COL_COMP_TURNOVER_ID = "LitLevelID";
    private static final String COL_COMP_TURNOVER_NAME = "LitLevelName";
    private static final String COL_COMP_TURNOVER_DEFAULT = "LitLevelDefault";
    public static final String COL_CONT_COMP_TYPE_ID = "ContCompTypeID";
    private static final String COL_CONT_STATUS_DEFAULT = "ContStatusDefault";
    private static final String COL_COMPANY_SIZE = "CompanySize";
    /**
     * The stored column is "Mobile". It is separate from the "Phone1" and "Phone2" columns of
     * COL_PHONE_TEL_NO1 and COL_PHONE_TEL_NO2.
     */
    public static final String COL_PHONE_TEL_NO = "Mobile";
    private static final String COL_CONT_COMP_TYPE_DEFAULT = "ContCompTypeDefault";

    public static final String COL_ANNIVERSARY = "Anniversary";
    private static final String COL_APP_NAME = "AppName";
    public static final String COL_ASM_NAME = "ASM_Name";
    private static final String COL_ASSEMBLY_NAME = "AssemblyName";
    /**
     * The stored column is "DOB", not a name derived from the constant's name.
     */
    public static final String COL_BIRTH_DAY = "DOB";
    private static final String COL_CONFIG_TYPE = "ConfigType";
    public static final String COL_CONTACT_ADDRESS_ID = "ContactAddressID";
    public static final String COL_CONTACT_CATEGORY_ID = "ContactCategoryID";
    public static final String COL_CONTACT_CATEGORY_NAME = "ContactCategoryName";
    public static final String COL_CONTACT_COMPANY_NAME = "ContactCompanyName";
    /**
     * Has the same value as the private COL_COMP_SIZE_NAME, so both name one column and must be
     * kept in step.
     */
    public static final String COL_CONTCOMP_SIZE_NAME = "ContCompSizeName";
    /**
     * Has the same value as the private COL_COMP_TYPE_NAME, so both name one column and must be
     * kept in step.
     */
    public static final String COL_CONTCOMP_TYPE_NAME = "ContCompTypeName";
    public static final String COL_CURRENCY_DEFAULT = "CurrencyDefault";
    public static final String COL_DATE_CREATED = "DateCreated";
    public static final String COL_DATE_MODIFIED = "DateModified";
    private static final String COL_DEFAULT_VALUE = "DefaultValue";
    private static final String COL_DEVICE_ID = "DeviceID";
    private static final String COL_DEVICE_NUMBER_SEQUENCE_ID = "DeviceNumberSequenceID";
    public static final String COL_DISP_FIELD_NAME = "DispFieldName";
    /**
     * The DocProdOtherCharge and OtherCharge constants are separate columns. "Comments" in
     * COL_OTHER_CHARGE_COMMENTS has no other-charge prefix and may also match a "Comments" column
     * in any table that defines one.
     */
    private static final String COL_DOCPROD_OTHERCHARGE_ID = "DocProdOtherChargeID";
    private static final String COL_DOCPROD_OTHERCHARGE_SEQ = "DocProdOtherChargeSeq";
    private static final String COL_DOC_ACCOUNT_ID = "DocAccountID";
    public static final String COL_DOC_CREATED_BY_USER_NAME = "DocCreatedByUserName";
    public static final String COL_DOC_NOTES = "DocNotes";
    public static final String COL_DOC_OPEN_DATE = "DocOpenDate";
    private static final String COL_DOC_OTHERCHARGE_DESC = "DocOtherChargeDesc";
    public static final String COL_DOC_PRIORITY = "DocPriority";
    public static final String COL_DOC_SOURCE_DELETED = "DocSourceDeleted";
    public static final String COL_DOC_SOURCE_NAME = "DocSourceName";
    public static final String COL_DOC_SOURCE_ORDER_NUM = "DocSourceOrderNum";
    public static final String COL_DOC_STATUS_ID = "DocStatusID";
    public static final String COL_DOC_STATUS_INDEX = "DocStatusIndex";
    public static final String COL_DOC_STATUS_NAME = "DocStatusName";
    public static final String COL_DOC_TYPE_NAME = "DocTypeName";
    public static final String COL_DOC_USER_FIELD7 = "DocUserField7";
    public static final String COL_DOC_USER_FIELD8 = "DocUserField8";
    public static final String COL_ENTITY_INDEX = "EntityIndex";
    public static final String COL_FIELD_DISP_NAME = "FieldDispName";
    public static final String COL_FIELD_HEADER_TEXT = "FieldHeaderText";
    /**
     * The financial year constants hold three separate columns: the year, its caption and its ID.
     */
    private static final String COL_FINANCIAL_YEAR = "FinancialYear";
    private static final String COL_FINANCIAL_YEAR_CAPTION = "FinancialYearCaption";
    private static final String COL_FINANCIAL_YEAR_ID = "FinancialYearID";
    public static final String COL_FOLLOW_UP_DATE = "FollowUpDate";
    private static final String COL_GLOSSARY_ID = "GlossaryID";
    public static final String COL_GROUP_FIELD_ID = "GroupFieldID";
    /**
     * The in-time columns mirror the out-time columns: a time, an address and an X and Y location
     * each. Code that reads one set can be mirrored for the other only by swapping these names.
     */
    private static final String COL_IN_TIME = "InTime";
    private static final String COL_IN_TIME_LOCATION_ADDRESS = "InTimeLocationAddress";
    private static final String COL_IN_TIME_LOCATION_X = "InTimeLocationX";
    private static final String COL_IN_TIME_LOCATION_Y = "InTimeLocationY";
    private static final String COL_IS_ROUND_OFF = "IsRoundOff";
    private static final String COL_ITEM_MFG_DATE = "ItemMfgDate";
    public static final String COL_LOCATION = "Location";
    public static final String COL_MARKETING_REQUIREMENT = "MarketingRequirement";
    /**
     * The stored spelling is "MKTServeyID". Renaming the constant leaves the schema untouched, but
     * editing the string changes which column is addressed.
     */
    public static final String COL_MKT_SURVEY_ID = "MKTServeyID";
    public static final String COL_NOTES = "Notes";
    public static final String COL_OPPORTUNITY_DOC_ID = "OpportunityDocId";
    private static final String COL_OTHERCHARGE_IMMEDIATE = "OtherChargeImmediate";
    private static final String COL_OTHERCHARGE_TYPE_ID = "OtherChargeTypeID";
    private static final String COL_OTHER_CHARGE_AMOUNT = "OtherChargeAmount";
    private static final String COL_OTHER_CHARGE_COMMENTS = "Comments";
    private static final String COL_OTHER_CHARGE_INDEX = "OtherChargeIndex";
    private static final String COL_OTHER_CHARGE_ISADDED = "OtherChargeIsAdded";
    private static final String COL_OTHER_CHARGE_NAME = "OtherChargeName";
    private static final String COL_OTHER_CHARGE_PERCENTAGE = "OtherChargePercentage";
    private static final String COL_OTHER_CHARGE_TYPE_ISTAX = "OtherChargeTypeIsTax";
    public static final String COL_OWNER_USER_ID = "OwnerUserID";
    public static final String COL_PHONE_TEL_NAME = "PhoneTelName";
    public static final String COL_PHONE_TEL_NO1 = "Phone1";
    public static final String COL_PHONE_TEL_NO2 = "Phone2";
    private static final String COL_PRODUCT_DETAIL_CONFIG_ID = "ProductDetailConfigID";


    private static final String TAG = "DBHelper";

    /**
     * This is the single cached connection shared by openWritableConnection and
     * openReadableConnection. Null means nothing is cached, and only closeConnection resets it.
     */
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
    /**
     * IF NOT EXISTS lets this statement run against a file that already has the table without
     * throwing, which leaves existing rows untouched.
     */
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

    // Create Country Table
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

    //Create Product Brand Table
    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Tables declared with a
     * plain INTEGER PRIMARY KEY may hand out the largest freed id again.
     */
    private String CREATE_TABLE_PRODUCT_BRANDS = "CREATE TABLE if not EXISTS ProductBrands("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdBrandName TEXT,"
            + " ProdBrandDefault TEXT,"
            + " ProdBrandID TEXT"
            + ");";

    //Create Stores Table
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

    //create Users Table
    /**
     * UserID is not unique, so the same user can appear in several rows.
     */
    private String CREATE_TABLE_USERS = "CREATE TABLE if not EXISTS Users("
            + " id INTEGER PRIMARY KEY AUTOINCREMENT, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " UserID TEXT,"
            + " UserPersonName TEXT,"
            + " UserName TEXT"
            + ");";

    //Create Glossary Table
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

    //Create Financial year Table.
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

    //Create ProductTypes Table
    private String CREATE_TABLE_PRODUCT_TYPES = "CREATE TABLE if not EXISTS ProductTypes("
            + " id INTEGER PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
            + " ProdTypeName TEXT,"
            + " ProdTypeIndex TEXT,"
            + " ProdTypeID TEXT"
            + " );";

    //Create Contact Company Types Table
    /**
     * This table and the contact tables after it have no DateCreated column, so their rows cannot
     * be ordered by creation time.
     *
     * Unlike the other tables, this one has no DateCreated column. Queries shared across tables
     * cannot select it here.
     */
    private String CREATE_TABLE_CONTACT_COMPANY_TYPES = "CREATE TABLE if not EXISTS ContactCompanyTypes("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContCompTypeName TEXT,"
            + " ContCompTypeID TEXT,"
            + " ContCompTypeDefault TEXT"
            + " );";

    //Create Contact Status Table
    private String CREATE_TABLE_CONTACT_STATUS = "CREATE TABLE if not EXISTS ContactStatus("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContStatusName TEXT,"
            + " ContStatusID TEXT,"
            + " ContStatusDefault TEXT"
            + " );";

    // Create Table ContactTurnover
    /**
     * This string creates the literacylevels table with LitLevel columns.
     */
    private String CREATE_TABLE_CONTACT_TURNOVER = "CREATE TABLE if not EXISTS literacylevels("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " LitLevelName TEXT,"
            + " LitLevelID TEXT,"
            + " LitLevelDefault TEXT"
            + " );";

    // Create Table ContactLocation
    private String CREATE_TABLE_CONTACT_LOCATION = "CREATE TABLE if not EXISTS ContactLocations("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContLocationName TEXT,"
            + " ContLocationID TEXT,"
            + " ContLocationDefault TEXT"
            + " );";

    // Create Table ContactCompanySize
    private String CREATE_TABLE_CONTACT_COMPANY_SIZE = "CREATE TABLE if not EXISTS ContactCompanySizes("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            +" ContCompSizeName TEXT,"
            + " ContCompSizeID TEXT"
            + " );";

    // Create Staff Table
    private String CREATE_TABLE_EMPOLYEE = "CREATE TABLE if not EXISTS Employee("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ContactName TEXT,"
            + " ContactID TEXT"
            + " );";

    //Create ContactFiles table
    private String CREATE_TABLE_CONTACT_FILE = "CREATE TABLE if not EXISTS ContactFiles("
            + " id INTEGER PRIMARY KEY NOT NULL, ImageName TEXT, IMageString TEXT,"
            +" ContactID TEXT, AttachPhyPath TEXT"
            +" );";

    //Create InterCategory table
    private String CREATE_TABLE_INTER_CATEGORY = "CREATE TABLE if not EXISTS InteractionCategory("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " InterCategoryID TEXT,"
            + " InterCategoryName TEXT,"
            + " InterCategoryDefault TEXT"
            +" );";

    //Create Report User Group Table.
    private String CREATE_TABLE_REPORT_USER_GROUP = "CREATE TABLE if not EXISTS ReportUserGroups("
            + " id INTEGER PRIMARY KEY NOT NULL,"
            + " ReportUserGroupID TEXT,"
            + " UserGroupID TEXT,"
            + " ReportLinkIndex TEXT,"
            + " ReportIndex TEXT"
            +" );";

    /**
     * These are set only by the three-argument constructor and stay null when the one-argument
     * constructor is used.
     *
     * Written into DocLeads.ChannelID on insert, not taken from the DocLead object.
     *
     * Bound as the last argument of the channel product queries. String.valueOf turns a null value
     * into the text "null", which is bound as an ordinary string rather than a SQL NULL.
     *
     * Bound as the ChannelID filter in the lead queries.
     *
     * These scope DocLeads rows: they are written on insert and used as query filters.
     *
     * Bound as the channel filter in getLeadName and getProdId. getProdId passes it through
     * String.valueOf, so an unset value searches for the literal text "null". getLeadName binds it
     * directly, and a null bind argument makes rawQuery throw, so that method returns an empty
     * list.
     */
    private String channelId;
    /**
     * Written into every contact row by insertContact.
     *
     * Bound as the UserName filter in the single-document queries.
     */
    private String userName;

    /**
     * SeqNum and SeqResetNum are TEXT. Convert them to numbers before doing arithmetic, and note
     * that SQL comparisons on them are string comparisons, where "10" sorts before "9".
     */
    private final String CREATE_TABLE_DEVICE_NUMBER_SEQUENCE = "CREATE TABLE IF NOT EXISTS DeviceNumberSequence(id INTEGER  PRIMARY KEY NOT NULL, DateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP, DeviceNumberSequenceID TEXT, FinancialYearID TEXT, ChannelID TEXT, DocTypeID TEXT, DeviceID TEXT, SeqPrefix TEXT, SeqSuffix TEXT, SeqResetNum TEXT, AppName TEXT, Delimiter TEXT, UserID TEXT, SeqNum TEXT, IsSynced TEXT);";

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


    public DBHelper(Context context) {

        // Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have
        // the file. Both constructors must keep the same file name and version so they open one
        // schema.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DBHelper(Context context, String channnelId, String userName) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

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

    /**
     * Returns the new row id, or 0 when the insert failed. The exception is logged and swallowed,
     * so callers must check for 0 rather than catch.
     */
    public long insertReportGroupBy(ReportGroupBy reportGroupBy) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ReportID", reportGroupBy.getReportID());
            values.put("FieldName", reportGroupBy.getFieldName());
            values.put("FieldDispName", reportGroupBy.getFieldDispName());
            values.put("DispFieldName", reportGroupBy.getDispFieldName());
            values.put("GroupFieldID", reportGroupBy.getGroupFieldID());
            success = db.insertOrThrow("ReportGroupBy", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        // Reached on both success and failure, because the catch above never rethrows.
        db.close();
        return success;
    }

    /**
     * Same contract as insertReportGroupBy: the row id on success, 0 after a logged failure.
     */
    public long insertSourceMaster(Source source) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("DocSourceDeleted", source.getDocSourceDeleted());
            values.put("DocSourceID", source.getDocSourceID());
            values.put("DocSourceName", source.getDocSourceName());
            values.put("DocSourceOrderNum", source.getDocSourceOrderNum());
            values.put("DocTypeID", source.getDocTypeID());

            success = db.insertOrThrow("Source", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Returns the row id, or 0 after a logged failure.
     */
    public long insertLeadStatus(DocLeadStatus docLeadStatus) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("DocStatusName", docLeadStatus.getDocStatusName());
            values.put("DocStatusIndex", docLeadStatus.getDocStatusIndex());
            values.put("DocStatusID", docLeadStatus.getDocStatusID());
            success = db.insertOrThrow("DocLeadStatus", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Writes into the InteractionStatus table. Returns the row id, or 0 after a logged failure.
     */
    public long insertInteraction(Interaction interaction) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("InterStatusName", interaction.getInterStatusName());
            values.put("InterStatusIndex", interaction.getInterStatusIndex());
            values.put("InterStatusID", interaction.getInterStatusID());
            success = db.insertOrThrow("InteractionStatus", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Returns the row id, or 0 after a logged failure.
     */
    public long insertDesignation(Designation designation) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ContactCategoryID", designation.getContactCategoryID());
            values.put("CategoryName", designation.getCategoryName());
            success = db.insertOrThrow("Designation", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Returns the row id, or 0 after a logged failure.
     */
    public long insertCountry(Countries Countrie) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("CountryName", Countrie.getCountryName());
            values.put("CountryTwoCharCode", Countrie.getCountryTwoCharCode());
            values.put("CountryDefault", Countrie.getCountryDefault());
            values.put("CountryID", Countrie.getCountryID());

            success = db.insertOrThrow("Countries", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }

        db.close();

        return success;
    }

    /**
     * Returns the row id, or 0 after a logged failure.
     */
    public long insertCurrency(Currencies currencie) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("CurrencyCode", currencie.getCurrencyCode());
            values.put("CurrencyDesc", currencie.getCurrencyDesc());
            values.put("CurrencyMajorUnitName", currencie.getCurrencyMajorUnitName());
            values.put("CurrencyMinorUnitName", currencie.getCurrencyMinorUnitName());
            values.put("CurrencyPrefix", currencie.getCurrencyPrefix());
            values.put("CurrencyDefault", currencie.getCurrencyDefault());
            values.put("CurrencyID", currencie.getCurrencyID());
            success = db.insertOrThrow("Currencies", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Returns the row id, or 0 after a logged failure.
     */
    public long insertStagesMaster(Stages stages) {
        long success = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("DocTypeID", stages.getDocTypeID());
            values.put("OwnerUserID", stages.getOwnerUserID());
            values.put("StageDeleted", stages.getStageDeleted());
            values.put("StageDesc", stages.getStageDesc());
            values.put("StageID", stages.getStageID());
            values.put("StageIndexNum", stages.getStageIndexNum());
            values.put("StageName", stages.getStageName());
            values.put("StageOrderNum", stages.getStageOrderNum());

            success = db.insertOrThrow("Stages", null, values);
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Unlike the other master inserts, this returns a boolean. True means a positive row id; a
     * logged failure gives false.
     */
    public boolean insertStatesMaster(States states) {
        boolean success = false;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("StateCode", states.getStateCode());
            values.put("StateName", states.getStateName());
            values.put("StateIndex", states.getStateIndex());
            values.put("StateID", states.getStateID());
            values.put("CountryID", states.getCountryID());
            values.put("StateDefault", states.getStateDefault());
            values.put("StateTIN", states.getStateTIN());

            // insertOrThrow throws on failure instead of returning -1, so a false result here
            // comes only through the catch block.
            success = db.insertOrThrow("States", null, values) > 0;
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Unlike the master inserts, a failure here is written to the exception log and rethrown
     * wrapped in a plain Exception. Callers must handle it, and a normal return means the row went
     * in.
     */
    public boolean insertPriceList(PriceList priceList, String isSynced) throws Exception {
        boolean success = false;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ProdPLID", priceList.getProdPLID());
            values.put("ProdID", priceList.getProdID());
            values.put("ProdPLNetSellPrice", priceList.getProdPLNetSellPrice());
            values.put("ProdPLMinNetSellPrice", priceList.getProdPLMinNetSellPrice());
            values.put("ProdPLMaxNetSellPrice", priceList.getProdPLMaxNetSellPrice());
            values.put("PriceEffectiveDate", priceList.getPriceEffectiveDate());
            // isSynced is stored exactly as the caller passes it.
            values.put("IsSynced", isSynced);
            success = db.insertOrThrow("PriceList", null, values) > 0;
        } catch (Exception ex) {
            LogHelper.writeExceptionLog(ex);
            throw new Exception(ex);
        }
        db.close();
        return success;
    }

    /**
     * Inserts one PriceList row through a precompiled InsertHelper. It returns true whenever no
     * exception is thrown, since the row id from execute() is not kept.
     */
    public boolean insertPriceListHelper(PriceList priceList, String isSynced) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, "PriceList");

        // Column positions are looked up once, before prepareForInsert, and then passed to each
        // bind call.
        final int ProdPLID = ih.getColumnIndex("ProdPLID");
        final int ProdID = ih.getColumnIndex("ProdID");
        final int ProdPLNetSellPrice = ih.getColumnIndex("ProdPLNetSellPrice");
        final int ProdPLMinNetSellPrice = ih.getColumnIndex("ProdPLMinNetSellPrice");
        final int ProdPLMaxNetSellPrice = ih.getColumnIndex("ProdPLMaxNetSellPrice");
        final int PriceEffectiveDate = ih.getColumnIndex("PriceEffectiveDate");
        final int IsSynced = ih.getColumnIndex("IsSynced");

        try {
            // prepareForInsert must come before any bind, because binds made earlier are not part
            // of the row that execute() writes.
            ih.prepareForInsert();

            ih.bind(ProdPLID, priceList.getProdPLID());
            ih.bind(ProdID, priceList.getProdID());
            ih.bind(ProdPLNetSellPrice, priceList.getProdPLNetSellPrice());
            ih.bind(ProdPLMinNetSellPrice, priceList.getProdPLMinNetSellPrice());
            ih.bind(ProdPLMaxNetSellPrice, priceList.getProdPLMaxNetSellPrice());
            ih.bind(PriceEffectiveDate, priceList.getPriceEffectiveDate());
            ih.bind(IsSynced, isSynced);

            ih.execute();
        } catch (Exception ex) {
            // As in insertPriceList, the failure is logged and then rethrown wrapped, so callers
            // see an Exception rather than a false return.
            LogHelper.writeExceptionLog(ex);
            throw new Exception(ex);
        }
        ih.close();
        return true;
    }

    public Contact getContactExist(String contactCompName) throws  SQLiteException {
        Contact contacts = null;
        // The company name goes to LIKE as a bound argument, so any % or _ wildcards must already
        // be in contactCompName. Without them the match is whole-string equality that ignores
        // ASCII case.
        String sqlContact = "SELECT Contacts.ContactId, Contacts.ContactName, Contacts.ContactCompanyName, channels.ChannelName " +
                "FROM Contacts LEFT JOIN Channels ON Contacts.ChannelId = Contacts.ChannelId " +
                "WHERE Contacts.ContactCompanyName LIKE ?";

        // try-with-resources closes the database when the block exits, including when rawQuery
        // throws SQLiteException up to the caller.
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlContact, new String[]{contactCompName}, null);
            // Only the first matching row is used. When nothing matches, the method returns null
            // and no Contact is built.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contacts = new Contact();
                contacts.setContactID((cursor.getString(0)));
                contacts.setContactName(cursor.getString(1));
                contacts.setContactCompanyName(cursor.getString(2));
                contacts.setChannelName(cursor.getString(3));

                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Loads one contact by ContactId with the full column set, or returns null when no row has
     * that ID.
     */
    public Contact getContact(String contactId) throws SQLiteException {
        Contact contacts = null;
        // The IFNULL wrappers turn NULL into an empty string, or '0' for HasError and IsSynced.
        // Callers get "" or "0" for those columns rather than null; the unwrapped columns can
        // still come back null.
        String sqlContact = "SELECT ContactId, IFNULL(ContactNumber,'') AS ContactNumber, ContactName, ContactCompanyName, ContCompSizeName, ContCompTypeName, " +
                "IFNULL(ContactCategoryId,'') AS ContactCategoryId, ContactCategoryName, Mobile, IFNULL(PhoneTelName,'') AS PhoneTelName, PhoneTelLocation, IFNULL(Phone1,'') AS Phone1, " +
                "IFNULL(Phone2,'') AS Phone2, IFNULL(EmailId,'') AS EmailId, ContLocationName, ContLocationName1, IFNULL(GSTN,'') AS GSTN, " +
                "IFNULL(Pin,'') AS Pin, IFNULL(StateId,'') AS StateId, IFNULL(DOB,'') AS DOB, IFNULL(Anniversary,'') AS Anniversary, ContactAddressId, " +
                "ContactAddress, EntityName, EntityIndex, ChannelId,CountryID,CurrencyID,ContCompTypeID,ContStatusID," +
                "ContBusRelRelatedToContactID,IFNULL(HasError,'0') AS HasError," +
                "IFNULL(IsSynced,'0') AS IsSynced ,IFNULL(PAN,'') AS PAN,TurnOver,CompanySize,Website,Locations,Emails," +
                "ContactNames,Designation1,Emails2,ContactNames2,Designation2,Desg,ReferredBy From Contacts " +
                "WHERE ContactId=?";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlContact, new String[]{contactId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contacts = new Contact();
                // Cursor indexes follow the order of the SELECT list above. Inserting, removing or
                // reordering a column there shifts every index after it, e.g. adding a column
                // before ChannelId moves ChannelId from 25 to 26.
                contacts.setContactID((cursor.getString(0)));
                contacts.setContactName(cursor.getString(2));
                contacts.setContactCompanyName(cursor.getString(3));
                contacts.setContCompSizeName(cursor.getString(4));
                contacts.setContCompTypeName(cursor.getString(5));
                contacts.setContactCategoryID(cursor.getString(6));
                contacts.setContactCategoryName(cursor.getString(7));
                contacts.setMobile(cursor.getString(8));
                contacts.setPhoneTelName(cursor.getString(9));
                contacts.setPhoneTelLocation(cursor.getString(10));
                contacts.setPhone1(cursor.getString(11));
                contacts.setPhone2(cursor.getString(12));
                contacts.setEmailID(cursor.getString(13));
                contacts.setContLocationName(cursor.getString(14));
                contacts.setContLocationName1(cursor.getString(15));
                contacts.setGSTN(cursor.getString(16));
                contacts.setPIN(cursor.getString(17));
                contacts.setStateID(cursor.getString(18));
                contacts.setDOB(cursor.getString(19));
                contacts.setAnniversary(cursor.getString(20));
                contacts.setContactAddressID(cursor.getString(21));
                contacts.setContactAddress(cursor.getString(22));
                contacts.setEntityName(cursor.getString(23));
                contacts.setEntityIndex(cursor.getString(24));
                contacts.setChannelID(cursor.getString(25));
                contacts.setCountryID(cursor.getString(26));
                contacts.setCurrencyID(cursor.getString(27));
                contacts.setContCompTypeID(cursor.getString(28));
                contacts.setContStatusID(cursor.getString(29));
                contacts.setContBusRelRelatedToContactID(cursor.getString(30));
                contacts.setHasError(cursor.getString(31));
                contacts.setIsSynced(cursor.getString(32));
                contacts.setPAN(cursor.getString(33));
                contacts.setTurnover(cursor.getString(34));
                contacts.setCompanySize(cursor.getString(35));
                contacts.setWebsite(cursor.getString(36));
                contacts.setAdvLocation(cursor.getString(37));
                contacts.setMoreEmail(cursor.getString(38));
                contacts.setMoreContactname(cursor.getString(39));
                contacts.setMoreDegignation(cursor.getString(40));
                contacts.setMoreEmail2(cursor.getString(41));
                contacts.setMoreContactname2(cursor.getString(42));
                contacts.setMoreDegignation2(cursor.getString(43));
                contacts.setDesg(cursor.getString(44));
                contacts.setReferedby(cursor.getString(45));

                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Stores a new contact row and returns true only for a positive row id. Any failure, such as a
     * duplicate key or constraint error, is logged and reported as false instead of thrown.
     */
    public boolean insertContact(Contact contact, String isSynced) {
        boolean success = false;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ContactID", contact.getContactID());
            values.put("ContactNumber", contact.getContactNumber());
            values.put("ContactName", contact.getContactName());
            values.put("ContactCompanyName", contact.getContactCompanyName());
            values.put("ContCompSizeName", contact.getContCompSizeName());
            values.put("ContCompTypeName", contact.getContCompTypeName());
            values.put("ChannelID", contact.getChannelID());
            values.put("ContactCategoryID", contact.getContactCategoryID());
            values.put("ContactCategoryName", contact.getContactCategoryName());
            values.put("Mobile", contact.getMobile());
            values.put("PhoneTelName", contact.getPhoneTelName());
            values.put("PhoneTelLocation", contact.getPhoneTelLocation());
            values.put("Phone1", contact.getPhone1());
            values.put("Phone2", contact.getPhone2());
            values.put("EmailID", contact.getEmailID());
            values.put("ContLocationName", contact.getContLocationName());
            values.put("ContLocationName1", contact.getContLocationName1());
            values.put("GSTN", contact.getGSTN());
            values.put("PIN", contact.getPIN());
            values.put("StateID", contact.getStateID());
            values.put("DOB", contact.getDOB());
            values.put("Anniversary", contact.getAnniversary());
            values.put("ContactAddressID", contact.getContactAddressID());
            values.put("ContactAddress", contact.getContactAddress());
            values.put("EntityName", contact.getEntityName());
            values.put("EntityIndex", contact.getEntityIndex());
            values.put("CountryID", contact.getCountryID());
            values.put("CurrencyID", contact.getCurrencyID());
            // UserName and ChannelID come from this helper's fields, not from the contact, so the
            // same values go into every contact inserted through this instance.
            values.put("UserName", userName);
            // This put replaces the ChannelID taken from the contact a few lines above, because
            // ContentValues keeps only the last value for a key. Every inserted contact therefore
            // carries this helper's channelId, not the contact's own.
            values.put("ChannelID", channelId);

            values.put("IsSynced", isSynced);

            values.put("ContBusRelRelatedToContactID", contact.getContBusRelRelatedToContactID());
            values.put("ContStatusID", contact.getContStatusID());
            values.put("ContCompTypeID", contact.getContCompTypeID());

            values.put("PAN", contact.getPAN());

            values.put("TurnOver", contact.getTurnover());
            values.put("CompanySize", contact.getCompanySize());
            values.put("Locations", contact.getAdvLocation());
            values.put("Website", contact.getWebsite());

            values.put("Emails", contact.getMoreEmail());
            values.put("Designation1", contact.getMoreDegignation());
            values.put("ContactNames", contact.getMoreContactname());
            values.put("Emails2", contact.getMoreEmail2());
            values.put("Designation2", contact.getMoreDegignation2());
            values.put("ContactNames2", contact.getMoreContactname2());
            values.put("Desg", contact.getDesg());
            values.put("ReferredBy", contact.getReferedby());


            success = db.insertOrThrow("Contacts", null, values) > 0;
        } catch (Exception ex) {
            Log.i("DBHelper", ex.toString());
        }
        db.close();
        return success;
    }

    /**
     * Writes the contact's fields back over the existing row. UserName and ChannelID are not in
     * this set, so an update leaves the values written by insertContact in place.
     */
    public boolean updateContact(Contact contacts) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ContactNumber", contacts.getContactNumber());
            values.put("ContactName", contacts.getContactName());
            values.put("ContactCompanyName", contacts.getContactCompanyName());
            values.put("ContCompSizeName", contacts.getContCompSizeName());
            values.put("ContCompTypeName", contacts.getContCompTypeName());
            values.put("ContactCategoryID", contacts.getContactCategoryID());
            values.put("ContactCategoryName", contacts.getContactCategoryName());
            values.put("Mobile", contacts.getMobile());
            values.put("PhoneTelName", contacts.getPhoneTelName());
            values.put("PhoneTelLocation", contacts.getPhoneTelLocation());
            values.put("Phone1", contacts.getPhone1());
            values.put("Phone2", contacts.getPhone2());
            values.put("EmailID", contacts.getEmailID());
            values.put("ContLocationName", contacts.getContLocationName());
            values.put("ContLocationName1", contacts.getContLocationName1());
            values.put("GSTN", contacts.getGSTN());
            values.put("PIN", contacts.getPIN());
            values.put("StateID", contacts.getStateID());
            values.put("DOB", contacts.getDOB());
            values.put("Anniversary", contacts.getAnniversary());
            values.put("ContactAddressID", contacts.getContactAddressID());
            values.put("ContactAddress", contacts.getContactAddress());
            values.put("EntityName", contacts.getEntityName());
            values.put("EntityIndex", contacts.getEntityIndex());
            values.put("CountryID", contacts.getCountryID());
            values.put("CurrencyID", contacts.getCurrencyID());

            values.put("ContBusRelRelatedToContactID", contacts.getContBusRelRelatedToContactID());
            values.put("ContStatusID", contacts.getContStatusID());
            values.put("ContCompTypeID", contacts.getContCompTypeID());

            // Every update stores IsSynced as "0", whatever the contact held before. This is the
            // same default getContact reports for a NULL IsSynced.
            values.put("IsSynced", "0");

            values.put("PAN", contacts.getPAN());

            values.put("TurnOver", contacts.getTurnover());
            values.put("CompanySize", contacts.getCompanySize());
            values.put("Locations", contacts.getAdvLocation());
            values.put("Website", contacts.getWebsite());

            values.put("Emails", contacts.getMoreEmail());
            values.put("Designation1", contacts.getMoreDegignation());
            values.put("ContactNames", contacts.getMoreContactname());
            values.put("Emails2", contacts.getMoreEmail2());
            values.put("Designation2", contacts.getMoreDegignation2());
            values.put("ContactNames2", contacts.getMoreContactname2());
            values.put("Desg", contacts.getDesg());
            values.put("ReferredBy", contacts.getReferedby());

            // Rows are matched by ContactID only. The result is true when at least one row
            // changed, and false when no contact has that ID.
            int intRetVal = db.update("Contacts", values,
                    "ContactID=?",
                    new String[]{
                            contacts.getContactID()
                    });
            return intRetVal > 0;
        }
    }

    public ArrayList<Contact> getAllContact(String status, String docID) throws Exception {
        // Selects contacts not yet synced; a NULL IsSynced counts as 0. Column order is fixed: the
        // loop below reads by index 0 to 34, so adding or moving a column shifts every later
        // setter.
        String query = "SELECT ContactId, ContactNumber, ContactName, ContactCompanyName, Mobile, ifnull(Phone1,''), ifnull(Phone2,''), EmailID, ifnull(PAN,''), StateID, DOB, Anniversary, ContactAddress, ChannelID,ifnull(PIN,''), ifnull(GSTN,''), ContactCategoryID, PhoneTelName,CountryID,CurrencyID,ContCompTypeID,ContStatusID,ContBusRelRelatedToContactID,TurnOver,CompanySize,Website,Locations,Emails,ContactNames,Designation1,Emails2,ContactNames2,Designation2,Desg,ReferredBy FROM Contacts WHERE IFNULL(IsSynced,'0')=0;";
        String[] args = null;
        if (!TextUtils.isEmpty(docID)) {
            // With a docID, only unsynced contacts tied to that lead are returned. ContactID,
            // ContactName, ChannelID and IsSynced also exist on DocLeads, so those columns are
            // qualified with Contacts to keep the join unambiguous and keep reading the contact's
            // values.
            query = "SELECT Contacts.ContactId, ContactNumber, Contacts.ContactName, ContactCompanyName, Mobile, ifnull(Phone1,''), ifnull(Phone2,''), EmailID, ifnull(PAN,''), StateID, DOB, Anniversary, ContactAddress, Contacts.ChannelID,ifnull(PIN,''), ifnull(GSTN,''), ContactCategoryID, PhoneTelName,CountryID,CurrencyID,ContCompTypeID,ContStatusID,ContBusRelRelatedToContactID,TurnOver,CompanySize,Website,Locations,Emails,ContactNames,Designation1,Emails2,ContactNames2,Designation2,Desg,ReferredBy FROM Contacts INNER JOIN DocLeads on DocLeads.ContactID = Contacts.ContactID WHERE IFNULL(Contacts.IsSynced,'0')=0 and DocLeads.DocID = ?;";
            args = new String[]{docID};
        }
        ArrayList<Contact> contactAL = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, args, null);
            // With no rows the method returns an empty list, never null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Contact objContact = new Contact();
                    objContact.setContactID(cursor.getString(0));
                    objContact.setContactNumber(cursor.getString(1));
                    objContact.setContactName(cursor.getString(2));
                    objContact.setContactCompanyName(cursor.getString(3));
                    objContact.setMobile(cursor.getString(4));
                    objContact.setPhone1(cursor.getString(5));
                    objContact.setPhone2(cursor.getString(6));
                    objContact.setEmailID(cursor.getString(7));
                    objContact.setPAN(cursor.getString(8));
                    objContact.setStateID(cursor.getString(9));
                    objContact.setDOB(cursor.getString(10));
                    objContact.setAnniversary(cursor.getString(11));
                    objContact.setContactAddress(cursor.getString(12));
                    objContact.setChannelID(cursor.getString(13));
                    objContact.setPIN(cursor.getString(14));
                    objContact.setGSTN(cursor.getString(15));
                    objContact.setContactCategoryID(cursor.getString(16));
                    objContact.setPhoneTelName(cursor.getString(17));
                    objContact.setCountryID(cursor.getString(18));
                    objContact.setCurrencyID(cursor.getString(19));
                    objContact.setContCompTypeID(cursor.getString(20));
                    objContact.setContStatusID(cursor.getString(21));
                    objContact.setContBusRelRelatedToContactID(cursor.getString(22));
                    objContact.setTurnover(cursor.getString(23));
                    objContact.setCompanySize(cursor.getString(24));
                    objContact.setWebsite(cursor.getString(25));
                    objContact.setAdvLocation(cursor.getString(26));
                    objContact.setMoreEmail(cursor.getString(27));
                    objContact.setMoreContactname(cursor.getString(28));
                    objContact.setMoreDegignation(cursor.getString(29));
                    objContact.setMoreEmail2(cursor.getString(30));
                    objContact.setMoreContactname2(cursor.getString(31));
                    objContact.setMoreDegignation2(cursor.getString(32));
                    objContact.setDesg(cursor.getString(33));
                    objContact.setReferedby(cursor.getString(34));
                    contactAL.add(objContact);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, including a column index past the select list, reaches the caller
            // wrapped in a checked Exception.
            throw new Exception(e);
        }
        return contactAL;
    }

    /**
     * Inserts a lead with its products and attached images. The lead, every product row and every
     * image row commit together or not at all. Empty product or file lists count as complete, so a
     * lead with neither still commits.
     */
    public long insertDocLead(DocLead data, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> attachedFiles, String isSync) throws Exception {
        long result = 0;
        String id = data.getDocID();
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocID", data.getDocID());
            initialValues.put("DocNum", data.getDocNum());
            initialValues.put("DocOpenDate", data.getDocOpenDate());
            initialValues.put("DocDueDate", data.getDocDueDate());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("DocDesc", data.getDocDesc());
            initialValues.put("DocNotes", data.getDocNotes());
            initialValues.put("DocPriority", data.getDocPriority());
            initialValues.put("DealName", data.getDealName());
            initialValues.put("FollowUpRemarks", data.getFollowUpRemarks());
            initialValues.put("DocStatusID", data.getDocStatusID());
            initialValues.put("DocSourceID", data.getDocSourceID());
            initialValues.put("StageID", data.getStageID());
            initialValues.put("ContactName", data.getContactName());
            initialValues.put("ContactID", data.getContactID());
            // ChannelID and UserName come from this helper's fields, so the caller cannot override
            // them per lead.
            initialValues.put("ChannelID", channelId);
            initialValues.put("UserName", userName);
            initialValues.put("DocTypeIndex", data.getDocTypeIndex());
            initialValues.put("IsSynced", isSync);

            // Started after the values are built but before any insert, so the endTransaction in
            // finally undoes every row written below.
            db.beginTransaction();
            // insertOrThrow raises on a constraint failure, such as a duplicate key, and the catch
            // below then rolls back the whole lead.
            result = db.insertOrThrow("DocLeads", null, initialValues);

            if (result > 0) {
                long prodDocsResult = 0;
                for (LeadsProductDocs leadProd : leadsProductDocs) {
                    ContentValues initialValuesPRODOCS = new ContentValues();
                    // Child rows use the lead's own DocID so they join back to the row just
                    // inserted.
                    initialValuesPRODOCS.put("DocID", id);
                    initialValuesPRODOCS.put("ProdID", leadProd.getProdID());
                    initialValuesPRODOCS.put("ProdDesc", leadProd.getProdDesc());
                    // Numbers are stored as their string form, e.g. a rate of 12.5 becomes "12.5".
                    initialValuesPRODOCS.put("ProdContactRate", "" + leadProd.getRate());
                    initialValuesPRODOCS.put("ProdContactQty", "" + leadProd.getQty());
                    initialValuesPRODOCS.put("ProdDiscPercentage", "" + leadProd.getDiscount());
                    initialValuesPRODOCS.put("ProdDocValue", "" + leadProd.getProdDocValue());
                    initialValuesPRODOCS.put("UOMID", leadProd.getUomId());
                    long prodDocResult = db.insertOrThrow("DocProducts", null, initialValuesPRODOCS);
                    if (prodDocResult > 0) {
                        prodDocsResult++;
                    }
                }
                // Commit only when every product was written. For 3 products the count must reach
                // 3, otherwise nothing is kept.
                if (prodDocsResult == leadsProductDocs.size()) {
                    long docImgResult = 0;
                    for (DocumentFiles iv : attachedFiles) {
                        ContentValues initialValuesDocImg = new ContentValues();
                        initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                        initialValuesDocImg.put("DocID", id);
                        initialValuesDocImg.put("ImageName", iv.getImageName());
                        initialValuesDocImg.put("IMageString", iv.getImageString());
                        long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                        if (prodDocImgResult > 0) {
                            docImgResult++;
                        }
                    }
                    if (docImgResult == attachedFiles.size()) {
                        // Only this call makes endTransaction commit; every other path through the
                        // method rolls back.
                        db.setTransactionSuccessful();
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("DBHelper", exception.toString());
            // Only the message of the original exception is passed on.
            throw new Exception(exception.toString());
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }

    /**
     * Same as insertDocLead, but also stores owner and creator fields and the free-text files. All
     * four groups commit together.
     */
    public long insertDocLeadNew(DocLead data, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> attachedFiles, List<DocumentFiles> freeTextFiles, String isSync) throws Exception {
        long result = 0;
        String id = data.getDocID();
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocID", data.getDocID());
            initialValues.put("DocNum", data.getDocNum());
            initialValues.put("DocOpenDate", data.getDocOpenDate());
            initialValues.put("DocDueDate", data.getDocDueDate());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("DocDesc", data.getDocDesc());
            initialValues.put("DocNotes", data.getDocNotes());
            initialValues.put("DocPriority", data.getDocPriority());
            initialValues.put("DealName", data.getDealName());
            initialValues.put("FollowUpRemarks", data.getFollowUpRemarks());
            initialValues.put("DocStatusID", data.getDocStatusID());
            initialValues.put("DocSourceID", data.getDocSourceID());
            initialValues.put("StageID", data.getStageID());
            initialValues.put("ContactName", data.getContactName());
            initialValues.put("ContactID", data.getContactID());
            initialValues.put("ChannelID", channelId);
            initialValues.put("UserName", userName);
            initialValues.put("DocTypeIndex", data.getDocTypeIndex());
            initialValues.put("DocUserField8", data.getDocUserField8());
            initialValues.put("DocUserField7", data.getDocUserField7());
            initialValues.put("OwnerUserID", data.getOwnerUserID());
            initialValues.put("OwnerUserName", data.getOwnerUserName());
            initialValues.put("DocCreatedByUserName", data.getDocCreatedByUserName());
            initialValues.put("IsSynced", isSync);

            db.beginTransaction();
            result = db.insertOrThrow("DocLeads", null, initialValues);

            if (result > 0) {
                long prodDocsResult = 0;
                for (LeadsProductDocs leadProd : leadsProductDocs) {
                    ContentValues initialValuesPRODOCS = new ContentValues();
                    initialValuesPRODOCS.put("DocID", id);
                    initialValuesPRODOCS.put("ProdID", leadProd.getProdID());
                    initialValuesPRODOCS.put("ProdDesc", leadProd.getProdDesc());
                    initialValuesPRODOCS.put("ProdContactRate", "" + leadProd.getRate());
                    initialValuesPRODOCS.put("ProdContactQty", "" + leadProd.getQty());
                    initialValuesPRODOCS.put("ProdDiscPercentage", "" + leadProd.getDiscount());
                    initialValuesPRODOCS.put("ProdDocValue", "" + leadProd.getProdDocValue());
                    initialValuesPRODOCS.put("UOMID", leadProd.getUomId());
                    long prodDocResult = db.insertOrThrow("DocProducts", null, initialValuesPRODOCS);
                    if (prodDocResult > 0) {
                        prodDocsResult++;
                    }
                }
                if (prodDocsResult == leadsProductDocs.size()) {
                    long docImgResult = 0;
                    for (DocumentFiles iv : attachedFiles) {
                        ContentValues initialValuesDocImg = new ContentValues();
                        initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                        initialValuesDocImg.put("DocID", id);
                        initialValuesDocImg.put("ImageName", iv.getImageName());
                        initialValuesDocImg.put("IMageString", iv.getImageString());
                        long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                        if (prodDocImgResult > 0) {
                            docImgResult++;
                        }
                    }
                    if (docImgResult == attachedFiles.size()) {
                        long docImgResultF = 0;
                        // Free-text files go into the same DocLeadImages table as images, filling
                        // FreeTextFile and FileComments instead of ImageName and IMageString.
                        for (DocumentFiles iv : freeTextFiles) {
                            ContentValues initialValuesDocImg = new ContentValues();
                            initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                            initialValuesDocImg.put("DocID", id);
                            initialValuesDocImg.put("FreeTextFile", iv.getFreeTextFile());
                            initialValuesDocImg.put("FileComments", iv.getFileComments());
                            long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                            if (prodDocImgResult > 0) {
                                docImgResultF++;
                            }
                        }
                        // Commit needs all three child lists fully written: products, then images,
                        // then free-text files.
                        if (docImgResultF == freeTextFiles.size()) {
                            db.setTransactionSuccessful();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("DBHelper", exception.toString());
            throw new Exception(exception.toString());
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }

    // Returns 1 only when the lead, its products and its files were all written; otherwise 0.
    public long updateDocLead(String docID, DocLead data, List<LeadsProductDocs> leadsProductDocs, List<DocumentFiles> attachedFiles, String isSync) throws Exception {
        // Set only after the commit is marked, so callers can tell a full write from a rollback.
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Opened before the update so the deletes and re-inserts below are undone together if
            // any step fails.
            db.beginTransaction();
            ContentValues initialValues = new ContentValues();
            // DocNum, DocOpenDate, ChannelID and UserName are not in this set, so the update
            // leaves them as they are.
            initialValues.put("DocDueDate", data.getDocDueDate());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("DocDesc", data.getDocDesc());
            initialValues.put("DocNotes", data.getDocNotes());
            initialValues.put("DocPriority", data.getDocPriority());
            initialValues.put("DealName", data.getDealName());
            initialValues.put("FollowUpRemarks", data.getFollowUpRemarks());
            initialValues.put("DocStatusID", data.getDocStatusID());
            initialValues.put("DocSourceID", data.getDocSourceID());
            initialValues.put("StageID", data.getStageID());
            initialValues.put("ContactName", data.getContactName());
            initialValues.put("ContactID", data.getContactID());
            initialValues.put("DocAmount", data.getDocAmount());
            initialValues.put("IsSynced", isSync);

            // CONFLICT_ROLLBACK makes a constraint conflict on this update roll back the enclosing
            // transaction.
            long updated = db.updateWithOnConflict("DocLeads", initialValues, "DocID=?",
                    new String[]{docID}, SQLiteDatabase.CONFLICT_ROLLBACK);

            // No row with this docID means nothing is touched and 0 is returned.
            if (updated > 0) {
                // Products are replaced, not merged: the old rows are removed and the given list
                // is written back. An empty list leaves the lead with no products.
                db.delete("DocProducts", "DocID=?", new String[]{docID});
                long prodDocsResult = 0;
                for (LeadsProductDocs leadProd : leadsProductDocs) {
                    ContentValues initialValuesPRODOCS = new ContentValues();
                    initialValuesPRODOCS.put("DocID", docID);
                    initialValuesPRODOCS.put("ProdID", leadProd.getProdID());
                    initialValuesPRODOCS.put("ProdDesc", leadProd.getProdDesc());
                    initialValuesPRODOCS.put("ProdContactRate", "" + leadProd.getRate());
                    initialValuesPRODOCS.put("ProdContactQty", "" + leadProd.getQty());
                    initialValuesPRODOCS.put("ProdDiscPercentage", "" + leadProd.getDiscount());
                    initialValuesPRODOCS.put("ProdDocValue", "" + leadProd.getProdDocValue());
                    // Unlike the insert methods, UOMID is stored as a string here.
                    initialValuesPRODOCS.put("UOMID", "" + leadProd.getUomId());

                    long prodDocResult = db.insertOrThrow("DocProducts", null, initialValuesPRODOCS);

                    if (prodDocResult > 0) {
                        prodDocsResult++;
                    }
                }
                if (prodDocsResult == leadsProductDocs.size()) {
                    // Runs only after all products were re-inserted, so images are never cleared
                    // while products failed. Both image and free-text rows are replaced from
                    // attachedFiles.
                    db.delete("DocLeadImages", "DocID=?", new String[]{docID});
                    long docImgResult = 0;
                    for (DocumentFiles iv : attachedFiles) {
                        ContentValues initialValuesDocImg = new ContentValues();
                        initialValuesDocImg.put("DocumentFileID", iv.getDocumentFileID());
                        initialValuesDocImg.put("DocID", iv.getDocID());
                        initialValuesDocImg.put("ImageName", iv.getImageName());
                        initialValuesDocImg.put("IMageString", iv.getImageString());
                        // A single row may hold image and free-text columns together, unlike
                        // insertDocLeadNew, which writes them as separate rows.
                        initialValuesDocImg.put("FreeTextFile", iv.getFreeTextFile());
                        initialValuesDocImg.put("FileComments", iv.getFileComments());

                        long prodDocImgResult = db.insertOrThrow("DocLeadImages", null, initialValuesDocImg);
                        if (prodDocImgResult > 0) {
                            docImgResult++;
                        }
                    }
                    if (docImgResult == attachedFiles.size()) {
                        db.setTransactionSuccessful();
                        result = 1;
                    }
                }
            }
        } catch (Exception exception) {
            Log.i("DBHelper", exception.toString());
            throw new Exception(exception.toString());
        } finally {
            db.endTransaction();
        }
        db.close();
        return result;
    }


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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
		}
		return sourceList;
	}
    public ArrayList<Stages> getStageTypes()
    {
        ArrayList<Stages> objArrayList = new ArrayList<>();
        // Placeholder entry built with the one-argument constructor, so real stages start at index
        // 1. On an empty table or an error only this entry is returned.
        objArrayList.add(new Stages("Select Stage"));
        // The database is closed when this block ends, so all rows must be read from the cursor
        // inside it.
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT DocTypeID, OwnerUserID, StageDeleted, StageDesc," +
                    "StageID,StageIndexNum,StageName,StageOrderNum FROM Stages ORDER BY StageIndexNum";
            // The third argument is a CancellationSignal; null means the query cannot be
            // cancelled.
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                // The getString indexes follow the column order of the SELECT above, so reordering
                // the query means reordering these calls.
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Stages objStages = new Stages();
                    objStages.setDocTypeID(objCursor.getString(0)); // index in the cursor
                    objStages.setOwnerUserID(objCursor.getString(1));
                    objStages.setStageDeleted(objCursor.getString(2));
                    objStages.setStageDesc(objCursor.getString(3));
                    objStages.setStageID(objCursor.getString(4));
                    objStages.setStageIndexNum(objCursor.getString(5));
                    objStages.setStageName(objCursor.getString(6));
                    objStages.setStageOrderNum(objCursor.getString(7));
                    objArrayList.add(objStages);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure, including a missing table, is logged and the rows read so far are
            // returned, so callers cannot tell an error from an empty table.
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<States> getStateMaster(String countryId)
    {
        String qry = "SELECT CountryID, StateCode, StateDefault, StateID,StateIndex,StateName,StateTIN" +
                " FROM States where CountryID= ? ORDER BY StateName";
        ArrayList<States> objArrayList = new ArrayList<>();
        // Placeholder at index 0, as in getStageTypes; real states start at index 1.
        objArrayList.add(new States("Select State"));

        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            // A null countryId cannot be bound. rawQuery then throws IllegalArgumentException,
            // which the catch below logs, leaving only the placeholder.
            Cursor objCursor = objDb.rawQuery(qry, new String[]{countryId}, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    States objState = new States();
                    objState.setCountryID(objCursor.getString(0)); // index in the cursor
                    objState.setStateCode(objCursor.getString(1));
                    objState.setStateDefault(objCursor.getString(2));
                    objState.setStateID(objCursor.getString(3));
                    objState.setStateIndex(objCursor.getString(4));
                    objState.setStateName(objCursor.getString(5));
                    objState.setStateTIN(objCursor.getString(6));
                    objArrayList.add(objState);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<Countries> getCountryMaster()
    {
        // No placeholder row here, unlike states and stages; an empty list means either no
        // countries or a failed query.
        ArrayList<Countries> objArrayList = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {


            String qry = "SELECT CountryName,CountryTwoCharCode,CountryDefault,CountryID FROM Countries ORDER BY CountryName";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Countries objCountries = new Countries();
                    objCountries.setCountryName(objCursor.getString(0)); // index in the cursor
                    objCountries.setCountryTwoCharCode(objCursor.getString(1));
                    objCountries.setCountryDefault(objCursor.getString(2));
                    objCountries.setCountryID(objCursor.getString(3));
                    objArrayList.add(objCountries);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<BankAccountTypes> getBankAccountTypes()
    {
        ArrayList<BankAccountTypes> objArrayList = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            // No ORDER BY, so rows come back in whatever order SQLite returns them; the same holds
            // for financial years and account groups.
            String qry = "SELECT BankAccountTypeName,BankAccountTypeID FROM BankAccountTypes ";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    BankAccountTypes objBankAcTypes = new BankAccountTypes();
                    objBankAcTypes.setBankAccountTypeName(objCursor.getString(0)); // index in the cursor
                    objBankAcTypes.setBankAccountTypeID(objCursor.getString(1));
                    objArrayList.add(objBankAcTypes);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<FinancialYear> getFinancialYears()
    {
        ArrayList<FinancialYear> objArrayList = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT FinancialYearCaption,FinancialYearID FROM FinancialYear ";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    FinancialYear objFinancialYear = new FinancialYear();
                    objFinancialYear.setFinancialYearCaption(objCursor.getString(0)); // index in the cursor
                    objFinancialYear.setFinancialYearId(objCursor.getString(1));
                    objArrayList.add(objFinancialYear);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<AccountGroup> getAccountGroups()
    {
        ArrayList<AccountGroup> objAccounts = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT AccGroupID,AccGroupName FROM AccountGroup ";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    AccountGroup objAccount = new AccountGroup();
                    objAccount.setAccGroupID(objCursor.getString(0)); // index in the cursor
                    objAccount.setAccGroupName(objCursor.getString(1));
                    objAccounts.add(objAccount);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objAccounts;
    }
    public ArrayList<ProductTypes> getProductTypes()
    {
        ArrayList<ProductTypes> objProdTypes = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT ProdTypeName,ProdTypeIndex FROM ProductTypes Order By ProdTypeName ";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    ProductTypes objProdType = new ProductTypes();
                    objProdType.setProdTypeName(objCursor.getString(0)); // index in the cursor
                    objProdType.setProdTypeIndex(objCursor.getString(1));
                    objProdTypes.add(objProdType);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objProdTypes;
    }
    public ArrayList<Designation> getDesignationMaster()
    {
        ArrayList<Designation> objArrayListDesignation = new ArrayList<>();
        // Placeholder at index 0, as in getStageTypes; real categories start at index 1.
        objArrayListDesignation.add(new Designation("Select Category"));
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT ContactCategoryID, CategoryName" +
                    " FROM Designation" +
                    " ORDER BY CategoryName";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Designation objDesignation = new Designation();
                    objDesignation.setContactCategoryID(objCursor.getString(0)); // index in the cursor
                    objDesignation.setCategoryName(objCursor.getString(1));
                    objArrayListDesignation.add(objDesignation);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayListDesignation;
    }
    /**
     * isDocTagging is concatenated into the SQL rather than bound; as an int, only a number can
     * reach the query text.
     */
    public ArrayList<GateEntryType> getGateEntryTypes(int isDocTagging)
    {
        String qry = "SELECT GateEntryTypeID,GateEntryTypeName,GateEntryTypeDefault," +
                "TransactionType,IsDocTagging" +
                " FROM GateEntryType  where IsDocTagging= "+isDocTagging+" ORDER BY GateEntryTypeOrderNum";
        ArrayList<GateEntryType> objArrayList = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    GateEntryType objGateEntryType = new GateEntryType();
                    objGateEntryType.setGateEntryTypeID(objCursor.getString(0));
                    objGateEntryType.setGateEntryTypeName(objCursor.getString(1));
                    objGateEntryType.setGateEntryTypeDefault(objCursor.getString(2));
                    objGateEntryType.setTransactionType(objCursor.getString(3));
                    objGateEntryType.setIsDocTagging(objCursor.getString(4));

                    objArrayList.add(objGateEntryType);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<Users> getUserMaster()
    {
        ArrayList<Users> objArrayList = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT UserID,UserPersonName " +
                    "from Users ORDER BY UserPersonName";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Users objUsers = new Users();
                    objUsers.setUserID(objCursor.getString(0)); // index in the cursor
                    objUsers.setUserPersonName(objCursor.getString(1));
                    objArrayList.add(objUsers);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    /**
     * Returns the owner of lead DocId from its first matching row, or null when there is no row,
     * DocId is null or the query fails.
     */
    public Users getAssignedToUser(String DocId)
    {
        Users objUsers = null;
        String qry = "SELECT OwnerUserID,OwnerUserName FROM DocLeads WHERE DocID =?";
        try (SQLiteDatabase objDB = this.getReadableDatabase()) {
            Cursor objCursor = objDB.rawQuery(qry, new String[]{DocId});
            if (objCursor != null && objCursor.getCount() > 0) {
                objCursor.moveToFirst();
                objUsers = new Users();
                objUsers.setUserID(objCursor.getString(0)); // index in the cursor
                objUsers.setUserPersonName(objCursor.getString(1));
                objCursor.close();
            }
        } catch (Exception ex) {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objUsers;
    }
    public ArrayList<Report> getReportSubTypesDetails(String reportGroupId,String reportId)
    {
        ArrayList<Report> objReportTypesList = new ArrayList<>();
        try(SQLiteDatabase objDB = this.getReadableDatabase();)
        {
            // Unlike getReportSubTypes there is no grouping, so every ReportMaster row for this
            // group and report is returned.
            String qry = "SELECT ReportGroupName, ReportGroupID, ReportName, ReportID," +
                    "ReportViewName,ReportViewID, ReportIndex " +
                    "FROM ReportMaster WHERE ReportGroupID=? And ReportID=? ORDER BY ReportName;";

            Cursor objCursor = objDB.rawQuery(qry, new String[]{reportGroupId,reportId},null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Report objReport = new Report();
                    objReport.setReportGroupName(objCursor.getString(0));
                    objReport.setReportGroupID(objCursor.getString(1));
                    objReport.setReportName(objCursor.getString(2));
                    objReport.setReportID(objCursor.getString(3));
                    objReport.setReportViewName(objCursor.getString(4));
                    objReport.setReportViewID(objCursor.getString(5));
                    objReport.setReportIndex(objCursor.getString(6));
                    objReportTypesList.add(objReport);
                    objCursor.moveToNext();
                }
            }
        } catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objReportTypesList;
    }
    public ArrayList<Accounts> getCashAndBankMaster()
    {
        ArrayList<Accounts> objArrayList = new ArrayList<>();
        try(SQLiteDatabase objDb = this.getReadableDatabase();)
        {
            String qry = "SELECT AccountID,AccountName,TypeOfAccount from CashAndBankMaster ORDER BY AccountName";
            Cursor objCursor = objDb.rawQuery(qry, null, null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Accounts objAccounts = new Accounts();
                    objAccounts.setAccountID(objCursor.getString(0)); // index in the cursor
                    objAccounts.setAccountName(objCursor.getString(1));
                    objAccounts.setTypeOfAccount(objCursor.getString(2));
                    objArrayList.add(objAccounts);
                    objCursor.moveToNext();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayList;
    }
    public ArrayList<Report> getReportSubTypes(String reportGroupId)
    {
        ArrayList<Report> objReportTypesList = new ArrayList<>();
        try(SQLiteDatabase objDB = this.getReadableDatabase();)
        {
            // GROUP BY ReportID yields one row per report. SQLite takes the other, non-aggregated
            // columns from one row of each group, so which view name and view ID come back for a
            // report with several rows is not fixed.
            String qry = "SELECT ReportGroupName, ReportGroupID, ReportName, ReportID," +
                    "ReportViewName,ReportViewID, ReportIndex " +
                    "FROM ReportMaster WHERE ReportGroupID=? GROUP BY ReportID  ORDER BY ReportName;";

            Cursor objCursor = objDB.rawQuery(qry, new String[]{reportGroupId},null);
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast())
                {
                    Report objReport = new Report();
                    objReport.setReportGroupName(objCursor.getString(0));
                    objReport.setReportGroupID(objCursor.getString(1));
                    objReport.setReportName(objCursor.getString(2));
                    objReport.setReportID(objCursor.getString(3));
                    objReport.setReportViewName(objCursor.getString(4));
                    objReport.setReportViewID(objCursor.getString(5));
                    objReport.setReportIndex(objCursor.getString(6));
                    objReportTypesList.add(objReport);
                    objCursor.moveToNext();
                }
            }
        } catch (Exception ex)
        {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objReportTypesList;
    }
    /**
     * Returns the product with ID pProdId, or null when none matches or the query fails.
     */
    public Product getProd(String pProdId)
    {
        // IFNULL makes a missing description an empty string instead of null.
        String qry = "SELECT ProdId, ProdName, IFNULL(ProdDesc,'') AS ProdDesc, UomId, UomName " +
                "FROM Products WHERE ProdId=?";
        Product objProd = null;
        try (SQLiteDatabase objDB = this.getReadableDatabase();) {
            Cursor objCursor = objDB.rawQuery(qry, new String[]{pProdId});
            if (objCursor != null && objCursor.getCount() > 0) {
                objCursor.moveToFirst();
                objProd = new Product();
                objProd.setProdID(objCursor.getString(0)); // prodId
                objProd.setProdName(objCursor.getString(1)); // prodName
                objProd.setProdDesc(objCursor.getString(2)); // prodDesc
                objProd.setUomId(objCursor.getString(3));    // uomId
                objProd.setUomName(objCursor.getString(4));  // uomName
                objCursor.close();
            }
        } catch (Exception ex) {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objProd;
    }
        // Get all products of the channel, 9 fields
    public ArrayList<Product> getProducts() {
        // The LEFT JOIN keeps products that have no PriceList row and reads their price as '0.00'.
        // A product with several PriceList rows comes back once per row. A null ProdDesc is read
        // as '' and a null ProdHasAttributes as 0.
        String qry = "SELECT Products.ProdID, ProdNum, ProdName, IFNULL(ProdDesc,'') AS ProdDesc, UomId, ProdHasItems, " +
                "UOMName, IFNULL(PriceList.ProdPLNetSellPrice,'0.00') AS ProdPLNetSellPrice,IFNULL(ProdHasAttributes,0) AS ProdHasAttributes " +
                "FROM Products LEFT JOIN PriceList ON PriceList.ProdId=Products.ProdId " +
                "WHERE ChannelId=? " +
                "ORDER BY ProdName ASC;";
        ArrayList<Product> objArrayListProduct = new ArrayList<Product>();
        try (SQLiteDatabase objDB = this.getReadableDatabase();) {
            Cursor objCursor = objDB.rawQuery(qry, new String[]{String.valueOf(this.channelId)});
            if (objCursor != null && objCursor.getCount() > 0) {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast()) {
                    Product objProd = new Product();
                    objProd.setProdID(objCursor.getString(0));
                    objProd.setProdNum(objCursor.getString(1));
                    objProd.setProdName(objCursor.getString(2));
                    objProd.setProdDesc(objCursor.getString(3));
                    objProd.setUomId(objCursor.getString(4));
                    objProd.setProdHasItems(objCursor.getString(5));
                    objProd.setUomName(objCursor.getString(6));
                    objProd.setProdPLNetSellPrice(objCursor.getString(7));
                    objProd.setProdHasAttributes(objCursor.getString(8));
                    objArrayListProduct.add(objProd);
                    objCursor.moveToNext();
                }
                objCursor.close();
            }
        } catch (Exception ex) {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayListProduct;
    }
    /**
     * Returns every product of the current channel except those listed in Prod_IDs, with type
     * index and HSN code added. A null or empty Prod_IDs excludes nothing, since SQLite accepts an
     * empty NOT IN () list.
     */
    public ArrayList<Product> getProducts(String Prod_IDs) {
        ArrayList<String> args = splitIdList(Prod_IDs);
        String placeholders = buildPlaceholders(args.size());
        // The channel ID must be appended after the placeholders are counted and after every ID,
        // because its ? comes after the NOT IN list in the query. Adding it earlier would create a
        // spare placeholder and shift every binding.
        args.add(String.valueOf(channelId));
        String qry = "SELECT Products.ProdID, ProdNum, ProdName, IFNULL(ProdDesc,'') AS ProdDesc, UomId, ProdHasItems, " +
                "UOMName, IFNULL(PriceList.ProdPLNetSellPrice,'0.00') AS ProdPLNetSellPrice,IFNULL(ProdHasAttributes,0) AS ProdHasAttributes ," +
                "Products.ProdTypeIndex,Products.ProdHSNCode " +
                "FROM Products LEFT JOIN PriceList ON PriceList.ProdId=Products.ProdId " +
                "WHERE Products.ProdID NOT IN(" + placeholders + ") " +
                "AND Channelid=? " +
                "ORDER BY ProdName ASC;";
        ArrayList<Product> objArrayListProduct = new ArrayList<>();
        try (SQLiteDatabase objDB = this.getReadableDatabase();) {
            Cursor objCursor = objDB.rawQuery(qry, args.toArray(new String[0]));
            if (objCursor != null && objCursor.getCount() > 0) {
                objCursor.moveToFirst();
                while (!objCursor.isAfterLast()) {
                    Product objProd = new Product();
                    objProd.setProdID(objCursor.getString(0));
                    objProd.setProdNum(objCursor.getString(1));
                    objProd.setProdName(objCursor.getString(2));
                    objProd.setProdDesc(objCursor.getString(3));
                    objProd.setUomId(objCursor.getString(4));
                    objProd.setProdHasItems(objCursor.getString(5));
                    objProd.setUomName(objCursor.getString(6));
                    objProd.setProdPLNetSellPrice(objCursor.getString(7));
                    objProd.setProdHasAttributes(objCursor.getString(8));
                    objProd.setProdTypeIndex(objCursor.getString(9));
                    objProd.setProdHsnCode(objCursor.getString(10));
                    objArrayListProduct.add(objProd);
                    objCursor.moveToNext();
                }
                objCursor.close();
            }
        } catch (Exception ex) {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objArrayListProduct;
    }
    /**
     * Returns only the first product by name in the current channel that is not in Prod_IDs, or
     * null when no row matches or the query fails. Only eight columns are read, so the attribute
     * flag, type index and HSN code stay unset.
     */
    public Product getProduct(String Prod_IDs)
    {
        ArrayList<String> args = splitIdList(Prod_IDs);
        String placeholders = buildPlaceholders(args.size());
        // Same binding order as in getProducts(String): the IDs first, the channel ID last.
        args.add(String.valueOf(channelId));
        String qry = "SELECT Products.ProdID, ProdNum, ProdName, IFNULL(ProdDesc,'') AS ProdDesc, UOMID, ProdHasItems," +
                "UomName,IFNULL(PriceList.ProdPLNetSellPrice,'0.00') AS ProdPLNetSellPrice " +
                "FROM Products " +
                " LEFT JOIN PriceList ON PriceList.ProdId=Products.ProdId " +
                "WHERE Products.ProdID NOT IN(" + placeholders + ") " +
                "AND Channelid=? "+
                "ORDER BY ProdName ASC;";
        Product objProd = null;
        try(SQLiteDatabase objDB=this.getReadableDatabase();)
        {
            Cursor objCursor = objDB.rawQuery(qry, args.toArray(new String[0]));
            if (objCursor != null && objCursor.getCount() > 0)
            {
                objCursor.moveToFirst();
                objProd = new Product();
                objProd.setProdID(objCursor.getString(0));
                objProd.setProdNum(objCursor.getString(1));
                objProd.setProdName(objCursor.getString(2));
                objProd.setProdDesc(objCursor.getString(3));
                objProd.setUomId(objCursor.getString(4));
                objProd.setProdHasItems(objCursor.getString(5));
                objProd.setUomName(objCursor.getString(6));
                objProd.setProdPLNetSellPrice(objCursor.getString(7));
                objCursor.close();
            }
        }
        catch (Exception ex) {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return objProd;
    }
    /**
     * Turns a comma-separated ID list into bind values. Every comma splits, whether inside quotes
     * or not. Each part is trimmed, one pair of matching outer quotes is removed, doubled single
     * quotes become one, and empty parts are dropped. For example "'a', \"b\" ,,'O''K'" gives [a,
     * b, O'K], and null gives an empty list.
     */
    private static ArrayList<String> splitIdList(String ids)
    {
        ArrayList<String> values = new ArrayList<>();
        if (ids == null) {
            return values;
        }
        for (String part : ids.split(",")) {
            String value = part.trim();
            // A lone quote character is shorter than two, so it is kept as the value rather than
            // stripped to nothing.
            if (value.length() >= 2 && ((value.startsWith("'") && value.endsWith("'"))
                    || (value.startsWith("\"") && value.endsWith("\"")))) {
                value = value.substring(1, value.length() - 1).replace("''", "'");
            }
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }
    /**
     * Builds count comma-separated ? marks; 3 gives "?,?,?" and 0 gives an empty string.
     */
    private static String buildPlaceholders(int count)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }

    public Product getProductFromProdID(String prodId) {
        Product product = null;
        String sql = "SELECT Products.ProdID, ProdNum, ProdName, IFNULL(ProdDesc,'') AS ProdDesc, UOMID, ProdHasItems,UomName,IFNULL(PriceList.ProdPLNetSellPrice,'0.00') AS ProdPLNetSellPrice,Products.ProdTypeIndex FROM Products "
                + " LEFT JOIN PriceList ON PriceList.ProdId=Products.ProdId WHERE Products.ProdID IN(" + prodId + ") AND Channelid=? ORDER BY ProdName ASC;";
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                product = new Product();
                product.setProdID(cursor.getString(0));
                product.setProdNum(cursor.getString(1));
                product.setProdName(cursor.getString(2));
                product.setProdDesc(cursor.getString(3));
                product.setUomId(cursor.getString(4));
                product.setProdHasItems(cursor.getString(5));
                product.setUomName(cursor.getString(6));
                product.setProdPLNetSellPrice(cursor.getString(7));
                product.setProdTypeIndex(cursor.getString(8));
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
        return product;
    }

    public ArrayList<Product> getFilteredProduct(String keyword, String prodIDs) {
        String sql = "SELECT Products.ProdID, ProdNum, ProdName, IFNULL(ProdDesc,'') AS ProdDesc, UomId, ProdHasItems, UOMName, IFNULL(PriceList.ProdPLNetSellPrice,'0.00') AS ProdPLNetSellPrice,IFNULL(ProdHasAttributes,0) AS ProdHasAttributes FROM Products "
                + " LEFT JOIN PriceList ON PriceList.ProdId=Products.ProdId WHERE Products.ProdID NOT IN(" + prodIDs + ") AND ProdName LIKE ? AND Channelid=?  ORDER BY ProdName ASC;";
        ArrayList<Product> productArrayList = new ArrayList<>();
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{"%" + keyword + "%", channelId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Product product = new Product();
                    product.setProdID(cursor.getString(0));
                    product.setProdNum(cursor.getString(1));
                    product.setProdName(cursor.getString(2));
                    product.setProdDesc(cursor.getString(3));
                    product.setUomId(cursor.getString(4));
                    product.setProdHasItems(cursor.getString(5));
                    product.setUomName(cursor.getString(6));
                    product.setProdPLNetSellPrice(cursor.getString(7));
                    product.setProdHasAttributes(cursor.getString(8));
                    productArrayList.add(product);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
        return productArrayList;
    }

    public ArrayList<ContactGist> getContacts() {
        String sql = "SELECT ContactID, ContactName,EntityIndex,StateID,IFNULL(IsSynced,'0') AS IsSynced FROM Contacts "
                + " WHERE Channelid=?  ORDER BY ContactName ASC;";
        ArrayList<ContactGist> contactArrayList = new ArrayList<>();
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ContactGist contactDTO = new ContactGist(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4));
                    contactArrayList.add(contactDTO);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
        return contactArrayList;
    }

    public ArrayList<ContactGist> getContactGistDetails() {
        String sql = "SELECT ContactID, ContactName,Mobile,CountryName,PhoneTelName FROM Contacts left Join Countries on Countries.CountryID = Contacts.CountryID"
                + " WHERE Channelid=?  ORDER BY ContactName ASC;";
        ArrayList<ContactGist> contactArrayList = new ArrayList<>();
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ContactGist contactDTO = new ContactGist(cursor.getString(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
                    contactArrayList.add(contactDTO);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
        return contactArrayList;
    }

    public ArrayList<ContactGist> getDealerDetails(String contactID) {
        String sql = "SELECT ContactID, IFNULL(ContactName,'') AS ContactName,IFNULL(ContactNumber,'') AS ContactNumber,IFNULL(PhoneTelLocation,'') AS PhoneTelLocation,IFNULL(PIN,'') AS PIN,IFNULL(ContCompSizeName,'') AS ContCompSizeName,IFNULL(ContactAddress,'') AS ContactAddress,IFNULL(EmailID,'') AS EmailID,IFNULL(Mobile,'') AS Mobile FROM Contacts "
                + " WHERE Channelid=? AND UserName=? And ContactID=?;";
        ArrayList<ContactGist> contactArrayList = new ArrayList<>();
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId, userName, contactID}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ContactGist contactDTO = new ContactGist(cursor.getString(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),
                            cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8));
                    contactArrayList.add(contactDTO);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
        return contactArrayList;
    }

    public boolean updateContactStatus(String recordID, String isSynced, String hasError, String errorMsg) throws SQLiteException {
        try (SQLiteDatabase database = this.getWritableDatabase()) {
            ContentValues cv = new ContentValues();
            cv.put("IsSynced", isSynced);
            cv.put("HasError", hasError);
            cv.put("ErrorMsg", errorMsg);
            int result = database.update("Contacts", cv, "ContactID=?", new String[]{recordID});
            return result > 0;
        }
    }

    public boolean updateDocLeadStatus(String recordID, String isSynced, String hasError, String errorMsg) throws SQLiteException {
        try (SQLiteDatabase database = this.getWritableDatabase()) {
            ContentValues cv = new ContentValues();
            cv.put("IsSynced", isSynced);
            cv.put("HasError", hasError);
            cv.put("ErrorMsg", errorMsg);
            int result = database.update("DocLeads", cv, "DocID=?", new String[]{recordID});
            return result > 0;
        }
    }

    public boolean updateInteractionSyncStatus(String opportunityDocId, String id) throws SQLiteException {
        try (SQLiteDatabase database = this.getWritableDatabase()) {
            ContentValues cv = new ContentValues();
            cv.put("IsSynced", id);
            int result = database.update("Interactions", cv, "OpportunityDocId=?", new String[]{opportunityDocId});
            return result > 0;
        }
    }

    public boolean updateProducts(String prodId, String prodHasAttribute) throws SQLiteException {
        try (SQLiteDatabase database = this.getWritableDatabase()) {
            ContentValues cv = new ContentValues();
            cv.put("ProdHasAttributes", prodHasAttribute);
            int result = database.update("Products", cv, "ProdID=?", new String[]{prodId});
            return result > 0;
        }
    }

    public List<String> getErrorLeadStatusCount() {
        List<String> data = new ArrayList<>();
        String sql = "SELECT DocLeads.DocStatusID, DocLeadStatus.DocStatusName, COUNT(DocLeads.DocStatusID) AS StatusCount "
                + " FROM DocLeads INNER JOIN Contacts ON DocLeads.ContactId=Contacts.ContactID "
                + " INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID "
                + " WHERE DocLeads.ChannelID=? AND Contacts.HasError<>0 AND Contacts.IsSynced<>1 AND DocLeads.IsSynced<>1 "
                + " GROUP BY DocLeads.DocStatusID, DocLeadStatus.DocStatusName;";
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String item = cursor.getString(1) + " (" + cursor.getString(2) + ")";
                    data.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(DBHelper.class.getSimpleName(), e.toString());
        }
        return data;
    }

    public List<String> getStatusCount(String whereClause) {
        List<String> data = new ArrayList<>();
        String sql = "";
        if (!TextUtils.isEmpty(whereClause))
            sql = "SELECT DocLeads.DocStatusID, DocLeadStatus.DocStatusName, COUNT(DocLeads.DocStatusID) AS StatusCount "
                    + " FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID " + whereClause
                    + "GROUP BY DocLeads.DocStatusID, DocLeadStatus.DocStatusName;";
        else
            sql = "SELECT DocLeads.DocStatusID, DocLeadStatus.DocStatusName, COUNT(DocLeads.DocStatusID) AS StatusCount "
                    + " FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID "
                    + " GROUP BY DocLeads.DocStatusID, DocLeadStatus.DocStatusName;";
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String item = cursor.getString(1) + " (" + cursor.getString(2) + ")";
                    data.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(DBHelper.class.getSimpleName(), e.toString());
        }
        return data;
    }

    public Map<String, String> getStatusCount() {
        Map<String, String> map = new HashMap<>();
        String sql = "";
        sql = "SELECT DocLeads.DocStatusID, DocLeadStatus.DocStatusName, COUNT(DocLeads.DocStatusID) AS StatusCount "
                + " FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID WHERE ChannelID=? "
                + " GROUP BY DocLeads.DocStatusID, DocLeadStatus.DocStatusName;";
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    map.put(cursor.getString(1).toLowerCase(), cursor.getString(2));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(DBHelper.class.getSimpleName(), e.toString());
        }
        return map;
    }

    public List<String> getStatusCount(String fromDate, String toDate) {
        List<String> data = new ArrayList<>();
        String sql = "";
        String datehere = " ";
        List<String> args = new ArrayList<>();
        args.add(channelId);
        if (Library.isValidStr(fromDate) && Library.isValidStr(toDate)) {
            datehere = " AND DocDueDate BETWEEN ? AND ? ";
            args.add(fromDate);
            args.add(toDate);
        }
        sql = "SELECT DocLeads.DocStatusID, DocLeadStatus.DocStatusName, COUNT(DocLeads.DocStatusID) AS StatusCount "
                + " FROM DocLeads INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID WHERE ChannelID=? " +
                datehere + "GROUP BY DocLeads.DocStatusID, DocLeadStatus.DocStatusName;";

        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String item = cursor.getString(1) + " (" + cursor.getString(2) + ")";
                    data.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(DBHelper.class.getSimpleName(), e.toString());
        }
        return data;
    }

    public List<String> getErrorLeadStagesCount() {
        List<String> data = new ArrayList<>();
        String sql = "SELECT DocLeads.StageID, Stages.StageName, COUNT(DocLeads.StageID) AS StagesCount "
                + " FROM DocLeads INNER JOIN Contacts ON DocLeads.ContactId=Contacts.ContactID "
                + " INNER JOIN Stages ON DocLeads.StageID=Stages.StageID "
                + " INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID WHERE DocLeads.ChannelID=? AND Contacts.HasError<>0 AND Contacts.IsSynced<>1 AND DocLeads.IsSynced<>1"
                + " GROUP BY DocLeads.StageID, Stages.StageName;";

        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, new String[]{channelId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String item = cursor.getString(1) + " (" + cursor.getString(2) + ")";
                    data.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(DBHelper.class.getSimpleName(), e.toString());
        }
        return data;
    }

    public List<String> getStagesCount(String whereClause) {
        List<String> data = new ArrayList<>();
        String sql = "";
        if (!TextUtils.isEmpty(whereClause))
            sql = "SELECT DocLeads.StageID, Stages.StageName, COUNT(DocLeads.StageID) AS StagesCount "
                    + " FROM DocLeads INNER JOIN Stages ON DocLeads.StageID=Stages.StageID "
                    + " INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID " + whereClause
                    + "GROUP BY DocLeads.StageID, Stages.StageName;";
        else
            sql = "SELECT DocLeads.StageID, Stages.StageName, COUNT(DocLeads.StageID) AS StagesCount "
                    + " FROM DocLeads INNER JOIN Stages ON DocLeads.StageID=Stages.StageID "
                    + " INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID "
                    + "GROUP BY DocLeads.StageID, Stages.StageName;";

        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String item = cursor.getString(1) + " (" + cursor.getString(2) + ")";
                    data.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return data;
    }

    public ArrayList<LeadsDetails> getLeadsSummery(String where, boolean isAscendingOrder, String preserveDatePoint) {
        String orderBy = "", queryStr = "";

        if (preserveDatePoint.equals("1")) {
            queryStr = "SELECT Distinct B.ContactName, C.StageName, A.DocAmount, A.DocDueDate, IFNULL(A.DealName,'') AS DealName, A.DocDesc, B.Mobile, A.DocPriority, E.DocStatusName, A.DocID, "
                    + "IFNULL(B.HasError,0) AS HasError, IFNULL(B.ErrorMsg,'') AS ErrorMsg, IFNULL(A.DocNum,'') AS DocNum, A.ContactId, IFNULL(A.HasError,0) AS HasError, IFNULL(A.ErrorMsg,'') AS ErrorMsg,"
                    + "IFNULL(A.IsSynced,'1') AS IsSynced, E.DocStatusIndex,B.CurrencyID,A.DocOpenDate,IFNULL(A.ContactName,'') AS DocContactName,IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName,IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone,"
                    + "IFNULL(A.OwnerUserName,'') AS OwnerUserName,IFNULL(A.DocCreatedByUserName,'') AS DocCreatedByUserName, Interactions.InterDesc, Interactions.InterNote FROM DocLeads A INNER JOIN Stages C ON A.StageID=C.StageID"
                    + " INNER JOIN DocLeadStatus E ON A.DocStatusID=E.DocStatusID LEFT JOIN Contacts B ON A.ContactId=B.ContactID "
                    + " Left join Interactions on Interactions.OpportunityDocID = A.DocID and Interactions.InterEndDate = (select max(InterEndDate) from Interactions where OpportunityDocID = A.DocID) ";
        } else {
            queryStr = "SELECT Distinct B.ContactName, C.StageName, A.DocAmount, A.DocDueDate, IFNULL(A.DealName,'') AS DealName, A.DocDesc, B.Mobile, A.DocPriority, E.DocStatusName, A.DocID, "
                    + "IFNULL(B.HasError,0) AS HasError, IFNULL(B.ErrorMsg,'') AS ErrorMsg, IFNULL(A.DocNum,'') AS DocNum, A.ContactId, IFNULL(A.HasError,0) AS HasError, IFNULL(A.ErrorMsg,'') AS ErrorMsg,"
                    + "IFNULL(A.IsSynced,'1') AS IsSynced, E.DocStatusIndex,B.CurrencyID,A.DocOpenDate,IFNULL(A.ContactName,'') AS DocContactName,IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName,IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone,IFNULL(A.OwnerUserName,'') AS OwnerUserName,"
                    + "IFNULL(A.DocCreatedByUserName,'') AS DocCreatedByUserName, Interactions.InterDesc, Interactions.InterNote FROM DocLeads A INNER JOIN Contacts B ON A.ContactId=B.ContactID "
                    + "INNER JOIN Stages C ON A.StageID=C.StageID "
                    + "INNER JOIN DocLeadStatus E ON A.DocStatusID=E.DocStatusID "
                    + " Left join Interactions on Interactions.OpportunityDocID = A.DocID and Interactions.InterEndDate = (select max(InterEndDate) from Interactions where OpportunityDocID = A.DocID) ";
        }

        if (isAscendingOrder)
            orderBy = "ORDER BY date(DocDueDate) ASC;";
        else
            orderBy = "ORDER BY date(DocDueDate) DESC;";

        String sql = "";
        if (!TextUtils.isEmpty(where))
            sql = queryStr + where + orderBy;
        else
            sql = queryStr.concat(orderBy);

        ArrayList<LeadsDetails> leadsDetailsList = new ArrayList<>();
        try (SQLiteDatabase database = this.getReadableDatabase()) {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LeadsDetails leadsDetails = new LeadsDetails();
                    leadsDetails.setContactName(cursor.getString(0));
                    leadsDetails.setStages(cursor.getString(1));
                    leadsDetails.setLeadValue(cursor.getString(2));

                    leadsDetails.setFollowUpDate(cursor.getString(3));

                    leadsDetails.setDealName(cursor.getString(4));
                    leadsDetails.setDescription(cursor.getString(5));
                    leadsDetails.setContactNo(cursor.getString(6));

                    leadsDetails.setPriority(cursor.getString(7));
                    leadsDetails.setDocStatusName(cursor.getString(8));
                    leadsDetails.setDocID(cursor.getString(9));
                    leadsDetails.setHasError(cursor.getString(10));
                    leadsDetails.setErrorMsg(cursor.getString(11));
                    leadsDetails.setDocNum(cursor.getString(12));

                    leadsDetails.setContactId(cursor.getString(13));
                    leadsDetails.setDocHasError(cursor.getString(14));
                    leadsDetails.setDocErrorMsg(cursor.getString(15));

                    leadsDetails.setIsSynced(cursor.getString(16));

                    leadsDetails.setDocStatusIndex(cursor.getString(17));
                    leadsDetails.setCurrencyID(cursor.getString(18));

                    leadsDetails.setDocOpenDate(cursor.getString(19));
                    leadsDetails.setDocContactName(cursor.getString(20));
                    leadsDetails.setPhoneTelName(cursor.getString(21));
                    leadsDetails.setMobile(cursor.getString(22));

                    leadsDetails.setOwnerUserName(cursor.getString(23));
                    leadsDetails.setDocCreatedByUserName(cursor.getString(24));
                    leadsDetails.setFollowUpRemarks(cursor.getString(25));
                    leadsDetails.setInterNote(cursor.getString(26));

                    leadsDetails.setQuotations(getQuotations(leadsDetails.getDocID()));

                    leadsDetailsList.add(leadsDetails);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
        return leadsDetailsList;
    }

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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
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
            Log.e("DBHelper", String.valueOf(exc.getMessage()));
        }

        return  value;
    }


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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return visitLogs;
    }


    // Looks the visit up by its VisitLogID when one is given, otherwise by visit date.
    public VisitLog getVisitLog(String visitDateTime, String unsynced) {
        VisitLog obj = null;
        // VisitDate must be given in the same form it was stored in. Rows inserted with IsSynced
        // "1" hold only the 10-character date, so a full date-time will not match them. Only the
        // newest row by Datecreated is returned.
        String querySql = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, IFNULL(OutTime,'') AS OutTime, VisitDate, IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, IFNULL(Purpose,'') AS Purpose,IFNULL(DocID,'') AS DOCID FROM UserVisitLog WHERE VisitDate=? ORDER BY Datecreated DESC LIMIT 1;";
        if (unsynced != null) {
            querySql = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, IFNULL(OutTime,'') AS OutTime, VisitDate, IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, IFNULL(Purpose,'') AS Purpose,IFNULL(DocID,'') AS DOCID FROM UserVisitLog WHERE VisitLogID=? ORDER BY Datecreated DESC LIMIT 1;";
            // From here on the id is the bind value, so the date argument is ignored.
            visitDateTime = unsynced;
        }
        try (SQLiteDatabase db = this.getReadableDatabase())
        {
            Cursor cursorUser = db.rawQuery(querySql, new String[]{visitDateTime}, null);
            if (cursorUser != null) {
                if (cursorUser.getCount() > 0) {
                    cursorUser.moveToFirst();
                    obj = new VisitLog();
                    obj.setVisitLogId(cursorUser.getString(0));
                    obj.setContactName(cursorUser.getString(1));
                    obj.setContactId(cursorUser.getString(2));
                    obj.setInTime(cursorUser.getString(3));
                    obj.setOutTime(cursorUser.getString(4));
                    obj.setVisitDate(cursorUser.getString(5));
                    obj.setInTimeLocationAddress(cursorUser.getString(6));
                    obj.setOutTimeLocationAddress(cursorUser.getString(7));
                    obj.setInTimeLocationX(cursorUser.getString(8));
                    obj.setInTimeLocationY(cursorUser.getString(9));
                    obj.setOutTimeLocationX(cursorUser.getString(10));
                    obj.setOutTimeLocationY(cursorUser.getString(11));
                    obj.setPurpose(cursorUser.getString(12));
                    obj.setDocID(cursorUser.getString(13));
                    cursorUser.close();
                }
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));
        }
        // Null when no row matched or the query threw SQLiteException.
        return obj;
    }

    public ArrayList<VisitLog> getVisitLogs() {
        ArrayList<VisitLog> sObjects = new ArrayList<>();
        // Only rows with IsSynced=0 are returned, newest first. DocID and InterID are read without
        // IFNULL, so they can be null here, while getVisitLog returns an empty string for DocID.
        String querySql = "SELECT VisitLogID, ContactName, ContactID, IFNULL(InTime,'') AS InTime, IFNULL(OutTime,'') AS OutTime, VisitDate, IFNULL(InTimeLocationAddress,'') AS InTimeLocationAddress, IFNULL(OutTimeLocationAddress,'') AS OutTimeLocationAddress, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY, IFNULL(Purpose,'') AS Purpose,DocID,InterID FROM UserVisitLog WHERE IsSynced=0 ORDER BY Datecreated DESC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorVisitLog = db.rawQuery(querySql, null, null);

            if (cursorVisitLog != null) {
                if (cursorVisitLog.getCount() > 0) {
                    cursorVisitLog.moveToFirst();
                    while (!cursorVisitLog.isAfterLast()) {
                        VisitLog visitLog = new VisitLog();
                        visitLog.setVisitLogId(cursorVisitLog.getString(0));
                        visitLog.setContactName(cursorVisitLog.getString(1));
                        visitLog.setContactId(cursorVisitLog.getString(2));
                        visitLog.setInTime(cursorVisitLog.getString(3));
                        visitLog.setOutTime(cursorVisitLog.getString(4));
                        visitLog.setVisitDate(cursorVisitLog.getString(5));
                        visitLog.setInTimeLocationAddress(cursorVisitLog.getString(6));
                        visitLog.setOutTimeLocationAddress(cursorVisitLog.getString(7));
                        visitLog.setInTimeLocationX(cursorVisitLog.getString(8));
                        visitLog.setInTimeLocationY(cursorVisitLog.getString(9));
                        visitLog.setOutTimeLocationX(cursorVisitLog.getString(10));
                        visitLog.setOutTimeLocationY(cursorVisitLog.getString(11));
                        visitLog.setPurpose(cursorVisitLog.getString(12));
                        visitLog.setDocID(cursorVisitLog.getString(13));
                        visitLog.setInterID(cursorVisitLog.getString(14));
                        sObjects.add(visitLog);
                        cursorVisitLog.moveToNext();
                    }
                    cursorVisitLog.close();
                }
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));
        }
        // Empty when nothing is pending or the query failed.
        return sObjects;
    }

    public VisitLog getLastVisitLocation() {
        VisitLog visitLogObj = null;
        // The latest row is chosen by id, not by Datecreated as in the other visit queries. Null
        // coordinates come back as empty strings.
        String querySql = "SELECT VisitLogID, IFNULL(InTimeLocationX,'') AS InTimeLocationX, IFNULL(InTimeLocationY,'') AS InTimeLocationY, IFNULL(OutTimeLocationX,'') AS OutTimeLocationX, IFNULL(OutTimeLocationY,'') AS OutTimeLocationY FROM UserVisitLog ORDER BY id DESC LIMIT 1;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorVisitLog = db.rawQuery(querySql, null, null);
            if (cursorVisitLog != null) {
                if (cursorVisitLog.getCount() > 0) {
                    cursorVisitLog.moveToFirst();
                    visitLogObj = new VisitLog();
                    visitLogObj.setVisitLogId(cursorVisitLog.getString(0));
                    visitLogObj.setInTimeLocationX(cursorVisitLog.getString(1));
                    visitLogObj.setInTimeLocationY(cursorVisitLog.getString(2));
                    visitLogObj.setOutTimeLocationX(cursorVisitLog.getString(3));
                    visitLogObj.setOutTimeLocationY(cursorVisitLog.getString(4));
                    cursorVisitLog.close();
                }
            }
        } catch (SQLiteException e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));
        }
        return visitLogObj;
    }

    public long insertVisitLogData(VisitLog visitLog, String isSynced) throws SQLiteException {
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues cvUserVisitLog = new ContentValues();
            cvUserVisitLog.put("VisitLogID", visitLog.getVisitLogId());
            cvUserVisitLog.put("ContactName", visitLog.getContactName());
            cvUserVisitLog.put("ContactID", visitLog.getContactId());
            if (isSynced.equals("1")) {
                // Synced rows are stored split: VisitDate keeps the first 10 characters and the
                // times drop their first 11. A 19-character date-time therefore yields a
                // 10-character date and an 8-character time. InTime must have at least 11
                // characters, and isSynced must be non-null.
                String visitDate = visitLog.getVisitDate().substring(0, 10);
                String inTime = visitLog.getInTime().substring(11);
                String outTime = TextUtils.isEmpty(visitLog.getOutTime()) ? "" : visitLog.getOutTime().substring(11);
                cvUserVisitLog.put("InTime", inTime);
                cvUserVisitLog.put("OutTime", outTime);
                cvUserVisitLog.put("VisitDate", visitDate);
            } else {
                cvUserVisitLog.put("InTime", visitLog.getInTime());
                cvUserVisitLog.put("OutTime", visitLog.getOutTime());
                cvUserVisitLog.put("VisitDate", visitLog.getVisitDate());
            }
            cvUserVisitLog.put("InTimeLocationAddress", visitLog.getInTimeLocationAddress());
            cvUserVisitLog.put("OutTimeLocationAddress", visitLog.getOutTimeLocationAddress());
            cvUserVisitLog.put("InTimeLocationX", visitLog.getInTimeLocationX());
            cvUserVisitLog.put("InTimeLocationY", visitLog.getInTimeLocationY());
            cvUserVisitLog.put("OutTimeLocationX", visitLog.getOutTimeLocationX());
            cvUserVisitLog.put("OutTimeLocationY", visitLog.getOutTimeLocationY());
            cvUserVisitLog.put("Purpose", visitLog.getPurpose());
            cvUserVisitLog.put("DistanceDifference", visitLog.getDistanceDifference());
            cvUserVisitLog.put("DocID", visitLog.getDocID());
            cvUserVisitLog.put("InterID", visitLog.getInterID());
            cvUserVisitLog.put("IsSynced", isSynced);
            // insertOrThrow returns the new row id, which is folded to 1 or 0 here. Unlike
            // insertDocLead, callers never see the id.
            result = (mDatabase.insertOrThrow("UserVisitLog", null, cvUserVisitLog) > 0 ? 1 : 0);
        } catch (SQLiteException e) {
            // Callers receive a new SQLiteException carrying only the message text.
            throw new SQLiteException(e.getMessage());
        }
        mDatabase.close();
        return result;
    }

    // The third argument is not used; the row is selected by the second.
    public long updateVisitLogData(
            VisitLog visitLog,
            String visitLogId,
            String clearCheckInAddress,
            String isSynced
    ) throws SQLiteException {
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        long result = 0;
        try {
            ContentValues cvUserVisitLog = new ContentValues();
            // Only the out-time fields, InterID and IsSynced change, and the in-time columns keep
            // their inserted values. OutTime is written as given, without the trimming
            // insertVisitLogData applies.
            cvUserVisitLog.put("OutTime", visitLog.getOutTime());
            cvUserVisitLog.put("OutTimeLocationAddress", visitLog.getOutTimeLocationAddress());
            cvUserVisitLog.put("OutTimeLocationX", visitLog.getOutTimeLocationX());
            cvUserVisitLog.put("OutTimeLocationY", visitLog.getOutTimeLocationY());
            cvUserVisitLog.put("InterID", visitLog.getInterID());
            cvUserVisitLog.put("IsSynced", isSynced);
            // CONFLICT_ROLLBACK makes a constraint conflict roll back and throw rather than skip
            // the row. The result is 1 whenever at least one row matched VisitLogID.
            result = (mDatabase.updateWithOnConflict("UserVisitLog", cvUserVisitLog, "VisitLogID=?", new String[]{visitLogId}, SQLiteDatabase.CONFLICT_ROLLBACK) > 0
                    ? 1
                    : 0);
        } catch (SQLiteException e) {
            throw new SQLiteException(e.getMessage());
        }
        mDatabase.close();
        return result;
    }

    public int truncateVisitLogData() {
        int result = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // A where clause of "1" deletes every row and still returns the number deleted. The
            // method returns 0 when the delete fails.
            result = db.delete("UserVisitLog", "1", null);
        } catch (Exception error) {
            Log.e("DBHelper", error.toString());
        }

        // Number of visit rows removed.
        return result;
    }

    public long insertDocLead(DocLead docLead, String isSynced)
            throws Exception {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cvDocLead = new ContentValues();
            cvDocLead.put("DocID", docLead.getDocID());
            cvDocLead.put("DocNum", docLead.getDocNum());
            cvDocLead.put("DocOpenDate", docLead.getDocOpenDate());
            cvDocLead.put("DocDueDate", Library.castSqlDate(docLead.getDocDueDate()));
            cvDocLead.put("DocAmount", docLead.getDocAmount());
            cvDocLead.put("DocDesc", docLead.getDocDesc());
            cvDocLead.put("DocNotes", docLead.getDocNotes());
            cvDocLead.put("DocPriority", docLead.getDocPriority());
            cvDocLead.put("DealName", docLead.getDealName());
            cvDocLead.put("FollowUpRemarks", docLead.getFollowUpRemarks());
            cvDocLead.put("DocStatusID", docLead.getDocStatusID());
            cvDocLead.put("DocSourceID", docLead.getDocSourceID());
            cvDocLead.put("StageID", docLead.getStageID());
            // ContactName falls back to DocContactName. If both are empty, the column is left out
            // of the insert.
            if (TextUtils.isEmpty(docLead.getContactName())) {
                if (!TextUtils.isEmpty(docLead.getDocContactName())) {
                    cvDocLead.put("ContactName", docLead.getDocContactName());
                }
            } else {
                cvDocLead.put("ContactName", docLead.getContactName());
            }
            cvDocLead.put("ContactID", docLead.getContactID());
            // Rows are stamped with this helper's channelId and userName. getAllLeadDocuments
            // returns only rows whose values match these.
            cvDocLead.put("ChannelID", channelId);
            cvDocLead.put("UserName", userName);
            cvDocLead.put("DocTypeIndex", docLead.getDocTypeIndex());
            cvDocLead.put("DocUserField8", docLead.getDocUserField8());
            cvDocLead.put("DocUserField7", docLead.getDocUserField7());
            cvDocLead.put("OwnerUserID", docLead.getOwnerUserID());
            cvDocLead.put("OwnerUserName", docLead.getOwnerUserName());
            cvDocLead.put("DocCreatedByUserName", docLead.getDocCreatedByUserName());
            cvDocLead.put("IsSynced", isSynced);
            // Returns the row id from insertOrThrow.
            return db.insertOrThrow("DocLeads", null, cvDocLead);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            // Any failure, including SQLiteException, reaches the caller as a plain Exception
            // carrying the original's toString text.
            throw new Exception(e.toString());
        }
    }

    public long insertLeadProducts(LeadsProductDocs productDocs, String isSynced)
            throws Exception {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cvProductDocs = new ContentValues();
            cvProductDocs.put("DocID", productDocs.getDocID());
            cvProductDocs.put("ProdID", productDocs.getProdID());
            cvProductDocs.put("ProdDesc", productDocs.getProdDesc());
            // Numeric values are stored as their string form.
            cvProductDocs.put("ProdContactRate", "" + productDocs.getRate());
            cvProductDocs.put("ProdContactQty", "" + productDocs.getQty());
            cvProductDocs.put("ProdDiscPercentage", "" + productDocs.getDiscount());
            cvProductDocs.put("ProdDocValue", "" + productDocs.getProdDocValue());
            cvProductDocs.put("UOMID", productDocs.getUomId());
            return db.insertOrThrow("DocProducts", null, cvProductDocs);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            throw new Exception(e.toString());
        }
    }

    public boolean truncateLeadsData() {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean result = true;
        try {
            db.beginTransaction();
                // DocProducts is only cleared when DocLeads had rows
                if (db.delete("DocLeads", "1", null) <= 0
                        || db.delete("DocProducts", "1", null) <= 0) result = false;
            if (result) db.setTransactionSuccessful();
        } catch (Exception error) {
            Log.e("DBHelper", error.toString());
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public int truncateItemDetails() {
        int result = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            result = db.delete("DocItems", "1", null);
        } catch (Exception error) {
            Log.e("DBHelper", error.toString());
        }

        // Returns the number of DocItems rows removed, or 0 when the delete throws.
        return result;
    }

    public ArrayList<DocLead> getAllLeadDocuments(String nLeadID) throws Exception {
        ArrayList<DocLead> leadsArrayList = new ArrayList<>();
        // The inner join drops leads whose ContactID has no Contacts row. IFNULL(HasError,1)<>1
        // also drops contacts with a NULL HasError, so only contacts with HasError set to
        // something other than 1 pass.
        String queryDocsSql = "SELECT DocID, DocLeads.ContactID, DocNum, DocOpenDate, IFNULL(DocDueDate,'') AS DocDueDate, DocAmount, IFNULL(DocDesc,'') AS DocDesc, IFNULL(FollowUpRemarks,'') AS FollowUpRemarks, DocStatusID, DocSourceID, StageID, DocPriority, IFNULL(DealName,'') AS DealName, IFNULL(DocNotes,'') AS DocNotes,DocUserField8,DocLeads.ContactName,DocUserField7,OwnerUserID FROM DocLeads inner join Contacts on Contacts.ContactID = DocLeads.ContactID WHERE DocLeads.ChannelID = ? And DocLeads.UserName = ? And DocLeads.IsSynced='0' and IFNULL(Contacts.HasError,1)<>1 ;";
        // String.valueOf turns a null field into the text "null". That never equals a NULL stored
        // by insertDocLead, so no rows match while the field is unset.
        String[] queryArgs = new String[]{String.valueOf(channelId), String.valueOf(userName)};

        // An empty or null nLeadID returns every pending lead for this channel and user. Otherwise
        // the result is limited to that DocID.
        if (!TextUtils.isEmpty(nLeadID)) {
            queryDocsSql = "SELECT DocID, DocLeads.ContactID, DocNum, DocOpenDate, IFNULL(DocDueDate,'') AS DocDueDate, DocAmount, IFNULL(DocDesc,'') AS DocDesc, IFNULL(FollowUpRemarks,'') AS FollowUpRemarks, DocStatusID, DocSourceID, StageID, DocPriority, IFNULL(DealName,'') AS DealName, IFNULL(DocNotes,'') AS DocNotes,DocUserField8,DocLeads.ContactName,DocUserField7,OwnerUserID FROM DocLeads inner join Contacts on Contacts.ContactID = DocLeads.ContactID WHERE DocLeads.ChannelID = ? And DocLeads.UserName = ? And DocLeads.IsSynced='0' and IFNULL(Contacts.HasError,1)<>1 And DocLeads.DocID = ?;";
            queryArgs = new String[]{String.valueOf(channelId), String.valueOf(userName), nLeadID};
        }
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorDocLead = db.rawQuery(queryDocsSql, queryArgs);
            if (cursorDocLead != null) {
                if (cursorDocLead.getCount() > 0) {
                    cursorDocLead.moveToFirst();
                    while (!cursorDocLead.isAfterLast()) {
                        DocLead docLeads = new DocLead();
                        docLeads.setDocID(cursorDocLead.getString(0));
                        docLeads.setContactID(cursorDocLead.getString(1));
                        docLeads.setDocNum(cursorDocLead.getString(2));
                        docLeads.setDocOpenDate(cursorDocLead.getString(3));
                        docLeads.setDocDueDate(cursorDocLead.getString(4));
                        docLeads.setDocAmount(cursorDocLead.getString(5));
                        docLeads.setDocDesc(cursorDocLead.getString(6));
                        docLeads.setFollowUpRemarks(cursorDocLead.getString(7));
                        docLeads.setDocStatusID(cursorDocLead.getString(8));
                        docLeads.setDocSourceID(cursorDocLead.getString(9));
                        docLeads.setStageID(cursorDocLead.getString(10));
                        docLeads.setDocPriority(cursorDocLead.getString(11));
                        docLeads.setDealName(cursorDocLead.getString(12));
                        docLeads.setDocNotes(cursorDocLead.getString(13));
                        docLeads.setDocUserField8(cursorDocLead.getString(14));
                        docLeads.setContactName(cursorDocLead.getString(15));
                        docLeads.setDocUserField7(cursorDocLead.getString(16));
                        docLeads.setOwnerUserID(cursorDocLead.getString(17));
                        leadsArrayList.add(docLeads);
                        cursorDocLead.moveToNext();
                    }
                    cursorDocLead.close();
                }
            }
        } catch (Exception e) {
            // Failures are wrapped in a plain Exception with the original as its cause.
            throw new Exception(e);
        }
        return leadsArrayList;
    }

    public boolean addNotificationLog(Notification notification) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cvNotificationLog = new ContentValues();
            cvNotificationLog.put("NotificationLogID", notification.getNotificationLogID());
            cvNotificationLog.put("LogDate", notification.getLogDate());
            cvNotificationLog.put("ScheduleDate", notification.getScheduleDate());
            cvNotificationLog.put("SentDate", notification.getSentDate());
            cvNotificationLog.put("NotificationTokenID", notification.getNotificationTokenID());
            cvNotificationLog.put("NotificationTitle", notification.getNotificationTitle());
            cvNotificationLog.put("NotificationBody", notification.getNotificationBody());
            cvNotificationLog.put("ResponseText", notification.getResponseText());
            cvNotificationLog.put("Status", notification.getStatus());
            cvNotificationLog.put("DeviceID", notification.getDeviceID());
            cvNotificationLog.put("AppName", notification.getAppName());

            // Insert failures are logged and rethrown, so callers do not get false back for them.
            return (db.insertOrThrow("NotificationLog", null, cvNotificationLog) > 0);
        } catch (Exception e) {
            Log.i("DBHelper", e.toString());
            throw e;
        }
    }

    public ArrayList<Notification> getNotificationLog() {
        ArrayList<Notification> notificationsArrayList = new ArrayList<>();
        // id and DateCreated are selected but not mapped, so the reads below start at index 2. Any
        // new column must keep these positions aligned.
        String queryNotificationLog = "SELECT id, DateCreated, NotificationLogID, LogDate, IFNULL(ScheduleDate,'') AS ScheduleDate, SentDate, NotificationTokenID, NotificationTitle, NotificationBody, ResponseText, Status, DeviceID, AppName, IsReaded FROM NotificationLog ORDER BY id DESC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursorNotificationLog = db.rawQuery(queryNotificationLog, null);
            if (cursorNotificationLog != null) {
                if (cursorNotificationLog.getCount() > 0) {
                    cursorNotificationLog.moveToFirst();
                    while (!cursorNotificationLog.isAfterLast()) {
                        Notification notifications = new Notification();
                        notifications.setNotificationLogID(cursorNotificationLog.getString(2));
                        notifications.setLogDate(cursorNotificationLog.getString(3));
                        notifications.setScheduleDate(cursorNotificationLog.getString(4));
                        notifications.setSentDate(cursorNotificationLog.getString(5));
                        notifications.setNotificationTokenID(cursorNotificationLog.getString(6));
                        notifications.setNotificationTitle(cursorNotificationLog.getString(7));
                        notifications.setNotificationBody(cursorNotificationLog.getString(8));
                        notifications.setResponseText(cursorNotificationLog.getString(9));
                        notifications.setStatus(cursorNotificationLog.getString(10));
                        notifications.setDeviceID(cursorNotificationLog.getString(11));
                        notifications.setAppName(cursorNotificationLog.getString(12));
                        // addNotificationLog never sets IsReaded.
                        notifications.setIsReaded(cursorNotificationLog.getString(13));
                        notificationsArrayList.add(notifications);
                        cursorNotificationLog.moveToNext();
                    }
                    cursorNotificationLog.close();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));
            throw e;
        }
        return notificationsArrayList;
    }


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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
			throw e;
		}
	}

	public boolean truncateNotificationLog()
	{
		try (SQLiteDatabase db = this.getWritableDatabase()) {
			// Passing "1" rather than null as the where clause still deletes every row, and delete
			// then reports how many. The result is true only if the table had rows.
			return db.delete("NotificationLog", "1", null) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
			throw e;
		}
		return channelList;
	}
	
	/**
	 * Returns channel names for the given ids, in table id order. Ids the table lacks are simply
	 * missing, so the result can be shorter than the input.
	 */
	public ArrayList<String> getChannels(String strChannelIDs) {
		String[] channelIDs = splitIdArray(strChannelIDs);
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
	private static String[] splitIdArray(String ids) {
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
			return db.delete("Channels", "1", null) > 0;
		} catch (Exception e) {
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			return db.delete("MenuOptions", "1", null);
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
			Cursor ctrMenuOptions = db.rawQuery(strLoadMenuOptions, null, null);
			if (ctrMenuOptions != null && ctrMenuOptions.getCount() > 0) {
				ctrMenuOptions.moveToFirst();
				while (!ctrMenuOptions.isAfterLast()) {
					data = new MenuOptions();
					// Only index and name are loaded. Every other MenuOptions field stays at its
					// default.
					data.setMenuOptionIndex(ctrMenuOptions.getString(0));
					data.setMenuOptionName(ctrMenuOptions.getString(1));
					dataList.add(data);
					ctrMenuOptions.moveToNext();
				}
			}
		}catch(Exception e)
		{
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			return db.delete("DocLeadImages", "1", null);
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
			Log.e("DBHelper", String.valueOf(e.getMessage()));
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
      Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
      Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
      Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
      Log.e("DBHelper", String.valueOf(ex.getMessage()));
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


    public boolean addAccountGroup(AccountGroup accountGroup) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("AccGroupName", accountGroup.getAccGroupName());
            values.put("AccGroupID", accountGroup.getAccGroupID());
            values.put("GroupType", accountGroup.getGroupType());
            values.put("AccGroupIndex", accountGroup.getAccGroupIndex());

            // insertOrThrow raises an SQLException on failure, for example a constraint violation,
            // instead of returning -1. A normal insert therefore returns true, and false would
            // only mean a row id of 0 or below.
            return db.insertOrThrow("AccountGroup", null, values) > 0L;
        }
    }

    public boolean addBankAccountType(BankAccountTypes accountTypes) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("BankAccountTypeName", accountTypes.getBankAccountTypeName());
            values.put("BankAccountTypeIndex", accountTypes.getBankAccountTypeIndex());
            values.put("BankAccountTypeDefault", accountTypes.getBankAccountTypeDefault());
            values.put("BankAccountTypeID", accountTypes.getBankAccountTypeID());

            return db.insertOrThrow("BankAccountTypes", null, values) > 0L;
        }
    }

    public boolean addProductType(ProductTypes productTypes) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ProdTypeName", productTypes.getProdTypeName());
            values.put("ProdTypeIndex", productTypes.getProdTypeIndex());
            values.put("ProdTypeID", productTypes.getProdTypeID());

            return db.insertOrThrow("ProductTypes", null, values) > 0L;
        }
    }

    public boolean addContactStatus(ContactStatus contactStatus) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ContStatusName", contactStatus.getContStatusName());
            values.put("ContStatusID", contactStatus.getContStatusID());
            values.put("ContStatusDefault", contactStatus.getContStatusDefault());

            return db.insertOrThrow("ContactStatus", null, values) > 0L;
        }
    }

    public boolean addContTurnover(ContTurnover contTurnover) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("LitLevelName", contTurnover.getLitLevelName());
            values.put("LitLevelID", contTurnover.getLitLevelID());
            values.put("LitLevelDefault", contTurnover.getLitLevelDefault());

            // This writes to the literacylevels table under LitLevel column names.
            // deleteContCompTurnoverMaster clears the same table, so the two stay paired.
            return db.insertOrThrow("literacylevels", null, values) > 0L;
        }
    }

    public boolean addContlocation(ContLocations contLocations) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ContLocationName", contLocations.getContLocationName());
            values.put("ContLocationID", contLocations.getContLocationID());
            values.put("ContLocationDefault", contLocations.getContLocationDefault());

            return db.insertOrThrow("ContactLocations", null, values) > 0L;
        }
    }

    public boolean addContactCompanySize(ContCompanySizes contCompanySizes) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ContCompSizeName", contCompanySizes.getContCompSizeName());
            values.put("ContCompSizeID", contCompanySizes.getContCompSizeID());

            return db.insertOrThrow("ContactCompanySizes", null, values) > 0L;
        }
    }

    public boolean addContactCompanyType(ContactCompanyTypes contactCompanyTypes) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ContCompTypeName", contactCompanyTypes.getContCompTypeName());
            values.put("ContCompTypeID", contactCompanyTypes.getContCompTypeID());
            values.put("ContCompTypeDefault", contactCompanyTypes.getContCompTypeDefault());

            return db.insertOrThrow("ContactCompanyTypes", null, values) > 0L;
        }
    }

    public boolean addEmployees(Employees employees) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ContactName", employees.getContactName());
            values.put("ContactID", employees.getContactID());

            // The table name is singular (Employee) although the method and the delete counterpart
            // use the plural.
            return db.insertOrThrow("Employee", null, values) > 0L;
        }
    }

    public boolean deleteProductColor() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Passing "1" as the where clause deletes every row and still reports how many were
            // removed. False means the table was already empty, not that the delete failed.
            return db.delete("ProdColor", "1", null) > 0;
        }
    }

    public boolean deleteProductFit() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ProductFit", "1", null) > 0;
        }
    }

    public boolean deleteProductCondition() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ProductCondition", "1", null) > 0;
        }
    }

    public boolean deleteProductSize() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ProductSize", "1", null) > 0;
        }
    }

    /**
     * Removes every Users row; the return value is false when none existed.
     */
    public boolean deleteUserMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("Users", "1", null) > 0;
        }
    }

    public boolean deleteGlossaryMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("Glossary", "1", null) > 0;
        }
    }

    public boolean deleteErpConfig() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ErpConfig", "1", null) > 0;
        }
    }

    public boolean deleteGateEntryType() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("GateEntryType", "1", null) > 0;
        }
    }

    public boolean deleteCashAndBankMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("CashAndBankMaster", "1", null) > 0;
        }
    }

    public boolean deleteFinancialYearMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("FinancialYear", "1", null) > 0;
        }
    }

    /**
     * Empties AccountGroup, the table that addAccountGroup fills.
     */
    public boolean deleteAccountGroupMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("AccountGroup", "1", null) > 0;
        }
    }

    /**
     * Empties BankAccountTypes, the table that addBankAccountType fills.
     */
    public boolean deleteBankAccountTypeMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("BankAccountTypes", "1", null) > 0;
        }
    }

    /**
     * Empties ProductTypes, the table that addProductType fills.
     */
    public boolean deleteProductTypeMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ProductTypes", "1", null) > 0;
        }
    }

    /**
     * Empties ContactCompanyTypes, the table that addContactCompanyType fills.
     */
    public boolean deleteContCompanyTypeMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ContactCompanyTypes", "1", null) > 0;
        }
    }

    /**
     * Empties ContactStatus, the table that addContactStatus fills.
     */
    public boolean deleteContStatusMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ContactStatus", "1", null) > 0;
        }
    }

    /**
     * Empties ContactCompanySizes, the table that addContactCompanySize fills.
     */
    public boolean deleteContCompSizeMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ContactCompanySizes", "1", null) > 0;
        }
    }

    /**
     * Empties ContactLocations, the table that addContlocation fills.
     */
    public boolean deleteContCompLocationMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ContactLocations", "1", null) > 0;
        }
    }

    public boolean deleteContCompTurnoverMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Clears the same literacylevels table that addContTurnover fills.
            return db.delete("literacylevels", "1", null) > 0;
        }
    }

    /**
     * Empties Employee, the table that addEmployees fills.
     */
    public boolean deleteEmployeesMaster() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("Employee", "1", null) > 0;
        }
    }

    public List<ProductColor> getProductColor() throws SQLiteException {
        List<ProductColor> productColorList = new ArrayList<>();
        // Rows flagged as default sort first (ProdColorDefault DESC), then by name. The cursor
        // indexes below follow this SELECT order, 0 = Id … 6 = ProdColorID.
        String query = "SELECT Id, ProdColorName, ProdColorDesc, ProdColorDefault, ProdColorCode, ProdColorOrderNum, ProdColorID FROM ProdColor ORDER BY ProdColorDefault DESC, ProdColorName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, null);
            // An empty table skips mapping, and an empty list is returned.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ProductColor productColor = new ProductColor();
                    productColor.setId(cursor.getString(0));
                    productColor.setProdColorName(cursor.getString(1));
                    productColor.setProdColorDesc(cursor.getString(2));
                    productColor.setProdColorDefault(cursor.getString(3));
                    productColor.setProdColorCode(cursor.getString(4));
                    productColor.setProdColorOrderNum(cursor.getString(5));
                    productColor.setProdColorId(cursor.getString(6));
                    productColorList.add(productColor);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return productColorList;
    }

    public List<ProductFit> getProductFit() throws SQLiteException {
        List<ProductFit> productFitList = new ArrayList<>();
        // Rows are ordered by name only; ProdFitDefault does not affect order here. Indexes below
        // follow the SELECT, 0 = Id … 6 = ProdFitID.
        String query = "SELECT Id, ProdFitName, ProdFitDesc, ProdFitDefault, ProdFitCode, ProdFitOrderNum, ProdFitID FROM ProductFit ORDER BY ProdFitName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A "Dimension" entry is put at index 0 ahead of the table rows, so callers get
                // one more item than the table holds. It is added only when the table has rows, so
                // an empty table still yields an empty list.
                productFitList.add(new ProductFit("Dimension"));

                while (!cursor.isAfterLast()) {
                    ProductFit productFit = new ProductFit();
                    productFit.setId(cursor.getString(0));
                    productFit.setProdFitName(cursor.getString(1));
                    productFit.setProdFitDesc(cursor.getString(2));
                    productFit.setProdFitDefault(cursor.getString(3));
                    productFit.setProdFitCode(cursor.getString(4));
                    productFit.setProdFitOrderNum(cursor.getString(5));
                    productFit.setProdFitId(cursor.getString(6));
                    productFitList.add(productFit);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return productFitList;
    }

    public List<ProductCondition> getProductCondition() throws SQLiteException {
        List<ProductCondition> productConditionList = new ArrayList<>();
        // This table has no order-number column, so there are six columns and ProdConditionID is
        // at index 5, not 6.
        String query = "SELECT Id, ProdConditionName, ProdConditionDesc, ProdConditionDefault, ProdConditionCode, ProdConditionID FROM ProductCondition ORDER BY ProdConditionName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A "Mesh" entry is put at index 0 ahead of the table rows, just as in
                // getProductFit. It is only added when at least one row exists.
                productConditionList.add(new ProductCondition("Mesh"));

                while (!cursor.isAfterLast()) {
                    ProductCondition productCondition = new ProductCondition();
                    productCondition.setId(cursor.getString(0));
                    productCondition.setProdConditionName(cursor.getString(1));
                    productCondition.setProdConditionDesc(cursor.getString(2));
                    productCondition.setProdConditionDefault(cursor.getString(3));
                    productCondition.setProdConditionCode(cursor.getString(4));
                    productCondition.setProdConditionId(cursor.getString(5));
                    productConditionList.add(productCondition);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return productConditionList;
    }

    public List<ProductSize> getProductSize() throws SQLiteException {
        List<ProductSize> productSizeList = new ArrayList<>();
        // Rows are ordered default first, then by name, as in getProductColor. Indexes 0 = Id … 6
        // = ProdSizeID.
        String query = "SELECT Id, ProdSizeName, ProdSizeDesc, ProdSizeDefault, ProdSizeCode, ProdSizeOrderNum, ProdSizeID FROM ProductSize ORDER BY ProdSizeDefault DESC, ProdSizeName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ProductSize productSize = new ProductSize();
                    productSize.setId(cursor.getString(0));
                    productSize.setProdSizeName(cursor.getString(1));
                    productSize.setProdSizeDesc(cursor.getString(2));
                    productSize.setProdSizeDefault(cursor.getString(3));
                    productSize.setProdSizeCode(cursor.getString(4));
                    productSize.setProdSizeOrderNum(cursor.getString(5));
                    productSize.setProdSizeId(cursor.getString(6));
                    productSizeList.add(productSize);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return productSizeList;
    }

    /**
     * Stores one control's layout and validation flags (visible, mandatory, numeric, decimal) for
     * a table and channel.
     */
    public boolean addProductDetailConfig(ProductDetailConfig productDetailConfig) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ProductDetailConfigID", productDetailConfig.getProductDetailConfigID());
            values.put("TableID", productDetailConfig.getTableID());
            values.put("ChannelID", productDetailConfig.getChannelID());
            values.put("ConfigType", productDetailConfig.getConfigType());
            values.put("ControlColumnIndex", productDetailConfig.getControlColumnIndex());
            values.put("ControlID", productDetailConfig.getControlID());
            values.put("ControlDesc", productDetailConfig.getControlDesc());
            values.put("ControlCaption", productDetailConfig.getControlCaption());
            values.put("ControlIsNumeric", productDetailConfig.getControlIsNumeric());
            values.put("ControlIsVisible", productDetailConfig.getControlIsVisible());
            values.put("ControlIsMandatory", productDetailConfig.getControlIsMandatory());
            values.put("ControlIsDecimal", productDetailConfig.getControlIsDecimal());

            return db.insertOrThrow("ProductDetailConfig", null, values) > 0L;
        }
    }

    /**
     * Removes every ProductDetailConfig row; false means there was none.
     */
    public boolean deleteProductDetailConfig() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ProductDetailConfig", "1", null) > 0;
        }
    }

    public boolean addStore(Stores stores) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("StoreId", stores.getStoreId());
            values.put("StoreName", stores.getStoreName());

            return db.insertOrThrow("Stores", null, values) > 0L;
        }
    }

    /**
     * Empties Stores, the table that addStore fills.
     */
    public boolean deleteStores() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("Stores", "1", null) > 0;
        }
    }

    public boolean addProductBrands(ProductBrands productBrands) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ProdBrandName", productBrands.getProdBrandName());
            values.put("ProdBrandDefault", productBrands.getProdBrandDefault());
            values.put("ProdBrandID", productBrands.getProdBrandID());

            return db.insertOrThrow("ProductBrands", null, values) > 0L;
        }
    }

    /**
     * Empties ProductBrands, the table that addProductBrands fills.
     */
    public boolean deleteProductBrands() throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            return db.delete("ProductBrands", "1", null) > 0;
        }
    }

    /**
     * Stores one input control of a report link. Rows are later looked up by ReportLinkIndex in
     * getReportLinkDetails, so that column must be filled.
     */
    public boolean addReportLinkDetails(ReportLinkDetails reportLinkDetails) throws SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("ReportControlCaption", reportLinkDetails.getReportControlCaption());
            values.put("ReportControlTypeIndex", reportLinkDetails.getReportControlTypeIndex());
            values.put("ReportLinkDetailIndex", reportLinkDetails.getReportLinkDetailIndex());
            values.put("SearchReturnIDField", reportLinkDetails.getSearchReturnIDField());
            values.put("SearchReturnTextField", reportLinkDetails.getSearchReturnTextField());
            values.put("IsMandatory", reportLinkDetails.getIsMandatory());
            values.put("DefaultValue", reportLinkDetails.getDefaultValue());
            values.put("ReportLinkDetailID", reportLinkDetails.getReportLinkDetailID());
            values.put("ReportLinkID", reportLinkDetails.getReportLinkID());
            values.put("SearchID", reportLinkDetails.getSearchID());
            values.put("QuickSearchID", reportLinkDetails.getQuickSearchID());
            values.put("ReportLinkIndex", reportLinkDetails.getReportLinkIndex());

            return db.insertOrThrow("ReportLinkDetails", null, values) > 0L;
        }
    }

    public ArrayList<ReportLinkDetails> getReportLinkDetails(String reportLinkIndexId) {
        ArrayList<ReportLinkDetails> reportLinkDetailsList = new ArrayList<>();
        // Column order here fixes the cursor indexes used below (0 = caption … 8 = detail index).
        // ReportLinkDetailID, ReportLinkID and ReportLinkIndex are stored but not read back.
        String query = "SELECT ReportControlCaption,ReportControlTypeIndex,SearchReturnIDField,SearchReturnTextField,  IsMandatory,DefaultValue,SearchID,QuickSearchID,ReportLinkDetailIndex  FROM ReportLinkDetails where ReportLinkIndex = ?";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // The index is bound as a selection argument rather than joined into the SQL text. The
            // third argument is the cancellation signal, which is not used here.
            Cursor cursor = db.rawQuery(query, new String[]{reportLinkIndexId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ReportLinkDetails reportLinkDetails = new ReportLinkDetails();
                    // Indexes follow the SELECT above, not the order of the puts in
                    // addReportLinkDetails.
                    reportLinkDetails.setReportControlCaption(cursor.getString(0));
                    reportLinkDetails.setReportControlTypeIndex(cursor.getString(1));
                    reportLinkDetails.setSearchReturnIDField(cursor.getString(2));
                    reportLinkDetails.setSearchReturnTextField(cursor.getString(3));
                    reportLinkDetails.setIsMandatory(cursor.getString(4));
                    reportLinkDetails.setDefaultValue(cursor.getString(5));
                    reportLinkDetails.setSearchID(cursor.getString(6));
                    reportLinkDetails.setQuickSearchID(cursor.getString(7));
                    reportLinkDetails.setReportLinkDetailIndex(cursor.getString(8));
                    reportLinkDetailsList.add(reportLinkDetails);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            // Any failure is logged and swallowed, so the caller gets the rows gathered up to that
            // point. This may be an empty list, and an empty list cannot be told apart from "no
            // matching rows".
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return reportLinkDetailsList;
    }

    public ArrayList<ReportCount> getStageWiseLeadCount() {
        ArrayList<ReportCount> reportCountArrayList = new ArrayList<>();
        // The inner joins drop any lead whose StageID has no Stages row or whose DocStatusID has
        // no DocLeadStatus row. Stages with no leads do not appear at all. For example, three
        // leads in stage A and one in B give two entries, (A, 3.0) and (B, 1.0).
        String query = "SELECT DocLeads.StageID, Stages.StageName, COUNT(DocLeads.StageID) AS StagesCount FROM DocLeads INNER JOIN Stages ON DocLeads.StageID=Stages.StageID INNER JOIN DocLeadStatus ON DocLeads.DocStatusID=DocLeadStatus.DocStatusID GROUP BY DocLeads.StageID, Stages.StageName;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ReportCount reportCount = new ReportCount();
                    reportCount.setName(cursor.getString(1));
                    // The count is read as a float because the ReportCount value is set from
                    // getFloat. Column 0 (StageID) is selected only for grouping and is never
                    // read.
                    reportCount.setValue(cursor.getFloat(2));
                    reportCountArrayList.add(reportCount);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            // Errors are logged and an empty or partial list is returned instead of throwing,
            // despite the other readers in this class declaring SQLiteException.
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return reportCountArrayList;
    }

    public ArrayList<ReportCount> getSourceWiseLeadCount() {
        ArrayList<ReportCount> reportCountArrayList = new ArrayList<>();
        // COUNT(DocLeads.StageID) counts only leads with a non-null StageID, even though rows are
        // grouped by source. A source whose leads all lack a stage still appears, with a count of
        // 0. Sources with no leads, and leads whose DocSourceID has no Source row, are absent.
        String query = "SELECT DocLeads.DocSourceID, Source.DocSourceName, COUNT(DocLeads.StageID) AS SouceCount FROM DocLeads INNER JOIN Source ON DocLeads.DocSourceID=Source.DocSourceID GROUP BY DocLeads.DocSourceID, Source.DocSourceName;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ReportCount reportCount = new ReportCount();
                    reportCount.setName(cursor.getString(1));
                    reportCount.setValue(cursor.getFloat(2));
                    reportCountArrayList.add(reportCount);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
        }
        return reportCountArrayList;
    }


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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Cursor cursor = reader
                    .rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                gateEntryType = new GateEntryType();
                gateEntryType.setGateEntryTypeID(cursor.getString(0));
                gateEntryType.setGateEntryTypeName(cursor.getString(1));
                gateEntryType.setGateEntryTypeDefault(cursor.getString(2));
                gateEntryType.setTransactionType(cursor.getString(3));
                gateEntryType.setIsDocTagging(cursor.getString(4));
                cursor.close();
            }
        }catch (Exception ex){
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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
            Log.e("DBHelper", String.valueOf(e.getMessage()));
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
            Log.e("DBHelper", String.valueOf(ex.getMessage()));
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

    /**
     * All categories, sorted by name. Returns an empty list when the table is empty or the query
     * fails; the failure is only logged.
     */
    public java.util.ArrayList<INTERACTIONCATEGORIES> getCategory() {
        java.util.ArrayList<INTERACTIONCATEGORIES> catLst = new java.util.ArrayList<>();
        String selectQuery = "SELECT InterCategoryName,InterCategoryDefault,InterCategoryID FROM InteractionCategory ORDER BY InterCategoryName";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    INTERACTIONCATEGORIES interactionCategory = new INTERACTIONCATEGORIES();
                    interactionCategory.setInterCategoryName(cursor.getString(0));
                    interactionCategory.setInterCategoryDefault(cursor.getString(1));
                    interactionCategory.setInterCategoryID(cursor.getString(2));
                    catLst.add(interactionCategory);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));

        }
        return catLst;
    }

    public java.util.ArrayList<INTERACTIONCATEGORIES> getDefaultCategory() {
        java.util.ArrayList<INTERACTIONCATEGORIES> catLst = new java.util.ArrayList<>();
        // Only categories whose InterCategoryDefault equals 1. Empty and failure cases behave as
        // in getCategory.
        String selectQuery = "SELECT InterCategoryName,InterCategoryDefault,InterCategoryID FROM InteractionCategory WHERE InterCategoryDefault = 1 ORDER BY InterCategoryName";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    INTERACTIONCATEGORIES interactionCategory = new INTERACTIONCATEGORIES();
                    interactionCategory.setInterCategoryName(cursor.getString(0));
                    interactionCategory.setInterCategoryDefault(cursor.getString(1));
                    interactionCategory.setInterCategoryID(cursor.getString(2));
                    catLst.add(interactionCategory);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));

        }
        return catLst;
    }

    public boolean deleteInterCategory() throws android.database.sqlite.SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Passing "1" as the where clause deletes every row, and SQLite still reports how many
            // were removed. The result is false when the table was already empty.
            int row_count = db.delete("InteractionCategory", "1", null);
            if (row_count > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns false when no UserVisitLog row has this VisitLogID.
     */
    public boolean setInterIDInVisit(String interID, String visitLogID) throws android.database.sqlite.SQLiteException {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("InterID", interID);
            int row_count = db.update("UserVisitLog", values, "VisitLogID=?", new String[]{visitLogID});
            return row_count > 0;
        }
    }

    public java.util.ArrayList<DocLead> getLeadDocumentName(String ContactID) throws Exception {
        java.util.ArrayList<DocLead> itemLst = new java.util.ArrayList<>();
        try {
            String selectQuery = "";
            String[] selectionArgs = null;

            // The query is built only for a non-empty ContactID.
            if (!TextUtils.isEmpty(ContactID)) {

                // The inner join means leads whose ContactID has no Contacts row are not returned.
                // A missing DealName comes back as "".
                selectQuery = "SELECT DocID, DocNum,IFNULL(DealName,'') AS DealName "
                        + "FROM DocLeads " + "inner join Contacts "
                        + "on Contacts.ContactID = DocLeads.ContactID " + "WHERE "
                        + "DocLeads.ChannelID = ? "
                        + "And DocLeads.UserName = ? "
                        + "And DocLeads.ContactID = ?" + ";";
                // The argument order must follow the placeholders: channel, user, then contact.
                // String.valueOf binds a null field as the text "null".
                selectionArgs = new String[]{String.valueOf(channelId), String.valueOf(userName), ContactID};
            }
            try (SQLiteDatabase db = this.getReadableDatabase()) {
                Cursor mCursor = db.rawQuery(selectQuery, selectionArgs);

                if (mCursor != null && mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    while (!mCursor.isAfterLast()) {
                        DocLead DocLead = new DocLead();
                        DocLead.setDocID(mCursor.getString(0));
                        DocLead.setDocNum(mCursor.getString(1));
                        DocLead.setDealName(mCursor.getString(2));

                        itemLst.add(DocLead);
                        mCursor.moveToNext();
                    }
                    mCursor.close();
                }
            }
        } catch (Exception e) {
            // Every failure, including SQLiteException, reaches the caller wrapped in a plain
            // Exception.
            throw new Exception(e);
        }
        return itemLst;
    }


    public java.util.ArrayList<LeadDashBoardCounts> updateLeadDashBoardCounts(String fromDate, String toDate, String page)
            throws Exception {

        java.util.ArrayList<LeadDashBoardCounts> dashBoardCountsList = new java.util.ArrayList<>();
        String sDateFilter = "";
        String sUserID = "";
        String sChannelID = "";
        // Values bound to the filter placeholders of each sub-query, in query order
        java.util.List<String> filterArgs = new java.util.ArrayList<>();

        if (!TextUtils.isEmpty(channelId)) {
            sChannelID = "And DocLeads.ChannelID = ? ";
            filterArgs.add(channelId);
        }

        // The date filter is applied only when both dates are given. If either one is empty, all
        // dates are counted.
        if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
            // Both bounds are inclusive and are compared as 'YYYY-MM-DD' text, so fromDate and
            // toDate must use that format. Example: '2024-01-05' <= '2024-01-31' sorts correctly
            // only with zero padding.
            sDateFilter = " and STRFTIME('%Y-%m-%d', DocLeads.DocOpenDate) >= ?  AND STRFTIME('%Y-%m-%d', DocLeads.DocOpenDate) <= ? ";
            filterArgs.add(fromDate);
            filterArgs.add(toDate);
        }

        // The user filter is always applied. String.valueOf turns a null userName into the text
        // "null", which is then bound as the value.
        sUserID = " And ( DocLeads.UserName in  (?))";
        filterArgs.add(String.valueOf(userName));

        String sStartQue = "SELECT (select count(DocLeads.DocID) as DocID from DocLeads inner join DocumentTypes On " +
                "DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex  inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('1') And DocumentTypes.DocTypeIndex in ('1')  ";

        String sEndQue = " ) as OpenCount," +
                "(select count(DocLeads.DocID) As DocID from DocLeads inner join DocumentTypes On DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex  inner Join DocLeadStatus On DocLeads.DocStatusID = DocLeadStatus.DocStatusID  where DocLeadStatus.DocStatusIndex in ('3') And DocumentTypes.DocTypeIndex in ('1')  ";
        String sEndQue1 = "  ) as QuotatedCount," +
                "  (select count(DocLeads.DocID) as DocID from DocLeads inner join DocumentTypes On DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex " +
                " inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('99') And DocumentTypes.DocTypeIndex in ('1') ";
        String sCanceldEndQuery = " ) as CancelCount," +
                "  (select count(DocLeads.DocID) as DocID from DocLeads inner join DocumentTypes On " +
                "DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex " +
                " inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('3') And DocumentTypes.DocTypeIndex in ('1') ";
        String sCanceEndQuery1 = " ) as CloseWonCount," +
                "  (select count(DocLeads.DocID) as DocID from DocLeads " +
                "inner join DocumentTypes On DocLeads.DocTypeIndex = DocumentTypes.DocTypeIndex " +
                " inner Join DocLeadStatus on DocLeads.DocStatusID = DocLeadStatus.DocStatusID " +
                " where DocLeadStatus.DocStatusIndex in ('3') And DocumentTypes.DocTypeIndex in ('1') ";
        String sClosedEndQuery = " ) as CloseLostCount";


        // The query is five scalar sub-queries, each followed by the same channel, date and user
        // filter text. The result is one row with one count column per sub-query.
        String selectQuery = sStartQue + sChannelID + " " + sDateFilter + " " + sUserID + sEndQue + sChannelID + " " + sDateFilter + " " + sUserID + sEndQue1 + sChannelID + " " + sDateFilter + " " + sUserID + sCanceldEndQuery + sChannelID + " " + sDateFilter + " " + sUserID + sCanceEndQuery1 + sChannelID + " " + sDateFilter + " " + sUserID + sClosedEndQuery;

        // The same filter is repeated in each of the five sub-queries
        java.util.List<String> queryArgs = new java.util.ArrayList<>();
        // This loop count must equal the number of sub-queries in selectQuery. With a channel and
        // both dates set, filterArgs is [channelId, fromDate, toDate, userName], giving 4 × 5 = 20
        // bound values.
        for (int i = 0; i < 5; i++) {
            queryArgs.addAll(filterArgs);
        }
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, queryArgs.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LeadDashBoardCounts dashBoardCounts = new LeadDashBoardCounts();
                    dashBoardCounts.setOpenCount(cursor.getString(0));
                    dashBoardCounts.setQuotatedCount(cursor.getString(1));
                    dashBoardCounts.setCloseWonCount(cursor.getString(2));
                    dashBoardCounts.setCloseLostCount(cursor.getString(3));

                    dashBoardCountsList.add(dashBoardCounts);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
        return dashBoardCountsList;
    }

    public boolean insertReportusergroup(ReportUserGroups reportusergroup)
            throws Exception {

        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {

                ContentValues values = new ContentValues();
                values.put("ReportUserGroupID",
                        reportusergroup.getReportUserGroupID());
                values.put("UserGroupID", reportusergroup.getUserGroupID());
                values.put("ReportLinkIndex", reportusergroup.getReportLinkIndex());
                values.put("ReportIndex", reportusergroup.getReportIndex());


                // insertOrThrow raises on conflicts, and the catch below wraps that failure in a
                // plain Exception. A successful insert returns a row id above 0.
                long row_count = db.insertOrThrow("ReportUserGroups", null, values);
                return (row_count > 0);
            }
        } catch (Exception e) {
            throw new Exception(e);
        }
    }


    // Delete all rows from the ReportUserGroups table
    public int truncateReportUserGroup() {
        int row_count = 0;
        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                row_count = db.delete("ReportUserGroups", "1", null);
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());

        }
        return row_count;
    }

    // Comma-separated non-zero report indexes from the ReportUserGroups table

    public String getReportIndexs() {

        String sReportIndexes = "", fReportIndexes = "";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // Rows whose ReportIndex is 0 are left out. getReportLinkIndexs below takes every row.
            String selectQuery = "SELECT ReportIndex FROM ReportUserGroups where ReportIndex <> 0 ;";
            Cursor mCursor = db.rawQuery(selectQuery, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {


                    // Each value is followed by " ,". The trailing comma is cut off after the
                    // loop, so rows 4 and 7 give "4 ,7 ,", which becomes "4 ,7 ".
                    sReportIndexes = sReportIndexes + mCursor.getString(0) + " ,";


                    mCursor.moveToNext();
                }

                // lastIndexOf finds the comma added after the final row. Everything from that
                // comma on is dropped. With no rows this line is skipped and the result stays "".
                fReportIndexes = sReportIndexes.substring(0, sReportIndexes.lastIndexOf(","));

            }
        }
        return fReportIndexes;
    }

    public String getReportLinkIndexs() {

        String sReportIndexes = "", fReportIndexes = "";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String selectQuery = "SELECT ReportLinkIndex FROM ReportUserGroups ;";
            Cursor mCursor = db.rawQuery(selectQuery, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {


                    sReportIndexes = sReportIndexes + mCursor.getString(0) + " ,";


                    mCursor.moveToNext();
                }


                // This strips the trailing " ," in the same way as getReportIndexs. Example: link
                // indexes 2 and 5 give "2 ,5 ".
                fReportIndexes = sReportIndexes.substring(0, sReportIndexes.lastIndexOf(","));

            }
        }
        return fReportIndexes;
    }

    // Latest price list entry of the product that is effective by tomorrow
    public PriceList getProductPricelist(String productId) {
        PriceList priceList = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor mCursor = db.rawQuery("SELECT ProdPLID, ProdID, ProdPLNetSellPrice, ProdPLMinNetSellPrice, " +
                            "ProdPLMaxNetSellPrice, PriceEffectiveDate FROM 'PriceList' " +
                            "WHERE PriceEffectiveDate<=DATETIME('now', '+1 day') AND ProdID=? " +
                            "ORDER BY PriceEffectiveDate DESC LIMIT 1;",
                    new String[]{productId});

            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                priceList = new PriceList();
                priceList.setProdPLID(mCursor.getString(0));
                priceList.setProdID(mCursor.getString(1));
                priceList.setProdPLNetSellPrice(mCursor.getString(2));
                priceList.setProdPLMinNetSellPrice(mCursor.getString(3));
                priceList.setProdPLMaxNetSellPrice(mCursor.getString(4));
                priceList.setPriceEffectiveDate(mCursor.getString(5));
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());

        }

        return priceList;
    }

    /**
     * Returns null when no sequence exists for docTypeID, or after a logged failure.
     */
    public DeviceNumberSequence getDeviceNumberSequence(String docTypeID) {

        // IFNULL gives empty prefix, suffix and delimiter and '0' for SeqResetNum and SeqNum.
        // Because of this, callers get "" or "0" instead of null for those columns.
        String selectQuery = "SELECT DeviceNumberSequence.DeviceNumberSequenceID," + " DeviceNumberSequence.FinancialYearID,"
                + " DeviceNumberSequence.ChannelID," +

                " DeviceNumberSequence.DocTypeID," + " DeviceNumberSequence.DeviceID," + " IFNULL(DeviceNumberSequence.SeqPrefix,'') AS SeqPrefix," + " IFNULL(DeviceNumberSequence.SeqSuffix,'') AS SeqSuffix,"
                + " IFNULL(DeviceNumberSequence.SeqResetNum,'0') AS SeqResetNum," + " DeviceNumberSequence.AppName," + " IFNULL(DeviceNumberSequence.Delimiter,'') AS Delimiter,"
                + " IFNULL(SeqNum,'0') AS SeqNum" +

                " FROM" + " DeviceNumberSequence" + " INNER JOIN FinancialYear ON" + " DeviceNumberSequence.FinancialYearID = FinancialYear.FinancialYearID" +

                " WHERE DeviceNumberSequence.DocTypeID=? ORDER BY DeviceNumberSequence.id DESC LIMIT 1;";

        DeviceNumberSequence deviceNumberSequence = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{docTypeID});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                deviceNumberSequence = new DeviceNumberSequence();
                deviceNumberSequence.setDeviceNumberSequenceID(cursor.getString(0)); // deviceNumberSequenceID
                deviceNumberSequence.setFinancialYearID(cursor.getString(1)); // FinancialYearID
                deviceNumberSequence.setChannelID(cursor.getString(2)); // ChannelID
                deviceNumberSequence.setDocTypeID(cursor.getString(3)); // DocTypeID
                deviceNumberSequence.setDeviceID(cursor.getString(4)); // DeviceID
                deviceNumberSequence.setSeqPrefix(cursor.getString(5)); // SeqPrefix
                deviceNumberSequence.setSeqSuffix(cursor.getString(6)); // SeqSuffix
                deviceNumberSequence.setSeqResetNum(cursor.getString(7)); // SeqResetNum
                deviceNumberSequence.setAppName(cursor.getString(8)); // AppName
                deviceNumberSequence.setDelimiter(cursor.getString(9)); // Delimiter
                deviceNumberSequence.setFinancialYearSeqFormat(cursor.getString(6));
                deviceNumberSequence.setSeqNum(cursor.getString(10)); // SeqNum


                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DBHelper", String.valueOf(e.getMessage()));

        }
        return deviceNumberSequence;
    }

    /**
     * Returns the new row id. insertOrThrow throws on a constraint conflict instead of returning
     * -1. The failure is logged and then passed on unchanged.
     */
    public long addDeviceNumberSequence(DeviceNumberSequence deviceNumberSequence, String isSynced) throws Exception {
        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                ContentValues values = new ContentValues();
                values.put("DeviceNumberSequenceID", deviceNumberSequence.getDeviceNumberSequenceID());
                values.put("FinancialYearID", deviceNumberSequence.getFinancialYearID());
                values.put("DocTypeID", deviceNumberSequence.getDocTypeID());
                values.put("DeviceID", deviceNumberSequence.getDeviceID());
                values.put("SeqPrefix", deviceNumberSequence.getSeqPrefix());
                values.put("ChannelID", deviceNumberSequence.getChannelID());
                values.put("SeqSuffix", deviceNumberSequence.getSeqSuffix());
                values.put("SeqResetNum", deviceNumberSequence.getSeqResetNum());
                values.put("AppName", deviceNumberSequence.getAppName());
                values.put("Delimiter", deviceNumberSequence.getDelimiter());
                values.put("UserID", deviceNumberSequence.getUserId());
                values.put("SeqNum", deviceNumberSequence.getSeqNum());
                values.put("IsSynced", isSynced);
                return db.insertOrThrow("DeviceNumberSequence", null, values);
            }
        } catch (Exception e) {
            LogHelper.writeExceptionLog(e);
            throw e;
        }
    }

    /**
     * Every row with this DeviceNumberSequenceID gets the new SeqNum. Returns false when no row
     * matches.
     */
    public boolean updateSeqNum(String deviceNumberSequenceID, String seqNum) throws Exception {
        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                ContentValues values = new ContentValues();
                values.put("SeqNum", seqNum);
                int count = db.update("DeviceNumberSequence", values, "DeviceNumberSequenceID=?", new String[]{deviceNumberSequenceID});
                return (count > 0);
            }
        } catch (Exception e) {
            LogHelper.writeExceptionLog(e);
            throw e;
        }
    }

    /**
     * A null or empty docTypeID clears the whole table; otherwise only that document type's rows
     * are removed. Returns true only if at least one row was deleted.
     */
    public boolean truncateDeviceSequence(String docTypeID) {

        try {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                if (docTypeID != null && docTypeID.length() > 0) {
                    return db.delete("DeviceNumberSequence", "DocTypeID=?", new String[]{docTypeID}) > 0;
                } else {
                    return db.delete("DeviceNumberSequence", "1", null) > 0;
                }
            }
        } catch (Exception e) {
            LogHelper.writeExceptionLog(e);
            throw e;
        }
    }

    /**
     * Returns leads of the current channel whose DealName or DocNum contains the given text, each
     * with its quotations attached.
     */
    public ArrayList<LeadsDetails> getLeadName(String searchText) {
        ArrayList<LeadsDetails> leadsDetailArrayList = new ArrayList<>();
        // Only leads due at least one day after the current time qualify. DATETIME('now') is UTC,
        // so DocDueDate has to be stored as comparable UTC text. The Interactions join keeps only
        // the interaction with the latest InterEndDate for each lead; a lead without interactions
        // still appears, with null interaction columns.
        String query  = "SELECT Distinct B.ContactName, C.StageName, A.DocAmount, A.DocDueDate, IFNULL(A.DealName,'') AS DealName, A.DocDesc, " +
                "B.Mobile, A.DocPriority, E.DocStatusName, A.DocID, IFNULL(B.HasError,0) AS HasError, IFNULL(B.ErrorMsg,'') AS ErrorMsg, " +
                "IFNULL(A.DocNum,'') AS DocNum, A.ContactId,IFNULL(A.HasError,0) AS HasError, " +
                "IFNULL(A.ErrorMsg,'') AS ErrorMsg, IFNULL(A.IsSynced,'1') AS IsSynced, E.DocStatusIndex,B.CurrencyID,A.DocOpenDate,IFNULL(A.ContactName,'') AS DocContactName," +
                "IFNULL(Interactions.ContactPersonName,'') AS ContactPersonName,IFNULL(Interactions.ContactPersonPhone,'') AS ContactPersonPhone,IFNULL(A.OwnerUserName,'') AS OwnerUserName," +
                "IFNULL(A.DocCreatedByUserName,'') AS DocCreatedByUserName, Interactions.InterDesc, Interactions.InterNote " +
                "FROM DocLeads A Left JOIN Contacts B ON A.ContactId=B.ContactID " +
                "Left JOIN Stages C ON A.StageID=C.StageID " +
                "Left JOIN DocLeadStatus E ON A.DocStatusID=E.DocStatusID " +
                "Left join Interactions on Interactions.OpportunityDocID = A.DocID and Interactions.InterEndDate = (select max(InterEndDate) from Interactions where OpportunityDocID = A.DocID) "+
                "WHERE A.ChannelID=? AND ((B.HasError<>1 AND B.IsSynced<>0) OR A.HasError<>1 OR B.HasError is Not Null) " +
                "AND A.IsSynced = 1 And B.EntityIndex = 1 And A.DocDueDate >= DATETIME('now', '+1 day') And (A.DealName Like ? OR A.DocNum Like ? )";
        // search text is bound as a parameter rather than spliced into the SQL
        String likePattern = "%" + searchText + "%";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // Arguments follow the placeholder order: the channel first, then the same pattern for
            // DealName and DocNum. An empty search string yields "%%", which matches any row where
            // either column is non-null; a null string yields "%null%".
            Cursor cursor = db.rawQuery(query, new String[]{channelId, likePattern, likePattern});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LeadsDetails leadsDetails = new LeadsDetails();
                    // Columns are read by position because the SELECT has two columns aliased
                    // HasError and two aliased ErrorMsg: the contact's at 10 and 11, the lead's at
                    // 14 and 15. A lookup by name could not tell them apart, so any change to the
                    // SELECT list must shift these indexes with it.
                    leadsDetails.setContactName(cursor.getString(0));
                    leadsDetails.setStages(cursor.getString(1));
                    leadsDetails.setLeadValue(cursor.getString(2));
                    leadsDetails.setFollowUpDate(cursor.getString(3));
                    leadsDetails.setDealName(cursor.getString(4));
                    leadsDetails.setDescription(cursor.getString(5));
                    leadsDetails.setContactNo(cursor.getString(6));
                    leadsDetails.setPriority(cursor.getString(7));
                    leadsDetails.setDocStatusName(cursor.getString(8));
                    leadsDetails.setDocID(cursor.getString(9));
                    leadsDetails.setHasError(cursor.getString(10));
                    leadsDetails.setErrorMsg(cursor.getString(11));
                    leadsDetails.setDocNum(cursor.getString(12));
                    leadsDetails.setContactId(cursor.getString(13));
                    leadsDetails.setDocHasError(cursor.getString(14));
                    leadsDetails.setDocErrorMsg(cursor.getString(15));
                    leadsDetails.setIsSynced(cursor.getString(16));
                    leadsDetails.setDocStatusIndex(cursor.getString(17));
                    leadsDetails.setCurrencyID(cursor.getString(18));
                    leadsDetails.setDocOpenDate(cursor.getString(19));
                    leadsDetails.setDocContactName(cursor.getString(20));
                    leadsDetails.setPhoneTelName(cursor.getString(21));
                    leadsDetails.setMobile(cursor.getString(22));
                    leadsDetails.setOwnerUserName(cursor.getString(23));
                    leadsDetails.setDocCreatedByUserName(cursor.getString(24));
                    leadsDetails.setFollowUpRemarks(cursor.getString(25));
                    leadsDetails.setInterNote(cursor.getString(26));
                    // Called once per row while this cursor is still open.
                    leadsDetails.setQuotations(getQuotations(leadsDetails.getDocID()));
                    leadsDetailArrayList.add(leadsDetails);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception exception) {
            Log.e("DBHelper", String.valueOf(exception.getMessage()));
        }
        return leadsDetailArrayList;
    }

    /**
     * Inserts one charge row with the given IsSynced value and returns the new row id.
     * insertOrThrow raises an error on a constraint failure instead of returning -1, and that
     * error is logged and rethrown wrapped.
     */
    public long addOtherCharge(OtherCharge ochrg, String issynced)  throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        long cnt = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("OtherChargeName", ochrg.getOtherChargeName());
            cv.put("OtherChargeTypeID", ochrg.getOtherChargeTypeID());
            cv.put("OtherChargeIsAdded", ochrg.getOtherChargeIsAdded());
            cv.put("OtherChargeIndex", ochrg.getOtherChargeIndex());
            cv.put("IsRoundOff", ochrg.getIsRoundOff());
            cv.put("OtherChargeImmediate",ochrg.getOtherChargeImmediate());

            cv.put("OtherChargeTypeIsTax", ochrg.getOtherChargeTypeIsTax());
            cv.put("TaxTypeIndex", ochrg.getTaxTypeIndex());
            cv.put("IsService", ochrg.getIsService());
            cv.put("AccountID", ochrg.getAccountID());
            cv.put("AccountGroupID", ochrg.getAccountGroupID());
            cv.put("TypeOfAccount", ochrg.getTypeOfAccount());
            cv.put("InputAccountID", ochrg.getInputAccountID());
            cv.put("InputAccountGroupID", ochrg.getInputAccountGroupID());
            cv.put("TypeOfAccount", ochrg.getTypeOfAccount());
            cv.put("TypeOfInputAccount", ochrg.getTypeOfInputAccount());
            cv.put("InputReturnAccountID", ochrg.getInputReturnAccountID());
            cv.put("TypeOfAccount", ochrg.getTypeOfAccount());
            cv.put("InputReturnAccountGroupID", ochrg.getInputReturnAccountGroupID());
            cv.put("TypeOfInputReturnAccount", ochrg.getTypeOfInputReturnAccount());
            cv.put("OutputAccountID", ochrg.getOutputAccountID());
            cv.put("OutputAccountGroupID", ochrg.getOutputAccountGroupID());
            cv.put("TypeOfOutputAccount", ochrg.getTypeOfOutputAccount());
            cv.put("OutputReturnAccountID", ochrg.getOutputReturnAccountID());
            cv.put("OutputReturnAccountGroupID", ochrg.getOutputReturnAccountGroupID());
            cv.put("TypeOfOutputReturnAccount", ochrg.getTypeOfOutputReturnAccount());
            cv.put("PayableAccountID", ochrg.getPayableAccountID());
            cv.put("PayableAccountGroupID", ochrg.getPayableAccountGroupID());
            cv.put("TypeOfPayableAccount", ochrg.getTypeOfPayableAccount());
            cv.put("CreditAccountID", ochrg.getCreditAccountID());
            cv.put("CreditAccountGroupID", ochrg.getCreditAccountGroupID());
            cv.put("TypeOfCreditAccount", ochrg.getTypeOfCreditAccount());
            cv.put("DocOtherChargeDesc", ochrg.getDocOtherChargeDesc());

            cv.put("ProdOtherChargePerc", ochrg.getProdOtherChargePerc());
            cv.put("ProdID", ochrg.getProdID());
            cv.put("IsSynced", issynced);

            cnt = db.insertOrThrow("OtherCharge", null, cv);
        } catch (Exception exception) {
            LogHelper.writeExceptionLog(exception);
            throw new Exception(exception);
        }
        db.close();
        return cnt;
    }

    public int truncateOtherChargeMaster() {

        int result = 0;

        try (SQLiteDatabase db = this.getWritableDatabase()) {

            String tableName = "OtherCharge";
            // Passing "1" instead of a null where clause makes delete report how many rows it
            // removed. The method returns that count, or 0 on failure.
            String whereClause = "1";
            String[] whereArgs = null;

            result = db.delete(tableName, whereClause, whereArgs);

        } catch (Exception e) {
            Log.e("DBHelper",e.toString());
        }

        return result;
    }

    /**
     * Charges for one product, limited to the listed OtherChargeIndex values. otherChargeIds is a
     * comma-separated list, plain or single-quoted; for example "1,'2'" gives indexes 1 and 2.
     */
    public ArrayList<OtherCharge> getOtherCharge(String prodId, String otherChargeIds) {

        ArrayList<OtherCharge> otherChargeList = new ArrayList<>();
        String[] chargeIndexes = splitInList(otherChargeIds);
        // The product id must come first because ProdID=? precedes the IN list in the query, and
        // the charge indexes fill the remaining slots. With no indexes the clause becomes "IN ()",
        // which SQLite treats as matching nothing, so the result is empty.
        String[] queryArgs = new String[chargeIndexes.length + 1];
        queryArgs[0] = prodId;
        System.arraycopy(chargeIndexes, 0, queryArgs, 1, chargeIndexes.length);

        final String query = "SELECT OtherChargeName, OtherChargeTypeID, OtherChargeIndex, OtherChargeTypeIsTax, TaxTypeIndex, " +
                "ProdOtherChargePerc, IsRoundOff,OtherChargeIsAdded,OtherChargeImmediate,IsService,AccountID,AccountGroupID,TypeOfAccount, " +
                "InputAccountID,InputAccountGroupID,TypeOfInputAccount,InputReturnAccountID,InputReturnAccountGroupID, " +
                "TypeOfInputReturnAccount,OutputAccountID,OutputAccountGroupID,TypeOfOutputAccount,OutputReturnAccountID, " +
                "OutputReturnAccountGroupID,TypeOfOutputReturnAccount,PayableAccountID,PayableAccountGroupID,TypeOfPayableAccount, " +
                "CreditAccountID,CreditAccountGroupID,TypeOfCreditAccount,ProdID FROM OtherCharge " +
                "WHERE ProdID=? AND OtherChargeIndex IN ("+placeholders(chargeIndexes.length)+")ORDER BY OtherChargeName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, queryArgs);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    OtherCharge otherCharge = new OtherCharge();
                    // Indexes follow the SELECT list order, the same as in getOtherChargeType, so
                    // the two mappings must change together.
                    otherCharge.setOtherChargeName(cursor.getString(0));
                    otherCharge.setOtherChargeTypeID(cursor.getString(1));
                    otherCharge.setOtherChargeIndex(cursor.getString(2));
                    otherCharge.setOtherChargeTypeIsTax(cursor.getString(3));
                    otherCharge.setTaxTypeIndex(cursor.getString(4));
                    otherCharge.setProdOtherChargePerc(cursor.getString(5));
                    otherCharge.setIsRoundOff(cursor.getString(6));
                    otherCharge.setOtherChargeIsAdded(cursor.getString(7));
                    otherCharge.setOtherChargeImmediate(cursor.getString(8));
                    otherCharge.setIsService(cursor.getString(9));

                    otherCharge.setAccountID(cursor.getString(10));
                    otherCharge.setAccountGroupID(cursor.getString(11));
                    otherCharge.setTypeOfAccount(cursor.getString(12));
                    otherCharge.setInputAccountID(cursor.getString(13));
                    otherCharge.setInputAccountGroupID(cursor.getString(14));
                    otherCharge.setTypeOfInputAccount(cursor.getString(15));
                    otherCharge.setInputReturnAccountID(cursor.getString(16));
                    otherCharge.setInputReturnAccountGroupID(cursor.getString(17));
                    otherCharge.setTypeOfInputReturnAccount(cursor.getString(18));
                    otherCharge.setOutputAccountID(cursor.getString(19));

                    otherCharge.setOutputAccountGroupID(cursor.getString(20));
                    otherCharge.setTypeOfOutputAccount(cursor.getString(21));
                    otherCharge.setOutputReturnAccountID(cursor.getString(22));
                    otherCharge.setOutputReturnAccountGroupID(cursor.getString(23));
                    otherCharge.setTypeOfOutputReturnAccount(cursor.getString(24));
                    otherCharge.setPayableAccountID(cursor.getString(25));
                    otherCharge.setPayableAccountGroupID(cursor.getString(26));
                    otherCharge.setTypeOfPayableAccount(cursor.getString(27));
                    otherCharge.setCreditAccountID(cursor.getString(28));
                    otherCharge.setCreditAccountGroupID(cursor.getString(29));

                    otherCharge.setTypeOfCreditAccount(cursor.getString(30));
                    otherChargeList.add(otherCharge);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper",e.toString());
        }
        return otherChargeList;
    }

    /**
     * Every charge defined for one product, sorted by name, using the same column mapping as
     * getOtherCharge.
     */
    public ArrayList<OtherCharge> getOtherChargeType(String prodId) {

        ArrayList<OtherCharge> otherChargeList = new ArrayList<>();

        final String query = "SELECT OtherChargeName, OtherChargeTypeID, OtherChargeIndex, OtherChargeTypeIsTax, TaxTypeIndex, " +
                "ProdOtherChargePerc, IsRoundOff,OtherChargeIsAdded,OtherChargeImmediate,IsService,AccountID,AccountGroupID,TypeOfAccount, " +
                "InputAccountID,InputAccountGroupID,TypeOfInputAccount,InputReturnAccountID,InputReturnAccountGroupID, " +
                "TypeOfInputReturnAccount,OutputAccountID,OutputAccountGroupID,TypeOfOutputAccount,OutputReturnAccountID, " +
                "OutputReturnAccountGroupID,TypeOfOutputReturnAccount,PayableAccountID,PayableAccountGroupID,TypeOfPayableAccount, " +
                "CreditAccountID,CreditAccountGroupID,TypeOfCreditAccount,ProdID FROM OtherCharge " +
                "WHERE ProdID=? ORDER BY OtherChargeName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, new String[]{prodId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    OtherCharge otherCharge = new OtherCharge();
                    otherCharge.setOtherChargeName(cursor.getString(0));
                    otherCharge.setOtherChargeTypeID(cursor.getString(1));
                    otherCharge.setOtherChargeIndex(cursor.getString(2));
                    otherCharge.setOtherChargeTypeIsTax(cursor.getString(3));
                    otherCharge.setTaxTypeIndex(cursor.getString(4));
                    otherCharge.setProdOtherChargePerc(cursor.getString(5));
                    otherCharge.setIsRoundOff(cursor.getString(6));
                    otherCharge.setOtherChargeIsAdded(cursor.getString(7));
                    otherCharge.setOtherChargeImmediate(cursor.getString(8));
                    otherCharge.setIsService(cursor.getString(9));

                    otherCharge.setAccountID(cursor.getString(10));
                    otherCharge.setAccountGroupID(cursor.getString(11));
                    otherCharge.setTypeOfAccount(cursor.getString(12));
                    otherCharge.setInputAccountID(cursor.getString(13));
                    otherCharge.setInputAccountGroupID(cursor.getString(14));
                    otherCharge.setTypeOfInputAccount(cursor.getString(15));
                    otherCharge.setInputReturnAccountID(cursor.getString(16));
                    otherCharge.setInputReturnAccountGroupID(cursor.getString(17));
                    otherCharge.setTypeOfInputReturnAccount(cursor.getString(18));
                    otherCharge.setOutputAccountID(cursor.getString(19));

                    otherCharge.setOutputAccountGroupID(cursor.getString(20));
                    otherCharge.setTypeOfOutputAccount(cursor.getString(21));
                    otherCharge.setOutputReturnAccountID(cursor.getString(22));
                    otherCharge.setOutputReturnAccountGroupID(cursor.getString(23));
                    otherCharge.setTypeOfOutputReturnAccount(cursor.getString(24));
                    otherCharge.setPayableAccountID(cursor.getString(25));
                    otherCharge.setPayableAccountGroupID(cursor.getString(26));
                    otherCharge.setTypeOfPayableAccount(cursor.getString(27));
                    otherCharge.setCreditAccountID(cursor.getString(28));
                    otherCharge.setCreditAccountGroupID(cursor.getString(29));

                    otherCharge.setTypeOfCreditAccount(cursor.getString(30));
                    otherChargeList.add(otherCharge);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper",e.toString());
        }
        return otherChargeList;
    }


    /**
     * Picks the single best discount. A row matches if any one of the four ids matches, and
     * because rows are sorted by DiscPercentage descending, only the first and highest row is
     * read. Returns null when nothing matches; errors are logged and rethrown.
     */
    public ProductDiscounts getProductDiscounts(String productID, String prodCategoryId, String  prodFamilyID, String prodGroupId) {
        ProductDiscounts productdisc = null;
        String query="SELECT ProdID,SchemeCriteriaID,ProdCategoryID,ProdFamilyID,ProdGroupID,SchemeFromQty,SchemeToQty,SchemeFromAmount," +
                "SchemeToAmount,DiscPercentage, OfferCode,SchemeID,SchemeCode,SchemeDesc,OfferID FROM ProductDiscounts where ProdID = ? or ProdCategoryID = ? or ProdFamilyID = ? or ProdGroupID = ? order by DiscPercentage desc";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            // String.valueOf turns a null id into the text "null", so a missing level is not
            // skipped; it matches only rows holding that literal text.
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(productID), String.valueOf(prodCategoryId), String.valueOf(prodFamilyID), String.valueOf(prodGroupId)});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();

                productdisc = new ProductDiscounts();
                productdisc.setProdID(c.getString(c.getColumnIndex("ProdID")));
                productdisc.setSchemeCriteriaID(c.getString(c.getColumnIndex("SchemeCriteriaID")));
                productdisc.setProdCategoryID(c.getString(c.getColumnIndex("ProdCategoryID")));
                productdisc.setProdFamilyID(c.getString(c.getColumnIndex("ProdFamilyID")));
                productdisc.setProdGroupID(c.getString(c.getColumnIndex("ProdGroupID")));
                productdisc.setSchemeFromQty(c.getString(c.getColumnIndex("SchemeFromQty")));
                productdisc.setSchemeToQty(c.getString(c.getColumnIndex("SchemeToQty")));
                productdisc.setSchemeFromAmount(c.getString(c.getColumnIndex("SchemeFromAmount")));
                productdisc.setSchemeToAmount(c.getString(c.getColumnIndex("SchemeToAmount")));
                productdisc.setDiscPercentage(c.getString(c.getColumnIndex("DiscPercentage")));
                productdisc.setOfferCode(c.getString(c.getColumnIndex("OfferCode")));
                productdisc.setSchemeID(c.getString(c.getColumnIndex("SchemeID")));
                productdisc.setSchemeCode(c.getString(c.getColumnIndex("SchemeCode")));
                productdisc.setSchemeDesc(c.getString(c.getColumnIndex("SchemeDesc")));
                productdisc.setOfferID(c.getString(c.getColumnIndex("OfferID")));
                c.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogHelper.writeExceptionLog(e);

            throw e;
        }
        return productdisc;
    }
    /**
     * Best discount scheme for a product at a given quantity and date. A scheme applies through
     * the product's brand, category, family, group or own id. Unlike the overload above, this
     * never returns null; when no scheme matches, the returned object has only null fields.
     */
    public ProductDiscounts getProductDiscounts(String productID, double maxOrderQty, String currDate) {
        ProductDiscounts discounts = new ProductDiscounts();

        // max() without GROUP BY always returns exactly one row, and SQLite fills the other bare
        // columns from the row that holds the maximum. With no matching scheme that row is all
        // NULL, so the loop runs once and every field stays null. The quantity is spliced in as
        // Java's double text, so 5 becomes "5.0"; a NaN or infinite value produces invalid SQL,
        // and that error is rethrown. Dates are compared as text, so currDate must use the same
        // format as SchemeStartDate and SchemeEndDate.
        String query = "Select max(DiscPercentage) as DiscPercentage ,SchemeCode, SchemeID, SchemeFromQty, SchemeToQty," +
                "SchemeFromAmount,SchemeToAmount, SchemeDesc,OfferID,OfferCode from ProductDiscounts inner join Products " +
                "on (ProductDiscounts.ProdBrandID = PRODUCTS.ProdBrandID " +
                "or ProductDiscounts.ProdCategoryID = products.ProdCategoryID " +
                "or ProductDiscounts.ProdFamilyID = PRODUCTS.ProdFamilyID  " +
                "or  ProductDiscounts.ProdGroupID = products.ProdGroupID " +
                "or ProductDiscounts.ProdID = PRODUCTS.ProdID) " +
                "where PRODUCTS.ProdID = ? and  cast(SchemeFromQty as decimal(18,2)) <= " + maxOrderQty + " " +
                "and cast(SchemeToQty as decimal(18,2)) >=" + maxOrderQty +
                " and SchemeStartDate <= ? and SchemeEndDate >= ?";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productID), String.valueOf(currDate), String.valueOf(currDate)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    discounts.setSchemeID(cursor.getString(cursor.getColumnIndexOrThrow("SchemeID")));
                    discounts.setDiscPercentage(cursor.getString(cursor.getColumnIndexOrThrow("DiscPercentage")));
                    discounts.setSchemeCode(cursor.getString(cursor.getColumnIndexOrThrow("SchemeCode")));
                    discounts.setSchemeDesc(cursor.getString(cursor.getColumnIndex("SchemeDesc")));
                    discounts.setOfferID(cursor.getString(cursor.getColumnIndex("OfferID")));
                    discounts.setSchemeFromQty(cursor.getString(cursor.getColumnIndex("SchemeFromQty")));
                    discounts.setSchemeToQty(cursor.getString(cursor.getColumnIndex("SchemeToQty")));
                    discounts.setSchemeFromAmount(cursor.getString(cursor.getColumnIndex("SchemeFromAmount")));
                    discounts.setSchemeToAmount(cursor.getString(cursor.getColumnIndex("SchemeToAmount")));
                    discounts.setDiscPercentage(cursor.getString(cursor.getColumnIndex("DiscPercentage")));
                    discounts.setOfferCode(cursor.getString(cursor.getColumnIndex("OfferCode")));

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception exception) {
            Log.e("ProdDiscounts", String.valueOf(exception.getMessage()));
            throw exception;
        }
        return discounts;
    }


    /**
     * Quotation numbers not in the excluded list, optionally limited to one contact, each listed
     * once. quotationsId uses the form splitInList accepts; with nothing excluded, "NOT IN ()"
     * excludes nothing.
     */
    public ArrayList<String> getQuotationNums(String quotationsId, String contactID) {
        ArrayList<String> quotationNumList = new ArrayList<>();
        String[] excludedNos = splitInList(quotationsId);
        ArrayList<String> queryArgs = new ArrayList<>();
        Collections.addAll(queryArgs, excludedNos);
        if (!TextUtils.isEmpty(contactID)) {
            // The contact id is appended last because its placeholder follows the NOT IN list.
            // This test and the one that builds the clause must stay identical, or the argument
            // count will not match the placeholders.
            queryArgs.add(contactID);
        }
        String query = "SELECT QuotationNo FROM Quotation inner join DocLeads on DocLeads.DocID = Quotation.DocID " +
                "inner join Contacts on DocLeads.ContactID = Contacts.ContactID where quotationno not in (" + placeholders(excludedNos.length) + ") " +
                (!TextUtils.isEmpty(contactID) ? "AND  DocLeads.ContactID = ? " : "") +
                "GROUP by quotationno";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, queryArgs.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String quotationNo = cursor.getString(0);

                    quotationNumList.add(quotationNo);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quotationNumList;
    }

    /**
     * Product ids of the current channel, sorted by product name rather than by id.
     */
    public ArrayList<String> getProdId() {
        ArrayList<String> prodIdList = new ArrayList<>();
        String query = "SELECT Products.ProdID FROM Products " +
                "WHERE ChannelId=? " +
                "ORDER BY ProdName ASC;";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(channelId)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    prodIdList.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DBHelper",String.valueOf(e.getMessage()));
        }
        return prodIdList;
    }

    /**
     * Splits a comma-separated list into bind values. Each item is trimmed, blank items are
     * dropped, and null input gives an empty array. Example: " 'A', ,'B''C',7 " gives A, B'C and
     * 7.
     */
    private static String[] splitInList(String values) {
        ArrayList<String> items = new ArrayList<>();
        if (values != null) {
            for (String part : values.split(",")) {
                String item = part.trim();
                if (item.isEmpty()) {
                    continue;
                }
                // Items wrapped in single quotes lose the quotes and have doubled quotes undone,
                // so plain and SQL-quoted lists give the same values. A lone "'" is kept as is,
                // because the check needs at least two characters.
                if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                    item = item.substring(1, item.length() - 1).replace("''", "'");
                }
                items.add(item);
            }
        }
        return items.toArray(new String[0]);
    }

    /**
     * One "?" per value, joined by commas: 3 gives "?,?,?" and 0 gives an empty string.
     */
    private static String placeholders(int count) {
        return TextUtils.join(",", Collections.nCopies(count, "?"));
    }

    /**
     * Lead statuses of the DocLeadStatus master, ordered by DocStatusIndex (1 open, 2 in progress,
     * 3 closed, 99 cancelled). Index 0 is a "Select Status" entry with null index and ID, the same
     * way getSourceTypes and getStageTypes start their lists. On an empty table or an error only
     * that entry is returned.
     */
    public ArrayList<DocLeadStatus> getLeadStatusTypes() {
        ArrayList<DocLeadStatus> statusList = new ArrayList<>();
        statusList.add(new DocLeadStatus("Select Status", null, null));
        String sql = "SELECT DocStatusName, DocStatusIndex, DocStatusID FROM DocLeadStatus ORDER BY DocStatusIndex;";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    statusList.add(new DocLeadStatus(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DBHelper", e.toString());
        }
        return statusList;
    }
}
