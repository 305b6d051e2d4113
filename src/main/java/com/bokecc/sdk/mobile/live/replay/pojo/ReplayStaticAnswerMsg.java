/*
 * Parses one replay answer from a JSON object and keeps it with its author's details, private
 * flag, trigger time and group. Answers are ordered by their integer time. The class is both a
 * Comparable and a Comparator, so a list can be sorted either with Collections.sort(list) or by
 * passing any instance as the comparator.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答
 */
public class ReplayStaticAnswerMsg implements Comparator<ReplayStaticAnswerMsg>, Comparable<ReplayStaticAnswerMsg>, Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * 回答ID
	 */
	private String id;
	/**
	 * 回答触发的时间
	 */
	private int time;
	/**
	 * 回答内容
	 */
	private String content;
	/**
	 * 发起者的用户名
	 */
	private String userName;
	/**
	 * 发起者的用户ID
	 */
	private String userId;
	/**
	 * 发起者头像
	 */
	private String userAvatar;
	/**
	 * 发起者角色，1：publisher，2：teacher，3：host，4：student
	 */
	private int userRole;
	/**
	 * 是否私聊
	 */
	private int isPrivate;
	/**
	 * 触发时间
	 */
	private String triggerTime;
	/**
	 * 分组ID
	 */
	private String groupId = "";

	public ReplayStaticAnswerMsg() {}

	/**
	 * The keys id, content, time, userName and userId are required: getString and getInt throw
	 * JSONException when one is missing, and no object is made. The other keys are optional.
	 * Without them, groupId stays the empty string, userAvatar and triggerTime stay null, and
	 * userRole and isPrivate stay 0.
	 */
	public ReplayStaticAnswerMsg(JSONObject data) throws JSONException {
		id = data.getString("id");
		content = data.getString("content");
		time = data.getInt("time");
		userName = data.getString("userName");
		userId = data.getString("userId");
		if(data.has("userAvatar"))
			userAvatar = data.getString("userAvatar");
		if(data.has("userRole"))
			userRole = data.getInt("userRole");
		if(data.has("groupId"))
			groupId = data.getString("groupId");
		if(data.has("isPrivate"))
			isPrivate = data.getInt("isPrivate");
		if(data.has("triggerTime"))
			triggerTime = data.getString("triggerTime");
	}
	
	public String getContent() {
		return content;
	}
	
	public String getGroupId() {
		return groupId;
	}

	public String getId() {
		return id;
	}
	
	public int getIsPrivate() {
		return isPrivate;
	}

	public int getTime() {
		return time;
	}
	
	public String getTriggerTime() {
		return triggerTime;
	}
	
	public String getUserAvatar() {
		return userAvatar;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public int getUserRole() {
		return userRole;
	}

	/**
	 * Role codes 1 to 4 map to names. Any other value, including the 0 left when userRole was
	 * absent, gives "unknow".
	 */
	public String getUserRoleString() {
		if(userRole == 1)
			return "publisher";
		else if(userRole == 2)
			return "teacher";
		else if(userRole == 3)
			return "host";
		else if(userRole == 4)
			return "student";
		else
			return "unknow";
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setTriggerTime(String triggerTime) {
		this.triggerTime = triggerTime;
	}
	
	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1506, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Only some fields are printed; id, avatar, triggerTime and groupId are not included.
		return "回答{" +
				"content='" + content + '\'' +
				", time=" + time +
				", userName='" + userName + '\'' +
				", userId='" + userId + '\'' +
				", userRole=" + userRole +
				", isPrivate=" + isPrivate +
				'}';
	}

	@Override
	public int compare(ReplayStaticAnswerMsg o1, ReplayStaticAnswerMsg o2) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 1505,
				new Class[]{ReplayStaticAnswerMsg.class, ReplayStaticAnswerMsg.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Only the two arguments are compared, never this instance. Boxing the times lets equals
		// and compareTo decide, so time 5 against 9 gives a negative value and 7 against 7 gives
		// 0.
		Integer time1 = o1.getTime();
		Integer time2 = o2.getTime();
		if(time1.equals(time2)){
			return 0;
		}else{
			return time1.compareTo(time2);
		}
	}

	@Override
	public int compareTo(ReplayStaticAnswerMsg o) {
		// Orders by ascending time: an answer at 3 against one at 10 returns 3 - 10 = -7.
		return this.time - o.time;
	}
}
