// Stand-in for the live UI library's presenter marker interface (no member is called).
package com.baijiayun.liveuibase.base;

public interface BasePresenterViewModelImpl {
}
