/*
 * Lists provinces, cities or districts, chosen by the int extra result (1, 2, anything else),
 * loaded from GETCTIYLIST with the id extra appended to the path. Tapping a row puts its id and
 * name on the launching intent as id_select and name_select, returns that intent with the level as
 * result code, and finishes. The list field is shared by the HTTP callback, which appends rows,
 * and the adapter, which reads them.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.AddressListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity {
    private selctAdapter adapter;
    private ListView listView;
    private HolderView holderView = null;
    private List<AddressListEntity.Entity> list;
    /**
     * Level read from the result extra, default 1; it picks the title and is reused as the result
     * code.
     */
    private int SELECTAREA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getData() {
        String id = getIntent().getStringExtra("id");
        // A missing id becomes empty, so the request path ends in a slash with nothing after it.
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        HH.init(Address.GETCTIYLIST + "/" + id).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                AddressListEntity addressListEntity = JSON.parseObject(result, AddressListEntity.class);
                if (addressListEntity.isSuccess()) {
                    List<AddressListEntity.Entity> entityList = addressListEntity.getEntity();
                    // Rows are appended, never replaced; a failed or empty response leaves the
                    // list unchanged.
                    if (entityList != null && entityList.size() > 0) {
                        list.addAll(entityList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }

    @Override
    public void initView() {
        // The layout is set here, and list and adapter are created before getData because its
        // callback writes to both.
        SELECTAREA = getIntent().getIntExtra("result", 1);
        setContentViewWhileBar(R.layout.select_area_activity, SELECTAREA == 1 ? "选择省" : SELECTAREA == 2 ? "选择市" : "选择区");
        list = new ArrayList<>();
        adapter = new selctAdapter();
        listView = (ListView) findViewById(R.id.area_listView);
        listView.setAdapter(adapter);
        getData();
    }

    @Override
    public void addOnClick() {
        // Passing this compiles only because the activity type is an
        // AdapterView.OnItemClickListener.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The extras are added to the intent that started this activity, so the caller gets back
        // any extras it sent along with the selection.
        getIntent().putExtra("id_select", list.get(position).getId());
        getIntent().putExtra("name_select", list.get(position).getName());
        // The result code is the level number, letting the caller tell a province, city or
        // district pick apart.
        setResult(SELECTAREA, getIntent());
        finish();
    }

    class selctAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its HolderView stored in the tag; recycled rows reuse the
            // tag so findViewById runs once per row. holderView is one activity field reused
            // across calls.
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(ProvinceActivity.this).inflate(R.layout.item_province, parent, false);
                holderView.area_name = (TextView) convertView.findViewById(R.id.area_name);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            holderView.area_name.setText(list.get(position).getName());

            return convertView;
        }
    }

    class HolderView {
        TextView area_name;
    }
}
