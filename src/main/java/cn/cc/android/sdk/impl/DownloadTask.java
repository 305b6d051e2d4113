/*
 * Runs one video download in the background as an AsyncTask: it requests the playlist address from
 * the server, downloads the M3U8 playlist, parses its segment lines into mUrlList, then downloads
 * each TS segment into the storage directory. After each step the DownloadData is written to its
 * info file, and checkDownloadStatus uses the stored URL, index and local playlist to choose
 * whether to start from scratch, from the playlist or from a segment. The numeric status in
 * DownloadData drives control flow: cancel, stop and onAppExit change it, the download loops stop
 * once it is no longer 1, and doInBackground returns it as the JSON "result" that onPostExecute
 * maps to listener callbacks. Progress is derived from the current index and the total size.
 */
package cn.cc.android.sdk.impl;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import cn.cc.android.sdk.callback.DownloadListener;
import cn.cc.android.sdk.util.FileUtils;
import cn.cc.android.sdk.util.HttpUtils;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Utils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务，负责下载
 */
public class DownloadTask extends AsyncTask<Void, Integer, JSONObject>{

	private final String LOG_TAG = DownloadTask.class.getSimpleName();

	
	/**
	 * 该下载任务相关联的环境
	 */
	private Context mContext;
	
	
	/**
	 * 从头开始下载
	 */
	private static final int DOWNLOAD_ALL = 0;
	
	
	/**
	 * 开始下载M3U8类型的视频
	 */
	private static final int DOWNLOAD_M3U8_VIDEO = 1;
	
	
	/**
	 * 开始下载分段视频
	 */
	private static final int DOWNLOAD_TS_FILES = 2;
	
	
	/**
	 * 下载失败重连次数
	 */
	private static final int REPEAT_COUNT = 3;

	
	/**
	 * 该下载任务的实体类
	 */
	private DownloadData mDownloadData;
	
	
	/**
	 * 保存下载地址的列表
	 */
	private List<String> mUrlList;
	
	
	/**
	 * 构造函数
	 * @param context 显示界面的环境
	 * @param downloadData 下载相关的实体类
	 */
	public DownloadTask(Context context, DownloadData downloadData){
		this.mContext = context;
		this.mDownloadData = downloadData;
		// Stays empty until parseAddress fills it with absolute segment URLs. downloadTSFiles
		// iterates over it, so a playlist must be parsed before any segment is downloaded.
		mUrlList = new ArrayList<String>();
	}
	
	
	/**
	 * 开始下载前的准备
	 */
	@Override
	protected void onPreExecute(){
		
		//首次开始下载的状态
		if(mDownloadData.getDownloadStatus() == -1){
			
			// Status -1 marks a task that has never started. Moving it to 0 makes isRunning true,
			// because isRunning accepts 0 and 1.
			mDownloadData.setDownloadStatus(0);
			
			onStatusChanged();
		}
		
		//没有网络时设置为无网络状态
		if(!Utils.isNetworkConnected(mContext)){
			// Status 7 is the no-network state. doInBackground checks the network again and
			// returns result 7 in that case, so no request is tried.
			mDownloadData.setDownloadStatus(7);
			onStatusChanged();
		}
	}

	
	/**
	 * 后台执行的下载的进行的操作
	 * @param params
	 * @return 下载结果
	 */
	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			// Connectivity is checked again on the background thread because it may have changed
			// since onPreExecute.
			if(!Utils.isNetworkConnected(mContext)){
				mDownloadData.setDownloadStatus(7);
			}
			
			// Statuses 2, 3, 4, 5 and 7 end the task at once with that status as its result.
			// onPostExecute then calls onSuccess for 4 and onCancelled for 5, and calls
			// onStatusChanged for the others. Any other status (0, 1, 6 and so on) becomes 1, the
			// only status under which the download methods do any work.
			int status = mDownloadData.getDownloadStatus();
			if(3 == status){
				return createCompleteInfo(3);
			}else if(5 == status){
				return createCompleteInfo(5);
			}else if(4 == status){
				return createCompleteInfo(4);
			}else if(2 == status){
				return createCompleteInfo(2);
			}else if(7 == status){
				return createCompleteInfo(7);
			}else{
				mDownloadData.setDownloadStatus(1);
				
			}
			// Writes the new status 1 to the info file before any network work starts.
			saveDownloadInfo();
			
