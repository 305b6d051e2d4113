/*
 * Base activity for a video player screen that handles three shared concerns: screen orientation,
 * a background-play media notification, and a moving text watermark drawn into marqueeContainer.
 * Orientation state comes from three sources: the system auto-rotate setting (RotationObserver
 * into refreshSensorStatus), the accelerometer (OrientationListener), and configuration changes.
 * Configuration changes update isLandscape, call the requestLayout hook and rebuild the watermark.
 * The notification needs createNotification with arguments first; updatePlayTime and
 * updatePlayState do nothing until then, and afterwards each call rebuilds and reposts the whole
 * notification. The watermark needs checkHorseLampConfig to have set a lamp and marqueeContainer
 * to be assigned before startMarqueeTape runs, since new views are added straight into that
 * container.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.media.app.NotificationCompat;

import com.baijiayun.playback.util.DisplayUtils;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.videoplayer.bean.LPHorseLamp;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {

  /**
   * Watches the system auto-rotate setting; registered in onCreate and unregistered in onDestroy.
   */
  private RotationObserver mRotationObserver;
  /**
   * True when the system auto-rotate setting reads 1; refreshed on create and on every change of
   * that setting.
   */
  protected boolean isSensor;
  /**
   * Current layout orientation, first taken from the display rotation in onCreate and then from
   * each configuration change.
   */
  protected boolean isLandscape;
  /**
   * Set when the new layout disagrees with the accelerometer bucket while auto-rotate is on;
   * OrientationListener clears it and returns control to the sensor once the device is turned to
   * match.
   */
  private boolean isClickRotate;
  /**
   * Watermark settings accepted by checkHorseLampConfig; startMarqueeTape does nothing while this
   * is null.
   */
  private LPHorseLamp horseLamp;
  protected ViewGroup marqueeContainer;
  /**
   * Running roll animators for the first and second line, kept so they can be stopped on rotation
   * and in onDestroy.
   */
  private ObjectAnimator objectAnimator, objectAnimatorDouble;
  /**
   * Captured when the first-line roll chain is subscribed; each onNext(false) schedules the next
   * pass of that line after displayRollDuration seconds.
   */
  ObservableEmitter<Boolean> marqueeEmitter;
  /**
   * Captured for the second roll line; each onNext starts that line one second later.
   */
  ObservableEmitter<Boolean> secondMarqueeEmitter;
  /**
   * Subscriptions for the roll chains or the blink intervals, disposed before each restart and in
   * onDestroy.
   */
  private Disposable disposeOfMarquee, disposeOfMarqueeDouble;
  /**
   * Blink views currently in the container, removed before a new blink run adds fresh ones.
   */
  private TextView textViewBlink, textViewBlinkDouble;
  private final String channelId = "background_play";
  /**
   * A single fixed id, so every rebuild replaces the same notification and onDestroy can cancel
   * it.
   */
  private final int notificationId = 0;
  private final Random random = new Random();
  private MediaSessionCompat mediaSession;
  private Notification notification;
  private String mContentTitle;
  private String mContentText;
  private int largeIcon;
  private int smallIcon;
  private int playIcon;
  private long maxDuration;
  private long currentDuration;
  private Class toActivity;

  /**
   * Bypasses the landscape check in onBackPressed and goes straight to the normal back handling.
   */
  protected void onBackPressedExitImmediately() {
    super.onBackPressed();
  }

  /**
   * Hook called after each configuration change with true for landscape and false otherwise; empty
   * here.
   */
  protected void requestLayout(boolean landscape) {
  }

  @Override
  public void onBackPressed() {
    // In landscape the first back press only forces portrait; a later press in portrait leaves
    // through the normal handling.
    if (isLandscape) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      isLandscape = true;
      requestLayout(true);
    } else {
      isLandscape = false;
      requestLayout(false);
    }
    // 重力感应状态不一样的时候，要重置请求重力感应
    if (isSensor) {
      if (orientationListener.isLandscape1 == isLandscape) {
        //SCREEN_ORIENTATION_SENSOR是横竖屏自动根据重力旋转,当屏幕旋转处于手机竖向时还是竖向，横向时还是横向，需要将isClickRotate改为false
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        isClickRotate = false;
      } else {
        //点击按钮或手机重力旋转，屏幕与传感器旋转方向不一致时，isClickRotate改为true
        isClickRotate = true;
      }
    }
    // The watermark is rebuilt after every configuration change because its positions and travel
    // distance are computed from the screen width and height, which swap on rotation.
    cancelMarqueeTapeAnimation();
    startMarqueeTape();
  }

  protected void addFragment(int containerId, Fragment fragment, boolean addToBackStack, String tag) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // Without a tag the fragment is added untagged, and any back stack entry then gets a null
    // name.
    if (tag == null) {
      fragmentTransaction.add(containerId, fragment);
    } else {
      fragmentTransaction.add(containerId, fragment, tag);
    }
    // The transaction is added to the back stack only when addToBackStack is true.
    if (addToBackStack) {
      fragmentTransaction.addToBackStack(tag);
    }
    // Allowing state loss lets this commit run even after the activity state is saved; such a
    // transaction is not kept if the activity is later rebuilt.
    fragmentTransaction.commitAllowingStateLoss();
  }

  protected void addFragment(int containerId, Fragment fragment, boolean addToBackStack) {
    addFragment(containerId, fragment, addToBackStack, null);
  }

  /**
   * Tagged, but kept off the back stack.
   */
  protected void addFragment(int containerId, Fragment fragment, String tag) {
    addFragment(containerId, fragment, false, tag);
  }

  /**
   * Untagged and kept off the back stack.
   */
  protected void addFragment(int containerId, Fragment fragment) {
    addFragment(containerId, fragment, false);
  }

  protected void removeFragment(Fragment fragment) {
    // Null is ignored, so callers may pass a fragment that was never created.
    if (fragment == null) {
      return;
    }
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.remove(fragment);
    fragmentTransaction.commitAllowingStateLoss();
  }

  protected void showDialogFragment(final BaseDialogFragment fragment) {
    // The tag joins the class name and hash code, so two dialogs of the same class get distinct
    // tags; the dismiss listener below looks the fragment up by the same string.
    fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName() + fragment.hashCode());
    // 立刻执行事务，以便拿到 dialog
    getSupportFragmentManager().executePendingTransactions();
    // getDialog only returns the dialog after the show transaction has run, which the previous
    // call forces. On dismiss the fragment is removed from the manager unless the activity is
    // already finishing.
    fragment.getDialog().setOnDismissListener(dialog -> {
      if (isFinishing()) {
        return;
      }
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName() + fragment.hashCode());
      if (fragmentByTag != null) {
        fragmentTransaction.remove(fragmentByTag);
      }
      fragmentTransaction.commitAllowingStateLoss();
    });
  }

  protected void checkOrCreateNotificationChannel() {
    NotificationManagerCompat from = NotificationManagerCompat.from(this);
    boolean notificationOpen = from.areNotificationsEnabled();
    // The channel is created only on Android 8.0 and later and only if no channel with this id
    // exists, so repeated calls do not create it again.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && from.getNotificationChannel(channelId) == null) {
      NotificationChannel channel = new NotificationChannel(channelId, "后台播放", NotificationManager.IMPORTANCE_LOW);
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
    }

    // When the user has turned notifications off, a dialog is shown whose two buttons both finish
    // this activity.
    if (!notificationOpen) {
      showNotificationDialog();
    }
  }

  protected void createNotification(String mContentTitle, String mContentText,
                                    long maxDuration, long currentDuration,
                                    int largeIcon, int smallIcon, int playIcon, Class toActivity) {
    this.mContentTitle = mContentTitle;
    this.mContentText = mContentText;
    this.maxDuration = maxDuration;
    this.currentDuration = currentDuration;
    this.largeIcon = largeIcon;
    this.smallIcon = smallIcon;
    this.playIcon = playIcon;
    this.toActivity = toActivity;
    // A new media session is created on each call with arguments; seek requests from the
    // notification's media controls arrive in onSeekTo and are passed to notificationSeekTo.
    mediaSession = new MediaSessionCompat(this, "bjyplayer");
    mediaSession.setCallback(new MediaSessionCompat.Callback() {
      @Override
      public void onSeekTo(long pos) {
        notificationSeekTo(pos);
      }
    });
    mediaSession.setActive(true);
    createNotification();
  }

  /**
   * Hook receiving the seek position in milliseconds from the media session; empty here.
   */
  protected void notificationSeekTo(long seekTimeMs) {
  }

  private void showNotificationDialog() {
    new AlertDialog.Builder(this)
        .setCancelable(false)
        .setMessage(getString(R.string.bjy_player_background_play_dialog_text))
        .setPositiveButton(getString(R.string.bjy_player_background_play_dialog_positive_text), (dialog, which) -> {
          Intent intent = new Intent();
          // The settings screen is chosen by API level: app notification settings from 5.0,
          // otherwise the app details page. The user is sent there and this activity finishes.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
          } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.x
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
          } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
          }
          startActivity(intent);
          finish();
        })
        .setNegativeButton(getString(R.string.bjy_player_background_play_dialog_negative_text), (dialog, which) -> finish())
        .create()
        .show();
  }

  /**
   * Rebuilds the playback state, metadata, both pending intents and the notification from the
   * stored fields, then posts it under notificationId, replacing the previous one. The state is
   * always reported as playing at speed 1 from currentDuration; the action button icon comes from
   * playIcon.
   */
  private void createNotification() {
    PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
        .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO)
        .setState(PlaybackStateCompat.STATE_PLAYING, currentDuration, 1f, 0);
    mediaSession.setPlaybackState(stateBuilder.build());

    mediaSession.setMetadata(new MediaMetadataCompat.Builder()
        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(this.getResources(), largeIcon))
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mContentTitle)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, maxDuration)
        .build()
    );

    // Tapping the notification opens toActivity; SINGLE_TOP reuses that activity when it is
    // already on top instead of stacking another copy.
    Intent intent = new Intent(this, toActivity);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent pendingIntent;
    // Android 12 and later require a mutability flag on a PendingIntent, so FLAG_IMMUTABLE is
    // passed there and 0 on older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }
    //这里可以自定义广播
    Intent playIntent = new Intent("action_notification_control_play");
    // Limiting the broadcast to this package means only receivers inside the app get the
    // play/pause action.
    playIntent.setPackage(getPackageName());
    PendingIntent playPendingIntent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      playPendingIntent = PendingIntent.getBroadcast(
          this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);
    } else {
      playPendingIntent = PendingIntent.getBroadcast(
          this, 0, playIntent, 0);
    }

    notification = new androidx.core.app.NotificationCompat.Builder(this, channelId)
        .setContentTitle(mContentTitle)
        .setContentText(mContentText)
        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), largeIcon))
        .setSmallIcon(smallIcon)
        .setContentIntent(pendingIntent)
        .addAction(new androidx.core.app.NotificationCompat.Action(playIcon, "pause_or_play", playPendingIntent))
        .setStyle(new NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(0))
        .setAutoCancel(false).setShowWhen(false).build();

    // FLAG_NO_CLEAR keeps the notification from being removed by clear-all; it is cancelled in
    // onDestroy instead.
    notification.flags = Notification.FLAG_NO_CLEAR;

    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    notificationManager.notify(notificationId, notification);

  }

  protected void updatePlayTime(long currentDuration, long maxDuration) {
    // Nothing happens until createNotification with arguments has built the first notification;
    // the new times then go into both the playback state and the duration metadata.
    if (null == notification) {
      return;
    }
    this.currentDuration = currentDuration;
    this.maxDuration = maxDuration;
    createNotification();
  }

  /**
   * Swaps the action icon and reposts; also a no-op before the first notification exists.
   */
  protected void updatePlayState(int playIcon) {
    if (null == notification) {
      return;
    }
    this.playIcon = playIcon;
    createNotification();
  }

  protected void updateNotificationContent(String mContentTitle, String mContentText) {
    if (null == notification) {
      return;
    }
    // Only the stored text changes here; it appears in the notification the next time
    // updatePlayTime or updatePlayState rebuilds it.
    this.mContentTitle = mContentTitle;
    this.mContentText = mContentText;
  }

  // 根据配置补全跑马灯内容，返回是否需要显示跑马灯
  protected boolean checkHorseLampConfig(LPHorseLamp horseLamp, VideoPlayerConfig config) {
    // Dynamic config wins when it carries a non-empty value; otherwise the passed lamp is used.
    // The chosen object's value and colors are rewritten in place.
    this.horseLamp = horseLamp;
    //动态更新的跑马灯配置优先
    if (null != config.horseLamp && !TextUtils.isEmpty(config.horseLamp.value)) {
      this.horseLamp = config.horseLamp;
    }
    if (null == this.horseLamp) {
      return false;
    }

    // Example: type 3 with value "abc" and userName "u1" gives "abc-u1"; type 4 with an empty
    // userId falls back to the user name. Any other type keeps the configured value.
    switch (this.horseLamp.type) {
      case 2://用户昵称
        this.horseLamp.value = config.userName;
        break;
      case 3://跑马灯内容+用户昵称
        this.horseLamp.value = this.horseLamp.value + "-" + config.userName;
        break;
      case 4://用户ID
        this.horseLamp.value = TextUtils.isEmpty(config.userId) ? config.userName : config.userId;
        break;
    }
    //信息不全
    //只要判断value有没有值。type=0的就认为不显示跑马灯
    if (TextUtils.isEmpty(this.horseLamp.value) || this.horseLamp.type == 0) {
      return false;
    }
    //默认黑色
    if (TextUtils.isEmpty(this.horseLamp.color)) {
      // Both color defaults are filled in so Color.parseColor in getTextView always receives a
      // value.
      this.horseLamp.color = "#000000";
    }
    //默认背景颜色
    if (TextUtils.isEmpty(this.horseLamp.backgroundColor)) {
      this.horseLamp.backgroundColor = "#090300";
    }
    return true;
  }

  protected void startMarqueeTape() {
    if (null == horseLamp) {
      return;
    }

    //取消跑马灯动画
    LPRxUtils.dispose(disposeOfMarquee);
    LPRxUtils.dispose(disposeOfMarqueeDouble);
    //滚动
    if ("roll".equals(horseLamp.displayMode)) {
      // Subscribing runs the create callback at once and stores the emitter, but nothing is
      // emitted here. The chain only fires when an animation end calls onNext. Each value is
      // delayed by displayRollDuration seconds and then starts a pass of the line it names; every
      // onNext in this class sends false, so this chain always restarts the first line.
      disposeOfMarquee = Observable.create((ObservableOnSubscribe<Boolean>) e -> marqueeEmitter = e)
          .delay(horseLamp.displayRollDuration, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(x -> {
            //继续轮询开启滚动
            showMarqueeTapeRoll(horseLamp, x);
          });

      // Both chains are subscribed before the first pass starts, so both emitters exist when
      // showMarqueeTapeRoll signals them. The two-line cycle runs as follows: the first line
      // starts and signals the second chain, the second line starts one second later, and its end
      // schedules the first line again. The first line's own end does not reschedule.
      if (horseLamp.count == 2) {
        disposeOfMarqueeDouble = Observable.create((ObservableOnSubscribe<Boolean>) e -> secondMarqueeEmitter = e)
            .delay(1, TimeUnit.SECONDS) //第二行跑马灯滚动开始时间（暂时固定1秒延迟）
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(x -> {
              showMarqueeTapeRoll(horseLamp, true);
            });
      }
      //取消跑马灯动画
      cancelMarqueeTapeAnimation();

      //开启滚动
      showMarqueeTapeRoll(this.horseLamp, false);
    } else {//闪烁
      //样式更改后要移除原样式
      if (null != textViewBlink) {
        // A blink view left from the previous run is removed so that restarting does not stack
        // copies.
        marqueeContainer.removeView(textViewBlink);
      }

      // Single-line blink uses the whole screen height as its band; two lines split it in halves,
      // with the first line in the top half and the second in the bottom half.
      final int screenHeightPixels = DisplayUtils.getScreenHeightPixels(BaseActivity.this);
      if (horseLamp.count == 1) {
        disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, screenHeightPixels, false);
      } else {
        if (null != textViewBlinkDouble) {
          marqueeContainer.removeView(textViewBlinkDouble);
        }
        // 开启第一行闪烁
        disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, screenHeightPixels / 2, false);

        // 开启第二行闪烁
        disposeOfMarqueeDouble = startMarqueeBlinkAnimator(horseLamp, screenHeightPixels / 2, true);
      }
    }
  }

  /**
   * Adds a fresh view for one line, parks it just past the right edge, slides it left across the
   * whole screen and removes it at the end.
   */
  private void showMarqueeTapeRoll(LPHorseLamp horseLamp, boolean isSecondRoll) {
    final TextView textView = getTextView(horseLamp, isSecondRoll);
    final int[] size = DisplayUtils.getUnDisplayViewSize(textView);
    final int width = DisplayUtils.getScreenWidthPixels(BaseActivity.this);

    //移除跑马灯后重置位置
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
    // A negative right margin equal to the text width puts the right-aligned view just outside the
    // right edge.
    params.rightMargin = -size[0];
    textView.setLayoutParams(params);
    textView.invalidate();

    // Travel is screen width plus text width, so the text fully leaves on the left. Duration is 20
    // ms per pixel: a 1080 px screen and 420 px text give -1500 px over 30000 ms.
    final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationX", -(width + size[0]));
    objectAnimator.setDuration((width + size[0]) * 20L);
    objectAnimator.setInterpolator(new LinearInterpolator());
    objectAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The view is dropped after each pass because every pass builds a new one in getTextView.
        marqueeContainer.removeView(textView);
        /**
         * 如果count 为 1，重新开启滚动
         * 如果count 为 2，需要等待两次循环
         */
        if (horseLamp.count == 1) {
          marqueeEmitter.onNext(false);
        } else {
          if (isSecondRoll) {
            marqueeEmitter.onNext(false);
          }
        }
      }
    });
    objectAnimator.start();

    // The animator is kept in the field for its line so cancelMarqueeTapeAnimation can stop it.
    if (isSecondRoll) {
      objectAnimatorDouble = objectAnimator;
    } else {
      this.objectAnimator = objectAnimator;

      if (horseLamp.count == 2) {
        // 开始第二行
        secondMarqueeEmitter.onNext(false);
      }
    }
  }

  /**
   * Returns the interval subscription that keeps moving one blink view. topMargin is the height of
   * the band the line may use, and the second line's band starts at that offset.
   */
  private Disposable startMarqueeBlinkAnimator(final LPHorseLamp horseLamp, final int topMargin, final boolean isSecondRollLine) {
    final TextView textView = getTextView(horseLamp, isSecondRollLine);
    final int[] size = DisplayUtils.getUnDisplayViewSize(textView);
    // 设置初始位置
    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Stored so the next startMarqueeTape can remove this view.
    if (isSecondRollLine) {
      textViewBlinkDouble = textView;
    } else {
      textViewBlink = textView;
    }

    // The interval's initial delay is 0, so the first tick comes at once. It replaces the hidden
    // right-aligned params from getTextView with these, which carry no alignment rule, so the text
    // becomes visible. Later ticks, every displayBlinkDuration seconds, move it to a new random
    // spot.
    return Observable
        .interval(0, horseLamp.displayBlinkDuration, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
          // Text at least as tall as the band sits at the band's top; otherwise its top is random
          // inside the band. Example with a 1920 px screen split in two and 100 px text: the band
          // is 960, the first line's top falls in 0 to 859, and the second's in 960 to 1819.
          if (size[1] >= topMargin) {
            params.topMargin = !isSecondRollLine ? 0 : topMargin;
          } else {
            params.topMargin = random.nextInt(topMargin - size[1]) + (!isSecondRollLine ? 0 : topMargin);
          }

          // For text wider than the screen, a random r below the width gives a margin of -(r/4)*3
          // plus a quarter width. With 1200 px text, r up to 1199 gives (r/4)*3 up to 897, so the
          // margin spans -597 to 300. Narrower text lands anywhere that keeps it fully on screen.
          if (DisplayUtils.getScreenWidthPixels(BaseActivity.this) <= size[0]) {
            params.leftMargin = -((random.nextInt(size[0])) / 4 * 3) + (size[0]) / 4;
          } else {
            params.leftMargin = random.nextInt(DisplayUtils.getScreenWidthPixels(BaseActivity.this) - size[0]);
          }
          textView.setLayoutParams(params);
          textView.invalidate();
        });
  }

  /**
   * Builds one styled watermark view, adds it to marqueeContainer parked just off the right edge,
   * and returns it; callers decide how it moves.
   */
  private TextView getTextView(LPHorseLamp horseLamp, boolean isSecondRollLine) {
    final TextView textView = new TextView(BaseActivity.this);
    textView.setText(horseLamp.value);
    // Opacity fractions become alpha bytes; for example, 0.5 gives round(127.5) = 128.
    textView.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.color), Math.round(horseLamp.opacity * 255)));
    textView.setTextSize(horseLamp.fontSize);
    textView.setSingleLine(true);
    textView.setPadding(20, 10, 20, 10);
    textView.setGravity(Gravity.CENTER);
    //设置背景颜色和透明度
    textView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.backgroundColor), Math.round(horseLamp.backgroundOpacity * 255)));
    //设置字体加粗
    final boolean fontBold = horseLamp.fontBold == 1;
    textView.getPaint().setFakeBoldText(fontBold);
    //获得实际宽高
    final int[] size = DisplayUtils.getUnDisplayViewSize(textView);

    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    final int screenHeightPixels = DisplayUtils.getScreenHeightPixels(BaseActivity.this);
    final int topMargin = screenHeightPixels / 2;

    // A view taller than its band (the full height for one line, half for two) is capped to the
    // band height, with uniform auto-size text so it still fits. Otherwise a random top keeps it
    // inside the band. Roll mode keeps these params, while blink mode replaces them on its first
    // tick.
    if (horseLamp.count == 1) {
      if (size[1] >= DisplayUtils.getScreenHeightPixels(BaseActivity.this)) {
        textView.setHeight(DisplayUtils.getScreenHeightPixels(BaseActivity.this));
        size[1] = DisplayUtils.getScreenHeightPixels(BaseActivity.this);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        params.topMargin = 0;
      } else {
        params.topMargin = random.nextInt(DisplayUtils.getScreenHeightPixels(BaseActivity.this) - size[1]);
      }
    } else {
      if (size[1] >= topMargin) {
        textView.setHeight(topMargin);
        size[1] = topMargin;
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        params.topMargin = !isSecondRollLine ? 0 : topMargin;
      } else {
        params.topMargin = random.nextInt(topMargin - size[1]) + (!isSecondRollLine ? 0 : topMargin);
      }
    }


    //第一次隐藏不显示
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//第一次靠右显示
    params.rightMargin = -size[0];//初始不显示
    marqueeContainer.addView(textView, params);
    return textView;
  }

  /**
   * 取消跑马灯滚动动画
   */
  private void cancelMarqueeTapeAnimation() {
    //如果已经开始跑马灯动画的话
    if (null != this.objectAnimator) {
      // Both lines are stopped and their listeners dropped; the fields keep the old animators
      // until the next pass replaces them.
      this.objectAnimator.cancel();
      objectAnimator.removeAllListeners();
    }

    if (null != this.objectAnimatorDouble) {
      this.objectAnimatorDouble.cancel();
      objectAnimatorDouble.removeAllListeners();
    }
  }

  private void refreshSensorStatus() {
    // With auto-rotate on, orientation is handed to the sensor; with it off, the current
    // orientation is pinned so the screen stops following the device.
    isSensor = (getRotationStatus(BaseActivity.this) == 1);

    if (isSensor) {
      // 如果开启了重力感应，让手机自己根据重力旋转
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    } else {
      // 切回之前的方向
      setRequestedOrientation(isLandscape
          ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
          : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  // 读取系统是否开启自动旋转，读取失败时视为关闭
  private int getRotationStatus(Context context) {
    int status;
    try {
      // A value of 1 means auto-rotate is on; a missing setting is read as off.
      status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
      status = 0;
    }
    return status;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Saved fragment state is removed from both the top-level bundle and the saved-state registry
    // bundle before super.onCreate, so no fragments are restored on recreation and subclasses add
    // their own again.
    if (savedInstanceState != null) {
      savedInstanceState.remove(FRAGMENTS_TAG);
      Bundle saveState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
      if (saveState != null) {
        saveState.remove(FRAGMENTS_TAG);
      }
    }
    super.onCreate(savedInstanceState);
    //初始横竖屏模式
    Display defaultDisplay = getWindowManager().getDefaultDisplay();
    int rotation = defaultDisplay.getRotation();
    //0、2代表竖屏，1、3代表横屏
    isLandscape = rotation == Surface.ROTATION_90;

    // Created on the main thread, so setting changes arrive there and can change the requested
    // orientation directly.
    mRotationObserver = new RotationObserver(new Handler());
    mRotationObserver.startObserver();
    // Applies the current auto-rotate setting once, since the observer only reports later changes.
    refreshSensorStatus();
  }

  private final String FRAGMENTS_TAG = "android:support:fragments";

  {
    //不保存Fragment状态，避免重建时恢复Fragment
    getSavedStateRegistry().unregisterSavedStateProvider(FRAGMENTS_TAG);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A new listener is created on each resume and disabled on pause, so sensor readings are
    // handled only in the foreground; onConfigurationChanged reads its last angle bucket.
    orientationListener = new OrientationListener(this);
    orientationListener.enable();
  }

  protected OrientationListener orientationListener;

  @Override
  protected void onPause() {
    super.onPause();
    orientationListener.disable();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mRotationObserver.stopObserver();
    // The ongoing notification is removed and the media session released together with the
    // activity. The watermark animators and timers are stopped so nothing keeps running after
    // destroy.
    NotificationManagerCompat.from(this).cancel(notificationId);
    if (null != mediaSession) {
      mediaSession.release();
    }
    cancelMarqueeTapeAnimation();
    LPRxUtils.dispose(disposeOfMarquee);
    LPRxUtils.dispose(disposeOfMarqueeDouble);
  }

  /**
   * Calls refreshSensorStatus whenever the auto-rotate setting changes; notifyForDescendants is
   * false, so only that exact setting URI is watched.
   */
  class RotationObserver extends ContentObserver {
    ContentResolver mResolver;

    public RotationObserver(Handler handler) {
      super(handler);
      mResolver = BaseActivity.this.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      refreshSensorStatus();
    }

    public void startObserver() {
      mResolver.registerContentObserver(Settings.System.getUriFor(
          Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void stopObserver() {
      mResolver.unregisterContentObserver(this);
    }
  }

  class OrientationListener extends OrientationEventListener {
    /**
     * Whether the latest sensor reading falls in a landscape bucket.
     */
    public boolean isLandscape1;

    public OrientationListener(Context context) {
      super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
      //按重力感应屏幕旋转分隔角度
      if (0 <= orientation && orientation < 45) {
        isLandscape1 = false;
      } else if (45 <= orientation && orientation < 135) {
        isLandscape1 = true;
      } else if (135 <= orientation && orientation < 225) {
        isLandscape1 = false;
      } else if (225 <= orientation && orientation < 315) {
        isLandscape1 = true;
      } else if (315 <= orientation && orientation <= 359) {
        isLandscape1 = false;
      } else {
        isLandscape1 = BaseActivity.this.isLandscape;
      }
      Log.d("onOrientationChanged", "onOrientationChanged: " + orientation + ", isClickRotate: " + isClickRotate + ", isLandscape1: " + isLandscape1 + ", isLandscape:" + BaseActivity.this.isLandscape + ", isSensor:" + BaseActivity.this.isSensor);

      // Acts only while a forced rotation is pending and auto-rotate is on. Once the device is
      // turned to match the layout, control goes back to the sensor. In landscape, a match is any
      // reading strictly between 80 and 280; in portrait, a reading within 20 degrees of 0 or 180.
      if (isClickRotate && isSensor && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
        //点击旋转屏幕或重力旋转屏幕，旋转到与传感器一致时，恢复传感器
        if (BaseActivity.this.isLandscape) {
          if (orientation > 80 && orientation < 280) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            isClickRotate = false;
          }
        } else {
          if ((orientation >= 0 && orientation <= 20) ||
              (orientation > 340 && orientation < 360) ||
              (orientation > 160 && orientation < 200)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            isClickRotate = false;
          }
        }
      }
    }
  }
}
