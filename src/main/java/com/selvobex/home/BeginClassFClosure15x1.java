package com.selvobex.home;

import com.selvobex.adapter.NewTwoDayAdapter;

class BeginClassFClosure15x1 implements NewTwoDayAdapter.OnItemClickListener {
    final BeginClassFClosure15 parent;

    BeginClassFClosure15x1(BeginClassFClosure15 parent) {
        this.parent = parent;
    }

    /**
     * i must be a valid index in both sectionList and datalist; only sectionList is checked for
     * null or empty, so the two lists must line up by position.
     */
    @Override
    public void onClick(int i) {
        if (parent.host.sectionList == null || parent.host.sectionList.isEmpty()) {
            return;
        }
        parent.host.getPlayLive(parent.host.sectionList.get(i).getCategory_id(),parent.host.sectionList.get(i).getId(),parent.host.sectionList.get(i).getLive_id(),
                0,parent.host.datalist.get(i).getShare_url(),parent.host.datalist.get(i).getShare_desc(),
                parent.host.datalist.get(i).getShare_img(),parent.host.datalist.get(i).getName());

    }
}
