// Stand-in for the live SDK's zoomable picture view: a plain ImageView (no pinch zoom).
package com.baijiayun.livecore.ppt.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) { super(context); }
    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
