/*
 * Shows a QR code for a link that carries the current user's id. initView sets the titled layout,
 * and encodeAsBitmap builds a square image whose side is the screen width, passing the logo
 * drawable to the encoder, before the view displays it.
 */
package com.selvobex.jinyingjie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selvobex.application.BaseActivity;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

public class QRcodeA extends BaseActivity {

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_qrcode, "二维码");
		iv_qr=(ImageView) findViewById(R.id.iv_qrcode);		
		iv_qr.setImageBitmap(encodeAsBitmap("http://m.qrlink.example/?uid="+SPManager.getUId(QRcodeA.this)));
	
	
	}

	@Override
	public void addOnClick() {
		
		
	}
	ImageView iv_qr;
	
	private Bitmap encodeAsBitmap(String contents) {
		// Stays null if decoding the logo or encoding throws, and setImageBitmap(null) then leaves
		// the image view empty.
		Bitmap result = null;
		
		try {
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.logo);
		result = EncodingHandler.createQRImage(contents,Constants.ScreeWidth, Constants.ScreeWidth, bitmap);
		} catch (Exception e) {
		e.printStackTrace();
		}
		return result;
		}
}
