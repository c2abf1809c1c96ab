/*
 * Turns JSON report data into lists of string maps, and builds a table's column list from column
 * definitions. getKeys returns the FieldName-to-label map and also appends each kept FieldName to
 * the instance's headers list, which getHeaders hands back. getHeaders is therefore only filled
 * after getKeys, and that list grows with each getKeys call. loadFileFromAsset reads an asset
 * file, and the String overload of getJSONKey parses text shaped as {"data":[...]}.
 */
package com.albevel.expandsales.reports;

import android.content.Context;

import com.albevel.expandsales.helper.CaseInsensitiveMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportFunction {

    /**
     * Never cleared; getHeaders returns this same list, not a copy.
     */
    private List<String> headers=null;
    private Context context;

    public ReportFunction(Context context)
    {
        this.context = context;
        this.headers= new ArrayList<String>();
    }

    /**
     * Reads the whole asset in one read sized by available(). Returns null when the file is empty
     * or cannot be opened.
     */
    public String loadFileFromAsset(String params) {
        String json = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(params);
            int size = is.available();
            if (size > 0) {
                byte[] buffer = new byte[size];
                is.read(buffer);
                json = new String(buffer, "UTF-8");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return json;
    }
    /**
     * Returns the rows parsed before any JSONException; a missing or malformed "data" array gives
     * an empty list.
     */
    public ArrayList<Map<String,String>> getJSONKey(String json)
    {
        ArrayList<Map<String,String>> keyValue =  new ArrayList<Map<String, String>>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("data");
            for(int i=0;i<array.length();i++)
            {
                JSONObject jsonObject = array.getJSONObject(i);
                Iterator<String> temp = jsonObject.keys();
                Map<String,String> tempKey =  new HashMap<String, String>();
                while (temp.hasNext())
                {
                    String key = temp.next();
                    try {
                        // getString gives numbers as text and a JSON null as "null".
                        tempKey.put(key,jsonObject.getString(key));
                    } catch (JSONException e) {
                        // Something went wrong!
                    }
                }
                keyValue.add(tempKey);
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();

        }
        return keyValue;
    }

    /**
     * Same per-row conversion as the String overload, but for a bare array and into
     * case-insensitive maps.
     */
    public ArrayList<CaseInsensitiveMap> getJSONKey(JSONArray jsonArray)
    {
        ArrayList<CaseInsensitiveMap> keyValue =  new ArrayList<CaseInsensitiveMap>();
        try {
            for(int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> temp = jsonObject.keys();
                CaseInsensitiveMap tempKey =  new CaseInsensitiveMap();
                while (temp.hasNext())
                {
                    String key = temp.next();
                    try {
                        tempKey.put(key,jsonObject.getString(key));
                    } catch (JSONException e) {
                        // Something went wrong!
                    }
                }
                keyValue.add(tempKey);
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();

        }
        return keyValue;
    }
    /**
     * @param map map whose keys are collected
     * @return array list of the map's keys
     */
    public ArrayList<String> getKeysFromMap(Map<String,String> map){
        ArrayList<String> list =  new ArrayList<String>();
        list.addAll(map.keySet());
        return list;
    }

    /**
     * Maps each FieldName to its label: FieldHeaderText, or FieldName when the header is the text
     * "null". With flag "1" only rows whose IsVisible is "1" or "1.0" are kept; numbers that pass
     * through Gson as Double print as "1.0". A repeated FieldName keeps the last label in the map
     * but is added to headers twice.
     */
    public Map<String,String> getKeys(List<CaseInsensitiveMap> tempKey, String flag) {
        Map<String,String> keyValue = new LinkedHashMap<String, String>();
        for(CaseInsensitiveMap item: tempKey)
        {
            if(flag.equals("1")) {
                if(item.get("IsVisible").equals("1.0")||item.get("IsVisible").equals("1")) {
                    String fieldKey=(item.get("FieldHeaderText").equals("null"))?item.get("FieldName"):item.get("FieldHeaderText");
                    String fieldValue=(item.get("FieldName"));
                    keyValue.put(fieldValue,fieldKey);
                    headers.add(fieldValue);
                }
            }
            else {
                String fieldKey=(item.get("FieldHeaderText").equals("null"))?item.get("FieldName"):item.get("FieldHeaderText");
                String fieldValue=(item.get("FieldName"));
                keyValue.put(fieldValue,fieldKey);
                headers.add(fieldValue);
            }

        }

        return keyValue;
    }

    public List<String> getHeaders(){
        return headers;
    }

}
