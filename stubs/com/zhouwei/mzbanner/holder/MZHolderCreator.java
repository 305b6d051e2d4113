// Stand-in for MZBannerView's com.zhouwei.mzbanner.holder.MZHolderCreator (not on Maven Central).
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
