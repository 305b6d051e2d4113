// Stand-in for the account service's AIDL interface OauthServiceAIDL: a local binder only, no remote service.
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OauthServiceAIDL extends IInterface {
  void startOauth(Bundle params, IOauthCallBack callback) throws RemoteException;

  void remove(String uniqueIndex) throws RemoteException;

  abstract class Stub extends Binder implements OauthServiceAIDL {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.OauthServiceAIDL";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A remote binder gives null here; generated AIDL code wraps it in a proxy.
     */
    public static OauthServiceAIDL asInterface(IBinder binder) {
      return binder == null ? null : (OauthServiceAIDL) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
