// Stand-in for the account service's AIDL interface CommandCallBack: a local binder only, no remote service.
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CommandCallBack extends IInterface {
  void onResult(String packageName, Bundle resultBundle) throws RemoteException;

  abstract class Stub extends Binder implements CommandCallBack {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.CommandCallBack";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A remote binder gives null here; generated AIDL wraps it in a proxy.
     */
    public static CommandCallBack asInterface(IBinder binder) {
      return binder == null ? null : (CommandCallBack) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
