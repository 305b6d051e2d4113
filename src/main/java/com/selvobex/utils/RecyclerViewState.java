/*
 * Captures a RecyclerView layout manager's saved state, item count and first visible position so
 * they can be parceled and reapplied later. The constructor snapshots a live manager.
 * writeToParcel and the Parcel constructor serialize the three fields in the same order. restore
 * scrolls to the stored position and then hands the saved state back to a manager.
 */
package com.selvobex.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewState implements Parcelable {
    public Parcelable savedLayoutState;
    public int previousTotalItemCount;
    /**
     * Stays 0 for managers that are not LinearLayoutManager, and is RecyclerView.NO_POSITION (-1)
     * when no item is visible.
     */
    public int previousFirstVisibleItem;

    public RecyclerViewState(RecyclerView.LayoutManager layoutManager) {
        savedLayoutState = layoutManager.onSaveInstanceState();
        previousTotalItemCount = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            previousFirstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
    }

    public void restore(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(previousFirstVisibleItem, 0);
        }
        // Applied after the scroll, so the saved state is handed to the manager last.
        layoutManager.onRestoreInstanceState(savedLayoutState);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    protected RecyclerViewState(Parcel in) {
        this.savedLayoutState = in.readParcelable(RecyclerView.LayoutManager.class.getClassLoader());
        this.previousTotalItemCount = in.readInt();
        this.previousFirstVisibleItem = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.savedLayoutState, flags);
        dest.writeInt(this.previousTotalItemCount);
        dest.writeInt(this.previousFirstVisibleItem);
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<RecyclerViewState> CREATOR = new Creator<RecyclerViewState>() {
        @Override
        public RecyclerViewState createFromParcel(Parcel source) {
            return new RecyclerViewState(source);
        }

        @Override
        public RecyclerViewState[] newArray(int size) {
            return new RecyclerViewState[size];
        }
    };
}
