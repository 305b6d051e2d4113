/*
 * Holds one replay line configuration: a list of line numbers, an int quality that starts at 0,
 * and a text description. All three are set through setters and printed by toString.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.List;

/**
 * 点播多线路配置信息
 */
public class ReplayVideoLineParams {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 线路数组
	 */
	private List<Integer> lines;
	/**
	 * Stays 0 until setQuality is called, because the only constructor takes no arguments and sets
	 * nothing.
	 */
	private int quality = 0;

	public ReplayVideoLineParams() {
	}

	/**
	 * desp is declared at the end of the class, which does not affect access, and it is null until
	 * setDesp is called.
	 */
	public String getDesp() {
		return desp;
	}

	public List<Integer> getLines() {
		return lines;
	}

	public int getQuality() {
		return quality;
	}

	public void setDesp(String desp) {
		this.desp = desp;
	}

	public void setLines(List<Integer> lines) {
		this.lines = lines;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1546, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "ReplayVideoLineParams{" +
				"lines=" + lines +
				", quality=" + quality +
				", desp=" + desp +
				'}';
	}

	/**
	 * 线路组描述
	 */
	private String desp;
}
