/*
 * Declares the save-picture dialog's view and presenter pair, with the presenter adding one
 * realSavePic operation.
 */
package com.baijiayun.liveuibase.chat.preview;

import com.baijiayun.liveuibase.base.BasePresenterViewModelImpl;
import com.baijiayun.liveuibase.base.BaseView;

public interface ChatSavePicDialogContract {
    interface Presenter extends BasePresenterViewModelImpl {
        void realSavePic();
    }

    interface View extends BaseView<Presenter> {

    }
}
