/*
 * Shows the chapter list of the host activity's live course as a two-level list: each stage row
 * holds a nested list of its sections. initView takes the host activity, then posts a request with
 * the user id and the activity's liveId. A successful reply sets up JieduanAdapter, which builds a
 * ChapterAdapter for each stage row. Both adapters read the activity's sectionId and
 * isPlayFromStart. The stage holding sectionId is opened, the matching section is highlighted, and
 * playback of that section is started once.
 */
package com.selvobex.livecollege;

import android.content.Context;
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
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class MyCourseChapterF extends BaseFragment {

    /**
     * Root view inflated in getLayoutView; initView looks up the list inside it, so getLayoutView
     * must have run first.
     */
    View view;

    private ListView listView;
    public JieduanAdapter adapter;
    private MyCourseA courseA;

    private List<LivecMyCourseChapterE.EntityBean> jieduanList;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_livec_mycourse_chapter, container, false);
        return view;
    }

    @Override
    public void initView() {
        listView = view.findViewById(R.id.list_livec_mycourse_chapter);
        // The cast fails with ClassCastException unless the host is a MyCourseA. Both adapters and
        // the request depend on this reference.
        courseA = (MyCourseA) getActivity();

        geteData();
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Posts the user id and liveId to the chapter-list address. The adapter is created only inside
     * the callback.
     */
    private void geteData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", courseA.liveId);
        HH.init(Address.LCCHAPTERLIST, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String s) {
                LivecMyCourseChapterE e = JSON.parseObject(s, LivecMyCourseChapterE.class);
                // On a reply that is not a success, no adapter is set and the list stays empty.
                if (e.isSuccess()) {
                    jieduanList = e.getEntity();

                    adapter = new JieduanAdapter(getContext(), jieduanList);
                    listView.setAdapter(adapter);

                }
            }
        }).post();
    }


    //阶段
    public class JieduanAdapter extends BaseAdapter {
        /**
         * Keeps the parsed stage list by reference, so the open flags set here are stored on the
         * same entities the fragment holds.
         */
        private Context context;
        private List<LivecMyCourseChapterE.EntityBean> list;

        public JieduanAdapter(Context context, List<LivecMyCourseChapterE.EntityBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of failing.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // A recycled row reuses the holder stored in its tag, so the findViewById lookups run
            // only once per inflated row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_livec_mycourse_jieduan, null);
                viewHolder.imageView = view.findViewById(R.id.iv_livec_mycourse_jieduan);
                viewHolder.tv = view.findViewById(R.id.tv_livec_mycourse_jieduan);
                viewHolder.listView = view.findViewById(R.id.list_livec_mycourse_jieduan);
                viewHolder.linear = view.findViewById(R.id.linear_livec_mycourse_jieduan);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // A new ChapterAdapter is built on every bind, so the nested section rows are rebuilt,
            // and their auto-play check rerun, each time the stage row is shown.
            viewHolder.listView.setAdapter(new ChapterAdapter(context, list.get(position).getCategory_id(), list.get(position).getSectionInfo()));
            viewHolder.tv.setText(list.get(position).getCategory_name());

            // Expansion is kept in the entity's open flag rather than the view, so a recycled row
            // shows the state of the stage now bound to it.
            if (list.get(position).isOpen()) {
                viewHolder.imageView.setImageResource(R.drawable.index_00);
                viewHolder.listView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.index_01);
                viewHolder.listView.setVisibility(View.GONE);
            }

            // A stage with a null or empty section list gets grey text; otherwise it gets dark
            // text.
            if (list.get(position).getSectionInfo() == null || list.get(position).getSectionInfo().size() == 0) {
                viewHolder.tv.setTextColor(0xff999999);
                viewHolder.linear.setClickable(false);
            } else {
                viewHolder.tv.setTextColor(0xff333333);
                viewHolder.linear.setClickable(true);

                // While the activity asks to play from a given section, any stage that contains
                // sectionId is marked open and expanded. The nested ChapterAdapter can then show
                // that section and start it.
                if (courseA.isPlayFromStart) {
                    for (int i = 0; i < list.get(position).getSectionInfo().size(); i++) {
                        if (courseA.sectionId.equals(list.get(position).getSectionInfo().get(i).getSection_id())) {
                            list.get(position).setOpen(true);
                            viewHolder.imageView.setImageResource(R.drawable.index_00);
                            viewHolder.listView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The listener captures this bind's position and holder and flips the stage's open
            // flag. It changes the icon and the nested list's visibility directly, without
            // notifying the adapter.
            viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).isOpen()) {
                        list.get(position).setOpen(false);
                        viewHolder.imageView.setImageResource(R.drawable.index_01);
                        viewHolder.listView.setVisibility(View.GONE);
                    } else {
                        list.get(position).setOpen(true);
                        viewHolder.imageView.setImageResource(R.drawable.index_00);
                        viewHolder.listView.setVisibility(View.VISIBLE);
                    }
                }
            });

            return view;
        }

        /**
         * Cached child views of one stage row.
         */
        class ViewHolder {
            TextView tv;
            ImageView imageView;
            NoScrollListView listView;
            LinearLayout linear;
        }
    }


    //课程
    public class ChapterAdapter extends BaseAdapter {
        private Context context;
        private List<LivecMyCourseChapterE.EntityBean.SectionarrBean> listSection;
        /**
         * Stage id of the owning row; it is passed to getPlayLive with the section and test ids.
         */
        private String category_id;

        public ChapterAdapter(Context context, String category_id, List<LivecMyCourseChapterE.EntityBean.SectionarrBean> listSection) {
            this.context = context;
            this.listSection = listSection;
            this.category_id = category_id;
        }

        @Override
        public int getCount() {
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
            final ViewHolder viewHolder;
            View view;
            // Same holder reuse as the stage rows: inflate and look up views only when there is no
            // view to recycle.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_livec_index, null);
                viewHolder.iv = view.findViewById(R.id.iv_livec_index_index);
                viewHolder.tvName = view.findViewById(R.id.tv_livec_index_title);
                viewHolder.tvLiving = view.findViewById(R.id.tv_livec_index_isliving);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tvName.setText(listSection.get(position).getSection_name());

            // Status picks the look. "1" shows the living label with dark text and the play icon.
            // "2" hides the label but keeps dark text and the play icon. Any other value gives
            // grey text and the no-video icon.
            if (listSection.get(position).getStatus().equals("1")) {
                viewHolder.tvLiving.setVisibility(View.VISIBLE);
                viewHolder.tvName.setTextColor(0xff333333);
                viewHolder.iv.setImageResource(R.drawable.playlivec);

            } else if (listSection.get(position).getStatus().equals("2")) {
                viewHolder.tvLiving.setVisibility(View.GONE);
                viewHolder.tvName.setTextColor(0xff333333);
                viewHolder.iv.setImageResource(R.drawable.playlivec);

            } else {
                viewHolder.tvLiving.setVisibility(View.GONE);
                viewHolder.tvName.setTextColor(0xff999999);
                viewHolder.iv.setImageResource(R.drawable.novideo);
            }


            // The section matching the activity's sectionId is drawn in green (0xff00af6b),
            // whatever its status colour was.
            if (courseA.sectionId != null && courseA.sectionId.equals(listSection.get(position).getSection_id())) {
                ILog.d(listSection.get(position).getSection_id() + "---start---" + courseA.isPlayFromStart);
                // Auto-play fires at most once, because the flag is cleared right after the call.
                // Later rebinds of this row only repeat the green highlight.
                if (courseA.isPlayFromStart) {
                    ILog.d("---start---" + "99:");
                    //播放
                    courseA.getPlayLive(category_id, listSection.get(position).getSection_id(), listSection.get(position).getTest_id());
                    courseA.isPlayFromStart = false;
                }

                viewHolder.tvName.setTextColor(0xff00af6b);
            }

            // The whole row is the click target. It uses the position captured when this view was
            // last bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ILog.d("---start---" + "::" + listSection.get(position).getStatus());
                    // Only status "0" is ignored. Every other value, including ones shown greyed,
                    // asks the activity to play the section.
                    if (!listSection.get(position).getStatus().equals("0")) {
                        //播放
                        courseA.getPlayLive(category_id, listSection.get(position).getSection_id(), listSection.get(position).getTest_id());
                    }
                }
            });


            // The same view object is returned whether it was inflated or recycled.
            return view;
        }

        public class ViewHolder {
            ImageView iv;
            TextView tvName;
            TextView tvLiving;
        }
    }

}
