package com.selvobex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines folded; a tap unfolds it all, another folds it again.
 */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 2;
    private boolean folded = true;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Folded by default; a maxLines given in XML is overwritten here.
        setMaxLines(FOLD_LINES);
        // This listener is the view's click listener; one set later replaces it, and then the fold
        // toggle stops.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                // Integer.MAX_VALUE means no line limit.
                setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
            }
        });
    }
}
