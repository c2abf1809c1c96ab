/*
 * Places a small indeterminate spinner, centred in a full-screen overlay, on top of an activity's
 * content and toggles its visibility. initProgressBar must run once, after the activity has its
 * content, before show or hide is called, because those two otherwise hit a null progressBar.
 * Calling init again adds a second overlay.
 */
package com.albevel.expandsales.helper.uihelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarHelper {

    private ProgressBar progressBar;

    public void initProgressBar(Activity context) {
        progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleSmallTitle);
        progressBar.setIndeterminate(true);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        progressBar.setVisibility(View.INVISIBLE);
        context.addContentView(layout, params);
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
