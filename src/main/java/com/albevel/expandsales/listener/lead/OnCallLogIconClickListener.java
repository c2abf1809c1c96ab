/*
 * Click callbacks: one receives a tapped InteractionHistory item, the other a phone number string.
 */
package com.albevel.expandsales.listener.lead;

import com.albevel.expandsales.model.lead.interaction.InteractionHistory;

public interface OnCallLogIconClickListener {
    void onItemClick(InteractionHistory interactionHistory);

    void onPhoneClick(String phoneNumber);
}
