// Stand-in for the image slider module's com.example.sliderlibrary.SliderTypes.TextSliderView.
package com.example.sliderlibrary.SliderTypes;

import android.content.Context;

public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context) {
        super(context);
    }
}
