/*
 * Loads the user's tasks from the server and shows them in two swipeable tabs, to-dos and
 * appointments. onCreate reads the API base URL, user and channel from LocalStorage, binds the
 * views, wires the add button, then requests the lists. The success callback builds both
 * fragments, with their lists in argument bundles, and attaches them to the ViewPager. Every
 * outcome of the request hides the progress bar.
 */
package com.albevel.expandsales.activities.taskAI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.activities.nearbycontacts.TabAdapter;
import com.albevel.expandsales.helper.NetworkHelper;
import com.albevel.expandsales.helper.api.ApiHelper;
import com.albevel.expandsales.listener.taskai.ToDoListApiResponse;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.taskai.ToDoList;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.List;

public class TaskAIActivity extends AppCompatActivity {

    private String channelName, mApiUrl;
    private ConstraintLayout rootLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ProgressBar pbSr;
    private FloatingActionButton newTaskFab;
    private LocalStorage localStorage;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_aiactivity);
        // Order matters: initInstances fills channelName before initViews sets the subtitle, and
        // initViews must find the button and progress bar before createEvents and loadData use
        // them, or those calls would hit null fields.
        initInstances();
        initViews();
        createEvents();
        loadData();
    }

    private void initInstances() {
        localStorage = new LocalStorage(TaskAIActivity.this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        // Takes the second element of the stored channel details array as the toolbar subtitle, so
        // the array needs at least two elements.
        channelName = localStorage.getChannelDetails()[1];
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Tasks");
            toolbar.setSubtitle(channelName);
            setSupportActionBar(toolbar);
            // Done only when the layout has a toolbar, since the support action bar is installed
            // from it just above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rootLayout = findViewById(R.id.layout_root);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        pbSr = findViewById(R.id.pb_sr);
        newTaskFab = findViewById(R.id.fab);
    }

    private void initTabs(List<ToDoList> toDoList, List<ToDoList> appointmentList) {
        Bundle bundleTodoList = new Bundle();
        bundleTodoList.putSerializable("ToDoList", (Serializable) toDoList);
        Bundle bundleAppointmentList = new Bundle();
        bundleAppointmentList.putSerializable("Appointments", (Serializable) appointmentList);

        ToDoFragment toDoFragment = new ToDoFragment();
        AppointmentFragment appointmentFragment = new AppointmentFragment();

        toDoFragment.setArguments(bundleTodoList);
        appointmentFragment.setArguments(bundleAppointmentList);


        // Fragments are added in tab order, so To Do is the first page and Appointment the second.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(toDoFragment, "To Do");
        adapter.addFragment(appointmentFragment, "Appointment");
        viewPager.setAdapter(adapter);

        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }


    private void createEvents() {
        newTaskFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskAIActivity.this, CreateTaskActivity.class);
                intent.putExtra("isNew", "1");
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // Offline, no request is made and the progress bar stays hidden; a no-internet alert is
        // shown instead.
        if (NetworkHelper.isConnectedToInternet(TaskAIActivity.this)) {
            pbSr.setVisibility(View.VISIBLE);
            ApiHelper helper = new ApiHelper(TaskAIActivity.this, null, user, mApiUrl);
            helper.getToDoList("", "", new ToDoListApiResponse() {
                @Override
                public void onSuccess(List<ToDoList> toDoList, List<ToDoList> appointmentList) {
                    // Tabs are built if at least one list has items: zero to-dos and two
                    // appointments still builds both tabs with an empty To Do tab, while both
                    // empty or null gives only the toast.
                    if ((toDoList != null && toDoList.size() > 0) || (appointmentList != null && appointmentList.size() > 0)) {
                        pbSr.setVisibility(View.GONE);
                        initTabs(toDoList,appointmentList);
                    } else {
                        pbSr.setVisibility(View.GONE);
                        Toast.makeText(TaskAIActivity.this, "No records.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNoRecord(String message) {
                    // Each non-success callback only hides the progress bar and toasts the
                    // server's message; no tabs are built, so the pager stays empty.
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(TaskAIActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnAuthorized(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(TaskAIActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUnknownError(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(TaskAIActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(TaskAIActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            AlertHelper.showNoInternet(TaskAIActivity.this);
        }
    }
}
