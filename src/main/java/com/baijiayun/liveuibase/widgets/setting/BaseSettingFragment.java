package com.baijiayun.liveuibase.widgets.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.utils.ToastCompat;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A page of the settings window: inflates getLayoutId(), calls init() and, when its view goes,
 * dispose(). It reads the room's state and sends the room the switches that its page changes.
 */
public abstract class BaseSettingFragment extends Fragment {

    /** Taps on a switch closer than this are refused, with a tip. */
    static final long CLICK_INTERVAL_MS = 1000;

    /**
     * Finds views under getView(). A lookup while the page has no view fails.
     */
    protected final SettingViewQuery $ = new SettingViewQuery(this::getView);
    /** The highest capture definition of the recorder, read when the page's view is made. */
    protected LPConstants.LPResolutionType maxVideoDefinition = LPConstants.LPResolutionType.LOW;

    private RouterViewModel routerViewModel;
    /**
     * Starts one interval back, so the first tap is always accepted.
     */
    private long lastClickTime = -CLICK_INTERVAL_MS;

    protected abstract int getLayoutId();

    protected abstract void dispose();

    /**
     * Runs after maxVideoDefinition is read, so pages can use it here.
     */
    protected void init(Bundle savedInstanceState) {
    }

    public void setRouterViewModel(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
    }

    public RouterViewModel getRouterViewModel() {
        // If none was set, the activity's RouterViewModel is used. If none was set and the
        // fragment is detached, this returns null.
        if (routerViewModel == null && getActivity() != null) {
            routerViewModel = new ViewModelProvider(requireActivity()).get(RouterViewModel.class);
        }
        return routerViewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before init. It needs the router view model and its room to be there already.
        maxVideoDefinition = liveRoom().getRecorder().getMaxVideoDefinition();
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // dispose runs before super, while the page's views still exist.
        dispose();
        super.onDestroyView();
    }

    private LiveRoom liveRoom() {
        // Every room query below goes through this. It needs either a router view model that was
        // set or an attached fragment.
        return getRouterViewModel().getLiveRoom();
    }

