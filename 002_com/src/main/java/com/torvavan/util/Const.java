package com.torvavan.util;

public class Const {

	public static final int SDK_VERSION = 3000;	 //sdk版本号
	public static final int PRODUCT_ID = 3;		//产品ID号
	
	/**
	 * Message type codes sent over the wire; the values are not in order and must not be
	 * renumbered.
	 */
	public interface eTTMsgType {
		short TT_MSG_TEXT			= 1;	//文本消息
		short TT_MSG_OFFLINE_CALL 	= 3;	//离线呼叫提醒
		short TT_MSG_SOUND			= 4;	//语音消息
		short TT_MSG_LINK			= 6;	//链接消息
		short TT_MSG_GROUP_SYSMSG	= 7;	//群系统消息
		short TT_MSG_FRICHK			= 8;	//好友验证
		short TT_MSG_INPUT_STATE	= 2;	//输入状态通知
		short TT_MSG_STREAM_TEXT	= 9;	//流式文本消息
		short TT_MSG_SYSMSG			= 16;	//系统消息
		short TT_MSG_NEWS			= 17;	//通知
		short TT_MSG_TRANSFORM_MSG	= 18;	//转化消息
		short TT_MSG_RECOMMEND_MSG	= 19;	//推荐消息
		short TT_MSG_GAME_MSG		= 20;	//游戏消息
		short TT_MSG_URL			= 22;	//url消息
		/**
		 * 0xff fits in a short as 255.
		 */
		short TT_MSG_CUSTOM			= (short) 0xff;	//自定义消息
		short TT_MSG_FILE			= 5;		//文件消息
	}
}
