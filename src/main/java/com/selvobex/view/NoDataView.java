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
        // Reads the first XML attribute as an int and uses it as the visibility; a value that is
        // not VISIBLE, INVISIBLE or GONE is not checked.
        imageView.setVisibility(set.getAttributeIntValue(0, R.attr.imageisvisibility));

        TextView textView = (TextView) v.findViewById(R.id.nodata_tv);
        textView.setVisibility(set.getAttributeIntValue(0, R.attr.textisvisibility));
        // The first argument is used as the attribute namespace, so text1 must be declared under
        // that namespace or the text is null.
        String text2 = set.getAttributeValue("暂无数据", "text1");
        textView.setText(text2);
    }
}
