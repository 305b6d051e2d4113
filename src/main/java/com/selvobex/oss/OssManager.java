/*
 * Holds one shared OSS client and bucket name for the app and starts asynchronous file uploads
 * with them. A caller runs init or initA on getInstance() before upload, because upload uses the
 * client and bucket those methods set. Both return the same singleton so calls can be chained.
 * Only the most recent upload task is kept.
 */
package com.selvobex.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selvobex.utils.ILog;

public class OssManager {
    private OSS oss;
    private String bucketName;
    /**
     * Task from the latest upload call; each upload overwrites it.
     */
    OSSAsyncTask task;

    //单例
    public static OssManager getInstance(){
        return OssInstance.instance;
    }
    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialisation ensures it is built once even across threads.
     */
    private static class OssInstance{
        private static final OssManager instance = new OssManager();
    }
    private OssManager(){ }

    public OssManager initA(Context context, String endpoint, String bucketName, String ak,
                            String sk){
        // The key-pair client is built only on the first call; later calls keep that client but
        // still replace bucketName.
        if(oss == null){
            OSSPlainTextAKSKCredentialProvider credentialProvider
                    = new OSSPlainTextAKSKCredentialProvider(ak, sk);
            oss =  new OSSClient(context, endpoint, credentialProvider);
        }
        this.bucketName = bucketName;
        return OssInstance.instance;
    }

    /**
     * Unlike initA, replaces the client on every call with one whose credentials are fetched from
     * a token service, using 15 s connect and socket timeouts, at most 5 concurrent requests and 2
     * retries after a failure.
     */
    public OssManager init(Context context, String endpoint, String bucketName){

        OSSCredentialProvider credentialProvider = new
                OSSAuthCredentialsProvider("https://api.learning-app.example/Public/getOssToken");

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss =  new OSSClient(context, endpoint, credentialProvider, conf);

        this.bucketName = bucketName;
        return OssInstance.instance;
    }

    /**
     * Starts an asynchronous upload of a local file to object key name. Results are logged, and
     * the returned task lets a caller wait for the outcome (getResult throws when the upload
     * failed). Either init must have run first, or oss is null.
     */
    public OSSAsyncTask<PutObjectResult> upload(String name, String filePath){
        Log.d("name", name+":"+filePath);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, name, filePath);

        // 异步上传时可以设置进度回调
        ObjectMetadata metadata = new ObjectMetadata();
        // Progress is only logged, as bytes sent so far against the total size.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long
                    totalSize) {
                ILog.d("PutObjectcurrentSize: " + currentSize + " totalSize: " + totalSize);
            }});


        // asyncPutObject returns at once; the success or failure callback runs later, when the
        // upload ends.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ILog.d( "PutObject上传OK！");
                ILog.d( "servercallback" +result.getServerCallbackReturnBody());
                ILog.d( "ETag"+ result.getETag());
                ILog.d( "RequestId"+ result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Server-side errors log their error code, request id, host id and raw message;
                // neither kind of failure is rethrown from here.
                if (serviceException != null) {
                    ILog.d("ErrorCode"+ serviceException.getErrorCode());
                    ILog.d("RequestId"+ serviceException.getRequestId());
                    ILog.d("HostId"+ serviceException.getHostId());
                    ILog.d("RawMessage"+ serviceException.getRawMessage());
                }
            }
        });
        return task;
    }
}
