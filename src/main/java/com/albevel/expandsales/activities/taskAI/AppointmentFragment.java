package com.albevel.expandsales.activities.taskAI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.taskAI.adapter.ToDoListAdapter;
import com.albevel.expandsales.listener.taskai.OnTaskClickListener;
import com.albevel.expandsales.model.taskai.ToDoList;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFragment extends Fragment {

    private RecyclerView rvToDoList;
    private ToDoListAdapter mAdapter;

    /**
     * Starts empty, so the adapter gets an empty list when no argument is passed.
     */
    List<ToDoList> toDoLists = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        initRecyclerView(view);
        return view;
    }


    private void processIntent() {

        // Both checks are needed: the arguments may be absent, or present without the Appointments
        // entry.
        if (getArguments() != null && getArguments().getSerializable("Appointments") != null) {
            toDoLists = (List<ToDoList>) getArguments().getSerializable("Appointments");
        }

    }


    private void initRecyclerView(View view) {

        rvToDoList = view.findViewById(R.id.list_to_do);
        LinearLayoutManager linearLayoutManager;
        // A grid with one column lays the items out as a single vertical list, and
        // GridLayoutManager extends LinearLayoutManager, so the declared type fits.
        linearLayoutManager = new GridLayoutManager(getContext(), 1);

        rvToDoList.setLayoutManager(linearLayoutManager);
        rvToDoList.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new ToDoListAdapter(new OnTaskClickListener() {
            @Override
            public void onItemClick(ToDoList toDoList) {

                Intent intent = new Intent(getActivity(), CreateTaskActivity.class);
                // Extras are passed as strings; "0" makes the activity load the passed record
                // instead of starting blank.
                intent.putExtra("isNew", "0");
                intent.putExtra("isAppointment", "1");
                intent.putExtra("ToDoList", toDoList);
                startActivity(intent);

            }
        });
        mAdapter.loadNewData(toDoLists);
        rvToDoList.setAdapter(mAdapter);

    }


}
