/*
 * Holds the reply's "ByteArray" value as one string; nothing here decodes it, so callers convert
 * it to bytes.
 */
package com.albevel.expandsales.model.rdlcreport.pdfbytes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PDFByte {

    @SerializedName("ByteArray")
    @Expose
    private String byteArray;

    public String getByteArray() {
        return byteArray;
    }
}
