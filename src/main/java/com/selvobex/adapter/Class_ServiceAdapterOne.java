/*
 * Binds a list of scheduled class items into RecyclerView rows, showing time, teacher, title, a
 * live or reservation state, and buttons for attached files and question sets. Taps on those
 * buttons are forwarded through callback interfaces. ziLiaoShowPopWindow takes a row's data and
 * opens a bottom popup listing that row's files or question sets. A file either opens in a
 * document viewer, downloads first, or opens an audio popup driven by a shared MediaPlayer and a
 * one-second Handler tick; a question set starts one of two activities. downloadManager and wUtils
 * are assigned only when a view holder is created, so the popups need at least one row to have
 * been created first, and smoothMoveToPosition is a separate scroll helper for the hosting
 * RecyclerView.
 */
package com.selvobex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
import com.selvobex.entity.ClassService_FragmentE;
import com.selvobex.entity.ClassTiKuE;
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

/**
 * Row adapter whose callbacks are public fields or setters. onItemViewClick and onItemViewClickyy
 * are called directly from the button listeners, so both must be set before rows can be tapped.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class Class_ServiceAdapterOne extends RecyclerView.Adapter<Class_ServiceAdapterOne.ViewHolder> {
    private ItemClickListener mItemClickListener;
    private Context context;
    private List<ClassService_FragmentE.EntityBean.ListBean> list;
    public OnItemViewClickyy onItemViewClickyy;
    public OnItemViewClick onItemViewClick;
    /**
     * Popup and player state shared by showMusicPop, its listeners and handler2. player is null
     * whenever no track is loaded, and handler2 uses that to stop its tick.
     */
    private PopupWindow musicwindow;
    private String live_id;
    private int type;
    private MediaPlayer player;
    /**
     * Views of the most recently inflated audio popup; each showMusicPop call replaces them.
     */
    private SeekBar seekbar;
    private TextView music_title;
    private TextView end_time;
    private TextView start_time;
    private ImageView close_music;
    private FragmentActivity activity;
    /**
     * navigationBarHeightIfRoom gates the bottom offset in ziLiaoShowPopWindow.
     * currentNavigationBarHeight1 caches the measured height so it can be reused when
     * isShowBottomBar is 0.
     */
    private int navigationBarHeightIfRoom;
    private int currentNavigationBarHeight1;
    /**
     * Both are set by smoothMoveToPosition when the target lies below the visible range.
     */
    private boolean mShouldScroll;
    private int mToPosition;


    public Class_ServiceAdapterOne(FragmentActivity activity, Context context, List<ClassService_FragmentE.EntityBean.ListBean> list, int type,String live_id) {
        super();
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.type = type;
        this.live_id = live_id;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder creation refreshes downloadManager from the download manager's getInstance
        // for userName, and ziLiaoShowPopWindow relies on it being non-null.
        downloadManager = DocDownloadManager.getInstance(activity, userName);
        // The row is inflated with a null parent, so the layout params from the row's root XML are
        // not resolved against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.class_service_item_one, null));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bj_zuoye_time.setText(
                list.get(position).getStart_time() + "-" + list.get(position).getEnd_time());
        viewHolder.bj_zuoye_teacher_name.setText(
                list.get(position).getTeacher_name());
        viewHolder.bj_zuoye_title.setText(
                list.get(position).getName());
        // The reservation value decides which views show: 0 shows the status label, 1 shows
        // live_yuy with the count, and 2 shows live_yuy_no with the count. Any other value changes
        // no visibility, so a recycled holder keeps whatever the previous row set.
        if (list.get(position).getIs_reservation() == 0) {
            viewHolder.live_yuy.setVisibility(View.GONE);
            viewHolder.live_yuy_no.setVisibility(View.GONE);
            viewHolder.text_mun.setVisibility(View.GONE);
            viewHolder.bj_zhuangtai.setVisibility(View.VISIBLE);
            // Only statuses "0" (not started) and "1" (live) set the label. Any other status clears
            // the label text.
            switch (list.get(position).getStatus()) {
                case "0":
                    viewHolder.bj_zhuangtai.setText(
                            "未开始");
                    viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.textb));
                    break;
                case "1":
                    viewHolder.bj_zhuangtai.setTextColor(context.getResources().getColor(R.color.Main_Green));
                    viewHolder.bj_zhuangtai.setText(
                            "直播中");
                    break;
                default:
                    viewHolder.bj_zhuangtai.setText("");
                    break;
            }
        } else if (list.get(position).getIs_reservation() == 1) {
            viewHolder.text_mun.setVisibility(View.VISIBLE);
            viewHolder.live_yuy.setVisibility(View.VISIBLE);
            viewHolder.live_yuy_no.setVisibility(View.GONE);
            viewHolder.bj_zhuangtai.setVisibility(View.GONE);
        } else if (list.get(position).getIs_reservation() == 2) {
            viewHolder.text_mun.setVisibility(View.VISIBLE);
            viewHolder.live_yuy_no.setVisibility(View.VISIBLE);
            viewHolder.live_yuy.setVisibility(View.GONE);
            viewHolder.bj_zhuangtai.setVisibility(View.GONE);
        }
        // The count text is set for every row, even when text_mun is hidden; for example 12
        // becomes "12人预约".
        viewHolder.text_mun.setText(
                list.get(position).getReservation_num() + "人预约");
        // Tapping live_yuy_no reports live_yuy, not the tapped view, together with the bound
        // position.
        viewHolder.live_yuy_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClickyy.setOnItemViewClick(viewHolder.live_yuy, position);
            }
        });
        // The attachment strip hides only when both the file list and the question-set list are
        // empty; each button inside it then shows according to its own list.
        if (list.get(position).getFile().size() == 0 && list.get(position).getTiku().size() == 0) {
            viewHolder.zl_ll.setVisibility(View.GONE);
        } else {
            viewHolder.zl_ll.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getFile().size() == 0) {
            viewHolder.bj_ziliao.setVisibility(View.GONE);
        } else {
            ILog.d("******121***" + position);
            viewHolder.bj_ziliao.setVisibility(View.VISIBLE);
        }
        // Both buttons go through onItemViewClick, with type 1 for files and 2 for question sets,
        // matching the type argument ziLiaoShowPopWindow uses to choose which list to show.
        viewHolder.bj_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The row-click listener is attached only if one was registered before this bind, so
        // registering later affects only rows bound afterwards. The captured position is the one
        // at bind time.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onItemClick(position);

                        }
                    });
        }

    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public OnItemViewClick getOnItemViewClick() {
        return onItemViewClick;
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemViewClick {
        void setOnItemViewClick(View v, int position, int type);
    }

    public OnItemViewClickyy getOnItemViewClickyy() {
        return onItemViewClickyy;
    }

    public void setOnItemViewClickyy(OnItemViewClickyy onItemViewClickyy) {
        this.onItemViewClickyy = onItemViewClickyy;
    }

    public interface OnItemViewClickyy {
        void setOnItemViewClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView bj_zuoye_time;
        private final TextView bj_zuoye_teacher_name;
        private final TextView bj_zuoye_title;
        private final TextView bj_ziliao;
        private final TextView bj_zuoye;
        private final TextView bj_zhuangtai;
        private final LinearLayout zl_ll;
        private final TextView text_mun;
        private final LinearLayout live_yuy;
        private final LinearLayout live_yuy_no;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bj_zuoye_time = itemView.findViewById(R.id.bj_zuoye_time);
            bj_zuoye_teacher_name = itemView.findViewById(R.id.bj_zuoye_teacher_name);
            bj_zhuangtai = itemView.findViewById(R.id.bj_zhuangtai);
            bj_zuoye_title = itemView.findViewById(R.id.bj_zuoye_title);
            bj_ziliao = itemView.findViewById(R.id.bj_ziliao);
            bj_zuoye = itemView.findViewById(R.id.bj_zuoye);
            zl_ll = itemView.findViewById(R.id.zl_ll);
            text_mun = itemView.findViewById(R.id.text_mun);
            live_yuy = itemView.findViewById(R.id.live_yuy);
            live_yuy_no = itemView.findViewById(R.id.live_yuy_no);
            // wUtils is an adapter field, so every holder construction replaces the single shared
            // instance the popups use.
            wUtils = new WrodUtils();
        }
    }


    //音频时长
    public static String getRingDuring(String mUri) {
        // Reads the track length in milliseconds as a decimal string, for example "185000" for 3
        // min 5 s, or returns null when extraction fails.
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                // URL sources are opened with a fixed User-Agent header passed through
                // setDataSource(String, Map).
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(mUri, headers);
            }

            // extractMetadata can block on network access for remote files, which is why
            // showMusicPop calls this from a worker thread.
            duration = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            // The retriever is released on every path. A failure in release is rethrown unchecked,
            // whereas extraction errors are swallowed.
            try {
                mmr.release();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
        return duration;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * No looper is passed, so this Handler binds to the looper of the thread that constructs the
     * adapter; message 1 is the playback tick.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The label and the seek bar both read getCurrentPosition in milliseconds. A position
            // of 65000 shows secToTime(65) and sets progress 65000 against a max equal to the full
            // duration.
            if (msg.what == 1) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (player != null) {
                            String time1 = FormatUtils.secToTime(player.getCurrentPosition() / 1000);
                            start_time.setText(time1);
                        }
                    }
                });
                if (player != null) {

                    seekbar.setProgress(player.getCurrentPosition());
                }
            }
            // Each message queues the next one 1000 ms later while a player exists. Once the
            // player has been released the loop stops.
            if (player != null) {
                handler2.sendEmptyMessageDelayed(1, 1000);
            }
        }

    };

    public void showMusicPop(View view, String music_name, String music_path) {
        // Each call builds a fresh popup and rebinds the shared view fields, but the player field
        // carries over. It is null after the previous popup's close or dismiss released it.
        musicwindow = new PopupWindow();
        View musicView = View.inflate(context, R.layout.music_popwindow, null);
        ImageView start_music = musicView.findViewById(R.id.start_music);
        seekbar = musicView.findViewById(R.id.seekbar);
        music_title = musicView.findViewById(R.id.music_title);
        close_music = musicView.findViewById(R.id.close_music);
        end_time = musicView.findViewById(R.id.end_time);
        start_time = musicView.findViewById(R.id.start_time);
        music_title.setText(music_name);
        // Closing pauses if needed, then releases and nulls the player, which also ends handler2's
        // tick when its next message arrives.
        close_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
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
        // Both times read 0:00 until the background duration lookup fills end_time.
        start_time.setText("0:00");
        end_time.setText("0:00");
        start_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap creates the player, prepares it in the background and starts it
                // once ready, then starts the progress tick; the button waits while it prepares.
                // Later taps only toggle between pause and resume and swap the icon.
                if (player == null) {
                    try {
                        start_music.setImageResource(R.drawable.mp_zt);
                        player = new MediaPlayer();
                        // These local copies pin this popup's views, so the background result
                        // updates them even if a later showMusicPop replaces the fields.
                        final TextView endView = end_time;
                        final SeekBar bar = seekbar;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // If the lookup returns null, end_time stays 0:00 and the seek bar
                                // keeps its default max.
                                final String duration = getRingDuring(music_path);
                                if (duration == null) {
                                    return;
                                }
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // duration is in milliseconds: "185000" gives 185 seconds
                                        // for the label, and the raw 185000 becomes the seek bar
                                        // max so that progress lines up with getCurrentPosition.
                                        int m = Integer.parseInt(duration);
                                        m = m / 1000;
                                        String time = FormatUtils.secToTime(m);
                                        endView.setText(time);
                                        bar.setMax(Integer.parseInt(duration));
                                    }
                                });
                            }
                        }).start();
                        // An IOException here jumps to the catch, skipping the listener, the
                        // disable and prepareAsync below.
                        player.setDataSource(music_path);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // The identity check ignores a preparation that finishes after
                                // this player was released and replaced, so only the current
                                // player starts and restarts the tick.
                                if (player == mp) {
                                    start_music.setEnabled(true);
                                    mp.start();
                                    // Clearing pending tick messages first keeps a single
                                    // one-second chain running.
                                    handler2.removeMessages(1);
                                    handler2.sendEmptyMessageDelayed(1, 1000);// 开始Timer
                                }
                            }
                        });
                        // The button stays disabled until onPrepared re-enables it, so repeated
                        // taps cannot reach the pause/resume branch before the player is prepared.
                        start_music.setEnabled(false);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Pausing and resuming leave handler2's chain running, since the tick only
                    // checks that a player exists.
                    if (player.isPlaying()) {
                        start_music.setImageResource(R.drawable.mp_bf);
                        // 暂停
                        player.pause();
                    } else {
                        // 启动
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
                // Progress is in milliseconds, so it maps directly to seekTo. With no player, the
                // drag only moves the bar.
                if (player != null) {
                    player.seekTo(seekbar.getProgress());// 指定播放
                }
                ILog.d("/////233////z最大值为***" + seekbar.getProgress() + "/////////////" + seekBar.getProgress());
            }
        });
        // The popup is full-screen and focusable, and together with the background drawable this
        // lets outside touches dismiss it.
        musicwindow.setContentView(musicView);
        musicwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        musicwindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        musicwindow.setOutsideTouchable(true);
        musicwindow.setFocusable(true);
        musicwindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissing by any route releases the player the same way the close button does.
        musicwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (player != null) {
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
        // The popup is anchored below the given view; file taps pass the anchor that
        // ziLiaoShowPopWindow received.
        musicwindow.showAsDropDown(view);
    }

    /**
     * isShowBottomBar starts at 2 and selects the bottom offset rule. With 2, the measured
     * navigation bar height is used only when navigationBarHeightIfRoom is nonzero; with 0 it is
     * always used; any other value gives offset 0.
     */
    private int isShowBottomBar = 2;
    private int isLastLook = 1;
    private PopupWindow popWnd;

    /**
     * With type 1, a tapped position indexes data.get(positionnum).getFile(). Any other type
     * indexes danshu_arr.
     */
    public void ziLiaoShowPopWindow(View view, List<ClassService_FragmentE.EntityBean.ListBean> data, int type, int positionnum, List<ClassTiKuE.EntityBean.ListBean> danshu_arr) {
        popWnd = new PopupWindow(context);
        View customview = LayoutInflater.from(context).inflate(R.layout.ziliaolist, null);
        // Both the dimmed backdrop and the close control dismiss the popup.
        customview.findViewById(R.id.view_popup_blackbg).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWnd.dismiss();
                    }
                });
        customview.findViewById(R.id.close_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWnd.dismiss();
                    }
                });
        TextView zl_title = customview.findViewById(R.id.zl_title);
        LinearLayout zl_title_ll = customview.findViewById(R.id.zl_title_ll);
        // Both headers start hidden, and only the one for the requested type is shown; any type
        // other than 1 or 2 shows neither.
        zl_title.setVisibility(View.GONE);
        zl_title_ll.setVisibility(View.GONE);
        final NoScrollListView zl_lv = customview.findViewById(R.id.zl_lv);
        if (type == 1) {
            zl_title.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            zl_title_ll.setVisibility(View.VISIBLE);
        }
        zl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (type == 1) {
                    // is_type 1 to 5 and 8 open as documents titled with the actual file name, and
                    // 6 opens the audio player. Any other value opens the player only when the
                    // extension is exactly "mp3"; otherwise it opens a document titled with the
                    // stored file name.
                    switch (data.get(positionnum).getFile().get(position).getIs_type()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                            // docInfo is kept in a field because FileDownload reads it.
                            docInfo = new BDocInfo(
                                    data.get(positionnum).getFile().get(position).getHost(),
                                    data.get(positionnum).getFile().get(position).getFile_address(),
                                    data.get(positionnum).getFile().get(position).getFile_name(),
                                    data.get(positionnum).getFile().get(position).getToken()
                            );
                            docInfo.setLocalFileDir(thisDocDir).setTotalPage(totalPage).setDocTitle(
                                    data.get(positionnum).getFile().get(position).getFile_actual_name()
                            ).setStartPage(startPage);
                            // A download whose status is COMPLETED is shown directly; otherwise
                            // FileDownload shows it and starts the download.
                            DocDownloadableItem
                                    downloadItem = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                            if (downloadItem!=null && downloadItem.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED){
                                wUtils.webShow(context, docInfo);
                            }else {
                                FileDownload();
                            }
                            popWnd.dismiss();
                            break;
                        // The list popup is dismissed before the audio popup opens over the same
                        // anchor.
                        case 6:
                            popWnd.dismiss();
                            showMusicPop(view,
                                    data.get(positionnum).getFile().get(position).getFile_actual_name(),

                                    data.get(positionnum).getFile().get(position).getFile_address());
                            break;
                        default:
                            if (data.get(positionnum).getFile().get(position).getFile_extension().equals("mp3")) {
                                popWnd.dismiss();
                                showMusicPop(view,
                                        data.get(positionnum).getFile().get(position).getFile_actual_name(),
                                        data.get(positionnum).getFile().get(position).getFile_address());
                            } else {
                                docInfo = new BDocInfo(
                                        data.get(positionnum).getFile().get(position).getHost(),
                                        data.get(positionnum).getFile().get(position).getFile_address(),
                                        data.get(positionnum).getFile().get(position).getFile_name(),
                                        data.get(positionnum).getFile().get(position).getToken()
                                );
                                docInfo.setLocalFileDir(thisDocDir).setTotalPage(totalPage).setDocTitle(
                                        data.get(positionnum).getFile().get(position).getFile_name()
                                ).setStartPage(startPage);
                                        downloadItem = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                                if (downloadItem!=null && downloadItem.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED){
                                    wUtils.webShow(context, docInfo);
                                }else {
                                    FileDownload();
                                }
                                popWnd.dismiss();
                            }
                            break;
                    }
                } else {
                    popWnd.dismiss();
                    Intent intent = new Intent();
                    // Status 1 opens TikuFinishA with the record id; any other status opens
                    // TikuTiNoSaveA with the test id and a title. In both branches the type
                    // strings map "1" to 16, "2" to 17, "3" to 18 and "4" to 25, and an unmatched
                    // type adds no type extra.
                    if (danshu_arr.get(position).getStatus() == 1) {
                        intent.setClass(context, TikuFinishA.class);
                        switch (danshu_arr.get(position).getType()) {
                            case "1":
                                intent.putExtra("type", 16);
                                //每日一练
                                break;
                            case "2":
                                intent.putExtra("type", 17);
                                //月度考试
                                break;
                            case "3":
                                intent.putExtra("type", 18);
                                //随堂练习
                                break;
                            case "4":
                                //课后作业
                                intent.putExtra("type", 25);
                                break;
                        }
                        // Long.parseLong throws NumberFormatException for a null or non-numeric
                        // recordid, and that happens before startActivity.
                        intent.putExtra("recordid", Long.parseLong(danshu_arr.get(position).getRecordid()));
                    } else {
                        intent.setClass(context, TikuTiNoSaveA.class);
                        intent.putExtra("id", Long.valueOf(danshu_arr.get(position).getTest_id()));
                        switch (danshu_arr.get(position).getType()) {
                            case "1":
                                //每日一练
                                intent.putExtra("type", 16);
                                intent.putExtra("title", "每日一练");
                                break;
                            case "2":
                                //月度考试
                                intent.putExtra("type", 17);
                                intent.putExtra("title", "月度考试");
                                break;
                            case "3":
                                //随堂练习
                                intent.putExtra("type", 18);
                                intent.putExtra("title", "随堂练习");
                                break;
                            case "4":
                                //课后作业
                                intent.putExtra("type", 25);
                                intent.putExtra("title", "课后作业");
                                break;
                        }
                    }
                    context.startActivity(intent);
                }
            }
        });
        popWnd.setContentView(customview);
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        // For example, with isShowBottomBar at 2 and navigationBarHeightIfRoom at 0, the popup
        // sits flush at the bottom with offset 0.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(activity);
                popWnd.showAtLocation(view, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

        } else if (isShowBottomBar == 0) {
//         底部虚拟键选中
            if (currentNavigationBarHeight1 == 0) {
                // The measured height is cached in the field, so later calls with isShowBottomBar
                // 0 reuse it without measuring again.
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(activity);
            }
            popWnd.showAtLocation(view, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }


    private BDocInfo docInfo;
    /**
     * The local directory, total page count and start page are passed unchanged into every
     * BDocInfo built in ziLiaoShowPopWindow.
     */
    String thisDocDir="";
    int totalPage=9;
    int startPage=1;
    private DocDownloadManager downloadManager;
    private WrodUtils wUtils;
    /**
     * This account name is handed to the download manager's getInstance in onCreateViewHolder.
     */
    private String userName="jinyingjie";

    /**
     * The observer is created once from the first docInfo and reused for later downloads. The
     * document is shown through WrodUtils before loadStart begins the download with that observer.
     */
    private void FileDownload() {
        if (observer==null){
            observer = new SampleObserver(docInfo);
        }
        //开始下载
        wUtils.webShow(context,docInfo);
        wUtils.loadStart(downloadManager,docInfo,observer);
    }

    SampleObserver observer;

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView 当前的RecyclerView
     * @param n             要跳转的位置
     */
    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
        // The first and last children's layout positions bound the visible range, for example
        // children laid out at 10 to 15.
        int firstItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // With that range, any n below 10 scrolls back with smoothScrollToPosition.
        if (n < firstItem) {
            // 如果跳转位置在第一个位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = n - firstItem;
            // For n = 12, movePosition is 2, and the list scrolls by child 2's top so that it
            // reaches the top edge. The bounds check skips an index outside the current children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(n);
            // For n above 15, smoothScrollToPosition only brings the item into view, so the target
            // is kept in mToPosition and mShouldScroll is raised for whatever reads them.
            mToPosition = n;
            mShouldScroll = true;
        }
    }

}
