/*
 * Holds process-wide document settings in one lazily created instance: the update check writes the
 * local flags and online address from the server reply, and both the unpacking and update threads
 * read the cache root.
 */
package com.bokecc.sdk.mobile.live.dp;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文档配置信息
 */
public class DpConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static DpConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 是否使用本地文档，useLocal不为0时为true
     */
    public AtomicBoolean localEnabled = new AtomicBoolean(false);
    /**
     * 服务端返回的useLocal原始值
     */
    public AtomicInteger localMode = new AtomicInteger(0);
    /**
     * 当前在线地址
     */
    public String onlineUrl = "";

    /**
     * 文档缓存根目录
     */
    public String cacheRoot = "";

    /**
     * 单例管理类
     */
    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, so getInstance needs no lock.
         */
        public static DpConfig instance = new DpConfig();
    }

    private DpConfig() {

    }

}
