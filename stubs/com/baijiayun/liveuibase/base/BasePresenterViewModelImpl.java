// Stand-in for the live UI library's presenter base: a presenter takes the room's view model and follows its view's life.
package com.baijiayun.liveuibase.base;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public interface BasePresenterViewModelImpl {
    void setRouter(RouterViewModel router);

    void subscribe();

    void unSubscribe();

    void destroy();
}
