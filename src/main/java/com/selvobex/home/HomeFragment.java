package com.selvobex.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CenterCrop;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.selvobex.adapter.AdvertisingRvAdapter;
import com.selvobex.adapter.Cadet_community_listAdapter;
import com.selvobex.adapter.GridViewAdapter;
import com.selvobex.adapter.PraiseAdapter;
import com.selvobex.adapter.RV_TestsitepracticeAdapter;
import com.selvobex.adapter.new_syadapter.Choiceness_NoScroll_Adapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AppIconBean;
import com.selvobex.entity.ChoicenessListE;
import com.selvobex.entity.GoWhereE;
import com.selvobex.entity.GoWhereListE;
import com.selvobex.entity.HomePageList;
import com.selvobex.entity.MyAdavertisingE;
import com.selvobex.entity.XFEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SpecialtyActivity;
import com.selvobex.login.OneclickLogin;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.IntentGoUtils;
import com.selvobex.utils.UMengUtils;
import com.selvobex.utils.WhereGo;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.ObservableScrollView;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment{
    private View view;
    private AdvertisingRvAdapter advertisingRvAdapter;
    private TextView home_specialty_switch_tv;
    private RecyclerView home_advertising_rv, home_list_rv,RV_Testsitepractice,RV_Informationarticles,RV_Studentpraise;
    private Choiceness_NoScroll_Adapter choiceness_noScroll_adapter;
    private RV_TestsitepracticeAdapter rv_testsitepracticeAdapter;
    private Cadet_community_listAdapter cadet_community_listAdapter;
    private PraiseAdapter praiseAdapter;
    private String specialty_name,specialty_id;
    private TabLayout tabLayout;
    private ImageView home_choiceness_advertising,homeImage;
    private CircleImageView iv_Header;
    private TextView tv_Name,tv_go;
    private MyAdavertisingE adavertisingE;
    private LinearLayoutManager manager;
    private Banner bannerTiku;
    private NoScrollGridView Icon_Recyclerview;
    private GridViewAdapter gridViewAdapter;
    private int isVisibility =0;
    private List<MyAdavertisingE.EntityBean> mList = new ArrayList<>();
    private List<ChoicenessListE.EntityBean.ListsBean> choiceness_list = new ArrayList<>();
    private GoWhereListE parseObject;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    private RelativeLayout ll_go;
    private int countdown =5;
    private List<AppIconBean.EntityBean.ListBean.NavigationBean> icon_List = new ArrayList<>();
    private ObservableScrollView home_scrollview;

    //考点资料、资讯文章、学员好评
    private List<HomePageList.EntityBean.NewsMaterialBean> newsMaterialBeanList = new ArrayList<>();
    private List<HomePageList.EntityBean.CadetCommunityListBean> cadetCommunityListBeanList = new ArrayList<>();
    private List<HomePageList.EntityBean.PraiseBean> praiseBeanList = new ArrayList<>();
    private NestedScrollView scrollView;
    private int tabIndex=0;//当前滚动条目
    private boolean scrollviewFlag=false;//滚动条tab切换显示标志


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because initView looks up every child view from it.
        view = inflater.inflate(R.layout.fragment_home, container,false);
        return view;
    }

    @Override
    public void initView() {
        bannerTiku = view.findViewById(R.id.banner_tiku);
        home_scrollview = view.findViewById(R.id.home_scrollview);
        home_specialty_switch_tv=view.findViewById(R.id.home_specialty_switch_tv);
        home_choiceness_advertising = view.findViewById(R.id.home_choiceness_advertising);
        home_list_rv=view.findViewById(R.id.home_list_rv);
        homeImage = view.findViewById(R.id.homeImage);
        home_advertising_rv = view.findViewById(R.id.home_advertising_rv);
        ll_go = view.findViewById(R.id.ll_go);
        tv_go = view.findViewById(R.id.tv_go);
        Icon_Recyclerview = view.findViewById(R.id.Icon_Recyclerview);
        iv_Header = view.findViewById(R.id.iv_Header);
        tabLayout = view.findViewById(R.id.tabLayout);
        scrollView = view.findViewById(R.id.scrollView);
        RV_Testsitepractice = view.findViewById(R.id.RV_Testsitepractice);
        RV_Informationarticles = view.findViewById(R.id.RV_Informationarticles);
        RV_Studentpraise = view.findViewById(R.id.RV_Studentpraise);
        tv_Name = view.findViewById(R.id.tv_Name);
        smartRefreshLayout_recommended = view.findViewById(R.id.smartRefreshLayout_recommended);
        // Content input is disabled while refreshing or loading, so the lists cannot be scrolled
        // or tapped during a refresh.
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);
        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is ended at once because this page has no further pages to fetch.
                smartRefreshLayout_recommended.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initIsSelectProfession();
                initAddList();
                initAdvertising();
                initBanner();
                myBannerData();
                // The middle ad click handler reads the result of this request.
                myAdvertising();
                // The float ad and its scroll visibility depend on this response.
                getSuspension();//进入首页获取浮窗
                myListData();
                myAPPIcon();
                ImageUtils.showPicture(SPManager.getSImage(getActivity()),iv_Header);
                tv_Name.setText(SPManager.getUserName(getContext()));
                home_specialty_switch_tv.setText(SPManager.getSpecialtyName(getActivity()));//专业类目
            }
        });

        initIsSelectProfession();//判断是否选择专业

        initAddList();

        initAdvertising();

        // initBanner only attaches the click and scroll listeners. The banner content itself comes
        // from myBannerData.
        initBanner();

        myBannerData();

        myAdvertising();

        getSuspension();//进入首页获取浮窗

        myListData();

        //首页图标

        myAPPIcon();

        //加载头像
        ImageUtils.showPicture(SPManager.getSImage(getActivity()),iv_Header);
        //将名字设置
        tv_Name.setText(SPManager.getUserName(getContext()));
        home_specialty_switch_tv.setText(SPManager.getSpecialtyName(getActivity()));//专业类目


        //首页埋点统计
        UMengUtils.buriedPoint(getContext(),15);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,home_specialty_switch_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.home_specialty_switch_tv:
                //切换专业
                Intent intent = new Intent(getActivity(), SpecialtyActivity.class);
                // The result comes back through onActivityResult under request code 50.
                startActivityForResult(intent,50);
                break;
        }
    }

    //判断是否选择专业
    private void initIsSelectProfession(){
        home_specialty_switch_tv.setText(SPManager.getSpecialtyName(getActivity()));//专业类目
        //判断用户是否选择了专业
        if(SPManager.getdefaultUserProfession(getContext()).equals("1")){
            ll_go.setVisibility(View.VISIBLE);
            tv_go.setVisibility(View.VISIBLE);
            // The same timer instance is restarted on every refresh. Starting it while it is
            // already running starts it again from the beginning.
            timer.start();
        }else {
            ll_go.setVisibility(View.GONE);
            tv_go.setVisibility(View.GONE);
        }
    }

    private void initAddList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置显示方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RV_Testsitepractice.setLayoutManager(manager);
        // Each section adapter wraps a field list that homePage later fills. This must run before
        // homePage, which it calls last.
        rv_testsitepracticeAdapter = new RV_TestsitepracticeAdapter(getContext(), newsMaterialBeanList);
        RV_Testsitepractice.setAdapter(rv_testsitepracticeAdapter);



        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        //设置显示方向
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        RV_Informationarticles.setLayoutManager(manager1);
        cadet_community_listAdapter = new Cadet_community_listAdapter(getContext(), cadetCommunityListBeanList);
        RV_Informationarticles.setAdapter(cadet_community_listAdapter);


        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        //设置显示方向
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        RV_Studentpraise.setLayoutManager(manager2);
        praiseAdapter = new PraiseAdapter(getContext(), praiseBeanList);
        RV_Studentpraise.setAdapter(praiseAdapter);
        //获取考点资料、资讯文章和学员好评
        homePage();
    }

    private void initAdvertising(){
        manager = new LinearLayoutManager(getActivity());
        //设置显示方向
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_advertising_rv.setLayoutManager(manager);
        advertisingRvAdapter = new AdvertisingRvAdapter(getActivity(), mList);
        home_advertising_rv.setAdapter(advertisingRvAdapter);
        // The selected list uses a vertical layout. Its adapter wraps choiceness_list, which
        // myListData refills in place.
        home_list_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        choiceness_noScroll_adapter = new Choiceness_NoScroll_Adapter(getActivity(), choiceness_list);
        home_list_rv.setAdapter(choiceness_noScroll_adapter);
        gridViewAdapter = new GridViewAdapter(getContext(),icon_List);
        Icon_Recyclerview.setAdapter(gridViewAdapter);
    }

    private void initBanner(){
        home_choiceness_advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the first entry from the latest advertising response. Until
                // myAdvertising has returned at least one entry, the tap does nothing.
                if(adavertisingE==null||adavertisingE.getEntity()==null||adavertisingE.getEntity().isEmpty()){
                    return;
                }
                final MyAdavertisingE.EntityBean bean = adavertisingE.getEntity().get(0);
                if(TextUtils.isEmpty(SPManager.getUserId(getActivity()))){//未登录，跳转一键登录界面
                    Intent intent = new Intent(getActivity(), OneclickLogin.class);
                    // The source label tells the login screen where the user came from. phone is
                    // passed empty.
                    intent.putExtra("information","首页—首页中间广告栏");
                    intent.putExtra("phone","");
                    startActivity(intent);
                }else {
                    //已登录
                    new IntentGoUtils().intentName(
                            1,
                            getActivity(),
                            bean.getFlash_state(),
                            bean.getType(),
                            bean.getId(),
                            bean.getTitle(),
                            bean.getType(),
                            bean.getId(),
                            bean.getKemuId(),
                            bean.getId(),
                            bean.getActivity_id(),
                            bean.getProfession_id(),
                            bean.getImage(),
                            "",
                            ""
                    );
                }
            }
        });

        // The float image is shown only while scrolling down and hidden while scrolling up. This
        // happens only after getSuspension has set isVisibility to 1, meaning a float ad was
        // returned. Otherwise it always stays hidden. The display width read above is discarded.
        home_scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            //根据滑动方向显示或隐藏浮窗
            getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
            if(isVisibility==1){
                if(y>oldy){//向下
                    homeImage.setVisibility(View.VISIBLE);
                }else {//向上
                    homeImage.setVisibility(View.GONE);
                }
            }else {
                homeImage.setVisibility(View.GONE);
            }
        });
    }
    /*获取首页banner图*/
    private void myBannerData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("potion",1);
        // isLogIn is sent as 0 for no stored user id and 1 otherwise. When the fragment has no
        // activity, the flag is left out of the request entirely.
        if(getActivity()!=null){
            if(TextUtils.isEmpty(SPManager.getUserId(getActivity()))){//未登录
                requestParams.put("isLogIn",0);//0 未登录 1登录
            }else {
                requestParams.put("isLogIn",1);//0 未登录 1登录
            }
        }

        HH.init(Address.BANNER,requestParams).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String data) {
                parseObject = JSON.parseObject(data, GoWhereListE.class);
                // A null or unsuccessful response leaves the previous banner as it was.
                if(parseObject!=null&&parseObject.isSuccess()){
                    // An empty banner list leaves the banner as it was. The adapter and
                    // decorations are only set up when there is at least one item.
                    if(parseObject.getEntity().size()!=0){
                        List<GoWhereE> realBanners = parseObject.getEntity();
                        //实例化设置适配器
                        ImageAdapter adapter = new ImageAdapter(realBanners);
                        //设置当前位置
                        bannerTiku.setStartPosition(1);
                        // 图片轮播
                        bannerTiku.setAdapter(adapter);
                        // Gallery effect with 8 on each side and a 10 dp page margin, converted to
                        // pixels for the current screen.
                        bannerTiku.setBannerGalleryEffect(8, 8, BannerUtils.dp2px(10));
                        // Tying the banner to the activity's lifecycle lets it pause and resume
                        // with the activity.
                        bannerTiku.addBannerLifecycleObserver(getActivity());
                        bannerTiku.addPageTransformer(new ScaleInTransformer());
                        bannerTiku.setIndicator(new CircleIndicator(getContext()));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    //首页广告位
    private void myAdvertising() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("potion",1);
        if(getActivity()!=null){
            if(TextUtils.isEmpty(SPManager.getUserId(getActivity()))){//未登录
                requestParams.put("isLogIn",0);//0 未登录 1登录
            }else {
                requestParams.put("isLogIn",1);//0 未登录 1登录
            }
        }
        HH.init(Address.NEW_ADVERYISINGLOCATION,requestParams).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String data) {
                adavertisingE = JSON.parseObject(data, MyAdavertisingE.class);
                if(adavertisingE.isSuccess()){
                    // mList is the list the advertising adapter was built around, so it is emptied
                    // and refilled rather than reassigned.
                    if (mList != null && mList.size() > 0) {
                        mList.clear();
                    }
                    // 广告位的数量
                    if(adavertisingE.getEntity().size()==0){
                        home_advertising_rv.setVisibility(View.GONE);
                    } else {
                        //广告数量为1个时纵向布局，否则横向布局
                        if(adavertisingE.getEntity().size()==1){
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                        }else {
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        }
                        home_advertising_rv.setVisibility(View.VISIBLE);
                        mList.addAll(adavertisingE.getEntity());
                        advertisingRvAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
    //首页考点资料和资讯文章学员好评
    private void homePage() {
        RequestParams requestParams = new RequestParams();
        // The request is keyed by the stored profession id, so a changed specialty only takes
        // effect on the next refresh.
        requestParams.put("profession_id",SPManager.getProfessionId(getContext()));
        HH.init(Address.BOTTONINFO,requestParams).call(new EntityHttpResponseHandler(getActivity()) {

            @Override
            public void callBack(String data) {
                HomePageList homepageList = JSON.parseObject(data, HomePageList.class);
                if(homepageList.isSuccess()){
                    // The lists are cleared in place rather than replaced, because each adapter
                    // was built in initAddList around these same list objects.
                    if(newsMaterialBeanList.size()>0){
                        newsMaterialBeanList.clear();
                    }
                    if (cadetCommunityListBeanList.size()>0){
                        cadetCommunityListBeanList.clear();
                    }
                    if(praiseBeanList.size()>0){
                        praiseBeanList.clear();
                    }
                    // Old tabs are cleared first so a refresh does not append a second set.
                    tabLayout.removeAllTabs();
                    newsMaterialBeanList.addAll(homepageList.getEntity().getNews_material());
                    cadetCommunityListBeanList.addAll(homepageList.getEntity().getCadet_community_list());
                    praiseBeanList.addAll(homepageList.getEntity().getPraise());
                    // The tabs are rebuilt from the three lists after each response. Tab order
                    // always follows material, then articles, then praise, skipping any list that
                    // came back empty. When all three are empty, the tab bar and section scroll
                    // view are hidden, and nothing shown here makes them visible again on a later
                    // refresh.
                    if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()>0){
                        tabLayout.addTab(tabLayout.newTab().setText("考点资料"));
                        tabLayout.addTab(tabLayout.newTab().setText("资讯文章"));
                        tabLayout.addTab(tabLayout.newTab().setText("学员好评"));
                    }else if(newsMaterialBeanList.size()==0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()>0){
                        tabLayout.addTab(tabLayout.newTab().setText("资讯文章"));
                        tabLayout.addTab(tabLayout.newTab().setText("学员好评"));
                    }else if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()==0&&praiseBeanList.size()>0){
                        tabLayout.addTab(tabLayout.newTab().setText("考点资料"));
                        tabLayout.addTab(tabLayout.newTab().setText("学员好评"));
                    }else if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()==0){
                        tabLayout.addTab(tabLayout.newTab().setText("考点资料"));
                        tabLayout.addTab(tabLayout.newTab().setText("资讯文章"));
                    }else if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()==0&&praiseBeanList.size()==0){
                        tabLayout.addTab(tabLayout.newTab().setText("考点资料"));
                    }else if(newsMaterialBeanList.size()==0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()==0){
                        tabLayout.addTab(tabLayout.newTab().setText("资讯文章"));
                    }else if(newsMaterialBeanList.size()==0&&cadetCommunityListBeanList.size()==0&&praiseBeanList.size()>0){
                        tabLayout.addTab(tabLayout.newTab().setText("学员好评"));
                    }else {
                        tabLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                    }

                    rv_testsitepracticeAdapter.notifyDataSetChanged();
                    cadet_community_listAdapter.notifyDataSetChanged();
                    praiseAdapter.notifyDataSetChanged();

                    initTab();


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    //获取首页浮窗广告
    private void getSuspension() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("potion",2);
        if(getActivity()!=null){
            if(TextUtils.isEmpty(SPManager.getUserId(getActivity()))){//未登录
                requestParams.put("isLogIn",0);//0 未登录 1登录
            }else {
                requestParams.put("isLogIn",1);//0 未登录 1登录
            }
        }
        HH.init(Address.BANNER,requestParams).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String data) {
                final XFEntity xfEntity = JSON.parseObject(data, XFEntity.class);
                // Success is accepted either from the boolean getter or from the text form of
                // success parsed as a boolean. The response must also carry at least one entry,
                // because the first entry is read directly.
                if((xfEntity.isSuccess() || Boolean.parseBoolean(xfEntity.getSuccess()))
                        && xfEntity.getEntity()!=null && !xfEntity.getEntity().isEmpty()){
                    homeImage.setVisibility(View.VISIBLE);
                    // The scroll listener reads this value. Only 1 allows the float image to
                    // reappear while scrolling.
                    isVisibility=1;
                    String image = xfEntity.getEntity().get(0).getImage();
                    Glide.with(getContext()).load(image).into(homeImage);
                    homeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(SPManager.getUserId(getActivity()))){//未登录
                                Intent intent = new Intent(getActivity(), OneclickLogin.class);
                                intent.putExtra("information","首页—首页浮窗");
                                intent.putExtra("phone","");
                                startActivity(intent);
                            }else {
                                final XFEntity.EntityBean bean = xfEntity.getEntity().get(0);
                                new IntentGoUtils().intentName(
                                        3,
                                        getActivity(),
                                        bean.getFlash_state(),
                                        xfEntity.getEntity().get(0).getType(),
                                        bean.getId(),
                                        bean.getTitle(),
                                        bean.getType(),
                                        bean.getId(),
                                        bean.getKemuId(),
                                        bean.getId(),
                                        bean.getActivity_id(),
                                        bean.getProfessionId(),
                                        bean.getImage(),
                                        "",
                                        ""
                                );
                            }

                        }
                    });
                }else {
                    isVisibility=0;
                    homeImage.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
    //首页精选列表数据
    private void myListData() {
        // The list is cleared before the request and again on success. A response from an earlier
        // refresh that arrives late is therefore replaced rather than appended.
        if (choiceness_list != null && choiceness_list.size() > 0) {
            choiceness_list.clear();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("potion", 1);
        if(getActivity()!=null){
            if(TextUtils.isEmpty(SPManager.getUserId(getActivity()))){//未登录
                requestParams.put("isLogIn",0);//0 未登录 1登录
            }else {
                requestParams.put("isLogIn",1);//0 未登录 1登录
            }
        }
        HH.init(Address.APPINDEX,requestParams).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String data) {
                ChoicenessListE choicenessListE = JSON.parseObject(data, ChoicenessListE.class);
                // The refresh spinner is finished only by this request, whatever its outcome.
                // The other requests fired by onRefresh do not end it.
                smartRefreshLayout_recommended.finishRefresh();
                if(choicenessListE.isSuccess()){
                    if(choiceness_list.size()>0){
                        choiceness_list.clear();
                    }
                    choiceness_list.addAll(choicenessListE.getEntity().getLists());
                    choiceness_noScroll_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                smartRefreshLayout_recommended.finishRefresh();
            }
        }).post();

    }
    //首页图标
    private  void myAPPIcon(){
        //首页图标
        HH.init(Address.GETAPPICON).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String s) {
                AppIconBean appIconBean = JSON.parseObject(s, AppIconBean.class);

                if(appIconBean.isSuccess()){
                    if(icon_List.size()>0){
                        icon_List.clear();
                    }
                    // The icon list is refilled in place because gridViewAdapter keeps a reference
                    // to it.
                    icon_List.addAll(appIconBean.getEntity().getList().getNavigation());
                    gridViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }



    /**
     * The adapter holds the list from the latest banner response. A new adapter is created on each
     * successful banner load.
     */
    public class ImageAdapter extends BannerAdapter<GoWhereE, ImageAdapter.BannerViewHolder> {
        public ImageAdapter(List<GoWhereE> mDatas) {
            super(mDatas);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, final GoWhereE data, int position, int size) {
            // Images are skipped once the activity is being destroyed, because Glide.with on a
            // destroyed activity throws. The click listener is still attached.
            if(!New_MainActivityA.isDestroy(getActivity())) {
                Glide.with(holder.imageView.getContext())
                        .load(data.getImage())
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                        .into(holder.imageView);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument 0 is passed as it stands for the banner source.
                    WhereGo.goToWherer(getActivity(),0,data);
                }
            });
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }

    }

    /**
     * This runs for 4000 ms with a tick every 1000 ms. When it finishes, the ll_go container is
     * hidden but tv_go is left visible. countdown starts at 5 and only goes down. Nothing resets
     * it between runs, and nothing here reads it.
     */
    private CountDownTimer timer = new CountDownTimer(4000,1000) {
        /**
         * 每隔1秒执行一次onTick()
         * @param millisUntilFinished 剩余毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            countdown--;

        }

        /**
         * 倒计时结束时执行
         */
        @Override
        public void onFinish() {
                ll_go.setVisibility(View.GONE);
                tv_go.setVisibility(View.VISIBLE);
                timer.cancel();
            }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 50 is the one used when opening SpecialtyActivity. Only result code 100
        // carries the chosen name and id. The new specialty is stored, but the page content is not
        // reloaded here.
        if (requestCode == 50 && resultCode == 100){
            specialty_name = data.getStringExtra("specialty_name");
            specialty_id = data.getStringExtra("specialty_id");
            home_specialty_switch_tv.setText(specialty_name);

            SPManager.setSpecialtyName(getActivity(),specialty_name);

            SPManager.setProfessionId(getActivity(),specialty_id);
        }
    }


    //设置tab监听
    private void initTab(){
        tabLayout.clearOnTabSelectedListeners();
        //设置tab监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 创建选中tab的文字视图并设置样式
                TextView tabTextView = new TextView(getContext());
                // Each branch calls setText more than once, so only the last text set remains. The
                // TextView is never attached to the tab or to any layout, so the styling below has
                // no visible effect. Only the else branch changes the screen, by hiding the tab
                // bar and the section scroll view.
                if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()>0){
                    tabTextView.setText("考点资料");
                    tabTextView.setText("资讯文章");
                    tabTextView.setText("学员好评");
                }else if(newsMaterialBeanList.size()==0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()>0){
                    tabTextView.setText("资讯文章");
                    tabTextView.setText("学员好评");
                }else if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()==0&&praiseBeanList.size()>0){
                    tabTextView.setText("考点资料");
                    tabTextView.setText("学员好评");
                }else if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()==0){
                    tabTextView.setText("考点资料");
                    tabTextView.setText("资讯文章");
                }else if(newsMaterialBeanList.size()>0&&cadetCommunityListBeanList.size()==0&&praiseBeanList.size()==0){
                    tabTextView.setText("考点资料");
                }else if(newsMaterialBeanList.size()==0&&cadetCommunityListBeanList.size()>0&&praiseBeanList.size()==0){
                    tabTextView.setText("资讯文章");
                }else if(newsMaterialBeanList.size()==0&&cadetCommunityListBeanList.size()==0&&praiseBeanList.size()>0){
                    tabTextView.setText("学员好评");
                }else {
                    // When every list is empty, the tab bar and section view are hidden again on
                    // selection, matching homePage.
                    tabLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                }

                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tabTextView.setTextColor(Color.parseColor("#00AF6B"));
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //tab监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection comes from two sources: a user tap and the scroll listener below
                // calling selectTab. The flag is true only while the scroll listener is selecting
                // a tab. In that case the scroll jump is skipped, so that a selection caused by
                // scrolling does not snap the view back to the top of a section. The flag is reset
                // afterwards, so the next user tap scrolls again.
                if(!scrollviewFlag){
                    // Positions 0, 1 and 2 map to the material, articles and praise lists only
                    // when all three tabs were added. With fewer tabs, position 0 may stand for a
                    // different list than the first one.
                    switch (tab.getPosition()){
                        case 0:
                            scrollView.scrollTo(0,RV_Testsitepractice.getTop());
                            break;
                        case 1:
                            scrollView.scrollTo(0,RV_Informationarticles.getTop());
                            break;
                        case 2:
                            scrollView.scrollTo(0,RV_Studentpraise.getTop());
                            break;

                    }
                }
                scrollviewFlag=false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is raised before selectTab and cleared after it. The tab listener above
                // runs during selectTab and reads the flag to tell a scroll-driven selection from
                // a tap.
                scrollviewFlag=true;
                // The current tab is compared first so that selectTab is only called when the
                // section actually changes.
                tabIndex=tabLayout.getSelectedTabPosition();

                // Sections are matched by the top of each list view inside the scroll container.
                // Below the articles list's top, the first tab is selected. Between the articles
                // and praise tops, the second tab is selected. From the praise top down, the third
                // tab is selected. This mapping assumes all three tabs exist. When homePage added
                // fewer tabs, getTabAt can return a tab for a different section, or null.
                if(scrollY<RV_Informationarticles.getTop()){
                    if(tabIndex!=0){
                        tabLayout.selectTab(tabLayout.getTabAt(0));
                    }
                }else if(scrollY>=RV_Informationarticles.getTop()&&scrollY<RV_Studentpraise.getTop()){
                    if(tabIndex!=1){
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                    }
                }else if(scrollY>=RV_Studentpraise.getTop()){
                    if(tabIndex!=2){
                        tabLayout.selectTab(tabLayout.getTabAt(2));
                    }

                }
                // This is cleared after the selection so that later user taps scroll to their
                // section.
                scrollviewFlag=false;
            }
        });

    }

}
