/*
 * Lists the product lines of a document as cards whose fields are filled for display, while taps
 * go to OnGrnProdClickListener, which does the editing. Settings fixed at construction decide
 * which fields each card shows: document type, isNew mode, item settings, document ID, remarks
 * label and ERP configs. loadNewData replaces the rows with a copy of the given list. Each bind
 * first picks one of three visibility layouts, then fills the shared fields, decides whether the
 * item button shows and attaches one listener per control, all capturing the bound DocProducts.
 */
package com.albevel.expandsales.adapter.grn;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.ValueFormatter;
import com.albevel.expandsales.listener.grn.OnGrnProdClickListener;
import com.albevel.expandsales.model.document.DocProducts;
import com.albevel.expandsales.model.erpconfig.ErpConfig;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class GRNProdListAdapter extends RecyclerView.Adapter<GRNProdListAdapter.MyViewHolder> {
    private List<DocProducts> docProductsList ;
    private OnGrnProdClickListener mListener;
    /**
     * These stay fixed for the adapter's lifetime. docTypeIndex and isNew have equals called on
     * them in every bind, so they must not be null; grnDocID is only tested through
     * TextUtils.isEmpty.
     */
    private String prodItemsApplicable = "",itemAdjMode = "",grnDocID = "",isNew = "",docTypeIndex = "";
    private String prodRemarksLabel = "";
    /**
     * Scanned on every bind of a docTypeIndex 25 or 29 row to decide whether the inventory control
     * quantity field shows.
     */
    private List<ErpConfig> erpConfigs;

    public GRNProdListAdapter(String grnDocID, String prodItemsApplicable, String itemAdjMode,String isNew
    ,String docTypeIndex,String prodRemarksLabel,List<ErpConfig> erpConfigs,OnGrnProdClickListener listener)
    {
        docProductsList = new ArrayList<>();
        this.mListener = listener;
        this.prodItemsApplicable = prodItemsApplicable;
        this.itemAdjMode = itemAdjMode;
        this.grnDocID = grnDocID;
        this.isNew = isNew;
        this.docTypeIndex = docTypeIndex;
        this.prodRemarksLabel = prodRemarksLabel;
        this.erpConfigs = erpConfigs;
    }

    /**
     * Copies the given list so the adapter keeps its own rows, then redraws them all.
     */
    public void loadNewData(List<DocProducts> docProductsList) {
        this.docProductsList.clear();
        this.docProductsList = new ArrayList<>(docProductsList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_grn_prod_list, viewGroup, false);
        return new GRNProdListAdapter.MyViewHolder(view);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull GRNProdListAdapter.MyViewHolder myViewHolder,final int position) {

        myViewHolder.bind(docProductsList.get(position));

    }

    @Override
    public int getItemCount() {
        return docProductsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView root;
        MaterialTextView tvProdNum,tvProdName;
        TextInputEditText etQty,etRate,etContactQty,etContactUom,etInvControlQty,etRemarks;
        TextInputLayout textFieldQty,textFieldRate,textFieldInvControlQty,textFieldRemarks,textFieldContactQty,textFieldContactUom;
        ImageButton ibDelete,ibItem;
        ImageView ivQCResult,ivStore;
        ConstraintLayout layoutRemarks;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.cvRoot);
            layoutRemarks = itemView.findViewById(R.id.layout_remarks);
            tvProdNum = itemView.findViewById(R.id.txt_prod_no);
            tvProdName = itemView.findViewById(R.id.txt_prod_name);
            textFieldQty = itemView.findViewById(R.id.text_field_qty);
            ibDelete = itemView.findViewById(R.id.ib_prod_delete);
            ibItem = itemView.findViewById(R.id.ib_prod_item);
            ivQCResult = itemView.findViewById(R.id.iv_qc_result);
            ivStore = itemView.findViewById(R.id.iv_store);
            etQty = itemView.findViewById(R.id.txt_inp_qty);
            etRate = itemView.findViewById(R.id.txt_inp_rate);
            etContactQty = itemView.findViewById(R.id.txt_inp_doc_qty);
            etContactUom = itemView.findViewById(R.id.txt_inp_contact_uom);
            etInvControlQty = itemView.findViewById(R.id.txt_inp_inv_qty);
            etRemarks = itemView.findViewById(R.id.txt_inp_prod_remarks);
            textFieldRate = itemView.findViewById(R.id.text_field_rate);
            textFieldInvControlQty = itemView.findViewById(R.id.text_field_inv_qty);
            textFieldRemarks = itemView.findViewById(R.id.text_field_prod_remarks);
            textFieldContactQty = itemView.findViewById(R.id.text_field_doc_qty);
            textFieldContactUom = itemView.findViewById(R.id.text_field_prodContact_uom);
        }

        /**
         * The three branches are checked in order. docTypeIndex 25 or 29 wins regardless of isNew.
         * docTypeIndex 6 applies only when isNew is not "2". Otherwise isNew "2" gets its own
         * layout. Any other combination sets no visibility here, so the fields keep whatever state
         * the layout or this holder's previous bind left.
         */
        public void bind(final DocProducts docProductsList) {

            if(docTypeIndex.equals("25") || docTypeIndex.equals("29"))
            {
                textFieldRate.setVisibility(View.GONE);
                textFieldContactQty.setVisibility(View.VISIBLE);
                textFieldContactUom.setVisibility(View.VISIBLE);

                // Any ERP config with index "25" and value "1" shows the inventory control
                // quantity field. The loop only ever shows it, so without such a config the field
                // keeps its previous visibility.
                for(ErpConfig e:erpConfigs)
                {
                    if(e.getErpConfigIndex().equals("25") && e.getErpConfigValue().equals("1"))
                    {
                        textFieldInvControlQty.setVisibility(View.VISIBLE);
                    }
                }

                textFieldRemarks.setVisibility(View.VISIBLE);
                layoutRemarks.setVisibility(View.VISIBLE);

                ivStore.setVisibility(View.VISIBLE);

                // Only docTypeIndex 25 changes the remarks field. A non-empty label becomes its
                // hint and limits input to decimal numbers. An empty label falls back to the hint
                // "Remarks" with plain text input. For 29, hint and input type are left as they
                // were.
                if(docTypeIndex.equals("25"))
                {
                    if(!TextUtils.isEmpty(prodRemarksLabel))
                    {
                        textFieldRemarks.setHint(prodRemarksLabel);
                        etRemarks.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    }
                    else
                    {
                        textFieldRemarks.setHint("Remarks");
                        etRemarks.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }

                // The contact quantity falls back to the document quantity when empty; both are
                // formatted through ValueFormatter.getFourDecimalPlaceValue.
                if (!TextUtils.isEmpty(docProductsList.getProdContactQty()))
                    etContactQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProductsList.getProdContactQty()));
                else
                    etContactQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProductsList.getProdDocQty()));
            }
            else if(docTypeIndex.equals("6") && !isNew.equals("2"))
            {
                textFieldRate.setVisibility(View.VISIBLE);
                textFieldContactQty.setVisibility(View.GONE);
                textFieldContactUom.setVisibility(View.GONE);
                textFieldInvControlQty.setVisibility(View.GONE);
                textFieldRemarks.setVisibility(View.GONE);
                layoutRemarks.setVisibility(View.GONE);
                ivStore.setVisibility(View.GONE);
                // With isNew "1" the document quantity is shown, otherwise the contact quantity.
                // Unlike the 25/29 branch, the value is set as raw text without the four-decimal
                // formatting.
                if(isNew.equals("1"))
                    etContactQty.setText(docProductsList.getProdDocQty());
                else
                    etContactQty.setText(docProductsList.getProdContactQty());
            }
            else if(isNew.equals("2"))
            {
                // Shows contact quantity and unit but hides rate, inventory quantity, remarks and
                // the store icon. Within this branch isNew is "2", so the contact quantity is what
                // is shown.
                textFieldContactQty.setVisibility(View.VISIBLE);
                textFieldContactUom.setVisibility(View.VISIBLE);
                textFieldRate.setVisibility(View.GONE);
                textFieldInvControlQty.setVisibility(View.GONE);
                textFieldRemarks.setVisibility(View.GONE);
                layoutRemarks.setVisibility(View.GONE);
                ivStore.setVisibility(View.GONE);
                if(isNew.equals("1"))
                    etContactQty.setText(docProductsList.getProdDocQty());
                else
                    etContactQty.setText(docProductsList.getProdContactQty());
            }

            tvProdNum.setText(docProductsList.getProdNum());
            tvProdName.setText(docProductsList.getProdName());
            etQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProductsList.getProdDocQty()));

            // Rate, inventory quantity and remarks are set in both branches, blanking them when
            // empty, so a recycled card does not keep the previous product's values even while a
            // field is hidden.
            if(!TextUtils.isEmpty(docProductsList.getProdContactRate()))
                etRate.setText(ValueFormatter.getFourDecimalPlaceValue(docProductsList.getProdContactRate()));
            else
                etRate.setText("");

            // grnDocID is fixed per adapter, so a non-empty ID hides delete on every card; nothing
            // here makes the button visible again.
            if (!TextUtils.isEmpty(grnDocID))
                ibDelete.setVisibility(View.GONE);

            // The unit code goes into the quantity hint, so uOMCode "KG" gives "Qty (KG)".
            textFieldQty.setHint("Qty (" + docProductsList.getuOMCode() + ")");

            // The contact unit falls back to the product's own unit code when empty.
            if(!TextUtils.isEmpty(docProductsList.getProdContactUomCode()))
                etContactUom.setText(docProductsList.getProdContactUomCode());
            else
                etContactUom.setText(docProductsList.getuOMCode());

            if(!TextUtils.isEmpty(docProductsList.getProdInventoryControlQty()))
                etInvControlQty.setText(ValueFormatter.getFourDecimalPlaceValue(docProductsList.getProdInventoryControlQty()));
            else
                etInvControlQty.setText("");

            // An empty comment clears the field.
            if(!TextUtils.isEmpty(docProductsList.getProdDocComments()))
            {
                etRemarks.setText(docProductsList.getProdDocComments());
            }
            else
                etRemarks.setText("");

            // For docTypeIndex 25 or 6 the item button also needs itemAdjMode "0". For other
            // types, a product with items ("1") and prodItemsApplicable "1" are enough. For
            // example, hasItems "1", applicable "1" and itemAdjMode "1" show the button for type
            // 29 but hide it for type 25.
            if (docTypeIndex.equals("25") || docTypeIndex.equals("6")) {
                if (docProductsList.getProdHasItems().equals("1") && prodItemsApplicable.equals("1") && itemAdjMode.equals("0"))
                    ibItem.setVisibility(View.VISIBLE);
                else
                    ibItem.setVisibility(View.GONE);
            } else {
                if (docProductsList.getProdHasItems().equals("1") && prodItemsApplicable.equals("1"))
                    ibItem.setVisibility(View.VISIBLE);
                else
                    ibItem.setVisibility(View.GONE);
            }


            // Every listener is reattached on each bind so it captures this row's DocProducts. The
            // adapter only forwards taps and never changes the row data itself.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(docProductsList);
                }
            });

            etQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onInputQtyClick(docProductsList);
                }
            });

            etRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRateClick(docProductsList);
                }
            });

            etRemarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRemarksClick(docProductsList);
                }
            });

            etInvControlQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onInvControlQtyClick(docProductsList);
                }
            });

            ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the product ID is passed for deletion, while the other callbacks get
                    // the whole row.
                    mListener.onDeleteClick(docProductsList.getProdID());
                }
            });

            ibItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(docProductsList);
                }
            });

            // The QC result icon shows only in isNew "2" mode, though its listener below is
            // attached either way.
            if (isNew.equals("2"))
                ivQCResult.setVisibility(View.VISIBLE);
            else
                ivQCResult.setVisibility(View.GONE);

            ivQCResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onQCClick(docProductsList);
                }
            });

            ivStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onStoreClick(docProductsList);
                }
            });

            // Taps on contact quantity and contact unit go to the same onInputQtyClick as the
            // quantity field, so one handler serves all three.
            etContactQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onInputQtyClick(docProductsList);
                }
            });

            etContactUom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onInputQtyClick(docProductsList);
                }
            });
        }
    }
}
