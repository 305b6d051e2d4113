// Stand-in for MZBannerView's com.zhouwei.mzbanner.holder.MZViewHolder (not on Maven Central).
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
