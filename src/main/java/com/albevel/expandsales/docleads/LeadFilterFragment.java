/*
 * Shows a bottom sheet that edits the lead list's filter: a due-date toggle group, an error-only
 * check box and an ascending-order switch. The caller passes the current settings through
 * setValues before the sheet is shown, and onCreateView copies them into the widgets. OK reads the
 * widgets back into a new LeadFilter, hands it to the registered listener and dismisses. Each
 * filter carries both the checked button id, used to restore the sheet next time, and a range
 * keyword for the list's query.
 */
package com.albevel.expandsales.docleads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.bottomsheet.OnLeadFilterEventsListener;
import com.albevel.expandsales.model.dialog.LeadFilter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Bottom sheet filtering the lead list by follow-up due date (today, tomorrow, next seven days,
 * overdue, or none for all open leads), with leads in error only and the due-date sort order.
 */
public class LeadFilterFragment extends BottomSheetDialogFragment {

    /**
     * -1 means no earlier choice, and onCreateView then leaves the toggle group as the layout
     * defines it instead of checking a button.
     */
    private int mDueDateRangeBtnId = -1;
    private boolean mShowErrorLead;
    private boolean mIsDueDateAsc;
    private OnLeadFilterEventsListener mListener;

    public static LeadFilterFragment newInstance() {
        return new LeadFilterFragment();
    }

    public void setValues(int dueDateRangeBtnId, boolean showErrorLead, boolean isDueDateAsc) {
        mDueDateRangeBtnId = dueDateRangeBtnId;
        mShowErrorLead = showErrorLead;
        mIsDueDateAsc = isDueDateAsc;
    }

    public void addOnLeadFilterEventsListener(OnLeadFilterEventsListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lead_filter, container, false);
        MaterialButtonToggleGroup dueDateGroup = view.findViewById(R.id.tg_due_date_range);
        MaterialCheckBox cbErrorLead = view.findViewById(R.id.cb_error_lead);
        SwitchMaterial swDueDateAsc = view.findViewById(R.id.switch_due_date_asc);
        MaterialButton btnOk = view.findViewById(R.id.btn_ok);
        if (mDueDateRangeBtnId != -1) {
            dueDateGroup.check(mDueDateRangeBtnId);
        }
        cbErrorLead.setChecked(mShowErrorLead);
        swDueDateAsc.setChecked(mIsDueDateAsc);

        btnOk.setOnClickListener(v -> {
            int btnId = dueDateGroup.getCheckedButtonId();
            LeadFilter filter = new LeadFilter();
            // The raw id is stored even when no button is checked, when getCheckedButtonId returns
            // -1. Reopening the sheet with that value checks nothing, and the range below becomes
            // "open".
            filter.setDueDateRangeBtnId(btnId);
            if (btnId == R.id.btn_today) {
                filter.setRange("today");
            } else if (btnId == R.id.btn_tomorrow) {
                filter.setRange("tomorrow");
            } else if (btnId == R.id.btn_seven_days) {
                filter.setRange("seven_days");
            } else if (btnId == R.id.btn_overdue) {
                filter.setRange("overdue");
            } else {
                filter.setRange("open");
            }
            filter.setShowErrorLead(cbErrorLead.isChecked());
            filter.setDueDateAsc(swDueDateAsc.isChecked());
            // Without a listener the filter is dropped, though the sheet still closes.
            if (mListener != null) {
                mListener.onOkCLick(v, filter);
            }
            dismiss();
        });
        return view;
    }
}
