/*
 * Reads, writes, measures and deletes files, and saving, loading, deleting and measuring all first
 * require the external storage state to be mounted. The base directory comes from getSDCardPath,
 * which appends an app folder and a suffix to the data directory, not the external storage
 * directory. saveFileToSDCard and the size methods resolve against that base, while
 * loadFileFromSDCard, deleteFile, GetFiles and fileIsExists use the paths they are given. I/O
 * errors are caught and printed, and save and load report them as false or null.
 */
package com.calranor.worker.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 该类封装了读写SD卡中文件的方法。
 *
 */
public class SDCardHelperUtil {
	
	private static String TAG = "SDCardHelperUtil";
	
	
	/**
	 * Same check as isSDCardMounted. Any state other than MEDIA_MOUNTED, including read-only
	 * mounting, counts as absent.
	 */
	public static boolean hasSdcard(){  
         String state = Environment.getExternalStorageState();  
         if(state.equals(Environment.MEDIA_MOUNTED)){  
             return true;  
         }else{  
             return false;  
         }  
    } 
	/**
	 * 获取SD卡状态
	 * @return SD卡状态
	 */
	public static boolean isSDCardMounted(){
		String sdCardState = Environment.getExternalStorageState();
		return sdCardState.equals(Environment.MEDIA_MOUNTED);
	}    
	
	
	/**
	 * Returns null when storage is not mounted. str is appended with no separator, so a caller
	 * must supply its own leading slash.
	 */
	public static String getSDCardPath(String str){
		if(isSDCardMounted())
			return Environment.getDataDirectory().getAbsolutePath() + "/data/com.calranor.shibei"+str;
		else
			return null;
	}
	
	
	/**
	 * 获取当前SD卡的总存储空间大小
	 * @return 单位：M
	 */
	@SuppressWarnings("deprecation")
	public static long getSDCardSize(){
		// Converts bytes to whole megabytes with integer division. For example, 4096-byte blocks
		// times 262,144 blocks is 1,073,741,824 bytes, which gives 1024.
		long sdCardSize = 0;
		if(isSDCardMounted()){
			//取得SDCard文件路径
			StatFs statFs = new StatFs(getSDCardPath(""));

			//获取SDCard块的大小
			long blockSize = statFs.getBlockSize();
			//获取SDCard块的总个数
			long blockCount = statFs.getBlockCount();
			//计算SDCard总存储空间大小
			sdCardSize = blockSize * blockCount / 1024 / 1024;
		}
		
		return sdCardSize;
	}
	
