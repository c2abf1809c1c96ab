/*
 * Receives report PDF bytes wrapped in PDFByte, or a failure message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.rdlcreport.pdfbytes.PDFByte;

public interface ReportPDFResponseListener {
    void onSuccess(PDFByte pdfByte);
    void onFailure(String message);
}
