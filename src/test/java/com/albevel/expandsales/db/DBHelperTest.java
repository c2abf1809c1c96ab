/*
 * Opens a fresh DBHelper database, lists its tables from sqlite_master, then inserts one country
 * and reads it back through getCountryMaster.
 */
package com.albevel.expandsales.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.albevel.expandsales.model.Countries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /** onCreate runs its CREATE statements in one try block: one bad statement silently drops every table after it. */
    @Test
    public void freshDatabaseHasEveryTableAndAMasterRowReadsBack() {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication(), "1", "admin");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // On failure the message lists every table that was found.
        assertTrue(tables.toString(), tables.contains("Countries"));
        assertTrue(tables.toString(), tables.contains("ContactCompanySizes"));

        // insertCountry returns a row id above zero on success. The fresh database starts with no
        // countries, so exactly one reads back.
        assertTrue(dbHelper.insertCountry(new Countries("India", "IN", "1", "91")) > 0);
        ArrayList<Countries> countries = dbHelper.getCountryMaster();
        assertEquals(1, countries.size());
        assertEquals("India", countries.get(0).getCountryName());
        // getCountryID must return the fourth constructor argument.
        assertEquals("91", countries.get(0).getCountryID());
    }
}
