// Stand-in for the UI library's generated data-binding ids: the same ids as the app's com.selvobex.jinyingjie.BR.
package com.baijiayun.liveuibase;

public class BR extends com.selvobex.jinyingjie.BR {
}
