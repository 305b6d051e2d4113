/*
 * Runs the three-row recommended community page: row 0 is an ad banner, row 1 a nested list of hot
 * posts and row 2 a nested list of ordinary posts, and all three read from the entity held in
 * datas. Each bind builds a new child adapter from that entity and wires its taps to start detail,
 * profile, image or mini-program screens. Many of those taps also call initData, which POSTs task
 * 12 for the current user. refreshData swaps the entity and rebinds all three rows. loadMore and
 * recommendedGiveLike go through recommendedOrdinaryPostAdapter, so row 2 must be bound before
 * either is called. Like taps go out through RecommendedInterFace.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseAdapter;
import com.selvobex.application.SPManager;
import com.selvobex.community.InformationDetails;
import com.selvobex.community.OtherCommunityHomePageActivity;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.DetailsActivity;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes that getItemViewType hands out for positions 0, 1 and 2, and that
     * onCreateViewHolder maps to layouts.
     */
    private final static int BANNER = 1;
    private final static int HOT_TOPICE = 2;
    private final static int ORDINARY_TOPIC = 3;
    /**
     * Used to inflate views and start activities. The banner bind also casts it to LifecycleOwner,
     * so it must be an activity or another lifecycle owner.
     */
    private Context context;
    /**
     * Replaced wholesale by refreshData; loadMore appends each page's posts to it. Bind reads it
     * again, so a row rebinds from whatever entity is current.
     */
    private RecommendedBean.EntityBean datas ;
    /**
     * Rebuilt on every bind of row 1; only the latest instance is kept.
     */
    private RecommendedHotPostAdapter recommendedHotPostAdapter;
    /**
     * Rebuilt on every bind of row 2. It stays null until that row is bound, and loadMore and
     * recommendedGiveLike call it directly.
     */
    private RecommendedOrdinaryPostAdapter recommendedOrdinaryPostAdapter;
    /**
     * Scratch list that holds only the most recent page given to refreshData or loadMore; it is
     * cleared before each fill.
     */
    private List<RecommendedBean.EntityBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Optional; while it is null, like taps in row 2 are ignored.
     */
    private  RecommendedInterFace recommendedInterFace ;

    /**
     * datas may be null. Every bind checks for null and leaves that row's content unset.
     */
    public RecommendedAdapter( Context context, RecommendedBean.EntityBean datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setRecommendedInterFace (RecommendedInterFace recommendedInterFace) {
        this.recommendedInterFace = recommendedInterFace ;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // holder stays null for any other viewType. That never happens here, because getItemCount
        // is 3 and positions 0 to 2 map to the three known types.
        RecyclerView.ViewHolder holder = null;
        if (BANNER == viewType) {
            View view = inflater.inflate(R.layout.item_recommended_banner, parent, false);
            holder = new BannerViewHolder(view);
        }else if (HOT_TOPICE == viewType) {
            View view1 =inflater.inflate(R.layout.item_recommended_hot_post_list, parent, false);
            holder = new RecommendedHotPostViewHolder(view1);
        }else if (ORDINARY_TOPIC == viewType) {
            View view2 = inflater.inflate(R.layout.item_recommended_ordinary_post_list, parent, false);
            holder = new RecommendedOrdinaryPostViewHolder(view2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Chooses the binding by holder class, which matches the fixed position-to-type mapping.
        if (viewHolder instanceof BannerViewHolder) {
            if (datas != null) {
                if (datas.getAd() != null) {
                    // An empty ad list hides the banner with INVISIBLE, which keeps its space in
                    // the layout. A null ad list or null datas leaves the banner as it was last
                    // bound.
                    if (datas.getAd().size() != 0) {
                        ((BannerViewHolder) viewHolder).banner_recommended.setVisibility(View.VISIBLE);
                        ((BannerViewHolder) viewHolder).banner_recommended.addBannerLifecycleObserver((LifecycleOwner) context)//添加生命周期观察者
                                .setIndicator(new CircleIndicator(context)).setBannerGalleryMZ(10);
                        // A fresh banner adapter is built over the current ad list on each bind,
                        // so refreshData's rebind of row 0 shows the new ads.
                        CommunityBannerImageAdapter communityBannerImageAdapter = new CommunityBannerImageAdapter(datas.getAd());
                        ((BannerViewHolder) viewHolder).banner_recommended.setAdapter(communityBannerImageAdapter);
                    }else {
                        ((BannerViewHolder) viewHolder).banner_recommended.setVisibility(View.INVISIBLE);
                    }
                }
            }
                ((BannerViewHolder) viewHolder).banner_recommended.setOnBannerListener((OnBannerListener<RecommendedBean.EntityBean.AdBean>) (data, position) -> {
                    // This click listener is attached even when datas is null. Each tap first logs
                    // event 58 with the stored profession id and the ad's jump id, then navigates.
                    Map<String, Object> map = new HashMap<>();
                    map.put("zhuanye", SPManager.getProfessionId(context));
                    map.put("_id", data.getJump_id());
                    UMengUtils.onEventObject(context, 58, map);
                    // The ad type string is parsed to an int. Numbers outside 1 to 11 reach
                    // default and open nothing, and a non-numeric type makes parseInt throw.
                    switch (Integer.parseInt(data.getType())) {
                        // 1：商品；2：学习包；3：精品课；4：精英解；5：免费课；6：其他；
                        // 7：直播（不能看回放）；8：直播（能看回放）；9：咨询文章；
                        case 1:
                            // intent is declared in case 1 but scoped to the whole switch block,
                            // so the later cases reuse it by assignment.
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("id", data.getJump_id());
                            intent.putExtra("source", "banner");
                            context.startActivity(intent);
                            break;
                        case 2:
                            // Cases 2 and 3 open the same screen. Case 2 passes the jump id as
                            // pageId, while case 3 passes it as id together with a bookType
                            // marker.
                            intent = new Intent(context, StudyBagDetailsActivity.class);
                            intent.putExtra("pageId", data.getJump_id());
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(context, StudyBagDetailsActivity.class);
                            intent.putExtra("id", data.getJump_id());
                            intent.putExtra("bookType", "zuheStudypackage");
                            context.startActivity(intent);
                            break;
                        case 4:
                            // Title and image URL are passed as empty strings because the ad
                            // carries only the jump id.
                            intent = new Intent(context, JinYingJieDetailsA.class);
                            intent.putExtra("id", data.getJump_id());
                            intent.putExtra("title", "");
                            intent.putExtra("imageUrl", "");
                            intent.putExtra("source", "banner");
                            context.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(context, FreeCourseDefaultActivity.class);
                            intent.putExtra("courseId", data.getJump_id());
                            context.startActivity(intent);
                            break;
                        case 6:
                            // Types 6 and 9 are driven by the ad's url; type 9 also passes the
                            // jump id.
                            intent = new Intent(context, NewHightActivity.class);
                            intent.putExtra("url", data.getUrl());
                            context.startActivity(intent);
                            break;
                        case 7:
                            // Types 7 and 8 open the same details screen with different extras: 7
                            // sets a "banner" key, while 8 sets source and an empty flash_state.
                            intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("id", data.getJump_id());
                            intent.putExtra("banner", "banner");
                            context.startActivity(intent);
                            break;
                        case 8:
                            intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("source", "banner");
                            intent.putExtra("id", data.getJump_id());
                            intent.putExtra("flash_state", "");
                            context.startActivity(intent);
                            break;
                        case 9:
                            intent = new Intent(context, InformationDetails.class);
                            intent.putExtra("url", data.getUrl());
                            intent.putExtra("id", data.getJump_id());
                            context.startActivity(intent);
                            break;
                        case 10: //社区帖子详情
                                intent = new Intent(context, RecommendedDetailActivity.class);
                                intent.putExtra("community_id", data.getJump_id());
                                // Reports task 12 for the user, then opens the post's detail
                                // screen by community_id.
                                initData();
                                context.startActivity(intent);
                            break;
                        case 11://小程序跳转
                            // The IWXAPI is created on every tap. userName is the mini program's
                            // original id from the ad, and an empty path opens its home page.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = data.getOriginal_app_id(); //填小程序原始id
                            req.path = data.getPath();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                            break;
                        default:
                            break;
                    }
                });
        }else if (viewHolder instanceof RecommendedHotPostViewHolder) {
            // Each bind of row 1 creates a new layout manager and adapter over datas.getHot(),
            // which is how a refresh replaces the hot list.
            LinearLayoutManager hotTopiceLayoutManage = new LinearLayoutManager(context);
            hotTopiceLayoutManage.setOrientation(RecyclerView.VERTICAL);
            if (datas != null) {
                if (datas.getHot() != null) {
                    ((RecommendedHotPostViewHolder) viewHolder).recyclerView_recommendedHotPostList.setLayoutManager(hotTopiceLayoutManage);
                    recommendedHotPostAdapter = new RecommendedHotPostAdapter(context, R.layout.item_recommend_hot, datas.getHot());
                    ((RecommendedHotPostViewHolder) viewHolder).recyclerView_recommendedHotPostList.setAdapter(recommendedHotPostAdapter);

                    // Only whole-item taps act, opening the post detail after reporting the task;
                    // the image and button callbacks do nothing.
                    recommendedHotPostAdapter.setImgOrBtnOnClickListener(new BaseAdapter.ImgOrBtnOnClickListener<RecommendedBean.EntityBean.HotBean>() {
                        @Override
                        public void imgOnClickListener(RecommendedBean.EntityBean.HotBean data, int position) {

                        }

                        @Override
                        public void itemOnClickListener(RecommendedBean.EntityBean.HotBean data, int position) {
                            Intent intent1 = new Intent(context, RecommendedDetailActivity.class);
                            intent1.putExtra("community_id", data.getId());
                            initData();
                            context.startActivity(intent1);
                        }

                        @Override
                        public void btnOnClickListener(RecommendedBean.EntityBean.HotBean data, int position) {

                        }
                    });
                }
            }

        }else if (viewHolder instanceof RecommendedOrdinaryPostViewHolder) {
            // Row 2 is built the same way over datas.getData(), the list that loadMore appends
            // later pages to.
            LinearLayoutManager ordinaryTopiceLayoutManage = new LinearLayoutManager(context);
            ordinaryTopiceLayoutManage.setOrientation(RecyclerView.VERTICAL);
            if (datas != null) {
                if (datas.getData() != null) {
                    ((RecommendedOrdinaryPostViewHolder) viewHolder).recyclerView_recommendedOrdinaryPostList.setLayoutManager(ordinaryTopiceLayoutManage);
                    recommendedOrdinaryPostAdapter = new RecommendedOrdinaryPostAdapter(context, R.layout.item_recommended_hot_post, datas.getData());
                    ((RecommendedOrdinaryPostViewHolder) viewHolder).recyclerView_recommendedOrdinaryPostList.setAdapter(recommendedOrdinaryPostAdapter);

                    // Of these callbacks, only the plain item tap does nothing. The button,
                    // see-all and comment taps all report the task and open the same post detail.
                    recommendedOrdinaryPostAdapter.setRecommendedHotPostAdapterClick(new RecommendedOrdinaryPostAdapter.RecommendedHotPostAdapterClick() {
                        @Override
                        public void itemOnClickListener(RecommendedBean.EntityBean.DataBean data, int position) {

                        }

                        @Override
                        public void imgOnClickListener(RecommendedBean.EntityBean.DataBean data, int position) {
                            //头像点击事件
                            Intent intent = new Intent(context, OtherCommunityHomePageActivity.class);
                            // Passes the poster's identity to their profile screen; Role is turned
                            // into a String by concatenation.
                            intent.putExtra("userId", data.getUser_id());
                            intent.putExtra("professionId", data.getProfession_id());
                            intent.putExtra("Role", data.getRole() + "");
                            intent.putExtra("headImage", data.getUser_image());
                            intent.putExtra("nickName", data.getUser_name());
                            context.startActivity(intent);
                            initData();
                        }

                        @Override
                        public void btnOnClickListener(RecommendedBean.EntityBean.DataBean data, int position) {
                            //关注点击事件，跳转帖子详情
                            Intent intent1 = new Intent(context, RecommendedDetailActivity.class);
                            intent1.putExtra("community_id", data.getId());
                            initData();
                            context.startActivity(intent1);
                        }

                        @Override
                        public void seeBigImage(List<String> imgList, int currentPositon) {
                            Intent intent = new Intent(context, PlusImageActivity.class);
                            // The cast requires the child adapter to pass an actual ArrayList; any
                            // other List type throws ClassCastException here.
                            intent.putStringArrayListExtra("img_list", (ArrayList<String>) imgList);
                            intent.putExtra("position", currentPositon);
                            context.startActivity(intent);
                        }

                        @Override
                        public void seeAllConetent(RecommendedBean.EntityBean.DataBean data) {  //查看全部点击事件
                            Intent intent1 = new Intent(context, RecommendedDetailActivity.class);
                            intent1.putExtra("community_id", data.getId());
                            initData();
                            context.startActivity(intent1);
                        }

                        @Override
                        public void giveLike(RecommendedBean.EntityBean.DataBean data, int position) {
                            // The host handles the like request itself. This adapter changes no
                            // data until the host calls recommendedGiveLike.
                            if (recommendedInterFace != null) {
                                recommendedInterFace.listGiveLike(data,position);
                            }
                        }

                        @Override
                        public void seeComment(RecommendedBean.EntityBean.DataBean data, int position) {
                            Intent intent1 = new Intent(context, RecommendedDetailActivity.class);
                            intent1.putExtra("community_id", data.getId());
                            initData();
                            context.startActivity(intent1);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are fixed. The super fallback would only serve positions above 2, which
        // getItemCount never yields.
        if(position == 0){
            return BANNER;
        }else if (position == 1) {
            return HOT_TOPICE;
        }else if (position ==2) {
            return ORDINARY_TOPIC;
        }else {
            return super.getItemViewType(position);
        }

    }

    @Override
    public int getItemCount() {
        // The outer list always has exactly three rows whatever the data holds; the post count
        // lives in the nested lists.
        return 3;
    }

    /**
     * 刷新列表中某一条的点赞状态
     */
    public void recommendedGiveLike (int data, RecommendedBean.EntityBean.DataBean mechanismBaseBean) {
        // The first argument is the row position inside the ordinary-post list. Passing the bean
        // as payload lets that row redraw partially instead of fully.
        recommendedOrdinaryPostAdapter.notifyItemChanged(data,mechanismBaseBean);
    }

    //封装一个方法，下拉刷新数据 
    public void refreshData(RecommendedBean.EntityBean datas){ 
        // The new datas and its post list must be non-null, because addAll reads datas.getData()
        // directly.
        if(this.datas != null) 
            this.datas = null; 
        this.datas = datas; 
        if(dataBeans.size() != 0) 
            dataBeans.clear(); 
        dataBeans.addAll(datas.getData());
        // Marking all three rows changed makes each one rebind, rebuilding its child adapter from
        // the new entity.
        notifyItemChanged(0);
        notifyItemChanged(1);
        notifyItemChanged(2);
    } 
    //封装一个方法，加载更多的数据 
    public void loadMore(RecommendedBean.EntityBean datas){
        // Keeps the current entity and appends this page to its post list, so a later rebind of
        // row 2 shows every loaded page.
        if (this.datas == null || this.datas.getData() == null)
            this.datas = datas;
        // dataBeans is reset so it holds only this page, which is what the child adapter receives.
        if(dataBeans.size() != 0)
            dataBeans.clear();
        // An empty page appends nothing and never calls the child adapter.
        if(datas.getData().size() != 0 ){
            for(int i = 0 ; i < datas.getData().size() ; i ++){
                dataBeans.add(datas.getData().get(i));
            }
            recommendedOrdinaryPostAdapter.loadMore(dataBeans);
            // The identity check stops a page that was just adopted as the whole entity from being
            // added again, and containsAll stops a repeat page. For example, an entity with 10
            // posts plus a new page of 5 ends with 15.
            if (this.datas != datas && !this.datas.getData().containsAll(dataBeans))
                this.datas.getData().addAll(dataBeans);
        }
    }

    /**
     * POSTs the stored user_id to the task-exec address with task_id=12. It is called from the
     * navigation taps above, and the response is only parsed into TaskExecBean.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(context));
        HH.init(Address.TASKEXEC + "&task_id=12", params).
                call(new EntityHttpResponseHandler(context, false) {

                    @Override
                    public void callBack(String data) {
                        JSON.parseObject(data, TaskExecBean.class).isSuccess();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                }).post();
    }

    /**
     * Looks up the banner view once, when the row is inflated.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner_recommended ;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner_recommended = itemView.findViewById(R.id.banner_recommended);
        }
    }


    /**
     * Holds the nested RecyclerView that row 1 fills with hot posts.
     */
    class RecommendedHotPostViewHolder extends  RecyclerView.ViewHolder {
        RecyclerView recyclerView_recommendedHotPostList;

        public RecommendedHotPostViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView_recommendedHotPostList = itemView.findViewById(R.id.recyclerView_recommendedHotPostList);
        }
    }


    /**
     * Holds the nested RecyclerView that row 2 fills with ordinary posts.
     */
    class RecommendedOrdinaryPostViewHolder extends  RecyclerView.ViewHolder {
        RecyclerView recyclerView_recommendedOrdinaryPostList;

        public RecommendedOrdinaryPostViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView_recommendedOrdinaryPostList = itemView.findViewById(R.id.recyclerView_recommendedOrdinaryPostList);
        }
    }


    /**
     * 推荐页面点赞 接口
     */
    public interface RecommendedInterFace {
        /**
         * position is the row inside the ordinary-post list, which is the value
         * recommendedGiveLike takes back to refresh that row.
         */
        void listGiveLike (RecommendedBean.EntityBean.DataBean mechanismBaseBean,int position);
    }
}
