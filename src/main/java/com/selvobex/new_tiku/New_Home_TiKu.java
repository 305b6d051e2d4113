/*
 * Runs the question-bank home screen: a ViewPager of four child fragments under a row of text
 * tabs, a drop-down subject picker, a resume-practice bar, and shortcut tiles that open other
 * screens. initView builds the pager, then either starts the three-step guide or opens the subject
 * picker; the last guide tap also opens the picker. Picking a subject stores its id and name
 * through SPManager, refreshes the resume bar through Continue, and sets a new pager adapter.
 * Continue runs on every onResume and fills the entity field, which the resume-bar click later
 * reads at index 0. The daily-practice tile first checks purchase status in checkIsBuy, which then
 * opens the practice screen, the purchase screen via buyUtils, a dialog or a toast.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.NewSubjectList;
import com.selvobex.entity.New_tikuContinueBean;
import com.selvobex.entity.TiKuBuyE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveA;
import com.selvobex.tiku.TikuBuyA;
import com.selvobex.tiku.TikuChongciA;
import com.selvobex.tiku.TikuCrazyA;
import com.selvobex.tiku.TikuFinishA;
import com.selvobex.tiku.TikuManyFinishA;
import com.selvobex.tiku.TikuManyPeopleA;
import com.selvobex.tiku.TikuMoniA;
import com.selvobex.tiku.TikuTiA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.tiku.practice.TiKuPracticeContinueA;
import com.selvobex.tiku.practice.TikuImageVoiceFinishA;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager, so every page change, whether from a swipe or a tab tap, restyles the
 * four tabs.
 */
