/*
 * Shows the finished downloads recorded by the system DownloadManager as a list, plays an entry in
 * an external audio app when tapped, and lets the user select and remove entries in an edit mode.
 * The `list` field is the single data source: `queryDownTask` clears and refills that same object,
 * and the adapter reads it directly. The same happens in `init`, in the download-complete receiver
 * and after deletion, each followed by `notifyDataSetChanged`. `isEdt`, `isAll` and `checkNum`
 * together track the selection state, which the select-all button, row checkboxes and delete
 * button all read and update.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.entity.DownLoadEntity;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载页面
 */
public class DownLoadVoiceActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private MyAdapter adapter;
	private LinearLayout back;
	private LinearLayout select_all;
	private LinearLayout email_regist;
	private RelativeLayout del_layout;
	private BroadcastReceiver broadcastReceiver;
	private IntentFilter infilter;
	private ListView listView;
	private DownloadManager downloadManager;
	/**
	 * Reused by every `queryDownTask` call; its status filter is overwritten on each call.
	 */
	private DownloadManager.Query query;
	private List<DownLoadEntity> list;
	private TextView empty_list;
	private TextView title;
	private TextView email_regist_tv;

	private ImageView select_img;
	// 是否全选
	private boolean isAll;
	// 是否点击编辑
	private boolean isEdt;

	private Button voice_del;

	/**
	 * Shared across `getView` calls; each call reassigns it before touching any view, so it only
	 * ever refers to the row being bound.
	 */
	private HolderView holderView = null;

	/**
	 * Number of entries currently checked; the delete button refuses to act while it is 0, and a
	 * match with `list.size()` turns the select-all icon on.
	 */
	private int checkNum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_downloaded);

		init();
	}

	private void init() {

		listView = (ListView) findViewById(R.id.voice_listView);

		empty_list = (TextView) findViewById(R.id.empty_list);

		select_all = (LinearLayout) findViewById(R.id.select_all);

		select_img = (ImageView) findViewById(R.id.select_img);

		email_regist = (LinearLayout) findViewById(R.id.email_regist);

		voice_del = (Button) findViewById(R.id.voice_del);

		back = (LinearLayout) findViewById(R.id.back_layout);

		del_layout = (RelativeLayout) findViewById(R.id.del_layout);

		title = (TextView) findViewById(R.id.title_text);

		title.setText("下载管理");

		email_regist.setVisibility(View.VISIBLE);

		email_regist_tv = (TextView) findViewById(R.id.email_text);

		email_regist_tv.setText("编辑");

		infilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

		downloadManager = (DownloadManager) this
				.getSystemService(DOWNLOAD_SERVICE);

		query = new DownloadManager.Query();

		list = new ArrayList<DownLoadEntity>();

		list.clear();

		// `queryDownTask` fills the `list` object created just above and returns it, so the
		// adapter built next reads that same list.
		list = queryDownTask(downloadManager,
				DownloadManager.STATUS_SUCCESSFUL);

		adapter = new MyAdapter();

		listView.setAdapter(adapter);

		listView.setEmptyView(empty_list);

		// Refreshes the list whenever any download finishes; registered here and unregistered in
		// `onDestroy`.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				list.clear();

				list = queryDownTask(downloadManager,
						DownloadManager.STATUS_SUCCESSFUL);

				adapter.notifyDataSetChanged();

			}
		};

		registerReceiver(broadcastReceiver, infilter);

		listView.setOnItemClickListener(this);

		select_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles every entry together and sets `checkNum` to match, 0 or `list.size()`,
				// so later per-row toggles count from a correct base.
				if (isAll) {
					for (DownLoadEntity entity : list) {
						entity.setCheck(false);
					}
					adapter.notifyDataSetChanged();

					select_img
							.setBackgroundResource(R.drawable.downloading_select_n);

					isAll = false;
					checkNum = 0;

				} else {
					for (DownLoadEntity entity : list) {
						entity.setCheck(true);
					}
					adapter.notifyDataSetChanged();

					select_img
							.setBackgroundResource(R.drawable.downloading_select_y);

					isAll = true;
					checkNum = list.size();

				}

			}

		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		email_regist_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Switching modes needs a redraw because `getView` shows the row checkboxes only
				// in edit mode and clears all selections when not editing.
				if (isEdt) {
					isEdt = false;
					email_regist_tv.setText("编辑");
					del_layout.setVisibility(View.GONE);
				} else {
					isEdt = true;
					email_regist_tv.setText("完成");
					del_layout.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();

			}

		});

		voice_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (checkNum == 0) {
					ToastUtil.show(DownLoadVoiceActivity.this, "请选择文件", 2);
					return;
				}

				new IDialog() {
					@Override
					public void rightButton() {

					}

					@Override
					public void leftButton() {

						// Removes each checked entry from DownloadManager by its id, then
						// re-queries so the list holds only what remains, and resets the selection
						// state to none.
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).isCheck()) {
								downloadManager.remove(Long.valueOf(list.get(i)
										.getDownId()));
							}
						}

						list.clear();

						list = queryDownTask(downloadManager,
								DownloadManager.STATUS_SUCCESSFUL);

						checkNum = 0;
						isAll = false;
						select_img
								.setBackgroundResource(R.drawable.downloading_select_n);

						adapter.notifyDataSetChanged();

					}
				}.show(DownLoadVoiceActivity.this, "提示", "确定要删除吗？", "确定", "取消");

			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// `position` indexes `list` directly because `getItemId` and `getItem` use the same
		// position.
		playAudio(list.get(position).getAddress());

	}

	public void playAudio(String path) {

		Intent intent = new Intent();
		// The activity context does not require this flag; it opens the player in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// The stored address is the local URI from DownloadManager, declared as mp3 audio so a
		// matching player app is chosen.
		intent.setDataAndType(Uri.parse(path), "audio/mp3");
		startActivity(intent);

	}

	class MyAdapter extends BaseAdapter {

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
		public View getView(final int position, View view, ViewGroup parent) {

			if (view == null) {
				holderView = new HolderView();
				view = LayoutInflater.from(DownLoadVoiceActivity.this).inflate(
						R.layout.item_local_download, parent, false);

				holderView.course_name = (TextView) view
						.findViewById(R.id.course_name);
				holderView.progressText = (TextView) view
						.findViewById(R.id.progressText);
				holderView.downloadfile_img = (ImageView) view
						.findViewById(R.id.downloadfile_img);
				holderView.vocie_select_img = (ImageButton) view
						.findViewById(R.id.vocie_select_img);

				view.setTag(holderView);
			} else {
				holderView = (HolderView) view.getTag();
			}

			// Size converts bytes to whole megabytes by two integer divisions, e.g. 5,500,000
			// bytes gives 5371 KB, then 5 M; anything under 1,048,576 bytes shows 0M.
			long longNum = Long.valueOf(list.get(position).getSizeTotal())
					/ 1024;
			long m = longNum / 1024;

			if (isEdt) {
				holderView.vocie_select_img.setVisibility(View.VISIBLE);
			} else {
				// Outside edit mode every bind clears all checks and the counters, so leaving edit
				// mode discards any selection.
				holderView.vocie_select_img.setVisibility(View.GONE);
				for (DownLoadEntity entity : list) {
					entity.setCheck(false);
				}
				checkNum = 0;
				isAll = false;
				select_img.setBackgroundResource(R.drawable.downloading_select_n);

			}

			if (list.get(position).isCheck()) {
				holderView.vocie_select_img
						.setImageResource(R.drawable.downloading_select_y);
			} else {
				holderView.vocie_select_img
						.setImageResource(R.drawable.downloading_select_n);
			}

			holderView.course_name.setText(list.get(position).getTitle());
			holderView.progressText.setText(m + "M");
			holderView.vocie_select_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Toggles this row and adjusts `checkNum` by one, then syncs the select-all
					// icon; e.g. with 3 rows, checking the third unchecked one makes `checkNum` 3
					// and sets `isAll`.
					if (list.get(position).isCheck()) {
						list.get(position).setCheck(false);
						adapter.notifyDataSetChanged();
						checkNum--;
					} else {
						list.get(position).setCheck(true);
						adapter.notifyDataSetChanged();
						checkNum++;
					}
					if (checkNum == list.size()) {
						select_img
								.setBackgroundResource(R.drawable.downloading_select_y);
						isAll = true;
					} else {
						select_img
								.setBackgroundResource(R.drawable.downloading_select_n);
						isAll = false;
					}

				}

			});

			return view;

		}
	}

	/**
	 * 查询下载的任务 返回一个list列表 包含下载任务的基本信息
	 */
	private List<DownLoadEntity> queryDownTask(DownloadManager downloadManager,
			int filterBystatus) {

		// Restricts results to the given status, here only successful downloads.
		query.setFilterByStatus(filterBystatus);
		Cursor cursor = downloadManager.query(query);
		list.clear();

		try {

			// Each column is read as a string, including id and size, which callers later parse
			// with `Long.valueOf`.
			while (cursor.moveToNext()) {
				DownLoadEntity entity = new DownLoadEntity();
				String downId = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_ID));
				String title = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_TITLE));
				String address = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				String sizeTotal = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

				entity.setTitle(title);
				entity.setAddress(address);
				entity.setSizeTotal(sizeTotal);
				entity.setDownId(downId);
				list.add(entity);
			}
		} catch (Exception e) {
			ILog.err(e.getMessage());
		}

		// Closed after the loop whether or not filling finished.
		cursor.close();

		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}

	}

	class HolderView {
		TextView course_name;
		TextView progressText;
		ImageView downloadfile_img;
		ImageButton vocie_select_img;
	}

}
