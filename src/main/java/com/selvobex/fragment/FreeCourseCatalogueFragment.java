/*
 * Shows the free course's textbook catalogue as a tree flattened into one ListView. initData
 * requests the second-level entries for the course id held by the host activity. The response
 * fills publicList, and getSelectedCourse turns it into a flat row list in which only branches
 * whose check status is "1" are opened, down to their videos unless isindex is set.
 * TreeListAdapter and its click handler share that row list, inserting rows on expand and removing
 * them on collapse, and the Handler scrolls to the selected row once the adapter is set. Clicking
 * a row that carries a video id either passes its video fields to the host activity or saves a
 * statistics source path, depending on LoginUtils.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicList;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费课程-目录，使用Listview自定义Adapter实现树形列表
 */

public class FreeCourseCatalogueFragment extends BaseFragment{

    private View view;
    /**
     * One ListView shows every tree level; a row's depth is shown only through its left padding.
     */
    private ListView treeview;
    /**
     * Top-level entries from the response. The adapter's row list holds the same objects, so
     * expand flags set on rows are seen here too.
     */
    private List<EntityPublic> publicList;
    /**
     * Host activity. It supplies the course id in initData and receives video playback requests
     * from row clicks.
     */
    private FreeCourseDefaultActivity activity;
    /**
     * When true, videos under second- and third-level nodes are not added to the initial rows,
     * those parents stay collapsed, and no video is chosen as selected. Videos directly under a
     * top entry are still listed.
     */
    private boolean isindex;
    private EntityPublic entityCourse=new EntityPublic();
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_freecourse_catalogue, container, false);
        // The cast runs at inflation, so hosting this fragment in any other activity throws
        // ClassCastException here.
        activity= (FreeCourseDefaultActivity) getActivity();
        getBundleMessage();
        return view;
    }

    public void getBundleMessage() {
        // getArguments() must be non-null here; a missing "isindex" key reads as false.
        isindex=getArguments().getBoolean("isindex");
        entityCourse.setExpanded(false);
    }

    @Override
    public void initView() {
        treeview = (ListView) view.findViewById(R.id.tree_list);
        // Created empty here, and getBookSon appends to it, so initView must run before the
        // response arrives.
        publicList=new ArrayList<>();
    }

    @Override
    public void addOnClick() {

    }

    public void initData() {
        // The numeric course id is sent as a string parameter.
        getBookSon(activity.publicEntity.getEntity().getId()+"");
    }

    /**
     * 获取二级目录教材
     */
    public void getBookSon(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.TEXTBOOKSONFORAPP, params).call(new EntityHttpResponseHandler(getActivity(), false) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                // Nothing is added unless the parsed result reports success, so a failed request
                // leaves the tree empty.
                PublicList entityList = JSON.parseObject(response, PublicList.class);
                if (entityList.isSuccess()) {
                    List<EntityPublic> beanList = entityList.getEntity();
                    // Each top entry is flagged isChild true, which marks a folder row drawn with
                    // the expand icon.
                    for (int i=0;i<beanList.size();i++){
                        publicList.add(beanList.get(i));
                        publicList.get(i).setIsChild(true);
                    }
                    //然后再获取到一级以下的数据
                    getSelectedCourse(publicList, treeview,getActivity());
                }
            }
        }).post();
    }

    /**
     * Each message's what field is a row position to scroll to.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setListViewPos(msg.what);
        }
    };

    /**
     * 设置treeview的listview指定到正在播放的课程的位置
     */
    private void setListViewPos(int pos) {
        // Receives selectedPosition - 1 from getSelectedCourse, so it is -1 when nothing was
        // marked selected.
        treeview.setSelection(pos);
    }

    /**
     * 获取已选择的课程
     */
    public void getSelectedCourse(List<EntityPublic> list, ListView treeview, Context context) {

        // Rows in display order: every node is appended right after its parent and earlier
        // siblings, so list order matches depth-first tree order.
        List<EntityPublic> treeNodes = new ArrayList<EntityPublic>();
        // Id of the checked video, passed to the adapter so that row is highlighted; it stays 0
        // when no video is checked.
        int selectedId = 0;
        // Holds the row count just after the selected node is appended, which is its index plus
        // one. For example, a checked top entry appended as the third row gives 3, and row 2 is
        // scrolled to.
        int selectedPosition = 0;
        // Every top entry is added collapsed, and only one whose check status is "1" is opened.
        // checkStatus must be non-null on each node that reaches equals, or the call throws.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setExpanded(false);
            list.get(i).setIsChild(true);
            treeNodes.add(list.get(i));
            if (list.get(i).getCheckStatus().equals("1")) {
                treeNodes.get(i).setExpanded(true);
                treeNodes.get(i).setIsChild(true);
                // A checked top entry is the scroll target unless a checked video further down
                // replaces it.
                selectedPosition = treeNodes.size();
                // The son list takes priority. The top entry's sonVideo is used only when son is
                // null.
                if (list.get(i).getSon() != null) {
                    for (int j = 0; j < list.get(i).getSon().size(); j++) {
                        list.get(i).getSon().get(j).setExpanded(false);
                        list.get(i).getSon().get(j).setIsChild(true);
                        treeNodes.add(treeNodes.size(), list.get(i).getSon().get(j));
                        // Only a checked son is opened. Its sonson list is used when present, and
                        // its own sonVideo only when sonson is null.
                        if (list.get(i).getSon().get(j).getCheckStatus().equals("1")) {
                            list.get(i).getSon().get(j).setExpanded(true);
                            list.get(i).getSon().get(j).setIsChild(true);
                            if (list.get(i).getSon().get(j).getSonson() != null) {
                                ILog.d("list.get(" + i + ").getSon.get(" + j + ").getSonson");
                                for (int k = 0; k < list.get(i).getSon().get(j).getSonson().size(); k++) {
                                    list.get(i).getSon().get(j).getSonson().get(k).setExpanded(false);
                                    list.get(i).getSon().get(j).getSonson().get(k).setIsChild(true);
                                    treeNodes.add(treeNodes.size(), list.get(i).getSon().get(j).getSonson().get(k));
                                    if (list.get(i).getSon().get(j).getSonson().get(k).getCheckStatus().equals("1")) {
                                        ILog.d("-A-" + list.get(i).getId() + "-B-" + list.get(i).getSon().get(j) + "-C-" + list.get(i).getSon().get(j) + list.get(i).getSon().get(j).getSonson().get(k));
                                        list.get(i).getSon().get(j).getSonson().get(k).setExpanded(true);
                                        list.get(i).getSon().get(j).getSonson().get(k).setIsChild(true);
                                        if (list.get(i).getSon().get(j).getSonson().get(k).getSonVideo() != null) {
                                            // With isindex, each pass only keeps the third-level
                                            // node collapsed and adds no rows. Otherwise each
                                            // video is appended as a leaf with isChild false, and
                                            // a checked one becomes the selection.
                                            for (int v = 0; v < list.get(i).getSon().get(j).getSonson().get(k).getSonVideo().size(); v++) {
                                                if (isindex) {
                                                    list.get(i).getSon().get(j).getSonson().get(k).setExpanded(false);
                                                } else {
                                                    list.get(i).getSon().get(j).getSonson().get(k).getSonVideo().get(v).setExpanded(false);
                                                    list.get(i).getSon().get(j).getSonson().get(k).getSonVideo().get(v).setIsChild(false);
                                                    treeNodes.add(treeNodes.size(), list.get(i).getSon().get(j).getSonson().get(k).getSonVideo().get(v));
                                                    if (list.get(i).getSon().get(j).getSonson().get(k).getSonVideo().get(v).getCheckStatus().equals("1")) {
                                                        selectedId = list.get(i).getSon().get(j).getSonson().get(k).getSonVideo().get(v).getId();
                                                        selectedPosition = treeNodes.size();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (list.get(i).getSon().get(j).getSonVideo() != null) {
                                // The same as the third-level case: with isindex the son is kept
                                // collapsed and its videos are left out. Otherwise they are
                                // appended as leaves, and a checked one is selected.
                                for (int x = 0; x < list.get(i).getSon().get(j).getSonVideo().size(); x++) {
                                    if (isindex) {
                                        list.get(i).getSon().get(j).setExpanded(false);
                                    } else {
                                        list.get(i).getSon().get(j).getSonVideo().get(x).setExpanded(false);
                                        list.get(i).getSon().get(j).getSonVideo().get(x).setIsChild(false);
                                        treeNodes.add(treeNodes.size(), list.get(i).getSon().get(j).getSonVideo().get(x));
                                        if (list.get(i).getSon().get(j).getSonVideo().get(x).getCheckStatus().equals("1")) {
                                            selectedId = list.get(i).getSon().get(j).getSonVideo().get(x).getId();
                                            selectedPosition = treeNodes.size();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (list.get(i).getSonVideo() != null) {
                    ILog.d("list.get(" + i + ").getSonVideo");
                    // Videos directly under a top entry are appended even with isindex; isindex
                    // only stops one of them from becoming the selection.
                    for (int u = 0; u < list.get(i).getSonVideo().size(); u++) {
                        ILog.d("-A-" + list.get(i).getId() + "-B-" + list.get(i).getSonVideo().get(u));
                        list.get(i).getSonVideo().get(u).setExpanded(false);
                        list.get(i).getSonVideo().get(u).setIsChild(false);
                        ILog.d(i + "--" + treeNodes.size() + "--" + u);
                        treeNodes.add(treeNodes.size(), list.get(i).getSonVideo().get(u));
                        if (!isindex && list.get(i).getSonVideo().get(u).getCheckStatus().equals("1")) {
                            selectedId = list.get(i).getSonVideo().get(u).getId();
                            selectedPosition = treeNodes.size();
                        }
                    }
                }
            }
        }
        // The adapter keeps this same list, so later clicks edit treeNodes in place.
        treeview.setAdapter(new TreeListAdapter(context, treeNodes, selectedId));
        // Even a zero delay goes through the message queue, so setSelection runs after this method
        // returns and the new adapter is attached. Subtracting 1 turns the stored count back into
        // a row index.
        handler.sendEmptyMessageDelayed(selectedPosition - 1, 0);
    }

    /**
     * ListView树形显示的Adapter
     */
    public class TreeListAdapter extends BaseAdapter {

        /**
         * Shared with getSelectedCourse and edited by the click handler, so it must be a mutable
         * list.
         */
        private List<EntityPublic> treeNodes;
        private Context context;
        /**
         * Id of the video row drawn in the highlight colour. It starts as the selected id and
         * changes when a video row is clicked.
         */
        private int index = -1;

        public TreeListAdapter(Context context, List<EntityPublic> treeNodes, int index) {
            this.context = context;
            this.treeNodes = treeNodes;
            this.index = index;
        }

        @Override
        public int getCount() {

            return treeNodes.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself, not the node; the entity is read from treeNodes.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a view is inflated and its children cached in a ViewHolder only
            // when convertView is null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_course_details_list_free, null);
                holder.text = (TextView) convertView.findViewById(R.id.detailsList_title);
                holder.icon = (ImageView) convertView.findViewById(R.id.detailsList_img);
                holder.lin = (LinearLayout) convertView.findViewById(R.id.detailsList_lin);
                convertView.setTag(holder);
            } else {
                holder = (TreeListAdapter.ViewHolder) convertView.getTag();
            }
            holder.lin.setOrientation(LinearLayout.HORIZONTAL);
            final EntityPublic node = treeNodes.get(position);
            //定义左边距，可根据节点Depth实现树形结构,5是与边框的边距
            holder.lin.setPadding(node.getDepth() * 50, 5, 5, 5);
            holder.text.setPadding(20, 5, 5, 5);
            holder.text.setText(node.getName());
            // A new listener is bound on each getView call, so it captures this row's current node
            // and position after rows shift.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (treeNodes.size() != 0) {
                        // Collapsing removes the run of following rows that are deeper than this
                        // node and stops at the first row at the same or a shallower depth. For
                        // example, a depth-1 row at 0 followed by depths 2, 3, 2, 1 loses rows 1
                        // to 3.
                        if (node.isExpanded()) {
                            node.setExpanded(false);
                            List<EntityPublic> elements = new ArrayList<>();
                            for (int i = position + 1; i < treeNodes.size(); i++) {
                                if (node.getDepth() < treeNodes.get(i).getDepth()) {
                                    // Removed descendants are marked collapsed, so expanding this
                                    // node again shows only its direct children.
                                    treeNodes.get(i).setExpanded(false);
                                    elements.add(treeNodes.get(i));
                                } else {
                                    break;
                                }
                            }
                            treeNodes.removeAll(elements);
                            notifyDataSetChanged();
                        } else {
                            // Children are inserted at position + 1 in reverse, so they end up in
                            // source order: children a, b, c inserted as c, b, a leave a, b, c
                            // below the node.
                            node.setExpanded(true);
                            // The child list depends on depth: depth 1 uses son, else sonVideo;
                            // depth 2 uses sonson, else sonVideo; depth 3 uses sonVideo; depth 4
                            // adds nothing.
                            if (node.getDepth() == 1) {
                                if (node.getSon() != null) {
                                    //Depth=1时，添加Depth＝2的子节点
                                    for (int i = node.getSon().size() - 1; i >= 0; i--) {
                                        node.getSon().get(i).setExpanded(false);
                                        node.getSon().get(i).setIsChild(true);
                                        treeNodes.add(position + 1, node.getSon().get(i));
                                    }
                                } else if (node.getSonVideo() != null) {
                                    //Depth=1时，添加Depth＝2的子节点
                                    for (int i = node.getSonVideo().size() - 1; i >= 0; i--) {
                                        node.getSonVideo().get(i).setExpanded(false);
                                        node.getSonVideo().get(i).setIsChild(false);
                                        treeNodes.add(position + 1, node.getSonVideo().get(i));
                                    }
                                }
                            } else if (node.getDepth() == 2) {
                                if (node.getSonson() != null) {
                                    //Depth=2时，添加Depth＝3的子节点
                                    for (int i = node.getSonson().size() - 1; i >= 0; i--) {
                                        node.getSonson().get(i).setExpanded(false);
                                        node.getSonson().get(i).setIsChild(true);
                                        treeNodes.add(position + 1, node.getSonson().get(i));
                                        node.setIsChild(true);
                                    }
                                } else if (node.getSonVideo() != null) {
                                    if (node.getSonVideo() != null) {
                                        if (node.getSonVideo().size() > 0) {
                                            //Depth=2时，添加Depth＝3的子节点
                                            for (int i = node.getSonVideo().size() - 1; i >= 0; i--) {
                                                node.getSonVideo().get(i).setExpanded(false);
                                                node.getSonVideo().get(i).setIsChild(false);
                                                treeNodes.add(position + 1, node.getSonVideo().get(i));

                                            }
                                        }
                                    }
                                }
                            } else if (node.getDepth() == 3) {
                                if (node.getSonVideo() != null) {
                                    if (node.getSonVideo() != null) {
                                        if (node.getSonVideo().size() > 0) {
                                            for (int i = node.getSonVideo().size() - 1; i >= 0; i--) {
                                                node.getSonVideo().get(i).setExpanded(false);
                                                node.getSonVideo().get(i).setIsChild(false);
                                                treeNodes.add(position + 1, node.getSonVideo().get(i));
                                            }
                                        }
                                    }
                                }
                            } else if (node.getDepth() == 4) {

                            }
                            // This check runs only in the expand branch. A video row flips its
                            // expanded flag on each click, so the video code runs on every other
                            // click of the same row.
                            if (!TextUtils.isEmpty(treeNodes.get(position).getVideoid())) {
                                // When showLoginDialogToLogin returns false, only the statistics
                                // source path is saved. When it returns true, the row's video
                                // fields go to the host activity and the row becomes the
                                // highlighted one.
                                if (!LoginUtils.showLoginDialogToLogin(getActivity(), "首页—免费课网课小节")) {
                                    // The path joins the node id and the stored profession id; for
                                    // example, id 12 with profession 3 gives
                                    // home/freeCourse/textBook/12/professionid/3.
                                    String module_Source = "home/freeCourse/textBook/" + treeNodes.get(position).getId() + "/professionid/" + SPManager.getProfessionId(context);
                                    SPManager.setModule_Source(context, module_Source);
                                    Log.e("保存模块统计注册(免费网课小节)", module_Source);
                                } else {
                                    activity.upVideoData(treeNodes.get(position).getVideoid(),
                                            treeNodes.get(position).getCc_video_id(), treeNodes.get(position).getCc_user(),
                                            treeNodes.get(position).getShowtype(), treeNodes.get(position).getId() + "", treeNodes.get(position).getIsShowButton());
                                    index = treeNodes.get(position).getId();
                                }
                            }
                            // Redraws all rows so inserted children, flipped icons and the new
                            // highlight appear.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            // isChild true gives a folder row with a plus icon while collapsed or a minus icon
            // while expanded. isChild false gives a video leaf with no icon, highlighted when its
            // id equals index.
            if (node.isChild() && !node.isExpanded()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setBackgroundResource(R.drawable.list_imgadd);
                holder.lin.setBackgroundResource(R.color.White);
                holder.text.setTextColor(context.getResources().getColor(R.color.color_64));
            } else if (node.isChild() && node.isExpanded()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setBackgroundResource(R.drawable.list_imgreduce);
                holder.lin.setBackgroundResource(R.color.color_f5);
                holder.text.setTextColor(context.getResources().getColor(R.color.color_64));
            } else if (!node.isChild()) {
                holder.icon.setVisibility(View.GONE);
                if (index == treeNodes.get(position).getId()) {
                    holder.text.setTextColor(context.getResources().getColor(R.color.Main_Green));
                } else {
                    holder.text.setTextColor(context.getResources().getColor(R.color.color_64));
                }
            }

            return convertView;
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView text;
            ImageView icon;
            LinearLayout lin;
        }

    }


}
