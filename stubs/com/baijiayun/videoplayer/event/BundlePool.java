// Stand-in for the player SDK's event bundles: a bundle that carries one flag under "bool_data".
package com.baijiayun.videoplayer.event;

import android.os.Bundle;

public class BundlePool {

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", value);
        return bundle;
    }
}
