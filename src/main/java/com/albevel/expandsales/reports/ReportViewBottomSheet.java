/*
 * Bottom sheet where the user picks a start date and an end date and presses apply. Each date
 * field opens a DatePickerDialog seeded from its own Calendar, and one shared listener writes the
 * pick into whichever Calendar and TextView the last click marked as active. Apply only tells the
 * host through BottomSheetListener, which onAttach requires the host to implement. The chosen
 * dates stay in this sheet's Calendars and text views.
 */
package com.albevel.expandsales.reports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.albevel.expandsales.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class ReportViewBottomSheet extends BottomSheetDialogFragment {


    private BottomSheetListener mListener;
    /**
     * Holds the start date; endCalender below holds the end date.
     */
    private Calendar calender;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Calendar endCalender;
    /**
     * Set by the field clicked last; the shared listener writes into this pair.
     */
    private Calendar activeCalender;
    private TextView activeDateView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_report_filter, container, false);

        final TextView tvstartDate=(TextView) v.findViewById(R.id.tvStartDate);
        final TextView tvendDate=(TextView) v.findViewById(R.id.tvEndDate);
        Button button=(Button) v.findViewById(R.id.btn_apply);

        // Both start at the current date each time the view is created, so earlier picks are not
        // restored.
        calender = Calendar.getInstance();
        endCalender = Calendar.getInstance();
        // Both date fields share this listener; each pick goes to the Calendar and TextView of
        // the field that opened the picker. monthOfYear is zero-based, the same as Calendar.MONTH.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                activeCalender.set(Calendar.YEAR, year);
                activeCalender.set(Calendar.MONTH, monthOfYear);
                activeCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Formats the date in the default style of the device's locale.
                activeDateView.setText(DateFormat.getDateInstance().format(activeCalender.getTime()));
            }

        };

        tvstartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens, so the shared listener updates the start date and
                // not the end date.
                activeCalender = calender;
                activeDateView = tvstartDate;
                new DatePickerDialog(getActivity(), dateSetListener, calender.get(Calendar.YEAR),
                        calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        tvendDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeCalender = endCalender;
                activeDateView = tvendDate;
                new DatePickerDialog(getActivity(), dateSetListener, endCalender.get(Calendar.YEAR),
                        endCalender.get(Calendar.MONTH), endCalender.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is set in onAttach, which runs before this view is created.
                mListener.onButtonClicked();

            }
        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try
        {
            // The host Context must implement BottomSheetListener; otherwise attaching fails with
            // a message naming the context.
            mListener=(BottomSheetListener)context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()+" must implement BottomSheetListener");
        }
    }

    /**
     * Implemented by the hosting activity to react to the apply button.
     */
    public interface BottomSheetListener{
        void onButtonClicked();
    }
}
