/*
 * Picks at most one ad per slot (pre-roll, pause, post-roll) from the supplied ad data. Picture
 * ads go into public fields, and video ads are looked up through the VideoManager. The constructor
 * does all the selection. Callers then use hasAD, the pre-roll played flag and getVideoList. A
 * video ad is added to the list from its response callback, so the list holds it only once that
 * response has been handled.
 */
package cn.cc.android.sdk.impl;

import android.content.Context;

import cn.cc.android.sdk.VideoManager;
import cn.cc.android.sdk.callback.ResponseListener;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ADManager {
    /**
     * Slot codes used by hasAD and stored in each Video. The strings below are the matching
     * position values in the ad data.
     */
    public final static int POSITION_PRE = 0;
    public final static int POSITION_PAUSE = 1;
    public final static int POSITION_POST = 2;

    private final String LOG_TAG = ADManager.class.getSimpleName();
    private final String STRING_POSITION_PRE = "pre";
    private final String STRING_POSITION_PAUSE = "pause";
    private final String STRING_POSITION_POST = "post";
    public final String TYPE_PIC = "pic";
    private final String TYPE_VIDEO = "video";

    /**
     * Picture ads chosen per slot. Each is null when no picture ad won that slot.
     */
    public PlayerProperty.OwnAD mPicPreAD;
    public PlayerProperty.OwnAD mPicPauseAD;
    public PlayerProperty.OwnAD mPicPostAD;
    public boolean mPicPreADPlayed = false;
    /**
     * Video ads whose transcoding lookup gave a URL, added by the response callbacks.
     */
    private List<Video> mVideoList;

    public ADManager(Context context, PlayerProperty.OwnAD[] ownADs, VideoManager videoManager) {
        // Created before the early returns, so getVideoList and clear never see a null list.
        mVideoList = new ArrayList<>(3);
        if (ownADs == null || ownADs.length == 0) {
            return;
        }
        ArrayList<PlayerProperty.OwnAD> targetOwnAds = selectADs(ownADs);
        if (targetOwnAds.size() == 0) {
            return;
        }
        for (PlayerProperty.OwnAD ad : targetOwnAds) {
            String position = ad.getPosition();
            String type = ad.getType();

            // Every selected ad needs a non-null type and position, since equals is called on them
            // directly.
            if (type.equals(TYPE_PIC)) {
                if (position.equals(STRING_POSITION_PRE)) {
                    mPicPreAD = ad;
                } else if (position.equals(STRING_POSITION_PAUSE)) {
                    mPicPauseAD = ad;
                } else if (position.equals(STRING_POSITION_POST)) {
                    mPicPostAD = ad;
                }
            } else if (type.equals(TYPE_VIDEO)) {
                // A video ad in the pause slot is never looked up; only pre and post video ads are
                // requested.
                if (position.equals(STRING_POSITION_PRE)) {
                    addVideoAD(videoManager, ad, POSITION_PRE);
                } else if (position.equals(STRING_POSITION_POST)) {
                    addVideoAD(videoManager, ad, POSITION_POST);
                }
            }
        }
    }

    /**
     * Groups indices by position, then draws one index at random from each non-empty group. The
     * result has zero to three ads, in pre, pause, post order. Ads with any other position are
     * dropped. Type is ignored here, so a video ad that wins the pause slot leaves mPicPauseAD
     * null.
     */
    private ArrayList<PlayerProperty.OwnAD> selectADs(PlayerProperty.OwnAD[] ownADs) {
        ArrayList<Integer> preList = new ArrayList<>();
        ArrayList<Integer> pauseList = new ArrayList<>();
        ArrayList<Integer> postList = new ArrayList<>();
        for (int i = 0; i < ownADs.length; i++) {
            String position = ownADs[i].getPosition();
            if (position.equals(STRING_POSITION_PRE)) {
                preList.add(i);
            } else if (position.equals(STRING_POSITION_PAUSE)) {
                pauseList.add(i);
            } else if (position.equals(STRING_POSITION_POST)) {
                postList.add(i);
            }
        }
        ArrayList<PlayerProperty.OwnAD> result = new ArrayList<>(3);
        if (preList.size() > 0) {
            int index = generateRandomNum(preList.size());
            result.add(ownADs[preList.get(index)]);
        }
        if (pauseList.size() > 0) {
            int index = generateRandomNum(pauseList.size());
            result.add(ownADs[pauseList.get(index)]);
        }
        if (postList.size() > 0) {
            int index = generateRandomNum(postList.size());
            result.add(ownADs[postList.get(index)]);
        }
        return result;
    }

    /**
     * Math.random() is in [0,1), so the result falls in 0..range-1. For example, range 3 and a
     * draw of 0.7 give (int) 2.1 = 2.
     */
    private int generateRandomNum(int range) {
        return (int) (Math.random() * range);
    }

    /**
     * Asks the VideoManager for the entry's JSON. A Video is added only when the parsed
     * transcoding info has a URL, and it carries the slot code and the ad's click link.
     */
    private void addVideoAD(VideoManager videoManager, final PlayerProperty.OwnAD ad, final int position) {
        videoManager.json(ad.getEntryId(), new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                TransCodingInformation transCodingInformation = Utils.parseTIFromJson(response);
                String url = transCodingInformation.getUrl();
                if (url != null) {
                    Video video = new Video(transCodingInformation, position);
                    video.setLink(ad.getLink());
                    mVideoList.add(video);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.w(LOG_TAG, "onFailure", throwable);
            }
        });
    }

    /**
     * True only when a picture pre-roll exists and has been marked played; the flag alone is not
     * enough.
     */
    public boolean isPreADPlayed() {
        if (mPicPreAD != null && mPicPreADPlayed) {
            return true;
        }
        return false;
    }

    public void setPicPreADPlayed(boolean picPreADPlayed) {
        this.mPicPreADPlayed = picPreADPlayed;
    }

    /**
     * Checks picture ads only and ignores the video list. Any unknown code gives false.
     */
    public boolean hasAD(int position) {
        if (position == POSITION_PRE) {
            return mPicPreAD != null ? true : false;
        } else if (POSITION_PAUSE == position) {
            return mPicPauseAD != null ? true : false;
        } else if (POSITION_POST == position) {
            return mPicPostAD != null ? true : false;
        }
        return false;
    }

    /**
     * Returns the live list rather than a copy, so later additions from callbacks show up for the
     * caller.
     */
    public List<Video> getVideoList() {
        return mVideoList;
    }

    /**
     * Empties only the video list; the picture ad fields and the played flag stay as they are.
     */
    public void clear() {
        mVideoList.clear();
    }
}
