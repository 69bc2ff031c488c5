/*
 * Static device helpers that share a Context stored by init. They create directories and delete
 * them recursively. They derive device IDs from the telephony device ID, detect the network type,
 * and compose a pipe-separated device description. Context-dependent methods return "", null or
 * APN_UNKNOWN when init has not run. getPreferredSettings instead takes its context as an
 * argument. getTelephoneInfo combines getMachineCode, getPreferredSettings and getLocalMacAddress
 * with build and screen data.
 */
package com.torvavan.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhoneUtil  {
	
	private static final String TAG = "TORVAVANUtil";

	/**
	 * Set only by init and shared by every static method here; Config also reads it through
	 * getContext.
	 */
	private static Context mContext;
	
	/**
	 * Values returned by getNetWorkIntType.
	 */
	public interface eAPNType {
		int APN_UNKNOWN	=	0;
		int APN_CMNET	= 	1;
		int	APN_CMWAP	= 	2;
		int APN_WIFI	= 	3;
	};
	
	
	/**
	 * Creates the directories before the last "/" segment; e.g. "/sdcard/app/f" yields fold ["",
	 * "sdcard", "app", "f"], parentFold "//sdcard//app", and java.io.File folds the doubled
	 * separators. A path with no "/" creates nothing, and mkdirs failures are ignored.
	 */
	public static void createPath(String newPath){
		String[] fold = newPath.split("/");
		String parentFold = null;
		for(int i = 0; i < fold.length; i++){
			if(i == fold.length - 1){
				break;
			}
			if(parentFold == null){
				parentFold = fold[i];
			}else{
				parentFold = parentFold + "//" + fold[i];
			}
		}
		
		if(parentFold != null){
			File file = new File(parentFold);
			if(!file.exists()){
				try{
					file.mkdirs();
				}catch(Exception e){}
				
			}
		}
	}
	
	/**
	 * Empties the directory but keeps it. Files are deleted and subdirectories are emptied
	 * recursively, then removed by delFolder. A missing path or a plain file does nothing.
	 */
	public static void delAllFile(String path){
		File file = new File(path);
		if(file.exists() && file.isDirectory()){
			String[] childFile = file.list();
			for(int i = 0; i < childFile.length; i++){
				File content = path.endsWith(File.separator) ? new File(path + childFile[i]) : new File(path + File.separator + childFile[i]);
				if(content.isFile())
					content.delete();
				if(content.isDirectory()){
					delAllFile(path + "/" + childFile[i]);
					delFolder(path + "/" + childFile[i]);
				}
			}
		}
	}
	
    /**
     * Removes the folder's contents first, because File.delete only removes an empty directory;
     * exceptions are printed, not thrown.
     */
    public static void delFolder(String folderPath){  
        try{  
            delAllFile(folderPath);
            String filePath = folderPath.toString();  
            File file = new File(filePath);                       
            file.delete();
        }catch(Exception e){  
            e.printStackTrace();   
        }  
    }

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Parses the first 16 hex digits of the MD5 of getMachineCode as 64 bits, so
	 * "ffffffffffffffff" gives -1. If toMd5 returns "", substring throws and the result is 0.
	 */
	public static long getDevId1() {
		long ret = 0;
		try {
			String code1;
			String machineCode = getMachineCode();
			code1 = toMd5(machineCode).substring(0, 16);
			ret = new BigInteger(code1, 16).longValue();
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Same as getDevId1 but uses hex digits 16 to 31, so the two IDs together cover the whole
	 * 128-bit digest.
	 */
	public static long getDevId2() {
		long ret = 0;
		try {
			String code1;
			String machineCode = getMachineCode();
			code1 = toMd5(machineCode).substring(16, 32);
			ret = new BigInteger(code1, 16).longValue();
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Returns "" without a context, without a WifiManager or connection info, or when an exception
	 * is thrown.
	 */
	public static String getLocalMacAddress() {
		if (mContext != null) {
			try {
				WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager != null) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiInfo != null) {
						String mac = wifiInfo.getMacAddress();
						return mac;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Returns "" without a context or telephony service, or when getDeviceId throws, e.g. for a
	 * missing permission. A null device ID makes toMd5 return "", so the getDevId methods then
	 * give 0.
	 */
	public static String getMachineCode() {
		if (mContext != null) {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				try {
					String mac = telephonyManager.getDeviceId();
					return mac;
				} catch (Exception e) {
					Log.e(TAG, "getMachineCode error " + e.getMessage());
				}
			}
		}

		return "";
	}
	

	/**
	 * Classifies the active network by its type name "WIFI". Otherwise extra info equal to "CMWAP"
	 * gives APN_CMWAP, any other non-null extra info gives APN_CMNET, and null extra info leaves
	 * APN_UNKNOWN.
	 */
	public static int getNetWorkIntType() {
		int type = eAPNType.APN_UNKNOWN;
		if (mContext == null) {
			Log.e(TAG, "getNetWorkIntType context == null");
			return type;
		}
			
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			Log.e(TAG, "isNetWorkAlivable manager == null");
			return type;
		}

		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null) {
			Log.e(TAG, "isNetWorkAlivable networkinfo == null");
			return type;
		}

		if (networkinfo != null && networkinfo.getTypeName() != null && networkinfo.getTypeName().equals("WIFI")) {
			type = eAPNType.APN_WIFI;			
		} else if (networkinfo.getExtraInfo() != null) {
			if (networkinfo.getExtraInfo().equals("CMWAP")) {
				type = eAPNType.APN_CMWAP;
			} else {
				type = eAPNType.APN_CMNET;
			}
		}
		return type;
	}	
	

	/**
	 * Returns "WIFI" for Wi-Fi and otherwise the network's extra info, which can be null. It also
	 * returns null when the context, manager or active network is missing.
	 */
	public static String getNetWorkType() {
		String ret = null;
		if (mContext == null) {
			Log.e(TAG, "getNetWorkType context == null");
			return ret;
		}
			
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			Log.e(TAG, "getNetWorkType manager == null");
			return ret;
		}

		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null) {
			Log.e(TAG, "getNetWorkType networkinfo == null");
			return ret;
		}

		if ("WIFI".equals(networkinfo.getTypeName())) {
			Log.d(TAG, "getNetWorkType networkinfo getTypeName " + networkinfo.getTypeName());
			ret = networkinfo.getTypeName();
		 } else {
			 Log.d(TAG, "getNetWorkType networkinfo getExtraInfo " + networkinfo.getExtraInfo()+" getTypeName "+networkinfo.getTypeName());
			 ret = networkinfo.getExtraInfo(); //返回apn
		}

		return ret;
	}
	
	/**
	 * Builds "sms|phone|callbutton" from the class names of preferred activities. Filter a pairs
	 * with component a, hence the size checks. A field stays "" when nothing matches. It returns
	 * "null|null|null" when the query throws, and "XXX|XXX|XXX" when either list exceeds 30
	 * entries.
	 */
	public static String getPreferredSettings(Context context){
		String ttsxfile = "";
		String phonefile = "";
		String smsfile = "";
		List<IntentFilter> filters = new ArrayList<IntentFilter>();
		List<ComponentName> prefActList = new ArrayList<ComponentName>();
		try{
			context.getPackageManager().getPreferredActivities(filters, prefActList, null);
			if(prefActList == null || filters == null)
				return "null|null|null";
		}catch(Exception e){
			e.printStackTrace();
			return "null|null|null";
		}
		if(prefActList.size() > 30 || filters.size() > 30){
			return "XXX|XXX|XXX";
		}
			
		for (int a=0;a<filters.size();a++) {
			IntentFilter filter = filters.get(a);   
			for (Iterator<String> aIt = filter.actionsIterator(); aIt.hasNext(); ) {
				String actionStr = aIt.next();        
				// Each break stops scanning this filter's actions after its first match, so one
				// filter fills at most one field.
				if ("android.intent.action.CALL_PRIVILEGED".equals(actionStr) && prefActList.size() > a) { 
					phonefile = prefActList.get(a).getClassName(); 
					break;
				}
				if (Intent.ACTION_CALL_BUTTON.equals(actionStr) && prefActList.size() > a) {
					ttsxfile = prefActList.get(a).getClassName(); 
					break;
				}
				if (Intent.ACTION_SENDTO.equals(actionStr)) {
					if(prefActList.size() > a){
						Iterator<String> schemesItx= filters.get(a).schemesIterator();
						// Only the first data scheme is checked, and any scheme containing "sms"
						// matches, e.g. "smsto".
						if(schemesItx != null && filters.get(a).getDataScheme(0) != null && filters.get(a).getDataScheme(0).contains("sms")){
							smsfile = prefActList.get(a).getClassName();
							break;
						}
					}						
				}
				
			}
			// Stops scanning filters early once all three fields are filled.
			if(phonefile!="" && ttsxfile!="" && smsfile!=""){
				return smsfile + "|" + phonefile + "|" + ttsxfile ;
			}			
		}
		return smsfile + "|" + phonefile + "|" + ttsxfile ;
	}
	
	/**
	 * Returns manufacturer|model|release|machine
	 * code|SRC_NAME|sms|phone|callbutton|0|0|0|width*height|mac, or "" without a context. A null
	 * SRC_NAME appends "null", and getPreferredSettings always returns non-null, so its three
	 * fields are always present.
	 */
	public static String getTelephoneInfo() {
		String ret = "";
		if (mContext == null) {
			return ret;
		}
		StringBuffer buff = new StringBuffer();
		{
			//添加制造商
			buff.append( android.os.Build.MANUFACTURER);
			buff.append("|");
		}
		
		{
			//添加手机型号
			buff.append(android.os.Build.MODEL);
			buff.append("|");
		}
	
		{
			//添加手机操作系统版本
			buff.append(android.os.Build.VERSION.RELEASE);
			buff.append("|");
		}
		
		{
			//添加手机imei
			buff.append(getMachineCode());
			buff.append("|");
		}
		
			
		{
			buff.append(Config.SRC_NAME);
		}
		
		String strPreForSettings = getPreferredSettings(mContext);
		if(strPreForSettings!=null)
			buff.append("|").append(strPreForSettings);
		
		//以下三项固定填0
		{
			buff.append("|");
			buff.append(0);
		}
		
		{
			buff.append("|");
			buff.append(0);
		}
		
		{
			buff.append("|");
			buff.append(0);
		}
	
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		if( dm !=null ){
			//添加屏幕分辨率
			buff.append("|");
			// E.g. widthPixels 1080 and heightPixels 1920 give "1080*1920".
			String szPixel = dm.widthPixels + "*" + dm.heightPixels;
			buff.append(szPixel);
		}
		
		{
			//添加手机物理地址
			String mac = getLocalMacAddress();
			if( mac !=null ){
				buff.append("|");
				buff.append(mac);
			}
		}
		ret = buff.toString();
		
		Log.d(TAG, "teleinfo:"+ret);
		return ret;
	}
 
	
	/**
	 * Must run before any context-dependent call here and before Config.getRootPath falls back to
	 * the package name.
	 */
	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * Writes two lowercase hex digits per byte, with separator after every byte including the
	 * last; e.g. {0x0A, (byte) 0xFF} with "" gives "0aff".
	 */
	private static String toHexString(byte[] b, String separator) {
		StringBuilder sb = new StringBuilder();
		for (byte element : b) {
			String str = Integer.toHexString(element & 0XFF);
			if (str.length() == 1) {
				sb.append('0');
			}
			sb.append(str).append(separator);
		}
		return sb.toString();
	}

	/**
	 * Returns 32 lowercase hex characters from bytes in the default charset, or "" if an exception
	 * occurs, e.g. for null input.
	 */
	public static String toMd5(String str) {
		String ret = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(str.getBytes());
			ret = toHexString(md.digest(), "");
		} catch (Exception e) {
			
		}
		return ret;
	}
}
