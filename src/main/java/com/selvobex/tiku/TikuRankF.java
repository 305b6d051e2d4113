/*
 * Draws one ranking tab from a TkRankListE passed in the arguments together with a "type" of 0, 1
 * or 2. initView reads both arguments. It then fills the summary text views with that type's total
 * and correct counts, title, cut-off text and the user's own rank. It also builds a
 * TikuRankAdapter over that type's rank list. A header row goes above the list; its trend view is
 * shown for types 0 and 1 and hidden for 2. The update-time label shows the device clock at the
 * moment initView runs. Each row shows a medal image for the first three positions and a number
 * for the rest, plus a trend image chosen by is_up.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.TkRankListE;
import com.selvobex.jinyingjie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TikuRankF extends BaseFragment {

    /**
     * Root view kept from getLayoutView so initView can find child views in it. getLayoutView must
     * therefore run before initView.
     */
    private View view;
    /**
     * Taken from the "type" argument. Any value other than 0, 1 or 2 leaves adapter null and the
     * summary views unset.
     */
    private int type;
    private ListView listView;
    private TextView tv_allti, tv_rightti, tv_ti, tv_tiname, tv_rank, tv_time;
    private TikuRankAdapter adapter;
    private TextView tv_trend;
    /**
     * The same object backs all three tabs; only the getters called differ by type.
     */
    private TkRankListE entity;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.f_tiku_rank, viewGroup, false);
        return view;
    }

    @Override
    public void initView() {
        // Both arguments must be set by the creator before this runs; TikuRankA sets "type" and
        // "json".
        type = getArguments().getInt("type");
        entity = (TkRankListE) getArguments().getSerializable("json");
        listView = view.findViewById(R.id.list_tiku_rank);
        tv_allti = view.findViewById(R.id.tv_tiku_rank_donum);
        tv_rightti = view.findViewById(R.id.tv_tiku_rank_rightnum);
        tv_ti = view.findViewById(R.id.tv_tiku_rank_ti);
        tv_tiname = view.findViewById(R.id.tv_tiku_rank_tiname);
        tv_rank = view.findViewById(R.id.tv_tiku_rank_rank);
        tv_time = view.findViewById(R.id.tv_tiku_rank_time);

        // The header is inflated from item_tiku_rank. Only the view with id
        // tv_item_tiku_rank_trends is changed, and its visibility depends on the type.
        View headerView = View.inflate(getActivity(), R.layout.item_tiku_rank, null);
        tv_trend = headerView.findViewById(R.id.tv_item_tiku_rank_trends);
        switch (type) {
            case 0: //0.今日排行榜
                tv_trend.setVisibility(View.VISIBLE);
                // Counts get "道" appended, so 35 becomes "35道".
                tv_allti.setText(entity.getUserPerson_number_all() + "道");
                tv_rightti.setText(entity.getUserPerson_number_right() + "道");
                tv_ti.setText("今日做题");
                tv_tiname.setText("今日榜单截止时间为23:59分");
                tv_rank.setText(entity.getMyselfNumber());
                adapter = new TikuRankAdapter(getActivity(), type, entity.getArrayUserInfoDoquestionNumber());
                break;
            case 1://1.本周排行榜
                tv_trend.setVisibility(View.VISIBLE);
                // The weekly tab reads the _first_three counts, the _three rank and the _three
                // list.
                tv_allti.setText(entity.getUserPerson_number_all_first_three() + "道");
                tv_rightti.setText(entity.getUserPerson_number_right_first_three() + "道");
                tv_ti.setText("本周做题");
                tv_tiname.setText("本周榜单截止时间为23:59分");
                tv_rank.setText(entity.getMyselfNumber_three());
                adapter = new TikuRankAdapter(getActivity(), type, entity.getArrayUserInfoDoquestionNumber_three());
                break;
            case 2://2.学霸排行榜
                tv_trend.setVisibility(View.GONE);
                // The top-scorer tab reads the _five values and list and hides the trend header.
                tv_allti.setText(entity.getAllQuestionNumber_five() + "道");
                tv_rightti.setText(entity.getRightQuestionNumber_five() + "道");
                tv_ti.setText("学霸做题");
                tv_tiname.setText("学霸榜单截止时间为23:59分");
                tv_rank.setText(entity.getMyselfNumber_five());
                adapter = new TikuRankAdapter(getActivity(), type, entity.getArrayUserInfoDoquestionNumber_five());
                break;
        }

        // Formats the device time when initView runs, not a time taken from the response.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String str = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        tv_time.setText("最近更新：" + str);

        // After addHeaderView, ListView's positions shift by one, but this adapter's getView still
        // receives its own positions starting at 0.
        listView.setAdapter(adapter);
        listView.addHeaderView(headerView);

    }

    @Override
    protected void LoadData() {
        super.LoadData();

    }

    @Override
    public void addOnClick() {

    }


    /**
     * Adapter for one tab's rank rows. It reuses row views through ViewHolder tags.
     */
    class TikuRankAdapter extends BaseAdapter {

        private List<TkRankListE.RankItem> entitylist;
        private Context context;
        /**
         * Tab type copied from the fragment. A value of 2 hides the trend image in every row.
         */
        private int swithcF;

        /**
         * @param context    上下文
         * @param swithcF    切换的Fragment标识:0,今日榜单;1,本周榜单;2,学霸榜单
         * @param entitylist 排行榜数据列表
         */
        public TikuRankAdapter(Context context, int swithcF, List<TkRankListE.RankItem> entitylist) {
            this.context = context;
            this.swithcF = swithcF;
            this.entitylist = entitylist;
        }

        @Override
        public int getCount() {
            return entitylist == null ? 0 : entitylist.size();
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
            // The first use inflates the row and caches its child views in a ViewHolder on the
            // tag, so recycled rows skip the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_tiku_rank, null);
                holder.tv_name = convertView.findViewById(R.id.tv_item_tiku_rank_name);
                holder.tv_rank = convertView.findViewById(R.id.tv_item_tiku_rank_rank);
                holder.iv_rank = convertView.findViewById(R.id.iv_item_tiku_rank_rank);
                holder.tv_donum = convertView.findViewById(R.id.tv_item_tiku_rank_donum);
                holder.tv_rightnum = convertView.findViewById(R.id.tv_item_tiku_rank_rightnum);
                holder.tv_trend = convertView.findViewById(R.id.tv_item_tiku_rank_trend);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // These defaults are reset on every call because a recycled row may still show a medal
            // from positions 0 to 2.
            holder.tv_rank.setVisibility(View.VISIBLE);//一般都显示数字
            holder.iv_rank.setVisibility(View.GONE);

            //排名前三的图标是1.2.3名图片展示
            if (position == 0) {
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.GONE);
                holder.iv_rank.setImageResource(R.drawable.tikurank_1);
            }
            // Example: position 1 hides tv_rank and shows tikurank_2. Position 3 matches none of
            // these checks and keeps the number text "4" set below.
            if (position == 1) {
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.GONE);
                holder.iv_rank.setImageResource(R.drawable.tikurank_2);
            }
            if (position == 2) {
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.GONE);
                holder.iv_rank.setImageResource(R.drawable.tikurank_3);
            }

            // Visibility is set on every call so that a recycled row follows this tab's setting.
            if (swithcF == 2) {
                holder.tv_trend.setVisibility(View.GONE);
            } else {
                holder.tv_trend.setVisibility(View.VISIBLE);
            }

            //趋势 1.涨 2.下降3.持平
            if (entitylist.get(position).getIs_up() == 1) {
                // is_up 1, 2 and 3 pick the up, down and flat images. Any other value sets no
                // image, so the view keeps whatever image it already had.
                holder.tv_trend.setImageResource(R.drawable.tikurank_up);
            } else if (entitylist.get(position).getIs_up() == 2) {
                holder.tv_trend.setImageResource(R.drawable.tikurank_down);
            } else if (entitylist.get(position).getIs_up() == 3) {
                holder.tv_trend.setImageResource(R.drawable.tikurank_stop);
            }
            // The displayed rank is position plus one, so the list order defines the rank;
            // position 4 shows "5".
            holder.tv_rank.setText((position + 1) + "");
            holder.tv_name.setText(entitylist.get(position).getName());
            holder.tv_donum.setText(entitylist.get(position).getAllQuestionNumberFinal());
            holder.tv_rightnum.setText(entitylist.get(position).getRightQuestionNumberFinal());
            return convertView;
        }

        /**
         * Cached child views of one row, stored in that row's tag.
         */
        class ViewHolder {
            TextView tv_name;
            TextView tv_rank;
            ImageView iv_rank;
            TextView tv_donum, tv_rightnum;
            ImageView tv_trend;
        }
    }
}
