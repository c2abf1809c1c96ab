/*
 * Keeps every link inside the WebView and watches for a finished page at the account-verify
 * address. When that page loads, it opens a ChannelCodeVerifyFragment, pre-filled with the page's
 * code query parameter when there is one, whose button calls the channel-code verification API. A
 * successful verification copies the returned contact ID and password into the shared User and
 * starts FreeUserDocSyncHelper, which uploads the locally stored free-user data under that
 * account. Every finished page also updates the activity title and the static loadedUrl.
 */
package com.albevel.expandsales.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.albevel.expandsales.activities.freeUserLeads.ChannelCodeVerifyFragment;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.listener.LoginAPIResponseListner;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.utility.LocalStorage;
import com.albevel.expandsales.utility.ModalDialog;

import java.util.List;

public class WebViewClientHelper extends WebViewClient {

    private Activity activity;
    private Context mContext;
    private DBHelper mDBHelper;
    private User mUser;
    private LocalStorage localStorage;
    private final String mApiUrl;
    public static final int PROD_SCANNER_REQ_CODE = 100;
    /**
     * Static, so it holds the last finished URL across all instances and can be read without a
     * reference to this client.
     */
    public static String loadedUrl;
    public WebViewClientHelper(Activity activity, Context mContext,DBHelper mDBHelper,User mUser,String apiBaseUrl,LocalStorage localstorage) {
        this.activity = activity;
        this.mContext = mContext;
        this.mDBHelper = mDBHelper;
        this.mUser= mUser;
        this.localStorage = localstorage;
        this.mApiUrl = apiBaseUrl;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every requested URL in this same WebView and returns true to mark the navigation
        // as handled, so no other app is asked to open it.
        view.loadUrl(url);
        return true;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setTitle(view.getTitle());
        loadedUrl = url;
        // This is a substring match, so the check also passes when a query string or a longer path
        // follows the address.
        if (url.contains("https://www.vendor.example/accountverify")){
            Uri uri= Uri.parse(url);
            // getQueryParameter returns null when the parameter is absent; the isEmpty check below
            // covers both null and empty, and leaves the fragment without a preset value.
            String channelCodeValue = uri.getQueryParameter("code");
            final ChannelCodeVerifyFragment channelCodeVerifyFragment = ChannelCodeVerifyFragment.newInstance();
            if (!TextUtils.isEmpty(channelCodeValue)) {
                channelCodeVerifyFragment.setValues(channelCodeValue);
            }

            channelCodeVerifyFragment.ChannelverifyToEventListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiHelper apiHelper=new ApiHelper(mContext, mDBHelper,mUser,mApiUrl);
                    apiHelper.verifyChannelCode(Constants.Channel_Code, new LoginAPIResponseListner() {
                        @Override
                        public void onSuccess(List<User> users, String message) {
                            // mUser is the same object passed to the sync helper below, so these
                            // fields are set before sync() reads them.
                            mUser.setContactID(users.get(0).getContactID());
                            mUser.setPassword(users.get(0).getPassword());
                            FreeUserDocSyncHelper freeUserDocSyncHelper=new FreeUserDocSyncHelper(mContext,mDBHelper,mUser,mApiUrl,localStorage);
                            freeUserDocSyncHelper.sync();
                            // The fragment is dismissed only on success; after an unauthorized or
                            // failed reply it stays open.
                            channelCodeVerifyFragment.dismiss();

                        }

                        @Override
                        public void onUnAuthorized(String message) {
                            ModalDialog.showDialog(mContext, "User Error", "Invalid User \n" +
                                    " please contact Acme Vendor  ");
                        }

                        @Override
                        public void onFailure(String message) {
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

            // mContext must be an AppCompatActivity for this cast to work.
            channelCodeVerifyFragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(),"Channel code");
        }
    }
}
