/*
 * OK callback that passes only the clicked View, with no data object attached.
 */
package com.albevel.expandsales.listener.bottomsheet;

import android.view.View;

public interface OnChangeAssignedToEventListener {

    void onOkClick(View view);
}
