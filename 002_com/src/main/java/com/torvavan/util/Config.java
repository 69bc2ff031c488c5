/*
 * Builds per-user storage paths from the static SAVE_DATA_PATH. When it is empty, the base is the
 * external storage directory plus the package name, which needs PhoneUtil.init to have stored a
 * context. clear resets all three statics.
 */
package com.torvavan.util;

import android.os.Environment;
import android.text.TextUtils;

public class Config {
	public static String SAVE_DATA_PATH = null;
	public static int SRC_ID = 0;
	public static String SRC_NAME = null;

	public static void clear(){
		SRC_ID = 0;
		SRC_NAME = null;
		SAVE_DATA_PATH = null;
	}
	
	public static String getRootPath(int type) {
		String setPath = null;
		if( TextUtils.isEmpty(SAVE_DATA_PATH)){
			// PhoneUtil.getContext must not be null here, or this line throws.
			setPath = Environment.getExternalStorageDirectory()+"/"+PhoneUtil.getContext().getPackageName()+"/";
		}else{
			setPath = SAVE_DATA_PATH;
		}
		
		if( !setPath.endsWith("/")) {
			setPath += "/";
		}
		// Type 0 selects ttpersonal and any other value ttgroup; e.g. SAVE_DATA_PATH "/data/x"
		// with type 1 gives "/data/x/ttgroup/".
		if( type == 0 ){
			setPath += "ttpersonal/";
		}else{
			setPath += "ttgroup/";
		}
		return setPath;
	}

	public static String getUserPath(int type,long id) {
		return getRootPath(type)+id+"/";
	}
	
	/**
	 * Names the file with the current millisecond time under a ".voice" subfolder; e.g. type 0, id
	 * 7 gives ".../ttpersonal/7/.voice/<millis>.vce".
	 */
	public static String getVoicePath(int type,long id){
		StringBuffer buff = new StringBuffer(getUserPath(type,id)+".voice/");
		long time = System.currentTimeMillis();
		buff.append(time);
		buff.append(".vce");
		return buff.toString();
	}
	
}
