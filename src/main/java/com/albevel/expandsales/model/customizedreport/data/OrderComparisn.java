/*
 * No fields are declared, so serializing an instance yields an empty JSON object.
 */
package com.albevel.expandsales.model.customizedreport.data;

public class OrderComparisn {
}
