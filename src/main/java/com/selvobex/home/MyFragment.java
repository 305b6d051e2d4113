/*
 * Builds the personal-center screen: a profile header and rows that each open another screen.
 * getLayoutView inflates the layout into view. initView then looks up every row in it and calls
 * initData, which fills the name and avatar from SPManager and starts two requests whose callbacks
 * show or hide the answer-questions and promotion rows. Every click goes through one onClick
 * switch on the view id; most cases log an analytics event with the stored profession id and
 * launch an activity through the shared intent. The sign-in row asks for confirmation, fetches an
 * app id and, if the WeChat client is installed, opens its mini program.
 */
package com.selvobex.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Answer_QuestionsEntity;
import com.selvobex.entity.SignBean;
import com.selvobex.entity.TuiguangBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AnswerQuestionsActivity;
import com.selvobex.jinyingjie.AppointmentRecordActivity;
import com.selvobex.jinyingjie.ClassRecordActivity;
import com.selvobex.jinyingjie.CollectManagerA;
import com.selvobex.jinyingjie.CouponA;
import com.selvobex.jinyingjie.DownLoadActivity;
import com.selvobex.jinyingjie.FaceToFaceClassActivity;
import com.selvobex.jinyingjie.FeedbackActivity;
import com.selvobex.jinyingjie.KanwuA;
import com.selvobex.jinyingjie.MyStudyActivity;
import com.selvobex.jinyingjie.MyintegralActivity;
import com.selvobex.jinyingjie.OpenClassA;
import com.selvobex.jinyingjie.OrderListA;
import com.selvobex.jinyingjie.PersonalInformationActivity;
import com.selvobex.jinyingjie.QuestionManagerActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SetActivity;
import com.selvobex.jinyingjie.ShoppingCarActivity;
import com.selvobex.jinyingjie.TrainingRecordsListA;
import com.selvobex.jinyingjie.TuiguangWebViewActivity;
import com.selvobex.login.OneclickLogin;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment {

    private ImageView headIamge,ivSet;
    private TextView tv_name;
    private LinearLayout llFour2;
    private LinearLayout llFour3;
    private LinearLayout llFour4;
    private LinearLayout llFour5;
    private LinearLayout llFour6;
    private LinearLayout llFour8;
    private LinearLayout user_login;
    private LinearLayout ll_tuiguang;
    private LinearLayout ll_minef_xl ;
    private LinearLayout ll_kcpc;
    /**
     * Root inflated in getLayoutView; every findViewById in initView goes through it, so it must
     * be set before initView runs.
     */
    private View view;
    /**
     * Created anew in init and reused by most onClick cases, which only change its target class
     * and add extras; extras put by one case stay on the object for later launches from this
     * fragment.
     */
    private Intent intent;
    private LinearLayout    ll_mySchedule;
    private LinearLayout    ll_faceTofaceClass;
    private LinearLayout   ll_Appointment_record;
    private LinearLayout   ll_classRecord;
    private LinearLayout ll_SignIn;

    /**
     * Event parameters shared by several click cases; each puts the same "zhuanye" key, so it
     * holds a single entry, replaced on every click with the profession id read at that moment.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Stored display name and avatar URL, read from SPManager each time init runs.
     */
    private String getHead,getName;
    private LinearLayout ll_bg;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment's host attaches the returned view itself; the
        // root is also kept in view for initView.
        view = inflater.inflate(R.layout.new_fragment_four, container, false);
        return view;
    }

    private void initData() {
        // init fills the header at once, while the two requests below finish later on their own
        // callbacks, so the order of the three calls does not change the result.
        init();
        initJudge();
        //判断“推广”是否开启
        initTuiguang();
    }

    /**
     * Public and repeatable: it replaces intent and re-reads the name and avatar, so calling it
     * again refreshes the header from whatever SPManager now holds.
     */
    public void init(){
        intent = new Intent();
        //获取返回的名字
        getName = SPManager.getUserName(getContext());
        getHead = SPManager.getSImage(getContext());
        ILog.d("getHead==" + getHead);
        //名字栏
        if (!TextUtils.isEmpty(SPManager.getUserId(getContext()))){
            if (TextUtils.isEmpty(getName)){
                tv_name.setText("快去起个名字吧");
            }else {
                tv_name.setText(getName);
            }
        }else {
            tv_name.setText("登录/注册");
        }
        //头像
        if (!TextUtils.isEmpty(getHead)){
            // The default head drawable serves both while loading and when loading fails, and
            // CircleCrop renders the result as a circle.
            RequestOptions options = new RequestOptions().transform(new CircleCrop())
                    .error(R.drawable.defualthead)
                    .placeholder(R.drawable.defualthead);
            Glide.with(this)
                    .load(getHead)
                    .apply(options)
                    .into(headIamge);
        }
    }

    @Override
    public void initView() {
        // Every row handled in onClick is looked up here; initData comes last because init and the
        // request callbacks write to these views.
        headIamge = view.findViewById(R.id.head_iamge);
        tv_name = view.findViewById(R.id.name);
        ivSet = view.findViewById(R.id.iv_set);
        llFour2 = view.findViewById(R.id.ll_minef_2);
        llFour3 = view.findViewById(R.id.ll_minef_3);
        llFour4 = view.findViewById(R.id.ll_minef_4);
        llFour5 = view.findViewById(R.id.ll_minef_5);
        llFour6 = view.findViewById(R.id.ll_minef_6);
        llFour8 = view.findViewById(R.id.ll_minef_8);
        ll_four9 = view.findViewById(R.id.ll_minef_9);
        ll_minef_10 = view.findViewById(R.id.ll_minef_10);
        ll_minef_11 = view.findViewById(R.id.ll_minef_11);
        user_login = view.findViewById(R.id.user_login);
        ll_answerquestions = view.findViewById(R.id.ll_answerquestions);
        ll_myintegral = view.findViewById(R.id.ll_myintegral);
        ll_mystudy = view.findViewById(R.id.ll_mystudy);
        ll_tuiguang = view.findViewById(R.id.ll_tuiguang);
        ll_bg = view.findViewById(R.id.ll_bg);
        ll_faceTofaceClass = view.findViewById(R.id.ll_faceTofaceClass);
        ll_mySchedule = view.findViewById(R.id.ll_mySchedule);
        ll_Appointment_record = view.findViewById(R.id.ll_Appointment_record);
        ll_classRecord = view.findViewById(R.id.ll_classRecord);
        ll_SignIn  = view.findViewById(R.id.ll_SignIn);
        ll_minef_xl  = view.findViewById(R.id.ll_minef_xl);
        ll_kcpc  = view.findViewById(R.id.ll_kcpc);
        initData();
    }

    private void initTuiguang() {
        // Asks the server whether the promotion row should appear, by POST; the parsed response is
        // kept in tuiguangBean for the click handler.
        HH.init(Address.SWITCHED)
                .call(new EntityHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void callBack(String responseBody) {
                        // Stored in the field, not a local, because the ll_tuiguang click later
                        // reads the promotion URL from this same object.
                        tuiguangBean = JSON.parseObject(responseBody, TuiguangBean.class);
                        if (tuiguangBean.isSuccess()){
                            // A successful response with no entity returns early, leaving the
                            // row's visibility as the layout set it; an unsuccessful one likewise
                            // changes nothing.
                            if (tuiguangBean.getEntity()==null){
                               return;
                            }else if (tuiguangBean.getEntity().getOn().equals(1)){
                                ll_tuiguang.setVisibility(View.VISIBLE );
                            }else {
                                ll_tuiguang.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        // A network failure only reaches the base handler, so the row keeps its
                        // current visibility.
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                }).post();
    }

    private LinearLayout ll_answerquestions;
    private LinearLayout ll_mystudy;
    private LinearLayout ll_myintegral;
    private LinearLayout ll_four9;
    private LinearLayout ll_minef_10;
    /**
     * Set only by the initTuiguang callback; it stays null until that response arrives and is read
     * by the ll_tuiguang click.
     */
    private TuiguangBean tuiguangBean;
    private LinearLayout ll_minef_11;
    // 根据接口结果显示或隐藏答疑入口
    private void initJudge() {
        // Uses GET, unlike the other two requests; only the success flag decides the row, and the
        // entity is not read.
        HH.init(Address.ANSWERQUESTIONS)
                .call(new EntityHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void callBack(String responseBody) {
                        // This local shadows the tuiguangBean field, so the field used by the
                        // promotion click is untouched here.
                        Answer_QuestionsEntity tuiguangBean = JSON.parseObject(responseBody, Answer_QuestionsEntity.class);
                        if (tuiguangBean.isSuccess()){
                            ll_answerquestions.setVisibility(View.VISIBLE);
                        }else{
                            ll_answerquestions.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                }).get();
    }

    @Override
    public void addOnClick() {
        // Every id switched on in onClick has its view in this list; headIamge is also registered
        // but matches no case, so its clicks reach only super.onClick.
        ClickUtils.setClickListener(this, llFour3, llFour4, llFour5,
                llFour2, llFour6,llFour8,ivSet,headIamge,ll_four9,ll_minef_10,ll_minef_11,
                user_login,ll_answerquestions,ll_mystudy,ll_myintegral,ll_tuiguang,ll_bg,ll_faceTofaceClass
                , ll_mySchedule, ll_Appointment_record,ll_classRecord,ll_SignIn,ll_minef_xl,ll_kcpc);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Cases fall into three kinds: launch an activity, launch only after a login check, or run
        // a local action (toast, dialog). Any id not listed does nothing beyond super.onClick.
        switch (view.getId()) {
            case R.id.ll_faceTofaceClass:
                intent.setClass(getContext(), FaceToFaceClassActivity.class);
                // The "type" extra, "1" here and "2" for ll_mySchedule, is what tells
                // FaceToFaceClassActivity which of its two uses to show.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_mySchedule:
                intent.setClass(getContext(), FaceToFaceClassActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_Appointment_record:
                intent.setClass(getContext(), AppointmentRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_classRecord:
                intent.setClass(getContext(), ClassRecordActivity.class);
                startActivity(intent);
                break;
            // The braces scope a local map that hides the field; this case logs its event and only
            // shows a toast, with no navigation.
            case R.id.ll_bg: {
                Map<String, Object> map = new HashMap<>();
                map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 72, map);
                ToastUtil.show(getContext(), "敬请期待", 2);
                break;
            }
            case R.id.ll_SignIn:
                // Of the two buttons, only rightButton acts, calling initSign; leftButton is
                // empty.
                new IDialog() {
                    @Override
                    public void rightButton() {
                        initSign();
                    }

                    @Override
                    public void leftButton() {
                    }
                }.show(getContext(), "提示", "是否前往明远微信小程序？", "取消", "确定");
                break;
            case R.id.ll_minef_xl:
                intent.setClass(getContext(),TrainingRecordsListA.class);
                startActivity(intent);
                break;
            case R.id.ll_kcpc:
                intent.setClass(getContext(), NewCourseWeb.class);
                // The page URL is Address.NEWM with "answertest" appended directly, with no
                // separator added.
                intent.putExtra("url", Address.NEWM+"answertest");
                startActivity(intent);
                break;
            case R.id.ll_minef_2:  //我的下载
                // Cases using this.map overwrite the field's single entry rather than building a
                // new map, so the event receives the current profession id.
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 78, this.map);
                intent.setClass(getActivity(), DownLoadActivity.class);
               startActivity(intent);
                break;
            case R.id.ll_minef_3://购物车
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 75, this.map);
                intent.setClass(getContext(), ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_minef_4://我的订单
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 74, this.map);
                intent.setClass(getContext(), OrderListA.class);
                startActivity(intent);
                break;
            case R.id.ll_minef_5:
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 81, this.map);
                intent.setClass(getContext(), KanwuA.class);
                startActivity(intent);
                break;
            case R.id.ll_minef_6://我的收藏
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 77, this.map);
                intent.setClass(getContext(), CollectManagerA.class);
                startActivity(intent);
                break;
            case R.id.ll_minef_8://优惠券
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 76, this.map);
                intent.setClass(getContext(), CouponA.class);
                startActivity(intent);
                break;
            case R.id.ll_minef_9://我的答疑
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 80, this.map);
                intent.setClass(getContext(), QuestionManagerActivity.class);
               startActivity(intent);
                break;
            case R.id.ll_minef_10:
                // The event and the launch happen only when showLoginDialog returns true;
                // otherwise the click does nothing else here.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    // A new local map hides the field, so this event does not touch the shared
                    // entry.
                    Map<String, Object> map = new HashMap<>();
                    map.put("zhuanye", SPManager.getProfessionId(getContext()));
                    UMengUtils.onEventObject(getContext(), 79, map);
                    startActivity(new Intent(getActivity(), OpenClassA.class));
                }
                break;
            case R.id.ll_minef_11: {//意见反馈
                Map<String, Object> map = new HashMap<>();
                map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 82, map);
                intent.setClass(getActivity(),FeedbackActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_tuiguang:  ///推广赚钱
                if (LoginUtils.showLoginDialog(getActivity())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("zhuanye", SPManager.getProfessionId(getContext()));
                    UMengUtils.onEventObject(getContext(), 73, map);
                    intent.setClass(getActivity(), TuiguangWebViewActivity.class);
                    intent.putExtra("title", "推广赚钱");
                    // The URL comes from the initTuiguang response stored earlier; the title extra
                    // is fixed here rather than taken from the server.
                    intent.putExtra("url", tuiguangBean.getEntity().getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.ll_mystudy:
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 70, this.map);
                intent.setClass(getContext(), MyStudyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_answerquestions:
                // Uses a fresh Intent and logs no event, unlike the neighbouring cases.
                startActivity(new Intent(getActivity(), AnswerQuestionsActivity.class));
                break;
            case R.id.ll_myintegral: //我的积分
                this.map.put("zhuanye", SPManager.getProfessionId(getContext()));
                UMengUtils.onEventObject(getContext(), 71, this.map);
                intent.setClass(getContext(), MyintegralActivity.class);
                startActivity(intent);
                break;
            case R.id.user_login :
                // An empty stored user id sends the user to the login screen with extras naming
                // where the login started; otherwise the personal-information screen opens.
                if (TextUtils.isEmpty(SPManager.getUserId(getContext()))) {
                    intent.setClass(getContext(), OneclickLogin.class);
                    intent.putExtra("isBack","我的—点击头像登录");
                    intent.putExtra("is_FirstLogin","2");
                    intent.putExtra("phone", "");
                    startActivity(intent);
                    // This inner break leaves the switch just as the outer one would, so both
                    // branches end the same way.
                    break;
                } else {
                    intent.setClass(getContext(), PersonalInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_set:
                intent.setClass(getContext(), SetActivity.class);
                startActivity(intent);
                break;
        }
        }

    /**
     * Runs after the dialog confirms: it POSTs for app info and, on success, opens the mini
     * program whose id the response carries, or shows an install prompt when the WeChat client is
     * missing.
     */
    private void initSign(){
        HH.init(Address.GETAPPINFO)
                .call(new EntityHttpResponseHandler(getContext(),false) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                    @Override
                    public void callBack(String responseBody) {
                        SignBean signBean  = JSON.parseObject(responseBody, SignBean.class);
                        if (signBean.isSuccess()){
                           // The install check runs after the response arrives, so the request is
                           // sent even when the client turns out to be missing.
                           if (isWeixinAvilible(getContext())){
                               // The id is read through entity, then info, then app_id; an
                               // unsuccessful response skips this and shows nothing.
                               SmallProgram(signBean.getEntity().getInfo().getApp_id());
                            }else {
                               ToastUtil.show(getContext(),"请安装微信客户端！",2);
                           }
                        }
                    }
                }).post();
    }
    /**
     * The parameter is the mini program's id, placed in the request's userName field; the RELEASE
     * type opens the published build rather than a development or trial one.
     */
    private void SmallProgram(String userName){
        // The API object is built with the current context and the given app id string each time,
        // then used once to send the launch request.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // A null package list counts as not installed, so the method returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Only an exact match on the WeChat package name counts; the scan stops at the
                // first match.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
