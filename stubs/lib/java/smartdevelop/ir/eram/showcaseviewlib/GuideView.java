/*
 * Stand-in for the showcase-view library (not served by any registry here): only what the app
 * calls. A guide is a dimmed overlay over the activity with a title and a text about one target
 * view; a touch (anywhere, or on the target, as its DismissType says) removes it and tells the
 * listener.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {

    private final View targetView;
    private final DismissType dismissType;
    private final GuideListener guideListener;

    private GuideView(Context context, Builder builder) {
        super(context);
        targetView = builder.targetView;
        dismissType = builder.dismissType;
        guideListener = builder.guideListener;
        setBackgroundColor(Color.argb(170, 0, 0, 0));
        setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(32, 24, 32, 24);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(builder.titleTextSize);
        title.setTextColor(Color.BLACK);
        TextView content = new TextView(context);
        content.setText(builder.contentText);
        content.setTextSize(builder.contentTextSize);
        content.setTextColor(Color.DKGRAY);
        box.addView(title);
        box.addView(content);
        // The message box is centred in the overlay and the target is neither cut out nor pointed
        // at, unlike the library's guide, which highlights the target and places its message
        // beside it.
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (guideListener != null) {
            guideListener.onDismiss(targetView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect target = new Rect();
            boolean onTarget = targetView != null && targetView.getGlobalVisibleRect(target)
                    && target.contains((int) event.getRawX(), (int) event.getRawY());
            if (dismissType == DismissType.anywhere || onTarget) {
                dismiss();
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private int titleTextSize = 18;
        private int contentTextSize = 14;
        private DismissType dismissType = DismissType.targetView;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, this);
        }
    }
}
