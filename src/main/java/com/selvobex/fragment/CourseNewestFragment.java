/*
 * Shows a paged list of course posts from the server, along with a banner counting new replies,
 * and handles the actions the list adapter reports back: image preview, like, comment, collect,
 * share and delete or report. Pull-to-refresh resets the page to 1 and empties the shared list
 * before fetching. Load-more raises the page first and lowers it again if the fetch fails. Each
 * action posts a request and, on success, either edits the list entry in place and redraws it or
 * triggers a full refresh. Network callbacks change fields and views directly, so the view fields
 * set in initView must exist before any request returns.
 */
package com.selvobex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.adapter.CourseNewestAdapter;
import com.selvobex.adapter.CourseNewestVpAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Answer_QuestionsEntity;
import com.selvobex.entity.CadetPersonalCenterCommentBean;
import com.selvobex.entity.CadetPersonalCenterHeaderBean;
import com.selvobex.entity.DeleteBean;
import com.selvobex.entity.GetCadetCommunityisListBean;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.MyStudentShareE;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AskQuestionActivity;
import com.selvobex.jinyingjie.CourseNewest_ParticularsActivity;
import com.selvobex.jinyingjie.LiveCoursesActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.PinchImageView;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's listener, so every adapter callback arrives with a position that indexes
 * into mList.
 */
public class CourseNewestFragment extends BaseFragment implements CourseNewestAdapter.CourseNewestListener {
    private RecyclerView course_newest_rv;
    private SmartRefreshLayout course_newest_smart;
    private LinearLayout course_newest_iv;
    private View view;
    /**
     * page is 1-based and num is the page size sent with every list request; for example, page 3
     * asks for entries 21 to 30.
     */
    private int page = 1, num = 10;
    /**
     * type is read once from the fragment arguments and sent as the request's type. main_id holds
     * the post id taken from the newest reply.
     */
    private String type, main_id;
    /**
     * commend_num is the last new-comment count from the server and stays 0 until the first answer
     * arrives.
     */
    private int commend_num;
    private TextView course_newest_reply;
    /**
     * The adapter holds this same list instance, so adding to it or clearing it must be followed
     * by notifyDataSetChanged to stay in sync.
     */
    private List<RecommendedBean.EntityBean.DataBean> mList = new ArrayList<>();
    private CourseNewestAdapter courseNewestAdapter;
    /**
     * Holds the image preview popup. It is static, so the most recently opened preview is
     * reachable without this fragment instance, and each preview replaces the one before it.
     */
    public static PopupWindow mPopupWindow; //图片预览PopupWindow


    /**
     * Inflates the layout and keeps the root view, because initView looks up every child view
     * through it.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course_newest, container, false);

        return view;
    }

    /**
     * Wires the list to its adapter and refresh handlers and then loads page 1. getArguments()
     * must carry a "type" string, or the request is sent without one.
     */
    @Override
    public void initView() {
        //获取数据
        type = getArguments().getString("type");
        course_newest_rv = view.findViewById(R.id.course_newest_rv);
        course_newest_smart = view.findViewById(R.id.course_newest_smart);
        course_newest_iv = view.findViewById(R.id.course_newest_iv);
        course_newest_reply = view.findViewById(R.id.course_newest_reply);
        // Shows the count from the last fetch, 0 on first creation. initNewInformation later
        // replaces this text or hides it.
        course_newest_reply.setText(commend_num + "条新回复");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//创建线性布局
        course_newest_rv.setLayoutManager(linearLayoutManager);//给RecyclerView设置布局管理器
        courseNewestAdapter = new CourseNewestAdapter(getActivity(), mList);
        course_newest_rv.setAdapter(courseNewestAdapter);
        courseNewestAdapter.setCourseNewestListener(this);
        //加载刷新
        initRecycleView();
        initData("1");

    }

