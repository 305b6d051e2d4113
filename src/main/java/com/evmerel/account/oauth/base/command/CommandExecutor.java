package com.evmerel.account.oauth.base.command;

import com.evmerel.account.oauth.base.OnAccountsLoginListener;

/**
 * Des: all the command execute entrance
 *
 */
public class CommandExecutor {

    private static final String TAG = "CommandExecutor";

    /**
     * System is login or not?
     *
     * @param listener
     */
    public static AbsCommand isLogin(OnAccountsLoginListener listener) {
        // The returned command can be kept to call cancel() if the result is no longer wanted.
        AbsCommand isLoginCommand = new IsAccountLoginCommand(listener);
        isLoginCommand.start();
        return isLoginCommand;
    }

}
