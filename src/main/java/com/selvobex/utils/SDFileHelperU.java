package com.selvobex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The no-argument constructor leaves context null, which the toast calls in savaFileToSD then
 * receive.
 */
public class SDFileHelperU {
    private Context context;

    public SDFileHelperU() {
    }

    public SDFileHelperU(Context context) {
        this.context = context;
    }

    /**
     * 将byte数组写入本地文件并保存到指定目录下
     *
     * @param fileName  文件名
     * @param buffer    数据
     * @throws Exception
     */
    public void savaFileToSD(String fileName, byte[] buffer) throws Exception {
        // SD卡可用时才保存，否则提示
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Files always go under a fixed folder at the external storage root; an existing file
            // of the same name is overwritten.
            String fullFileName = Environment.getExternalStorageDirectory() + "/jinyingjie";
            File dir = new File(fullFileName);
            if (!dir.exists()) {
                // The result of mkdirs is ignored; if it fails, opening the stream throws
                // FileNotFoundException, which is printed and rethrown to the caller.
                dir.mkdirs();
            }
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(fullFileName + "/" + fileName);
                outStream.write(buffer);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
            // Shown only when the write above succeeded; IO errors, including
            // FileNotFoundException, propagate to the caller instead.
            ToastUtil.show(context, "图片已成功保存到" + fullFileName, 0);

        } else {
            ToastUtil.show(context, "SD卡不存在或者不可读写", 1);
        }
    }

}
