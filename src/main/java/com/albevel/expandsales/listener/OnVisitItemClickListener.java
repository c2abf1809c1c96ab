package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.visitlog.VisitLog;

/**
 * Follow-up passes both the visit log id and the customer id.
 */
public interface OnVisitItemClickListener {
    void onItemClick(VisitLog visitLog);
    void onFollowUpClick(String visitLogId, String customerId);
}