			boolean downloadFlag = false;
			//根据不同的情况来决定在何处开始下载
			if(mDownloadData.getStorageDirectory() == null){ 
				//存储路径不存在时
				Logger.w(LOG_TAG, "Storage path can't be null or empty");
				// A null storage directory gives result 6. onPostExecute turns this into
				// onFailure, or into status 7 when there is no network.
				return createFailureInfo("Storage path can't be null or empty");
				
			}else{
				// For DOWNLOAD_TS_FILES this call has already filled mUrlList and the total size
				// from the saved playlist.
				int checkDownloadStatus = checkDownloadStatus();
	            switch (checkDownloadStatus) {
				// From scratch: index -1 marks the playlist as not yet saved. The info file is
				// deleted and recreated empty so no earlier record survives. An IOException here
				// ends the task with result 6 and the exception message.
				case DOWNLOAD_ALL:
					// 从头开始下载
					mDownloadData.setCurrentIndex(-1);
					try {
						File infoFile = mDownloadData.getInfoFile();
						if (infoFile.exists()) {
							infoFile.delete();
						}
						infoFile.createNewFile();
					} catch (IOException e) {
						Logger.e(LOG_TAG, "Error occurred while create info file");
						return createFailureInfo(e.getMessage());
					}
					downloadFlag = download();
					break;
				// The download URL is already stored, so the server request in getDownloadUrl is
				// skipped and only the playlist is fetched again from that URL.
				case DOWNLOAD_M3U8_VIDEO:
					// 从M3U8下载
					Logger.w(LOG_TAG, "DOWNLOAD_M3U8_VIDEO");
					mDownloadData.setCurrentIndex(-1);
					downloadFlag = downloadM3U8Video(mDownloadData.getDownloadUrl());
					break;
				// Resumes at the stored current index, using the segment list that
				// checkDownloadStatus rebuilt from the local playlist.
				case DOWNLOAD_TS_FILES:
					// 从分段视频开始下载
					downloadFlag = downloadTSFiles(mUrlList, mDownloadData.getCurrentIndex());
					break;
	            default:
	            	Logger.w(LOG_TAG, "default");
				}
	           
			}

			//没有进行下载的各种情况的处理
			if(!downloadFlag){
				// False comes from a failed request, a null URL, an unwritable playlist or a
				// segment that failed every retry. Exits caused by a status change return true, so
				// they reach the checks below instead.
				return createFailureInfo("Download failed");
				
			}
			
			// The status is read again because cancel, stop or onAppExit may have changed it while
			// the download ran. A status still at 1 means every segment was stored, which is
			// reported as result 4. Any status not listed falls through to null.
			int status2 = mDownloadData.getDownloadStatus();
			
