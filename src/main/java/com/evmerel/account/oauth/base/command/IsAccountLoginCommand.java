/*
 * Asks the account service whether an account is logged in and forwards the answer to an
 * OnAccountsLoginListener. The command supplies its type and turns the result bundle into a single
 * listener call.
 */
package com.evmerel.account.oauth.base.command;

import android.os.Bundle;

import com.evmerel.account.oauth.base.OnAccountsLoginListener;
import com.evmerel.account.oauth.constant.Constant;
import com.vivo.utils.VALog;

public class IsAccountLoginCommand extends AbsCommand {

    private OnAccountsLoginListener mOnAccountsLoginListener;

    public IsAccountLoginCommand(OnAccountsLoginListener onAccountsLoginListener) {
        this.mOnAccountsLoginListener = onAccountsLoginListener;
    }


    @Override
    public String getCommandType() {
        return CommandConstants.Command.IS_ACCOUNT_LOGIN;
    }

    @Override
    public void callBack(String commandID, Bundle resultBundle) {
        // A bundle with no stat entry reads as 0, fails the check below and is reported as an
        // error. The disconnect bundle from CommandManager arrives here with stat -2 and its
        // message.
        int state = resultBundle.getInt(Constant.TAG_STAT, 0);
        VALog.i(TAG, "callBack commandID:" + commandID + ", stat : " + state);

        if (state == Constant.SERVER_STAT_SUCCESS) {
            boolean isLogin = resultBundle.getBoolean("isLogin");
            if (mOnAccountsLoginListener != null) {
                mOnAccountsLoginListener.onAccountLogin(state, isLogin, "success");
            }
        } else {
            String msg = resultBundle.getString(Constant.TAG_MESSAGE);
            if (mOnAccountsLoginListener != null) {
                mOnAccountsLoginListener.onAccountLogin(state, false, msg);
            }
        }
    }
}
