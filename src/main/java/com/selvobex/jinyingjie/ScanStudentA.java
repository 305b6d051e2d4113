/*
 * Reads a scanned QR text and uses the value after "code=" to add the logged-in user to a class.
 * It posts that code with the user id to STUDENTADDCLASS. On success, any open OpenClassA and
 * AddClassA are closed through their static instance fields, and OpenClassA opens with isadd
 * "true". On failure or an unparsable reply, AddClassA opens with isadd "false" and the server
 * message. Either way the scanner finishes after the reply; only empty or malformed scans keep the
 * preview running.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddClassE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import io.github.xudaojie.qrcodelib.CaptureActivity;

public class ScanStudentA extends CaptureActivity {

	@Override
	protected void handleResult(String result) {


	
		
		ILog.d(result);
		
		// restartPreview resumes scanning, so the user can try again without leaving the screen.
		if (TextUtils.isEmpty(result)) {
			ToastUtil.show(ScanStudentA.this, "扫描失败",1);
			restartPreview();
			return;
		} else {

				ILog.d("--==code==-------" + result);
				
			try{
				// For a text like "…?code=ab12", the split gives ["…?", "ab12"], so code is
				// "ab12". Text without "code=" gives a one-element array, and str1[1] throws into
				// the catch below. If "code=" appears twice, only the part between the two markers
				// is used.
				String[] str1 = result.split("code=");
				String code = str1[1];
				ILog.d("===code===="+code);
				RequestParams params = new RequestParams();
				params.put("user_id", SPManager.getUserId(ScanStudentA.this));
				params.put("code", code);
				HH.init(Address.STUDENTADDCLASS, params).call(
						new EntityHttpResponseHandler() {
							private Intent intent;
							private AddClassE addClassE;

							@Override
							public void callBack(String result) {
								try {
									addClassE = JSON.parseObject(result,
											AddClassE.class);
									if(addClassE.isSuccess()){
										// Existing screens are finished before the new one starts,
										// so the same page is not left stacked under its new copy.
										if (OpenClassA.instance != null) {
											OpenClassA.instance.finish();
										}
										if (AddClassA.instance != null) {
											AddClassA.instance.finish();
										}
										intent = new Intent(ScanStudentA.this, OpenClassA.class);
										intent.putExtra("isadd", "true");
										startActivity(intent);
										finish();
									}else{
										if (AddClassA.instance != null) {
											AddClassA.instance.finish();
										}
										intent = new Intent(ScanStudentA.this, AddClassA.class);
										intent.putExtra("isadd", "false");
										intent.putExtra("string", addClassE.getMessage());
										startActivity(intent);
										finish();
									}
									
								} catch (Exception e) {
									// Reached when parsing or an isSuccess check throws. addClassE
									// may still be null here, and then the message extra is null.
									if (AddClassA.instance != null) {
										AddClassA.instance.finish();
									}
									intent = new Intent(ScanStudentA.this, AddClassA.class);
									intent.putExtra("isadd", "false");
									intent.putExtra("string", addClassE != null ? addClassE.getMessage() : null);
									startActivity(intent);
									finish();
								}
							}

						}).post();
			}catch (Exception e) {
				// As with an empty result, the preview is restarted after a malformed scan.
				ToastUtil.show(ScanStudentA.this, "扫描文件格式有问题",1);
				restartPreview();
			}
		}
	}
}
