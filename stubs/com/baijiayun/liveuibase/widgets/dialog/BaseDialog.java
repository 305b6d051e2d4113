// Stand-in for the live UI library's dialog base: a plain android.app.Dialog with a theme.
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
