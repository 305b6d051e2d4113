// Stand-in for the Robust hot-fix runtime's patch source (com.bokecc.robust, not served): what a patch fetcher implements; the stand-in runtime never loads a patch.
package com.bokecc.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
