/*
 * Holds one lead status as a name, an index and an ID, all strings, with plain accessors and no
 * validation.
 */
package com.albevel.expandsales.model;

public class DocLeadStatus {

	private String DocStatusName;
	private String DocStatusIndex;
	private String DocStatusID;
	
	

	/**
	 * Leaves all three fields null. The other constructor sets them in name, index, ID order.
	 */
	public DocLeadStatus() {
		
	}
	public DocLeadStatus(String DocStatusName, String DocStatusIndex, String DocStatusID) {
		
		this.DocStatusName = DocStatusName;
		this.DocStatusIndex = DocStatusIndex;
		this.DocStatusID = DocStatusID;
		
	}
	
	public String getDocStatusName() {
		return DocStatusName;
	}
	public void setDocStatusName(String docStatusName) {
		this.DocStatusName = docStatusName;
	}
	public String getDocStatusIndex() {
		return DocStatusIndex;
	}
	public void setDocStatusIndex(String docStatusIndex) {
		this.DocStatusIndex = docStatusIndex;
	}
	public String getDocStatusID() {
		return DocStatusID;
	}
	public void setDocStatusID(String docStatusID) {
		this.DocStatusID = docStatusID;
	}
	
	
	
}
