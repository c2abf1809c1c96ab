/*
 * Wraps two login server calls and turns each reply into listener callbacks. getSmsOTP sends the
 * mobile number, password and device identifiers to the login URL. It tells apart a normal 200
 * success, a 409 reply carrying mp details, and a 401 reply. processAPILogInWithUserInfo takes an
 * mpId and fetches users from the main API URL. Both URLs live in fields that updateApiUrl can
 * replace, and each request builds its Retrofit service from the value current when it starts.
 */
package com.albevel.expandsales.helper.api;

import android.content.Context;

import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.listener.LoginAPIResponseListner;
import com.albevel.expandsales.listener.LoginWithOTPListener;
import com.albevel.expandsales.model.LoginResponse;
import com.albevel.expandsales.model.UserResponse;
import com.albevel.expandsales.model.response.RESPONSE;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginHelper {

    private static final String TAG = "LoginFunction";
    private String mApiUrl;
    private String mLoginApiUrl;
    private Context context;

    public LoginHelper(Context context, String apiUrl, String loginApiUrl) {
        this.context = context;
        this.mApiUrl = apiUrl;
        this.mLoginApiUrl = loginApiUrl;
    }

    /**
     * The new URLs apply only to calls started afterwards; calls already enqueued keep the
     * Retrofit instance they were built with.
     */
    public void updateApiUrl(String apiUrl, String loginApiUrl) {
        this.mApiUrl = apiUrl;
        this.mLoginApiUrl = loginApiUrl;
    }

    public void getSmsOTP(String mobileNo, String password, String serialKey, String userDeviceId,
                          String deviceToken, String latitude, final LoginWithOTPListener loginWithOTPListener) {

        // This uses the login URL, not the main API URL that processAPILogInWithUserInfo uses.
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mLoginApiUrl);
        GetDataService get_data_service = retrofit.create(GetDataService.class);
        // The package name and the fixed "0", "1" and "1" arguments are sent unchanged with every
        // request.
        Call<LoginResponse> call = get_data_service.getLoginWithOTP(mobileNo, password,
                "com.albevel.expandsales", serialKey, userDeviceId, deviceToken,
                "0", "1", latitude, "1");
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // body() does not throw, so reading it outside the try is fine; a null body from a
                // failed HTTP status is handled inside.
                LoginResponse loginResponse = response.body();

                try {
                    if (loginResponse == null || loginResponse.getResponses() == null
                            || loginResponse.getResponses().size() <= 0) {
                        throw new Exception("Cannot connect to server. Please try after sometime.");
                    } else {
                        RESPONSE r = loginResponse.getResponses().get(0);
                        // equals on a null response code throws NullPointerException, which the
                        // catch reports through onFailure.
                        if (r.getResponseCode().equals("200")) {
                            loginWithOTPListener.onSuccess(loginResponse.getUserDetails(),
                                    loginResponse.getLoginDetails(), r.getResponseMessage());
                        } else {
                            // A 409 counts as success only when mp details are present. A 409 with
                            // a null or empty list skips the 401 check and fails with the server
                            // message.
                            if (r.getResponseCode().equals("409")
                                    && loginResponse.getMpDetails() != null && loginResponse.getMpDetails().size() > 0) {
                                loginWithOTPListener.onSuccess(loginResponse.getMpDetails());
                            } else if (r.getResponseCode().equals("401")) {
                                // A 401 calls the four-argument onSuccess overload and passes the
                                // code, so the listener can tell it apart from a 200.
                                loginWithOTPListener.onSuccess(loginResponse.getUserDetails(),
                                        loginResponse.getLoginDetails(), r.getResponseMessage(),r.getResponseCode());
                            } else {
                                // Any other code, e.g. "500", becomes onFailure carrying the
                                // server's message.
                                throw new Exception(r.getResponseMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown from the listener's own success
                    // callbacks and reports them through onFailure.
                    loginWithOTPListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Transport failures arrive here; the message may be null.
                loginWithOTPListener.onFailure(t.getMessage());
            }
        });
    }

    public void processAPILogInWithUserInfo(String mobileNo, String serialKey, String mpId,
                                            String userDeviceId, final LoginAPIResponseListner loginAPIResponseListner) {

        // Unlike getSmsOTP, this call goes to the main API URL.
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService get_data_service = retrofit.create(GetDataService.class);
        Call<UserResponse> call = get_data_service.getProcessLogin(mobileNo,
                serialKey, mpId, userDeviceId, "com.albevel.expandsales");
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse userResponse = response.body();

                try {
                    if (userResponse == null || userResponse.getResponses() == null
                            || userResponse.getResponses().size() <= 0) {
                        throw new Exception("Cannot connect to server. Please try after sometime.");
                    } else {
                        RESPONSE r = userResponse.getResponses().get(0);
                        // A switch on a null code throws NullPointerException, which the catch
                        // below reports.
                        switch (r.getResponseCode()) {
                            case "200": {
                                loginAPIResponseListner.onSuccess(userResponse.getUsers(), r.getResponseMessage());
                                break;
                            }
                            case "204": {
                                // A 204 has no callback of its own here. It reaches onFailure with
                                // the server message, just as an error does.
                                loginAPIResponseListner.onFailure(r.getResponseMessage());
                                break;
                            }
                            default:
                                // Any other code is turned into an exception so it shares the
                                // catch path.
                                throw new Exception(r.getResponseMessage());
                        }

                    }
                } catch (Exception e) {
                    loginAPIResponseListner.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Transport failures pass the throwable's message, which may be null.
                loginAPIResponseListner.onFailure(t.getMessage());
            }
        });
    }
}
