/*
 * Binds a list of LeadsDetails to rows of a RecyclerView. Each row shows the deal text, document
 * number and date, contact, stage, follow-up date, priority, status, sync or error state, lead
 * value with a currency prefix, and an optional list of quotations that can be collapsed. All user
 * actions go to one OnLeadListingClickListener: row, phone, follow-up and popup-menu clicks.
 * Binding also reads the currency prefix from the database through DBHelper, one query per bound
 * row. Some state is kept outside each row. The contact number lives in an adapter-wide field that
 * every bind overwrites. The expanded state of the quotation list is stored on each lead model, so
 * it survives view recycling.
 */
package com.albevel.expandsales.activities.freeUserLeads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnLeadListingClickListener;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.ModalDialog;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.List;

public class LeadlisitingAdapter extends RecyclerView.Adapter<LeadlisitingAdapter.MyViewHolder> {

    private List<LeadsDetails> leadsDetails;
    private DBHelper mDBHelper;
    private String channelID,isForAircraft;

    /**
     * Overwritten by every MyViewHolder constructor with that holder's follow-up date text colors.
     */
    ColorStateList defaultColors;


    private  OnLeadListingClickListener listener;

    /**
     * One value shared by all rows. Each bind and each phone click overwrites it with that row's
     * number, so between calls it holds whichever row set it last.
     */
    public String mContactNo = "";
    private Context context;

