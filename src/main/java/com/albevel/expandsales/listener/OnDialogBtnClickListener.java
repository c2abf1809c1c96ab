/*
 * Dialog callbacks for positive and negative button taps, each passing the tapped view.
 */
package com.albevel.expandsales.listener;

import android.view.View;

public interface OnDialogBtnClickListener {
    void onPositiveBtnClick(View view);
    void onNegativeBtnClick(View view);
}
