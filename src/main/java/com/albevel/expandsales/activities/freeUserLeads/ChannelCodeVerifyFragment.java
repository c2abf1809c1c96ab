/*
 * Shows a bottom-sheet dialog for entering a channel code. The dialog is prefilled from the static
 * Constants.Channel_Code and writes the typed code back to it when the verify button is pressed.
 * onCreateView builds it in a fixed order: first the stored user, channel and DBHelper, then the
 * view lookups, then the prefill, then the click handlers. The host passes in the verify action
 * through ChannelverifyToEventListener and can seed the code with setValues. Both are stored in
 * fields that are read later: the code when the view is built, the listener when verify is
 * clicked.
 */
package com.albevel.expandsales.activities.freeUserLeads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.albevel.expandsales.R;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.users.Users;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class ChannelCodeVerifyFragment extends BottomSheetDialogFragment {


    /**
     * Invoked by the verify button after the code is saved. It is set through
     * ChannelverifyToEventListener.
     */
    private View.OnClickListener mListener;
    private LocalStorage localStorage;

    private MaterialButton btnOk, btnCancel,btnshowfiled;
    private ImageButton ibBack;
    private MaterialAutoCompleteTextView acUsers;
    private TextInputEditText txtChannelCode;
    private TextInputLayout textFieldUsers;
    private ConstraintLayout layoutTextField;
    private LinearLayout layoutbtns;
    private CoordinatorLayout layoutShowBtn;

    private String docID, userID, userPersonName,channelId;
    private ArrayList<Users> usersArrayList;
    private ArrayAdapter<Users> arrayAdapterUsers;

    private User user;
    private DBHelper helper = null;


    public ChannelCodeVerifyFragment() {
        // Required empty public constructor
    }


    public static ChannelCodeVerifyFragment newInstance() {
        return new ChannelCodeVerifyFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, so it is called in onCreate rather
        // than in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_channel_code_verify, container, false);

        // The setup steps run in this order because loadAutoComplete and createEvents use the view
        // fields that initViews assigns.
        initInstances();

        initViews(rootView);

        loadAutoComplete();

        createEvents();

        return rootView;
    }

    private void initInstances() {

        localStorage = new LocalStorage(getActivity());

        user = localStorage.getUserDetails();

        // Takes the first entry of the stored channel details, so that array must hold at least
        // one element.
        channelId = localStorage.getChannelDetails()[0];

        // The database helper is opened for the stored user's channel ID and user name.
        helper = new DBHelper(getActivity(), user.getChannelID(), user.getUserName());

    }

    private void initViews(View rootView) {

        btnOk = (MaterialButton) rootView.findViewById(R.id.btn_verify);
        btnCancel = (MaterialButton) rootView.findViewById(R.id.btn_cancel);

        ibBack = (ImageButton) rootView.findViewById(R.id.ib_close);

        txtChannelCode = (TextInputEditText) rootView.findViewById(R.id.txt_inp_channel_code);

        textFieldUsers = (TextInputLayout) rootView.findViewById(R.id.text_field_channel_code);
        layoutShowBtn = (CoordinatorLayout) rootView.findViewById(R.id.layout_show_btn);
        layoutTextField = (ConstraintLayout) rootView.findViewById(R.id.layout_text_field);
        layoutbtns = (LinearLayout) rootView.findViewById(R.id.layout_btns);
        btnshowfiled =  (MaterialButton) rootView.findViewById(R.id.btn_show_field);


    }

    private void loadData() {
    }

    private void loadAutoComplete() {

        // Prefills the field with the shared static code, which setValues or an earlier verify may
        // have set. Whatever it holds when the view is created is what appears.
        txtChannelCode.setText(Constants.Channel_Code);


    }

    private void createEvents() {

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears only the text field. Constants.Channel_Code keeps its value until verify
                // is pressed.
                txtChannelCode.setText("");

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

                    // The typed text replaces the shared code before the host listener runs, so
                    // the listener can read it from Constants.Channel_Code.
                    Constants.Channel_Code = txtChannelCode.getText().toString();

                    mListener.onClick(v);
                } catch (Exception e) {
                    // Any exception thrown in this handler, including one from the listener, is
                    // shown as a long toast instead of propagating.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();

                }
            }
        });
        btnshowfiled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the single reveal button with the text field and the action buttons.
                // Nothing in this class hides them again.
                layoutShowBtn.setVisibility(View.GONE);
                layoutTextField.setVisibility(View.VISIBLE);
                layoutbtns.setVisibility(View.VISIBLE);
            }
        });

    }

    public void ChannelverifyToEventListener(View.OnClickListener listener) {

        // Stores the callback that the verify button invokes. It must be set before the user
        // presses verify.
        this.mListener = listener;
    }


    public void setValues(String channelCode) {


        // Writes the static code that loadAutoComplete copies into the field, so it must be called
        // before the view is created for the prefill to show it.
        Constants.Channel_Code= channelCode;

    }
}
