/*
 * Feeds a ListView with post entries, picking a row layout from each entry's type and binding the
 * avatar, author name, a parent > child category line, text, optional voice length, time, like
 * count and reply count. getItemViewType turns the entry type into one of five view types. getView
 * then inflates or reuses the matching layout through one shared holder class and loads none, one,
 * two or three photos depending on that type. The delete control in every row sends a deletion
 * request through TextDelete and then reports the row position to the Det listener set by
 * delete(). The adapter never removes entries from mArr itself.
 */
package com.selvobex.jinyingjie.note;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Home_NoteAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1. typeE (0) is the fallback for any entry type outside 1 to 4, so an entry with type 0 or 7
     * gets view type 0 and is drawn with the same layout as type 1.
     */
    private static final int typeE = 0;
    private static final int typeA = 1;
    private static final int typeB = 2;
    private static final int typeC = 3;
    private static final int typeD = 4;
    /**
     * Used both to inflate row layouts and, in TextDelete, to read the user id and to build the
     * response handler.
     */
    private Context context;
    /**
     * Held by reference, not copied, so edits the caller makes to this list, such as removing an
     * entry when Det.del fires, change what getCount and getView see.
     */
    private List<HomeNoteBean.EntityBean.InfoBean> mArr;
    /**
     * Stays null until delete() is called; while it is null, a delete click only sends the server
     * request.
     */
    private Det deleteListener;

    public Home_NoteAdapter(Context context, List<HomeNoteBean.EntityBean.InfoBean> data) {
        this.context = context;
        this.mArr = data;
    }

    /**
     * Only registers the listener despite its name; it deletes nothing, and calling it again
     * replaces the earlier listener.
     */
    public void delete(Det deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0 to 4), because
        // ListView keeps one recycling pool per view type and indexes the pools by that value.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {

        // Maps the entry's type field onto view types: 1 to typeA, 2 to typeB, 3 to typeC, 4 to
        // typeD. getView reads photo indexes without checking the list size, so typeB entries must
        // carry at least one photo, typeC at least two and typeD at least three.
        int type = mArr.get(position).getType();
        if (type == 1) {
            return typeA;
        } else if (type == 2) {
            return typeB;
        } else if (type == 3) {
            return typeC;
        } else if (type == 4) {
            return typeD;
        }
        return typeE;
    }

    @Override
    public int getCount() {
        return mArr.size();
    }

    @Override
    public Object getItem(int position) {
        return mArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not tied to an entry and shifts when an
        // earlier entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Starts as the recycled view, but every case below reassigns it; getItemViewType only
        // returns 0 to 4, and each of those values has a case.
        View newView = convertView;
        // Five holder variables, all of the one class ViewHolderA; only the one for the current
        // view type is used in a call.
        ViewHolderA viewHolderA = null;
        ViewHolderA viewHolderB = null;
        ViewHolderA viewHolderC = null;
        ViewHolderA viewHolderD = null;
        ViewHolderA viewHolderE = null;
        // ListView only passes a convertView that was created for the same view type. That is why
        // each branch can cast the tag to ViewHolderA and rely on the image fields its own layout
        // provides.
        int type = getItemViewType(position);
        switch (type) {
            // typeE and typeA inflate the same layout and bind the same fields, so an entry of
            // type 1 and an entry of any unknown type look identical.
            case typeE:
                // On a fresh row, inflate without a parent and cache the looked-up child views in
                // the tag, so that later reuse of this view skips every findViewById.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.home_noter_a, null);
                    viewHolderA = new Home_NoteAdapter.ViewHolderA();
                    viewHolderA.civ_item_community_head = convertView.findViewById(R.id.civ_item_community_head);
                    viewHolderA.tv_item_community_name = convertView.findViewById(R.id.tv_item_community_name);
                    viewHolderA.classifi = convertView.findViewById(R.id.classifi);
                    viewHolderA.tv_item_community_content = convertView.findViewById(R.id.tv_item_community_content);
                    viewHolderA.voice_LL = convertView.findViewById(R.id.voice_LL);
                    viewHolderA.num_text = convertView.findViewById(R.id.num_text);
                    viewHolderA.tv_item_community_time = convertView.findViewById(R.id.tv_item_community_time);
                    viewHolderA.tv_item_community_zan = convertView.findViewById(R.id.tv_item_community_zan);
                    viewHolderA.tv_item_community_comment = convertView.findViewById(R.id.tv_item_community_comment);
                    viewHolderA.text_delete = convertView.findViewById(R.id.text_delete);
                    convertView.setTag(viewHolderA);
                } else {
                    viewHolderA = (ViewHolderA) convertView.getTag();
                }

                // The default avatar is set explicitly because a recycled row would otherwise keep
                // the previous entry's picture when this entry has no image URL.
                if (TextUtils.isEmpty(mArr.get(position).getUser_img())) {
                    viewHolderA.civ_item_community_head.setImageResource(R.drawable.defualthead);
                } else {
                    ImageUtils.showPicture(mArr.get(position).getUser_img(), viewHolderA.civ_item_community_head);
                }
                viewHolderA.tv_item_community_name.setText(mArr.get(position).getUser_name());
                // Joins the parent and child names with " > ", so parent Tips and child Cooking
                // show as Tips > Cooking.
                viewHolderA.classifi.setText(mArr.get(position).getParentname() + " > " + mArr.get(position).getChildname());
                viewHolderA.tv_item_community_content.setText(mArr.get(position).getContent());
                // The voice block is shown only when the entry has at least one voice item, and
                // only the first item's vtime appears, followed by two single quotes (vtime 12
                // shows as 12''). It is hidden explicitly for an empty list because a recycled row
                // may still have it visible.
                if (mArr.get(position).getVoice().size() == 0) {
                    viewHolderA.voice_LL.setVisibility(View.GONE);
                } else {
                    viewHolderA.voice_LL.setVisibility(View.VISIBLE);
                    viewHolderA.num_text.setText(mArr.get(position).getVoice().get(0).getVtime() + "\'\'");
                }
                viewHolderA.tv_item_community_time.setText(mArr.get(position).getCtime());
                viewHolderA.tv_item_community_zan.setText(mArr.get(position).getLike());
                viewHolderA.tv_item_community_comment.setText(mArr.get(position).getReply());
                // A new listener is attached on every bind so the click uses this call's position,
                // not the position the recycled view was first built for.
                viewHolderA.text_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // del(position) is called as soon as TextDelete returns, not from the
                        // response handler, so the listener is told of the delete whether or not
                        // the server accepts it.
                        TextDelete(mArr.get(position).getId());
                        if (deleteListener != null)
                            deleteListener.del(position);
                    }
                });

                newView = convertView;
                break;
            case typeA:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.home_noter_a, null);
                    viewHolderB = new Home_NoteAdapter.ViewHolderA();
                    viewHolderB.civ_item_community_head = convertView.findViewById(R.id.civ_item_community_head);
                    viewHolderB.tv_item_community_name = convertView.findViewById(R.id.tv_item_community_name);
                    viewHolderB.classifi = convertView.findViewById(R.id.classifi);
                    viewHolderB.tv_item_community_content = convertView.findViewById(R.id.tv_item_community_content);
                    viewHolderB.voice_LL = convertView.findViewById(R.id.voice_LL);
                    viewHolderB.num_text = convertView.findViewById(R.id.num_text);
                    viewHolderB.tv_item_community_time = convertView.findViewById(R.id.tv_item_community_time);
                    viewHolderB.tv_item_community_zan = convertView.findViewById(R.id.tv_item_community_zan);
                    viewHolderB.tv_item_community_comment = convertView.findViewById(R.id.tv_item_community_comment);
                    viewHolderB.text_delete = convertView.findViewById(R.id.text_delete);
                    convertView.setTag(viewHolderB);
                } else {
                    viewHolderB = (ViewHolderA) convertView.getTag();
                }
                if (TextUtils.isEmpty(mArr.get(position).getUser_img())) {
                    viewHolderB.civ_item_community_head.setImageResource(R.drawable.defualthead);
                } else {
                    ImageUtils.showPicture(mArr.get(position).getUser_img(), viewHolderB.civ_item_community_head);
                }
                viewHolderB.tv_item_community_name.setText(mArr.get(position).getUser_name());
                viewHolderB.classifi.setText(mArr.get(position).getParentname() + " > " + mArr.get(position).getChildname());
                viewHolderB.tv_item_community_content.setText(mArr.get(position).getContent());
                if (mArr.get(position).getVoice().size() == 0) {
                    viewHolderB.voice_LL.setVisibility(View.GONE);
                } else {
                    viewHolderB.voice_LL.setVisibility(View.VISIBLE);
                    viewHolderB.num_text.setText(mArr.get(position).getVoice().get(0).getVtime() + "\'\'");
                }
                viewHolderB.tv_item_community_time.setText(mArr.get(position).getCtime());
                viewHolderB.tv_item_community_zan.setText(mArr.get(position).getLike());
                viewHolderB.tv_item_community_comment.setText(mArr.get(position).getReply());
                viewHolderB.text_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextDelete(mArr.get(position).getId());
                        if (deleteListener != null)
                            deleteListener.del(position);
                    }
                });

                newView = convertView;
                break;
            // typeB (entry type 2) uses home_noter_b and adds the first photo in community_one_img
            // to the fields shared by every layout.
            case typeB:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.home_noter_b, null);
                    viewHolderC = new Home_NoteAdapter.ViewHolderA();
                    viewHolderC.civ_item_community_head = convertView.findViewById(R.id.civ_item_community_head);
                    viewHolderC.tv_item_community_name = convertView.findViewById(R.id.tv_item_community_name);
                    viewHolderC.classifi = convertView.findViewById(R.id.classifi);
                    viewHolderC.tv_item_community_content = convertView.findViewById(R.id.tv_item_community_content);
                    viewHolderC.voice_LL = convertView.findViewById(R.id.voice_LL);
                    viewHolderC.num_text = convertView.findViewById(R.id.num_text);
                    viewHolderC.tv_item_community_time = convertView.findViewById(R.id.tv_item_community_time);
                    viewHolderC.tv_item_community_zan = convertView.findViewById(R.id.tv_item_community_zan);
                    viewHolderC.tv_item_community_comment = convertView.findViewById(R.id.tv_item_community_comment);
                    viewHolderC.community_one_img = convertView.findViewById(R.id.community_one_img);
                    viewHolderC.text_delete = convertView.findViewById(R.id.text_delete);
                    convertView.setTag(viewHolderC);
                } else {
                    viewHolderC = (ViewHolderA) convertView.getTag();
                }

                if (TextUtils.isEmpty(mArr.get(position).getUser_img())) {
                    viewHolderC.civ_item_community_head.setImageResource(R.drawable.defualthead);
                } else {
                    ImageUtils.showPicture(mArr.get(position).getUser_img(), viewHolderC.civ_item_community_head);
                }
                viewHolderC.tv_item_community_name.setText(mArr.get(position).getUser_name());
                viewHolderC.classifi.setText(mArr.get(position).getParentname() + " > " + mArr.get(position).getChildname());
                viewHolderC.tv_item_community_content.setText(mArr.get(position).getContent());
                if (mArr.get(position).getVoice().size() == 0) {
                    viewHolderC.voice_LL.setVisibility(View.GONE);
                } else {
                    viewHolderC.voice_LL.setVisibility(View.VISIBLE);
                    viewHolderC.num_text.setText(mArr.get(position).getVoice().get(0).getVtime() + "\'\'");
                }
                viewHolderC.tv_item_community_time.setText(mArr.get(position).getCtime());
                viewHolderC.tv_item_community_zan.setText(mArr.get(position).getLike());
                viewHolderC.tv_item_community_comment.setText(mArr.get(position).getReply());
                // Requires getPhoto() to hold at least one item, because index 0 is read without a
                // size check.
                ImageUtils.showPicture(mArr.get(position).getPhoto().get(0).getUrl(), viewHolderC.community_one_img);

                viewHolderC.text_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextDelete(mArr.get(position).getId());
                        if (deleteListener != null)
                            deleteListener.del(position);
                    }
                });
                newView = convertView;
                break;
            // typeC (entry type 3) uses home_noter_c. Here the holder's community_one_img field
            // points at the view with id community_two_img, and a second photo goes to
            // community_two_img2.
            case typeC:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.home_noter_c, null);
                    viewHolderD = new Home_NoteAdapter.ViewHolderA();
                    viewHolderD.civ_item_community_head = convertView.findViewById(R.id.civ_item_community_head);
                    viewHolderD.tv_item_community_name = convertView.findViewById(R.id.tv_item_community_name);
                    viewHolderD.classifi = convertView.findViewById(R.id.classifi);
                    viewHolderD.tv_item_community_content = convertView.findViewById(R.id.tv_item_community_content);
                    viewHolderD.voice_LL = convertView.findViewById(R.id.voice_LL);
                    viewHolderD.num_text = convertView.findViewById(R.id.num_text);
                    viewHolderD.tv_item_community_time = convertView.findViewById(R.id.tv_item_community_time);
                    viewHolderD.tv_item_community_zan = convertView.findViewById(R.id.tv_item_community_zan);
                    viewHolderD.tv_item_community_comment = convertView.findViewById(R.id.tv_item_community_comment);
                    viewHolderD.community_one_img = convertView.findViewById(R.id.community_two_img);
                    viewHolderD.community_two_img2 = convertView.findViewById(R.id.community_two_img2);
                    viewHolderD.text_delete = convertView.findViewById(R.id.text_delete);
                    convertView.setTag(viewHolderD);
                } else {
                    viewHolderD = (ViewHolderA) convertView.getTag();
                }

                if (TextUtils.isEmpty(mArr.get(position).getUser_img())) {
                    viewHolderD.civ_item_community_head.setImageResource(R.drawable.defualthead);
                } else {
                    ImageUtils.showPicture(mArr.get(position).getUser_img(), viewHolderD.civ_item_community_head);
                }
                viewHolderD.tv_item_community_name.setText(mArr.get(position).getUser_name());
                viewHolderD.classifi.setText(mArr.get(position).getParentname() + " > " + mArr.get(position).getChildname());
                viewHolderD.tv_item_community_content.setText(mArr.get(position).getContent());
                if (mArr.get(position).getVoice().size() == 0) {
                    viewHolderD.voice_LL.setVisibility(View.GONE);
                } else {
                    viewHolderD.voice_LL.setVisibility(View.VISIBLE);
                    viewHolderD.num_text.setText(mArr.get(position).getVoice().get(0).getVtime() + "\'\'");
                }
                viewHolderD.tv_item_community_time.setText(mArr.get(position).getCtime());
                viewHolderD.tv_item_community_zan.setText(mArr.get(position).getLike());
                viewHolderD.tv_item_community_comment.setText(mArr.get(position).getReply());
                ImageUtils.showPicture(mArr.get(position).getPhoto().get(0).getUrl(), viewHolderD.community_one_img);
                // Requires at least two photos; indexes 0 and 1 are read without a size check.
                ImageUtils.showPicture(mArr.get(position).getPhoto().get(1).getUrl(), viewHolderD.community_two_img2);

                viewHolderD.text_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextDelete(mArr.get(position).getId());
                        if (deleteListener != null)
                            deleteListener.del(position);
                    }
                });
                newView = convertView;
                break;
            // typeD (entry type 4) uses home_noter_d and fills three image views; the holder's
            // community_two_img3 field is bound to id community_more_img3.
            case typeD:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.home_noter_d, null);
                    viewHolderE = new Home_NoteAdapter.ViewHolderA();
                    viewHolderE.civ_item_community_head = convertView.findViewById(R.id.civ_item_community_head);
                    viewHolderE.tv_item_community_name = convertView.findViewById(R.id.tv_item_community_name);
                    viewHolderE.classifi = convertView.findViewById(R.id.classifi);
                    viewHolderE.tv_item_community_content = convertView.findViewById(R.id.tv_item_community_content);
                    viewHolderE.voice_LL = convertView.findViewById(R.id.voice_LL);
                    viewHolderE.num_text = convertView.findViewById(R.id.num_text);
                    viewHolderE.tv_item_community_time = convertView.findViewById(R.id.tv_item_community_time);
                    viewHolderE.tv_item_community_zan = convertView.findViewById(R.id.tv_item_community_zan);
                    viewHolderE.tv_item_community_comment = convertView.findViewById(R.id.tv_item_community_comment);
                    viewHolderE.community_one_img = convertView.findViewById(R.id.community_two_img);
                    viewHolderE.community_two_img2 = convertView.findViewById(R.id.community_two_img2);
                    viewHolderE.community_two_img3 = convertView.findViewById(R.id.community_more_img3);
                    viewHolderE.text_delete = convertView.findViewById(R.id.text_delete);
                    convertView.setTag(viewHolderE);
                } else {
                    viewHolderE = (ViewHolderA) convertView.getTag();
                }
                if (TextUtils.isEmpty(mArr.get(position).getUser_img())) {
                    viewHolderE.civ_item_community_head.setImageResource(R.drawable.defualthead);
                } else {
                    ImageUtils.showPicture(mArr.get(position).getUser_img(), viewHolderE.civ_item_community_head);
                }
                viewHolderE.tv_item_community_name.setText(mArr.get(position).getUser_name());
                viewHolderE.classifi.setText(mArr.get(position).getParentname() + " > " + mArr.get(position).getChildname());
                viewHolderE.tv_item_community_content.setText(mArr.get(position).getContent());
                if (mArr.get(position).getVoice().size() == 0) {
                    viewHolderE.voice_LL.setVisibility(View.GONE);
                } else {
                    viewHolderE.voice_LL.setVisibility(View.VISIBLE);
                    viewHolderE.num_text.setText(mArr.get(position).getVoice().get(0).getVtime() + "\'\'");
                }
                viewHolderE.tv_item_community_time.setText(mArr.get(position).getCtime());
                viewHolderE.tv_item_community_zan.setText(mArr.get(position).getLike());
                viewHolderE.tv_item_community_comment.setText(mArr.get(position).getReply());
                ImageUtils.showPicture(mArr.get(position).getPhoto().get(0).getUrl(), viewHolderE.community_one_img);
                ImageUtils.showPicture(mArr.get(position).getPhoto().get(1).getUrl(), viewHolderE.community_two_img2);
                // Requires at least three photos; an entry with more photos still shows only the
                // first three.
                ImageUtils.showPicture(mArr.get(position).getPhoto().get(2).getUrl(), viewHolderE.community_two_img3);

                viewHolderE.text_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextDelete(mArr.get(position).getId());
                        if (deleteListener != null)
                            deleteListener.del(position);
                    }
                });
                newView = convertView;
                break;
        }

        return newView;
    }

    /**
     * Posts user_id from SPManager.getUserId and the entry id to the NOTEDELETE address. The
     * success body is ignored, and a failure is only passed on to the base handler's onFailure, so
     * no result reaches the adapter or the Det listener.
     */
    private void TextDelete(String id) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(context));
        params.put("id", id);
        HH.init(Address.NOTEDELETE, params).call(new EntityHttpResponseHandler(context, false) {
            @Override
            public void callBack(String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    /**
     * One holder class serves all four layouts. The image fields that a layout lacks stay null,
     * and only the branches for layouts that have those views read them.
     */
    class ViewHolderA {

        private CircleImageView civ_item_community_head;
        private ImageView community_one_img;
        private TextView tv_item_community_name;
        private TextView classifi, num_text, tv_item_community_content, tv_item_community_time, tv_item_community_zan, tv_item_community_comment, text_delete;
        private LinearLayout voice_LL;
        private ImageView community_two_img2;
        private ImageView community_two_img3;
    }

    /**
     * Callback for delete clicks; del receives the adapter position the clicked row had when it
     * was last bound.
     */
    public interface Det {
        void del(int i);
    }

}
