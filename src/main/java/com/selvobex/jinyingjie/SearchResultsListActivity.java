/*
 * Shows one paged list of search results for the keyword passed in the launching intent. The
 * intent's integer type picks which of five endpoints is queried, and which adapter and backing
 * list are used. Every fetch posts the keyword, a page size and a page number, parses the reply
 * into a SearchEntity with fastjson, and appends the new items to the backing list. It then either
 * installs the adapter on the first success or notifies the existing one. The page field is shared
 * state: pull-to-refresh resets it to 1 and clears the list, load-more increments it, and each
 * reply turns load-more off once the requested page reaches the reported total page count. Whether
 * the list or the empty layout is shown is recomputed after every reply from the size of the
 * backing list.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseListAdapter;
import com.selvobex.adapter.MarketBookCourseListAdapter;
import com.selvobex.adapter.SearchHighAdapter;
import com.selvobex.adapter.SearchLiveCourseListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntitySearch;
import com.selvobex.entity.SearchEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsListActivity extends BaseActivity implements XListView.IXListViewListener {
    //获取传递过来的参数
    private int type;
    /**
     * Search keyword from the intent, sent unchanged as the search parameter of every request.
     */
    private String search;

    /**
     * Shown in place of the list whenever the active backing list is still empty after a reply.
     */
    private LinearLayout empty_layout;
    private XListView list_view;

    /**
     * Each adapter is created lazily on the first successful reply of its type and reused
     * afterwards; type is only set in initView, so only the adapter for that type is ever created.
     */
    private FreeCourseListAdapter freeCourseListAdapter;
    private MarketBookCourseListAdapter marketBookCourseListAdapter;
    private SearchLiveCourseListAdapter liveCourseAdapter;
    private SearchHighAdapter searchHighAdapter;


    private List<EntitySearch> courseList;//课程
    private List<EntitySearch> liveList;//直播
    /**
     * Shared by types 2 and 3, which both append to it and both use marketBookCourseListAdapter.
     */
    private List<EntitySearch> bookList;//精品书课/直播/题库/资料
    /**
     * Backing list for type 4 results.
     */
    private List<EntitySearch> facetofaceList;
    //分页
    private int number = 10;
    /**
     * Number of the last requested page, starting at 1; every request asks for number (10) items
     * per page.
     */
    private int page = 1;


    /**
     * Missing extras leave type at -1, which matches no branch anywhere, so nothing is loaded,
     * refreshed or paged; search may be null.
     */
    private void getIntentManage() {
        type = getIntent().getIntExtra("type", -1);
        search = getIntent().getStringExtra("search");
    }

    /**
     * The backing lists are created before the first request starts, because the request callbacks
     * append to them.
     */
    @Override
    public void initView() {
        UMengUtils.buriedPoint(this, "searchresultlist");
        setContentViewWhileBar(R.layout.activity_search_resuls_list, "更多搜索结果");
        getIntentManage();
        courseList = new ArrayList<EntitySearch>();
        liveList = new ArrayList<EntitySearch>();
        bookList = new ArrayList<EntitySearch>();

        facetofaceList = new ArrayList<EntitySearch>();

        list_view = (XListView) findViewById(R.id.list_view);
        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);

        // Load-more starts enabled; it is only switched off by a reply whose page reaches the
        // total page count, and only switched back on by a refresh.
        list_view.setPullLoadEnable(true);
        list_view.setXListViewListener(this);

        // Dispatch on type: 0 courses, 1 live, 2 books, 3 market books, 4 the search-high list;
        // any other value loads nothing.
        if (type == 0) {
            getCourse(number, search, page);
        } else if (type == 1) {
            getLive(number, search, page);
        } else if (type == 2) {
            getBook(number, search, page);
        } else if (type == 3) {
            getMarketBook(number, search, page);
        } else if (type == 4) {
            getSearchHigh(number, search, page);
        }

    }

    /**
     * Fetches one page from Address.QGFACETOFACE and appends its getList items to facetofaceList.
     * The other four fetch methods follow the same steps with a different endpoint, result getter,
     * backing list and adapter.
     */
    private void getSearchHigh(int number, String search, int page) {
        RequestParams params = new RequestParams();
        params.put("search", search);
        params.put("num", number);
        params.put("page", page);
        // The callback reads the page parameter captured at call time, not the page field, so the
        // last-page check compares the page that this request actually asked for.
        HH.init(Address.QGFACETOFACE, params).call(new EntityHttpResponseHandler(this, true, list_view) {
            @Override
            public void callBack(String json) {
                SearchEntity entity = JSON.parseObject(json, SearchEntity.class);
                if (entity.isSuccess()) {
                    EntitySearch uEntity = entity.getEntity();
                    // Example: with totalPage 3, replies for pages 1 and 2 leave load-more on and
                    // the reply for page 3 turns it off; a totalPage of 0 turns it off after the
                    // first page.
                    if (page >= uEntity.getTotalPage()) {
                        //不能在试图加载更多了
                        list_view.setPullLoadEnable(false);
                    }
                    // A null or empty page adds nothing, but the adapter and visibility updates
                    // below still run.
                    List<EntitySearch> fList = uEntity.getList();
                    if (fList != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            facetofaceList.add(fList.get(i));
                        }
                    }
                    // The first successful reply attaches the adapter to the list; later replies
                    // only notify it of the appended items.
                    if (searchHighAdapter == null) {
                        searchHighAdapter = new SearchHighAdapter(SearchResultsListActivity.this, facetofaceList);
                        list_view.setAdapter(searchHighAdapter);
                    } else {
                        searchHighAdapter.notifyDataSetChanged();
                    }
                    // Visibility follows the accumulated list, so a later empty page does not hide
                    // items already shown.
                    if (facetofaceList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }

                } else {
                    // On a failed reply nothing is appended and load-more is left as it was;
                    // earlier items stay visible, and only a list that is still empty shows the
                    // empty layout.
                    if (facetofaceList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }
                }
            }

        }).post();
    }

    /**
     * Type 3 fetch from Address.OPTIONCLASSIFY_STUDYPACKAGE. Its results come from getBookList and
     * share bookList and marketBookCourseListAdapter with getBook.
     */
    private void getMarketBook(int number, String search, int page) {
        RequestParams params = new RequestParams();
        params.put("search", search);
        params.put("num", number);
        params.put("page", page);
        HH.init(Address.OPTIONCLASSIFY_STUDYPACKAGE, params).call(new EntityHttpResponseHandler(this, true, list_view) {
            @Override
            public void callBack(String json) {
                SearchEntity entity = JSON.parseObject(json, SearchEntity.class);
                if (entity.isSuccess()) {
                    EntitySearch uEntity = entity.getEntity();
                    if (page >= uEntity.getTotalPage()) {
                        //不能在试图加载更多了
                        list_view.setPullLoadEnable(false);
                    }
                    List<EntitySearch> fList = uEntity.getBookList();
                    if (fList != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            bookList.add(fList.get(i));
                        }
                    }
                    if (marketBookCourseListAdapter == null) {
                        marketBookCourseListAdapter = new MarketBookCourseListAdapter(SearchResultsListActivity.this, null, bookList);
                        list_view.setAdapter(marketBookCourseListAdapter);
                    } else {
                        marketBookCourseListAdapter.notifyDataSetChanged();
                    }
                    if (bookList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }

                } else {
                    if (bookList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }
                }
            }

        }).post();

    }

    /**
     * Type 2 fetch from Address.OPTIONCLASSIFY_BOOK. It is identical to getMarketBook apart from
     * the endpoint, so both fill bookList and the same adapter.
     */
    private void getBook(int number, String search, int page) {
        RequestParams params = new RequestParams();
        params.put("search", search);
        params.put("num", number);
        params.put("page", page);
        HH.init(Address.OPTIONCLASSIFY_BOOK, params).call(new EntityHttpResponseHandler(this, true, list_view) {
            @Override
            public void callBack(String json) {
                SearchEntity entity = JSON.parseObject(json, SearchEntity.class);
                if (entity.isSuccess()) {
                    EntitySearch uEntity = entity.getEntity();
                    if (page >= uEntity.getTotalPage()) {
                        //不能在试图加载更多了
                        list_view.setPullLoadEnable(false);
                    }
                    List<EntitySearch> fList = uEntity.getBookList();
                    if (fList != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            bookList.add(fList.get(i));
                        }
                    }
                    if (marketBookCourseListAdapter == null) {
                        marketBookCourseListAdapter = new MarketBookCourseListAdapter(SearchResultsListActivity.this, null, bookList);
                        list_view.setAdapter(marketBookCourseListAdapter);
                    } else {
                        marketBookCourseListAdapter.notifyDataSetChanged();
                    }
                    if (bookList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }

                } else {
                    if (bookList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }
                }
            }

        }).post();
    }

    /**
     * Type 1 fetch from Address.GETLIVELISTFORAPP, reading getLiveList into liveList for
     * SearchLiveCourseListAdapter.
     */
    private void getLive(int number, String search, int page) {
        RequestParams params = new RequestParams();
        params.put("search", search);
        params.put("num", number);
        params.put("page", page);
        HH.init(Address.GETLIVELISTFORAPP, params).call(new EntityHttpResponseHandler(this, true, list_view) {
            @Override
            public void callBack(String json) {
                SearchEntity entity = JSON.parseObject(json, SearchEntity.class);
                if (entity.isSuccess()) {
                    EntitySearch uEntity = entity.getEntity();
                    if (page >= uEntity.getTotalPage()) {
                        //不能在试图加载更多了
                        list_view.setPullLoadEnable(false);
                    }
                    List<EntitySearch> fList = uEntity.getLiveList();
                    if (fList != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            liveList.add(fList.get(i));
                        }
                    }
                    if (liveCourseAdapter == null) {
                        liveCourseAdapter = new SearchLiveCourseListAdapter(SearchResultsListActivity.this, liveList);
                        list_view.setAdapter(liveCourseAdapter);
                    } else {
                        liveCourseAdapter.notifyDataSetChanged();
                    }
                    if (liveList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }

                } else {
                    if (liveList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }
                }
            }

        }).post();

    }

    /**
     * Type 0 fetch from Address.GETVIDEOLISTFORAPP, reading getVideList into courseList for
     * FreeCourseListAdapter. Here page is declared final; the other fetch methods rely on it being
     * effectively final.
     */
    private void getCourse(int number, String search, final int page) {
        RequestParams params = new RequestParams();
        params.put("search", search);
        params.put("num", number);
        params.put("page", page);
        HH.init(Address.GETVIDEOLISTFORAPP, params).call(new EntityHttpResponseHandler(this, true, list_view) {
            @Override
            public void callBack(String json) {
                SearchEntity entity = JSON.parseObject(json, SearchEntity.class);
                if (entity.isSuccess()) {
                    EntitySearch uEntity = entity.getEntity();
                    if (page >= uEntity.getTotalPage()) {
                        //不能在试图加载更多了
                        list_view.setPullLoadEnable(false);
                    }
                    List<EntitySearch> fList = uEntity.getVideList();
                    if (fList != null && fList.size() > 0) {
                        for (int i = 0; i < fList.size(); i++) {
                            courseList.add(fList.get(i));
                        }
                    }
                    if (freeCourseListAdapter == null) {
                        freeCourseListAdapter = new FreeCourseListAdapter(SearchResultsListActivity.this, null, courseList);
                        list_view.setAdapter(freeCourseListAdapter);
                    } else {
                        freeCourseListAdapter.notifyDataSetChanged();
                    }
                    if (courseList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }

                } else {
                    if (courseList.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }
                }
            }

        }).post();
    }

    /**
     * Routes row clicks to onItemClick below.
     */
    @Override
    public void addOnClick() {
        list_view.setOnItemClickListener(this);
    }

    /**
     * Opens the detail screen for a clicked row of types 0 to 3. Each launch is tagged with the
     * source extra, and the item is read from the list that backs the current type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        // The click position is one more than the list index, so position 1 maps to element 0 of
        // the backing list.
        if (type == 0) {
            intent.putExtra("source", "搜索结果");
            intent.setClass(SearchResultsListActivity.this, FreeCourseDefaultActivity.class);
            intent.putExtra("courseId", courseList.get(position - 1).getId());
            startActivity(intent);
        } else if (type == 1) {
            // Live items whose type string equals jinyingLive open JinYingLiveDefaultActivity and
            // all others open LiveDetailsActivity; both receive the same id and title extras.
            if(liveList.get(position - 1).getType().equals("jinyingLive")){
                intent.putExtra("source", "搜索结果");
                intent.setClass(SearchResultsListActivity.this, JinYingLiveDefaultActivity.class);
            }else{
                intent.putExtra("source", "搜索结果");
                intent.setClass(SearchResultsListActivity.this, LiveDetailsActivity.class);
            }
            intent.putExtra("id", liveList.get(position - 1).getId());
            intent.putExtra("title", liveList.get(position - 1).getTitle());
            startActivity(intent);
        } else if (type == 2) {
            intent.setClass(SearchResultsListActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("source", "搜索结果");
            intent.putExtra("id", bookList.get(position - 1).getId());
            startActivity(intent);
        } else if (type == 3) {
            // Market book rows also pass the item's getItemType as bookType, which type 2 rows do
            // not.
            intent.setClass(SearchResultsListActivity.this, StudyBagDetailsActivity.class);
            intent.putExtra("id", bookList.get(position - 1).getId());
            intent.putExtra("source", "搜索结果");
            intent.putExtra("bookType", bookList.get(position - 1).getItemType());
            startActivity(intent);
        }

    }

    /**
     * Restarts the current type from page 1. It clears the backing list, notifies the adapter if
     * one exists so the old rows disappear at once, and re-enables load-more in case a last page
     * had switched it off. Then it requests page 1 again.
     */
    @Override
    public void onRefresh() {
        if (type == 0) {
            page = 1;
            courseList.clear();
            if (freeCourseListAdapter != null) {
                freeCourseListAdapter.notifyDataSetChanged();
            }
            list_view.setPullLoadEnable(true);
            getCourse(number, search, page);
        } else if (type == 1) {
            page = 1;
            liveList.clear();
            if (liveCourseAdapter != null) {
                liveCourseAdapter.notifyDataSetChanged();
            }
            list_view.setPullLoadEnable(true);
            getLive(number, search, page);
        } else if (type == 2) {
            page = 1;
            bookList.clear();
            if (marketBookCourseListAdapter != null) {
                marketBookCourseListAdapter.notifyDataSetChanged();
            }
            list_view.setPullLoadEnable(true);
            getBook(number, search, page);
        } else if (type == 3) {
            page = 1;
            // Types 2 and 3 both clear the shared bookList.
            bookList.clear();
            if (marketBookCourseListAdapter != null) {
                marketBookCourseListAdapter.notifyDataSetChanged();
            }
            list_view.setPullLoadEnable(true);
            getMarketBook(number, search, page);
        } else if (type == 4) {
            page = 1;
            facetofaceList.clear();
            if (searchHighAdapter != null) {
                searchHighAdapter.notifyDataSetChanged();
            }
            list_view.setPullLoadEnable(true);
            getSearchHigh(number, search, page);
        }

    }

    /**
     * Advances the shared page counter and requests the next page for the current type; replies
     * append, so pages accumulate in the order their replies arrive.
     */
    @Override
    public void onLoadMore() {
        if (type == 0) {
            // The field is incremented before the call, so the request asks for the new page
            // number; for example, after the first page, page goes from 1 to 2.
            page++;
            getCourse(number, search, page);
        } else if (type == 1) {
            page++;
            getLive(number, search, page);
        } else if (type == 2) {
            page++;
            getBook(number, search, page);
        } else if (type == 3) {
            page++;
            getMarketBook(number, search, page);
        } else if (type == 4) {
            page++;
            getSearchHigh(number, search, page);
        }
    }


}
