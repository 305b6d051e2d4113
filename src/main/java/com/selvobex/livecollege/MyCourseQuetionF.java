/*
 * Shows a paged list of questions for the live course section chosen in the hosting MyCourseA
 * activity. The user's own questions sit in a header list, and a second, pull-to-refresh list sits
 * below. getData posts the user, course, section and page to the list endpoint, and its callback
 * fills two shared lists in place before notifying the adapters that wrap them. Two flags choose
 * which list a call touches. Refresh and chapter change reset page to 1 and reload both lists,
 * load-more appends only the second list, and a popup posts a new question and then reloads the
 * user's own list.
 */
package com.selvobex.livecollege;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.LivecMyCourseQuestionE;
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

public class MyCourseQuetionF extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    private XListView xListView;
    private TextView tv_null;
    private View headView;
    private NoScrollListView nolistView;
    private QuestionAdapter myAdapter;
    private QuestionAdapter otherAdapter;
    private TextView tv_edit;
    private MyCourseA myCourseA;
    private PopupWindow findErrorP;
    /**
     * Shared by reference with otherAdapter and only mutated in place, never reassigned, so
     * notifyDataSetChanged always sees the current rows.
     */
    private List<LivecMyCourseQuestionE.EntityBean.TiwenarrBean> otherListEntity = new ArrayList<>();
    /**
     * One-based page index sent with each list request. It is reset to 1 by refresh and chapter
     * change, and incremented by load-more.
     */
    private int page = 1;
    /**
     * Wrapped by myAdapter. Each response that carries own questions replaces its contents
     * completely rather than appending to them.
     */
    private List<LivecMyCourseQuestionE.EntityBean.TiwenarrBean> mylistEntity = new ArrayList<>();

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up its children from this view, so it depends on
        // this method having run first.
        view = inflater.inflate(R.layout.f_livec_mycourse_question, container, false);
        return view;
    }

    @Override
    public void initView() {
        // The host activity must be MyCourseA; every request reads liveId and sectionId from it.
        myCourseA = (MyCourseA) getActivity();
        xListView = (XListView) view.findViewById(R.id.xlist_livec_mycourse_question);
        tv_null = (TextView) view.findViewById(R.id.tv_livec_mycourse_question_null);
        tv_null.setText("你还没有发布任何问题");
        // setCompoundDrawables draws nothing sensible without bounds, so the bounds are set to the
        // drawable's own size first.
        Drawable drawable = getResources().getDrawable(R.drawable.questionnull);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_null.setCompoundDrawables(null, drawable, null, null);
        tv_edit = (TextView) view.findViewById(R.id.tv_livec_question_comment);
        headView = View.inflate(getContext(), R.layout.itemhead_livec_mycourse_question, null);
        nolistView = headView.findViewById(R.id.nolist_head_livec_question);
        // The header is added here, before any adapter exists; the adapter is only set in the
        // first successful getData callback.
        xListView.addHeaderView(headView);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
    }

    /**
     * Clears both lists and notifies the adapters at once, so rows from the previous section
     * disappear before the new response arrives.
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
     * me replaces the user's own list with the response, while other appends the response's second
     * array. For example, with page 2 and other true, the second page is added after the rows
     * already held.
     */
    private void getData(final boolean me, final boolean other) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", myCourseA.liveId);
        params.put("section_id", myCourseA.sectionId);
        params.put("page", page);
        // Page size requested from the server.
        params.put("num", "8");
        HH.init(Address.LCMYCOURSE_QUESTIONLIST, params).call(new EntityHttpResponseHandler(getContext(), false, xListView) {
            @Override
            public void callBack(String s) {
                LivecMyCourseQuestionE entity = JSON.parseObject(s, LivecMyCourseQuestionE.class);
                if (entity.isSuccess()) {
                    // Created lazily on the first successful response; until then the main list
                    // has no adapter.
                    if (otherAdapter == null) {
                        otherAdapter = new QuestionAdapter(getActivity(), otherListEntity, false);
                        xListView.setAdapter(otherAdapter);
                    }
                    if (me) {
                        // A null array leaves the previous own list untouched rather than clearing
                        // it.
                        if (entity.getEntity().getTiwenarr1() != null) {
                            mylistEntity.clear();
                            mylistEntity.addAll(entity.getEntity().getTiwenarr1());
                        }
                        if (myAdapter == null) {
                            myAdapter = new QuestionAdapter(getActivity(), mylistEntity, true);
                            nolistView.setAdapter(myAdapter);
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                    if (other) {
                        if (entity.getEntity().getTiwenarr2() != null) {
                            // Appends only, so callers that want a fresh list must clear it
                            // beforehand, as onRefresh and changeChapter do.
                            otherListEntity.addAll(entity.getEntity().getTiwenarr2());
                        }
                        otherAdapter.notifyDataSetChanged();
                    }
                    // Decided from this response alone. The empty view appears only when both
                    // arrays are null, while empty but non-null arrays keep the list visible.
                    if (entity.getEntity().getTiwenarr1() == null && entity.getEntity().getTiwenarr2() == null) {
                        tv_null.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed response shows the empty view and hides the list, whatever rows are
                    // already held.
                    tv_null.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                }
            }
        }).post();
    }

    /**
     * Builds a new popup on every call. The first checked of four radio buttons maps to a type
     * from 1 to 4, or 0 when none is checked.
     */
    @SuppressLint("WrongConstant")
    private void showComment() {
        View popView = View.inflate(getContext(), R.layout.pop_livec_mycourse_comment, null);
        final TextView tv_send = popView.findViewById(R.id.tv_livec_finderror_send);
        final EditText et_comment = popView.findViewById(R.id.et_livec_finderror_comment);
        final RadioButton rb1 = popView.findViewById(R.id.rb_livec_finderror_1);
        final RadioButton rb2 = popView.findViewById(R.id.rb_livec_finderror_2);
        final RadioButton rb3 = popView.findViewById(R.id.rb_livec_finderror_3);
        final RadioButton rb4 = popView.findViewById(R.id.rb_livec_finderror_4);
        LinearLayout ll = popView.findViewById(R.id.ll_livec_question_share);
        ll.setVisibility(View.INVISIBLE);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(popView);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so only adjust-resize is in effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(xListView, Gravity.BOTTOM, 0, 0);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = 0;
                if (rb1.isChecked()) {
                    i = 1;
                } else if (rb2.isChecked()) {
                    i = 2;
                } else if (rb3.isChecked()) {
                    i = 3;
                } else if (rb4.isChecked()) {
                    i = 4;
                }
                String toString = et_comment.getText().toString();
                // Blank text posts nothing, but the popup is still dismissed below.
                if (!TextUtils.isEmpty(toString)) {
                    fabuQuestion(toString, i);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Posts the question text with fixed note, video and share values; jid carries the activity's
     * sectionId, and question_id carries the radio type from 0 to 4.
     */
    private void fabuQuestion(String s, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", myCourseA.liveId);
        params.put("jid", myCourseA.sectionId);
        params.put("content", s);
        params.put("notetype", "2");
        params.put("videotype", "zhibo");
        params.put("is_share", "1");
        params.put("question_id", type);
        HH.init(Address.LCMYCOURSE_QUESTION_COMMENT, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String s) {
                BaseEntity entity = JSON.parseObject(s, BaseEntity.class);
                if (entity.isSuccess()) {
                    findErrorP.dismiss();
                    // Reloads only the user's own list from page one; page is restored afterwards
                    // so load-more continues from where it was.
                    int currentPage = page;
                    page = 1;
                    // getData copies page into its request parameters before returning, so
                    // restoring the field on the next line does not change this request.
                    getData(true, false);
                    page = currentPage;
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });
    }


    /**
     * Only the second list is cleared here, because getData(true, ...) replaces the own list from
     * the response anyway.
     */
    @Override
    public void onRefresh() {
        page = 1;
        otherListEntity.clear();
        if (otherAdapter != null) {
            otherAdapter.notifyDataSetChanged();
        }
        getData(true, true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. For example, after a refresh page goes from 1 to 2 and
        // the second page is appended below the first.
        page++;
        getData(false, true);
    }

    /**
     * Binds one of the two shared lists, which it holds by reference. isMe only chooses the
     * section title shown on the first row. getItem returns null and getItemId returns 0, so
     * callers cannot rely on either.
     */
    class QuestionAdapter extends BaseAdapter {
        private Context context;
        private List<LivecMyCourseQuestionE.EntityBean.TiwenarrBean> listEntity;
        private boolean isMe;

        public QuestionAdapter(Context context, List<LivecMyCourseQuestionE.EntityBean.TiwenarrBean> list, boolean isMe) {
            this.context = context;
            this.listEntity = list;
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
            ViewHolder vh = null;
            // Standard holder reuse: views are looked up once per inflated row and read back from
            // the tag when the row is recycled.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_livec_mycourse_question, null);
                vh.tv_title = (TextView) convertView.findViewById(R.id.tv_item_livec_question_title);
                vh.tv_content = (TextView) convertView.findViewById(R.id.tv_item_livec_question_content);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_item_livec_question_time);
                vh.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_livec_question_zan);
                vh.tv_cai = (TextView) convertView.findViewById(R.id.tv_item_livec_question_cai);
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_item_livec_question_name);
                vh.civ = (CircleImageView) convertView.findViewById(R.id.civ_item_livec_question_head);
                vh.tv_hui_content = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_content);
                vh.tv_hui_time = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_time);
                vh.tv_hui_zan = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_zan);
                vh.tv_hui_cai = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_cai);
                vh.tv_hui_name = (TextView) convertView.findViewById(R.id.tv_item_livec_question_hui_name);
                vh.civ_hui = (CircleImageView) convertView.findViewById(R.id.civ_item_livec_question_hui_head);
                vh.rl_hui = convertView.findViewById(R.id.rl_item_live_mycourse_question);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Only the first row shows the section title; other rows hide it, because a recycled
            // view may still carry it visible.
            if (position == 0) {
                vh.tv_title.setVisibility(View.VISIBLE);
                if (isMe) {
                    vh.tv_title.setText("我的问题");
                } else {
                    vh.tv_title.setText("热门问题");
                }
            } else {
                vh.tv_title.setVisibility(View.GONE);
            }
            vh.tv_name.setText(listEntity.get(position).getName());
            vh.tv_content.setText(listEntity.get(position).getContent());
            vh.tv_time.setText(listEntity.get(position).getCreate_time());
            vh.tv_zan.setText(listEntity.get(position).getClick_num());
            vh.tv_cai.setText(listEntity.get(position).getNotclick_num());
            ImageUtils.showHeadPicture(listEntity.get(position).getSimage(), vh.civ);
            // Both icons derive from one status: "1" highlights like, "2" highlights dislike, and
            // any other value highlights neither.
            setClickState(listEntity.get(position).getDz_status(), vh.tv_cai, false);
            setClickState(listEntity.get(position).getDz_status(), vh.tv_zan, true);
            // Listeners are reattached on every bind so a recycled view acts on its current
            // position rather than the one it was first built for.
            vh.tv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status "0" accepts a vote. The status and count change locally before
                    // the request, and the empty server callback means the local change stands
                    // whatever the server returns.
                    if (listEntity.get(position).getDz_status().equals("0")) {
                        TextView textView = (TextView) v;
                        changeState(listEntity.get(position).getId(), true, false);
                        setClickState("1", textView, true);
                        listEntity.get(position).setDz_status("1");
                        // The count is read back from the view's text, so it must be an integer
                        // string; for example "5" becomes "6".
                        textView.setText((Integer.valueOf(textView.getText().toString()) + 1) + "");
                    } else {
                        ToastUtil.show(getContext(), "您已经点击过了", 2);
                    }
                }
            });
            vh.tv_cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listEntity.get(position).getDz_status().equals("0")) {
                        TextView textView = (TextView) v;
                        changeState(listEntity.get(position).getId(), false, false);
                        setClickState("2", textView, false);
                        listEntity.get(position).setDz_status("2");
                        textView.setText((Integer.valueOf(textView.getText().toString()) + 1) + "");
                    } else {
                        ToastUtil.show(getContext(), "您已经点击过了", 2);
                    }
                }
            });
            // With no reply content the reply block is hidden, which also clears a reply left over
            // from a recycled row.
            if (TextUtils.isEmpty(listEntity.get(position).getHui_content())) {
                vh.rl_hui.setVisibility(View.GONE);
            } else {
                vh.rl_hui.setVisibility(View.VISIBLE);
                vh.tv_hui_content.setText(listEntity.get(position).getHui_content());
                vh.tv_hui_time.setText(listEntity.get(position).getHui_create_time());
                vh.tv_hui_zan.setText(listEntity.get(position).getHui_click_num());
                vh.tv_hui_cai.setText(listEntity.get(position).getHui_notclick_num());
                // Renders the teacher name, a coloured reply label and then the asker's name as
                // one HTML-styled line.
                vh.tv_hui_name.setText(Html.fromHtml( listEntity.get(position).getTeacher_name() + "<font color=\"#4273b6\"> 回复：</font>" + listEntity.get(position).getName()));
                setClickState(listEntity.get(position).getHui_status(), vh.tv_hui_cai, false);
                setClickState(listEntity.get(position).getHui_status(), vh.tv_hui_zan, true);
                ImageUtils.showHeadPicture(listEntity.get(position).getTeacher_img(), vh.civ_hui);
                vh.tv_hui_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reply votes use hui_status separately from the question's dz_status, so
                        // a user can vote on both a question and its reply.
                        if (listEntity.get(position).getHui_status().equals("0")) {
                            TextView textView = (TextView) v;
                            changeState(listEntity.get(position).getId(), true, true);
                            setClickState("1", textView, true);
                            listEntity.get(position).setHui_status("1");
                            textView.setText((Integer.valueOf(textView.getText().toString()) + 1) + "");
                        } else {
                            ToastUtil.show(getContext(), "您已经点击过了", 2);
                        }
                    }
                });
                vh.tv_hui_cai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listEntity.get(position).getHui_status().equals("0")) {
                            TextView textView = (TextView) v;
                            changeState(listEntity.get(position).getId(), false, true);
                            setClickState("2", textView, false);
                            listEntity.get(position).setHui_status("2");
                            textView.setText((Integer.valueOf(textView.getText().toString()) + 1) + "");
                        } else {
                            ToastUtil.show(getContext(), "您已经点击过了", 2);
                        }
                    }
                });
            }

            return convertView;
        }

        /**
         * Starts from the plain like or dislike icon and switches to the filled one only when the
         * status matches this button's kind. For example, status "2" with zan true keeps the plain
         * like icon.
         */
        private void setClickState(String status, TextView textView, boolean zan) {
            Drawable drawable;
            if (zan) {
                drawable = getResources().getDrawable(R.drawable.zan_good0);
            } else {
                drawable = getResources().getDrawable(R.drawable.zan_bad0);
            }
            if (status.equals("1")) {
                if (zan) {
                    drawable = getResources().getDrawable(R.drawable.zan_good1);
                }
            } else if (status.equals("2")) {
                if (!zan) {
                    drawable = getResources().getDrawable(R.drawable.zan_bad1);
                }
            }
            // Bounds are needed for setCompoundDrawables to size the icon, as with the empty-view
            // drawable.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);

        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_content;
            TextView tv_time;
            TextView tv_zan;
            TextView tv_cai;
            TextView tv_name;
            CircleImageView civ;
            TextView tv_hui_content;
            TextView tv_hui_time;
            TextView tv_hui_zan;
            TextView tv_hui_cai;
            TextView tv_hui_name;
            CircleImageView civ_hui;
            private RelativeLayout rl_hui;
        }

        /**
         * type is 1 for like and 2 for dislike, and is_reply marks a vote on the reply. The same
         * question id is sent in both cases, and uid and click_uid both carry the current user.
         */
        private void changeState(String id, boolean isLike, boolean isReply) {
            RequestParams params = new RequestParams();
            params.put("uid", SPManager.getUserId(getContext()));
            if (isLike) {
                params.put("type", 1);
            } else {
                params.put("type", 2);
            }
            if (isReply) {
                params.put("is_reply", 1);
            } else {
                params.put("is_reply", 0);
            }
            params.put("click_uid", SPManager.getUserId(getContext()));
            params.put("noteques_id", id);
            HH.init(Address.LCMYCOURSE_QUESTION_ZAN, params).call(new EntityHttpResponseHandler(getContext()) {
                @Override
                public void callBack(String s) {

                }
            }).post();
        }
    }
}
