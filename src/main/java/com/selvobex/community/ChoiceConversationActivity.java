/*
 * Shows a list of topics fetched from the server and hands the one the user taps back to the
 * calling activity. initView loads the layout, creates the shared dataList and starts the request.
 * When a successful response arrives, its items are appended to dataList and a ConversationAdapter
 * is built over that same list. Tapping a row puts that row's id and topic title into an Intent,
 * sets result code 5055 and finishes, so the caller receives them as its activity result.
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
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ChoiceConversationActivity extends BaseActivity {

    private ListView conversationList;
    /**
     * Holds the topics in response order; the adapter and the click handler both index this same
     * list, so a row's position maps directly to its entry here.
     */
    private List<ConversationBean.EntityBean.DataBean> dataList;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.conversationlist, "全部话题");
        conversationList = findViewById(R.id.conversation_list);
        dataList = new ArrayList<>();
        initData();
        // Rows appear only after the response has filled dataList, so a tapped position indexes an
        // entry in it.
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("id",dataList.get(position).getId());
                intent.putExtra("title",dataList.get(position).getTopic_title());
                //设置返回数据
                setResult(5055 , intent);
                //关闭Activity
                finish();
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        // Topics are filtered by the stored profession and user ids; type is sent as the fixed
        // value 2.
        requestParams.put("profession_id", SPManager.getProfessionId(ChoiceConversationActivity.this));
        requestParams.put("type", 2);
        requestParams.put("user_id", SPManager.getUserId(ChoiceConversationActivity.this));
        HH.init(Address.TOPICLIST, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                ConversationBean conversationBean = JSON.parseObject(s, ConversationBean.class);
                // On an unsuccessful response nothing is added and no adapter is set, so the list
                // stays empty.
                if (conversationBean.isSuccess()) {
                    dataList.addAll(conversationBean.getEntity().getData());
                    // The adapter is built over the activity's own dataList, so its rows show
                    // everything appended so far.
                    ConversationAdapter conversationAdapter = new ConversationAdapter(ChoiceConversationActivity.this, dataList);
                    conversationList.setAdapter(conversationAdapter);
                }
            }
        }).post();
    }

    /**
     * 列表适配器
     */
    public class ConversationAdapter extends BaseAdapter {
        private Context context;
        private List<ConversationBean.EntityBean.DataBean> dataList;

        /**
         * Keeps a reference to the given list, not a copy, so the adapter reads whatever the
         * activity has put in it.
         */
        public ConversationAdapter(Context context, List<ConversationBean.EntityBean.DataBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        /**
         * getItem and getItemId return placeholders; the click handler reads dataList by position
         * instead.
         */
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
            // A row view is inflated only when no recycled one is passed in; its ViewHolder is
            // stored as the tag so recycled views skip findViewById.
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.choiceconversationadapter, null);
                viewHolder.conversation_title = convertView.findViewById(R.id.conversation_title);
                convertView.setTag(viewHolder);
            }
            // Every row view from this adapter carries the ViewHolder tag set above, so this cast
            // holds for new and recycled views alike.
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.conversation_title.setText(dataList.get(position).getTopic_title());
            return convertView;
        }

        class ViewHolder {
            TextView conversation_title;
        }
    }
}
