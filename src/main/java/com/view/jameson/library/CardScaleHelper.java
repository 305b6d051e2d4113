/*
 * Makes a horizontal RecyclerView act as a card gallery. attachToRecyclerView adds the snap helper
 * and a scroll listener. The listener rescales every visible card on each scroll step and, once
 * scrolling stops, records the adapter position of the card nearest the centre. currentItemPos is
 * read only when attaching, so setCurrentItemPos must come before attachToRecyclerView.
 */
package com.view.jameson.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card gallery: snaps a horizontal list to its cards (CardLinearSnapHelper) and shows the cards
 * beside the centred one smaller.
 */
public class CardScaleHelper {
    /** The scale of a card one card's width away from the centre. */
    private static final float SIDE_SCALE = 0.9f;
    private int currentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new CardLinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scaleCards(view);
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centre = findCentre(view);
                    if (centre != null) {
                        currentItemPos = view.getChildAdapterPosition(centre);
                    }
                }
            }
        });
        recyclerView.scrollToPosition(currentItemPos);
        // The scaling is posted so it runs after the scroll to currentItemPos has laid out the
        // children.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scaleCards(recyclerView);
            }
        });
    }

    private static View findCentre(RecyclerView view) {
        float centre = view.getWidth() / 2f;
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private static void scaleCards(RecyclerView view) {
        float centre = view.getWidth() / 2f;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            // offset is the card centre's distance from the list centre, measured in card widths
            // and capped at 1; zero-width cards are skipped above, which keeps this division from
            // dividing by zero. Example: with 400-px cards in a 1000-px list, a card centred at
            // 700 has offset 200/400 = 0.5, so its scale is 1 - 0.1 × 0.5 = 0.95.
            float offset = Math.min(1f, Math.abs(child.getLeft() + child.getWidth() / 2f - centre) / child.getWidth());
            float scale = 1f - (1f - SIDE_SCALE) * offset;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
