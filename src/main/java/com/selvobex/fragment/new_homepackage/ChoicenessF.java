/*
 * Hosts the course-selection page: a banner carousel, a middle advert image, a floating image on
 * the right, a course list and two buttons (consultation chat and a class guide). Each onResume
 * sends four requests (banner, advert, floating image, list), and each callback fills its own view
 * when the parsed response reports success. The views exist only after initView runs myView, and
 * isCreated gates setUserVisibleHint until then. A local "stopbanner" broadcast either pauses the
 * carousel or reloads everything through onResume. Clicks on the advert and the floating image
 * send users with no stored user id to LoginActivity; others go through IntentGoUtils with the
 * clicked entry's fields.
 */
package com.selvobex.fragment.new_homepackage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.new_syadapter.Choiceness_NoScroll_Adapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.ChoicenessListE;
import com.selvobex.entity.GoWhereE;
import com.selvobex.entity.GoWhereListE;
import com.selvobex.entity.MyAdavertisingE;
import com.selvobex.entity.XFEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.LoginActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.new_home.Open_ClassA;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.IntentGoUtils;
import com.selvobex.utils.MQGlideImageLoader4;
import com.selvobex.utils.WhereGo;
import com.selvobex.view.DrawableCenterTextView;
import com.selvobex.view.NoRecyclerView;
import com.selvobex.view.ObservableScrollView;
import com.loopj.android.http.RequestParams;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程选择fragment
 */
public class ChoicenessF extends BaseFragment {

