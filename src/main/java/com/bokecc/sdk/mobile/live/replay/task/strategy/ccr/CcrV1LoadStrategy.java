/*
 * Plays a v1 CCR replay from a local folder, sending page changes and drawings by playback time.
 * prepare subscribes to CCEventBus and starts a LocalReplayTask. The task's ReplayDrawHolder
 * events arrive in onDrawEvent, which forwards page sets and errors to the ReplayDataCallback,
 * fills allDraws and the ReplayDrawManager cache, and reports the document once both its id and
 * its info have arrived. fetchDataAtTime then consumes pendingDraws up to the playback time and
 * sends the latest page and that page's drawings to the DataCallBack; release undoes prepare.
 */
package com.bokecc.sdk.mobile.live.replay.task.strategy.ccr;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.eventbus.Subscribe;
import com.bokecc.sdk.mobile.live.eventbus.ThreadMode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawManager;
import com.bokecc.sdk.mobile.live.replay.local.LocalReplayTask;
import com.bokecc.sdk.mobile.live.replay.local.ReplayDrawHolder;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.task.init.ReplayInitData;
import com.bokecc.sdk.mobile.live.replay.task.strategy.LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.task.strategy.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * CCR v1 版本加载策略
 */
public class CcrV1LoadStrategy implements LoadStrategy {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = "CcrV1LoadStrategy";

  private ReplayDataCallback callback;
  private TemplateInfo templateInfo;
  private RoomInfo roomInfo;
  /**
   * Entries not yet played; this is null until the first resetPending, and fetchDataAtTime does
   * nothing while it is null.
   */
  private ArrayList<ReplayDrawInterface> pendingDraws;
  private boolean docIdReady = false;
  private boolean infoReady = false;
  private String docId = "";
  /**
   * Time of the previous fetch; a request for an earlier time is treated as a backward seek and
   * rebuilds pendingDraws.
   */
  private long lastTime = 0L;
  private String docRoot = "";
  /**
   * Latest page change played; it is kept across fetches so drawings for that page are still sent
   * when a fetch consumes no new page change.
   */
  private ReplayDrawInterface currentPageDraw = null;
  /**
   * Full list from the last draw reset event; it is never consumed, and pendingDraws is rebuilt
   * from it.
   */
  private ArrayList<ReplayDrawInterface> allDraws = new ArrayList<>();
  private LocalReplayTask task;

  @Override
  public void prepare(String docRoot, ReplayDataCallback callback) {
    if (PatchProxy.proxy(new Object[]{docRoot, callback}, this, changeQuickRedirect, false, 1429,
        new Class[]{String.class, ReplayDataCallback.class}, void.class).isSupported) {
      return;
    }
    this.callback = callback;
    this.docRoot = docRoot;

    // The check stops a repeated prepare from registering twice, and registration comes before the
    // task starts so this object is already subscribed.
    if (!CCEventBus.getDefault().isRegistered(this)) {
      CCEventBus.getDefault().register(this);
    }

    if (task != null) {
      ELog.i(TAG, "execute task cancel");
      task.cancel();
    }

    task = new LocalReplayTask(docRoot);
    task.start();
  }

