// Stand-in for com.baijiayun.glide.load.engine.DiskCacheStrategy: the served Glide's strategies under the SDK's name.
package com.baijiayun.glide.load.engine;

/**
 * Unlike Glide's strategy class, this only re-exports the served Glide's constants.
 */
public final class DiskCacheStrategy {
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy ALL = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy NONE = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy DATA = com.bumptech.glide.load.engine.DiskCacheStrategy.DATA;
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy RESOURCE = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
    public static final com.bumptech.glide.load.engine.DiskCacheStrategy AUTOMATIC = com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;

    private DiskCacheStrategy() {
    }
}
