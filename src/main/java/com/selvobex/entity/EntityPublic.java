/*
 * Holds, in one serializable bean, the fields of many unrelated kinds of record: teaching and
 * video items, live rooms, shop orders with items, prices and shipping, addresses by city and
 * district, books, rankings and tree nodes. Many values are themselves EntityPublic, alone or in
 * lists, so one instance can carry a whole response, such as a page of records in data with
 * totalPage, child nodes in son and sonson, or orders split across several lists. The class has no
 * logic beyond getters and setters that store and return what they are given. An instance
 * therefore fills only the fields its source supplied; the rest stay null, 0 or false, and no call
 * order is needed.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the default no-argument one exists and every field starts at
 * its Java default; an int field that was never set reads as 0, the same as a received 0.
 */
public class EntityPublic implements Serializable {
	/**
	 * Java serialization compares this fixed value when reading an instance back, so changing it
	 * makes previously serialized instances unreadable even if the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All four are Strings declared together and start as null; desc and description further down
	 * are separate fields, so setting one leaves the other untouched.
	 */
	private String uid, image, name, desc;
	/**
	 * An int, so a record whose source gave no category reads as 0 rather than null.
	 */
	private int category;
	/**
	 * Held as text, not boolean, so any check on it compares strings.
	 */
	private String is_remm;//是否推荐
	private String is_oppen;
	private String shareUrl;
	private String showtype;
	private String cc_user;
	private String cc_video_id;
	private String project_id;
	private String status;
	private String state;
	/**
	 * An int flag, while is_remm and is_oppen are Strings, so callers must compare each flag with
	 * the type it is actually stored in.
	 */
	private int is_collect;//是否收藏
	private String start_time;
	private String end_time;

	/**
	 * A String rather than a boolean, so showing or hiding a button depends on how callers compare
	 * its text.
	 */
	private String isShowButton;

	/**
	 * This nested type declares Serializable, so a user_priv value is serialized with the rest of
	 * the object.
	 */
	private UserPrivBean user_priv;

	/**
	 * Plain text with no checks; it is stored and returned exactly as set.
	 */
	private String ticket;
	private String new_start_time;
	private String new_end_time;
	private String teacher_id;
	private String customUserID;
	private String teacher_name;

	/**
	 * The only numeric identifier besides fid; unset it reads 0, so 0 cannot be told apart from a
	 * missing id.
	 */
	private int id;
	private String professionname;

	private String checkStatus;
	/**
	 * This flag and try_see_status are ints while is_try_see below is a String; each must be read
	 * with its own type even though the three share a comment.
	 */
	private int cat_is_try_see;//是否可以加入试学班
	private int try_see_status;//是否可以加入试学班
	private String is_try_see;//是否可以加入试学班
	private String try_see_time;//试听时间
	/**
	 * Nests another EntityPublic one level down, so a detail response can wrap its main record
	 * here while outer fields hold other data.
	 */
	private EntityPublic info;
	private String subjectname;
	private List<EntityPublic> subjectInfo;
	private String itemNum;
	/**
	 * videoid, video_id and cc_video_id are three separate fields; setting one never fills the
	 * others.
	 */
	private String videoid;
	private String token_for_room;
	private List<EntityPublic> videList;
	private String teacherName;
	private String voiceid;
	private String video_id;
	/**
	 * shopInfo and addressInfo are each a single nested EntityPublic, so shop and address values
	 * are read from the inner object, not from this one.
	 */
	private EntityPublic shopInfo;
	private EntityPublic addressInfo;
	private String rankNum;
	/**
	 * rankInfo holds the ranked entries as a list of the same type, while rankNum holds a single
	 * rank as text.
	 */
	private List<EntityPublic> rankInfo;
	private String click;
	private String room_id;
	private String room_number;
	private List<EntityPublic> relatedLive;

	private String title;
	/**
	 * Amounts in this class are mostly Strings, so arithmetic on them needs parsing first;
	 * current_price is the exception and is a double.
	 */
	private String order_amount;

	private String ctime;
	private String buka_is_online;
	private String shortname;
	/**
	 * An int status, unlike status and state, which are Strings.
	 */
	private int runStatus;

	/**
	 * orderid and order_id are distinct fields; code that reads one sees nothing written to the
	 * other.
	 */
	private String orderid;
	private String price;
	private EntityPublic liveInfo;

