/*
 * Runs as a started service that cannot be bound and stays in the foreground with a notification
 * during screen sharing. Each start command builds the notification and passes it to
 * startForeground under one fixed id. A repeated start therefore replaces the notification rather
 * than adding another. When the service is destroyed, its foreground state and the notification
 * are removed.
 */
package com.baijiayun.liveuibase.toolbox.screenshare

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.BaseUIUtils

class ScreenShareService : Service() {

  companion object {
    const val NOTIFICATION_ID = 101
  }

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    startForeground(NOTIFICATION_ID, createNotification())
    return super.onStartCommand(intent, flags, startId)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Passing true also removes the notification that startForeground posted.
    stopForeground(true)
  }

  private fun createNotification(): Notification {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // create notification channel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // This channel id must match the id passed to the notification builder below, or the
      // notification has no channel on Android O and later.
      val channelId = "bjy_base_screen_share"
      val channelName = "bjy_base_screen_share_name"
      val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
      channel.description = "bjy_base_screen_sharing"
      channel.enableVibration(false)
      notificationManager.createNotificationChannel(channel)
    }

    val builder = NotificationCompat.Builder(this, "bjy_base_screen_share")
    builder.setContentTitle(BaseUIUtils.getAppName(this))
        .setContentText(getString(R.string.bjy_base_screen_sharing))
        .setContentIntent(null)
        .setSmallIcon(R.drawable.base_ic_screen_share)
        .setWhen(System.currentTimeMillis())
    return builder.build()
  }
}
