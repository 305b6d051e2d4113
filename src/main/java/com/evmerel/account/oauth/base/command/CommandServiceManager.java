/*
 * Owns the binding to the account app's command service and the send path for commands.
 * bindCommandService either registers and runs a command at once, or queues it and requests a
 * bind. On connection the callback is registered, the queue is flushed in order and the bound flag
 * is set. Results arrive through the AIDL callback and are posted through MainHandler to
 * CommandManager. A disconnect clears the proxy and fails the commands registered in
 * CommandManager.
 */
package com.evmerel.account.oauth.base.command;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.evmerel.account.aidl.CommandCallBack;
import com.evmerel.account.aidl.CommandServiceAIDL;
import com.evmerel.account.oauth.constant.Constant;
import com.evmerel.account.oauth.helper.LibContext;
import com.evmerel.account.oauth.helper.MainHandler;
import com.vivo.utils.VALog;

import java.util.ArrayList;
import java.util.List;

public class CommandServiceManager {
    private static final String TAG = "CommandServiceManager";

    private static volatile CommandServiceManager sCommandServiceManager;
    private CommandServiceConnection mCommandServiceConnection;
    private CommandCallBackImp mCommandCallBack;
    private CommandServiceAIDL mCommandServiceAIDL;
    /**
     * Holds commands started before the service connected; they stay here, not in CommandManager,
     * until onServiceConnected drains them.
     */
    private List<AbsCommand> mPrepareCommands = new ArrayList<AbsCommand>();
    private boolean mIsBound;

    public static CommandServiceManager getInstance() {
        if (sCommandServiceManager == null) {
            synchronized (CommandServiceManager.class) {
                if (sCommandServiceManager == null) {
                    sCommandServiceManager = new CommandServiceManager();
                }
            }
        }
        return sCommandServiceManager;
    }

    private CommandServiceManager() {
        mCommandServiceConnection = new CommandServiceConnection();
        mCommandCallBack = new CommandCallBackImp();
    }


    public void bindCommandService(AbsCommand absCommand) {
        VALog.d(TAG, "bindCommandService");
        // Both checks are needed: mIsBound is set only after the callback has been registered, and
        // the proxy is nulled on disconnect.
        if (mIsBound && mCommandServiceAIDL != null) {
            //service is already bind
            VALog.d(TAG, "Service is Connected");
            CommandManager.getInstance().addCommand(absCommand);
            absCommand.operation();
        } else {
            //service is not bound yet, queue the command until it connects
            VALog.d(TAG, "Service is not Connected");
            mPrepareCommands.add(absCommand);
            LibContext.getContext().bindService(getCommandServiceIntent(), mCommandServiceConnection, Context.BIND_AUTO_CREATE);
        }

    }

    public void doCommand(String packageName, Bundle commandBundle) {
        VALog.d(TAG, "doCommand packageName : " + packageName);
        try {
            // This relies on the proxy set in onServiceConnected. A RemoteException is only
            // logged, so the command stays registered with no result until a disconnect callback
            // arrives.
            mCommandServiceAIDL.doCommand(packageName, commandBundle);
        } catch (RemoteException e) {
            VALog.e(TAG,"",e);
        }
    }


    private Intent getCommandServiceIntent() {
        Intent mCommandServiceIntent = new Intent(Constant.ACTION_COMMAND_SERVICE);
        // Setting the package makes the intent explicit, which bindService requires for services
        // from Android 5.0 on.
        mCommandServiceIntent.setPackage(Constant.PKG_BBKACCOUNT);
        return mCommandServiceIntent;
    }


    private class CommandServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VALog.d(TAG, "onServiceConnected");
            mCommandServiceAIDL = CommandServiceAIDL.Stub.asInterface(service);
            try {
                // The callback is registered before the queued commands are sent, so the service
                // can reach this process when results come back. If registration throws, the queue
                // is kept and mIsBound stays false.
                mCommandServiceAIDL.registerCommandCallBack(LibContext.getContext().getPackageName(), mCommandCallBack);
                for (AbsCommand command : mPrepareCommands) {
                    // Adding the command before operation() puts it in CommandManager before its
                    // result can be matched.
                    CommandManager.getInstance().addCommand(command);
                    command.operation();
                }
                mPrepareCommands.clear();
                mIsBound = true;

            } catch (RemoteException e) {
              VALog.e(TAG,"",e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            VALog.d(TAG, "onServiceDisconnected");
            mCommandServiceAIDL = null;
            mIsBound = false;
            CommandManager.getInstance().callBackDisconnected();
        }

    }


    private class CommandCallBackImp extends CommandCallBack.Stub {

        @Override
        public void onResult(final String packageName, final Bundle resultBundle) {
            VALog.d(TAG, "CommandCallBackImp onResult packageName : " + packageName);
            // onResult runs on a binder thread; posting moves result matching and listener
            // callbacks onto the handler's thread.
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    CommandManager.getInstance().callBackResult(packageName, resultBundle);
                }
            });
        }
    }


}
