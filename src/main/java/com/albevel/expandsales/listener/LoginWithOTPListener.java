/*
 * OTP login callback with three success overloads: users and login details with a token, the same
 * plus an API secret, or a list of MP details; a failure passes a message.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.LoginDetails;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.mpdetails.MPDetails;

import java.util.List;

public interface LoginWithOTPListener {
    void onSuccess(List<User> userList, List<LoginDetails> loginDetailsList, String otpToken);
    void onSuccess(List<User> userList, List<LoginDetails> loginDetailsList, String otpToken,String ecosuiteApiSecret);
    void onSuccess(List<MPDetails> mpDetailsList);
    void onFailure(String message);
}
