// Stand-in for the framework-support dialog builder: a two-button alert in the ROM theme's dialog theme that remembers the button pressed (0 positive, 1 negative, -1 none).
package com.vivo.frameworksupportLib.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.frameworksupportLib.rom.theme.ThemeUtil;

public class AlertDialogBuilder {
  private final Context context;
  private String title;
  private String message;
  private String positiveText;
  private String negativeText;
  private AlertDialog dialog;
  private int clickedButton = -1;

  public AlertDialogBuilder(Context context) {
    this.context = context;
  }

  public AlertDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public AlertDialogBuilder setMessage(String message) {
    this.message = message;
    return this;
  }

  public AlertDialogBuilder setPositiveText(String positiveText) {
    this.positiveText = positiveText;
    return this;
  }

  public AlertDialogBuilder setNegativeText(String negativeText) {
    this.negativeText = negativeText;
    return this;
  }

  public AlertDialogBuilder build() {
    dialog = new AlertDialog.Builder(context, ThemeUtil.getInstance(context).getAlertDialogTheme()).setTitle(title).setMessage(message)
        .setPositiveButton(positiveText, (d, which) -> clickedButton = 0)
        .setNegativeButton(negativeText, (d, which) -> clickedButton = 1)
        .create();
    return this;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    dialog.setOnDismissListener(listener);
  }

  public int getClickedButton() {
    return clickedButton;
  }

  public void show() {
    dialog.show();
  }
}
