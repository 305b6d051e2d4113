/*
 * Binds each dated task entry to a row that shows its name and whether it is finished, plus up to
 * three buttons, each shown only when the entry has items of that kind. A button opens a bottom
 * popup that lists the entry's files, tiku items or shijuan items. Picking a file either opens it
 * in the document reader, downloading it first if no completed copy exists, or plays it in a
 * full-screen audio popup. Picking a tiku or shijuan item starts one of two activities, chosen by
 * whether the item is finished. The popups, the player and its views, the current document info
 * and the observer are fields shared by every row, so each new popup replaces the references left
 * by the previous one.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
import com.selvobex.entity.IearningTasksBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuFinishA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.SampleObserver;
import com.selvobex.utils.WrodUtils;
import com.selvobex.view.NoScrollListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Besides binding rows, the adapter holds the state of whichever popup is open, because the click
 * listeners created here write to and read from its fields.
 */
public class DateDetailsAdapter extends BaseAdapter {
    Context context;
    List<IearningTasksBean.EntityBean.ListBeanX.ListBean> mlist;
    private PopupWindow popWnd;
    private int navigationBarHeightIfRoom;  //底部栏高度
    private int currentNavigationBarHeight1;// 显示的时候需要的mNavigationBarHeight
    /**
     * Chooses the offset rule in ziLiaoShowPopWindow: 2 lifts the popup by the measured bar height
     * only when navigationBarHeightIfRoom is non-zero, 0 always lifts it and caches the height,
     * and any other value pins it to the bottom edge.
     */
    private int isShowBottomBar = 2;  //用来判断是否将底部栏显示出来

    //播放音乐的sdk
    private MediaPlayer player;    //音频播放控件
    /**
     * Works in milliseconds: its maximum comes from the metadata duration and its progress from
     * getCurrentPosition, so seekTo can take the progress unchanged.
     */
    private SeekBar seekbar;   //音频进度条
    private TextView music_title;//音频文件名称
    private ImageView close_music;//关闭按钮
    private TextView end_time;
    private TextView start_time;
    private PopupWindow musicwindow;
    String thisDocDir = "";//压缩包位置
    /**
     * Passed as the total page count to every BDocInfo built in the file click handler.
     */
    int totalPage = 9;

    //    阅读控件
    int startPage = 1;//页码
    /**
     * Assigned on each document click and read afterwards by FileDownload, so it must be set
     * before FileDownload runs.
     */
    private BDocInfo docInfo;
    private DocDownloadManager downloadManager; // 文档下载管理器
    /**
     * Created on the first download from the docInfo current at that moment, then reused for every
     * later download.
     */
    SampleObserver observer;
    private FragmentActivity activity;
    private String userName = "jinyingjie"; // 用户名：用于区分多个用户切换的情况
    private WrodUtils wUtils;
    private int type;

