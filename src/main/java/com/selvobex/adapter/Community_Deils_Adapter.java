/*
 * Shows the replies to a community post, one row per reply with avatar, name, text, time, reply
 * count, an admin badge, a nested photo list, a nested list of sub-replies, a voice clip and a
 * like toggle. When the reply list is empty, a single placeholder row from community_itemone takes
 * its place. Every row is inflated fresh, and its click listeners capture that row's position and
 * holder. All rows share one MediaPlayer and one completion listener. A voice tap on any row while
 * a clip is playing therefore stops that clip instead of starting another, and stop() ends
 * playback from outside the adapter.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_Deils_E;
import com.selvobex.entity.LikeBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.SubCommentA;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;

public class Community_Deils_Adapter extends BaseAdapter{
    private Context context;
    private  ArrayList<Community_Deils_E.EntityBean.CommendBean> list;
    /**
     * Shared by all rows. It is null before any reply row has been bound and after playback has
     * been stopped and released.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Holds the completion listener of the clip started most recently. A tap that stops playback
     * from any row therefore resets the row that owns that clip, not the row that was tapped.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener;
    public Community_Deils_Adapter(Context context, ArrayList<Community_Deils_E.EntityBean.CommendBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Stops and releases the player only while it is playing. A player that is idle or still
     * preparing is left as it is.
     */
    public void stop(){
        if(mMediaPlayer!=null){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer=null;
            }

        }
    }
    @Override
    public int getCount() {
        // An empty list still reports one item so that the placeholder row can show. For example,
        // 0 replies gives a count of 1 and 3 replies gives 3.
        return list.size()==0?1:list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public  int getItemViewType(int position) {
        // Type 1 marks the placeholder case and type 2 marks a real reply. The answer depends only
        // on whether the list is empty, not on the position.
        if(list.size()==0){
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v;
        // Asking with position 0 stands for the whole list, so either the one row is the
        // placeholder or every row is a reply row.
        if(getItemViewType(0)==1){
            v=View.inflate(context, R.layout.community_itemone,null);

        }else{
             v=View.inflate(context, R.layout.community_item,null);
            // A bind of a real row creates the shared player only when none exists, so stop() only
            // reaches the player created or started most recently.
            if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
            // A new holder is built on every call and convertView is not reused, so every listener
            // below is bound to this position and these views.
            final HolderView finalHolderView1 = new HolderView();
            finalHolderView1.icon=v.findViewById(R.id.sq_item_icon);
            finalHolderView1.sq_item_name=v.findViewById(R.id.sq_item_name);
            finalHolderView1.sq_item_data=v.findViewById(R.id.sq_item_data);
            finalHolderView1.sq_item_date=v.findViewById(R.id.sq_item_date);
            finalHolderView1.sq_item_zan=v.findViewById(R.id.sq_item_zan);
            finalHolderView1.sq_deils_item_img=v.findViewById(R.id.sq_deils_item_img);
            finalHolderView1.sq_item_pinglun=v.findViewById(R.id.sq_item_pinglun);
            finalHolderView1.sq_item_voice_time=v.findViewById(R.id.sq_item_voice_time);
            finalHolderView1.sq_deils_voice_ll=v.findViewById(R.id.sq_deils_voice_ll);
            finalHolderView1.sq_deils_item_pinlun_nolist=v.findViewById(R.id.sq_deils_item_pinlun_nolist);
            finalHolderView1.sq_item_voice_img=v.findViewById(R.id.sq_item_voice_img);
            finalHolderView1.text_gm=v.findViewById(R.id.text_gm);
            v.setTag(finalHolderView1);
            // An is_admin of "2" shows the text_gm badge and any other value hides it.
            if(list.get(position).getIs_admin().equals("2")){
                finalHolderView1.text_gm.setVisibility(View.VISIBLE);
            }else{
                finalHolderView1.text_gm.setVisibility(View.GONE);

            }
            // A reply without an avatar URL gets the default head as its background. Otherwise the
            // image is loaded into the view.
            if(TextUtils.isEmpty(list.get(position).getUser_img())){
                finalHolderView1.icon.setBackground(context.getResources().getDrawable(R.drawable.defualthead));
            }else{
                ImageUtils.showPicture(list.get(position).getUser_img(), finalHolderView1.icon);
            }
            finalHolderView1.sq_item_name.setText(list.get(position).getUser_name());
            finalHolderView1.sq_item_data.setText(list.get(position).getContent());
            finalHolderView1.sq_item_date.setText(list.get(position).getCtime());
            finalHolderView1.sq_item_pinglun.setText(list.get(position).getReply());
            // 图片列表,没有图片时隐藏
            if(list.get(position).getPhoto().size()==0){
                finalHolderView1.sq_deils_item_img.setVisibility(View.GONE);

            }else{
                finalHolderView1.sq_deils_item_img.setVisibility(View.VISIBLE);
                // The nested adapter is built with type 1 so that it reads this reply's own photo
                // list.
                finalHolderView1.sq_deils_item_img.setAdapter(new Community_DeilsAdapter(context,list.get(position).getPhoto(),1));
            }

            // 点击图片进入评论详情
            finalHolderView1.sq_deils_item_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    Intent intent=new Intent(context,SubCommentA.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                }
            });
            // 评论 评论条数
            if(list.get(position).getReplylist().size()==0){
                finalHolderView1.sq_deils_item_pinlun_nolist.setVisibility(View.GONE);
            }else {
                finalHolderView1.sq_deils_item_pinlun_nolist.setVisibility(View.VISIBLE);
                finalHolderView1.sq_deils_item_pinlun_nolist.setAdapter(new Community_Deils_pinlun_Adapter(context,list.get(position).getReplylist()));
            }
            // 点击回复进入评论详情
            finalHolderView1.sq_deils_item_pinlun_nolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                    Intent intent=new Intent(context,SubCommentA.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                }
            });
            // 语音
            if(list.get(position).getVoice().size()==0){
                finalHolderView1.sq_deils_voice_ll.setVisibility(View.GONE);
            }else {
                finalHolderView1.sq_deils_voice_ll.setVisibility(View.VISIBLE);
                finalHolderView1.sq_item_voice_time.setText(list.get(position).getVoice().get(0).getVtime()+"''");
            }
