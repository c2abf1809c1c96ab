/*
 * Shows a bottom sheet form that records the outcome of a lead interaction and hands the result to
 * a registered listener. The interaction is either a general follow-up or a call log. Arguments
 * supplied before display carry the call-log flag, the previous interaction used to prefill the
 * form, and the categories offered in the dropdown. The start moment is captured as the current
 * time when the sheet opens or is cleared, while the end date and time come from picker dialogs
 * and are read back from their text views. Update validates the inputs, builds an Interactions
 * object, passes it to the listener's onSaveClick and dismisses the sheet; failures show as toasts
 * or helper text.
 */
package com.albevel.expandsales.docleads.interaction;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.docleads.InteractionActivity;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.bottomsheet.OnInteractionUpdateClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.dialog.LeadCountArgs;
import com.albevel.expandsales.model.lead.interaction.INTERACTIONCATEGORIES;
import com.albevel.expandsales.model.lead.interaction.InteractionHistory;
import com.albevel.expandsales.model.lead.interaction.Interactions;
import com.albevel.expandsales.utility.Library;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet holding the interaction form; the end date and time live in mCalender and the two
 * end text views, while the start date and time are kept only as strings.
 */
public class InteractionUpdateFragment extends BottomSheetDialogFragment {
    /**
     * DATE_FORMAT plus a space plus this pattern equals DATE_TIME_FORMAT, which is the pattern the
     * update handler uses to parse the joined date and time strings.
     */
    private static final String TIME_FORMAT_12 = "hh:mm a";
    private static final String DATE_FORMAT = "dd-MMM-yyyy";
    private static final String DATE_TIME_FORMAT = "dd-MMM-yyyy hh:mm a";
    /**
     * 24-hour pattern for the open and close date strings placed on the saved Interactions.
     */
    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private OnInteractionUpdateClickListener mListener;
    private ImageButton ibBack;
    private TextInputLayout textFiledDuration, interDescLayout, interNotesLayout, textFieldContactPersonName, textFieldContactPersonPhone, textFieldCategory;
    private MaterialTextView tvInterEndDate, tvInterEndTime;
    private TextInputEditText etInterDesc, etInterNotes, etContactPersonName, etContactPersonPhone, etDuration;
    private MaterialButton btnUpdate, btnClear;
    private DateFormat dateFormat, timeFormat;
    /**
     * Holds the values chosen in the pickers; after each pick it is replaced by a fresh
     * current-time Calendar, so a picker always opens at the current date or time.
     */
    private Calendar mCalender;
    private DatePickerDialog.OnDateSetListener mEndDateSetListener;
    private TimePickerDialog.OnTimeSetListener mEndTimeSetListener;
    /**
     * Start date and time as formatted text, set to the current moment by clear() and never shown
     * in the form.
     */
    private String interStartDate, interStartTime;
    private ArrayList<INTERACTIONCATEGORIES> interactioncategories = new ArrayList<>();
    private ArrayAdapter<INTERACTIONCATEGORIES> arrayAdapterCategory;
    private MaterialAutoCompleteTextView acCategory;
    /**
     * Previous interaction passed in the arguments; when present, loadData copies its description,
     * contact details and call duration into the form.
     */
    private InteractionHistory lastInteraction;
    InteractionActivity interactionActivity;
    /**
     * Category used for the save: filled with the default category on load and replaced by a
     * dropdown selection, but never reset by clear().
     */
    private String categoryName, categoryId;
    /**
     * When true the sheet records a call log: the duration field is shown and converted to
     * seconds, the contact fields are locked, and leaving asks for confirmation.
     */
    boolean isForCallLog;

    public static InteractionUpdateFragment newInstance() {
        return new InteractionUpdateFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be applied here, before the dialog is built, or the custom bottom sheet
        // theme has no effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_interaction_update, container, false);
        // Order matters: arguments are read first so the category list exists for
        // loadAutoCompleteSources, views are bound before listeners are attached, and clear() runs
        // before loadData() so the last interaction's values replace the blanks.
        initInstances();
        initViews(view);
        loadAutoCompleteSources();
        createEvents();
        clear();
        loadData();
        return view;
    }

    /**
     * Must be called before the user presses Update, since the save handler calls onSaveClick on
     * this listener directly.
     */
    public void addOnInteractionUpdateClickListener(OnInteractionUpdateClickListener listener) {
        mListener = listener;
    }

