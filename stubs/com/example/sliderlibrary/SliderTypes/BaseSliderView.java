// Stand-in for the image slider module's com.example.sliderlibrary.SliderTypes.BaseSliderView: one slide, an image loaded with the served Glide.
package com.example.sliderlibrary.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class BaseSliderView {
    public enum ScaleType { CenterCrop, CenterInside, Fit, FitCenterCrop }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private String url;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** The slide's view: its image, and the click going to the listener. */
    public View getView() {
        // Builds a bare ImageView with no caption or loading bar, unlike the library's slides,
        // which inflate a layout with both.
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY
                : scaleType == ScaleType.CenterInside ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        if (url != null) {
            Glide.with(context).load(url).into(image);
        }
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSliderClick(this);
            }
        });
        return image;
    }
}