    /**
     * Keeps a reference to the caller's list rather than a copy, so getCount and getView always
     * read its current contents.
     */
    public DateDetailsAdapter(List<IearningTasksBean.EntityBean.ListBeanX.ListBean> mlist,
                              Context context,  FragmentActivity activity) {
        this.mlist = mlist;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are reused through a ViewHolder kept in the view tag; the shared word utility and
     * download manager are created again each time a fresh row is inflated, so at least one
     * getView call must happen before a file click uses them.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            wUtils = new WrodUtils();
            downloadManager = DocDownloadManager.getInstance(activity, userName);
            convertView = View.inflate(context, R.layout.datedetails_adapter, null);
            viewHolder.date_time = convertView.findViewById(R.id.date_time);
            viewHolder.bj_zhuangtai = convertView.findViewById(R.id.bj_zhuangtai);
            viewHolder.bj_ziliao = convertView.findViewById(R.id.bj_ziliao);
            viewHolder.bj_zuoye = convertView.findViewById(R.id.bj_zuoye);
            viewHolder.bj_shijuan = convertView.findViewById(R.id.bj_shijuan);
            viewHolder.zl_ll = convertView.findViewById(R.id.zl_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These lists are captured per bind so the click listeners below act on the entry shown
        // now, not on an earlier entry that used the same recycled view.
        final List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> tiku = mlist.get(position).getTiku();
        final List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> shijuan = mlist.get(position).getShijuan();
        viewHolder.date_time.setText(mlist.get(position).getName());
        // Status "0" shows as unfinished and any other string as finished; a null status throws
        // here.
        if (mlist.get(position).getStatus().equals("0")) {
            viewHolder.bj_zhuangtai.setText("未完成");
            viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.color_Red));
        } else {
            viewHolder.bj_zhuangtai.setText("已完成");
            viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.color_99));
        }
        // Visibility is set in both branches because a recycled row may still carry the state of
        // another entry.
        if (mlist.get(position).getFile().size() == 0) {
            viewHolder.bj_ziliao.setVisibility(View.GONE);
        } else {
            viewHolder.bj_ziliao.setVisibility(View.VISIBLE);
        }
        if (mlist.get(position).getTiku().size() == 0) {

            viewHolder.bj_zuoye.setVisibility(View.GONE);
        } else {
            viewHolder.bj_zuoye.setVisibility(View.VISIBLE);
        }
        if (mlist.get(position).getShijuan().size() == 0) {
            viewHolder.bj_shijuan.setVisibility(View.GONE);
        } else {
            viewHolder.bj_shijuan.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind so that position and lists match the current entry;
        // the number passed selects the popup's source: 1 the entry's files, 2 its tiku list, 3
        // its shijuan list.
        viewHolder.bj_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziLiaoShowPopWindow(viewHolder.bj_ziliao, mlist, 1, position, tiku, shijuan);
            }
        });
        viewHolder.bj_zuoye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziLiaoShowPopWindow(viewHolder.bj_zuoye, mlist, 2, position, tiku, shijuan);
            }
        });
        viewHolder.bj_shijuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziLiaoShowPopWindow(viewHolder.bj_zuoye, mlist, 3, position, tiku, shijuan);
            }
        });

        return convertView;
    }

    /**
     * Builds a new popup on each call and stores it in popWnd, which every listener below
     * dismisses. The item click handler indexes the file, tiku or shijuan list by the clicked
     * position, so the list adapter must show that list's items in their list order.
     */
    public void ziLiaoShowPopWindow(View v, final List<IearningTasksBean.EntityBean.ListBeanX.ListBean> mlist,
                                    final int type, final int positionnum,
                                    final List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> tiku,
                                    final List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> shijuan) {
        popWnd = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ziliaolist, null);
        //蒙版按钮
        view.findViewById(R.id.view_popup_blackbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        //关闭按钮
        view.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        //各种标题
        final TextView zl_title = view.findViewById(R.id.zl_title);
        final LinearLayout zl_title_ll = view.findViewById(R.id.zl_title_ll);
        // Both headers start hidden; type 1 then shows the single title, types 2 and 3 show the
        // title row, and any other type shows neither.
        zl_title.setVisibility(View.GONE);
        zl_title_ll.setVisibility(View.GONE);
        NoScrollListView zl_lv = view.findViewById(R.id.zl_lv);
        switch (type) {
            case 1:
                zl_title.setVisibility(View.VISIBLE);
                break;
            case 2:
                zl_title_ll.setVisibility(View.VISIBLE);
                break;
            case 3:
                zl_title_ll.setVisibility(View.VISIBLE);
                break;
        }

        zl_lv.setAdapter(new Class_ListAdapteTwo(mlist, context, positionnum, type, tiku, shijuan));
        zl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    //根据文件类型
                    switch (mlist.get(positionnum).getFile().get(position).getIs_type()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                            //五个文档类型和 Txt类型
                            docInfo = new BDocInfo(mlist.get(positionnum).getFile().get(position).getHost(),
                                    mlist.get(positionnum).getFile().get(position).getFile_address(),
                                    mlist.get(positionnum).getFile().get(position).getFile_name(),
                                    mlist.get(positionnum).getFile().get(position).getToken())
                                    .setLocalFileDir(thisDocDir)
                                    .setTotalPage(totalPage)
                                    .setDocTitle(mlist.get(positionnum).getFile().get(position).getFile_actual_name())
                                    .setStartPage(startPage);
                            // The local copy is shown only when the manager holds an item with the
                            // same doc id whose status is COMPLETED; a missing item or any other
                            // status starts FileDownload instead.
                            DocDownloadableItem item = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                            if (item == null || item.getStatus() != DocDownloadableItem.DownloadStatus.COMPLETED) {
                                FileDownload();
                            } else {
                                wUtils.webShow(context, docInfo);
                            }
                            popWnd.dismiss();
                            break;
                        case 6:
                            // The list popup closes before the player popup opens, and the player
                            // is anchored at the same button view.
                            popWnd.dismiss();
                            showMusicPop(v, mlist.get(positionnum).getFile().get(position).getFile_actual_name(),
                                    mlist.get(positionnum).getFile().get(position).getFile_address());

                            break;
                        case 7:
                        default:
                            // The comparison is case-sensitive, so "MP3" takes the document path;
                            // a null extension throws here.
                            if (mlist.get(positionnum).getFile().get(position).getFile_extension().equals("mp3")) {
                                popWnd.dismiss();
                                showMusicPop(v, mlist.get(positionnum).getFile().get(position).getFile_actual_name(),
                                        mlist.get(positionnum).getFile().get(position).getFile_address());
                            } else {
                                docInfo = new BDocInfo(mlist.get(positionnum).getFile().get(position).getHost(),
                                        mlist.get(positionnum).getFile().get(position).getFile_address(),
                                        mlist.get(positionnum).getFile().get(position).getFile_name(),
                                        mlist.get(positionnum).getFile().get(position).getToken())
                                        .setLocalFileDir(thisDocDir)
                                        .setTotalPage(totalPage)
                                        .setDocTitle(mlist.get(positionnum).getFile().get(position).getFile_name())
                                        .setStartPage(startPage);
                                item = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                                if (item == null || item.getStatus() != DocDownloadableItem.DownloadStatus.COMPLETED) {
                                    FileDownload();
                                } else {
                                    wUtils.webShow(context, docInfo);
                                }
                                popWnd.dismiss();
                            }
                            break;
                    }
                } else if (type == 2) {
                    //弹出习题列表
                    popWnd.dismiss();
                    Intent intent = new Intent();
                    // Status "1" opens the finished view with the record id; any other status
                    // opens the attempt screen with the test id and a title. For example, type "4"
                    // with status "0" starts TikuTiNoSaveA with type 25 and the title from case
                    // "4". A type string outside "1" to "6" adds no type extra.
                    if (tiku.get(position).getStatus().equals("1")) {
                        intent.setClass(context, TikuFinishA.class);
                        switch (tiku.get(position).getType()) {
                            case "1":
                                intent.putExtra("type", 16);
                                break;
                            case "2":
                                intent.putExtra("type", 17);
                                break;
                            case "3":
                                intent.putExtra("type", 18);
                                break;
                            case "4":
                                intent.putExtra("type", 25);
                                break;
                            case "5":
                                intent.putExtra("type", 27);
                                break;
                            case "6":
                                intent.putExtra("type", 28);
                                break;
                        }
                        // Long.parseLong throws NumberFormatException on a null or non-numeric
                        // record id, which ends the click before startActivity runs.
                        intent.putExtra("recordid", Long.parseLong(tiku.get(position).getRecordid()));

                    } else {
                        intent.setClass(context, TikuTiNoSaveA.class);
                        // Long.valueOf fails on a null or non-numeric test id in the same way, so
                        // no activity starts.
                        intent.putExtra("id", Long.valueOf(tiku.get(position).getTest_id()));
                        switch (tiku.get(position).getType()) {
                            case "1":
                                intent.putExtra("type", 16);
                                intent.putExtra("title", "每日一练");
                                break;
                            case "2":
                                intent.putExtra("type", 17);
                                intent.putExtra("title", "月度考试");
                                break;
                            case "3":
                                intent.putExtra("type", 18);
                                intent.putExtra("title", "随堂练习");
                                break;
                            case "4":
                                intent.putExtra("type", 25);
                                intent.putExtra("title", "课后作业");
                                break;
                            case "5":
                                intent.putExtra("type", 27);
                                intent.putExtra("title", "面授作业");
                                break;
                            case "6":
                                intent.putExtra("type", 28);
                                intent.putExtra("title", "面授试卷");
                                break;
                        }
                    }
                    context.startActivity(intent);
                } else {
                    //弹出试卷列表
                    popWnd.dismiss();
                    Intent intent = new Intent();
                    // Uses the same routing as the tiku branch above, applied to the shijuan list
                    // at the clicked position.
                    if (shijuan.get(position).getStatus().equals("1")) {
                        intent.setClass(context, TikuFinishA.class);
                        switch (shijuan.get(position).getType()) {
                            case "1":
                                intent.putExtra("type", 16);
                                break;
                            case "2":
                                intent.putExtra("type", 17);
                                break;
                            case "3":
                                intent.putExtra("type", 18);
                                break;
                            case "4":
                                intent.putExtra("type", 25);
                                break;
                            case "5":
                                intent.putExtra("type", 27);
                                break;
                            case "6":
                                intent.putExtra("type", 28);
                                break;
                        }
                        intent.putExtra("recordid", Long.parseLong(shijuan.get(position).getRecordid()));

                    } else {
                        intent.setClass(context, TikuTiNoSaveA.class);
                        intent.putExtra("id", Long.valueOf(shijuan.get(position).getTest_id()));
                        switch (shijuan.get(position).getType()) {
                            case "1":
                                intent.putExtra("type", 16);
                                intent.putExtra("title", "每日一练");
                                break;
                            case "2":
                                intent.putExtra("type", 17);
                                intent.putExtra("title", "月度考试");
                                break;
                            case "3":
                                intent.putExtra("type", 18);
                                intent.putExtra("title", "随堂练习");
                                break;
                            case "4":
                                intent.putExtra("type", 25);
                                intent.putExtra("title", "课后作业");
                                break;
                            case "5":
                                intent.putExtra("type", 27);
                                intent.putExtra("title", "面授作业");
                                break;
                            case "6":
                                intent.putExtra("type", 28);
                                intent.putExtra("title", "面授试卷");
                                break;
                        }
                    }
                    context.startActivity(intent);

                }
            }
        });
        // A non-null background combined with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        popWnd.setContentView(view);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow

        if (isShowBottomBar == 2) {//底部栏存在
            if (navigationBarHeightIfRoom != 0) {
                // The cast needs the stored activity to be an Activity; in this branch the bar
                // height is measured again on every show.
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight((Activity) activity);
                popWnd.showAtLocation(v, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                popWnd.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {
            // In this mode the height is measured once and then reused from
            // currentNavigationBarHeight1 for every later popup.
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight((Activity) activity);
            }
            popWnd.showAtLocation(v, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {//底部栏隐藏
            popWnd.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * Re-posts itself every second while a player exists; the poll loop stops once the player is
     * cleared or the music window is dismissed, and the null checks on player keep it from
     * touching a released player.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled; onPrepared posts the first one a second after playback
            // begins.
            if (msg.what == 1) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Player is checked again inside the runnable, because it may have been
                        // released between posting and running.
                        if (player != null) {
                            String time = FormatUtils.secToTime(player.getCurrentPosition() / 1000);
                            start_time.setText(time);
                        }
                    }
                });

                if (player != null) {
                    // The next tick is queued only while a player exists, so setting player to
                    // null ends the loop after at most one more message.
                    seekbar.setProgress(player.getCurrentPosition());
                    handler2.sendEmptyMessageDelayed(1, 1000);
                }
            }

        }
    };

    /**
     * Returns the duration as a string of milliseconds, or null if setting the source or reading
     * the metadata throws; the retriever is released on every path. A null uri sets no source at
     * all. SneakyThrows lets a checked exception escape without a throws clause; since the catch
     * takes everything from the try, only one raised in finally can reach the caller.
     */
    @SneakyThrows
    public static String getRingDuring(String mUri) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String duration = null;

        try {
            if (mUri != null) {
                // These headers are sent with the request when the retriever fetches the uri.
                HashMap<String, String> headers = null;
                headers = new HashMap<String, String>();
                headers.put("User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retr.setDataSource(mUri, headers);
            }

            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 获取时长
        } catch (Exception ex) {
            // 读取失败时返回 null
            duration = null;
        } finally {
            retr.release();
        }
        return duration;
    }

    /**
     * 展示播放音乐的pop
     */
    public void showMusicPop(View view, String music_t, final String url) {
        // Builds a full-screen player popup shown below the given view. The widget fields are
        // overwritten so that the handler and listeners work on this popup's views, and no player
        // exists until the play button is first pressed.
        musicwindow = new PopupWindow();
        View popView = View.inflate(context, R.layout.music_popwindow, null);
        final ImageView start_music = popView.findViewById(R.id.start_music);
        seekbar = popView.findViewById(R.id.seekbar);
        music_title = popView.findViewById(R.id.music_title);
        close_music = popView.findViewById(R.id.close_music);
        end_time = popView.findViewById(R.id.end_time);
        start_time = popView.findViewById(R.id.start_time);
        music_title.setText(music_t);
        // The player is released and cleared before dismiss, so the dismiss listener then finds
        // player null and only removes the pending messages.
        close_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    // A player still preparing can't be paused.
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    player.release();
                    player = null;
                    musicwindow.dismiss();
                } else {
                    musicwindow.dismiss();
                }

            }
        });
        // Both labels read 0:00 until the duration thread and the progress ticks fill them in.
        start_time.setText("0:00");
        end_time.setText("0:00");
        start_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first press creates and prepares a player; later presses toggle between
                // pause and play and swap the icon to match.
                if (player == null) {

                    try {
                        start_music.setImageResource(R.drawable.mp_zt);
                        player = new MediaPlayer();
                        // Local copies keep the worker thread writing to this popup's views even
                        // if a later popup replaces the fields.
                        final TextView endView = end_time;
                        final SeekBar bar = seekbar;
                        // The duration is read on its own thread, as the url may be remote; a
                        // null duration leaves the end label and seekbar as they are.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final String RingDuring = getRingDuring(url);
                                // A null duration leaves the end label at 0:00 and the seekbar
                                // maximum unchanged.
                                if (RingDuring == null) {
                                    return;
                                }
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Duration comes back from the retriever in
                                        // milliseconds, for example "185000" gives 185 seconds
                                        // for the end label and 185000 as the seekbar maximum.
                                        String time = FormatUtils.secToTime(Integer.parseInt(RingDuring) / 1000);
                                        endView.setText(time);
                                        bar.setMax(Integer.parseInt(RingDuring));
                                    }
                                });
                            }
                        }).start();
                        // setDataSource can throw IOException synchronously, which lands in the
                        // catch below.
                        player.setDataSource(url);
                        // prepareAsync() readies the stream off the UI thread, and the button
                        // waits until it plays; a failure then is handled as the catch below.
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                start_music.setEnabled(true);
                                mp.start();
                                handler2.sendEmptyMessageDelayed(1, 1000);
                            }
                        });
                        // Returning true marks the error as handled, so the completion callback is
                        // not run; the player is released and cleared, and the button is reset so
                        // a new press builds a fresh player.
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                start_music.setEnabled(true);
                                start_music.setImageResource(R.drawable.mp_bf);
                                mp.release();
                                player = null;
                                return true;
                            }
                        });
                        // The button stays disabled until onPrepared or onError enables it again,
                        // so no press can act on a player that is still preparing.
                        start_music.setEnabled(false);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        start_music.setImageResource(R.drawable.mp_bf);
                        player.release();
                        player = null;
                    }

                } else {
                    // A paused or completed player restarts on the same instance, so the seek
                    // position and bar are kept.
                    if (player.isPlaying()) {
                        start_music.setImageResource(R.drawable.mp_bf);
                        player.pause();
                    } else {
                        start_music.setImageResource(R.drawable.mp_zt);
                        player.start();
                    }
                }
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends, and only if a player exists; without
                // one the bar moves but nothing plays.
                if (player != null) {
                    player.seekTo(seekbar.getProgress());
                }
                ILog.d("/////233////z最大值为***" + seekbar.getProgress() + "/////////////" + seekBar.getProgress());
            }
        });
        musicwindow.setContentView(popView);
        musicwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        musicwindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        musicwindow.setOutsideTouchable(true);
        musicwindow.setFocusable(true);
        musicwindow.setBackgroundDrawable(new BitmapDrawable());
        //实现屏幕后消失
        musicwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removing the pending ticks first stops the handler from reading a player that is
                // about to be released.
                handler2.removeMessages(1);
                if (player != null) {
                    // A player still preparing can't be paused.
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    player.release();
                    player = null;
                    musicwindow.dismiss();
                } else {
                    musicwindow.dismiss();
                }
            }
        });
        // 显示PopupWindow
        musicwindow.showAsDropDown(view);
    }

    /**
     * 文件下载部分
     */

    private void FileDownload() {
        // Opens the reader with docInfo and then starts loading through the download manager,
        // reporting progress to the observer; the observer keeps the docInfo it was created with
        // on the first call.
        if (observer == null) {
            observer = new SampleObserver(docInfo);
        }
        wUtils.webShow(context, docInfo);
        wUtils.loadStart(downloadManager, docInfo, observer); // 加载文档
    }

    /**
     * Holds one row's views so that a recycled row skips findViewById; getView fills it only when
     * it inflates a new row.
     */
    class ViewHolder {
        TextView date_time, bj_zhuangtai, bj_ziliao, bj_shijuan, bj_zuoye;
        LinearLayout zl_ll;
    }
}
