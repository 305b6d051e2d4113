// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

public interface OnDocViewEventListener {
    boolean onSingleClicked(IGSDocView docView);
    boolean onDoubleClicked(IGSDocView docView);
    boolean onEndHDirection(IGSDocView docView, int page, int direction);
}
