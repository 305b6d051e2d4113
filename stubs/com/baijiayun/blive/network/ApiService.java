// The live SDK's web server calls: the room token for a signed join, and the event reports.
package com.baijiayun.blive.network;

import com.baijiayun.blive.bean.ResponseResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("token")
    Observable<ResponseResult<JsonObject>> getTokenBySign(@Body RequestBody body);

    @POST("reports")
    Observable<ResponseResult<JsonElement>> getBLiveReportRes(@Body RequestBody body);
}
