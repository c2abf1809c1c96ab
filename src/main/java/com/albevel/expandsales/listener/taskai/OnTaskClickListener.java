package com.albevel.expandsales.listener.taskai;

import com.albevel.expandsales.model.taskai.ToDoList;

public interface OnTaskClickListener {
    void onItemClick(ToDoList data);
}
