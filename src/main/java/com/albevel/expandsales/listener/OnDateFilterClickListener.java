/*
 * Receives the chosen date range with its option id and display text.
 */
package com.albevel.expandsales.listener;

import java.util.Date;

public interface OnDateFilterClickListener {
    void onClick(Date from, Date to, int defaultOptionsId, String displayText);
}
