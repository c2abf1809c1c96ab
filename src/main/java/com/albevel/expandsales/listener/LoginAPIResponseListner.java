/*
 * Login callback that passes the user list with a token, or a failure or unauthorized message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.User;

import java.util.List;

public interface LoginAPIResponseListner {
    void onSuccess(List<User> users,String token);
    void onFailure(String message);
    void onUnAuthorized(String message);
}
