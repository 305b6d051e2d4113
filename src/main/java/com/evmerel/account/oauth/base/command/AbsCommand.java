/*
 * Base of a remote command: start() hands the command to CommandServiceManager, which calls
 * operation() at once if the account service is bound, or after it connects. operation() builds
 * the request bundle with a fresh ID and the command type, then sends it. CommandManager later
 * matches the result and calls callBack(). Subclasses supply the type and may add parameters
 * through appendParams().
 */
package com.evmerel.account.oauth.base.command;

import android.os.Bundle;

import com.evmerel.account.oauth.helper.LibContext;
import com.vivo.utils.VALog;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbsCommand {
    protected final String TAG = getClass().getSimpleName();
    private static final String TAG_COMMAND = "_command_";

    protected String mCommandID;
    protected String mCommandType;
    protected Bundle mCommandBundle;
    private static AtomicLong sIndex = new AtomicLong(1);

    public AbsCommand() {
        // This call runs during superclass construction, before subclass fields are set, so
        // getCommandType() must return a value that does not depend on them.
        mCommandType = getCommandType();
    }

    public String getCommandID() {
        return mCommandID;
    }

    public void setCommandID(String commandID) {
        this.mCommandID = commandID;
    }

    public void setCommandType(String commandType) {
        this.mCommandType = commandType;
    }

    public Bundle getCommandBundle() {
        return mCommandBundle;
    }

    public void setCommandBundle(Bundle commandBundle) {
        this.mCommandBundle = commandBundle;
    }


    public void cancel() {
        VALog.d(TAG, "Command cancel CommandID : " + mCommandID + ", CommandType : " + mCommandType);
        // This only drops the command from CommandManager, so no later result reaches callBack();
        // nothing is sent to the service.
        CommandManager.getInstance().removeCommand(this);
    }


    public void start() {
        VALog.d(TAG, "Command start");
        CommandServiceManager.getInstance().bindCommandService(this);
    }

    public void operation() {
        VALog.d(TAG, "Command operation");
        createCommand();
        CommandServiceManager.getInstance().doCommand(LibContext.getContext().getPackageName(), mCommandBundle);
    }

    public abstract String getCommandType();

    public abstract void callBack(String commandID, Bundle resultBundle);

    private void createCommand() {
        VALog.d(TAG, "Command createCommand");
        // The counter is static, starts at 1 and is shared by every command: for package p the
        // first ID is p_command_1 and the next is p_command_2.
        mCommandID = LibContext.getContext().getPackageName() + TAG_COMMAND + sIndex.get();
        sIndex.getAndIncrement();
        if (mCommandBundle == null) {
            mCommandBundle = new Bundle();
        }
        mCommandBundle.putString(CommandConstants.COMMAND_ID, mCommandID);
        mCommandBundle.putString(CommandConstants.COMMAND_TYPE, mCommandType);
        VALog.d(TAG, "createCommand commandID :" + mCommandID + ", commandType :" + mCommandType);
        // Subclasses add their parameters here, after the ID and type are already in the bundle.
        appendParams(mCommandBundle);
    }


    public void appendParams(Bundle commandBundle) {

    }
}
