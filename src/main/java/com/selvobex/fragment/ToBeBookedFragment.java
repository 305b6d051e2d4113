/*
 * Shows the course stages that still wait for booking, as an expandable list whose groups are
 * stages and whose children are bookable entries. The host activity supplies goods_sn, and
 * initData posts it with two extra parameters, px and jd. On a successful response initData
 * refills the shared list and builds a new adapter. A stage tap toggles flag between 1 and 2 and
 * reloads with the tapped stage's name, and the new response then expands that stage. A child tap
 * opens the appointment screen or shows a toast, depending on the entry's info text. onResume
 * reloads from scratch, so the data is fetched again each time the fragment resumes, including
 * after a launched screen returns.
 */
package com.selvobex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ToBeBooksExpandListViewAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AppointmentDetailsActivity;
import com.selvobex.jinyingjie.FaceToFaceDetailActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollExpandableListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 待预约
 */
public class ToBeBookedFragment extends BaseFragment {

    private View view;

    private NoScrollExpandableListView mElList;

    /**
     * Set in onAttach by casting the host activity, so this fragment can only be attached to a
     * FaceToFaceDetailActivity; its goods_sn is sent with every request.
     */
    private FaceToFaceDetailActivity faceToFaceDetailActivity;

    private LinearLayout ll_NoClass;

    /**
     * Shared by the adapter and every listener. Each successful load with entries clears and
     * refills it, so listener indexes always refer to the latest response.
     */
    private List<FacetoFacedetailBean.EntityBean.StageDataBean.SureAppointmentBean> list = new ArrayList<>();

    /**
     * Compared with an entry's info text in the child-click handler; a match opens the appointment
     * screen with type "1".
     */
    private String state_One = "预约";

    /**
     * An entry whose info text equals this label only shows a toast instead of opening a screen.
     */
    private String state_Two = "不可预约";

    /**
     * Alternates between 1 and 2 on every stage tap. It picks which px and flags values the reload
     * sends, and it is passed to each new adapter.
     */
    private int flag = 1;

