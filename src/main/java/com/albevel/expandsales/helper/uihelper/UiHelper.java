/*
 * Static helpers that close the soft keyboard, plus the same centred spinner overlay as
 * ProgressBarHelper in the large style. As there, initProgressBar must run before showProgressBar
 * or hideProgressBar.
 */
package com.albevel.expandsales.helper.uihelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class UiHelper {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();

        // With nothing focused there is no view to take a window token from, so a new unattached
        // View stands in to avoid calling getWindowToken on null.
        if (v == null)
            v = new View(activity);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard tied to the window that v belongs to; v must not be null.
     */
    public static void hideKeyboard(Activity context, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private ProgressBar progressBar;

    public void initProgressBar(Activity context) {
        progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Starts hidden, so the overlay only appears once showProgressBar is called.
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
