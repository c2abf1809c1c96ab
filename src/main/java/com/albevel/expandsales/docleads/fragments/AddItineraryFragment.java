/*
 * Shows a bottom-sheet form for one itinerary leg: from date and time, to date and time, duration
 * in hours, and a route. It hands the result to an OnAddItineraryEventListener as a DocumentFiles.
 * Picker dialogs write into the text fields through a single shared Calendar. The time callbacks
 * keep the three values consistent: with a duration present, setting one end moves the other, and
 * without it two times yield a duration. OK repeats that reconciliation, requires a route and
 * packs the fields into a semicolon-separated string. setValues must be called before the view is
 * created, since loadUiData reads it during onCreateView, and the listener must be registered
 * before OK is pressed.
 */
package com.albevel.expandsales.docleads.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.bottomsheet.OnAddItineraryEventListener;
import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddItineraryFragment extends BottomSheetDialogFragment {

    private static final String DATE_FORMAT = "dd-MMM-yyyy";

    private static final String DATE_TIME_FORMAT = DATE_FORMAT + " hh:mm a";

    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String TIME_FORMAT_12 = "hh:mm a";

    /**
     * Called only after the form passes validation and the sheet has been dismissed; must be
     * registered through addOnAddItineraryEventListener before OK is pressed.
     */
    private OnAddItineraryEventListener mListener;

    private MaterialButton btnOk, btnCancel;

    private TextInputLayout textFieldFromDate, textFieldFromTime, textFieldToDate, textFieldToTime, textFieldDuration, textFieldRoute;
    private TextInputEditText etFromDate, etFromTime, etToDate, etToTime, etDuration, etRoute;

    private ImageButton ibBack;

    /**
     * The four picker callbacks are created once in createEvents and reused by every dialog opened
     * from the matching field.
     */
    private TimePickerDialog.OnTimeSetListener mFromTimeSetListener;

    private TimePickerDialog.OnTimeSetListener mToTimeSetListener;

    private DatePickerDialog.OnDateSetListener mFromDateSetListener;

    private DatePickerDialog.OnDateSetListener mToDateSetListener;

    private DateFormat timeFormat;

    /**
     * Date field text must parse with this pattern, and date text plus a space plus time text must
     * parse with the combined pattern "dd-MM-yyyy, E hh:mm a" used throughout.
     */
    private DateFormat dateFormat;

    /**
     * Shared by all four pickers: it supplies each dialog's starting value and receives the picked
     * fields. updateDatePicker replaces it with the current instant after each date pick, while
     * time picks leave it as set, so the next dialog opens at the time just chosen.
     */
    private Calendar mCalender;

    /**
     * Last chosen from and to dates, used by updateDatePicker to push the to date forward when the
     * from date passes it; OK compares the field text instead.
     */
    private Date dStartDate, dEndDate;

    /**
     * Duration display with at most one decimal: 1h20m is 1.333… hours and shows as "1.3", and
     * whole values drop the point, so 2 shows as "2".
     */
    private DecimalFormat df = new DecimalFormat("#.#");

    /**
     * Itinerary to edit, set by setValues; when null, loadUiData fills default dates instead.
     */
    private DocumentFiles documentFiles;


    public static AddItineraryFragment newInstance() {
        return new AddItineraryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so it sits in onCreate rather than
        // onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_itinerary, container, false);

        // Formats and the calendar must exist before loadUiData parses and formats, and views must
        // be bound before listeners are attached or text is loaded, hence this order.
        initInstances();

        initViews(v);

        createEvents();

        loadUiData();

        return v;
    }

    private void initInstances() {
        // Display date pattern. Date and time text are formatted separately below, so the length
        // of the day name does not matter.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy, E");
        timeFormat = new SimpleDateFormat(TIME_FORMAT_12);
        mCalender = Calendar.getInstance();
    }

    private void initViews(View v) {
        btnOk = v.findViewById(R.id.btn_save);
        btnCancel = v.findViewById(R.id.btn_cancel);
        ibBack = v.findViewById(R.id.ib_back);

        textFieldFromDate = v.findViewById(R.id.text_field_from_date);
        textFieldFromTime = v.findViewById(R.id.text_field_from_time);
        textFieldToDate = v.findViewById(R.id.text_field_to_date);
        textFieldToTime = v.findViewById(R.id.text_field_to_time);
        textFieldRoute = v.findViewById(R.id.text_field_route);
        textFieldDuration = v.findViewById(R.id.text_field_duration);

        etFromDate = v.findViewById(R.id.txt_inp_from_date);
        etFromTime = v.findViewById(R.id.txt_inp_from_time);
        etToDate = v.findViewById(R.id.txt_inp_to_date);
        etToTime = v.findViewById(R.id.txt_inp_to_time);
        etRoute = v.findViewById(R.id.txt_inp_route);
        etDuration = v.findViewById(R.id.txt_inp_duration);
    }

    private void createEvents() {

        //region From Date Picker setup
        mFromDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDatePicker(1);
            }
        };

        //endregion

        //region To Date Picker setup
        mToDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDatePicker(2);
            }
        };
        //endregion

        //region From Time Picker setup
        mFromTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalender.set(Calendar.MINUTE, minute);
                updateTimePicker(1);
            }
        };
        //endregion

        //region To Time Picker setup
        mToTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalender.set(Calendar.MINUTE, minute);
                updateTimePicker(2);
            }
        };
        //endregion

        //region Date EditText Click Events (from_date)
        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the shared calendar's date, which after loadUiData's default branch is
                // tomorrow until the first date pick resets it.
                new DatePickerDialog(getContext(), mFromDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //endregion

        //region Date EditText Click Events (to_date)
        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getContext(), mToDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //endregion

        //region Time EditText Click Events (from_time)
        etFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false selects a 12-hour picker, matching the hh:mm a text format.
                new TimePickerDialog(getContext(), mFromTimeSetListener, mCalender.get(Calendar.HOUR_OF_DAY), mCalender.get(Calendar.MINUTE), false).show();
            }
        });
        //endregion

        //region Time EditText Click Events (To_time)
        etToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(getContext(), mToTimeSetListener, mCalender.get(Calendar.HOUR_OF_DAY), mCalender.get(Calendar.MINUTE), false).show();
            }
        });
        //endregion

        //region OK button click event
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Compares only the date parts, so equal dates pass; an unparsable date
                    // throws, and the catch shows the error as a toast. This check runs on the
                    // values before the duration step below may rewrite either end.
                    if (!dateFormat.parse(etFromDate.getText().toString()).after(dateFormat.parse(etToDate.getText().toString()))) {

                        String sStartDate = etFromDate.getText().toString() + " " + etFromTime.getText().toString();
                        String sEndDate = etToDate.getText().toString() + " " + etToTime.getText().toString();
                        // With a duration present, the end that has a time is kept and the other
                        // end is derived, and the from time wins when both are set. Example: from
                        // 10:00 AM plus 1.5 hours is 5,400,000 ms, so the to fields become the
                        // same day at 11:30 AM.
                        if (!TextUtils.isEmpty(etDuration.getText().toString())) {

                            if (!TextUtils.isEmpty(etFromTime.getText().toString())) {
                                final Date dStartDate = Library.convertDate(sStartDate, "dd-MM-yyyy, E hh:mm a");
                                // A non-numeric duration makes BigDecimal throw
                                // NumberFormatException, which the catch reports.
                                BigDecimal bdDuration = new BigDecimal(etDuration.getText().toString());
                                double ms = bdDuration.doubleValue() * 60 * 60 * 1000;
                                dStartDate.setTime((long) (dStartDate.getTime() + ms));
                                SimpleDateFormat sm = new SimpleDateFormat("dd-MM-yyyy, E hh:mm a");
                                String sToDate = sm.format(dStartDate);
                                // The date and time parts are formatted separately.
                                etToDate.setText(dateFormat.format(dStartDate));
                                etToTime.setText(timeFormat.format(dStartDate));
                            } else if (!TextUtils.isEmpty(etToTime.getText().toString())) {

                                final Date dEndDate = Library.convertDate(sEndDate, "dd-MM-yyyy, E hh:mm a");
                                BigDecimal bdDuration = new BigDecimal(etDuration.getText().toString());
                                double ms = bdDuration.doubleValue() * 60 * 60 * 1000;
                                dEndDate.setTime((long) (dEndDate.getTime() - ms));
                                SimpleDateFormat sm = new SimpleDateFormat("dd-MM-yyyy, E hh:mm a");
                                String sFromDate = sm.format(dEndDate);
                                etFromDate.setText(dateFormat.format(dEndDate));
                                etFromTime.setText(timeFormat.format(dEndDate));

                            }

                        } else if (!TextUtils.isEmpty(etFromTime.getText().toString())
                                && !TextUtils.isEmpty(etToTime.getText().toString())) {

                            Date dStartTime = Library.convertDate(sStartDate, "dd-MM-yyyy, E hh:mm a");
                            Date dEndTime = Library.convertDate(sEndDate, "dd-MM-yyyy, E hh:mm a");
                            double diff = dEndTime.getTime() - dStartTime.getTime();
                            double hours = (diff / 1000) / 60 / 60;
                            etDuration.setText(df.format(hours));

                        }

                        // Route is mandatory. The five fields are joined as from date, from time,
                        // to date, to time, duration, the order loadUiData splits them back in.
                        if (!TextUtils.isEmpty(etRoute.getText().toString())) {

                            String from_date = etFromDate.getText().toString();
                            String to_date = etToDate.getText().toString();
                            String from_time = etFromTime.getText().toString();
                            String to_time = etToTime.getText().toString();
                            String duration = etDuration.getText().toString();

                            DocumentFiles documentFiles = new DocumentFiles();

                            String strItinerary = from_date + ";" + from_time + ";" + to_date + ";" + to_time + ";" + duration;
                            documentFiles.setFreeTextFile(strItinerary);
                            documentFiles.setFileComments(etRoute.getText().toString());

                            // Dismissal happens first; if the listener throws, the catch still
                            // shows its message as a toast.
                            dismiss();
                            mListener.onOkCLick(v, documentFiles);


                        } else {
                            throw new CustomException("Pls Add Route !!");
                        }

                    } else {
                        throw new CustomException("From Date should not be greater than to date !");
                    }
                } catch (Exception e) {
                    // CustomException validation messages and parse or number errors all surface
                    // here, and the sheet stays open unless it was already dismissed.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //endregion

        //region Cancel button click event
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //endregion

        //region back button click event
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //endregion

    }

    private void loadUiData() {

        try {

            if (documentFiles != null) {


                if (!TextUtils.isEmpty(documentFiles.getFreeTextFile())) {
                    // split drops trailing empty strings, so a record with no to time and no
                    // duration can have only three parts, hence the length checks before indexes 3
                    // and 4. A part that is a single space is treated as empty.
                    String[] arrDate = documentFiles.getFreeTextFile().split(";");

                    etFromDate.setText(arrDate[0]);
                    // These parsed dates feed the comparison in updateDatePicker; a date not
                    // matching dateFormat throws and skips the rest of loading through the catch.
                    dStartDate = dateFormat.parse(arrDate[0]);
                    etToDate.setText(arrDate[2]);
                    dEndDate = dateFormat.parse(arrDate[2]);

                    if (!TextUtils.isEmpty(arrDate[1])) {
                        if (!arrDate[1].equals(" "))
                            etFromTime.setText(arrDate[1]);
                    }
                    if (arrDate.length > 3) {
                        if (!TextUtils.isEmpty(arrDate[3])) {
                            if (!arrDate[3].equals(" "))
                                etToTime.setText(arrDate[3]);
                        }
                        if (arrDate.length > 4) {
                            if (!TextUtils.isEmpty(arrDate[4])) {
                                if (!arrDate[4].equals(" "))
                                    etDuration.setText(arrDate[4]);
                            }
                        }
                    }

                }

                if (!TextUtils.isEmpty(documentFiles.getFileComments())) {
                    etRoute.setText(documentFiles.getFileComments());
                }

            } else {
                // New itinerary: both dates default to tomorrow. The shared calendar stays one day
                // ahead, so pickers open on tomorrow until a date pick resets it.
                mCalender.add(Calendar.DATE, 1);
                dStartDate = mCalender.getTime();
                dEndDate = mCalender.getTime();
                etFromDate.setText(dateFormat.format(mCalender.getTime()));
                etToDate.setText(dateFormat.format(mCalender.getTime()));

            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void addOnAddItineraryEventListener(OnAddItineraryEventListener listener) {
        this.mListener = listener;
    }

    public void setValues(DocumentFiles documentFiles) {
        this.documentFiles = documentFiles;
    }

    /**
     * which is 1 for the from date and anything else for the to date.
     */
    private void updateDatePicker(int which) {

        if (which == 1) {
            dStartDate = mCalender.getTime();
            etFromDate.setText(dateFormat.format(mCalender.getTime()));
            // A start strictly after the end moves the to date up to the from date, while an equal
            // or earlier start leaves it. The stored dates carry a time of day, so a from date on
            // the same day can still count as later than a to date parsed at midnight.
            if (!dStartDate.before(dEndDate) && !(dStartDate.compareTo(dEndDate) == 0)) {
                dEndDate = mCalender.getTime();
                etToDate.setText(dateFormat.format(mCalender.getTime()));
            }
        } else {
            // Picking a to date never adjusts the from date; OK reports the conflict instead.
            dEndDate = mCalender.getTime();
            etToDate.setText(dateFormat.format(mCalender.getTime()));
        }
        // Resetting to now makes the next picker open at today's date and the current time, which
        // drops tomorrow's offset and any earlier time pick.
        mCalender = Calendar.getInstance();
    }

    /**
     * which is 1 for the from time and anything else for the to time. The picked time is joined
     * with the date text currently shown, not with the calendar's date.
     */
    private void updateTimePicker(int which) {

        try {
            if (which == 1) {

                etFromTime.setText(timeFormat.format(mCalender.getTime()));
                String sStartDate = etFromDate.getText().toString() + " " + etFromTime.getText().toString();
                String sEndDate = etToDate.getText().toString() + " " + etToTime.getText().toString();

                // A set duration drives the other end, as on OK; otherwise the duration is
                // recalculated when the opposite time exists.
                if (!TextUtils.isEmpty(etDuration.getText().toString())) {
                    final Date dStartDate = Library.convertDate(sStartDate, "dd-MM-yyyy, E hh:mm a");
                    BigDecimal bdDuration = new BigDecimal(etDuration.getText().toString());
                    double ms = bdDuration.doubleValue() * 60 * 60 * 1000;
                    dStartDate.setTime((long) (dStartDate.getTime() + ms));
                    SimpleDateFormat sm = new SimpleDateFormat("dd-MM-yyyy, E hh:mm a");
                    String sToDate = sm.format(dStartDate);
                    etToDate.setText(dateFormat.format(dStartDate));
                    etToTime.setText(timeFormat.format(dStartDate));
                    // dEndDate keeps only the date part, because it is re-parsed from the to-date
                    // text.
                    this.dEndDate = dateFormat.parse(etToDate.getText().toString());
                } else if (!TextUtils.isEmpty(etToTime.getText().toString())) {

                    Date dStartTime = Library.convertDate(sStartDate, "dd-MM-yyyy, E hh:mm a");
                    Date dEndTime = Library.convertDate(sEndDate, "dd-MM-yyyy, E hh:mm a");
                    double diff = dEndTime.getTime() - dStartTime.getTime();
                    double hours = (diff / 1000) / 60 / 60;
                    etDuration.setText(df.format(hours));
                }
            } else {

                etToTime.setText(timeFormat.format(mCalender.getTime()));
                String sStartDate = etFromDate.getText().toString() + " " + etFromTime.getText().toString();
                String sEndDate = etToDate.getText().toString() + " " + etToTime.getText().toString();

                if (!TextUtils.isEmpty(etDuration.getText().toString())) {
                    final Date dEndDate = Library.convertDate(sEndDate, "dd-MM-yyyy, E hh:mm a");
                    BigDecimal bdDuration = new BigDecimal(etDuration.getText().toString());
                    double ms = bdDuration.doubleValue() * 60 * 60 * 1000;
                    dEndDate.setTime((long) (dEndDate.getTime() - ms));
                    SimpleDateFormat sm = new SimpleDateFormat("dd-MM-yyyy, E hh:mm a");
                    String sFromDate = sm.format(dEndDate);
                    etFromDate.setText(dateFormat.format(dEndDate));
                    etFromTime.setText(timeFormat.format(dEndDate));
                    // dStartDate likewise keeps only the date part of the derived start.
                    this.dStartDate = dateFormat.parse(etFromDate.getText().toString());
                } else if (!TextUtils.isEmpty(etFromTime.getText().toString())) {

                    Date dStartTime = Library.convertDate(sStartDate, "dd-MM-yyyy, E hh:mm a");
                    Date dEndTime = Library.convertDate(sEndDate, "dd-MM-yyyy, E hh:mm a");
                    double diff = dEndTime.getTime() - dStartTime.getTime();
                    double hours = (diff / 1000) / 60 / 60;
                    etDuration.setText(df.format(hours));
                }

            }
        } catch (Exception e) {
            // Parse and number errors show as a toast, and fields written before the failure keep
            // their new text.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


}
