/*
 * Search screen that sends a typed term, a hot tag or a history tag to one of two targets, chosen
 * by the "searchtype" extra. Type 0 queries the server and opens SearchResultsActivity with either
 * the matches or the recommendations. Any other type opens NewsSearchListActivity directly with
 * the term. Search history lives in SPManager; the keyboard search action adds the typed term to
 * it, onResume redraws it, and the remove dialog clears it. Hot tags are fetched once when the
 * view is built.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TagAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicStringList;
import com.selvobex.entity.SearchEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.FlowTagLayout;
import com.selvobex.view.OnTagClickListener;
import com.loopj.android.http.RequestParams;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    /**
     * The hot layout gets its adapter only after the hot-search response succeeds; the record
     * layout gets its adapter in onResume.
     */
    private FlowTagLayout ftl_search_hot, ftl_search_record;
    private TagAdapter<String> hotAdapter, recordAdapter;
    private EditText et_search;
    private TextView tv_remove, tv_cancel;
    private RelativeLayout rl_search_record;
    /**
     * 0 selects the server search in getSearch; any other value selects searchNews.
     */
    private int search_type = 0;
    /**
     * One Intent shared by every getSearch call; each call sets the class and all three extras
     * again, so values from an earlier search are replaced.
     */
    private Intent intent;

    /**
     * The layout is set before the base class's onCreate, so it is in place before the view
     * lookups in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newsearch);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        UMengUtils.buriedPoint(SearchActivity.this, "search");
        search_type = getIntent().getIntExtra("searchtype", 0);
        intent = new Intent();
        hotAdapter = new TagAdapter<>(this);
        recordAdapter = new TagAdapter<>(this);
        rl_search_record = (RelativeLayout) findViewById(R.id.rl_search_record);
        ftl_search_hot = (FlowTagLayout) findViewById(R.id.ftl_newsearch_hot);
        ftl_search_record = (FlowTagLayout) findViewById(R.id.ftl_newsearch_record);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_remove = (TextView) findViewById(R.id.tv_search_remove);
        tv_remove.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_search_cancel);
        tv_cancel.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; the trimmed text goes into history first, and
                // the empty check happens later inside getSearch or searchNews.
                if (actionId == 3) {
                    SPManager.setSearch(SearchActivity.this, et_search.getText().toString().trim());
                    if (search_type == 0)
                        getSearch(et_search.getText().toString().trim());
                    else
                        searchNews(et_search.getText().toString().trim());
                }
                // Returning false leaves the event unconsumed, so the IME still applies its
                // default handling.
                return false;
            }
        });
        // Both tag layouts pass the tapped item's string to the same search target as typed text;
        // tag taps are not added to history.
        ftl_search_hot.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (search_type == 0)
                    getSearch(String.valueOf(parent.getAdapter().getItem(position)));
                else
                    searchNews(String.valueOf(parent.getAdapter().getItem(position)));

            }
        });
        ftl_search_record.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (search_type == 0)
                    getSearch(String.valueOf(parent.getAdapter().getItem(position)));
                else
                    searchNews(String.valueOf(parent.getAdapter().getItem(position)));

            }
        });

        hotSearch();
    }

    /**
     * No server call here; the term is tracked and handed to the news list screen, which runs the
     * search.
     */
    private void searchNews(String search) {
        if (TextUtils.isEmpty(search)) {
            ToastUtil.show(this, "请输入搜索内容", 2);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("搜索词", search);
        ZhugeSDK.getInstance().track(SearchActivity.this, "搜索", map);
        Intent intent = new Intent(SearchActivity.this, NewsSearchListActivity.class);
        intent.putExtra("search", search);
        startActivity(intent);
    }

    /**
     * History is reloaded on every resume, so a term added before opening a result screen shows up
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Set<String> searches = SPManager.getSearch(this);
        // A null set hides the history section; a non-null but empty set shows it with no tags.
        if (searches != null) {
            rl_search_record.setVisibility(View.VISIBLE);
            ftl_search_record.setAdapter(recordAdapter);
            List<String> search = new ArrayList<>();
            for (String s : searches) {
                ILog.d(searches.size() + "--" + s);
                search.add(s);
            }
            // Replaces the adapter's contents, so tags are not duplicated across resumes.
            recordAdapter.clearAndAddAll(search);
        } else {
            rl_search_record.setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.tv_search_remove:
                // leftButton clears the stored history and hides the section; rightButton leaves
                // everything as it is.
                new IDialog() {

                    @Override
                    public void leftButton() {
                        SPManager.clearSearch(SearchActivity.this);
                        rl_search_record.setVisibility(View.GONE);
                    }

                    @Override
                    public void rightButton() {

                    }
                }.show(this, null, "确认删除全部历史记录？", "确定", "取消");
                break;
        }
    }

    /**
     * Handles an empty term with a toast and no request; otherwise the results screen opens only
     * after a successful response.
     */
    private void getSearch(final String search) {
        if (TextUtils.isEmpty(search)) {
            ToastUtil.show(this, "请输入搜索内容", 2);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("search", search);
        HH.init(Address.INDEX_SEARCHINFOFORAPP, params).call(new EntityHttpResponseHandler(SearchActivity.this) {
            @Override
            public void callBack(String string) {
                SearchEntity entity = JSON.parseObject(string, SearchEntity.class);
                if (entity.isSuccess()) {
                    // For example, a response with three matches sends those three with
                    // nullsearchList false, and one with no matches sends the recommend list
                    // instead with nullsearchList true.
                    if (entity.getEntity().getSearch().size() > 0) {
                        intent.setClass(SearchActivity.this, SearchResultsActivity.class);
                        intent.putExtra("searchList", (Serializable) entity.getEntity().getSearch());
                        intent.putExtra("nullsearchList", false);
                        intent.putExtra("search", search);
                        startActivity(intent);
                        ILog.d("searchList");

                    } else {
                        intent.setClass(SearchActivity.this, SearchResultsActivity.class);
                        intent.putExtra("searchList", (Serializable) entity.getEntity().getRecommend());
                        intent.putExtra("nullsearchList", true);
                        intent.putExtra("search", search);
                        startActivity(intent);
                        ILog.d("Recommend");
                    }
                }
            }
        }).post();
    }

    /**
     * 热门搜索
     */
    private void hotSearch() {
        // Requested with no parameters; a failed response leaves the hot section without an
        // adapter.
        HH.init(Address.HOTSEARCH).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String string) {
                PublicStringList entity = JSON.parseObject(string, PublicStringList.class);
                if (entity.isSuccess()) {
                    ftl_search_hot.setAdapter(hotAdapter);
                    List<String> hot = new ArrayList<>();
                    for (int i = 0; i < entity.getEntity().size(); i++) {
                        // Each element is read as an EntityPublic, so the list must hold those
                        // objects and not plain strings.
                        hot.add(entity.getEntity().get(i).getName());
                    }
                    // The tag names are taken from the response in the server's order.
                    hotAdapter.onlyAddAll(hot);
                }
            }
        }).post();
    }
}