//详情   语音 播放               ************
            finalHolderView1.sq_deils_voice_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放
                    finalHolderView1.sq_item_voice_img.setImageResource(R.drawable.record_animlist);
                    //取得动画对象
                    AnimationDrawable ad = (AnimationDrawable) finalHolderView1.sq_item_voice_img.getDrawable();
                    //播放动画
                    ad.start();

                    // Stopping calls the stored completion listener by hand, because stop() does
                    // not trigger onCompletion. This restores the icon and re-enables the voice
                    // row of the clip that was playing, which may belong to another row.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        //停止播放
                        mMediaPlayer.stop();
                        if (mCompletionListener != null) mCompletionListener.onCompletion(mMediaPlayer);
                        //释放资源
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                        //根据动画对象,而停止动画
                        ad.stop();
                        // The tapped row's icon is reset as well, because its animation was
                        // started at the top of this handler.
                        finalHolderView1.sq_item_voice_img.setImageResource(R.drawable.ccccc);
                        return;
                    }

                    try {
                        //1.创建多媒体播放器
                        if (mMediaPlayer != null) mMediaPlayer.release();
                        mMediaPlayer = new MediaPlayer();
                        //2.设置播放资源的路径
                        mMediaPlayer.setDataSource(list.get(position).getVoice().get(0).getVurl());
                        //3.异步准备(开启后台线程)
                        mMediaPlayer.prepareAsync();

                        //4.设置监听准备监听
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();

                                //     按钮设置为禁用
                                finalHolderView1.sq_deils_voice_ll.setEnabled(false);
                                // vtime is read as whole seconds. With 3, the timer runs for 3000
                                // ms and on each tick shows the remaining milliseconds divided by
                                // 1000. onFinish then puts back 3''. The voice row stays disabled
                                // until the completion listener runs.
                                final String vtime = list.get(position).getVoice().get(0).getVtime();
                                new CountDownTimer(1000*Long.valueOf(vtime), 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        finalHolderView1.sq_item_voice_time.setText(l/1000+"''");
                                    }

                                    @Override
                                    public void onFinish() {
                                        finalHolderView1.sq_item_voice_time.setText(vtime+"''");
                                    }
                                }.start();

                            }
                        });
                       //监听播放完成
                        mMediaPlayer.setOnCompletionListener(mCompletionListener = new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                    //根据动画对象,而停止动画
                                    ((AnimationDrawable) finalHolderView1.sq_item_voice_img.getDrawable()).stop();
                                finalHolderView1.sq_item_voice_img.setImageResource(R.drawable.ccccc);
                                    // 重置点击按钮状态
                                 finalHolderView1.sq_deils_voice_ll.setEnabled(true);
                            }
                        });
                    } catch (IOException e) {
                        // If the data source cannot be set, the exception is only printed and
                        // nothing plays.
                        e.printStackTrace();
                    }

                }
            });
            // 点赞
            if(list.get(position).getIs_like().equals("0")){
                Drawable  drawable= null;
                drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                finalHolderView1.sq_item_zan.setCompoundDrawables(drawable,null,null,null);
                finalHolderView1.sq_item_zan.setText(list.get(position).getLike());
            }else{
                Drawable  drawable= null;
                drawable = context.getResources().getDrawable(R.drawable.sq_like);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                finalHolderView1.sq_item_zan.setCompoundDrawables(drawable,null,null,null);
                finalHolderView1.sq_item_zan.setText(list.get(position).getLike());
            }
            //点赞              *************
            finalHolderView1.sq_item_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When the user is not logged in, the login dialog takes over and no request
                    // is sent.
                    if (LoginUtils.showLoginDialogToLogin((Activity) context,"")) {
                        RequestParams params = new RequestParams();
                        params.put("id", list.get(position).getId());
                        // The request carries the reply id, a fixed type of 7 and the stored user
                        // id.
                        params.put("type", 7);
                        params.put("user_id", SPManager.getUserId(context));
                        HH.init(Address.COMMUNITYLISTLIKE, params).call(new EntityHttpResponseHandler(context) {
                            // The count is parsed when the tap happens, from the like string held
                            // at that moment.
                            int likeCount=Integer.parseInt(list.get(position).getLike());
                            @Override
                            public void callBack(String result) {
                                LikeBean bean = JSON.parseObject(result,LikeBean.class);
                                // On success the local state flips. An unliked reply becomes liked
                                // and its count goes up; a liked reply becomes unliked and its
                                // count goes down. For example, "0" with 5 becomes "1" with 6.
                                // When success is false, nothing changes.
                                if (bean.isSuccess()) {
                                    if (list.get(position).getIs_like().equals("0")) {
                                        list.get(position).setIs_like("1");

                                        Drawable drawable= null;
                                        drawable = context.getDrawable(R.drawable.sq_like);
                                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                        finalHolderView1.sq_item_zan.setCompoundDrawables(drawable,null,null,null);
                                        likeCount++;
                                        list.get(position).setLike(String.valueOf(likeCount));
                                        finalHolderView1.sq_item_zan.setText(likeCount+"");
                                    }else{
                                        likeCount--;
                                        list.get(position).setLike(String.valueOf(likeCount));
                                        list.get(position).setIs_like("0");
                                        Drawable drawable= null;
                                        drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                        finalHolderView1.sq_item_zan.setCompoundDrawables(drawable,null,null,null);
                                        finalHolderView1.sq_item_zan.setText(likeCount+"");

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

        }

        return  v;
    }
    /**
     * Holds the views of one reply row. The listeners capture it, so they update the row they were
     * bound with.
     */
    class HolderView{
        CircleImageView icon;
        TextView sq_item_name;
        TextView sq_item_data;
        TextView sq_item_date;
        TextView sq_item_zan;
        NoScrollListView sq_deils_item_img;
        TextView sq_item_pinglun;
        TextView sq_item_voice_time;
        LinearLayout sq_deils_voice_ll;
        NoScrollListView sq_deils_item_pinlun_nolist;
        ImageView sq_item_voice_img;
        LinearLayout text_gm;
    }
}
