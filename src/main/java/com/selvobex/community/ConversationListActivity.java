/*
 * Shows the topics for the user's stored profession. initView sets up the screen once and logs an
 * analytics event. Every onResume posts a topic-list request with the profession id, type 2 and
 * the user id. A successful reply refills the shared dataList and sets a new ConversationAdapter
 * on the list view. A tap opens TopicHomePageActivity with that row's topic id, read from the same
 * list by position.
 */
package com.selvobex.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.ConversationBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题列表
 */

public class ConversationListActivity extends BaseActivity {
    private ListView conversationList;

    /**
     * Created once in initView and then only cleared and refilled; the adapter holds this same
     * list object, and the click handler reads from it too.
     */
    private List<ConversationBean.EntityBean.DataBean> dataList;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.conversationlist, "话题");
        conversationList = findViewById(R.id.conversation_list);
        dataList = new ArrayList<>();

        //埋点 专业
        Map<String, Object> params = new HashMap<>();
        params.put("zhuanye", SPManager.getProfessionId(this));
        // Sends event 61 with the stored profession id under the key "zhuanye".
        UMengUtils.onEventObject(this, 61, params);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("profession_id", SPManager.getProfessionId(this));
        params.put("type", 2);
        params.put("user_id", SPManager.getUserId(this));
        // When isSuccess is false nothing changes, so rows from an earlier load stay on screen.
        HH.init(Address.TOPICLIST, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                ConversationBean conversationBean = JSON.parseObject(s, ConversationBean.class);
                if (conversationBean.isSuccess()) {
                    // Clearing first stops rows from being added twice when onResume reloads the
                    // list.
                    dataList.clear();
                    dataList.addAll(conversationBean.getEntity().getData());
                    ConversationAdapter conversationAdapter = new ConversationAdapter(dataList, ConversationListActivity.this);
                    conversationList.setAdapter(conversationAdapter);
                }
            }
        }).post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the activity comes back to the foreground, not only
        // when it is first created.
        initData();
    }

    @Override
    public void addOnClick() {
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ConversationListActivity.this, TopicHomePageActivity.class);
                // The click position indexes dataList directly, which works because each row is
                // built from the same position in that list.
                intent.putExtra("topic_id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public class ConversationAdapter extends BaseAdapter {
        private List<ConversationBean.EntityBean.DataBean> dataList;

        private Context context;

        //标准构造
        public ConversationAdapter(List<ConversationBean.EntityBean.DataBean> dataList, Context context) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView conversation_title;
            TextView textView_fouceOnTopic;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A view is only inflated when the list has none to recycle; a recycled view brings
            // its ViewHolder back through its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                //实例化布局
                convertView = View.inflate(context, R.layout.conversationadapter, null);
                //创建文本显示
                holder.conversation_title = convertView.findViewById(R.id.conversation_title);
                holder.textView_fouceOnTopic = convertView.findViewById(R.id.textView_fouceOnTopic);
                //把所有的组件都设置进ViewHolder中
                convertView.setTag(holder);
            } else {
                //直接获取ViewHolder里面的内容
                holder = (ViewHolder) convertView.getTag();
            }
            holder.conversation_title.setText(dataList.get(position).getTopic_title());
            // A value of "1" shows the label and any other value hides it.
            if (dataList.get(position).getIs_checked().equals("1")) {
                holder.textView_fouceOnTopic.setVisibility(View.VISIBLE);
            } else {
                // Hiding the label has to be explicit, because a recycled row keeps the visibility
                // set for its earlier position.
                holder.textView_fouceOnTopic.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
