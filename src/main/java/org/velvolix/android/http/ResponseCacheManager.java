/*
 * Reads and writes cached response bytes as files on a static pool of ten background threads, and
 * locates the app's external cache directory. Reads and writes return at once; the outcome arrives
 * later through OnCacheResult on a pool thread, with code 0, 500 or 503 and the bytes. The pool is
 * shared by every caller and tasks run in parallel, so two tasks on one file are not ordered, and
 * after shutdown the executor rejects further work.
 */
package org.velvolix.android.http;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResponseCacheManager {

	static ExecutorService service = Executors.newFixedThreadPool(10);
	
	public static File getExternalCacheDir(Context context){
		
		File externalCacheDir = null;
		
		// API level 8 (FROYO) and later use the platform method; older devices get the
		// conventional path built by hand, which is not created here.
		if(hasExternalCacheDir()){
			externalCacheDir = context.getExternalCacheDir();
		}
		else{
			String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
			externalCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
		}
		return externalCacheDir;
	}
	
	public static boolean hasExternalCacheDir(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}
	
	public static void shutdown(){
		service.shutdown();
	}
	
	public static void writeCache(final String file,final byte[] content){
		writeCache(file,content,null);
	}
	public static void writeCache(final String file,final byte[] content,final OnCacheResult onCacheResult){
		
		service.execute(new Runnable() {
			
			@Override
			public void run() {
				// A null file name or content does nothing and makes no callback.
				if(file != null && content != null){
					File f = new File(file);
					
					// Parent directories and the file are made first; a failure is only printed,
					// and if the file still cannot be opened the open below reports 500.
					if(!f.exists()){
						File parent = f.getParentFile();
						if(parent != null)parent.mkdirs();
						try {
							f.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					OutputStream fos = null;
					try {
						// Overwrites any existing file; the stream is closed even if write fails.
						fos= new FileOutputStream(f);
						fos.write(content);
						fos.close();
						if(onCacheResult != null)onCacheResult.onCacheResult(0,content);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						if(onCacheResult != null)onCacheResult.onCacheResult(500,content);
					} catch (IOException e) {
						e.printStackTrace();
						if(onCacheResult != null)onCacheResult.onCacheResult(503,content);
					} finally {
						close(fos);
					}
				}
			}
		});
	}
	
	/**
	 * The callback, which may be null, gets the file's bytes with 0, or an empty array with 500 or
	 * 503.
	 */
	public static void readCache(final String file,final OnCacheResult onCacheResult){
		
		service.execute(new Runnable() {
			
			@Override
			public void run() {
				// A file that does not exist gives 500.
				File f = new File(file);
				if(f.exists()){
					InputStream in = null;
					try {
						in = new FileInputStream(f);
						// Sizes the buffer from available() and reads until it is full; a file
						// that ends sooner gives 503.
						byte[] content = new byte[in.available()];
						new DataInputStream(in).readFully(content);
						in.close();
						if(onCacheResult != null)onCacheResult.onCacheResult(0,content);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						if(onCacheResult != null)onCacheResult.onCacheResult(500,new byte[0]);
					} catch (IOException e) {
						e.printStackTrace();
						if(onCacheResult != null)onCacheResult.onCacheResult(503,new byte[0]);
					} finally {
						close(in);
					}
				}
				else if(onCacheResult != null)onCacheResult.onCacheResult(500,new byte[0]);
			}
		});
	}
	
	
	/**
	 * Closes quietly, ignoring null and any close error; a second close after the explicit one
	 * does no harm.
	 */
	private static void close(Closeable stream){
		if(stream != null){
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Receives a cache task's result on a pool thread, not the caller's.
	 */
	public interface OnCacheResult{
		
		/**
		 * 0 success
		 * 500 file not found
		 * 503 io exception
		 * @param code
		 * @param content
		 */
		public void onCacheResult(int code,byte[] content);
	}
	
	
}
