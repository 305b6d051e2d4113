package com.bokecc.ccrobust;

import com.bokecc.robust.Patch;

import java.util.List;

/**
 * Told how fetching the SDK's hot-fix patches went: the list, and each patch.
 */
public interface CCRobustCallBack {
    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);
}
