/*
 * Shows a vertical list of the teachers for one live session. getLayoutView inflates the layout,
 * and initView then finds the RecyclerView and gives it a layout manager. After that, a caller
 * passes a live id to initData, which posts it as live_id. If the parsed response reports success,
 * initData hands the returned teacher list to a new inner adapter. The adapter fills each row with
 * the teacher's photo, name, info line, score and introduction, and turns the score into visible
 * star images. A failed request or an unsuccessful response leaves any earlier adapter in place.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.LiveTeacherBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师团队
 */
public class TeacherIntroduceF extends BaseFragment {

    /**
     * Root view inflated in getLayoutView; initView looks up the RecyclerView inside it, so the
     * layout must be inflated before initView runs.
     */
    private View view;

    private RecyclerView recyclerView;

    /**
     * Starts as an empty list in initView and is replaced by the server's list whenever a response
     * succeeds.
     */
    private List<LiveTeacherBean.EntityBean> entity;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInenstanceState) {
        view = inflater.inflate(R.layout.techer_ftagment, container, false);
        return view;

    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.live_recycler);
        entity = new ArrayList<>();

        // The default LinearLayoutManager stacks the teacher rows vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void addOnClick() {

    }

    /**
     * 初始化数据
     */
    public void initData(String liveid) {


        // Nothing in this class calls initData, so it depends on an outside caller. It also needs
        // initView to have run first, because the success callback sets the adapter on
        // recyclerView.
        RequestParams params = new RequestParams();
        params.put("live_id", liveid);
        // The handler's callBack receives the response body as text; onFailure is overridden below
        // only to defer to the handler's default.
        HH.init(Address.LIVETEACHER, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String content) {

                // fastjson maps the JSON text onto LiveTeacherBean; only the success flag and the
                // entity list are read here.
                LiveTeacherBean liveTeacherBean = JSON.parseObject(content, LiveTeacherBean.class);

                if (liveTeacherBean.isSuccess()){

                    // Each successful call builds a new adapter around the new list rather than
                    // updating an existing one.
                    entity = liveTeacherBean.getEntity();

                    LiveTeacherAdapter liveTeacherAdapter =new LiveTeacherAdapter(entity, getActivity());
                    recyclerView.setAdapter(liveTeacherAdapter);

                }
            }

            // Nothing beyond the superclass handling happens here, so the list on screen stays as
            // it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();

    }

    /**
     * 讲师列表适配器
     */
    class LiveTeacherAdapter extends RecyclerView.Adapter<LiveTeacherAdapter.ViewHolder> {

        /**
         * The adapter keeps its own reference to the list it was built with; later reassignments
         * of the fragment's field do not reach it.
         */
        private List<LiveTeacherBean.EntityBean> entity;

        private Context context;

        public LiveTeacherAdapter(List<LiveTeacherBean.EntityBean> entity, Context context) {
            this.entity = entity;

            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveteacher, parent, false);
            return new LiveTeacherAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // Stores the bound position in the row view's tag.
            holder.itemView.setTag(position);
            // The score is read once as an int because it drives both the score text and the star
            // switch below.
            int teacher_score = entity.get(position).getTeacher_score();

            ImageUtils.showPicture(entity.get(position).getTeacher_app_person_img(), holder.circleImageView);

            holder.teacher_name.setText(entity.get(position).getTeacher_name());

            holder.teacher_title.setText(entity.get(position).getTeacher_app_info());
            // Boxing the int as a Double makes the score print with a decimal, so a score of 4
            // appears as 4.0 followed by the unit character.
            holder.teacher_num.setText(Double.valueOf(teacher_score) + "分");

            holder.teacher_content.setText(entity.get(position).getTeacher_jianjie_app());

            // Sets exactly the number of star images given by the score: a score of 3 shows
            // livexx1 to livexx3 and hides livexx4 and livexx5. Scores outside 1 to 5 match no
            // case and do not change the stars' visibility.
            switch (teacher_score) {
                case 1:
                    holder.livexx1.setVisibility(View.VISIBLE);
                    holder.livexx2.setVisibility(View.INVISIBLE);
                    holder.livexx3.setVisibility(View.INVISIBLE);
                    holder.livexx4.setVisibility(View.INVISIBLE);
                    holder.livexx5.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.livexx1.setVisibility(View.VISIBLE);
                    holder.livexx2.setVisibility(View.VISIBLE);
                    holder.livexx3.setVisibility(View.INVISIBLE);
                    holder.livexx4.setVisibility(View.INVISIBLE);
                    holder.livexx5.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    holder.livexx1.setVisibility(View.VISIBLE);
                    holder.livexx2.setVisibility(View.VISIBLE);
                    holder.livexx3.setVisibility(View.VISIBLE);
                    holder.livexx4.setVisibility(View.INVISIBLE);
                    holder.livexx5.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    holder.livexx1.setVisibility(View.VISIBLE);
                    holder.livexx2.setVisibility(View.VISIBLE);
                    holder.livexx3.setVisibility(View.VISIBLE);
                    holder.livexx4.setVisibility(View.VISIBLE);
                    holder.livexx5.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    holder.livexx1.setVisibility(View.VISIBLE);
                    holder.livexx2.setVisibility(View.VISIBLE);
                    holder.livexx3.setVisibility(View.VISIBLE);
                    holder.livexx4.setVisibility(View.VISIBLE);
                    holder.livexx5.setVisibility(View.VISIBLE);
                    break;
            }


        }

        @Override
        public int getItemCount() {
            // Both branches give the list's size, which is zero when the list is empty.
            return entity.isEmpty() ? 0 : entity.size();
        }

        /**
         * Looks up the photo, the four text fields and the five star images once per inflated row,
         * so binding does not have to search the view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private CircleImageView circleImageView;
            private TextView teacher_name, teacher_title, teacher_num, teacher_content;

            private ImageView livexx1, livexx2, livexx3, livexx4, livexx5;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                circleImageView = (CircleImageView) itemView.findViewById(R.id.teacher_img);
                teacher_name = (TextView) itemView.findViewById(R.id.teacher_name);
                teacher_title = (TextView) itemView.findViewById(R.id.teacher_title);
                teacher_num = (TextView) itemView.findViewById(R.id.teacher_num);
                teacher_content = (TextView) itemView.findViewById(R.id.teacher_content);
                livexx1 = (ImageView) itemView.findViewById(R.id.livexx1);
                livexx2 = (ImageView) itemView.findViewById(R.id.livexx2);
                livexx3 = (ImageView) itemView.findViewById(R.id.livexx3);
                livexx4 = (ImageView) itemView.findViewById(R.id.livexx4);
                livexx5 = (ImageView) itemView.findViewById(R.id.livexx5);
            }
        }


    }


}
