/*
 * Builds the app's home screen. getLayoutView inflates the layout and keeps it in the view field;
 * initView looks up every widget through that field and then starts four independent HTTP
 * requests: the banner, the floating image, the recommendation sections and the pop-up ad. Each
 * request's callback fills only its own part of the screen. addOnClick wires the widgets found by
 * initView, so it needs initView to have run first. Every tap ends in onClick or in a per-section
 * listener, and these read the last parsed recommendation response to choose between opening a
 * screen and showing a notice dialog. onResume and onPause start and stop the banner cycle; a
 * Handler posting the shared runnable auto-advances the recommendation pager.
 */
package com.selvobex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.selvobex.adapter.LiveViewPagerAdapter;
import com.selvobex.adapter.MainFragFreeCourseAdapter;
import com.selvobex.adapter.MainFragLiveAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;
import com.selvobex.entity.ChaPingEntity;
import com.selvobex.entity.GoWhereListE;
import com.selvobex.entity.MainImageE;
import com.selvobex.entity.XFEntity;
import com.selvobex.entity.newRecommendEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.BooksActivity;
import com.selvobex.jinyingjie.F2FActivity;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.FreeCourseListActivity;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.LiveCourseActivity;
import com.selvobex.jinyingjie.LiveDetailsActivity;
import com.selvobex.jinyingjie.MessageActivity;
import com.selvobex.jinyingjie.NewsListActivity;
import com.selvobex.jinyingjie.QuestionListActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.RQCaptureActivity;
import com.selvobex.jinyingjie.SeProfessionActivity;
import com.selvobex.jinyingjie.SearchActivity;
import com.selvobex.livecollege.MainA;
import com.selvobex.tiku.TikuMainA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.CustomDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.IntentGoUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.UMengUtils;
import com.selvobex.utils.WhereGo;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.ObservableScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * initView and addOnClick both read the view field assigned in getLayoutView, so they only work
 * after the layout has been inflated.
 */
public class MainFragment extends BaseFragment {

