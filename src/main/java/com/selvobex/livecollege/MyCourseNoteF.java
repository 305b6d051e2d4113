/*
 * Loads the current user's and other users' notes for the host's live course and section from a
 * paged endpoint, and shows them in two lists. The user's own notes sit in a non-scrolling list
 * that is the header of a pull-to-refresh list, and other users' notes fill the list body. The
 * page counter and the two backing lists are shared state: refresh, chapter change and posting
 * start again from page 1, while load-more appends. A popup lets the user write a note, optionally
 * shared, and each row's like and dislike buttons post one vote and update the row locally.
 */
package com.selvobex.livecollege;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.LivecMyCourseNoteE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the XListView listener means that pulling down calls onRefresh and pulling up calls
 * onLoadMore.
 */
public class MyCourseNoteF extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    private XListView xListView;
    private MyCourseA myCourseA;
    private TextView tv_null, tv_edit;
    /**
     * Backs otherAdapter and grows by one page per load-more; it is cleared only by onRefresh and
     * changeChapter.
     */
    private List<LivecMyCourseNoteE.EntityBean.NotearrBean> otherListEntity = new ArrayList<>();
    /**
     * One-based page sent with every list request, at 8 notes per page; onLoadMore advances it and
     * the other paths reset it to 1.
     */
    private int page = 1;
    private QuestionAdapter otherAdapter;
    /**
     * Holds the popup from the latest showComment call, so fabuQuestion can dismiss it after a
     * successful post.
     */
    private PopupWindow findErrorP;
    private NoScrollListView nolistView;
    private View headView;
    /**
     * Backs myAdapter; a fetch that asks for own notes replaces its contents rather than
     * appending.
     */
    private List<LivecMyCourseNoteE.EntityBean.NotearrBean> mylistEntity = new ArrayList<>();
    private QuestionAdapter myAdapter;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView finds every child through it, so this must run before
        // initView.
        view = inflater.inflate(R.layout.f_livec_mycourse_question, container, false);
        return view;
    }

    @Override
    public void initView() {
        // The host must be MyCourseA, or this cast throws; its liveId and sectionId are read
        // afresh on every request.
        myCourseA = (MyCourseA) getActivity();

        tv_null = (TextView) view.findViewById(R.id.tv_livec_mycourse_question_null);
        tv_null.setText("您还没有记录笔记");
        xListView = (XListView) view.findViewById(R.id.xlist_livec_mycourse_question);
        tv_edit = (TextView) view.findViewById(R.id.tv_livec_question_comment);
        //我的笔记列表头部
        headView = View.inflate(getContext(), R.layout.itemhead_livec_mycourse_question, null);
        nolistView = (NoScrollListView) headView.findViewById(R.id.nolist_head_livec_question);
        // The header is added here, before getData first calls setAdapter, which older ListView
        // versions require.
        xListView.addHeaderView(headView);

        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
    }

    /**
     * Called when the section changes. Both lists are cleared and notified first, so rows from the
     * old section vanish before the new response arrives.
     */
    public void changeChapter() {
        page = 1;
        mylistEntity.clear();
        otherListEntity.clear();
        if (myAdapter != null) myAdapter.notifyDataSetChanged();
        if (otherAdapter != null) otherAdapter.notifyDataSetChanged();
        getData(true, true);
    }

    /**
     * ismy chooses whether the own-notes list is reloaded, and isother whether this page of other
     * users' notes is appended; onLoadMore passes false and true, so own notes stay untouched
     * while paging.
     */
    private void getData(final boolean ismy, final boolean isother) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", myCourseA.liveId);
        params.put("section_id", myCourseA.sectionId);
        params.put("page", page);
        params.put("num", "8");
        HH.init(Address.LCMYCOURSE_NOTE_LIST, params).call(new EntityHttpResponseHandler(getContext(), false, xListView) {
            @Override
            public void callBack(String result) {
                // On success, getEntity() is dereferenced without a check, so a success response
                // must carry an entity.
                LivecMyCourseNoteE entity = JSON.parseObject(result, LivecMyCourseNoteE.class);
                if (entity.isSuccess()) {
                    // Adapters are created lazily on the first successful response and keep
                    // references to the field lists, so later responses only mutate those lists
                    // and notify.
                    if (otherAdapter == null) {
                        otherAdapter = new QuestionAdapter(getActivity(), otherListEntity, false);
                        xListView.setAdapter(otherAdapter);
                    }
                    if (ismy) {
                        if (myAdapter == null) {
                            myAdapter = new QuestionAdapter(getActivity(), mylistEntity, true);
                            nolistView.setAdapter(myAdapter);
                        }

                        // A null array leaves the current own notes in place; after a refresh they
                        // were already cleared, so the header list stays empty.
                        if (entity.getEntity().getNotearr1() != null) {
                            mylistEntity.clear();
                            mylistEntity.addAll(entity.getEntity().getNotearr1());
                        }

                        myAdapter.notifyDataSetChanged();
                    }
                    if (isother) {
                        // Appended, so page 2's notes follow page 1's; the adapter is notified
                        // even when nothing was added.
                        if (entity.getEntity().getNotearr2() != null)
                            otherListEntity.addAll(entity.getEntity().getNotearr2());
                        otherAdapter.notifyDataSetChanged();
                    }
                    // The empty view is chosen from this response's two arrays alone, not from
                    // what the lists already hold.
                    if (entity.getEntity().getNotearr2() == null && entity.getEntity().getNotearr1() == null) {
                        tv_null.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A response that reports failure hides the list and shows the empty text.
                    tv_null.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                }
            }
        }).post();
    }

    //发表笔记
    @SuppressLint("WrongConstant")
    private void showComment() {
        // Reuses a shared comment layout; its radio group is hidden because a note needs no
        // category.
        View popuView = View.inflate(getContext(), R.layout.pop_livec_mycourse_comment, null);
        final TextView tvSend = (TextView) popuView.findViewById(R.id.tv_livec_finderror_send);
        final EditText et_comment = (EditText) popuView.findViewById(R.id.et_livec_finderror_comment);
        et_comment.setHint("记笔记...");
        RadioGroup rg = (RadioGroup) popuView.findViewById(R.id.rg_livec_finderror);
        rg.setVisibility(View.GONE);
        // Its state at send time becomes is_share, 1 if checked and 0 otherwise.
        final CheckBox cb = (CheckBox) popuView.findViewById(R.id.iv_livec_takenote_share);

        // A new popup is built on every call and replaces the field.
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(popuView);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line before, so the popup resizes above the
        // keyboard.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(xListView, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so the user can type at once.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//调出软键盘
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_comment.getText().toString();
                // Empty text sends nothing, but the popup is still dismissed.
                if (!TextUtils.isEmpty(s)) {
                    fabuQuestion(s, cb.isChecked() ? 1 : 0);
                }
                findErrorP.dismiss();
            }
        });


    }

    //发表笔记和留言
    private void fabuQuestion(String content, int isShare) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", myCourseA.liveId);
        // The section id is sent under the key jid here, not section_id as in the list request.
        params.put("jid", myCourseA.sectionId);
        params.put("content", content);
        params.put("notetype", "1");
        params.put("videotype", "zhibo");
        params.put("is_share", isShare);
        HH.init(Address.LCMYCOURSE_QUESTION_COMMENT, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String result) {
                BaseEntity entity = JSON.parseObject(result, BaseEntity.class);
                if (entity.isSuccess()) {
                    findErrorP.dismiss();
                    // After posting, only my notes are reloaded from page one; page is restored
                    // afterwards. Classmates' notes already loaded are kept as they are.
                    int currentPage = page;
                    page = 1;
                    getData(true, false);
                    // getData builds its params synchronously, so the request already carries page
                    // 1 before page is restored, and later load-more calls continue from the
                    // earlier page.
                    page = currentPage;
                }

            }
        }).post();

    }

    @Override
    public void addOnClick() {
        // Tapping this view opens the note composer popup.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Does the same reset and full reload as changeChapter.
        page = 1;
        mylistEntity.clear();
        otherListEntity.clear();
        if (myAdapter != null) myAdapter.notifyDataSetChanged();
        if (otherAdapter != null) otherAdapter.notifyDataSetChanged();
        getData(true, true);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so a failed load still moves the counter on.
        page++;
        getData(false, true);
    }

    /**
     * One class serves both lists; isMe only chooses the title shown on the first row. The list is
     * shared by reference with the fragment.
     */
    class QuestionAdapter extends BaseAdapter {

        private Context context;
        private boolean isMe;
        private List<LivecMyCourseNoteE.EntityBean.NotearrBean> listEntity;

        public QuestionAdapter(Context context, List<LivecMyCourseNoteE.EntityBean.NotearrBean> listEntity, boolean isMe) {
            this.context = context;
            this.listEntity = listEntity;
            this.isMe = isMe;
        }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates its views once and caches them in a ViewHolder tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_livec_mycourse_question, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_livec_question_title);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_livec_question_content);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_livec_question_time);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_livec_question_zan);
                holder.tv_cai = (TextView) convertView.findViewById(R.id.tv_item_livec_question_cai);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_livec_question_name);
                holder.civ = (CircleImageView) convertView.findViewById(R.id.civ_item_livec_question_head);

                holder.tv_hui_content = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_content);
                holder.tv_hui_time = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_time);
                holder.tv_hui_zan = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_zan);
                holder.tv_hui_cai = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_cai);
                holder.tv_hui_name = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_name);
                holder.civ_hui = (CircleImageView) convertView.findViewById(R.id.civ_item_livec_question_hui_head);
                holder.rl_hui = (RelativeLayout) convertView.findViewById(R.id.rl_item_live_mycourse_question);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only the first row shows the section title, so every later row hides it.
            if (position==0){
                holder.tv_title.setVisibility(View.VISIBLE);
                if (isMe)
                    holder.tv_title.setText("我的笔记");
                else holder.tv_title.setText("同学笔记");
            }else holder.tv_title.setVisibility(View.GONE);


            holder.tv_name.setText(listEntity.get(position).getName());
            holder.tv_content.setText(listEntity.get(position).getContent());
            holder.tv_time.setText(listEntity.get(position).getCreate_time());
            holder.tv_zan.setText(listEntity.get(position).getClick_num());
            holder.tv_cai.setText(listEntity.get(position).getNotclick_num());

            ImageUtils.showHeadPicture(listEntity.get(position).getSimage(), holder.civ);

            // dz_status is shared by both buttons: "0" means no vote, "1" liked and "2" disliked,
            // as the click handlers set it.
            setClickState(listEntity.get(position).getDz_status(), holder.tv_cai, false);
            setClickState(listEntity.get(position).getDz_status(), holder.tv_zan, true);
            holder.tv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row accepts only one vote of either kind. The request is sent, and then
                    // the icon, the stored status and the count are updated locally without
                    // waiting for the reply. A count text of "5" becomes "6", and non-numeric text
                    // makes Integer.valueOf throw.
                    if (listEntity.get(position).getDz_status().equals("0")) {
                        TextView tv = (TextView) v;
                        changeState(listEntity.get(position).getId(), true, false);
                        setClickState("1", tv, true);
                        listEntity.get(position).setDz_status("1");
                        int i = Integer.valueOf(tv.getText().toString());
                        tv.setText(i + 1 + "");
                    } else {
                        ToastUtil.show(getContext(), "您已经点击过了", 2);
                    }
                }
            });
            holder.tv_cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the like handler, but sends type 2 and records status "2".
                    if (listEntity.get(position).getDz_status().equals("0")) {
                        TextView tv = (TextView) v;
                        changeState(listEntity.get(position).getId(), false, false);
                        setClickState("2", tv, false);
                        listEntity.get(position).setDz_status("2");
                        int i = Integer.valueOf(tv.getText().toString());
                        tv.setText(i + 1 + "");
                    } else {
                        ToastUtil.show(getContext(), "您已经点击过了", 2);
                    }
                }
            });

            //我的笔记没有回复
            holder.rl_hui.setVisibility(View.GONE);
            // The reply block is hidden for every row, in both lists.
            return convertView;
        }

        /**
         * Starts from the outline icon for the button's kind and switches to the filled icon only
         * when the status matches that kind. With status "2", the like button keeps zan_good0
         * while the dislike button gets zan_bad1.
         */
        private void setClickState(String isClick,
                                   TextView tv, boolean isGood) {
            Drawable drawable;
            if (isGood) {
                drawable = getResources().getDrawable(R.drawable.zan_good0);
            } else {
                drawable = getResources().getDrawable(R.drawable.zan_bad0);
            }
            if (isClick.equals("1")) {
                if (isGood)
                    drawable = getResources().getDrawable(R.drawable.zan_good1);
            } else if (isClick.equals("2")) {
                if (!isGood) {
                    drawable = getResources().getDrawable(R.drawable.zan_bad1);
                }
            }

            // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
        }


        /**
         * Sends type 1 for like and 2 for dislike, plus is_reply as 1 or 0. The user id is sent
         * both as uid and click_uid, and the empty callback ignores the reply, so a failed vote
         * keeps its local update.
         */
        private void changeState(String id, boolean isgood, boolean isReply) {
            RequestParams params = new RequestParams();
            params.put("uid", SPManager.getUserId(getContext()));
            if (isgood)
                params.put("type", 1);
            else params.put("type", 2);

            if (isReply) params.put("is_reply", 1);
            else params.put("is_reply", 0);
            params.put("click_uid", SPManager.getUserId(getContext()));
            params.put("noteques_id", id);
            HH.init(Address.LCMYCOURSE_QUESTION_ZAN, params).call(new EntityHttpResponseHandler(getContext()) {
                @Override
                public void callBack(String result) {
                }
            }).post();
        }

        /**
         * Caches the row's view lookups so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tv_title, tv_content, tv_zan, tv_cai, tv_time, tv_name;
            TextView tv_hui_content, tv_hui_zan, tv_hui_cai, tv_hui_time, tv_hui_name;
            CircleImageView civ_hui, civ;
            private RelativeLayout rl_hui;
        }
    }
}
