/*
 * Shows one community topic's home page: a header filled from a topic-detail request, and two
 * pager tabs, hot and newest, each a fragment given the topic_id from the launching intent.
 * initView binds the views and runs initData, which builds the tabs and posts the detail request.
 * The parsed response is kept in getCadetTopicDetailBean and shared by the follow toggle and the
 * new-post button, which both do nothing until it is non-null. A create screen that finishes with
 * result code 6000 switches the pager to the newest tab.
 */
package com.selvobex.community;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.community.topic.BestNewTopicFragment;
import com.selvobex.community.topic.HotTopicFragment;
import com.selvobex.entity.GetCadetTopicDetailBean;
import com.selvobex.entity.LikeBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: 话题教室
 * @Package com.selvobex.community
 */
public class TopicHomePageActivity extends BaseActivity {
    /**
     * Tab titles and fragments are kept at matching indexes: 0 is the hot list, 1 the newest list.
     * The pager adapter reads the fragment list and the tab loop reads the title list.
     */
    private List<String> mPageTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private TabLayout tabLayout_topic;
    private ViewPager viewpager_topic;
    /**
     * Read from the launching intent's extra, passed to both fragments, and sent as topic_id, _id
     * and community_id in the requests and the analytics event.
     */
    private String topic_id;

    private LinearLayout linearLayout_topicBack;
    private TextView textView_topicName;
    private TextView textView_topicIsFoucsOn;
    private TextView textView_topicReadNum;
    private TextView textView_topicDiscussNum;
    private TextView textView_topicContent;
    private ImageView imageView_topicHomePageReleasePost;

