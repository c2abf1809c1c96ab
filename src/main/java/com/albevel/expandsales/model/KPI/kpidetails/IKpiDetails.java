/*
 * Empty marker interface that the pending order and sales return detail rows implement, so they
 * share one type.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

public interface IKpiDetails {
}
