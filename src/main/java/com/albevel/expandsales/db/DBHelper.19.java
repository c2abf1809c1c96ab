package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.retailorder.OtherCharge;
import com.albevel.expandsales.model.retailorder.ProductDiscounts;
import com.albevel.expandsales.utils.LogHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SQLite access for leads, other charges, product discounts and quotation numbers. The list
 * readers log failures and return whatever they had collected, so an empty list can mean either no
 * rows or an error. The discount readers rethrow instead, and addOtherCharge wraps the error and
 * rethrows it.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Bound as the channel filter in getLeadName and getProdId. getProdId passes it through
     * String.valueOf, so an unset value searches for the literal text "null". getLeadName binds it
     * directly, and a null bind argument makes rawQuery throw, so that method returns an empty
     * list.
     */
    private String channelId;

    /**
     * Returns leads of the current channel whose DealName or DocNum contains the given text, each
     * with its quotations attached.
     */
    public ArrayList<LeadsDetails> getLeadName(String string) {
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
        String likePattern = "%" + string + "%";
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
            Log.e("DBHelper", exception.getMessage());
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
            Log.e("ProdDiscounts", exception.getMessage());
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
            Log.e("DBHelper",e.getMessage());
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
}