	private String description;

	private String item_name;
	private String item_id;
	private String item_type;

	/**
	 * The only list whose elements are EntityShop rather than EntityPublic.
	 */
	private List<EntityShop> curve;

	/**
	 * Together with totalPage this can carry one page of results, with the records in data and the
	 * page count beside them.
	 */
	private List<EntityPublic> data;
	/**
	 * Unset it reads 0, which callers may treat as no pages.
	 */
	private int totalPage;

	private String category_id;

	/**
	 * Both durations are kept as text, so no unit or format is enforced here.
	 */
	private String avgTime;
	private String totalTime;

	/**
	 * A single String, not a collection; orderInfo, orderDetail and the other order lists are the
	 * collections.
	 */
	private String order;

	private String contact_telephone;

	private String contact_mobile;

	private String receipt_address;

	private String total_price;
	private String post_address;
	private String receiver_name;

	private String time;
	private String content;

	/**
	 * These three money values are Strings, so totals must be parsed before they can be added or
	 * compared.
	 */
	private String amountForThisCommodityItem;//商品此项消费金额
	private String actual_required_amount;//实际付款金额
	private String express_charge;//物流费用

	/**
	 * itemName, itemPicture, itemCount and itemType are separate from item_name, item_picture and
	 * item_type; each pair is filled independently.
	 */
	private String itemName;
	private String itemPicture;
	private String itemCount;
	private String itemType;

	private String url;

	private String item_picture;
	private String item_comment;
	private String simage;

	private String order_id;
	private String payment_status;
	private String note;

	/**
	 * Written by both setChild and setIsChild and read by isChild.
	 */
	private boolean isChild;

	/**
	 * The items of one order, each item being another EntityPublic.
	 */
	private List<EntityPublic> order_items_list;
	private List<EntityPublic> videoInfo;
	private List<EntityPublic> son;
	private List<EntityPublic> sonVideo;

	/**
	 * A single nested EntityPublic, so shipping values live one level down.
	 */
	private EntityPublic express;

	private List<EntityPublic> itemComment;

	/**
	 * With depth, expanded, son and sonson this supports tree-shaped data; fid and depth default
	 * to 0 when never set.
	 */
	private int fid;

	private int depth;

	/*是否张开*/
	private boolean expanded;

	/**
	 * A third level of children below son, so a three-level tree can be carried without walking
	 * son's own son lists.
	 */
	private List<EntityPublic> sonson;

	/**
	 * cityName and districtName are lists of EntityPublic, while city_name and district_name are
	 * single Strings.
	 */
	private List<EntityPublic> cityName;
	private List<EntityPublic> districtName;
	private String city_id;
	private String city_name;
	private String district_id;
	private String district_name;

	/**
	 * original_price is a String but current_price is a double, so comparing them needs a parse;
	 * currentPrice is yet another, text-typed price.
	 */
	private String original_price;
	private double current_price;
	/**
	 * A list of Strings, the only list here that does not hold objects.
	 */
	private List<String> images;

	private String catalog;
	private String currentPrice;
	/**
	 * The order lists that follow are independent; an order placed in one is not added to or
	 * removed from the others.
	 */
	private List<EntityPublic> orderInfo;
	private List<EntityPublic> nopayorder;
	private List<EntityPublic> nosendorder;
	private List<EntityPublic> noEvaluateOrder;
	private List<EntityPublic> yessendorder;
	private List<EntityPublic> orderDetail;

	/**
	 * bookList and jiaocai are both lists of EntityPublic and are filled separately.
	 */
	private List<EntityPublic> bookList;
	private List<EntityPublic> jiaocai;
	private String book_original_price;
	private String bigimage;
	private String book_image;

	/**
	 * Text only; no comparison of versions happens here.
	 */
	private String newVersion;

	private List<EntityPublic> sectionInfo;//层级目录的小节

