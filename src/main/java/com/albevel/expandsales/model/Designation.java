/*
 * Contact category pairing an ID with a name. toString returns the name alone, and the
 * one-argument constructor leaves the ID null.
 */
package com.albevel.expandsales.model;

public class Designation
{
	private String ContactCategoryID;
	private String CategoryName;

	public Designation()
	{

	}

	public Designation(String categoryName)
	{
		CategoryName = categoryName;
	}

	/**
	 * The categoryID argument is stored in the field named ContactCategoryID.
	 */
	public Designation(String categoryID, String categoryName)
	{
		ContactCategoryID = categoryID;
		CategoryName = categoryName;
	}

	public String getContactCategoryID()
	{
		return ContactCategoryID;
	}

	public void setContactCategoryID(String categoryID)
	{
		ContactCategoryID = categoryID;
	}

	public String getCategoryName()
	{
		return CategoryName;
	}

	public void setCategoryName(String categoryName)
	{
		CategoryName = categoryName;
	}

	@Override
	public String toString()
	{
		return CategoryName ;
	}
}
