/*
 * Lists the to-dos handed in through its arguments in a single-column RecyclerView and opens
 * CreateTaskActivity to edit the tapped task. onCreate copies the list out of the arguments, so it
 * is ready when onCreateView builds the adapter over it.
 */
package com.albevel.expandsales.activities.taskAI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.taskAI.adapter.ToDoListAdapter;
import com.albevel.expandsales.listener.taskai.OnTaskClickListener;
import com.albevel.expandsales.model.taskai.ToDoList;

import java.util.ArrayList;
import java.util.List;

public class ToDoFragment extends Fragment {
    private RecyclerView rvToDoList;
    private ToDoListAdapter mAdapter;
    List<ToDoList> toDoLists = new ArrayList<>();

    public ToDoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_do, container, false);
        initRecyclerView(view);
        return view;
    }

    private void processIntent(){
        if (getArguments() != null) {
            if(getArguments().getSerializable("ToDoList") != null){
                toDoLists = (List<ToDoList>) getArguments().getSerializable("ToDoList");
            }
        }
    }

    private void initRecyclerView(View view) {
        rvToDoList = view.findViewById(R.id.list_to_do);
        // A span count of 1 lays the items out as one column.
        rvToDoList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvToDoList.setItemAnimator(new DefaultItemAnimator());
        mAdapter  = new ToDoListAdapter(new OnTaskClickListener() {
            @Override
            public void onItemClick(ToDoList toDoList) {
                Intent intent = new Intent(getActivity(), CreateTaskActivity.class);
                intent.putExtra("isNew", "0");
                intent.putExtra("isAppointment", "0");
                intent.putExtra("ToDoList", toDoList);
                startActivity(intent);
            }
        });
        mAdapter.loadNewData(toDoLists);
        rvToDoList.setAdapter(mAdapter);
    }

}
