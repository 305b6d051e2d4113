/*
 * Defines a binder callback interface that reports the start and end of loading and delivers an
 * OauthResult from one process to another. Stub.asInterface turns a binder into either the local
 * implementation or a Proxy. The Proxy writes the interface token and arguments into a Parcel and
 * transacts with a code. Stub.onTransact verifies the token, rebuilds the arguments and calls the
 * matching method. Codes 1, 2 and 3 map to onStartLoading, onResult and onEndLoading on both
 * sides.
 */
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evmerel.account.oauth.OauthResult;

public abstract interface WebviewOauthResponse
  extends IInterface
{
  public abstract void onEndLoading()
    throws RemoteException;
  
  public abstract void onResult(OauthResult result)
    throws RemoteException;
  
  public abstract void onStartLoading()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements WebviewOauthResponse
  {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.WebviewOauthResponse";
    /**
     * These codes are used by both the Proxy and onTransact; each must keep the same value on both
     * sides.
     */
    static final int TRANSACTION_onEndLoading = 3;
    static final int TRANSACTION_onResult = 2;
    static final int TRANSACTION_onStartLoading = 1;
    
    public Stub()
    {
      // Lets queryLocalInterface in asInterface find this object within the same process.
      attachInterface(this, "com.evmerel.account.aidl.WebviewOauthResponse");
    }
    
    public static WebviewOauthResponse asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Same-process binders return the local object, so callbacks run directly on the caller's
      // thread without parceling.
      IInterface localInterface = binder.queryLocalInterface("com.evmerel.account.aidl.WebviewOauthResponse");
      if ((localInterface != null) && ((localInterface instanceof WebviewOauthResponse))) {
        return (WebviewOauthResponse)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // IBinder.INTERFACE_TRANSACTION
      case 1598968902: 
        reply.writeString("com.evmerel.account.aidl.WebviewOauthResponse");
        return true;
      case 3: 
        // Rejects a parcel whose leading token is not this descriptor.
        data.enforceInterface("com.evmerel.account.aidl.WebviewOauthResponse");
        onEndLoading();
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.evmerel.account.aidl.WebviewOauthResponse");
        OauthResult result;
        // The int flag written by Proxy.onResult tells whether an OauthResult follows; 0 delivers
        // null to onResult.
        if (data.readInt() != 0) {
          result = OauthResult.CREATOR.createFromParcel(data);
        } else {
          result = null;
        }
        onResult(result);
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.evmerel.account.aidl.WebviewOauthResponse");
        onStartLoading();
        reply.writeNoException();
        return true;
      }
    }
    
    /**
     * Forwards each callback over mRemote synchronously (flags 0), so the caller blocks until the
     * receiving side has run the method and replied.
     */
    private static class Proxy
      implements WebviewOauthResponse
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        mRemote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.evmerel.account.aidl.WebviewOauthResponse";
      }
      
      @Override
      public void onEndLoading()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.evmerel.account.aidl.WebviewOauthResponse");
          mRemote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          // Parcels go back to the pool even when transact throws.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onResult(OauthResult result)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.evmerel.account.aidl.WebviewOauthResponse");
          // The result is written as 1 plus its parcel form, or as 0 alone for null; the order
          // must match case 2 of onTransact.
          if (result != null)
          {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          mRemote.transact(2, data, reply, 0);
          // Rethrows an exception recorded in the reply by the receiving side.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void onStartLoading()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.evmerel.account.aidl.WebviewOauthResponse");
          mRemote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
