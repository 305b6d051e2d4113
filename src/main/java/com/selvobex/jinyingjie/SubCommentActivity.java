/*
 * Shows one comment with its replies and likes, and lets the user reply, like, or open the full
 * like list. initView builds a header view holding the comment itself and puts it above an
 * XListView of replies, then fetches the first batch. getMoreCommentList fills the header, the
 * title and the like avatars, and appends the replies to listEntity, which SubCommentAdatper
 * renders. Replies are written in a bottom popup. The target user is kept in temp_id: tapping a
 * reply sets it to that reply's author, and dismissing the popup resets it to the comment's author
 * (uid). Sending posts the reply and then fetches again.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.SubCommentEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SubCommentActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView head_subcomment_list;
    View headView;
    TextView tv_name,tv_time,tv_content,tv_zan,tv_zan_num,tv_comment;
    CircleImageView iv_head,civ_zan1,civ_zan2,civ_zan3,civ_zan4,civ_zan5;
    LinearLayout ll_zanlist;
    XListView xlist;
    SubCommentAdatper adapter;
    EditText et_comment;
    /**
     * Every reply loaded so far, in arrival order. Its size is also used as the "page" value of
     * the next fetch.
     */
    private List<SubCommentEntity.Entity.SubEntity> listEntity;
    PopupWindow popWnd;
    TextView tv_send;
    /**
     * temp_id is the user the next sent reply is addressed to; temp_name is the hint shown in the
     * popup for a reply to a reply.
     */
    String temp_id,temp_name;
    /**
     * commend_content keeps the unsent draft between popup openings. uid is the comment author's
     * id, qid comes from the server reply, and username is the comment author's name.
     */
    private String qid,uid,username,commend_content="";
    private int item;
    SubCommentEntity entity;
    private ImageView iv_bubble;
    private TextView num_text;
    /**
     * id, commenttype and liketype come from the launching intent with 0 as the default. allnum is
     * the reply count shown in the title.
     */
    private int id,commenttype,liketype,allnum;
    private LinearLayout voice_LL;
    @Override
    public void initView() {
        // allnum is still 0 at this point, so the title reads "0条回复" until the first response
        // arrives.
        setContentViewWhileBar(R.layout.activity_newsinfo_subcomment, allnum+"条回复");
        listEntity=new ArrayList<>();
        item=getIntent().getIntExtra("item", 0);
        id=getIntent().getIntExtra("id", 0);
        liketype=getIntent().getIntExtra("liketype", 0);
        commenttype=getIntent().getIntExtra("commenttype", 0);
        xlist=(XListView)findViewById(R.id.xlist_subcomment);
        headView=View.inflate(this, R.layout.head_item_subcomment, null);

        tv_name=(TextView)headView.findViewById(R.id.tv_head_subcomment_name);
        tv_time=(TextView)headView.findViewById(R.id.tv_head_subcomment_time);
        tv_content=(TextView)headView.findViewById(R.id.tv_head_subcomment_content);
        iv_head=(CircleImageView)headView.findViewById(R.id.civ_head_subcomment_head);
        tv_zan=(TextView)headView.findViewById(R.id.tv_head_subcomment_zan);
        ll_zanlist=(LinearLayout)headView.findViewById(R.id.ll_head_subcomment_zanlist);
        civ_zan1=(CircleImageView)headView.findViewById(R.id.civ_head_subcomment_zan1);
        civ_zan2=(CircleImageView)headView.findViewById(R.id.civ_head_subcomment_zan2);
        civ_zan3=(CircleImageView)headView.findViewById(R.id.civ_head_subcomment_zan3);
        civ_zan4=(CircleImageView)headView.findViewById(R.id.civ_head_subcomment_zan4);
        civ_zan5=(CircleImageView)headView.findViewById(R.id.civ_head_subcomment_zan5);
        tv_zan_num=(TextView)headView.findViewById(R.id.tv_head_subcomment_zannum);
        tv_comment=(TextView)findViewById(R.id.tv_subcomment_comment);

        // The header is added before setAdapter, so it scrolls together with the reply rows.
        xlist.addHeaderView(headView);
        // Only load-more is enabled; onRefresh is never triggered by a pull gesture here.
        xlist.setPullRefreshEnable(false);
        xlist.setPullLoadEnable(true);
        xlist.setXListViewListener(this);
        adapter=new SubCommentAdatper();
        xlist.setAdapter(adapter);
        getMoreCommentList();
        // Returns the launching intent with the "item" extra as the result code, so the caller
        // gets it back whichever way this screen closes.
        setResult(item, getIntent());
    }
    /**
     * Builds a new popup on each call, bound to tv_send through this activity's onClick. A
     * non-empty name replaces the input's hint. The popup is anchored to the bottom of the window
     * via the title view.
     */
    private void showComment(String name){
        View popView=View.inflate(this, R.layout.pop_comment, null);
        tv_send=(TextView)popView.findViewById(R.id.tv_newsinfo_send);

        et_comment=(EditText)popView.findViewById(R.id.et_newsinfo_comment);
        if (!TextUtils.isEmpty(name)) {
            et_comment.setHint(name);
        }
        tv_send.setOnClickListener(this);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(popView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM, 0, 0);
        // On dismiss, the typed text is saved as the draft and the reply target falls back to the
        // comment's author. So a later plain "comment" tap replies to the comment, not to the last
        // reply chosen.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                commend_content=et_comment.getText().toString();
                temp_id=uid;
            }
        });
        // Restores any saved draft and puts the cursor after its last character.
        et_comment.setText(commend_content);
        et_comment.setSelection(commend_content.length());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it comes up with the popup.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Fetches up to 30 replies and refreshes the whole header from the same response, so every
     * call also redraws the content, likes and title.
     */
    private void getMoreCommentList() {
        RequestParams params = new RequestParams();
        params.put("rid",id);
        params.put("uid", SPManager.getUserId(SubCommentActivity.this));
        params.put("type", commenttype);
        params.put("num","30");
        // The offset is the number of replies already held. For example, after one full batch of
        // 30 the next request sends page=30, and the new replies are appended after them.
        params.put("page",listEntity.size());
        HH.init(Address.GETMORECOMMEDTLIST,params).call(new EntityHttpResponseHandler(
                SubCommentActivity.this,true,xlist) {
            public void onFailure(int arg0, Header[] arg1, String arg2,
                                  Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
            @Override
            public void callBack(String result) {
                SubCommentEntity entity=JSON.parseObject(result, SubCommentEntity.class);
                // success arrives as a string and is compared against "true"; any other value
                // leaves the screen unchanged.
                if (entity.getSuccess().equals("true")) {
                    if (entity.getEntity().getReplay_info()!=null) {
                        listEntity.addAll(entity.getEntity().getReplay_info());
                    }
                    tv_content.setText(entity.getEntity().getContent());
                    tv_time.setText(entity.getEntity().getCtime());
                    ImageUtils.showHeadPicture(entity.getEntity().getImg(),iv_head);
                    // The author's numeric id is turned into a string. temp_id is reset on each
                    // fetch, so the default reply target is always this comment's author.
                    uid=entity.getEntity().getUid()+"";
                    temp_id=uid;
                    if (entity.getEntity().getReplay_info()!=null) {
                        // allnum takes the size of this response's reply batch only, not the total
                        // of all replies loaded so far.
                        allnum=entity.getEntity().getReplay_info().size();
                    }
                    tv_while_title.setText(allnum+"条回复");
                    username=entity.getEntity().getUser_name();
                    tv_name.setText(username);
                    tv_comment.setText("回复 "+username+" :");
                    qid=entity.getEntity().getQid()+"";
                    tv_zan.setText(entity.getEntity().getLike_num()+"");
                    // When is_like is 1, the like button shows the like_off icon and stops taking
                    // clicks. The icon needs setBounds, because setCompoundDrawables draws nothing
                    // without bounds.
                    if (entity.getEntity().getIs_like()==1) {
                        Drawable dra=getResources().getDrawable(R.drawable.like_off);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        tv_zan.setCompoundDrawables(dra, null, null, null);
                        tv_zan.setClickable(false);
                    }
                    // The full response is kept for the like-list screen, which receives it as the
                    // "entity" extra.
                    SubCommentActivity.this.entity=entity;
                    // Shows at most five liker avatars, one per slot. Each further slot appears
                    // only when the list is long enough; three likers, for example, fill slots 1
                    // to 3 and leave slots 4 and 5 as they were.
                    if (entity.getEntity().getLikeInfo()!=null&&entity.getEntity().getLikeInfo().size()>0) {
                        ll_zanlist.setVisibility(View.VISIBLE);
                        civ_zan1.setVisibility(View.VISIBLE);
                        tv_zan_num.setText(entity.getEntity().getLike_num()+"个赞");
                        ImageUtils.showPicture(entity.getEntity().getLikeInfo().get(0).getImg(), civ_zan1);
                        if (entity.getEntity().getLikeInfo().size()>1) {
                            civ_zan2.setVisibility(View.VISIBLE);
                            ImageUtils.showHeadPicture(entity.getEntity().getLikeInfo().get(1).getImg(), civ_zan2);
                        }
                        if (entity.getEntity().getLikeInfo().size()>2) {
                            civ_zan3.setVisibility(View.VISIBLE);
                            ImageUtils.showHeadPicture(entity.getEntity().getLikeInfo().get(2).getImg(), civ_zan3);
                        }
                        if (entity.getEntity().getLikeInfo().size()>3) {
                            civ_zan4.setVisibility(View.VISIBLE);
                            ImageUtils.showHeadPicture(entity.getEntity().getLikeInfo().get(3).getImg(), civ_zan4);
                        }
                        if (entity.getEntity().getLikeInfo().size()>4) {
                            civ_zan5.setVisibility(View.VISIBLE);
                            ImageUtils.showHeadPicture(entity.getEntity().getLikeInfo().get(4).getImg(), civ_zan5);
                        }
                    }else {
                        ll_zanlist.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }).post();
    }
    /**
     * Posts a reply addressed to ruid, under the comment identified by rid (id) and qid from the
     * last fetch.
     */
    private void subcomment(String ruid,String content){
        RequestParams params = new RequestParams();
        params.put("type", commenttype);
        params.put("uid", SPManager.getUserId(SubCommentActivity.this));
        params.put("qid",qid);
        params.put("rid",id);
        params.put("ruid",ruid);
        params.put("content",content);
        HH.init(Address.DOCOMMENDFORUSER,params).call(new EntityHttpResponseHandler(
                getApplicationContext(),true) {
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
            @Override
            public void callBack(String result) {
                // The popup is dismissed before the draft is cleared. Dismissing runs onDismiss,
                // which saves the typed text as the draft, and clearing it afterwards wipes that
                // saved text.
                popWnd.dismiss();
                commend_content="";
                getMoreCommentList();
                // The title is bumped locally to allnum + 1 while the new fetch is still running.
                tv_while_title.setText((allnum+1)+"条回复");
            }
        }).post();
    }
    // 点赞
    private void doLike(int id) {
        // Sends the like for the given id with liketype. The button state was already changed in
        // onClick, and the response body is ignored.
        RequestParams params = new RequestParams();
        params.put("qid", id);
        params.put("type", liketype);
        params.put("uid", SPManager.getUserId(SubCommentActivity.this));
        HH.init(Address.DIANZAN,params).call(new EntityHttpResponseHandler(
                SubCommentActivity.this,true) {
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
            @Override
            public void callBack(String result) {
            }
        }).post();
    }
    /**
     * Renders each entry of listEntity as a single formatted TextView.
     */
    class SubCommentAdatper extends BaseAdapter{

        @Override
        public int getCount() {
            return listEntity.size();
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
            ViewHolder holder;
            if (convertView==null) {
                convertView=View.inflate(SubCommentActivity.this, R.layout.view_item_subcomment, null);
                holder=new ViewHolder();
                holder.tv=(TextView)convertView.findViewById(R.id.tv_viewitem_subcomment);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            // Each row is built from the reply's author name, target name and content.
            appendString(listEntity.get(position).getUname(), listEntity.get(position).getRname(), listEntity.get(position).getContent(), holder.tv);
            return convertView;
        }
    }
    /**
     * Formats one reply as HTML with colored names. The names and content are HTML-escaped first,
     * so markup typed by users shows as plain text. String.valueOf turns a null content into the
     * text "null".
     */
    public void appendString(String name1,String name2,String content,TextView tv){
        String name1Html=TextUtils.htmlEncode(name1);
        String contentHtml=TextUtils.htmlEncode(String.valueOf(content));
        // When both the author and the target are the comment's author, the row is just
        // "name:content". Otherwise it reads "name1 回复 name2:content".
        if (name2.equals(username)&&name1.equals(username)) {
            tv.setText(Html.fromHtml("<font color=\"#4273b6\">"+name1Html+"</font>"+":"+contentHtml));
        }else {
            String name2Html=TextUtils.htmlEncode(name2);
            tv.setText(Html.fromHtml("<font color=\"#4273b6\">"+name1Html+"</font><font color=\"#999999\">回复</font><font color=\"#4273b6\">"+name2Html+"</font>"+":"+contentHtml));
        }
    }
    class ViewHolder{
        TextView tv;
    }
    /**
     * Wires the comment, like and like-list views to onClick, and wires taps on reply rows to open
     * a reply to that row's author.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_comment,tv_zan,ll_zanlist);
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions come before the replies, so position 2 maps to
                // listEntity index 0, position 3 to index 1, and so on.
                if (position>1) {
                    try {
                        String uid_temp=listEntity.get(position-2).getUid();
                        if (LoginUtils.showLoginDialog(SubCommentActivity.this)) {
                            String mid=SPManager.getUserId(SubCommentActivity.this);
                            // The stored user id has six characters cut from each end before it is
                            // compared with the reply author's id. An id shorter than twelve
                            // characters throws here and is caught below.
                            String mid_after=mid.substring(6, mid.length()-6);
                            ILog.d(uid_temp+"---"+mid_after);
                            // Tapping your own reply does nothing; only other users' replies open
                            // the reply popup.
                            if (!uid_temp.equals(mid_after)) {
                                temp_id=listEntity.get(position-2).getUid();
                                temp_name="回复  "+listEntity.get(position-2).getUname()+":";
                                showComment(temp_name);
                            }
                        }

                    } catch (Exception e) {
                        ILog.err(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Handles the clicks routed here by addOnClick and by the popup's send button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_subcomment_comment:
                showComment("");
                break;
            case R.id.tv_newsinfo_send:
                if (LoginUtils.showLoginDialog(SubCommentActivity.this)) {
                    String content=et_comment.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        // Empty input is not sent. The reply goes to temp_id, which is either the
                        // tapped reply's author or the comment's author.
                        subcomment(temp_id, content);
                    }
                }
                break;
            case R.id.tv_head_subcomment_zan:
                if (LoginUtils.showLoginDialog(SubCommentActivity.this)) {
                    // The like count is raised by one on screen before the request runs. For
                    // example, "12" becomes "13", the icon switches and the button is disabled,
                    // then doLike posts.
                    int num=Integer.valueOf(tv_zan.getText().toString())+1;
                    Drawable dra=getResources().getDrawable(R.drawable.like_off);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tv_zan.setCompoundDrawables(dra, null, null, null);
                    tv_zan.setText(num+"");
                    tv_zan.setClickable(false);
                    doLike(id);
                }
                break;
            case R.id.ll_head_subcomment_zanlist:
                Intent intent_zanlist=new Intent(SubCommentActivity.this, ZanListActivity.class);
                intent_zanlist.putExtra("entity", entity);
                startActivity(intent_zanlist);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the loaded replies so the next fetch starts again at offset 0.
     */
    @Override
    public void onRefresh() {
        listEntity.clear();
        getMoreCommentList();
    }
    /**
     * Appends the next batch, using the current reply count as the offset.
     */
    @Override
    public void onLoadMore() {
        getMoreCommentList();
    }
    class Subcomment_List extends BaseAdapter{
        private Context mContext;

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            Subcomment_List.ViewHolder viewholder;
            if (arg1==null) {
                viewholder=new ViewHolder();
                arg1=View.inflate(mContext, R.layout.subcomment_list, null);
                viewholder.iamge=(ImageView)arg1.findViewById(R.id.image_list);
            }
            return null;
        }
        class ViewHolder{
            ImageView iamge;
        }
    }
}
