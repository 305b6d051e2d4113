// Stand-in for the union SDK's command channel to the union app: no union app here; commands are dropped and no ability is offered.
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.Log;

public class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void sendCommandToServer(String tag, BaseCommand cmd) {
        Log.d("VivoUnion.Command", "no union app, dropped " + cmd.getCommandKey());
    }

    public boolean checkApkAbility(String activityIntent) {
        return false;
    }
}
