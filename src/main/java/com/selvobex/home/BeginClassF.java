/*
 * Main-screen tab that first asks the server which view to show. It then either loads a study
 * center page in a WebView or builds a list of the day's live sections from the week calendar. A
 * tapped section asks the server for access, and the chain of nested handlers may ask for device
 * binding, show the server's message, or log into the live or replay room and open the matching
 * player. The handlers are static nested classes that reach the fragment only through their host
 * field. lastPlay keeps the last request so that a successful binding can repeat it.
 */
package com.selvobex.home;

import android.app.Dialog;
import android.content.Intent;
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
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.selvobex.adapter.NewTwoDayAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.cclive.activity.LivePlayActivity;
import com.selvobex.cclive.activity.ReplayPlayActivity;
import com.selvobex.entity.CheckLiveEntity;
import com.selvobex.entity.GetLiveWeekBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.DeviceBindingActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class tab of the main screen: the study center page when the server has one for the user,
 * else the user's live classes of the day, each opening the live room.
 */
public class BeginClassF extends BaseFragment {
    /**
     * Root view from getLayoutView; initView finds the children through it. A null value tells the
     * study center callback that no layout exists yet.
     */
    private View view;
    /**
     * JavaScript is enabled in initView; this view is visible only when the server reports a study
     * center url.
     */
    private WebView wv_begin_class;
    /**
     * Holds the day's list and its empty note, and is shown instead of the WebView.
     */
    private LinearLayout ll_begin_class;
    private RecyclerView rv_begin_class;
    /**
     * Made visible by showDay only when the day has no sections.
     */
    private TextView tv_begin_class_null;
    /** The day's sections, and the live data of each (same positions). */
    List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> sectionList = new ArrayList<>();
    /**
     * showDay assigns it the very same list as sectionList, so the share fields read at a position
     * belong to that position's section.
     */
    List<GetLiveWeekBean.EntityBean.ListBean.SectionBean> datalist = new ArrayList<>();
    /** The last live asked for, played again once the device is bound. */
    private LiveRoomAnswer lastPlay;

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
        // A plain WebViewClient keeps link navigation inside this WebView, which builds the
        // history that handleBackPress walks back through.
        wv_begin_class.getSettings().setJavaScriptEnabled(true);
        wv_begin_class.setWebViewClient(new WebViewClient());
        rv_begin_class.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request runs only after every view field is set, since its callback touches them.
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
                // When no layout has been inflated, view is null; returning keeps the callback
                // away from view fields that are still unset.
                if (view == null) {
                    return;
                }
                JSONObject result = JSON.parseObject(json);
                JSONObject entity = result.getJSONObject("entity");
                String url = entity == null ? null : entity.getString("url");
                // All four must hold: success true, entity present, is_new equal to 1 and a
                // non-empty url. Example: is_new 1 with an empty url falls back to the class list.
                if (result.getBooleanValue("success") && entity != null && entity.getIntValue("is_new") == 1 && !TextUtils.isEmpty(url)) {
                    ll_begin_class.setVisibility(View.GONE);
                    wv_begin_class.setVisibility(View.VISIBLE);
                    wv_begin_class.loadUrl(url);
                } else {
                    wv_begin_class.setVisibility(View.GONE);
                    ll_begin_class.setVisibility(View.VISIBLE);
                    // The week request fills the list and the card request may open a dialog;
                    // neither depends on the other's answer.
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
        // WeekAnswer gets this fragment as host, which is how it calls showDay and setAdapter
        // later.
        HH.init(Address.GETLIVECALENDERWEEK, params).call(new WeekAnswer(this)).post();
    }

