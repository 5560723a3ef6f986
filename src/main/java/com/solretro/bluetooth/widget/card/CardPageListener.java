/*
 * Scales and raises the two cards involved while the ViewPager scrolls between them. It registers
 * itself as a page change listener in its constructor and reads card views and the base elevation
 * through CardSource. When focused, the leading card grows toward 1.1 times its size, and
 * elevation always goes from base up to four times base.
 */
package com.solretro.bluetooth.widget.card;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class CardPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private boolean focused;
    private CardSource adapter;
    private ViewPager viewPager;
    private float lastPositionOffset;

    public CardPageListener(ViewPager viewPager, CardSource adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    /**
     * It acts only when the value changes, animating the current card to 1.1 when focus is gained
     * and back to 1 when it is lost.
     */
    public void setFocused(boolean focused) {
        if (this.focused && !focused) {
            CardView cardView = adapter.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1);
                cardView.animate().scaleX(1);
            }
        } else if (!this.focused && focused) {
            CardView cardView = adapter.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }
        this.focused = focused;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float scale = adapter.getElevation();
        int currentPosition;
        float realOffset;
        // The direction comes from comparing against the previous offset, which starts at 0.
        boolean goingLeft = lastPositionOffset > positionOffset;

        if (goingLeft) {
            currentPosition = position + 1;
            // For an offset in [0, 1), (int)(offset + 1) is 1, so realOffset = 1 - offset.
            // Example: offset 0.3 gives realOffset 0.7, so card position + 1 scales to 1.03 and
            // card position scales to 1.07.
            realOffset = ((int) (positionOffset + 1)) - positionOffset;
        } else {
            currentPosition = position;
            // Moving right, the current card is position and position becomes the index of the
            // next card.
            position++;
            realOffset = positionOffset;
        }

        // On the last page, position + 1 passes the end, so that frame changes nothing.
        if ((position > adapter.getCount() - 1) || (currentPosition > adapter
                .getCount() - 1)) {
            return;
        }

        CardView currentCard = adapter.getCardView(currentPosition);

        if (currentCard != null) {
            if (focused) {
                currentCard.setScaleX((float) (1 + (1 - realOffset) * 0.1));
                currentCard.setScaleY((float) (1 + (1 - realOffset) * 0.1));
            }
            // At realOffset 0 the current card gets 4 × base elevation and the next card gets
            // base; the two values swap as realOffset reaches 1.
            currentCard.setCardElevation(scale * 3 * (1 - realOffset) + scale);
        }

        CardView nextCard = adapter.getCardView(position);

        if (nextCard != null) {
            if (focused) {
                nextCard.setScaleX((float) (1 + realOffset * 0.1));
                nextCard.setScaleY((float) (1 + realOffset * 0.1));
            }
            nextCard.setCardElevation(realOffset * (scale * 3) + scale);
        }

        // This is kept so the next callback can work out the scroll direction.
        lastPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
