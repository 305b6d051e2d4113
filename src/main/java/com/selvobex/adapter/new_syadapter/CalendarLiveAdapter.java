/*
 * Builds a two-level live-schedule list in which each RecyclerView row holds a non-scrolling
 * ListView, and each inner row shows one live session with its title, time range, up to three host
 * photos and a status badge. The outer adapter binds one NewArrBean per row and hands its day data
 * to the inner CalendarLiveA, which recycles row views through a tagged ViewHolderA. getItemCount
 * sets the nullnum flag that onBindViewHolder then reads, so an empty list renders a single
 * placeholder row instead of nothing. Tapping an inner row opens JinYingLiveDefaultActivity for
 * that session, and smoothMoveToPosition scrolls a RecyclerView to a given row.
 */
package com.selvobex.adapter.new_syadapter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.Calendar_liveE;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollListView;

import java.util.List;

public class CalendarLiveAdapter extends RecyclerView.Adapter<CalendarLiveAdapter.ViewHolder> {

    private Context context;
    /**
     * Set by getItemCount and read by onBindViewHolder; true means the list is empty and the
     * single row shows the placeholder text.
     */
    private boolean nullnum = false;
    private List<Calendar_liveE.EntityBean.NewArrBean> list;
    /**
     * Set together with mToPosition when smoothMoveToPosition is asked for a row below the visible
     * range.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    public CalendarLiveAdapter(Context context, List<Calendar_liveE.EntityBean.NewArrBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CalendarLiveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the layout params come from the
        // parent while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_farther, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarLiveAdapter.ViewHolder holder, final int position) {
        // Relies on getItemCount having run first for the current data, since that call is what
        // updates nullnum; the placeholder branch never reads list, which is empty then.
        if (nullnum) {
            holder.null_tv.setVisibility(View.VISIBLE);
            holder.farther_slv.setVisibility(View.GONE);
        } else {
            holder.null_tv.setVisibility(View.GONE);
            holder.farther_slv.setVisibility(View.VISIBLE);
            List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> dayData = list.get(position).getDay_data();
            // A new inner adapter is built on every bind, so a recycled row always shows the day
            // data of its current position.
            holder.farther_slv.setAdapter(new CalendarLiveA(list.get(position).getDay_data()));
            holder.farther_slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position11, long id) {
                    Intent intent = new Intent(context, JinYingLiveDefaultActivity.class);
                    intent.putExtra("source", "直播日历");
                    // position is the outer row captured at bind time and position11 the tapped
                    // inner row, so the extras come from that day's session list.
                    intent.putExtra("id", list.get(position).getDay_data().get(position11).getNew_live_id());
                    intent.putExtra("title", list.get(position).getDay_data().get(position11).getTitle());
                    context.startActivity(intent);
                }
            });


        }
    }



    @Override
    public int getItemCount() {
        // Reports one item for an empty list so the placeholder row exists: an empty list gives
        // count 1 with nullnum true, while three entries give count 3 with nullnum false.
        if (list.size() == 0) {
            nullnum = true;
            return 1;
        } else {
            nullnum = false;
            return list.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final NoScrollListView farther_slv;
        private final TextView null_tv;

        public ViewHolder(@NonNull View view) {
            super(view);
            farther_slv = view.findViewById(R.id.farther_slv);
            null_tv = view.findViewById(R.id.null_tv);
        }


    }

    /**
     * Inner ListView adapter over one day's sessions; as a non-static inner class it inflates with
     * the outer context, and its own list field hides the outer one.
     */
    public class CalendarLiveA extends BaseAdapter {


        private java.util.List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> list;

