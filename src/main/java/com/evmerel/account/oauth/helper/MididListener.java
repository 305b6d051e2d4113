/*
 * Registers itself through MdidSdkHelper.InitSdk and keeps the oaid, vaid, aaid and support flag
 * that are delivered to OnSupport. MididHelper reads these values through the getters.
 */
package com.evmerel.account.oauth.helper;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MididListener implements IIdentifierListener {

    private String oaid;
    private String vaid;
    private String aaid;
    private boolean supported;

    public MididListener(Context context) {
        start(context);
    }

    public void start(Context context) {
        System.currentTimeMillis();
        initSdk(context);
        System.currentTimeMillis();
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Support requires API 29 or later and the supplier's own answer; the isSupport argument
        // is not used.
        supported =  Build.VERSION.SDK_INT >= 29 && _supplier.isSupported();
        oaid = _supplier.getOAID();
        vaid = _supplier.getVAID();
        aaid = _supplier.getAAID();
    }

    /**
     * Returns null until OnSupport has run; MididHelper turns that null into an empty string.
     */
    public String getAaid() {
        return aaid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public boolean isSupported() {
        return supported;
    }
}
