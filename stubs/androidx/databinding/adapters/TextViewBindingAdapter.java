// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters AAR, not on Maven Central): sets a text only when it changed.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            // Unlike the library, null text over empty text still calls setText here.
            view.setText(text);
        }
    }
}
