/*
 * Shows a user's study progress for one live course and lets them jump from it to lessons and
 * exercises. initView looks up every widget in the root view stored by getLayoutView, takes the
 * host activity as CenterA and then calls getData. getData posts the user id and the course's
 * liveId and parses the JSON reply with fastjson into LivecCenterStudiesE. A successful reply
 * fills the header texts, the trend line, four progress circles, the question radar, the day,
 * section and month panels, and the schedule list that JieduanAdapter builds. The three tab labels
 * switch which of the three panels is shown, and rows in the lists open MyCourseA or
 * TikuTiNoSaveA.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LDVE;
import com.selvobex.entity.LivecCenterStudiesE;
import com.selvobex.entity.RadarItemE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.CircleLivecView;
import com.selvobex.view.LineDayView;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.RadarView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播学习进度
 */
public class CenterStudiesF extends BaseFragment {
    private List<Integer> strs = new ArrayList<Integer>();
    private List<String> dates = new ArrayList<String>();
    /**
     * Question-type entries for the radar. The list is kept as a field and refilled on each
     * successful load rather than replaced.
     */
    List<RadarItemE> radarDatas = new ArrayList<>();
    /**
     * Root view inflated in getLayoutView. Every findViewById in initView goes through it, so
     * getLayoutView must have run before initView.
     */
    View view;
    private TextView tvDay, tvClass, tvMonth, tvDayA, tvDayB, tvDayC, tvClassA, tvClassB, tvClassC;
    private TextView tvOneA, tvOneB, tvOneC, tvOneD, tvTwoA, tvTwoB, tvTwoC, tvTwoD;
    private TextView tvThreeA, tvThreeB, tvThreeC, tvThreeD, tvFourA, tvFourB, tvFourC, tvFourD;
    private LinearLayout llDay, llClass, llMonth;
    private CircleLivecView cnvOne, cnvTwo, cnvThree, cnvFour;
    private LineDayView lineView;
    private RadarView radarView;
    private NoScrollListView monthListView, noListViewChapter;
    private ImageView ivDay, ivClass, ivMonth;
    private TextView tvHeadDate, tvHeadFScore, tvHeadDayNum, tvHeadMScore, tvHeadisUp,
            tvHeadUpNum, tvHeadPer;
    //显示暂无考试成绩数据
    private TextView tvMonthNull;

