/*
 * Course stage list shown as a page inside CenterA's pager. Each stage row expands to a nested
 * list of sections, and tapping a section opens MyCourseA. initView casts the host to CenterA and
 * fetches the stages with its liveId. A successful response fills JieduanAdapter, whose rows each
 * create a ChapterAdapter for that stage's sections. The expanded state is stored on each stage
 * bean, so it survives row recycling.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecMyCourseChapterE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class CenterChapterF extends BaseFragment {
    View view;
    private ListView listView;
    /**
     * The host activity, cast in initView. Both the request and every section tap read its liveId,
     * so this fragment only works inside CenterA.
     */
    private CenterA courseA;
    private List<LivecMyCourseChapterE.EntityBean> jieduanList;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.f_livec_mycourse_chapter, viewGroup, false);
        return view;
    }

    @Override
    public void initView() {
        listView = (ListView) view.findViewById(R.id.list_livec_mycourse_chapter);
        courseA = (CenterA) getActivity();
        geteData();
    }
    /**
     * Asks for the stage list once per initView. Only a successful response installs an adapter;
     * otherwise the ListView is left without one and shows nothing.
     */
    private void geteData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(getContext()));
        rp.put("live_id", courseA.liveId);

        HH.init(Address.LCCHAPTERLIST, rp).call(new EntityHttpResponseHandler(getContext(),false) {
            @Override
            public void callBack(String s) {
                LivecMyCourseChapterE livecMyCourseChapterE = JSON.parseObject(s, LivecMyCourseChapterE.class);
                if (livecMyCourseChapterE.isSuccess()) {
                    jieduanList = livecMyCourseChapterE.getEntity();
                    listView.setAdapter(new JieduanAdapter(getContext(),jieduanList));
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
    }

    /**
     * Outer list with one row per stage. Each row's expand arrow and nested section list are
     * driven by the bean's open flag, which tells a recycled row which state to show.
     */
    public class JieduanAdapter extends BaseAdapter {
        private Context context;
        private List<LivecMyCourseChapterE.EntityBean> list;

        public JieduanAdapter(Context context, List<LivecMyCourseChapterE.EntityBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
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
            final ViewHolder v;
            View view;
            if (convertView == null) {
                v = new ViewHolder();

                view = View.inflate(context, R.layout.item_livec_mycourse_jieduan, null);
                v.imageView = (ImageView) view.findViewById(R.id.iv_livec_mycourse_jieduan);
                v.tv = (TextView) view.findViewById(R.id.tv_livec_mycourse_jieduan);
                v.listView = (NoScrollListView) view.findViewById(R.id.list_livec_mycourse_jieduan);
                v.linear = (LinearLayout) view.findViewById(R.id.linear_livec_mycourse_jieduan);
                view.setTag(v);
            } else {
                view = convertView;
                v = (ViewHolder) view.getTag();
            }

            // A new ChapterAdapter is set on every bind, because a recycled row may last have
            // shown a different stage's sections.
            v.listView.setAdapter(new ChapterAdapter(context, list.get(position).getSectionInfo()));

            v.tv.setText(list.get(position).getCategory_name());
            if (list.get(position).isOpen()) {
                v.imageView.setImageResource(R.drawable.index_00);
                v.listView.setVisibility(View.VISIBLE);
            } else {
                v.imageView.setImageResource(R.drawable.index_01);
                v.listView.setVisibility(View.GONE);
            }
            // A stage whose section list is null or empty gets gray text 0xff999999; every other
            // stage gets the same green used for the selected tab in CenterA.
            if (list.get(position).getSectionInfo() == null || list.get(position).getSectionInfo().size() == 0) {
                v.tv.setTextColor(0xff999999);
            } else {
                v.tv.setTextColor(0xff00AF6B);
            }
            // The listener is attached again on each bind, so the captured position and holder
            // always belong to the row on screen. A tap flips the bean's flag and updates only
            // this row's arrow and nested list, without notifyDataSetChanged. For example, a
            // closed stage switches to index_00 and shows its sections.
            v.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    if (list.get(position).isOpen()) {
                        list.get(position).setOpen(false);
                        v.imageView.setImageResource(R.drawable.index_01);
                        v.listView.setVisibility(View.GONE);
                    } else {
                        list.get(position).setOpen(true);
                        v.imageView.setImageResource(R.drawable.index_00);
                        v.listView.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            ImageView imageView;
            TextView tv;
            NoScrollListView listView;
            LinearLayout linear;
        }
    }

    /**
     * Inner list for one stage. Each row shows section name, time and teacher, and a tap starts
     * MyCourseA with the section id, the test id and the host activity's liveId.
     */
    public class ChapterAdapter extends BaseAdapter {
        private Context context;
        private List<LivecMyCourseChapterE.EntityBean.SectionarrBean> listSection;

        public ChapterAdapter(Context context, List<LivecMyCourseChapterE.EntityBean.SectionarrBean> listSection) {
            this.context = context;
            this.listSection = listSection;
        }

        @Override
        public int getCount() {
            // A null section list yields zero rows, which matches the gray, childless case in
            // JieduanAdapter.
            return listSection == null ? 0 : listSection.size();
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
            View view;
            if (convertView == null) {
                vh = new ViewHolder();
                view = View.inflate(context, R.layout.item_livec_center_chapter_item, null);
                vh.tvTeacher = (TextView) view.findViewById(R.id.tv_item_livec_center_chapte_teacher);
                vh.tvName = (TextView) view.findViewById(R.id.tv_item_livec_center_chapte_name);
                vh.tvTime = (TextView) view.findViewById(R.id.tv_item_livec_center_chapte_time);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            vh.tvName.setText(listSection.get(position).getSection_name());
            vh.tvTime.setText(listSection.get(position).getTimer());
            vh.tvTeacher.setText(listSection.get(position).getTeacher_name());
            //小节内点击
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ii = new Intent(getContext(), MyCourseA.class);
                    ii.putExtra("sectionId", listSection.get(position).getSection_id());
                    ii.putExtra("testId", listSection.get(position).getTest_id());
                    ii.putExtra("liveId",courseA.liveId);
                    startActivity(ii);
                }
            });
            return view;
        }

        public class ViewHolder {
            TextView tvName, tvTeacher, tvTime;
        }
    }

}
