/*
 * Lazily creates one helper that runs JLibrary setup once and then serves oaid, vaid, aaid and the
 * support status from its MididListener. The static initialized flag gates every getter: if
 * library setup failed, no listener is created, and each getter returns an empty string or false.
 * Any Throwable is logged and turned into that same empty answer.
 */
package com.evmerel.account.oauth.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.vivo.utils.VALog;

public class MididHelper {

    private MididListener listener;
    private static volatile MididHelper instance;
    private static boolean initialized = false;
    private String oaid;
    private String vaid;
    private String aaid;

    public static MididHelper getInstance() {
        if (instance == null) {
            synchronized (MididHelper.class) {
                if (instance == null) {
                    instance = new MididHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Throws the RuntimeException from LibContext.getContext if LibContext.init has not run.
     * initLibrary must come first because createListener checks the flag that initLibrary sets.
     */
    private MididHelper() {
        initLibrary(LibContext.getContext());
        createListener(LibContext.getContext());
    }

    private void initLibrary(Context context) {
        try {
            JLibrary.InitEntry(context);
            // Set only when InitEntry returns without throwing.
            initialized = true;
        } catch (Throwable t) {
            VALog.e("MididManagerHelper","", t);
        }
    }

    private void createListener(Context context){
        try {
            if (initialized) {
                listener = new MididListener(context);
            }
        } catch (Throwable t) {
            VALog.e("MididManagerHelper","", t);
        }
    }

    public String getOaid() {
        try {
            if (initialized) {
                // If creating the listener failed after initialization, listener is null here, and
                // the resulting exception is caught so the getter returns "". A null or empty
                // value from the listener is also stored and returned as "".
                oaid = listener.getOaid();
                if (TextUtils.isEmpty(oaid)) {
                    oaid = "";
                }
                return oaid;
            }
        } catch (Throwable t) {
            VALog.e("MididManagerHelper","", t);
        }

        return "";
    }

    public String getVaid() {
        try {
            if (initialized) {
                vaid = listener.getVaid();
                if (TextUtils.isEmpty(vaid)) {
                    vaid = "";
                }
                return vaid;
            }
        } catch (Throwable t) {
            VALog.e("MididManagerHelper","", t);
        }

        return "";
    }

    public String getAaid() {
        try {
            if (initialized) {
                aaid = listener.getAaid();
                if (TextUtils.isEmpty(aaid)) {
                    aaid = "";
                }
                return aaid;
            }
        } catch (Throwable t) {
            VALog.e("MididManagerHelper","", t);
        }

        return "";
    }

    public boolean isSupported() {
        try {
            if (initialized) {
                return listener.isSupported();
            }
        } catch (Throwable t) {
            VALog.e("MididManagerHelper","", t);
        }

        return false;
    }
}
