// Stand-in for the live UI library's themed dialog builder: an AlertDialog with a message and two buttons, or a list to pick from.
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ThemeMaterialDialogBuilder {

    public interface SingleButtonCallback {
        void onClick(Dialog dialog, int which);
    }

    private final Context context;
    private CharSequence content, positiveText, negativeText;
    private Integer negativeColor;
    private SingleButtonCallback onPositive, onNegative;
    private boolean canceledOnTouchOutside = true;

    public ThemeMaterialDialogBuilder(Context context) {
        this.context = context;
    }

    public ThemeMaterialDialogBuilder content(CharSequence content) { this.content = content; return this; }

    public ThemeMaterialDialogBuilder positiveText(CharSequence text) { positiveText = text; return this; }

    public ThemeMaterialDialogBuilder negativeText(CharSequence text) { negativeText = text; return this; }

    public ThemeMaterialDialogBuilder negativeColor(int color) { negativeColor = color; return this; }

    public ThemeMaterialDialogBuilder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

    public ThemeMaterialDialogBuilder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

    public ThemeMaterialDialogBuilder canceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content);
        AlertDialog[] made = new AlertDialog[1];
        if (items != null) {
            builder.setItems(items.toArray(new CharSequence[0]), (d, which) -> {
                if (itemsCallback != null) itemsCallback.onSelection(made[0], null, which, items.get(which));
            });
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, w) -> { if (onPositive != null) onPositive.onClick(made[0], w); });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, w) -> { if (onNegative != null) onNegative.onClick(made[0], w); });
        }
        made[0] = builder.create();
        made[0].setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (negativeColor != null) {
            made[0].setOnShowListener(d -> made[0].getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor));
        }
        return made[0];
    }

    private CharSequence title;

    public ThemeMaterialDialogBuilder title(CharSequence title) { this.title = title; return this; }

    public ThemeMaterialDialogBuilder title(int titleRes) { return title(context.getString(titleRes)); }

    public ThemeMaterialDialogBuilder positiveText(int textRes) { return positiveText(context.getString(textRes)); }

    public ThemeMaterialDialogBuilder negativeText(int textRes) { return negativeText(context.getString(textRes)); }

    public interface ListCallback {
        void onSelection(Dialog dialog, android.view.View itemView, int position, CharSequence text);
    }

    private java.util.List<? extends CharSequence> items;
    private ListCallback itemsCallback;

    public ThemeMaterialDialogBuilder items(java.util.List<? extends CharSequence> items) { this.items = items; return this; }

    public ThemeMaterialDialogBuilder itemsCallback(ListCallback callback) { itemsCallback = callback; return this; }

    public AlertDialog show() {
        AlertDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