	/**
	 * 获取当前SD卡的剩余存储空间大小
	 * @return 单位：M
	 */
	@SuppressWarnings("deprecation")
	public static long getSDCardFreeSize(){
		// Uses the same arithmetic as getSDCardSize, but over the available blocks, which are the
		// ones open to non-root apps.
		long sdCardFreeSize = 0;
		if(isSDCardMounted()){
			//取得SDCard文件路径
			StatFs statFs = new StatFs(getSDCardPath(""));

			//获取SDCard块的大小
			long blockSize = statFs.getBlockSize();
			//获取SDCard空闲块的总个数
			long freeCount = statFs.getAvailableBlocks();
			//计算剩余可用块的总空间大小
			sdCardFreeSize = blockSize * freeCount / 1024 / 1024;
		}
		
		return sdCardFreeSize;
	}
	
	
	/**
	 * 保存文件到SD卡
	 * @param fileData 待保存的文件数据
	 * @param fileDir 指定的文件目录
	 * @param fileName 保存在SD卡中的文件名称
	 * @return true：保存数据成功；false：保存数据失败
	 */
	public static boolean saveFileToSDCard(byte[] fileData, String fileDir, String fileName){
		boolean isSaveFileSuccess = false;
		BufferedOutputStream bos = null;
		if(isSDCardMounted()){
			Log.i(TAG, "==isSDCardMounted==TRUE");
			// fileDir is joined under the base path, so it may contain nested folders, and mkdirs
			// creates every missing level.
			File dir = new File(getSDCardPath("") + File.separator + fileDir);
			Log.i(TAG, "==file:" + dir.toString() + dir.exists());
			if(!dir.exists()){
				
				synchronized(dir){
					//若指定文件目录不存在，则创建文件目录
					boolean flags = dir.mkdirs();
					Log.i(TAG, "==创建文件夹:" + flags );
				}
			}
			
			// FileOutputStream truncates any existing file of the same name, so the new data
			// replaces it. The success flag is set only after both write and flush succeed.
			try {
				//创建指定的文件
				bos = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));
				bos.write(fileData, 0, fileData.length);
				bos.flush();
				isSaveFileSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing runs whether or not writing failed. A close error is printed and does
				// not change the result already set.
				try {
					if(bos != null){
						bos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return isSaveFileSuccess;
		}else{
			return isSaveFileSuccess;
		}
	}
	
	/**
	 * 从SD卡中加载文件数据
	 * @param filepath 文件路径
	 * @return 文件数据，失败时为null
	 */
	public static byte[] loadFileFromSDCard(String filepath){
		byte[] bytes = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		if(isSDCardMounted()){
			// filepath is used exactly as given and is not resolved against getSDCardPath.
			File file = new File(filepath);
			if(file.exists()){
				try {
					
					baos = new ByteArrayOutputStream();
					bis = new BufferedInputStream(new FileInputStream(file));
					// Copies in 8 KB chunks until read returns -1. Null is returned when storage
					// is unmounted, when the file is missing, or when reading throws before
					// toByteArray runs.
					byte[] buffer = new byte[8 * 1024];
					int c = 0;
					while((c = bis.read(buffer))!= -1){
						baos.write(buffer, 0, c);
						baos.flush();
					}
					bytes = baos.toByteArray();
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					try {
						if(bis != null){
							bis.close();
							baos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		return bytes;
	}
	
	/**
	 * 删除SD卡中的文件
	 * @param file 待删除的文件
	 */
	public static void deleteFile(File file){
		// Deletes depth-first, removing a directory's children before the directory itself because
		// File.delete fails on a non-empty directory. The results of the delete calls are ignored.
		if(isSDCardMounted() && file.exists()){
			if(file.isFile()){
				file.delete();
			}
			else  if(file.isDirectory()){
				File files[] = file.listFiles();
				for(int i = 0;i < files.length;i++){
					deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}
	
	/**
	 * 列出指定的路径下的文件个数（不含文件夹，不查询子文件夹）
	 * @param Path 判断的文件路径
	 * @param Extension 未使用
	 * @param IsIterative 未使用
	 * @return 文件个数
	 */
	public static int GetFiles(String Path, String Extension, boolean IsIterative)  
	{  
	    int Count = 0;   
	    
	    // A path that does not exist or is not a directory gives null from listFiles: no files.
	    File[] files = new File(Path).listFiles();
		for ( int i = 0 ; files != null && i < files.length ; i++ )
		{
			File f = files[i];

			// Hidden files are counted too. Directories at this level are skipped and not
			// descended into.
			if ( !f.isDirectory())
			{
				Count++;
			}
		}
	   
	  
	    return Count;  
	}  

	/**
	 * 文件是否存在
	 * @param filepathtemp 文件路径
	 * @return 是否存在
	 */
	public static boolean fileIsExists(String filepathtemp){
		// Unlike the other file methods, this check does not require mounted storage. Any
		// exception while checking, such as a null path making the File constructor throw, is
		// reported as false.
		boolean isexists = false;
		try{
			   File f=new File(filepathtemp);
			   if(f.exists()){
				   isexists = true;
			   }
		   }
		   catch (Exception e) {
			   isexists = false;
		 
		   }
		return isexists;
	}
}
