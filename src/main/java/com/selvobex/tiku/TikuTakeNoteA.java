/*
 * Shows the notes attached to one question, and lets the user write or edit their own note and
 * like or dislike notes. initView reads the question id from the intent and loads the list with
 * showNoteList. The take-note button, or the content of the first row when it is the user's own,
 * opens a bottom popup through showComment. Send posts the text and a share type through
 * takeOrEditNote; on success the list is reloaded and the popup dismissed. str_note carries the
 * draft between popup openings, and like or dislike updates a row at once but posts through
 * addLike only after the login check.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKTakeNoteListE;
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

/**
 * @class
 * 题库做题记笔记 查看
 */
public class TikuTakeNoteA extends BaseActivity {

    private ListView xlist;
    private TextView tv_takenote;
    /**
     * Question whose notes are listed and edited; it is sent with both the list and the save
     * request.
     */
    private String questionid;
    /**
     * Starts empty. showNoteList overwrites it with the user's own note, and every popup dismissal
     * stores the editor text, so unsent text is still there when the popup opens again.
     */
    private String str_note = "";//编辑的笔记内容
    /**
     * A new popup is created on each showComment call; takeOrEditNote dismisses whichever one was
     * created last.
     */
    private PopupWindow popWnd;
    /**
     * Replaced with a fresh adapter every time the note list loads.
     */
    private MyAdapter adapter;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_takenote,"记笔记");
        questionid = getIntent().getStringExtra("questionid");
        tv_takenote = (TextView) findViewById(R.id.tv_tiku_takenote);
        xlist = (ListView) findViewById(R.id.xlist_tiku_takenote);
        showNoteList();
    }
    /*
     * 改变窗口透明度
	 */
    private void ChangeColor(boolean bo) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 1.0 restores the window to full opacity; 0.6 dims the activity behind the open popup.
        if (bo == true)
            params.alpha = 1.0f;
        else
            params.alpha = 0.6f;

        window.setAttributes(params);
    }
    private void showComment() {
        View vPop = View.inflate(TikuTakeNoteA.this, R.layout.pop_tiku_takenote, null);
        TextView tvSend = (TextView) vPop
                .findViewById(R.id.tv_tiku_takenote_send);
        final EditText et_comment = (EditText) vPop
                .findViewById(R.id.et_tiku_takenote_comment);
        final CheckBox cb_share = (CheckBox) vPop.findViewById(R.id.iv_tiku_takenote_share);
        popWnd = new PopupWindow(TikuTakeNoteA.this);
        popWnd.setContentView(vPop);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on platform versions that need one.
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so the popup ends up with
        // SOFT_INPUT_ADJUST_RESIZE.
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the title view inherited from BaseActivity; Gravity.BOTTOM places the popup
        // along the bottom edge of the screen.
        popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM, 0, 0);
        ChangeColor(false);
        //关闭窗体时，将参数设置为普通
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Saving the editor text here keeps an unsent draft, and it also runs after a
                // successful send, because takeOrEditNote dismisses the popup.
                str_note = et_comment.getText().toString();
                ChangeColor(true);
            }
        });
        et_comment.setText(str_note);
        // The cursor goes to the end of the draft, for example to index 12 for a 12-character
        // note.
        et_comment.setSelection(str_note.length());
        InputMethodManager inputManager =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard so it appears together with the freshly shown popup.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content  = et_comment.getText().toString();
                // Text that is empty after trimming sends nothing and leaves the popup open.
                if (!TextUtils.isEmpty(content.trim())){
                    // A checked share box sends type 1 and an unchecked one sends type 2.
                    if(cb_share.isChecked()){
                        takeOrEditNote(content,1);
                    }else {
                        takeOrEditNote(content,2);
                    }

                }
            }
        });
    }

    private void showNoteList() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(TikuTakeNoteA.this));
        params.put("subjectid", SPManager.getKemuId(TikuTakeNoteA.this));
        params.put("from",1);
        params.put("questionid",questionid);
        params.put("professionid",SPManager.getTKProfessionId(TikuTakeNoteA.this));
        HH.init(Address.TKNOTELIST,params).call(new EntityHttpResponseHandler(TikuTakeNoteA.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                TKTakeNoteListE tkTakeNoteListE = JSON.parseObject(s,TKTakeNoteListE.class);
                if (tkTakeNoteListE.isSuccess()){
                    // The entity list may be null; MyAdapter.getCount then reports 0 rows.
                    adapter = new MyAdapter(TikuTakeNoteA.this,tkTakeNoteListE.getEntity());
                    xlist.setAdapter(adapter);
                    // Only the first entry is compared with the current user's id. When it
                    // matches, its text becomes the draft, so the editor opens on the existing
                    // note; otherwise str_note keeps its earlier value.
                    if (tkTakeNoteListE.getEntity() != null && tkTakeNoteListE.getEntity() != null
                            && tkTakeNoteListE.getEntity().size()>0 &&
                            tkTakeNoteListE.getEntity().get(0).getId().equals(SPManager.getUId(TikuTakeNoteA.this))){//自己的笔记
                        str_note = tkTakeNoteListE.getEntity().get(0).getContent();
                    }
                }
            }
        }).post();
    }

    //记笔记/编辑笔记
    private void takeOrEditNote(String content,int isChecked) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(TikuTakeNoteA.this));
        params.put("subjectid", SPManager.getKemuId(TikuTakeNoteA.this));
        params.put("questionid",questionid);
        params.put("content",content);
        // 1 or 2, taken from the share checkbox in showComment.
        params.put("type",isChecked);
        params.put("professionid",SPManager.getTKProfessionId(TikuTakeNoteA.this));
        HH.init(Address.TKTAKENOTE,params).call(new EntityHttpResponseHandler(TikuTakeNoteA.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String s) {
                BaseEntity baseEntity = JSON.parseObject(s,BaseEntity.class);
                // The reload is asynchronous: dismiss runs first and saves the editor text into
                // str_note, and the reloaded list may then replace it with the server's copy of
                // the user's note.
                if (baseEntity.isSuccess()){
                    showNoteList();
                    popWnd.dismiss();
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        tv_takenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });
    }

    class MyAdapter extends BaseAdapter{
        private Context context;
        private List<TKTakeNoteListE.TKE> listEntity;
        public MyAdapter(Context context,List<TKTakeNoteListE.TKE> listEntity){
            this.context = context;
            this.listEntity = listEntity;
        }
        @Override
        public int getCount() {
            // A null list from the server gives an empty list view instead of a crash.
            return listEntity == null ? 0: listEntity.size();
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
            ViewHolder holder ;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(context,R.layout.item_tiku_takenote,null);
                holder.iv_head = (CircleImageView) convertView.findViewById(R.id.civ_item_tikutake_note_head);
                holder.tv_cai = (TextView) convertView.findViewById(R.id.tv_item_tikutake_note_comment);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_tikutake_note_content);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_tikutake_note_name);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_tikutake_note_zan);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_tikutake_note_time);
                // The row's original compound drawables are captured once when the row view is
                // created, so recycled rows can be reset to them before state icons are applied.
                holder.zan_default = holder.tv_zan.getCompoundDrawables();
                holder.cai_default = holder.tv_cai.getCompoundDrawables();


                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageUtils.showHeadPicture(listEntity.get(position).getSimage(),holder.iv_head);
            holder.tv_name.setText(listEntity.get(position).getName());
            holder.tv_cai.setText(listEntity.get(position).getCai()+"");
            holder.tv_time.setText(listEntity.get(position).getCreatetime());
            holder.tv_content.setText(listEntity.get(position).getContent());
            holder.tv_zan.setText(listEntity.get(position).getZan()+"");
