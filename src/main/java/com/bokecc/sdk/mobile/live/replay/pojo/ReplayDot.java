/*
 * Plain holder for one replay marker: its id, the time it was placed and its text, filled through
 * setters only.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

/**
 * 点播打点信息
 */
public class ReplayDot {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 打点的ID
	 */
	private String id;
	/**
	 * 打点时的时间
	 */
	private int time;
	/**
	 * 打点的内容
	 */
	private String desc;

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public int getTime() {
		return time;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1482, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The id is left out of this text, so two markers with the same time and description print
		// the same.
		return "ReplayDot{" +
				"time=" + time +
				", desc='" + desc + '\'' +
				'}';
	}
}
