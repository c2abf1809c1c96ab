package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.albevel.expandsales.model.ContactGist;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.utility.Library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBHelper extends SQLiteOpenHelper {

    private String channelId;
    private String userName;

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
            Log.e(DBHelper.class.getSimpleName(), ex.getMessage());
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
            Log.e(DBHelper.class.getSimpleName(), ex.getMessage());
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
            Log.e(DBHelper.class.getSimpleName(), ex.getMessage());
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
            Log.e(DBHelper.class.getSimpleName(), ex.getMessage());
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
            Log.e(DBHelper.class.getSimpleName(), ex.getMessage());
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
            Log.e(DBHelper.class.getSimpleName(), ex.getMessage());
        }
        return leadsDetailsList;
    }
}
