/*
 * Shows a paged list of notices of one of three kinds, chosen by the intent's "type" extra. Types
 * 1 and 2 fetch system or class notices and also post a clear request carrying the "max" extra;
 * type 3 fetches notices for the "liveId" extra. Each fetch posts uid, a page size of 10 and the
 * current page, then appends successful results to the shared listEntity. The adapter is created
 * on the first result and refreshed after later ones. Load-more advances page and fetches again,
 * while refresh resets page to 1 and empties the list first; the inner adapter reads that same
 * list.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecMessageItemE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MessageIMA extends BaseActivity implements XListView.IXListViewListener {
    private XListView listView;
    private MessageListAdapter adapter;
    /**
     * Owned by the activity and handed by reference to the adapter, so appending here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<LivecMessageItemE.EntityBean> listEntity = new ArrayList<>();
    /**
     * Sent unchanged as max_id in the clear request.
     */
    private String max;
    /**
     * 1 system, 2 class, 3 user notices; any other value, including the default 0, loads nothing
     * and shows no icon.
     */
    private int type;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_livec_message_im, getIntent().getStringExtra("title"));
        listView = (XListView) findViewById(R.id.list_livec_messageim);
        type = getIntent().getIntExtra("type", 0);
        max = getIntent().getStringExtra("max");
        // Only types 1 and 2 send the clear request; type 3 only loads its list.
        if (type == 1) {
            getSysData();
            getMaxData();
        } else if (type == 2) {
            getClassData();
            getMaxData();
        } else if (type == 3) {
            getUserData();
        }
        // With these flags only loading more is enabled on the list, not pull-to-refresh.
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
    }

    /**
     * Shared by all three fetchers; onLoadMore raises it before fetching and onRefresh resets it
     * to 1.
     */
    private int page = 1;

    private void getClassData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(this));
        rp.put("num", 10);
        rp.put("page", page);
        HH.init(Address.LCMESSAGECLASS, rp).call(new EntityHttpResponseHandler(this, false, listView) {
            @Override
            public void callBack(String response) {
                LivecMessageItemE entity = JSON.parseObject(response, LivecMessageItemE.class);
                // On failure nothing is appended, but page has already been advanced by
                // onLoadMore, so the next load-more skips a page.
                if (entity.isSuccess()) {
                    listEntity.addAll(entity.getEntity());
                    // The first successful response creates the adapter over listEntity; later
                    // ones only notify it.
                    if (adapter == null) {
                        adapter = new MessageListAdapter(MessageIMA.this, listEntity);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }

    private void getSysData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(this));
        rp.put("num", 10);
        rp.put("page", page);
        HH.init(Address.LCMESSAGESYS, rp).call(new EntityHttpResponseHandler(this, false, listView) {
            @Override
            public void callBack(String response) {
                LivecMessageItemE entity = JSON.parseObject(response, LivecMessageItemE.class);
                if (entity.isSuccess()) {
                    listEntity.addAll(entity.getEntity());
                    if (adapter == null) {
                        adapter = new MessageListAdapter(MessageIMA.this, listEntity);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }

    private void getUserData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(this));
        // Unlike the other two fetchers, this one also scopes the request to the live id passed in
        // the intent.
        rp.put("live_id", getIntent().getStringExtra("liveId"));
        rp.put("num", 10);
        rp.put("page", page);
        HH.init(Address.LCMESSAGEMAN, rp).call(new EntityHttpResponseHandler(this, false, listView) {
            @Override
            public void callBack(String response) {
                LivecMessageItemE entity = JSON.parseObject(response, LivecMessageItemE.class);
                if (entity.isSuccess()) {
                    listEntity.addAll(entity.getEntity());
                    if (adapter == null) {
                        adapter = new MessageListAdapter(MessageIMA.this, listEntity);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }


    /**
     * The response is ignored; type tells the server which kind of message max_id belongs to.
     */
    private void getMaxData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(this));
        rp.put("type", type);
        rp.put("max_id", max);
        HH.init(Address.LCCLEARMESSAGE, rp).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {

            }
        }).post();
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so old rows vanish at
        // once rather than after the response.
        page = 1;
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (type == 1) {
            getSysData();
        } else if (type == 2) {
            getClassData();
        } else if (type == 3) {
            getUserData();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; after the first load (page 1), the first
        // load-more asks for page 2.
        page++;
        if (type == 1) {
            getSysData();
        } else if (type == 2) {
            getClassData();
        } else if (type == 3) {
            getUserData();
        }
    }


    /**
     * Non-static inner class so getView can read the activity's type for the row icon.
     */
    public class MessageListAdapter extends BaseAdapter {
        private Context context;
        private List<LivecMessageItemE.EntityBean> listEntity;

        public MessageListAdapter(Context context, List<LivecMessageItemE.EntityBean> listEntity) {
            this.context = context;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            // Counts rows straight from the list the activity passed in, treating a null list as
            // empty.
            return (null == listEntity) ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            // getView indexes listEntity directly, so getItem and getItemId are not used to fill
            // rows.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Holder pattern: views are looked up once per inflated row and reused through the tag
            // when the list recycles it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_livecollege_message, null);
                holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_liveco_message_head);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_livec_message_content);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_livec_message_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_content.setText(listEntity.get(i).getNotice());
            holder.tv_date.setText(listEntity.get(i).getCreate_time());
            // Any type other than 1–3 sets no image, leaving whatever image the inflated or reused
            // row already had.
            if (type == 1) {
                holder.iv_head.setImageResource(R.drawable.message_sys);
            } else if (type == 2) {
                holder.iv_head.setImageResource(R.drawable.message_class);
            } else if (type == 3) {
                holder.iv_head.setImageResource(R.drawable.message_user);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_head;
            TextView tv_content;
            TextView tv_date;
        }
    }
}
