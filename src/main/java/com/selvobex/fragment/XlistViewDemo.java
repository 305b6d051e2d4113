/*
 * Demo screen with three buttons, an XListView and a list of twenty generated strings. The buttons
 * open a two-choice dialog, a long toast and a loading dialog. Each row's button deletes that
 * row's entry and refreshes the list. getInstance hands out one shared fragment.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class XlistViewDemo extends BaseFragment {

	private View view;
	private IDialog dialog;
	private List<String> list;
	private XListView xlist;
	private DemoListAdapter adapter;
	/**
	 * Shared holder field that each getView call overwrites with the current row's holder before
	 * using it.
	 */
	HolderView holderView = null;
	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xlist_view_demo, container, false);
		return view;
	}
	/**
	 * Created on the first getInstance call; later calls return the same object.
	 */
	private static XlistViewDemo twoFragment;

	public static XlistViewDemo getInstance() {
		if (twoFragment == null) {
			twoFragment = new XlistViewDemo();
		}
		return twoFragment;
	}

	@Override
	public void initView() {
		Button button1 = (Button) view.findViewById(R.id.button1);
		Button button2 = (Button) view.findViewById(R.id.button2);
		Button button3 = (Button) view.findViewById(R.id.button3);
		button1.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				// Both callbacks are empty, so neither dialog choice triggers any further action
				// here.
				dialog = new IDialog() {
					
					@Override
					public void leftButton() {
						
					}
					
					@Override
					public void rightButton() {
						
					}
				};
				dialog.show(getActivity(), "提示", "确定要取消订单吗？", "取消", "确定");
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				ToastUtil.show(getActivity(), "账户或密码错误", Toast.LENGTH_LONG);
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				showDialog("Loading...");
			}
		});
		
		list=new ArrayList<>();
		// Fills rows "0-item" through "19-item".
		for (int i = 0; i < 20; i++) {
			list.add(i + "-item");
		}
		xlist=(XListView) view.findViewById(R.id.xlist);
		adapter = new DemoListAdapter();
		xlist.setAdapter(adapter);
		xlist.setPullLoadEnable(true);
		// Pull-to-refresh and load-more are enabled, but both callbacks do nothing.
		xlist.setXListViewListener(new XListView.IXListViewListener() {

            @Override
			public void onRefresh() {

			}

            @Override
			public void onLoadMore() {

			}
		});

	}

	@Override
	public void addOnClick() {
		
	}

	
	class DemoListAdapter extends BaseAdapter {

        @Override
		public int getCount() {
		    return list.size();
		}

		@Override
		public Object getItem(int i) {
            return list.get(i);
		}

        @Override
		public long getItemId(int i) {
			// The row position doubles as the item id.
			return i;
		}

        @Override
		public View getView(final int position, View view, ViewGroup viewgroup) {
			// A holder is inflated and built only when there is no recycled view; a recycled view
			// carries its holder in its tag.
			if (view == null) {
				holderView=new HolderView();
				view = (LayoutInflater.from(getActivity())).inflate(
						R.layout.item, viewgroup, false);
				holderView.textView1=(TextView) view.findViewById(R.id.textView1);
				holderView.button1=(Button) view.findViewById(R.id.button1);
				
				view.setTag(holderView);
			}
			else {
				holderView=(HolderView) view.getTag();
			}
			
			holderView.textView1.setText(list.get(position));
			// The listener is replaced on every bind so that it captures the current position.
			// Removing index 3 shifts later items up by one, and notifyDataSetChanged rebinds the
			// rows with their new positions.
			holderView.button1.setOnClickListener(new View.OnClickListener() {
				
                @Override
				public void onClick(View v) {
					ILog.d(position+"---position");
					list.remove(position);
					DemoListAdapter.this.notifyDataSetChanged();
				}
			});
			
			return view;
		}
	}
	class HolderView{
		TextView textView1;
		Button button1;
	}
}