    /**
     * Runs on every return to the fragment, so the new-comment banner is fetched again each time.
     * initSlide does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSlide();
        initNewInformation();
    }

    /**
     * 查看新提醒数量接口
     */
    private void initNewInformation() {
        // Asks the server for the user's new-comment count. A count of 0 hides the banner. Any
        // other count shows it, for example "您有3条新的评论" for 3. A failed or unsuccessful response
        // leaves the banner as it was.
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(getActivity()));
        requestParams.put("profession_id", SPManager.getProfessionId(getActivity()));
        HH.init(Address.NEWINFORMATIONREMIND, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                //解析数据
                CadetPersonalCenterHeaderBean cadetPersonalCenterHeaderBean = JSON.parseObject(response, CadetPersonalCenterHeaderBean.class);
                if (cadetPersonalCenterHeaderBean != null) {
                    if (cadetPersonalCenterHeaderBean.isSuccess()) {
                        commend_num = cadetPersonalCenterHeaderBean.getEntity().getCommend_num();
                        if (commend_num == 0) {
                            course_newest_reply.setVisibility(View.GONE);
                        } else {
                            course_newest_reply.setText("您有" + commend_num + "条新的评论");
                            course_newest_reply.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * 刷新与加载更多
     */
    private void initRecycleView() {
        // Blocks touches on the list while a refresh or load is running, so no item action can
        // index into a list that is being cleared.
        course_newest_smart.setDisableContentWhenRefresh(true);
        course_newest_smart.setDisableContentWhenLoading(true);
        course_newest_smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 刷新
             * @param refreshLayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新解析，清空集合，有数据再清空
                page = 1;
                // Empties the list before the new page arrives. initData("1") then appends to a
                // clean list instead of duplicating entries.
                if (mList != null && mList.size() > 0) {
                    mList.clear();
                    courseNewestAdapter.notifyDataSetChanged();
                }
                // finishRefresh runs right after the request is posted, so the spinner stops
                // before the data arrives.
                initData("1");
                //取消刷新
                course_newest_smart.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多，每次请求后+1
                page++;
                // The page has already been raised before this call. For example, page 2 becomes 3
                // and the request asks for page 3; a failure puts it back to 2.
                initData("2");
                //结束加载
                course_newest_smart.finishLoadMore();
            }
        });


    }

    /**
     * 课程最新填充
     *
     * @param type
     */
    private void initData(final String type) {
        // The argument only picks the mode: "1" for a first or refreshed page, "2" for load-more.
        // The request's own type comes from the fragment field this.type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("profession_id", SPManager.getProfessionId(getContext()));
        requestParams.put("type", this.type);
        requestParams.put("page", page);
        requestParams.put("num", num);
        HH.init(Address.COURSENEWESTLIST, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                RecommendedBean recommendedBean = JSON.parseObject(response, RecommendedBean.class);
                if (recommendedBean != null) {
                    if (recommendedBean.isSuccess()) {
                        // A non-empty page is appended to whatever mList already holds and the
                        // list is shown in place of the empty placeholder.
                        if (recommendedBean.getEntity().getData() != null && recommendedBean.getEntity().getData().size() > 0) {
                            course_newest_rv.setVisibility(View.VISIBLE);
                            course_newest_iv.setVisibility(View.GONE);
                            mList.addAll(recommendedBean.getEntity().getData());
                            courseNewestAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the placeholder and turns off load-more.
                            // An empty load-more page changes nothing, and page keeps its raised
                            // value.
                            if (type.equals("1")) {
                                course_newest_rv.setVisibility(View.GONE);
                                course_newest_iv.setVisibility(View.VISIBLE);
                                course_newest_smart.setEnableLoadMore(false);
                            }
                        }
                    } else if (type.equals("2")) {
                        // An unsuccessful load-more response undoes page++, so the next pull asks
                        // for the same page again.
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A network failure on load-more is rolled back the same way. A failed refresh
                // keeps page at 1.
                if (type.equals("2")) {
                    page--;
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Tapping the banner fetches page 1 of the new comments and opens the post behind the
        // first one.
        course_newest_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("user_id", SPManager.getUserId(getActivity()));
                requestParams.put("profession_id", SPManager.getProfessionId(getActivity()));
                requestParams.put("page", 1);
                requestParams.put("num", 10);
                HH.init(Address.NEWINFORMATIONREMIND_SKIPQUESTION, requestParams).call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String response) {
                        CadetPersonalCenterCommentBean cadetPersonalCenterCommentBean = JSON.parseObject(response, CadetPersonalCenterCommentBean.class);
                        if (cadetPersonalCenterCommentBean != null) {
                            if (cadetPersonalCenterCommentBean.isSuccess()) {
                                // Only the first entry is used, so a successful response is
                                // expected to hold at least one comment.
                                main_id = cadetPersonalCenterCommentBean.getEntity().getList().get(0).getMain_id();
                                Intent intent1 = new Intent(getActivity(), CourseNewest_ParticularsActivity.class);
                                intent1.putExtra("community_id", main_id);
                                startActivity(intent1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
            }
        });
    }


    /**
     * 赞助赛判断
     */
    private void initJudge() {
        // Asks the server whether the user may take part. On success it opens AskQuestionActivity
        // with request code 6000, the same code CommentClick uses; otherwise it shows the prompt
        // popup.
        HH.init(Address.SPONSORQUIZ).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String response) {
                Answer_QuestionsEntity answer_questionsEntity = JSON.parseObject(response, Answer_QuestionsEntity.class);
                if (answer_questionsEntity.isSuccess()) {
                    Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                    startActivityForResult(intent, 6000);
                } else {
                    initPopupWindow();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * 弹窗
     */
    private void initPopupWindow() {
        // Dims the host window to alpha 0.5 before the popup appears. Every way of closing the
        // popup goes back through bgAlpha(1f) to undo this.
        final WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.popup_questions, null);
        TextView questionTv1 = view.findViewById(R.id.popup_questions_tv1);
        TextView questionTv2 = view.findViewById(R.id.popup_questions_tv2);
        questionTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores full brightness before dismissing; the dismiss listener does the same
                // again.
                bgAlpha(1f);
                popupWindow.dismiss();
            }
        });
        questionTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgAlpha(1f);
                Intent intent = new Intent(getActivity(), LiveCoursesActivity.class);
                intent.putExtra("filtrate", "");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Covers closes that skip both buttons, such as a touch outside, since outside touches are
        // enabled.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        // A full-size popup anchored under the reply banner with no background drawable;
        // focusable, so it takes key and touch input while shown.
        popupWindow.showAsDropDown(course_newest_reply, 0, 0);
    }

    /**
     * Sets the host window's alpha. Exactly 1 also clears the dim flag; any other value sets it,
     * so 0.5 dims and 1 restores.
     */
    private void bgAlpha(float f) {
        final WindowManager.LayoutParams layoutParams1 = getActivity().getWindow().getAttributes();
        layoutParams1.alpha = f;
        if (f == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(layoutParams1);
    }

    /**
     * Opens a full-screen preview of image_list, starting at the tapped image, with a
     * "current/total" counter.
     */
    @Override
    public void CourseNewestClick(int position, final List<String> image_list) {
        LayoutInflater from = LayoutInflater.from(getActivity());
        View view = from.inflate(R.layout.popupitem, null, false);
        final ViewPager popup_vp = view.findViewById(R.id.item_popup_vp);
        final TextView item_popup_tv = view.findViewById(R.id.item_popup_tv);
        //初始化PopupWindow
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is shown before its pages are filled in; the ViewPager gets its adapter a few
        // lines further on.
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAsDropDown(this.view);
        final ArrayList<View> mViews = new ArrayList<>();
        // Builds one page per URL, each a PinchImageView loaded by Glide. An empty list gives a
        // pager with no pages.
        for (int i = 0; i < image_list.size(); i++) {
            View view1 = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_viewpager, null);
            PinchImageView iv = view1.findViewById(R.id.iv);
            // 显示图片
            Glide.with(getActivity()).load(image_list.get(i)).into(iv);
            // Tapping any image closes the whole preview through the static mPopupWindow.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mViews.add(view1);

        }
        //初始化PImageView的适配器
        CourseNewestVpAdapter naVpAdapter = new CourseNewestVpAdapter(mViews);
        popup_vp.setAdapter(naVpAdapter);
        // 选中点击的图片
        popup_vp.setCurrentItem(position);
        // The counter is 1-based. For example, tapping the third of five images gives position 2
        // and shows "3/5", and onPageSelected keeps it current while swiping.
        item_popup_tv.setText(position + 1 + "/" + image_list.size());
        popup_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                item_popup_tv.setText(position + 1 + "/" + image_list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends the entry's current is_like as the operation, so the server receives the state before
     * the toggle. On success the entry is flipped locally with no reload.
     */
    @Override
    public void WantToAskClick(final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", 1);
        requestParams.put("user_id", SPManager.getUserId(getActivity()));//用户id
        requestParams.put("operation", mList.get(position).getIs_like());
        requestParams.put("community_id", mList.get(position).getId());
        HH.init(Address.COURSENEWESTWANTTOASK, requestParams).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String response) {
                LikeBean likeBean = JSON.parseObject(response, LikeBean.class);
                if (likeBean.isSuccess()) {
                    // is_like must be a numeric string: "1" becomes "0" and the count goes down by
                    // one; anything else becomes "1" and the count goes up.
                    if (Integer.parseInt(mList.get(position).getIs_like()) == 1) {
                        mList.get(position).setIs_like("0");
                        // Counts containing "k" are abbreviated and cannot be parsed, so they are
                        // left alone. For example, "12" becomes "11", while "1.2k" stays "1.2k".
                        if (!mList.get(position).getLike_num().contains("k")) {
                            mList.get(position).setLike_num("" + (Integer.parseInt(mList.get(position).getLike_num()) - 1));
                        }
                    } else {
                        mList.get(position).setIs_like("1");
                        if (!mList.get(position).getLike_num().contains("k")) {
                            mList.get(position).setLike_num("" + (Integer.parseInt(mList.get(position).getLike_num()) + 1));
                        }
                    }
                    courseNewestAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Opens the post's detail screen with request code 6000, passing the entry id as
     * "community_id".
     */
    @Override
    public void CommentClick(int position) {
        Intent intent = new Intent(getActivity(), CourseNewest_ParticularsActivity.class);
        intent.putExtra("community_id", mList.get(position).getId());
        startActivityForResult(intent, 6000);
    }

    /**
     * operation 1 is treated as removing the collection mark and shows the cancel toast; any other
     * value is treated as adding it.
     */
    @Override
    public void CadetCommunityisList(final int position, final int operation) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(getActivity()));
        requestParams.put("profession_id", SPManager.getProfessionId(getActivity()));
        requestParams.put("type", 4);
        requestParams.put("operation", operation);
        requestParams.put("community_id", mList.get(position).getId());

        HH.init(Address.GETCOADETLIST, requestParams).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String response) {
                GetCadetCommunityisListBean getCadetCommunityisListBean = JSON.parseObject(response, GetCadetCommunityisListBean.class);
                if (getCadetCommunityisListBean.isSuccess()) {
                    if (operation == 1) {
                        ToastUtil.DYshowCollect(getContext(), "收藏取消", 0);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        courseNewestAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.DYshowCollect(getContext(), "收藏成功", 1);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        courseNewestAdapter.notifyDataSetChanged();
                    }
                    // This edits the local collect count, but the autoRefresh below reloads the
                    // whole list from the server, so the displayed value ends up being the
                    // server's.
                    if (!mList.get(position).getCollection_num().contains("k") && Integer.parseInt(mList.get(position).getCollection_num()) == 1) {
                        if (!mList.get(position).getCollection_num().contains("k")) {
                            mList.get(position).setCollection_num("" + (Integer.parseInt(mList.get(position).getCollection_num()) - 1));
                        }
                    } else {
                        if (!mList.get(position).getCollection_num().contains("k")) {
                            mList.get(position).setCollection_num("" + (Integer.parseInt(mList.get(position).getCollection_num()) + 1));
                        }
                    }
                    // The reload clears mList and fetches page 1 again, so any load-more position
                    // the user reached is reset.
                    course_newest_smart.autoRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Fetches share info and, only on success, builds the share card from the entry's avatar,
     * name, photo and text.
     */
    @Override
    public void ShareClick(final int position, String id) {
        RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("id", id);
        HH.init(Address.SHAREINFO, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String response) {
                MyStudentShareE bean = JSON.parseObject(response,
                        MyStudentShareE.class);
                if (Boolean.parseBoolean(bean.getSuccess())) {
                    ShareUtils shareUtils = new ShareUtils(getContext(), 1, mList.get(position).getUser_image(), mList.get(position).getUser_name(), mList.get(position).getPhoto(), mList.get(position).getContent());
                    shareUtils.preservation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turns on the drawing cache for the card. The bitmap is read one
                            // second later, on the Handler of the clicking thread, and then saved.
                            shareUtils.ll_all.setDrawingCacheEnabled(true);
                            shareUtils.ll_all.buildDrawingCache();

                            //延迟取出截图并保存
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // The cache is destroyed and the dialog closed only after
                                    // savePicture returns. A null bitmap shows the null toast and
                                    // writes nothing.
                                    Bitmap drawingCache = shareUtils.ll_all.getDrawingCache();
                                    savePicture(drawingCache, "shareimg.png");
                                    //保存后要记得执行销毁操作
                                    shareUtils.ll_all.destroyDrawingCache();
                                    shareUtils.dialog.dismiss();
                                }
                            }, 1000);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * The delete/report choice is shown as a bottom dialog; see show.
     */
    @Override
    public void DeleteClick(String id, String authorId) {
        show(getContext(), id, authorId);
    }

    /**
     * The dialog is kept across calls and set back to null on every path that closes it. While it
     * is non-null, show only displays it again.
     */
    Dialog dialog;
    TextView select_finish, select_cancel;

    /**
     * 选择确定取消弹窗
     */
    public void show(Context context, final String id, String authorId) {
        // 创建自定义样式dialog
        if (dialog == null) {
            // The dialog, its label and the id captured by the confirm handler are all fixed when
            // it is built. A later call made while it is still held shows it again with the
            // earlier id and label.
            dialog = new Dialog(context, R.style.loading_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.dy_d_layout, null);

            select_finish = v.findViewById(R.id.select_finish);


            select_cancel = v.findViewById(R.id.select_cancel);
            // The label depends on whether the user's own id (the stored id without its six
            // padding characters at each end) equals authorId. The click handler then chooses
            // deletion or a plain close by comparing this label text, so the two strings must stay
            // identical.
            if (SPManager.getUId(getActivity()).equals(authorId)) {
                select_finish.setText("删除");
            } else {
                select_finish.setText("举报");
            }
            select_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        // Only the delete label sends a request. The report label just closes the
                        // dialog without contacting the server.
                        if (select_finish.getText().toString().equals("删除")) {
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("user_id", SPManager.getUserId(getActivity()));
                            requestParams.put("id", id);
                            requestParams.put("type", 1);
                            HH.init(Address.DELETE, requestParams).call(new EntityHttpResponseHandler(getActivity()) {
                                @Override
                                public void callBack(String response) {
                                    DeleteBean deleteBean = JSON.parseObject(response, DeleteBean.class);
                                    // The dialog closes only after a successful delete, and the
                                    // list then reloads. On failure it stays open, and since back
                                    // is disabled the user has to press cancel.
                                    if (deleteBean.isSuccess()) {
                                        dialog.cancel();
                                        dialog = null;
                                        course_newest_smart.autoRefresh();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    super.onFailure(statusCode, headers, responseString, throwable);
                                }
                            }).post();
                        } else {
                            // Dropping the reference makes the next show rebuild the dialog with a
                            // fresh label and id.
                            dialog.cancel();
                            dialog = null;
                        }
                    }
                }
            });

            select_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.cancel();
                        dialog = null;
                    }
                }
            });
            // Pins the dialog full-width at the bottom of the screen with no decor padding. This
            // must be done before show for the size to apply.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(v);
            // With back disabled, the two buttons are the only way out, which keeps the dialog
            // field from being left non-null while hidden.
            dialog.setCancelable(false);// 不可以用“返回键”取消
            dialog.show();
        } else {
            // Reached only while the dialog is still held, for example after a failed delete.
            dialog.show();
        }

    }

