package com.selvobex.home;

import com.selvobex.utils.IDialog;

/**
 * Confirm dialog whose right button starts live device binding on the host.
 */
class BeginClassFClosure12x3 extends  IDialog {
    final BeginClassFClosure12 parent;

    BeginClassFClosure12x3(BeginClassFClosure12 parent) {
        this.parent = parent;
    }

    @Override
    public void rightButton() {
        parent.host.initBinddeviceLive();
    }

    @Override
    public void leftButton() {

    }
}
