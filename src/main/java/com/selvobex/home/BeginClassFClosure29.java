package com.selvobex.home;

import android.view.View;
import android.widget.LinearLayout;

class BeginClassFClosure29 implements View.OnClickListener {
    final BeginClassF host;
    final LinearLayout obtainIdCardLayout;
    final LinearLayout doctorConfirmLayout;

    BeginClassFClosure29(BeginClassF host, LinearLayout obtainIdCardLayout, LinearLayout doctorConfirmLayout) {
        this.host = host;
        this.obtainIdCardLayout = obtainIdCardLayout;
        this.doctorConfirmLayout = doctorConfirmLayout;
    }

    /**
     * Swaps the two panels: hides the ID card panel and shows the doctor confirmation panel.
     */
    @Override
    public void onClick(View v) {
        obtainIdCardLayout.setVisibility(View.GONE);
        doctorConfirmLayout.setVisibility(View.VISIBLE);
    }
}