    private TextView tvFinishTime;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the parent container can attach it later.
        view = inflater.inflate(R.layout.f_livecollege_center_studies, container, false);
        return view;
    }


    @Override
    public void onResume() {
        // The schedule adapter exists only after the first successful load. When the user comes
        // back to this screen, the list is redrawn from the open or closed flags kept in its
        // beans.
        if (null != adapter)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Host activity, cast in initView. Its liveId is read by the request in getData and put into
     * every intent that opens MyCourseA.
     */
    private CenterA centerA;

    @Override
    public void initView() {
        // This fails with a ClassCastException unless the fragment is hosted by CenterA. It must
        // run before getData at the end of this method, because getData reads centerA.liveId.
        centerA = (CenterA) getActivity();
        tvHeadDate = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_date);
        tvHeadFScore = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_fscore);
        tvHeadDayNum = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_daynum);
        tvHeadMScore = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_mscore);
        tvHeadisUp = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_isup);
        tvHeadUpNum = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_upnum);
        tvHeadPer = (TextView) view.findViewById(R.id.tv_livec_center_studies_head_per);

        lineView = (LineDayView) view.findViewById(R.id.lineview_livec_center);
        cnvOne = (CircleLivecView) view.findViewById(R.id.cnv_livec_one);
        cnvTwo = (CircleLivecView) view.findViewById(R.id.cnv_livec_two);
        cnvThree = (CircleLivecView) view.findViewById(R.id.cnv_livec_three);
        cnvFour = (CircleLivecView) view.findViewById(R.id.cnv_livec_four);

        tvOneA = (TextView) view.findViewById(R.id.tv_livec_center_one_a);
        tvOneB = (TextView) view.findViewById(R.id.tv_livec_center_one_b);
        tvOneC = (TextView) view.findViewById(R.id.tv_livec_center_one_c);
        tvOneD = (TextView) view.findViewById(R.id.tv_livec_center_one_d);

        tvTwoA = (TextView) view.findViewById(R.id.tv_livec_center_two_a);
        tvTwoB = (TextView) view.findViewById(R.id.tv_livec_center_two_b);
        tvTwoC = (TextView) view.findViewById(R.id.tv_livec_center_two_c);
        tvTwoD = (TextView) view.findViewById(R.id.tv_livec_center_two_d);

        tvThreeA = (TextView) view.findViewById(R.id.tv_livec_center_three_a);
        tvThreeB = (TextView) view.findViewById(R.id.tv_livec_center_three_b);
        tvThreeC = (TextView) view.findViewById(R.id.tv_livec_center_three_c);
        tvThreeD = (TextView) view.findViewById(R.id.tv_livec_center_three_d);

        tvFourA = (TextView) view.findViewById(R.id.tv_livec_center_four_a);
        tvFourB = (TextView) view.findViewById(R.id.tv_livec_center_four_b);
        tvFourC = (TextView) view.findViewById(R.id.tv_livec_center_four_c);
        tvFourD = (TextView) view.findViewById(R.id.tv_livec_center_four_d);

        radarView = (RadarView) view.findViewById(R.id.radar_livec_center);

        tvDay = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_day);
        tvClass = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_class);
        tvMonth = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_month);

        tvDayA = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_daya);
        tvDayB = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_dayb);
        tvDayC = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_dayc);
        ivDay = (ImageView) view.findViewById(R.id.iv_livc_center_studies_progress_day);
        llDay = (LinearLayout) view.findViewById(R.id.ll_livc_center_studies_progress_day);

        tvClassA = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_classa);
        tvClassB = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_classb);
        tvClassC = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_classc);
        ivClass = (ImageView) view.findViewById(R.id.iv_livc_center_studies_progress_class);
        llClass = (LinearLayout) view.findViewById(R.id.ll_livc_center_studies_progress_class);

        monthListView = (NoScrollListView) view.findViewById(R.id.list_livc_center_studies_progress_month);
        ivMonth = (ImageView) view.findViewById(R.id.iv_livc_center_studies_progress_month);
        llMonth = (LinearLayout) view.findViewById(R.id.ll_livc_center_studies_progress_month);

        tvMonthNull = (TextView) view.findViewById(R.id.tv_livc_center_studies_progress_null);

        noListViewChapter = (NoScrollListView) view.findViewById(R.id.list_livec_center_studies_chapter);

        tvFinishTime = (TextView) view.findViewById(R.id.tv_livec_center_studies_finishtime);

        // Called last so that every field that callBack writes to has already been bound.
        getData();
    }

    private void getData() {
        // The request carries the stored user id as uid and the host's liveId as live_id.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", centerA.liveId);
        // The request goes to the LC_CENTER_STUDIES address, and the handler's callBack receives
        // the response body as a JSON string.
        HH.init(Address.LC_CENTER_STUDIES, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String json) {
                LivecCenterStudiesE livecCenterStudiesE = JSON.parseObject(json, LivecCenterStudiesE.class);
                // Only a reply flagged as successful updates the screen. Otherwise every view
                // keeps what the layout or an earlier load put in it.
                if (livecCenterStudiesE.isSuccess()) {
                    //顶部
                    tvHeadDate.setText(livecCenterStudiesE.getEntity().getHeaderInfo().getWord().getInto_class() + "-" + "入学评测成绩");
                    tvHeadFScore.setText(livecCenterStudiesE.getEntity().getHeaderInfo().getWord().getScore() + "分");
                    // Html.fromHtml lets only the learn_day figure and its day unit be drawn in
                    // colour #00AF6B inside one TextView. For example, learn_day 30 renders as
                    // "通过30天的努力学习" with "30天" coloured.
                    tvHeadDayNum.setText(Html.fromHtml("通过" + "<font color=\"#00AF6B\">" + livecCenterStudiesE.getEntity().
                            getHeaderInfo().getWord().getLearn_day()
                            + "天" + "</font>的努力学习"));
                    tvHeadMScore.setText(livecCenterStudiesE.getEntity().getHeaderInfo().getWord().getMonth_score()
                            + "分");
                    // An is_up value of 1 selects the "rank went up" wording, and any other value
                    // selects "no improvement". The rank figure is filled in on the next line in
                    // both cases.
                    tvHeadisUp.setText(livecCenterStudiesE.getEntity().getHeaderInfo().getWord().getIs_up() == 1 ? "距离你上次月考名次上升了" : "距离你上次月考名次没有提升");
                    tvHeadUpNum.setText(livecCenterStudiesE.getEntity().getHeaderInfo().getWord().getRank() + "名");
                    tvHeadPer.setText(livecCenterStudiesE.getEntity().getHeaderInfo().getWord().getSurpass() + "%");
                    // Each trend entry becomes one point for lineView. A null list gives an empty
                    // point list, so the line view is cleared rather than left with old points.
                    List<LivecCenterStudiesE.EntityBean.HeaderInfoBean.TendencyBean> listTendencyBean = livecCenterStudiesE.getEntity().getHeaderInfo().getTendencyInfo();
                    List<LDVE> list = new ArrayList<>();
                    if (null != listTendencyBean) {
                        for (int i = 0; i < listTendencyBean.size(); i++) {
                            // Each point is built from the entry's score, 0 and its exam date. The
                            // score must be a whole number, because Integer.valueOf throws
                            // NumberFormatException on any other value, for example "85.5".
                            list.add(new LDVE(Integer.valueOf(listTendencyBean.get(i).getScore()), 0, listTendencyBean.get(i).getExamdate()));
                        }
                    }
                    // The whole list is handed over in one call, with both boolean options off.
                    lineView.setList(list, false, false);

                    // Circle one shows the attendance ratio as a percentage. The same value is
                    // drawn as the arc, so a ratio of 75 shows "75%" and sets the degree to 75.0.
                    tvOneA.setText(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getGet_class_radio() + "%");
                    tvOneB.setText("已直播" + livecCenterStudiesE.getEntity().getEndNum() + "小节课程");
                    tvOneC.setText("直播到课学习：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getGet_num() + "节");
                    tvOneD.setText("直播回看学习：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getLate_num() + "节");
                    // Float.valueOf converts the ratio for setdegree. The text above shows the
                    // same value with a "%" appended.
                    cnvOne.setdegree(Float.valueOf(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getGet_class_radio()));

                    // Circle two shows how many sections are completed. Done and undone counts are
                    // shown side by side, and the user's study time is compared with the group
                    // average.
                    tvTwoA.setText(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getDone_class_radio() + "%");
                    tvTwoB.setText("已学习" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getDone_num() + "小节 " + "未学习" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getUndone_num() + "小节");
                    tvTwoC.setText("我的学习时长：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getSum_time());
                    tvTwoD.setText("本班平均学时：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getGroup_avg_learn_time());
                    cnvTwo.setdegree(Float.valueOf(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getDone_class_radio()));

                    // Circle three shows question accuracy from the total number of questions
                    // answered and the number answered correctly.
                    tvThreeA.setText(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getUser_radio() + "%");
                    tvThreeB.setText("已直播" + livecCenterStudiesE.getEntity().getEndNum() + "小节课程");
                    tvThreeC.setText("做题总量：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getUser_every_num() + "道");
                    tvThreeD.setText("正确题量：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getUser_current_num() + "道");
                    cnvThree.setdegree(Float.valueOf(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getUser_radio()));

                    // Circle four shows rankings at three levels (major, class and group), each
                    // with its head count. The arc uses a separate rank ratio, not the rank
                    // number.
                    tvFourA.setText(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getProfession_all_rank() + "");
                    tvFourB.setText("本专业总人数:" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getProfession_buy_all_num() + "  排名" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getProfession_all_rank());
                    tvFourC.setText("全班人数：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getProfession_buy_live_num() + "  排名" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getProfession_buy_live_rank());
                    tvFourD.setText("小组人数：" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getGroup_buy_live_num() + "  排名" + livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getGroup_buy_live_rank());
                    cnvFour.setdegree(Float.valueOf(livecCenterStudiesE.getEntity().getBodyInfo().getUserLearnInfo().getProfession_all_rank_radio()));

                    List<LivecCenterStudiesE.EntityBean.FootInfoBean.QuestionTypeBean> listRadar = livecCenterStudiesE.getEntity().getFootInfo().getQuestionType();
                    //做题雷达
                    if (null != listRadar) {
                        // The field is cleared first so that a second load does not append the new
                        // types after the old ones. When the reply has no list, the radar keeps
                        // whatever data it had before.
                        radarDatas.clear();
                        for (int i = 0; i < listRadar.size(); i++) {
                            // Each type contributes its name, correct count and error count, and
                            // both counts must parse as integers.
                            radarDatas.add(new RadarItemE(listRadar.get(i).getTypeName(), Integer.valueOf(listRadar.get(i).getCurrectNum())
                                    , Integer.valueOf(listRadar.get(i).getErrorNum())));
                        }
                        radarView.setData(radarDatas);
                    }

                    // The day panel pairs day counts with question counts for total, done and
                    // undone. For example, 30 days and 300 questions shows "共30天, 300道题".
                    tvDayA.setText("共" + livecCenterStudiesE.getEntity().getFootInfo().getDayQuestionInfo().getTotalDay() + "天, " + livecCenterStudiesE.getEntity().getFootInfo().getDayQuestionInfo().getTotalNum() + "道题");
                    tvDayB.setText("已完成: " + livecCenterStudiesE.getEntity().getFootInfo().getDayQuestionInfo().getDoneDay() + "天，" + livecCenterStudiesE.getEntity().getFootInfo().getDayQuestionInfo().getDoneNum() + "道题");
                    tvDayC.setText("未完成: " + livecCenterStudiesE.getEntity().getFootInfo().getDayQuestionInfo().getUndoneDay() + "天，" + livecCenterStudiesE.getEntity().getFootInfo().getDayQuestionInfo().getUndoneNum() + "道题");
                    // The section panel uses the same total, done and undone fields from
                    // sectionInfo, but labels the first number of each pair as course sections
                    // rather than days.
                    tvClassA.setText("共" + livecCenterStudiesE.getEntity().getFootInfo().getSectionInfo().getTotalDay() + "小节课程, " + livecCenterStudiesE.getEntity().getFootInfo().getSectionInfo().getTotalNum() + "道题");
                    tvClassB.setText("已完成: " + livecCenterStudiesE.getEntity().getFootInfo().getSectionInfo().getDoneDay() + "小节课程，" + livecCenterStudiesE.getEntity().getFootInfo().getSectionInfo().getDoneNum() + "道题");
                    tvClassC.setText("未完成: " + livecCenterStudiesE.getEntity().getFootInfo().getSectionInfo().getUndoneDay() + "小节课程，" + livecCenterStudiesE.getEntity().getFootInfo().getSectionInfo().getUndoneNum() + "道题");

                    // A null or empty month list hides the list and shows the "no exam data" text.
                    // Otherwise the list is shown and the text hidden, so exactly one of the two
                    // is visible after each load.
                    if (null == livecCenterStudiesE.getEntity().getFootInfo().getMonthQuestionInfo() || livecCenterStudiesE.getEntity().getFootInfo().getMonthQuestionInfo().size() == 0) {
                        monthListView.setVisibility(View.GONE);
                        tvMonthNull.setVisibility(View.VISIBLE);
                    } else {
                        monthListView.setVisibility(View.VISIBLE);
                        tvMonthNull.setVisibility(View.GONE);
                        monthListView.setAdapter(new MonthAdapter(getActivity(), livecCenterStudiesE.getEntity().getFootInfo().getMonthQuestionInfo()));
                    }
                    // A new adapter replaces the field on every load. onResume refreshes this same
                    // adapter, so it always redraws the latest schedule.
                    adapter = new JieduanAdapter(getContext(), livecCenterStudiesE.getEntity().getScheduleInfo());
                    noListViewChapter.setAdapter(adapter);

                    tvFinishTime.setText("当前已直播完成" + livecCenterStudiesE.getEntity().getEndNum() + "小节课程");
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // All three tab labels send their clicks to this fragment's onClick, which tells them
        // apart by view id.
        ClickUtils.setClickListener(this, tvDay, tvClass, tvMonth);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the tab switch is applied.
        super.onClick(v);
        switch (v.getId()) {
            // Each tab case paints its own label white (0xFFFFFFFF) and the other two light grey
            // (0xFFF5F5F5). It shows only its own panel and hides the other two, so exactly one
            // panel is visible after any tab click.
            case R.id.tv_livc_center_studies_progress_day:
                tvDay.setBackgroundColor(0xFFFFFFFF);
                tvClass.setBackgroundColor(0xFFF5F5F5);
                tvMonth.setBackgroundColor(0xFFF5F5F5);
                llDay.setVisibility(View.VISIBLE);
                llClass.setVisibility(View.GONE);
                llMonth.setVisibility(View.GONE);
                break;
            case R.id.tv_livc_center_studies_progress_class:
                tvDay.setBackgroundColor(0xFFF5F5F5);
                tvClass.setBackgroundColor(0xFFFFFFFF);
                tvMonth.setBackgroundColor(0xFFF5F5F5);
                llDay.setVisibility(View.GONE);
                llClass.setVisibility(View.VISIBLE);
                llMonth.setVisibility(View.GONE);
                break;
            case R.id.tv_livc_center_studies_progress_month:
                tvDay.setBackgroundColor(0xFFF5F5F5);
                tvClass.setBackgroundColor(0xFFF5F5F5);
                tvMonth.setBackgroundColor(0xFFFFFFFF);
                llDay.setVisibility(View.GONE);
                llClass.setVisibility(View.GONE);
                llMonth.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the month panel, with one row per monthly exam. The list it receives is not
     * copied, and getCount treats null as empty.
     */
    class MonthAdapter extends BaseAdapter {
        private Context context;
        private List<LivecCenterStudiesE.EntityBean.FootInfoBean.MonthQuestionInfoBean> listEntiy;

        public MonthAdapter(Context context, List<LivecCenterStudiesE.EntityBean.FootInfoBean.MonthQuestionInfoBean> listEntiy) {
            this.context = context;
            this.listEntiy = listEntiy;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no listener or
            // colour carries over from an earlier row.
            View itemView = View.inflate(context, R.layout.item_livec_center_studies_month, null);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_livec_item_month_name);
            TextView tvVideo = (TextView) itemView.findViewById(R.id.tv_livec_item_month_video);
            // The row text joins the exam date, a fixed label and the score. For example, examdate
            // "3" and score 88 give "3月考试成绩: 88分".
            tvName.setText(listEntiy.get(position).getExamdate() + "月考试成绩: " + listEntiy.get(position).getScore() + "分");
            // An empty go_section_id, or one equal to "0", gives a grey label with no click
            // action. Any other value gives an orange label that opens MyCourseA for that liveId
            // and section.
            if (TextUtils.isEmpty(listEntiy.get(position).getGo_section_id()) || listEntiy.get(position).getGo_section_id().equals("0")) {
                tvVideo.setTextColor(0xFF999999);
                tvVideo.setOnClickListener(null);
            } else {
                tvVideo.setTextColor(0xFFF35716);
                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MyCourseA.class);
                        intent.putExtra("liveId", centerA.liveId);
                        // Only rows that passed the check above get this listener, so the section
                        // id put into the intent is never empty or "0".
                        intent.putExtra("sectionId", listEntiy.get(position).getGo_section_id());
                        startActivity(intent);
                    }
                });
            }

            return itemView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing instead of throwing.
            return listEntiy == null ? 0 : listEntiy.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }


    /**
     * Current schedule adapter, written by getData and read by onResume. It stays null until the
     * first successful load.
     */
    private JieduanAdapter adapter;

    /**
     * Expandable schedule list drawn in a single ListView. Every group gets a header row, and its
     * section rows follow the header only while the group's isOpen flag is set.
     */
    public class JieduanAdapter extends BaseAdapter {
        private Context context;
        private List<LivecCenterStudiesE.EntityBean.ScheduleInfoBean> list;
        /**
         * Flat row index built by updata from list and the open flags. ListView positions are
         * positions in this list, not in list.
         */
        private List<ChildListE> childList;

        public JieduanAdapter(Context context, List<LivecCenterStudiesE.EntityBean.ScheduleInfoBean> list) {
            // The index list is created before updata runs, because updata clears it and then
            // fills it.
            this.childList = new ArrayList<>();
            this.context = context;
            this.list = list;
            updata();
        }

        /**
         * Rebuilds the flat index from scratch. For example, group 0 open with 3 sections and
         * group 1 closed with 2 sections give [header 0, section 0/0, section 0/1, section 0/2,
         * header 1], so getCount returns 5. A null schedule list gives 0 rows, and a group whose
         * section list is null gets only its header.
         */
        public void updata() {
            childList.clear();
            if (null != list) {
                for (int i = 0; i < list.size(); i++) {
                    childList.add(new ChildListE(true, i, 0));
                    if (list.get(i).getSectionInfo() != null && list.get(i).isOpen()) {
                        for (int j = 0; j < list.get(i).getSectionInfo().size(); j++) {
                            childList.add(new ChildListE(false, i, j));

                        }
                    }
                }
            }
            ILog.d(childList.size() + "-------------------------------------------------------------");
        }

        @Override
        public int getCount() {
            // The row count comes from the flat index, so updata must run before any
            // notifyDataSetChanged for the counts to match.
            return childList.size();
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
        public int getItemViewType(int position) {
            // Header rows and section rows use different layouts and holders. Reporting the type
            // lets the ListView hand back only a recycled view of the same kind, so the holder
            // casts in getView match.
            if (childList.get(position).isLive) {
                return TYPE_LIVE;
            }
            return TYPE_SECTION;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_ITEM_COUNT;
        }

        private static final int TYPE_LIVE = 0;
        private static final int TYPE_SECTION = 1;
        /**
         * The ListView needs type values from 0 up to this count minus one, so the count must stay
         * equal to the number of row kinds.
         */
        private static final int TYPE_ITEM_COUNT = 2;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row kind decides which layout is inflated or reused and which holder is read
            // from the view tag.
            int type = getItemViewType(position);
            if (type == TYPE_LIVE) {

                final LiveHolder viewHolder;
                View viewChildView;
                // A new header view is inflated and its widgets are cached in a LiveHolder tag. A
                // recycled header view just reads that tag back.
                if (null == convertView) {
                    viewHolder = new LiveHolder();
                    viewChildView = View.inflate(context, R.layout.item_livec_mycourse_jieduan, null);
                    viewHolder.imageView = (ImageView) viewChildView.findViewById(R.id.iv_livec_mycourse_jieduan);
                    viewHolder.tv = (TextView) viewChildView.findViewById(R.id.tv_livec_mycourse_jieduan);
                    viewHolder.listView = (NoScrollListView) viewChildView.findViewById(R.id.list_livec_mycourse_jieduan);
                    viewHolder.linear = (LinearLayout) viewChildView.findViewById(R.id.linear_livec_mycourse_jieduan);
                    viewChildView.setTag(viewHolder);
                } else {
                    viewChildView = convertView;
                    viewHolder = (LiveHolder) viewChildView.getTag();
                }
                // The nested list in the header layout is hidden on every bind, because section
                // rows are drawn as rows of this same ListView instead.
                viewHolder.listView.setVisibility(View.GONE);

                viewHolder.tv.setText(list.get(childList.get(position).livePosition).getName());
                // The arrow image follows the group's isOpen flag: index_00 when open and index_01
                // when closed.
                if (list.get(childList.get(position).livePosition).isOpen()) {
                    viewHolder.imageView.setImageResource(R.drawable.index_00);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.index_01);
                }
                // Tapping the header flips isOpen on the schedule bean itself, so the state lasts
                // across rebuilds and onResume refreshes. updata then re-derives the flat rows and
                // notifyDataSetChanged redraws them. Calling notifyDataSetChanged without updata
                // would leave the row count stale.
                viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(childList.get(position).livePosition).isOpen()) {
                            list.get(childList.get(position).livePosition).setOpen(false);
                            viewHolder.imageView.setImageResource(R.drawable.index_01);
                        } else {
                            list.get(childList.get(position).livePosition).setOpen(true);
                            viewHolder.imageView.setImageResource(R.drawable.index_00);
                        }
                        updata();
                        notifyDataSetChanged();
                    }
                });
                return viewChildView;
            } else {
                final SectionHolder viewHolder;
                // A new section view is inflated and its seven text views are cached in a
                // SectionHolder tag. A recycled section view reuses them.
                if (convertView == null) {
                    viewHolder = new SectionHolder();
                    View itemView = View.inflate(context, R.layout.item_livec_center_studies_chapteritem, null);
                    viewHolder.tvTeacher = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_teacher);
                    viewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_name);
                    viewHolder.tvA = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_a);
                    viewHolder.tvB = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_b);
                    viewHolder.tvC = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_c);
                    viewHolder.tvD = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_d);
                    viewHolder.tvTime = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_learntime);
                    itemView.setTag(viewHolder);
                    convertView = itemView;
                } else {
                    viewHolder = (SectionHolder) convertView.getTag();
                }
                if (!list.get(childList.get(position).livePosition).isOpen()) {
                    convertView.setVisibility(View.GONE);
                }
                // Every value on this row comes from the section at SectionPosition inside the
                // group at livePosition, both taken from this row's ChildListE.
                viewHolder.tvName.setText(list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getSection_name());
                viewHolder.tvTime.setText("授课时间：" + list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getStart_time());
                viewHolder.tvTeacher.setText(list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getTeacher_name());
                viewHolder.tvA.setText("章节时长：" + list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getSection_size());
                viewHolder.tvB.setText("已学习时长：" + list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getLearn_time());
                ILog.d("===学习时长================="+list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getLearn_time());
                // The listener is cleared first because a recycled view could still hold a
                // listener from another section. It is set again only when an exercise is waiting.
                viewHolder.tvC.setOnClickListener(null);
                // An exam_id of "0" means the row has no exercise. A practiceid of "0" marks it
                // unfinished in red and makes it open the exercise. Any other value shows the
                // correct-answer rate with no click action.
                if (list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getExam_id().equals("0")) {
                    viewHolder.tvC.setText("随堂练习：暂无试题");
                } else if (list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getPracticeid().equals("0")) {
                    viewHolder.tvC.setText(Html.fromHtml("随堂练习：" + "<font color=red>" + "未完成" + "</font>"));
                    viewHolder.tvC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), TikuTiNoSaveA.class);
                            // The exam id is sent as a long, so it must be numeric. The "0" case
                            // has already been handled above, and the extras also carry type 18
                            // and the exercise title.
                            intent.putExtra("id", Long.valueOf(list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getExam_id()));
                            intent.putExtra("type", 18);
                            intent.putExtra("title", "随堂练习");
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.tvC.setText("随堂练习：正确率" + list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getCurrect_radio() + "%");
                }
                viewHolder.tvD.setOnClickListener(null);
                // An is_do value of "1" shows whether the section was studied live (watch_type
                // "1") or as a replay. Any other is_do value shows "not watched" in red.
                if (list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getIs_do().equals("1")) {
                    if (list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getWatch_type().equals("1")) {
                        viewHolder.tvD.setText("学习类型：直播");
                    } else {
                        viewHolder.tvD.setText("学习类型：回看");
                    }
                } else {
                    viewHolder.tvD.setText(Html.fromHtml("学习类型：" + "<font color=red>" + "未观看" + "</font>"));
                }
                // Tapping the study-type label opens MyCourseA at this section, identified by the
                // host's liveId and the section's id.
                viewHolder.tvD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), MyCourseA.class);
                        intent.putExtra("liveId", centerA.liveId);
                        intent.putExtra("sectionId", list.get(childList.get(position).livePosition).getSectionInfo().get(childList.get(position).SectionPosition).getId());
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        }

        /**
         * View cache for a header row, kept in the row's tag.
         */
        class LiveHolder {
            ImageView imageView;
            TextView tv;
            NoScrollListView listView;
            LinearLayout linear;
        }

        /**
         * View cache for a section row, kept in the row's tag. tvTime holds the lecture start
         * time.
         */
        class SectionHolder {
            //讲课老师
            TextView tvTeacher;
            //讲课名称
            TextView tvName;
            //章节时长
            TextView tvA;
            //已学习时长
            TextView tvB;
            //课程练习
            TextView tvC;
            //学习类型
            TextView tvD;
            TextView tvTime;
        }

    }

    /**
     * Simpler list adapter over a single group's sections that uses the same row layout. It has no
     * header rows and no time field.
     */
    public class ChapterAdapter extends BaseAdapter {
        private Context context;
        private List<LivecCenterStudiesE.EntityBean.ScheduleInfoBean.SectionInfoBean> listSection;

        public ChapterAdapter(Context context, List<LivecCenterStudiesE.EntityBean.ScheduleInfoBean.SectionInfoBean> listSection) {
            this.context = context;
            this.listSection = listSection;

        }

        @Override
        public int getCount() {
            // A null section list counts as zero rows.
            return listSection == null ? 0 : listSection.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated and its six text views are cached in a ViewHolder tag. A
            // recycled row reuses them.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                View itemView = View.inflate(context, R.layout.item_livec_center_studies_chapteritem, null);
                viewHolder.tvTeacher = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_teacher);
                viewHolder.tvName = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_name);
                viewHolder.tvA = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_a);
                viewHolder.tvB = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_b);
                viewHolder.tvC = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_c);
                viewHolder.tvD = (TextView) itemView.findViewById(R.id.tv_item_livec_center_studies_chapte_d);
                itemView.setTag(viewHolder);
                convertView = itemView;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(listSection.get(position).getSection_name());
            viewHolder.tvTeacher.setText(listSection.get(position).getTeacher_name());
            viewHolder.tvA.setText("章节时长：" + listSection.get(position).getSection_size());
            viewHolder.tvB.setText("已学习时长：" + listSection.get(position).getLearn_time());
            // The listener is cleared before binding because views are recycled, and it is set
            // again only on the branch that shows the correct-answer rate.
            viewHolder.tvC.setOnClickListener(null);
            // As in JieduanAdapter, an exam_id of "0" means no exercise, and a practiceid of "0"
            // shows "unfinished" in red.
            if (listSection.get(position).getExam_id().equals("0")) {
                viewHolder.tvC.setText("随堂练习：暂无试题");
            } else if (listSection.get(position).getPracticeid().equals("0")) {
                viewHolder.tvC.setText(Html.fromHtml("随堂练习：" + "<font color=red>" + "未完成" + "</font>"));
            } else {
                viewHolder.tvC.setText("随堂练习：正确率" + listSection.get(position).getCurrect_radio() + "%");
                viewHolder.tvC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (listSection.get(position).getIs_do().equals("1")) {
                if (listSection.get(position).getWatch_type().equals("1")) {
                    viewHolder.tvD.setText("学习类型：回看");
                } else {
                    viewHolder.tvD.setText("学习类型：回看");
                }
            } else {
                // An is_do value other than "1" is shown as "not watched" in red.
                viewHolder.tvD.setText(Html.fromHtml("学习类型：" + "<font color=red>" + "未观看" + "</font>"));
            }
            viewHolder.tvD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This intent carries only the liveId and no section id, so MyCourseA opens
                    // without a chosen section.
                    Intent intent = new Intent(getContext(), MyCourseA.class);
                    intent.putExtra("liveId", centerA.liveId);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            //讲课老师
            TextView tvTeacher;
            //讲课名称
            TextView tvName;
            //章节时长
            TextView tvA;
            //已学习时长
            TextView tvB;
            //课程练习
            TextView tvC;
            //学习类型
            TextView tvD;
        }
    }

    /**
     * One entry of the flat row index. isLive true marks the header of group livePosition. isLive
     * false marks section SectionPosition within that group. Header entries are created with
     * SectionPosition 0, and nothing reads it for them.
     */
    public class ChildListE {
        boolean isLive;
        int livePosition;
        int SectionPosition;

        public ChildListE(boolean isLive, int livePosition, int SectionPosition) {
            this.isLive = isLive;
            this.livePosition = livePosition;
            this.SectionPosition = SectionPosition;
        }
    }

}