			//下载完成后各种情况的处理
			if(1 == status2){
				//下载完成
				return createCompleteInfo(4);
			}else if(3 == status2){
				//结束
				return createCompleteInfo(3);
			}else if(5 == status2){
				//取消
				return createCompleteInfo(5);
			}else if(2 == status2){
				//离开
				return createCompleteInfo(2);
			}
			
		} catch (Exception e) {
			// Unexpected exceptions, including JSONException, are logged only. The null result
			// makes onPostExecute return without saving the status or notifying the listener.
			Logger.e(LOG_TAG, "Error occurred while executing doInBackground()" ,e);
		}
		return null;
		
	}

	/**
	 * 创建返回信息数据
	 * @param value
	 * @return 错误信息数据
	 * @throws JSONException
	 */
	private JSONObject createFailureInfo(String value) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Result 6 means failure. onPostExecute reads "value" as the message of the Exception
		// passed to onFailure.
		jsonObject.put("result", 6);
		jsonObject.put("value", value);
		return jsonObject;
	}
	
	/**
	 * 创建返回信息数据
	 * @param status
	 * @return 各种情况的状态信息数据
	 * @throws JSONException
	 */
	private JSONObject createCompleteInfo(int status) throws JSONException {
		// The result is a status code in the same numbering as DownloadData's status.
		JSONObject jsonObject = new JSONObject();
        jsonObject.put("result", status);
        return jsonObject;
    }

	/**
	 * 更新下载进度
	 * @param values
	 */
	@Override
    protected void onProgressUpdate(Integer... values) {
        // The published values are ignored. Progress is recomputed from DownloadData, which is why
        // publishProgress is called with no arguments.
        onProgressChanged(getProgress());
    }

	/**
	 * 任务执行完之后调用
	 * @param jsonObject 返回的数据信息
	 */
    @Override
    protected void onPostExecute(JSONObject jsonObject){
    	// A null result, from an exception or an unmatched status, ends here silently.
    	if(jsonObject == null){
    		
    		return;
    	}
        try {
        	
            int result = jsonObject.getInt("result");
            if(4 == result){
            	//下载完成
            	Logger.i(LOG_TAG, "onPostExecute onSuccess");
                onSuccess();
            }else if(6 == result){
            	//下载失败
            	Logger.i(LOG_TAG, "onPostExecute onFailure");
            	// Without a network, a failure is stored and reported as status 7 rather than 6,
            	// and onFailure is not called.
            	if(!Utils.isNetworkConnected(mContext)){
            		mDownloadData.setDownloadStatus(7);
            		onStatusChanged();
            	}else{
            		onFailure(new Exception(jsonObject.getString("value")));
            	}
            }else if(5 == result){
            	//取消下载
            	Logger.i(LOG_TAG, "onPostExecute onCancelled");
            	// Calls this class's onCancelled directly, which deletes the storage directory.
            	onCancelled();
            }else{
            	//其他情况
            	onStatusChanged();
            }
            
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Exception occurred while do onPostExecute", e);
        }
    }
    
    
    /**
     * 将下载的数据保存到文件当中
     */
    private void saveDownloadInfo(){
    	// Stores the whole DownloadData, including status, index, URL and metadata. It is called
    	// after every status or progress change.
    	FileUtils.writeToFile(mDownloadData, mDownloadData.getInfoFile());
    }

    /**
     * 检查下载状态，判断是哪种类型的下载，进行下载准备工作
     * @return 要下载的类型
     */
    private int checkDownloadStatus(){
    	
    	//首先检查DownloadData是否存在
        if(mDownloadData == null){
            return DOWNLOAD_ALL;
        }
        
        //其次是检查下载地址是否存在
        if(mDownloadData.getDownloadUrl() == null){
            // Without a download URL, the playlist address must first be requested from the
            // server, so the download starts from scratch.
            return DOWNLOAD_ALL;
        }
        
        
        //再检查一次下载进度
        if(mDownloadData.getCurrentIndex() == -1){
            // Index -1 means the playlist was never saved, so it is fetched again from the known
            // URL.
            return DOWNLOAD_M3U8_VIDEO;
        }
        
        //检查M3U8文件是否存在
        File m3u8File = mDownloadData.getM3u8File();
        // Progress is recorded but the local playlist is gone, so the segment list cannot be
        // rebuilt and the playlist is downloaded again.
        if(!m3u8File.exists()){
            return DOWNLOAD_M3U8_VIDEO;
        }

        String url = mDownloadData.getDownloadUrl();
        // The base is everything up to and including the last slash. For example, "a/b/list.m3u8"
        // gives "a/b/", and each segment line in the playlist is appended to it.
        String partUrl = url.substring(0, url.lastIndexOf("/") + 1);
        // Called only for its side effects on mUrlList and the total size; the returned text is
        // not used.
        parseAddress(m3u8File, partUrl);
        
        return DOWNLOAD_TS_FILES;
    }

    /**
     * 解析文件地址，参数是文件
     * @param file 文件
     * @param partUrl 地址
     * @return 地址
     */
    private String parseAddress(File file, String partUrl) {
    	FileInputStream inputStream = null;
    	try {
    		// The InputStream overload closes this stream in its finally block. A failure to open
    		// it is logged, null is returned and mUrlList is left as it was.
    		inputStream = new FileInputStream(file);
    		return parseAddress(inputStream, partUrl);
    	} catch (IOException e) {
    		Logger.e(LOG_TAG, "Exception occurred while parse address:", e);
    		return null;
    	}
    }
    
    
    /**
     * 解析地址，参数是输入流
     * @param inputStream 输入流
     * @param partUrl 地址
     * @return 地址
     */
    private String parseAddress(InputStream inputStream, String partUrl) {
    	// Cleared so that parsing again does not append duplicate segments.
    	if (mUrlList.size() > 0) {
    		mUrlList.clear();
    	}
    	BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    	try {
    		StringBuilder sb = new StringBuilder();
    		String line = "";
    		while ((line = reader.readLine()) != null) {
    			// Lines starting with "#" are playlist tags and blank lines are skipped; every
    			// other line is taken as a segment path.
    			if (!line.startsWith("#") && line.trim().length() > 0) {
    				mUrlList.add(partUrl + line);
    				
    			}
    			// Every line, tags included, is kept with CRLF endings. downloadM3U8Video writes
    			// this text as the local playlist.
    			sb.append(line);
    			sb.append("\r\n");
    		}
    		// One is added for the playlist itself. For example, 9 segment lines give a total of
    		// 10, so getProgress reports 10 at index 0 and 100 at index 9.
    		mDownloadData.setTotalSize(mUrlList.size() + 1);
    		return sb.toString();
    	} catch (IOException e) {
    		Logger.e(LOG_TAG, "Exception occurred while parse address:", e);
    		return null;
    	} finally {
    		try {
    			// Closing the reader also closes the wrapped stream, so the first close only
    			// releases it earlier.
    			inputStream.close();
    			reader.close();
    		} catch (IOException e) {
    			Logger.e(LOG_TAG, "IOException:", e);
    		}
    	}
    }

    /**
     * 从下载地址一直下载到Storage路径下
     * @return 下载结果
     */
    private boolean download() {
    	// Any status other than 1 returns true, so doInBackground reports the changed status
    	// instead of a failure.
    	if(1 != mDownloadData.getDownloadStatus()){
            return true;
        }
        
    	// Besides the URL, this request fills the title, publisher, rendition and thumbnails in
    	// mDownloadData.
    	String downloadUrl = getDownloadUrl(mDownloadData.getVideoId(), mDownloadData.getDefinition());
    	
    	mDownloadData.setDownloadUrl(downloadUrl);
    	
    	// A null URL ends with false, which becomes result 6. The null value kept in mDownloadData
    	// leads checkDownloadStatus to choose DOWNLOAD_ALL for it.
    	if (downloadUrl == null) {
    		Logger.w(LOG_TAG, "Download url can't be null or empty");
			return false;
    	}
    	
    	// The URL and metadata are saved before the playlist is fetched, so a later check can
    	// choose DOWNLOAD_M3U8_VIDEO.
    	saveDownloadInfo();
    	return downloadM3U8Video(downloadUrl);
    }

    /**
     * Posts the video id, a fixed type list, use_segment 0 and the token to "entries/json", then
     * maps the JSON reply onto TransCodingInformation with Gson. It copies the metadata into
     * mDownloadData and returns the URL for the given definition. A null reply gives null, and any
     * exception, such as a malformed reply, is logged and also gives null.
     */
    private String getDownloadUrl(String videoId, String definition) {
    	List<NameValuePair>  params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair("entry_id", videoId));
    	params.add(new BasicNameValuePair("types", "[\"ANDROID\"]"));
    	params.add(new BasicNameValuePair("use_segment", "0"));
    	params.add(new BasicNameValuePair("token", mDownloadData.getToken()));
    	
    	String result = null;
		try {
			JSONObject resultJson= HttpUtils.doPostRequest("entries/json", params);
			if (resultJson == null) {
				return null;
			}
			TransCodingInformation transCodingInformation= new Gson().fromJson(resultJson.toString(), TransCodingInformation.class);
			
			//设置title等信息
			mDownloadData.setTitle(transCodingInformation.getTitle());
			mDownloadData.setPublisherId(transCodingInformation.getPublisherId());
			mDownloadData.setRenditionId(transCodingInformation.getRenditionId(definition));
			mDownloadData.setSmallThumbnail(transCodingInformation.getSmallThumbnailUrl());
			mDownloadData.setBigThumbnail(transCodingInformation.getBigThumbnailUrl());
			
			result = transCodingInformation.getUrl(definition);
		} catch(Exception e) {
			Logger.e(LOG_TAG, "exception occurred while get download url:", e);
		}
    	
		return result;
	}
    
    /**
     * 下载M3U8视频
     * @param url 下载地址
     * @return 下载结果
     */
    private boolean downloadM3U8Video(String url){
    	// Same status guard as download(): any status but 1 returns true.
    	if(1 != mDownloadData.getDownloadStatus()){
            return true;
        }
        
        boolean result = false;
        AndroidHttpClient androidHttpClient = null;
        HttpGet get = null;
        
        try {
        	// A new client is created for each call and closed in the finally block.
        	androidHttpClient = AndroidHttpClient.newInstance("downloadM3U8Video");
            get = new HttpGet(url);
            HttpResponse response = androidHttpClient.execute(get);
            
            // A non-200 response returns false, which doInBackground reports as result 6.
            if (200 != response.getStatusLine().getStatusCode()) {
    			Logger.w(LOG_TAG, "Failed to get the downloads,url=" + url + ",StatusCode=" + response.getStatusLine().getStatusCode());
    			return result;
    		}
            String partUrl = url.substring(0, url.lastIndexOf("/") + 1);
    		HttpEntity entity = response.getEntity();
            if(entity != null){
            	try {
            		// Fills mUrlList and the total size from the response body, with segment URLs
            		// relative to this playlist's folder.
            		String text = parseAddress(entity.getContent(), partUrl);
            		
            		String downloadAddress = mDownloadData.getDownloadUrl();
    				// The local playlist takes its name from the last path part of the stored
    				// download URL and is placed in the storage directory.
    				File file = new File(mDownloadData.getStorageDirectory(), downloadAddress.substring(downloadAddress.lastIndexOf("/") + 1));
                   	
                   	// The index moves from -1 to 0 only after the playlist file is written. If
                   	// writing fails, the result stays false and the index stays -1.
                   	if(FileUtils.writeToFile(text, file)){
                   		int currentIndex = mDownloadData.getCurrentIndex();
                   		currentIndex++;
                   		
						mDownloadData.setCurrentIndex(currentIndex);
						
						publishProgress();
						saveDownloadInfo();
						result = downloadTSFiles(mUrlList, currentIndex);
                   	}
            	} finally {
            		// Consumes the entity even if parsing or writing throws, releasing the
            		// connection.
            		entity.consumeContent();
            	}
            }
        } catch (IOException e) {
        	Logger.e(LOG_TAG, "exception occurred while download the M3U8 file:", e);
        } finally {
        	//在finally里释放资源
        	if (get != null) {
        		// Aborting then closing runs on every path, including early returns and
        		// exceptions.
        		get.abort();
			}
        	if (androidHttpClient != null) {
        		androidHttpClient.close();
			}
        }
        
        return result;
    
    }
    
    
    /**
     * 下载分段视频
     * @param urlList 地址列表
     * @param currentIndex 开始下载的序号
     * @return 下载结果
     */
    private boolean downloadTSFiles(List<String>urlList, int currentIndex) {
    	
    	// A start index at or past the end is clamped to the list size and counts as complete. For
    	// example, a playlist with no segment lines finishes with index 0.
    	if (currentIndex >= urlList.size()) {
    		mDownloadData.setCurrentIndex(urlList.size());
    		return true;
    	}
    	
    	for (int i = currentIndex; i < urlList.size(); i++) {
    		
    		// The status is checked before each segment, so cancel, stop or exit take effect
    		// between segments; the segment in progress still finishes first.
    		if(1 != mDownloadData.getDownloadStatus()){
    			//下载状态不是下载，而是其他状态，说明该状态在中间某个点变化了
                return true;
            }
    		
    		String url = urlList.get(i);
    		// Each segment file is named after the last path part of its URL, inside the storage
    		// directory.
    		File file = new File(mDownloadData.getStorageDirectory(), url.substring(url.lastIndexOf("/")+1));
    		
    		// One attempt plus REPEAT_COUNT retries gives at most 4 attempts per segment.
    		boolean flag = download(url, file);
    		
    		//如果下载不成功再重试几次
    		if(!flag){
				for(int j = 0; j < REPEAT_COUNT; j++){
					flag = download(url, file);
					if(flag){
						break;
					}
				}
			}
			
			if(!flag){
				//最后还是没有成功，存储失败
				Logger.w(LOG_TAG, "download ts file failed");
				return false;
			}
			
			// Reached only after the segment file was written. The index is then advanced,
			// progress published and the info file saved, in that order.
			mDownloadData.addIndex();
			
			//通知进度更新，不需要传参数
    		publishProgress();
    		saveDownloadInfo();
		}
    	
    	return true;
    }
    
    /**
     * 开始下载各个文件
     * @param url 下载地址
     * @param file 下载存放路径
     * @return 下载结果
     */
    private boolean download(String url, File file) {
        
    	boolean result = false;
        AndroidHttpClient  androidHttpClient = null;
		HttpGet get = null;

        try {
        	androidHttpClient = AndroidHttpClient.newInstance("download");
        	get = new HttpGet(url);
        	HttpResponse response = androidHttpClient.execute(get);
        	// Only a 200 response writes the file. Any other code is logged and returns false, so
        	// the caller retries.
        	if (200 == response.getStatusLine().getStatusCode()) {
        		HttpEntity entity = response.getEntity();
        		if (entity != null){
        			try {
        				// The result is true only when writeToFile reports success.
        				result = FileUtils.writeToFile(entity.getContent(), file);
        			} finally {
        				entity.consumeContent();
        			}
        		}
        	} else {
        		Logger.w(LOG_TAG, "Failed to get the downloads,StatusCode" + response.getStatusLine().getStatusCode());
        	}
        } catch (IOException e) {
            Logger.e(LOG_TAG, "Exception occurred while download the video:", e);
        } finally {
        	//在finally里释放资源
        	if (get != null) {
        		get.abort();
			}
        	if (androidHttpClient != null) {
        		androidHttpClient.close();
			}
        }

        return result;
    }

    /**
     * 取消下载
     */
    public void cancel(){
    	// The running state is read before the status is set so that a running loop stops at its
    	// next check. When nothing is running (a task loaded from its info file with status 0 or 1
    	// was never executed), the cleanup runs here directly.
    	boolean running = isRunning() && getStatus() == Status.RUNNING;
    	// A running loop sees status 5 at its next check, and doInBackground returns result 5, so
    	// onPostExecute runs onCancelled.
    	mDownloadData.setDownloadStatus(5);
    	
    	if (!running) {
        	onCancelled();
		}
        
    }
    
    /**
     * 停止下载
     */
    public void stop(){
    	// A finished download ignores stop, so status 4 is never overwritten by 3.
    	if (4 == mDownloadData.getDownloadStatus()) {
			//已经完成下载了，就忽略该操作
    		return;
		}
		
    	// The running loop exits at its next check with result 3. The listener is told now and
    	// again from onPostExecute.
    	mDownloadData.setDownloadStatus(3);
        onStatusChanged();
    }
    
    /**
     * 退出操作
     */
    public void onAppExit(){
    	// Only statuses 0 and 1 are changed. Status 2 makes a running loop return result 2.
    	if(isRunning()){
    		//退出时保存当前的下载状态
			mDownloadData.setDownloadStatus(2);
    		saveDownloadInfo();
    	}
    }

    /**
     * 成功下载的状态设置
     */
    private void onSuccess() {
    	// Status 4 is saved before the listener is told.
    	mDownloadData.setDownloadStatus(4);
    	
    	saveDownloadInfo();
    	DownloadListener downloadListener = mDownloadData.getDownloadListener();
        if(downloadListener != null){
            downloadListener.onSuccess();
        }
    }

    /**
     * 下载失败后调用的方法
     * @param e 异常信息
     */
    private void onFailure(final Exception e) {
    	// Status 6 is saved. A later run treats 6 like any unlisted status and restarts with
    	// status 1.
    	mDownloadData.setDownloadStatus(6);
    	saveDownloadInfo();

    	DownloadListener downloadListener = mDownloadData.getDownloadListener();
        if(downloadListener != null ){
            downloadListener.onFailure(e);
        }

    }

    /**
     * 下载进度变化调用
     * @param progress 下载进度
     */
    private void onProgressChanged(int progress) {
        DownloadListener downloadListener = mDownloadData.getDownloadListener();
        if(downloadListener != null){
        	downloadListener.onProgressChanged(progress);
        }
    }
    
    /**
     * 下载状态变化调用
     */
    private void onStatusChanged() {
    	// Wrapped so that an exception from saving or from the listener does not propagate to
    	// callers such as onPreExecute or stop.
    	try {
    		saveDownloadInfo();
    		DownloadListener downloadListener = mDownloadData.getDownloadListener();
    		if(downloadListener != null){
    			downloadListener.onStatusChanged(mDownloadData.getDownloadStatus());
    		}
    	} catch (Exception e) {
    		Logger.e(LOG_TAG, "exception:", e);
    	}
    	
    }

    
    /**
     * 取消下载操作
     */
    @Override
    protected void onCancelled() {
    	// Deletes the whole storage directory, then reports status 5. Unlike the other callbacks,
    	// it does not call saveDownloadInfo. It runs when called from cancel() or onPostExecute.
    	mDownloadData.setDownloadStatus(5);

        //删除下载目录
        FileUtils.deleteDirectory(mDownloadData.getStorageDirectory());
        
        DownloadListener downloadListener = mDownloadData.getDownloadListener();
        if(downloadListener != null ){
            downloadListener.onStatusChanged(mDownloadData.getDownloadStatus());
        }
    }
    
    /**
     * 判断DownloadTask是否相同
     * @param o 要比较的对象
     * @return 两者是否相同
     */
    @Override
    public boolean equals(Object o){
        if(this == o){
            return true;
        }
        if(!(o instanceof DownloadTask)){
            return false;
        }
        DownloadTask other = (DownloadTask)o;
        // Two tasks are equal when their DownloadData are equal or both null, which matches
        // hashCode.
        if(mDownloadData != null ? !mDownloadData.equals(other.mDownloadData) : other.mDownloadData != null){
            return false;
        }
        return true;
    }

    /**
     * 获取DownloadTask的哈希值
     * @return 哈希码
     */
    @Override
    public int hashCode(){
        return mDownloadData != null ? mDownloadData.hashCode() :  0;
    }

    /**
     * 获取DownloadData
     * @return DownloadData downloadData
     */
    public DownloadData getDownloadData(){
        return mDownloadData;
    }

    /**
     * 判断当前是否正在下载
     * @return 是否正在下载
     */
    public boolean isRunning(){
        // Status 0 is set before the background work starts and 1 during it, so both count as
        // running.
        int status = mDownloadData.getDownloadStatus();
        
        return status == 0 ||
                status == 1;
    }
    

    /**
     * 获取下载进度
     * @return  下载进度
     */
    public int getProgress(){
        // Integer division truncates. For example, with a total of 3, index 1 gives (1+1)*100/3 =
        // 66.
        int currentIndex = mDownloadData.getCurrentIndex();
        if(currentIndex < 0 || mDownloadData.getTotalSize() == 0){
            return 0;
        }
        if(currentIndex == 0){ 
            return  100 / mDownloadData.getTotalSize();
        }
        return (currentIndex+1) * 100 / mDownloadData.getTotalSize();
    }

    /**
     * 获取当前下载状态
     * @return  当前下载状态
     */
    public int getDownloadStatus(){
        return mDownloadData.getDownloadStatus();
    }
    
    /**
     * 设置下载监听
     * @param downloadListener 和UI联系的监听
     */
    public void setDownloadListener(DownloadListener downloadListener){
        // The listener is kept on DownloadData, and every callback reads it from there.
        mDownloadData.setDownloadListener(downloadListener);
    }

    /**
     * 获取视频ID
     * @return 返回视频id
     */
    public String getVideoId() {
    	return mDownloadData.getVideoId();
	}

    /**
     * 获取视频名称
     * @return 视频名称
     */
    public String getTitle() {
    	return mDownloadData.getTitle();
	}
    
    /**
     * 获取视频清晰度
     * @return 视频清晰度
     */
    public String getDefinition() {
    	return mDownloadData.getDefinition();
	}
    
    /**
     * 获取下载路径
     * @return 下载路径
     */
    public File getStorageDirectory() {
    	return mDownloadData.getStorageDirectory();
	}
}