    private RelativeLayout rl_message;
    /**
     * Dot over the message icon; setDian shows or hides it.
     */
    private View view_dian;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because every findViewById in initView goes through
        // it.
        view = inflater.inflate(R.layout.fragment_main, container, false);
        return view;
    }

    private View view;
    @Override
    public void initView() {
        //广告图的轮播
        intent = new Intent();
        // The banner slider is emptied and refilled by getBanner; onResume and onPause start and
        // stop its automatic cycling.
        one_banner = (SliderLayout)view.findViewById(R.id.one_banner);
        one_banner.setPresetTransformer(SliderLayout.Transformer.Default);
        one_banner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Slide period passed to the slider library; it is the same 3000 used as the delay between
        // recommendation pager pages.
        one_banner.setDuration(3000);
        ViewGroup.LayoutParams params = one_banner.getLayoutParams();
        params.width = Constants.ScreeWidth;
        // Height follows the screen width at a 1.78 ratio, truncated by the int cast. For example,
        // a width of 1080 gives 1080/1.78 = 606.7, which becomes 606.
        params.height = (int) (Constants.ScreeWidth/1.78);
        one_banner.setLayoutParams(params);

        //获取view
        sv = (ObservableScrollView) view.findViewById(R.id.sv_mainf);
            /*标题栏*/
        ll_title = (LinearLayout) view.findViewById(R.id.ll_mainf_title);
        tv_title_profession = (TextView) view.findViewById(R.id.tv_title_profession);
        tv_title_search = (TextView) view.findViewById(R.id.tv_title_search);
        iv_title_sao = (ImageView) view.findViewById(R.id.iv_title_sao);
        iv_title_message = (ImageView) view.findViewById(R.id.iv_title_message);
        rl_message=(RelativeLayout) view.findViewById(R.id.rl_title_message);
        view_dian = view.findViewById(R.id.view_title_circle);

            /*主功能区*/
        ll_mainfrag_1 = (LinearLayout) view.findViewById(R.id.ll_mainf_1);
        ll_mainfrag_2 = (LinearLayout) view.findViewById(R.id.ll_mainf_2);
        ll_mainfrag_3 = (LinearLayout) view.findViewById(R.id.ll_mainf_3);
        ll_mainfrag_4 = (LinearLayout) view.findViewById(R.id.ll_mainf_4);
        ll_mainfrag_5 = (LinearLayout) view.findViewById(R.id.ll_mainf_5);
        ll_mainfrag_6 = (LinearLayout) view.findViewById(R.id.ll_mainf_6);
        ll_mainfrag_7 = (LinearLayout) view.findViewById(R.id.ll_mainf_7);
        ll_mainfrag_8 = (LinearLayout) view.findViewById(R.id.ll_mainf_8);

        //主功能区下的Image
        iv_mainfrag_1 = (ImageView) view.findViewById(R.id.iv_mainf_1);
        iv_mainfrag_2 = (ImageView) view.findViewById(R.id.iv_mainf_2);
        iv_mainfrag_3 = (ImageView) view.findViewById(R.id.iv_mainf_3);
        iv_mainfrag_4 = (ImageView) view.findViewById(R.id.iv_mainf_4);
        iv_mainfrag_5 = (ImageView) view.findViewById(R.id.iv_mainf_5);
        iv_mainfrag_6 = (ImageView) view.findViewById(R.id.iv_mainf_6);
        iv_mainfrag_7 = (ImageView) view.findViewById(R.id.iv_mainf_7);
        iv_mainfrag_8 = (ImageView) view.findViewById(R.id.iv_mainf_8);
        iv_mainbg=(ImageView) view.findViewById(R.id.iv_mainbg);
            /*课程推荐模块*/
        homeImage = (ImageView)view.findViewById(R.id.homeImage);
        vp_live = (ViewPager) view.findViewById(R.id.vp_liverecommed);
        ViewGroup.LayoutParams vp_live_param = vp_live.getLayoutParams();
        vp_live_param.width = Constants.ScreeWidth;
        // The pager is one third of the screen width high. For example, a width of 1080 gives 360.
        vp_live_param.height = (int) (Constants.ScreeWidth/3.0);
        vp_live.setLayoutParams(vp_live_param);

        tv_mainfrag_morefree = (TextView) view.findViewById(R.id.tv_mainf_morefree);
        grid_freecourse = (NoScrollGridView) view.findViewById(R.id.grid_mainf_freecourse);
        iv_freedefault = (ImageView) view.findViewById(R.id.iv_mainf_freecourse_null);
        tv_mainfrag_morepay = (TextView) view.findViewById(R.id.tv_mainf_morepay);
        list_live = (NoScrollListView) view.findViewById(R.id.list_mainf_live);
        iv_livedefault = (ImageView) view.findViewById(R.id.iv_mainf_live_null);
        tv_mainfrag_morebook = (TextView) view.findViewById(R.id.tv_mainf_morebook);
        hsv_book = (HorizontalScrollView) view.findViewById(R.id.hsv_mainf);
        ll_book=(LinearLayout)view.findViewById(R.id.ll_mainbook);

        iv_bookdefault=(ImageView)view.findViewById(R.id.iv_mainf_book_null);
        // These children of the scroll view are made non-focusable so that they do not take focus
        // when their content arrives, which could make the enclosing scroll view jump down to
        // them.
        vp_live.setFocusable(false);
        grid_freecourse.setFocusable(false);
        list_live.setFocusable(false);
        hsv_book.setFocusable(false);

        // The four requests are not chained. Each callback touches only its own section, so the
        // sections can finish in any order.
        getBanner();
        getSuspension();
        getReCoursesRecommended();
        checkChaPing();
    }
    /**
     * Loads eight feature tile images and the background from one response. The response's entity
     * and its home entity must be non-null, because the getter chain is not checked.
     */
    public void set8Image(MainImageE mainImageE){
        ImageUtils.loadImage(iv_mainfrag_1,mainImageE.getEntity().getHomeEntity().getHomeUrl1());
        ImageUtils.loadImage(iv_mainfrag_2,mainImageE.getEntity().getHomeEntity().getHomeUrl2());
        ImageUtils.loadImage(iv_mainfrag_3,mainImageE.getEntity().getHomeEntity().getHomeUrl3());
        ImageUtils.loadImage(iv_mainfrag_4,mainImageE.getEntity().getHomeEntity().getHomeUrl4());
        ImageUtils.loadImage(iv_mainfrag_5,mainImageE.getEntity().getHomeEntity().getHomeUrl5());
        ImageUtils.loadImage(iv_mainfrag_6,mainImageE.getEntity().getHomeEntity().getHomeUrl6());
        ImageUtils.loadImage(iv_mainfrag_7,mainImageE.getEntity().getHomeEntity().getHomeUrl7());
        ImageUtils.loadImage(iv_mainfrag_8,mainImageE.getEntity().getHomeEntity().getHomeUrl8());
        ImageUtils.loadImage(iv_mainbg,mainImageE.getEntity().getHomeBackgroud());
    }

    /**
     *Param   Time 时间戳
     *return
     * 时间戳转换时间
     **/
    private String getDate(String Time){
        String resule="";
        try {
            long time = Long.valueOf(Time + "000");
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日   HH:mm", Locale.CHINA);
            resule=sdr.format(new Date(time));
        }catch (Exception e){

        }
        return  resule;
    }

    /**
     * A count of 0 hides the dot and any other value shows it. The null check makes calls before
     * initView do nothing.
     */
    public void setDian(int i){
        if(view_dian!=null){
            if (i==0){
                view_dian.setVisibility(View.GONE);
            }else {
                view_dian.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the cycle that onPause stopped.
        one_banner.startAutoCycle();
        // The profession label is re-read from saved preferences on every resume, so a change made
        // on another screen shows when the user returns.
        String professtionType = LoginUtils.getProfesstionType(SPManager.getProfessionId(getContext()));
        tv_title_profession.setText(professtionType);
        // When the public static flag is true, all four sections are requested again.
        // getReCoursesRecommended clears the flag, so one change causes one reload.
        if(ischangeP){
            checkChaPing();
            getBanner();
            getSuspension();
            getReCoursesRecommended();
        }
        // The new-user coupon check runs on every resume, but popWindow clears the stored value,
        // so the popup appears once per stored value.
        isNewStudent();
    }

    /**
     * Reads the stored coupon image address. When it is non-empty, the popup is posted to the
     * search view's message queue so that it runs after the view is attached. showAsDropDown needs
     * an attached anchor.
     */
    private void isNewStudent(){
        ILog.d("================="+SPManager.getNewCouponprice(getActivity()));
        if(!SPManager.getNewCouponprice(getActivity()).equals("")&&SPManager.getNewCouponprice(getActivity())!=null){
            view.findViewById(R.id.tv_title_search).post(new Runnable() {
                @Override
                public void run() {
                    popWindow(SPManager.getNewCouponprice(getActivity()));
                }
            });
        }
    }

    private PopupWindow window;
    /**
     * Shows a full-screen popup under the search field holding one image; tapping the image closes
     * it. The stored coupon value is cleared right after showing, so the next resume does not show
     * it again.
     */
    private void popWindow(String url){
        final PopupWindow popMore = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.newcoupon, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.coupon_img);
        ImageUtils.showPicture(url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMore.dismiss();

            }
        });
        popMore.setContentView(view);
        popMore.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popMore.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(true);
        // A background drawable is set because, on some platform versions, outside touches and
        // back only dismiss a PopupWindow that has one.
        popMore.setBackgroundDrawable(new BitmapDrawable());
        popMore.showAsDropDown(tv_title_search, 0, 0);
        SPManager.setNewCouponprice(getActivity(), "");
    }

    /**
     * Reload flag checked in onResume; it is public and static, so any code can request a full
     * refresh of the home sections.
     */
    public static boolean ischangeP = false;
    //获取推荐课程信息
    private void getReCoursesRecommended() {
        // Cleared when the request starts, not when it completes, so a resume during a slow
        // request does not start a second one.
        ischangeP=false;
        HH.init(Address.RECOMMENDCURRICULUMFORAPP2).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String result) {
                newRecommendEntity = JSON.parseObject(result, newRecommendEntity.class);
                final List<newRecommendEntity.EntityBean.CommendInfoBean> commendInfo = newRecommendEntity.getEntity().getCommendInfo();
                // A null or empty recommendation list hides the pager entirely instead of leaving
                // an empty strip.
                if (commendInfo != null && commendInfo.size() > 0) {
                    vp_live.setVisibility(View.VISIBLE);
                    list_vp = new ArrayList<>();
                    // At most three pages are built: indices 0, 1 and 2. For example, five entries
                    // give three pages and two entries give two.
                    for (int i = 0; i < commendInfo.size() && i <= 2; i++) {
                        // A final copy of the loop index, so each page's click listener reads its
                        // own entry.
                        final int num = i;
                        View view = View.inflate(getActivity(), R.layout.item_vpliverecommend, null);
                        TextView viewById = (TextView) view.findViewById(R.id.header_text);
                        // Status "0" is labelled upcoming, "1" live now and "2" replay. Any other
                        // value keeps the label text from the item layout.
                        if (commendInfo.get(i).getStatus().equals("0")) {
                            viewById.setText("即将直播");
                        } else if (commendInfo.get(i).getStatus().equals("1")) {
                            viewById.setText("正在直播");
                        } else if (commendInfo.get(i).getStatus().equals("2")) {
                            viewById.setText("回看");
                        }
                        ImageView iv_vpitem = (ImageView) view.findViewById(R.id.body_main);
                        ImageUtils.showPicture(commendInfo.get(i).getApp_recommend_info_image(), iv_vpitem);
                        ImageView productImage = (ImageView) view.findViewById(R.id.iv_main_img);
                        ImageUtils.showPicture(commendInfo.get(i).getApp_recommend_product_image(), productImage);
                        TextView tv_vp_title = (TextView) view.findViewById(R.id.tv_vpitem_title);
                        tv_vp_title.setText(commendInfo.get(i).getSection_name());
                        tv_vp_title.setSelected(true);
                        TextView tv_vp_time = (TextView) view.findViewById(R.id.tv_vpitem_time);
                        tv_vp_time.setText(commendInfo.get(i).getApp_appointment_num());
                        TextView tv_vp_chapter = (TextView) view.findViewById(R.id.tv_vpitem_chapter);
                        tv_vp_chapter.setText(commendInfo.get(i).getTeacher_name());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Entries of type "jinyinglive" open the JinYing live screen,
                                // which also gets a source extra. Every other type opens the live
                                // details screen with the same id and section id.
                                if (commendInfo.get(num).getType().equals("jinyinglive")) {
                                    Intent intent = new Intent(getActivity(), JinYingLiveDefaultActivity.class);
                                    intent.putExtra("id", commendInfo.get(num).getId());
                                    intent.putExtra("source", "原首页");
                                    intent.putExtra("category_id", commendInfo.get(num).getSection_id());
                                    startActivity(intent);
                                } else {
                                    Intent liveIntent = new Intent(getActivity(), LiveDetailsActivity.class);
                                    liveIntent.putExtra("id", commendInfo.get(num).getId());
                                    liveIntent.putExtra("category_id", commendInfo.get(num).getSection_id());
                                    startActivity(liveIntent);
                                }
                            }
                        });
                        list_vp.add(view);
                    }
                    vp_live.setAdapter(new LiveViewPagerAdapter(list_vp));
                    // The Handler is created only once, so reloads that rebuild the pages do not
                    // post a second copy of the runnable and do not speed up paging. A single page
                    // never starts the cycle.
                    if (list_vp.size() > 1 && handler == null) {
                        handler = new Handler();
                        handler.postDelayed(runnable, 3000);
                    }
                } else {
                    vp_live.setVisibility(View.GONE);
                }

                // The free-course, live and book sections all follow the same rule: a non-empty
                // list shows the content and its "more" link; otherwise both are hidden and a
                // placeholder image from the same response is shown.
                List<newRecommendEntity.EntityBean.TextBookBean> textBookBean = newRecommendEntity.getEntity().getTextBook();
                if (textBookBean != null && textBookBean.size() != 0) {
                    tv_mainfrag_morefree.setVisibility(View.VISIBLE);
                    iv_freedefault.setVisibility(View.GONE);
                    grid_freecourse.setVisibility(View.VISIBLE);
                    freeCourseAdapter = new MainFragFreeCourseAdapter(textBookBean, getActivity());
                    grid_freecourse.setAdapter(freeCourseAdapter);
                } else {
                    iv_freedefault.setVisibility(View.VISIBLE);
                    grid_freecourse.setVisibility(View.GONE);
                    ImageUtils.showPicture(newRecommendEntity.getEntity().getTextBookImage(), iv_freedefault);
                    tv_mainfrag_morefree.setVisibility(View.GONE);
                }

                List<newRecommendEntity.EntityBean.JinyingLiveInfoBean> jinyingLiveInfo = newRecommendEntity.getEntity().getJinyingLiveInfo();
                if (jinyingLiveInfo != null && jinyingLiveInfo.size() != 0) {
                    tv_mainfrag_morepay.setVisibility(View.VISIBLE);
                    iv_livedefault.setVisibility(View.GONE);
                    list_live.setVisibility(View.VISIBLE);
                    liveAdapter = new MainFragLiveAdapter(jinyingLiveInfo, getActivity());
                    list_live.setAdapter(liveAdapter);
                } else {
                    iv_livedefault.setVisibility(View.VISIBLE);
                    list_live.setVisibility(View.GONE);
                    ImageUtils.showPicture(newRecommendEntity.getEntity().getJinyingLiveInfoImage(), iv_livedefault);
                    tv_mainfrag_morepay.setVisibility(View.GONE);
                }

                List<newRecommendEntity.EntityBean.BookInfoBean> bookInfo = newRecommendEntity.getEntity().getBookInfo();
                if (bookInfo != null && bookInfo.size() > 0) {
                    hsv_book.setVisibility(View.VISIBLE);
                    iv_bookdefault.setVisibility(View.GONE);
                    tv_mainfrag_morebook.setVisibility(View.VISIBLE);
                    // Old book cards are removed before new ones are added, so a reload replaces
                    // the strip instead of appending to it.
                    ll_book.removeAllViews();
                    for (int i = 0; i < bookInfo.size(); i++) {
                        // Only the first eight books are shown; the rest are skipped.
                        if (i < 8) {
                            initBookInfo(bookInfo.get(i));
                        }
                    }
                } else {
                    tv_mainfrag_morebook.setVisibility(View.GONE);
                    hsv_book.setVisibility(View.GONE);
                    iv_bookdefault.setVisibility(View.VISIBLE);
                    ImageUtils.showPicture(newRecommendEntity.getEntity().getBookInfoImage(), iv_bookdefault);
                }

            }
        })
                .post();
    }
    /**
     * Inflates one book card and appends it to the horizontal strip. A null entry still adds a
     * card, but keeps it hidden. The price shown is the discount price, unless that is the string
     * "0", in which case the original price is shown. For example, a discount of "0" with an
     * original price of 58 shows ￥58.
     */
    private void initBookInfo(final newRecommendEntity.EntityBean.BookInfoBean bookEntity){
        View view = View.inflate(getActivity(), R.layout.item_hsv_book, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        ll_book.addView(view);
        if(bookEntity==null){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_mainf_book);
            ImageUtils.showPicture(bookEntity.getImage(), iv);
            TextView tv_name=(TextView)view.findViewById(R.id.tv_mainf_bookname);
            tv_name.setText(bookEntity.getTitle());
            TextView tv_price=(TextView)view.findViewById(R.id.tv_mainf_bookprice);
            if(("0".equals(bookEntity.getDiscountPrice()))) {
                tv_price.setText("￥" + bookEntity.getOriginal_price());
            }else {
                tv_price.setText("￥" + bookEntity.getDiscountPrice());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengUtils.buriedPoint(getContext(), "mainrecommend");
                    // Uses the fragment's shared intent field, the same one onClick and the list
                    // listeners reconfigure, by setting its target class and extras before each
                    // start.
                    intent.setClass(getContext(), GoodsDetailsActivity.class);
                    intent.putExtra("id", bookEntity.getId() + "");
                    intent.putExtra("source", "旧版首页");
                    intent.putExtra("bookType", "book");
                    startActivity(intent);
                }
            });
        }
    }
    private List<View> list_vp;
    private Handler handler;
    private long timeOne;
    private long userTime;
    /**
     * Moves the pager one page forward and wraps to the first page after the last, then posts
     * itself again after 3000. With three pages it goes 0, 1, 2, 0. It reads list_vp, so it may
     * only be posted after the pages exist.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (vp_live.getCurrentItem() + 1 < list_vp.size()) {
                vp_live.setCurrentItem(vp_live.getCurrentItem() + 1);
            } else {
                vp_live.setCurrentItem(0);
            }
            handler.postDelayed(this, 3000);
        }
    };
    NoScrollListView list_live;
    private newRecommendEntity newRecommendEntity;
    private GoWhereListE parseObject;
    private TextSliderView textSliderView;
    private long time;

    /**
     * Position parameter 1 selects the banner list from the shared banner address; getSuspension
     * uses 2 on the same address.
     */
    private void getBanner() {
        RequestParams params = new RequestParams();
        params.put("potion", 1);
        HH.init(Address.BANNER, params).call(new EntityHttpResponseHandler(getActivity(), false) {
            @Override
            public void callBack(String result) {
                parseObject = JSON.parseObject(result, GoWhereListE.class);
                if (parseObject.isSuccess()) {
                    // Sliders are cleared before adding, so a reload from onResume does not
                    // duplicate slides.
                    one_banner.removeAllSliders();
                    for (int i = 0; i < parseObject.getEntity().size(); i++) {
                        textSliderView = new TextSliderView(getActivity());
                        final int index = i;
                        textSliderView
                                .image(parseObject.getEntity().get(i).getImage())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        UMengUtils.buriedPoint(getActivity(), "banner");
                                        // The listener reads the parseObject field at click time,
                                        // so after a reload it goes to the entry at the same index
                                        // in the newest list. The cycle is restarted after
                                        // navigating.
                                        WhereGo.goToWherer(getActivity(), 0, parseObject.getEntity().get(index));
                                        one_banner.startAutoCycle();
                                    }
                                });

                        one_banner.addSlider(textSliderView);
                    }

                }

            }
        }).post();
    }
    // 悬浮窗
    private void getSuspension() {
        RequestParams params = new RequestParams();
        params.put("potion", 2);
        HH.init(Address.BANNER, params).call(new EntityHttpResponseHandler(getActivity(), false) {
            @Override
            public void callBack(String result) {
                final XFEntity xfEntity = JSON.parseObject(result, XFEntity.class);
                // The floating image is hidden when both the boolean flag and the string form
                // of success are false, or when there is no entry. Otherwise the first entry is shown.
                if ((!xfEntity.isSuccess() && false == Boolean.parseBoolean(xfEntity.getSuccess()))
                        || xfEntity.getEntity() == null || xfEntity.getEntity().isEmpty()) {
                    homeImage.setVisibility(View.GONE);
                } else {
                    homeImage.setVisibility(View.VISIBLE);
                    // Only the first entry is used, even if the response holds several.
                    String Url = xfEntity.getEntity().get(0).getImage();
                    ImageUtils.loadImage(homeImage, Url);
                    homeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Intent();
                            final XFEntity.EntityBean entityBean = xfEntity.getEntity().get(0);
                            // Passes the first entry's fields to the shared navigation helper.
                            // This caller passes 1 as the first argument, while the pop-up ad
                            // click in showChaPing passes 2.
                            new IntentGoUtils().intentName(1, getActivity(), xfEntity.getEntity().get(0).getType(), entityBean.getId(), entityBean.getTitle(), entityBean.getType(), entityBean.getId(), entityBean.getKemuId(), entityBean.getId(), entityBean.getActivity_id(), entityBean.getProfessionId(), entityBean.getImage());
                        }
                    });
                }

            }
        }).post();
    }
    /**
     * Builds the pop-up ad dialog without showing it. show is called only from the image loader's
     * completion callback, so a failed or cancelled image load leaves the dialog unshown. Any
     * throwable from show is ignored.
     */
    public void showChaPing( final ChaPingEntity chaPingEntity){
        final Dialog chapingDialog=new Dialog(getActivity(),R.style.loading_dialog);
        View view = View.inflate(getActivity(), R.layout.d_chaping, null);
        ImageView iv_pop = (ImageView) view.findViewById(R.id.iv_pop_pic);
        ViewGroup.LayoutParams param = iv_pop.getLayoutParams();
        // The image is 90% of the screen width. For example, 1080 gives 972, and the height wraps
        // the loaded image.
        param.width= (int) ((Constants.ScreeWidth)*0.9);
        param.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_pop.setLayoutParams(param);
        ImageUtils.showPicture(chaPingEntity.getEntity().getImage(), iv_pop, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    chapingDialog.show();
                } catch (Throwable throwable) {

                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        iv_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image navigates and dismisses, but does not record the ad's id. The
                // same ad can therefore appear again on a later check.
                ChaPingEntity.EntityBean entityBean = chaPingEntity.getEntity();
                new IntentGoUtils().intentName(2, getActivity(), entityBean.getType(), entityBean.getId(), entityBean.getTitle(), entityBean.getType(), entityBean.getId(), entityBean.getKemuid(), entityBean.getId(), entityBean.getActivity_id(), entityBean.getProfessionid(), entityBean.getImage());
                chapingDialog.dismiss();
            }
        });
        ImageView iv_pop_back = (ImageView) view.findViewById(R.id.iv_pop_back);

        iv_pop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close button stores the ad's id. checkChaPing compares against this
                // value to stop showing an ad the user has closed.
                SPManager.setInfoid(getContext(),chaPingEntity.getEntity().getInfoid());
                chapingDialog.dismiss();
            }
        });


        // Touches outside do not close the dialog; the only ways out are the close button and the
        // image.
        chapingDialog.setCancelable(false);//禁止点外部退出
        chapingDialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
    /**
     * Asks for the pop-up ad of the saved profession, but only when a user id is stored. Users who
     * are not signed in never send the request.
     */
    public void checkChaPing(){
        if(!TextUtils.isEmpty(SPManager.getUserId(getActivity()))){

            RequestParams params=new RequestParams();
            params.put("professionid",SPManager.getProfessionId(getActivity()));
            HH.init(Address.CHAPING,params).call(new EntityHttpResponseHandler(getActivity(),false) {
                @Override
                public void callBack(String result) {
                    final ChaPingEntity chaPingEntity = JSON.parseObject(result, ChaPingEntity.class);
                    if (chaPingEntity.isSuccess()&&chaPingEntity.getEntity()!=null) {

                        // A stored id that matches the response's id means the user already closed
                        // this ad, so it is only logged. Any other id shows the dialog.
                        if(SPManager.getInfoid(getContext())==chaPingEntity.getEntity().getInfoid()){
                            ILog.d("时间=="+"infoid2=="+SPManager.getInfoid(getContext()));
                        }else {
                            showChaPing(chaPingEntity);

                        }
                    }

                }
            }).post();
        }
    }

    private TextView tv_title_profession;
    private TextView tv_title_search;
    ImageView iv_freedefault;
    private ImageView iv_title_sao;
    private ImageView iv_title_message;
    ImageView iv_livedefault, iv_bookdefault;
    private ImageView iv_mainfrag_1, iv_mainfrag_2, iv_mainfrag_3, iv_mainfrag_4, iv_mainfrag_5, iv_mainfrag_6, iv_mainfrag_7, iv_mainfrag_8;
    private ImageView iv_mainbg;
    TextView tv_mainfrag_morefree, tv_mainfrag_morepay, tv_mainfrag_morebook;
    NoScrollGridView grid_freecourse;
    HorizontalScrollView hsv_book;
    LinearLayout ll_book;

    private Intent intent;
    private LinearLayout ll_mainfrag_1, ll_mainfrag_2, ll_mainfrag_3, ll_mainfrag_4, ll_mainfrag_5, ll_mainfrag_6, ll_mainfrag_7, ll_mainfrag_8;
    private ViewPager vp_live;
    private LinearLayout ll_title;
    private SliderLayout one_banner;
    private ObservableScrollView sv;
    MainFragFreeCourseAdapter freeCourseAdapter;
    private ImageView homeImage;
    MainFragLiveAdapter liveAdapter;

    @Override
    public void addOnClick() {
        // Fifteen views share this fragment's onClick, which dispatches on the view id. The
        // message icon itself is not registered; its surrounding layout rl_message is.
        ClickUtils.setClickListener(this, ll_mainfrag_1, ll_mainfrag_2, ll_mainfrag_3, ll_mainfrag_4, ll_mainfrag_5, ll_mainfrag_6, ll_mainfrag_7, ll_mainfrag_8, tv_mainfrag_morefree, tv_mainfrag_morepay, tv_mainfrag_morebook, tv_title_profession, tv_title_search, iv_title_sao,rl_message);
        sv.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Passes the smaller of the new and old scroll positions. For example, scrolling
                // from 90 to 110 passes 90, which keeps the under-100 style until the next event.
                selectTitleState(y>=oldy?oldy:y);
            }
        });
        grid_freecourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The response may not have arrived yet, or may have been replaced by a reload
                // with fewer items, so every link and the index are checked before reading the
                // tapped entry.
                if(newRecommendEntity!=null&&newRecommendEntity.getEntity()!=null&&newRecommendEntity.getEntity().getTextBook()!=null
                        &&newRecommendEntity.getEntity().getTextBook().size()>position&&newRecommendEntity.getEntity().getTextBook().get(position)!=null){
                    UMengUtils.buriedPoint(getContext(), "mainrecommend");
                    intent.setClass(getContext(), FreeCourseDefaultActivity.class);
                    // The id is turned into a string with +"" so that the receiving screen can
                    // read it as a string extra.
                    intent.putExtra("courseId", newRecommendEntity.getEntity().getTextBook().get(position).getId()+"");
                    intent.putExtra("bg_img", newRecommendEntity.getEntity().getTextBook().get(position).getImage());
                    intent.putExtra("isplay", false);
                    intent.putExtra("name", newRecommendEntity.getEntity().getTextBook().get(position).getName());
                    getActivity().startActivity(intent);
                }
            }
        });
        list_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(newRecommendEntity!=null&&newRecommendEntity.getEntity()!=null&&newRecommendEntity.getEntity().getJinyingLiveInfo()!=null
                        &&newRecommendEntity.getEntity().getJinyingLiveInfo().size()>position&&newRecommendEntity.getEntity().getJinyingLiveInfo().get(position)!=null){
                    UMengUtils.buriedPoint(getContext(), "mainrecommend");
                    // Here the type "live" opens the live details screen and every other type
                    // opens the JinYing live screen. This is the reverse of the pager's test,
                    // which checks for "jinyinglive".
                    if ("live".equals(newRecommendEntity.getEntity().getJinyingLiveInfo().get(position).getType())) {
                        intent.setClass(getContext(), LiveDetailsActivity.class);
                    } else {
                        intent.setClass(getContext(), JinYingLiveDefaultActivity.class);
                    }
                    intent.putExtra("id", newRecommendEntity.getEntity().getJinyingLiveInfo().get(position).getId() + "");
                    intent.putExtra("title", newRecommendEntity.getEntity().getJinyingLiveInfo().get(position).getName());
                    intent.putExtra("image", newRecommendEntity.getEntity().getJinyingLiveInfo().get(position).getImage());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Styles the title bar in four scroll bands: below 20 it uses a gradient with white text and
     * white icons; 20 to 99, 100 to 199 and 200 or more use increasingly opaque white backgrounds
     * with dark text and dark icons. For example, a scroll of 150 gets the whiteaa background.
     */
    private void selectTitleState(int scroll) {
        if (scroll < 20) {
            ll_title.setBackgroundResource(R.drawable.shape_jianbian_maintitle);
            tv_title_profession.setTextColor(0xFFFFFFFF);
            tv_title_search.setTextColor(0xFF999999);
            setDrawableRight(R.drawable.choose_major_white);
            iv_title_message.setImageResource(R.drawable.message1);
            iv_title_sao.setImageResource(R.drawable.scan_white);
            tv_title_search.setBackgroundResource(R.drawable.shape_main_search1);
        } else if (scroll < 100) {
            tv_title_profession.setTextColor(0xFF333333);
            ll_title.setBackgroundResource(R.color.white66);
            tv_title_search.setTextColor(0xFFFFFFFF);
            iv_title_sao.setImageResource(R.drawable.scan_black);
            iv_title_message.setImageResource(R.drawable.message2);
            setDrawableRight(R.drawable.choose_major_black);
            tv_title_search.setBackgroundResource(R.drawable.shape_main_search2);

        } else if (scroll < 200) {
            tv_title_profession.setTextColor(0xFF333333);
            ll_title.setBackgroundResource(R.color.whiteaa);
            setDrawableRight(R.drawable.choose_major_black);
            tv_title_search.setTextColor(0xFFFFFFFF);
            iv_title_sao.setImageResource(R.drawable.scan_black);
            iv_title_message.setImageResource(R.drawable.message2);
            tv_title_search.setBackgroundResource(R.drawable.shape_main_search2);


        } else {
            tv_title_profession.setTextColor(0xFF333333);
            ll_title.setBackgroundResource(R.color.White);
            iv_title_message.setImageResource(R.drawable.message2);
            setDrawableRight(R.drawable.choose_major_black);
            tv_title_search.setTextColor(0xFFFFFFFF);
            iv_title_sao.setImageResource(R.drawable.scan_black);
            tv_title_search.setBackgroundResource(R.drawable.shape_main_search2);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Guards against a click arriving before initView has created the shared intent.
        if(intent==null){
            intent=new Intent();
        }
        switch (v.getId()) {
            case R.id.iv_title_sao:
                intent.setClass(getContext(), RQCaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title_profession:
                intent.setClass(getContext(), SeProfessionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title_search:
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_title_message:
                intent.setClass(getContext(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mainf_1://免费听
                // When the recommendation response carries notice text for this section, that text
                // is shown in a dialog instead of opening the list. The dialog's third argument is
                // 1 here, 2 for live and 0 for books. Before the response arrives, the list opens
                // directly.
                if( newRecommendEntity!= null&& newRecommendEntity.getEntity()!= null&&!TextUtils.isEmpty( newRecommendEntity.getEntity().getNetWorkStatic())){
                    Dialog dialog=CustomDialog.createNoCourseDialog(getActivity(), newRecommendEntity.getEntity().getNetWorkStatic(),1);
                    dialog.show();
                }else {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    intent.setClass(getActivity(), FreeCourseListActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_mainf_2://直播
                if( newRecommendEntity!= null&& newRecommendEntity.getEntity()!= null&&!TextUtils.isEmpty( newRecommendEntity.getEntity().getLiveStatic())){
                    Dialog dialog=CustomDialog.createNoCourseDialog(getActivity(), newRecommendEntity.getEntity().getLiveStatic(),2);
                    dialog.show();
                }else {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    intent.setClass(getActivity(), LiveCourseActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_mainf_3://直播大学
                // When showLoginDialog returns true, the screen opens. Otherwise the module source
                // is saved, for example "home/professionid/3" for profession 3.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    intent.setClass(getActivity(), MainA.class);
                    getActivity().startActivity(intent);
                }else {
                    String where = "home" + "/professionid/" + SPManager.getProfessionId(getActivity());
                    SPManager.setModule_Source(getActivity(), where);
                }
                break;
            case R.id.ll_mainf_4://题库
                if (LoginUtils.showLoginDialog(getActivity())) {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    startActivity(new Intent(getActivity(), TikuMainA.class));
                }else {
                    String where = "home" + "/professionid/" + SPManager.getProfessionId(getActivity());
                    SPManager.setModule_Source(getActivity(), where);
                }
                break;
            // Opens the face-to-face screen directly; unlike the other tiles, it records no
            // analytics event.
            case R.id.ll_mainf_5://面授

                intent.setClass(getActivity(), F2FActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_mainf_7://答疑

                UMengUtils.buriedPoint(getContext(), "mainin");
                intent.setClass(getActivity(), QuestionListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_mainf_8://资讯
                UMengUtils.buriedPoint(getContext(), "mainin");
                intent.setClass(getActivity(), NewsListActivity.class);
                getActivity().startActivity(intent);
                break;
            // The "more books" link and the books tile share one branch, so both follow the same
            // notice check.
            case R.id.tv_mainf_morebook:
            case R.id.ll_mainf_6://图书
                if( newRecommendEntity!= null&& newRecommendEntity.getEntity()!= null&&!TextUtils.isEmpty( newRecommendEntity.getEntity().getBookStatic())){
                    Dialog dialog=CustomDialog.createNoCourseDialog(getActivity(), newRecommendEntity.getEntity().getBookStatic(),0);
                    dialog.show();
                }else {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    intent.setClass(getActivity(), BooksActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_mainf_morefree://更多免费听
                if( newRecommendEntity!= null&& newRecommendEntity.getEntity()!= null&&!TextUtils.isEmpty( newRecommendEntity.getEntity().getNetWorkStatic())){
                    Dialog dialog=CustomDialog.createNoCourseDialog(getActivity(), newRecommendEntity.getEntity().getNetWorkStatic(),1);
                    dialog.show();
                }else {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    intent.setClass(getActivity(), FreeCourseListActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_mainf_morepay://更多直播
                if( newRecommendEntity!= null&& newRecommendEntity.getEntity()!= null&&!TextUtils.isEmpty( newRecommendEntity.getEntity().getLiveStatic())){
                    Dialog dialog=CustomDialog.createNoCourseDialog(getActivity(), newRecommendEntity.getEntity().getLiveStatic(),2);
                    dialog.show();
                }else {
                    UMengUtils.buriedPoint(getContext(), "mainin");
                    intent.setClass(getActivity(), LiveCourseActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the cycle that onResume restarts, so the banner does not advance while the
        // fragment is paused.
        one_banner.stopAutoCycle();
    }

    /**
     * setCompoundDrawables draws a drawable at exactly its bounds, so the bounds are set to the
     * drawable's minimum size first. Without them it would have zero size and not appear.
     */
    public void setDrawableRight(int pic) {
        Drawable drawableRight = getResources().getDrawable(pic);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tv_title_profession.setCompoundDrawables(null, null, drawableRight, null);
    }

}
