/*
 * Shows a bottom sheet where the user picks one date range (today, week, month or all) and, on OK,
 * reports it to a listener as a LeadFilter holding the checked button id and a range code. The
 * caller registers the listener and may preselect a button with setValues before the sheet is
 * shown. onCreateView finds the views, attaches the listeners and then applies the preselection,
 * so the preselection also runs the range mapping.
 */
package com.albevel.expandsales.activities.uservisit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.bottomsheet.OnVisitFilterEventListener;
import com.albevel.expandsales.model.dialog.LeadFilter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class VisitFilterFragment extends BottomSheetDialogFragment {
    private MaterialButton btnOk, btnCancel;
    private ImageButton ibBack;
    private MaterialButtonToggleGroup btnGrRange;
    private OnVisitFilterEventListener mListener;
    /**
     * Holds the checked button id, or View.NO_ID when none is checked; setValues only takes effect
     * if called before onCreateView, since loadUiData reads it there.
     */
    private int openDateRangeBtnId = View.NO_ID;
    private String range;

    public VisitFilterFragment() {
        // Required empty public constructor
    }

    public static VisitFilterFragment newInstance() {
        return new VisitFilterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this bottom sheet
        View view = inflater.inflate(R.layout.dialog_visit_bottom_sheet, container, false);
        initViews(view);
        createEvents();
        loadUiData();
        return view;
    }

    private void initViews(View view) {
        btnGrRange = (MaterialButtonToggleGroup) view.findViewById(R.id.btn_gr_range);
        btnOk = (MaterialButton) view.findViewById(R.id.btn_ok);
        btnCancel = (MaterialButton) view.findViewById(R.id.btn_cancel);
        ibBack = (ImageButton) view.findViewById(R.id.ib_back);
    }

    private void createEvents() {
        btnGrRange.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId,
                    boolean isChecked) {
                if (isChecked) {
                    openDateRangeBtnId = checkedId;
                    // Range codes: today "1", week "2", month "3", all "4". For example
                    // setValues(R.id.btn_week) leads loadUiData to check that button, this
                    // listener fires, and range becomes "2".
                    if (checkedId == R.id.btn_today)range="1";
                    if (checkedId == R.id.btn_week)range="2";
                    if (checkedId == R.id.btn_month) range="3";
                    if (checkedId == R.id.btn_all)range="4";
                } else {
                    // An uncheck resets the state only when it leaves no button checked, falling
                    // back to the today code "1".
                    if (group.getCheckedButtonId() == View.NO_ID) {
                        openDateRangeBtnId = View.NO_ID;
                        range="1";
                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked the range defaults to "1", the same code as today, while
                // the reported button id stays NO_ID.
                if(openDateRangeBtnId == View.NO_ID){
                    range="1";
                }
                LeadFilter leadFilter = new LeadFilter();
                leadFilter.setDueDateRangeBtnId(openDateRangeBtnId);
                leadFilter.setRange(range);
                // The sheet is dismissed before the listener runs; mListener has to be set through
                // addOnLeadFilterEventsListener before OK is pressed.
                dismiss();
                mListener.onOkCLick(view,leadFilter);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and back close the sheet without notifying the listener, so no filter is
                // reported.
                dismiss();
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void loadUiData() {
        if(openDateRangeBtnId != 0 ){
            btnGrRange.check(openDateRangeBtnId);
        }
    }

    public void addOnLeadFilterEventsListener(OnVisitFilterEventListener listener) {
        this.mListener = listener;
    }

    public void setValues(int openDate){
        this.openDateRangeBtnId = openDate;
    }
}
