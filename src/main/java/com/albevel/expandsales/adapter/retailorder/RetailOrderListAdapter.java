/*
 * Shows a list of retail order documents, where a null entry stands for a loading row built from a
 * shimmer layout. Each document row shows its number, amount, product count and open date.
 * Printing is enabled only while the shared Bluetooth connection in Constants is connected, and
 * cancel and download are disabled for cancelled documents. Row actions, including sharing by
 * WhatsApp or email through a popup menu, go to OnOrderDocClickListener keyed by document id.
 * loadNewData swaps the backing list and redraws every row.
 */
package com.albevel.expandsales.adapter.retailorder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.listener.OnOrderDocClickListener;
import com.albevel.expandsales.model.retailorder.OrderDocuments;
import com.albevel.expandsales.utility.Library;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.ParseException;
import java.util.List;

public class RetailOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderDocuments> orderDocuments;
    private Context context;
    /**
     * Read in every MyViewHolder constructor to show or hide the share icon. Since it is a
     * Boolean, it must be non-null before the first holder is created, or unboxing throws.
     */
    private Boolean isBulk;

    /**
     * getItemViewType maps a null list entry to VIEW_TYPE_LOADING and any other entry to
     * VIEW_TYPE_ITEM, and onCreateViewHolder picks the layout from that.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnOrderDocClickListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDocNum, tvTotlAmt, tvProdQty, tvDate;
        ImageView ibPrint, ibDownload, ibCopy, ibCancel, ivshare;

        public MyViewHolder(View view) {
            super(view);
            tvDocNum = view.findViewById(R.id.tv_DocNum);
            tvTotlAmt = view.findViewById(R.id.tv_totmrp);
            tvProdQty = view.findViewById(R.id.tv_prod_qty);
            tvDate = view.findViewById(R.id.tv_date);
            ibPrint = view.findViewById(R.id.ib_print);
            ibDownload = view.findViewById(R.id.ib_download);
            ibCopy = view.findViewById(R.id.ib_copy);
            ibCancel = view.findViewById(R.id.ib_cancel);
            ivshare = view.findViewById(R.id.iv_share);
            // Share visibility is fixed when the holder is created, not on each bind.
            if (isBulk) {
                ivshare.setVisibility(View.VISIBLE);
            } else {
                ivshare.setVisibility(View.GONE);
            }
        }

        /**
         * A ParseException from the date conversion propagates to onBindViewHolder, which catches
         * it.
         */
        public void bind(OrderDocuments orderDocument) throws ParseException {

            //bind data
            tvDocNum.setText(orderDocument.getDocNum());
            tvTotlAmt.setText("\u20B9 " + orderDocument.getDocAmount());
            // The count is the number of entries in the document's product list, not a sum of
            // quantities.
            tvProdQty.setText("Prod Qty. : " + orderDocument.getProductDocsList().size());
            // Reformats the open date into day-month-year through Library.getDateWithoutDay.
            tvDate.setText(Library.getDateWithoutDay(orderDocument.getDocOpenDate(), "yyyy-MM-dd'T'hh:mm:ss", "dd-MM-yyyy"));


            // Checked on each bind, so a row picks up a change in connection state only when it is
            // rebound.
            if (Constants.bluetoothConnection != null && Constants.bluetoothConnection.isConnected()) {


                ibPrint.setColorFilter(ContextCompat.getColor(context, R.color.colorLightGreen), PorterDuff.Mode.SRC_ATOP);
                ibPrint.setEnabled(true);
                ibPrint.setClickable(true);

            } else {

                ibPrint.setColorFilter(ContextCompat.getColor(context, R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
                ibPrint.setEnabled(false);
                ibPrint.setClickable(false);
            }


            // The status test is null-safe through TextUtils.isEmpty and ignores case. Both
            // branches set colour and enabled state, so a recycled row does not keep a cancelled
            // look. Copy and print are unaffected by the status.
            if (!TextUtils.isEmpty(orderDocument.getDocStatusName()) && orderDocument.getDocStatusName().equalsIgnoreCase("Cancel")) {
                ibCancel.setColorFilter(context.getResources().getColor(R.color.colorHighPriority));
                ibCancel.setEnabled(false);
                ibDownload.setEnabled(false);
            } else {
                ibCancel.clearColorFilter();
                ibCancel.setEnabled(true);
                ibDownload.setEnabled(true);
            }



            // set click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every action passes only the document id; the listener looks up anything
                    // else it needs.
                    listener.onItemClick(orderDocument.getDocID());
                }
            });

            ibPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPrintClick(orderDocument.getDocID());
                }
            });

            ibDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDownloadClick(orderDocument.getDocID());
                }
            });

            ibCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCopyClick(orderDocument.getDocID());
                }
            });

            ibCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick(orderDocument.getDocID());
                }
            });

        }
    }


    public RetailOrderListAdapter(List<OrderDocuments> orderDocuments, Context context, Boolean bulk, OnOrderDocClickListener listener) {
        this.orderDocuments = orderDocuments;
        this.listener = listener;
        this.context = context;
        this.isBulk = bulk;
    }

    /**
     * The given list becomes the backing list itself, not a copy, so later changes by the caller
     * show up after the next notify. The new size is logged.
     */
    public void loadNewData(List<OrderDocuments> orderDocuments) {
        this.orderDocuments = orderDocuments;
        notifyDataSetChanged();
        Log.e("new count", String.valueOf(this.orderDocuments.size()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_listing_row, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof MyViewHolder) {
                // The entry at position is non-null here, since a null entry would have produced a
                // LoadingViewHolder.
                OrderDocuments orderDocument = orderDocuments.get(position);
                ((MyViewHolder) holder).bind(orderDocument);

            } else if (holder instanceof LoadingViewHolder) {
                showLoadingView((LoadingViewHolder) holder, position);
            }

            ((MyViewHolder) holder).ivshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(context, ((MyViewHolder) holder).ivshare, Gravity.BOTTOM);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.menu_retail_order_list);
                    Menu menu = popup.getMenu();
                    MenuItem menuItem = menu.findItem(R.id.menu_share_whatsapp);
                    MenuItem menuItemEmail = menu.findItem(R.id.menu_share_whatsapp);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Sharing needs at least one loyalty contact; without one, the menu
                            // click does nothing. Only the first contact's phone or email is used.
                            if (orderDocuments.get(position).getLoyaltyContactsList() == null || orderDocuments.get(position).getLoyaltyContactsList().isEmpty()) {
                                return false;
                            }
                            int itemId = item.getItemId();
                            if (itemId == R.id.menu_share_whatsapp) {
                                listener.onSendWhatsApp(orderDocuments.get(position).getDocID(), orderDocuments.get(position).getLoyaltyContactsList().get(0).getLoyaltyContactPhone1());
                            }
                            if (itemId == R.id.menu_share_email) {
                                listener.onSendEmail(orderDocuments.get(position).getDocID(), orderDocuments.get(position).getLoyaltyContactsList().get(0).getLoyaltyContactEmail());
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });


        } catch (Exception e) {
            // When binding fails, every click listener on the row is removed, so a recycled row
            // cannot fire actions for a document it showed before. The message is logged.
            if (holder instanceof MyViewHolder) {
                MyViewHolder row = (MyViewHolder) holder;
                row.itemView.setOnClickListener(null);
                row.ibPrint.setOnClickListener(null);
                row.ibDownload.setOnClickListener(null);
                row.ibCopy.setOnClickListener(null);
                row.ibCancel.setOnClickListener(null);
                row.ivshare.setOnClickListener(null);
            }
            Log.e("RetailOrderListAdapter", String.valueOf(e.getMessage()));
        }

    }


    @Override
    public int getItemCount() {
        // Each call logs the size. orderDocuments must be non-null here and in getItemViewType.
        Log.e("count", String.valueOf(orderDocuments.size()));
        return orderDocuments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a placeholder row, for example one appended while the next page
        // loads.
        return orderDocuments.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
    }


    /**
     * Its constructor stores the shimmer container in the adapter-level field, so that field
     * always points to the most recently created loading row.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {


        public LoadingViewHolder(View itemView) {
            super(itemView);
            mShimmerViewContainer = itemView.findViewById(R.id.shimmer_view_container);
        }
    }


    /**
     * Shared by the whole adapter and overwritten by each new LoadingViewHolder.
     */
    private ShimmerFrameLayout mShimmerViewContainer;


}
