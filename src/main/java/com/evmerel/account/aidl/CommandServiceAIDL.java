/*
 * Defines a binder interface for sending a command string with an optional Bundle, and for
 * registering or removing a CommandCallBack under a string key. Callers use Stub.asInterface to
 * get either the local implementation or a Proxy. The Proxy packs each call into a Parcel and
 * transacts it. Stub.onTransact, on the receiving side, unpacks the Parcel in the same order and
 * invokes the abstract method. Both sides must agree on the descriptor, the transaction codes and
 * the field order of each call.
 */
package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface CommandServiceAIDL
  extends IInterface
{
  public abstract void doCommand(String command, Bundle extras)
    throws RemoteException;
  
  public abstract void registerCommandCallBack(String key, CommandCallBack callBack)
    throws RemoteException;
  
  public abstract void unRegisterCommandCallBack(String key)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements CommandServiceAIDL
  {
    private static final String DESCRIPTOR = "com.evmerel.account.aidl.CommandServiceAIDL";
    /**
     * Transaction codes must match between the Proxy.transact calls and the cases in onTransact;
     * changing one side alone routes calls to the wrong method.
     */
    static final int TRANSACTION_doCommand = 3;
    static final int TRANSACTION_registerCommandCallBack = 1;
    static final int TRANSACTION_unRegisterCommandCallBack = 2;
    
    public Stub()
    {
      // Registers this object under the descriptor so that queryLocalInterface in asInterface
      // finds it within the same process.
      attachInterface(this, "com.evmerel.account.aidl.CommandServiceAIDL");
    }
    
    public static CommandServiceAIDL asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A binder from the same process returns this implementation directly, so calls skip
      // parceling; a remote binder yields null here and gets wrapped in a Proxy.
      IInterface localInterface = binder.queryLocalInterface("com.evmerel.account.aidl.CommandServiceAIDL");
      if ((localInterface != null) && ((localInterface instanceof CommandServiceAIDL))) {
        return (CommandServiceAIDL)localInterface;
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
        reply.writeString("com.evmerel.account.aidl.CommandServiceAIDL");
        return true;
      case 3: 
        // Checks the interface token the Proxy wrote first, and throws SecurityException if it
        // does not match this descriptor.
        data.enforceInterface("com.evmerel.account.aidl.CommandServiceAIDL");
        String command = data.readString();
        Bundle extras;
        // Reads the presence flag written by Proxy.doCommand: 0 means a null Bundle was sent, and
        // any other value means a Bundle follows.
        if (data.readInt() != 0) {
          extras = Bundle.CREATOR.createFromParcel(data);
        } else {
          extras = null;
        }
        doCommand(command, extras);
        // Marks the reply as successful so that readException in the Proxy returns normally.
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.evmerel.account.aidl.CommandServiceAIDL");
        unRegisterCommandCallBack(data.readString());
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.evmerel.account.aidl.CommandServiceAIDL");
        // The key is read before the binder, matching the write order in
        // Proxy.registerCommandCallBack.
        registerCommandCallBack(data.readString(), CommandCallBack.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
    }
    
    /**
     * Client-side implementation that forwards each call over mRemote as a synchronous transaction
     * (flags 0), blocking until the reply arrives.
     */
    private static class Proxy
      implements CommandServiceAIDL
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
      
      @Override
      public void doCommand(String command, Bundle extras)
        throws RemoteException
      {
        // Both parcels come from the pool and are returned in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.evmerel.account.aidl.CommandServiceAIDL");
          data.writeString(command);
          // Writes 1 followed by the Bundle, or 0 alone, matching the flag read in onTransact case
          // 3.
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          mRemote.transact(3, data, reply, 0);
          // Rethrows any exception the remote side wrote into the reply.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.evmerel.account.aidl.CommandServiceAIDL";
      }
      
      @Override
      public void registerCommandCallBack(String key, CommandCallBack callBack)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        IBinder callBackBinder = null;
        try
        {
          data.writeInterfaceToken("com.evmerel.account.aidl.CommandServiceAIDL");
          data.writeString(key);
          if (callBack != null) {
            callBackBinder = callBack.asBinder();
          }
          // A null callback is sent as a null binder reference.
          data.writeStrongBinder(callBackBinder);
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
      
      @Override
      public void unRegisterCommandCallBack(String key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.evmerel.account.aidl.CommandServiceAIDL");
          data.writeString(key);
          mRemote.transact(2, data, reply, 0);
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
