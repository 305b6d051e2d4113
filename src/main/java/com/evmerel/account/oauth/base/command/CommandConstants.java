/*
 * Bundle keys shared with the account service: AbsCommand writes COMMAND_ID and COMMAND_TYPE, and
 * CommandManager reads them back along with the notify-all flag.
 */
package com.evmerel.account.oauth.base.command;

public class CommandConstants {

    public static final String COMMAND_ID = "commandID";
    public static final String COMMAND_TYPE = "commandType";
    public static final String COMMAND_NOTIFY_ALL_LISTENER = "commandNotifyAll";


    public interface Command {
        public static final String IS_ACCOUNT_LOGIN = "isAccountLogin";

    }

}
