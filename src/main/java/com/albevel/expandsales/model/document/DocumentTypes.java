/*
 * Gson model of one document type: six String values whose JSON keys differ from the field names.
 * For example, ProductItemsApplicable binds to prodItemsApplicable and ItemAdjustMode to
 * itemAdjMode. Fields have no initializer, so each is null when its key is missing.
 */
package com.albevel.expandsales.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentTypes {

    @SerializedName("DocTypeID")
    @Expose
    private String docTypeId;
    @SerializedName("DocTypeName")
    @Expose
    private String docTypeName;
    /**
     * The index is text, so ordering by it with String.compareTo puts "10" before "9".
     */
    @SerializedName("DocTypeIndex")
    @Expose
    private String docTypeIndex;
    /**
     * Held as a String rather than a boolean, so the server's marker reaches callers unparsed; the
     * same holds for ShowQCResultColumn.
     */
    @SerializedName("ProductItemsApplicable")
    @Expose
    private String prodItemsApplicable;
    @SerializedName("ItemAdjustMode")
    @Expose
    private String itemAdjMode;
    @SerializedName("ShowQCResultColumn")
    @Expose
    private String showQCResultColumn;

    /**
     * Accessors follow the field names, not the JSON keys.
     */
    public String getDocTypeId() {
        return docTypeId;
    }

    public void setDocTypeId(String docTypeId) {
        this.docTypeId = docTypeId;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getDocTypeIndex() {
        return docTypeIndex;
    }

    public void setDocTypeIndex(String docTypeIndex) {
        this.docTypeIndex = docTypeIndex;
    }

    public String getProdItemsApplicable() {
        return prodItemsApplicable;
    }

    public void setProdItemsApplicable(String prodItemsApplicable) {
        this.prodItemsApplicable = prodItemsApplicable;
    }

    public String getItemAdjMode() {
        return itemAdjMode;
    }

    public void setItemAdjMode(String itemAdjMode) {
        this.itemAdjMode = itemAdjMode;
    }

    public String getShowQCResultColumn() {
        return showQCResultColumn;
    }

    public void setShowQCResultColumn(String showQCResultColumn) {
        this.showQCResultColumn = showQCResultColumn;
    }

}
