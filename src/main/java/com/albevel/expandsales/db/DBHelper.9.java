package com.albevel.expandsales.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.Countries;
import com.albevel.expandsales.model.Designation;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.model.Report;
import com.albevel.expandsales.model.Stages;
import com.albevel.expandsales.model.States;
import com.albevel.expandsales.model.accounts.AccountGroup;
import com.albevel.expandsales.model.accounts.Accounts;
import com.albevel.expandsales.model.accounts.BankAccountTypes;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.gatepass.GateEntryType;
import com.albevel.expandsales.model.product.producttype.ProductTypes;
import com.albevel.expandsales.model.users.Users;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Bound as the last argument of the channel product queries. String.valueOf turns a null value
     * into the text "null", which is bound as an ordinary string rather than a SQL NULL.
     */
    private String channelId;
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
}
