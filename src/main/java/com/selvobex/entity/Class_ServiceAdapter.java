/*
 * Binds a list of class sessions to RecyclerView rows, showing time, teacher, title, a status
 * label, and buttons for materials and quizzes that report back through OnItemViewClick. The host
 * can then call ziLiaoShowPopWindow to show a bottom popup for one row's files or quizzes. A file
 * opens in a document reader (downloading it first if needed), or in showMusicPop's audio popup; a
 * quiz starts a quiz activity. The audio popup, handler2 and the close and dismiss listeners share
 * the player, seekbar and start_time fields. downloadManager and wUtils are only assigned when a
 * view holder is created, so the popup paths need at least one row bound first.
 */
package com.selvobex.entity;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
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

public class Class_ServiceAdapter extends RecyclerView.Adapter<Class_ServiceAdapter.ViewHolder> {


    /**
     * Cast to Activity for runOnUiThread in handler2 and the duration thread, so the adapter must
     * be built with an Activity context.
     */
    private Context context;
    /**
     * Used to fetch the document download manager and the navigation bar height for placing the
     * bottom popup.
     */
    private FragmentActivity activity;
    private List<ClassService_FragmentE.EntityBean.ListBean> list;
    private WrodUtils wUtils;
    private PopupWindow popWnd;
    /**
     * 1 makes onBindViewHolder show the live status from getStatus(); any other value shows
     * attendance from getIs_open().
     */
    private int type;
    private String live_id;
    private ItemClickListener mItemClickListener;
    /**
     * Null whenever no audio is loaded; set in the play button listener and released and nulled by
     * the close button, the dismiss listener, the error listener and the IOException path.
     */
    private MediaPlayer player;
    /**
     * Handler() with no looper binds to the thread that constructs the adapter; message 1 moves
     * the elapsed time label and seek bar of the latest audio popup forward.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            String time = FormatUtils.secToTime(player.getCurrentPosition() / 1000);  //歌曲当前播放时间

                            start_time.setText(time);
                        }
                    }
                });
                if (player != null) {
                    // Progress is in milliseconds, matching the seek bar maximum set from the
                    // duration in milliseconds.
                    seekbar.setProgress(player.getCurrentPosition());
                    // Re-posting from inside handleMessage makes this a one-second tick that
                    // stops once the player is released.
                    handler2.sendEmptyMessageDelayed(1, 1000);
                }
            }

        }
    };
    /**
     * These views are reassigned on each showMusicPop call, so handler2 and the seek listener
     * always act on the newest popup.
     */
    private SeekBar seekbar;
    private TextView music_title;
    private PopupWindow musicwindow;
    private ImageView close_music;
    private TextView end_time;
    private TextView start_time;
    /**
     * Written by smoothMoveToPosition when the target lies past the last visible row.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Called straight from the row buttons with no null check, so it must be set before any row
     * button is tapped.
     */
    public OnItemViewClick onItemViewClick;

