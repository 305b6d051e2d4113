// Stand-in for com.baijiayun.glide.load.resource.bitmap.RoundedCorners: rounds corners with the served Glide's TransformationUtils.
package com.baijiayun.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RoundedCorners extends BitmapTransformation {
    private static final String ID = "com.baijiayun.glide.load.resource.bitmap.RoundedCorners";
    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        // There is no check that the radius is positive here; Glide's RoundedCorners rejects a
        // radius of zero or less.
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners && ((RoundedCorners) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + roundingRadius).getBytes(StandardCharsets.UTF_8));
    }
}
