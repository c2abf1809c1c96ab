/*
 * Save callback that hands an Interactions object to its implementer.
 */
package com.albevel.expandsales.listener.bottomsheet;

import com.albevel.expandsales.model.lead.interaction.Interactions;

public interface OnInteractionUpdateClickListener {
    void onSaveClick(Interactions interactions);
}
