/*
 * Handles left swipes on RecyclerView rows for deletion; subclasses supply onSwiped, which is left
 * abstract here. While a row slides left, onChildDraw paints a red rectangle across the uncovered
 * strip and centres a delete icon vertically near the row's right edge. When a swipe ends back at
 * rest with no finger down, that strip is erased with a clearing paint instead. A row must travel
 * 70% of its width before the swipe counts.
 */
package com.albevel.expandsales.adapter.retailorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.R;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {


    private Drawable deleteDrawable;
    private int intrinsicWidth;
    private int intrinsicHeight;
    private ColorDrawable mBackground;
    private int backgroundColor;
    private Paint mClearPaint;
    Context mContext;

    public SwipeToDeleteCallback(Context context) {
        mContext=context;
        mBackground = new ColorDrawable();
        backgroundColor = Color.parseColor("#b80f0a");
        mClearPaint = new Paint();
        // CLEAR mode makes drawRect erase pixels to transparent instead of painting a colour.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_delete_24dp);
        // The icon's intrinsic size is read once here and reused for every frame's bounds.
        intrinsicWidth = deleteDrawable.getIntrinsicWidth();
        intrinsicHeight = deleteDrawable.getIntrinsicHeight();
    }


    // Only swiping to the left is allowed; dragging is disabled.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects any reordering; drag is already off in the movement flags.
        return false;
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default implementation moves the item view by dX and dY.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();

        // A swipe counts as cancelled when the row is back at zero offset and the user is no
        // longer touching it.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;

        if (isCanceled) {
            // Erases the strip between the row's offset edge and its right edge, removing the red
            // background left from earlier frames.
            clearCanvas(canvas, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        // Draw the red delete background
        mBackground.setColor(backgroundColor);
        // dX is negative on a left swipe, so the rectangle spans from right + dX to right; for
        // example, right 1080 and dX −300 give 780 to 1080.
        mBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        mBackground.draw(canvas);

        // Calculate position of delete icon
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        // The right margin equals the vertical gap, so the icon sits the same distance from the
        // top, bottom and right edges. A height-120 row with a 48-pixel icon gives margin 36, icon
        // top = row top + 36, and icon left = right − 84.
        int deleteIconMargin = (itemHeight - intrinsicHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;

        // Draw the delete icon
        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteDrawable.draw(canvas);

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private void clearCanvas(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, mClearPaint);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The row must be dragged 70% of its width to count as swiped.
        return 0.7f;
    }
}
