/*
 * Holds a RecyclerView row whose item view must itself be an ImageView, exposed directly; any
 * other view fails the cast.
 */
package com.selvobex.community.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;


    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
