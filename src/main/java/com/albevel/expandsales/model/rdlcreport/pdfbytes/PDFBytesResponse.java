/*
 * Models a reply parsed by Gson that pairs a "PDFBytes" list of PDFByte entries with the
 * "RESPONSE" status list. The getters and setters hand over the stored list instances directly,
 * without copying.
 */
package com.albevel.expandsales.model.rdlcreport.pdfbytes;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PDFBytesResponse {

    @SerializedName("PDFBytes")
    @Expose
    private List<PDFByte> pdfBytes = null;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<PDFByte> getPdfBytes() {
        return pdfBytes;
    }

    public void setPdfBytes(List<PDFByte> pdfBytes) {
        this.pdfBytes = pdfBytes;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(List<RESPONSE> responses) {
        this.responses = responses;
    }

}
