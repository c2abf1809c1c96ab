/*
 * Describes one interaction category by name, ID and default marker, all Strings that can be
 * reached as public fields or through getters; it is the element type of
 * INTERACTIONCATEGORIESResponse.
 */
package com.albevel.expandsales.model.lead.interaction;

import java.io.Serializable;

public class INTERACTIONCATEGORIES implements Serializable {
	public INTERACTIONCATEGORIES() {
	}

	/**
	 * The arguments run name, then ID, then default, so swapping the first two still compiles but
	 * stores the ID as the name.
	 */
	public INTERACTIONCATEGORIES(String interCategoryName, String interCategoryID,
								 String interCategoryDefault) {
		this.InterCategoryName = interCategoryName;
		this.InterCategoryID = interCategoryID;
		this.InterCategoryDefault = interCategoryDefault;
	}

	public String InterCategoryName;
	public String InterCategoryID;
	public String InterCategoryDefault;

	public String getInterCategoryName() {
		return InterCategoryName;
	}

	public void setInterCategoryName(String interCategoryName) {
		InterCategoryName = interCategoryName;
	}

	public String getInterCategoryID() {
		return InterCategoryID;
	}

	public void setInterCategoryID(String interCategoryID) {
		InterCategoryID = interCategoryID;
	}

	public String getInterCategoryDefault() {
		return InterCategoryDefault;
	}

	public void setInterCategoryDefault(String interCategoryDefault) {
		InterCategoryDefault = interCategoryDefault;
	}

	/**
	 * Returns only the name, or null if it is unset, so anything that prints the object shows the
	 * category name.
	 */
	@Override
	public String toString() {
		return InterCategoryName;
	}

}