    /**
     * Writes the bitmap to /sdcard/ under fileName as JPEG at quality 90, whatever the file
     * extension is. It then adds the image to the media store and asks the media scanner to index
     * the file.
     */
    public void savePicture(Bitmap bm, final String fileName) {
        if (bm == null) {
            Toast.makeText(getContext(), "savePicture null !", Toast.LENGTH_SHORT).show();
            Log.d("SSSSSSSSSSS", "savePicture: savePicture null ");
            return;
        }

        // A fixed path with no permission check in this method; a write failure is caught below
        // and ends the method without a toast.
        String dir_path = "/sdcard/";
        File file_dir = new File(dir_path);
        if (!file_dir.exists()) {
            file_dir.mkdirs();
        }
        File file = new File(file_dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates any earlier file with the same name, so each save
            // overwrites it.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // insertImage adds a second copy to the media store, separate from the file just
            // written. It runs only when the write above succeeded.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知相册更新
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        // Reached even when insertImage threw, because that exception is only logged; the file
        // itself was written by then.
        Toast.makeText(getContext(), "保存成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each start triggers the refresh handler, which resets to page 1, empties the list and
     * fetches again.
     */
    @Override
    public void onStart() {
        super.onStart();
        course_newest_smart.autoRefresh();
    }

    /**
     * Empty; onResume calls it before fetching the new-comment count.
     */
    private void initSlide() {
    }


}
