package com.albevel.expandsales.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.bottomsheet.OnUrlSaveClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Bottom sheet for editing the service base URL. The chosen value goes only to the registered
 * listener.
 */
public class UrlSetupFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextInputEditText etBaseUrl;

    private MaterialButton btnSave, btnReset;

    private TextInputLayout baseUrlLayout;

    private ImageButton ibBack;

    private String mOldUrl;

    private OnUrlSaveClickListener mListener;

    /**
     * Used only by the system when it re-creates the sheet; onCreate then closes it, as its listener
     * is gone.
     */
    public UrlSetupFragment() {
    }

    /**
     * Used by newInstance, which stores the URL shown on open.
     */
    private UrlSetupFragment(String oldUrl) {
        mOldUrl = oldUrl;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param oldUrl Use as old url.
     * @return A new instance of fragment UrlSetupFragment.
     */
    public static UrlSetupFragment newInstance(String oldUrl) {
        return new UrlSetupFragment(oldUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
        if (savedInstanceState != null) {
            // The removal runs before the view is created, so loadData never sees the null mOldUrl.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_url_setup, container, false);
        initViews(view);
        createEvents();
        loadData();

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            String baseUrL = etBaseUrl.getText().toString().trim();
            // The trimmed text is accepted when it is non-empty and has no inner spaces. No other
            // URL format check is made.
            if (baseUrL.length() > 0 && !baseUrL.contains(" ")) {
                baseUrlLayout.setHelperText(null);
                // A listener must be registered through addOnUrlSaveClickListener before Save or
                // Reset is clicked.
                mListener.onSaveClick(baseUrL);
                dismiss();
            } else {
                baseUrlLayout.setHelperText("Enter a valid URL");
            }
        }

        if (id == R.id.btn_reset) {
            // Reset passes the default URL straight to the listener without validation. This
            // literal must stay equal to the default in loadData.
            mListener.onSaveClick("https://www.service-host.example:45453/");
            dismiss();
        }

        if (id == R.id.ib_back) {
            dismiss();
        }
    }

    public void addOnUrlSaveClickListener(OnUrlSaveClickListener listener) {
        mListener = listener;
    }

    private void initViews(View view) {
        etBaseUrl = view.findViewById(R.id.txt_inp_base_url);
        baseUrlLayout = view.findViewById(R.id.layout_base_url);
        btnSave = view.findViewById(R.id.btn_save);
        btnReset = view.findViewById(R.id.btn_reset);
        ibBack = view.findViewById(R.id.ib_back);
    }

    private void createEvents() {
        btnSave.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    private void loadData() {

        // mOldUrl must be non-null. A blank value shows the default URL instead.
        if (mOldUrl.trim().length() > 0) {  // If old exist.
            etBaseUrl.setText(mOldUrl);
        } else {
            etBaseUrl.setText("https://www.service-host.example:45453/");
        }

    }
}
