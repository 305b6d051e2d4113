package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

/**
 * Placeholder view for empty content; built from the nodata layout merged into this LinearLayout.
 */
public class NoDataView extends LinearLayout {

    /**
     * This constructor does not call init, so no child views are inflated when created from code.
     */
    public NoDataView(Context context) {
        super(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    public void init(Context context,AttributeSet set){

        View v = View.inflate(context, R.layout.nodata,  this);
        ImageView imageView = (ImageView) v.findViewById(R.id.nodata_img);
        // Reads the declared visibility attribute as an int and uses it as the visibility; a value that is
        // not VISIBLE, INVISIBLE or GONE is not checked.
        imageView.setVisibility(intAttr(set, R.attr.imageisvisibility, View.VISIBLE));

        TextView textView = (TextView) v.findViewById(R.id.nodata_tv);
        textView.setVisibility(intAttr(set, R.attr.textisvisibility, View.VISIBLE));
        // The text1 attribute is matched by name; when it is absent the default message is shown.
        String text2 = attrValue(set, "text1", "暂无数据");
        textView.setText(text2);
    }

    private static int intAttr(AttributeSet set, int attr, int def) {
        for (int i = 0; i < set.getAttributeCount(); i++) {
            if (set.getAttributeNameResource(i) == attr) {
                return set.getAttributeIntValue(i, def);
            }
        }
        return def;
    }

    private static String attrValue(AttributeSet set, String name, String def) {
        for (int i = 0; i < set.getAttributeCount(); i++) {
            if (name.equals(set.getAttributeName(i))) {
                return set.getAttributeValue(i);
            }
        }
        return def;
    }
}