  @Override
  public void release() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1430, new Class[0], void.class).isSupported) {
      return;
    }
    ELog.i(TAG, "ccr load v1 strategy release");
    if (CCEventBus.getDefault().isRegistered(this)) {
      CCEventBus.getDefault().unregister(this);
    }

    if (task != null) {
      ELog.i(TAG, "execute task cancel");
      task.cancel();
    }

    docIdReady = false;
    infoReady = false;

    if (pendingDraws != null) {
      pendingDraws.clear();
    }
    if (allDraws != null) {
      allDraws.clear();
    }

    // With callback null, every later path that checks it skips reporting.
    callback = null;
  }

  @Override
  public void fetchDataAtTime(long time, final DataEngine.DataCallBack dataCallback) {
    if (PatchProxy.proxy(new Object[]{new Long(time), dataCallback}, this, changeQuickRedirect, false, 1431,
        new Class[]{long.class, DataEngine.DataCallBack.class}, void.class).isSupported) {
      return;
    }
    // Nothing plays until a draw reset event has filled allDraws.
    if (allDraws == null || allDraws.size() == 0) {
      return;
    }
    // For example, a fetch at 20000 after a fetch at 60000 resets pendingDraws to the full list,
    // so entries are played again from the start.
    if (lastTime > time) {
      resetPending();
    }
    if (pendingDraws == null) {
      return;
    }
    ReplayDrawInterface pageDraw = null;
    List<ReplayDrawInterface> processedData = new LinkedList<>();
    Iterator iterator = pendingDraws.iterator();
    // The loop stops at the first entry later than time, so it relies on pendingDraws being in
    // time order. With entries at 0 (page 1), 5000 (page 2) and 9000 (page 3) and a time of 6000,
    // it consumes the first two, leaves 9000 pending and selects page 2, the last page change
    // seen.
    while (iterator.hasNext()) {
      ReplayDrawInterface data = (ReplayDrawInterface) iterator.next();
      if (data.getTime() > time) {
        break;
      }
      if (data instanceof ReplayPageChange) {
        pageDraw = data;
      }
      processedData.add(data);
    }
    pendingDraws.removeAll(processedData);
    if (pageDraw != null) {
      ReplayPageChange pageChange = (ReplayPageChange) pageDraw;
      PageInfo pageInfo = new PageInfo();
      pageInfo.setPageIndex(pageChange.getPageNum());
      pageInfo.setPageUrl(HttpUtil.getUrl(pageChange.getUrl(), false));
      pageInfo.setDocId(pageChange.getEncryptDocId());
      // Builds the local image path: a docRoot of /r, doc id d1 and page 3 give /r/image/d1/3.jpg.
      String url = docRoot + "/image" + "/" + pageInfo.getDocId() + "/" + pageInfo.getPageIndex() + ".jpg";
      try {
        // The page info is rebuilt by parsing the page change's text as JSON; any failure is
        // printed and skips only this page report, and currentPageDraw still moves to the new
        // page.
        ReplayStaticPageInfo pageChangeDoc = new ReplayStaticPageInfo(new JSONObject(pageChange.toString()));
        if ("#".equals(pageInfo.getPageUrl())) {
          pageChangeDoc.setUrl("#");
        } else {
          pageChangeDoc.setUrl(url);
        }
        dataCallback.dataEngineDidFetchPageDataAtTime(time, pageChangeDoc);
      } catch (Exception e) {
        e.printStackTrace();
      }
      currentPageDraw = pageDraw;
    }

    if (currentPageDraw != null) {
      ReplayPageChange data = (ReplayPageChange) currentPageDraw;
      // Drawings come from the ReplayDrawManager cache for the current page number, which draw
      // reset and draw data events fill.
      List<ReplayDrawData> drawInfoList = ReplayDrawManager.getInstance().getDrawsAt(time, data.getPageNum(), true);
      if (drawInfoList != null && drawInfoList.size() > 0) {
        dispatchDrawData(drawInfoList, time, dataCallback);
      }
    }
    lastTime = time;
  }

  /**
   * Sends the leading entries of drawDataList whose time is at or before time, removing them from
   * that list, and stops at the first null or later entry. For times 100, 200 and 300 and a time
   * of 250, it sends 100 and 200 and leaves 300. The callback fires even when no entry qualifies.
   */
  private void dispatchDrawData(List<ReplayDrawData> drawDataList, long time, DataEngine.DataCallBack dataCallback) {
    if (PatchProxy.proxy(new Object[]{drawDataList, new Long(time), dataCallback}, this, changeQuickRedirect, false, 1435,
        new Class[]{List.class, long.class, DataEngine.DataCallBack.class}, void.class).isSupported) {
      return;
    }
    if (drawDataList == null) {
      return;
    }
    List<ReplayDrawData> validDrawDataList = new ArrayList<>();
    Iterator<ReplayDrawData> iterator = drawDataList.iterator();
    while (iterator.hasNext()) {
      ReplayDrawData data = iterator.next();
      if (data == null) break;
      if (data.getTime() <= time) {
        validDrawDataList.add(data);
        iterator.remove();
        continue;
      }
      break;
    }
    dataCallback.dataEngineDidFetchDrawDataAtTime(time, validDrawDataList);
  }

  /**
   * Handles every ReplayDrawHolder posted while this object is registered. In the branches that
   * cast inside a try, a payload of the wrong class is printed and only that step is skipped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDrawEvent(ReplayDrawHolder draw) {
    if (PatchProxy.proxy(new Object[]{draw}, this, changeQuickRedirect, false, 1432,
        new Class[]{ReplayDrawHolder.class}, void.class).isSupported) {
      return;
    }
    if (task == null || draw == null) {
      return;
    }
    // 只处理当前任务发出的事件
    if (task.getStartTime() != draw.getTime()) {
      return;
    }
    if (draw.getType() == ReplayDrawHolder.TYPE_DOC_ID) {
      docIdReady = true;
      // docId is cleared first so that a failed cast does not keep an earlier document's id.
      docId = "";
      try {
        docId = (String) draw.getPayload();
      } catch (Exception e) {
        e.printStackTrace();
      }
      notifyIfReady();
    } else if (draw.getType() == ReplayDrawHolder.TYPE_INFO) {
      infoReady = true;
      try {
        templateInfo = (TemplateInfo) draw.getPayload();
        roomInfo = (RoomInfo) draw.getExtra();
      } catch (Exception e) {
        e.printStackTrace();
      }
      notifyIfReady();
    } else if (draw.getType() == ReplayDrawHolder.TYPE_RESERVED) {
      // do nothing
    } else if (draw.getType() == ReplayDrawHolder.TYPE_PAGE_LIST) {
      if (callback != null) {
        try {
          ArrayList pageList = (ArrayList) draw.getPayload();
          callback.onPageList(pageList);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (draw.getType() == ReplayDrawHolder.TYPE_PAGE_SET) {
      if (callback != null) {
        try {
          TreeSet pngTreeMap = (TreeSet) draw.getPayload();
          callback.onPageSet(pngTreeMap);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (draw.getType() == ReplayDrawHolder.TYPE_DRAW_SET) {
      if (callback != null) {
        try {
          TreeSet drawSet = (TreeSet) draw.getPayload();
          callback.onDrawSet(drawSet);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (draw.getType() == ReplayDrawHolder.TYPE_DRAW_RESET) {
      // allDraws is replaced, not merged, and resetPending at the end rebuilds pendingDraws from
      // it and calls onReset.
      allDraws.clear();
      allDraws.addAll((Collection) draw.getPayload());
      if (callback != null) {
        try {
          ArrayList drawSet = (ArrayList) draw.getExtra();
          callback.onDrawReset(drawSet);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      List<ReplayDrawData> list = draw.getDrawList();
      // Only a non-empty list is cached here, while draw data events cache whatever list they
      // carry.
      if (list.size() > 0) {
        ReplayDrawManager.getInstance().cacheDrawList(list);
      }
      ELog.d(TAG, "OnLocalTaskCallback resetDrawInfo");
      resetPending();
    } else if (draw.getType() == ReplayDrawHolder.TYPE_DRAW_DATA) {
      ReplayDrawManager.getInstance().cacheDrawList(draw.getDrawList());
    } else if (draw.getType() == ReplayDrawHolder.TYPE_ERROR_PRIMARY) {
      if (callback != null) {
        callback.onError(new DWLiveException(ErrorCode.PROCESS_FAIL, draw.getDocId()));
      }
    } else if (draw.getType() == ReplayDrawHolder.TYPE_ERROR_SECONDARY) {
      if (callback != null) {
        callback.onError(new DWLiveException(ErrorCode.PROCESS_FAIL, draw.getDocId()));
      }
    }
  }

  private void notifyIfReady() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1433, new Class[0], void.class).isSupported) {
      return;
    }
    // The doc id and info events must both have arrived since the last report, in either order.
    if (callback != null && docIdReady && infoReady) {
      ReplayInitData data = new ReplayInitData(templateInfo, roomInfo);
      callback.onDocPrepared(docId, data);
      // Clearing both flags here means another report needs a fresh pair of events.
      docIdReady = false;
      infoReady = false;
      // An info event whose payload was null leaves templateInfo null, and no init data is sent.
      if (templateInfo != null && templateInfo.hasDoc()) {
        callback.onInitData(data);
      }
    }
  }

  private void resetPending() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1434, new Class[0], void.class).isSupported) {
      return;
    }
    // The callback is read once into a local, so the null check and the call use the same
    // reference.
    ReplayDataCallback cb = callback;
    if (cb != null) {
      cb.onReset();
    }
    // A copy is made so that consuming pendingDraws in fetchDataAtTime leaves allDraws whole for
    // later seeks.
    pendingDraws = new ArrayList<>(allDraws);
  }
}