    public OnItemViewClick getOnItemViewClick() {
        return onItemViewClick;
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public Class_ServiceAdapter(FragmentActivity activity, Context context, List<ClassService_FragmentE.EntityBean.ListBean> list, int type, String live_id) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.type = type;
        this.live_id = live_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // downloadManager is fetched here for userName, which the document branch of
        // ziLiaoShowPopWindow then relies on.
        downloadManager = DocDownloadManager.getInstance(activity, userName);
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.class_service_item, null));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Rendered as start and end joined by a hyphen, e.g. "09:00-10:30".
        viewHolder.bj_zuoye_time.setText(list.get(position).getStart_time() + "-" + list.get(position).getEnd_time());
        viewHolder.bj_zuoye_teacher_name.setText(list.get(position).getTeacher_name());
        viewHolder.bj_zuoye_title.setText(list.get(position).getName());

        // Only statuses "0" and "1" set the label and its color.
        if (type == 1) {
            switch (list.get(position).getStatus()) {
                case "0":
                    viewHolder.bj_zhuangtai.setText("未开始");
                    viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.textb));
                    break;
                case "1":
                    viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.Main_Green));
                    viewHolder.bj_zhuangtai.setText("直播中");
                    break;
            }
        } else {
            if (list.get(position).getIs_open() == 0) {
                viewHolder.bj_zhuangtai.setText("未出勤");
                viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.color_Red));
            } else {
                viewHolder.bj_zhuangtai.setText("已出勤");
                viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.Main_Green));
            }
        }

        // The material block is hidden only when the row has neither files nor quizzes; with 2
        // files and 0 quizzes it stays visible, showing the materials button and hiding the quiz
        // button.
        if (list.get(position).getFile().size() == 0 && list.get(position).getTiku().size() == 0) {
            viewHolder.zl_ll.setVisibility(View.GONE);
        } else {
            viewHolder.zl_ll.setVisibility(View.VISIBLE);
        }

        if (list.get(position).getFile().size() == 0) {
            viewHolder.bj_ziliao.setVisibility(View.GONE);
        } else {
            ILog.d("******121***"+position);
            viewHolder.bj_ziliao.setVisibility(View.VISIBLE);
        }

        viewHolder.bj_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 means materials and 2 means quizzes, the same values ziLiaoShowPopWindow
                // switches on for its list.
                onItemViewClick.setOnItemViewClick(viewHolder.bj_ziliao, position, 1);
            }
        });

        if (list.get(position).getTiku().size() == 0) {
            viewHolder.bj_zuoye.setVisibility(View.GONE);
        } else {
            viewHolder.bj_zuoye.setVisibility(View.VISIBLE);

        }
        viewHolder.bj_zuoye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick.setOnItemViewClick(viewHolder.bj_zuoye, position, 2);

            }
        });

        // The row click is attached only if a listener was set before binding; rows bound earlier
        // get no listener.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });

        }

    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemViewClick {
        void setOnItemViewClick(View view, int pos, int type);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView bj_zuoye_time;
        private final TextView bj_zuoye_teacher_name;
        private final TextView bj_zhuangtai;
        private final TextView bj_zuoye_title;
        private final TextView bj_ziliao;
        private final TextView bj_zuoye;
        private final LinearLayout zl_ll;

        public ViewHolder(View view) {
            super(view);
            bj_zuoye_time = view.findViewById(R.id.bj_zuoye_time);
            bj_zuoye_teacher_name = view.findViewById(R.id.bj_zuoye_teacher_name);
            bj_zhuangtai = view.findViewById(R.id.bj_zhuangtai);
            bj_zuoye_title = view.findViewById(R.id.bj_zuoye_title);
            bj_ziliao = view.findViewById(R.id.bj_ziliao);
            bj_zuoye = view.findViewById(R.id.bj_zuoye);
            zl_ll = view.findViewById(R.id.zl_ll);
            // wUtils is an adapter field, replaced with a new instance for each holder created;
            // document display and download use whichever was made last.
            wUtils = new WrodUtils();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    /**
     * 获取音频时长
     */

    public static String getRingDuring(String strPath) {
        // Returns the duration as a string of milliseconds from the metadata, or null if any step
        // throws.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            String uri = strPath;

            if (uri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The map is sent as request headers, as used when the path is a network URL.
                headers.put("User-Agent","Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(uri,headers);
            }

            // For a 3 minute 5 second clip this yields "185000".
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            try { mmr.release(); } catch (java.io.IOException e) { }
        }
        return null;
    }

    /**
     * 音频播放弹窗
     */
    public void showMusicPop(View view, String musicTitle, String musicPath) {
        // Builds a new full-screen popup on every call; the play button drives a three-state
        // cycle: no player, so create and prepare; playing, so pause; paused, so resume.
        musicwindow = new PopupWindow();
        View contentView = View.inflate(context, R.layout.music_popwindow, null);
        ImageView start_music = contentView.findViewById(R.id.start_music);
        seekbar = contentView.findViewById(R.id.seekbar);
        music_title = contentView.findViewById(R.id.music_title);
        close_music = contentView.findViewById(R.id.close_music);
        end_time = contentView.findViewById(R.id.end_time);
        start_time = contentView.findViewById(R.id.start_time);
        music_title.setText(musicTitle);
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
        // Both times read 0:00 until the duration thread and handler2's ticks fill them in.
        start_time.setText("0:00");
        end_time.setText("0:00");
        start_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {

                    try {
                        start_music.setImageResource(R.drawable.mp_zt);
                        player = new MediaPlayer();
                        // Copies of this popup's views are captured so the background thread
                        // updates them even if a later call replaces the fields.
                        final TextView endView = end_time;
                        final SeekBar bar = seekbar;
                        // The duration is read on its own thread, as the URL may be remote; a
                        // null duration leaves the end time and seek bar as they are. For
                        // "185000" ms the end time is formatted from 185 seconds.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final String ringDuring = getRingDuring(musicPath);
                                if (ringDuring == null) {
                                    return;
                                }
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Integer.parseInt on the millisecond string, so "185000"
                                        // gives a max of 185000 and an end time from 185 seconds.
                                        String time = FormatUtils.secToTime(Integer.parseInt(ringDuring) / 1000);
                                        endView.setText(time);
                                        bar.setMax(Integer.parseInt(ringDuring));
                                    }
                                });
                            }
                        }).start();
                        // prepareAsync() readies the stream off the UI thread, and the button
                        // waits until it plays; a failure then is handled as the catch below.
                        player.setDataSource(musicPath);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                start_music.setEnabled(true);
                                mp.start();
                                // Clearing pending tick messages first keeps a single one-second
                                // chain running.
                                handler2.removeMessages(1);
                                handler2.sendEmptyMessageDelayed(1, 1000);
                            }
                        });
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                start_music.setEnabled(true);
                                start_music.setImageResource(R.drawable.mp_bf);
                                mp.release();
                                player = null;
                                // Returning true marks the error handled, so MediaPlayer does not
                                // also call its completion listener.
                                return true;
                            }
                        });
                        // Disabling the button until prepared or failed stops a second tap from
                        // reaching isPlaying, pause or start on a player that is not prepared.
                        start_music.setEnabled(false);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        start_music.setImageResource(R.drawable.mp_bf);
                        player.release();
                        player = null;
                    }

                } else if (player.isPlaying()) {
                    start_music.setImageResource(R.drawable.mp_bf);
                    player.pause();
                } else {
                    start_music.setImageResource(R.drawable.mp_zt);
                    player.start();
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
                if (player != null) {
                    // Seeks in milliseconds, since the seek bar max is the duration in
                    // milliseconds.
                    player.seekTo(seekbar.getProgress());
                }

                ILog.d("/////233////z最大值为***" + seekbar.getProgress() + "/////////////" + seekBar.getProgress());

            }
        });
        musicwindow.setContentView(contentView);
        //设置长宽
        musicwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        musicwindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        musicwindow.setOutsideTouchable(true);
        musicwindow.setFocusable(true);
        // A background drawable lets the popup be dismissed by outside touches and the back key.
        musicwindow.setBackgroundDrawable(new BitmapDrawable());
        // Any dismissal, including outside touches, stops and releases the player, so audio never
        // keeps playing after the popup closes.
        musicwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
        // Anchored below the given view with full width and height.
        musicwindow.showAsDropDown(view);
    }

    /**
     * 资料编号、题ID点击弹窗
     */
    public void ziLiaoShowPopWindow(View view, List<ClassService_FragmentE.EntityBean.ListBean> data,
                                    int type, int posion, List<ClassTiKuE.EntityBean.ListBean> id) {
        // data and posion pick the session row whose files are listed when type is 1; id holds the
        // quiz entries listed when type is 2.
        popWnd = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ziliaolist, null);
        contentView.findViewById(R.id.view_popup_blackbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        contentView.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();

            }
        });
        TextView zl_title = contentView.findViewById(R.id.zl_title);
        LinearLayout zl_title_ll = contentView.findViewById(R.id.zl_title_ll);
        // Both headers start hidden and only the one matching type is shown; other type values
        // show neither.
        zl_title.setVisibility(View.GONE);
        zl_title_ll.setVisibility(View.GONE);
        NoScrollListView zl_lv = contentView.findViewById(R.id.zl_lv);
        switch (type) {
            case 1:
                zl_title.setVisibility(View.VISIBLE);
                break;
            case 2:
                zl_title_ll.setVisibility(View.VISIBLE);
                break;
        }

        zl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {

                if (type == 1) {
                    // posion selects the session and position the tapped file within it.
                    switch (data.get(posion).getFile().get(position).getIs_type()) {

                        // 文档类型，用文档阅读器打开
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                            // Every document uses the same thisDocDir, totalPage and startPage
                            // fields.
                            docInfo = new BDocInfo(data.get(posion).getFile().get(position).getHost(),
                                    data.get(posion).getFile().get(position).getFile_address(),
                                    data.get(posion).getFile().get(position).getFile_name(),
                                    data.get(posion).getFile().get(position).getToken());
                            docInfo.setLocalFileDir(thisDocDir)
                                    .setTotalPage(totalPage)
                                    .setDocTitle(data.get(posion).getFile().get(position).getFile_actual_name())
                                    .setStartPage(startPage);

                            // A document whose download already completed opens directly;
                            // otherwise FileDownload opens it and starts the download.
                            DocDownloadableItem downloadableItem = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                            if (downloadableItem != null &&
                                    downloadableItem.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED) {
                                wUtils.webShow(context, docInfo);
                            } else {
                                FileDownload();
                            }
                            popWnd.dismiss();

                            break;
                        // Type 6 opens the audio popup anchored to the same view, after this popup
                        // is closed.
                        case 6: //6.MP3的场景；
                            popWnd.dismiss();

                            showMusicPop(view, data.get(posion).getFile().get(position).getFile_actual_name(),
                                    data.get(posion).getFile().get(position).getFile_address());

                            break;
                        default:
                            // The extension check is exact and case-sensitive, so only "mp3" plays
                            // as audio and every other unlisted type goes to the document reader,
                            // titled by file name rather than actual name.
                            if (data.get(posion).getFile().get(position).getFile_extension().equals("mp3")) {
                                popWnd.dismiss();

                                showMusicPop(view, data.get(posion).getFile().get(position).getFile_actual_name(),
                                        data.get(posion).getFile().get(position).getFile_address());
                            } else {
                                docInfo = new BDocInfo(data.get(posion).getFile().get(position).getHost(),
                                        data.get(posion).getFile().get(position).getFile_address(),
                                        data.get(posion).getFile().get(position).getFile_name(),
                                        data.get(posion).getFile().get(position).getToken());
                                docInfo.setLocalFileDir(thisDocDir)
                                        .setTotalPage(totalPage)
                                        .setDocTitle(data.get(posion).getFile().get(position).getFile_name())
                                        .setStartPage(startPage);
                                DocDownloadableItem downloadableItem2 = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                                if (downloadableItem2 != null &&
                                        downloadableItem2.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED) {
                                    wUtils.webShow(context, docInfo);
                                } else {
                                    FileDownload();

                                }
                                popWnd.dismiss();
                            }

                            break;
                    }
                } else {
                    // Quiz branch: closes the popup, then starts a results screen if the entry's
                    // status is 1 or the quiz screen otherwise.
                    popWnd.dismiss();
                    Intent intent = new Intent();
                    if (id.get(position).getStatus() == 1) {
                        intent.setClass(context, TikuFinishA.class);
                        // Quiz types "1", "2", "3" and "4" map to extras 16, 17, 18 and 25; any
                        // other type adds no "type" extra.
                        switch (id.get(position).getType()) {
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
                        }
                        // Long.parseLong throws NumberFormatException if the record id is not
                        // numeric.
                        intent.putExtra("recordid", Long.parseLong(id.get(position).getRecordid()));
                    } else {
                        intent.setClass(context, TikuTiNoSaveA.class);
                        intent.putExtra("id", Long.valueOf(id.get(position).getTest_id()));
                        // Same type mapping as above, with a title added for each type.
                        switch (id.get(position).getType()) {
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
                        }

                    }
                    context.startActivity(intent);
                }
            }
        });
        popWnd.setContentView(contentView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        // With isShowBottomBar 2, the popup is raised by the current navigation bar height only
        // when navigationBarHeightIfRoom is non-zero, else it sits at the bottom edge.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(activity);
                popWnd.showAtLocation(view, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

        } else if (isShowBottomBar == 0) {
            // With isShowBottomBar 0, the height is looked up only while the cached value is 0,
            // then reused on later calls.
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(activity);
            }
            popWnd.showAtLocation(view, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 文件下载
     */

    private void FileDownload() {
        // The observer is built once, from the docInfo current at the first call, and reused
        // afterwards.
        if (observer == null) {
            observer = new SampleObserver(docInfo);//监听器
        }
        // The reader is opened before the download starts, with the observer passed along to
        // loadStart.
        wUtils.webShow(context, docInfo);
        wUtils.loadStart(downloadManager, docInfo, observer);
    }


    SampleObserver observer;
    /**
     * Passed with the activity when the document download manager is fetched.
     */
    private String userName = "jinyingjie";
    private DocDownloadManager downloadManager;
    private BDocInfo docInfo;
    /**
     * Selects how the bottom popup is offset; other than 0 and 2, the popup sits flush at the
     * bottom.
     */
    private int isShowBottomBar = 2;
    private int currentNavigationBarHeight1;
    private int navigationBarHeightIfRoom;
    String thisDocDir = "";
    /**
     * totalPage and startPage are applied to every document opened from the popup.
     */
    int totalPage = 9;
    int startPage = 1;
    private int isLastLook = 1;

    /**
     * RecyclerView移动到当前位置，
     *
     * @param mRecyclerView 要滚动的RecyclerView
     * @param position      要跳转的位置
     */

    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Visible range from the first and last attached children; e.g. with rows 10 to 15 on
        // screen, target 5 scrolls back to it, 12 scrolls by row 12's top, and 20 scrolls forward.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards getChildAt against an offset outside the attached children; for target 12 and
            // first row 10 the offset is 2.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // smoothScrollBy 来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // For a target past the last visible row, smoothScrollToPosition brings it into view,
            // and the target and a flag are stored in mToPosition and mShouldScroll.
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