    private TopicHomePagePagerAdapter topicHomePagePagerAdapter;
    /**
     * Null until the detail response is parsed. Its is_checked value is rewritten after each
     * successful follow toggle, so it is the page's only record of follow state.
     */
    private GetCadetTopicDetailBean getCadetTopicDetailBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_topic_home_page);
        linearLayout_topicBack = (LinearLayout) findViewById(R.id.linearLayout_topicBack);
        textView_topicName = (TextView) findViewById(R.id.textView_topicName);
        textView_topicIsFoucsOn = (TextView) findViewById(R.id.textView_topicIsFoucsOn);
        textView_topicReadNum = (TextView) findViewById(R.id.textView_topicReadNum);
        textView_topicDiscussNum = (TextView) findViewById(R.id.textView_topicDiscussNum);
        textView_topicContent = (TextView) findViewById(R.id.textView_topicContent);
        tabLayout_topic = (TabLayout) findViewById(R.id.tabLayout_topic);
        viewpager_topic = (ViewPager) findViewById(R.id.viewpager_topic);
        imageView_topicHomePageReleasePost = (ImageView) findViewById(R.id.imageView_topicHomePageReleasePost);

        // initData needs the views found above, since it wires the tab layout and pager and its
        // callback writes into the header text views.
        initData();
    }

    private void initData() {
        topic_id = getIntent().getStringExtra("topic_id");

        mPageTitleList.add("热门");
        mPageTitleList.add("最新");

        Bundle bundle = new Bundle();
        // The same Bundle instance is set as arguments on both fragments, and each reads topic_id
        // from it.
        bundle.putString("topic_id", topic_id);
        HotTopicFragment hotTopicFragment = new HotTopicFragment();
        hotTopicFragment.setArguments(bundle);
        mFragmentList.add(hotTopicFragment);
        BestNewTopicFragment bestNewTopicFragment = new BestNewTopicFragment();
        bestNewTopicFragment.setArguments(bundle);
        mFragmentList.add(bestNewTopicFragment);


        tabLayout_topic.setupWithViewPager(viewpager_topic, false);//给Tabs设置ViewPager
        topicHomePagePagerAdapter = new TopicHomePagePagerAdapter(getSupportFragmentManager());
        viewpager_topic.setAdapter(topicHomePagePagerAdapter);
        // setupWithViewPager runs before the adapter is set, so the tabs are built when the
        // adapter is attached. The adapter defines no page titles, so this loop sets the text,
        // relying on one tab per title existing by now.
        for (int i = 0; i < mPageTitleList.size(); i++) {
            tabLayout_topic.getTabAt(i).setText(mPageTitleList.get(i));
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(this));
        requestParams.put("topic_id", topic_id);
        requestParams.put("profession_id", SPManager.getProfessionId(this));

        // Posts user_id, topic_id and profession_id. The header keeps its layout defaults until a
        // successful response arrives.
        HH.init(Address.GET_CADET_TOPIC_DETAIL, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String responseString) {
                // The field is assigned before the success check, so a parsed but unsuccessful
                // response still leaves a non-null bean for the click handlers, which test only
                // the bean and its entity.
                getCadetTopicDetailBean = JSON.parseObject(responseString, GetCadetTopicDetailBean.class);
                if (getCadetTopicDetailBean != null && getCadetTopicDetailBean.isSuccess()) {
                    textView_topicName.setText(getCadetTopicDetailBean.getEntity().getInfo().getTopic_title());
                    // Any is_checked value other than 1 shows the follow prompt.
                    if (Integer.parseInt(getCadetTopicDetailBean.getEntity().getInfo().getIs_checked()) == 1) {//1已关注  0 未关注
                        textView_topicIsFoucsOn.setText("已关注");
                    } else {
                        textView_topicIsFoucsOn.setText("+ 关注");
                    }
                    textView_topicReadNum.setText(getCadetTopicDetailBean.getEntity().getInfo().getRead_num());
                    textView_topicDiscussNum.setText(getCadetTopicDetailBean.getEntity().getInfo().getCommunity_num());
                    textView_topicContent.setText(getCadetTopicDetailBean.getEntity().getInfo().getTopic_content());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure only runs the base handler, and nothing on the page changes.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

    }

    @Override
    public void addOnClick() {
        linearLayout_topicBack.setOnClickListener(v -> finish());

        // The analytics event (id 62, with profession and topic id) is sent on every tap, before
        // focusOn checks login and whether the detail has loaded.
        textView_topicIsFoucsOn.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("zhuanye", SPManager.getProfessionId(this));
            params.put("_id", topic_id);
            UMengUtils.onEventObject(this, 62, params);
            focusOn();
        });

        imageView_topicHomePageReleasePost.setOnClickListener(view -> {
            // Posting requires showLoginDialog to return true and the entity's is_release to be
            // "0". Any other is_release value shows the muted-user toast instead.
            if(LoginUtils.showLoginDialog(this)){
                // the topic detail may not have loaded yet
                if(getCadetTopicDetailBean != null && getCadetTopicDetailBean.getEntity()!=null){
                    if(getCadetTopicDetailBean.getEntity().getIs_release().equals("0")){
                        Intent intent = new Intent(this, QuestionCreateActivity.class);
                        intent.putExtra("title", getCadetTopicDetailBean.getEntity().getInfo().getTopic_title());
                        intent.putExtra("id", getCadetTopicDetailBean.getEntity().getInfo().getId());
                        // Request code 6000 is not checked in onActivityResult; only the result
                        // code returned by the create screen is.
                        startActivityForResult(intent, 6000);
                    } else {
                        ToastUtils.show("禁言用户暂不支持发帖！");
                    }
                }
            }
        });
    }

    /**
     * This toggles the follow state. Until the detail response arrives getCadetTopicDetailBean is
     * null, and a tap in that window sends no request.
     */
    private void focusOn() {
        if (LoginUtils.showLoginDialogToLogin(this, "社区人个主界面")
                && getCadetTopicDetailBean != null && getCadetTopicDetailBean.getEntity() != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("type", 5);
            requestParams.put("user_id", SPManager.getUserId(this));
            requestParams.put("operation", getCadetTopicDetailBean.getEntity().getInfo().getIs_checked());//0关注 1取消关注
            requestParams.put("community_id", topic_id);


            HH.init(Address.GETCADETCOMMUNITYISLIST, requestParams).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String responseString) {
                    // On success both the label and the stored is_checked flip. For example,
                    // starting at "0" the request sends 0, the label becomes 已关注 and "1" is
                    // stored, so the next tap sends 1.
                    if (JSON.parseObject(responseString, LikeBean.class).isSuccess()) {
                        if (Integer.parseInt(getCadetTopicDetailBean.getEntity().getInfo().getIs_checked()) == 1) {//1已关注  0 未关注
                            textView_topicIsFoucsOn.setText("+ 关注");
                            getCadetTopicDetailBean.getEntity().getInfo().setIs_checked("0");
                        } else {
                            textView_topicIsFoucsOn.setText("已关注");
                            getCadetTopicDetailBean.getEntity().getInfo().setIs_checked("1");
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                }
            }).post();
        }
    }


    /**
     * Serves the prebuilt fragments in mFragmentList in index order, so tab 0 is hot and tab 1 is
     * newest.
     */
    public class TopicHomePagePagerAdapter extends FragmentStatePagerAdapter {

        public TopicHomePagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, otherwise the list size, which is 2 after
            // initData.
            return mFragmentList == null || mFragmentList.isEmpty() ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode: any screen returning 6000 moves the pager to index
        // 1, the newest tab.
        if(resultCode == 6000){
            viewpager_topic.setCurrentItem(1);
        }
    }
}
