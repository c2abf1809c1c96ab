/*
 * Supplies Contact rows to an ArrayAdapter-based list, showing each contact's name and phone text
 * in layout_autocomplete_textview. add replaces the contents and keeps the adapter's own list and
 * the ArrayAdapter's internal items in step. getCount, getItem and getView read only the adapter's
 * own list.
 */
package com.albevel.expandsales.adapter.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.contacts.OnCompanyNameClickListener;
import com.albevel.expandsales.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameAdapter extends ArrayAdapter<Contact> {

    /**
     * Copy of the latest list passed to add; getCount, getItem and getView all read from it.
     */
    private List<Contact> list;
    private Context context;
    private OnCompanyNameClickListener listener;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Contact getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        //check to see if the reused view is null or not, if is not null then reuse it
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_autocomplete_textview, parent, false);
        }
        // pos must be below list.size(), the value getCount reports.
        Contact result = list.get(pos);

        // The row is filled in only under this condition; otherwise it is shown blank.
        if (result.getContactName() != null && result.getContactName().length() > 0) {
            TextView macCopyItem = convertView.findViewById(R.id.lbl_account_name);
            TextView macAddrItem = convertView.findViewById(R.id.lbl_grp_name);
            macCopyItem.setText(result.getContactName());
            macAddrItem.setText(result.getPhoneTelName());

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        } else {
            ((TextView) convertView.findViewById(R.id.lbl_account_name)).setText("");
            ((TextView) convertView.findViewById(R.id.lbl_grp_name)).setText("");
        }

        return convertView;
    }

    public CompanyNameAdapter(Context context, int layoutResource, OnCompanyNameClickListener listener) {
        // layoutResource goes only to the ArrayAdapter constructor; the rows built here are
        // inflated from layout_autocomplete_textview in getView.
        super(context, layoutResource);
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
    }

    public void add(List<Contact> list) {
        // The field is set to a copy first; clear and addAll then act on the argument, which the
        // parameter name shadows, so the ArrayAdapter's items match the copy.
        this.list = new ArrayList<>(list);
        clear();
        addAll(list);
        notifyDataSetChanged();
    }
}
