/*
 * Lays a row of CODE_LENGTH bordered TextViews under a numeric EditText with transparent text and
 * no cursor, so taps reach the hidden field while the boxes show its text. Each text change
 * rewrites every box from the field's characters and then notifies the listener. The field's
 * length filter keeps the code to at most CODE_LENGTH digits. clearCode empties the field, which
 * runs the same watcher and so blanks every box and calls onInput.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The boxes of a text message code, one digit each: typing fills them from the left, and the
 * listener hears each change and the whole code once the last box is filled.
 */
public class VerificationCodeInputView extends FrameLayout {
    /**
     * Sets both the number of boxes and the filter's digit limit, so the box array and the input
     * always agree in length.
     */
    private static final int CODE_LENGTH = 4;

    /**
     * onInput runs on every change, deletions and clearCode included; onComplete runs right after
     * it whenever the text is full length.
     */
    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText input;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are dp values times the screen density, so 48 dp becomes 144 px at density
        // 3.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            // A border about 1 dp wide, cut to whole pixels by the int cast, so density 2.75 gives
            // 2 px.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Width 0 with weight 1 makes the boxes share the row equally after their 6 dp side
            // margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row);
        // Added after the row, so in the FrameLayout it lies on top and gets the touches.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setBackground(null);
        // Transparent text and a hidden cursor keep the real input out of sight; only the boxes
        // show the digits.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        // As tall as the boxes and as wide as the view, so a tap anywhere on the row focuses the
        // field.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the text length are blanked so deletions show: text "12" fills
                    // boxes 0 and 1 and clears 2 and 3.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (onInputListener != null) {
                    onInputListener.onInput();
                    // Checked on every change, so deleting a digit and typing it again calls
                    // onComplete a second time.
                    if (s.length() == CODE_LENGTH) {
                        onInputListener.onComplete(s.toString());
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void clearCode() {
        input.setText("");
    }
}
