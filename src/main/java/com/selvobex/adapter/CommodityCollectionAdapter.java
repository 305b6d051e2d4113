/*
 * Adapter for a list of collected commodities. It binds each EntityPublicString to a row with an
 * image, name, discounted and original price, a purchase button and an optional selection mark.
 * Row views are reused through a HolderView stored as the view's tag. While setShow(true) is in
 * effect, the selection marks follow the booleans list by position, and the purchase button opens
 * PayActivity for that row's item.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntityPublicString;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommodityCollectionAdapter extends BaseAdapter {

	private Context context;
	private List<EntityPublicString> list;

	/**
	 * Shared between getView calls and reassigned on every call, so it refers only to the row
	 * currently being bound.
	 */
	private HolderView holderView = null;

	private ImageLoader imageLoader;
	private boolean isShow;
	private List<Boolean> booleans;

	public CommodityCollectionAdapter(Context context,
			List<EntityPublicString> list, List<Boolean> booleans) {
		this.context = context;
		this.list = list;
		imageLoader = ImageLoader.getInstance();
		this.booleans = booleans;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int i) {
		return list.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int i, View views, ViewGroup viewGroup) {
		View view = views;
		if (view == null) {
			holderView = new HolderView();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_commodity_collection, viewGroup, false);
			holderView.images_view = (ImageView) view.findViewById(R.id.images_view);
			holderView.name = (TextView) view.findViewById(R.id.name);
			holderView.discount = (TextView) view.findViewById(R.id.discount);
			holderView.price = (TextView) view.findViewById(R.id.price);
			holderView.purchase = (TextView) view.findViewById(R.id.purchase);
			holderView.select_img = (ImageView) view.findViewById(R.id.select_img);

			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		// booleans is read at the same position as list, so it needs an entry for every row
		// whenever marks are shown.
		if (isShow) {
			holderView.select_img.setVisibility(View.VISIBLE);
			if (booleans.get(i)) {
				holderView.select_img
						.setBackgroundResource(R.drawable.downloading_select_y);
			} else {
				holderView.select_img
						.setBackgroundResource(R.drawable.downloading_select_n);
			}
		} else {
			holderView.select_img.setVisibility(View.GONE);
		}
		imageLoader.displayImage(list.get(i).getImages(), holderView.images_view,
				HttpUtils.getDisPlay());
		holderView.name.setText(list.get(i).getName());
		holderView.discount.setText("优惠价："+list.get(i).getCurrent_price());
		holderView.price.setText("原价："+list.get(i).getOriginal_price());
		holderView.purchase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String type = list.get(i).getItem_type();
				String goodsid = list.get(i).getId();
				// A purchase always starts with a quantity of one, passed as the string "1".
				String itemCount="1";
				Intent intent = new Intent();
				intent.setClass(context, PayActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("itemCount", itemCount);
				intent.putExtra("goodsid", goodsid);
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * The flag is only stored here. Rows change only when the list binds them again, for example
	 * after notifyDataSetChanged.
	 */
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	class HolderView {
		ImageView images_view;
		ImageView select_img;
		TextView name;
		TextView discount;
		TextView price;
		TextView purchase;
	}
}
