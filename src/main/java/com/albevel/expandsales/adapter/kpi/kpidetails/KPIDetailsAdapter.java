/*
 * Base for the KPI detail lists. It holds the rows of one report type, binds them through a typed
 * view holder and stripes the rows. Each subclass picks a layout and fills its columns. create
 * maps a report index string to its subclass, and callers then feed rows through addData, which
 * appends them and refreshes the list.
 */
package com.albevel.expandsales.adapter.kpi.kpidetails;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.model.KPI.kpidetails.IKpiDetails;
import com.albevel.expandsales.utility.Library;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class KPIDetailsAdapter<T extends IKpiDetails> extends RecyclerView.Adapter<KPIDetailsAdapter<T>.KpiDetailsViewHolder> {
    private Context context;
    /**
     * Starts empty, so the list shows no rows until addData is called. Rows are only ever
     * appended.
     */
    private List<T> kpiDetails = null;

    public KPIDetailsAdapter(Context context) {
        this.context = context;
        this.kpiDetails = new ArrayList<>();

    }

    /**
     * A numeric amount in en-IN grouping with at most three decimals, so 1234567.8912 shows as
     * 12,34,567.891; any other text is shown as given.
     */
    protected static String formatAmount(String amount) {
        return Library.isNumeric(amount)
                ? NumberFormat.getNumberInstance(new Locale("en", "in")).format(Double.parseDouble(amount)) : amount;
    }

    /**
     * Returns a raw KPIDetailsAdapter, so the caller must pass it rows of the model type that
     * matches the index, for example CashBalance for "180", or bind fails with a
     * ClassCastException. An index with no case throws IllegalArgumentException, and a null index
     * throws NullPointerException from the string switch.
     */
    public static KPIDetailsAdapter create(Context context, String reportIndex) {

        switch (reportIndex) {
            case "145":
                return new PendingExportOrderAdapter(context);
            case "201":
                return new InventoryAbove180DaysAdapter(context);
            case "202":
                return new RawMaterialsAbove360DaysAdapter(context);
            case "156":
                return new OverDueOrderAdapter(context);
            case "153":
                return new PendingPurchaseOrderAdapter(context);
            case "137":
                return new TotalB2BSalesDataAdapter(context);
            case "138":
                return new PendingB2BOrdersAdapter(context);
            case "144":
                return new ExportSalesAdapter(context);
            case "176":
                return new ReceivableAmountAdapter(context);
            case "184":
                return new SundryDebtorsAdapters(context);
            case "185":
                return new SundryCreditorsAdapter(context);
            case "177":
                return new TotalPurchaseAdapter(context);
            case "178":
                return new PayableAmountAdapter(context);
            case "199":
                return new PendingDomesticOrderOnDocDateAdapter(context);
            case "200":
                return new PendingExportOrderOnDocDateAdapter(context);
            case "180":
                return new CashBalanceAdapter(context);
            case "181":
                return new BankBalanceAdapter(context);
            case "182":
                return new TotalIncomeAdapter(context);
            case "183":
                return new TotalExpenseAdapter(context);
            case "197":
                return new SalesReturnAdapter(context);
            case "186":
                return new GoodsInTransitAdapter(context);
            case "187":
                return new GoodsInDispatchAdapter(context);
            default: {
                throw new IllegalArgumentException("Invalid report index: " + reportIndex);
            }
        }
    }

    /**
     * An inner class rather than a static one, so bind takes the adapter's own T and each subclass
     * holder receives its model type without casting.
     */
    public abstract class KpiDetailsViewHolder extends RecyclerView.ViewHolder {


        public KpiDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T detail);
    }


    @Override
    public void onBindViewHolder(@NonNull KpiDetailsViewHolder holder, int position) {
        holder.bind(kpiDetails.get(position));
        // The background is set on every bind because holders are recycled. Even positions get the
        // light tint and odd ones white, so row 0 is tinted and row 1 is white.
        if (position % 2 == 1)
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        else
            holder.itemView.setBackgroundColor(Color.parseColor("#f2f6fb"));
    }

    /**
     * Adds to the rows already held rather than replacing them, then redraws the whole list. A
     * null argument throws NullPointerException from addAll.
     */
    public void addData(List<T> kpiDetails) {
        this.kpiDetails.addAll(kpiDetails);
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return this.kpiDetails.size();
    }


}
