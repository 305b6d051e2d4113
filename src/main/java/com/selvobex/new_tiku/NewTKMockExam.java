/*
 * Shows the home screen of a mock exam for the profession and subject stored in preferences. Each
 * onResume posts a request, fills the texts from the returned entity, picks one action panel by
 * its status and lays the exam history out as a single horizontal row of cells. Taps then drive
 * the next step. Enrolling posts a sign-up request and shows a share popup or a tips popup.
 * Entering first posts an inspection request and opens the answering screen only on code 2000, and
 * each history cell opens the same screen as a make-up exam. The entity field, set by the home
 * response, is shared state that the click handlers, the popups and the share call all read.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKEnrollBean;
import com.selvobex.entity.TKMockExamBean;
import com.selvobex.entity.TKMockExamInspectBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ChannelName;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound once in initView and data is reloaded in onResume, while taps are routed through
 * addOnClick and onClick.
 */
public class NewTKMockExam extends BaseActivity {
    private TextView text_back, mockexam_num, mockexam_title, mockexam_name, mockexam_time, mockexam_overview, mockexam_analytical, mockexam_lookover;
    private LinearLayout mockexam_enroll;
    private LinearLayout mockexam_success;
    private LinearLayout mockexam_into;
    private LinearLayout is_show_live;
    private LinearLayout mockexamhome_page;   //模考主页
    private LinearLayout mockexam_zanwu;   //暂无模考信息
    private LinearLayout mockexam_presentation;
    private LinearLayout mockexam_end;
    /**
     * Reused by several click cases. Extras put on it in one case stay on it for later launches,
     * so a later screen opened through it can receive an "id" left from an earlier tap.
     */
    private Intent intent = new Intent();
    /**
     * Read once in initView and used only by the share call; the requests read the preferences
     * again each time they are built.
     */
    private String subject_id;
    private String professionId;
    private TextView tv_history, mokao_gengduo;

    /**
     * Filled from the home response and handed to the grid adapter without copying, so clearing it
     * also empties what the current adapter shows.
     */
    private List<TKMockExamBean.EntityBean.ExamHistoryBean> exam_history;
    private GridView gridview;
    private ShareUtils shareUtils;
    /**
     * Entity of the last home response that had one; null until such a response arrives, and read
     * by the click handlers, the popups and the share call.
     */
    private TKMockExamBean.EntityBean entity;
    private String share_img;

    @Override
    public void initView() {
        setContentView(R.layout.new_mockexam_activity);
        text_back = (TextView) findViewById(R.id.text_back);
        tv_history = (TextView) findViewById(R.id.tv_history);
        mockexam_num = (TextView) findViewById(R.id.mockexam_num);
        mockexam_title = (TextView) findViewById(R.id.mockexam_title);
        mockexam_name = (TextView) findViewById(R.id.mockexam_name);
        mockexam_time = (TextView) findViewById(R.id.mockexam_time);
        mockexam_overview = (TextView) findViewById(R.id.mockexam_overview);
        mockexam_analytical = (TextView) findViewById(R.id.mockexam_analytical);
        mockexam_lookover = (TextView) findViewById(R.id.mockexam_lookover);
        mockexam_enroll = (LinearLayout) findViewById(R.id.mockexam_enroll);
        mockexam_success = (LinearLayout) findViewById(R.id.mockexam_success);
        mockexam_into = (LinearLayout) findViewById(R.id.mockexam_into);
        mockexam_presentation = findViewById(R.id.mockexam_presentation);
        mockexam_end = findViewById(R.id.mockexam_end);
        mockexamhome_page = findViewById(R.id.mockexamhome_page);
        mockexam_zanwu = findViewById(R.id.mockexam_zanwu);
        is_show_live = findViewById(R.id.is_show_live);
        gridview = (GridView) findViewById(com.bokecc.livemodule.R.id.gridview);
        mokao_gengduo = findViewById(R.id.mokao_gengduo);
        professionId = SPManager.getProfessionId(this);
        subject_id = String.valueOf(SPManager.getKemuId(NewTKMockExam.this));
        shareUtils = new ShareUtils(NewTKMockExam.this);
        exam_history = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first because initData appends with addAll; without this, each return to the
        // screen would repeat every history cell.
        exam_history.clear();
        // Runs on each resume, including the direct calls made after enrolling, so the panels
        // follow the server's latest status.
        initData();
    }

