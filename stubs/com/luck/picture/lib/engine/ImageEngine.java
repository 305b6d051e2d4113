// Stand-in for PictureSelector's com.luck.picture.lib.engine.ImageEngine: how the picker loads a thumbnail.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
