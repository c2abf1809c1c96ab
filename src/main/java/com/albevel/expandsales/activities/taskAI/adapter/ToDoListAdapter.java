package com.albevel.expandsales.activities.taskAI.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.taskai.OnTaskClickListener;
import com.albevel.expandsales.model.taskai.ToDoList;
import com.albevel.expandsales.utility.Library;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ToDoListAdapter extends RecyclerView.Adapter<ToDoListAdapter.MyViewHolder> {
    /**
     * Null until loadNewData runs, so loadNewData must be called before the adapter is attached,
     * because getItemCount reads its size.
     */
    List<ToDoList> toDoLists;
    private OnTaskClickListener listener;

    public ToDoListAdapter(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskName, tvDueDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTaskName = itemView.findViewById(R.id.txt_Taskname);
            tvDueDate = itemView.findViewById(R.id.txt_due_date);
        }

        public void bind(ToDoList toDo){
            try {
                // The due date has a "T" between date and time. Replacing it with a space matches
                // the "yyyy-MM-dd kk:mm:ss" pattern. On a parse failure the task's raw due date
                // is shown.
                tvDueDate.setText(Library.getDateWithDay(toDo.getDueDate().replace("T", " "), "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
                tvDueDate.setText(toDo.getDueDate());
            }
            tvTaskName.setText(toDo.getSubject());

            // Set on every bind so a recycled row reports the item it currently shows, not the one
            // it was first bound to.
            itemView.setOnClickListener(v -> listener.onItemClick(toDo));
        }
    }

    public void loadNewData(List<ToDoList> _lst) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter
        // until loadNewData is called again; a null argument throws.
        toDoLists = new ArrayList<>(_lst);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_todo_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(toDoLists.get(position));
    }

    @Override
    public int getItemCount() {
        return toDoLists.size();
    }
}
