/*
 * Country entry holding name, two-letter code, default marker and ID as strings. toString returns
 * only CountryName, so converting an instance to text shows the name. The one-argument constructor
 * leaves code, default and ID null.
 */
package com.albevel.expandsales.model;

public class Countries
{
	private String CountryName;
	private String CountryTwoCharCode;
	/**
	 * Kept as text; nothing in this class interprets the default marker.
	 */
	private String CountryDefault;
	private String CountryID;

	public Countries()
	{

	}

	public Countries(String countryName)
	{
		CountryName = countryName;
	}

	public Countries(String countryName, String countryTwoCharCode, String countryDefault, String countryID)
	{
		CountryName = countryName;
		CountryTwoCharCode = countryTwoCharCode;
		CountryDefault = countryDefault;
		CountryID = countryID;
	}

	public String getCountryName()
	{
		return CountryName;
	}

	public void setCountryName(String countryName)
	{
		CountryName = countryName;
	}

	public String getCountryTwoCharCode()
	{
		return CountryTwoCharCode;
	}

	public void setCountryTwoCharCode(String countryTwoCharCode)
	{
		CountryTwoCharCode = countryTwoCharCode;
	}

	public String getCountryDefault()
	{
		return CountryDefault;
	}

	public void setCountryDefault(String countryDefault)
	{
		CountryDefault = countryDefault;
	}

	public String getCountryID()
	{
		return CountryID;
	}

	public void setCountryID(String countryID)
	{
		CountryID = countryID;
	}

	/**
	 * Returns null when no name was set, as with the no-argument constructor.
	 */
	@Override
	public String toString()
	{
		return CountryName;
	}
}