    /**
     * Stays -1 until a stage is tapped, then holds that stage's group index and is passed to every
     * adapter built afterwards.
     */
    private  int stageposition = -1;



    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInenstanceState) {
        view = inflater.inflate(R.layout.tobebooked, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        faceToFaceDetailActivity = (FaceToFaceDetailActivity) getActivity();
    }

    @Override
    public void initView() {
        mElList = view.findViewById(R.id.el_list);
        ll_NoClass = view.findViewById(R.id.ll_NoClass);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A groupPosition of -1 marks a fresh load. It installs the one-group-open listener
        // instead of expanding a group, and an empty jd does not restrict the request.
        initData("2", "3", -1, "");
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
     * 获取课程详情
     */
    private void initData(String px, final String flags, final int groupPosition, String jd) {

        RequestParams params = new RequestParams();
        params.put("goods_sn", faceToFaceDetailActivity.goods_sn);
        params.put("px", px);
        params.put("jd", jd);

        HH.init(Address.GETCOURSEDETAIL, params).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String content) {

                FacetoFacedetailBean facetoFacedetailBean = JSON.parseObject(content, FacetoFacedetailBean.class);

                if (facetoFacedetailBean.isSuccess()) {

                    // A successful response without an entity leaves the current views and list
                    // untouched.
                    if (facetoFacedetailBean.getEntity() == null) {
                        return;
                    }

                    // Any stage data with at least one entry shows the list and hides the
                    // empty-state layout; otherwise the else branch below does the reverse.
                    if (facetoFacedetailBean.getEntity().getStageData().getSure_appointment().size() > 0) {
                        //待预约有数据
                        mElList.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);

                        list.clear();

                        List<FacetoFacedetailBean.EntityBean.StageDataBean.SureAppointmentBean> sure_appointment = facetoFacedetailBean.getEntity()
                                .getStageData().getSure_appointment();

                        list.addAll(sure_appointment);

                        // A new adapter is built for every response, using the current
                        // stageposition and flag, so any expansion state from the old adapter is
                        // dropped.
                        final ToBeBooksExpandListViewAdapter toBeBooksExpandListViewAdapter =
                                new ToBeBooksExpandListViewAdapter(list, getContext(), stageposition, flag);

                        // A null group indicator removes the default expand arrow.
                        mElList.setGroupIndicator(null);

                        mElList.setAdapter(toBeBooksExpandListViewAdapter);

                        // On a fresh load, the expand listener collapses every other group, so at
                        // most one stage is open at a time when the user expands one.
                        if (groupPosition == -1) {

                            //设置一级菜单展开监听，同一时间只展开一组
                            mElList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    //一级菜单的数量
                                    int count = mElList.getExpandableListAdapter().getGroupCount();

                                    for (int i = 0; i < count; i++) {//循环遍历
                                        if (groupPosition != i) {//若点击位置与循环位置不等，则关闭
                                            mElList.collapseGroup(i);//关闭一级
                                        }
                                    }

                                }
                            });

                        } else {

                            // After a stage tap, flags is "1" or "2", so the tapped group is
                            // expanded and every other index below mElList.getCount() is
                            // collapsed. The value "3" sent from onResume never reaches this
                            // branch, because that call passes -1.
                            if ("1".equals(flags) || "2".equals(flags)) {
                                int groupCount = mElList.getCount();
                                for (int i = 0; i < groupCount; i++) {
                                    if (groupPosition == i) {
                                        mElList.expandGroup(i);//展开点击项
                                    } else {
                                        mElList.collapseGroup(i);//关闭其他分组
                                    }
                                }
                            }

                        }

                        /**
                         *显示阶段说明内容
                         */
                        toBeBooksExpandListViewAdapter.setFirstmListener(new ToBeBooksExpandListViewAdapter.OnFirstContentClickListener() {
                            @Override
                            public void onFirstContentClick(int i) {

                                // Tapping a stage's description shows its e_class_content text in
                                // the bottom dialog built by initSave.
                                initSave(list.get(i).getE_class_content());

                            }
                        });




                        /**
                         * 点击阶段：按阶段重新加载并切换展开状态
                         */
                        toBeBooksExpandListViewAdapter.setFirstmListener(new ToBeBooksExpandListViewAdapter.OnFirstItemClickListener() {
                            @Override
                            public void onFirstItemClick(int i) {

                                // Remembers the tapped stage so that later adapters are built with
                                // it.
                                stageposition = i;

                                // Example: with flag 1, tapping stage 0 posts px "1" for that
                                // stage's category name, sets flag to 2 and tells the current
                                // adapter about stage 0 and flag 2. Tapping again posts px "2" and
                                // sets flag back to 1.
                                if (flag == 1) {
                                    initData("1", "1", i, list.get(i).getCategory_name());

                                    flag = 2;

                                    toBeBooksExpandListViewAdapter.changeState(stageposition, flag);

                                } else {
                                    initData("2", "2", i, list.get(i).getCategory_name());
                                    flag = 1;
                                    toBeBooksExpandListViewAdapter.changeState(stageposition, flag);

                                }

                            }
                        });

                        //子项 点击预约
                        toBeBooksExpandListViewAdapter.setmListener(new ToBeBooksExpandListViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i, int i1) {
                                // The extras name the entry by its apply_id, the schedule by the
                                // entity id and the course by goods_sn; type is added only in the
                                // branches below.
                                Intent intent = new Intent(getContext(), AppointmentDetailsActivity.class);
                                intent.putExtra("state", "1");
                                intent.putExtra("apply_id",list.get(i).getData().get(i1).getApply_id());
                                intent.putExtra("schedule_id", facetoFacedetailBean.getEntity().getId());
                                intent.putExtra("goods_sn", faceToFaceDetailActivity.goods_sn );
                                intent.putExtra("comple_type", "1");
                                intent.putExtra("tabAt", "1");

                                if(state_One.equals(list.get(i).getData().get(i1).getInfo())){

                                    intent.putExtra("type","1");
                                    // The is_bk value is turned into a string by concatenating it
                                    // with an empty string, and it is sent only for entries
                                    // matching state_One.
                                    intent.putExtra("is_bk",facetoFacedetailBean.getEntity().getIs_bk_data().getIs_bk()+"");//是否可以补卡
                                    startActivityForResult(intent,1);

                                }else if (state_Two.equals(list.get(i).getData().get(i1).getInfo())){
                                    // Entries matching state_Two open nothing.
                                    ToastUtil.show(getContext(),"不可预约",2);


                                }else {
                                    // Every info text other than the two labels opens the same
                                    // screen with type "3".
                                    intent.putExtra("type","3");
                                    startActivityForResult(intent,1);
                                }

                            }
                        });

                    } else {
                        mElList.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }

                } else {
                    // An unsuccessful response shows the server message and switches to the
                    // empty-state layout, unlike a null entity, which changes nothing.
                    ToastUtil.show(getContext(), facetoFacedetailBean.getMessage(), 1);
                    mElList.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);

                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();

    }


    /**
     * 在底部对话框中显示内容
     */
    private void initSave(String content) {

        // The dialog uses a custom style and the official_content layout, which holds the text
        // view and a close image.
        final Dialog dialog = new Dialog(getContext(), R.style.loading_dialog);
        View noticeView = LayoutInflater.from(getContext()).inflate(R.layout.official_content, null);

        TextView tv_Content = noticeView.findViewById(R.id.tv_Content);
        ImageView iv_demiss = noticeView.findViewById(R.id.iv_demiss);


        tv_Content.setText(content);

        Window window = dialog.getWindow();
        // Anchors the dialog to the bottom edge; with MATCH_PARENT width, zero decor padding and
        // WRAP_CONTENT height, it spans the full screen width and grows with the text.
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogStyle);  //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置dialog高度随内容
        window.setAttributes(lp);
        dialog.setContentView(noticeView);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the iv_demiss image does.
        dialog.setCancelable(false);
        dialog.show();
        iv_demiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

}
