/*
 * Holds one account group read from JSON: its name, id, type and index, all as Strings with no
 * initial values, so absent keys read as null.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.SerializedName;

public class AccountGroup {
	@SerializedName("AccGroupName")
	private String accGroupName;
	@SerializedName("AccGroupID")
	private String accGroupID;
	@SerializedName("GroupType")
	private String groupType;
	@SerializedName("AccGroupIndex")
	private String accGroupIndex;


	public AccountGroup() {
		super();
	}

	public String getAccGroupName() {
		return accGroupName;
	}

	public void setAccGroupName(String accGroupName) {
		this.accGroupName = accGroupName;
	}

	public String getAccGroupID() {
		return accGroupID;
	}

	public void setAccGroupID(String accGroupID) {
		this.accGroupID = accGroupID;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getAccGroupIndex() {
		return accGroupIndex;
	}

	public void setAccGroupIndex(String accGroupIndex) {
		this.accGroupIndex = accGroupIndex;
	}

	/**
	 * Returns only the group name, so anything that renders the object as text shows just the
	 * name. It returns null when the name was never set.
	 */
	@Override
	public String toString() {
		return this.accGroupName;
	}
}
