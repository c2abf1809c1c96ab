/*
 * Shows a bottom sheet with a single toggle group of date-range buttons and reports the chosen
 * range back to its caller. The caller creates it with newInstance, may pass the earlier choice
 * through setValues and registers a listener before showing it. When the view is built, the saved
 * button is checked, or Today when there is none. Pressing OK turns the checked button into a new
 * LeadFilter, passes it to the listener and dismisses the sheet.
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

/**
 * Bottom sheet choosing the lead dashboard's open-date range: Today, Week, Month or All. OK hands
 * the chosen button id and the range index ("1" to "4") to the listener.
 */
public class LeadDashBoardFilterFragment extends BottomSheetDialogFragment {

    /**
     * -1 means no earlier choice, and onCreateView then checks Today. Any other value must be the
     * id of a button in the tg_date_range group.
     */
    private int mSelectedBtnId = -1;
    private OnLeadFilterEventsListener mListener;

    public static LeadDashBoardFilterFragment newInstance() {
        return new LeadDashBoardFilterFragment();
    }

    public void setValues(int selectedBtnId) {
        mSelectedBtnId = selectedBtnId;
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
        View view = inflater.inflate(R.layout.fragment_lead_dash_board_filter, container, false);
        MaterialButtonToggleGroup rangeGroup = view.findViewById(R.id.tg_date_range);
        MaterialButton btnOk = view.findViewById(R.id.btn_ok);
        rangeGroup.check(mSelectedBtnId == -1 ? R.id.btn_today : mSelectedBtnId);

        btnOk.setOnClickListener(v -> {
            int btnId = rangeGroup.getCheckedButtonId();
            LeadFilter filter = new LeadFilter();
            filter.setDueDateRangeBtnId(btnId);
            if (btnId == R.id.btn_week) {
                filter.setRange("2");
            } else if (btnId == R.id.btn_month) {
                filter.setRange("3");
            } else if (btnId == R.id.btn_all) {
                filter.setRange("4");
            } else {
                filter.setDueDateRangeBtnId(R.id.btn_today);
                filter.setRange("1");
            }
            // Without a listener the choice is dropped, but the sheet still closes.
            if (mListener != null) {
                mListener.onOkCLick(v, filter);
            }
            dismiss();
        });
        return view;
    }
}