        public CalendarLiveA(java.util.List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> list) {
            this.list = list;
        }



        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the index, so it stays stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderA viewHolderA = null;
            View v = null;
            // Inflates and looks up the child views only when no recycled view is offered; the
            // holder is stored as the tag so later calls reuse it without findViewById.
            if (convertView == null) {
                viewHolderA = new ViewHolderA();
                v = View.inflate(context, R.layout.calendarlive_adapter, null);
                viewHolderA.course_textname = v.findViewById(R.id.course_textname);
                viewHolderA.course_texttime = v.findViewById(R.id.course_texttime);

                viewHolderA.course_image1 = v.findViewById(R.id.course_image1);
                viewHolderA.course_image2 = v.findViewById(R.id.course_image2);
                viewHolderA.course_image3 = v.findViewById(R.id.course_image3);

                viewHolderA.course_imageview1 = v.findViewById(R.id.course_imageview1);
                viewHolderA.course_imageview2 = v.findViewById(R.id.course_imageview2);
                viewHolderA.course_imageview3 = v.findViewById(R.id.course_imageview3);

                viewHolderA.course_imagetext1 = v.findViewById(R.id.course_imagetext1);
                viewHolderA.course_imagetext2 = v.findViewById(R.id.course_imagetext2);
                viewHolderA.course_imagetext3 = v.findViewById(R.id.course_imagetext3);

                viewHolderA.end_text = v.findViewById(R.id.end_text);
                viewHolderA.live_ing = v.findViewById(R.id.live_ing);
                viewHolderA.not_yet_begun = v.findViewById(R.id.not_yet_begun);

                v.setTag(viewHolderA);

            } else {
                v = convertView;
                viewHolderA = (ViewHolderA) v.getTag();
            }
            viewHolderA.course_textname.setText(list.get(position).getTitle());
            viewHolderA.course_texttime.setText(list.get(position).getTime_stage());
            // The first host photo is always shown, and indexes 1 and 2 are read below as well, so
            // each session is expected to have at least three head_photo entries.
            viewHolderA.course_imagetext1.setText(list.get(position).getHead_photo().get(0).getName());
            ImageUtils.showPicture(list.get(position).getHead_photo().get(0).getImg(), viewHolderA.course_imageview1);

            // An empty image URL for the second host hides that whole block; the VISIBLE call in
            // the other branch is needed because a recycled row may have been hidden earlier.
            if (TextUtils.isEmpty(list.get(position).getHead_photo().get(1).getImg())) {
                viewHolderA.course_image2.setVisibility(View.GONE);

            } else {
                viewHolderA.course_image2.setVisibility(View.VISIBLE);
                viewHolderA.course_imagetext2.setText(list.get(position).getHead_photo().get(1).getName());
                ImageUtils.showPicture(list.get(position).getHead_photo().get(1).getImg(), viewHolderA.course_imageview2);
            }

            if (TextUtils.isEmpty(list.get(position).getHead_photo().get(2).getImg())) {
                viewHolderA.course_image3.setVisibility(View.GONE);
            } else {
                viewHolderA.course_image3.setVisibility(View.VISIBLE);
                viewHolderA.course_imagetext3.setText(list.get(position).getHead_photo().get(2).getName());
                ImageUtils.showPicture(list.get(position).getHead_photo().get(2).getImg(), viewHolderA.course_imageview3);
            }
            // Each of the three handled statuses shows exactly one badge and hides the other two,
            // resetting whatever a recycled row had.
            switch (list.get(position).getLive_status()) {
                case "1"://正在直播
                    viewHolderA.live_ing.setVisibility(View.VISIBLE);
                    viewHolderA.not_yet_begun.setVisibility(View.GONE);
                    viewHolderA.end_text.setVisibility(View.GONE);
                    break;
                case "0"://未开始
                    viewHolderA.live_ing.setVisibility(View.GONE);
                    viewHolderA.end_text.setVisibility(View.GONE);
                    viewHolderA.not_yet_begun.setVisibility(View.VISIBLE);
                    break;
                case "2"://已结束
                    viewHolderA.end_text.setVisibility(View.VISIBLE);
                    viewHolderA.live_ing.setVisibility(View.GONE);
                    viewHolderA.not_yet_begun.setVisibility(View.GONE);
                    break;

            }



            return v;
        }

        class ViewHolderA {
            LinearLayout end_text, live_ing, not_yet_begun,
                    course_image1, course_image2, course_image3;
            TextView course_textname, course_texttime,
                    course_imagetext1, course_imagetext2, course_imagetext3;
            CircleImageView course_imageview1, course_imageview2, course_imageview3;
        }
    }


    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView  当前的RecyclerView
     * @param n       要跳转的位置
     */
    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
        // Layout positions of the first and last attached children give the visible range; for
        // example, with rows 5 to 9 shown, n = 7 gives movePosition 2 and scrolls by that child's
        // top.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A target above the visible range is reached by smoothScrollToPosition directly.
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // The child's top is measured from the RecyclerView's top edge, so scrolling by
                // that amount brings the row flush with the top.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // A target below the range is scrolled into view and recorded in mToPosition, with
            // mShouldScroll set.
            mRecyclerView.smoothScrollToPosition(n);
            mToPosition = n;
            mShouldScroll = true;
        }
    }




}