    private void initInstances() {
        dateFormat = new SimpleDateFormat(DATE_FORMAT);
        timeFormat = new SimpleDateFormat(TIME_FORMAT_12);
        mCalender = Calendar.getInstance();
        interactionActivity = new InteractionActivity();
        // Without arguments the call-log flag stays false, lastInteraction stays null and the
        // category list stays the empty list created at the field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isForCallLog = bundle.getBoolean("isForCallLog");
            lastInteraction = (InteractionHistory) bundle.getSerializable("LastInteraction");
            interactioncategories = (ArrayList<INTERACTIONCATEGORIES>) bundle.getSerializable("InteractionCategory");
        }
    }

    private void initViews(View view) {
        ibBack = view.findViewById(R.id.ib_back);
        interDescLayout = view.findViewById(R.id.layout_inter_desc);
        interNotesLayout = view.findViewById(R.id.layout_inter_note);
        textFieldContactPersonName = view.findViewById(R.id.text_field_contact_person);
        textFieldContactPersonPhone = view.findViewById(R.id.text_field_contact_phnum);

        tvInterEndDate = view.findViewById(R.id.txt_inter_end_date);
        tvInterEndTime = view.findViewById(R.id.txt_inter_end_time);

        etInterDesc = view.findViewById(R.id.inp_inter_desc);
        etInterNotes = view.findViewById(R.id.inp_inter_note);
        etContactPersonName = view.findViewById(R.id.txt_inp_contact_person);
        etContactPersonPhone = view.findViewById(R.id.txt_inp_contact_phnum);

        btnUpdate = view.findViewById(R.id.btn_update);
        btnClear = view.findViewById(R.id.btn_clear);
        acCategory = view.findViewById(R.id.ac_category);
        textFieldCategory = view.findViewById(R.id.text_field_category);
        textFiledDuration = view.findViewById(R.id.layout_inter_duration);
        etDuration = view.findViewById(R.id.inp_inter_duration);
    }

    private void createEvents() {

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForCallLog) {
                    // In call-log mode leaving discards the call, so a confirmation is shown; the
                    // negative button does nothing and the sheet stays open.
                    AlertHelper.showAppExitDialog(getContext(),"","Call log would not be saved ! Are you sure you want to exit?",new OnDialogBtnClickListener(){
                        @Override
                        public void onPositiveBtnClick(View view) {
                            dismiss();
                        }

                        @Override
                        public void onNegativeBtnClick(View view) {

                        }
                    });

                } else {
                    dismiss();
                }
            }
        });

        mEndDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                mCalender.set(Calendar.YEAR, i);
                mCalender.set(Calendar.MONTH, i1);
                mCalender.set(Calendar.DAY_OF_MONTH, i2);
                updateDatePicker();
            }
        };

        mEndTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                mCalender.set(Calendar.HOUR_OF_DAY, i);
                mCalender.set(Calendar.MINUTE, i1);
                updateTimePicker();
            }
        };

        tvInterEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog =  new DatePickerDialog(getContext(), mEndDateSetListener,
                        mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                        mCalender.get(Calendar.DAY_OF_MONTH));
                // The minimum is now plus 86,400,000 ms (one day), so today and earlier dates
                // cannot be picked.
                dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() + (1000 * 60 * 60 * 24));
                dialog.show();
            }
        });

        tvInterEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The false argument opens the picker in 12-hour mode, matching the displayed
                // format.
                new TimePickerDialog(getContext(), mEndTimeSetListener, mCalender.get(Calendar.HOUR_OF_DAY),
                        mCalender.get(Calendar.MINUTE), false).show();
            }
        });


        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Interactions interactions = new Interactions();

                    // The end date and time are read back from the text views, so whatever clear()
                    // or the pickers placed there is what gets saved.
                    String endDate = tvInterEndDate.getText().toString();
                    String endTime = tvInterEndTime.getText().toString();
                    String interNote = etInterNotes.getText().toString();
                    String intDesc = etInterDesc.getText().toString();
                    String contactPersonName = etContactPersonName.getText().toString();
                    String contactPersonPhone = etContactPersonPhone.getText().toString();

                    if (interStartDate.equalsIgnoreCase(DATE_FORMAT) || interStartTime.equalsIgnoreCase(TIME_FORMAT_12))
                        throw new CustomException("Select Start Date and Time");

                    String startDateTime = interStartDate + " " +  interStartTime;

                    // The Date and the database-format string both come from Library.convertDate,
                    // given the display and database patterns; the Date is used only for the
                    // ordering check below.
                    Date dateStart = Library.convertDate(startDateTime,DATE_TIME_FORMAT);
                    String openDate = Library.convertDate(startDateTime,DATE_TIME_FORMAT,DB_DATE_TIME_FORMAT);

                    if (endDate.equalsIgnoreCase("yyyy-mm-dd") || endTime.equalsIgnoreCase(TIME_FORMAT_12))
                        throw new CustomException("Select End Date and Time");

                    String endDateTime = endDate + " " +  endTime;
                    Date dateEnd = Library.convertDate(endDateTime,DATE_TIME_FORMAT);
                    String closeDate = Library.convertDate(endDateTime,DATE_TIME_FORMAT,DB_DATE_TIME_FORMAT);

                    // Equal start and end moments pass; only an end strictly earlier than the
                    // start is rejected.
                    if (dateEnd.before(dateStart))
                        throw new CustomException("End date should be greater than Start Date");


                    // An empty description shows helper text under the field and throws with an
                    // empty message, which the catch block skips, so no toast appears; a later
                    // valid attempt removes the helper text.
                    if (intDesc.length()==0){
                        interDescLayout.setHelperText("Followup description cannot be left blank");
                        throw new CustomException("");
                    }
                    else{
                        interDescLayout.setHelperText(null);
                    }

                    // A null or empty categoryId means no default category existed and no item was
                    // picked.
                    if (TextUtils.isEmpty(categoryId))
                        throw new CustomException("Select a Category");

                        // Read in both modes but used only for call logs.
                        String interCallDuration = etDuration.getText().toString();

                    // The dates are sent as DB_DATE_TIME_FORMAT strings: openDate comes from the
                    // start moment and closeDate from the end moment.
                    interactions.setInterOpenDate(openDate);
                    interactions.setInterStartDate(closeDate);
                    interactions.setInterEndDate(closeDate);
                    interactions.setInterNote(interNote);
                    interactions.setInterDesc(intDesc);
                    interactions.setContactPersonName(contactPersonName);
                    interactions.setContactPersonPhone(contactPersonPhone);
                    interactions.setInterCategoryID(categoryId);


                    if (isForCallLog) {

                        // An empty duration leaves the call duration unset on the Interactions.
                        if (!TextUtils.isEmpty(interCallDuration)){

                            // Duration is entered as minutes:seconds
                            String[] parts = interCallDuration.split(":");
                            // A value with no colon counts as whole minutes, so 5 gives 300
                            // seconds, while 12:30 gives 12 × 60 + 30 = 750; non-numeric parts
                            // throw NumberFormatException, which ends in the catch block.
                            int minutesPart = Integer.parseInt(parts[0]);
                            int secondsPart = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;

                            int totalSeconds = (minutesPart * 60) + secondsPart;
                            interactions.setInterCallDuration(String.valueOf(totalSeconds));
                        }
                    }
                    else{

                        // Interactions that are not call logs always carry an empty duration.
                        interactions.setInterCallDuration("");

                    }

                    // The sheet is dismissed only after the listener returns; any exception from
                    // validation or from the listener skips this and keeps the form open.
                    mListener.onSaveClick(interactions);
                    dismiss();
                }
                catch (Exception exception)
                {
                    // CustomException messages are shown as toasts; an empty message means the
                    // feedback was already shown inline.
                    if (exception.getMessage().length()>0)
                    Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the start moment, the end date and time, and the text fields; the
                // category and duration are left as they are.
                clear();
            }
        });

        acCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The chosen item is matched by name against the loaded list and its ID is stored;
                // if no name matches, the previous category stays selected.
                INTERACTIONCATEGORIES adItem = (INTERACTIONCATEGORIES) adapterView.getItemAtPosition(position);
                for (int i = 0; i < interactioncategories.size(); i++)
                {
                    if (interactioncategories.get(i).getInterCategoryName().equals(adItem.getInterCategoryName()))
                    {
                        categoryName = adItem.getInterCategoryName();
                        categoryId = adItem.getInterCategoryID();
                        break;
                    }
                }
            }
        });

        etDuration.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry, since the setText below fires onTextChanged again.
            boolean isFormatting = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFormatting) {
                    return;
                }

                String input = s.toString();

                // Automatically add ":00" after two-digit entry
                if (input.length() == 2 && !input.contains(":") && count > before) {
                    // The count > before test limits this to insertions, so backspacing from 12:
                    // to 12 does not add :00 again; the caret is then moved past the inserted
                    // text.
                    isFormatting = true;
                    etDuration.setText(input + ":00");
                    etDuration.setSelection(etDuration.getText().length());
                    isFormatting = false;
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void clear() {
        // The start date and time are taken as the current moment each time the form is opened or
        // cleared.
        interStartDate = Library.getDate(DATE_FORMAT);
        interStartTime = Library.getDate(TIME_FORMAT_12);
        // The end date defaults to Library.addDate with an offset of 1 and the end time to the
        // current time, in the same patterns the update handler parses.
        tvInterEndDate.setText(Library.addDate(new Date(),DATE_FORMAT,1));
        tvInterEndTime.setText(Library.getDate(TIME_FORMAT_12));

        etInterDesc.setText("");
        etInterNotes.setText("");
        etContactPersonName.setText("");
        etContactPersonPhone.setText("");
        // Focus goes to the description, the only required free-text field.
        etInterDesc.requestFocus();
    }

    private void loadData() {
        // With no previous interaction the form keeps the cleared values, and the duration field
        // and contact fields keep their layout defaults.
        if (lastInteraction!=null) {

            if (isForCallLog) {
                etContactPersonName.setEnabled(false);
                etContactPersonPhone.setEnabled(false);
                textFiledDuration.setVisibility(View.VISIBLE);
                // The stored duration is in seconds and is shown as minutes:seconds without zero
                // padding; for example, 65 becomes 1:5, which the save handler parses back to 65.
                int totalSeconds = !TextUtils.isEmpty(lastInteraction.getInterCallDuration()) ? Integer.parseInt(lastInteraction.getInterCallDuration()):0;
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                etDuration.setText(minutes+":"+seconds);
            } else {
                etContactPersonName.setEnabled(true);
                etContactPersonPhone.setEnabled(true);
                textFiledDuration.setVisibility(View.GONE);
            }
            // These setText calls run after clear(), so the previous description and contact
            // details become the starting values.
            etInterDesc.setText(lastInteraction.getInterDesc());
            etContactPersonName.setText(lastInteraction.getContactPersonName());
            etContactPersonPhone.setText(lastInteraction.getContactPersonPhone());
        }
    }

    private void updateDatePicker() {
        // Rendered with DATE_FORMAT, the pattern the update handler expects; the calendar is then
        // reset to the current time.
        tvInterEndDate.setText(dateFormat.format(mCalender.getTime()));
        mCalender = Calendar.getInstance();
    }

    private void updateTimePicker() {
        // Rendered with the 12-hour pattern the update handler parses, then the calendar is reset
        // to the current time.
        tvInterEndTime.setText(timeFormat.format(mCalender.getTime()));
        mCalender = Calendar.getInstance();
    }


    private void loadAutoCompleteSources(){
        // The first category whose default flag is "1" becomes the initial selection; any later
        // defaults are ignored.
        if (interactioncategories!= null){
            for (INTERACTIONCATEGORIES items : interactioncategories){
                if (items.getInterCategoryDefault().equals("1")){
                    categoryId = items.getInterCategoryID();
                    categoryName = items.getInterCategoryName();
                    break;
                }
            }
        }

        // ArrayAdapter shows each category through its toString, and the adapter is attached
        // through the category field's edit text.
        arrayAdapterCategory = new ArrayAdapter<INTERACTIONCATEGORIES>(getContext(), R.layout.list_item_1, interactioncategories);
        ((MaterialAutoCompleteTextView)textFieldCategory.getEditText()).setAdapter(arrayAdapterCategory);
        // Passing false sets the text without filtering, so the dropdown does not open on load.
        acCategory.setText(categoryName,false);
    }

    public void setValues(LeadCountArgs leadCountArgs, User user, int getLastAccessPos){

    }
}
