/*
 * Gathers everything one lead response carries on top of the shared fields of CommonResponse: lead
 * documents, quotations, attached files, interactions, document products, product documents and
 * other product charges, each bound to its own JSON key. Any key absent from the JSON leaves its
 * list null, so every getter can return null.
 */
package com.albevel.expandsales.model.lead;

import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.LeadsProductDocs;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.retailorder.DocProdOtherCharges;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeadResponse extends CommonResponse {

    @SerializedName("Document")
    @Expose
    private List<DocLead> docLeadList;
    @SerializedName("Quotation")
    @Expose
    private List<LeadListQuotations> quotationsList;
    @SerializedName("DocumentFiles")
    @Expose
    private List<DocumentFiles> documentFilesList;
    @SerializedName("Interactions")
    @Expose
    private List<Interactions> interactionsList;
    /**
     * Filled from "DocProducts", while productDocsList is filled from "ProductDocs". These are two
     * separate lists of different element types.
     */
    @SerializedName("DocProducts")
    @Expose
    private List<LeadsProductDocs> leadsProductDocs;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and the setter
     * accepts only ArrayList instances.
     */
    @SerializedName("ProductDocs")
    @Expose
    private ArrayList<ProductDocs> productDocsList;
    @SerializedName("DocProdOtherCharges")
    private ArrayList<DocProdOtherCharges> docProdOtherChargesList;

    /**
     * getDocLeads/setDocLeads and getDocLeadList/setDocLeadList share one field, so a value set
     * through either pair is seen through both.
     */
    public List<DocLead> getDocLeads() {
        return docLeadList;
    }

    public void setDocLeads(List<DocLead> docLeadList) {
        this.docLeadList = docLeadList;
    }

    public List<LeadsProductDocs> getLeadsProductDocs() {
        return leadsProductDocs;
    }

    public void setLeadsProductDocs(List<LeadsProductDocs> leadsProductDocs) {
        this.leadsProductDocs = leadsProductDocs;
    }

    public List<DocLead> getDocLeadList() {
        return docLeadList;
    }

    public void setDocLeadList(List<DocLead> docLeadList) {
        this.docLeadList = docLeadList;
    }

    public List<LeadListQuotations> getQuotationsList() {
        return quotationsList;
    }

    public void setQuotationsList(List<LeadListQuotations> quotationsList) {
        this.quotationsList = quotationsList;
    }

    public List<DocumentFiles> getDocumentFiles() {
        return documentFilesList;
    }

    public void setDocumentFiles(List<DocumentFiles> documentFilesList) {
        this.documentFilesList = documentFilesList;
    }

    public List<Interactions> getInteractions() {
        return interactionsList;
    }

    public void setInteractions(List<Interactions> interactionsList) {
        this.interactionsList = interactionsList;
    }

    public void setProductDocsList(ArrayList<ProductDocs> productDocsList) {
        this.productDocsList = productDocsList;
    }

    public ArrayList<ProductDocs> getProductDocsList() {
        return productDocsList;
    }

    public ArrayList<DocProdOtherCharges> getDocProdOtherChargesList() {
        return docProdOtherChargesList;
    }

    public void setDocProdOtherChargesList(ArrayList<DocProdOtherCharges> docProdOtherChargesList) {
        this.docProdOtherChargesList = docProdOtherChargesList;
    }
}
