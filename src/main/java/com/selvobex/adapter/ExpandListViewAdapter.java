/*
 * Binds course groups and their sections to an expandable list, then drives the popups opened from
 * a section row. Group rows show a name, a learned/total count, an expand arrow and badges. Child
 * rows show the section's time, teacher, live state and study state. Each child row has three
 * buttons: one fetches an exercise address and opens a web page, and the other two post the same
 * request and open a list popup of files (type 1) or question sets (type 2). In that popup, a file
 * opens through the document download manager or in an audio popup, where `player`, `seekbar` and
 * `handler2` share state; a question set opens an exercise screen. `downloadManager` and `wUtils`
 * are only assigned while child rows are being built, so the popups depend on a child row having
 * been inflated first.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
import com.selvobex.entity.ClassTiKuE;
import com.selvobex.entity.DoExerciseBean;
import com.selvobex.entity.SeriesBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.WebViewActivity;
import com.selvobex.tiku.TaskRecordActivity;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.SampleObserver;
import com.selvobex.utils.WrodUtils;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 科目列表适配器
 */

public class ExpandListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Groups shown by the list, held by reference; each group's `getSectionInfo()` list supplies
     * its children, so the count and child lookups below index straight into it.
     */
    private List<SeriesBean.EntityBean.ListBean> mFirstItemList;
    /**
     * Cast to `Activity` by the playback tick and the duration thread to reach `runOnUiThread`, so
     * it must be an Activity.
     */
    private Context mContext;
    /**
     * The most recent list popup; its close buttons and item clicks dismiss whatever is stored
     * here, and each `ziLiaoShowPopWindow` call replaces it.
     */
    private PopupWindow popWnd;
    /**
     * Assigned in every `SecondViewHolder` constructor, so it is null until a child row has been
     * inflated; it opens documents and starts their loading.
     */
    private WrodUtils wUtils;
    /**
     * Rebuilt on each document click in the list popup; `FileDownload` reads whatever value was
     * last stored here.
     */
    private BDocInfo docInfo;
    /**
     * Fetched in `getChildView` only when a new child row is inflated; the document branches query
     * it for an already finished download.
     */
    private DocDownloadManager downloadManager;
    /**
     * Built once, from the `docInfo` current at the first `FileDownload` call, and reused by later
     * downloads.
     */
    SampleObserver observer;
    private PopupWindow musicwindow;
    private SeekBar seekbar;
    /**
     * Null whenever no audio is loaded; it is created on the first play tap and set back to null
     * by close, dismiss, a playback error or a failed `setDataSource`.
     */
    private MediaPlayer player;
    private TextView music_title, start_time, end_time;
    private ImageView close_music;
    /**
     * Used as the key for the document download manager and to measure the navigation bar height
     * when placing the list popup.
     */
    private FragmentActivity activity;
    /**
     * Drives the playback clock: each message with what == 1 copies the player position into
     * start_time and the seek bar, then, while there is a player, schedules the next tick one
     * second later.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            String a = FormatUtils.secToTime(player.getCurrentPosition() / 1000);
                            start_time.setText(a);
                        }
                    }
                });
                if (player != null) {
                    // Position is in milliseconds, which matches the seek bar max set from the
                    // duration metadata in `showMusicPop`.
                    int k = player.getCurrentPosition();
                    seekbar.setProgress(k);
                    // The tick re-posts itself only while a player exists, so it stops once the
                    // player is released.
                    handler2.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
    /**
     * Passed to `DocDownloadManager.getInstance` with the activity to pick the download manager
     * instance.
     */
    private String userName = "sampleuser";

    public ExpandListViewAdapter(FragmentActivity activity, List<SeriesBean.EntityBean.ListBean> mFirstItemList, Context mContext) {
        this.activity = activity;
        this.mFirstItemList = mFirstItemList;
        this.mContext = mContext;
    }

    // 父列表长度
    @Override
    public int getGroupCount() {
        return mFirstItemList.size();
    }

    // 子列表长度
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty section list yields zero children, so it expands to nothing.
        return mFirstItemList.get(groupPosition).getSectionInfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFirstItemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mFirstItemList.get(groupPosition).getSectionInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: a group's id is its index, and a child's id is its index within
        // its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 重点！！！ 每次滑动都会调用#getGroupView方法，要保证每个item展示的样式正确，必须在新建和复用View时都保存一样的属性
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FirstViewHolder holder;
        if (convertView == null) {
            //为提高listView的加载速度，convertView不为null的时候可以进行复用
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_label, null);
            holder = new FirstViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FirstViewHolder) convertView.getTag();
        }
        // Every visible property is set on both new and recycled rows, so a recycled row can't
        // keep an earlier group's badges or arrow.
        SeriesBean.EntityBean.ListBean listBean = mFirstItemList.get(groupPosition);
        holder.tvName.setText(listBean.getName());
        // Both branches set the same number; only the zero case also turns the text grey.
        if (listBean.getLearned() != 0) {
            holder.first_tvNum.setText(listBean.getLearned() + "");
        } else {
            holder.first_tvNum.setText(listBean.getLearned() + "");
            holder.first_tvNum.setTextColor(Color.parseColor("#999999"));
        }
        // Completes the count text, e.g. a total of 12 gives "/12)" after the learned number.
        holder.first_tvNumTotal.setText("/" + listBean.getTotal() + ")");
        // The arrow drawable follows the expanded state passed in by the list, so it flips each
        // time the group opens or closes.
        if (isExpanded) {
            holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_huanzhe_xiala3));
        } else {
            holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_huanzhe_xiala1));
        }
        // Only a value of exactly 1 shows the marker; any other value hides it. The same holds for
        // the exercise and file badges below.
        if (mFirstItemList.get(groupPosition).getLast_learn() == 1) {
            holder.iv_isStudy.setVisibility(View.VISIBLE);
        } else {
            holder.iv_isStudy.setVisibility(View.GONE);
        }
        if (mFirstItemList.get(groupPosition).getIs_tiku() == 1) {
            holder.first_zy.setVisibility(View.VISIBLE);
        } else {
            holder.first_zy.setVisibility(View.GONE);
        }
        if (mFirstItemList.get(groupPosition).getIs_file() == 1) {
            holder.first_zl.setVisibility(View.VISIBLE);
        } else {
            holder.first_zl.setVisibility(View.GONE);
        }
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SecondViewHolder holder;
        if (convertView == null) {
            // The download manager is captured here because this is the first point where a child
            // row, and so a document click, can exist.
            downloadManager = DocDownloadManager.getInstance(activity,userName);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_label, null);
            holder = new SecondViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondViewHolder) convertView.getTag();
        }

        // This section is captured by the click listeners below, which are reset on every bind so
        // a recycled row acts on its current section.
        SeriesBean.EntityBean.ListBean.SectionInfoBean sectionInfoBean = mFirstItemList.get(groupPosition).getSectionInfo().get(childPosition);

        // Java adds the int terms before meeting the string, so child 0 named "Intro" shows "1
        // Intro".
        holder.tvChildName.setText(childPosition + 1 + " " + sectionInfoBean.getName());


        holder.child_tvtime.setText(sectionInfoBean.getLive_start_time() + "-" + sectionInfoBean.getLive_end_time());
        holder.tv_teachername.setText(sectionInfoBean.getTeacher_name());
        // The exercise button shows only when the section has question sets, and the file button
        // only when it has files; the lists' contents are not read here.
        if (sectionInfoBean.getTiku().size() == 0) {
            holder.child_zy.setVisibility(View.GONE);
        } else {
            holder.child_zy.setVisibility(View.VISIBLE);
        }
        if (sectionInfoBean.getFile().size() == 0) {
            holder.child_zl.setVisibility(View.GONE);
        } else {
            holder.child_zl.setVisibility(View.VISIBLE);
        }
        // A section with no subject code hides the exercise button, so its click listener can only
        // fire when a code exists.
        if (TextUtils.isEmpty(sectionInfoBean.getSubject_code())) {
            holder.child_xl.setVisibility(View.GONE);
        } else {
            holder.child_xl.setVisibility(View.VISIBLE);
        }
        holder.child_xl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the live, section and subject identifiers with a fixed source of 2. On
                // success, the returned script is opened as the `url` extra in `WebViewActivity`;
                // when the response says it failed, nothing happens.
                RequestParams params = new RequestParams();
                params.put("live_id", sectionInfoBean.getLive_id());
                params.put("section_id", sectionInfoBean.getId());
                params.put("subject_code", sectionInfoBean.getSubject_code());
                params.put("source", 2);

                HH.init(Address.FUTUREDOCTORDOEXERCISE, params)
                        .call(new EntityHttpResponseHandler() {
                            @Override
                            public void callBack(String data) {
                                DoExerciseBean doExerciseBean = JSON.parseObject(data, DoExerciseBean.class);
                                if (doExerciseBean.isSuccess()) {
                                    DoExerciseBean.EntityBean.DataBean bean = doExerciseBean.getEntity().getData();
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", bean.getScript());
                                    mContext.startActivity(intent);
                                }
                            }
                        }).get();
            }
        });
        //0-未开始，1-直播中，2-直播结束
        if (sectionInfoBean.getSection_play_status().equals("1")) {
            // The status is a string code. Only "2" clears the row's drawables and greys the text,
            // and any code other than "0", "1" or "2" hides the label.
            holder.tv_playinfo.setVisibility(View.VISIBLE);
            holder.tv_playinfo.setText("直播中");
        } else if (sectionInfoBean.getSection_play_status().equals("2")) {
            holder.tv_playinfo.setVisibility(View.VISIBLE);
            holder.tv_playinfo.setText("直播已结束");
            holder.tv_playinfo.setCompoundDrawables(null, null, null, null);
            holder.tv_playinfo.setTextColor(Color.parseColor("#999999"));

        } else if (sectionInfoBean.getSection_play_status().equals("0")) {
            holder.tv_playinfo.setVisibility(View.VISIBLE);
            holder.tv_playinfo.setText("未开始直播");
        } else {
            holder.tv_playinfo.setVisibility(View.GONE);
        }

        // Any value other than the two exact strings shows the in-progress label in green; only
        // those two keep or set the other colors.
        if (sectionInfoBean.getSection_see_status().equals("未学习")) {
            holder.tv_weiStudy.setText("未学习");
        } else if (sectionInfoBean.getSection_see_status().equals("已学习")) {
            holder.tv_weiStudy.setText("已学习");
            holder.tv_weiStudy.setTextColor(Color.parseColor("#FD0E16"));
        } else {
            holder.tv_weiStudy.setText("学习中");
            holder.tv_weiStudy.setTextColor(Color.parseColor("#00AF6B"));

        }
        // The last child shows the spacer view and hides the divider, which separates one group's
        // block from the next.
        if (isLastChild) {
            holder.views.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.views.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.child_zy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the live and section ids. A successful reply opens the list popup as type
                // 2, with the returned question sets and this child's index into the group's
                // sections. A failure is left to the base handler.
                RequestParams requestParams = new RequestParams();
                requestParams.put("live_id", sectionInfoBean.getLive_id());
                requestParams.put("id", sectionInfoBean.getId());
                HH.init(Address.CLASSTIKU, requestParams).call(new EntityHttpResponseHandler(mContext) {
                    @Override
                    public void callBack(String data) {
                        ClassTiKuE classTiKuE = JSON.parseObject(data, ClassTiKuE.class);
                        if (classTiKuE.isSuccess()) {
                            ziLiaoShowPopWindow(v, mFirstItemList.get(groupPosition).getSectionInfo(), 2, childPosition, classTiKuE.getEntity().getList());
                            Log.i("tag_dev", "下标" + childPosition);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String bodyStr, Throwable throwable) {
                        super.onFailure(statusCode, headers, bodyStr, throwable);
                    }
                }).post();

            }
        });
        holder.child_zl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same request as the exercise badge, but opens the popup as type 1,
                // where the rows come from the section's own file list while the returned list is
                // still passed along.
                RequestParams requestParams = new RequestParams();
                requestParams.put("live_id", sectionInfoBean.getLive_id());
                requestParams.put("id", sectionInfoBean.getId());
                HH.init(Address.CLASSTIKU, requestParams).call(new EntityHttpResponseHandler(mContext) {
                    @Override
                    public void callBack(String data) {
                        ClassTiKuE classTiKuE = JSON.parseObject(data, ClassTiKuE.class);
                        if (classTiKuE.isSuccess()) {
                            ziLiaoShowPopWindow(v, mFirstItemList.get(groupPosition).getSectionInfo(), 1, childPosition, classTiKuE.getEntity().getList());
                            Log.i("tag_dev_position", "下标==" + childPosition);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String bodyStr, Throwable throwable) {
                        super.onFailure(statusCode, headers, bodyStr, throwable);
                    }
                }).post();

            }
        });


        return convertView;
    }

    // 判断指定位置上的子元素是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 通过音乐地址得到 音乐时长
     *  @param path 网络音乐地址
     */
    public static String getRingDuring(String path) {
        // Returns the duration metadata as a string of milliseconds, or null when anything in
        // reading it throws. With a null path no source is set before extraction. The retriever is
        // released in `finally`, after the return value has been computed.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The remote source is opened with a fixed User-Agent request header.
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(path, headers);
            }

            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            try { mmr.release(); } catch (java.io.IOException e) { }
        }
        return null;
    }


    /**
     * Each call builds a new popup and rebinds the shared view fields (`seekbar`, `start_time`,
     * `end_time`), which are the views `handler2` later writes into.
     */
    public void showMusicPop(View v, String title, String musicpath) {
        musicwindow = new PopupWindow();
        View viewpop = View.inflate(mContext, R.layout.music_popwindow, null);
        ImageView start_music = (ImageView) viewpop.findViewById(R.id.start_music);
        seekbar = (SeekBar) viewpop.findViewById(R.id.seekbar);
        music_title = (TextView) viewpop.findViewById(R.id.music_title);
        close_music = (ImageView) viewpop.findViewById(R.id.close_music);
        end_time = (TextView) viewpop.findViewById(R.id.end_time);
        start_time = (TextView) viewpop.findViewById(R.id.start_time);
        music_title.setText(title);
        close_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tears down playback before dismissing, so the tick loop finds a null player and
                // stops.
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
        // Both clocks start at zero until the duration thread and the tick fill them in.
        start_time.setText("0:00");
        end_time.setText("0:00");
        start_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap creates and prepares a player; later taps only pause or resume it.
                if (player == null) {
                    try {
                        start_music.setImageResource(R.drawable.mp_zt);
                        player = new MediaPlayer();
                        // Final copies tie the duration result to this popup's views, even if
                        // another `showMusicPop` reassigns the fields meanwhile.
                        final TextView endView = end_time;
                        final SeekBar bar = seekbar;
                        // The duration is read on its own thread, as the address may be remote,
                        // so the seek bar max and end time can be set; a null result leaves them
                        // as they are.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final String timelong = getRingDuring(musicpath);
                                if (timelong == null) {
                                    return;
                                }
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The metadata is in milliseconds, e.g. "185000" gives 185
                                        // seconds for the end label and a seek bar max of 185000,
                                        // the same unit as `getCurrentPosition`.
                                        String time = FormatUtils.secToTime(Integer.parseInt(timelong) / 1000);
                                        endView.setText(time);
                                        bar.setMax(Integer.parseInt(timelong));
                                    }
                                });
                            }
                        }).start();
                        player.setDataSource(musicpath);
                        // prepareAsync() buffers the network audio off the UI thread, and the
                        // button waits until it plays; a failure then is handled as the catch
                        // below.
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                start_music.setEnabled(true);
                                mp.start();
                                // Starts the clock tick, dropping a tick still queued from an
                                // earlier player, so only one chain runs.
                                handler2.removeMessages(1);
                                handler2.sendEmptyMessageDelayed(1, 1000);
                            }
                        });
                        // The button is re-enabled and reset to the play icon, and the player is
                        // dropped. Returning true marks the error handled, so no completion
                        // callback follows.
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
                        // The button stays disabled while preparing, so a second tap can't reach
                        // pause or start on a player that isn't ready yet.
                        start_music.setEnabled(false);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        start_music.setImageResource(R.drawable.mp_bf);
                        player.release();
                        player = null;
                    }
                } else {
                    // Toggling swaps the icon to match: the play icon while paused, the pause icon
                    // while playing.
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 未开始播放时拖动进度条不做跳转
                if (player != null) {
                    // Progress is in milliseconds because the max was set from the duration, so it
                    // maps straight onto `seekTo`.
                    player.seekTo(seekbar.getProgress());
                }
                ILog.d("/////233////z最大值为***" + seekbar.getProgress() + "/////////////" + seekBar.getProgress());
            }
        });
        // Full-screen, focusable and outside-touchable. The plain background drawable goes with
        // outside-touchable so that touches outside the content can dismiss the window.
        musicwindow.setContentView(viewpop);
        musicwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        musicwindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        musicwindow.setOutsideTouchable(true);
        musicwindow.setFocusable(true);

        musicwindow.setBackgroundDrawable(new BitmapDrawable());
        //设置pop关闭监听，关闭时释放播放器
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

        // Anchored to the view passed in, which is the button that opened the list popup.
        musicwindow.showAsDropDown(v);
    }

    /**
     * Shows the list popup for one section. `type` 1 lists the section's files and 2 lists the
     * given question sets, and `positionnum` is the section's index in `data`. Item clicks open
     * documents, audio or an exercise screen.
     */
    private void ziLiaoShowPopWindow(View view, List<SeriesBean.EntityBean.ListBean.SectionInfoBean> data, int type, int positionnum, List<ClassTiKuE.EntityBean.ListBean> mTiKuList) {
        final List<ClassTiKuE.EntityBean.ListBean> tikuList = mTiKuList;

        popWnd = new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ziliaolist, null);
        contentView.findViewById(R.id.view_popup_blackbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        contentView.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        /*考试时间头部*/
        TextView zl_title = contentView.findViewById(R.id.zl_title);
        LinearLayout zl_title_ll = contentView.findViewById(R.id.zl_title_ll);
        // Both headers start hidden, and the switch reveals one; a type other than 1 or 2 shows
        // neither.
        zl_title.setVisibility(View.GONE);
        zl_title_ll.setVisibility(View.GONE);
        /*列表*/
        NoScrollListView zl_lv = contentView.findViewById(R.id.zl_lv);
        switch (type) {
            case 1:
                zl_title.setVisibility(View.VISIBLE);
                break;
            case 2:
                zl_title_ll.setVisibility(View.VISIBLE);
                break;

        }
        // The list adapter receives the same type, sections, index and question list, so its rows
        // line up with the positions handled below.
        Class_ListAdapter zl_adapter = new Class_ListAdapter(mContext, type, data, positionnum, mTiKuList);
        zl_lv.setAdapter(zl_adapter);
        zl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // For files, `is_type` picks the path: 1–5 and 8 open as documents, 6 as audio,
                // and any other value goes by the file extension.
                if (type == 1) {
                    switch (data.get(positionnum).getFile().get(position).getIs_type()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                            // The document descriptor comes from the file's host, address, name
                            // and token, plus the fixed local directory and page defaults from the
                            // fields at the bottom.
                            docInfo = new BDocInfo(data.get(positionnum).getFile().get(position).getHost(),
                                    data.get(positionnum).getFile().get(position).getFile_address(),
                                    data.get(positionnum).getFile().get(position).getFile_name(),
                                    data.get(positionnum).getFile().get(position).getToken()
                            ).setLocalFileDir(thisDocDir)
                                    .setTotalPage(totalPage)
                                    .setDocTitle(data.get(positionnum).getFile().get(position).getFile_actual_name())
                                    .setStartPage(startPage);

                            // A download whose status is completed is shown at once. Anything
                            // else, including no record at all, goes through `FileDownload`, which
                            // shows the document and starts loading it.
                            DocDownloadableItem localItem = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                            if (localItem != null && localItem.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED) {
                                //已下载
                                wUtils.webShow(mContext, docInfo);
                            } else {
                                FileDownload();
                            }


                            popWnd.dismiss();
                            break;
                        case 6:
                            // The list popup closes before the audio popup opens, anchored to the
                            // same view.
                            popWnd.dismiss();
                            showMusicPop(view, data.get(positionnum).getFile().get(position).getFile_actual_name(), data.get(positionnum).getFile().get(position).getFile_address());
                            break;
                        default:
                            // The match is exact and case-sensitive, so only "mp3" goes to audio,
                            // while e.g. "MP3" takes the document path.
                            if (data.get(positionnum).getFile().get(position).getFile_extension().equals("mp3")) {
                                popWnd.dismiss();
                                showMusicPop(view, data.get(positionnum).getFile().get(position).getFile_actual_name(), data.get(positionnum).getFile().get(position).getFile_address());
                            } else {
                                // Same as the document branch above, except the title is taken
                                // from `getFile_name` instead of `getFile_actual_name`.
                                docInfo = new BDocInfo(data.get(positionnum).getFile().get(position).getHost(),
                                        data.get(positionnum).getFile().get(position).getFile_address(),
                                        data.get(positionnum).getFile().get(position).getFile_name(),
                                        data.get(positionnum).getFile().get(position).getToken()
                                ).setLocalFileDir(thisDocDir)
                                        .setTotalPage(totalPage)
                                        .setDocTitle(data.get(positionnum).getFile().get(position).getFile_name())
                                        .setStartPage(startPage);

                                DocDownloadableItem localItem1 = downloadManager.getDocDownloadableItemByDocId(docInfo.getDocId());
                                if (localItem1 != null && localItem1.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED) {
                                    //已下载
                                    wUtils.webShow(mContext, docInfo);
                                } else {
                                    FileDownload();
                                }
                                popWnd.dismiss();
                            }

                    }


                } else {
                    popWnd.dismiss();
                    Intent intent = new Intent();
                    // Status 1 opens the record screen, with the record id parsed as a long plus
                    // the set's type, section id and test id; other statuses open the exercise
                    // screen with just the test id.
                    if (tikuList.get(position).getStatus() == 1) {
                        intent.setClass(mContext, TaskRecordActivity.class);
                        intent.putExtra("recordid", Long.parseLong(tikuList.get(position).getRecordid()));
                        intent.putExtra("type", tikuList.get(position).getType());
                        intent.putExtra("section_id", data.get(positionnum).getId());
                        intent.putExtra("id", Long.valueOf(tikuList.get(position).getTest_id()));

                    } else {
                        intent.setClass(mContext, TikuTiNoSaveA.class);
                        intent.putExtra("id", Long.valueOf(tikuList.get(position).getTest_id()));
                        // Type codes "1" to "4" map to the extra codes 16, 17, 18 and 25 with
                        // matching titles; any other code leaves both extras unset.
                        switch (tikuList.get(position).getType()) {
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
                    mContext.startActivity(intent);
                }
            }
        });

        popWnd.setContentView(contentView);


        // The popup is full width and as tall as its content, and is dismissed by outside touches,
        // which works because of the background drawable below.
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());


        // Placement depends on `isShowBottomBar`. With the fields as initialised (2 and 0), the
        // popup sits at the bottom edge with no offset.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(activity);
                popWnd.showAtLocation(view, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {//底部无home键
                popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {
            // Under mode 0, the navigation bar height is measured only while the cached value is 0
            // and reused after that.
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(activity);
            }
            popWnd.showAtLocation(view, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            popWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * The document is shown first, and then loading starts through the shared manager and
     * observer. The observer is created from the first document and kept for later ones.
     */
    private void FileDownload() {
        if (observer == null) {
            observer = new SampleObserver(docInfo);
        }
        wUtils.webShow(mContext, docInfo);
        wUtils.loadStart(downloadManager, docInfo, observer);
    }

    /**
     * Selects popup placement: 2 lifts it by the bar height only when `navigationBarHeightIfRoom`
     * is non-zero, 0 always lifts it by the cached bar height, and any other value uses no offset.
     */
    private int isShowBottomBar = 2;

    private int navigationBarHeightIfRoom;
    /**
     * The cached bar height, in the offset units `showAtLocation` takes; it starts at 0 until it
     * is measured.
     */
    private int currentNavigationBarHeight1;


    /**
     * Caches one child row's views. Its constructor also replaces the adapter's `wUtils` each time
     * a new child row is inflated.
     */
    public class SecondViewHolder {
        TextView tvChildName;
        TextView child_tvtime;
        TextView tv_teachername;
        ImageView child_zy;
        ImageView child_zl;
        TextView child_xl;
        TextView tv_weiStudy, tv_yiStudy;
        TextView tv_playinfo;
        View views;
        View view_line;

        SecondViewHolder(View view) {
            tvChildName = view.findViewById(R.id.tv_child_name);
            child_tvtime = view.findViewById(R.id.child_tvtime);
            tv_teachername = view.findViewById(R.id.tv_teachername);
            child_zy = view.findViewById(R.id.child_zy);
            child_zl = view.findViewById(R.id.child_zl);
            child_xl = view.findViewById(R.id.child_xl);
            tv_weiStudy = view.findViewById(R.id.tv_weiStudy);
            tv_yiStudy = view.findViewById(R.id.tv_yiStudy);
            tv_playinfo = view.findViewById(R.id.tv_playinfo);
            views = view.findViewById(R.id.view);
            view_line = view.findViewById(R.id.view_line);
            wUtils = new WrodUtils();
        }
    }

    // 优化加载速度
    static class FirstViewHolder {
        /**
         * Caches one group row's views so that recycled rows skip the `findViewById` lookups.
         */
        TextView tvName;
        TextView first_tvNum;
        TextView first_tvNumTotal;
        ImageView ivState;
        ImageView first_zy, first_zl;
        ImageView iv_isStudy;

        FirstViewHolder(View view) {
            tvName = view.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            first_tvNum = view.findViewById(R.id.first_tvNum);
            iv_isStudy = view.findViewById(R.id.iv_isStudy);
            first_tvNumTotal = view.findViewById(R.id.first_tvNumTotal);
            first_zy = view.findViewById(R.id.first_zy);
            first_zl = view.findViewById(R.id.first_zl);
            ivState = view.findViewById(R.id.ivState);
        }
    }

    /**
     * These defaults (empty local directory, 9 total pages, start page 1) go into every document
     * descriptor built in the list popup.
     */
    String thisDocDir = "";
    int totalPage = 9;
    int startPage = 1;
    private int isLastLook = 1;
}
