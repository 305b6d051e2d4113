package com.selvobex.home;

import android.content.Intent;

import com.selvobex.jinyingjie.DeviceBindingActivity;
import com.selvobex.utils.IDialog;

/**
 * Confirm dialog whose right button opens the device binding screen; the left button only closes
 * it.
 */
class BeginClassFClosure12x4 extends IDialog {
    final BeginClassFClosure12 parent;

    BeginClassFClosure12x4(BeginClassFClosure12 parent) {
        this.parent = parent;
    }

    @Override
    public void rightButton() {
        parent.host.startActivity(new Intent(parent.host.getContext(), DeviceBindingActivity.class));
    }

    @Override
    public void leftButton() {

    }
}
