// Stand-in for the live UI module's generated data-binding ids: the same ids as the app's com.selvobex.jinyingjie.BR.
package com.baijiayun.live.ui;

public class BR extends com.selvobex.jinyingjie.BR {
}
