// Stand-in for the live UI library's speaker-list item: the view it shows.
package com.baijiayun.liveuibase.speaklist;

import android.view.View;

public interface SpeakItem {
    View getView();
}
