/*
 * Shows a free course video screen. On start it reads the course id from the launch intent and
 * either loads that video's details at once or, when not in play mode, first lists a category's
 * videos and loads the first one. The details response sets the share link, the favourite state
 * and the video ids. It also builds four tab fragments in a ViewPager and, in play mode, asks the
 * server which player options to show before starting the stream. Watch position, learning time
 * and an optional 1800-second task countdown are kept in fields and reported to the server on
 * pause, on switching videos and on destroy.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.cc.MediaPlayActivity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.FreeVideoInfoE;
import com.selvobex.entity.IsShowButE;
import com.selvobex.entity.MyDurationTaskBean;
import com.selvobex.entity.VideoInfoEntity;
import com.selvobex.entity.VideoListEntity;
import com.selvobex.fragment.FreeCourseBookFragment;
import com.selvobex.fragment.FreeCourseCatalogueFragment;
import com.selvobex.fragment.FreeCourseCommentFragment;
import com.selvobex.fragment.FreeCourseDescFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.mq.YLActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeCourseDefaultActivity extends MediaPlayActivity implements ViewPager.OnPageChangeListener {

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    private ImageView video_bg;
    private LinearLayout mulu;
    private TextView mulutest;
    private TextView muluimg;
    private LinearLayout desc;
    private TextView desctest;
    private TextView descimg;
    private LinearLayout book;
    private TextView booktest;
    private TextView bookimg;
    private LinearLayout zhibo;
    private TextView zhibotest;
    private TextView zhiboimg;
    private ViewPager viewPager;
    private LinearLayout buttom_view;
    private LinearLayout shoucang;
    private ImageView shoucang_img;//收藏按钮
    private LinearLayout share;//分享
    /**
     * Holds a video id in play mode but a category id in list mode until getCourseList swaps in
     * the first video's id. Learning-time and history reports read it, so they always use whatever
     * it holds at that moment.
     */
    public String courseId;
    private String showType;
    private String ccVideoId;
    private String ccId;
    private String bg_img;
    /**
     * The last parsed details response. Sharing reads its entity name, so the share button only
     * works once a details call has succeeded.
     */
    public FreeVideoInfoE publicEntity;
    /**
     * Static, so the unsent comment draft survives closing the popup and even a new instance of
     * this screen; an empty string means no draft.
     */
    public static String commend_content = "";
    private LinearLayout downLoadImg;

    private String name;//名称

    private FreeCourseCatalogueFragment catalogueFragment;//目录
    private FreeCourseDescFragment descFragment;//简介
    private FreeCourseBookFragment bookFragment;//教材
    private FreeCourseCommentFragment commentFragment;//点评;

    private List<Fragment> fragments;

    private CoursePagerAdapater adapter;

    private LinearLayout ll_comment;
    private PopupWindow popWnd;
    private TextView tv_send;
    private EditText et_comment;

    private String ssVideoId;
    /**
     * 1 means the course is in the user's favourites and any other value means it is not. The
     * favourite button reads it to choose between adding and removing.
     */
    private int is_collect;


    private ShareUtils shareUtils;
    private String shareUrl;

    /**
     * Taken from the intent and true by default. The fragments receive its negation as the
     * "isindex" argument, and it switches to true once upVideoData picks a video.
     */
    private boolean isplay;// 是否是播放页面
    /**
     * Last player position divided by 1000, captured on pause or before switching videos and sent
     * as continue_time with the watch history.
     */
    private long playTime;

    public void refresh() {
    }

    private TextView tv_comment;

    private String isshowType;//是否显示按钮

    private RelativeLayout ll_h5task;
    private TextView tv_task_time;
    private TextView tv_task_state;
    private ImageView iv_task_ok;
    private CountDownTimer mCountDownTimer;//计时器
    /**
     * Counts countdown ticks, one per second, and is posted as continue_time when the screen is
     * destroyed.
     */
    private int num;
    /**
     * Only the value 1 enables the task countdown banner and its report on destroy.
     */
    private int task_status;
    private String task_url;
    private ImageView free_Image;

    /**
     * Set to 1 when a video with show type "1" starts playing.
     */
    int videoT;

    private String courseName = "";

    @Override
    public void initView() {
        // continue_time is an inherited field; this sets its starting value, and the ISSHOWBUT
        // response in playVideo overwrites it.
        Intent intent = getIntent();
        continue_time = intent.getStringExtra("continue_time");
        setMediaContentView(R.layout.a_freelive_bottom, R.layout.a_freelive_showtop);
        task_status = getIntent().getIntExtra("task_status", 0);
        task_url = getIntent().getStringExtra("task_url");
        shareUtils = new ShareUtils(this);

        video_bg = findViewById(R.id.video_bg);

        mulu = findViewById(R.id.courseDefaule_mulu);
        mulutest = findViewById(R.id.courseDefaule_mulu_tv);
        muluimg = findViewById(R.id.courseDefaule_mulu_img);

        desc = findViewById(R.id.courseDefaule_jianjie);
        desctest = findViewById(R.id.courseDefaule_jianjie_tv);
        descimg = findViewById(R.id.courseDefaule_jianjie_img);

        book = findViewById(R.id.courseDefaule_jiaocai);
        booktest = findViewById(R.id.courseDefaule_jiaocai_tv);
        bookimg = findViewById(R.id.courseDefaule_jiaocai_img);

        zhibo = findViewById(R.id.courseDefaule_zhibo);
        zhibotest = findViewById(R.id.courseDefaule_zhibo_tv);
        zhiboimg = findViewById(R.id.courseDefaule_zhibo_img);

        fragments = new ArrayList<>();
        viewPager = findViewById(R.id.CourseDefaule_viewPager);
        buttom_view = findViewById(R.id.buttom_view);
        shoucang = findViewById(R.id.courseDefaule_shoucang);
        shoucang_img = findViewById(R.id.courseDefaule_shoucang_img);
        share = findViewById(R.id.courseDefaule_share);

        tv_comment = findViewById(R.id.tv_freec_comment);
        ll_comment = findViewById(R.id.ll_freec_show);
        downLoadImg = findViewById(R.id.courseDefaule_download);
        ll_h5task = findViewById(R.id.ll_h5task);
        tv_task_time = findViewById(R.id.tv_task_time);
        tv_task_state = findViewById(R.id.tv_task_state);
        iv_task_ok = findViewById(R.id.iv_task_ok);
        free_Image = findViewById(R.id.free_Image);


        // The views must be looked up before this call, because it writes the title and background
        // image and starts the network loads.
        getIntentMessage();
        // Starts timing learning time as soon as the screen opens.
        initT();

        if (task_status == 1) {
            // This first call sends no parameters and reads how much of the task time has already
            // been used; onDestroy posts to the same address with the tick count.
            HH.init(Address.GETMYDURATION)
                    .call(new EntityHttpResponseHandler() {
                        @Override
                        public void callBack(String response) {
                            MyDurationTaskBean bean = JSON.parseObject(response, MyDurationTaskBean.class);
                            if (bean.isSuccess()) {
                                ll_h5task.setVisibility(View.VISIBLE);
                                num = 0;
                                // Remaining seconds out of 1800. For example, a continue_time of
                                // "600" gives 1200, a countdown of 1,200,000 ms ticking every
                                // second.
                                int i = 1800 - Integer.parseInt(bean.getEntity().getContinue_time());
                                mCountDownTimer = new CountDownTimer(1000L * i, 1000L) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        num++;
                                        DecimalFormat df = new DecimalFormat("##.##");
                                        // Formats minutes and seconds with no zero padding. For
                                        // example, 125000 ms left gives 125000/60000 = 2 and
                                        // 125000%60000/1000 = 5, shown as "2:5".
                                        tv_task_time.setText((int) Math.floor(millisUntilFinished / 60000L) + ":" + df.format(millisUntilFinished % 60000L / 1000L));
                                    }

                                    @Override
                                    public void onFinish() {
                                        iv_task_ok.setVisibility(View.VISIBLE);
                                        tv_task_time.setVisibility(View.GONE);
                                        tv_task_state.setText("已完成");
                                    }
                                };
                                mCountDownTimer.start();
                            }
                        }
                    })
                    .post();
        }

        // Opening the task page closes this screen, which fires onDestroy and its history,
        // tick-count and timer-cancel steps.
        ll_h5task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent h5 = new Intent(FreeCourseDefaultActivity.this, NewHightActivity.class);
                h5.putExtra("url", task_url);
                startActivity(h5);
                finish();
            }
        });

    }

    /**
     * 获取启动Activity时通过intent传递的信息
     */
    public void getIntentMessage() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        bg_img = intent.getStringExtra("bg_img");
        name = intent.getStringExtra("name");

        // tvTitle comes from the parent activity. The name from the intent is shown until a
        // details response in play mode replaces it with the course name.
        tvTitle.setText(name);
        ImageUtils.showPicture(bg_img, video_bg);

        isplay = intent.getBooleanExtra("isplay", true);
        // In play mode the id is a video id and its details load directly. Otherwise it is a
        // category id, resolved to its first video by getCourseList, which then loads that video's
        // details.
        if (isplay) {
            getCourseDetil(courseId);
        } else {
            getCourseList(courseId);
        }
    }

    /***
     * 提交播放的历史记录
     */
    public void getHistoryRecord(String courseId, final long playTime) {
        // Records the watch position for one item as a "netWork" entry. The response body is
        // ignored.
        RequestParams params = new RequestParams();
        params.put("type", "netWork");
        params.put("itemid", courseId);
        params.put("continue_time", playTime);

        HH.init(Address.INSERTWATCHRECORD, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String response) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    @Override
    public void onPause() {
        super.onPause();
        // startT is 0 after a submit, so this only reports time that has not already been sent.
        // backTime also leaves startT at 0 until onRestart restarts the clock.
        if (startT != 0) {
            backTime();
        }
        if (null != player) {
            playTime = player.getCurrentPosition() / 1000;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The history report and the task report are both posts whose responses are ignored. They
        // use the playTime and num values captured before this point.
        super.onDestroy();
        if (isplay) {
            getHistoryRecord(courseId, playTime);
        }
        if (task_status == 1) {
            RequestParams params = new RequestParams();
            params.put("continue_time", num);
            HH.init(Address.GETMYDURATION, params)
                    .call(new EntityHttpResponseHandler() {
                        @Override
                        public void callBack(String response) {
                        }

                    })
                    .post();
        }
        // Stops further ticks so the timer no longer updates views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /***
     * 初始化fragment数据
     */
    private void initFragments() {
        // Order sets the page indexes used by the tabs and onPageSelected: 0 catalogue, 1
        // description, 2 book, 3 comments. Each call appends four more fragments to the shared
        // list.
        fragments.add(catalogueFragment = new FreeCourseCatalogueFragment());
        fragments.add(descFragment = new FreeCourseDescFragment());
        fragments.add(bookFragment = new FreeCourseBookFragment());
        fragments.add(commentFragment = new FreeCourseCommentFragment());

    }

    /***
     * 点击弹出对话框写发表评论的内容
     */
    private void showComment() {

        // Builds a new popup each time it is shown. tv_send is wired to this activity's onClick,
        // whose tv_newsinfo_send case posts the text.
        View view = View.inflate(this, R.layout.pop_comment, null);

        tv_send = view.findViewById(R.id.tv_newsinfo_send);
        et_comment = view.findViewById(R.id.et_newsinfo_comment);
        tv_send.setOnClickListener(this);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(view);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗口宽度
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口高度
        popWnd.setOutsideTouchable(true);//是否可以被触摸
        popWnd.setFocusable(true);//设置窗口可以获取焦点
        popWnd.setBackgroundDrawable(new BitmapDrawable());//设置窗体背景
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //输入法弹出时调整窗口大小
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWnd.showAtLocation(mulu, Gravity.BOTTOM, 0, 0);//显示位置
        // Saving the text on dismiss keeps the draft whether the popup is closed by a tap outside
        // or by sending.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                commend_content = et_comment.getText().toString();
            }
        });
        // Restores the saved draft and moves the cursor to its end, for example to index 5 for a
        // five-character draft.
        et_comment.setText(commend_content);
        et_comment.setSelection(commend_content.length());
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //弹开输入法
        systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * ViewPager的适配器
     */
    class CoursePagerAdapater extends FragmentPagerAdapter {
        /**
         * Holds the same list object the activity fills, so the pager reads the fragments added by
         * initFragments.
         */
        private List<Fragment> fragments;

        public CoursePagerAdapater(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Resets every tab to the unselected look first, so only the page just selected ends up
        // highlighted.
        setBackGroud();
        switch (position) {
            case 0:
                buttom_view.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                muluimg.setVisibility(View.VISIBLE);
                mulutest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                buttom_view.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                descimg.setVisibility(View.VISIBLE);
                desctest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                buttom_view.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                bookimg.setVisibility(View.VISIBLE);
                booktest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(2);
                break;
            case 3:
                // The comments page hides the favourite/share bar and shows the comment entry
                // instead; pages 0 to 2 do the reverse.
                buttom_view.setVisibility(View.GONE);
                ll_comment.setVisibility(View.VISIBLE);
                zhiboimg.setVisibility(View.VISIBLE);
                zhibotest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(3);
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Hides every tab's indicator and greys every tab label. Callers then highlight one tab.
     */
    private void setBackGroud() {
        muluimg.setVisibility(View.GONE);
        descimg.setVisibility(View.GONE);
        bookimg.setVisibility(View.GONE);
        zhiboimg.setVisibility(View.GONE);
        mulutest.setTextColor(getResources().getColor(R.color.color_78));
        desctest.setTextColor(getResources().getColor(R.color.color_78));
        booktest.setTextColor(getResources().getColor(R.color.color_78));
        zhibotest.setTextColor(getResources().getColor(R.color.color_78));
    }


    /**
     * 获取视频列表数据
     */
    public void getCourseList(String courseId) {
        RequestParams params = new RequestParams();
        // Requests page 1 with up to 10 videos of the category for the user's profession, signed
        // with MD5Util's value.
        params.put("professionid", SPManager.getProfessionId(this));
        params.put("categoryid", courseId);
        params.put("num", 10);
        params.put("Page", 1);
        params.put("Sign", MD5Util.getMD5());
        HH.init(Address.VIDEOLISTFORAPP, params)
                .call(new EntityHttpResponseHandler(
                        new EntityHttpResponseHandler.catchThrowable() {
                            @Override
                            public void catchT(String content, Throwable error) {
                                // A failed request shows the same not-yet-uploaded message as a
                                // response that reports no success.
                                ToastUtil.show(FreeCourseDefaultActivity.this, "该教材下视频还未上传，敬请期待", 2);
                            }
                        },
                        FreeCourseDefaultActivity.this,
                        true, null) {
                    @Override
                    public void callBack(String response) {

                        VideoListEntity videoListEntity = JSON.parseObject(response, VideoListEntity.class);
                        if (videoListEntity.isSuccess()) {
                            List<VideoInfoEntity.VideoItemEntity> videls = videoListEntity.getEntity().getVideList();
                            // Expects the list to hold at least one video; the first entry's id
                            // becomes the video id that is then loaded.
                            FreeCourseDefaultActivity.this.courseId = videls.get(0).getId() + "";

                            getCourseDetil(FreeCourseDefaultActivity.this.courseId);
                        } else {
                            ToastUtil.show(FreeCourseDefaultActivity.this, "该教材下视频还未上传，敬请期待", 2);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    /**
     * 第一次获取课程列表详情数据
     */
    public void getCourseDetil(String courseId) {
        RequestParams params = new RequestParams();
        params.put("videoid", courseId);

        HH.init(Address.VIDEO_DETILFORAPP, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String response) {
                        // This is the first full load. It builds the fragments and pager, so it
                        // must succeed before initCourseDetil or the tab fragments are used.
                        publicEntity = JSON.parseObject(response, FreeVideoInfoE.class);
                        String message = publicEntity.getMessage();
                        if (publicEntity.isSuccess()) {

                            shareUrl = publicEntity.getEntity().getShareUrl();
                            // The server's is_collect string is turned into an int, for example
                            // "1" becomes 1 and shows the filled favourite icon.
                            is_collect = Integer.valueOf(publicEntity.getEntity().getIs_collect());

                            // With no stored user id the empty icon is shown whatever is_collect
                            // says. is_collect itself is still set from the server.
                            if (TextUtils.isEmpty(SPManager.getUserId(FreeCourseDefaultActivity.this))) {
                                shoucang_img.setBackgroundResource(R.drawable.free_course_collect_n);
                            } else if (is_collect == 1) {
                                shoucang_img.setBackgroundResource(R.drawable.free_course_collect_y);
                            } else {
                                shoucang_img.setBackgroundResource(R.drawable.free_course_collect_n);
                            }

                            ssVideoId = publicEntity.getEntity().getVideoid();
                            ccVideoId = publicEntity.getEntity().getCc_video_id();
                            ccId = publicEntity.getEntity().getCc_user();
                            showType = publicEntity.getEntity().getShowtype();

                            initFragments();

                            Bundle bundle = new Bundle();
                            // Every fragment gets the same bundle, so all four see the same
                            // isindex value.
                            bundle.putBoolean("isindex", !isplay);
                            catalogueFragment.setArguments(bundle);
                            descFragment.setArguments(bundle);
                            bookFragment.setArguments(bundle);
                            commentFragment.setArguments(bundle);

                            // A limit equal to the fragment count, 4 here, keeps every page's
                            // fragment alive, so data pushed into them below is not lost when
                            // swiping.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            adapter = new CoursePagerAdapater(getSupportFragmentManager(), fragments);
                            viewPager.setAdapter(adapter);
                            courseName = publicEntity.getEntity().getName();
                            if (publicEntity != null && publicEntity.getEntity() != null)
                                catalogueFragment.initData();
                            if (publicEntity != null && publicEntity.getEntity() != null) {
                                bookFragment.initListData(publicEntity.getEntity().getAppBook());
                                descFragment.initData(publicEntity.getEntity().getAppLive());
                            }

                            if (isplay) {
                                tvTitle.setText(courseName);
                                commentFragment.setQid(publicEntity.getEntity().getId() + "");
                                // Playback starts on its own only in play mode; otherwise the user
                                // starts it by tapping the background image.
                                playVideo();
                            }
                        } else {
                            ToastUtil.show(FreeCourseDefaultActivity.this, message, 1);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    /**
     * Reloads a video's details after a video is chosen. Unlike getCourseDetil it does not rebuild
     * fragments or start playback, so it expects getCourseDetil to have created the fragments
     * already.
     */
    public void initCourseDetil(String courseId) {
        RequestParams params = new RequestParams();
        params.put("videoid", courseId);

        HH.init(Address.VIDEO_DETILFORAPP, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String response) {
                        publicEntity = JSON.parseObject(response, FreeVideoInfoE.class);
                        String message = publicEntity.getMessage();
                        if (publicEntity.isSuccess()) {
                            shareUrl = publicEntity.getEntity().getShareUrl();
                            is_collect = Integer.valueOf(publicEntity.getEntity().getIs_collect());

                            if (TextUtils.isEmpty(SPManager.getUserId(FreeCourseDefaultActivity.this))) {
                                shoucang_img.setBackgroundResource(R.drawable.free_course_collect_n);
                            } else if (is_collect == 1) {
                                shoucang_img.setBackgroundResource(R.drawable.free_course_collect_y);
                            } else {
                                shoucang_img.setBackgroundResource(R.drawable.free_course_collect_n);
                            }

                            ssVideoId = publicEntity.getEntity().getVideoid();
                            ccVideoId = publicEntity.getEntity().getCc_video_id();
                            ccId = publicEntity.getEntity().getCc_user();
                            showType = publicEntity.getEntity().getShowtype();

                            if (publicEntity != null && publicEntity.getEntity() != null) {
                                bookFragment.initListData(publicEntity.getEntity().getAppBook());
                                descFragment.initData(publicEntity.getEntity().getAppLive());
                            }

                            if (isplay) {
                                // The catalogue is not reloaded here, only the book, description,
                                // title and comment target.
                                courseName = publicEntity.getEntity().getName();
                                tvTitle.setText(courseName);
                                commentFragment.setQid(publicEntity.getEntity().getId() + "");
                            }
                        } else {
                            ToastUtil.show(FreeCourseDefaultActivity.this, message, 1);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    /**
     * Switches to another video. The old video's history and learning time must be sent before
     * courseId is overwritten, or they would be recorded under the new id.
     */
    public void upVideoData(String ssVideoId, String ccVideoId, String ccId, String showTypeVideo, String courseId, final String sign_column) {
        Map<String, Object> event = new HashMap<>();
        event.put("zhuanye", SPManager.getProfessionId(this));//专业id
        event.put("kc_id", ccVideoId);
        // Logs an analytics event with the profession id and the cc video id.
        UMengUtils.onEventObject(this, 49, event);

        if (isplay) {
            if (null != player) {
                playTime = player.getCurrentPosition() / 1000;
            }
            getHistoryRecord(this.courseId, playTime);
        }

        // A running clock is reported and restarted. A stopped clock (startT 0) is simply started,
        // so time before the switch is counted only once.
        if (startT != 0) {
            retime();
        } else{
            initT();
        }

        this.courseId = courseId;
        //这里选择视频 需要获取视频详情
        initCourseDetil(this.courseId);
        // Playback uses the ids passed in, not the fields, because the details request started
        // above has not returned yet.
        playVideo(ssVideoId, ccVideoId, ccId, showTypeVideo, this.courseId);
        // From here on the screen counts as playing, so later pauses and destroy send watch
        // history.
        isplay = true;
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击播放视频
     */
    public void playVideo() {
        // Uses the ids saved from the last details response, so it only plays once getCourseDetil
        // or initCourseDetil has filled them.
        playVideo(ssVideoId, ccVideoId, ccId, showType, courseId);
    }

    public void playVideo(String ssVideoId, String ccVideoId, final String ccId, final String showtype, String courseId) {


        // At least one of the two video ids must be present; when both are empty nothing is
        // requested.
        if (TextUtils.isEmpty(ssVideoId) && TextUtils.isEmpty(ccVideoId)) {
            ToastUtil.show(FreeCourseDefaultActivity.this, "未获取到视频", 2);
            return;
        }
        if (TextUtils.isEmpty(ssVideoId) && TextUtils.isEmpty(ccVideoId)) {
            ToastUtil.show(FreeCourseDefaultActivity.this, "未获取到视频", 2);
            return;
        }
        // videoId holds the cc video id and videoid holds the other video id; both are captured
        // for use in the response callback.
        final String videoId = ccVideoId;
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("section_id", courseId);
        params.put("profession_id", SPManager.getProfessionId(FreeCourseDefaultActivity.this));
        final String videoid = ssVideoId;
        HH.init(Address.ISSHOWBUT, params)
                .call(new EntityHttpResponseHandler(FreeCourseDefaultActivity.this, true) {
                    @Override
                    public void callBack(String response) {
                        ILog.d("====300===" + response);
                        IsShowButE entity = JSON.parseObject(response, IsShowButE.class);
                        if (entity.isSuccess()) {
                            // Sets the inherited continue_time and passes the server's show type
                            // and button flag to cutMedia, which configures the player. The
                            // showtype argument only decides the block below.
                            continue_time = entity.getEntity().getContinue_time();
                            ILog.d("544===========continue_time" + continue_time);
                            String showType = String.valueOf(entity.getEntity().getShow_type());
                            isshowType = entity.getEntity().getIsShowButton();
                            cutMedia(videoid, videoId, ccId, showType, isshowType);
                        }
                        // The mini button is shown even when the response reports no success.
                        showMiniBut(1);

                        if (showtype.equals("1")) {
                            videoT = 1;
                            // Only two particular cc user values start playback, each with its own
                            // fixed key string. Any other ccId leaves playback unstarted here.
                            if (ccId.equals("DC2A1DE558ED60DC")) {
                                playCCWithId(videoId, ccId, "wHfgteuwsp4kKzYPP1dnBxcFSU6x5wjG", videoid, 0);
                            }
                            if (ccId.equals("D760BA9CA6705EFF")) {
                                playCCWithId(videoId, ccId, "PZ0Lq3UXzWAprebUNm1d35RKu5qeBWTR", videoid, 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    /***
     * 添加收藏
     */
    public void getaddCollect(String courseId) {
        RequestParams params = new RequestParams();
        params.put("itemId", courseId);
        // itemType 2 marks the favourite as a video item; the remove call uses the same type.
        params.put("itemType", 2);

        HH.init(Address.ADDSTATICORDELFAVORITE, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String response) {
                        BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                        if (entity.isSuccess()) {
                            // Updating is_collect keeps the button a toggle: after a successful
                            // add, the next tap removes the favourite.
                            is_collect = 1;
                            shoucang_img.setBackgroundResource(R.drawable.free_course_collect_y);
                            ToastUtil.show(FreeCourseDefaultActivity.this, "收藏成功", 0);
                        } else {
                            ToastUtil.show(FreeCourseDefaultActivity.this, "已经收藏过了", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    /**
     * 删除收藏
     */
    public void getDeleteCollect(String courseId) {
        RequestParams params = new RequestParams();
        params.put("itemId", courseId);
        params.put("itemType", 2);

        HH.init(Address.DELSTATICORDELFAVORITE, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String response) {

                        BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                        String message = baseEntity.getMessage();
                        if (baseEntity.isSuccess()) {
                            // After a successful removal the next tap adds the favourite again;
                            // the server's message is shown either way.
                            is_collect = 0;
                            shoucang_img.setBackgroundResource(R.drawable.free_course_collect_n);
                            ToastUtil.show(FreeCourseDefaultActivity.this, message, 0);
                        } else {
                            ToastUtil.show(FreeCourseDefaultActivity.this, message, 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                })
                .post();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.video_bg:
                if (LoginUtils.showLoginDialog(this)) {
                    playVideo();
                }
                break;
            // setCurrentItem also fires onPageSelected when the page changes, which applies the
            // same highlight again.
            case R.id.courseDefaule_mulu:
                setBackGroud();
                muluimg.setVisibility(View.VISIBLE);
                mulutest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(0);
                break;
            case R.id.courseDefaule_jianjie:
                setBackGroud();
                descimg.setVisibility(View.VISIBLE);
                desctest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(1);
                break;
            case R.id.courseDefaule_jiaocai:
                setBackGroud();
                bookimg.setVisibility(View.VISIBLE);
                booktest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(2);
                break;
            case R.id.courseDefaule_zhibo:
                setBackGroud();
                zhiboimg.setVisibility(View.VISIBLE);
                zhibotest.setTextColor(getResources().getColor(R.color.color_32));
                viewPager.setCurrentItem(3);
                break;
            case R.id.courseDefaule_shoucang:
                // Adds or removes depending on is_collect, and only after the login check passes.
                if (LoginUtils.showLoginDialog(FreeCourseDefaultActivity.this)) {
                    if (is_collect == 0) {//没有收藏 添加
                        getaddCollect(courseId);
                    } else {//已经收藏 删除
                        getDeleteCollect(courseId);
                    }
                }

                break;
            case R.id.courseDefaule_share:
                if (LoginUtils.showLoginDialog(FreeCourseDefaultActivity.this)) {

                    // With no share link from the server, sharing is built from the "video" type
                    // and course id instead. Both paths read publicEntity, so they need a loaded
                    // details response.
                    if (TextUtils.isEmpty(shareUrl)) {
                        shareUtils.showWithNet("video", courseId + "",
                                publicEntity.getEntity().getName(), publicEntity.getEntity().getName(), bg_img);
                        return;
                    }
                    shareUtils.show(shareUrl, publicEntity.getEntity().getName(), publicEntity.getEntity().getName(), bg_img);
                }

                break;
            case R.id.tv_freec_comment:

                showComment();
                break;
            case R.id.tv_newsinfo_send:

                // Blank text is not sent. Dismissing first saves the text as the draft through the
                // popup's dismiss listener before the comment fragment posts it.
                if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                    popWnd.dismiss();
                    commentFragment.sendCommend(et_comment.getText().toString());
                }

                break;
            case R.id.courseDefaule_download:
                if (LoginUtils.showLoginDialog(FreeCourseDefaultActivity.this)) {
                    Intent itDown = new Intent(FreeCourseDefaultActivity.this, DownLoadSelectActivity.class);
                    // The course id goes under the ccVideoId key, along with the type "video" and
                    // the current course name.
                    itDown.putExtra("ccVideoId", courseId + "");
                    itDown.putExtra("type", "video");
                    itDown.putExtra("title", courseName);
                    startActivity(itDown);
                } else {
                    // When the login check fails, a module source path with the profession id is
                    // stored instead.
                    SPManager.setModule_Source(this, "home/freeCourse/textBook/(下载)/professionid/" + SPManager.getProfessionId(this));
                }

                break;
            case R.id.free_Image:
                conversationWrapper();
                break;
        }
    }

    @Override
    public void addOnClick() {
        // back_layout and tv_newsinfo_send are not registered here; the popup's send button is
        // wired in showComment.
        ClickUtils.setClickListener(this, mulu, desc, book, zhibo, shoucang, share, downLoadImg, video_bg, tv_comment, free_Image);
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts learning-time measurement when the user returns, after onPause has already
        // reported the previous stretch.
        if (startT != 0) {
            startT = 0L;
        }
        ILog.d("//////////////////" + startT);
        initT();
    }

    /**
     * Start of the current learning-time interval in epoch milliseconds; 0 means nothing is being
     * timed or the interval was already reported.
     */
    private long startT;

    private void initT() {
        startT = System.currentTimeMillis();
    }

    /**
     * Reports the elapsed interval and starts a new one at once, so no time is lost or counted
     * twice between them.
     */
    private void retime() {
        submit(System.currentTimeMillis() - startT);
        initT();
    }

    private void backTime() {
        submit(System.currentTimeMillis() - startT);
    }

    private void submit(long submitTime) {
        // Milliseconds become whole seconds, rounded down. For example, 95,400 ms is sent as 95.
        long i = submitTime / 1000;
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("section_id", courseId);
        // learn_type 3 is sent with every report from this screen, keyed by the current courseId.
        params.put("learn_type", 3);
        params.put("learn_time", i);

        HH.init(Address.LCMYCOURSE_REMEBERTIME, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }

                    @Override
                    public void callBack(String response) {
                    }
                })
                .post();

        // Marks the interval as reported, which stops onPause from sending it again until initT
        // restarts the clock.
        startT = 0;
    }

    /**
     * Opens the screen started by YLActivity.startActivity when the free image is tapped.
     */
    private void conversationWrapper() {
        conversation();
    }

    private void conversation() {
        YLActivity.startActivity(this);
    }
}
