package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.visitlog.VisitLog;

/**
 * Follow-up passes the visit's document id and its visit log id.
 */
public interface OnVisitItemClickListener {
    void onItemClick(VisitLog visitLog);
    void onFollowUpClick(String docId, String visitLogId);
}