    protected void showToastMessage(String message) {
        // A detached page shows nothing.
        if (getContext() != null) ToastCompat.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    /** False, with the tip shown, when the last accepted tap was less than a second ago. */
    protected boolean checkClickable(String tip) {
        long now = SystemClock.elapsedRealtime();
        // For example, taps at 5000 and 5600 ms: the second is refused and does not move
        // lastClickTime, so a tap at 6000 ms passes.
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            showToastMessage(tip);
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // the room's state

    protected boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected LPPartnerConfig getPartnerConfig() {
        return liveRoom().getPartnerConfig();
    }

    protected boolean isClassStart() {
        return liveRoom().isClassStarted();
    }

    protected boolean isTeacherOrAssistant() {
        return liveRoom().isTeacherOrAssistant();
    }

    /** A user in a group (group 0 is the whole room). */
    protected boolean isGroup() {
        return liveRoom().getCurrentUser().getGroup() != 0;
    }

    protected LPConstants.LPRoomType getRoomType() {
        return liveRoom().getRoomInfo().getRoomType();
    }

    protected LPConstants.TemplateType getTemplateType() {
        return liveRoom().getRoomInfo().getTemplateType();
    }

    protected int getWebrtcType() {
        return liveRoom().getRoomInfo().getWebrtcType();
    }

    protected boolean isUseWebRTC() {
        // Any non-zero type counts as WebRTC.
        return getWebrtcType() != 0;
    }

    protected List<String> getTcpCdnTag() {
        List<String> tags = liveRoom().getRoomInfo().getTcpCdnTags();
        // Null tags read as an empty list, so getCdnCount gives 0.
        return tags == null ? Collections.emptyList() : tags;
    }

    protected int getCdnCount() {
        return getTcpCdnTag().size();
    }

    /** A student whose request to speak was taken publishes. */
    protected boolean isStudentSpeakApply() {
        return liveRoom().getRecorder().isPublishing();
    }

    protected boolean isVideoAttached() {
        return liveRoom().getRecorder().isVideoAttached();
    }

    protected boolean isAudioAttached() {
        return liveRoom().getRecorder().isAudioAttached();
    }

    /** The user's camera stands in for another's. */
    protected boolean isReplaceCamera() {
        return liveRoom().getSpeakQueueVM().isReplacedUser();
    }

    protected LPConstants.LPResolutionType getVideoDefinition() {
        return liveRoom().getRecorder().getVideoDefinition();
    }

    protected LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        return liveRoom().getRecorder().setCaptureVideoDefinition(definition);
    }

    // room control

    protected boolean getForbidRaiseHandStatus() {
        return liveRoom().getForbidRaiseHandStatus();
    }

    protected void switchForbidRaiseHand() {
        // Sends the opposite of the state read at this moment.
        liveRoom().requestForbidRaiseHand(!getForbidRaiseHandStatus());
    }

    protected boolean getForbidStatus(LPConstants.LPForbidChatType type) {
        return liveRoom().getChatVM().getForbidStatus(type);
    }

    /**
     * Forbids or allows chat in the user's own scope. False when a group's user may not: the
     * whole room's chat is forbidden.
     */
    protected boolean switchForbidStatus() {
        if (isGroup() && getForbidStatus(LPConstants.LPForbidChatType.TYPE_ALL)) {
            return false;
        }
        // The group type is sent whether or not the user is in a group.
        boolean forbid = !getForbidStatus(LPConstants.LPForbidChatType.TYPE_GROUP);
        liveRoom().getChatVM().requestForbidChat(LPConstants.LPForbidChatType.TYPE_GROUP, forbid);
        return true;
    }

    protected boolean getForbidAllAudioStatus() {
        return liveRoom().getForbidAllAudioStatus();
    }

    protected void switchForbidAllAudio(boolean forbid) {
        liveRoom().requestForbidAllAudio(forbid);
    }

    protected Set<String> getHorizontalMirrorModeSet() {
        return liveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    protected Set<String> getVerticalMirrorModeSet() {
        return liveRoom().getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /** Everyone's horizontal mirroring on or off; the vertical one stays as it is. */
    protected void switchAllHorizonMirrorMode(boolean open) {
        // 1 is on and 0 is off. The vertical axis is sent as 1 when its set has anyone in it, so
        // its state is kept.
        liveRoom().getSpeakQueueVM().requestAllMirrorMode(open ? 1 : 0, getVerticalMirrorModeSet().isEmpty() ? 0 : 1);
    }

    protected void switchAllVerticalMirrorMode(boolean open) {
        // Same rule, with the roles of the two axes swapped.
        liveRoom().getSpeakQueueVM().requestAllMirrorMode(getHorizontalMirrorModeSet().isEmpty() ? 0 : 1, open ? 1 : 0);
    }

    protected void showSwitchLinkTypeError() {
        showToastMessage(getString(R.string.bjy_base_setting_switch_link_type_error));
    }

    // slides

    protected boolean getStudentSwitchPPTState() {
        return liveRoom().getForbidStudentSwitchPPT();
    }

    /** Position 0 (on): students may page through the slides themselves. */
    protected void switchChangePPTEnable(int position) {
        // Position 0 sends false (not forbidden). Any other position forbids.
        liveRoom().requestForbidStudentSwitchPPT(position != 0);
    }

    protected void setRemarksEnable(boolean enable) {
        PPTView pptView = getRouterViewModel().getPptViewData().getValue();
        // With no slides view yet, the setting is dropped.
        if (pptView != null) pptView.setRemarksEnable(enable);
    }

    // beauty

    protected boolean lastEnableBeauty() {
        return liveRoom().getRecorder().isBeautyFilterOn();
    }

    protected void setEnableBeauty(boolean enable) {
        liveRoom().getRecorder().setBeautyFilterOn(enable);
    }

    protected float getBeautyLevel() {
        return liveRoom().getRecorder().getBeautyLevel();
    }

    protected void setBeautyLevel(float level) {
        liveRoom().getRecorder().setBeautyLevel(level);
    }

    protected float getWhitenessLevel() {
        return liveRoom().getRecorder().getWhitenessLevel();
    }

    protected void setWhitenessLevel(float level) {
        liveRoom().getRecorder().setWhitenessLevel(level);
    }

    // other

    protected boolean enableMusicMode() {
        return getPartnerConfig().enableMusicMode;
    }

    protected boolean isMusicModeOn() {
        return liveRoom().getRecorder().isMusicModeOn();
    }

    protected void changeMusicMode(boolean on) {
        liveRoom().getRecorder().setMusicModeOn(on);
    }

    /** Lists the writing boards seen before; the one picked is connected. */
    protected void showBleDialog() {
        List<LPBleDevice> devices = liveRoom().getZxybvm().getRecentBleDevices();
        List<String> names = new ArrayList<>();
        // Names are in the same order as devices, so position picks the matching device from this
        // list.
        for (LPBleDevice device : devices) names.add(device.name);
        new ThemeMaterialDialogBuilder(requireContext())
                .items(names)
                .itemsCallback((dialog, itemView, position, text) -> {
                    liveRoom().getZxybvm().connectBleDevice(devices.get(position));
                    dialog.dismiss();
                })
                .show();
    }
}
