package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.AddressEntity;
import com.selvobex.entity.EntityAddress;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManageActivity extends BaseActivity {

    private TextView address_empty;
    private ListView address_list;
    private AddressAdapter adapter;
    private List<EntityAddress> addressList, tempList = null;
    /**
     * One Intent is reused for both add and edit; "edit" is rewritten on each use.
     */
    private Intent intent;
    private Button new_address;
    private HolderView holderView;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each fetch stops returning from the add or edit screen from duplicating
        // rows, since callBack appends.
        addressList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_address_manage, "地址管理");
        intent = new Intent();
        addressList = new ArrayList<>();
        address_empty = (TextView) findViewById(R.id.address_empty);
        address_list = (ListView) findViewById(R.id.address_list);
        new_address = (Button) findViewById(R.id.new_address);
        adapter = new AddressAdapter();
    }

    @Override
    public void addOnClick() {
        new_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.new_address:
                // tempList stays null until the first successful load, so the five-address cap
                // applies only after that; it counts the last server response.
                if (tempList != null && tempList.size() >= 5) {
                    ToastUtil.show(AddressManageActivity.this, "地址最多可以创建五个", 2);
                    return;
                }
                intent.setClass(AddressManageActivity.this, AddAddressActivity.class);
                intent.putExtra("edit", false);
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取地址列表
     */
    private void getData() {
        HH.init(Address.ADDRESSLIST).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                AddressEntity entity = JSON.parseObject(responseString, AddressEntity.class);
                if (entity.isSuccess()) {
                    tempList = entity.getEntity();
                    if (tempList != null && tempList.size() > 0) {
                        addressList.addAll(tempList);
                        // The adapter is attached only when the server returns at least one
                        // address; otherwise setEmptyView shows the empty text.
                        address_list.setAdapter(adapter);
                    }
                    address_list.setEmptyView(address_empty);
                }
            }
        }).post();
    }

    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int position) {
            return addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, not address ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(AddressManageActivity.this).inflate(R.layout.item_address_list, parent, false);
                holderView.address_name = (TextView) convertView.findViewById(R.id.address_name);
                holderView.address_num = (TextView) convertView.findViewById(R.id.address_num);
                holderView.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
                holderView.imageView = (TextView) convertView.findViewById(R.id.imageView);
                holderView.iv_Binji = (ImageView) convertView.findViewById(R.id.iv_Binji);
                holderView.tv_Address = (TextView) convertView.findViewById(R.id.tv_Address);
                holderView.ll_All = (LinearLayout) convertView.findViewById(R.id.ll_All);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            //收货人姓名
            holderView.address_name.setText(addressList.get(position).getReceiver_name());
            //手机号
            holderView.address_num.setText(addressList.get(position).getContact_telephone());
            //收货地址
            holderView.address_tv.setText(addressList.get(position).getReceipt_address());
            // Province, city and district names are joined with no separator.
            holderView.tv_Address.setText(addressList.get(position).getProvinceName() + addressList.get(position).getCityName() + addressList.get(position).getDistrictName());

            // Only the string "1" marks the default address and shows its marker.
            if (addressList.get(position).getIf_this_address_as_default_one().equals("1")) {
                holderView.imageView.setVisibility(View.VISIBLE);
            } else {
                holderView.imageView.setVisibility(View.GONE);
            }

            holderView.ll_All.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(AddressManageActivity.this, AddAddressActivity.class);
                    intent.putExtra("edit", true);
                    // position is captured per bind, so the tapped row's own id is sent to the
                    // edit screen.
                    intent.putExtra("id", addressList.get(position).getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

    }


    class HolderView {
        TextView address_name, tv_Address, address_num, address_tv, imageView;
        ImageView iv_Binji;
        LinearLayout address_defaul, ll_All;
    }
}