//            0是未点赞 1 是点赞 2是点踩
            holder.tv_zan.setCompoundDrawables(holder.zan_default[0], holder.zan_default[1], holder.zan_default[2], holder.zan_default[3]);
            holder.tv_cai.setCompoundDrawables(holder.cai_default[0], holder.cai_default[1], holder.cai_default[2], holder.cai_default[3]);
            if (listEntity.get(position).getIs_zan() == 1){//已经点过赞了
                Drawable tv_share_good1 = getResources().getDrawable(R.drawable.zan_good1);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its minimum size before use.
                tv_share_good1.setBounds(0, 0, tv_share_good1.getMinimumWidth(), tv_share_good1.getMinimumHeight());
                holder.tv_zan.setCompoundDrawables(tv_share_good1, null, null, null);
            }else if (listEntity.get(position).getIs_zan() == 2){//已经点过踩了
                Drawable tv_share_bad1 = getResources().getDrawable(R.drawable.zan_bad1);
                tv_share_bad1.setBounds(0, 0, tv_share_bad1.getMinimumWidth(), tv_share_bad1.getMinimumHeight());
                holder.tv_cai.setCompoundDrawables(tv_share_bad1, null, null, null);
            }


            //判断是否为自己的笔记
            if (position == 0 && listEntity != null && listEntity.size() >0
                    && listEntity.get(0).getId().equals(SPManager.getUId(TikuTakeNoteA.this))){
                //只有自己的笔记可以编辑
                holder.tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComment();
                    }
                });
            } else {
                // Clearing the listener stops a recycled row from keeping the edit handler that
                // belonged to the user's own note.
                holder.tv_content.setOnClickListener(null);
            }
            // A final copy, so the click listeners below can update this row's views.
            final ViewHolder finalHolder = holder;
            holder.tv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like and dislike share the is_zan field, so once either is set both buttons
                    // refuse. The shown count becomes getZan()+1 (5 becomes 6), and is_zan is set
                    // before the login check, so the row stays marked even when no request is
                    // sent.
                    if (listEntity.get(position).getIs_zan() == 0){
                        int type1 = listEntity.get(position).getZan();
                        finalHolder.tv_zan.setText((type1+1)+"");
                        listEntity.get(position).setIs_zan(1);
                        Drawable tv_share_good1 = getResources().getDrawable(R.drawable.zan_good1);
                        tv_share_good1.setBounds(0, 0, tv_share_good1.getMinimumWidth(), tv_share_good1.getMinimumHeight());
                        finalHolder.tv_zan.setCompoundDrawables(tv_share_good1, null, null, null);
                        //网络请求记录点赞数目
                        if (LoginUtils.showLoginDialog(TikuTakeNoteA.this)){// 已经登录
                            // Sends the note's pid as the note id and its id as the uid, with type
                            // 1 for a like.
                            addLike(listEntity.get(position).getPid(),listEntity.get(position).getId(),1);
                        }
                    }else {
                        ToastUtil.show(TikuTakeNoteA.this,"您已经点过赞了",2);
                    }
                }
            });

            holder.tv_cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the like handler: it sets is_zan to 2, shows getCai()+1 with the
                    // dislike icon, and posts type 2 only when the login check passes.
                    if ( listEntity.get(position).getIs_zan() == 0){
                        int type2 = listEntity.get(position).getCai();
                        finalHolder.tv_cai.setText((type2+1)+"");
                        listEntity.get(position).setIs_zan(2);
                        Drawable tv_share_bad1 = getResources().getDrawable(R.drawable.zan_bad1);
                        tv_share_bad1.setBounds(0, 0, tv_share_bad1.getMinimumWidth(), tv_share_bad1.getMinimumHeight());
                        finalHolder.tv_cai.setCompoundDrawables(tv_share_bad1, null, null, null);
                        if (LoginUtils.showLoginDialog(TikuTakeNoteA.this)){//已经登录
                            addLike(listEntity.get(position).getPid(),listEntity.get(position).getId(),2);
                        }
                    }else {
                        ToastUtil.show(TikuTakeNoteA.this,"不可重复此操作",2);
                    }

                }
            });

            return convertView;
        }

        class ViewHolder{
            CircleImageView iv_head;
            TextView tv_name;
            TextView tv_time;
            TextView tv_zan;
            TextView tv_cai;
            TextView tv_content;
            Drawable[] zan_default;
            Drawable[] cai_default;

        }
    }

    //给笔记点赞或点踩
    private void addLike(int pid,String pointid,int type){
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(TikuTakeNoteA.this));
        // uid carries the note entry's id string, while noteid carries its numeric pid.
        params.put("uid",pointid);
        params.put("noteid",pid);
        params.put("type",type);
        params.put("professionid",SPManager.getTKProfessionId(TikuTakeNoteA.this));
        HH.init(Address.TKNOTEZAN,params).call(new EntityHttpResponseHandler(TikuTakeNoteA.this,false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
            }
        }).post();
    }

}
