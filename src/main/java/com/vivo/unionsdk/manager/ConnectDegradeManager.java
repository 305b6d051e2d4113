/*
 * Holds the context, app key and config needed to fall back to a degraded init path, and decides
 * whether the H5 model is used. init must run before doDegrade, which sets a degraded flag, calls
 * SdkInitManager.degrade and reports an event. shouldUseH5Model derives a model flag from the
 * device check and the stored model config, and resolveDegrade combines it with the degraded flag.
 */
package com.vivo.unionsdk.manager;

import android.content.Context;

import com.vivo.unionsdk.ModelConfigStore;
import com.vivo.unionsdk.init.SdkInitManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * ConnectDegrade管理
 */
public class ConnectDegradeManager {


    private Context appContext;
    private VivoConfigInfo configInfo;
    private String appKey;
    private boolean degraded = false;

    //=========================================================
    // Helpers/静态单例
    //=========================================================
    private ConnectDegradeManager() {
    }

    public static ConnectDegradeManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static ConnectDegradeManager instance = new ConnectDegradeManager();
    }

    //=========================================================
    // Helpers/逻辑
    //=========================================================

    public void init(Context appContext, String appKey, VivoConfigInfo configInfo) {
        // Keeps the application context so no activity is held by the singleton.
        this.appContext = appContext.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    public void doDegrade() {

        // Never cleared in this class, so once degraded, resolveDegrade returns true for non-H5
        // requests whenever Helpers.isVivoMobile() is false.
        degraded = true;

        LOG.d("ConnectDegradeManager", "doDegradeAction..");
        SdkInitManager.getInstance().degrade(appContext,appKey,configInfo);
        HashMap<String,String> params = new HashMap<>();
        params.put("key","9050");
        ReportHelper.reportEvent(params,appContext, 1, appContext.getPackageName(),null);

    }

    public boolean resolveDegrade(boolean h5Mode) {
        // Returns h5Mode unless Helpers.isVivoMobile() is false and h5Mode is false; then degraded
        // decides. E.g. on such a device with h5Mode false and no degrade, the result is false.
        return (!Helpers.isVivoMobile() && !h5Mode) ? degraded: h5Mode;
    }


    public boolean shouldUseH5Model(Context context,int agreementType){
        boolean h5Model;
        if(Helpers.isVivoMobile()){
            h5Model = ModelConfigStore.getInstance(context).isEnabled("H5ModelList");
        } else{
            // On these devices the H5 model is the default; it is turned off only when
            // "APKModelList" is enabled for this model.
            h5Model = !ModelConfigStore.getInstance(context).isEnabled("APKModelList");
        }
        LOG.d("ConnectDegradeManager","isVivoMobile:"+ Helpers.isVivoMobile()+"   H5Model:"+h5Model);
        // agreementType 2 forces the non-H5 value before the degrade rule is applied.
        boolean isH5Model = (agreementType==2)?false:h5Model;
        ConnectDegradeManager connectDegradeManager = ConnectDegradeManager.getInstance();
        return connectDegradeManager.resolveDegrade(isH5Model);
    }

}
