package com.albevel.expandsales.db;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the column names as constants so that SQL text and cursor lookups share one spelling. Each
 * value is the identifier stored in the SQLite schema. Changing a value therefore renames the
 * column for new queries only, while an existing database file still has the old name. Public
 * constants are also read by other classes, so their values must match what those classes query.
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

}
