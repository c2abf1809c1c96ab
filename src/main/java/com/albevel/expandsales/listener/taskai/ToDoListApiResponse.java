package com.albevel.expandsales.listener.taskai;

import com.albevel.expandsales.model.taskai.ToDoList;

import java.util.List;

public interface ToDoListApiResponse {
    /**
     * Scheduled activities and action plans arrive as two separate lists; error callbacks carry
     * only a message.
     */
    void onSuccess(List<ToDoList> scheduledActivities, List<ToDoList> actionPlans);

    void onUnknownError(String message);

    void onUnAuthorized(String message);

    void onFailure(String message);

    void onNoRecord(String message);
}
