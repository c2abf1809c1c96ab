/*
 * Shows a bottom sheet where the user picks who a document is assigned to, and saves that choice
 * to the local database. The caller passes the document ID through setValues and a listener
 * through ChangeAssignedToEventListener before the sheet's view is created. onCreateView then
 * opens the database helper, fills the dropdown from the user master list, wires the buttons and
 * preloads the current assignee. The picked user ID and person name live in fields shared by the
 * item-click handler and the OK handler. OK passes them with the document ID to updateOwnerUser
 * and notifies the listener only when that call returns true.
 */
package com.albevel.expandsales.docleads.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Toast;

import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.listener.bottomsheet.OnChangeAssignedToEventListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class ChangeAssignedToFragment extends BottomSheetDialogFragment {

    /**
     * Receives onOkClick after a successful save, and stays null until
     * ChangeAssignedToEventListener is called.
     */
    private OnChangeAssignedToEventListener mListener;

    private User user;
    private LocalStorage localStorage;
    private DBHelper helper = null;
    private String channelId;
    private ArrayList<Users> usersArrayList;

    /**
     * The document whose owner is changed, then the user ID and person name to store; the last two
     * start as the current assignee and change on each dropdown pick.
     */
    private String docID;
    private String userID;
    private String userPersonName;

    private ArrayAdapter<Users> arrayAdapterUsers;
    private MaterialAutoCompleteTextView acUsers;
    private TextInputLayout textFieldUsers;
    private MaterialButton btnOk, btnCancel;
    private ImageButton ibBack;

    public ChangeAssignedToFragment() {

    }

    public static ChangeAssignedToFragment newInstance() {
        return new ChangeAssignedToFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate rather than onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_change_assigned_to, container, false);

        // Order matters: the helper must exist before the adapter is filled, the views must be
        // found before events are wired, and loadData runs last because it writes into the views
        // found by initViews.
        initInstances();
        initViews(view);
        loadAutoComplete();
        createEvents();
        loadData();

        return view;
    }

    private void initInstances(){
        localStorage = new LocalStorage(getActivity());
        user = localStorage.getUserDetails();
        channelId = localStorage.getChannelDetails()[0];
        helper = new DBHelper(getActivity(), user.getChannelID(), user.getUserName());
    }

    private void initViews(View view) {
        btnOk = (MaterialButton) view.findViewById(R.id.btn_save);
        btnCancel = (MaterialButton) view.findViewById(R.id.btn_cancel);
        ibBack = (ImageButton) view.findViewById(R.id.ib_back);
        textFieldUsers = (TextInputLayout) view.findViewById(R.id.text_field_users);
        acUsers = (MaterialAutoCompleteTextView) view.findViewById(R.id.ac_users);
    }

    private void loadAutoComplete(){
        usersArrayList = helper.getUserMaster();
        // ArrayAdapter shows each Users entry by its toString text, and the dropdown filters typed
        // input against that same text.
        arrayAdapterUsers = new ArrayAdapter<Users>(getActivity(), R.layout.list_item_1, usersArrayList);
        ((MaterialAutoCompleteTextView) textFieldUsers.getEditText()).setAdapter(arrayAdapterUsers);

    }

    private void createEvents() {

        // A pick is matched back to the list by the picked entry itself, so users that share a
        // person name each keep their own ID. Until a pick is made, userID
        // and userPersonName keep what loadData set.
        acUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Users users = (Users) parent.getItemAtPosition(position);

                for (int index = 0; index < usersArrayList.size(); index++) {

                    if (usersArrayList.get(index) == users) {
                        userPersonName = users.getUserPersonName();
                        userID = usersArrayList.get(index).getUserID();
                        break;
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no pick, this saves the IDs that loadData read; if docID was empty,
                    // userID and userPersonName are still null at this point.
                    boolean result=helper.updateOwnerUser(docID,userID,userPersonName);
                    if (result) {
                        // The sheet is dismissed before the listener is notified; a listener must
                        // have been set, since a null one throws here and ends in the catch below.
                        dismiss();
                        mListener.onOkClick(v);
                    } else {
                        Toast.makeText(getActivity(), "Unable to update Assigned To User.", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e){
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void loadData(){
        Users users;
        try{
            // Skipped when setValues was not called or got an empty ID, which leaves the field
            // blank and both IDs null.
            if (!TextUtils.isEmpty(docID)) {
                users = helper.getAssignedToUser(docID);
                userID=users.getUserID();
                userPersonName=users.getUserPersonName();
                // Passing false sets the text without filtering, so the dropdown does not open
                // while the current assignee is loaded.
                acUsers.setText(userPersonName, false);
            }
        } catch (Exception e){
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void ChangeAssignedToEventListener(OnChangeAssignedToEventListener eventListener) {
        mListener = eventListener;
    }

    /**
     * Must be called before the view is created, because loadData reads docID during onCreateView.
     */
    public void setValues(String docID) {
        this.docID = docID;
    }
}