    private void initData() {
        final RequestParams params = new RequestParams();
        params.put("profession_id", SPManager.getProfessionId(NewTKMockExam.this));
        params.put("subject_id", SPManager.getKemuId(NewTKMockExam.this));
        // Only the callBack path changes the screen; onFailure just defers to the handler's own
        // behaviour.
        HH.init(Address.TKMOCKEXAMHOME, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                final TKMockExamBean bean = JSON.parseObject(response, TKMockExamBean.class);
                // A null parse leaves every view untouched. An unsuccessful response or a missing
                // entity hides the home page and shows the empty-state layout instead.
                if (bean != null) {
                    if (bean.isSuccess()) {
                        if (bean.getEntity() != null) {
                            entity = bean.getEntity();
                            exam_history.addAll(entity.getExam_history());

                            mockexam_num.setText("已有" + entity.getSignUpCount() + "人报名");
                            mockexam_title.setText(entity.getName());
                            mockexam_name.setText(entity.getSubtitle());
                            mockexam_time.setText("模考时间：" + entity.getStart_time() + " - " + entity.getEnd_time());
                            mockexam_overview.setText("试卷概览：本卷" + entity.getQuestionCount() + "道题 标准用时" + entity.getExam_time() + "分钟");
                            mockexam_analytical.setText("专项模考解析课" + entity.getSubtitle());
                            // The live section is shown for any value other than 0.
                            if (entity.getIs_live_show() == 0) {
                                is_show_live.setVisibility(View.GONE);
                            } else {
                                is_show_live.setVisibility(View.VISIBLE);
                            }

                            share_img = entity.getShare_img();
                            ILog.d("share_img" + share_img);
                            // Exactly one of the five action panels is made visible for each
                            // status from 1 to 5. Any other status leaves their visibility as the
                            // previous load or the layout set it.
                            int status = entity.getStatus();
                            switch (status) {
                                case 1:  //报名已开始
                                    mockexam_enroll.setVisibility(View.VISIBLE);
                                    mockexam_success.setVisibility(View.GONE);
                                    mockexam_into.setVisibility(View.GONE);
                                    mockexam_presentation.setVisibility(View.GONE);
                                    mockexam_end.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    mockexam_enroll.setVisibility(View.GONE);
                                    mockexam_success.setVisibility(View.VISIBLE);
                                    mockexam_into.setVisibility(View.GONE);
                                    mockexam_presentation.setVisibility(View.GONE);
                                    mockexam_end.setVisibility(View.GONE);
                                    break;
                                case 3:  //模考已开始
                                    mockexam_enroll.setVisibility(View.GONE);
                                    mockexam_success.setVisibility(View.GONE);
                                    mockexam_into.setVisibility(View.VISIBLE);
                                    mockexam_presentation.setVisibility(View.GONE);
                                    mockexam_end.setVisibility(View.GONE);
                                    break;
                                case 4:  //模考已结束
                                    mockexam_enroll.setVisibility(View.GONE);
                                    mockexam_success.setVisibility(View.GONE);
                                    mockexam_into.setVisibility(View.GONE);
                                    mockexam_presentation.setVisibility(View.GONE);
                                    mockexam_end.setVisibility(View.VISIBLE);
                                    break;
                                case 5:  //试卷讲解中
                                    mockexam_enroll.setVisibility(View.GONE);
                                    mockexam_success.setVisibility(View.GONE);
                                    mockexam_into.setVisibility(View.GONE);
                                    mockexam_presentation.setVisibility(View.VISIBLE);
                                    mockexam_end.setVisibility(View.GONE);
                                    break;
                            }
                            // The number of history items sets both the column count and the total
                            // grid width, so all cells sit in one row that is wider than the
                            // screen when there are several.
                            int length = exam_history.size();
                            //不能忘了这是个魔法数字

                            DisplayMetrics testmetrics = new DisplayMetrics();
                            NewTKMockExam.this.getWindowManager().getDefaultDisplay().getMetrics(testmetrics);

                            // Widths are given in density-independent units and multiplied by the
                            // screen density. For example, with 3 items at density 2.0 the grid is
                            // 3 × 254 × 2 = 1524 pixels wide and each column is 250 × 2 = 500
                            // pixels; the 254 per cell is 4 units more than the column width.
                            float density_test = testmetrics.density;
                            // 根据数据长度，计算网格视图的宽度
                            // 其中，cellWidth 是每个单元格的宽度
                            int cellWidth = (int) (250 * density_test);
                            int gw2 = 250 + 4;
                            int gridviewWidth = length * (gw2);

                            LinearLayout.LayoutParams GridViewParams;
                            // 设置网格视图的布局参数
                            GridViewParams = new LinearLayout.LayoutParams((int) (gridviewWidth * density_test),
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            gridview.setLayoutParams(GridViewParams);
                            gridview.setColumnWidth(cellWidth); // 设置列表项宽度
                            // This spacing is in raw pixels, unlike the widths above, which are
                            // scaled by density.
                            gridview.setHorizontalSpacing(5); // 设置列表水平间距
                            // NO_STRETCH keeps each column at cellWidth instead of spreading the
                            // columns over the whole grid width.
                            gridview.setStretchMode(GridView.NO_STRETCH);
                            gridview.setNumColumns(length); // 设置列数量=列表集合数
                            List<TKMockExamBean.EntityBean.ExamHistoryBean> exam_history1 = exam_history;
                            // A new adapter is set on every successful load, replacing the
                            // previous one.
                            final GridViewAdapter adapter = new GridViewAdapter(NewTKMockExam.this, exam_history1);
                            gridview.setAdapter(adapter);

                        } else { //暂无模考信息
                            mockexamhome_page.setVisibility(View.GONE);
                            mockexam_zanwu.setVisibility(View.VISIBLE);
                        }
                    } else { //暂无模考信息
                        mockexamhome_page.setVisibility(View.GONE);
                        mockexam_zanwu.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }

    /**
     * Posts the sign-up for the current exam, and an empty id sends nothing. On success it shows
     * the share popup, otherwise the server message in the tips popup; in both cases it reloads
     * the home data so the status panel updates.
     */
    private void initEnroll() {   //报名
        if (!TextUtils.isEmpty(entity.getId())) {
            RequestParams params = new RequestParams();
            params.put("simulate_exam_id", entity.getId());
            params.put("profession_id", SPManager.getProfessionId(NewTKMockExam.this));
            params.put("subject_id", SPManager.getKemuId(NewTKMockExam.this));
            HH.init(Address.TKMOCKEXAMENROLL, params).call(new EntityHttpResponseHandler(this) {
                @Override
                public void callBack(String response) {
                    TKEnrollBean bean = JSON.parseObject(response, TKEnrollBean.class);
                    if (bean.isSuccess()) {
                        ILog.d("报名成功");
                        popuWin();
                        onResume();
                    } else {
                        PopupWinTips("" + bean.getMessage());
                        onResume();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }
            }).post();
        }
    }

    /**
     * Asks the server whether the user may enter the current exam. Only a successful response with
     * code 2000 opens the answering screen. A successful response with another code only logs, and
     * an unsuccessful one shows its message in the tips popup.
     */
    private void initInspect() {   //模考检查
        RequestParams params = new RequestParams();
        params.put("simulate_exam_id", entity.getId());
        HH.init(Address.TKMOCKEXAMINSPECT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                TKMockExamInspectBean bean = JSON.parseObject(response, TKMockExamInspectBean.class);
                if (bean.isSuccess()) {
                    if (bean.getCode() == 2000) {
                        // The server's remaining time goes to the exam screen as "dotime", while
                        // the make-up path in the adapter passes the exam's own duration under the
                        // same key.
                        int remaining_time = bean.getEntity().getRemaining_time();
                        Intent intent = new Intent(NewTKMockExam.this, NewTKMockExamTiA.class);
                        intent.putExtra("type", 26);
                        // The string id is parsed to a long here, so a non-numeric id throws
                        // NumberFormatException; the same id is also passed unparsed as
                        // simulate_exam_id.
                        intent.putExtra("id", Long.valueOf(entity.getId()));
                        intent.putExtra("simulate_exam_id", entity.getId());
                        intent.putExtra("isAdd", false);
                        intent.putExtra("dotime", Long.valueOf(remaining_time));
                        startActivity(intent);
                    }
                } else {
                    PopupWinTips("" + bean.getMessage());
                }
                ILog.d(" 检查是否有进入资格");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Registers this activity as the listener for all nine views; onClick then dispatches on
        // the tapped view's id.
        ClickUtils.setClickListener(this, text_back, tv_history, mockexam_enroll, mockexam_lookover, mockexam_success, mockexam_into, mockexam_presentation, mockexam_end, mokao_gengduo);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mokao_gengduo:
                startActivity(new Intent(NewTKMockExam.this, TKMoKaoBuKaoA.class));
                break;
            case R.id.text_back:
                finish();
                break;
            case R.id.tv_history:
                intent.setClass(NewTKMockExam.this, NewTKMockExamHistoryList.class);
                startActivity(intent);
                break;
            case R.id.mockexam_presentation:  //讲解试卷
                intent.setClass(NewTKMockExam.this, NewTKMockExamPresentation.class);
                // Concatenating with an empty string stores the record id as a String extra,
                // whatever type the getter returns.
                intent.putExtra("id", "" + entity.getPracticeRecordId());
                startActivity(intent);
                break;
            case R.id.mockexam_enroll:  //我要报名
                // Network availability is checked first and the result arrives in hasnet. Only
                // with a connection and a loaded entity is the sign-up posted; without a
                // connection a toast asks the user to check the network.
                HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                    @Override
                    public void hasnet(boolean isnet, long netSpeed) {
                        if (isnet) {
                            if (entity != null) {
                                initEnroll();
                            }
                        } else {
                            ToastUtil.show(NewTKMockExam.this, "请检查网络", 2);
                        }
                    }
                });
                break;
            case R.id.mockexam_into:   //进入答题
                // Same network check as enrolling, followed by the entry inspection.
                HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                    @Override
                    public void hasnet(boolean isnet, long netSpeed) {
                        if (isnet) {
                            initInspect();
                        } else {
                            ToastUtil.show(NewTKMockExam.this, "请检查网络", 2);
                        }
                    }
                });
                break;
            case R.id.mockexam_lookover:  //查看详情
                // With no entity loaded the tap is ignored. A null live id shows a load-failure
                // toast, an empty one does nothing, and only a non-empty one opens the live detail
                // screen.
                if (entity != null) {
                    if (entity.getLive_id() != null) {
                        if (!TextUtils.isEmpty(entity.getLive_id())) {
                            intent.setClass(NewTKMockExam.this, JinYingJieDetailsA.class);
                            intent.putExtra("id", entity.getLive_id());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("获取数据失败!");
                    }
                }
                break;
        }
    }

    /**
     * 分享二次确认
     */
    public void popuWin() {
        // Shows a full-screen popup after a successful sign-up. Its share button logs the channel
        // name, passes the exam id, the exam name twice, the share image and the profession and
        // subject read in initView, then dismisses the popup; its close button only dismisses it.
        View inflate = View.inflate(NewTKMockExam.this, R.layout.popup_mockexam, null);
        final PopupWindow pw = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        pw.setTouchable(true);
        // Focusable, so the popup takes focus from the activity while it is open and taps reach
        // its own buttons.
        pw.setFocusable(true);
        pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        pw.showAsDropDown(getWindow().getDecorView(), 0, 0);

        ImageView popup_share = (ImageView) inflate.findViewById(R.id.popup_share);
        ImageView popup_off = (ImageView) inflate.findViewById(R.id.popup_off);

        popup_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ILog.d("channelName==" + ChannelName.getChannelName(
                        NewTKMockExam.this));
                shareUtils.showWithNet("simulateSignUp", entity.getId(), entity.getName(), entity.getName(), share_img, professionId, subject_id);
                pw.dismiss();
            }
        });
        popup_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    /**
     * 提示信息弹窗
     */
    public void PopupWinTips(String tips) {
        // Shows the given text in a full-screen popup whose single button dismisses it. It is used
        // for the server messages returned by enrolling and by the entry inspection.
        View inflate = View.inflate(NewTKMockExam.this, R.layout.popup_mockexam_tips, null);
        final PopupWindow pw = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        pw.setTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        pw.showAsDropDown(getWindow().getDecorView(), 0, 0);

        TextView btn_rule = (TextView) inflate.findViewById(R.id.btn_rule);
        TextView popup_tips = (TextView) inflate.findViewById(R.id.popup_tips);

        popup_tips.setText(tips);
        btn_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
    }

