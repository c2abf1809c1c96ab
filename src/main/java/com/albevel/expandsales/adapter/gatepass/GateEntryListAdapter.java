/*
 * Lists gate entries in a RecyclerView, each row showing entry number, contact, remarks, entry
 * date, in and out times and vehicle number. loadNewData replaces the backing list with a copy and
 * redraws, and onBindViewHolder hands each GateEntryList to the holder's bind, which formats the
 * fields. Tapping a row passes the whole GateEntryList to the listener given at construction.
 */
package com.albevel.expandsales.adapter.gatepass;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.OnGateEntryListClickListener;
import com.albevel.expandsales.model.gatepass.GateEntryList;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GateEntryListAdapter extends RecyclerView.Adapter<GateEntryListAdapter.MyViewHolder> {

    /**
     * Starts empty rather than null, so the adapter reports zero rows before the first
     * loadNewData.
     */
    private List<GateEntryList> gateEntryLists = new ArrayList<>();

    private OnGateEntryListClickListener mListener;

    public GateEntryListAdapter(OnGateEntryListClickListener listener) {
        mListener = listener;
    }

    public void loadNewData(List<GateEntryList> newGateEntryList) {
        gateEntryLists.clear();
        // The copy keeps later changes to the caller's list from altering the rows until
        // loadNewData is called again.
        gateEntryLists = new ArrayList<>(newGateEntryList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gate_entry_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        GateEntryList gateEntryList = gateEntryLists.get(i);
        myViewHolder.bind(gateEntryList);
    }

    @Override
    public int getItemCount() {
        return gateEntryLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout root;
        MaterialTextView tvGateEntryNum, tvEntryDate, tvInTime, tvOutTime,
                tvVehicleNum, tvContactName, tvRemarks;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            tvGateEntryNum = itemView.findViewById(R.id.txt_gate_entry_num);
            tvEntryDate = itemView.findViewById(R.id.txt_entry_date);
            tvInTime = itemView.findViewById(R.id.txt_in_time);
            tvOutTime = itemView.findViewById(R.id.txt_out_time);
            tvVehicleNum = itemView.findViewById(R.id.txt_veh_num);
            tvContactName = itemView.findViewById(R.id.txt_vendor);
            tvRemarks = itemView.findViewById(R.id.txt_remarks);
        }

        public void bind(final GateEntryList gateEntryList) {

            tvGateEntryNum.setText(gateEntryList.getGateEntryNum());

            // TextUtils.isEmpty treats null and "" alike, so either blanks the contact name, and
            // the same test leaves remarks as the bare "Remarks : " label.
            if (!TextUtils.isEmpty(gateEntryList.getContactName())) {
                tvContactName.setText(gateEntryList.getContactName());
            } else {
                tvContactName.setText("");
            }
            if (!TextUtils.isEmpty(gateEntryList.getRemarks())) {
                tvRemarks.setText("Remarks : " + gateEntryList.getRemarks());
            } else {
                tvRemarks.setText("Remarks : ");
            }

            String date = "";
            // The first ten characters are read as yyyy-MM-dd and passed to Library.getDateWithDay
            // with output pattern dd-MM-yyyy. A non-null value shorter than ten characters throws
            // StringIndexOutOfBoundsException at the substring call.
            if (gateEntryList.getGateEntrydate() != null) {
                try {
                    date = Library.getDateWithDay(gateEntryList.getGateEntrydate().substring(0, 10),
                            "yyyy-MM-dd", "dd-MM-yyyy");
                } catch (ParseException e) {
                    // On a ParseException the date stays "", so the row shows an empty date.
                    e.printStackTrace();
                }
                tvEntryDate.setText(date);
            } else {
                tvEntryDate.setText("");
            }

            // Characters 11 to 15 are taken as the time, so a value shaped like
            // "yyyy-MM-ddTHH:mm:ss" yields "HH:mm". The value therefore needs at least 16
            // characters.
            if (gateEntryList.getInDateTime() != null) {
                tvInTime.setText("In Time : " + gateEntryList.getInDateTime().substring(11, 16));
            } else {
                tvInTime.setText("In Time : ");
            }

            if (gateEntryList.getOutDateTime() != null) {
                tvOutTime.setText("Out Time : " + gateEntryList.getOutDateTime().substring(11, 16));
            } else {
                tvOutTime.setText("Out Time : ");
            }

            // Only null is checked here, so an empty vehicle number also prints just the label.
            if (gateEntryList.getVehiclenum() != null) {
                tvVehicleNum.setText("Vehicle No. : " + gateEntryList.getVehiclenum());
            } else {
                tvVehicleNum.setText("Vehicle No. : ");
            }

            // The listener is set on every bind so a recycled row reports the entry it currently
            // shows.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRowClick(gateEntryList);
                }
            });

        }
    }
}
