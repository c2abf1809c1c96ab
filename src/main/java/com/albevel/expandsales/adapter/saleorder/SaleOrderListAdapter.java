/*
 * Lists sale order leads as rows of layout_lead_listing. On every bind it queries the database
 * helper for the lead's contact, status name and status index. It uses those results to fill
 * contact details, a follow-up badge from the due date, and the state of the cancel button. A row
 * tap passes a Documents object carrying only the DocID, together with the status name, to the
 * listener; the cancel button passes just the DocID. loadNewData swaps in a new list and redraws
 * everything.
 */
package com.albevel.expandsales.adapter.saleorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnDocSearchItemClickListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.DocLead;
import com.albevel.expandsales.model.gatepass.Documents;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.List;

public class SaleOrderListAdapter extends RecyclerView.Adapter<SaleOrderListAdapter.MyViewHolder> {
    private Context context;
    private List<DocLead> orderDetails;
    private OnDocSearchItemClickListener listener;
    private DBHelper helper;
    /**
     * Shared by all holders; each new holder overwrites it with its own follow-up date text
     * colours.
     */
    ColorStateList defaultColors;

    public SaleOrderListAdapter(Context context, List<DocLead> orderDetails, DBHelper helper, OnDocSearchItemClickListener listener) {
        this.context = context;
        this.orderDetails = orderDetails;
        this.listener = listener;
        this.helper = helper;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView tvDealName,tvDocNum, tvContactName, tvContactNo,tvStage,tvFollowupDate,tvLeadValue, tvStatus,tvCreatedAssignedUser,tvFollowUpRemarks,tvViewOptions;
        LinearLayout contentMain;
        ConstraintLayout content;
        String tvContactpersonname;
        ImageButton ibToggle;
        ImageView ivPriority,ivFollowupDetails,ibCancel,ivHasError,ivSynced;
        RecyclerView rvQuotation;
        ConstraintLayout layRow4,layRow2,layRow3,layRow5,layout_followup;
        LinearLayout layoutIcon;

        public MyViewHolder(View view) {
            super(view);
            contentMain = view.findViewById(R.id.layout_content);
            content = view.findViewById(R.id.content_quotation);
            tvDealName = view.findViewById(R.id.tvDealName);
            tvDocNum = view.findViewById(R.id.tvDocNum);
            tvContactName = view.findViewById(R.id.tvContactName);
            tvContactNo = view.findViewById(R.id.tvContactNo);
            tvStage=view.findViewById(R.id.tvStage);
            tvFollowupDate=view.findViewById(R.id.tvFollowupDate);
            tvLeadValue =view.findViewById(R.id.tvLeadValue);
            tvStatus = view.findViewById(R.id.txt_status);
            tvCreatedAssignedUser=view.findViewById(R.id.tvCreatedAssignedUser);
            ibToggle=view.findViewById(R.id.ib_toggle);
            ivHasError=view.findViewById(R.id.iv_has_error);
            ivPriority=view.findViewById(R.id.ivPriority);
            rvQuotation=view.findViewById(R.id.list_quotation);
            tvViewOptions=view.findViewById(R.id.txt_view_options);
            layRow4=view.findViewById(R.id.layRow4);
            layRow5=view.findViewById(R.id.layRow5);
            ivSynced=view.findViewById(R.id.iv_synced);
            ivFollowupDetails=view.findViewById(R.id.iv_followup_details);
            defaultColors = tvFollowupDate.getTextColors();
            layout_followup=view.findViewById(R.id.layout_followup_date);
            layRow3=view.findViewById(R.id.layRow3);
            layRow2=view.findViewById(R.id.layRow2);
            // Elements not used by this list are hidden once per holder; bind never shows them
            // again, so they stay hidden when holders are recycled.
            layRow2.setVisibility(View.GONE);
            ibToggle.setVisibility(View.GONE);
            tvViewOptions.setVisibility(View.GONE);
            ivHasError.setVisibility(View.GONE);
            ivPriority.setVisibility(View.GONE);
            ivSynced.setVisibility(View.GONE);
            ibCancel=view.findViewById(R.id.ib_cancel);
        }

        public void bind(DocLead documents, OnDocSearchItemClickListener listener) throws ParseException {
            Contact contact = helper.getContact(documents.getContactID());
            // Status name and status index come from the same DocLeadStatus row. The name is used
            // for the label, the click callback and the cancel check, while the index drives the
            // overdue badge.
            String status=helper.getSingleValue("Select DocStatusName from DocLeadStatus where DocStatusID = "+DatabaseUtils.sqlEscapeString(""+documents.getDocStatusID())); //docLeadStatus
            String statusIndex;
            try (Cursor cursor = helper.getReadableDatabase().rawQuery("Select DocStatusIndex from DocLeadStatus where DocStatusID = ?", new String[]{""+documents.getDocStatusID()})) {
                // Null when no status row matches; try-with-resources closes the cursor in either
                // case.
                statusIndex = cursor.moveToFirst() ? cursor.getString(0) : null;
            }

            tvDocNum.setText(documents.getDocNum());
            tvDocNum.setTextSize(14);
            // tvContactNo shows the contact's name, falling back to the phone tel name.
            // tvContactName shows a number: mobile first, then contact number, then phone1.
            tvContactNo.setText(!TextUtils.isEmpty(contact.getContactName())?contact.getContactName():contact.getPhoneTelName());
            tvContactNo.setTextColor(context.getResources().getColor(R.color.black));
            tvContactName.setText(!TextUtils.isEmpty(contact.getMobile())?contact.getMobile():!TextUtils.isEmpty(contact.getContactNumber())?contact.getContactNumber():contact.getPhone1());
            tvLeadValue.setText(documents.getDocAmount());

            if (!TextUtils.isEmpty(documents.getDocDueDate())) {
                // Reformatted from yyyy-MM-dd to dd-MM-yyyy, the pattern every following Library
                // date check expects.
                String duedate = Library.getDateWithoutDay(documents.getDocDueDate(), "yyyy-MM-dd", "dd-MM-yyyy");

                // Checks run in order: today, tomorrow, then overdue. The red overdue badge
                // applies only when the status index equals "1" (open). Any other past date falls through to the
                // blue badge with the date.
                if (Library.isToday(duedate, "dd-MM-yyyy")) {
                    tvFollowupDate.setText("Today");

                    ivFollowupDetails.setImageResource(R.drawable.followup_green);
                }
                else if (Library.isTomorrow(duedate, "dd-MM-yyyy")) {
                    tvFollowupDate.setText("Tomorrow");
                    ivFollowupDetails.setImageResource(R.drawable.followup_blue);
                }
                else if (Library.isOverdue(duedate, "dd-MM-yyyy") && "1".equals(statusIndex) ) {
                    ivFollowupDetails.setImageResource(R.drawable.followup_red);
                    // Past-due labels use a short day-month pattern (dd-MMM) rather than a
                    // relative word.
                    tvFollowupDate.setText(Library.getDateWithDay(duedate,"dd-MM-yyyy","dd-MMM"));
                }
                else {
                    ivFollowupDetails.setImageResource(R.drawable.followup_blue);
                    tvFollowupDate.setText(Library.getDateWithDay(duedate,"dd-MM-yyyy","dd-MMM"));
                }
            }
            else
            {
                tvFollowupDate.setText("");
            }
            // Status name is shown in parentheses next to the row.
            tvStatus.setText("("+status+")");



            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the DocID is copied into the Documents object; the listener gets the
                    // status name separately.
                    Documents items=new Documents();
                    items.setDocID(documents.getDocID());

                    listener.onItemClick(items,status);
                }
            });

            // Status name is compared without regard to case. Both branches set the tint and the
            // enabled state because holders are recycled and may hold a previous row's state.
            if(status.equalsIgnoreCase("Cancel"))
            {
                ibCancel.setColorFilter(context.getResources().getColor(R.color.colorHighPriority));
                ibCancel.setEnabled(false);
            }
            else
            {
                ibCancel.clearColorFilter();
                ibCancel.setEnabled(true);
            }

            // The listener is attached even for cancelled rows; the disabled button does not
            // deliver the click.
            ibCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick(documents.getDocID());
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_lead_listing, parent, false);

        return new SaleOrderListAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A ParseException from the date helpers stops bind partway through; the error is printed
        // and shown as a short toast.
        try {
            holder.bind(orderDetails.get(position), listener);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    public void loadNewData(List<DocLead> details) {
        // Replaces the list reference instead of copying it, then redraws every row.
        orderDetails = details;
        notifyDataSetChanged();
    }
}