    public LeadlisitingAdapter(Context context,List<LeadsDetails> leadsDetails, DBHelper mDBHelper, String channelID, String isForAircraft, OnLeadListingClickListener listener) {

        this.leadsDetails = leadsDetails;
        this.listener = listener;
        this.context = context;
        this.mDBHelper = mDBHelper;
        this.channelID = channelID;
        this.isForAircraft = isForAircraft;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_lead_listing, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The menu listener is replaced on every bind. It captures this bind's position and uses
        // it to look up the lead when an item is chosen.
        holder.tvViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final PopupMenu popupMenu = new PopupMenu(context, holder.tvViewOptions);
                popupMenu.inflate(R.menu.lead_options_menu);


                Menu menu = popupMenu.getMenu();
                final MenuItem assignedTo = menu.findItem(R.id.menu_change_assigned_to);
                final MenuItem sync = menu.findItem(R.id.menu_sync);
                final MenuItem checkInasAdmin = menu.findItem(R.id.menu_checkIn);
                final MenuItem checkOutAsAdmin = menu.findItem(R.id.menu_checkOut);


                // The assigned-to and sync items are always hidden, so their branches below cannot
                // be reached from this menu. The check-in and check-out items stay visible.
                assignedTo.setVisible(false);
                sync.setVisible(false);


                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {


                        // The checks are separate ifs rather than else-ifs. An item has one ID, so
                        // at most one branch runs.
                        int i = item.getItemId();
                        if (i == R.id.menu_open_followup) {

                            // Passes the same five values that the follow-up date area's click
                            // sends, so both paths open the same update flow.
                            listener.onLeadUpdate(leadsDetails.get(position).getDocID(),leadsDetails.get(position).getDealName(),leadsDetails.get(position).getContactId(),leadsDetails.get(position).getContactName(),leadsDetails.get(position).getDocContactName());


                        }  if (i == R.id.menu_change_assigned_to) {

                            listener.onChangeAssignedToClick(leadsDetails.get(position).getDocID());

                        } if (i == R.id.menu_sync) {

                            listener.onSyncClick(leadsDetails.get(position).getDocID());

                        } if (i == R.id.menu_checkIn) {

                            listener.OnCheckInClick(leadsDetails.get(position).getContactId(),leadsDetails.get(position).getContactName());

                        } if (i == R.id.menu_checkOut) {

                            listener.OnCheckOutClick(leadsDetails.get(position).getContactId(),leadsDetails.get(position).getContactName());

                        }

                        // Returning false reports the menu click as not consumed.
                        return false;
                    }
                });

                popupMenu.show();



            }
        });

        // A ParseException from date formatting is only logged. Bind handles its own date
        // failures, so the remaining fields are still set.
        try {
            holder.bind(leadsDetails.get(position),listener);
        } catch (ParseException e) {
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {

        // The row count follows the list passed to the constructor, so any change to that list
        // must be followed by a notify call.
        return  leadsDetails.size();

    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvDealName, tvDocNum, tvContactName, tvContactNo, tvStage, tvLeadValue,
                tvFollowupDate, tvStatus, tvCreatedAssignedUser, tvViewOptions, tvFollowUpRemarks;

        ConstraintLayout layRow4, layRow5,layout_followup;

        RecyclerView rvQuotation;

        ConstraintLayout content;

        LinearLayout contentMain;

        ImageView ivHasError, ivPriority, ivSynced, ivFollowupDetails;

        ImageButton ibToggle;

        String tvContactpersonname;

        Drawable defaultFollowupIcon;

        public MyViewHolder(View itemView) {

            super(itemView);

            contentMain = itemView.findViewById(R.id.layout_content);
            content = itemView.findViewById(R.id.content_quotation);

            tvDealName = itemView.findViewById(R.id.tvDealName);
            tvDocNum = itemView.findViewById(R.id.tvDocNum);
            tvContactName = itemView.findViewById(R.id.tvContactName);
            tvContactNo = itemView.findViewById(R.id.tvContactNo);
            tvStage = itemView.findViewById(R.id.tvStage);
            tvFollowupDate = itemView.findViewById(R.id.tvFollowupDate);

            tvLeadValue = itemView.findViewById(R.id.tvLeadValue);
            tvStatus = itemView.findViewById(R.id.txt_status);

            tvCreatedAssignedUser = itemView.findViewById(R.id.tvCreatedAssignedUser);

            ibToggle = itemView.findViewById(R.id.ib_toggle);

            ivHasError = itemView.findViewById(R.id.iv_has_error);
            ivPriority = itemView.findViewById(R.id.ivPriority);
            rvQuotation = itemView.findViewById(R.id.list_quotation);
            tvViewOptions = itemView.findViewById(R.id.txt_view_options);

            layRow4 = itemView.findViewById(R.id.layRow4);
            layRow5 = itemView.findViewById(R.id.layRow5);

            ivSynced = itemView.findViewById(R.id.iv_synced);
            ivFollowupDetails = itemView.findViewById(R.id.iv_followup_details);
            // Captures the icon as defined in the layout, before any bind replaces it, so that
            // bind can restore it for rows without a valid follow-up date.
            defaultFollowupIcon = ivFollowupDetails.getDrawable();
            defaultColors = tvFollowupDate.getTextColors();
            layout_followup =itemView.findViewById(R.id.layout_followup_date);


        }

        /**
         * Sets every view on each call, including reset values for missing data, because a
         * recycled holder still shows the previous lead's state. Click listeners are attached here
         * so they capture this call's lead.
         */
        public void bind(final LeadsDetails leadsDetails, final OnLeadListingClickListener listener) throws ParseException {

            String leadName = "", leadDesc = "";

            if (leadsDetails.getDealName() != null && leadsDetails.getDealName().length() > 0) {

                leadName = leadsDetails.getDealName().trim();

            }

            if (leadsDetails.getDescription() != null && leadsDetails.getDescription().length() > 0) {

                leadDesc = leadsDetails.getDescription().trim();

            }

            // The document row appears only when a document number exists. The open date is
            // reformatted from yyyy-MM-dd to the dd-MM-yyyy form and appended after "   -  ". If
            // parsing fails, only the number is shown.
            if (leadsDetails.getDocNum() != null && leadsDetails.getDocNum().length() > 0) {

                layRow4.setVisibility(View.VISIBLE);

                String docNoAndDate = leadsDetails.getDocNum().trim();

                if(leadsDetails.getDocOpenDate() != null && leadsDetails.getDocOpenDate().length() > 0){

                    try {
                        docNoAndDate = docNoAndDate + "   -  " + Library.getDateWithDay(leadsDetails.getDocOpenDate(),"yyyy-MM-dd","dd-MM-yyyy");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                tvDocNum.setText(docNoAndDate);

            } else {

                layRow4.setVisibility(View.GONE);
                tvDocNum.setText("");

            }


            // The displayed number prefers ContactNo over Mobile and uses whichever is non-empty
            // first. The visibility check below applies the same test.
            if (leadsDetails.getContactNo() != null && leadsDetails.getContactNo().length() > 0) {

                mContactNo = leadsDetails.getContactNo().trim();

            } else if (leadsDetails.getMobile() != null && leadsDetails.getMobile().length() > 0) {

                mContactNo = leadsDetails.getMobile().trim();

            } else {

                mContactNo = "";
            }

            // A non-empty deal name gets the description after a colon. For example, a deal name "
            // Roof " with description "Repair" becomes "Roof: Repair". With no deal name, only
            // "Repair" shows. With a name but no description, the text ends in ": ".
            if (leadName.length() > 0) {

                leadName = leadName + ": " + leadDesc;

            } else {

                leadName = leadDesc;

            }

            tvDealName.setText(leadName);

            // The number shows the contact name, falling back to the document contact name.
            // tvContactpersonname prefers the phone/tel name over that. If both contact names are
            // empty, both are cleared.
            if(!TextUtils.isEmpty(leadsDetails.getContactName())){
                if(!TextUtils.isEmpty(leadsDetails.getPhoneTelName())){
                    tvContactName.setText(leadsDetails.getContactName());
                    tvContactpersonname = leadsDetails.getPhoneTelName();
                }else{
                    tvContactName.setText(leadsDetails.getContactName());
                    tvContactpersonname = leadsDetails.getContactName();
                }
            } else if(!TextUtils.isEmpty(leadsDetails.getDocContactName())){
                if(!TextUtils.isEmpty(leadsDetails.getPhoneTelName())){
                    tvContactName.setText(leadsDetails.getDocContactName());
                    tvContactpersonname = leadsDetails.getPhoneTelName();
                }else{
                    tvContactName.setText(leadsDetails.getDocContactName());
                    tvContactpersonname = leadsDetails.getDocContactName();
                }
            } else {
                tvContactName.setText("");
                tvContactpersonname = "";
            }

            tvContactNo.setText(mContactNo);
            tvStage.setText(leadsDetails.getStages());

            try {
            if (leadsDetails.getFollowUpDate() != null && leadsDetails.getFollowUpDate().length() > 0) {


                String dateStr = leadsDetails.getFollowUpDate();
                // The result is discarded. Any ParseException it throws jumps to the catch below,
                // which clears the date and restores the default icon.
                Library.getDateWithDay(dateStr,"yyyy-MM-dd","dd-MM-yyyy");

                // Order matters: today and tomorrow are tested before overdue. An overdue date is
                // shown red only when the document status index is "1". Any other overdue or
                // future date gets the blue icon and a dd-MMM label.
                if (Library.isToday(leadsDetails.getFollowUpDate(),"yyyy-MM-dd")) {

                    tvFollowupDate.setText("Today");
                    ivFollowupDetails.setImageResource(R.drawable.followup_green);

                } else if (Library.isTomorrow(leadsDetails.getFollowUpDate(),"yyyy-MM-dd")) {

                    tvFollowupDate.setText("Tomorrow");
                    ivFollowupDetails.setImageResource(R.drawable.followup_blue);
                }else if (Library.isOverdue(leadsDetails.getFollowUpDate(),"yyyy-MM-dd") && leadsDetails.getDocStatusIndex().equals("1")) {
                ivFollowupDetails.setImageResource(R.drawable.followup_red);
                tvFollowupDate.setText(Library.getDateWithDay(leadsDetails.getFollowUpDate(),"yyyy-MM-dd","dd-MMM"));
                } else {
                    ivFollowupDetails.setImageResource(R.drawable.followup_blue);
                    tvFollowupDate.setText(Library.getDateWithDay(leadsDetails.getFollowUpDate(),"yyyy-MM-dd","dd-MMM"));


                }

            } else {
                tvFollowupDate.setText("");
                ivFollowupDetails.setImageDrawable(defaultFollowupIcon);

            }
            } catch (ParseException e) {
                e.printStackTrace();
                tvFollowupDate.setText("");
                ivFollowupDetails.setImageDrawable(defaultFollowupIcon);
            }


            // Priority "1" maps to high, "2" to medium and "3" to low. Any other value gets the
            // no-priority icon.
            int priorityResource = 0;

            if (leadsDetails.getPriority().equals("3")) {

                priorityResource = R.drawable.lowpriority;

            } else if (leadsDetails.getPriority().equals("2")) {

                priorityResource = R.drawable.mediumpriority;

            } else if (leadsDetails.getPriority().equals("1")) {

                priorityResource = R.drawable.highpriority;

            } else {

                priorityResource = R.drawable.nopriority;

            }

            ivPriority.setImageResource(priorityResource);


            tvStatus.setText(leadsDetails.getDocStatusName().trim());


            // A lead-level error is checked before a document-level error. Either one shows the
            // error icon with its own message and hides the synced icon. The synced icon appears
            // only when neither error flag is "1" and IsSynced is "1".
            if (leadsDetails.getHasError().equals("1")) {

                ivHasError.setVisibility(View.VISIBLE);
                ivSynced.setVisibility(View.GONE);

                ivHasError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ModalDialog.showErrorMsgDialog(context, "", leadsDetails.getErrorMsg());

                    }
                });

            } else if (leadsDetails.getDocHasError().equals("1")) {

                ivHasError.setVisibility(View.VISIBLE);
                ivSynced.setVisibility(View.GONE);

                ivHasError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ModalDialog.showErrorMsgDialog(context, "", leadsDetails.getDocErrorMsg());

                    }
                });

            }else {

                ivHasError.setVisibility(View.GONE);

                if (leadsDetails.getIsSynced().equals("1")) {

                    ivSynced.setVisibility(View.VISIBLE);

                } else {

                    ivSynced.setVisibility(View.GONE);

                }

            }

            if (leadsDetails.getContactNo() != null && leadsDetails.getContactNo().length() > 0) {

                tvContactNo.setVisibility(View.VISIBLE);

            } else if (leadsDetails.getMobile() != null && leadsDetails.getMobile().length() > 0) {

                tvContactNo.setVisibility(View.VISIBLE);

            } else {

                tvContactNo.setVisibility(View.GONE);

            }


            // The lead's own currency ID is used when present; sqlEscapeString quotes it inside
            // the SQL literal. Otherwise the prefix comes from the currency of this adapter's
            // channel. Either prefix is followed by a space and the lead value.
            if (leadsDetails.getCurrencyID() != null && leadsDetails.getCurrencyID().length() > 0) {

                String query = "SELECT CurrencyPrefix FROM Currencies WHERE CurrencyID =" + DatabaseUtils.sqlEscapeString(leadsDetails.getCurrencyID());

                String currencyPrefix = mDBHelper.getSingleValue(query);

                tvLeadValue.setText(currencyPrefix + " " + leadsDetails.getLeadValue());

            } else {

                String query = "select Currencies.CurrencyPrefix from Channels inner join Currencies on Channels.CurrencyID = Currencies.CurrencyID where Channels.ChannelID = " + DatabaseUtils.sqlEscapeString(String.valueOf(channelID));

                String currencyPrefix = mDBHelper.getSingleValue(query);

                tvLeadValue.setText(currencyPrefix + " " + leadsDetails.getLeadValue());

            }


            // A tap anywhere on the row passes the whole lead model to the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(leadsDetails);

                }
            });

            tvContactNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The number is recomputed at click time because mContactNo is shared by all
                    // rows. By now it may hold another row's value from a later bind.
                    if (leadsDetails.getContactNo() != null && leadsDetails.getContactNo().length() > 0) {

                        mContactNo = leadsDetails.getContactNo().trim();

                    } else if (leadsDetails.getMobile() != null && leadsDetails.getMobile().length() > 0) {

                        mContactNo = leadsDetails.getMobile().trim();

                    } else {

                        mContactNo = "";
                    }


                    listener.onPhoneClick(mContactNo, leadsDetails);

                }
            });

            ibToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The expanded state lives on the lead model. Bind applies it, and this
                    // click flips it.
                    if (leadsDetails.isQuotationVisible()) {

                        leadsDetails.setQuotationVisible(false);

                        content.setVisibility(View.GONE);
                        ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);

                    } else {

                        leadsDetails.setQuotationVisible(true);

                        content.setVisibility(View.VISIBLE);
                        ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);

                    }


                }
            });


            // Applies the stored expanded state so that a recycled holder matches this lead rather
            // than the one it showed before.
            if (leadsDetails.isQuotationVisible()) {
                content.setVisibility(View.VISIBLE);
                ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
            } else {
                content.setVisibility(View.GONE);
                ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
            }

            // Without quotations, both the toggle and the list are hidden, whatever the stored
            // expanded state is.
            if (leadsDetails.getQuotations() != null && leadsDetails.getQuotations().size() > 0) {

                ibToggle.setVisibility(View.VISIBLE);
                rvQuotation.setVisibility(View.VISIBLE);

            } else {

                ibToggle.setVisibility(View.GONE);
                rvQuotation.setVisibility(View.GONE);

            }

            // The created-by and assigned-to line is shown only when isForAircraft is exactly "1".
            if (isForAircraft.equals("1")) {

                layRow5.setVisibility(View.VISIBLE);

                tvCreatedAssignedUser.setText("Created : " + leadsDetails.getDocCreatedByUserName() + "    Assigned : " + leadsDetails.getOwnerUserName());

            } else {

                layRow5.setVisibility(View.GONE);

            }


            layout_followup.setOnClickListener(view -> {

                listener.onLeadUpdate(leadsDetails.getDocID(),leadsDetails.getDealName(),leadsDetails.getContactId(),leadsDetails.getContactName(),leadsDetails.getDocContactName());

            });

            ivFollowupDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the contact person name this bind stored on the holder: the phone or
                    // telephone name if set, otherwise the contact or document contact name.
                    listener.onFollowUpClick(tvContactpersonname,leadsDetails);
                }
            });

        }
    }
}
