/*
 * Holds one interaction status as a name, an index and an ID, each a string, set through the
 * constructor or setters with no checks.
 */
package com.albevel.expandsales.model;

public class Interaction {
	
	private String InterStatusName;
	private String InterStatusIndex;
	private String InterStatusID;
	
	/**
	 * Leaves every field null until a setter supplies it, or until the three-argument constructor
	 * does, which takes name, index and ID in that order.
	 */
	public Interaction() {
		
		
	}

	public Interaction(String InterStatusName, String InterStatusIndex, String InterStatusID) {
		
		this.InterStatusName = InterStatusName;
		this.InterStatusIndex = InterStatusIndex;
		this.InterStatusID = InterStatusID;
		
		
	}

	public String getInterStatusName() {
		return InterStatusName;
	}

	public void setInterStatusName(String interStatusName) {
		this.InterStatusName = interStatusName;
	}

	public String getInterStatusIndex() {
		return InterStatusIndex;
	}

	public void setInterStatusIndex(String interStatusIndex) {
		this.InterStatusIndex = interStatusIndex;
	}

	public String getInterStatusID() {
		return InterStatusID;
	}

	public void setInterStatusID(String interStatusID) {
		this.InterStatusID = interStatusID;
	}
	
	
	

}
