// Stand-in for the account service's AIDL interface IAccountCallBack: a local binder only, no remote service.
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {
  void onAccountsChange(int status, String msg, String fromcontext) throws RemoteException;

  void onAccountInfoResult(String uuid, String accountName, String thirdAccountId, boolean result) throws RemoteException;

  void onAccountVerifyResult(int status, String msg, String fromcontext) throws RemoteException;

  abstract class Stub extends Binder implements IAccountCallBack {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.IAccountCallBack";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A binder from another process gives null here, unlike generated AIDL code, which wraps it in
     * a proxy.
     */
    public static IAccountCallBack asInterface(IBinder binder) {
      return binder == null ? null : (IAccountCallBack) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
