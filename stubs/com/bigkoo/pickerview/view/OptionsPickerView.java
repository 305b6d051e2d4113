// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView: picks the three levels one after another in plain list dialogs.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        // Asks one level per list dialog and hands onOptionsSelect a null view, whereas
        // Android-PickerView shows all three wheels in one view and passes the clicked view.
        pick(options1, o1 -> pick(options2 == null ? null : options2.get(o1), o2 ->
                pick(options3 == null ? null : options3.get(o1).get(o2), o3 ->
                        listener.onOptionsSelect(o1, o2, o3, null))));
    }

    private interface Picked {
        void on(int index);
    }

    /** A list dialog of the items; with no items the level counts as index 0. */
    private void pick(List<T> items, Picked picked) {
        if (items == null || items.isEmpty()) {
            picked.on(0);
            return;
        }
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(texts, (dialog, which) -> picked.on(which)).show();
    }
}
