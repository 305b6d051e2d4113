/*
 * Shows a community feed: a pull-to-refresh list of posts loaded ten at a time, with a header grid
 * of topics above it. initView wires the refresh layout and calls autoRefresh. Its onRefresh
 * clears both lists, resets page to 1 and calls initData; onLoadMore bumps page and calls initData
 * again. initData fills the topic and datax fields, and HotAdapter and SquareAdapter hold those
 * same list objects, so clearing or appending plus notifyDataSetChanged is all the adapters need.
 * SquareAdapter binds each post row, toggles likes in place and routes taps to detail, topic,
 * image and profile screens, while ImageAdapter sizes a post's photos.
 */
package com.selvobex.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.SquareBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ScreenSizeUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.SpannableTextView;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareFragment extends BaseFragment {

    private View view;
    private ListView hotList;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    private LinearLayout hotRelease;
    private View headView;
    private TextView hotMore;
    private NoScrollGridView gridview;
    /**
     * Last parsed feed response, replaced on every callback; onClick reads its is_release flag, so
     * publishing does nothing until a first response has arrived.
     */
    private SquareBean squareBean;
    /**
     * Topic and post lists are created once in initView and handed by reference to the adapters;
     * they must be cleared and appended, never reassigned, or the adapters keep showing the old
     * lists.
     */
    private List<SquareBean.EntityBean.TopicBean> topic;
    private List<SquareBean.EntityBean.DataBean> datax;
    private HotAdapter hotAdapter;
    private SquareAdapter squareAdapter;
    /**
     * Page requested next; starts at 1 and is also how the callback tells a refresh from a
     * load-more.
     */
    private int page = 1;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up every child through it, so getLayoutView must
        // run before initView.
        view = inflater.inflate(R.layout.fragment_square, container, false);
        return view;
    }

    @Override
    public void initView() {
        hotList = view.findViewById(R.id.hot_list);
        smartRefreshLayout_recommended = view.findViewById(R.id.smartRefreshLayout_recommended);
        hotRelease = view.findViewById(R.id.hot_release);
        // The header carries the "more" button and the topic grid; it is inflated with no parent
        // and looked up separately from the fragment layout.
        headView = getLayoutInflater().inflate(R.layout.list_layout_header, null, false);
        hotMore = headView.findViewById(R.id.hot_more);
        gridview = headView.findViewById(com.bokecc.livemodule.R.id.gridview);
        // Added here, before initData sets the list adapter, because ListView headers are meant to
        // be added before setAdapter.
        hotList.addHeaderView(headView);

        topic = new ArrayList<>();
        datax = new ArrayList<>();
        //下拉刷新头部
        smartRefreshLayout_recommended.setRefreshHeader(new ClassicsHeader(getActivity())
                .setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Content touches are disabled during refresh and load-more while the shared lists are
        // being emptied and refilled.
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);
        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override //加载更多
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the callback sees page greater than 1 and
                // closes the load-more indicator instead of the refresh one.
                page++;
                initData();
            }

            @Override//刷新
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the shared lists and notifying before the request removes old rows at
                // once, so a refresh never shows stale posts beside new ones.
                datax.clear();
                topic.clear();
                if (squareAdapter != null) {
                    squareAdapter.notifyDataSetChanged();
                }
                if (hotAdapter != null) {
                    hotAdapter.notifyDataSetChanged();
                }
                // Back to page 1, which makes the callback finish the refresh; the emptied topic
                // list also lets the topic grid be filled again.
                page = 1;
                initData();
                // Load-more is switched back on after each refresh.
                smartRefreshLayout_recommended.setEnableLoadMore(true);
            }
        });
        // The first load goes through onRefresh too, so it starts with clean lists and page 1.
        smartRefreshLayout_recommended.autoRefresh();
        //友盟统计
        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(getContext()));
        UMengUtils.onEventObject(getContext(), 60, map);

    }





    /**
     * Requests one page of posts for the stored profession, with type 2 and ten posts per page,
     * and merges the result into the shared lists.
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("profession_id", SPManager.getProfessionId(getContext()));
        requestParams.put("type", 2);
        requestParams.put("page", page);
        requestParams.put("num", 10);
        HH.init(Address.CADETCOMMUNITYINDEX, requestParams).call(new EntityHttpResponseHandler() {

            @Override
            public void callBack(String entity) {
                // Closing the indicator happens before the success check, so the spinner stops
                // even when the server reports failure.
                if (page == 1) {
                    smartRefreshLayout_recommended.finishRefresh();//结束刷新
                } else {
                    smartRefreshLayout_recommended.finishLoadMore();//结束加载
                }
                squareBean = JSON.parseObject(entity, SquareBean.class);
                if (squareBean.isSuccess()) {
                    // Topics are taken only while the list is empty: load-more pages then never
                    // duplicate the header grid, and a refresh empties it first so it loads again.
                    if (topic.size() == 0 && squareBean.getEntity().getTopic().size() != 0) {
                        topic.addAll(squareBean.getEntity().getTopic());
                    }
                    if (squareBean.getEntity().getData().size() != 0) {
                        // Posts from every page are appended, so after pages 1 and 2 datax holds
                        // up to 20 rows.
                        datax.addAll(squareBean.getEntity().getData());
                    }
                    // Each adapter is built once, on the first successful response; later
                    // responses only notify, since the adapters already hold the same lists.
                    if (hotAdapter == null) {
                        hotAdapter = new HotAdapter(topic);
                        gridview.setAdapter(hotAdapter);
                    } else {
                        hotAdapter.notifyDataSetChanged();
                    }
                    if (squareAdapter == null) {
                        squareAdapter = new SquareAdapter(datax);
                        hotList.setAdapter(squareAdapter);
                    } else {
                        squareAdapter.notifyDataSetChanged();
                    }
                }
            }

        }).post();


    }

    @Override
    public void addOnClick() {
        // Both views route to onClick below.
        ClickUtils.setClickListener(this, hotMore, hotRelease);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TopicHomePageActivity.class);
                // The grid's adapter is HotAdapter over the same topic list, so the clicked
                // position indexes topic directly.
                intent.putExtra("topic_id", topic.get(position).getId());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hot_more:
                // The header's more button opens the conversation list.
                startActivity(new Intent(getContext(), ConversationListActivity.class));
                break;
            case R.id.hot_release://跳转到发布问题

                // Continues only when LoginUtils.showLoginDialog returns true; a null squareBean
                // or entity means no feed has loaded yet, and the tap is ignored.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    if (squareBean != null) {
                        if (squareBean.getEntity() != null) {
                            // is_release "0" allows posting; any other value only shows a toast.
                            if (squareBean.getEntity().getIs_release().equals("0")) {
                                Intent intent = new Intent(getActivity(), QuestionCreateActivity.class);
                                // The create screen is started with request code 6000.
                                startActivityForResult(intent, 6000);
                            } else {
                                ToastUtil.show(getContext(), "禁言用户暂不支持发帖！", 1);
                            }
                        }
                    }

                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the feed only when the returned result code is 6000; other results, such as
        // those from the image viewer, are ignored.
        if (resultCode == 6000) {
            smartRefreshLayout_recommended.autoRefresh();
        }
    }

    /**
     * Public entry for other classes to reload the feed, through the same onRefresh path as a
     * pull.
     */
    public void refreshDate() {
        smartRefreshLayout_recommended.autoRefresh();
    }


    /**
     * Posts a task-execution request with task_id 12 and the user id; every path that opens a
     * post's detail calls it just before starting the detail screen.
     */
    private void initDatas() {//帖子积分上传
        RequestParams requestParams =new RequestParams();
        requestParams.put("user_id",SPManager.getUserId(getContext()));
        HH.init(Address.TASKEXEC+"&task_id=12",requestParams).call(new EntityHttpResponseHandler(getContext(),false) {

            @Override
            public void callBack(String entity) {
                TaskExecBean   taskExecBean=JSON.parseObject(entity,TaskExecBean.class);
                if(taskExecBean.isSuccess()){

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }


    /**
     * Feeds the header topic grid from the fragment's topic list, showing each topic's title.
     */
    public class HotAdapter extends BaseAdapter {
        private List<SquareBean.EntityBean.TopicBean> topic;

        public HotAdapter(List<SquareBean.EntityBean.TopicBean> topic) {
            this.topic = topic;
        }

        @Override
        public int getCount() {
            // Count reads the shared list, so it follows clears and appends made by the fragment.
            return topic.size();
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
            HotAdapter.ViewHolder viewHolder;
            // Row views are recycled: a new row is inflated and its holder stored as the tag, and
            // a reused row returns its holder.
            if (convertView == null) {
                convertView = View.inflate(SquareFragment.this.getContext(), R.layout.hotadapter, null);
                viewHolder = new HotAdapter.ViewHolder();
                viewHolder.hottext = convertView.findViewById(R.id.hot_text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (HotAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.hottext.setText(topic.get(position).getTopic_title());
            return convertView;
        }

        class ViewHolder {
            TextView hottext;
        }
    }

    /**
     * Binds one post per row from the shared datax list; the position captured by each listener
     * indexes that list.
     */
    public class SquareAdapter extends BaseAdapter {
        private List<SquareBean.EntityBean.DataBean> datax;

        public SquareAdapter(List<SquareBean.EntityBean.DataBean> datax) {
            this.datax = datax;
        }

        @Override
        public int getCount() {
            return datax.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Every field is set again on each call because the row may be a recycled view still
         * showing another post.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(SquareFragment.this.getContext(), R.layout.hotsquare, null);
                viewHolder = new ViewHolder();
                viewHolder.hotsquare_text = convertView.findViewById(R.id.hotsquare_text);
                viewHolder.imageView_squareAccount = convertView.findViewById(R.id.imageView_squareAccount);
                viewHolder.textView_hotsquareContent = convertView.findViewById(R.id.textView_hotsquareContent);
                viewHolder.hot_gridview = convertView.findViewById(R.id.hot_gridview);
                viewHolder.imageView_hotPostHeadImage = convertView.findViewById(R.id.imageView_hotPostHeadImage);
                viewHolder.linearLayout_hotsquare = convertView.findViewById(R.id.linearLayout_hotsquare);
                viewHolder.hot_name = convertView.findViewById(R.id.hot_name);
                viewHolder.hot_time = convertView.findViewById(R.id.hot_time);
                viewHolder.hotsquare_read = convertView.findViewById(R.id.hotsquare_read);
                viewHolder.hotsquare_praise = convertView.findViewById(R.id.hotsquare_praise);
                viewHolder.hotsquare_yd = convertView.findViewById(R.id.hotsquare_yd);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            //给帖子加标题
            if (!TextUtils.isEmpty(datax.get(position).getContent())) {
                viewHolder.hotsquare_text.setVisibility(View.VISIBLE);
                // The topic name is wrapped in a colored font tag and placed before the content,
                // and Html.fromHtml turns that markup into styled text; the branches below may
                // hide or overwrite this.
                viewHolder.hotsquare_text.setText(Html.fromHtml("<font color=#00AF6B>" + datax.get(position).getTopic_name() +
                        "</font>" + datax.get(position).getContent()));
            } else {
                viewHolder.hotsquare_text.setVisibility(View.GONE);

            }
            //根据帖子类型和角色设置标题与内容
            if (Integer.parseInt(datax.get(position).getCommunity_type()) == 1) {
                // Roles 1 and 2 show the content itself with no title; other roles show title plus
                // subtitle.
                if (Integer.parseInt(datax.get(position).getRole()) == 1 || Integer.parseInt(datax.get(position).getRole()) == 2) {
                    viewHolder.hotsquare_text.setVisibility(View.GONE);
                    // The second argument is 0 here; in the type-2 branch it is the length of the
                    // topic name placed at the start of the text.
                    viewHolder.textView_hotsquareContent.setText(datax.get(position).getContent(), 0);
                } else {
                    viewHolder.hotsquare_text.setVisibility(View.VISIBLE);
                    viewHolder.hotsquare_text.setText(datax.get(position).getTitle());
                    viewHolder.textView_hotsquareContent.setText(datax.get(position).getSubtitle(), 0);
                }
            } else if (Integer.parseInt(datax.get(position).getCommunity_type()) == 2) {//话题
                viewHolder.hotsquare_text.setVisibility(View.GONE);
                if (Integer.parseInt(datax.get(position).getRole()) == 1 || Integer.parseInt(datax.get(position).getRole()) == 2) {
                    // The topic name is prepended and its length passed, so a topic name "#art#"
                    // with content "hello" gives "#art#hello" and 5.
                    viewHolder.textView_hotsquareContent.setText(datax.get(position).getTopic_name() + datax.get(position).getContent(), datax.get(position).getTopic_name().length());
                } else {
                    viewHolder.hotsquare_text.setText(datax.get(position).getTitle());
                    viewHolder.textView_hotsquareContent.setText(datax.get(position).getTopic_name() + datax.get(position).getSubtitle(), datax.get(position).getTopic_name().length());
                }
            }
            //将点击的图片集合传递到详情
            final ArrayList<String> mPicList = new ArrayList<>();
            if (datax.get(position).getPhoto().size() != 0) {
                for (int i = 0; i < datax.get(position).getPhoto().size(); i++) {
                    mPicList.add(datax.get(position).getPhoto().get(i).getUrl());
                }
                viewHolder.hot_gridview.setVisibility(View.VISIBLE);
                List<SquareBean.EntityBean.DataBean.PhotoBean> photo = datax.get(position).getPhoto();
                ImageAdapter adapter = new ImageAdapter(photo);
                viewHolder.hot_gridview.setAdapter(adapter);
                // One photo gets a single column so ImageAdapter can size it by its ratio; two or
                // more use three columns of fixed squares.
                if (datax.get(position).getPhoto().size() == 1) {
                    viewHolder.hot_gridview.setNumColumns(1);
                } else {
                    viewHolder.hot_gridview.setNumColumns(3);
                }
            } else {
                viewHolder.hot_gridview.setVisibility(View.GONE);
            }
            // Avatars are circle-cropped, and login_tx is shown while loading and when loading
            // fails.
            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop())//圆形
                    .error(R.drawable.login_tx)
                    .placeholder(R.drawable.login_tx);
            Glide.with(getContext()).load(datax.get(position).getUser_image()).apply(options).into(viewHolder.imageView_hotPostHeadImage);
            viewHolder.hot_name.setText(datax.get(position).getUser_name());
            viewHolder.hot_time.setText(datax.get(position).getCtime());
            //根据角色判断是否需要显示小图标
            if (Integer.parseInt(datax.get(position).getRole()) == 1 || Integer.parseInt(datax.get(position).getRole()) == 2) {
                viewHolder.imageView_squareAccount.setVisibility(View.GONE);
            } else if (Integer.parseInt(datax.get(position).getRole()) == 3) {//官方
                viewHolder.imageView_squareAccount.setVisibility(View.VISIBLE);
                viewHolder.imageView_squareAccount.setImageResource(R.drawable.community_office_account);
            } else if (Integer.parseInt(datax.get(position).getRole()) == 4) {//老师
                viewHolder.imageView_squareAccount.setVisibility(View.VISIBLE);
                viewHolder.imageView_squareAccount.setImageResource(R.drawable.community_teacher_account);
            }

            //默认显示阅读数点赞数回复数
            viewHolder.hotsquare_read.setText("阅读 " + datax.get(position).getRead_num());
            // Like and comment counts are shown as the server strings, which may contain a "k"
            // suffix.
            viewHolder.hotsquare_praise.setText(datax.get(position).getLike_num());
            viewHolder.hotsquare_yd.setText(datax.get(position).getComment_num());
            // is_like "1" shows login_ldz and anything else login_dz; setBounds is required
            // because setCompoundDrawables draws with the drawable's own bounds.
            if (datax.get(position).getIs_like().equals("1")) {
                Drawable nav_up = SquareFragment.this.getContext().getResources().getDrawable(R.drawable.login_ldz);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                viewHolder.hotsquare_praise.setCompoundDrawables(nav_up, null, null, null);
            } else {
                Drawable nav_up = SquareFragment.this.getContext().getResources().getDrawable(R.drawable.login_dz);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                viewHolder.hotsquare_praise.setCompoundDrawables(nav_up, null, null, null);
            }
            //给点赞设置点击事件
            viewHolder.hotsquare_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like request is sent only when LoginUtils.showLoginDialogToLogin returns
                    // true.
                    if (LoginUtils.showLoginDialogToLogin(getActivity(), "社区")) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("type", 1);
                        requestParams.put("user_id", SPManager.getUserId(getActivity()));
                        // The current is_like is sent before it is flipped, so the request carries
                        // the state being left: "0" for a like and "1" for an unlike.
                        requestParams.put("operation", datax.get(position).getIs_like());
                        requestParams.put("community_id", datax.get(position).getId());
                        HH.init(Address.GETCADETCOMMUNITYISLIST, requestParams).call(new EntityHttpResponseHandler(getActivity()) {

                            @Override
                            public void callBack(String entity) {
                                //返回数据，判断点赞返回的来的数字
                                LikeBean likeBean = JSON.parseObject(entity, LikeBean.class);
                                if (likeBean.isSuccess()) {

                                    // A plain count is parsed, for example "12"; a count
                                    // containing "k", such as "1.2k", cannot be parsed and starts
                                    // from 0.
                                    int likeNum = datax.get(position).getLike_num().contains("k") ? 0 : Integer.parseInt(datax.get(position).getLike_num());
                                    // Liking "12" gives 13, the filled icon and is_like "1";
                                    // unliking gives 11, the empty icon and is_like "0".
                                    if (datax.get(position).getIs_like().equals("0")) {
                                        likeNum = likeNum + 1;
                                        Drawable nav_up = SquareFragment.this.getResources().getDrawable(R.drawable.login_ldz);
                                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                        viewHolder.hotsquare_praise.setCompoundDrawables(nav_up, null, null, null);
                                        viewHolder.hotsquare_praise.setText("" + likeNum);
                                        datax.get(position).setIs_like("1");
                                    } else {
                                        likeNum = likeNum - 1;
                                        Drawable nav_up = SquareFragment.this.getResources().getDrawable(R.drawable.login_dz);
                                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                        viewHolder.hotsquare_praise.setCompoundDrawables(nav_up, null, null, null);
                                        viewHolder.hotsquare_praise.setText("" + likeNum);
                                        datax.get(position).setIs_like("0");
                                    }
                                    // Plain counts are stored back so a rebind shows the new
                                    // number; a "k" count is stored unchanged and shown again over
                                    // the computed number, so only the icon changes.
                                    if (!datax.get(position).getLike_num().contains("k")) {
                                        datax.get(position).setLike_num(String.valueOf(likeNum));
                                    } else {
                                        viewHolder.hotsquare_praise.setText(datax.get(position).getLike_num());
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
            });
            // Callbacks from the content view: a topic tap opens that topic's home page, and "see
            // all" opens the post detail.
            viewHolder.textView_hotsquareContent.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
                @Override
                public void clickTopic() {
                    Intent intent = new Intent(getActivity(), TopicHomePageActivity.class);
                    intent.putExtra("topic_id", datax.get(position).getTopic_id());
                    getActivity().startActivity(intent);
                }

                @Override
                public void clickSeeAllContent() {
                    Intent intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                    intent.putExtra("community_id", datax.get(position).getId());
                    // The task request is sent before the detail screen starts, the same order
                    // used by the content, comment-count and row taps.
                    initDatas();
                    getActivity().startActivity(intent);
                }
            });
            //帖子内容
            viewHolder.textView_hotsquareContent.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                intent.putExtra("community_id", datax.get(position).getId());
                initDatas();
                getActivity().startActivity(intent);
            });
            //图片
            viewHolder.hot_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    Intent plusimage = new Intent(getContext(), PlusImageActivity.class);
                    plusimage.putStringArrayListExtra("img_list", mPicList);
                    plusimage.putExtra("position", i);
                    // Request code 10; onActivityResult only checks for result code 6000.
                    startActivityForResult(plusimage, 10);

                }
            });
            //点击评论数
            viewHolder.hotsquare_yd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), RecommendedDetailActivity.class);
                    intent.putExtra("community_id", datax.get(position).getId());
                    initDatas();
                    startActivity(intent);
                }
            });
            // The author area opens that user's community page, passing id, avatar, name, role as
            // a string and profession id.
            viewHolder.linearLayout_hotsquare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent otherCommunityHomePage = new Intent(getContext(), OtherCommunityHomePageActivity.class);
                    otherCommunityHomePage.putExtra("userId", datax.get(position).getUser_id());
                    otherCommunityHomePage.putExtra("headImage", datax.get(position).getUser_image());
                    otherCommunityHomePage.putExtra("nickName", datax.get(position).getUser_name());
                    otherCommunityHomePage.putExtra("Role", datax.get(position).getRole() + "");
                    otherCommunityHomePage.putExtra("professionId", datax.get(position).getProfession_id());
                    startActivity(otherCommunityHomePage);
                }
            });
            // A tap anywhere else on the row opens the post detail, like a tap on the content.
            convertView.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                intent.putExtra("community_id", datax.get(position).getId());
                initDatas();
                getActivity().startActivity(intent);
            });

            return convertView;
        }

        class ViewHolder {
            TextView hotsquare_text;
            SpannableTextView textView_hotsquareContent;
            ImageView imageView_hotPostHeadImage;
            ImageView imageView_squareAccount;
            TextView hot_name;
            TextView hot_time;
            TextView hotsquare_read;
            TextView hotsquare_praise;
            TextView hotsquare_yd;
            NoScrollGridView hot_gridview;
            LinearLayout linearLayout_hotsquare;
        }
    }


    /**
     * Lays out one post's photos: a single photo is sized by its ratio, and several are shown as
     * equal squares.
     */
    public class ImageAdapter extends BaseAdapter {
        List<SquareBean.EntityBean.DataBean.PhotoBean> photo;
        private RequestOptions options;

        public ImageAdapter(List<SquareBean.EntityBean.DataBean.PhotoBean> photo) {
            this.photo = photo;
            // login_zw is shown while a photo loads and when it fails.
            options = new RequestOptions()
                    .error(R.drawable.login_zw)
                    .placeholder(R.drawable.login_zw);
        }

        @Override
        public int getCount() {
            return photo.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.image_adapter, null);
                viewHolder.hot_image = view.findViewById(R.id.hot_image);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // ratio acts as height over width, since width 360 gets height ratio×360: 0.5 gives
            // 360×180 and 2 gives 180×360, while below 0.33 is fixed at 504×160 and 3 or more at
            // 120×360; these sizes are raw pixels.
            if (photo.size() == 1) {
                if (photo.get(i).getRatio() < 0.33) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                    layoutParams.width = 504;
                    layoutParams.height = 160;
                    viewHolder.hot_image.setLayoutParams(layoutParams);
                } else if (photo.get(i).getRatio() >= 0.33 && photo.get(i).getRatio() < 1) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                    layoutParams.width = 360;
                    layoutParams.height = (int) (photo.get(i).getRatio() * 360.0);
                    viewHolder.hot_image.setLayoutParams(layoutParams);
                } else if (photo.get(i).getRatio() >= 1 && photo.get(i).getRatio() < 3) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                    layoutParams.width = (int) (360.0 / photo.get(i).getRatio());
                    layoutParams.height = 360;
                    viewHolder.hot_image.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                    layoutParams.width = 120;
                    layoutParams.height = 360;
                    viewHolder.hot_image.setLayoutParams(layoutParams);
                }
            } else {
                // With two or more photos each cell is 80dp square, converted to pixels for the
                // screen density.
                ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                layoutParams.width = ScreenSizeUtils.dip2px(getContext(), 80);
                layoutParams.height = ScreenSizeUtils.dip2px(getContext(), 80);
                viewHolder.hot_image.setLayoutParams(layoutParams);
            }


            // Loaded on every bind, so a recycled cell always gets this photo's URL.
            Glide.with(getContext()).load(photo.get(i).getUrl()).apply(options).into(viewHolder.hot_image);
            return view;
        }

        class ViewHolder {
            ImageView hot_image;
        }
    }
}
