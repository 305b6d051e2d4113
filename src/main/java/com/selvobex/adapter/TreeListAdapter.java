/*
 * Shows a course outline as a flat list in which each row is indented by its tree depth. Tapping a
 * row either collapses it or expands it. Collapsing removes the deeper rows that follow it from
 * treeNodes. Expanding inserts its direct children right after it. If the tapped row then carries
 * a video id and the login check passes, a "playVideo" broadcast is sent and that row's id is
 * stored in index. Every change edits the shared treeNodes list in place and then calls
 * notifyDataSetChanged so the rows are rebuilt.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class TreeListAdapter extends BaseAdapter {
	private Context context;
	private List<EntityPublic> treeNodes;
	/**
	 * Holds the id of the row last sent for playback. Leaf rows whose id matches it are drawn in
	 * the highlight colour.
	 */
	private int index = -1;

	public TreeListAdapter(Context context, List<EntityPublic> treeNodes, int index) {
		this.context = context;
		this.treeNodes = treeNodes;
		this.index = index;
	}

	@Override
	public int getCount() {
		return treeNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates a new row and caches its child views only when no recycled view is supplied.
		// Otherwise it reuses the holder stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_course_details_list, null);

			viewHolder.text = (TextView) convertView.findViewById(R.id.detailsList_title);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.detailsList_img);
			viewHolder.lin = (LinearLayout) convertView.findViewById(R.id.detailsList_lin);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.lin.setOrientation(LinearLayout.HORIZONTAL);
		final EntityPublic node = treeNodes.get(position);
		// 按照树的级别，来设置图片的大小即间距
		viewHolder.lin.setPadding(node.getDepth() * 50, 5, 5, 5);
		viewHolder.text.setPadding(20, 5, 5, 5);

		// 设置显示的名称
		viewHolder.text.setText(node.getName());

		viewHolder.lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (treeNodes.size() == 0) {
					return;
				}
				if (node.isExpanded()) { // 闭合
					node.setExpanded(false);
					ArrayList<EntityPublic> temp = new ArrayList<>();
					int i = position + 1;
					// Gathers the run of consecutive rows deeper than the tapped node, which are
					// its visible descendants. For example, with depths 1,2,3,2,1 and a tap on the
					// first row, rows 1 to 3 are gathered. They are also marked collapsed, so they
					// reappear closed when expanded again.
					while (i < treeNodes.size() && node.getDepth() < treeNodes.get(i).getDepth()) {
						treeNodes.get(i).setExpanded(false);
						temp.add(treeNodes.get(i));
						i++;
					}
					treeNodes.removeAll(temp);
					notifyDataSetChanged();
				} else {
					node.setExpanded(true);
					// At depth 1, sub-directories take priority. Videos are inserted only when
					// getSon is null. isChild true gives a row the expand icon, and false makes it
					// a plain leaf.
					if (node.getDepth() == 1) {// 目录下有二级目录和视频
						if (node.getSon() != null) {
							// Walks the children backwards and inserts each one at position+1, so
							// they end up in their original order. Inserting c2 and then c1 at the
							// same slot yields c1, c2.
							for (int i = node.getSon().size() - 1; i >= 0; i--) {
								node.getSon().get(i).setExpanded(false);
									node.getSon().get(i).setIsChild(true);
								treeNodes.add(position + 1, node.getSon().get(i));
							}
						} else if (node.getSonVideo() != null) {
							for (int j = node.getSonVideo().size() - 1; j >= 0; j--) {
								node.getSonVideo().get(j).setExpanded(false);
									node.getSonVideo().get(j).setIsChild(false);
								treeNodes.add(position + 1, node.getSonVideo().get(j));
							}
						}
					} else if (node.getDepth() == 2) {
						if (node.getSonson() != null) {
							for (int i = node.getSonson().size() - 1; i >= 0; i--) {
								node.getSonson().get(i).setExpanded(false);
									node.getSonson().get(i).setIsChild(true);
								treeNodes.add(position + 1, node.getSonson().get(i));
									node.setIsChild(true);
							}
						} else {
							if (node.getSonVideo() != null) {
								if (node.getSonVideo() != null && node.getSonVideo().size() > 0) {
									for (int j = node.getSonVideo().size() - 1; j >= 0; j--) {
										node.getSonVideo().get(j).setExpanded(false);
										node.getSonVideo().get(j).setIsChild(false);
										treeNodes.add(position + 1, node.getSonVideo().get(j));
									}
								}
							}
						}
					} else if (node.getDepth() == 3) {
						if (node.getSonVideo() != null && node.getSonVideo() != null
								&& node.getSonVideo().size() > 0) {
							for (int j = node.getSonVideo().size() - 1; j >= 0; j--) {
							node.getSonVideo().get(j).setExpanded(false);
							node.getSonVideo().get(j).setIsChild(false);
							treeNodes.add(position + 1, node.getSonVideo().get(j));
						}
						}
					} else if (node.getDepth() == 4) {
						
					}
				// Everything inserted or removed above sits after position, so get(position) is
				// still the tapped node.
				if(!TextUtils.isEmpty(treeNodes.get(position).getVideoid())){
					SPManager.getUserId(context);
					// Broadcasts only when showLoginDialog returns true. The context must be an
					// Activity for this cast.
					if(LoginUtils.showLoginDialog((Activity) context)){
						Intent intent=new Intent();
						intent.setAction("playVideo");
						intent.putExtra("videoId", "" + treeNodes.get(position).getVideoid());// 视频id
							intent.putExtra("courseId", "" + treeNodes.get(position).getId());// 课程id
						intent.putExtra("name", treeNodes.get(position).getName());// 视频名称
							intent.putExtra("is_collect", treeNodes.get(position).getIs_collect());// 是否收藏
						context.sendBroadcast(intent);
						index=treeNodes.get(position).getId();
					}
				}
					notifyDataSetChanged();
				}
			}
		});

		// Expandable rows show a plus icon on white when closed and a minus icon on grey when
		// open. Leaf rows hide the icon and use the highlight colour when their id equals index.
		if (node.isChild() && !node.isExpanded()) {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setBackgroundResource(R.drawable.list_imgadd);
			viewHolder.lin.setBackgroundResource(R.color.White);
			viewHolder.text.setTextColor(context.getResources().getColor(R.color.color_64));
		} else if (node.isChild() && node.isExpanded()) {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setBackgroundResource(R.drawable.list_imgreduce);
			viewHolder.lin.setBackgroundResource(R.color.color_f5);
			viewHolder.text.setTextColor(context.getResources().getColor(R.color.color_64));
		} else if (!node.isChild()) {
			viewHolder.icon.setVisibility(View.GONE);
			if(index==treeNodes.get(position).getId()){
				viewHolder.text.setTextColor(context.getResources().getColor(R.color.Main_Green));
			}else{
				viewHolder.text.setTextColor(context.getResources().getColor(R.color.color_64));
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView text;
		ImageView icon;
		LinearLayout lin;

	}

}
