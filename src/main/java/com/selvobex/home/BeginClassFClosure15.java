package com.selvobex.home;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.NewTwoDayAdapter;
import com.selvobex.entity.GetLiveWeekBean;
import com.selvobex.http.EntityHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The week's live classes: shows today's (the day whose date is today, else the first) in the
 * host's list; a tap on a live one opens its room.
 */
class BeginClassFClosure15 extends EntityHttpResponseHandler {
    final BeginClassF host;

    BeginClassFClosure15(BeginClassF host) {
        this.host = host;
    }

    @Override
    public void callBack(String json) {
        GetLiveWeekBean bean = JSON.parseObject(json, GetLiveWeekBean.class);
        List<GetLiveWeekBean.EntityBean.ListBean> days = bean.isSuccess() && bean.getEntity() != null ? bean.getEntity().getList() : null;
        GetLiveWeekBean.EntityBean.ListBean today = null;
        if (days != null && !days.isEmpty()) {
            // The device's local date as zero-padded year-month-day text. It matches only day
            // dates written the same way.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Falls back to the first day when none matches. If several days match, the last one
            // wins.
            today = days.get(0);
            for (GetLiveWeekBean.EntityBean.ListBean day : days) {
                if (date.equals(day.getDate())) {
                    today = day;
                }
            }
        }
        host.showDay(today == null ? null : today.getSection());
        // Built from host.sectionList after showDay has replaced it, so the list is never null
        // here.
        NewTwoDayAdapter adapter = new NewTwoDayAdapter(host.sectionList, host.getContext());
        adapter.setOnItemClickListener(new BeginClassFClosure15x1(this));
        host.setAdapter(adapter);
    }
}
