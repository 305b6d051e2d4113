package cn.cc.android.sdk.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link VideoList} is used to encapsulate a video list for playing: the ad
 * videos and the content video.
 */
public class VideoList {
	/**
	 * initial capacity of the video list
	 */
	public static final int MAX_SIZE = 3;

	/**
	 * -1 means nothing has played yet. next() pre-increments, so its first call returns index 0.
	 */
	private int mCurPosition = -1;
	private final String LOG_TAG = getClass().getSimpleName();
	private List<Video> mVideoList = new ArrayList<Video>(MAX_SIZE);

	public VideoList() {
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	public void setCurPosition(int curPosition) {
		mCurPosition = curPosition;
	}

	public List<Video> getVideoList() {
		return mVideoList;
	}

	public void setVideoList(List<Video> videoList) {
		mVideoList = videoList;
	}

	/**
	 * add ad video and content, then sort the list
	 * 
	 * @param ad
	 *            the ad videos, may be null or empty if no ad is needed
	 * @param content
	 *            the content video, may be null
	 */
	public void addAll(List<Video> ad, Video content) {
		if (null != ad && ad.size() > 0) {
			mVideoList.addAll(ad);
		}
		if (null != content) {
			mVideoList.add(content);
		}

		// Play order is the sorted order of Video, since next() walks the list by index.
		Collections.sort(mVideoList);
	}

	public int size() {
		return mVideoList.size();
	}

	/**
	 * Positions the list so that the next call to {@link #next()} returns the
	 * content video. With a single video the position is reset to the start.
	 */
	public void preparePlayVideo() {
		if (mVideoList.size() == 1) {
			mCurPosition = -1;
			return;
		}

		// If there are several content videos, the last one wins. If there are none, the position
		// is left unchanged.
		for (Video video : mVideoList) {
			if (!video.isAD()) {
				mCurPosition = mVideoList.indexOf(video) - 1;
			}
		}
	}

	/**
	 * @Description whether an ad video is playing
	 * @return true if an ad video is playing, false if the content video plays
	 */
	public boolean isPlayingAD() {
		if (mVideoList.size() == 1) {
			return false;
		}

		if (mVideoList.size() == 0) {
			return false;
		}

		// Before the first next() call, a list of two or more videos reports an ad as playing.
		if (mCurPosition == -1) {
			return true;
		} else {
			return mVideoList.get(mCurPosition).isAD();
		}
	}

	/**
	 * @Description has next or not
	 * @return true has next and false otherwise
	 */
	public boolean hasNext() {
		// A single-video list never reports a next video.
		if (mVideoList.size() == 1) {
			return false;
		}

		return mCurPosition < mVideoList.size() - 1 ? true : false;
	}

	/**
	 * @Description get current video
	 */
	public Video getCurrentVideo() {
		// Call next() first; at position -1 this get throws.
		return mVideoList.get(mCurPosition);
	}

	/**
	 * @Description get next video
	 */
	public Video next() {
		return mVideoList.get(++mCurPosition);
	}

	/**
	 * @Description reset the list, call it when a new video list comes
	 */
	public void reset() {
		mCurPosition = -1;
	}

	public void clear() {
		if (mVideoList != null) {
			mVideoList.clear();
		}
		reset();
	}
}
