// Stand-in for the account service's AIDL interface ConnectServiceAIDL: a local binder only, no remote service.
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ConnectServiceAIDL extends IInterface {
  void updateIntent(android.content.Intent intent) throws RemoteException;

  void registerCallBack(String packageName, String signKey, IAccountCallBack callBack) throws RemoteException;

  abstract class Stub extends Binder implements ConnectServiceAIDL {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.ConnectServiceAIDL";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A binder from another process gives null here; generated AIDL code wraps it in a proxy.
     */
    public static ConnectServiceAIDL asInterface(IBinder binder) {
      return binder == null ? null : (ConnectServiceAIDL) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
