/*
 * Builds the data for an expandable report list by mapping report names to lists of view names,
 * read through DBHelper for one report type. It loads the sub-types first and then the details of
 * each sub-type.
 */
package com.albevel.expandsales.utility;

import android.content.Context;
import android.text.TextUtils;

import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.Report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {

    public static HashMap<String, List<String>> getData(Context context, String reportType) {
        HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();
        List<String> reportTypes;

        DBHelper dbHelper = new DBHelper(context);
        ArrayList<Report> reportSubTypes = dbHelper.getReportSubTypes(reportType);

        if (reportSubTypes != null && reportSubTypes.size() > 0) {

            for (Report report : reportSubTypes) {

                ArrayList<Report> reportSubTypesDetails = dbHelper.getReportSubTypesDetails(reportType, report.getReportID());
                if (reportSubTypesDetails != null && reportSubTypesDetails.size() > 0) {
                    reportTypes = new ArrayList<>();
                    for (Report reportSubDetail : reportSubTypesDetails) {
                        // A view name that is null, empty, or the literal text "null" is shown as
                        // "Standard Report".
                        String reportViewName = TextUtils.isEmpty(reportSubDetail.getReportViewName()) || reportSubDetail.getReportViewName().equals("null") ? "Standard Report" : reportSubDetail.getReportViewName();
                        reportTypes.add(reportViewName);
                        // This put runs once per detail with the same list object. Every report
                        // name in one sub-type therefore maps to the full list for that sub-type.
                        // For example, details (A,"x") and (B,"y") give A→[x,y] and B→[x,y]. If a
                        // report name appears under a later sub-type, the later list replaces the
                        // earlier one.
                        expandableListDetail.put(reportSubDetail.getReportName(), reportTypes);
                    }

                }
            }
        }
        // The map is empty when the report type has no sub-types or no details.
        return expandableListDetail;
    }

}
