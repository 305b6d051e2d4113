// Stand-in for the union app's AIDL service interface ExecuteServiceAIDL; nothing implements it here (no union app).
package com.vivo.plugin.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ExecuteServiceAIDL extends IInterface {
    void doCommand(String commandKey, String jsonArg, String tag, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String activityIntent, String extra, String packageName) throws RemoteException;
}
