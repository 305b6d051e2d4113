package com.selvobex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.selvobex.entity.InsertModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's input that holds topics: insertSpecialStr puts "#topic#" in colour at the cursor, the
 * list of inserted topics is kept, and resolveDeleteSpecialStr takes the last one out again.
 */
public class TopicEditView extends AppCompatEditText {
    private final List<InsertModel> insertModelList = new ArrayList<>();

    public TopicEditView(Context context) {
        super(context);
    }

    public TopicEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void insertSpecialStr(InsertModel model) {
        String text = model.getInsertRule() + model.getInsertContent() + model.getInsertRule();
        Editable editable = getEditableText();
        // Without a cursor getSelectionStart is -1, so the topic goes at the start.
        int start = Math.max(0, getSelectionStart());
        editable.insert(start, text);
        // The span is exclusive at both ends, so text typed against the topic is not coloured.
        editable.setSpan(new ForegroundColorSpan(Color.parseColor(model.getInsertColor())), start, start + text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The list keeps insert order, and resolveDeleteSpecialStr takes from its end.
        insertModelList.add(model);
    }

    /** Removes the last inserted topic, with its marks, from the text and from the list. */
    public void resolveDeleteSpecialStr() {
        if (insertModelList.isEmpty()) {
            return;
        }
        InsertModel model = insertModelList.remove(insertModelList.size() - 1);
        String text = model.getInsertRule() + model.getInsertContent() + model.getInsertRule();
        Editable editable = getEditableText();
        // The topic is found by its text, last occurrence first. If the user changed that text
        // nothing is cut, yet the model still leaves the list. When the same topic appears twice,
        // the later one goes.
        int index = editable.toString().lastIndexOf(text);
        if (index >= 0) {
            editable.delete(index, index + text.length());
        }
    }

    public List<InsertModel> getRichInsertList() {
        // The live list is returned, so a caller's changes change this view's list.
        return insertModelList;
    }

    /** The whole text, topics included, as plain text. */
    public String getRichContent() {
        return getEditableText().toString();
    }
}
