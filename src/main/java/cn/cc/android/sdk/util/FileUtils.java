/*
 * Static helpers that read files or streams fully into bytes or text, write strings,
 * Gson-serialised objects or stream contents into a freshly recreated file, delete directory
 * trees, prepare a POST connection and load a saved DownloadData record from JSON. Every write
 * first goes through checkFile, which replaces any existing file with an empty one, so writes
 * never append. Reads funnel through readStreamToByteArray, which always closes the stream it is
 * given. Failures are logged and returned as null or false rather than thrown.
 */
package cn.cc.android.sdk.util;

import android.text.TextUtils;

import cn.cc.android.sdk.impl.DownloadData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {
	private static final String LOG_TAG = "FileUtils";

	/**
	 * read entire content from a file
	 * @param file may be null
	 * @return the content, or null if the file is missing or cannot be read
	 */
	public static String read(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		
		try {
			// The stream opened here is closed inside readStreamToByteArray, so it needs no close
			// of its own.
			return read(new FileInputStream(file));
		} catch (IOException e) {
			Logger.e(LOG_TAG, "IOException occurred while read");
		}
		
		return null;
	}
	
	/**
	 * Decodes with the platform default charset and returns null when the stream could not be
	 * read; the stream is closed either way.
	 */
	public static String read(InputStream is) {
		byte[] bytes = readStreamToByteArray(is);
		return bytes == null ? null : new String(bytes);
	}
	
	public static byte[] readStreamToByteArray(InputStream is) {
		BufferedInputStream bis = null;
		ByteArrayOutputStream outStream = null;
		try {
			bis = new BufferedInputStream(is);
			outStream = new ByteArrayOutputStream();
			int length;
			// Copies in 8096-byte chunks until read returns -1: a 20000-byte stream takes reads of
			// 8096, 8096 and 3808 bytes.
			final byte[] mInBuffer = new byte[8096];
			while ((length = bis.read(mInBuffer, 0, mInBuffer.length)) != -1) {
				outStream.write(mInBuffer, 0, length);
			}
			
			return outStream.toByteArray();

		} catch (IOException e) {
			Logger.e(LOG_TAG, "IOException occurred while read stream to byte array", e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				
				if (bis != null) {
					bis.close();
				}

				if (outStream != null) {
					outStream.flush();
					outStream.close();
				}
				
			} catch (IOException e) {
				Logger.e(LOG_TAG, "IOException occurred while close output stream", e);
			}
		}
		
		return null;
	}
	
	public static boolean writeToFile(Object obj, File file) {
		String data = new Gson().toJson(obj);
		return writeToFile(data, file);
	}
	
	public static boolean writeToFile(String data, File file) {
		
		if (!FileUtils.checkFile(file)) {
			return false;
		}
		
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(file, "UTF-8");
			writer.write(data);
			
			// PrintWriter swallows write errors instead of throwing, so checkError, which also
			// flushes, is the only place a failed write shows up.
			return !writer.checkError();
		} catch (IOException e) {
			Logger.e(LOG_TAG, "IOException occurred while write string to file", e);
		} finally {
			if (writer != null) {
				writer.flush();
				writer.close();
			}
		}
		
		return false;
	}
	
	
	/**
	 * Returns true only after the whole stream was copied and flushed, and closes the input stream
	 * in every case.
	 */
	public static boolean writeToFile(InputStream is, File file) {
		if (!FileUtils.checkFile(file)) {
			return false;
		}

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		
		try {
			int count;
			final byte[] mInBuffer = new byte[8096];
			
			bis = new BufferedInputStream(is);
			bos = new BufferedOutputStream(new FileOutputStream(file));

			while ((count = bis.read(mInBuffer, 0, mInBuffer.length)) != -1) {
				bos.write(mInBuffer, 0, count);
			}
			bos.flush();
			
			return true;
		} catch (Exception e) {
			Logger.e(LOG_TAG, "exception occurred while download file", e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				
				if (bis != null) {
					bis.close();
				}
				
				if (bos != null) {
					bos.flush();
					bos.close();
				}
			} catch (IOException e) {
				Logger.e(LOG_TAG, "exception occurred while download file", e);
			}
		}
		
		return false;
	}

	/**
	 * Creates missing parent directories, then deletes any existing file and creates an empty one,
	 * returning false if any step fails.
	 */
	private static boolean checkFile(File file) {
		try {
			if (file == null) {
				Logger.w(LOG_TAG, "The file path was null!");
				return false;
			}
			
			if (!file.getParentFile().exists()) {
				if (!file.getParentFile().mkdirs()) {
					Logger.w(LOG_TAG, "Make dirs failed,file=" + file.getParentFile());
					return false;
				}
			}
			
			if (file.exists()) {
				if (!file.delete()) {
					Logger.w(LOG_TAG, "Delete file failed,file="+file);
					return false;
				}
			}
			
			return file.createNewFile();
		} catch (IOException e) {
			Logger.e(LOG_TAG, "exception occurred while check file", e);
			return false;
		}
	}
	
	/**
	 * Deletes children depth first because File.delete only removes empty directories, and stops
	 * at the first child that cannot be deleted.
	 */
	public static boolean deleteDirectory(File directory) {
		if (directory.isDirectory()) {
			for (File child : directory.listFiles()) {
				Logger.i(LOG_TAG, "file=" + child);
				if (!deleteDirectory(child)) {
					return false;
				}
			}
		}

		return directory.delete();
	}
	
	/**
	 * Only configures the connection; nothing is sent until the caller connects. Timeouts are in
	 * milliseconds: 10 seconds to connect, 1,000,000 ms (about 16.7 minutes) per read.
	 */
	public static HttpURLConnection buildConnection(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setRequestProperty("Connection", "Keep-Alive");
		con.setUseCaches(false);
		con.setConnectTimeout(10 * 1000);
		con.setReadTimeout(1000 * 1000);
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setAllowUserInteraction(false);
		return con;
	}


	/**
	 * Returns null for a missing, unreadable or empty file; otherwise Gson parses the JSON and
	 * throws on malformed input.
	 */
	public static DownloadData getDownloadData(File infoFile) {
		if (!infoFile.exists()) {
			Logger.w(LOG_TAG, "InfoFile not exist,file=" + infoFile);
		    return null;
		} else {
			String data = FileUtils.read(infoFile);
			if(TextUtils.isEmpty(data)) return null;
			return new Gson().fromJson(data, new TypeToken < DownloadData > (){}.getType());
		}
	}
}
