/*
 * Keeps the play order for one main video with its pre-roll and post-roll ads, plus a cursor into
 * that list. addAll appends the ads and the main entry, then sorts by slot, so the list runs
 * pre-roll, main, post-roll. The cursor starts at -1 and next() advances it before reading, so
 * getCurrentVideo works only after next() or setCurPosition has put the cursor on an index.
 * preparePlayVideo parks the cursor just before the main entry, isPlayingAD reports whether the
 * cursor is on an ad, and clear empties the list and resets the cursor.
 */
package cn.cc.android.sdk.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 播放列表的数据模型<br>
 * 控制列表的位置<br>
 * 肯定要保证不为null<br>
 */
public class VideoList {
    /**
     * Only the initial capacity; addAll and setVideoList accept any number of entries.
     */
    public static final int MAX_SIZE = 3;
    /**
     * -1 means no entry has been taken yet; the first next() moves it to 0.
     */
    private int mCurPosition = -1;
    private List<Video> mVideoList;
    private final String LOG_TAG = getClass().getSimpleName();

    public VideoList() {
        mVideoList = new ArrayList<Video>(MAX_SIZE);
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int mCurPosition) {
        this.mCurPosition = mCurPosition;
    }

    public List<Video> getVideoList() {
        return mVideoList;
    }

    /**
     * 设置列表数据
     *
     * @param videoList
     */
    public void setVideoList(List<Video> videoList) {
        // Replaces the list reference but not the cursor, and a later clear() empties the caller's
        // list.
        this.mVideoList = videoList;
    }

    /**
     * 非常重要，因为处理ad的显示在前台还是后台
     *
     * @param beforeOrPause 开始或者停止播放的ad
     * @param playingVideo  中间的正片
     */
    public void addAll(List<Video> beforeOrPause, Video playingVideo) {
        if (beforeOrPause != null && beforeOrPause.size() > 0) {
            mVideoList.addAll(beforeOrPause);
        }
        if (playingVideo != null) {
            mVideoList.add(playingVideo);
        }
        // Sorts by slot with all existing entries: [post-ad(2), pre-ad(0)] plus main(1) becomes
        // [pre-ad, main, post-ad].
        Collections.sort(mVideoList);
    }

    /**
     * 判断是否还有下一个，当是一个video的时候直接返回false<br>
     *
     * @return
     */
    public boolean hasNext() {
        int size = mVideoList.size();
        // A single entry reports no next, even before the first next() call.
        if (size == 1) {
            return false;
        } else {
            // With three entries, cursor values -1, 0 and 1 give true and 2 gives false.
            return mCurPosition < size - 1;
        }
    }

    /**
     * 在调用set操作前调用next确定当前属于哪个位置，也可以切换播放的位置
     *
     * @return 再列表不存在抛异常
     */
    public Video next() {
        // Increments before reading, so the first call returns index 0; past the end, List.get
        // throws IndexOutOfBoundsException with the cursor already advanced.
        mCurPosition++;
        return mVideoList.get(mCurPosition);
    }

    /**
     * 如果不是本列表播放，一定要给一个默认的值<br>
     * 而且该值必须在videolist里面才能够成功，否则会抛出异常
     *
     * @return
     */
    public Video getCurrentVideo() {
        // Throws IndexOutOfBoundsException while the cursor is -1.
        return mVideoList.get(mCurPosition);
    }

    /**
     * 默认告知正在播放ad，防止客户端直接播放清理后的video list导致程序一直播放下一full video<br>
     * ad可能出现的三种错误<br>
     * 大家共用同一份视频列表，其中前后缀视频播放是不方便清理的，那么如何确定当前播放的位置是不是ad？<br>
     * 1.默认告诉一个list默认播放的指向位置 这里默认是- 1，调用next()方法,则back 0，拿到数据也是0号位置<br>
     * 如果没有调用next方法，直接下一个返回的是1，0号数据ad被抛弃<br>
     * 2.在最后一个执行完后主动调用清理方法<br>
     * void clear()<br>
     * 3.每次调用next的时候或者添加完毕的时候，让所有的ad 的position均为0或者2，而实际播放的为1<br>

     * @return
     */
    public boolean isPlayingAD() {
        int size = mVideoList.size();
        //没有限制，默认不处理
        if (size == 1 || size == 0) {
            return false;
        } else {
            // With at least two entries, an unstarted cursor (-1) counts as ad playback.
            return mCurPosition == -1 ? true :
                    mVideoList.get(mCurPosition).isAD();
        }
    }

    /**
     * reset the position
     */
    public void reset() {
        mCurPosition = -1;
    }

    public int size() {
        return mVideoList.size();
    }

    /**
     * 确定准备播放正片视频的位置。<br>
     * 在播放正片的时候，这个方法被调用
     */
    public void preparePlayVideo() {
        int size = mVideoList.size();
        if (size == 1) {
            // Leaves the cursor at -1 so the next next() returns index 0.
            mCurPosition = -1;
        } else {
            for (Video video : mVideoList) {
                if (!video.isAD()) {
                    // Puts the cursor one before the main entry so the following next() returns
                    // it: [pre-ad, main, post-ad] sets 0. If several entries are non-ads, the last
                    // one wins; an empty list leaves the cursor unchanged.
                    mCurPosition = mVideoList.indexOf(video) - 1;
                }
            }
        }
    }

    /**
     * 清理播放状态
     */
    public void clear() {
        if (mVideoList != null) {
            mVideoList.clear();
        }
        // Also resets the cursor, so hasNext and isPlayingAD start from the unstarted state.
        reset();
    }
}
