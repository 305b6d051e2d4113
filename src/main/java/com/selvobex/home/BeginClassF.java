package com.selvobex.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GetLiveWeekBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The class tab of the main screen: the study center page when the server has one for the user,
 * else the user's live classes of the day, each opening the live room.
 */
public class BeginClassF extends BaseFragment {
    private View view;
    private WebView wv_begin_class;
    private LinearLayout ll_begin_class;
    private RecyclerView rv_begin_class;
    private TextView tv_begin_class_null;
    /** The day's sections, and the live data of each (same positions). */
    List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> sectionList = new ArrayList<>();
    List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> datalist = new ArrayList<>();
    /** The last live asked for, played again once the device is bound. */
    private BeginClassFClosure12 lastPlay;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_begin_class, container, false);
        return view;
    }

    @Override
    public void initView() {
        wv_begin_class = view.findViewById(R.id.wv_begin_class);
        ll_begin_class = view.findViewById(R.id.ll_begin_class);
        rv_begin_class = view.findViewById(R.id.rv_begin_class);
        tv_begin_class_null = view.findViewById(R.id.tv_begin_class_null);
        wv_begin_class.getSettings().setJavaScriptEnabled(true);
        wv_begin_class.setWebViewClient(new WebViewClient());
        rv_begin_class.setLayoutManager(new LinearLayoutManager(getContext()));
        isNewStudyCenter();
    }

    @Override
    public void addOnClick() {
    }

    /** Asks whether the user has the new study center, and shows it or the day's classes. */
    public void isNewStudyCenter() {
        // the tab bar calls this as soon as it adds the page; initView asks again once it is attached
        if (getActivity() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        HH.init(Address.ISNEWSTUDYCENTER, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                if (view == null) {
                    return;
                }
                JSONObject result = JSON.parseObject(json);
                JSONObject entity = result.getJSONObject("entity");
                String url = entity == null ? null : entity.getString("url");
                if (result.getBooleanValue("success") && entity != null && entity.getIntValue("is_new") == 1 && !TextUtils.isEmpty(url)) {
                    ll_begin_class.setVisibility(View.GONE);
                    wv_begin_class.setVisibility(View.VISIBLE);
                    wv_begin_class.loadUrl(url);
                } else {
                    wv_begin_class.setVisibility(View.GONE);
                    ll_begin_class.setVisibility(View.VISIBLE);
                    getLiveWeek();
                    getLiveCard();
                }
            }
        }).post();
    }

    /** The live classes of the week; the list shows today's. */
    private void getLiveWeek() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("professionid", SPManager.getProfessionId(getActivity()));
        HH.init(Address.GETLIVECALENDERWEEK, params).call(new BeginClassFClosure15(this)).post();
    }

    /** The partner's live card: offered once the server says the user may take it (status 0). */
    private void getLiveCard() {
        HH.init(Address.GOODDOCTORGETLIVECARD).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                JSONObject result = JSON.parseObject(json);
                JSONObject entity = result.getJSONObject("entity");
                if (result.getBooleanValue("success") && entity != null && entity.getIntValue("status") == 0 && getActivity() != null) {
                    showLiveCard();
                }
            }
        }).post();
    }

    /** The live card dialog: take the card, then confirm being a doctor, which takes it. */
    private void showLiveCard() {
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View card = View.inflate(getActivity(), R.layout.d_live_card, null);
        LinearLayout obtainIdCardLayout = card.findViewById(R.id.ll_obtain_id_card);
        LinearLayout doctorConfirmLayout = card.findViewById(R.id.ll_doctor_confirm);
        card.findViewById(R.id.tv_obtain_id_card).setOnClickListener(new BeginClassFClosure29(this, obtainIdCardLayout, doctorConfirmLayout));
        card.findViewById(R.id.tv_live_card_close).setOnClickListener(v -> dialog.dismiss());
        card.findViewById(R.id.tv_doctor_confirm).setOnClickListener(v -> HH.init(Address.GOODDOCTORSETLIVECARD).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String json) {
                JSONObject result = JSON.parseObject(json);
                ToastUtil.show(getActivity(), result.getString("message"), result.getBooleanValue("success") ? 0 : 1);
                dialog.dismiss();
            }
        }).post());
        dialog.setContentView(card);
        dialog.show();
    }

    /** Shows the day's sections (called by the week's answer). */
    void showDay(List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> sections) {
        sectionList = sections == null ? new ArrayList<GetLiveWeekBean.EntityBean.ListBean.SectionBean>() : sections;
        datalist = sectionList;
        tv_begin_class_null.setVisibility(sectionList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void setAdapter(RecyclerView.Adapter<?> adapter) {
        rv_begin_class.setAdapter(adapter);
    }

    /** Asks the server for the live room of a section and opens it (BeginClassFClosure12). */
    public void getPlayLive(String categoryId, String jId, String liveId, int type, String shareUrl, String shareDesc, String shareImg, String liveName) {
        lastPlay = new BeginClassFClosure12(this, categoryId, jId, liveId, type, shareUrl, shareDesc, shareImg, liveName);
        RequestParams params = new RequestParams();
        params.put("liveid", liveId);
        params.put("section_id", jId);
        params.put("category_id", categoryId);
        params.put("type", type);
        HH.init(Address.LOOKONLIVE, params).call(lastPlay).post();
    }

    /** Binds this device for live classes, then opens the live asked for. */
    public void initBinddeviceLive() {
        HH.init(Address.BINDDEVICE).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String json) {
                JSONObject result = JSON.parseObject(json);
                if (result.getBooleanValue("success")) {
                    if (lastPlay != null) {
                        getPlayLive(lastPlay.categoryId, lastPlay.jId, lastPlay.liveId, lastPlay.type,
                                lastPlay.shareUrl, lastPlay.shareDesc, lastPlay.shareImg, lastPlay.liveName);
                    }
                } else {
                    ToastUtil.show(getActivity(), result.getString("message"), 1);
                }
            }
        }).post();
    }

    /** Back goes back in the study center page first; true when it did. */
    public boolean handleBackPress() {
        if (wv_begin_class != null && wv_begin_class.getVisibility() == View.VISIBLE && wv_begin_class.canGoBack()) {
            wv_begin_class.goBack();
            return true;
        }
        return false;
    }
}