    /**
     * Request code passed with the storage permission request in conversationWrapper.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private ImageView homeImage;//右侧飘
    private View view;
    private DrawableCenterTextView choiceness_tv1, choiceness_tv2;
    private Choiceness_NoScroll_Adapter adapter;
    private NoRecyclerView choiceness_list;
    /**
     * Screen width in pixels, set in initView before myView uses it to size the banner height; it
     * is static, so every instance shares the last value set.
     */
    private static int width;
    private ImageView choiceness_advertising;
    /**
     * Single shared fragment that getInstance creates on first use.
     */
    private static ChoicenessF instance;
    private ObservableScrollView scroll;
    private MyAdavertisingE adavertisingE;

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.choicenessf, container, false);
        return view;
    }

    /**
     * Last successful banner response, which the page click listener in addOnClick reads to map a
     * page index back to its entry.
     */
    private GoWhereListE parseObject;
    /**
     * Image paths handed to the banner; the same list object is cleared and refilled on each
     * banner response.
     */
    private ArrayList<String> list;
    private boolean isCreated = false;
    /**
     * Kept in a field so onDestroy can unregister the same receiver object that onCreate
     * registered.
     */
    private BroadcastReceiver stopReceiver;

    @Override
    public void initView() {
        list = new ArrayList<>();
        width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        myView();
        isCreated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared here and set in initView, so setUserVisibleHint skips its work until the views
        // exist.
        isCreated = false;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        // 动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stopbanner");
        // The receiver is registered on every onCreate and unregistered in onDestroy.
        broadcastManager.registerReceiver(stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "stop" extra reads as 0, so such an intent takes the restart branch
                // and reloads all data.
                int stop = intent.getIntExtra("stop", 0);
                if (stop == 1) {//停止
                    ILog.d("*******stop*******" + stop);
                    banner.pause();
                } else {//启动
                    ILog.d("*******stop*******" + stop);
                    // Reloading through onResume re-requests the banner, whose callback pauses and
                    // then restarts the carousel.
                    onResume();
                }

            }
        }, intentFilter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The four requests are independent, and their callbacks may run in any order, so none of
        // them depends on another's result.
        myBannerData();
        ILog.d("*******onResume*********");
        myAdvertising();
        getSuspension();
        myListData();
    }

    /**
     * 单例版 启用
     */
    public static ChoicenessF getInstance() {
        // Lazy creation with no locking; later calls return the same fragment even after it has
        // been destroyed.
        if (instance == null) {
            instance = new ChoicenessF();
        }
        return instance;
    }


    private void myListData() {
        HH.init(Address.SELECTIONLIST)//
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String json) {
                        ChoicenessListE parseObject = JSON.parseObject(json, ChoicenessListE.class);
                        if (parseObject.isSuccess()) {
                            // A fresh adapter is built from the response lists on every successful
                            // load rather than updating the previous one.
                            adapter = new Choiceness_NoScroll_Adapter(getContext(), parseObject.getEntity().getLists());
                            choiceness_list.setAdapter(adapter);
                        }

                    }
                }).post();

    }

    /**
     * Loads the middle advert; the isLogIn flag is 0 when no user id is stored and 1 otherwise,
     * and it is left out entirely when the fragment has no activity.
     */
    private void myAdvertising() {
        //活动中间广告位
        RequestParams params = new RequestParams();
        if (getActivity() != null) {
            if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                params.put("isLogIn", 0);
            } else {
                params.put("isLogIn", 1);
            }
        }
        HH.init(Address.ADVERYISINGLOCATION, params)//
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String json) {
                        adavertisingE = JSON.parseObject(json, MyAdavertisingE.class);
                        if (adavertisingE.isSuccess()) {
                            // An empty entity list hides the advert, which also keeps its click
                            // listener from being reachable without an entry 0.
                            if (adavertisingE.getEntity().size() == 0) {
                                choiceness_advertising.setVisibility(View.GONE);
                            } else {
                                choiceness_advertising.setVisibility(View.VISIBLE);
                                // Only the first entry is shown, and the click handler in myView
                                // reads that same entry.
                                ImageUtils.showPicture(adavertisingE.getEntity().get(0).getImage(), choiceness_advertising);
                                // The analytics event name depends on login state; both events
                                // carry the stored profession id under the "科目" key.
                                if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                                    HashMap<String, Object> objectHashMap = new HashMap<>();
                                    objectHashMap.put("科目", SPManager.getProfessionId(getActivity()));
                                    ZhugeSDK.getInstance().track(getActivity(), "新人中间广告加载成功", objectHashMap);
                                } else {
                                    HashMap<String, Object> o = new HashMap<>();
                                    o.put("科目", SPManager.getProfessionId(getActivity()));
                                    ZhugeSDK.getInstance().track(getActivity(), "活动中间广告位加载成功", o);
                                }
                            }
                        }
                    }
                }).post();
    }

    /**
     * Requests banner entries with potion 1 and rebuilds the carousel pages from their image
     * paths.
     */
    private void myBannerData() {
        // 请求banner数据

        RequestParams params = new RequestParams();
        params.put("potion", 1);
        HH.init(Address.BANNER, params)//
                .call(new EntityHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void callBack(String json) {
                        parseObject = JSON.parseObject(json, GoWhereListE.class);
                        if (parseObject.isSuccess()) {
                            // Clearing first stops the list from growing across repeated resumes
                            // and broadcasts.
                            list.clear();
                            for (int i = 0; i < parseObject.getEntity().size(); i++) {
                                list.add(parseObject.getEntity().get(i).getImage());
                            }
                            // 当轮播图少于3张时，就复制，充当三张图。
                            if (list.size() < 3) {
                                for (int i = 0; i < parseObject.getEntity().size(); i++) {
                                    list.add(parseObject.getEntity().get(i).getImage());
                                }
                            }

                            // The creator returns a new BannerViewHolder for each page the banner
                            // asks for.
                            banner.setPages(list, new MZHolderCreator<ChoicenessF.BannerViewHolder>() {
                                @Override
                                public ChoicenessF.BannerViewHolder createViewHolder() {
                                    return new ChoicenessF.BannerViewHolder();
                                }
                            });
                            // Pausing before start restarts autoplay on the new page set instead
                            // of stacking a second run.
                            banner.pause();
                            banner.start();
                            banner.setIndicatorVisible(false);
                        }
                    }
                }).post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(stopReceiver);
        isCreated = false;
    }

    /**
     * Inflates banner_item for one carousel page and loads that page's image path into it.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The image view reference is stored so onBind can reach it later; each holder serves
            // the single page it was created for.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String path) {
            ImageUtils.showPicture(path, mImageView);
        }

    }

    public MZBannerView banner;

    /**
     * Finds all views, wires the advert click, and sizes the banner. It must run before addOnClick
     * and the data callbacks, which all use these fields.
     */
    private void myView() {
        scroll = (ObservableScrollView) view.findViewById(R.id.scroll);
        choiceness_tv2 = (DrawableCenterTextView) view.findViewById(R.id.choiceness_tv2);
        choiceness_tv1 = (DrawableCenterTextView) view.findViewById(R.id.choiceness_tv1);
        banner = (MZBannerView) view.findViewById(R.id.choiceness_banner);
        choiceness_list = (NoRecyclerView) view.findViewById(R.id.choiceness_list);
        choiceness_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        choiceness_advertising = (ImageView) view.findViewById(R.id.choiceness_advertising);
        homeImage = (ImageView) view.findViewById(R.id.homeImage);
        choiceness_advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Reads entry 0 of the most recent advert response; the view only becomes visible
                // after a non-empty successful response.
                MyAdavertisingE.EntityBean entityBean = adavertisingE.getEntity().get(0);
                if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                    ZhugeSDK.getInstance().track(getActivity(), "新人中间广告位点击");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isBack", true);
                    startActivity(intent);
                } else {
                    ZhugeSDK.getInstance().track(getActivity(), "活动中间广告位点击");
                    // Passes the entry's type, id, title, subject id, activity id, profession id
                    // and image in the argument order IntentGoUtils.intentName expects, with type
                    // and id repeated.
                    new IntentGoUtils().intentName(1, getActivity(), entityBean.getType(), entityBean.getId(), entityBean.getTitle(), entityBean.getType(), entityBean.getId(), entityBean.getKemuId(), entityBean.getId(), entityBean.getActivity_id(), entityBean.getProfession_id(), entityBean.getImage());
                }
            }
        });
        // 设置间距
        ViewGroup.MarginLayoutParams viewPagerParams = (ViewGroup.MarginLayoutParams) banner.getViewPager().getLayoutParams();
        // Insets the pager 30 px on the left and right inside the banner.
        viewPagerParams.setMargins(30, 0, 30, 0);
        banner.getViewPager().setLayoutParams(viewPagerParams);

        // 宽和高的适配按比例
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        // The height is kept at 0.373 of the screen width; for example, a width of 1080 gives
        // (int) 402.84 = 402 px.
        bannerParams.height = (int) (width * 0.373);
        banner.setLayoutParams(bannerParams);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while the fragment is paused; the next banner callback restarts it.
        banner.pause();
    }

    @Override
    public void addOnClick() {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Index i equal to the entity count means the click landed on a duplicated page;
                // it is treated as entry 0. Higher duplicate indices wrap around to their original entry.
                if (parseObject.getEntity().size() == i) {//每次到最后一个就会调到第一个
                    HashMap<String, Object> o = new HashMap<>();
                    o.put("banner名称", parseObject.getEntity().get(0).getTitle());
                    ZhugeSDK.getInstance().track(getContext(), "课程界面-点击Baner", o);
                    WhereGo.goToWherer(getActivity(), 0, parseObject.getEntity().get(0));
                } else {
                    HashMap<String, Object> o = new HashMap<>();
                    o.put("banner名称", parseObject.getEntity().get(i % parseObject.getEntity().size()).getTitle());
                    ZhugeSDK.getInstance().track(getContext(), "课程界面-点击Baner", o);
                    WhereGo.goToWherer(getActivity(), 0, parseObject.getEntity().get(i % parseObject.getEntity().size()));
                }
            }
        });
        // 选课咨询
        choiceness_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhugeSDK.getInstance().track(getContext(), "课程界面-点击选课咨询");
                // Goes through the permission check first, so the chat opens directly only when
                // storage write is already granted.
                conversationWrapper();
            }
        });
        // 如何上课
        choiceness_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhugeSDK.getInstance().track(getContext(), "课程界面-点击如何上课");
                openClass();
            }
        });
    }

    private void openClass() {
        startActivity(new Intent(getActivity(), Open_ClassA.class));
    }

    /**
     * 可见时暂停轮播图并重新加载数据，不可见时启动轮播图
     * @param isVisibleToUser  false 不可见
     *                         true 可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, the banner is paused and all data reloads through onResume; on
        // becoming hidden, autoplay starts.
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes that come before initView or after onDestroy are ignored.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            banner.pause();
            onResume();
        } else {
            banner.start();
        }
    }

    /**
     * 会话窗口
     */
    private void conversationWrapper() {
        // When the permission is missing, a request is issued and the chat is not opened in this
        // call.
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        Intent intent = new MQIntentBuilder(getActivity()).build();
        // The image loader is set on MQImage before the chat screen starts.
        MQImage.setImageLoader(new MQGlideImageLoader4());
        startActivity(intent);
    }

    // 右边的悬浮窗

    private void getSuspension() {
        // Loads the floating image from the same address as the banner, distinguished by potion 2,
        // with the same isLogIn rule as the advert.
        RequestParams params = new RequestParams();
        params.put("potion", 2);
        if (getActivity() != null) {
            if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                params.put("isLogIn", 0);
            } else {
                params.put("isLogIn", 1);
            }
        }
        HH.init(Address.BANNER, params)
                .call(new EntityHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void callBack(String json) {
                        XFEntity leading = JSON.parseObject(json, XFEntity.class);
                        // Success is accepted from either the boolean flag or a success string
                        // that parses as "true", and at least one entity is required.
                        if ((leading.isSuccess() || Boolean.parseBoolean(leading.getSuccess())) && leading.getEntity().size() > 0) {
                            homeImage.setVisibility(View.VISIBLE);
                            String picture = leading.getEntity().get(0).getImage();
                            ImageUtils.loadImage(homeImage, picture);
                            if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                                HashMap<String, Object> o = new HashMap<>();
                                o.put("科目", SPManager.getProfessionId(getActivity()));
                                ZhugeSDK.getInstance().track(getActivity(), "新人浮窗加载成功", o);
                            } else {
                                HashMap<String, Object> o = new HashMap<>();
                                o.put("科目", SPManager.getProfessionId(getActivity()));
                                ZhugeSDK.getInstance().track(getActivity(), "活动浮窗加载成功", o);
                            }

                            // The listener captures this response's leading object, so a click
                            // acts on the entry from the load that last set the listener.
                            homeImage.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    if (TextUtils.isEmpty(SPManager.getUserId(getActivity()))) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        intent.putExtra("isBack", true);
                                        ZhugeSDK.getInstance().track(getActivity(), "新人浮窗点击按钮");
                                        startActivity(intent);
                                    } else {
                                        // Uses entry 0, the same entry whose image is displayed.
                                        XFEntity.EntityBean leadingE = leading.getEntity().get(0);
                                        ZhugeSDK.getInstance().track(getActivity(), "活动浮窗点击按钮");
                                        new IntentGoUtils().intentName(1, getActivity(), leading.getEntity().get(0).getType(), leadingE.getId(), leadingE.getTitle(), leadingE.getType(), leadingE.getId(), leadingE.getKemuId(), leadingE.getId(), leadingE.getActivity_id(), leadingE.getProfessionId(), leadingE.getImage());
                                    }

                                }
                            });

                        } else {
                            // A failed or empty response hides the floating image, so a stale
                            // listener cannot be clicked.
                            homeImage.setVisibility(View.GONE);
                        }
                    }
                }).post();

    }

}
