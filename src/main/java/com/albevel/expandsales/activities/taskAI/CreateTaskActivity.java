/*
 * Creates a task or edits an existing task or appointment from a form filled by hand, through
 * pickers or from a spoken phrase, then posts it to the server. onCreate runs a fixed order:
 * helpers and stored user, views, user and contact drop-downs, listeners, the launching intent
 * (which may prefill the form), then a speech prompt whose result can overwrite those fields.
 * Listeners, voice parsing and intent handling write the user and contact IDs, isAppointment and
 * the shared Calendar mCalender, and the save reads them. Save validates, serializes one
 * SaveTaskAppointment and sends it with the stored credentials.
 */
package com.albevel.expandsales.activities.taskAI;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.exception.CustomException;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.SetResponseListener;
import com.albevel.expandsales.listener.bottomsheet.OnChangeAssignedToEventListener;
import com.albevel.expandsales.model.ContactGist;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.CommonResponse;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.taskai.SaveTaskAppointment;
import com.albevel.expandsales.model.taskai.ToDoList;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTaskActivity extends AppCompatActivity {

    private MaterialButton btnSave;
    private ConstraintLayout rootLayout;
    private FloatingActionButton micFab;
    private MaterialAutoCompleteTextView acUsers;
    private MaterialAutoCompleteTextView acContName;
    private TextInputLayout textFieldUsers;
    private TextInputLayout textFieldContactName;
    private ProgressBar pbSr;
    private TextInputEditText etFromDate;
    private TextInputEditText etFromTime;
    private TextInputEditText etSubject;
    private LocalStorage localStorage;
    /**
     * Local database opened for the stored channel and user name; it supplies the user and contact
     * lists for both drop-downs.
     */
    private DBHelper helper = null;
    private ArrayList<Users> usersArrayList;
    private ArrayList<ContactGist> contactList;
    private ArrayAdapter<Users> arrayAdapterUsers;
    private ArrayAdapter<String> adapter;

    private User user;
    private String mApiUrl;
    /**
     * userID and contactID are what gets saved. They change only on a list selection, on intent
     * prefill or on voice matching, never when text is typed, so a field's text and its ID can
     * disagree.
     */
    private String userID;
    private String userPersonName;
    private String contactName;
    private String contactID;

    private Date dStartDate;
    private Date dEndDate;

    private String isNew = "1";
    private ToDoList toDoList;
    private String channelName;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    /**
     * Working date and time shared by both pickers and the voice handlers. Each date pick resets
     * it to now in updateDatePicker, so only the field text keeps the chosen date.
     */
    private Calendar mCalender;


    private static final String DATE_FORMAT = "dd-MMM-yyyy";
    private static final String TIME_FORMAT_12 = "hh:mm a";
    private static final String DATE_TIME_FORMAT = "dd-MMM-yyyy hh:mm a";
    private static final String DB_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * "1" or "0", sent with the save call and used by validateInput to demand a contact; set from
     * the intent or from a spoken phrase.
     */
    private String isAppointment = "0";

    private DatePickerDialog.OnDateSetListener mFromDateSetListener;
    private DatePickerDialog.OnDateSetListener mToDateSetListener;
    private TimePickerDialog.OnTimeSetListener mFromTimeSetListener;
    private TimePickerDialog.OnTimeSetListener mToTimeSetListener;
    private OnChangeAssignedToEventListener mListener;

    private DecimalFormat df = new DecimalFormat("#.#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);

        // initInstances must run first, because loadAutoComplete and loadContactSource read from
        // helper and processIntent reads user. initViews must precede processIntent, since
        // loadData writes into the views.
        initInstances();
        initViews();
        loadAutoComplete();
        createEvents();
        processIntent();
        loadContactSource();

        // Speech input is requested on every open, edits included, so a recognized phrase replaces
        // the loaded subject and may replace the date, time and user.
        startVoiceRecognitionActivity();

    }

    /**
     * Init Instances
     */
    private void initInstances() {

        localStorage = new LocalStorage(this);
        mApiUrl = localStorage.getApiBaseUrl();
        user = localStorage.getUserDetails();
        // Element 1 of the stored channel details becomes the toolbar subtitle.
        channelName = localStorage.getChannelDetails()[1];
        helper = new DBHelper(this, user.getChannelID(), user.getUserName());
        // These two formats define the text in the date and time fields. saveTasksAppointment
        // parses the joined text as "dd-MM-yyyy, E hh:mm a", so the two formats and that pattern
        // must change together.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy, E");
        timeFormat = new SimpleDateFormat("hh:mm a");
        mCalender = Calendar.getInstance();

    }

    /**
     * Init views
     */
    private void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Tasks Details");
            toolbar.setSubtitle(channelName);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = findViewById(R.id.layout_root);
        pbSr = findViewById(R.id.pb_sr);
        micFab = findViewById(R.id.fab);
        btnSave = findViewById(R.id.btn_save);
        textFieldUsers = findViewById(R.id.text_field_users);
        textFieldContactName = findViewById(R.id.text_field_contact_name);
        acUsers = findViewById(R.id.ac_users);
        acContName = findViewById(R.id.ac_contName);
        etFromDate = findViewById(R.id.txt_inp_from_date);
        etFromTime = findViewById(R.id.txt_inp_from_time);
        etSubject = findViewById(R.id.inp_subject);
    }

    private void loadAutoComplete() {

        usersArrayList = helper.getUserMaster();
        arrayAdapterUsers = new ArrayAdapter<>(this, R.layout.list_item_1, usersArrayList);
        MaterialAutoCompleteTextView actv = (MaterialAutoCompleteTextView) textFieldUsers.getEditText();
        actv.setAdapter(arrayAdapterUsers);

    }

    private void createEvents() {

        micFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecognitionActivity();
            }
        });
        acUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // The users adapter holds Users objects, so the picked item casts directly.
                Users users = (Users) parent.getItemAtPosition(i);
                for (int j = 0; j < usersArrayList.size(); j++) {
                    // Users are matched by display name, so if two share a name the first one's ID
                    // is taken. userID is set here, in loadData, for a new task's prefilled user
                    // and by voice "assign(ed) to". Text typed in leaves it as it was.
                    if (usersArrayList.get(j).getUserPersonName().equals(users.getUserPersonName())) {
                        // select the user
                        userPersonName = users.getUserPersonName();
                        userID = usersArrayList.get(j).getUserID();
                        break;
                    }
                }

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The save runs only when every check passes; otherwise validateInput has already
                // shown its message and focused the field.
                if (validateInput())
                    saveTasksAppointment();

            }
        });

        /**
         * DatePicker Dialogs
         * */
        mFromDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the date parts change; the calendar keeps its time of day until a time is
                // picked.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateDatePicker(1);
            }
        };

        mToDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateDatePicker(2);
            }
        };

        /**
         * TimePicker Dialogs
         * */
        mFromTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // HOUR_OF_DAY takes the 24-hour value the dialog reports, so 17:05 is shown by
                // timeFormat as 05:05 PM.
                mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalender.set(Calendar.MINUTE, minute);

                updateTimePicker(1);
            }
        };

        mToTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalender.set(Calendar.MINUTE, minute);

                updateTimePicker(2);
            }
        };

        //Set dialog for From Date
        etFromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog opens on mCalender's date, which after any earlier date pick is today
                // again.
                new DatePickerDialog(CreateTaskActivity.this,
                        mFromDateSetListener,
                        mCalender.get(Calendar.YEAR),
                        mCalender.get(Calendar.MONTH),
                        mCalender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //Set dialog for From Time
        etFromTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // false asks for the 12-hour clock, matching the hh:mm a text in the field.
                new TimePickerDialog(CreateTaskActivity.this, mFromTimeSetListener, mCalender.get(Calendar.HOUR_OF_DAY), mCalender.get(Calendar.MINUTE), false).show();

            }
        });


        acContName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // The contact adapter holds plain names, so the ID comes from the first contact
                // whose name equals the picked one. A null contactList gives an empty adapter, so
                // no item can be clicked then.
                String contName = (String) parent.getItemAtPosition(i);
                for (int j = 0; j < contactList.size(); j++) {
                    if (contactList.get(j).getContactName().equals(contName)) {
                        // select the contact
                        contactName = contName;
                        contactID = contactList.get(j).getContactID();
                        break;
                    }


                }

            }
        });


    }


    private void loadData() {

        // Passing false sets the text without filtering, so the drop-down does not pop open while
        // the form is prefilled.
        acUsers.setText(toDoList.getUserName(), false);
        // Set UserInfo
        userID = toDoList.getUserID();

        etSubject.setText(toDoList.getSubject());
        acContName.setText(toDoList.getContactName(), false);
        contactID = toDoList.getContactID();

        // The stored due date has a T between date and time; replacing it with a space fits the
        // kk:mm:ss pattern below, where kk is the 1–24 hour.
        String startDate = toDoList.getDueDate();
        String DATE_TIME_FORMAT_IN = "yyyy-MM-dd kk:mm:ss";
        startDate = startDate.replace("T", " ");

        try {
            String newStartDate = Library.getDateWithDay(startDate, DATE_TIME_FORMAT_IN, "dd-MM-yyyy");
            etFromDate.setText(newStartDate);

            newStartDate = Library.getDateWithoutDay(startDate, DATE_TIME_FORMAT_IN, "hh:mm a");
            etFromTime.setText(newStartDate);

        } catch (ParseException e) {
            // A due date that fails to parse is only logged; the date and time fields are not
            // filled from this record.
            e.printStackTrace();
        }

    }


    /**
     * Clears userID first, so a spoken name that matches no listed user leaves no ID. Matching
     * ignores case, so "anna" selects a user named Anna, and the first match wins.
     */
    private void selectUserByName(String name) {
        userID = null;
        for (Users u : usersArrayList) {
            if (u.getUserPersonName() != null && u.getUserPersonName().equalsIgnoreCase(name)) {
                userPersonName = u.getUserPersonName();
                userID = u.getUserID();
                break;
            }
        }
    }

    /**
     * Voice Command Start
     */
    // Define the request code. This code is sent in the intent and received in the result.
    private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;

    public void startVoiceRecognitionActivity() {

        // Requests free-form English recognition; the result returns to onActivityResult under
        // VOICE_RECOGNITION_REQUEST_CODE.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try saying something");
        startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);

    }

    // On a successful speech recognition result, fill the form fields from the spoken phrase.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recognition comes back with another result code and leaves the
        // form untouched.
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // Phrases the recognition engine thought it heard, best match first.
                ArrayList matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {

                    // Only the best match is used. The subject becomes the whole phrase, and each
                    // keyword test below runs on that phrase on its own, so one phrase can set
                    // several fields.
                    etSubject.setText(matches.get(0).toString());
                    // For example, "meeting with client" contains meet, so it is saved as an
                    // appointment. A phrase without it sets the flag to "0", even when editing an
                    // appointment.
                    if (matches.get(0).toString().toLowerCase().contains("meet"))
                        isAppointment = "1";
                    else
                        isAppointment = "0";

                    if (matches.get(0).toString().toLowerCase().contains("assigned to")) {
                        String[] parts = matches.get(0).toString().split(" ");
                        // This takes the word two places after "assigned", skipping "to", so "...
                        // assigned to X" puts X in the user field, and userID follows the listed
                        // user of that name. If the phrase ends at "to", the index runs past
                        // the array and the catch reports it.
                        String userNameTemp = parts[Arrays.asList(matches.get(0).toString().toLowerCase().split(" ")).indexOf("assigned") + 2];

                        acUsers.setText(userNameTemp, false);
                        selectUserByName(userNameTemp);

                    }

                    // The present-tense form is handled the same way. "assigned to" does not
                    // contain "assign to", so at most one of the two branches runs for a given
                    // phrase.
                    if (matches.get(0).toString().toLowerCase().contains("assign to")) {

                        String[] parts = matches.get(0).toString().split(" ");
                        String userNameTemp = parts[Arrays.asList(matches.get(0).toString().toLowerCase().split(" ")).indexOf("assign") + 2];

                        acUsers.setText(userNameTemp, false);
                        selectUserByName(userNameTemp);
                    }


                    // "today" sets the date to today and the time to one hour from now. mCalender
                    // is replaced, so a later time pick opens at that hour.
                    if (matches.get(0).toString().toLowerCase().contains("today")) {
                        String todayDate = Library.getDate("dd-MM-yyyy, E");
                        etFromDate.setText(todayDate);

                        //Add to the Current Time
                        mCalender = Calendar.getInstance();
                        mCalender.add(java.util.Calendar.HOUR, 1);
                        etFromTime.setText(timeFormat.format(mCalender.getTime()));

                    }
                    // "tomorrow" keeps the time held in mCalender, which is whatever the last pick
                    // or the today branch left there.
                    if (matches.get(0).toString().toLowerCase().contains("tomorrow")) {
                        Date date = new Date();
                        String newDate = Library.addDate(date, "dd-MM-yyyy, E", 1);
                        etFromDate.setText(newDate);
                        etFromTime.setText(timeFormat.format(mCalender.getTime()));

                    }

                    // "day after tomorrow" also contains tomorrow, so the branch above runs first
                    // and this one then overwrites the date with two days ahead.
                    if (matches.get(0).toString().toLowerCase().contains("day after tomorrow")) {
                        Date date = new Date();
                        String newDate = Library.addDate(date, "dd-MM-yyyy, E", 2);
                        etFromDate.setText(newDate);
                        etFromTime.setText(timeFormat.format(mCalender.getTime()));

                    }

                    // The word before o'clock is taken from the case-kept words, so "at 5 o'clock"
                    // gives "5:00 am". A spelled-out word like five fails the digit pattern, and
                    // the calendar's time is used instead. If o'clock is capitalized differently
                    // in the phrase, indexOf returns -1, the index becomes -2 and the catch
                    // reports it.
                    if (matches.get(0).toString().toLowerCase().contains("o'clock")) {

                        String[] parts = matches.get(0).toString().split(" ");
                        String clockTime = parts[Arrays.asList(parts).indexOf("o'clock") - 1];
                        if(clockTime.matches("\\d+(?:\\.\\d+)?"))
                            etFromTime.setText(clockTime + ":00 am");
                        else
                            etFromTime.setText(timeFormat.format(mCalender.getTime()));

                    }

                }
            } catch (Exception e) {
                // Any parsing error, such as an index outside the word list, is shown in a
                // snackbar, and the fields set before it stay as set.
                Snackbar.make(rootLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();

            }

        }
    }

    /**
     * Voice Command End
     */


    /**
     * Update From Date Field with new Date
     */
    private void updateDatePicker(int datePickerIndex) {

        // Index 1 is the start date shown in the form; index 2 only stores dEndDate and has no
        // field.
        if (datePickerIndex == 1) {
            dStartDate = mCalender.getTime();

            etFromDate.setText(dateFormat.format(mCalender.getTime()));

        } else {
            dEndDate = mCalender.getTime();
        }

        // After each date pick the calendar returns to now. A later time pick then combines with
        // today's date inside mCalender, while the chosen date survives only in the field text.
        mCalender = Calendar.getInstance();

    }

    /**
     * Update From Time Field with new Time
     */
    private void updateTimePicker(int timePickerIndex) {

        // Only index 1 has a field. The time text is formatted from mCalender, and the date field
        // keeps its text.
        if (timePickerIndex == 1) {

            try {
                etFromTime.setText(timeFormat.format(mCalender.getTime()));

                String date = etFromDate.getText().toString();
                String time = etFromTime.getText().toString();

            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void loadContactSource() {

        // Names go into a plain string list for the adapter, while the full ContactGist list is
        // kept for the ID lookup when a contact is picked.
        ArrayList<String> contList = new ArrayList<>();
        contactList = helper.getContacts();
        if (contactList != null && contactList.size() > 0) {
            for (ContactGist contact : contactList) {
                contList.add(contact.getContactName());
            }
        }
        adapter = new ArrayAdapter<>(this, R.layout.list_item_1, contList);
        AutoCompleteTextView actv = (AutoCompleteTextView) textFieldContactName.getEditText();
        actv.setAdapter(adapter);
    }


    /**
     * Process intent from another Activity
     */
    private void processIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            // Without an isNew extra, the form stays empty, isNew keeps its default "1" and no
            // user is preselected.
            if (intent.hasExtra("isNew")) {

                isNew = intent.getStringExtra("isNew");
                if (isNew.equals("0")) {
                    toDoList = (ToDoList) intent.getSerializableExtra("ToDoList");
                    isAppointment = intent.getStringExtra("isAppointment");
                    loadData();
                } else {

                    try {
                        // A new task starts assigned to the signed-in user; any exception here is
                        // shown only as a toast.
                        acUsers.setText(user.getUserName(), false);
                        userID = user.getUserID();
                    } catch (Exception ex) {
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }
        }

    }


    private void saveTasksAppointment() {

        try {

            List<SaveTaskAppointment> param = new ArrayList<>();
            SaveTaskAppointment pa = new SaveTaskAppointment();
            // An existing record keeps its InterID, and a new one sends an empty string.
            if (isNew.equals("0"))
                pa.setInterID(toDoList.getInterID());
            else
                pa.setInterID("");

            // The owner ID comes from the last selection, but the owner name is the current field
            // text, so the two differ if the name was typed over.
            pa.setOwnerUserID(userID);
            pa.setOwnerUserName(acUsers.getText().toString());
            pa.setContactID(contactID);

            // The date text ("dd-MM-yyyy, E") and the time text ("hh:mm a") are joined with a
            // space and reformatted to yyyy-MM-dd HH:mm:ss, so a time of 09:30 PM becomes
            // 21:30:00.
            String docDate = etFromDate.getText().toString() + " " + etFromTime.getText().toString();
            docDate = Library.convertDate(docDate, "dd-MM-yyyy, E hh:mm a", "yyyy-MM-dd HH:mm:ss");
            pa.setDocOpenDate(docDate);

            pa.setInterDesc(etSubject.getText().toString());

            param.add(pa);

            // The one-element list is serialized to JSON and sent as a single text parameter.
            saveTasks(Library.serializeJson(param), new SetResponseListener() {
                @Override
                public void onSuccess(String data) {

                    AlertHelper.showDialogSingleBtn(CreateTaskActivity.this, "Information", data, new OnDialogBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(View view) {

                            // Once the success message is dismissed, the task list activity opens
                            // and this form closes.
                            Intent intent = new Intent(CreateTaskActivity.this, TaskAIActivity.class);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onNegativeBtnClick(View view) {
                        }
                    });

                }

                @Override
                public void onUnAuthorized(String data) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(CreateTaskActivity.this, data, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUnknownError(String data) {
                    pbSr.setVisibility(View.GONE);
                    Toast.makeText(CreateTaskActivity.this, data, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(String errorMessage) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            // Any exception while building the request, such as one from converting the date and
            // time text, ends here and is reported as a start date and time problem.
            e.printStackTrace();
            Snackbar.make(rootLayout, "Cannot save. Pls check Start Date and Time", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Save tasks to remote server.
     *
     * @param jsonParam           tasks serialized as JSON
     * @param setResponseListener receives the server result
     */
    public void saveTasks(String jsonParam, final SetResponseListener setResponseListener) {
        // The service proxy is created from the Retrofit client for the stored base URL.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance(mApiUrl).create(GetDataService.class);
        // Credentials and channel come from the stored user, and isAppointment goes alongside the
        // JSON as a separate parameter.
        Call<CommonResponse> call = service.saveTasks(user.getUserName(), user.getPassword(), user.getMpId(), user.getChannelID(), isAppointment, jsonParam);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                CommonResponse data = response.body();
                try {
                    // Retrofit gives a null body for a non-2xx status, so that case, and an empty
                    // response list, go through the catch to onFailure.
                    if (data == null || data.getResponses() == null || data.getResponses().size() <= 0)
                        throw new CustomException("Cannot connect to server. Please try after sometime.");

                    RESPONSE responseAppDetails = data.getResponses().get(0);
                    // Only the first response entry counts: code "200" goes to onSuccess, and any
                    // other code goes to onUnknownError with the server's message.
                    switch (responseAppDetails.getResponseCode()) {
                        case "200":
                            setResponseListener.onSuccess(responseAppDetails.getResponseMessage());
                            break;
                        default:
                            setResponseListener.onUnknownError(responseAppDetails.getResponseMessage());
                            break;
                    }
                } catch (Exception e) {
                    setResponseListener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network and conversion failures arrive here with the throwable's message.
                setResponseListener.onFailure(t.getMessage());
            }
        });

    }

    /**
     * Checks run in form order and stop at the first empty field, focusing it and showing a
     * snackbar. Only field text is checked, not whether userID or contactID were set.
     */
    private boolean validateInput() {

        // Validate Users
        if (TextUtils.isEmpty(acUsers.getText().toString())) {
            Snackbar.make(rootLayout, "Pls select Assigned To", Snackbar.LENGTH_LONG).show();
            acUsers.requestFocus();
            return false;
        }

        // Validate From Date
        if (TextUtils.isEmpty(etFromDate.getText().toString())) {
            Snackbar.make(rootLayout, "Pls select Start Date", Snackbar.LENGTH_LONG).show();
            etFromDate.requestFocus();
            return false;
        }

        // Validate From Time
        if (TextUtils.isEmpty(etFromTime.getText().toString())) {
            Snackbar.make(rootLayout, "Pls select Start Time", Snackbar.LENGTH_LONG).show();
            etFromTime.requestFocus();
            return false;
        }

        // Validate Subject
        if (TextUtils.isEmpty(etSubject.getText().toString())) {
            Snackbar.make(rootLayout, "Pls enter Subject", Snackbar.LENGTH_LONG).show();
            etSubject.requestFocus();
            return false;
        }

        // Validate Contact Name
        if ((isAppointment.equals("1") || etSubject.getText().toString().contains("meet"))) {
            if (TextUtils.isEmpty(acContName.getText().toString())) {
                Snackbar.make(rootLayout, "Pls select Contact", Snackbar.LENGTH_LONG).show();
                acContName.requestFocus();
                return false;
            }
        }

        return true;
    }

}
