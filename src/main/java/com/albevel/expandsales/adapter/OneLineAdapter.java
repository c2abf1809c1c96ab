/*
 * Displays a list of plain strings in a RecyclerView, one line of text per row, with the
 * constructor's list as its only data.
 */
package com.albevel.expandsales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;

import java.util.List;

public class OneLineAdapter extends RecyclerView.Adapter<OneLineAdapter.OneLineViewHolder> {

    private List<String> list;

    public class OneLineViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        public OneLineViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so bind only sets text when the holder
            // is reused.
            tvText = itemView.findViewById(R.id.txt_text);
        }

        public void bind(String elem){
            tvText.setText(elem);
        }
    }


    public OneLineAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public OneLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_one_line, parent, false);
        return new OneLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OneLineViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the count follows whatever it contains when the
        // RecyclerView asks.
        return list.size();
    }
}
