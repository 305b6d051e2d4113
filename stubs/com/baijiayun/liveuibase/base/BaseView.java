// Stand-in for the live UI library's MVP view interface: a view takes its presenter.
package com.baijiayun.liveuibase.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
