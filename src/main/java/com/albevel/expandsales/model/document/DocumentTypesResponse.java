/*
 * Extends CommonResponse with the list under the DocumentTypes key. The field is documentTypeList
 * but the accessors are getDocumentTypes and setDocumentTypes, and the list is null when the key
 * is absent.
 */
package com.albevel.expandsales.model.document;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentTypesResponse extends CommonResponse {

    @SerializedName("DocumentTypes")
    @Expose
    private List<DocumentTypes> documentTypeList;

    public List<DocumentTypes> getDocumentTypes() {
        return documentTypeList;
    }

    public void setDocumentTypes(List<DocumentTypes> documentTypeList) {
        this.documentTypeList = documentTypeList;
    }
}
