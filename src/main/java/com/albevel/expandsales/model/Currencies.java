/*
 * Currency entry with code, description, major and minor unit names, prefix, default marker and
 * ID, all as strings. toString yields CurrencyCode alone, so text conversion shows the code rather
 * than the description. The no-argument constructor leaves every field null until setters run, and
 * nothing here validates or formats the values.
 */
package com.albevel.expandsales.model;

public class Currencies
{
		private String CurrencyCode ;
		private String CurrencyDesc;
		private String CurrencyMajorUnitName;
		private String CurrencyMinorUnitName;
		private String CurrencyPrefix ;
		private String CurrencyDefault;
		private String CurrencyID;

		public Currencies()
		{

		}

		/**
		 * Seven positional Strings in the order code, description, major unit, minor unit, prefix,
		 * default, ID; all share one type, so a misordered call still compiles.
		 */
		public Currencies(String currencyCode, String currencyDesc, String currencyMajorUnitName,
						  String currencyMinorUnitName, String currencyPrefix, String currencyDefault,
						  String currencyID)
		{
			CurrencyCode = currencyCode;
			CurrencyDesc = currencyDesc;
			CurrencyMajorUnitName = currencyMajorUnitName;
			CurrencyMinorUnitName = currencyMinorUnitName;
			CurrencyPrefix = currencyPrefix;
			CurrencyDefault = currencyDefault;
			CurrencyID = currencyID;
		}

		public String getCurrencyCode()
		{
			return CurrencyCode;
		}

		public void setCurrencyCode(String currencyCode)
		{
			CurrencyCode = currencyCode;
		}

		public String getCurrencyDesc()
		{
			return CurrencyDesc;
		}

		public void setCurrencyDesc(String currencyDesc)
		{
			CurrencyDesc = currencyDesc;
		}

		public String getCurrencyMajorUnitName()
		{
			return CurrencyMajorUnitName;
		}

		public void setCurrencyMajorUnitName(String currencyMajorUnitName)
		{
			CurrencyMajorUnitName = currencyMajorUnitName;
		}

		public String getCurrencyMinorUnitName()
		{
			return CurrencyMinorUnitName;
		}

		public void setCurrencyMinorUnitName(String currencyMinorUnitName)
		{
			CurrencyMinorUnitName = currencyMinorUnitName;
		}

		public String getCurrencyPrefix()
		{
			return CurrencyPrefix;
		}

		public void setCurrencyPrefix(String currencyPrefix)
		{
			CurrencyPrefix = currencyPrefix;
		}

		public String getCurrencyDefault()
		{
			return CurrencyDefault;
		}

		public void setCurrencyDefault(String currencyDefault)
		{
			CurrencyDefault = currencyDefault;
		}

		public String getCurrencyID()
		{
			return CurrencyID;
		}

		public void setCurrencyID(String currencyID)
		{
			CurrencyID = currencyID;
		}

		/**
		 * Returns null if the object came from the no-argument constructor and setCurrencyCode was
		 * never called.
		 */
		@Override
		public String toString()
		{
			return CurrencyCode;
		}

}
