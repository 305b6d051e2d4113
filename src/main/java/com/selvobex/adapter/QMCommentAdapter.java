/*
 * Feeds a ListView of the user's comments, with one of three row layouts chosen by each entry's
 * type string. "3" gives a comment row, "2" a course row, and every other value a news row.
 * getView builds or reuses a type-specific holder stored in the row's tag, then binds the entry's
 * own content and time plus fields of its nested data object. Tapping the row's tab opens the
 * activity for that kind, passing the entry's qid. Because getViewTypeCount and getItemViewType
 * agree, ListView only hands back a convertView of the same type, which is what lets each tag be
 * cast to the expected holder class.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.MyCommentListEntity;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.NewsActivity;
import com.selvobex.jinyingjie.QuestionActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

public class QMCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, read on every getCount, getView and click; it must be non-null.
     */
    private List<MyCommentListEntity.Entity> listEntity;

    public QMCommentAdapter(Context cotext, List<MyCommentListEntity.Entity> list) {
        this.context = cotext;
        this.listEntity = list;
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0, 1, 2), or
        // ListView's recycler can index past its type slots.
        return 3;
    }

    public static final int COMMENT = 0;// 评论
    public static final int VIDEO = 1;// 录播课/直播课
    public static final int NEWS = 2;// 知识刊

    @Override
    public int getItemViewType(int position) {
        // getType must not be null or equals throws; any string other than "3" or "2", such as
        // "1", falls through to NEWS.
        if (listEntity.get(position).getType().equals("3")) {//评论
            return COMMENT;
        } else if (listEntity.get(position).getType().equals("2")) {
            return VIDEO;
        } else {
            return NEWS;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only the holder for this row's type is set; the other two stay null.
        ComemntViewHolder comemntViewHolder = null;
        VideoViewHolder videoViewHolder = null;
        NewsViewHolder newsViewHolder = null;
        switch (type) {
            case COMMENT:
                // A fresh row is inflated only when nothing is recycled; its holder is kept in the
                // tag so later binds skip findViewById.
                if (convertView == null) {
                    comemntViewHolder = new ComemntViewHolder();
                    // Inflating with a null root drops the layout_ attributes of the layout's root
                    // element, so the ListView supplies default layout params.
                    convertView = View.inflate(context, R.layout.item_qm_comment_comment, null);
                    comemntViewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_qmq_c_c_content);
                    comemntViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_qmq_c_c_time);
                    comemntViewHolder.civ = (CircleImageView) convertView.findViewById(R.id.civ_qmq_c_c_head);
                    comemntViewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_qmq_c_c_comment);
                    comemntViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_qmq_c_c_name);
                    comemntViewHolder.ll_tab = (LinearLayout) convertView.findViewById(R.id.ll_qmq_c_c);
                    convertView.setTag(comemntViewHolder);
                } else {
                    comemntViewHolder = (ComemntViewHolder) convertView.getTag();
                }
                comemntViewHolder.tv_content.setText(listEntity.get(position).getContent());
                comemntViewHolder.tv_time.setText(listEntity.get(position).getCtime());
                // Comment rows read user name, reply content and user image from the nested data
                // object, which must be non-null for this type.
                comemntViewHolder.tv_name.setText(listEntity.get(position).getData().getUser_name());
                comemntViewHolder.tv_comment.setText(listEntity.get(position).getData().getContent());
                // The listener is replaced on every bind so the captured position matches the
                // entry now shown in the reused row.
                comemntViewHolder.ll_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listEntity.get(position) != null) {
                            Intent intent = new Intent(context, QuestionActivity.class);
                            // The question screen receives qid under the key "id".
                            intent.putExtra("id", listEntity.get(position).getQid());
                            context.startActivity(intent);
                        }
                    }
                });

                // The head picture is loaded after the texts and listener, so the row is fully
                // bound even while the image is still arriving.
                ImageUtils.showHeadPicture(listEntity.get(position).getData().getUser_img(), comemntViewHolder.civ);

                break;
            case VIDEO:
                if (convertView == null) {
                    videoViewHolder = new VideoViewHolder();
                    convertView = View.inflate(context, R.layout.item_qm_comment_video, null);
                    videoViewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_qmq_c_v_content);
                    videoViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_qmq_c_v_time);
                    videoViewHolder.iv_video = (ImageView) convertView.findViewById(R.id.iv_qmq_c_v_video);
                    videoViewHolder.ll_tab = (LinearLayout) convertView.findViewById(R.id.ll_qmq_c_v);
                    videoViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv__qmq_c_v_title);
                    videoViewHolder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_qmq_c_v_subtitle);
                    videoViewHolder.tv_teacher = (TextView) convertView.findViewById(R.id.tv_qmq_c_v_teacher);
                    videoViewHolder.tv_tab = (TextView) convertView.findViewById(R.id.tv_qmq_c_v_tab);
                    convertView.setTag(videoViewHolder);
                } else {
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                }
                videoViewHolder.tv_content.setText(listEntity.get(position).getContent());
                videoViewHolder.tv_time.setText(listEntity.get(position).getCtime());
                // Course rows take name, sort name, teacher name and big image from the nested
                // data object.
                videoViewHolder.tv_title.setText(listEntity.get(position).getData().getName());
                videoViewHolder.tv_subtitle.setText(listEntity.get(position).getData().getSort_name());
                videoViewHolder.tv_teacher.setText(listEntity.get(position).getData().getTeacher_name());
                videoViewHolder.ll_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listEntity.get(position) != null) {
                            Intent intent = new Intent(context, FreeCourseDefaultActivity.class);
                            // qid is turned into text and parsed as an int, for example 42 becomes
                            // "42" and then 42; text that is not a decimal int makes
                            // Integer.valueOf throw NumberFormatException when the tab is tapped.
                            intent.putExtra("courseId", Integer.valueOf(listEntity.get(position).getQid() + ""));
                            // The same big image shown in the row is passed on as the course page
                            // background.
                            intent.putExtra("bg_img", listEntity.get(position).getData().getBigimage());
                            context.startActivity(intent);
                        }
                    }
                });

                ImageUtils.showPicture(listEntity.get(position).getData().getBigimage(), videoViewHolder.iv_video);

                break;
            case NEWS:
                if (convertView == null) {
                    newsViewHolder = new NewsViewHolder();
                    convertView = View.inflate(context, R.layout.item_qm_comment_news, null);
                    newsViewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_qmq_c_n_content);
                    newsViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_qmq_c_n_time);
                    newsViewHolder.ll_tab = (LinearLayout) convertView.findViewById(R.id.ll_qmq_c_n);
                    newsViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_qmq_c_n_title);
                    newsViewHolder.tv_newstime = (TextView) convertView.findViewById(R.id.tv_qmq_c_n_newstime);
                    newsViewHolder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_qmq_c_n_subtitle);
                    convertView.setTag(newsViewHolder);
                } else {
                    newsViewHolder = (NewsViewHolder) convertView.getTag();
                }
                newsViewHolder.tv_content.setText(listEntity.get(position).getContent());
                newsViewHolder.tv_time.setText(listEntity.get(position).getCtime());
                // News rows show title, content and the news item's own time from the data object;
                // this layout has no image.
                newsViewHolder.tv_title.setText(listEntity.get(position).getData().getTitle());
                newsViewHolder.tv_subtitle.setText(listEntity.get(position).getData().getContent());
                newsViewHolder.tv_newstime.setText(listEntity.get(position).getData().getCtime());
                newsViewHolder.ll_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listEntity.get(position) != null) {
                            Intent intent = new Intent(context, NewsActivity.class);
                            // The news screen also gets qid under "id", the same key the question
                            // screen uses.
                            intent.putExtra("id", listEntity.get(position).getQid());
                            context.startActivity(intent);
                        }
                    }
                });

                break;
        }

        // convertView is either the reused row or the newly inflated one for this type.
        return convertView;
    }

    /**
     * 评论
     */
    class ComemntViewHolder {
        TextView tv_content, tv_time, tv_name, tv_comment;
        LinearLayout ll_tab;
        CircleImageView civ;
    }

    /**
     * 课程
     */
    class VideoViewHolder {
        TextView tv_content, tv_time, tv_title, tv_subtitle, tv_teacher, tv_tab;
        LinearLayout ll_tab;
        ImageView iv_video;
    }

    /**
     * 知识刊
     */
    class NewsViewHolder {
        TextView tv_content, tv_time, tv_title, tv_subtitle, tv_newstime;
        LinearLayout ll_tab;
    }
}
