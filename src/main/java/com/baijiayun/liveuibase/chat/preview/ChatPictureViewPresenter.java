/*
 * Forwards a save request from the picture preview to the router by posting the image model to its
 * show-save-picture-dialog value.
 */
package com.baijiayun.liveuibase.chat.preview;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.chat.ChatImgSaveModel;

public class ChatPictureViewPresenter implements ChatPictureViewContract.Presenter {
    private RouterViewModel routerListener;

    @Override
    public void setRouter(RouterViewModel router) {
        routerListener = router;
    }

    @Override
    public void destroy() {
        routerListener = null;
    }

    @Override
    public void showSaveDialog(ChatImgSaveModel src) {
        // Needs setRouter before and destroy not yet called; otherwise routerListener is null and
        // this throws NullPointerException.
        routerListener.getShowSavePicDialog().setValue(src);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
