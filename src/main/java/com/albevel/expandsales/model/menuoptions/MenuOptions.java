/*
 * Holds one menu entry as Gson maps it from JSON, with each field bound to the exact capitalized
 * key in its @SerializedName and every value, flags and index included, kept as a String. Each
 * field starts as an empty string rather than null, so a key missing from the JSON leaves "" in
 * place when Gson builds the object through the no-argument constructor. The two other
 * constructors fill only a subset of fields, and the setters overwrite single fields without any
 * checks.
 */
package com.albevel.expandsales.model.menuoptions;

import com.google.gson.annotations.SerializedName;

public class MenuOptions {

    /**
     * The permission and visibility flags are plain strings and nothing here parses them, so each
     * caller decides which text counts as allowed or visible.
     */
    @SerializedName("IsAllowed")
    private String IsAllowed = "";

    @SerializedName("IsVisible")
    private String IsVisible = "";

    /**
     * The index is text as well, so sorting or comparing entries by it goes by string order unless
     * a caller converts it: "10" sorts before "9".
     */
    @SerializedName("MenuOptionIndex")
    private String MenuOptionIndex = "";

    @SerializedName("MenuOptionName")
    private String MenuOptionName = "";

    @SerializedName("MenuOptionTypeName")
    private String MenuOptionTypeName = "";

    @SerializedName("MenuOptionURL")
    private String MenuOptionURL = "";

    @SerializedName("CanView")
    private String CanView = "";

    @SerializedName("CanEdit")
    private String CanEdit = "";

    @SerializedName("CanAppend")
    private String CanAppend = "";

    @SerializedName("CanDelete")
    private String CanDelete = "";

    @SerializedName("CanViewReport")
    private String CanViewReport = "";

    /**
     * Gson uses this constructor, and the field initializers still run, which is what keeps absent
     * keys at "".
     */
    public MenuOptions() {
    }

    /**
     * Only index and name are set; the flags, type name, URL and all Can* fields stay "".
     */
    public MenuOptions(String menuOptionIndex, String menuOptionName) {
        MenuOptionIndex = menuOptionIndex;
        MenuOptionName = menuOptionName;
    }

    /**
     * Sets five fields, while the URL and the five Can* permission fields keep their "" defaults.
     */
    public MenuOptions(String isAllowed, String isVisible, String menuOptionIndex, String menuOptionName, String menuOptionTypeName) {
        IsAllowed = isAllowed;
        IsVisible = isVisible;
        MenuOptionIndex = menuOptionIndex;
        MenuOptionName = menuOptionName;
        MenuOptionTypeName = menuOptionTypeName;
    }

    public String getIsAllowed() {
        return IsAllowed;
    }

    public void setIsAllowed(String isAllowed) {
        IsAllowed = isAllowed;
    }

    public String getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(String isVisible) {
        IsVisible = isVisible;
    }

    public String getMenuOptionIndex() {
        return MenuOptionIndex;
    }

    public void setMenuOptionIndex(String menuOptionIndex) {
        MenuOptionIndex = menuOptionIndex;
    }

    public String getMenuOptionName() {
        return MenuOptionName;
    }

    public void setMenuOptionName(String menuOptionName) {
        MenuOptionName = menuOptionName;
    }

    public String getMenuOptionTypeName() {
        return MenuOptionTypeName;
    }

    public void setMenuOptionTypeName(String menuOptionTypeName) {
        MenuOptionTypeName = menuOptionTypeName;
    }

    public String getMenuOptionURL() {
        return MenuOptionURL;
    }

    public void setMenuOptionURL(String menuOptionURL) {
        MenuOptionURL = menuOptionURL;
    }

    public String getCanView() {
        return CanView;
    }

    public void setCanView(String canView) {
        CanView = canView;
    }

    public String getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(String canEdit) {
        CanEdit = canEdit;
    }

    public String getCanAppend() {
        return CanAppend;
    }

    public void setCanAppend(String canAppend) {
        CanAppend = canAppend;
    }

    public String getCanDelete() {
        return CanDelete;
    }

    public void setCanDelete(String canDelete) {
        CanDelete = canDelete;
    }

    public String getCanViewReport() {
        return CanViewReport;
    }

    public void setCanViewReport(String canViewReport) {
        CanViewReport = canViewReport;
    }
}
