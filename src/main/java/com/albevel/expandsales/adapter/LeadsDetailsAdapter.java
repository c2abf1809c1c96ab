/*
 * Binds a list of lead records into rows. Each row shows the deal text, the document number with
 * its open date, the contact, the follow-up date with a colored icon, priority, status, sync or
 * error state, the lead value with a currency prefix read through DBHelper, and an expandable
 * nested list of quotations. onBindViewHolder attaches an options popup whose entries forward the
 * row's IDs and names to the OnLeadListingClickListener. It then calls MyViewHolder.bind, which
 * fills the views and wires the other tap targets to the same listener. mContactNo belongs to the
 * adapter, so every holder writes one shared value, while each quotation's expanded flag lives on
 * its LeadsDetails item.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.lead.LeadListQuotationsAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.OnLeadListingClickListener;
import com.albevel.expandsales.listener.lead.OnLeadListQuotationListener;
import com.albevel.expandsales.model.LeadsDetails;
import com.albevel.expandsales.model.lead.LeadListQuotations;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.ModalDialog;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.List;

public class LeadsDetailsAdapter extends RecyclerView.Adapter<LeadsDetailsAdapter.MyViewHolder> {

    /**
     * Shared by all holders: each bind overwrites it with that row's number, so after scrolling it
     * holds whichever row was bound last.
     */
    public String mContactNo = "";
    /**
     * Overwritten with the follow-up date's text colors every time a holder is constructed.
     */
    ColorStateList defaultColors;
    private List<LeadsDetails> leadsDetails;
    private Context context;
    /**
     * Used only in the fallback currency query, for leads that carry no CurrencyID of their own.
     */
    private String channelID;
    private DBHelper mDBHelper;
    /**
     * Compared with "1" in bind to decide whether the created-by and assigned-to row is shown; it
     * must be non-null.
     */
    private String isForAircraft;
    private final OnLeadListingClickListener listener;

    /**
     * The list is held by reference, so later changes the caller makes to it are seen by
     * getItemCount and the next bind.
     */
    public LeadsDetailsAdapter(Context context, List<LeadsDetails> leadsDetails, DBHelper mDBHelper, String channelID, String isForAircraft, OnLeadListingClickListener listener) {
        this.leadsDetails = leadsDetails;
        this.listener = listener;
        this.context = context;
        this.mDBHelper = mDBHelper;
        this.channelID = channelID;
        this.isForAircraft = isForAircraft;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lead_listing, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A fresh listener is set on every bind. It reads the list entry at the position captured
        // here and builds the menu only when tapped, so the sync item reflects that entry's
        // IsSynced value at tap time.
        holder.tvViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, holder.tvViewOptions);

                //inflating menu from xml resource
                popup.inflate(R.menu.lead_options_menu);
                Menu menu = popup.getMenu();

                MenuItem menu_change_assigned_to = menu.findItem(R.id.menu_change_assigned_to);
                MenuItem menu_sync = menu.findItem(R.id.menu_sync);
                menu.findItem(R.id.menu_checkIn);
                menu.findItem(R.id.menu_checkOut);

                // Change-assigned-to is forced visible whatever the menu resource's default is.
                menu_change_assigned_to.setVisible(true);

                // Sync is offered only for entries not marked synced with "1"; IsSynced must be
                // non-null here.
                if (leadsDetails.get(position).getIsSynced().equals("1")) {
                    menu_sync.setVisible(false);
                } else {
                    menu_sync.setVisible(true);
                }

                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        // Open-followup sends the same five values as the follow-up area's tap in
                        // bind, while check-in and check-out send only the contact id and name.
                        if (itemId == R.id.menu_open_followup) {
                            listener.onLeadUpdate(leadsDetails.get(position).getDocID(),
                                    leadsDetails.get(position).getDealName(),
                                    leadsDetails.get(position).getContactId(),
                                    leadsDetails.get(position).getContactName(),
                                    leadsDetails.get(position).getDocContactName());
                        }
                        if (itemId == R.id.menu_change_assigned_to) {
                            listener.onChangeAssignedToClick(leadsDetails.get(position).getDocID());
                        }
                        if (itemId == R.id.menu_sync) {
                            listener.onSyncClick(leadsDetails.get(position).getDocID());
                        }
                        if (itemId == R.id.menu_checkIn) {
                            listener.OnCheckInClick(leadsDetails.get(position).getContactId(),
                                    leadsDetails.get(position).getContactName());
                        }
                        if (itemId == R.id.menu_checkOut) {
                            listener.OnCheckOutClick(leadsDetails.get(position).getContactId(),
                                    leadsDetails.get(position).getContactName());
                        }
                        // Returning false tells PopupMenu the click was not consumed; the listener
                        // call above has already run.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
        // Bind handles its own date failures, so the remaining views are still set.
        try {
            holder.bind(leadsDetails.get(position), listener);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the current size of the list given to the constructor.
        return leadsDetails.size();
    }

    /**
     * An inner class, so bind can reach the adapter's context, mDBHelper, channelID, isForAircraft
     * and the shared mContactNo.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView tvDealName;
        public MaterialTextView tvDocNum;
        public MaterialTextView tvContactName;
        public MaterialTextView tvContactNo;
        public MaterialTextView tvFollowupDate;
        public MaterialTextView tvStage;
        public MaterialTextView tvLeadValue;
        public MaterialTextView tvStatus;
        public ImageButton ibToggle;
        public ImageView ivHasError;
        public ImageView ivPriority;
        public LinearLayout contentMain;
        public ConstraintLayout content;
        public RecyclerView rvQuotation;
        public MaterialTextView tvViewOptions;
        public ConstraintLayout layRow4, layRow5;
        public MaterialTextView tvCreatedAssignedUser;
        public ImageView ivSynced;
        public ImageView ivFollowupDetails;
        ConstraintLayout layout_followup;
        /**
         * Name that the follow-up icon passes to onFollowUpClick; bind resets it on every call, so
         * a recycled holder keeps no older row's name.
         */
        String tvContactpersonname;
        MaterialTextView tvFollowUpRemarks;
        /**
         * Captured from the inflated layout before any bind changes the icon, so bind can put back
         * the layout's own image for rows with no follow-up date or one that fails to parse.
         */
        Drawable defaultFollowupIcon;

        public MyViewHolder(View view) {
            super(view);
            contentMain = (LinearLayout) view.findViewById(R.id.layout_content);
            content = (ConstraintLayout) view.findViewById(R.id.content_quotation);
            tvDealName = (MaterialTextView) view.findViewById(R.id.tvDealName);
            tvDocNum = (MaterialTextView) view.findViewById(R.id.tvDocNum);
            tvContactName = (MaterialTextView) view.findViewById(R.id.tvContactName);
            tvContactNo = (MaterialTextView) view.findViewById(R.id.tvContactNo);
            tvStage = (MaterialTextView) view.findViewById(R.id.tvStage);
            tvFollowupDate = (MaterialTextView) view.findViewById(R.id.tvFollowupDate);
            tvLeadValue = (MaterialTextView) view.findViewById(R.id.tvLeadValue);
            tvStatus = (MaterialTextView) view.findViewById(R.id.txt_status);
            tvCreatedAssignedUser = (MaterialTextView) view.findViewById(R.id.tvCreatedAssignedUser);
            ibToggle = (ImageButton) view.findViewById(R.id.ib_toggle);
            ivHasError = (ImageView) view.findViewById(R.id.iv_has_error);
            ivPriority = (ImageView) view.findViewById(R.id.ivPriority);
            rvQuotation = (RecyclerView) view.findViewById(R.id.list_quotation);
            tvViewOptions = (MaterialTextView) view.findViewById(R.id.txt_view_options);
            layRow4 = (ConstraintLayout) view.findViewById(R.id.layRow4);
            layRow5 = (ConstraintLayout) view.findViewById(R.id.layRow5);
            ivSynced = (ImageView) view.findViewById(R.id.iv_synced);
            ivFollowupDetails = (ImageView) view.findViewById(R.id.iv_followup_details);
            defaultFollowupIcon = ivFollowupDetails.getDrawable();
            defaultColors = tvFollowupDate.getTextColors();
            layout_followup = (ConstraintLayout) view.findViewById(R.id.layout_followup_date);
        }

        /**
         * Optional rows get both their shown and hidden case here, so a recycled holder does not
         * keep the previous lead's visibility. Every click handler set here captures this lead,
         * not a list position.
         */
        public void bind(final LeadsDetails leadsDetails, final OnLeadListingClickListener listener) throws ParseException {
            // Null or empty gives "", otherwise the value is trimmed; a whitespace-only name
            // passes the length check and trims to "", so it counts as absent when dealText is
            // built.
            String dealName = (leadsDetails.getDealName() != null && leadsDetails.getDealName().length() > 0
                    ? leadsDetails.getDealName().trim() : "");
            String description = (leadsDetails.getDescription() != null && leadsDetails.getDescription().length() > 0
                    ? leadsDetails.getDescription().trim() : "");

            if (leadsDetails.getDocNum() != null && leadsDetails.getDocNum().length() > 0) {
                layRow4.setVisibility(View.VISIBLE);
                String docNum = leadsDetails.getDocNum().trim();
                if (leadsDetails.getDocOpenDate() != null && leadsDetails.getDocOpenDate().length() > 0) {
                    try {
                        // Example: docNum "L-17" gives "L-17   -  " followed by the open date
                        // converted by Library.getDateWithDay from yyyy-MM-dd input with the
                        // dd-MM-yyyy pattern.
                        tvDocNum.setText(docNum + "   -  " + Library.getDateWithDay(leadsDetails.getDocOpenDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tvDocNum.setText(docNum);
                    }
                } else {
                    tvDocNum.setText(docNum);
                }
            } else {
                layRow4.setVisibility(View.GONE);
                tvDocNum.setText("");
            }

            // ContactNo wins over Mobile; the chosen value is trimmed and stored in the shared
            // field before it is shown in tvContactNo below.
            if (leadsDetails.getContactNo() != null && leadsDetails.getContactNo().length() > 0) {
                mContactNo = leadsDetails.getContactNo().trim();
            } else if (leadsDetails.getMobile() != null && leadsDetails.getMobile().length() > 0) {
                mContactNo = leadsDetails.getMobile().trim();
            } else {
                mContactNo = "";
            }

            String dealText = dealName;
            if (dealName.length() > 0) {
                // Example: deal "Roof repair" with description "urgent" gives "Roof repair:
                // urgent"; a non-empty deal with an empty description still ends in ": ".
                dealText += ": " + description;
            } else {
                dealText = description;
            }
            tvDealName.setText(dealText);
            // Visible name prefers ContactName, then DocContactName. The name passed to the
            // follow-up callback prefers PhoneTelName over either. If both names are empty,
            // the view text and tvContactpersonname are cleared.
            if (!TextUtils.isEmpty(leadsDetails.getContactName())) {
                if (!TextUtils.isEmpty(leadsDetails.getPhoneTelName())) {
                    tvContactName.setText((leadsDetails.getContactName()));
                    tvContactpersonname = leadsDetails.getPhoneTelName();
                } else {
                    tvContactName.setText(leadsDetails.getContactName());
                    tvContactpersonname = leadsDetails.getContactName();
                }
            } else if (!TextUtils.isEmpty(leadsDetails.getDocContactName())) {
                if (!TextUtils.isEmpty(leadsDetails.getPhoneTelName())) {
                    tvContactName.setText((leadsDetails.getDocContactName()));
                    tvContactpersonname = leadsDetails.getPhoneTelName();
                } else {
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
                // The result is discarded. If this call throws ParseException, every branch below
                // is skipped and the catch clears the text and restores the default icon.
                Library.getDateWithDay(leadsDetails.getFollowUpDate(), "yyyy-MM-dd", "dd-MM-yyyy");
                // Today (green) and tomorrow (blue) are tested first, so only other dates reach
                // the overdue test. Overdue dates turn red only when DocStatusIndex is "1"; any
                // other overdue date falls to the blue dd-MMM branch.
                if (Library.isToday(leadsDetails.getFollowUpDate(), "yyyy-MM-dd")) {
                    tvFollowupDate.setText("Today");
                    ivFollowupDetails.setImageResource(R.drawable.followup_green);
                } else if (Library.isTomorrow(leadsDetails.getFollowUpDate(), "yyyy-MM-dd")) {
                    tvFollowupDate.setText("Tomorrow");
                    ivFollowupDetails.setImageResource(R.drawable.followup_blue);
                } else if (Library.isOverdue(leadsDetails.getFollowUpDate(), "yyyy-MM-dd") && leadsDetails.getDocStatusIndex().equals("1")) {
                    ivFollowupDetails.setImageResource(R.drawable.followup_red);
                    tvFollowupDate.setText(Library.getDateWithDay(leadsDetails.getFollowUpDate(), "yyyy-MM-dd", "dd-MMM"));
                } else {
                    ivFollowupDetails.setImageResource(R.drawable.followup_blue);
                    tvFollowupDate.setText(Library.getDateWithDay(leadsDetails.getFollowUpDate(), "yyyy-MM-dd", "dd-MMM"));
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

            // Priority code "1" is high, "2" medium and "3" low; any other non-null string shows
            // the no-priority icon.
            ivPriority.setImageResource(leadsDetails.getPriority().equals("3") ? R.drawable.lowpriority
                    : leadsDetails.getPriority().equals("2") ? R.drawable.mediumpriority
                    : leadsDetails.getPriority().equals("1") ? R.drawable.highpriority : R.drawable.nopriority);

            tvStatus.setText(leadsDetails.getDocStatusName().trim());
            // HasError is checked before DocHasError, so when both are "1" the dialog shows
            // getErrorMsg. The synced icon is hidden whenever either error icon shows.
            if(leadsDetails.getHasError().equals("1")) {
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
            } else {
                // The synced tick shows only when neither error flag is "1" and IsSynced is "1".
                ivHasError.setVisibility(View.GONE);
                if (leadsDetails.getIsSynced().equals("1")) {
                    ivSynced.setVisibility(View.VISIBLE);
                } else {
                    ivSynced.setVisibility(View.GONE);
                }
            }

            // Same preference as when mContactNo was set above, so the number view is hidden
            // exactly when that field became "".
            if (leadsDetails.getContactNo() != null && leadsDetails.getContactNo().length() > 0) {
                tvContactNo.setVisibility(View.VISIBLE);
            } else if (leadsDetails.getMobile() != null && leadsDetails.getMobile().length() > 0) {
                tvContactNo.setVisibility(View.VISIBLE);
            } else {
                tvContactNo.setVisibility(View.GONE);
            }

            // The lead's own CurrencyID takes precedence; otherwise the prefix comes from the
            // currency of the channel given to the constructor. Either way the text is the prefix,
            // a space, then the lead value, e.g. "USD" and "5000" give "USD 5000".
            if (leadsDetails.getCurrencyID() != null && leadsDetails.getCurrencyID().length() > 0) {
                String currencyPrefix = mDBHelper.getSingleValue("SELECT CurrencyPrefix FROM Currencies WHERE CurrencyID =" + leadsDetails.getCurrencyID());
                tvLeadValue.setText(currencyPrefix + " " + leadsDetails.getLeadValue());
            } else {
                String currencyPrefix = mDBHelper.getSingleValue("select Currencies.CurrencyPrefix from Channels inner join Currencies on Channels.CurrencyID = Currencies.CurrencyID where Channels.ChannelID = " + channelID);
                tvLeadValue.setText(currencyPrefix + " " + leadsDetails.getLeadValue());
            }

            // A tap on the whole row hands the lead object itself to onItemClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(leadsDetails);
                }
            });

            // The number is recomputed at tap time rather than read from mContactNo, because
            // another row's bind may have overwritten that shared field since this row was bound.
            tvContactNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            // Expanded state is read from the model, so a recycled holder shows this lead's state
            // rather than the previous row's.
            content.setVisibility(leadsDetails.isQuotationVisible() ? View.VISIBLE : View.GONE);
            ibToggle.setImageResource(leadsDetails.isQuotationVisible()
                    ? R.drawable.ic_keyboard_arrow_up_blue_24dp : R.drawable.ic_keyboard_arrow_down_blue_24dp);

            // The model flag is flipped first, then the panel and arrow are set to match, so the
            // next bind of this lead restores the same state.
            ibToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

            // With no quotations, the toggle and the nested list are hidden, but the content panel
            // still follows isQuotationVisible from above.
            if (leadsDetails.getQuotations() != null && leadsDetails.getQuotations().size() > 0) {
                ibToggle.setVisibility(View.VISIBLE);
                rvQuotation.setVisibility(View.VISIBLE);
                // A new nested adapter is built on every bind of a row that has quotations.
                loadLeadListQuotations(rvQuotation, leadsDetails.getQuotations());
            } else {
                ibToggle.setVisibility(View.GONE);
                rvQuotation.setVisibility(View.GONE);
            }

            // "1" shows a row such as "Created : X    Assigned : Y" built from the creator and
            // owner user names.
            if(isForAircraft.equals("1")) {
                layRow5.setVisibility(View.VISIBLE);
                tvCreatedAssignedUser.setText("Created : " + leadsDetails.getDocCreatedByUserName() + "    Assigned : " + leadsDetails.getOwnerUserName());
            } else {
                layRow5.setVisibility(View.GONE);
            }
            // A tap on the follow-up date area sends the same values as the menu's open-followup
            // item.
            layout_followup.setOnClickListener(view -> listener.onLeadUpdate(leadsDetails.getDocID(),
                    leadsDetails.getDealName(),
                    leadsDetails.getContactId(),
                    leadsDetails.getContactName(),
                    leadsDetails.getDocContactName()));

            // The icon passes tvContactpersonname as set earlier in this bind, which is
            // PhoneTelName when present, not necessarily the visible contact name.
            ivFollowupDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowUpClick(tvContactpersonname, leadsDetails);
                }
            });
        }
    }

    /**
     * Each call replaces the given RecyclerView's layout manager and adapter with a one-column
     * grid, the default animator and a new quotations adapter. That adapter's click listener does
     * nothing, so taps on quotations trigger no action from here.
     */
    private void loadLeadListQuotations(RecyclerView recyclerView, List<LeadListQuotations> leadListQuotations) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LeadListQuotationsAdapter leadListQuotationsAdapter = new LeadListQuotationsAdapter(leadListQuotations, new OnLeadListQuotationListener() {
            @Override
            public void onClick(View view) {
            }
        });
        recyclerView.setAdapter(leadListQuotationsAdapter);
    }
}
