/*
 * Posts the stored oaid, the device IMEI and the given phone number to the conversion-report
 * address; the server's reply is not used.
 */
package com.selvobex.utils;

import android.content.Context;

import com.selvobex.application.SPManager;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

public class ConversionReportUpload {

    public static void ReportUpload(final Context context,String telPhone){
        RequestParams params = new RequestParams();
        params.put("oaid", SPManager.getOaid(context));
        params.put("imei", DeviceInfoUtils.getIMEI(context));
        params.put("phone",telPhone);
        // The handler gets no context and its callBack is empty, so a successful reply changes
        // nothing.
        HH.init(Address.MARKETINGMONITORCONVERSIONREPORTUPLOAD, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {

            }
        }).post();

    }
}
