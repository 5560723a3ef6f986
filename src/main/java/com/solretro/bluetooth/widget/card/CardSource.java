/*
 * Gives CardPageListener the card views, their count and the base elevation.
 */
package com.solretro.bluetooth.widget.card;

import android.support.v7.widget.CardView;

public interface CardSource {

    int VISIBLE_CARDS = 4;

    float getElevation();

    CardView getCardView(int position);

    int getCount();
}