    /**
     * Binds history entries to grid cells, and each cell's button opens the answering screen for
     * that entry as a make-up exam.
     */
    class GridViewAdapter extends BaseAdapter {
        List<TKMockExamBean.EntityBean.ExamHistoryBean> exam_history;
        Context context;

        public GridViewAdapter(Context context, List<TKMockExamBean.EntityBean.ExamHistoryBean> list) {
            super();
            this.context = context;
            this.exam_history = list;
        }

        @Override
        public int getCount() {
            // The count decides how many cells the grid asks for; initData also sets the column
            // count to this size so the cells fit in one row.
            return exam_history.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled view already carries its holder as its tag, so the view lookups run only
            // when a cell is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.mokaogridview_adapter, null);
                holder.bukao_title = (TextView) convertView.findViewById(R.id.bukao_title);
                holder.bukao_name = (TextView) convertView.findViewById(R.id.bukao_name);
                holder.bukao_time = (TextView) convertView.findViewById(R.id.bukao_time);
                holder.bukao_zuoti = (LinearLayout) convertView.findViewById(R.id.bukao_zuoti);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bukao_title.setText(exam_history.get(position).getName());
            holder.bukao_name.setText(exam_history.get(position).getSubtitle());
            holder.bukao_time.setText(exam_history.get(position).getStart_time());
            // The listener is set again on each bind because a recycled cell may now show a
            // different position.
            holder.bukao_zuoti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewTKMockExamTiA.class);
                    intent.putExtra("type", 26);
                    // Uses the same type, id and isAdd extras as the normal entry in initInspect.
                    // Here dotime is the entry's exam time rather than a remaining time, and
                    // is_make_up is added.
                    intent.putExtra("id", Long.valueOf(exam_history.get(position).getId()));
                    intent.putExtra("simulate_exam_id", exam_history.get(position).getId());
                    intent.putExtra("isAdd", false);
                    intent.putExtra("dotime", Long.valueOf(exam_history.get(position).getExam_time()));
                    intent.putExtra("is_make_up", 1);    //代表是补考
                    startActivity(intent);
                }
            });
            return convertView;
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
         *  复用布局，然后对零碎的控件进行优化
         */
        class ViewHolder {
            TextView bukao_title;
            TextView bukao_name;
            TextView bukao_time;
            LinearLayout bukao_zuoti;
        }
    }
}
