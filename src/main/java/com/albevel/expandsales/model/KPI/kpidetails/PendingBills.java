/*
 * Empty class with no fields; unlike its sibling detail rows it does not implement IKpiDetails.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

public class PendingBills {
}
