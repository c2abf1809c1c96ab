/*
 * Lists the quality-check parameters of a product in a RecyclerView, one card each with property,
 * unit, expected value, reported value, remarks and three user-defined fields in a collapsible
 * section. Glossary entries supply the hints for the user-defined fields. Taps on the reported,
 * remarks and user-defined fields go to an OnQCResultClickListener together with the row's
 * ProductQCParam. Whether the user-defined section is open is stored on each ProductQCParam: bind
 * restores it and the toggle button changes it.
 */
package com.albevel.expandsales.adapter.grn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.listener.grn.OnQCResultClickListener;
import com.albevel.expandsales.model.document.ProductQCParam;
import com.albevel.expandsales.model.glossary.Glossary;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class QCResultAdapter extends RecyclerView.Adapter<QCResultAdapter.MyViewHolder> {

    /**
     * Held by reference from the constructor; loadWithNewData swaps in a copy instead.
     */
    private List<ProductQCParam> prodQCParamList;
    /**
     * Never replaced after construction; it is scanned on every bind to set the field hints.
     */
    private List<Glossary> glossaries;
    private OnQCResultClickListener mListener;

    public QCResultAdapter(List<ProductQCParam> prodQCParamList, List<Glossary> glossaries, OnQCResultClickListener listener) {
        this.prodQCParamList = prodQCParamList;
        this.mListener = listener;
        this.glossaries = glossaries;
    }

    public void loadWithNewData(List<ProductQCParam> qcParams) {
        this.prodQCParamList = new ArrayList<>(qcParams);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.layout_qc_result, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(prodQCParamList.get(position));
    }

    @Override
    public int getItemCount() {
        return prodQCParamList.size();
    }

    /**
     * The holder keeps both the TextInputLayout wrappers, which carry the hints, and the edit
     * texts inside them, which carry the values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextInputLayout textFieldProperty;
        TextInputLayout textFieldUnit;
        TextInputLayout textFieldExpVal;
        TextInputLayout textFieldReported;
        TextInputLayout textFieldRemarks;
        TextInputLayout textFieldUDF1;
        TextInputLayout textFieldUDF2;
        TextInputLayout textFieldUDF3;

        TextInputEditText etProperty;
        TextInputEditText etUnit;
        TextInputEditText etExpVal;
        TextInputEditText etReported;
        TextInputEditText etRemarks;
        TextInputEditText etUDF1;
        TextInputEditText etUDF2;
        TextInputEditText etUDF3;

        ImageButton ibToggle;

        ConstraintLayout layoutUDFs;

        public MyViewHolder(View view) {
            super(view);
            textFieldProperty = (TextInputLayout) view.findViewById(R.id.text_field_property);
            textFieldUnit = (TextInputLayout) view.findViewById(R.id.text_field_unit);
            textFieldExpVal = (TextInputLayout) view.findViewById(R.id.text_field_exp_val);
            textFieldReported = (TextInputLayout) view.findViewById(R.id.text_field_reported);
            textFieldRemarks = (TextInputLayout) view.findViewById(R.id.text_field_remarks);
            textFieldUDF1 = (TextInputLayout) view.findViewById(R.id.text_field_udf1);
            textFieldUDF2 = (TextInputLayout) view.findViewById(R.id.text_field_udf2);
            textFieldUDF3 = (TextInputLayout) view.findViewById(R.id.text_field_udf3);

            etProperty = (TextInputEditText) view.findViewById(R.id.txt_inp_property);
            etUnit = (TextInputEditText) view.findViewById(R.id.txt_inp_unit);
            etExpVal = (TextInputEditText) view.findViewById(R.id.txt_inp_exp_val);
            etReported = (TextInputEditText) view.findViewById(R.id.txt_inp_reported);
            etRemarks = (TextInputEditText) view.findViewById(R.id.txt_inp_remarks);
            etUDF1 = (TextInputEditText) view.findViewById(R.id.txt_inp_udf1);
            etUDF2 = (TextInputEditText) view.findViewById(R.id.txt_inp_udf2);
            etUDF3 = (TextInputEditText) view.findViewById(R.id.txt_inp_udf3);

            ibToggle = (ImageButton) view.findViewById(R.id.ib_toggle);
            layoutUDFs = (ConstraintLayout) view.findViewById(R.id.layout_udfs);
        }

        public void bind(final ProductQCParam results) {

            // Glossary expressions are compared in lower case, and only qcudf1, qcudf2 and qcudf3
            // change anything. If several entries share one expression, the last one in the list
            // sets the hint. Hints are reapplied on each bind even though they do not depend on
            // the row.
            for (final Glossary glossary : glossaries) {

                switch (glossary.getGlossaryExpr().toLowerCase()) {

                    case "qcudf1":
                        textFieldUDF1.setHint(glossary.getLanguage1());
                        break;

                    case "qcudf2":
                        textFieldUDF2.setHint(glossary.getLanguage1());
                        break;

                    case "qcudf3":
                        textFieldUDF3.setHint(glossary.getLanguage1());
                        break;
                }
            }

            // Values are written straight from the model. No text watcher is attached here, so
            // this adapter does not copy typed text back into the model.
            etProperty.setText(results.getProdQCParam());
            etUnit.setText(results.getProdQCUnit());
            etExpVal.setText(results.getProdQCBenchMark());
            etReported.setText(results.getProdQCResult());
            etRemarks.setText(results.getProdQCRemarks());

            etUDF1.setText(results.getProdQCUDF1());
            etUDF2.setText(results.getProdQCUDF2());
            etUDF3.setText(results.getProdQCUDF6());

            // Reported and remarks share one callback, and the three user-defined fields share
            // another; the listener tells them apart by the view it receives.
            etReported.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onReportedRemarkClick(view, results);
                }
            });

            etRemarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onReportedRemarkClick(view, results);
                }
            });

            etUDF1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onUDFClick(view, results);
                }
            });

            etUDF2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onUDFClick(view, results);
                }
            });

            etUDF3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onUDFClick(view, results);
                }
            });

            // Visibility is read from the model rather than kept in the view, because a recycled
            // holder may still show the state of a previous row.
            layoutUDFs.setVisibility(results.isUDFVisible() ? View.VISIBLE : View.GONE);
            ibToggle.setImageResource(results.isUDFVisible()
                    ? R.drawable.ic_keyboard_arrow_up_blue_24dp
                    : R.drawable.ic_keyboard_arrow_down_blue_24dp);
            // The handler flips the flag on the model and updates the section and arrow directly,
            // without notifying the adapter, so only this row changes. The flag is read at click
            // time, so the toggle stays correct after repeated taps.
            ibToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (results.isUDFVisible()) {
                        results.setUDFVisible(false);
                        layoutUDFs.setVisibility(View.GONE);
                        ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_down_blue_24dp);
                    } else {
                        results.setUDFVisible(true);
                        layoutUDFs.setVisibility(View.VISIBLE);
                        ibToggle.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
                    }
                }
            });
        }
    }
}
