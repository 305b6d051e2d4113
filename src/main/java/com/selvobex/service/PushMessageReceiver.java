/*
 * Handles callbacks from the JPush push service: it logs connection, alias, notification and
 * custom-message events, saves the registration ID through SPManager when one is issued, and opens
 * New_MainActivityA when the user taps a notification. Each override first calls its superclass
 * method and then does its own work.
 */
package com.selvobex.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.selvobex.application.SPManager;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.ILog;

public class PushMessageReceiver extends JPushMessageService {

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        ILog.err("eee连接极光服务器onConnected");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // Stores the registration ID passed in as s, so it can be read back later through
        // SPManager.
        SPManager.setJPushToken(context,s);
        ILog.d("eeeregistrationID"+s);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
        ILog.err("eee注册以及解除注册别名时回调"+message.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        ILog.err("eee接收到推送下来的通知"+message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // FLAG_ACTIVITY_NEW_TASK is needed because this context belongs to a service, not an
        // Activity, and Android requires a new task to start an activity from outside one.
        context.startActivity(new Intent(context, New_MainActivityA.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ILog.err("eee打开了通知"+message.notificationExtras);

    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
        ILog.err("eee接收到推送下来的自定义消息onMessage: ");
    }
}
