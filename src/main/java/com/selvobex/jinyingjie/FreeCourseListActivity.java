/*
 * Shows free video courses for the user's profession, filtered through a drop-down popup with
 * three tabs: textbook, chapter and teacher. initView loads the textbook list, which fills both a
 * cached popup list and a list of book cards. Picking a textbook in the popup shows those cards.
 * Picking a chapter or teacher closes the popup and loads page one of courses, sending every
 * filter currently set as a request parameter. The popup's single list, popupEntity, is refilled
 * in place for whichever tab is active; selectType and temp1–temp3 decide which row is highlighted
 * and where the list scrolls.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseBookListAdapter;
import com.selvobex.adapter.FreeCourseListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.FreeCourseEntity;
import com.selvobex.entity.VideoInfoEntity;
import com.selvobex.entity.VideoListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Pull-to-refresh list of courses, backed by courseEntity; it is hidden while bookList is
     * visible.
     */
    private XListView courseList;
    private FreeCourseListAdapter adapter;
    /**
     * Courses from every page loaded so far; cleared on a refresh and appended to on load-more.
     */
    private List<VideoInfoEntity.VideoItemEntity> courseEntity;
    /**
     * The list that pop_adapter holds; it is cleared and refilled in place when the tab changes,
     * so the adapter never needs a new list reference.
     */
    private List<FreeCourseEntity.EntityBean> popupEntity;
    /**
     * Cached book tab contents: a synthetic "全部" entry at index 0, followed by the server's books,
     * so returning to the book tab needs no request.
     */
    private List<FreeCourseEntity.EntityBean> popupBookEntity;
    /**
     * Books shown in bookList: every book (the cache without its "全部" entry) or only the single
     * book picked in the popup.
     */
    private List<FreeCourseEntity.EntityBean> bookEntity;
    /**
     * 传过去的参数
     */
    private String bookId;
    /**
     * Empty or null ids are left out of the course request, so null means no filter on that field.
     */
    private String chaptersId;
    private String teacherId;
    /**
     * True only after a specific book (not "全部") is picked; it is re-applied to the chapter tab
     * each time the popup is rebuilt.
     */
    private boolean canCheckChapter;
    /**
     * Page size sent as "num"; page is the current page, reset to 1 on refresh and incremented by
     * onLoadMore.
     */
    private String num = "10";
    private ListView list_pop;
    private int page = 1;
    PopupAdapter pop_adapter;
    PopupWindow popWnd;

    /**
     * Which tab's data is currently in popupEntity; PopupAdapter.getView also reads it to choose
     * which temp index to highlight.
     */
    private int selectType = 0;
    // 教材
    private final int BOOK = 0;
    // 章节
    private final int CHAPTER = 1;
    // 教师
    private final int TEACHER = 2;

    /**
     * Selected row in the book, chapter and teacher lists respectively; 0 is the leading "全部" or
     * note entry.
     */
    int temp1;
    int temp2;
    int temp3;

    /**
     * Overwritten on every getOneEntity call.
     */
    private FreeCourseEntity.EntityBean oneEntity;

    /**
     * Scrolls the popup list to the position passed as msg.what; sending with a 0 delay queues the
     * scroll until after the current click or callback, and the adapter refresh it triggers, have
     * finished.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // list_pop is assigned in showPopwindow before any message is sent.
            list_pop.setSelection(msg.what);

        }
    };

    private ListView bookList;
    private FreeCourseBookListAdapter bookadapter;
    private String professionName;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_free_course, "免费网课");
        // The right side of the title bar opens the filter popup.
        tv_while_right.setText("筛选");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
        // Down arrow; showPopwindow swaps it for an up arrow, and the popup's dismiss listener
        // swaps it back.
        setDrawableRight(R.drawable.choose_major_black1);
        String professionId = SPManager.getProfessionId(this);
        // Shown as the profession label in the popup.
        professionName = LoginUtils.getProfesstionName(professionId);
        courseList = (XListView) findViewById(R.id.main_xlist);
        bookList = (ListView) findViewById(R.id.book_xlist);
        courseEntity = new ArrayList<>();
        popupEntity = new ArrayList<>();
        popupBookEntity = new ArrayList<>();
        bookEntity = new ArrayList<>();
        // Only books are requested at start; courses load after a chapter or teacher pick, or on a
        // pull-to-refresh.
        getBookList();
    }

    @Override
    public void setDrawableRight(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_while_right.setCompoundDrawables(null, null, drawable, null);
    }

    private View popupView;

    /**
     * Toggles between the two lists so that exactly one of them is visible.
     */
    private void showBook(boolean isShow) {
        if (isShow) {
            bookList.setVisibility(View.VISIBLE);
            courseList.setVisibility(View.GONE);
        } else {
            bookList.setVisibility(View.GONE);
            courseList.setVisibility(View.VISIBLE);
        }
    }

    private void showPopwindow() {
        setDrawableRight(R.drawable.choose_major_blackup1);
        // The popup view is inflated anew on every open, so list_pop, pop_adapter and all
        // listeners are replaced each time.
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_filter_freecourse, null);
        // 书籍
        RadioButton tv_book = (RadioButton) popupView.findViewById(R.id.tv_pop_filter_freecourse_book);
        tv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard skips work when the tab is already active; the book tab refills from
                // the cache without a request, then scrolls to temp1.
                if (selectType != BOOK) {
                    selectType = BOOK;
                    popupEntity.clear();
                    popupEntity.addAll(popupBookEntity);
                    pop_adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(temp1, 0);
                }
            }
        });
        // Together with selectType = 0 below, this makes the popup always open on the book tab.
        tv_book.setChecked(true);
        // 章节
        final RadioButton tv_chapter = (RadioButton) popupView.findViewById(R.id.tv_pop_filter_freecourse_chapter);
        tv_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chapters are requested for the current bookId; popupEntity changes only when the
                // reply arrives.
                if (selectType != CHAPTER) {
                    selectType = CHAPTER;
                    getChaptersList(bookId);
                }
            }
        });
        // With setClickable(false) and grey text, the chapter tab cannot be used until a specific
        // book is chosen.
        if (canCheckChapter) {
            tv_chapter.setClickable(true);
            tv_chapter.setTextColor(Color.BLACK);
        } else {
            tv_chapter.setClickable(false);
            tv_chapter.setTextColor(0xffaaaaaa);
        }
        // 教师
        RadioButton tv_teacher = (RadioButton) popupView.findViewById(R.id.tv_pop_filter_freecourse_teacher);
        tv_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The teacher list is fetched from the server on every switch to this tab.
                if (selectType != TEACHER) {
                    selectType = TEACHER;
                    getTeacherList();
                }
            }
        });
        TextView tv_profess = (TextView) popupView.findViewById(R.id.tv_pop_filter_freecourse_pro);
        tv_profess.setText(professionName);
        list_pop = (ListView) popupView.findViewById(R.id.list_pop_filter_freecourse_right);
        // Starts from the book cache; if getBookList has not returned yet, the popup opens with an
        // empty list.
        popupEntity.clear();
        popupEntity.addAll(popupBookEntity);
        selectType = 0;
        pop_adapter = new PopupAdapter(this, popupEntity);
        list_pop.setAdapter(pop_adapter);
        // 列表点击事件
        list_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    switch (selectType) {
                        case BOOK:
                            // A book pick resets the chapter and teacher highlights to row 0 and
                            // clears both filters, since chapters belong to a book; the popup
                            // stays open so a chapter can be picked next.
                            temp1 = position;
                            // 设置全部被选中
                            temp2 = 0;
                            temp3 = 0;
                            showBook(true);// 显示书籍页面
                            // For row 0, the id comes from the entry built by getOneEntity, which
                            // sets only a name.
                            bookId = popupEntity.get(position).getId();
                            chaptersId = null;
                            teacherId = null;
                            bookEntity.clear();
                            // Row 0 is the "全部" entry: show every book. For example, a cache of
                            // [全部, A, B] gives bookEntity [A, B]. Any other row shows only that
                            // book and enables the chapter tab.
                            if (position == 0) {
                                bookEntity.addAll(popupBookEntity);
                                bookEntity.remove(0);
                                canCheckChapter = false;
                                tv_chapter.setClickable(false);
                                tv_chapter.setTextColor(0xffaaaaaa);
                            } else {
                                canCheckChapter = true;
                                tv_chapter.setClickable(true);
                                tv_chapter.setTextColor(Color.BLACK);
                                bookEntity.add(popupBookEntity.get(position));
                            }
                            bookadapter.notifyDataSetChanged();
                            break;
                        // A chapter pick keeps bookId, sets chaptersId, reloads courses from page
                        // 1 and closes the popup.
                        case CHAPTER:
                            temp2 = position;
                            showBook(false);// 显示网课页面
                            chaptersId = popupEntity.get(position).getId();
                            getCourseList(num, page + "", true);
                            popWnd.dismiss();
                            break;
                        // A teacher pick sets teacherId, combined with any book or chapter filter
                        // already set, then reloads page 1 and closes the popup.
                        case TEACHER:
                            temp3 = position;
                            showBook(false);// 显示网课页面
                            teacherId = popupEntity.get(position).getId();
                            getCourseList(num, page + "", true);
                            popWnd.dismiss();
                            break;
                    }
                } catch (Exception e) {

                }
                // Rebinding lets getView re-read the updated temp index and move the highlight.
                pop_adapter.notifyDataSetChanged();
            }
        });
        popWnd = new PopupWindow(this);
        popWnd.setContentView(popupView);
        popWnd.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap elsewhere or the back key close the popup.
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDrawableRight(R.drawable.choose_major_black1);
            }
        });
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // Android versions.
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.showAsDropDown(rl_title);
        // Scrolls to the previously chosen book.
        handler.sendEmptyMessageDelayed(temp1, 0);
    }

    /**
     * Binds popup rows: each title shows the entry's name, and it is enabled only on the row whose
     * position equals the selected index for the current selectType, which marks the selection.
     */
    class PopupAdapter extends BaseAdapter {
        private List<FreeCourseEntity.EntityBean> entity;
        private Context context;
        private String name;

        private int index = -1;

        public PopupAdapter(Context con, List<FreeCourseEntity.EntityBean> entity) {
            this.context = con;
            this.entity = entity;
        }

        @Override
        public int getCount() {
            // entity is the activity's popupEntity, so in-place refills show after
            // notifyDataSetChanged.
            return entity == null ? 0 : entity.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the entity.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(FreeCourseListActivity.this, R.layout.item_popup_filter_freecourse, null);
                holder.title = (TextView) view.findViewById(R.id.tv_item_pop_filter);
                holder.select_layout = (LinearLayout) view.findViewById(R.id.ll_item_pop_filter);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // selectType is read from the activity at bind time, so a rebind after a tab switch
            // uses the right temp index.
            switch (selectType) {
                case 0:
                    if (temp1 == i) {
                        holder.title.setEnabled(true);
                    } else {
                        holder.title.setEnabled(false);
                    }
                    break;
                case 1:
                    if (temp2 == i) {
                        holder.title.setEnabled(true);
                    } else {
                        holder.title.setEnabled(false);
                    }
                    break;
                case 2:
                    if (temp3 == i) {
                        holder.title.setEnabled(true);
                    } else {
                        holder.title.setEnabled(false);
                    }
                    break;
            }

            if (entity.get(i) != null) {
                // Names are rendered as HTML, so the <br/> and <font> markup in the no-chapters
                // note show as a line break and coloured text.
                holder.title.setText(Html.fromHtml(entity.get(i).getName()));
            }
            return view;
        }

        class ViewHolder {
            TextView title;
            ImageView select_view;
            LinearLayout select_layout;
        }
    }

    /**
     * Builds the synthetic first row: a note to watch the videos directly when a book has no
     * chapters, otherwise "全部". Only the name is set.
     */
    private FreeCourseEntity.EntityBean getOneEntity(boolean isNone) {
        oneEntity = new FreeCourseEntity.EntityBean();
        if (isNone) {
            oneEntity.setName("本教材没有章节<br/>请直接<font color=blue>观看视频</font>");
        } else {
            oneEntity.setName("全部");
        }
        return oneEntity;
    }

    /**
     * 获取教材列表
     */
    public void getBookList() {
        // Posts to the textbook endpoint. On success it rebuilds the cache as "全部" plus the books,
        // appends the books to bookEntity, and creates bookadapter on the first success.
        HH.init(Address.TEXTBOOKFORAPP).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                FreeCourseEntity bean = JSON.parseObject(json, FreeCourseEntity.class);
                boolean isSuccess = bean.isSuccess();
                String message = bean.getMessage();
                if (isSuccess) {
                    List<FreeCourseEntity.EntityBean> listEntity = bean.getEntity();
                    if (popupBookEntity != null) {
                        popupBookEntity.clear();
                    }
                    if (popupBookEntity != null) {
                        popupBookEntity.add(getOneEntity(false));
                        popupBookEntity.addAll(listEntity);
                    }
                    // Appended rather than replaced; bookEntity is empty at this point only
                    // because initView is the sole caller shown.
                    bookEntity.addAll(listEntity);
                    if (bookadapter == null) {
                        bookadapter = new FreeCourseBookListAdapter(FreeCourseListActivity.this, bookEntity);
                        bookList.setAdapter(bookadapter);
                    } else {
                        bookadapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }

    /**
     * 获取 章节列表
     */
    public void getChaptersList(String categoryid) {
        RequestParams params = new RequestParams();
        // The book id is sent as categoryid.
        params.put("categoryid", categoryid);
        HH.init(Address.SECTIONFORAPP, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                FreeCourseEntity bean = JSON.parseObject(json, FreeCourseEntity.class);
                boolean isSuccess = bean.isSuccess();
                String message = bean.getMessage();
                if (isSuccess) {
                    List<FreeCourseEntity.EntityBean> listEntity = bean.getEntity();
                    popupEntity.clear();
                    // A null or empty reply gives a single note row; otherwise the list is [全部,
                    // chapter1, chapter2, ...].
                    if (listEntity != null && listEntity.size() != 0) {
                        popupEntity.add(getOneEntity(false));
                    } else {// 判断没有数据
                        popupEntity.add(getOneEntity(true));
                    }
                    if (listEntity != null) {
                        popupEntity.addAll(listEntity);
                    }
                    pop_adapter.notifyDataSetChanged();
                    // temp2 was reset to 0 on the last book pick, so this usually scrolls to the
                    // top.
                    handler.sendEmptyMessageDelayed(temp2, 0);
                } else {
                    // The server message is also rendered as HTML.
                    Toast.makeText(FreeCourseListActivity.this, Html.fromHtml(message), Toast.LENGTH_SHORT).show();
                }
            }
        }).post();
    }

    /**
     * 获取教师列表
     */
    public void getTeacherList() {
        HH.init(Address.TEACHERFORAPP).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                FreeCourseEntity bean = JSON.parseObject(json, FreeCourseEntity.class);
                boolean isSuccess = bean.isSuccess();
                if (isSuccess) {
                    List<FreeCourseEntity.EntityBean> listEntity = bean.getEntity();
                    popupEntity.clear();
                    // Teachers are shown as [全部, teacher1, ...], and the list scrolls to the last
                    // teacher picked.
                    popupEntity.add(getOneEntity(false));
                    popupEntity.addAll(listEntity);
                    pop_adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(temp3, 0);
                } else {
                    ToastUtil.show(FreeCourseListActivity.this, bean.getMessage(), 1);
                }
            }
        }).post();
    }

    /**
     * 获取网课列表
     */
    public void getCourseList(String num, String page, boolean needRefresh) {
        // A refresh clears the accumulated courses and forces page 1, whatever page was passed in;
        // both the local string and the field are reset.
        if (needRefresh) {
            if (courseEntity != null) {
                courseEntity.clear();
            }
            page = "1";
            this.page = 1;
        }
        RequestParams params = new RequestParams();
        ILog.d(teacherId + "..." + bookId + "..." + chaptersId);
        // Only non-empty filters are sent. For example, bookId "12", chaptersId null and teacherId
        // "3" give categoryid=12, teacherid=3, num=10, Page=1.
        if (!TextUtils.isEmpty(teacherId)) {
            params.put("teacherid", teacherId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            params.put("categoryid", bookId);
        }
        if (!TextUtils.isEmpty(chaptersId)) {
            params.put("sectionid", chaptersId);
        }
        params.put("num", num);
        params.put("Page", page);
        HH.init(Address.VIDEOLISTFORAPP, params).call(new EntityHttpResponseHandler(this, true, courseList) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                VideoListEntity bean = JSON.parseObject(json, VideoListEntity.class);
                String message = bean.getMessage();
                boolean isSuccess = bean.isSuccess();
                if (isSuccess) {
                    List<VideoInfoEntity.VideoItemEntity> listBean = bean.getEntity().getVideList();
                    // Appending lets load-more pages build up below the earlier ones.
                    for (int i = 0; i < listBean.size(); i++) {
                        courseEntity.add(listBean.get(i));
                    }
                    // The adapter holds a reference to courseEntity, so after the first creation a
                    // notify is enough.
                    if (adapter == null) {
                        adapter = new FreeCourseListAdapter(FreeCourseListActivity.this, courseEntity, null);
                        courseList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(FreeCourseListActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }).post();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current filters.
        getCourseList(num, page + "", true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is not rolled back in the code shown.
        page++;
        getCourseList(num, page + "", false);
    }

    @Override
    public void addOnClick() {
        // Routes course row taps to this activity's onItemClick, below.
        courseList.setOnItemClickListener(this);
        courseList.setXListViewListener(this);
        courseList.setPullLoadEnable(true);
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // bookList positions index bookEntity directly. A state of "0" shows a
                // not-yet-uploaded notice instead of opening the book.
                String state = bookEntity.get(position).getState();
                if (state.equals("0")) {
                    ToastUtil.show(FreeCourseListActivity.this, "暂未上传，敬请期待", 2);
                } else {
                    Intent intent = new Intent(FreeCourseListActivity.this, FreeCourseDefaultActivity.class);
                    intent.putExtra("courseId", bookEntity.get(position).getId() + "");
                    // Books open with isplay false; course rows below leave out this extra.
                    intent.putExtra("isplay", false);
                    intent.putExtra("bg_img", bookEntity.get(position).getImage());
                    intent.putExtra("name", bookEntity.get(position).getName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);
        try {
            // The detail screen opens only when LoginUtils.showLoginDialog returns true.
            if (LoginUtils.showLoginDialog(this)) {
                Intent intent = new Intent(this, FreeCourseDefaultActivity.class);
                // Course row positions are one ahead of courseEntity indexes. Position 0 maps to
                // index -1, and the resulting exception is caught and logged below.
                intent.putExtra("courseId", courseEntity.get(i - 1).getId() + "");
                intent.putExtra("bg_img", courseEntity.get(i - 1).getImage());
                startActivity(intent);
            }
        } catch (Exception e) {
            ILog.err(e.getMessage());
        }
    }
}
