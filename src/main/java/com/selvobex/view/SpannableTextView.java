/*
 * Builds a SpannableStringBuilder from the post text cut to MAX_LENGTH characters, with up to two
 * clickable green spans: one over the topic prefix and one over the appended marker.
 * LinkMovementMethod passes taps on these spans to their onClick, which reads textViewOnClick at
 * the moment of the tap. A listener set after setText therefore still gets the clicks.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A post's text: its first topicLength characters are the topic, in green, and a tap on them goes
 * to clickTopic; a text longer than MAX_LENGTH is cut and ends in 全文, which goes to
 * clickSeeAllContent.
 */
public class SpannableTextView extends AppCompatTextView {
    private static final int MAX_LENGTH = 100;
    private static final String SEE_ALL = "...全文";

    /**
     * Tap callbacks; clickTopic has an empty default, so an implementation only has to handle the
     * see-all tap.
     */
    public interface TextViewOnClick {
        void clickSeeAllContent();

        default void clickTopic() {
        }
    }

    private TextViewOnClick textViewOnClick;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextViewOnClick(TextViewOnClick textViewOnClick) {
        this.textViewOnClick = textViewOnClick;
    }

    /**
     * Overloads the TextView setText; a null text is shown as empty.
     */
    public void setText(String text, int topicLength) {
        if (text == null) {
            text = "";
        }
        // Clamps topicLength into 0..text length, so 10 on a 6-character text becomes 6 and -1
        // becomes 0, which then skips the topic span.
        topicLength = Math.max(0, Math.min(topicLength, text.length()));
        // A longer text keeps only its first 100 characters; a 150-character post shows characters
        // 0 to 99 and then the marker.
        SpannableStringBuilder builder = new SpannableStringBuilder(text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH) : text);
        if (topicLength > 0) {
            // The span ends at the kept text's length, so a topic longer than 100 characters is
            // coloured only up to the cut.
            builder.setSpan(new GreenSpan() {
                @Override
                public void onClick(View widget) {
                    if (textViewOnClick != null) {
                        textViewOnClick.clickTopic();
                    }
                }
            }, 0, Math.min(topicLength, builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text.length() > MAX_LENGTH) {
            // The marker span begins right after the kept text, so only the appended characters
            // respond to taps.
            int start = builder.length();
            builder.append(SEE_ALL);
            builder.setSpan(new GreenSpan() {
                @Override
                public void onClick(View widget) {
                    if (textViewOnClick != null) {
                        textViewOnClick.clickSeeAllContent();
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not get taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }

    /**
     * The look both spans share: green text and no underline, in place of ClickableSpan's default
     * link colour and underline.
     */
    private abstract static class GreenSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#00AF6B"));
            ds.setUnderlineText(false);
        }
    }
}
