// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;

public class GSDocViewGx extends View implements IGSDocView {
    private OnDocViewEventListener listener;

    public GSDocViewGx(Context context) { super(context); }
    public GSDocViewGx(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setOnDocViewListener(OnDocViewEventListener listener) { this.listener = listener; }
}
