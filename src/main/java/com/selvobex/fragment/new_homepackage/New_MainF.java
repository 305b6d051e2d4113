/*
 * Home container that switches between two child fragments in R.id.new_fragment_f, New_Main_OneF
 * ("选课吧") and New_Main_TwoF ("开课吧"), using a two-button segment. initView finds or adds both
 * children and shows the first. onClick then hides both and shows the chosen one in a new
 * transaction. The profession, message and search buttons appear only on the first tab. On resume
 * a stored coupon image, if any, pops up once and the stored value is cleared. Tab switches also
 * send a local "stopbanner" broadcast.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.MessageActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SeProfessionActivity;
import com.selvobex.jinyingjie.SearchActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;

public class New_MainF extends BaseFragment {
    private TextView main_select_profression;
    private TextView main_message;
    private TextView main_search;
    private TextView main_select_class;
    private TextView main_begin_class;
    /**
     * Set in initView and used by onClick, so clicks must not arrive before initView.
     */
    private FragmentManager fragmentManager;
    /**
     * Begun anew on each click and committed at the end of onClick.
     */
    private FragmentTransaction transaction;
    private Fragment main_onef;
    private Fragment main_twof;
    private View view;
    /**
     * Reused across clicks; each case calls setClass to overwrite the target before starting it.
     */
    private Intent intent;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_main, container, false);
        return view;
    }

    @Override
    public void initView() {
        main_select_profression = (TextView) view.findViewById(R.id.main_select_profression);
        main_message = (TextView) view.findViewById(R.id.main_message);
        main_search = (TextView) view.findViewById(R.id.main_search);
        main_select_class = (TextView) view.findViewById(R.id.main_select_class);
        main_begin_class = (TextView) view.findViewById(R.id.main_begin_class);

        // The transaction runs on the activity's fragment manager, not this fragment's child
        // manager. Children restored by that manager are reused; missing ones are added. The
        // second is hidden, so the first tab shows at start.
        fragmentManager = getActivity().getSupportFragmentManager();
        main_onef = fragmentManager.findFragmentByTag("new_main_one");
        main_twof = fragmentManager.findFragmentByTag("new_main_two");
        FragmentTransaction initTransaction = fragmentManager.beginTransaction();
        if (main_onef == null) {
            main_onef = new New_Main_OneF();
            initTransaction.add(R.id.new_fragment_f, main_onef, "new_main_one");
        }
        if (main_twof == null) {
            main_twof = new New_Main_TwoF();
            initTransaction.add(R.id.new_fragment_f, main_twof, "new_main_two");
        }
        initTransaction.show(main_onef)
                .hide(main_twof)
                .commitAllowingStateLoss();
    }

    /**
     * Hides every child that exists in the given transaction and broadcasts stop=1. Callers then
     * show one child in the same transaction. The first-tab case follows with stop=0, so that path
     * sends 1 then 0.
     */
    private void hideFragments(FragmentTransaction transaction){
        if(main_onef != null){
            transaction.hide(main_onef);
        }
        if(main_twof != null){
            transaction.hide(main_twof);
        }
        stopBanner(1);
    }

    /**
     * Shows the image at s full-screen, anchored below main_search; tapping the image dismisses
     * it. Being focusable and outside-touchable with a background drawable lets touches outside
     * close it too. The stored coupon price is then set to "", so the popup appears only once.
     */
    private void popWindow(String s) {
        PopupWindow popMore = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.newcoupon, null);
        ImageView coupon_img = (ImageView) view.findViewById(R.id.coupon_img);
        ImageUtils.showPicture(s, coupon_img);
        coupon_img.setOnClickListener(new View.OnClickListener() {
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
        popMore.setBackgroundDrawable(new BitmapDrawable());
        popMore.showAsDropDown(main_search, 0, 0);
        SPManager.setNewCouponprice(getActivity(), "");
    }

    /**
     * Returns when the stored coupon price is null or empty. Otherwise View.post defers the popup
     * to the UI queue, after main_search is attached, because showAsDropDown needs an attached
     * anchor.
     */
    private void isNewStudent() {
        ILog.d("=================" + SPManager.getNewCouponprice(getActivity()));
        if (SPManager.getNewCouponprice(getActivity()) == null || SPManager.getNewCouponprice(getActivity()).equals("")) {
            return;
        }
        view.findViewById(R.id.main_search).post(new Runnable() {
            @Override
            public void run() {
                popWindow(SPManager.getNewCouponprice(getActivity()));
            }
        });
    }

    @Override
    public void addOnClick() {
        // Routes all five buttons to this fragment's onClick.
        ClickUtils.setClickListener(this, main_select_class,
                main_begin_class, main_select_profression, main_search, main_message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so a profession chosen in SeProfessionActivity shows on
        // return.
        String s = LoginUtils.getProfesstionType(SPManager.getProfessionId(getContext()));//选择专业
        main_select_profression.setText(s);
        isNewStudent();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (intent == null) {
            intent = new Intent();
        }
        // Begun for every click, including the three cases that only start an activity; those
        // commit it with no operations.
        transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.main_select_profression:
                intent.setClass(getActivity(), SeProfessionActivity.class);
                startActivity(intent);
                break;
            case R.id.main_message:  //消息
                intent.setClass(getContext(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.main_search:  //搜索
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.main_select_class :  //选课吧
                hideFragments(transaction);
                stopBanner(0);
                // A fade transition is added only when main_onef's user-visible hint is false.
                if (!main_onef.getUserVisibleHint()){
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                }
                // The first tab shows the top-bar buttons and gets the green left background and
                // white text, while the right button turns white with green text.
                main_select_profression.setVisibility(View.VISIBLE);
                main_message.setVisibility(View.VISIBLE);
                main_search.setVisibility(View.VISIBLE);
                main_select_class.setBackgroundResource(R.drawable.bottom_back_left_g);
                main_begin_class.setBackgroundResource(R.drawable.bottom_back_right_w);
                main_begin_class.setTextColor(getActivity().getResources().getColor(R.color.color_green02));
                main_select_class.setTextColor(getActivity().getResources().getColor(com.luck.picture.lib.R.color.white));
                // If the child is missing it is created and added without a tag; otherwise the
                // existing instance is shown after hideFragments hid it.
                if (main_onef == null){
                    main_onef = new New_Main_OneF();
                    if (!main_onef.isAdded()) {
                        transaction.add(R.id.new_fragment_f, main_onef);
                    }
                }else {
                    transaction.show(main_onef);
                }
                break;
            case R.id.main_begin_class:   //开课吧
                hideFragments(transaction);
                if (!main_twof.getUserVisibleHint()){
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                }
                main_begin_class.setBackgroundResource(R.drawable.bottom_back_right_g);
                main_select_class.setTextColor(getActivity().getResources().getColor(R.color.color_green02));
                main_select_class.setBackgroundResource(R.drawable.bottom_back_left_w);
                main_begin_class.setTextColor(getActivity().getResources().getColor(com.luck.picture.lib.R.color.white));
                // The second tab hides the profession, message and search buttons, which the first
                // tab shows again.
                main_select_profression.setVisibility(View.GONE);
                main_message.setVisibility(View.GONE);
                main_search.setVisibility(View.GONE);
                if (main_twof == null){
                    main_twof = new New_Main_TwoF();
                    if(!main_twof.isAdded()){
                        transaction.add(R.id.new_fragment_f,main_twof);
                    }
                }else {
                    transaction.show(main_twof);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * num 0 sets the plain message icon; any other value sets sy_xxhd. Calls made before initView,
     * while main_message is null, are ignored.
     */
    public void setDian(int num) {
        if (main_message != null) {
            if (num == 0) {
                main_message.setBackgroundResource(R.drawable.sy_xx);
            } else {
                main_message.setBackgroundResource(R.drawable.sy_xxhd);
            }
        }
    }

    /**
     * Sends the "stopbanner" action with int extra "stop" through LocalBroadcastManager, so it
     * reaches only receivers registered with it in this process. In this class the value is 1 when
     * children are hidden and 0 when the first tab is shown.
     */
    public void stopBanner(int i) {
        Intent mIntent = new Intent("stopbanner");
        mIntent.putExtra("stop", i);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(mIntent);
    }

    /**
     * Neither super nor any put call is made, so this fragment adds nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
