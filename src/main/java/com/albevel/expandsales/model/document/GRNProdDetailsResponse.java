/*
 * Outer wrapper that does not itself extend CommonResponse. Its only content is the GRNProdDetails
 * array, and each element carries its own common fields and product lists.
 */
package com.albevel.expandsales.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GRNProdDetailsResponse {

    @Expose
    @SerializedName("GRNProdDetails")
    private List<GRNProdDetails> grnProdDetails;

    public List<GRNProdDetails> getGrnProdDetails() {
        return grnProdDetails;
    }

    public void setGrnProdDetails(List<GRNProdDetails> grnProdDetails) {
        this.grnProdDetails = grnProdDetails;
    }
}
