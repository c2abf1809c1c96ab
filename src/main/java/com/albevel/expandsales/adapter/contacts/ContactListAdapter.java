/*
 * Shows contacts in a RecyclerView, one row per Contact with an initial, name, phone number and
 * sync state. loadNewData copies the caller's list and redraws, and onBindViewHolder hands each
 * Contact to the holder's bind. A row click reports the contact's ID to the listener given at
 * construction, and tapping the error icon opens a dialog with that contact's error message using
 * the stored Context.
 */
package com.albevel.expandsales.adapter.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.lead.dashboard.ContactListItemClickListener;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.utility.ModalDialog;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts null and is only assigned in loadNewData, so that must run before the RecyclerView
     * calls getItemCount or binds rows.
     */
    List<Contact> contacts;
    ContactListItemClickListener contactListItemClickListener;

    public ContactListAdapter(Context context, ContactListItemClickListener listener) {
        this.contactListItemClickListener = listener;
        this.context = context;
    }

    public void loadNewData(List<Contact> newContactList) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter
        // until the next loadNewData.
        contacts = new ArrayList<>(newContactList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_contact_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Contact contact = contacts.get(i);
        myViewHolder.bind(contact);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView tvNameInitial, tvContactCompanyName, tvMobileNo, tvcontactPersonName;
        ImageView ivHasError, ivSynced;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNameInitial = itemView.findViewById(R.id.tvNameInitial);
            tvContactCompanyName = itemView.findViewById(R.id.tvContactCompanyName);
            tvMobileNo = itemView.findViewById(R.id.tv_MobileNo);
            ivHasError = itemView.findViewById(R.id.iv_has_error);
            ivSynced = itemView.findViewById(R.id.iv_synced);
            tvcontactPersonName = itemView.findViewById(R.id.tv_contactPersonName);
        }

        public void bind(final Contact contact) {
            if (contact.getContactName().charAt(0) >= 0 && contact.getContactName().charAt(0) <= 9) {
                tvNameInitial.setText(contact.getContactName().charAt(0));
            } else {
                // The name must be non-empty; its first character is upper-cased, so "acme" shows
                // "A".
                tvNameInitial.setText(String.valueOf(contact.getContactName().toUpperCase().charAt(0)));
            }
            tvContactCompanyName.setText(contact.getContactName());
            // TextUtils.isEmpty treats null and "" alike, and either one falls back to the contact
            // number.
            if (!TextUtils.isEmpty(contact.getMobile())) {
                tvMobileNo.setText(contact.getMobile());
            } else {
                tvMobileNo.setText(contact.getContactNumber());
            }

            // The listener is rebuilt on every bind so a recycled row reports the ID of the
            // contact it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactListItemClickListener.onItemClick(contact.getContactID());
                }
            });
            // Flags are compared as the string "1", so getHasError must be non-null; an error flag
            // hides the synced icon whatever getIsSynced says.
            if (contact.getHasError().equals("1")) {
                ivHasError.setVisibility(View.VISIBLE);
                ivSynced.setVisibility(View.GONE);
                // This listener is only set in this branch; in the other branch the icon is GONE,
                // so a listener left on a recycled row cannot be tapped.
                ivHasError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModalDialog.showErrorMsgDialog(context, "", contact.getErrorMsg());
                    }
                });
            } else {
                ivHasError.setVisibility(View.GONE);
                // With no error, the synced icon appears only for "1", and any other value leaves
                // both icons hidden.
                if (contact.getIsSynced().equals("1")) {
                    ivSynced.setVisibility(View.VISIBLE);
                } else {
                    ivSynced.setVisibility(View.GONE);
                }
            }
            tvcontactPersonName.setText(contact.getPhoneTelName());

        }
    }
}
