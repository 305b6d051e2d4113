/*
 * Loads a playback signal recording from one or two files, each a JSON array of messages, and
 * answers queries about it once loading is done. open() streams every array element through
 * readMessage, which hands the message to the first selector in `selectors` that accepts it. After
 * both files are read, each selector gets onSelectionEnd, and documentSignal is initialised with
 * the time signals and chat messages. openState records whether loading has finished; most query
 * methods call checkOpened first, and close() completes openState and clears every selector in the
 * list.
 */
package com.baijiayun.videoplayer;

import android.util.Log;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SignalFile {
    /**
     * Always read first by open(); secondaryFile is read after it and is skipped when null.
     */
    public File primaryFile;
    public File secondaryFile;

    /**
     * Not in `selectors` at construction, so it receives no messages unless open() appends it,
     * which puts it last in the dispatch order.
     */
    public UserSignalSelector userSignal = new UserSignalSelector();
    public DocumentSignalSelector documentSignal = new DocumentSignalSelector();
    public ChatSignalSelector chatSignal = new ChatSignalSelector();
    public QuestionSignalSelector questionSignal = new QuestionSignalSelector();
    public PageSignalSelector pageSignal = new PageSignalSelector();
    public DrawSignalSelector drawSignal = new DrawSignalSelector();
    public WbSignalSelector wbSignal = new WbSignalSelector();
    public RoomSignalSelector roomSignal = new RoomSignalSelector();
    public MarqueeSignalSelector marqueeSignal = new MarqueeSignalSelector();
    public EventSignalSelector eventSignal = new EventSignalSelector();
    public TimeSignalSelector timeSignal = new TimeSignalSelector();
    public MiscSignalSelector miscSignal = new MiscSignalSelector();

    /**
     * Order matters: readMessage stops at the first selector whose doSelector returns true, so
     * earlier selectors take precedence over later ones for the same message.
     */
    public List<SignalSelector> selectors = new ArrayList<>(Arrays.asList(
            documentSignal, chatSignal, questionSignal, pageSignal, drawSignal, wbSignal, roomSignal, marqueeSignal, eventSignal, timeSignal, miscSignal
    ));
    /**
     * Used only by sliceAllSignals; it leaves out documentSignal, chatSignal and userSignal, so
     * their signals never appear in the merged slice.
     */
    public SignalSelector[] selectorArray = new SignalSelector[]{
            questionSignal, pageSignal, drawSignal, wbSignal, roomSignal, marqueeSignal, eventSignal, timeSignal, miscSignal
    };

    /*离散事件用户信令*/
    public boolean userSignalEnabled;

    /**
     * Starts FALSE and becomes true at the end of open(); close() completes it, after which
     * getValue returns null and isOpen() reports false.
     */
    public final BehaviorSubject<Boolean> openState = BehaviorSubject.createDefault(Boolean.FALSE);

    /**
     * Becomes true as soon as any message carries offset_timestamp_ms and is never reset to false
     * afterwards.
     */
    public boolean hasOffsetTimestampMs = false;

    public SignalFile(File primaryFile, File secondaryFile, boolean userSignalEnabled) {
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
        this.userSignalEnabled = userSignalEnabled;
    }

    /**
     * Consumes exactly one array element. Elements that are not objects, objects without
     * message_type, and non-"wb" messages without offset_timestamp are dropped without error.
     */
    public final void readMessage(JsonReader reader) throws IOException {
        JsonElement element = TypeAdapters.JSON_ELEMENT.read(reader);
        if (!(element instanceof JsonObject)) {return;}
        int timestamp;
        JsonObject json = (JsonObject) element;
        if (!json.has("message_type")) {return;}
        String messageType = json.get("message_type").getAsString();
        if (messageType.equals("wb")) {
            // "wb" messages need no offset_timestamp; they are passed on with -1.
            timestamp = -1;
        } else {
            if (!json.has("offset_timestamp")) {return;}
            timestamp = json.get("offset_timestamp").getAsInt();
        }

        if (!hasOffsetTimestampMs && json.has("offset_timestamp_ms")) {
            hasOffsetTimestampMs = true;
        }

        // the first selector that accepts the message consumes it
        for (SignalSelector selector : selectors) {
            if (selector.doSelector(messageType, timestamp, json)) {
                break;
            }
        }
    }

    /**
     * Completing openState also ends any observeOpen subscription.
     */
    public void close() {
        openState.onComplete();
        SignalLogger.log("close isOpen=false");
        for (SignalSelector selector : selectors) {selector.clear();}
    }

    public List<String> getSignalNames() {
        return eventSignal.getSignalNames();
    }

    public List<? extends SignalModel> getPages() {
        checkOpened();
        return documentSignal.getPages();
    }

    public List<? extends SignalModel> getVideoSignals() {
        checkOpened();
        return documentSignal.getVideoSignals();
    }

    public String getSignalTitle() {
        return documentSignal.getSignalTitle();
    }

    public List<? extends SignalModel> getQuizzes() {
        checkOpened();
        return questionSignal.getQuizzes();
    }

    /**
     * Emits only true values; because the subject replays its latest value, a subscriber arriving
     * after open() gets true at once, while one arriving earlier waits.
     */
    public Observable<Boolean> observeOpen() {
        return openState.filter(isOpen -> isOpen);
    }

    public boolean isOpen() {
        return Boolean.TRUE.equals(openState.getValue());
    }

    public boolean hasOffsetTimestampMs() {
        return hasOffsetTimestampMs;
    }

    /**
     * Throws IllegalStateException if already open; queries made before this finishes are only
     * reported by checkOpened.
     */
    public void open() throws IOException {
        if(isOpen()){
            throw new IllegalStateException("已经打开了信令文件，需要再次打开请先关闭文件!");
        }

        // Both the SDK-wide switch and the flag given to the constructor must be set.
        if (BJYPlayerSDK.enablePlaybackUserSignal && userSignalEnabled) {
            selectors.add(userSignal);
        }

        {
            // Each file must hold a top-level JSON array; elements are read one at a time rather
            // than loading the whole tree.
            JsonReader reader = PBJsonUtils.gson.newJsonReader(new FileReader(primaryFile));
            reader.beginArray();
            while (reader.hasNext()) {
                readMessage(reader);
            }
            reader.endArray();
            reader.close();
        }

        if (secondaryFile != null) {
            JsonReader reader = PBJsonUtils.gson.newJsonReader(new FileReader(secondaryFile));
            reader.beginArray();
            while (reader.hasNext()) {
                readMessage(reader);
            }
            reader.endArray();
            reader.close();
        }

        // Runs only after both files are fully read, so each selector finalises over the complete
        // data set.
        for (SignalSelector selector : selectors) {
            selector.onSelectionEnd();
        }

        // Needs the finalised time and chat selectors, hence it comes after onSelectionEnd.
        documentSignal.initSignals(timeSignal.getTimeSignals(), chatSignal.getAllMessages());

        // Signalled last so that observers see fully loaded data.
        openState.onNext(true);
    }

    public List<? extends SignalModel> getChatMessages(String type, int from, int to, int cursor) {
        checkOpened();
        // The selector's result is copied into a new list, so callers can modify it without
        // touching the selector's storage.
        return new LinkedList<>(chatSignal.getChatMessages(type, from, to, cursor));
    }

    public List<? extends SignalModel> getUserSignals(int from, int to, boolean isIndex) {
        checkOpened();
        return new LinkedList<>(userSignal.slice(from, to, isIndex));
    }

    public SignalModel getDocumentSignal(int page) {
        checkOpened();
        return documentSignal.getDocumentSignal(page);
    }

    public List<? extends SignalModel> sliceAllSignals(int from, int to, boolean isIndex) {
        checkOpened();
        List<SignalModel> allSignals = new LinkedList<>();
        // Slices are appended in selectorArray order; a selector returning null contributes
        // nothing.
        for (SignalSelector selector : selectorArray) {
            List slice = selector.slice(from, to, isIndex);
            if (slice != null) {
                allSignals.addAll(slice);
            }
        }
        return allSignals;
    }

    public List<? extends SignalModel> getChatMessagesRange(String type, int from, int to, int cursor) {
        checkOpened();
        return new LinkedList<>(chatSignal.getChatMessagesRange(type, from, to, cursor));
    }

    public String getPageContent(String page) {
        checkOpened();
        return documentSignal.getPageContent(page);
    }

    public List<? extends SignalModel> getUserSignal(int idx) {
        checkOpened();
        return new LinkedList<>(userSignal.getUserSignal(idx));
    }


    /**
     * Only reports and logs, including the caller's stack trace; it does not throw, so the calling
     * method carries on with whatever the selectors currently hold.
     */
    public final void checkOpened() {
        if (!isOpen()) {
            ErrorReporter.getInstance().report("信令文件还未打开 \n" + Log.getStackTraceString(new Throwable()));
            Log.e("SignalFile", "信令文件还未打开");
        }
    }

}
