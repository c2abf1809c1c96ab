/*
 * Shows notification log entries as RecyclerView rows with title, body and sent date, and shades
 * the rows of entries that have been read. onBindViewHolder hands each entry to MyViewHolder.bind
 * and then picks the background. A row tap passes the entry's log ID to the caller's listener. The
 * caller's list is read directly, so the adapter shows changes to it only after it is notified.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnNotificationClickListener;
import com.albevel.expandsales.model.notificationlog.Notification;
import com.albevel.expandsales.utility.Library;

import java.text.ParseException;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private List<Notification> notifications;
    private Context context;
    private OnNotificationClickListener listener;

    public NotificationAdapter(Context context, List<Notification> notifications, OnNotificationClickListener listener) {
        this.notifications = notifications;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_row, parent, false);
        return new NotificationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.MyViewHolder holder, int position) {

        // A date ParseException is caught here so the background colour below is still applied.
        // bind stops at the date line, so the date text is cleared here on that pass.
        try {
            holder.bind(notifications.get(position));
        } catch (ParseException e) {
            holder.tvDate.setText("");
            e.printStackTrace();
        }

        // Read notifications get a gray background
        if (notifications.get(position).getIsReaded().equals("1"))
        {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#F0EEEE"));
        }
        else{
            // White is set explicitly because holders are recycled: without it, a row that last
            // showed a read entry would stay gray.
            holder.rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvBody;
        public TextView tvDate;
        public RelativeLayout rowLayout;

        /**
         * The row's views are looked up once per holder, so bind only sets values each time a
         * holder is reused.
         */
        public MyViewHolder(View view) {
            super(view);
            rowLayout=view.findViewById(R.id.rowLayout);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvBody = (TextView) view.findViewById(R.id.tvBody);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
        }

        public void bind(Notification notifications) throws ParseException {
            tvTitle.setText(notifications.getNotificationTitle());
            tvBody.setText(notifications.getNotificationBody());

            // The listener is replaced on each bind so that a recycled row reports the ID of the
            // entry it now shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(notifications.getNotificationLogID());
                }
            });

            // The "T" separator becomes a space so the text fits "yyyy-MM-dd kk:mm:ss", and the
            // date is shown day-first as "dd-MM-yyyy kk:mm:ss". This line runs last, so if parsing
            // fails the title, body and click listener are already set.
            tvDate.setText(Library.getDateWithDay(notifications.getSentDate().replace("T"," "),"yyyy-MM-dd kk:mm:ss","dd-MM-yyyy kk:mm:ss"));
        }
    }
}
