// Stand-in for ConstraintLayout 2's ImageFilterView (the build keeps ConstraintLayout 1.1.3, whose resources aapt 1 takes): a plain image view.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Ignores ImageFilterView's filter and rounding attributes.
 */
public class ImageFilterView extends AppCompatImageView {
    public ImageFilterView(Context context) {
        super(context);
    }

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
