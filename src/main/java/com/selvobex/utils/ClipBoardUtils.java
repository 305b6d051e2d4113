/*
 * Copies plain text onto the system clipboard, and reads the first clipboard item back as text
 * only to write it to the debug log.
 */
package com.selvobex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtils {

    /**
     * 复制文本到剪贴板
     * @param context
     * 上下文
     * @param text
     * 要复制的文本
     */
    public static void copyTextToClipboard(Context context, String text){

        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is the clip's descriptive label, not its content; the text goes in as
        // the single item.
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 拿到剪切板数据
     */

    public static void getSysClipboardText(Context context) {
        String text;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // 剪贴板为空时没有可读取的内容
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        // getText() is null for non-text items, which have no text to read.
        CharSequence clipText = clip.getItemAt(0).getText();
        if (clipText == null) {
            return;
        }
        text = clipText.toString();
        ILog.d("测试的demo" + text);
    }
}
