// Stand-in for the account service's AIDL interface IOauthCallBack: a local binder only, no remote service.
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOauthCallBack extends IInterface {
  void onResult(int resultCode, Bundle result) throws RemoteException;

  void onCancel(int result, Bundle errorBundle) throws RemoteException;

  abstract class Stub extends Binder implements IOauthCallBack {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.IOauthCallBack";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A remote binder gives null here; generated AIDL code wraps it in a proxy.
     */
    public static IOauthCallBack asInterface(IBinder binder) {
      return binder == null ? null : (IOauthCallBack) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
