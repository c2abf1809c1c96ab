/*
 * Wraps the header fields of one document and its product lines into a GRNDocument and returns it
 * inside a new list, so callers that need a list payload get a single element built from the
 * arguments.
 */
package com.albevel.expandsales.activities.grn;

import com.albevel.expandsales.model.document.DocProducts;
import com.albevel.expandsales.model.grn.GRNDocument;

import java.util.ArrayList;
import java.util.List;

public class GRNHelper {
    //Format for storing date in db
    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm:ss a";

    /**
     * Each string argument goes to its matching setter as given, with no parsing, defaulting or
     * validation. The returned list always holds exactly one document, whether docProductList is
     * empty, null or full.
     */
    public List<GRNDocument> generateGRNDocumentList(String docContactID, String docContactName, String docPODocID, String docAmount, String ownerUserID, String docGateEntryID, List<DocProducts> docProductList,
                                                     String docNotes, String stageName, String docCategoryName, String docUserField5, String docUserField6, String docUserField7, String docUserField8, String docOpenDate){
        List<GRNDocument> grnDocumentList = new ArrayList<>();
        GRNDocument grnDocument = new GRNDocument();
        grnDocument.setContactID(docContactID);
        grnDocument.setContactName(docContactName);
        grnDocument.setPODocID(docPODocID);
        grnDocument.setDocAmount(docAmount);
        grnDocument.setOwnerUserID(ownerUserID);
        grnDocument.setDocGateEntryID(docGateEntryID);
        grnDocument.setDocNotes(docNotes);
        grnDocument.setStageName(stageName);
        grnDocument.setDocCategoryName(docCategoryName);
        grnDocument.setDocUserField5(docUserField5);
        grnDocument.setDocUserField6(docUserField6);
        grnDocument.setDocUserField7(docUserField7);
        grnDocument.setDocUserField8(docUserField8);
        grnDocument.setDocOpenDate(docOpenDate);

        grnDocument.setDocProductList(docProductList);
        grnDocumentList.add(grnDocument);
        return grnDocumentList;
    }
}
