package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Currencies;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.DocLeadStatus;
import com.albevel.expandsales.model.Interaction;
import com.albevel.expandsales.model.PriceList;
import com.albevel.expandsales.model.ReportGroupBy;
import com.albevel.expandsales.model.Source;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.utils.LogHelper;

/**
 * Each insert/update method opens the shared database, does one write, and closes it. No method
 * here holds a connection between calls.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Written into every contact row by insertContact.
     */
    private String userName;
    private String channelId;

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
        String sqlITEM_DETAIL = "SELECT Contacts.ContactId, Contacts.ContactName, Contacts.ContactCompanyName, channels.ChannelName " +
                "FROM Contacts LEFT JOIN Channels ON Contacts.ChannelId = Contacts.ChannelId " +
                "WHERE Contacts.ContactCompanyName LIKE ?";

        // try-with-resources closes the database when the block exits, including when rawQuery
        // throws SQLiteException up to the caller.
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlITEM_DETAIL, new String[]{contactCompName}, null);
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
        String sqlITEM_DETAIL = "SELECT ContactId, IFNULL(ContactNumber,'') AS ContactNumber, ContactName, ContactCompanyName, ContCompSizeName, ContCompTypeName, " +
                "IFNULL(ContactCategoryId,'') AS ContactCategoryId, ContactCategoryName, Mobile, IFNULL(PhoneTelName,'') AS PhoneTelName, PhoneTelLocation, IFNULL(Phone1,'') AS Phone1, " +
                "IFNULL(Phone2,'') AS Phone2, IFNULL(EmailId,'') AS EmailId, ContLocationName, ContLocationName1, IFNULL(GSTN,'') AS GSTN, " +
                "IFNULL(Pin,'') AS Pin, IFNULL(StateId,'') AS StateId, IFNULL(DOB,'') AS DOB, IFNULL(Anniversary,'') AS Anniversary, ContactAddressId, " +
                "ContactAddress, EntityName, EntityIndex, ChannelId,CountryID,CurrencyID,ContCompTypeID,ContStatusID," +
                "ContBusRelRelatedToContactID,IFNULL(HasError,'0') AS HasError," +
                "IFNULL(IsSynced,'0') AS IsSynced ,IFNULL(PAN,'') AS PAN,TurnOver,CompanySize,Website,Locations,Emails," +
                "ContactNames,Designation1,Emails2,ContactNames2,Designation2,Desg,ReferredBy From Contacts " +
                "WHERE ContactId=?";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(sqlITEM_DETAIL, new String[]{contactId}, null);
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
}
