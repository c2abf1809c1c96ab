package com.albevel.expandsales.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list from one screen to the screen it starts for a result and back (GRN product rows to
 * their items, stores and QC results). One list at a time: the last setList wins.
 */
public class ListUtility {

    private static ListUtility instance;
    private List<?> list = new ArrayList<>();

    public static synchronized ListUtility getInstance() {
        if (instance == null) {
            instance = new ListUtility();
        }
        return instance;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList() {
        return (List<T>) list;
    }
}
