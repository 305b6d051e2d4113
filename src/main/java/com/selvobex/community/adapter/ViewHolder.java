/*
 * Holds the ImageView of one photo cell.
 */
package com.selvobex.community.adapter;

import android.widget.ImageView;

class ViewHolder {
    ImageView hot_image;
}
