// Stand-in for com.baijiayun.glide.load.resource.bitmap.CenterCrop: the served Glide's transformation.
package com.baijiayun.glide.load.resource.bitmap;

public class CenterCrop extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
