// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService: a service that does nothing (no push server).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
