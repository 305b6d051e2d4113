/*
 * Fetches a list of questions for a subject and section from the server and pages through them,
 * one fragment per question, in a ViewPager. Intent extras choose between the paid and free
 * endpoints and fill the request. The response fills section_info and map, and showData then
 * builds the pages. section_info, fragmentList and the pager pages share one index order, so index
 * i means the same question in all three. The collect button toggles the current question's
 * collect status on the server. The remove button deletes the current question on the server, then
 * drops it from both lists and renumbers the later fragments.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.GetDoQuestionCenterQuestionBean;
import com.selvobex.entity.RemoveErrorQuestionBean;
import com.selvobex.entity.SaveTestPointKnackStatusBean;
import com.selvobex.fragment.ZTCuotiFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.Utils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZTCuotiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout lin;
    private TextView ti_back;
    private TextView ti_name;
    public ViewPager viewPager;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * Keys are 1-based question positions as strings, "1" to "n". Each one is set to 0 when
     * questions load, and GridCardAdpt reads them to colour its cells.
     */
    public HashMap<String, Integer> map = new HashMap<>();// 0未答，1答对，2答错
    /**
     * size holds the question count of the last response; chosePostion tracks the last selected
     * page.
     */
    private int size, chosePostion = 0;
    private String new_subject_id;//分类id
    private int question_type;
    private int type;
    private PopupWindow popupWindow;

    private TextView ti_Collection;
    private TextView ti_ErrorCcorrection;

    private int number;

    /**
     * Public, and kept in the same index order as fragmentList and the pager pages; removing a
     * question must remove the same index from both lists.
     */
    public List<GetDoQuestionCenterQuestionBean.EntityBean.QuestionBean> section_info;
    private Integer section_ids;
    private String id;


    @Override
    public void initView() {
        new_subject_id = getIntent().getStringExtra("subjectId");
        type = getIntent().getIntExtra("type", 1);
        mIsFee = getIntent().getIntExtra("is_fee",0);
        mProductType = getIntent().getIntExtra("product_type",0);
        Log.i("jht_type",""+mProductType);
        // Integer.valueOf throws NumberFormatException if the "section_id" extra is missing or not
        // numeric, so the screen fails while it is being set up.
        section_ids = Integer.valueOf(getIntent().getStringExtra("section_id"));
        mQuestion_source = getIntent().getStringExtra("question_source");
        mProductId = getIntent().getStringExtra("product_id");
        question_type = getIntent().getIntExtra("question_type", 0);
        collect_type = getIntent().getStringExtra("collect_type");
        // The layout is set after the extras are read but before any findViewById call, which
        // needs it.
        setContentView(R.layout.activity_ztcuoti);
        lin = (LinearLayout) findViewById(R.id.lin);
        ti_back = (TextView) findViewById(R.id.ti_back);
        ti_name = (TextView) findViewById(R.id.ti_name);
        viewPager = findViewById(R.id.ti_vp);
        ti_Collection = findViewById(R.id.ti_Collection);
        ti_ErrorCcorrection = findViewById(R.id.ti_ErrorCcorrection);
        fragmentList = new ArrayList<>();
        section_info=new ArrayList<>();
        // Runs only after both lists exist, because the response callback appends to section_info
        // and showData fills fragmentList.
        initData();

    }
    private int mIsFee;
    private int mProductType;
    private String mQuestion_source;
    private String mProductId;
    private String collect_type;
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("new_subject_id",new_subject_id);
        params.put("question_type",question_type);
        params.put("type",type);
        params.put("section_id",section_ids);
        String address;
        // An is_fee of 1 selects the paid endpoint and sends product_type and product_id; any
        // other value, including the default 0, uses the free endpoint with question_source.
        if (mIsFee == 1){
            params.put("product_type",mProductType);
            params.put("product_id",mProductId);
            address = Address.GET_FEE_DOQUESTIONCENTERQUESTION;
        }else {
            params.put("question_source",mQuestion_source);
            address = Address.GETDOQUESTIONCENTERQUESTION;
        }
        // The request is asynchronous; callBack receives the raw JSON text and parses it into the
        // bean.
        HH.init(address,params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String request) {
                GetDoQuestionCenterQuestionBean questionCenterQuestionBean=JSON.parseObject(request, GetDoQuestionCenterQuestionBean.class);
                if (questionCenterQuestionBean.isSuccess()){
                    List<GetDoQuestionCenterQuestionBean.EntityBean.QuestionBean> section_info1 = questionCenterQuestionBean.getEntity().getQuestion();
                    section_info.addAll(section_info1);
                    // Gives every question an unanswered entry; for example, 3 questions give keys
                    // "1", "2" and "3", each set to 0.
                    for (int i = 1; i <= section_info.size(); i++) {
                        map.put(i+"", 0);
                    }
                    // After the loop, id holds the id of the last question in the response.
                    for (int i = 0; i <section_info1.size() ; i++) {
                        id = section_info1.get(i).getId();

                    }
                    size = section_info1.size();
                    // The adapter is not set yet, so the current item is 0 and this sets the icon
                    // for the first question. A status of 1 shows the login_sch icon and anything
                    // else shows login_scw. An empty list skips this step.
                    if (!section_info.isEmpty()) {
                        if (1==section_info.get(viewPager.getCurrentItem()).getCollect_status()){
                            Drawable drawable= getResources().getDrawable(R.drawable.login_sch);
                            // setCompoundDrawables draws nothing unless the drawable's bounds are
                            // set, so the bounds are set to its natural size before it is placed
                            // above the text.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ti_Collection.setCompoundDrawables( null,drawable,null, null);
                        }else{
                            Drawable drawable= getResources().getDrawable(R.drawable.login_scw);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ti_Collection.setCompoundDrawables( null,drawable,null, null);
                        }
                    }
                    // Pages are built only after section_info has been filled.
                    showData();
                }else{
                    ToastUtil.show(ZTCuotiActivity.this,questionCenterQuestionBean.getMessage(),2);
                }
            }
        }).post();
    }

    private void showData() {
        // Cleared so that a rebuild does not keep fragments from earlier.
        fragmentList.clear();
        for (int i = 0; i < section_info.size(); i++) {
            ZTCuotiFragment doTiFragment = new ZTCuotiFragment();
            Bundle bundle=new Bundle();
            bundle.putString("subjectId",new_subject_id);
            // "id" is the page index into section_info, not the question's server id.
            bundle.putInt("id", i );
            doTiFragment.setArguments(bundle);
            fragmentList.add(doTiFragment);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adpt);
        viewPager.setOnPageChangeListener(this);
        // The counter starts at the first page; onPageSelected updates it from then on.
        ti_name.setText("1/" + section_info.size());
    }

    @Override
    public void addOnClick() {
        // onClick below switches on the ids of these three views.
        ClickUtils.setClickListener(this, ti_back, ti_Collection, ti_ErrorCcorrection);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ti_back:
                finish();
                break;
            case R.id.ti_Collection:
                // Repeated fast taps are dropped, so one tap sends only one collect request.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // A question already collected (status 1) is sent status 2 to remove it from the
                // collection; any other status sends 1 to collect it.
                if (1==section_info.get(viewPager.getCurrentItem()).getCollect_status()){
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.ti_ErrorCcorrection:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                initLog();
                break;
        }
    }

    /**
     * 移除当前错题
     */
    private void initLog() {
        RequestParams params=new RequestParams();
        // Uses the server id of the question on the current page.
        params.put("question_id",section_info.get(viewPager.getCurrentItem()).getId());
        HH.init(Address.REMOVEERRORQUESTION,params).call(new EntityHttpResponseHandler() {

            @Override
            public void callBack(String s) {
                RemoveErrorQuestionBean removeErrorQuestionBean = JSON.parseObject(s, RemoveErrorQuestionBean.class);
                if (removeErrorQuestionBean.isSuccess()){
                    int currentItem = viewPager.getCurrentItem();//当前位置
                    // When the last remaining question is removed, the activity closes instead of
                    // showing an empty pager.
                    if (section_info.size()==1){
                        finish();
                    }else{
                        // When removing the last page, the pager first moves back one page so that
                        // its selection stays in range after the removal.
                        if ((currentItem+1)==section_info.size()){//最后
                            viewPager.setCurrentItem(currentItem-1);
                            fragmentList.remove(currentItem);
                            section_info.remove(currentItem);
                            // The arithmetic runs before the string join, so this shows
                            // currentItem. For example, with 5 questions on index 4, the pager
                            // moves to index 3 and the text is "4/4".
                            ti_name.setText(currentItem-1+1+"/"+section_info.size());
                            adpt.notifyDataSetChanged();
                        }else{
                            // Every fragment after the removed one gets its "id" lowered by one to
                            // match its new index. For example, removing index 1 of 4 gives the
                            // fragments at 2 and 3 the ids 1 and 2.
                            for (int i = 0; i <section_info.size() ; i++) {
                                if (currentItem<i){
                                    ZTCuotiFragment fragment = (ZTCuotiFragment)fragmentList.get(i);
                                    Bundle bundle=new Bundle();
                                    bundle.putString("subjectId",new_subject_id);
                                    bundle.putInt("id",  i-1 );
                                    fragment.setArguments(bundle);
                                }
                            }

                            fragmentList.remove(currentItem);
                            section_info.remove(currentItem);
                            // The next question moves into currentItem. For example, removing
                            // index 1 of 4 shows "2/3".
                            ti_name.setText(currentItem+ 1 + "/" + section_info.size());
                            // Refreshes the pager so it drops the removed page.
                            adpt.notifyDataSetChanged();
                        }
                    }
                }else{
                    ToastUtil.show(ZTCuotiActivity.this,removeErrorQuestionBean.getMessage(),2);
                }
            }
        }).post();
    }


    /**
     * Return键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes the popup if it is showing and consumes the event; otherwise the
        // normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are 0-based, so page 0 of 10 shows "1/10".
        ti_name.setText(position + 1 + "/" + section_info.size());
        this.chosePostion = position;
        if (section_info!=null){
            // The index is checked before it is read, so a position past the end of the list
            // leaves the icon unchanged.
            if (section_info.size()>position){
                if (section_info.get(position).getCollect_status()==1){
                    Drawable drawable= getResources().getDrawable(R.drawable.login_sch);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ti_Collection.setCompoundDrawables( null,drawable,null, null);
                }else{
                    Drawable drawable= getResources().getDrawable(R.drawable.login_scw);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ti_Collection.setCompoundDrawables( null,drawable,null, null);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Grid adapter for an answer sheet. It has one cell per map entry, labelled with the 1-based
     * question number and coloured by that question's state.
     */
    class GridCardAdpt extends BaseAdapter {
        HashMap<String, Integer> map;
        Context context;

        public GridCardAdpt(HashMap<String, Integer> map2, Context context) {
            map = map2;
            this.context = context;

        }

        @Override
        public int getCount() {
            // The cell count equals the number of map entries, which are keyed 1 to n.
            return map.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call; convertView is not reused.
            View view = View.inflate(context, R.layout.popup_answersheet, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            tv.setText((position + 1) + "");
            // Cell p reads key p+1. Unboxing a missing key would throw, so the map must hold every
            // key from 1 to getCount().
            int state = map.get((position + 1) + "");

            // A state other than 0, 1 or 2 keeps the inflated layout's own look.
            switch (state) {
                case 0:
                    tv.setBackgroundResource(R.drawable.popup_answersheet);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 1:
                    tv.setBackgroundResource(R.drawable.popup_answersheet_ok);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 2:
                    tv.setBackgroundResource(R.drawable.popup_answersheet_no);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }
            return view;
        }
    }

    /**
     * 真题收藏
     */
    public void collectTi(final int status) {
        // status 1 collects the current question and status 2 removes it from the collection;
        // "type" passes the intent's collect_type through unchanged.
        RequestParams params = new RequestParams();
        params.put("question_id", "" + section_info.get(viewPager.getCurrentItem()).getId());
        params.put("status", status);
        params.put("type", collect_type);
        params.put("new_subject_id", new_subject_id);
        HH.init(Address.QUESTIONCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String request) {
                SaveTestPointKnackStatusBean bean = JSON.parseObject(request, SaveTestPointKnackStatusBean.class);
                // On success, the local collect status and the icon are updated so the next tap
                // sends the opposite status and onPageSelected shows the right icon. A response
                // that is not successful changes nothing.
                if (bean.isSuccess()) {
                    if (status == 1) {
                        ToastUtil.show(ZTCuotiActivity.this, "收藏成功", 0);
                        section_info.get(viewPager.getCurrentItem()).setCollect_status(1);
                        Drawable drawable= getResources().getDrawable(R.drawable.login_sch);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ti_Collection.setCompoundDrawables( null,drawable,null, null);
                    } else {
                        ToastUtil.show(ZTCuotiActivity.this, "收藏取消", 1);
                        section_info.get(viewPager.getCurrentItem()).setCollect_status(2);
                        Drawable drawable= getResources().getDrawable(R.drawable.login_scw);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ti_Collection.setCompoundDrawables( null,drawable,null, null);
                    }
                }
            }
        }).post();
    }

}