	/**
	 * Its field is declared after these accessors, which Java allows anywhere in the class body.
	 */
	public String getGoods_code() {
		return goods_code;
	}

	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}

	/**
	 * Starts null until setGoods_code is called.
	 */
	private String goods_code;

	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	/**
	 * Reads the field declared after its setter, which starts null.
	 */
	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}



	private String user_phone;//; 用户手机

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getNew_start_time() {
		return new_start_time;
	}

	public void setNew_start_time(String new_start_time) {
		this.new_start_time = new_start_time;
	}

	public String getNew_end_time() {
		return new_end_time;
	}

	public void setNew_end_time(String new_end_time) {
		this.new_end_time = new_end_time;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public int getCat_is_try_see() {
		return cat_is_try_see;
	}

	public void setCat_is_try_see(int cat_is_try_see) {
		this.cat_is_try_see = cat_is_try_see;
	}

	public int getTry_see_status() {
		return try_see_status;
	}

	public void setTry_see_status(int try_see_status) {
		this.try_see_status = try_see_status;
	}

	public String getIs_try_see() {
		return is_try_see;
	}

	public void setIs_try_see(String is_try_see) {
		this.is_try_see = is_try_see;
	}

	public String getTry_see_time() {
		return try_see_time;
	}

	public void setTry_see_time(String try_see_time) {
		this.try_see_time = try_see_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * Returns the stored reference, so changes made through it are seen by this object.
	 */
	public UserPrivBean getUser_priv() {
		return user_priv;
	}

	public void setUser_priv(UserPrivBean user_priv) {
		this.user_priv = user_priv;
	}

	/**
	 * Its own Serializable type with no declared serialVersionUID, so Java derives one from the
	 * class's shape, and changing its members changes that derived value.
	 */
	public static class UserPrivBean implements Serializable {

		/**
		 * Stored as text, so grant checks compare strings.
		 */
		private String is_grant;

		private String msg;
		private String gift_img_two;
		private String id;
		/**
		 * An amount held as a String and named as it stands.
		 */
		private String monay;

		public String getGift_img_two() {
			return gift_img_two;
		}

		public void setGift_img_two(String gift_img_two) {
			this.gift_img_two = gift_img_two;
		}

		public String getIs_grant() {
			return is_grant;
		}

		public void setIs_grant(String is_grant) {
			this.is_grant = is_grant;
		}

		public String getMsg() {
			return msg;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMonay() {
			return monay;
		}

		public void setMonay(String monay) {
			this.monay = monay;
		}

		/**
		 * Listed after the other accessors but sets msg, the field read by getMsg.
		 */
		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

	public String getIsShowButton() {
		return isShowButton;
	}

	public void setIsShowButton(String isShowButton) {
		this.isShowButton = isShowButton;
	}

	public String getCc_video_id() {
		return cc_video_id;
	}

	public void setCc_video_id(String cc_video_id) {
		this.cc_video_id = cc_video_id;
	}

	public String getCc_user() {
		return cc_user;
	}

	public void setCc_user(String cc_user) {
		this.cc_user = cc_user;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getIs_oppen() {
		return is_oppen;
	}

	public void setIs_oppen(String is_oppen) {
		this.is_oppen = is_oppen;
	}

	public String getIs_remm() {
		return is_remm;
	}

	public void setIs_remm(String is_remm) {
		this.is_remm = is_remm;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	/**
	 * Returns 0 when never set.
	 */
	public int getRunStatus() {
		return runStatus;
	}

	public void setRunStatus(int runStatus) {
		this.runStatus = runStatus;
	}

	/**
	 * Returns the stored list itself, possibly null when the source had no sections.
	 */
	public List<EntityPublic> getSectionInfo() {
		return sectionInfo;
	}

	public void setSectionInfo(List<EntityPublic> sectionInfo) {
		this.sectionInfo = sectionInfo;
	}

	public List<EntityPublic> getSubjectInfo() {
		return subjectInfo;
	}

	public void setSubjectInfo(List<EntityPublic> subjectInfo) {
		this.subjectInfo = subjectInfo;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public List<EntityPublic> getRankInfo() {
		return rankInfo;
	}

	public void setRankInfo(List<EntityPublic> rankInfo) {
		this.rankInfo = rankInfo;
	}

	/**
	 * Returns the stored list of EntityShop as given, null if unset.
	 */
	public List<EntityShop> getCurve() {
		return curve;
	}

	public void setCurve(List<EntityShop> curve) {
		this.curve = curve;
	}

	public EntityPublic getInfo() {
		return info;
	}

	public void setInfo(EntityPublic info) {
		this.info = info;
	}

	public String getProfessionname() {
		return professionname;
	}

	public void setProfessionname(String professionname) {
		this.professionname = professionname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * Reads totalNum, which is declared further down and starts null.
	 */
	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getAvgTime() {
		return avgTime;
	}

	public void setAvgTime(String avgTime) {
		this.avgTime = avgTime;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getRankNum() {
		return rankNum;
	}

	public void setRankNum(String rankNum) {
		this.rankNum = rankNum;
	}

	/**
	 * A String count, so numeric use needs a parse.
	 */
	private String totalNum;

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public String getVoiceid() {
		return voiceid;
	}

	public void setVoiceid(String voiceid) {
		this.voiceid = voiceid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	/**
	 * Reads yunfei, declared further down; express_charge is a separate field.
	 */
	public String getYunfei() {
		return yunfei;
	}

	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}

	public String getContact_telephone() {
		return contact_telephone;
	}

	public void setContact_telephone(String contact_telephone) {
		this.contact_telephone = contact_telephone;
	}

	public String getReceipt_address() {
		return receipt_address;
	}

	public void setReceipt_address(String receipt_address) {
		this.receipt_address = receipt_address;
	}

	public EntityPublic getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(EntityPublic addressInfo) {
		this.addressInfo = addressInfo;
	}

	public EntityPublic getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(EntityPublic shopInfo) {
		this.shopInfo = shopInfo;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBuka_is_online() {
		return buka_is_online;
	}

	public void setBuka_is_online(String buka_is_online) {
		this.buka_is_online = buka_is_online;
	}

	public String getRoom_id() {
		return room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getRoom_number() {
		return room_number;
	}

	public void setRoom_number(String room_number) {
		this.room_number = room_number;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getToken_for_room() {
		return token_for_room;
	}

	public void setToken_for_room(String token_for_room) {
		this.token_for_room = token_for_room;
	}

	public EntityPublic getLiveInfo() {
		return liveInfo;
	}

	public void setLiveInfo(EntityPublic liveInfo) {
		this.liveInfo = liveInfo;
	}

	/**
	 * Does the same as setIsChild; whichever is called last sets the value.
	 */
	public void setChild(boolean isChild) {
		this.isChild = isChild;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getExpress_charge() {
		return express_charge;
	}

	public void setExpress_charge(String express_charge) {
		this.express_charge = express_charge;
	}

	public String getActual_required_amount() {
		return actual_required_amount;
	}

	public void setActual_required_amount(String actual_required_amount) {
		this.actual_required_amount = actual_required_amount;
	}

	/**
	 * Separate from express_charge; neither is copied into the other.
	 */
	private String yunfei;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getAmountForThisCommodityItem() {
		return amountForThisCommodityItem;
	}

	public void setAmountForThisCommodityItem(String amountForThisCommodityItem) {
		this.amountForThisCommodityItem = amountForThisCommodityItem;
	}

	public String getItemPicture() {
		return itemPicture;
	}

	public void setItemPicture(String itemPicture) {
		this.itemPicture = itemPicture;
	}

	public String getItemCount() {
		return itemCount;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public List<EntityPublic> getOrder_items_list() {
		return order_items_list;
	}

	public void setOrder_items_list(List<EntityPublic> order_items_list) {
		this.order_items_list = order_items_list;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public String getContact_mobile() {
		return contact_mobile;
	}

	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}

	public String getPost_address() {
		return post_address;
	}

	public void setPost_address(String post_address) {
		this.post_address = post_address;
	}

	public List<EntityPublic> getVideoInfo() {
		return videoInfo;
	}

	public void setVideoInfo(List<EntityPublic> videoInfo) {
		this.videoInfo = videoInfo;
	}

	/**
	 * Returns false when neither setter has been called.
	 */
	public boolean isChild() {
		return isChild;
	}

	/**
	 * Writes the same field as setChild.
	 */
	public void setIsChild(boolean isChild) {
		this.isChild = isChild;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public String getSimage() {
		return simage;
	}

	public void setSimage(String simage) {
		this.simage = simage;
	}

	public String getItem_comment() {
		return item_comment;
	}

	public void setItem_comment(String item_comment) {
		this.item_comment = item_comment;
	}

	public List<EntityPublic> getItemComment() {
		return itemComment;
	}

	public void setItemComment(List<EntityPublic> itemComment) {
		this.itemComment = itemComment;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public List<EntityPublic> getBookList() {
		return bookList;
	}

	public void setBookList(List<EntityPublic> bookList) {
		this.bookList = bookList;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this object.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * Returns 0.0 when never set.
	 */
	public double getCurrent_price() {
		return current_price;
	}

	public void setCurrent_price(double current_price) {
		this.current_price = current_price;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public List<EntityPublic> getCityName() {
		return cityName;
	}

	public void setCityName(List<EntityPublic> cityName) {
		this.cityName = cityName;
	}

	public List<EntityPublic> getDistrictName() {
		return districtName;
	}

	public void setDistrictName(List<EntityPublic> districtName) {
		this.districtName = districtName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * Returns null, not an empty list, when no page data was set, so callers that iterate must
	 * check first.
	 */
	public List<EntityPublic> getData() {
		return data;
	}

	public void setData(List<EntityPublic> data) {
		this.data = data;
	}

	public EntityPublic getExpress() {
		return express;
	}

	public void setExpress(EntityPublic express) {
		this.express = express;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPayment_status() {
		return payment_status;
	}

	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}

	public String getItem_picture() {
		return item_picture;
	}

	public void setItem_picture(String item_picture) {
		this.item_picture = item_picture;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public List<EntityPublic> getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(List<EntityPublic> orderInfo) {
		this.orderInfo = orderInfo;
	}

	public List<EntityPublic> getNopayorder() {
		return nopayorder;
	}

	public void setNopayorder(List<EntityPublic> nopayorder) {
		this.nopayorder = nopayorder;
	}

	public List<EntityPublic> getNosendorder() {
		return nosendorder;
	}

	public void setNosendorder(List<EntityPublic> nosendorder) {
		this.nosendorder = nosendorder;
	}

	public List<EntityPublic> getNoEvaluateOrder() {
		return noEvaluateOrder;
	}

	public void setNoEvaluateOrder(List<EntityPublic> noEvaluateOrder) {
		this.noEvaluateOrder = noEvaluateOrder;
	}

	public List<EntityPublic> getYessendorder() {
		return yessendorder;
	}

	public void setYessendorder(List<EntityPublic> yessendorder) {
		this.yessendorder = yessendorder;
	}

	public List<EntityPublic> getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(List<EntityPublic> orderDetail) {
		this.orderDetail = orderDetail;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sits between getName and setName but reads customUserID, a separate field.
	 */
	public String getCustomUserID() {
		return customUserID;
	}

	public void setCustomUserID(String customUserID) {
		this.customUserID = customUserID;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns 0 when the id was never set.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public List<EntityPublic> getVideList() {
		return videList;
	}

	public void setVideList(List<EntityPublic> videList) {
		this.videList = videList;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public List<EntityPublic> getRelatedLive() {
		return relatedLive;
	}

	public void setRelatedLive(List<EntityPublic> relatedLive) {
		this.relatedLive = relatedLive;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<EntityPublic> getJiaocai() {
		return jiaocai;
	}

	public void setJiaocai(List<EntityPublic> jiaocai) {
		this.jiaocai = jiaocai;
	}

	public String getBook_original_price() {
		return book_original_price;
	}

	public void setBook_original_price(String book_original_price) {
		this.book_original_price = book_original_price;
	}

	public String getBigimage() {
		return bigimage;
	}

	public void setBigimage(String bigimage) {
		this.bigimage = bigimage;
	}

	public String getBook_image() {
		return book_image;
	}

	public void setBook_image(String book_image) {
		this.book_image = book_image;
	}

	/**
	 * Returns 0 when never set, the same value an explicit 0 gives.
	 */
	public int getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public List<EntityPublic> getSon() {
		return son;
	}

	public void setSon(List<EntityPublic> son) {
		this.son = son;
	}

	public List<EntityPublic> getSonVideo() {
		return sonVideo;
	}

	public void setSonVideo(List<EntityPublic> sonVideo) {
		this.sonVideo = sonVideo;
	}

	/**
	 * Returns 0 for a node whose fid was never set.
	 */
	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * Returns false until setExpanded(true) is called, so nodes start collapsed.
	 */
	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Returns null when the node has no third-level children set.
	 */
	public List<EntityPublic> getSonson() {
		return sonson;
	}

	public void setSonson(List<EntityPublic> sonson) {
		this.sonson = sonson;
	}

	/**
	 * Static, and returns the literal 1L rather than reading serialVersionUID, so the two must be
	 * kept equal by hand if either changes.
	 */
	public static long getSerialVersionUID() {
		return 1L;
	}
}
