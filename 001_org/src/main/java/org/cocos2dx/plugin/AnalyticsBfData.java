/*
 * Forwards game analytics calls, each carrying a JSONObject, to the BaseSdk and AnalyticsEvent
 * reporting API. Every public event method first runs a private decoder that copies the keys it
 * knows into a fresh AnalyticsEvent info object. It then hands that object, with mContext, to one
 * AnalyticsEvent call. Profile updates instead go into the shared UserInfo singleton, so they
 * build up across calls. The class registers itself with PluginWrapper so that activity resume and
 * pause reach BaseSdk.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;

import com.bianfeng.base.AnalyticsEvent;
import com.bianfeng.base.BaseSdk;

import org.cocos2dx.plugin.extend.PluginAnalyticsBase;
import org.json.JSONObject;

public class AnalyticsBfData extends PluginAnalyticsBase implements PluginListener{
	/**
	 * BaseSdk is initialized with mActivity before the launch event is reported, so launch is
	 * always sent after init.
	 */
	public AnalyticsBfData(Context context) {
		super(context);
		
		PluginWrapper.addListener(this);
		
		BaseSdk.init(mActivity);
		
		AnalyticsEvent.onLaunch(context, new AnalyticsEvent.LaunchInfo());
	}
	
	
	
	
	/**
	 * Writes into the UserInfo singleton, not a new object, so a key that is absent or null in
	 * jObject keeps the value from an earlier call; for example, {"userLev":5} changes only the
	 * level and leaves the stored name and id.
	 */
	private void decodeUserInfo(JSONObject jObject){
		AnalyticsEvent.UserInfo user = AnalyticsEvent.UserInfo.sharedUserInfo();
		
		// Keys are read in order, and the first failing read ends the block, as in every decoder
		// here: with {"userName":"a","userId":"x","userType":"t"}, userName is set, getInt throws
		// on "x", and userType is never read, while fields already written stay.
		try{
			// isNull is true both for a missing key and for an explicit JSON null, so either one
			// leaves the field untouched.
			if (!jObject.isNull("userName")) {
				user.userName = jObject.getString("userName");
			}
			
			if (!jObject.isNull("userId")) {
				// getInt accepts a JSON number or a numeric string such as "12"; other values
				// throw.
				user.userId = jObject.getInt("userId");
			}
			
			if (!jObject.isNull("userType")) {
				user.userType = jObject.getString("userType");
			}
			
			if (!jObject.isNull("areaName")) {
				user.areaName = jObject.getString("areaName");
			}
			
			if (!jObject.isNull("userLev")) {
				user.userLev = jObject.getInt("userLev");
			}
			
			if (!jObject.isNull("vipLev")) {
				user.vipLev = jObject.getString("vipLev");
			}
			
		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
	}
	
	
	//登录事件
	private AnalyticsEvent.LoginInfo decodeLoginInfo(JSONObject jInfo){
		// Shared by loginEvent and logoutEvent; the object is returned even when parsing stopped
		// early, with unread fields left as the constructor set them.
		AnalyticsEvent.LoginInfo info = new AnalyticsEvent.LoginInfo();
		
		try{
			if (!jInfo.isNull("type")) {
				info.type = jInfo.getInt("type");
			}
			
			if (!jInfo.isNull("userName")) {
				info.user.userName = jInfo.getString("userName");
			}
			
			if (!jInfo.isNull("userId")) {
				info.user.userId = jInfo.getInt("userId");
			}
			
			if (!jInfo.isNull("userType")) {
				info.user.userType = jInfo.getString("userType");
			}
			
			if (!jInfo.isNull("areaName")) {
				info.user.areaName = jInfo.getString("areaName");
			}
			
			if (!jInfo.isNull("userLev")) {
				info.user.userLev = jInfo.getInt("userLev");
			}
			
			if (!jInfo.isNull("vipLev")) {
				info.user.vipLev = jInfo.getString("vipLev");
			}
			
			if (!jInfo.isNull("isUserNew")) {
				info.isUserNew = jInfo.getBoolean("isUserNew");
			}
			
			
		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
		
		return info;
	}
	
	/**
	 * Reads only the four identity fields; level, VIP and any other keys are ignored for
	 * registration.
	 */
	private AnalyticsEvent.RegisterInfo decodeRegisterInfo(JSONObject jInfo){
		AnalyticsEvent.RegisterInfo info = new AnalyticsEvent.RegisterInfo();
		
		try{
			
			if (!jInfo.isNull("userName")) {
				info.user.userName = jInfo.getString("userName");
			}
			
			if (!jInfo.isNull("userId")) {
				info.user.userId = jInfo.getInt("userId");
			}
			
			if (!jInfo.isNull("userType")) {
				info.user.userType = jInfo.getString("userType");
			}
			
			if (!jInfo.isNull("areaName")) {
				info.user.areaName = jInfo.getString("areaName");
			}
			
		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
		
		return info;
	}
	
	/**
	 * The widest decoder. Price fields go through getInt, so a fractional value such as 6.9 is
	 * truncated to 6.
	 */
	private AnalyticsEvent.PurchaseInfo decodePurchaseInfo(JSONObject jInfo){
		AnalyticsEvent.PurchaseInfo info = new AnalyticsEvent.PurchaseInfo();
		
		try{
			if (!jInfo.isNull("userName")) {
				info.user.userName = jInfo.getString("userName");
			}
			
			if (!jInfo.isNull("userId")) {
				info.user.userId = jInfo.getInt("userId");
			}
			
			if (!jInfo.isNull("userType")) {
				info.user.userType = jInfo.getString("userType");
			}
			
			if (!jInfo.isNull("areaName")) {
				info.user.areaName = jInfo.getString("areaName");
			}
			
			if (!jInfo.isNull("userLev")) {
				info.user.userLev = jInfo.getInt("userLev");
			}
			
			if (!jInfo.isNull("vipLev")) {
				info.user.vipLev = jInfo.getString("vipLev");
			}
			
			if (!jInfo.isNull("leaderRank")) {
				info.user.leaderRank = jInfo.getString("leaderRank");
			}
			
			if (!jInfo.isNull("isUserNew")) {
				info.isUserNew = jInfo.getBoolean("isUserNew");
			}
			
			if (!jInfo.isNull("isAreaNew")) {
				info.isAreaNew = jInfo.getBoolean("isAreaNew");
			}
			
			if (!jInfo.isNull("payPrice")) {
				info.payPrice = jInfo.getInt("payPrice");
			}
			
			if (!jInfo.isNull("cardPrice")) {
				info.cardPrice = jInfo.getInt("cardPrice");
			}
			
			if (!jInfo.isNull("currencyNum")) {
				info.currencyNum = jInfo.getInt("currencyNum");
			}
			
			// Read with getString, so a numeric order id is kept in its text form.
			if (!jInfo.isNull("orderId")) {
				info.orderId = jInfo.getString("orderId");
			}
			
			if (!jInfo.isNull("cardRebate")) {
				info.cardRebate = jInfo.getInt("cardRebate");
			}
			
			
			
		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
		
		return info;
	}
	
	/**
	 * Serves both spending and gaining currency, so both events read the same keys; type stays a
	 * string and num an int.
	 */
	private AnalyticsEvent.CurrencyInfo decodeCurrencyInfo(JSONObject jObject){
		AnalyticsEvent.CurrencyInfo info = new AnalyticsEvent.CurrencyInfo();
		
		try{
			if (!jObject.isNull("userName")) {
				info.user.userName = jObject.getString("userName");
			}
			
			if (!jObject.isNull("userId")) {
				info.user.userId = jObject.getInt("userId");
			}
			
			if (!jObject.isNull("userType")) {
				info.user.userType = jObject.getString("userType");
			}
			
			if (!jObject.isNull("areaName")) {
				info.user.areaName = jObject.getString("areaName");
			}
			
			if (!jObject.isNull("userLev")) {
				info.user.userLev = jObject.getInt("userLev");
			}
			
			if (!jObject.isNull("vipLev")) {
				info.user.vipLev = jObject.getString("vipLev");
			}
			
			if (!jObject.isNull("leaderRank")) {
				info.user.leaderRank = jObject.getString("leaderRank");
			}
			
			if (!jObject.isNull("type")) {
				info.type = jObject.getString("type");
			}
			
			if (!jObject.isNull("num")) {
				info.num = jObject.getInt("num");
			}
			
		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
		
		return info;
	}
	
	
	/**
	 * Serves both gaining and consuming items.
	 */
	private AnalyticsEvent.ItemInfo decodeItemInfo(JSONObject jInfo){
		AnalyticsEvent.ItemInfo info = new AnalyticsEvent.ItemInfo();
		
		try{
			if (!jInfo.isNull("userName")) {
				info.user.userName = jInfo.getString("userName");
			}
			
			if (!jInfo.isNull("userId")) {
				info.user.userId = jInfo.getInt("userId");
			}
			
			if (!jInfo.isNull("userType")) {
				info.user.userType = jInfo.getString("userType");
			}
			
			if (!jInfo.isNull("areaName")) {
				info.user.areaName = jInfo.getString("areaName");
			}
			
			if (!jInfo.isNull("userLev")) {
				info.user.userLev = jInfo.getInt("userLev");
			}
			
			if (!jInfo.isNull("vipLev")) {
				info.user.vipLev = jInfo.getString("vipLev");
			}
			
			if (!jInfo.isNull("leaderRank")) {
				info.user.leaderRank = jInfo.getString("leaderRank");
			}
			
			if (!jInfo.isNull("type")) {
				info.type = jInfo.getString("type");
			}
			
			if (!jInfo.isNull("itemId")) {
				// Read as a string and then parsed, so both 42 and "42" give 42. A value of "4.5"
				// throws NumberFormatException, which is caught and leaves itemName and itemNum
				// unread.
				info.itemId = Integer.parseInt(jInfo.getString("itemId"));
			}
			
			if (!jInfo.isNull("itemName")) {
				info.itemName = jInfo.getString("itemName");
			}
			
			if (!jInfo.isNull("itemNum")) {
				info.itemNum = jInfo.getInt("itemNum");
			}

		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
		
		return info;
	}
	

	
	
	
	public void loginEvent(JSONObject jInfo) {
		
		AnalyticsEvent.LoginInfo info = decodeLoginInfo(jInfo);
		
		// A partly decoded LoginInfo is still reported; nothing checks which fields were filled.
		AnalyticsEvent.onLogin(mContext, info);
	}
	
	public void logoutEvent(JSONObject jInfo) {
		
		AnalyticsEvent.LoginInfo info = decodeLoginInfo(jInfo);
		
		// Reuses the login decoder, so logout reads exactly the keys loginEvent reads.
		AnalyticsEvent.logout(mContext, info);
	}
	

	/**
	 * 注册事件
	 */
	public void registerEvent(JSONObject jInfo) {
		
		AnalyticsEvent.RegisterInfo info = decodeRegisterInfo(jInfo);
		
		
		AnalyticsEvent.onRegister(mContext, info);
	
	}
	

	/**
	 * 充值事件
	 */
	public void rechargeEvent(JSONObject jInfo) {
		
		AnalyticsEvent.PurchaseInfo info = decodePurchaseInfo(jInfo);
		
		AnalyticsEvent.onPurchase(mContext, info);
	}
	

	/**
	 * 玩家元宝扣除消费事件
	 */
	public void yuanbaoExpendEvent(JSONObject jInfo) {
		
		AnalyticsEvent.CurrencyInfo info = decodeCurrencyInfo(jInfo);
		
		// Spending and the gain event in yuanbaoGot differ only in this AnalyticsEvent call; the
		// decoded data is built the same way.
		AnalyticsEvent.consumeCurrencyWithType(mContext, info);
	}

	/**
	 * 玩家元宝获得事件（元宝获得与道具获得根据实际情况区分）
	 */
	public void yuanbaoGot(JSONObject jInfo) {

		AnalyticsEvent.CurrencyInfo info = decodeCurrencyInfo(jInfo);
		
		AnalyticsEvent.getCurrencyWithType(mContext, info);
	}
	

	/**
	 * 道具获得
	 */
	public void itemGot(JSONObject jInfo) {

		AnalyticsEvent.ItemInfo info = decodeItemInfo(jInfo);
		
		AnalyticsEvent.getItem(mContext, info);
	}

	/**
	 * 道具消耗
	 */
	public void consumeItem(JSONObject jInfo) {
		
		AnalyticsEvent.ItemInfo info = decodeItemInfo(jInfo);
		
		AnalyticsEvent.consumeItem(mContext, info);
	}
	
	/**
	 * 自定义数值事件
	 */
	public void customEvent(JSONObject eventInfo) {
		// Nothing is reported when eventId is missing or null; eventInfo is optional.
		try{
			if (!eventInfo.isNull("eventId")) {
				String eventId = eventInfo.getString("eventId");
				// When eventInfo is absent, info keeps its initial value, and the overload below
				// then takes its key-only branch.
				String info = "";
				
				if (!eventInfo.isNull("eventInfo")) {
					info = eventInfo.getString("eventInfo");
				}
				
				customEvent(eventId, info);
			}
		}catch(Exception e){
			LogE("Exception in logTimedEventWithLabelBegin", e);
		}
		
	}
	
	
	/**
	 * 自定义数值事件
	 */
	public void customEvent(String key, String value) {
		
		// A null or zero-length value selects the key-only onEvent, so {"eventId":"e"} and
		// {"eventId":"e","eventInfo":""} report the same thing.
		if (value != null && value.length() > 0) {
			BaseSdk.onEvent(mActivity, key, value);
		}else{
			BaseSdk.onEvent(mActivity, key);
		}
		
	}
	
	/**
	 * 便于打点作为用户信息之用
	 */
	public void updateUserInfo(JSONObject jInfo) {
		// Decoding must come first, because it fills the shared singleton that the next line hands
		// to AnalyticsEvent.
		decodeUserInfo(jInfo);
		
		AnalyticsEvent.updateUserInfo(AnalyticsEvent.UserInfo.sharedUserInfo());
	}


	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request, so this plugin never claims an activity result.
		return false;
	}
	
	@Override
	public void onResume(){
		// Resume and pause reach here through the PluginWrapper listener registered in the
		// constructor.
		BaseSdk.onResume(mActivity);
	}
	
	@Override
	public void onPause() {
		BaseSdk.onPause(mActivity);
	}

	@Override
	public void onDestroy() {
		
	}


	@Override
	public void onStop() {
		
	}

}
