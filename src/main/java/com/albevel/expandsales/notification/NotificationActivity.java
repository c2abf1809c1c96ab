/*
 * Shows the notification list. Every row on screen comes from the local notification table through
 * DBHelper. Each time the activity resumes, it fetches the list from the server when online,
 * replaces the table with it and redraws from the table. When offline, it redraws from whatever
 * the table already holds. A server failure switches to the empty-state image instead. Tapping a
 * row marks it with "1" in the table, and the clear button empties the table and redraws. onCreate
 * must finish building the views and the progress bar before onResume, since loadData and every
 * redraw touch both.
 */
package com.albevel.expandsales.notification;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.adapter.NotificationAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.listener.OnNotificationClickListener;
import com.albevel.expandsales.listener.OnNotificationResponseListener;
import com.albevel.expandsales.listener.RecyclerViewReadyCallback;
import com.albevel.expandsales.model.Channel;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.notificationlog.Notification;
import com.albevel.expandsales.model.notificationlog.NotificationResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements RecyclerViewReadyCallback {

    private CoordinatorLayout rootLayout;
    private CardView cvTop;
    private RecyclerView rvNotificationList;
    private ImageView ivNoNotification, ivNoInternet;
    private TextView tvUnReadCount;
    private Button btnClear;

    /**
     * Package-private, and replaced on every redraw; the row-click listener reads this field, so
     * it always notifies the adapter that is currently attached.
     */
    NotificationAdapter adapter = null;
    private DBHelper mDBHelper = null;
    private ProgressBar progressBar;
    private RecyclerViewReadyCallback recyclerViewReadyCallback = null;
    private LocalStorage mLocalStorage = null;
    private String mApiUrl;
    private User mUser = null;
    private Channel mChannel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mLocalStorage = new LocalStorage(this);
        // The API URL, channel and user are read once here; a later change in LocalStorage is
        // picked up only when the activity is recreated.
        mApiUrl = mLocalStorage.getApiBaseUrl();
        mChannel = mLocalStorage.getChannel();
        mUser = mLocalStorage.getUserDetails();

        // DBHelper is constructed with the stored channel ID and user name, and that one instance
        // serves every table read and write in this activity.
        mDBHelper = new DBHelper(this, mChannel.getChannelID(),
                mUser.getUserName());
        // Pointing the callback at this activity lets the one-shot layout listener call
        // onLayoutReady once the list has been measured.
        recyclerViewReadyCallback = this;

        initViews();
        initRecyclerView();
        createEvents();

        // Shows the list area straight away, before any data has arrived, so the screen starts in
        // the list state rather than the empty state.
        hideNoNotification();
        // Must run in onCreate because onResume, which always follows, calls loadData, and that
        // sets the visibility of progressBar.
        initProgressBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to the foreground, so each resume fetches
        // and redraws again.
        loadData();
    }

    private void initViews() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            mToolbar.setTitle("Notifications");
            setSupportActionBar(mToolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just given a
            // toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.rootLayout);
        cvTop = findViewById(R.id.cvTop);
        rvNotificationList = findViewById(R.id.rvNotificationList);
        ivNoNotification = findViewById(R.id.ivNoNotification);
        ivNoInternet = findViewById(R.id.ivNoInternet);
        tvUnReadCount = findViewById(R.id.tvUnReadCount);
        btnClear = findViewById(R.id.btnClear);

    }

    public void initRecyclerView() {

        rvNotificationList = (RecyclerView)
                findViewById(R.id.rvNotificationList);
        // A grid with a span count of 1 lays the rows out as a single-column list.
        rvNotificationList.setLayoutManager(new GridLayoutManager(this, 1));
        rvNotificationList.setItemAnimator(new DefaultItemAnimator());
        rvNotificationList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Wait for layout completion
                    @Override
                    public void onGlobalLayout() {
                        if (recyclerViewReadyCallback != null) {
                            // Notify that RecyclerView is measured
                            recyclerViewReadyCallback.onLayoutReady();
                        }
                        // Removing the listener after its first call keeps onLayoutReady from
                        // firing on every later layout pass.
                        rvNotificationList.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void onLayoutReady() {
        // Nothing here...
    }

    private void createEvents() {
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redraws and shows the snackbar only when the helper reports success; on false
                // the screen is left as it was, with no message.
                if (mDBHelper.truncateNotificationLog()) {
                    loadLocalNotifications();
                    Snackbar.make(rootLayout, "Notification cleared...", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadData() {
        String imei = mLocalStorage.getImei();

        // With a connection it fetches from the server; without one it falls back to rows already
        // stored in the table.
        if (NetworkHelper.isConnectedToInternet(this)) {
            progressBar.setVisibility(View.VISIBLE);
            getNotificationLog(imei, new OnNotificationResponseListener() {

                @Override
                public void onSuccess(ArrayList<Notification> notificationArrayList) {
                    int counter = 0;
                    try {
                        // The table is truncated before the inserts, so the rows stored afterwards
                        // come only from this server list. Any read marks set earlier by taps are
                        // therefore replaced by what the server sent.
                        mDBHelper.truncateNotificationLog();
                        for (Notification notification : notificationArrayList) {
                            // Each insert reports its own result, and a row that fails is skipped
                            // without stopping the loop.
                            if (mDBHelper.addNotificationLog(notification)) {
                                counter++;
                            }
                        }
                        // The list redraws from the table even if no row was stored, so an empty
                        // server list clears the rows on screen.
                        loadLocalNotifications();
                    } catch (Exception ex) {
                        // Covers errors from the table calls, and also a null notification list,
                        // which makes the for-each throw; the message is shown as a toast.
                        Toast.makeText(NotificationActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    } finally {
                        // The finally block hides the spinner on both the success path and the
                        // exception path.
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(String responseCode, String responseMessage) {
                    // A server error code switches to the empty-state image even when the table
                    // still holds rows from an earlier fetch.
                    progressBar.setVisibility(View.INVISIBLE);
                    showNoNotification();
                    // responseCode is never null here: one caller passes it only after code.equals
                    // has already succeeded, and the other builds it with String.valueOf.
                    if (responseCode.equals("204")) {
                        Toast.makeText(NotificationActivity.this, "No new notifications available.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NotificationActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Receives transport errors and caught exceptions. The message can be null
                    // when the exception carried none.
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(NotificationActivity.this, message, Toast.LENGTH_SHORT).show();
                    showNoNotification();
                }
            });
        } else {
            Toast.makeText(this, "Internet is not available!", Toast.LENGTH_SHORT).show();
            // The offline path shows the list area, not the no-internet image, and draws the
            // stored rows.
            hideNoNotification();
            loadLocalNotifications();
        }
    }

    public void getNotificationLog(String imei, final OnNotificationResponseListener responseListener) {
        // The Retrofit service is built from the base URL captured in onCreate on every call.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);

        // Sends the stored user name, password and MpId along with the IMEI and the app's package
        // name as the request parameters.
        Call<NotificationResponse> call = service.getNotificationData(mUser.getUserName(), mUser.getPassword(),
                mUser.getMpId(), imei, "com.albevel.expandsales");

        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the listener may update views directly.
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse notificationResponse = response.body();
                // A null body, which Retrofit returns for non-2xx statuses, and an empty RESPONSE
                // list are both reported through the listener's failure methods.
                if (notificationResponse != null) {
                    try {
                        // A null RESPONSE list makes size() throw, and the catch below reports it
                        // as a failure with the exception's message.
                        if (notificationResponse.getResponseArrayList().size() > 0) {

                            // Only the first RESPONSE entry decides the outcome, even if the reply
                            // holds more than one.
                            RESPONSE resp = notificationResponse.getResponseArrayList().get(0);
                            String code = resp.getResponseCode();
                            String message = resp.getResponseMessage();

                            // The code is compared as a string, so "200" succeeds and any other
                            // value, such as "204", goes to the two-argument failure.
                            if (code.equals("200")) {
                                responseListener.onSuccess(notificationResponse.getNotificationArrayList());
                            } else {
                                responseListener.onFailure(code, message);
                            }
                        } else {
                            responseListener.onFailure("No response from server.");
                        }
                    } catch (Exception ex) {
                        responseListener.onFailure(ex.getMessage());
                    }
                } else {
                    responseListener.onFailure(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // Called when no HTTP response was received or the body could not be converted;
                // only the throwable's message is forwarded.
                responseListener.onFailure(t.getMessage());
            }
        });

    }

    public void loadLocalNotifications() {
        // The table is read synchronously on the main thread, and refreshNotificationList hides
        // the spinner again when it finishes.
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<Notification> notificationArrayList = mDBHelper.getNotificationLog();
        refreshNotificationList(notificationArrayList);
    }

    public void refreshNotificationList(ArrayList<Notification> notificationArrayList) {
        // A new adapter is built on every redraw. A tap writes "1" for that row's id, and the
        // adapter is asked to rebind only if the write reports success.
        adapter = new NotificationAdapter(this, notificationArrayList, new OnNotificationClickListener() {
            @Override
            public void onClick(String id) {
                if (mDBHelper.updateNotificationLog("1", id)) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rvNotificationList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        progressBar.setVisibility(View.INVISIBLE);

        // This call forces the clear button visible, so the item-count check below must run after
        // it to hide the button for an empty list.
        hideNoNotification();

        int unReadCount = mDBHelper.getUnreadCount();
        // For example, 3 unread rows in the table give the text "3 New Notification(s)".
        String countStr = unReadCount + " New Notification(s)";
        tvUnReadCount.setText(countStr);

        if (adapter.getItemCount() > 0) {
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnClear.setVisibility(View.INVISIBLE);
        }
    }

    private void initProgressBar() {
        // Initialize a new instance of progress bar
        progressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);

        // Initialize a new instance of RelativeLayout
        RelativeLayout layout = new RelativeLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.addView(progressBar);

        // Set the RelativeLayout layout parameters
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

        // Starts hidden; loadData and loadLocalNotifications show it while work is in progress.
        progressBar.setVisibility(View.INVISIBLE);

        // finally, add the RelativeLayout to the root layout of activity
        addContentView(layout, rlParams);

    }

    /**
     * Empty-state view: hides the list, the top card and the clear button, and shows only the
     * no-notification image.
     */
    private void showNoNotification() {
        rvNotificationList.setVisibility(View.GONE);
        cvTop.setVisibility(View.GONE);
        btnClear.setVisibility(View.INVISIBLE);
        ivNoNotification.setVisibility(View.VISIBLE);
        ivNoInternet.setVisibility(View.GONE);
    }

    /**
     * Restores the list, the top card and the clear button and hides both images; the clear button
     * is always made visible here, whatever the row count.
     */
    private void hideNoNotification() {
        rvNotificationList.setVisibility(View.VISIBLE);
        cvTop.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.VISIBLE);
        ivNoNotification.setVisibility(View.GONE);
        ivNoInternet.setVisibility(View.GONE);
    }

    /**
     * Same as the empty state, except that the no-internet image is shown instead of the
     * no-notification one.
     */
    private void showNoInternet() {
        rvNotificationList.setVisibility(View.GONE);
        cvTop.setVisibility(View.GONE);
        btnClear.setVisibility(View.INVISIBLE);
        ivNoNotification.setVisibility(View.GONE);
        ivNoInternet.setVisibility(View.VISIBLE);
    }
}
