/*
 * Bottom-sheet filter for picking a date range. The caller supplies an end date, an interval index
 * and a show-all flag, and the sheet derives the start date by stepping back from the end date by
 * the chosen interval. The end date arrives as yyyy-MM-dd in the constructor and is shown as
 * dd-MM-yyyy; picking a list item or a new date recomputes the start date through generateDate.
 * Submit hands both Dates, the index and the flag to the listener and closes; Cancel and the back
 * button close without calling it. The listener must be set after newInstance and before the sheet
 * is created, or onCreate dismisses it.
 */
package com.albevel.expandsales.activities.gatepass;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.listener.OnDateFilterClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateFilterDialogFragment extends BottomSheetDialogFragment {

    private MaterialButton btnSubmit, btnCancel;
    private ImageButton ibBack;
    private Context mContext;
    private MaterialAutoCompleteTextView acInterval;
    private MaterialCheckBox chkShowAll;
    private TextInputLayout textFieldInterval;
    private EditText etToDate;

    private List<String> intervalList = null;
    /**
     * mFromDate is null until generateDate runs in onCreateView; mToDate comes from the
     * constructor and later from the date picker.
     */
    private Date mFromDate,mToDate;
    /**
     * Index into the four interval labels: 0 Day, 1 Week, 2 15 Days, 3 Month; a value outside 0 to
     * 3 makes the label lookup in loadAutoCompleteChkBoxSources throw.
     */
    private int intervalIndex = 0;
    /**
     * "1" means show all and "0" means not; an empty or null value hides the checkbox.
     */
    private String showAll = "0";
    private Calendar calender;
    private DateFormat dateFormat;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private OnDateFilterClickListener mListener;


    /**
     * Used when the system recreates the sheet after a rotation or process restore. Such a sheet
     * has no listener and closes in onCreate.
     */
    public DateFilterDialogFragment() {
    }

    /**
     * If toDate fails to parse, the trace is printed and mToDate, intervalIndex and showAll keep
     * their field defaults, since both assignments come after the parse.
     */
    public DateFilterDialogFragment(String fromDate, String toDate,int intervalIndex,String showAll) {
        try {
            String format = "yyyy-MM-dd";

            mToDate  = ValueFormatter.getDate(format,toDate);
            this.intervalIndex = intervalIndex;
            this.showAll = showAll;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static DateFilterDialogFragment newInstance(String fromDate, String toDate,int intervalIndex,String showAll) {
        return new DateFilterDialogFragment(fromDate,toDate,intervalIndex,showAll);
    }

    public void setOnDateFilterClickListener(OnDateFilterClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,R.style.BottomSheetDialogStyle);

        // A sheet the system recreated has lost its caller's listener, so it closes and is opened
        // again from the list.
        if (mListener == null) {
            dismiss();
            return;
        }
        initInstances();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_date_filter_dialog, container, false);
        // Order matters: views are looked up first because generateDate writes into etToDate, and
        // listeners are attached last so setting the initial label and checkbox state does not
        // fire them.
        initViews(rootView);
        loadAutoCompleteChkBoxSources();
        generateDate(intervalIndex);
        createEvents();
        return rootView;
    }


    /*
    Here we instantiate references, data objects
    */
    private void initInstances() {
        mContext = getContext();

        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        calender = Calendar.getInstance();
        // Seeding the calendar with mToDate makes the date picker open on the current end date
        // rather than today.
        calender.setTime(mToDate);
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // unchanged; the time of day already in the calendar is kept.
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDatePicker();
            }
        };
    }

    /*
    This method manually instantiates references for all view variables
    */
    private void initViews(View rootView) {
        acInterval = rootView.findViewById(R.id.ac_interval);
        textFieldInterval = rootView.findViewById(R.id.tf_interval);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        ibBack = rootView.findViewById(R.id.ib_back);
        chkShowAll = rootView.findViewById(R.id.chk_show_all);
        etToDate = rootView.findViewById(R.id.et_to_date);
    }


    private void loadAutoCompleteChkBoxSources() {
        intervalList = new ArrayList<String>();
        intervalList.add("Day");
        intervalList.add("Week");
        intervalList.add("15 Days");
        intervalList.add("Month");

        MaterialAutoCompleteTextView autoCompleteTextView = (MaterialAutoCompleteTextView) textFieldInterval.getEditText();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_1, intervalList);
        autoCompleteTextView.setAdapter(arrayAdapter);

        // Passing false stops the drop-down from filtering its list to the preset label.
        acInterval.setText(intervalList.get(intervalIndex), false);

        // Example: "1" shows the box checked, "0" or any other text shows it unchecked, and an
        // empty value hides it, so showAll passes back unchanged on submit.
        if (!TextUtils.isEmpty(showAll)) {
            chkShowAll.setVisibility(View.VISIBLE);
            if (showAll.equals("1"))
                chkShowAll.setChecked(true);
            else
                chkShowAll.setChecked(false);
        }else
            chkShowAll.setVisibility(View.GONE);

    }


    /*
    Here we will write all methods that will interact with view events
    */
    private void createEvents() {
        acInterval.addTextChangedListener(new GenericTextWatcher(acInterval));

        acInterval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position equals the intervalList index, so it is used directly as the
                // interval.
                intervalIndex = position;
                generateDate(intervalIndex);
            }
        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the calendar's current values; the chosen date arrives in
                // dateSetListener.
                new DatePickerDialog(mContext, dateSetListener, calender.get(Calendar.YEAR),
                        calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        chkShowAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showAll = "1";
                } else {
                    showAll = "0";
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the start and end as Date objects plus the index and flag
                // as currently held, then the sheet closes.
                mListener.onClick(mFromDate,mToDate,intervalIndex,showAll);
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without calling the listener leaves the caller's filter unchanged.
                dismiss();
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /*
    Set up date when the date picker change to date
    */
    private void updateDatePicker() {
        // The new end date replaces mToDate and the start date is recomputed with the interval
        // already selected.
        mToDate = calender.getTime();
        generateDate(intervalIndex);
    }



    /*
    ************** Start User Define Methods *************
    */

    private void generateDate(int intervalIndex) {
        // The end date's time of day carries over to the start date because only days are
        // subtracted.
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // Month steps back a fixed 30 days, not one calendar month, and Calendar.add rolls across
        // month and year ends. Example: an end date on the 20th gives the 13th for Week and the
        // 5th for 15 Days, while Day makes the start the same Date object as the end. An index
        // outside 0 to 3 leaves mFromDate unchanged.
        switch (intervalIndex) {
            case 0: {
                mFromDate = mToDate;
                break;
            }

            case 1: {
                cal.setTime(mToDate);
                cal.add(Calendar.DATE, -7);
                mFromDate = cal.getTime();
                break;
            }

            case 2: {
                cal.setTime(mToDate);
                cal.add(Calendar.DATE, -15);
                mFromDate = cal.getTime();
                break;
            }

            case 3: {
                cal.setTime(mToDate);
                cal.add(Calendar.DATE, -30);
                mFromDate = cal.getTime();
                break;
            }

        }
        // Only the end date is displayed; the derived start date is not shown in the sheet.
        etToDate.setText(dateFormat.format(mToDate));
    }




    /*
    ************** End User Define Methods *************
    */


    /*
    ************** Start Event Listeners *************
    */

    class GenericTextWatcher implements TextWatcher {
        /**
         * Keeps the watched view; all three callbacks are empty, so text changes in the interval
         * field update nothing, and only a list pick changes the interval.
         */
        View mView;

        public GenericTextWatcher(View view) {
            this.mView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /*
    ************** End Event Listeners *************
    */

}
