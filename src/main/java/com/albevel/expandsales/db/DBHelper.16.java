package com.albevel.expandsales.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.albevel.expandsales.model.ContCompanySizes.ContCompanySizes;
import com.albevel.expandsales.model.ContCompanyType.ContactCompanyTypes;
import com.albevel.expandsales.model.ContLocations.ContLocations;
import com.albevel.expandsales.model.ContTurnover.ContTurnover;
import com.albevel.expandsales.model.ContactStatus.ContactStatus;
import com.albevel.expandsales.model.Employees.Employees;
import com.albevel.expandsales.model.accounts.AccountGroup;
import com.albevel.expandsales.model.accounts.BankAccountTypes;
import com.albevel.expandsales.model.lead.dashboard.ReportCount;
import com.albevel.expandsales.model.product.color.ProductColor;
import com.albevel.expandsales.model.product.condition.ProductCondition;
import com.albevel.expandsales.model.product.fit.ProductFit;
import com.albevel.expandsales.model.product.productbrands.ProductBrands;
import com.albevel.expandsales.model.product.productdetailconfig.ProductDetailConfig;
import com.albevel.expandsales.model.product.producttype.ProductTypes;
import com.albevel.expandsales.model.product.size.ProductSize;
import com.albevel.expandsales.model.product.stores.Stores;
import com.albevel.expandsales.model.rdlcreport.reportlinkdetails.ReportLinkDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite access for the locally cached master and lead data. Every method opens the database in
 * try-with-resources and closes it on return, so each call reopens it. The add methods insert one
 * row. The delete methods empty a whole table. The get methods map rows to model objects in SELECT
 * column order.
 */
public class DBHelper extends SQLiteOpenHelper {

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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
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
            Log.e("DBHelper", ex.getMessage());
        }
        return reportCountArrayList;
    }

}
