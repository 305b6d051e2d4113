/*
 * Each test builds a local replay in a temporary folder through write and asks the factory for a
 * strategy for that directory. The loading tests then run prepare with a Callback whose hooks
 * default to doing nothing, recording only the hooks they care about. Results arrive without the
 * test thread driving them directly. Each loading test therefore idles the main looper and sleeps
 * 20 ms, for up to 250 rounds (about 5 seconds), until its list fills. It then releases the
 * strategy.
 */
package com.bokecc.sdk.mobile.live.replay.task.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.task.init.ReplayInitData;
import com.bokecc.sdk.mobile.live.replay.task.strategy.ccr.CcrV1LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.task.strategy.ccr.CcrV2LoadStrategy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A local replay's version.json picks its loader; a v2 replay's chat reaches the callback in time order, once each;
 * a v1 replay is prepared from its unpacked template and room files.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayLoadStrategyFactoryTest {
    /**
     * A fresh directory for each test, deleted when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates parent folders so nested names such as meta/rule.json work; an existing file is
     * overwritten.
     */
    private void write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void versionOneOrLaterIsLoadedAsV2() throws Exception {
        ReplayLoadStrategyFactory factory = new ReplayLoadStrategyFactory();
        String dir = folder.getRoot().getAbsolutePath();
        // Without version.json the v1 loader is chosen.
        assertTrue(factory.createStrategy(dir) instanceof CcrV1LoadStrategy);
        write("version.json", "{\"version\":\"0.9\"}");
        // "0.9" is below the boundary and still gives v1, while "1.0" already gives v2, so 1.0
        // itself counts as v2.
        assertTrue(factory.createStrategy(dir) instanceof CcrV1LoadStrategy);
        write("version.json", "{\"version\":\"1.0\"}");
        assertTrue(factory.createStrategy(dir) instanceof CcrV2LoadStrategy);
    }

    @Test
    public void v2ReplayHandsOnMediaAndChatInTimeOrder() throws Exception {
        write("version.json", "{\"version\":\"2.0\"}");
        // An empty media file is enough, since only its absolute path is checked.
        write("c.mp4", "");
        // The template turns chat on and qa and dp off.
        write("replay.json", "{\"title\":\"t\",\"template\":{\"chat\":\"1\",\"qa\":\"0\",\"dp\":\"0\"}}");
        // The chat rule lives under meta/ and names chat_0.json in that same folder.
        write("meta/rule.json", "{\"chat\":[{\"start\":0,\"end\":300,\"filename\":\"chat_0.json\"}]}");
        // The file holds b at time 20, then a at time 5 twice. The callback yields first and then
        // second: sorted by time, with the repeated a appearing once.
        write("meta/chat_0.json", "[{\"chatId\":\"b\",\"time\":20,\"content\":\"second\"},"
                + "{\"chatId\":\"a\",\"time\":5,\"content\":\"first\"},{\"chatId\":\"a\",\"time\":5,\"content\":\"first\"}]");
        final String dir = folder.getRoot().getAbsolutePath();
        final List<String> media = new ArrayList<>();
        final List<String> chats = new ArrayList<>();
        LoadStrategy strategy = new ReplayLoadStrategyFactory().createStrategy(dir);
        strategy.prepare(dir, new Callback() {
            @Override
            public void onLocalMediaLoaded(String mediaPath, ReplayInitData initData) {
                media.add(mediaPath);
            }

            @Override
            public void onChatMsgsLoaded(TreeSet<ReplayChatMsg> chatMsgs) {
                for (ReplayChatMsg chat : chatMsgs) {
                    chats.add(chat.getContent());
                }
            }
        });
        for (int i = 0; i < 250 && chats.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The strategy is released before the assertions run, whether or not chats arrived in
        // time.
        strategy.release();
        // onLocalMediaLoaded receives the absolute path of c.mp4 inside the replay directory.
        assertEquals(List.of(new File(dir, "c.mp4").getAbsolutePath()), media);
        assertEquals(List.of("first", "second"), chats);
    }

    @Test
    public void v1ReplayIsPreparedFromItsTemplateAndRoomFiles() throws Exception {
        // No version.json is written, so the factory picks the v1 loader.
        write("c.mp4", "");
        // The v1 template file is template.json, with pdfView on and chat and qa off.
        write("template.json", "{\"pdfView\":\"1\",\"chat\":\"0\",\"qa\":\"0\"}");
        // Room fields come through to RoomInfo: name, openMarquee, and the title nested under
        // baseRecordInfo, which getRecordInfo() returns.
        write("room.json", "{\"name\":\"Algebra\",\"openMarquee\":1,\"baseRecordInfo\":{\"title\":\"Lesson 3\"}}");
        String dir = folder.getRoot().getAbsolutePath();
        final List<String> docIds = new ArrayList<>();
        final List<ReplayInitData> inits = new ArrayList<>();
        LoadStrategy strategy = new ReplayLoadStrategyFactory().createStrategy(dir);
        strategy.prepare(dir, new Callback() {
            @Override
            public void onDocPrepared(String docId, ReplayInitData initData) {
                docIds.add(docId);
            }

            @Override
            public void onInitData(ReplayInitData initData) {
                inits.add(initData);
            }
        });
        // This wait ends on onInitData, not on the doc callback.
        for (int i = 0; i < 250 && inits.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        strategy.release();
        // The v1 loader reports the media file's absolute path as the docId.
        assertEquals(List.of(new File(dir, "c.mp4").getAbsolutePath()), docIds);
        assertEquals("Algebra", inits.get(0).getRoomInfo().getName());
        assertEquals(1, inits.get(0).getRoomInfo().getOpenMarquee());
        assertEquals("Lesson 3", inits.get(0).getRoomInfo().getRecordInfo().getTitle());
    }

    /**
     * Every ReplayDataCallback method is an empty body, so each test's anonymous subclass
     * overrides only what it records. The class is abstract even though it declares no abstract
     * method.
     */
    private abstract static class Callback implements ReplayDataCallback {
        public void onLocalMediaLoaded(String mediaPath, ReplayInitData initData) {
        }

        public void onDocTemplateLoaded(ReplayInitData initData) {
        }

        public void onDocPrepared(String docId, ReplayInitData initData) {
        }

        public void onInitData(ReplayInitData initData) {
        }

        public void onPageInfosLoaded(ArrayList<ReplayPageInfo> pageInfos) {
        }

        public void onPageList(ArrayList pageList) {
        }

        public void onPageSet(TreeSet pageSet) {
        }

        public void onDrawSet(TreeSet drawSet) {
        }

        public void onDrawReset(ArrayList pages) {
        }

        public void onReset() {
        }

        public void onChatMsgsLoaded(TreeSet<ReplayChatMsg> chatMsgs) {
        }

        public void onQaMsgsLoaded(TreeSet<ReplayQAMsg> qaMsgs) {
        }

        public void onBroadcastMsgsLoaded(ArrayList<ReplayBroadCastMsg> broadcastMsgs) {
        }

        public void onLoadError(DWLiveException e) {
        }

        public void onError(DWLiveException e) {
        }
    }
}