    /** The partner's live card: offered once the server says the user may take it (status 0). */
    private void getLiveCard() {
        // Unlike the other requests here, this one sends no params.
        HH.init(Address.GOODDOCTORGETLIVECARD).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                JSONObject result = JSON.parseObject(json);
                JSONObject entity = result.getJSONObject("entity");
                // getActivity is tested before the dialog is built, because the Dialog needs an
                // activity as its context.
                if (result.getBooleanValue("success") && entity != null && entity.getIntValue("status") == 0 && getActivity() != null) {
                    showLiveCard();
                }
            }
        }).post();
    }

    /** The live card dialog: take the card, then confirm being a doctor, which takes it. */
    private void showLiveCard() {
        // The dialog lives only until the close button or the confirm answer dismisses it.
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View card = View.inflate(getActivity(), R.layout.d_live_card, null);
        LinearLayout obtainIdCardLayout = card.findViewById(R.id.ll_obtain_id_card);
        LinearLayout doctorConfirmLayout = card.findViewById(R.id.ll_doctor_confirm);
        // The obtain button only swaps panels; nothing is sent to the server until the doctor
        // confirm button is clicked.
        card.findViewById(R.id.tv_obtain_id_card).setOnClickListener(new PanelSwitchClick(this, obtainIdCardLayout, doctorConfirmLayout));
        card.findViewById(R.id.tv_live_card_close).setOnClickListener(v -> dialog.dismiss());
        // The confirm request shows the server's message as a toast and then dismisses the dialog
        // whatever the result.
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
        // A null from the week answer becomes an empty list, so sectionList is never null after
        // this call and the empty note shows.
        sectionList = sections == null ? new ArrayList<GetLiveWeekBean.EntityBean.ListBean.SectionBean>() : sections;
        // The same list object, not a copy.
        datalist = sectionList;
        tv_begin_class_null.setVisibility(sectionList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the static WeekAnswer reach the private list view.
     */
    void setAdapter(RecyclerView.Adapter<?> adapter) {
        rv_begin_class.setAdapter(adapter);
    }

    /** Asks the server for the live room of a section and opens it (LiveRoomAnswer). */
    public void getPlayLive(String categoryId, String jId, String liveId, int type, String shareUrl, String shareDesc, String shareImg, String liveName) {
        // Stored before the request, so a later device binding can repeat this exact call with the
        // same arguments.
        lastPlay = new LiveRoomAnswer(this, categoryId, jId, liveId, type, shareUrl, shareDesc, shareImg, liveName);
        RequestParams params = new RequestParams();
        params.put("liveid", liveId);
        params.put("section_id", jId);
        params.put("category_id", categoryId);
        // type is sent as given; SectionClick always passes 0.
        params.put("type", type);
        HH.init(Address.LOOKONLIVE, params).call(lastPlay).post();
    }

    /** Binds this device for live classes, then opens the live asked for. */
    public void initBinddeviceLive() {
        // Binding sends no params. On success the last requested live is asked for again, which
        // goes through LiveRoomAnswer once more.
        HH.init(Address.BINDDEVICE).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String json) {
                JSONObject result = JSON.parseObject(json);
                if (result.getBooleanValue("success")) {
                    // lastPlay is null if no live was requested since the fragment was created;
                    // then a successful binding opens nothing.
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
        // All three checks are needed, so back is not consumed while the class list is showing or
        // when the page has no history.
        if (wv_begin_class != null && wv_begin_class.getVisibility() == View.VISIBLE && wv_begin_class.canGoBack()) {
            wv_begin_class.goBack();
            // True tells the caller that this press was handled here.
            return true;
        }
        return false;
    }

    /**
     * The answer about a section's live room: asks to bind this device (BindDeviceDialog) or to
     * free a bound one (DeviceLimitDialog) when the server says so, else shows the server's
     * message when it refuses; when it lets the user in, logs in to the room's replay when it names a
     * record (ReplayLogin), else to the live room (LiveLogin).
     */
    static class LiveRoomAnswer extends EntityHttpResponseHandler {
        /**
         * The fragment whose activity hosts the dialogs, toasts and players. The remaining fields
         * keep the request arguments for the login listeners and for a retry after binding.
         */
        final BeginClassF host;
        final String categoryId;
        final String jId;
        final String liveId;
        final int type;
        final String shareUrl;
        final String shareDesc;
        final String shareImg;
        final String liveName;

        LiveRoomAnswer(BeginClassF host, String categoryId, String jId, String liveId, int type,
                       String shareUrl, String shareDesc, String shareImg, String liveName) {
            super(host.getActivity(), true);
            this.host = host;
            this.categoryId = categoryId;
            this.jId = jId;
            this.liveId = liveId;
            this.type = type;
            this.shareUrl = shareUrl;
            this.shareDesc = shareDesc;
            this.shareImg = shareImg;
            this.liveName = liveName;
        }

        @Override
        public void callBack(String json) {
            // bind_state is checked before success, so a bind or limit prompt appears even when
            // success is false.
            CheckLiveEntity check = JSON.parseObject(json, CheckLiveEntity.class);
            if (check.getEntity() != null && "1".equals(check.getEntity().getBind_state())) {
                // this device is not bound yet
                new BindDeviceDialog(this).show(host.getActivity(), "提示", "观看直播需要绑定当前设备，是否绑定？", "取消", "绑定");
            } else if (check.getEntity() != null && "2".equals(check.getEntity().getBind_state())) {
                // no device left to bind
                new DeviceLimitDialog(this).show(host.getActivity(), "提示", "绑定设备已达上限，请先解绑其他设备", "取消", "去解绑");
            } else if (!check.isSuccess()) {
                // A refusal that is not about binding shows the server's message.
                ToastUtil.show(host.getActivity(), check.getMessage(), 2);
            } else if (check.getEntity() != null && check.getEntity().getLiveInfo() != null) {
                // Reached only on success with live info; a success without live info does
                // nothing.
                CheckLiveEntity.LiveInfoBean room = check.getEntity().getLiveInfo();
                // Example: an empty record_id goes to the live login below, and a non-empty one to
                // the replay login.
                if (TextUtils.isEmpty(room.getRecord_id())) {
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setUserId(room.getCc_user());
                    loginInfo.setRoomId(room.getRoom_id());
                    // The viewer name comes from the stored user name, while the user id, room id
                    // and token come from the server's answer.
                    loginInfo.setViewerName(SPManager.getUserName(host.getActivity()));
                    loginInfo.setViewerToken(room.getToken_for_room());
                    // LiveLogin keeps this answer as its parent, so it can read the ids and share
                    // data when login completes.
                    DWLive.getInstance().startLogin(loginInfo, new LiveLogin(this));
                } else {
                    ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                    replayLoginInfo.setUserId(room.getCc_user());
                    replayLoginInfo.setRoomId(room.getRoom_id());
                    replayLoginInfo.setRecordId(room.getRecord_id());
                    replayLoginInfo.setViewerName(SPManager.getUserName(host.getActivity()));
                    replayLoginInfo.setViewerToken(room.getToken_for_room());
                    // The replay info and the whole check result go along, because onLogin needs
                    // the record id and the live name.
                    DWLiveReplay.getInstance().startLogin(replayLoginInfo, new ReplayLogin(this, replayLoginInfo, check));
                }
            }
        }
    }

    /**
     * Once live login succeeds, opens the live player with the room and share data held by the parent.
     */
    static class LiveLogin implements DWLiveLoginListener {
        final LiveRoomAnswer parent;

        LiveLogin(LiveRoomAnswer parent) {
            this.parent = parent;
        }

        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
            // The login result arguments are not read; the ids and share data all come from the
            // request kept in parent.
            LivePlayActivity.openActivity(parent.host.getActivity(), false, parent.jId, parent.liveId,parent.shareUrl,parent.shareDesc,parent.shareImg,parent.liveName);
        }

        /**
         * A failed login is only logged; no screen opens and the user sees no message.
         */
        @Override
        public void onException(DWLiveException e) {
            ILog.d("DWLiveException==" + e);
        }
    }

    /**
     * Once replay login succeeds, opens playback for the record id the login info holds.
     */
    static class ReplayLogin extends DWLiveReplayLoginListener {
        final LiveRoomAnswer parent;
        final ReplayLoginInfo replayLoginInfo;
        /**
         * The full server answer, kept so onLogin can read the live name for playback.
         */
        final CheckLiveEntity publicEntity;

        ReplayLogin(LiveRoomAnswer parent, ReplayLoginInfo pReplayLoginInfo, CheckLiveEntity pPublicEntity) {
            this.parent = parent;
            replayLoginInfo = pReplayLoginInfo;
            publicEntity = pPublicEntity;
        }

        @Override
        public void onLogin(TemplateInfo info, Marquee marquee) {
            // The title comes from publicEntity, so its entity and live info must not be null when
            // login succeeds.
            ReplayPlayActivity.openActivity(parent.host.getActivity(), false, replayLoginInfo.getRecordId(), parent.jId, parent.liveId, parent.categoryId, publicEntity.getEntity().getLiveInfo().getName(),parent.shareUrl,parent.shareDesc,parent.shareImg,parent.liveName);
        }

        /**
         * Failures are only logged and no screen opens.
         */
        @Override
        public void onException(DWLiveException e) {
            ILog.d("exception=" + e);
        }
    }

    /**
     * Confirm dialog whose right button starts live device binding on the host.
     */
    static class BindDeviceDialog extends IDialog {
        final LiveRoomAnswer parent;

        BindDeviceDialog(LiveRoomAnswer parent) {
            this.parent = parent;
        }

        @Override
        public void rightButton() {
            // Starts binding on the fragment; on success that path requests lastPlay again.
            parent.host.initBinddeviceLive();
        }

        /**
         * Cancel takes no action beyond what IDialog does itself.
         */
        @Override
        public void leftButton() {

        }
    }

    /**
     * Confirm dialog whose right button opens the device binding screen; the left button only closes
     * it.
     */
    static class DeviceLimitDialog extends IDialog {
        final LiveRoomAnswer parent;

        DeviceLimitDialog(LiveRoomAnswer parent) {
            this.parent = parent;
        }

        @Override
        public void rightButton() {
            // Opens the device list screen with the fragment's context; nothing is retried
            // afterwards.
            parent.host.startActivity(new Intent(parent.host.getContext(), DeviceBindingActivity.class));
        }

        @Override
        public void leftButton() {

        }
    }

    /**
     * The week's live classes: shows today's (the day whose date is today, else the first) in the
     * host's list; a tap on a live one opens its room.
     */
    static class WeekAnswer extends EntityHttpResponseHandler {
        final BeginClassF host;

        WeekAnswer(BeginClassF host) {
            this.host = host;
        }

        @Override
        public void callBack(String json) {
            // fastjson maps the answer onto GetLiveWeekBean.
            GetLiveWeekBean bean = JSON.parseObject(json, GetLiveWeekBean.class);
            // No success or no entity leaves days null, which ends in an empty list and the empty
            // note.
            List<GetLiveWeekBean.EntityBean.ListBean> days = bean.isSuccess() && bean.getEntity() != null ? bean.getEntity().getList() : null;
            GetLiveWeekBean.EntityBean.ListBean today = null;
            if (days != null && !days.isEmpty()) {
                // Dates are compared as yyyy-MM-dd strings in the device's default time zone.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // The first day is the fallback. Example: a week list viewed on a date it does not
                // contain shows its first day.
                today = days.get(0);
                for (GetLiveWeekBean.EntityBean.ListBean day : days) {
                    // There is no break, so if two days share today's date the last one wins.
                    if (date.equals(day.getDate())) {
                        today = day;
                    }
                }
            }
            // showDay runs first so that the adapter below is built from the list showDay just
            // set.
            host.showDay(today == null ? null : today.getSection());
            // A new adapter is built on every answer, replacing any list shown before.
            NewTwoDayAdapter adapter = new NewTwoDayAdapter(host.sectionList, host.getContext());
            adapter.setOnItemClickListener(new SectionClick(this));
            host.setAdapter(adapter);
        }
    }

    static class SectionClick implements NewTwoDayAdapter.OnItemClickListener {
        final WeekAnswer parent;

        SectionClick(WeekAnswer parent) {
            this.parent = parent;
        }

        /**
         * i must be a valid index in both sectionList and datalist; only sectionList is checked for
         * null or empty, so the two lists must line up by position.
         */
        @Override
        public void onClick(int i) {
            // Returns on an empty or null list, so none of the get calls below runs.
            if (parent.host.sectionList == null || parent.host.sectionList.isEmpty()) {
                return;
            }
            // type is always 0 for a list tap. The ids come from the section, and the share fields
            // and name come from datalist at the same position.
            parent.host.getPlayLive(parent.host.sectionList.get(i).getCategory_id(),parent.host.sectionList.get(i).getId(),parent.host.sectionList.get(i).getLive_id(),
                    0,parent.host.datalist.get(i).getShare_url(),parent.host.datalist.get(i).getShare_desc(),
                    parent.host.datalist.get(i).getShare_img(),parent.host.datalist.get(i).getName());

        }
    }

    /**
     * Holds the two panels of one live card dialog; each dialog gets its own listener.
     */
    static class PanelSwitchClick implements View.OnClickListener {
        final BeginClassF host;
        final LinearLayout obtainIdCardLayout;
        final LinearLayout doctorConfirmLayout;

        PanelSwitchClick(BeginClassF host, LinearLayout obtainIdCardLayout, LinearLayout doctorConfirmLayout) {
            this.host = host;
            this.obtainIdCardLayout = obtainIdCardLayout;
            this.doctorConfirmLayout = doctorConfirmLayout;
        }

        /**
         * Swaps the two panels: hides the ID card panel and shows the doctor confirmation panel.
         */
        @Override
        public void onClick(View v) {
            obtainIdCardLayout.setVisibility(View.GONE);
            doctorConfirmLayout.setVisibility(View.VISIBLE);
        }
    }
}
