/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.albevel.expandsales.model.customizedreport.data;

public class TableData {
}