public class New_Home_TiKu extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * view is the root inflated in getLayoutView, which initView searches. view1 to view4 are the
     * underline indicators paired with tabs tv1 to tv4, and only the selected page's underline is
     * shown.
     */
    private View view, view1, view2, view3, view4;
    /**
     * viewpop is made visible whenever the subject popup opens, and is hidden on each path in this
     * class that dismisses it.
     */
    private View viewpop;
    private ViewPager viewPager;
    private TextView tv1, tv2, tv3, tv4, jixulianxi, tv_title;
    private RelativeLayout rl_title2;
    private LinearLayout wodecuoti, wodeshoucang, wodebiji, linerlayout_jixu;
    private ArrayList<Fragment> fragments;
    private LinearLayout kuaisulianxi, mokaodasai, meiriyilian, lianxijilv;
    /**
     * Most click branches share this one Intent. setClass replaces the target each time, but
     * extras put by earlier clicks stay on the object.
     */
    private Intent intent = new Intent();
    /**
     * Stays null until popuKemu first runs. Each popuKemu call replaces it with a new PopupWindow,
     * and the title tap checks it to toggle the picker.
     */
    private PopupWindow window;
    private XListView xListView;
    /**
     * Backing list for the picker. The adapter and the item-click handler read this same list
     * object, which is refilled on each subject-list reply.
     */
    private List<NewSubjectList.EntityBean> kemuList;
    private String kemuId;
    private New_TiKuPracticeF new_tiKuPracticeF;
    private New_TiKuGaoPinF new_tiKuGaoPinF;
    private New_TiKuBoutiqueTestF new_tiKuBoutiqueTestF;
    private New_TiKuTrueQuestionF new_tiKuTrueQuestionF;
    /**
     * Set by Continue only from a successful reply. The resume bar is made visible only after a
     * reply with at least one entry, and its click reads element 0.
     */
    private List<New_tikuContinueBean.EntityBean> entity;
    private ImageView tk_guide;
    /**
     * Guide step counter. It starts at 1, and taps move it to 2 and then 3; the tap at 3 closes
     * the guide.
     */
    private int isPicnum = 1;//引导页

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // The root is kept in view for the lookups in initView.
        view = inflater.inflate(R.layout.new_home_tiku, container, false);
        return view;
    }

    @Override
    public void initView() {
        viewpop = view.findViewById(R.id.view_popnull);
        tv_title = view.findViewById(R.id.tv_title2_name);
        rl_title2 = view.findViewById(R.id.rl_title2);
        viewPager = view.findViewById(R.id.tuku_viewpager);
        tv1 = view.findViewById(R.id.tuku_one_tv1);
        view1 = view.findViewById(R.id.tiku_one_view1);
        tv2 = view.findViewById(R.id.tuku_one_tv2);
        view2 = view.findViewById(R.id.tiku_one_view2);
        tv3 = view.findViewById(R.id.tuku_one_tv3);
        view3 = view.findViewById(R.id.tiku_one_view3);
        tv4 = view.findViewById(R.id.tuku_one_tv4);
        view4 = view.findViewById(R.id.tiku_one_view4);

        kuaisulianxi = view.findViewById(R.id.kuaisulianxi);
        mokaodasai = view.findViewById(R.id.mokaodasai);
        meiriyilian = view.findViewById(R.id.meiriyilian);
        lianxijilv = view.findViewById(R.id.lianxijilv);
        wodecuoti = view.findViewById(R.id.wodecuoti);
        wodeshoucang = view.findViewById(R.id.wodeshoucang);
        wodebiji = view.findViewById(R.id.wodebiji);
        linerlayout_jixu = view.findViewById(R.id.linerlayout_jixu);
        jixulianxi = view.findViewById(R.id.jixulianxi);
        //引导图片
        tk_guide = view.findViewById(R.id.tk_guide);
        // The four child fragments are created once here. The subject picker puts these same
        // instances back into the list instead of creating new ones.
        new_tiKuPracticeF = new New_TiKuPracticeF();
        new_tiKuGaoPinF = new New_TiKuGaoPinF();
        new_tiKuBoutiqueTestF = new New_TiKuBoutiqueTestF();
        new_tiKuTrueQuestionF = new New_TiKuTrueQuestionF();
        kemuList = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.add(new_tiKuPracticeF);
        fragments.add(new_tiKuGaoPinF);
        fragments.add(new_tiKuBoutiqueTestF);
        fragments.add(new_tiKuTrueQuestionF);
        // The adapter gets the activity's fragment manager and holds the fragments list by
        // reference, not a copy.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(supportFragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive. For example, on page 1, pages 0
        // and 2 stay alive while page 3 falls outside the limit.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);

        //科目id
        kemuId = SPManager.getKemuId(getActivity()) + "";
        // The title bar starts with the subject name saved by the last pick.
        String tiKuKemu = SPManager.getTiKuKemu(getActivity());
        tv_title.setText(tiKuKemu);

        //引导图
        if (SPManager.getTiKuGuide(getActivity(), 2) == 2) {
            // Runs when SPManager returns 2 for the guide flag, with 2 also passed as the second
            // argument. The guide's last tap writes 0, so this check then fails.
            showPopWindow();

        } else {
            tk_guide.setVisibility(View.GONE);
            // Without the guide, the picker opens right away on every initView, even when a
            // subject id is already stored.
            popuKemu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the resume bar each time the fragment resumes, for example on returning from a
        // practice screen started here.
        Continue();
    }

    //继续练习接口
    private void Continue() {
        // Posts to the continue-practice address with no parameters and uses only the first
        // returned entry. A failed reply or an empty list hides the bar.
        HH.init(Address.NEWCONTINUEA)
                .call(new EntityHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void callBack(String result) {
                        // fastjson maps the whole reply onto New_tikuContinueBean. entity is
                        // replaced only when success is true, so a failed reply keeps the previous
                        // list while hiding the bar.
                        New_tikuContinueBean continueBean = JSON.parseObject(result, New_tikuContinueBean.class);
                        if (continueBean.isSuccess()) {
                            entity = continueBean.getEntity();
                            if (entity.size() > 0) {
                                // Example: a first entry named Unit 1 produces the text 继续练习:Unit
                                // 1.
                                jixulianxi.setText("继续练习:" + entity.get(0).getExercise_name());
                                linerlayout_jixu.setVisibility(View.VISIBLE);
                            } else {
                                linerlayout_jixu.setVisibility(View.GONE);
                            }
                        } else {
                            linerlayout_jixu.setVisibility(View.GONE);
                        }
                    }
                }).post();
    }

    /**
     * Builds a new popup on every call and shows it under the title bar. Its list is filled when
     * the subject-list reply arrives. The viewpop overlay is shown first.
     */
    private void popuKemu() {
        viewpop.setVisibility(View.VISIBLE);
        View popupView = View.inflate(getActivity(), R.layout.popwindows_kemu, null);
        window = new PopupWindow(getActivity());
        window.setContentView(popupView);
        window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Neither outside touches nor focus close the popup. It stays open until the title is
        // tapped again, a subject is picked, or the fragment is hidden.
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        //设置popupwindow显示的动画
        window.getContentView().startAnimation(AnimationUtils.inY(getActivity(), -rl_title2.getHeight()));
        // The slide animation above starts at minus the height of rl_title2, the same bar the
        // popup is later anchored under.
        xListView = popupView.findViewById(R.id.xlist);
        // Load-more is turned off, since the subjects come from one request that has no paging
        // parameters.
        xListView.setPullLoadEnable(false);

        HH.init(Address.NEWPROFESSIONSUBJECTLIST)
                .call(new EntityHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void callBack(String result) {
                        // The reply is read as a raw JSONObject, and its entity string is then
                        // parsed as an array. If that array comes back null, kemuList is left
                        // empty.
                        com.alibaba.fastjson.JSONObject newSubjectList = JSON.parseObject(result);
                        if (newSubjectList.getBooleanValue("success")) {
                            List<NewSubjectList.EntityBean> entityList = JSON.parseArray(newSubjectList.getString("entity"), NewSubjectList.EntityBean.class);
                            // Clearing before adding stops rows from duplicating when the picker
                            // opens again.
                            if (kemuList.size() > 0) {
                                kemuList.clear();
                            }
                            if (entityList != null) {
                                kemuList.addAll(entityList);
                            }
                            // The adapter is given kemuList itself, and the click handler reads
                            // kemuList too, so both hold the same items in the same order.
                            KeMuAdapter adapter = new KeMuAdapter(getActivity(), kemuList);
                            xListView.setAdapter(adapter);
                        }
                    }
                })
                .post();
        window.showAsDropDown(rl_title2);
        // The listener reads kemuList at click time, so it sees whatever the latest reply put
        // there.
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                viewpop.setVisibility(View.GONE);
                // List positions run one ahead of kemuList indices. Tapping position 1 reads
                // kemuList.get(0), and position 3 reads kemuList.get(2).
                String title = kemuList.get(position - 1).getSubjectname();
                tv_title.setText(title);
                // The subject id text is parsed with Long.valueOf, so it must be numeric.
                // checkIsBuy and onHiddenChanged read this stored id back.
                SPManager.setKemuId(getActivity(), Long.valueOf(kemuList.get(position - 1).getSubjectid()));
                SPManager.setTiKuKemu(getActivity(), kemuList.get(position - 1).getSubjectname());
                // Continue is called again so the resume bar is refreshed after the choice.
                Continue();
                // The same four instances go back in the same order, and a new adapter is set with
                // the pager reset to page 0.
                fragments.clear();
                fragments.add(new_tiKuPracticeF);
                fragments.add(new_tiKuGaoPinF);
                fragments.add(new_tiKuBoutiqueTestF);
                fragments.add(new_tiKuTrueQuestionF);

                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                MyPagerAdapter pagerAdapter = new MyPagerAdapter(supportFragmentManager, fragments);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(0);
                viewPager.setOffscreenPageLimit(1);
                // Each pick adds this fragment as a page listener again. onPageSelected only
                // restyles tabs, so repeated calls give the same styling.
                viewPager.addOnPageChangeListener(New_Home_TiKu.this);
                //TabLayout默认第一个   需要显示成选中状态
                defultShow();
                // Gives the first tab the selected style from onPageSelected case 0: black text at
                // size 16 with its underline shown.
                tv1.setTextColor(getResources().getColor(R.color.color_ff000000));
                tv1.setTextSize(16);
                view1.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void addOnClick() {
        // Hands these views to ClickUtils together with this fragment: the title, the four tabs,
        // the seven shortcut tiles, the resume bar and the overlay. onClick below dispatches on
        // their ids.
        ClickUtils.setClickListener(this, tv_title, tv1, tv2, tv3, tv4, kuaisulianxi, mokaodasai, meiriyilian, lianxijilv, wodecuoti, wodeshoucang, wodebiji, linerlayout_jixu, viewpop);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, including the overlay, which has no case of its
        // own below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_name:
                // The title toggles the picker. A showing popup is dismissed along with its
                // overlay. Otherwise a new popup is built, including the first time, when window
                // is still null.
                if (window != null) {
                    if (window.isShowing()) {
                        window.dismiss();
                        viewpop.setVisibility(View.GONE);
                    } else {
                        popuKemu();
                    }
                } else {
                    popuKemu();
                }
                break;
            case R.id.tuku_one_tv1:
                // Tabs jump without animation. When the page actually changes, onPageSelected then
                // restyles the tabs.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tuku_one_tv2:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tuku_one_tv3:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tuku_one_tv4:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.kuaisulianxi:
                // When the stored fast-practice value is 1, TikuTiNoSaveA opens directly with type
                // 8 and the 快速练习 title. Any other value opens New_TiKuFastPracticeA.
                if (SPManager.getTiKufast(getActivity()) == 1) {
                    intent.setClass(getContext(), TikuTiNoSaveA.class);
                    intent.putExtra("type", 8);
                    intent.putExtra("title", "快速练习");
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), New_TiKuFastPracticeA.class);
                    startActivity(intent);
                }
                // Each tile also sends a named event to Zhuge analytics after starting its screen.
                ZhugeSDK.getInstance().track(getActivity(), "题库-快速练习");
                break;
            case R.id.mokaodasai:
                intent.setClass(getContext(), TikuManyPeopleA.class);
                startActivity(intent);
                ZhugeSDK.getInstance().track(getActivity(), "模考大赛");
                break;
            case R.id.meiriyilian:
                // Daily practice passes type 3. checkIsBuy sends it to the server, and buyUtils
                // maps it to a title.
                checkIsBuy(3);
                ZhugeSDK.getInstance().track(getActivity(), "每日一练");
                break;
            case R.id.lianxijilv:
                intent.setClass(getContext(), New_TiKuRecord.class);
                startActivity(intent);
                ZhugeSDK.getInstance().track(getActivity(), "练习记录");
                break;
            case R.id.wodecuoti:
                intent.setClass(getContext(), New_TiKuErrTi.class);
                startActivity(intent);
                ZhugeSDK.getInstance().track(getActivity(), "我的错题");

                break;
            case R.id.wodeshoucang:
                // Favorites and notes share MyFavoriteA and differ only in the format extra, 1 or
                // 2.
                intent.setClass(getActivity(), MyFavoriteA.class);
                intent.putExtra("format", 1);
                startActivity(intent);
                ZhugeSDK.getInstance().track(getActivity(), "我的收藏");
                break;
            case R.id.wodebiji:
                intent.setClass(getActivity(), MyFavoriteA.class);
                intent.putExtra("format", 2);
                startActivity(intent);
                ZhugeSDK.getInstance().track(getActivity(), "我的笔记");
                break;
            case R.id.linerlayout_jixu:
                ZhugeSDK.getInstance().track(getActivity(), "首页继续练习");
                // Only the first continue entry is used. Its type is converted to an int, which
                // chooses screens and is forwarded as the type extra.
                int type = Integer.valueOf(entity.get(0).getType());
                // This local Intent shadows the shared field, so this branch starts from an Intent
                // with no extras.
                Intent intent = new Intent();
                // section_type picks the screen family: 1 uses TikuTiA or TikuTiNoSaveA, 2 uses
                // New_TKSubjectiveA, and 3 uses TiKuPracticeContinueA. In each family, is_complete
                // equal to "1" reopens the exercise with section id, title, record id and time
                // spent. Any other is_complete value opens a result screen with only the record id
                // and type. Other section types start nothing.
                switch (entity.get(0).getSection_type()) {
                    case 1:
                        if (entity.get(0).getIs_complete().equals("1")) {
                            // Type 1 goes to TikuTiA and every other type to TikuTiNoSaveA. Types
                            // 4, 5 and 7 also get isAdd false; for example, type 5 opens
                            // TikuTiNoSaveA with isAdd false.
                            if (type == 1) {
                                intent.setClass(getContext(), TikuTiA.class);
                            } else {
                                intent.setClass(getContext(), TikuTiNoSaveA.class);
                            }
                            if (type == 7 || type == 4 || type == 5) {
                                intent.putExtra("isAdd", false);
                            }
                            // Section id, record id and cost time are parsed with Long.valueOf, so
                            // each must be numeric text.
                            intent.putExtra("id", Long.valueOf(entity.get(0).getSectionid()));
                            intent.putExtra("type", type);
                            intent.putExtra("title", entity.get(0).getExercise_name());
                            intent.putExtra("recordid", Long.valueOf(entity.get(0).getId()));
                            intent.putExtra("dotime", Long.valueOf(entity.get(0).getCost_time()));
                            startActivity(intent);
                        } else {
                            // Type 7 opens TikuManyFinishA, and any other type opens TikuFinishA.
                            if (type == 7) {
                                intent.setClass(getContext(), TikuManyFinishA.class);
                            } else {
                                intent.setClass(getContext(), TikuFinishA.class);
                            }
                            intent.putExtra("recordid", Long.valueOf(entity.get(0).getId()));
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (entity.get(0).getIs_complete().equals("1")) {
                            intent.setClass(getContext(), New_TKSubjectiveA.class);
                            intent.putExtra("id", Long.valueOf(entity.get(0).getSectionid()));
                            intent.putExtra("type", type);
                            intent.putExtra("title", entity.get(0).getExercise_name());
                            intent.putExtra("recordid", Long.valueOf(entity.get(0).getId()));
                            intent.putExtra("dotime", Long.valueOf(entity.get(0).getCost_time()));
                            startActivity(intent);
                        } else {
                            intent.setClass(getContext(), TikuImageVoiceFinishA.class);
                            intent.putExtra("recordid", Long.valueOf(entity.get(0).getId()));
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (entity.get(0).getIs_complete().equals("1")) {
                            intent.setClass(getContext(), TiKuPracticeContinueA.class);
                            intent.putExtra("id", Long.valueOf(entity.get(0).getSectionid()));
                            intent.putExtra("type", type);
                            intent.putExtra("title", entity.get(0).getExercise_name());
                            intent.putExtra("recordid", Long.valueOf(entity.get(0).getId()));
                            intent.putExtra("dotime", Long.valueOf(entity.get(0).getCost_time()));
                            startActivity(intent);
                        } else {
                            intent.setClass(getContext(), TikuImageVoiceFinishA.class);
                            intent.putExtra("recordid", Long.valueOf(entity.get(0).getId()));
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 引导图
     */
    private void showPopWindow() {
        // Only installs the tap handler. The view's first image comes from the layout, and each
        // tap advances isPicnum through the three steps.
        tk_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (isPicnum) {
                    case 1:
                        // Each step's image is read from a drawable resource through
                        // ImageUtils.readBitMap.
                        Bitmap bitmap = ImageUtils.readBitMap(getContext(), R.drawable.tk_guide2);
                        tk_guide.setImageBitmap(bitmap);
                        isPicnum = 2;
                        break;
                    case 2:
                        Bitmap bitmap2 = ImageUtils.readBitMap(getContext(), R.drawable.tk_guide3);
                        tk_guide.setImageBitmap(bitmap2);
                        isPicnum = 3;
                        break;
                    case 3:
                        tk_guide.setVisibility(View.GONE);
                        // Writing 0 ends the guide for later initView calls. The picker then
                        // opens, just as on the path without the guide.
                        SPManager.setTiKuGuide(getContext(), 0);
                        popuKemu();
                        break;
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding dismisses any popup and its overlay. Showing the fragment again reopens the
        // picker only when the stored subject id is 0.
        if (hidden) {
            if (window != null) {
                window.dismiss();
                viewpop.setVisibility(View.GONE);
            }
        } else {
            if (SPManager.getKemuId(getActivity()) == 0) {
                popuKemu();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets all four tabs to grey text at size 14 with hidden underlines, then styles only
        // the selected tab black at size 16 with its underline. Positions outside 0 to 3 leave
        // every tab in the reset style.
        defultShow();
        switch (position) {
            case 0:
                tv1.setTextColor(getResources().getColor(R.color.color_ff000000));
                tv1.setTextSize(16);
                view1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv2.setTextColor(getResources().getColor(R.color.color_ff000000));
                tv2.setTextSize(16);
                view2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv3.setTextColor(getResources().getColor(R.color.color_ff000000));
                tv3.setTextSize(16);
                view3.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv4.setTextColor(getResources().getColor(R.color.color_ff000000));
                tv4.setTextSize(16);
                view4.setVisibility(View.VISIBLE);

                break;


        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Uses INVISIBLE rather than GONE so the underlines keep their space and the tab row does not
     * shift when the selection moves.
     */
    private void defultShow() {
        tv1.setTextSize(14);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.color_FF666666));
        view1.setVisibility(View.INVISIBLE);
        tv2.setTextSize(14);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.color_FF666666));
        view2.setVisibility(View.INVISIBLE);
        tv3.setTextSize(14);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.color_FF666666));
        view3.setVisibility(View.INVISIBLE);
        tv4.setTextSize(14);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.color_FF666666));
        view4.setVisibility(View.INVISIBLE);
    }

    //科目数据Adapter
    class KeMuAdapter extends BaseAdapter {

        private Context context;
        /**
         * Held by reference, not copied. getCount and getView read it directly.
         */
        private List<NewSubjectList.EntityBean> entity;

        public KeMuAdapter(Context context, List<NewSubjectList.EntityBean> entity) {
            this.context = context;
            this.entity = entity;

        }

        @Override
        public int getCount() {
            return entity.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0 for every position. The click handler
            // reads kemuList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled. A row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the stored holder's TextView is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.kumu_adapter, null);
                holder.text = convertView.findViewById(R.id.kemu_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(entity.get(position).getSubjectname());
            return convertView;
        }

        class ViewHolder {
            TextView text;
        }
    }

    //适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmetnmanager;
        /**
         * Refers to the caller's list, so getItem and getCount follow its contents. getItem
         * returns the existing fragment instance for each position and never creates one.
         */
        private List<Fragment> listfragment;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> listfragment) {
            super(fm);
            this.fragmetnmanager = fm;
            this.listfragment = listfragment;
        }

        @Override
        public Fragment getItem(int position) {
            return listfragment.get(position);
        }

        @Override
        public int getCount() {
            return listfragment.size();
        }

    }

    /**
     * Holds the most recent confirmation dialog built by checkIsBuy; each new dialog replaces it.
     */
    private IDialog iDialog;

    /**
     * Asks the server whether the user may open content of the given type, sending the user id,
     * type, profession id and stored subject id. The status string in the reply picks the action.
     * Status 3 and an unsuccessful reply both show a dialog whose confirm button leads to
     * buyUtils.
     */
    private void checkIsBuy(final int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getActivity()));
        params.put("type", type);
        params.put("professionid", SPManager.getTKProfessionId(getActivity()));
        params.put("subjectid", SPManager.getKemuId(getActivity()));
        ILog.d("subjectid==" + SPManager.getKemuId(getActivity()));
        HH.init(Address.TKCHECKBUY, params)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String result) {

                        // Status is matched as the strings "0" to "4". Any other value shows a
                        // toast asking the user to tap again.
                        TiKuBuyE buyE = JSON.parseObject(result, TiKuBuyE.class);
                        if (buyE.isSuccess()) {
                            switch (buyE.getEntity().getStatus()) {
                                //未登录
                                case "0":
                                    ToastUtil.show(getActivity(), "您还未登陆", 2);
                                    break;
                                //已经购买
                                case "1":
                                    // Status 1 picks the screen by type: 1 goes to TikuChongciA, 2
                                    // to TikuMoniA, and 3 to TikuCrazyA. The title and type extras
                                    // are fixed at 疯狂刷题室 and 3 whatever type was passed. The only
                                    // caller here passes 3, so TikuCrazyA opens.
                                    Intent intent = new Intent();
                                    if (type == 1) {
                                        intent.setClass(getActivity(), TikuChongciA.class);
                                    } else if (type == 2) {
                                        intent.setClass(getActivity(), TikuMoniA.class);
                                    } else if (type == 3) {
                                        intent.setClass(getActivity(), TikuCrazyA.class);
                                    }

                                    intent.putExtra("title", "疯狂刷题室");
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                    break;
                                //未购买
                                case "2":
                                    // Status 2 goes straight to the purchase screen. Status 3
                                    // first shows the server message in a dialog with cancel and
                                    // confirm buttons.
                                    buyUtils(type);
                                    break;
                                case "3":
                                    iDialog = new IDialog() {
                                        @Override
                                        public void rightButton() {
                                            buyUtils(type);
                                        }

                                        @Override
                                        public void leftButton() {
                                        }
                                    };
                                    iDialog.show(getActivity(), "提示", buyE.getMessage(), "取消", "确定");
                                    break;
                                // Status 4 only shows the server message.
                                case "4":
                                    Toast.makeText(getActivity(), buyE.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    ToastUtil.show(getActivity(), "获取内容有误，请重新点击", 2);
                                    break;
                            }

                        } else {
                            // An unsuccessful reply is handled like status 3: the server message
                            // appears in a dialog whose confirm button opens the purchase screen.
                            iDialog = new IDialog() {
                                @Override
                                public void rightButton() {
                                    buyUtils(type);
                                }

                                @Override
                                public void leftButton() {
                                }
                            };
                            iDialog.show(getActivity(), "提示", buyE.getMessage(), "取消", "确定");
                        }
                    }
                })
                .post();
    }

    /**
     * Opens TikuBuyA with the type and a title picked by type: 1 gives 提分必刷题, 2 gives 精品模拟卷, and 3
     * gives 疯狂刷题室. Any other type gets no title extra.
     */
    private void buyUtils(int type) {
        Intent intent = new Intent(getActivity(), TikuBuyA.class);
        intent.putExtra("type", type);
        if (type == 1) {
            intent.putExtra("title", "提分必刷题");
        } else if (type == 2) {
            intent.putExtra("title", "精品模拟卷");
        } else if (type == 3) {
            intent.putExtra("title", "疯狂刷题室");
        }
        startActivity(intent);
    }
}
