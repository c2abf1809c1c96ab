package com.albevel.expandsales.activities.qc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.adapter.grn.QCResultAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.ListUtility;
import com.albevel.expandsales.helper.uihelper.Utility;
import com.albevel.expandsales.listener.grn.OnQCResultClickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.document.ProductQCParam;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

/**
 * QC results of one GRN product (from GRNActivity in QC mode). The parameters come through
 * ListUtility; the reported value, remarks and UDFs are typed in a dialog. Save hands the list
 * back through ListUtility with the ProdId extra and RESULT_OK.
 */
public class QCResultActivity extends AppCompatActivity {

    private List<ProductQCParam> mQCList;
    private QCResultAdapter mAdapter;
    private String prodId, prodNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qc_result);

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            prodId = bundle.getString("ProdId");
            prodNum = bundle.getString("ProdNum");
        }
        mQCList = ListUtility.getInstance().getList();

        Toolbar appBar = findViewById(R.id.appBar);
        appBar.setTitle("QC Result");
        setSupportActionBar(appBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MaterialTextView tvProdNum = findViewById(R.id.txt_prod_num);
        tvProdNum.setText(prodNum);

        User user = new LocalStorage(this).getUserDetails();
        DBHelper helper = new DBHelper(this, user.getChannelID(), user.getUserName());

        RecyclerView rvQC = findViewById(R.id.rv_qc_result);
        rvQC.setLayoutManager(new LinearLayoutManager(this));
        rvQC.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new QCResultAdapter(mQCList, helper.getGlossary(), new OnQCResultClickListener() {
            @Override
            public void onReportedRemarkClick(View view, ProductQCParam data) {
                showInputDialog(view.getId(), data);
            }

            @Override
            public void onUDFClick(View view, ProductQCParam data) {
                showInputDialog(view.getId(), data);
            }
        });
        rvQC.setAdapter(mAdapter);
    }

    private void showInputDialog(final int fieldId, final ProductQCParam param) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        EditText etInput = dialog.findViewById(R.id.dialog_txt_inp_qty);
        MaterialButton btnOk = dialog.findViewById(R.id.dialog_btn_ok);
        ImageButton ibCancel = dialog.findViewById(R.id.btn_close);
        TextInputLayout tfInput = dialog.findViewById(R.id.tf_inp_qty);

        if (fieldId == R.id.txt_inp_reported) {
            tfInput.setHint("Reported Value");
            etInput.setText(param.getProdQCResult());
        } else if (fieldId == R.id.txt_inp_remarks) {
            tfInput.setHint("Remarks");
            etInput.setText(param.getProdQCRemarks());
        } else if (fieldId == R.id.txt_inp_udf1) {
            etInput.setText(param.getProdQCUDF1());
        } else if (fieldId == R.id.txt_inp_udf2) {
            etInput.setText(param.getProdQCUDF2());
        } else {
            etInput.setText(param.getProdQCUDF6());
        }

        btnOk.setOnClickListener(v -> {
            String value = Utility.getText(etInput);
            if (fieldId == R.id.txt_inp_reported) {
                param.setProdQCResult(value);
            } else if (fieldId == R.id.txt_inp_remarks) {
                param.setProdQCRemarks(value);
            } else if (fieldId == R.id.txt_inp_udf1) {
                param.setProdQCUDF1(value);
            } else if (fieldId == R.id.txt_inp_udf2) {
                param.setProdQCUDF2(value);
            } else {
                param.setProdQCUDF6(value);
            }
            mAdapter.loadWithNewData(mQCList);
            dialog.dismiss();
        });
        ibCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            ListUtility.getInstance().setList(mQCList);
            Intent intent = new Intent();
            intent.putExtra("ProdId", prodId);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
