/*
 * Pairs the big-picture preview view with a presenter whose one extra job is passing a chosen
 * image on for saving.
 */
package com.baijiayun.liveuibase.chat.preview;

import com.baijiayun.liveuibase.base.BasePresenterViewModelImpl;
import com.baijiayun.liveuibase.base.BaseView;
import com.baijiayun.liveuibase.widgets.chat.ChatImgSaveModel;

public interface ChatPictureViewContract {
    interface Presenter extends BasePresenterViewModelImpl {
        void showSaveDialog(ChatImgSaveModel src);
    }

    interface View extends BaseView<Presenter> {
    }
}
