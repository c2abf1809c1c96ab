package com.albevel.expandsales.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.model.Currencies;

import java.util.List;

/**
 * Rows of the nearby-contacts list. Each entry is a Currencies holder as the list fragment fills
 * it: the name in CurrencyMajorUnitName, the address in CurrencyMinorUnitName and the distance in
 * metres in CurrencyPrefix.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {

    private List<Currencies> contacts;

    public ContactListAdapter(List<Currencies> contacts) {
        this.contacts = contacts;
    }

    public void loadNewData(List<Currencies> newContacts) {
        contacts = newContacts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_near_by_contact, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.bind(contacts.get(i));
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvAddress, tvDistance;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }

        public void bind(Currencies contact) {
            tvName.setText(contact.getCurrencyMajorUnitName());
            tvAddress.setText(contact.getCurrencyMinorUnitName());
            // The distance is kept in metres and shown in kilometres, as the map's marker titles do.
            if (!TextUtils.isEmpty(contact.getCurrencyPrefix())) {
                tvDistance.setText(ValueFormatter.getTwoDecimalPlaceValue(Double.parseDouble(contact.getCurrencyPrefix()) / 1000) + " KM");
            } else {
                tvDistance.setText("");
            }
        }
    }
}
