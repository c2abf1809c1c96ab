/*
 * Converts JSON objects from server responses into the app's model objects, and builds JSON the
 * other way from string key/value pairs, from Gson-annotated objects or from database cursor rows.
 * The class has no fields, so each call depends only on its arguments and one instance can serve
 * any caller. Each converter creates a new model and copies a fixed set of keys into it through
 * its setters. The converters differ in how they treat a missing or JSON-null key: some throw,
 * some store an empty string, and some store a zero. The pair-based builders treat their first
 * argument as a base object and the remaining arguments as alternating keys and values.
 */
package com.albevel.expandsales.utility;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.albevel.expandsales.model.Barcodes;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.MKTSurvey;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.ProdItem;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.ReportCriteria;
import com.albevel.expandsales.model.ReportGroupBy;
import com.albevel.expandsales.model.ReportResult;
import com.albevel.expandsales.model.ReportSumFields;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Reads each key with the has-and-isNull test, which catches only a key that is present with a
	 * JSON null and stores "" for it. A key that is absent still reaches getString, which throws
	 * JSONException, so the caller gets no User at all. For example, {"IsWMSUser":null,...} sets
	 * IsWMSUser to "", but leaving "IsWMSUser" out of the object aborts the whole conversion.
	 */
	public User convertJSONtoUser(JSONObject entity) throws JSONException {

		User objUser = new User();

		// JSON keys match case-sensitively, so this reads only the lowercase "contactname"; a
		// payload that sends "ContactName" fails here.
		objUser.setContactName(entity.has("contactname")
				&& entity.isNull("contactname") ? "" : entity
				.getString("contactname"));
		objUser.setContEMail(entity.has("ContEMail")
				&& entity.isNull("ContEMail") ? "" : entity
				.getString("ContEMail"));
		objUser.setPhoneTelNo(entity.has("PhoneTelNo")
				&& entity.isNull("PhoneTelNo") ? "" : entity
				.getString("PhoneTelNo"));
		objUser.setContactID(entity.has("ContactID")
				&& entity.isNull("ContactID") ? "" : entity
				.getString("ContactID"));
		objUser.setChannelName(entity.has("ChannelName")
				&& entity.isNull("ChannelName") ? "" : entity
				.getString("ChannelName"));
		objUser.setChannelID(entity.has("ChannelID")
				&& entity.isNull("ChannelID") ? "" : entity
				.getString("ChannelID"));
		objUser.setIsWMSUser(entity.has("IsWMSUser")
				&& entity.isNull("IsWMSUser") ? "" : entity
				.getString("IsWMSUser"));

		return objUser;
	}

	/**
	 * optString never throws even though the method declares JSONException. An absent key leaves
	 * its field as an empty string, so a report is still returned when only some keys arrive.
	 * ReportIndex stays text and is not parsed as a number.
	 */
	public Report convertJSONtoReport(JSONObject entity) throws JSONException {

		Report objReport = new Report();

		objReport.setReportGroupName(entity.optString("ReportGroupName"));
		objReport.setReportGroupID(entity.optString("ReportGroupID"));
		objReport.setReportName(entity.optString("ReportName"));
		objReport.setReportID(entity.optString("ReportID"));
		objReport.setReportViewName(entity.optString("ReportViewName"));
		objReport.setReportViewID(entity.optString("ReportViewID"));
		objReport.setReportIndex(entity.optString("ReportIndex"));

		return objReport;
	}

	/**
	 * Uses the same strict reading as the user converter. All five keys must be present, even if
	 * only as JSON null, or the conversion throws.
	 */
	public ReportCriteria convertJSONtoReportCriteria(JSONObject entity)
			throws JSONException {

		ReportCriteria objReportCriteria = new ReportCriteria();

		objReportCriteria.setReportID(entity.has("ReportID")
				&& entity.isNull("ReportID") ? "" : entity.getString("ReportID"));
		objReportCriteria.setFieldName(entity.has("FieldName")
				&& entity.isNull("FieldName") ? "" : entity
				.getString("FieldName"));
		objReportCriteria.setFieldDispName(entity.has("FieldDispName")
				&& entity.isNull("FieldDispName") ? "" : (entity
				.getString("FieldDispName")));
		objReportCriteria.setFieldLabel(entity.has("FieldLabel")
				&& entity.isNull("FieldLabel") ? "" : entity
				.getString("FieldLabel"));
		objReportCriteria.setCriteriaFieldID(entity.has("CriteriaFieldID")
				&& entity.isNull("CriteriaFieldID") ? "" : entity
				.getString("CriteriaFieldID"));

		return objReportCriteria;
	}

	/**
	 * Uses the same strict pattern: a present null becomes "", and an absent key throws
	 * JSONException out of this method.
	 */
	public ReportResult convertJSONtoReportResult(JSONObject entity)
			throws JSONException {

		ReportResult objReportResult = new ReportResult();

		objReportResult.setReportID(entity.has("ReportID")
				&& entity.isNull("ReportID") ? "" : entity.getString("ReportID"));
		objReportResult.setFieldName(entity.has("FieldName")
				&& entity.isNull("FieldName") ? "" : entity
				.getString("FieldName"));
		objReportResult.setFieldDispName(entity.has("FieldDispName")
				&& entity.isNull("FieldDispName") ? "" : (entity
				.getString("FieldDispName")));
		objReportResult.setFieldHeaderText(entity.has("FieldHeaderText")
				&& entity.isNull("FieldHeaderText") ? "" : entity
				.getString("FieldHeaderText"));
		objReportResult.setReportResultID(entity.has("ReportResultID")
				&& entity.isNull("ReportResultID") ? "" : entity
				.getString("ReportResultID"));

		return objReportResult;
	}

	/**
	 * All four keys are required in the strict way. Only a JSON null is softened to "".
	 */
	public ReportSumFields convertJSONtoReportSumFields(JSONObject entity)
			throws JSONException {

		ReportSumFields objReportSumFields = new ReportSumFields();

		objReportSumFields.setReportID(entity.has("ReportID")
				&& entity.isNull("ReportID") ? "" : entity.getString("ReportID"));
		objReportSumFields.setFieldName(entity.has("FieldName")
				&& entity.isNull("FieldName") ? "" : entity
				.getString("FieldName"));
		objReportSumFields.setFieldDispName(entity.has("FieldDispName")
				&& entity.isNull("FieldDispName") ? "" : (entity
				.getString("FieldDispName")));
		objReportSumFields.setSumFieldID(entity.has("SumFieldID")
				&& entity.isNull("SumFieldID") ? "" : entity
				.getString("SumFieldID"));

		return objReportSumFields;
	}

	/**
	 * FieldDispName and DispFieldName are two separate keys that feed two separate setters, and
	 * both must be present.
	 */
	public ReportGroupBy convertJSONtoReportGroupBy(JSONObject entity)
			throws JSONException {

		ReportGroupBy objReportGroupBy = new ReportGroupBy();

		objReportGroupBy.setReportID(entity.has("ReportID")
				&& entity.isNull("ReportID") ? "" : entity.getString("ReportID"));
		objReportGroupBy.setFieldName(entity.has("FieldName")
				&& entity.isNull("FieldName") ? "" : entity
				.getString("FieldName"));
		objReportGroupBy.setFieldDispName(entity.has("FieldDispName")
				&& entity.isNull("FieldDispName") ? "" : (entity
				.getString("FieldDispName")));
		objReportGroupBy.setDispFieldName(entity.has("DispFieldName")
				&& entity.isNull("DispFieldName") ? "" : (entity
				.getString("DispFieldName")));
		objReportGroupBy.setGroupFieldID(entity.has("GroupFieldID")
				&& entity.isNull("GroupFieldID") ? "" : entity
				.getString("GroupFieldID"));

		return objReportGroupBy;
	}

	/**
	 * The deleted flag and the order number are copied as raw strings, so any numeric or boolean
	 * meaning is left to the code that reads the Source.
	 */
	public Source convertJSONtoSource(JSONObject entity) throws JSONException {

		Source objSource = new Source();

		objSource.setDocSourceName(entity.has("DocSourceName")
				&& entity.isNull("DocSourceName") ? "" : entity.getString("DocSourceName"));
		objSource.setDocSourceDeleted(entity.has("DocSourceDeleted")
				&& entity.isNull("DocSourceDeleted") ? "" : entity.getString("DocSourceDeleted"));
		objSource.setDocSourceOrderNum(entity.has("DocSourceOrderNum")
				&& entity.isNull("DocSourceOrderNum") ? "" : entity.getString("DocSourceOrderNum"));
		objSource.setDocTypeID(entity.has("DocTypeID") && entity.isNull("DocTypeID") ? "" : entity.getString("DocTypeID"));
		objSource.setDocSourceID(entity.has("DocSourceID") && entity.isNull("DocSourceID") ? "" : entity.getString("DocSourceID"));

		return objSource;
	}

	/**
	 * Maps the DocStatus* keys strictly. The index stays a string, so callers that sort by it get
	 * text ordering unless they convert it first.
	 */
	public DocLeadStatus convertJSONtoDocumentStatus(JSONObject entity) throws JSONException {

		DocLeadStatus docLeadStatus = new DocLeadStatus();

		docLeadStatus.setDocStatusName(entity.has("DocStatusName")
				&& entity.isNull("DocStatusName") ? "" : entity.getString("DocStatusName"));
		docLeadStatus.setDocStatusIndex(entity.has("DocStatusIndex")
				&& entity.isNull("DocStatusIndex") ? "" : entity.getString("DocStatusIndex"));
		docLeadStatus.setDocStatusID(entity.has("DocStatusID")
				&& entity.isNull("DocStatusID") ? "" : entity.getString("DocStatusID"));

		return docLeadStatus;
	}

	/**
	 * Requires both ContactCategoryID and CategoryName. A JSON null in either becomes "".
	 */
	public Designation convertJSONtoDesignation(JSONObject entity) throws JSONException {

		Designation objDesignation = new Designation();

		objDesignation.setContactCategoryID(entity.has("ContactCategoryID")
				&& entity.isNull("ContactCategoryID") ? "" : entity.getString("ContactCategoryID"));
		objDesignation.setCategoryName(entity.has("CategoryName")
				&& entity.isNull("CategoryName") ? "" : entity.getString("CategoryName"));

		return objDesignation;
	}

	/**
	 * All four country keys must be present. CountryDefault is kept as the server's text rather
	 * than being turned into a boolean.
	 */
	public Countries convertJSONtoCountry(JSONObject entity) throws JSONException {

		Countries objCountry = new Countries();

		objCountry.setCountryName(entity.has("CountryName")
				&& entity.isNull("CountryName") ? "" : entity.getString("CountryName"));
		objCountry.setCountryTwoCharCode(entity.has("CountryTwoCharCode")
				&& entity.isNull("CountryTwoCharCode") ? "" : entity.getString("CountryTwoCharCode"));
		objCountry.setCountryDefault(entity.has("CountryDefault")
				&& entity.isNull("CountryDefault") ? "" : entity.getString("CountryDefault"));
		objCountry.setCountryID(entity.has("CountryID")
				&& entity.isNull("CountryID") ? "" : entity.getString("CountryID"));

		return objCountry;
	}

	/**
	 * Seven keys are read strictly, so the absence of any one of them, even a unit name, makes the
	 * whole currency fail to convert.
	 */
	public Currencies convertJSONtoCurrency(JSONObject entity) throws JSONException {

		Currencies objCurrencies = new Currencies();

		objCurrencies.setCurrencyCode(entity.has("CurrencyCode")
				&& entity.isNull("CurrencyCode") ? "" : entity.getString("CurrencyCode"));
		objCurrencies.setCurrencyDesc(entity.has("CurrencyDesc")
				&& entity.isNull("CurrencyDesc") ? "" : entity.getString("CurrencyDesc"));
		objCurrencies.setCurrencyMajorUnitName(entity.has("CurrencyMajorUnitName")
				&& entity.isNull("CurrencyMajorUnitName") ? "" : entity.getString("CurrencyMajorUnitName"));
		objCurrencies.setCurrencyMinorUnitName(entity.has("CurrencyMinorUnitName")
				&& entity.isNull("CurrencyMinorUnitName") ? "" : entity.getString("CurrencyMinorUnitName"));
		objCurrencies.setCurrencyPrefix(entity.has("CurrencyPrefix")
				&& entity.isNull("CurrencyPrefix") ? "" : entity.getString("CurrencyPrefix"));
		objCurrencies.setCurrencyDefault(entity.has("CurrencyDefault")
				&& entity.isNull("CurrencyDefault") ? "" : entity.getString("CurrencyDefault"));
		objCurrencies.setCurrencyID(entity.has("CurrencyID")
				&& entity.isNull("CurrencyID") ? "" : entity.getString("CurrencyID"));

		return objCurrencies;
	}

	/**
	 * Reads the three InterStatus* keys strictly, with the same rule of null to "" and absent to
	 * throw.
	 */
	public Interaction convertJSONtoInteraction(JSONObject entity) throws JSONException {

		Interaction objInteraction = new Interaction();

		objInteraction.setInterStatusName(entity.has("InterStatusName")
				&& entity.isNull("InterStatusName") ? "" : entity.getString("InterStatusName"));
		objInteraction.setInterStatusIndex(entity.has("InterStatusIndex")
				&& entity.isNull("InterStatusIndex") ? "" : entity.getString("InterStatusIndex"));
		objInteraction.setInterStatusID(entity.has("InterStatusID")
				&& entity.isNull("InterStatusID") ? "" : entity.getString("InterStatusID"));

		return objInteraction;
	}

	/**
	 * Requires all seven keys, including CountryID, which ties a state to a country record, and
	 * StateTIN.
	 */
	public States convertJSONtoState(JSONObject entity) throws JSONException {

		States objState = new States();

		objState.setStateCode(entity.has("StateCode")
				&& entity.isNull("StateCode") ? "" : entity.getString("StateCode"));
		objState.setStateName(entity.has("StateName")
				&& entity.isNull("StateName") ? "" : entity.getString("StateName"));
		objState.setStateIndex(entity.has("StateIndex")
				&& entity.isNull("StateIndex") ? "" : entity.getString("StateIndex"));
		objState.setStateID(entity.has("StateID") && entity.isNull("StateID") ? "" : entity.getString("StateID"));
		objState.setCountryID(entity.has("CountryID")
				&& entity.isNull("CountryID") ? "" : entity.getString("CountryID"));
		objState.setStateDefault(entity.has("StateDefault")
				&& entity.isNull("StateDefault") ? "" : entity.getString("StateDefault"));
		objState.setStateTIN(entity.has("StateTIN")
				&& entity.isNull("StateTIN") ? "" : entity.getString("StateTIN"));

		return objState;
	}

	/**
	 * All eight stage keys must be present. The index and order numbers are stored as strings.
	 */
	public Stages convertJSONtoStages(JSONObject entity) throws JSONException {

		Stages objStages = new Stages();

		objStages.setStageName(entity.has("StageName")
				&& entity.isNull("StageName") ? "" : entity.getString("StageName"));
		objStages.setStageDesc(entity.has("StageDesc")
				&& entity.isNull("StageDesc") ? "" : entity.getString("StageDesc"));
		objStages.setStageDeleted(entity.has("StageDeleted")
				&& entity.isNull("StageDeleted") ? "" : entity.getString("StageDeleted"));
		objStages.setStageID(entity.has("StageID") && entity.isNull("StageID") ? "" : entity.getString("StageID"));
		objStages.setOwnerUserID(entity.has("OwnerUserID")
				&& entity.isNull("OwnerUserID") ? "" : entity.getString("OwnerUserID"));
		objStages.setDocTypeID(entity.has("DocTypeID")
				&& entity.isNull("DocTypeID") ? "" : entity.getString("DocTypeID"));
		objStages.setStageIndexNum(entity.has("StageIndexNum")
				&& entity.isNull("StageIndexNum") ? "" : entity.getString("StageIndexNum"));
		objStages.setStageOrderNum(entity.has("StageOrderNum")
				&& entity.isNull("StageOrderNum") ? "" : entity.getString("StageOrderNum"));

		return objStages;
	}

	/**
	 * Inverts the test, so a key that is absent or null both give "" and no missing key can make
	 * this method throw. ShareContInMobile goes through getStringNumeric instead and defaults to
	 * "0". For example, {"ShareContInMobile":"null","GSTN":null} yields "0" and "".
	 */
	public Channel convertJSONtoChannel(JSONObject entity) throws JSONException {

		Channel objChannel = new Channel();

		objChannel.setChannelName(entity.has("ChannelName")
				&& !entity.isNull("ChannelName") ? entity.getString("ChannelName") : "");
		objChannel.setChannelID(entity.has("ChannelID") && !entity.isNull("ChannelID") ? entity.getString("ChannelID") : "");
		objChannel.setChannelParentID(entity.has("ChannelParentID")
				&& !entity.isNull("ChannelParentID") ? entity.getString("ChannelParentID") : "");
		objChannel.setCurrencyID(entity.has("CurrencyID") && !entity.isNull("CurrencyID") ? entity.getString("CurrencyID") : "");
		objChannel.setShareContInMobile(getStringNumeric("ShareContInMobile", entity));
		objChannel.setStateCode(entity.has("StateCode") && !entity.isNull("StateCode") ? entity.getString("StateCode") : "");
		objChannel.setGSTN(entity.has("GSTN") && !entity.isNull("GSTN") ? entity.getString("GSTN") : "");
		objChannel.setCIN(entity.has("CIN") && !entity.isNull("CIN") ? entity.getString("CIN") : "");
		objChannel.setPANNum(entity.has("PANNum") && !entity.isNull("PANNum") ? entity.getString("PANNum") : "");
		objChannel.setContAddDetails(entity.has("ContAddDetails")
				&& !entity.isNull("ContAddDetails") ? entity.getString("ContAddDetails") : "");
		objChannel.setPostalCode(entity.has("PostalCode") && !entity.isNull("PostalCode") ? entity.getString("PostalCode") : "");
		objChannel.setPhoneTelNo(entity.has("PhoneTelNo") && !entity.isNull("PhoneTelNo") ? entity.getString("PhoneTelNo") : "");

		return objChannel;
	}

	/**
	 * Lenient in the same way as the channel converter. The channel id is read from the key
	 * "Channelid" exactly as spelled, so a payload that sends "ChannelID" leaves it "".
	 * ProdIsWMSCodeApplicable falls back to "0" rather than "".
	 */
	public Product convertJSONtoProduct(JSONObject entity) throws JSONException {

		Product objProduct = new Product();

		objProduct.setStatus(entity.has("Status") && !entity.isNull("Status") ? entity.getString("Status") : "");
		objProduct.setProdID(entity.has("ProdID") && !entity.isNull("ProdID") ? entity.getString("ProdID") : "");
		objProduct.setProdName(entity.has("ProdName") && !entity.isNull("ProdName") ? entity.getString("ProdName") : "");
		objProduct.setProdNum(entity.has("ProdNum") && !entity.isNull("ProdNum") ? entity.getString("ProdNum") : "");
		objProduct.setProdBarCodeNum(entity.has("ProdBarCodeNum") && !entity.isNull("ProdBarCodeNum") ? entity.getString("ProdBarCodeNum") : "");
		objProduct.setProdBarCodeEAN13(entity.has("ProdBarCodeEAN13") && !entity.isNull("ProdBarCodeEAN13") ? entity.getString("ProdBarCodeEAN13") : "");
		objProduct.setProdIsWMSCodeApplicable(getStringNumeric("ProdIsWMSCodeApplicable", entity));
		objProduct.setProdTypeIndex(entity.has("ProdTypeIndex") && !entity.isNull("ProdTypeIndex") ? entity.getString("ProdTypeIndex") : "");
		objProduct.setProdTypeName(entity.has("ProdTypeName") && !entity.isNull("ProdTypeName") ? entity.getString("ProdTypeName") : "");
		objProduct.setProdHasItems(entity.has("ProdHasItems") && !entity.isNull("ProdHasItems") ? entity.getString("ProdHasItems") : "");
		objProduct.setChannelID(entity.has("Channelid") && !entity.isNull("Channelid") ? entity.getString("Channelid") : "");
		objProduct.setChannelName(entity.has("ChannelName") && !entity.isNull("ChannelName") ? entity.getString("ChannelName") : "");

		return objProduct;
	}

	/**
	 * Every key goes through getString, so absent and null both become "". Several keys feed
	 * setters with other names: ContEMail feeds EmailID, PhoneTelNo feeds Mobile, ContAddDetails
	 * feeds ContactAddress, CategoryName feeds ContactCategoryName, PostalCode feeds PIN, and
	 * "Channelid" feeds ChannelID.
	 */
	public Contact convertJSONtoContact(JSONObject entity) throws JSONException {

		Contact objContact = new Contact();

		objContact.setContactNumber(getString("ContactNumber", entity));
		objContact.setContactCompanyName(getString("ContactCompanyName", entity));
		objContact.setContactName(getString("ContactName", entity));
		objContact.setContactID(getString("ContactID", entity));
		objContact.setContLocationName(getString("ContLocationName", entity));
		objContact.setContLocationName1(getString("ContLocationName1", entity));
		objContact.setEmailID(getString("ContEMail", entity));
		objContact.setMobile(getString("PhoneTelNo", entity));
		objContact.setEntityIndex(getString("EntityIndex", entity));
		objContact.setEntityName(getString("EntityName", entity));
		objContact.setContactAddress(getString("ContAddDetails", entity));
		objContact.setContactAddressID(getString("ContactAddressID", entity));
		objContact.setContactCategoryName(getString("CategoryName", entity));
		objContact.setContCompTypeName(getString("ContCompTypeName", entity));
		objContact.setChannelID(getString("Channelid", entity));
		objContact.setPhoneTelName(getString("PhoneTelName", entity));
		objContact.setPhoneTelLocation(getString("PhoneTelLocation", entity));
		objContact.setPIN(getString("PostalCode", entity));
		objContact.setContCompSizeName(getString("ContCompSizeName", entity));
		objContact.setCountryID(getString("CountryID", entity));
		objContact.setCurrencyID(getString("CurrencyID", entity));
		return objContact;
	}

	/**
	 * Prices and the effective date are copied as raw strings with no parsing. Number and date
	 * formats are therefore whatever the server sent, and a missing price is "" rather than zero.
	 */
	public PriceList convertJSONtoPriceList(JSONObject entity) throws JSONException {

		PriceList objPricing = new PriceList();

		objPricing.setProdPLID(getString("ProdPLID", entity));
		objPricing.setProdID(getString("ProdID", entity));
		objPricing.setProdPLNetSellPrice(getString("ProdPLNetSellPrice", entity));
		objPricing.setProdPLMaxNetSellPrice(getString("ProdPLMaxNetSellPrice", entity));
		objPricing.setProdPLMinNetSellPrice(getString("ProdPLMinNetSellPrice", entity));
		objPricing.setPriceEffectiveDate(getString("PriceEffectiveDate", entity));
		return objPricing;
	}

	/**
	 * Each survey key is read leniently through getString. The keys must match the server's
	 * spelling exactly, including MKTServeyID. Image and AttachPhyPath are copied as plain
	 * strings.
	 */
	public MKTSurvey convertJSONtoMarketing(JSONObject entity) throws JSONException {

		MKTSurvey objMarketing = new MKTSurvey();

		objMarketing.setMKTServeyID(getString("MKTServeyID", entity));
		objMarketing.setASM_Name(getString("ASM_Name", entity));
		objMarketing.setASE_Name(getString("ASE_Name", entity));
		objMarketing.setDealerName(getString("DealerName", entity));
		objMarketing.setDealerCode(getString("DealerCode", entity));
		objMarketing.setZone(getString("Zone", entity));
		objMarketing.setLocation(getString("Location", entity));
		objMarketing.setAddress(getString("Address", entity));
		objMarketing.setPinNo(getString("PinNo", entity));
		objMarketing.setEmail(getString("Email", entity));
		objMarketing.setContactPerson(getString("ContactPerson", entity));
		objMarketing.setContactNumber(getString("ContactNumber", entity));
		objMarketing.setDealerType(getString("DealerType", entity));
		objMarketing.setCCBusinessCompanies(getString("CCBusinessCompanies", entity));
		objMarketing.setCCQTYMonths(getString("CCQTYMonths", entity));
		objMarketing.setLastBusiness(getString("LastBusiness", entity));
		objMarketing.setCCBusinessQTY(getString("CCBusinessQTY", entity));
		objMarketing.setMarketingRequirement(getString("MarketingRequirement", entity));
		objMarketing.setGSBNLB(getString("GSBNLB", entity));
		objMarketing.setLength(getString("Length", entity));
		objMarketing.setWidth(getString("Width", entity));
		objMarketing.setInShopBranding(getString("InShopBranding", entity));
		objMarketing.setISBCompanyName(getString("ISBCompanyName", entity));
		objMarketing.setAttachPhyPath(getString("AttachPhyPath", entity));
		objMarketing.setUDF1(getString("UDF1", entity));
		objMarketing.setUDF2(getString("UDF2", entity));
		objMarketing.setMarketingRequirementTypeIndex(getString("MarketingRequirementTypeIndex", entity));
		objMarketing.setContactID(getString("ContactID", entity));
		objMarketing.setImage(getString("Image", entity));

		return objMarketing;
	}

	/**
	 * Combines optString for the ids with optInt for the amounts. A missing or non-numeric amount
	 * gives 0, and the int conversion truncates fractions toward zero, so a ProdContactRate of
	 * 12.75 is stored as 12. The keys "docid" and "Prodid" are matched in lowercase as written.
	 */
	public LeadsProductDocs convertJSONtoLeadsProducts(JSONObject entity) throws JSONException {

		LeadsProductDocs objLeadsProducts = new LeadsProductDocs();

		objLeadsProducts.setDocID(entity.optString("docid"));
		objLeadsProducts.setProdID(entity.optString("Prodid"));
		objLeadsProducts.setProdDesc(entity.optString("ProdDesc"));
		objLeadsProducts.setRate(entity.optInt("ProdContactRate"));
		objLeadsProducts.setQty(entity.optInt("ProdContactQty"));
		objLeadsProducts.setDiscount(entity.optInt("ProdDiscPercentage"));
		objLeadsProducts.setProdDocValue(entity.optInt("ProdDocValue"));

		return objLeadsProducts;
	}

	/**
	 * Every field comes from optString, so an absent key gives "" and the method does not throw.
	 * The keys "docid", "docpriority" and "contactname" are matched in lowercase exactly as
	 * written.
	 */
	public DocLead convertJSONtoLeads(JSONObject entity) throws JSONException {

		DocLead objLeads = new DocLead();

		objLeads.setDocID(entity.optString("docid"));
		objLeads.setDocNum(entity.optString("DocNum"));
		objLeads.setDocOpenDate(entity.optString("DocOpenDate"));
		objLeads.setDocAmount(entity.optString("DocAmount"));
		objLeads.setDocDesc(entity.optString("DocDesc"));
		objLeads.setDocPriority(entity.optString("docpriority"));
		objLeads.setDealName(entity.optString("DealName"));
		objLeads.setDocNotes(entity.optString("DocNotes"));
		objLeads.setDocDueDate(entity.optString("DocDueDate"));
		objLeads.setFollowUpRemarks(entity.optString("FollowUpRemarks"));
		objLeads.setDocStatusID(entity.optString("DocStatusID"));
		objLeads.setDocSourceID(entity.optString("DocSourceID"));
		objLeads.setStageID(entity.optString("StageID"));
		objLeads.setContactName(entity.optString("contactname"));
		objLeads.setContactID(entity.optString("ContactID"));

		return objLeads;
	}

	/**
	 * The generic keys ItemUDF1, ItemUDF2 and ItemUDF3 feed length, height and width in that
	 * order, and MfgDate feeds ItemMfgDate. Changing the order of these keys would swap the
	 * dimensions.
	 */
	public ProdItem convertJSONtoItem(JSONObject entity) throws JSONException {

		ProdItem objItem = new ProdItem();

		objItem.setItemID(entity.optString("ItemID"));
		objItem.setDocID(entity.optString("DocID"));
		objItem.setItemBatchNum(entity.optString("ItemBatchNum"));
		objItem.setItemSerialNum(entity.optString("ItemSerialNum"));
		objItem.setLocationNum(entity.optString("LocationNum"));
		objItem.setItemQty(entity.optString("ItemQty"));
		objItem.setItemRate(entity.optString("ItemRate"));
		objItem.setRemarks(entity.optString("remarks"));
		objItem.setItemMfgDate(entity.optString("MfgDate"));
		objItem.setStoreID(entity.optString("StoreID"));
		objItem.setProdSizeId(entity.optString("ProdSizeId"));
		objItem.setProdColorID(entity.optString("ProdColorID"));
		objItem.setProdConditionID(entity.optString("ProdConditionID"));
		objItem.setItemLength(entity.optString("ItemUDF1"));
		objItem.setItemHeight(entity.optString("ItemUDF2"));
		objItem.setItemWidth(entity.optString("ItemUDF3"));
		objItem.setItemUDF4(entity.optString("ItemUDF4"));
		objItem.setProdDocItemUDF1(entity.optString("ProdDocItemUDF1"));
		objItem.setProdDocItemUDF2(entity.optString("ProdDocItemUDF2"));
		objItem.setProdDocItemUDF3(entity.optString("ProdDocItemUDF3"));
		objItem.setProdDocItemUDF4(entity.optString("ProdDocItemUDF4"));
		objItem.setProdId(entity.optString("ProdId"));
		objItem.setProdFitID(entity.optString("ProdFitID"));

		return objItem;
	}

	/**
	 * Lenient reading: an absent or null Key, Number or QRCodeType is stored as "".
	 */
	public Barcodes convertJSONtoBarcode(JSONObject entity) throws JSONException {

		Barcodes barcodes = new Barcodes();

		barcodes.setKey(entity.has("Key") && !entity.isNull("Key") ? entity.getString("Key") : "");
		barcodes.setNumber(entity.has("Number") && !entity.isNull("Number") ? entity.getString("Number") : "");
		barcodes.setQRCodeType(entity.has("QRCodeType")
				&& !entity.isNull("QRCodeType") ? entity.getString("QRCodeType") : "");

		return barcodes;
	}

	/**
	 * Returns JSON text built from parameters[0] as the base object, followed by key/value pairs.
	 * For example, ("", "a", "1", "b", "2") gives {"a":"1","b":"2"}. Every value is stored as a
	 * string.
	 */
	public String convertStringtoJSON(String... parameters) throws JSONException {

		// The arguments after the first must form complete pairs. ("", "a") gives 1 % 2 = 1 and
		// returns null. A call with no arguments gives -1 % 2 = -1, which also returns null before
		// parameters[0] is read.
		if ((parameters.length - 1) % 2 != 0) {
			return null;
		}

		// The first argument must be non-null. Any text other than "" is parsed, and malformed
		// text throws JSONException.
		JSONObject json = parameters[0].isEmpty() ? new JSONObject() : new JSONObject(parameters[0]);

		for (int i = 1; i < parameters.length; i += 2) {
			// A repeated key, or a key already in the base object, is overwritten by the later
			// value. A null value removes the key instead of storing it.
			json.put(parameters[i], parameters[i + 1]);
		}

		return json.toString();
	}

	/**
	 * Same pairing rules as convertStringtoJSON, but returns the object itself. Any null or empty
	 * value is stored as JSONObject.NULL, so ("", "name", "", "id", "7") serializes as
	 * {"name":null,"id":"7"}.
	 */
	public JSONObject generateJSONObject(String... parameters) throws JSONException {

		if ((parameters.length - 1) % 2 != 0) {
			return null;
		}

		JSONObject json = parameters[0].isEmpty() ? new JSONObject() : new JSONObject(parameters[0]);

		for (int i = 1; i < parameters.length; i += 2) {
			json.put(parameters[i], TextUtils.isEmpty(parameters[i + 1]) ? JSONObject.NULL : parameters[i + 1]);
		}

		return json;
	}

	/**
	 * Same as generateJSONObject, except that null or empty values become "". The same input ("",
	 * "name", "", "id", "7") gives {"name":"","id":"7"}, so no key ever carries a JSON null from
	 * this method.
	 */
	public JSONObject generateJSONObjectWithNotNull(String... parameters) throws JSONException {

		if ((parameters.length - 1) % 2 != 0) {
			return null;
		}

		JSONObject json = parameters[0].isEmpty() ? new JSONObject() : new JSONObject(parameters[0]);

		for (int i = 1; i < parameters.length; i += 2) {
			json.put(parameters[i], TextUtils.isEmpty(parameters[i + 1]) ? "" : parameters[i + 1]);
		}

		return json;
	}

	/**
	 * Returns the value only when the key is present, not a JSON null, not "" and not the text
	 * "null" in any letter case. Otherwise it returns "0". For example, "NULL" gives "0", "" gives
	 * "0" and "1" gives "1".
	 */
	private String getStringNumeric(String field, JSONObject entity) throws JSONException {

		return entity.has(field) && !entity.isNull(field) && !entity.getString(field).equals("")
				&& !entity.getString(field).toLowerCase().equals("null") ? entity.getString(field) : "0";
	}

	/**
	 * Shared lenient reader: returns "" for a key that is absent or JSON null, and returns the
	 * getString value otherwise.
	 */
	private String getString(String field, JSONObject entity) throws JSONException {

		return entity.has(field)
				&& !entity.isNull(field) ? entity.getString(field) : "";
	}

	public static <T> String serializeJson(T pojoInstance) {
		Gson gsonObjects = new GsonBuilder().serializeNulls()
				.excludeFieldsWithoutExposeAnnotation().create();
		return gsonObjects.toJson(pojoInstance);
	}

	/**
	 * Copies every cursor row into a JSON object and collects the rows, in cursor order, in an
	 * array under "results". An empty cursor gives {"results":[]}. The cursor ends up positioned
	 * after its last row, and closing it is left to the caller.
	 */
	public JSONObject cursorToJson(Cursor cursor) {
		JSONArray resultSet = new JSONArray();
		JSONObject returnObj = new JSONObject();

		// Declared outside the try block so that the catch block can log the column being read
		// when a failure occurs.
		String columnName = "";

		try {
			if (cursor.moveToFirst()) {
				do {
					JSONObject rowObject = new JSONObject();
					// Columns of type FIELD_TYPE_NULL match no case in the switch, so a SQL NULL
					// leaves that key out of the row object rather than writing a JSON null.
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						columnName = cursor.getColumnName(i);
						// Keeping type of the field same as that of the db column
						switch (cursor.getType(i)) {
						case Cursor.FIELD_TYPE_BLOB:
							// BLOB fields are not handled

							break;
						case Cursor.FIELD_TYPE_FLOAT:
							// A NaN or infinite double makes put throw JSONException, which ends
							// the whole conversion at the first catch.
							rowObject.put(columnName, cursor.getDouble(i));
							break;
						case Cursor.FIELD_TYPE_INTEGER:
							rowObject.put(columnName, cursor.getLong(i));
							break;
						case Cursor.FIELD_TYPE_STRING:
							rowObject.put(columnName, cursor.getString(i));
							break;
						}
					}
					// Appended after all of its columns are copied, so each array element holds
					// one complete row.
					resultSet.put(rowObject);
				} while (cursor.moveToNext());
			}

			// This runs only after every row has been read. If an exception occurs earlier, the
			// method returns {} without a "results" key, and no partial rows are kept.
			returnObj.put("results", resultSet);
		} catch (JSONException e) {
			// Logs the failure without rethrowing. The caller can detect it only by the missing
			// "results" key.
			Log.e("JSONParser", "Exception: ");
		}

		catch (Exception e)
	{
		// Catches the remaining cursor failures and names the column that was being read when the
		// failure happened.
		Log.e("JSONParser", "Exception converting cursor column to json field: " + columnName);
	}

		// Never returns null: a successful call returns the populated object and a failed call
		// returns an empty one.
		return returnObj;
	}
}
