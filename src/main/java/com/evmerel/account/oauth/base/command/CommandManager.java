/*
 * Process-wide registry of commands that are waiting for a result from the account service.
 * CommandServiceManager adds each command before sending it and routes incoming results here
 * through MainHandler. Each command that a result matches gets callBack() and is then removed, so
 * later results no longer reach it. A service disconnect answers every registered command with an
 * error.
 */
package com.evmerel.account.oauth.base.command;

import android.os.Bundle;

import com.evmerel.account.oauth.constant.Constant;
import com.evmerel.account.oauth.helper.LibContext;
import com.vivo.utils.VALog;

import java.util.concurrent.CopyOnWriteArrayList;

public class CommandManager {

    private static final String TAG = "CommandManager";

    private static volatile CommandManager sCommandManager;
    /**
     * The loops below iterate a snapshot of this copy-on-write list, so removing the current
     * command inside a loop does not disturb the iteration.
     */
    private CopyOnWriteArrayList<AbsCommand> mCommands = new CopyOnWriteArrayList<>();

    public static CommandManager getInstance() {
        if (sCommandManager == null) {
            synchronized (CommandManager.class) {
                if (sCommandManager == null) {
                    sCommandManager = new CommandManager();
                }
            }
        }
        return sCommandManager;
    }

    public void addCommand(AbsCommand command) {
        if (command != null) {
            VALog.d(TAG, "addCommand commandID : " + command.getCommandID());
            mCommands.add(command);
        }
    }

    public void removeCommand(AbsCommand command) {
        if (command != null) {
            VALog.d(TAG, "removeCommand commandID : " + command.getCommandID());
            mCommands.remove(command);
        }
    }

    public void callBackDisconnected() {
        VALog.d(TAG, "callBackDisconnected");
        Bundle resultBundle = new Bundle();
        // Stat -2 and this message let callBack() implementations tell a disconnect apart from an
        // answer from the service.
        resultBundle.putInt(Constant.TAG_STAT, Constant.CallbackCode.CODE_SERVICE_DISCONNECTED);
        resultBundle.putString(Constant.TAG_MESSAGE, Constant.CallbackCode.MSG_SERVICE_DISCONNECTED);
        for (AbsCommand command : mCommands) {
            command.callBack(command.mCommandID, resultBundle);
            getInstance().removeCommand(command);
        }
    }

    public void callBackResult(String packageName, Bundle resultBundle) {
        VALog.d(TAG, "callBackResult packageName : " + packageName);
        String commandID = resultBundle.getString(CommandConstants.COMMAND_ID);
        String commandType = resultBundle.getString(CommandConstants.COMMAND_TYPE);
        boolean isNotifyAll = resultBundle.getBoolean(CommandConstants.COMMAND_NOTIFY_ALL_LISTENER, false);

        // A result carrying another package's name goes to every pending command of the same type,
        // whatever its ID.
        if (!LibContext.getContext().getPackageName().equals(packageName)) {
            for (AbsCommand command : mCommands) {
                if (command.mCommandType.equals(commandType)) {
                    command.callBack(commandID, resultBundle);
                    getInstance().removeCommand(command);
                }
            }
            return;
        }

        // For this package, the notify-all flag widens matching to type only. Without the flag,
        // both the type and the ID built in AbsCommand.createCommand must match, e.g. commandID
        // p_command_3 reaches only the command that sent it.
        if (isNotifyAll) {
            for (AbsCommand command : mCommands) {
                if (command.mCommandType.equals(commandType)) {
                    command.callBack(commandID, resultBundle);
                    getInstance().removeCommand(command);
                }
            }
        } else {
            for (AbsCommand command : mCommands) {
                if (command.mCommandType.equals(commandType) && command.mCommandID.equals(commandID)) {
                    command.callBack(commandID, resultBundle);
                    getInstance().removeCommand(command);
                }
            }
        }


    }


}
