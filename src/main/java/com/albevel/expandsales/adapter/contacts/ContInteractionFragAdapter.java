/*
 * Lists a contact's interactions, one row per ContactInteractions entry, showing its status,
 * follow-up date, description, notes, document and interaction numbers, contact person and a deal
 * line. onBindViewHolder calls bind, which fills every view and attaches listeners that pass the
 * entry back. These cover a row tap, a document button and two phone buttons that differ only in
 * the flag given to onPhoneClick. The list is held as given, not copied.
 */
package com.albevel.expandsales.adapter.contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.contacts.OnContactInteractionClickListener;
import com.albevel.expandsales.model.contacts.ContactInteractions;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.util.ArrayList;

public class ContInteractionFragAdapter extends RecyclerView.Adapter<ContInteractionFragAdapter.MyViewHolder> {

    ArrayList<ContactInteractions> contactInteractions;
    private OnContactInteractionClickListener listener;

    public ContInteractionFragAdapter(ArrayList<ContactInteractions> contactInteractions, OnContactInteractionClickListener listener) {
        this.contactInteractions = contactInteractions;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_cont_inter_frag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // bind handles an unparseable start date itself and still binds the whole row.
        // Any other ParseException is printed.
        try {
            holder.bind(contactInteractions.get(position));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return contactInteractions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvInterStatusName;
        TextView tvInterDate;
        TextView tvInterDesc;
        TextView tvInterNotes;
        TextView tvInterNum;
        TextView tvContactPersonNamePhone;
        ImageButton ibCall;
        ImageButton ibInCallBtn;
        ImageButton ibDocInfo;
        ImageButton ibVisit;
        MaterialTextView tvDealName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvInterStatusName = itemView.findViewById(R.id.txt_inter_status_name);
            tvInterDate = itemView.findViewById(R.id.txt_inter_date);
            tvInterDesc = itemView.findViewById(R.id.txt_inter_desc);
            tvInterNotes = itemView.findViewById(R.id.txt_inter_notes);
            tvInterNum = itemView.findViewById(R.id.txt_inter_num);
            tvContactPersonNamePhone = itemView.findViewById(R.id.txt_contact_person_name_phone);
            ibCall = itemView.findViewById(R.id.ibCallbtn);
            ibDocInfo = itemView.findViewById(R.id.ibDocInfo);
            tvDealName = itemView.findViewById(R.id.tvDealName);
            ibInCallBtn = itemView.findViewById(R.id.ibInCallbtn);
            ibVisit = itemView.findViewById(R.id.ibvisit);
        }

        public void bind(ContactInteractions history) throws ParseException {

            // Example: deal "Renewal" with document description "Pricing" gives "Regarding :
            // Renewal : Pricing"; with no deal, only "Regarding : Pricing" is shown.
            if (!TextUtils.isEmpty(history.getDealName())) {
                if (!TextUtils.isEmpty(history.getDocDesc())){
                    tvDealName.setText("Regarding : " + history.getDealName() + " : " + history.getDocDesc());
                } else {
                    tvDealName.setText("Regarding : " + history.getDealName() + " : ");
                }
            } else {
                if (!TextUtils.isEmpty(history.getDocDesc())) {
                    tvDealName.setText("Regarding : " + history.getDocDesc());
                } else {
                    tvDealName.setText("Regarding : ");
                }
            }


            // The start date must be non-null. 'T' is replaced with a space and the text trimmed
            // to fit the input pattern; on a mismatch the raw start date text is shown instead.
            try {
                tvInterDate.setText("Next Follow-up Date : " +Library.getDateWithDay(history.getInterStartDate().replace("T", " ").trim()
                        , "yyyy-MM-dd kk:mm:ss", "dd-MM-yyyy kk:mm:ss") );
            } catch (ParseException e) {
                e.printStackTrace();
                // The fallback shows the raw text with the 'T' still in it.
                tvInterDate.setText("Next Follow-up Date : " + history.getInterStartDate());
            }

            // getInterDesc and getInterNote must be non-null because trim is called on them; a
            // note made only of spaces counts as empty and hides the notes view.
            tvInterDesc.setText(history.getInterDesc().trim());
            if (!TextUtils.isEmpty(history.getInterNote().trim())) {
                tvInterNotes.setVisibility(View.VISIBLE);
                tvInterNotes.setText(history.getInterNote().trim());
            } else {
                tvInterNotes.setVisibility(View.GONE);
            }

            // Built by concatenation, so a null name or phone appears as the word null in the
            // label.
            tvContactPersonNamePhone.setText(history.getContactPersonName() + " - " + history.getContactPersonPhone());
            // The call button shows only when a phone number exists; bind never changes
            // ibInCallBtn's visibility.
            if (history.getContactPersonPhone() != null && history.getContactPersonPhone().length() > 0) {
                ibCall.setVisibility(View.VISIBLE);
            } else {
                ibCall.setVisibility(View.GONE);
            }

            // Example: document "D-7" with interaction number "3" shows "D-7 ( 3 )"; without an
            // interaction number, only the document number is shown.
            if (!TextUtils.isEmpty(history.getInterNum())) {
                tvInterNum.setText(history.getDocNum() + " ( " + history.getInterNum() + " )");
            } else {
                tvInterNum.setText(history.getDocNum());
            }

            tvInterStatusName.setText(history.getInterStatusName());

            // Both phone buttons call onPhoneClick with the same entry; false here and true on
            // ibInCallBtn tell the listener which button was pressed.
            ibCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhoneClick(history, false);
                }
            });


            ibDocInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDocInfoClick(history);
                }
            });

            // Unlike the other listeners, which pass the whole entry, this one passes only the
            // document ID.
            ibVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVisitClick(history.getDocID());
                }
            });

            ibInCallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhoneClick(history, true);
                }
            });

            // The visit button is hidden in every row after its listener is set, so it takes no
            // space.
            ibVisit.setVisibility(View.GONE);

            // A tap anywhere else on the row reports the whole entry through onItemClick.
            itemView.setOnClickListener(v -> {
                listener.onItemClick(history);
            });

        }
    }
}
