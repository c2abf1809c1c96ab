/*
 * Response wrapper that adds the "KPITotal" array to CommonResponse; the list stays null when that
 * key is missing.
 */
package com.albevel.expandsales.model.KPI.total;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KpiTotalResponse extends CommonResponse {

    @SerializedName("KPITotal")
    private List<KpiTotal> list = null;

    public List<KpiTotal> getList() {
        return list;
    }

    public void setList(List<KpiTotal> list) {
        this.list = list;
    }
}
