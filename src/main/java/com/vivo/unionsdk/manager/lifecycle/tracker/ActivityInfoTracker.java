package com.vivo.unionsdk.manager.lifecycle.tracker;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.manager.lifecycle.activity.ActivityInfoRecorder;
import com.vivo.unionsdk.open.shared.ActivityInfo;

/**
 * Keeps recording the host's activities from init on, starting from the ones recorded before the
 * client was loaded.
 */
public class ActivityInfoTracker extends ActivityInfoRecorder {

    public void init(Context context) {
        start(context);
    }

    public void updateActivityInfo(SparseArray<ActivityInfo> recorded) {
        // A null array is ignored.
        if (recorded == null) {
            return;
        }
        for (int i = 0; i < recorded.size(); i++) {
            // Entries already recorded here are newer, so they are kept. Only activities missing
            // here are taken from the passed array.
            if (activityInfos.get(recorded.keyAt(i)) == null) {
                // The same ActivityInfo object is stored, so later state changes here also show
                // through the passed array.
                activityInfos.put(recorded.keyAt(i), recorded.valueAt(i));
            }
        }
    }
}
