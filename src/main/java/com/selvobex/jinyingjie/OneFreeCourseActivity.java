/*
 * Shows free video courses for the stored profession and lets the user filter them by textbook,
 * chapter or teacher through a drop-down popup. Each filter source is a form POST through one
 * AsyncHttpClient, parsed with fastjson, whose callback refills a shared list and then notifies an
 * adapter. The filter state is shared between the popup, the request builder and the popup
 * adapter: the mode in selectType, the remembered row per mode in temp1, temp2 and temp3, and the
 * chosen ids in bookId, chaptersId and teacherId. Picking a book switches the screen to the book
 * list, while picking a chapter or teacher reloads page one of the course list.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseBookListAdapter;
import com.selvobex.adapter.FreeCourseListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.FreeCourseEntity;
import com.selvobex.entity.PublicList;
import com.selvobex.entity.PublicTeacherList;
import com.selvobex.entity.VideoInfoEntity;
import com.selvobex.entity.VideoListEntity;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 免费课程
 */
public class OneFreeCourseActivity extends BaseActivity implements
		XListView.IXListViewListener {

	/**
	 * Video rows from every loaded page, in load order; a fresh load clears it and load-more
	 * appends to it, and the course adapter holds this same list.
	 */
	private List<VideoInfoEntity.VideoItemEntity> courseEntity;
	/**
	 * The rows the popup currently shows; its contents are replaced whenever the mode changes or a
	 * chapter or teacher reply arrives.
	 */
	private List<EntityPublic> popupEntity;
	/**
	 * The book filter rows: index 0 is the "全部" placeholder with id 0, followed by the server's
	 * books.
	 */
	private List<EntityPublic> popupBookEntity;
	/**
	 * The books shown in bookList: either every book or the single book picked in the popup.
	 */
	private List<EntityPublic> bookEntity;
	/** The books of the last answer as FreeCourseBookListAdapter's bean, by id: the adapter shows bookEntity through them. */
	private java.util.Map<String, FreeCourseEntity.EntityBean> bookBeans = new java.util.HashMap<String, FreeCourseEntity.EntityBean>();
	private FreeCourseListAdapter adapter;
	/**
	 * The three popup modes; they are both the values of selectType and the case labels of the
	 * switches.
	 */
	private final int BOOK = 0;
	private final int CHAPTER = 1;
	private final int TEACHER = 2;
	/**
	 * temp1, temp2 and temp3 hold the last picked popup row for book, chapter and teacher mode;
	 * PopupAdapter highlights that row and the handler scrolls to it.
	 */
	private int selectType = 0, temp1, temp2, temp3;
	private String majorId, userId, num = "10", professionName;
	/**
	 * An id of 0 means "no filter": getCourseList sends only non-zero ids, and every placeholder
	 * row carries id 0.
	 */
	private int page = 1, teacherId, bookId, chaptersId;

	private EntityPublic oneEntity;

	private AsyncHttpClient httpClient;

	PopupWindow popWnd;
	View popupView;
	ListView list_pop;
	PopupAdapter pop_adapter;
	private XListView courseList;
	private ListView bookList;
	/**
	 * True only after a specific book (not row 0) was picked, because chapters are fetched for
	 * bookId.
	 */
	private boolean canCheckChapter;
	private FreeCourseBookListAdapter bookadapter;
	private String bookImag;

	@Override
	public void initView() {
		// The lists below must exist before the first requests start, since their callbacks fill
		// them.
		setContentViewWhileBar(R.layout.activity_free_course, "免费网课");
		tv_while_right.setText("筛选");
		tv_while_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopwindow();
			}
		});
		setDrawableRight(R.drawable.choose_major_black1);
		majorId = SPManager.getProfessionId(this);
		userId = SPManager.getUserId(this);
		professionName = LoginUtils.getProfesstionName(SPManager
				.getProfessionId(this));
		httpClient = new AsyncHttpClient();
		courseList = (XListView) findViewById(R.id.main_xlist);
		bookList = (ListView) findViewById(R.id.book_xlist);

		courseEntity = new ArrayList<VideoInfoEntity.VideoItemEntity>();
		popupEntity = new ArrayList<EntityPublic>();
		popupBookEntity = new ArrayList<EntityPublic>();
		bookEntity=new ArrayList<EntityPublic>();
		getCourseList(num, "" + page, true);
		getBookList(majorId);
	}

	@Override
	public void setDrawableRight(int drawableRight) {

		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first or nothing would show.
		Drawable drawable = getResources().getDrawable(drawableRight);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_while_right.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Swaps which of the two lists is visible; exactly one is shown at a time.
	 */
	private void showBook(boolean isShow) {
		if (isShow) {
			bookList.setVisibility(View.VISIBLE);
			courseList.setVisibility(View.GONE);
		} else {
			bookList.setVisibility(View.GONE);
			courseList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The popup view and its listeners are rebuilt on each opening, and the popup always opens in
	 * book mode with the book rows.
	 */
	private void showPopwindow() {
		setDrawableRight(R.drawable.choose_major_blackup1);
		popupView = LayoutInflater.from(this).inflate(
				R.layout.pop_filter_freecourse, null);
		// 按教材筛选
		RadioButton tv_book = (RadioButton) popupView
				.findViewById(R.id.tv_pop_filter_freecourse_book);
		tv_book.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the tab that is already active does nothing, so the list is not
				// refilled.
				if (selectType != BOOK) {
					selectType = BOOK;
					popupEntity.clear();
					popupEntity.addAll(popupBookEntity);
					pop_adapter.notifyDataSetChanged();
					// Scrolls the popup to the book row picked last; posting the message lets the
					// list take its new data first.
					handler.sendEmptyMessageDelayed(temp1, 0);
				}
			}
		});
		tv_book.setChecked(true);

		// 按章节筛选
		final RadioButton tv_chapter = (RadioButton) popupView
				.findViewById(R.id.tv_pop_filter_freecourse_chapter);
		tv_chapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectType != CHAPTER) {
					selectType = CHAPTER;
					// The chapter rows arrive asynchronously; getChaptersList replaces popupEntity
					// when the reply comes.
					getChaptersList(bookId + "");
				}
			}
		});
		// The chapter tab stays grey and unclickable until a specific book has been picked.
		if (canCheckChapter) {
			tv_chapter.setClickable(true);
			tv_chapter.setTextColor(Color.BLACK);
		} else {
			tv_chapter.setClickable(false);
			tv_chapter.setTextColor(0xFFAAAAAA);
		}

		// 按老师筛选
		RadioButton tv_teacher = (RadioButton) popupView
				.findViewById(R.id.tv_pop_filter_freecourse_teacher);
		tv_teacher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectType != TEACHER) {
					selectType = TEACHER;
					getTeacherList(majorId);
				}
			}
		});

		TextView tv_popup_title = (TextView) popupView
				.findViewById(R.id.tv_pop_filter_freecourse_pro);
		tv_popup_title.setText(professionName);
		list_pop = (ListView) popupView
				.findViewById(R.id.list_pop_filter_freecourse_right);
		popupEntity.clear();
		popupEntity.addAll(popupBookEntity);
		selectType = BOOK;
		pop_adapter = new PopupAdapter(this, popupEntity);
		list_pop.setAdapter(pop_adapter);
		list_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					// The tapped row is read from popupEntity, so its meaning depends on the mode
					// active at tap time.
					switch (selectType) {
					case BOOK:
						// Picking a book resets the chapter and teacher rows and ids, so those
						// filters do not carry over to another book.
						temp1 = arg2;// 存放教材选中位置
						temp2 = 0;// 存放章节选中位置
						temp3 = 0;
						showBook(true);
						bookId = popupEntity.get(arg2).getId();
						chaptersId = 0;
						teacherId = 0;
						bookEntity.clear();
						// Row 0 is "全部": bookEntity gets every book, copied from popupBookEntity
						// with the placeholder removed. Any other row, e.g. row 3, shows just that
						// one book.
						if(arg2==0){
							bookEntity.addAll(popupBookEntity);		
							bookEntity.remove(0);
							canCheckChapter = false;
							tv_chapter.setClickable(false);
							tv_chapter.setTextColor(0xFFAAAAAA);
						}else{
							canCheckChapter = true;
							tv_chapter.setClickable(true);
							tv_chapter.setTextColor(Color.BLACK);
							bookEntity.add(popupBookEntity.get(arg2));
						}
						// Book mode leaves the popup open and sends no course request; only the
						// book list changes.
						bookadapter.notifyDataSetChanged();
						break;
					case CHAPTER:
						temp2 = arg2;// 存放章节选中位置
						// chaptersId is combined with the current bookId and teacherId; isFresh
						// true forces page 1 whatever page holds.
						showBook(false);
						chaptersId = popupEntity.get(arg2).getId();
						getCourseList(num, "" + page, true);
						popWnd.dismiss();
						break;
					case TEACHER:
						temp3 = arg2;// 存放老师选中位置
						showBook(false);
						// Only teacherId changes here, so a teacher filter combines with any
						// chosen book and chapter.
						teacherId = popupEntity.get(arg2).getId();
						getCourseList(num, "" + page, true);
						popWnd.dismiss();
						break;
					}
				} catch (Exception e) {
				}
				// Redraws the rows so the highlight moves to the newly picked position.
				pop_adapter.notifyDataSetChanged();
			}
		});

		popWnd = new PopupWindow(this);
		popWnd.setContentView(popupView);
		popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popWnd.setOutsideTouchable(true);
		popWnd.setFocusable(true);
		popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setDrawableRight(R.drawable.choose_major_black1);

			}
		});
		// 设置背景，点击弹窗区域之外才会关闭
		popWnd.setBackgroundDrawable(new BitmapDrawable());
		// Opens the popup directly below the title bar.
		popWnd.showAsDropDown(rl_title);
		// Scrolls to the remembered book row once the message is handled on the main looper.
		handler.sendEmptyMessageDelayed(temp1, 0);
	}

	/**
	 * The message's what field carries a popup row position, not a message kind.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			list_pop.setSelection(msg.what);
		}
	};

	/**
	 * Builds a fresh placeholder row with id 0, so picking it clears that filter. The text is
	 * HTML, because PopupAdapter renders names with Html.fromHtml; isOne selects the hint that the
	 * book has no chapters.
	 */
	private EntityPublic getOneEntity(boolean isOne) {
		oneEntity = new EntityPublic();
		oneEntity.setId(0);
		if (isOne)
			oneEntity.setName("本教材没有章节<br/>请直接<font color=blue>观看视频</font>");
		else
			oneEntity.setName("全部");
		return oneEntity;
	}

	/**
	 * 根据专业获取该专业下的教材列表
	 * 
	 * @param id
	 *            专业的ID
	 */
	public void getBookList(String id) {
		RequestParams params = new RequestParams();
		params.put("sign", MD5Util.getMD5());
		params.put("professionid", id);
		ILog.d(Address.TEXTBOOKFORAPP + "?" + params + "-----------教材列表");
		// The reply is parsed twice: as PublicList for the filter rows, and as FreeCourseEntity
		// for the beans the book adapter shows, keyed by the id as a string.
		httpClient.post(Address.TEXTBOOKFORAPP, params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String data) {
						try {
							if (!TextUtils.isEmpty(data)) {
								PublicList list = JSON.parseObject(data,
										PublicList.class);
								boolean success = list.isSuccess();
								String msg = list.getMessage();
								if (success) {
									List<EntityPublic> entity = list
											.getEntity();
									if (popupBookEntity != null)
										popupBookEntity.clear();
									// The placeholder goes first so that book row 0 always means
									// "all books".
									popupBookEntity.add(getOneEntity(false));
									popupBookEntity.addAll(entity);
									bookEntity.addAll(entity);
									for (FreeCourseEntity.EntityBean b : JSON.parseObject(data, FreeCourseEntity.class).getEntity()) bookBeans.put(b.getId(), b);
									if (bookadapter == null) {
										// The adapter is created once; its list is a live view
										// over bookEntity, so the later clear and add calls only
										// need notifyDataSetChanged.
										bookadapter = new FreeCourseBookListAdapter(
												OneFreeCourseActivity.this,
												new java.util.AbstractList<FreeCourseEntity.EntityBean>() {
													// Maps row i to the bean whose id matches
													// bookEntity's id at i; it yields null when the
													// reply had no bean with that id.
													public FreeCourseEntity.EntityBean get(int i) { return bookBeans.get(bookEntity.get(i).getId() + ""); }
													public int size() { return bookEntity.size(); }
												});
										bookList.setAdapter(bookadapter);
									} else {
										bookadapter.notifyDataSetChanged();
									}
								} else
									Toast.makeText(OneFreeCourseActivity.this,
											Html.fromHtml(msg),
											Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							ILog.err(e.getMessage());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {

					}
				});
	}

	/**
	 * 根据教材ID获取教材的章节列表
	 * 
	 * @param id
	 *            教材的ID
	 */
	public void getChaptersList(String id) {
		RequestParams params = new RequestParams();
		params.put("sign", MD5Util.getMD5());
		params.put("categoryid", id);
		ILog.d(Address.SECTIONFORAPP + "?" + params + "-----------章节列表");
		// A loading dialog is shown on start and dismissed on both success and failure.
		httpClient.post(Address.SECTIONFORAPP, params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						showDialog("加载中...");
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String data) {
						dismissDialog();
						try {
							if (!TextUtils.isEmpty(data)) {
								PublicList list = JSON.parseObject(data,
										PublicList.class);
								boolean success = list.isSuccess();
								String msg = list.getMessage();
								if (success) {
									List<EntityPublic> listEntity = list
											.getEntity();
									popupEntity.clear();
									// An empty or absent chapter list gets the "no chapters, watch
									// the videos" hint as its only row; otherwise row 0 is "全部".
									if (listEntity == null
											|| listEntity.size() == 0)
										popupEntity.add(getOneEntity(true));
									else
										popupEntity.add(getOneEntity(false));
									if (listEntity != null)
										popupEntity.addAll(listEntity);
									pop_adapter.notifyDataSetChanged();
									// Scrolls to the chapter row picked last.
									handler.sendEmptyMessageDelayed(temp2, 0);
								} else
									Toast.makeText(OneFreeCourseActivity.this,
											Html.fromHtml(msg),
											Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							ILog.err(e.getMessage());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						dismissDialog();
					}
				});
	}

	/**
	 * 根据专业获取该专业下的老师列表
	 * 
	 * @param id
	 *            专业的ID
	 */
	public void getTeacherList(String id) {
		RequestParams params = new RequestParams();
		params.put("sign", MD5Util.getMD5());
		params.put("professionid", id);
		ILog.d(Address.TEACHERFORAPP + "?" + params + "------------------讲师列表----------");
		httpClient.post(Address.TEACHERFORAPP, params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();

					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String data) {
						try {
							if (!TextUtils.isEmpty(data)) {
								PublicTeacherList list = JSON.parseObject(data,
										PublicTeacherList.class);
								boolean success = list.isSuccess();
								if (success) {
									List<EntityPublic> listEntity = list
											.getEntity();
									popupEntity.clear();
									// As with the other lists, row 0 is a "全部" placeholder whose
									// id 0 drops the teacher filter.
									popupEntity.add(getOneEntity(false));
									popupEntity.addAll(listEntity);
									pop_adapter.notifyDataSetChanged();
									// Scrolls to the teacher row picked last.
									handler.sendEmptyMessageDelayed(temp3, 0);

								} else
									ToastUtil.show(OneFreeCourseActivity.this,
											list.getMessage(),
											Toast.LENGTH_LONG);
							}
						} catch (Exception e) {
							ILog.err(e.getMessage());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {

					}
				});
	}

	/**
	 * 获取视频列表
	 */
	public void getCourseList(String num, String page, boolean isFresh) {
		// A fresh load resets both the argument and the field to page 1 and clears the rows
		// already shown; otherwise the new page is appended.
		if (isFresh) {
			page = "1";
			this.page = 1;
			if (courseEntity != null)
				courseEntity.clear();
		}
		RequestParams params = new RequestParams();
		ILog.d(majorId + "..." + teacherId + "..." + bookId + "..." + chaptersId);
		// Only set filters are sent: an empty string or an id of 0 leaves out its parameter, so
		// the server gets the widest query the state allows.
		if (!TextUtils.isEmpty(majorId))
			params.put("professionid", majorId);
		if (teacherId != 0)
			params.put("teacherid", teacherId);
		if (bookId != 0)
			params.put("categoryid", bookId);
		if (chaptersId != 0)
			params.put("sectionid", chaptersId);
		if (!TextUtils.isEmpty(userId))
			params.put("userId", userId);

		params.put("num", num);
		params.put("Page", page);
		params.put("Sign", MD5Util.getMD5());
		ILog.d(Address.VIDEOLISTFORAPP + "?" + params + "----------课程列表-------------");
		httpClient.post(Address.VIDEOLISTFORAPP, params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String data) {
						// The pull indicators are stopped on both success and failure so the list
						// does not stay stuck refreshing.
						courseList.stopRefresh();
						courseList.stopLoadMore();
						try {
							if (!TextUtils.isEmpty(data)) {
								VideoListEntity entity = JSON.parseObject(data,
										VideoListEntity.class);
								String msg = entity.getMessage();
								boolean success = entity.isSuccess();
								if (success) {
									List<VideoInfoEntity.VideoItemEntity> videoItems = entity
											.getEntity().getVideList();

									for (int i = 0; i < videoItems.size(); i++) {
										courseEntity.add(videoItems.get(i));
									}
									// The adapter is made on the first successful reply and keeps
									// the reference to courseEntity, so later pages only need
									// notifyDataSetChanged.
									if (adapter == null) {
										adapter = new FreeCourseListAdapter(
												OneFreeCourseActivity.this,
												courseEntity, null);
										courseList.setAdapter(adapter);
									} else
										adapter.notifyDataSetChanged();

								} else
									Toast.makeText(OneFreeCourseActivity.this,
											msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							ILog.err(e.getMessage());
						}

						// The refresh time is set after every successful HTTP reply, even if
						// parsing it failed.
						refreshTime();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						courseList.stopRefresh();
						courseList.stopLoadMore();
					}
				});
	}

	/**
	 * Shows the current local time in the pattern year-month-day hour:minute:second as the list's
	 * last refresh time.
	 */
	private void refreshTime() {
		long curTime = System.currentTimeMillis(); // 获得系统时间
		Date date = new Date(curTime); // 系统时间转换成Data
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time_QXList = sdf.format(date); // 格式化Data
		courseList.setRefreshTime(time_QXList);
	}

	/**
	 * Renders popupEntity rows. It reads selectType and the remembered row of that mode from the
	 * activity, enables only the title of that row and disables every other, which marks the
	 * current pick.
	 */
	class PopupAdapter extends BaseAdapter {

		private Context context;
		private List<EntityPublic> entity;
		private int index = -1;
		private String name;

		public PopupAdapter(Context context, List<EntityPublic> entity) {
			this.context = context;
			this.entity = entity;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return entity == null ? 0 : entity.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself rather than the row; item click handling reads
			// popupEntity directly.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			ViewHolder vh = null;
			// Views are inflated only when none is recycled; the holder caches the looked-up
			// children on the view's tag.
			if (arg1 == null) {
				vh = new ViewHolder();
				arg1 = View.inflate(OneFreeCourseActivity.this,
						R.layout.item_popup_filter_freecourse, null);
				vh.title = (TextView) arg1.findViewById(R.id.tv_item_pop_filter);
				vh.select_layout = (LinearLayout) arg1
						.findViewById(R.id.ll_item_pop_filter);
				arg1.setTag(vh);
			} else {
				vh = (ViewHolder) arg1.getTag();
			}
			switch (selectType) {
			case BOOK:
				if (temp1 == arg0) {
					vh.title.setEnabled(true);
				} else {
					vh.title.setEnabled(false);
				}
				break;
			case CHAPTER:
				if (temp2 == arg0) {
					vh.title.setEnabled(true);
				} else {
					vh.title.setEnabled(false);
				}
				break;
			case TEACHER:
				if (temp3 == arg0) {
					vh.title.setEnabled(true);
				} else {
					vh.title.setEnabled(false);
				}
				break;
			}
			// Names are HTML, such as the placeholder hint, and are rendered as formatted text.
			if (entity.get(arg0) != null) {
				vh.title.setText(Html.fromHtml(entity.get(arg0).getName()));
			}

			return arg1;
		}

		class ViewHolder {
			TextView title;
			ImageView select_view;
			LinearLayout select_layout;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always starts again from page 1.
		getCourseList(num, "" + page, true);
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request, e.g. from 1 to 2, and that page is
		// appended.
		page = page + 1;
		getCourseList(num, "" + page, false);
	}

	@Override
	public void addOnClick() {
		// Course row taps go to this activity's onItemClick.
		courseList.setOnItemClickListener(this);
		courseList.setXListViewListener(this);
		courseList.setPullLoadEnable(true);
		
		bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A book whose state is "0" gets a toast that it is not uploaded yet; any other
				// state opens its detail page with the book's id, image and name and isplay false.
				if(bookEntity.get(arg2).getState().equals("0")){
					ToastUtil.show(OneFreeCourseActivity.this,"暂未上传，敬请期待",2);
				}else{
				Intent intent = new Intent(OneFreeCourseActivity.this,
						FreeCourseDefaultActivity.class);
				intent.putExtra("courseId", bookEntity.get(arg2).getId()+"");
				intent.putExtra("isplay", false);
				intent.putExtra("bg_img", bookEntity.get(arg2).getImage());
				intent.putExtra("name", bookEntity.get(arg2).getName());
				startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Course rows are only opened when LoginUtils.showLoginDialog returns true.
		super.onItemClick(arg0, arg1, arg2, arg3);
		try {
			if (LoginUtils.showLoginDialog(this)) {
				Intent intent = new Intent(this, FreeCourseDefaultActivity.class);
				// The list position is one ahead of the data index, so position 1 opens
				// courseEntity index 0.
				intent.putExtra("courseId", courseEntity.get(arg2 - 1).getId()
						+ "");
				intent.putExtra("bg_img", courseEntity.get(arg2 - 1).getImage());
				startActivity(intent);
			}
		} catch (Exception e) {
			ILog.err(e.getMessage());
		}
	}
}
