/*
 * Carries the list of line numbers used when switching audio lines in a replay. The list is set
 * through the constructor or the setter and printed by toString.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.List;

/**
 * 点播音频线路切换推流线路组信息
 */
public class ReplayAudioLineParams {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 线路数组
	 */
	private List<Integer> lines;

	public ReplayAudioLineParams() {
	}

	/**
	 * Keeps the given list reference, so later changes made to that list show through getLines.
	 */
	public ReplayAudioLineParams(List<Integer> lines) {
		this.lines = lines;
	}

	public List<Integer> getLines() {
		return lines;
	}

	public void setLines(List<Integer> lines) {
		this.lines = lines;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "ReplayAudioLineParams{" +
				"lines=" + lines +
				'}';
	}
}
