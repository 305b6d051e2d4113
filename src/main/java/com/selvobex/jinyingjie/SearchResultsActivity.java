/*
 * Shows the search results handed over by the previous screen, grouped into six kinds: online
 * courses, live courses, books, study packs, face-to-face classes and news. initView reads the
 * result list from the launching intent, sorts each entry into a per-kind list by its kind label,
 * binds each list to its own list view, and hides the "see more" text of every kind that got no
 * entries. addOnClick wires the listeners. onItemClick opens a detail screen for a tapped entry,
 * looked up by position in the matching list. onClick opens the full result list of one kind for
 * the same search term.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvobex.adapter.FreeCourseListAdapter;
import com.selvobex.adapter.MarketBookCourseListAdapter;
import com.selvobex.adapter.NewsSearchAdapter;
import com.selvobex.adapter.SearchHighAdapter;
import com.selvobex.adapter.SearchLiveCourseListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntitySearch;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchResultsActivity extends BaseActivity {
    /**
     * Set from the "nullsearchList" extra, which defaults to false; when true, the isnull and remd
     * views are made visible.
     */
    private boolean  isNull;
    private TextView book_results_tv,news_results_tv,package_results_tv,facetoface_results_tv,course_results_tv,live_results_tv,isnull,remd;
    private NoScrollListView course_results_list,live_results_list,book_results_list,news_results_list,package_results_list,facetoface_results_list;
    /**
     * The field intent is used for every screen opened from here. The local intent declared in
     * initView hides it and only reads the launching extras.
     */
    private Intent intent;
    /**
     * entitySearches holds the raw result groups. Each per-kind list collects entries for one
     * section and also backs the lookups in onItemClick.
     */
    private List<EntitySearch> entitySearches,courseList,liveList,packageList,bookList,facetofaceList,newsList;
    /**
     * The search term, passed on unchanged to the full-list screens opened from onClick.
     */
    private String search;
    private FreeCourseListAdapter freeCourseListAdapter;
    private SearchLiveCourseListAdapter liveCourseAdapter;
    private MarketBookCourseListAdapter marketBookCourseListAdapter;
    private SearchHighAdapter searchHighAdapter;
    private NewsSearchAdapter newsAdapter;
    @Override
    public void initView() {
        // Records a "searchresult" analytics event before the layout is set.
        UMengUtils.buriedPoint(this,"searchresult");
        setContentViewWhileBar(R.layout.activity_search_resuls,"搜索结果");

        intent=new Intent();

        // This local shadows the field and refers to the intent that launched the activity. All
        // extras below are read from it.
        Intent intent = getIntent();
        courseList=new ArrayList<EntitySearch>();
        liveList=new ArrayList<EntitySearch>();
        bookList=new ArrayList<EntitySearch>();
        packageList=new ArrayList<EntitySearch>();
        facetofaceList=new ArrayList<EntitySearch>();
        newsList=new ArrayList<EntitySearch>();

        // Unchecked cast of the serialized "searchList" extra. The loop below calls size() on it
        // directly, so initView needs the caller to supply this extra.
        entitySearches= (List<EntitySearch>) intent.getSerializableExtra("searchList");
        isNull=intent.getBooleanExtra("nullsearchList",false);
        search=intent.getStringExtra("search");

        //无滑动的ListView
        course_results_list=findViewById(R.id.course_results_list);
        //直播
        live_results_list=findViewById(R.id.live_results_list);
        //图书
        book_results_list=findViewById(R.id.book_results_list);
        //资讯
        news_results_list=findViewById(R.id.news_results_list);
        //学习包
        package_results_list=findViewById(R.id.package_results_list);
        //面授
        facetoface_results_list=findViewById(R.id.facetoface_results_list);
        //网课查看更多
        course_results_tv=findViewById(R.id.course_results_tv);
        //直播
        live_results_tv=findViewById(R.id.live_results_tv);
        isnull=findViewById(R.id.isnull);
        remd=findViewById(R.id.remd);

        //图书
        book_results_tv=findViewById(R.id.book_results_tv);
        //资讯
        news_results_tv=findViewById(R.id.news_results_tv);
        //学习包
        package_results_tv=findViewById(R.id.package_results_tv);
        //面授
        facetoface_results_tv=findViewById(R.id.facetoface_results_tv);

        ILog.d(isNull+"---isnull");

        // With no flag set, both views keep whatever visibility the layout gives them.
        if (isNull){
            isnull.setVisibility(View.VISIBLE);
            remd.setVisibility(View.VISIBLE);
        }

        // Each group's label is checked against all six kind names. Only the first element of that
        // group's own list is added to the section. For example, with groups labelled online
        // course, book and online course, courseList ends with two entries, bookList with one, and
        // the other four lists stay empty.
        for (int i = 0; i <entitySearches.size() ; i++) {

            if (entitySearches.get(i).getKid().equals("网课")){

                courseList.add(entitySearches.get(i).getList().get(0));
                // A new adapter is built and set each time an entry is added. After the loop, each
                // section's adapter holds that kind's complete list.
                freeCourseListAdapter=new FreeCourseListAdapter(SearchResultsActivity.this,null,courseList);
                course_results_list.setAdapter(freeCourseListAdapter);
            }

            if (entitySearches.get(i).getKid().equals("直播")){

                liveList.add(entitySearches.get(i).getList().get(0));
                liveCourseAdapter=new SearchLiveCourseListAdapter(SearchResultsActivity.this,liveList);
                live_results_list.setAdapter(liveCourseAdapter);
            }

            if (entitySearches.get(i).getKid().equals("图书")){

                bookList.add(entitySearches.get(i).getList().get(0));
                // Books and study packs share one adapter class and one field. The field ends up
                // holding the adapter of whichever kind was matched last.
                marketBookCourseListAdapter=new MarketBookCourseListAdapter(SearchResultsActivity.this,null,bookList);
                book_results_list.setAdapter(marketBookCourseListAdapter);
            }

            if (entitySearches.get(i).getKid().equals("学习包")){

                packageList.add(entitySearches.get(i).getList().get(0));
                marketBookCourseListAdapter=new MarketBookCourseListAdapter(SearchResultsActivity.this,null,packageList);
                package_results_list.setAdapter(marketBookCourseListAdapter);
            }

            if (entitySearches.get(i).getKid().equals("面授")){

                facetofaceList.add(entitySearches.get(i).getList().get(0));
                searchHighAdapter=new SearchHighAdapter(SearchResultsActivity.this,facetofaceList);
                facetoface_results_list.setAdapter(searchHighAdapter);
            }

            if (entitySearches.get(i).getKid().equals("资讯")){

                newsList.add(entitySearches.get(i).getList().get(0));
                newsAdapter=new NewsSearchAdapter(newsList,SearchResultsActivity.this);
                news_results_list.setAdapter(newsAdapter);
            }
        }

        // These checks run after the loop, so they see final counts. A kind with zero entries
        // hides only its "see more" text, not its list view.
        if (courseList.size()==0){

            course_results_tv.setVisibility(View.GONE);
        }
        if (liveList.size()==0){

            live_results_tv.setVisibility(View.GONE);
        }

        if (bookList.size()==0){

            book_results_tv.setVisibility(View.GONE);
        }

        if (packageList.size()==0){

            package_results_tv.setVisibility(View.GONE);
        }

        if (facetofaceList.size()==0){

            facetoface_results_tv.setVisibility(View.GONE);
        }

        if (newsList.size()==0){

            news_results_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnClick() {
        // The six "see more" texts are routed to onClick.
        ClickUtils.setClickListener(this,course_results_tv,live_results_tv,book_results_tv,package_results_tv,facetoface_results_tv,news_results_tv);

        // Item clicks are registered on five lists: course, live, book, package and news.
        course_results_list.setOnItemClickListener(this);
        live_results_list.setOnItemClickListener(this);
        book_results_list.setOnItemClickListener(this);
        package_results_list.setOnItemClickListener(this);
        news_results_list.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base class handles the click first. The switch then picks the list by its view id,
        // and position is used as an index into the list that was handed to that view's adapter.
        super.onItemClick(parent, view, position, id);

        switch (parent.getId()){

            case R.id.course_results_list:

                intent.setClass(SearchResultsActivity.this,FreeCourseDefaultActivity.class);
                intent.putExtra("courseId",courseList.get(position).getId());
                startActivity(intent);
                break;

            case R.id.live_results_list:

                // Live entries whose type equals "jinyingLive" open JinYingLiveDefaultActivity
                // with a "source" extra. Any other type opens LiveDetailsActivity. Both targets
                // then get the same id, title and image extras.
                if (liveList.get(position).getType().equals("jinyingLive")){

                    intent.putExtra("source","搜索结果");
                    intent.setClass(SearchResultsActivity.this,JinYingLiveDefaultActivity.class);
                }else {

                    intent.setClass(SearchResultsActivity.this,LiveDetailsActivity.class);
                }

                intent.putExtra("id",liveList.get(position).getId());
                intent.putExtra("title",liveList.get(position).getTitle());
                intent.putExtra("image",liveList.get(position).getImage());
                startActivity(intent);
                break;

            case R.id.book_results_list:

                intent.setClass(SearchResultsActivity.this,GoodsDetailsActivity.class);
                intent.putExtra("id", bookList.get(position).getId());
                intent.putExtra("source","搜索结果");
                intent.putExtra("bookType", bookList.get(position).getItemType());
                startActivity(intent);
                break;

            case R.id.package_results_list:

                intent.setClass(SearchResultsActivity.this,StudyBagDetailsActivity.class);
                // The id is turned into a string by concatenation, while the other detail screens
                // get getId() as returned.
                intent.putExtra("id", packageList.get(position).getId()+"");
                intent.putExtra("source","搜索结果");
                intent.putExtra("bookType", packageList.get(position).getItemType());
                startActivity(intent);
                break;

            case R.id.news_results_list:

                intent.setClass(SearchResultsActivity.this,NewsActivity.class);
                intent.putExtra("id", newsList.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // back_layout closes this screen. Each "see more" id opens SearchResultsListActivity with
        // the search term and a type code: 0 for courses, 1 for live, 2 for books, 3 for study
        // packs and 4 for face-to-face.
        switch (view.getId()){

            case R.id.back_layout:
                finish();
                break;

            case R.id.course_results_tv:

                intent.setClass(SearchResultsActivity.this,SearchResultsListActivity.class);
                intent.putExtra("search",search);
                intent.putExtra("type",0);
                startActivity(intent);

                break;

            case R.id.live_results_tv:

                intent.setClass(SearchResultsActivity.this,SearchResultsListActivity.class);
                intent.putExtra("search",search);
                intent.putExtra("type",1);
                startActivity(intent);
                break;

            case R.id.book_results_tv:

                intent.setClass(SearchResultsActivity.this,SearchResultsListActivity.class);
                intent.putExtra("search",search);
                intent.putExtra("type",2);
                startActivity(intent);
                break;

            case R.id.package_results_tv:

                intent.setClass(SearchResultsActivity.this,SearchResultsListActivity.class);
                intent.putExtra("search",search);
                intent.putExtra("type",3);
                startActivity(intent);
                break;

            case R.id.facetoface_results_tv:

                intent.setClass(SearchResultsActivity.this,SearchResultsListActivity.class);
                intent.putExtra("search",search);
                intent.putExtra("type",4);
                startActivity(intent);
                break;

            case R.id.news_results_tv:

                // News is the one kind that goes to NewsSearchListActivity instead, and it is sent
                // only the search term, with no type code.
                intent.setClass(SearchResultsActivity.this,NewsSearchListActivity.class);
                intent.putExtra("search",search);
                startActivity(intent);
                break;
        }

    }
}
