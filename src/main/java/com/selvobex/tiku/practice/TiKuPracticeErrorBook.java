/*
 * Shows the wrong-question sections of the current subject as a tree list that opens level by
 * level. initView needs a stored profession id. Each onResume checks the network and posts the
 * subject id; when offline it shows a toast and closes. A worker thread gives each node of the
 * returned Points tree its profession id, depth and has-children flag, then copies the top-level
 * nodes into showList; the inner adapter is set on the UI thread. Tapping a row with sons opens or
 * closes it by inserting or removing rows of showList, and tapping any other row opens
 * TiKuPracticeErrorA for that section.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.Points;
import com.selvobex.entity.TKIndexEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题
 */
public class TiKuPracticeErrorBook extends BaseActivity {
    private TikuErrorBook adapter;
    private ListView listView;
    private List<Points> showList, allList;
    private String userid;
    /**
     * Parsed from the stored profession id in initView and written into every Points node by
     * inputErrorTiNum.
     */
    private long classid;//专业ID
    /**
     * Set true right after the request is sent, before any data arrives, and never reset here.
     * Taps on the list are ignored until it is set.
     */
    private boolean haveNet;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tikuindex, "我的错题");
        listView = (ListView) findViewById(R.id.list_tikuindex);
        userid = SPManager.getUId(this);
        String cla = SPManager.getTKProfessionId(this);
        // Without a stored profession id the screen shows a toast and finishes.
        if (TextUtils.isEmpty(cla)) {//如果专业ID为空的话
            //结束掉本页
            ToastUtil.show(this, "您未选择专业", 1);
            finish();
        } else {
            classid = Long.valueOf(cla);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from a practice screen, so the tree is
        // rebuilt from a fresh reply each time.
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long cha) {
                ILog.d(hasnet + "--" + cha);
                if (hasnet) {
                    getDataFromNet();
                    haveNet = true;
                } else {
                    ToastUtil.show(TiKuPracticeErrorBook.this, "检查网络连接", 2);
                    finish();
                    TiKuPracticeErrorBook.this.finish();
                }
            }
        });
    }

    //网络数据
    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        // The request is keyed by the stored subject id, not by the profession id.
        params.put("subjectid", SPManager.getKemuId(this));
        HH.init(Address.TKMYERROR, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                TKIndexEntity entity = JSON.parseObject(response, TKIndexEntity.class);
                // finish() does not return, so the check below must also guard against a null
                // list.
                if (entity.getEntity() == null) {
                    ToastUtil.show(TiKuPracticeErrorBook.this, "暂无错题记录", 2);
                    finish();
                }
                if (entity.isSuccess() && entity.getEntity() != null) {
                    // Annotating the tree and building the adapter happen on a worker thread; only
                    // setAdapter is posted to the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            allList = entity.getEntity();
                            inputErrorTiNum(allList);//设置层级等信息
                            // showList is a separate list holding the same Points objects as
                            // allList. Rows can be inserted and removed without changing allList,
                            // while flags set on a node show in both.
                            showList = new ArrayList<>();
                            for (int a = 0; a < allList.size(); a++) {
                                showList.add(allList.get(a));
                            }
                            adapter = new TikuErrorBook(showList, TiKuPracticeErrorBook.this, true);
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.setAdapter(adapter);
                                    }
                                });

                            } catch (Exception e) {
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    /**
     * 递归设置专业ID、层级和是否有子节点
     *
     * @param list
     */
    private void inputErrorTiNum(List<Points> list) {
        // Walks the whole tree depth-first, giving each node the profession id and a level equal
        // to the number of dash-separated parts of its path minus one. For path "3-12-40" that is
        // 3 parts, level 2. A trailing dash adds nothing, because split drops trailing empty
        // strings. is_child is set to 1 only for a non-empty son list and is otherwise left as
        // parsed.
        for (int a = 0; a < list.size(); a++) {
            list.get(a).setClassid(classid);
            list.get(a).setLevel(list.get(a).getPath().split("-").length - 1);
            if (list.get(a).getSon() != null && list.get(a).getSon().size() > 0) {
                list.get(a).setIs_child(1);
                inputErrorTiNum(list.get(a).getSon());
            }
            ILog.d(list.get(a).toString());
        }
    }

    /**
     * 删除某级数据
     *
     * @param id
     */
    public void deleteDataNet(long id) {
        // Removes from showList every row whose path contains the id, except the row of the id
        // itself. Descendants at every depth go in one pass, not only direct children. a-- keeps
        // the loop on the same index after a removal, since the next row shifts into it.
        for (int a = 0; a < showList.size(); a++) {
            // Descendants are found by path, with the id wrapped in dashes. For id 12, path
            // "3-12-40-" matches but "3-120-" does not. Dashes are added at both ends of the path
            // so the first and last ids match too.
            if (("-" + showList.get(a).getPath() + "-").contains("-" + id + "-")) {
                if (showList.get(a).getId() != id) {
                    showList.get(a).setIsExpanded(false);
                    showList.remove(a);
                    a--;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (haveNet) {
                    // Only a non-empty son list counts as a branch. An empty one opens the
                    // practice screen like a leaf.
                    if (showList.get(position).getSon() != null && showList.get(position).getSon().size() > 0) {//有儿子的时候
                        // Collapsing clears the flag and removes all visible descendants.
                        // Expanding inserts only the direct sons, right after the row: for rows
                        // [A, B] where A has sons a1 and a2, the list becomes [A, a1, a2, B].
                        if (showList.get(position).isExpanded()) {
                            showList.get(position).setExpanded(false);
                            deleteDataNet(showList.get(position).getId());
                        } else {
                            showList.addAll(position + 1, showList.get(position).getSon());
                            showList.get(position).setExpanded(true);
                        }
                        // Both paths change showList in place, and the adapter holds that same
                        // list, so a notify is enough to redraw.
                        adapter.notifyDataSetChanged();
                    } else {//没有儿子的时候进做题界面
                        Intent intent = new Intent(TiKuPracticeErrorBook.this, TiKuPracticeErrorA.class);
                        // The practice screen reads these as the long "id" extra and the "title"
                        // extra.
                        intent.putExtra("id", showList.get(position).getId());
                        intent.putExtra("title", showList.get(position).getSectionname());
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Draws the rows of showList as a tree; isError picks which count goes into each title.
     */
    public class TikuErrorBook extends BaseAdapter {
        private List<Points> pointsList;
        private Context context;
        private boolean isError;

        public TikuErrorBook(List<Points> pointsList, Context context, boolean isError) {
            this.pointsList = pointsList;
            this.context = context;
            this.isError = isError;
        }

        @Override
        public int getCount() {
            return pointsList.size();
        }


        @Override
        public Object getItem(int position) {
            // The click handler reads rows from showList by position, so it does not rely on
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view and its holder from the tag when one is passed in.
            VH holde = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_tikuindex, null);
                holde = new VH();
                holde.tv_f = (TextView) convertView.findViewById(R.id.tv_tikuindex_f);
                holde.tv_title = (TextView) convertView.findViewById(R.id.tv_tikuindex_title);
                holde.iv_do = (ImageView) convertView.findViewById(R.id.iv_tikuindex_num);
                holde.view_down = convertView.findViewById(R.id.view_tikuindex_down);
                holde.view_up = convertView.findViewById(R.id.view_tikuindex_up);
                holde.iv_index = (ImageView) convertView.findViewById(R.id.iv_tikuindex_index);
                convertView.setTag(holde);
            } else {
                holde = (VH) convertView.getTag();
            }
            //level是第几级
            if (pointsList.get(position).getLevel() == pointsList.get(0).getLevel()) {//与首项同级
                if (pointsList.get(position).getIs_child() == 0) {//没有子节点
                    holde.iv_index.setImageResource(R.drawable.index_02);
                    holde.view_up.setVisibility(View.INVISIBLE);
                    holde.view_down.setVisibility(View.INVISIBLE);
                } else {//有子节点
                    if (pointsList.get(position).isExpanded()) {//展开
                        holde.iv_index.setImageResource(R.drawable.index_00);
                        holde.view_up.setVisibility(View.INVISIBLE);
                        holde.view_down.setVisibility(View.VISIBLE);
                    } else {//闭合
                        holde.iv_index.setImageResource(R.drawable.index_01);
                        holde.view_up.setVisibility(View.INVISIBLE);
                        holde.view_down.setVisibility(View.INVISIBLE);
                    }
                }
            } else {//下级数据判断上下连线是否显示
                if (pointsList.get(position).getIs_child() == 0) {//没有子节点
                    holde.iv_index.setImageResource(R.drawable.index_12);
                } else {//有子节点
                    if (pointsList.get(position).isExpanded()) {//展开
                        holde.iv_index.setImageResource(R.drawable.index_10);
                    } else {//闭合
                        holde.iv_index.setImageResource(R.drawable.index_11);
                    }
                }
                // Child rows always show the line above. The line below shows only when the next
                // row is also below top level, so the connector runs on to it. For rows [A(0),
                // a1(1), a2(1), B(0)], a1 gets both lines and a2 only the upper one.
                if (pointsList.size() - 1 == position) {//是最下面的一个
                    holde.view_up.setVisibility(View.VISIBLE);
                    holde.view_down.setVisibility(View.INVISIBLE);
                } else {
                    if (pointsList.get(position + 1).getLevel() == pointsList.get(0).getLevel()) {//如果下一个与首项同级
                        holde.view_up.setVisibility(View.VISIBLE);
                        holde.view_down.setVisibility(View.INVISIBLE);
                    } else {
                        holde.view_up.setVisibility(View.VISIBLE);
                        holde.view_down.setVisibility(View.VISIBLE);
                    }

                }
            }
            // Shows the has-children flag before the path, for example "1:3-12".
            holde.tv_f.setText(pointsList.get(position).getIs_child() + ":" + pointsList.get(position).getPath());
            // This screen always passes true, so the title shows the section name with line breaks
            // removed, followed by getChildError, for example "(4道题)".
            if (isError) {
                holde.tv_title.setText(pointsList.get(position).getSectionname().replace("\n", "") + "(" + pointsList.get(position).getChildError() + "道题)");

            } else {
                holde.tv_title.setText(pointsList.get(position).getSectionname().replace("\n", "") + "(" + pointsList.get(position).getHasquestionsnumber() + "道题)");

            }
            return convertView;
        }

        class VH {
            TextView tv_title, tv_f;
            ImageView iv_do;
            View view_up, view_down;
            ImageView iv_index;
        }
    }
}
