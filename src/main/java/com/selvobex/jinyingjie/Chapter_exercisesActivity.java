/*
 * Shows the practice sections for the stored subject id as a list, and sends a tap either into
 * practice or into an unlock flow. initView reads the intent extras and the saved kemuId, builds
 * the mode dialog and calls initData, whose reply fills mList and a new TiKuPractice adapter. A
 * tap on an unlocked row starts New_PracticeA with the current moshi. A tap on a locked row either
 * confirms and opens a mini program through SmallProgram, or fetches a share link with ShareUnlock
 * and shows it in ShareUnlockPopuWin. mList and moshi are shared by the adapter, the click handler
 * and the mode dialog.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_PracticeBean;
import com.selvobex.entity.ShareUnlockBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.new_tiku.New_PracticeA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class Chapter_exercisesActivity extends BaseActivity {
    private XListView course_list;
    private TextView tv_null;
    /**
     * Read once from SPManager in initView and sent as the subjectid parameter of the section
     * request.
     */
    private long kemuId;
    private TiKuPractice tiKuPractice;
    /**
     * Backs both the adapter and the click handler; initData only appends to it, so it must be
     * cleared before any reload or rows repeat.
     */
    private List<New_PracticeBean.EntityBean> mList;
    private String tiku_type;
    private String new_subject_id;
    private String jj_type;
    private String subject_id;
    private String profession_id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_chapter_exercises, "考点练习");
        tv_null = (TextView) findViewById(R.id.tv_null);
        course_list = (XListView) findViewById(R.id.xlist);

        mList = new ArrayList<>();
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);

        kemuId = SPManager.getKemuId(this);
        // Only builds the mode dialog and wires its three rows to moshi; it must run before any
        // tap so moshi has its listeners in place.
        initDialog();

        tiku_type = getIntent().getStringExtra("tiku_type");
        new_subject_id = getIntent().getStringExtra("new_subject_id");      // 科目id
        jj_type = getIntent().getStringExtra("jj_type");
        subject_id = getIntent().getStringExtra("subject_id");
        profession_id = getIntent().getStringExtra("profession_id");

        // initData's success path appends to mList, so clearing it first keeps earlier rows from
        // showing twice.
        mList.clear();
        initData(kemuId);

        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Nothing below runs unless LoginUtils.showLoginDialogToLogin returns true; the
                // screen title is passed along with the activity.
                if (LoginUtils.showLoginDialogToLogin(Chapter_exercisesActivity.this, "考点练习")) {
                    // Click positions run one ahead of mList indices, so a tap maps to mList.get(i
                    // - 1); for example the first data row arrives as i = 1 and reads
                    // mList.get(0). A lock flag of exactly "0" opens practice directly.
                    if (mList.get(i - 1).getApp_is_lock().equals("0")) {
                        // moshi is whatever the mode dialog last set, "2" by default; tiku_type,
                        // new_subject_id and jj_type are passed on unchanged from this screen's
                        // own intent.
                        startActivity(new Intent(Chapter_exercisesActivity.this, New_PracticeA.class)
                                .putExtra("moshi", moshi)
                                .putExtra("title", mList.get(i - 1).getSectionname())
                                .putExtra("tiku_type", tiku_type) //判断题库类型
                                .putExtra("new_subject_id", new_subject_id) // 科目id
                                .putExtra("jj_type", jj_type)
                                .putExtra("id", mList.get(i - 1).getId()));
                    } else {
                        // Locked rows with is_mini_app == 1 go through a confirm dialog: the left
                        // button does nothing, and the right one launches the mini program with
                        // this row's id, help_id and app_id, the intent's subject and profession
                        // ids, and activity_code 0.
                        if (mList.get(i - 1).getIs_mini_app() == 1) {
                            new IDialog() {
                                @Override
                                public void leftButton() {

                                }

                                @Override
                                public void rightButton() {
                                    SmallProgram(mList.get(i - 1).getId(), mList.get(i - 1).getHelp_id(), mList.get(i - 1).getApp_id(), subject_id, profession_id, 0);
                                }
                            }.show(Chapter_exercisesActivity.this, "提示", "即将进入小程序，分享解锁该章节试题~", "取消", "分享");
                        } else {
                            // Every other locked row asks the server for a share link for this
                            // section.
                            ShareUnlock(mList.get(i - 1).getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts subjectid to Address.NEWPRACTICE and fills the list from the reply. A thrown error
     * shows tv_null. A successful reply appends the entity rows and rebuilds the adapter. An
     * unsuccessful reply leaves mList unchanged and only sets visibility from its current size.
     */
    public void initData(Long s) {
        RequestParams params = new RequestParams();
        params.put("subjectid", s);
        HH.init(Address.NEWPRACTICE, params)
                .call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                    @Override
                    public void catchT(String error, Throwable throwable) {
                        // catchT swaps the list for the empty-state text whatever rows were loaded
                        // before.
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                }, this, true, course_list) {
                    @Override
                    public void callBack(String context) {
                        New_PracticeBean lessionBean = JSON.parseObject(context, New_PracticeBean.class);
                        // A null entity is skipped, so a successful reply with no rows still
                        // builds an empty adapter and then shows tv_null.
                        if (lessionBean.isSuccess()) {
                            List<New_PracticeBean.EntityBean> entity = lessionBean.getEntity();
                            if (entity != null) {
                                mList.addAll(entity);
                            }
                            // A new adapter is built on every success; it wraps mList itself, so
                            // the adapter and the click handler read the same rows.
                            tiKuPractice = new TiKuPractice(mList, Chapter_exercisesActivity.this);
                            course_list.setAdapter(tiKuPractice);

                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }

                        } else {
                            // On an unsuccessful reply, rows from an earlier load stay visible if
                            // there are any.
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // Only delegates to the base handler; no view visibility changes here.
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    /**
     * Draws each EntityBean as a title, a done/total count and a lock marker. getCount follows the
     * shared list's size; clicks read rows from mList, not through getItem.
     */
    class TiKuPractice extends BaseAdapter {

        private List<New_PracticeBean.EntityBean> list;
        private Context context;

        public TiKuPractice(List<New_PracticeBean.EntityBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Views are recycled: a new row inflates new_practice and stores its holder as the
            // tag, and a reused row takes the holder back from its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.new_practice, null);
                viewHolder.new_title = (TextView) convertView.findViewById(R.id.new_title);
                viewHolder.new_sum = (TextView) convertView.findViewById(R.id.new_sum);
                viewHolder.tiku_suo = (TextView) convertView.findViewById(R.id.tiku_suo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only the exact string "1" shows the marker and every other value hides it, so a
            // recycled row never keeps a marker from an earlier item.
            if (list.get(position).getApp_is_lock().equals("1")) {              //是否加锁  0：未加锁 1：已加锁
                viewHolder.tiku_suo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tiku_suo.setVisibility(View.GONE);
            }

            viewHolder.new_title.setText(list.get(position).getSectionname());
            // Progress shows as done/total; for example 3 answered out of 20 gives "3/20".
            viewHolder.new_sum.setText(list.get(position).getDoQuestionNum() + "/" + list.get(position).getQuestionNum());

            return convertView;
        }

        class ViewHolder {
            TextView new_title, new_sum, tiku_suo;
        }
    }

    private Dialog dialog;
    private LinearLayout linearLayout_recitePatterns;
    private TextView textView_recitePatterns;
    private LinearLayout linearLayout_groupTesting;
    private TextView textView_groupTesting;
    private LinearLayout linearLayout_allExaminationPaperTestting;
    private TextView textView_allExaminationPaperTestting;
    /**
     * Mode handed to New_PracticeA: "1" for recite, "2" for test (the start value), "6" for the
     * whole paper. Only the dialog's three rows change it.
     */
    private String moshi = "2";

    /**
     * Builds a full-width dialog anchored at the bottom, from R.layout.pattern, with three mode
     * rows. Each row sets moshi, shows only its own marker view, colours its label green and the
     * other two black, then dismisses. The three handlers must stay in step so that exactly one
     * mode looks selected.
     */
    private void initDialog() {
        //创建自定义dialog对象，第二个参数是样式
        dialog = new Dialog(this, R.style.loading_dialog);
        //找到要显示的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pattern, null);
        // 初始化view
        linearLayout_recitePatterns = (LinearLayout) contentView
                .findViewById(R.id.linearLayout_recitePatterns);

        textView_recitePatterns = (TextView) contentView.findViewById(R.id.textView_recitePatterns);
        linearLayout_groupTesting = (LinearLayout) contentView
                .findViewById(R.id.linearLayout_groupTesting);
        textView_groupTesting = (TextView) contentView.findViewById(R.id.textView_groupTesting);
        linearLayout_allExaminationPaperTestting = (LinearLayout) contentView
                .findViewById(R.id.linearLayout_allExaminationPaperTestting);
        textView_allExaminationPaperTestting = (TextView) contentView
                .findViewById(R.id.textView_allExaminationPaperTestting);

        // These labels stay final locals rather than fields because only the click listeners below
        // capture and recolour them.
        final TextView recitePatterns_text = (TextView) contentView.findViewById(R.id.recitePatterns_text);
        final TextView groupTesting_text = (TextView) contentView.findViewById(R.id.groupTesting_text);
        final TextView allExaminationPaperTestting_text = (TextView) contentView.findViewById(R.id.allExaminationPaperTestting_text);

        //dialog的窗口对象
        Window dialogWindow = dialog.getWindow();
        //设置显示的位置 底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //添加动画
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        //设置内边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        //将布局设置给dialog
        dialog.setContentView(contentView);
        // 背诵模式
        linearLayout_recitePatterns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moshi = "1";
                textView_recitePatterns.setVisibility(View.VISIBLE);
                textView_groupTesting.setVisibility(View.GONE);
                textView_allExaminationPaperTestting.setVisibility(View.GONE);

                recitePatterns_text.setTextColor(Color.parseColor("#019F62"));
                groupTesting_text.setTextColor(Color.parseColor("#FF000000"));
                allExaminationPaperTestting_text.setTextColor(Color.parseColor("#FF000000"));

                dialog.dismiss();
            }
        });
        // 测验模式
        linearLayout_groupTesting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moshi = "2";
                textView_recitePatterns.setVisibility(View.GONE);
                textView_groupTesting.setVisibility(View.VISIBLE);
                textView_allExaminationPaperTestting.setVisibility(View.GONE);

                recitePatterns_text.setTextColor(Color.parseColor("#FF000000"));
                groupTesting_text.setTextColor(Color.parseColor("#019F62"));
                allExaminationPaperTestting_text.setTextColor(Color.parseColor("#FF000000"));

                dialog.dismiss();
            }
        });
        // 整卷模式
        linearLayout_allExaminationPaperTestting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moshi = "6";
                textView_recitePatterns.setVisibility(View.GONE);
                textView_groupTesting.setVisibility(View.GONE);
                textView_allExaminationPaperTestting.setVisibility(View.VISIBLE);

                recitePatterns_text.setTextColor(Color.parseColor("#FF000000"));
                groupTesting_text.setTextColor(Color.parseColor("#FF000000"));
                allExaminationPaperTestting_text.setTextColor(Color.parseColor("#019F62"));
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts section_id to Address.UNLOCKSECTION. Only a reply that is successful and carries code
     * 2000 opens the share popup with the returned url and logo_url; every other reply is dropped
     * without any message.
     */
    private void ShareUnlock(String id) {
        RequestParams params = new RequestParams();
        params.put("section_id", id);
        HH.init(Address.UNLOCKSECTION, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String context) {
                ShareUnlockBean lessionBean = JSON.parseObject(context, ShareUnlockBean.class);
                if (lessionBean.isSuccess() && lessionBean.getCode() == 2000) {
                    String url = lessionBean.getEntity().getUrl();
                    String logo_url = lessionBean.getEntity().getLogo_url();
                    ShareUnlockPopuWin(url, logo_url);
                }
            }
        }).post();
    }

    /**
     * Shows a popup sized -1 by -1, which is MATCH_PARENT in both directions, over the window's
     * decor view; it takes touches but not focus. Share hands url and logo_url, with a fixed title
     * and description, to ShareUtils and then dismisses; cancel only dismisses.
     */
    private void ShareUnlockPopuWin(final String url, final String logo_url) {
        View inflate = View.inflate(this, R.layout.shareunlock_dialog, null);
        final PopupWindow pw = new PopupWindow(inflate, -1, -1);
        pw.setTouchable(true);
        pw.setFocusable(false);
        pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        pw.showAsDropDown(getWindow().getDecorView(), 0, 0);
        LinearLayout tiku_share = (LinearLayout) inflate.findViewById(R.id.tiku_share);
        LinearLayout tiku_cancel = (LinearLayout) inflate.findViewById(R.id.tiku_cancel);
        tiku_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtils(Chapter_exercisesActivity.this).
                        show(url, "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", logo_url);
                pw.dismiss();
            }
        });
        tiku_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    /**
     * 拉起小程序
     */
    private void SmallProgram(String id, int help_id, String user_name, String subject_id, String profession_id, int activity_code) {
        // A new IWXAPI is created with this app id on each call; req.userName is set from the
        // row's app_id, not from any user's name.
        String APP_ID = "YOUR_WECHAT_APP_ID";//微信id
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = user_name; // 填小程序原始id
        // The path carries the section id as live_course_id, a fixed pageType, the help id, the
        // intent's subject and profession ids and activity_code; for example id 12, help_id 5 and
        // code 0 give
        // "...live_course_id=12&pageType=appSectionUnlock&helpId=5&...&activity_code=0".
        req.path = " pages/help/help/help?live_course_id=" + id + "&pageType=appSectionUnlock" + "&helpId=" + help_id + "&subject_id=" + subject_id + "&profession_id=" + profession_id + "&activity_code=" + activity_code; // 拉起小程序页面的带参路径
        req.miniprogramType = 0;// 小程序版本类型
        api.sendReq(req);
    }
}
