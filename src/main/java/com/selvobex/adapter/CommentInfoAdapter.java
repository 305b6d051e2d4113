/*
 * Binds a list of comments to rows that show the author, avatar, time, text, reply count, a like
 * control and a preview of up to two replies. getView reuses row views through ViewHolder tags and
 * sets every field again on each call, so a recycled row never keeps an earlier row's state. A tap
 * on the like control first passes the login check. It then updates the entity and the row at once
 * and posts the like through doLike. appendString formats each reply preview as coloured HTML.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.entity.NewsListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CommentInfoAdapter extends BaseAdapter {

    private Context context;
    private List<NewsListEntity.Entity> entity;
    /**
     * Sent unchanged as the type parameter of every like request in doLike.
     */
    private int type;

    public CommentInfoAdapter(Context context, List<NewsListEntity.Entity> entity,int type) {
        this.context = context;
        this.entity = entity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return entity.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // A new row is inflated only when the list view passes no recycled view. The holder is
        // stored in the row's tag so later binds skip the view lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_newsinfo_comment, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_name);
            vh.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_zan);
            vh.tv_comment = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_comment);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_time);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_content);
            vh.iv_head = (CircleImageView) convertView.findViewById(R.id.civ_item_newsinfo_head);

            vh.ll_sub = (LinearLayout) convertView.findViewById(R.id.ll_item_newsinfo_sub);
            vh.tv_sub1 = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_sub1);
            vh.tv_sub2 = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_sub2);
            vh.tv_more = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_submore);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv_name.setText(entity.get(position).getUser_name());
        vh.tv_time.setText(entity.get(position).getCtime());
        vh.tv_content.setText(entity.get(position).getContent());
        vh.tv_comment.setText(entity.get(position).getComm_num() + "");
        // An is_like of 0 selects like_on and any other value selects like_off. The bounds must be
        // set because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
        // for a drawable whose bounds are empty.
        if (entity.get(position).getIs_like() == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.like_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.like_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
        }
        // A count of zero shows the label 赞 instead of the number 0.
        if (entity.get(position).getLike_num() == 0) {
            vh.tv_zan.setText("赞");
        } else {
            vh.tv_zan.setText(entity.get(position).getLike_num() + "");
        }
        // The listener is replaced on every bind, so it always refers to the position and holder
        // this row currently shows.
        final ViewHolder finalVh = vh;
        vh.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in the handler is dropped and the tap has no further effect. For
                // example, a context that is not an Activity fails the cast.
                try {
                    // Only an unliked comment can be liked here. A liked one shows a toast and
                    // sends nothing.
                    if (entity.get(position).getIs_like() == 0) {
                        // A user who is not logged in gets the login screen and the row stays as
                        // it was.
                        if (!LoginUtils.showLoginDialogToLogin((Activity)context,"")) {
                            return;
                        }
                        // The count, the entity and the icon change before the request is sent.
                        // For example, a count of 4 becomes 5 and is_like becomes 1, so a later
                        // bind of this position shows the liked state.
                        int num = Integer.valueOf(entity.get(position).getLike_num());
                        finalVh.tv_zan.setText(num+1+"");
                        entity.get(position).setLike_num(num+1);
                        entity.get(position).setIs_like(1);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.like_off);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        finalVh.tv_zan.setCompoundDrawables(drawable, null, null, null);
                        doLike(entity.get(position).getId());
                    } else {
                        ToastUtil.show(context,"您已经点过赞了",2);
                    }
                } catch (Exception e) {}
            }
        });
        ImageUtils.showHeadPicture(entity.get(position).getUser_img(), vh.iv_head);
        List<NewsListEntity.Entity.SubEntity> entities = entity.get(position).getReplyInfo();

        // The reply block is hidden when replyInfo is null or empty. With exactly two replies both
        // lines show. With one reply, or with more than two, only the first line is filled and the
        // second is hidden.
        if (entities != null && entities.size() > 0) {
            vh.ll_sub.setVisibility(View.VISIBLE);
            appendString(entities.get(0).getUname(),entities.get(0).getRname(),entities.get(0).getContent(),vh.tv_sub1);
            if (entities.size() == 2) {
                vh.tv_sub2.setVisibility(View.VISIBLE);
                appendString(entities.get(1).getUname(),entities.get(1).getRname(),entities.get(1).getContent(),vh.tv_sub2);
            } else {
                vh.tv_sub2.setVisibility(View.GONE);
            }
        // The footer follows comm_num rather than the list length: comm_num 5 reads 全部5条评论, and 2
        // or fewer hides it. It is set only when replies exist.
        if (entity.get(position).getComm_num() > 2) {
            vh.tv_more.setVisibility(View.VISIBLE);
            vh.tv_more.setText("全部" + entity.get(position).getComm_num() + "条评论");
        } else {
            vh.tv_more.setVisibility(View.GONE);
        }
        } else {
            vh.ll_sub.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds one preview line as HTML. When the replier's name equals the target name the line
     * reads name:content; otherwise it reads name 回复 fname:content, with the names in blue and 回复
     * in grey.
     */
    public void appendString(String name, String fname, String content, TextView view) {
        if (name.equals(fname)) {
            view.setText(Html.fromHtml("<font color=\"#4273b6\">" + name + "</font>:" + content));
        } else {
            view.setText(Html.fromHtml("<font color=\"#4273b6\">" + name + "</font><font color=\"#999999\">回复</font><font color=\"#4273b6\">" + fname + "</font>:" + content));
        }
    }

    class ViewHolder {
        private TextView tv_time, tv_comment, tv_sub1, tv_sub2, tv_more, tv_zan;
        private CircleImageView iv_head;
        private TextView tv_content;
        private TextView tv_name;
        private LinearLayout ll_sub;
    }

    /**
     * Posts qid, the adapter's type and the stored user id to the like address. The success
     * callback is empty and a failure only goes to the base handler, so the change made in the
     * click listener stays in place whatever the answer.
     */
    private void doLike(int quid) {
        RequestParams params = new RequestParams();
        params.put("qid",quid);
        params.put("type",type);
        params.put("uid", SPManager.getUserId(context));
        HH.init(Address.DIANZAN,params).call(new EntityHttpResponseHandler(context,false) {
            @Override
            public void callBack(String result) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
}
