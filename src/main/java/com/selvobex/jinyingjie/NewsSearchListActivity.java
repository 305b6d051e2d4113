/*
 * Runs a keyword news search taken from the "search" intent extra and shows the results in a paged
 * list. Each row uses one of three layouts, chosen by how many images the entry has. newsSearch
 * posts the keyword with page, uid, professionid and a page size of 10. Each successful reply is
 * appended to listEntity, which the activity and the inner InfoListAdapter share by reference. The
 * adapter is created on the first successful reply and is only notified after that. Each row's
 * like label marks the entry as liked locally and posts the like to the server.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.InfoListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchListActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private XListView xlist;
	private InfoListAdapter adapter;
	/**
	 * This list is shared with InfoListAdapter by reference, so adding or clearing entries here
	 * changes what the adapter shows once notifyDataSetChanged runs.
	 */
	private List<InfoListEntity.EntityBean> listEntity;
	int page = 1;
	/**
	 * This label is made visible only when a search reply reports no success. Nothing in this
	 * class hides it again.
	 */
	private TextView tv_no;
	private String searchcontent;
	private Context context;

	@Override
	public void initView() {
		context = this;
		// The keyword is read once here; later pages and refreshes reuse it.
		searchcontent = getIntent().getStringExtra("search");
		setContentViewWhileBar(R.layout.activity_infolist, "搜索结果");
		listEntity = new ArrayList<InfoListEntity.EntityBean>();
		tv_no = (TextView) findViewById(R.id.tv_infolist);
		xlist = (XListView) findViewById(R.id.xlist_infolist);
		xlist.setPullLoadEnable(true);
		xlist.setXListViewListener(this);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewsSearchListActivity.this,
						NewsActivity.class);
				// Row 0 is not treated as an entry, so row 1 maps to listEntity index 0.
				intent.putExtra("id", "" + listEntity.get(position - 1).getId());
				startActivity(intent);

			}
		});

		newsSearch();
	}

	private void newsSearch() {
		RequestParams params = new RequestParams();
		params.put("search", searchcontent);
		params.put("page", page);
		params.put("uid", SPManager.getUserId(this));
		params.put("num", 10);
		params.put("professionid", SPManager.getProfessionId(this));
		HH.init(Address.GETINFOLIST, params).call(
				new EntityHttpResponseHandler(this, true, xlist) {

					@Override
					public void callBack(String arg0) {
						ILog.d(arg0);
						InfoListEntity entity = JSON.parseObject(arg0,
								InfoListEntity.class);
						// On success the entries are appended. Otherwise only tv_no changes, and
						// any pages already loaded stay in the list.
						if (entity.isSuccess()) {
							listEntity.addAll(entity.getEntity());
							// The list has no adapter until the first successful reply, which is
							// why onRefresh checks adapter for null before notifying.
							if (adapter == null) {
								adapter = new InfoListAdapter(listEntity,
										context);
								xlist.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							tv_no.setVisibility(View.VISIBLE);

						}
					}
				}).post();
	}

	@Override
	public void addOnClick() {

	}

	/**
	 * Binds the shared entry list to three row layouts and handles taps on each row's like label.
	 * Every row reads its data straight from listEntity by position.
	 */
	public class InfoListAdapter extends BaseAdapter {
		private List<InfoListEntity.EntityBean> listEntity;
		/**
		 * These type values must stay 0, 1 and 2. ListView uses the type as an index into its
		 * recycler, and getViewTypeCount declares three types.
		 */
		private final static int typeone = 0;
		private final static int typetwo = 1;
		private final static int typethree = 2;
		private Context context;

		public InfoListAdapter(List<InfoListEntity.EntityBean> listEntity, Context context) {
			super();
			this.listEntity = listEntity;
			this.context = context;
		}

		@Override
		public int getCount() {
			return listEntity.size();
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
		public int getViewTypeCount() {
			// This count matches the three values getItemViewType returns. Because of that, a
			// recycled convertView always has the holder class its type expects.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			// An app_image_num of 1 gives typeone, the one-image layout. A value of 3 gives
			// typetwo, the three-image layout. Any other value, such as 0 or 2, gives typethree,
			// which has no images.
			if (listEntity.get(position).getApp_image_num() == 1) {
				return typeone;
			} else if (listEntity.get(position).getApp_image_num() == 3) {
				return typetwo;
			} else {
				return typethree;
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderA vh = null;
			ViewHolderB vhB = null;
			ViewHolderC vhC = null;
			int type = getItemViewType(position);
			// A new row inflates the layout for its type and keeps its holder in the view's tag. A
			// recycled row reuses that tag. The casts in the else branch hold because the recycler
			// only hands back views of the same type.
			if (convertView == null) {
				switch (type) {
				case typeone:
					vhB = new ViewHolderB();
					convertView = View.inflate(context,
							R.layout.item_list_zixun, null);
					vhB.tv_title = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_titleB);
					vhB.tv_time = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_timeB);
					vhB.tv_zan = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_zanB);
					vhB.tv_comment = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_commentB);
					vhB.iv_towB = (ImageView) convertView
							.findViewById(R.id.iv_towB);
					convertView.setTag(vhB);

					break;
				case typetwo:
					vh = new ViewHolderA();
					convertView = View.inflate(context,
							R.layout.item_list_infolist, null);
					vh.tv_title = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_title);
					vh.tv_time = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_time);
					vh.tv_zan = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_zan);
					vh.tv_comment = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_comment);
					vh.iv_A = (ImageView) convertView.findViewById(R.id.iv_A);
					vh.iv_B = (ImageView) convertView.findViewById(R.id.iv_B);
					vh.iv_C = (ImageView) convertView.findViewById(R.id.iv_C);
					convertView.setTag(vh);

					break;
				case typethree:
					vhC = new ViewHolderC();
					convertView = View.inflate(context,
							R.layout.item_list_infolistthree, null);
					vhC.tv_title = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_titlethree);
					vhC.tv_time = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_timethree);
					vhC.tv_zan = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_zanthree);
					vhC.tv_comment = (TextView) convertView
							.findViewById(R.id.tv_item_infolist_commentthree);
					convertView.setTag(vhC);

					break;

				default:
					break;
				}
			} else {

				switch (type) {
				case typeone:
					vhB = (ViewHolderB) convertView.getTag();
					break;
				case typetwo:
					vh = (ViewHolderA) convertView.getTag();
					break;
				case typethree:
					vhC = (ViewHolderC) convertView.getTag();
					break;
				default:
					break;
				}
			}

			// The binding step runs for every row, new or recycled, so every field is overwritten
			// here.
			switch (type) {
			case typeone:
				// The one-image layout reads app_images index 0, so these entries need at least
				// one image.
				ImageUtils
						.showPicture(listEntity.get(position).getApp_images()
								.get(0), vhB.iv_towB);
				vhB.tv_title.setText(listEntity.get(position).getTitle());
				vhB.tv_time.setText(listEntity.get(position).getCtime());
				vhB.tv_comment.setText(""
						+ listEntity.get(position).getComment_num());
				vhB.tv_zan
						.setText("" + listEntity.get(position).getLike_num());
				// An is_like value of 0 shows the like_on drawable; any other value shows
				// like_off.
				if (listEntity.get(position).getIs_like() == 0) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.like_on);
					// setCompoundDrawables draws with the drawable's current bounds. Without these
					// bounds the icon would have zero size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					vhB.tv_zan.setCompoundDrawables(drawable, null, null, null);
				} else {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.like_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					vhB.tv_zan.setCompoundDrawables(drawable, null, null, null);

				}
				// A final copy is needed because vhB is reassigned and the anonymous listener can
				// only capture effectively final variables.
				final ViewHolderB finalVhB = vhB;
				// The listener is set again on every bind, so a recycled view captures the
				// position it now shows.
				vhB.tv_zan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (listEntity.get(position).getIs_like() == 0) {// 可以点赞
							// Example: a like count of 5 makes the label read 6. Only the label
							// shows the raised count. The entry's like number keeps its old value,
							// while is_like becomes 1, so a second tap shows the toast instead.
							int like = Integer.valueOf(listEntity
									.get(position).getLike_num());
							finalVhB.tv_zan.setText("" + (like + 1));
							listEntity.get(position).setIs_like(1);
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.like_off);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							finalVhB.tv_zan.setCompoundDrawables(drawable,
									null, null, null);
							// The request is sent after the screen is updated, and its reply is
							// not read.
							addLike("" + listEntity.get(position).getId());
						} else {
							ToastUtil.show(context, "您已经点过赞了", 2);
						}

					}
				});

				break;
			case typetwo:
				// This layout reads app_images indexes 0, 1 and 2, so entries with app_image_num 3
				// need at least three images.
				ImageUtils
						.showPicture(listEntity.get(position).getApp_images()
								.get(0), vh.iv_A);
				ImageUtils
						.showPicture(listEntity.get(position).getApp_images()
								.get(1), vh.iv_B);
				ImageUtils
						.showPicture(listEntity.get(position).getApp_images()
								.get(2), vh.iv_C);
				vh.tv_title.setText(listEntity.get(position).getTitle());
				vh.tv_time.setText(listEntity.get(position).getCtime());
				vh.tv_comment.setText(""
						+ listEntity.get(position).getComment_num());
				vh.tv_zan.setText("" + listEntity.get(position).getLike_num());
				if (listEntity.get(position).getIs_like() == 0) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.like_on);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
				} else {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.like_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					vh.tv_zan.setCompoundDrawables(drawable, null, null, null);

				}
				final ViewHolderA finalVh = vh;
				vh.tv_zan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						if (listEntity.get(position).getIs_like() == 0) {// 可以点赞
							int like = Integer.valueOf(listEntity
									.get(position).getLike_num());
							finalVh.tv_zan.setText("" + (like + 1));
							listEntity.get(position).setIs_like(1);
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.like_off);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							finalVh.tv_zan.setCompoundDrawables(drawable, null,
									null, null);
							addLike("" + listEntity.get(position).getId());
						} else {
							ToastUtil.show(context, "您已经点过赞了", 2);
						}

					}
				});

				break;
			case typethree:
				// The text-only layout binds no image.
				vhC.tv_title.setText(listEntity.get(position).getTitle());
				vhC.tv_time.setText(listEntity.get(position).getCtime());
				vhC.tv_comment.setText(""
						+ listEntity.get(position).getComment_num());
				vhC.tv_zan
						.setText("" + listEntity.get(position).getLike_num());
				if (listEntity.get(position).getIs_like() == 0) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.like_on);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					vhC.tv_zan.setCompoundDrawables(drawable, null, null, null);
				} else {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.like_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					vhC.tv_zan.setCompoundDrawables(drawable, null, null, null);

				}
				final ViewHolderC finalVhC = vhC;
				vhC.tv_zan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (listEntity.get(position).getIs_like() == 0) {// 可以点赞
							int like = Integer.valueOf(listEntity
									.get(position).getLike_num());
							finalVhC.tv_zan.setText("" + (like + 1));
							listEntity.get(position).setIs_like(1);
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.like_off);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							finalVhC.tv_zan.setCompoundDrawables(drawable,
									null, null, null);
							addLike("" + listEntity.get(position).getId());
						} else {
							ToastUtil.show(context, "您已经点过赞了", 2);
						}

					}
				});

				break;
			default:
				break;
			}

			return convertView;
		}

		/**
		 * Holder for the three-image layout (typetwo), kept in the view's tag.
		 */
		class ViewHolderA {
			TextView tv_title;
			TextView tv_info;
			TextView tv_time;
			TextView tv_zan;
			TextView tv_comment;
			ImageView iv_A;
			ImageView iv_B;
			ImageView iv_C;

		}

		/**
		 * Holder for the one-image layout (typeone).
		 */
		class ViewHolderB {
			TextView tv_title;
			TextView tv_info;
			TextView tv_time;
			TextView tv_zan;
			TextView tv_comment;
			ImageView iv_towB;

		}

		/**
		 * Holder for the text-only layout (typethree).
		 */
		class ViewHolderC {
			TextView tv_title;
			TextView tv_info;
			TextView tv_time;
			TextView tv_zan;
			TextView tv_comment;

		}

		// 添加赞
		private void addLike(String qid) {
			// Posts the user id, the entry id as qid, and type "1" to DIANZAN. The empty callBack
			// ignores the reply, so the local like state stays whatever the server answers.
			RequestParams params = new RequestParams();
			params.put("uid", SPManager.getUserId(context));
			params.put("qid", qid);
			params.put("type", "1");
			HH.init(Address.DIANZAN, params).call(
					new EntityHttpResponseHandler(context, false) {

						@Override
						public void callBack(String arg0) {
						}
					}).post();
		}

	}

	@Override
	public void onRefresh() {
		// The page is reset and the list is cleared before the request, so the results of page 1
		// are not appended after old rows.
		page = 1;
		listEntity.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		newsSearch();
	}

	@Override
	public void onLoadMore() {
		// The next page is requested with the same keyword, and its results are appended after the
		// rows already loaded.
		page++;
		newsSearch();
	}

}
