/*
 * Contract for card pagers: base elevation, each card view, page count.
 */
package com.albevel.expandsales.adapter.home;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
