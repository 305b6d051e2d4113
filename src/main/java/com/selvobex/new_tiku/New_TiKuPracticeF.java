/*
 * Shows the practice sections of the subject whose id is stored in SPManager as a tappable list,
 * and decides per tap whether to open the practice screen or start an unlock flow. initView reads
 * the subject id, builds the mode-picker dialog, then posts the section request; the response
 * fills mList, which the list adapter and the item-click handler share. The mode picked in the
 * bottom dialog is kept in moshi and is only read when a section is opened. Locked sections go
 * either to a WeChat mini program (via a confirm dialog) or to a server unlock request that, on
 * success, opens a share popup.
 */
package com.selvobex.new_tiku;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_PracticeBean;
import com.selvobex.entity.ShareUnlockBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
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

public class New_TiKuPracticeF extends BaseFragment {
    private View view;

    /**
     * Shared by the click handler and by every TiKuPractice adapter built in initData; it must be
     * empty before initData runs, because results are appended, not replaced.
     */
    private List<New_PracticeBean.EntityBean> mList;
    private TextView tv_null;
    private XListView course_list;
    private TiKuPractice tiKuPractice;
    /**
     * Subject id read once in initView and sent as "subjectid"; it is not reread later.
     */
    private long kemuId;
    private LinearLayout qiehuan;
    private Dialog dialog;
    private LinearLayout linearLayout_recitePatterns, linearLayout_groupTesting, linearLayout_allExaminationPaperTestting;
    /**
     * Practice mode sent to New_PracticeA as "moshi"; the dialog sets "1", "2" or "6", and the
     * default "2" matches the second dialog row, so opening a section without using the dialog
     * behaves as if that row were picked.
     */
    private String moshi = "2";
    private TextView textView_recitePatterns, textView_groupTesting, textView_allExaminationPaperTestting;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up its child views here and the share popup uses
        // it as its anchor.
        view = inflater.inflate(R.layout.new_tiku_practice, container, false);
        return view;
    }

    @Override
    public void initView() {
        qiehuan = (LinearLayout) view.findViewById(R.id.qiehuan);
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        course_list = (XListView) view.findViewById(R.id.xlist);
        mList = new ArrayList<>();
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        // Must run before initData below, which sends this id.
        kemuId = SPManager.getKemuId(getActivity());
        //切换对话框
        initDialog();
        // Clears any earlier rows so the addAll in initData's callback does not duplicate them if
        // initView runs again on the same fragment.
        mList.clear();
        initData(kemuId);
        //点击每项
        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only continues when the login helper returns true; otherwise it is left to that
                // helper.
                if (LoginUtils.showLoginDialogToLogin(getActivity(), "考点练习")) {
                    // getApp_is_lock() must not be null, since equals is called on it; only "0"
                    // opens the section, any other value takes the unlock path.
                    if (mList.get(position - 1).getApp_is_lock().equals("0")) {
                        Intent intent = new Intent(getContext(), New_PracticeA.class);
                        //刷题模式
                        intent.putExtra("moshi", moshi);
                        intent.putExtra("title", mList.get(position - 1).getSectionname());
                        intent.putExtra("id", mList.get(position - 1).getId());
                        startActivity(intent);
                    } else {
                        // Sections flagged with is_mini_app 1 ask for confirmation first and
                        // launch the mini program only from the right-hand button; the left button
                        // just closes.
                        if (mList.get(position - 1).getIs_mini_app() == 1) {
                            new IDialog() {
                                @Override
                                public void rightButton() {
                                    SmallProgram(mList.get(position - 1).getId(), mList.get(position - 1).getHelp_id(), mList.get(position - 1).getApp_id());
                                }

                                @Override
                                public void leftButton() {

                                }
                            }.show(getContext(), "提示", ("即将进入小程序，分享解锁该章节试题~"), "取消", "分享");
                        } else {
                            // All other locked sections ask the server for a share link.
                            ShareUnlock(mList.get(position - 1).getId());
                        }
                    }
                }
            }
        });

    }

    //网络请求考点数据初始化
    public void initData(Long kemuId) {
        RequestParams params = new RequestParams();
        params.put("subjectid", kemuId);
        // Posts the subject id; the handler's own error callback and the success callback both end
        // with exactly one of tv_null and course_list visible.
        HH.init(Address.NEWPRACTICE, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String content, Throwable throwable) {
                // On an error the list is hidden and the empty view shown, whatever rows mList
                // already has.
                tv_null.setVisibility(View.VISIBLE);
                course_list.setVisibility(View.GONE);
            }
        }, getActivity(), true, course_list) {
            @Override
            public void callBack(String content) {
                New_PracticeBean bean = JSON.parseObject(content, New_PracticeBean.class);
                if (bean.isSuccess()) {
                    List<New_PracticeBean.EntityBean> list = bean.getEntity();
                    // A null entity list adds nothing, so the adapter below is still set but over
                    // an empty mList, and the empty view is shown.
                    if (list != null) {
                        mList.addAll(list);
                    }
                    // A new adapter is built over the same mList on each successful response
                    // rather than notifying an existing one.
                    tiKuPractice = new TiKuPractice(mList, getActivity());
                    course_list.setAdapter(tiKuPractice);
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        course_list.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports failure, rows from an earlier load (if any) stay
                    // shown; with none, the empty view appears.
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
            public void onFailure(int arg0, final Header[] arg1, String arg2, Throwable arg3) {
                // Only delegates to the base handler; no extra failure handling happens here.
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, qiehuan);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.qiehuan:
                // The dialog is built once in initDialog, so showing it keeps the previous
                // selection markers and colors.
                dialog.show();
                break;
        }
    }

    private void initDialog() {
        // Built once and reused; each row's listener below sets moshi, shows only its own marker,
        // colors only its own label green, and dismisses.
        dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pattern, null);
        linearLayout_recitePatterns = (LinearLayout) contentView.findViewById(R.id.linearLayout_recitePatterns);
        textView_recitePatterns = (TextView) contentView.findViewById(R.id.textView_recitePatterns);

        linearLayout_groupTesting = (LinearLayout) contentView.findViewById(R.id.linearLayout_groupTesting);
        textView_groupTesting = (TextView) contentView.findViewById(R.id.textView_groupTesting);

        linearLayout_allExaminationPaperTestting = (LinearLayout) contentView.findViewById(R.id.linearLayout_allExaminationPaperTestting);
        textView_allExaminationPaperTestting = (TextView) contentView.findViewById(R.id.textView_allExaminationPaperTestting);

        final TextView recitePatterns_text = (TextView) contentView.findViewById(R.id.recitePatterns_text);
        final TextView groupTesting_text = (TextView) contentView.findViewById(R.id.groupTesting_text);
        final TextView allExaminationPaperTestting_text = (TextView) contentView.findViewById(R.id.allExaminationPaperTestting_text);

        // Places the dialog at the bottom of the screen, full width and content height, with no
        // decor padding so it spans edge to edge.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 动画
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(contentView);

        linearLayout_recitePatterns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing moshi only affects the next section opened; nothing is reloaded.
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
        linearLayout_groupTesting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same choice as the field's default, so picking it restores the initial state.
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
        linearLayout_allExaminationPaperTestting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third row sets "6", so moshi never takes values between "2" and "6".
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


    //考点练习listView
    class TiKuPractice extends BaseAdapter {
        /**
         * Holds the fragment's list by reference, so rows appended to that list show up in this
         * adapter once the list view redraws.
         */
        private List<New_PracticeBean.EntityBean> mList;
        private Context context;

        public TiKuPractice(List<New_PracticeBean.EntityBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count equals mList's size, which is why the click handler's position - 1 lookup
            // stays within the list.
            return mList.size();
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
            ViewHolder holder;
            View v = null;
            // Inflates a row and caches its three text views in a ViewHolder tag only when no
            // recycled view is offered; recycled rows reuse the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.new_practice, null);
                holder.new_title = (TextView) v.findViewById(R.id.new_title);
                holder.new_sum = (TextView) v.findViewById(R.id.new_sum);
                holder.tiku_suo = (TextView) v.findViewById(R.id.tiku_suo);

                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            // The lock badge must be set in both branches, because a recycled row may still show
            // the badge of the section it displayed before.
            if (mList.get(position).getApp_is_lock().equals("1")) {
                holder.tiku_suo.setVisibility(View.VISIBLE);
            } else {
                holder.tiku_suo.setVisibility(View.GONE);
            }
            holder.new_title.setText(mList.get(position).getSectionname());
            // Shows answered over total, e.g. DoQuestionNum 12 and QuestionNum 40 give "12/40".
            holder.new_sum.setText(mList.get(position).getDoQuestionNum() + "/" + mList.get(position).getQuestionNum());

            return v;
        }

        class ViewHolder {
            TextView new_title;
            TextView new_sum;
            TextView tiku_suo;
        }
    }

    //章节解锁接口
    private void ShareUnlock(String section_id) {
        RequestParams params = new RequestParams();
        params.put("section_id", section_id);
        // Uses the handler without an error callback, so a failed request shows no popup.
        HH.init(Address.UNLOCKSECTION, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String content) {
                ShareUnlockBean bean = JSON.parseObject(content, ShareUnlockBean.class);
                if (bean.isSuccess()) {
                    // Both success and code 2000 are required; any other response ends here
                    // without feedback from this method.
                    if (bean.getCode() == 2000) {
                        String url = bean.getEntity().getUrl();
                        String logo_url = bean.getEntity().getLogo_url();
                        ShareUnlockPopuWin(url, logo_url);
                    }
                }
            }
        }).post();
    }

    private void ShareUnlockPopuWin(final String url, final String logo_url) {
        View view = View.inflate(getContext(), R.layout.shareunlock_dialog, null);
        // Full-screen popup that takes touches but not focus.
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setTouchable(true);
        pw.setFocusable(false);
        pw.showAtLocation(New_TiKuPracticeF.this.view, Gravity.CENTER, 0, 0);
        pw.showAsDropDown(New_TiKuPracticeF.this.view, 0, 0);
        //分享 点击按钮
        LinearLayout tiku_share = (LinearLayout) view.findViewById(R.id.tiku_share);
        //取消 点击按钮
        LinearLayout tiku_cancel = (LinearLayout) view.findViewById(R.id.tiku_cancel);
        //分享按钮的点击事件
        tiku_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the returned url with a fixed title and description and the returned
                // logo, then closes the popup whether or not the share completes.
                ShareUtils wxShare = new ShareUtils(getActivity());
                wxShare.show(url,"题库放大招 招 招 了！","万道试题，名师精整编，覆盖重难点，帮助考生轻松通关",logo_url);
                pw.dismiss();
            }
        });
        //取消按钮的点击事件
        tiku_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    //跳转小程序
    private void SmallProgram(String live_course_Id, int helpId, String app_id) {
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        // The SDK instance is created per call and is not kept.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = app_id;  // 填小程序原始id
        // Passes the section id as live_course_id plus the help id, e.g. section "15" with helpId
        // 3 gives "...live_course_id=15&pageType=appSectionUnlock&helpId=3"; userName above
        // carries the section's app_id from the server.
        req.path = " pages/help/help/help?live_course_id=" + live_course_Id + "&pageType=appSectionUnlock&helpId=" + helpId;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // The request is sent without checking the result of sendReq.
        api.sendReq(req);
    }
}
