// Stand-in for com.baijiayun.glide.load.resource.bitmap.CircleCrop: the served Glide's transformation.
package com.baijiayun.glide.load.resource.bitmap;

public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
