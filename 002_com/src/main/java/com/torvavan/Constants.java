/*
 * Groups the SDK's integer codes into nested interfaces, whose fields are implicitly public static
 * final, so callers read them as Constants.TORVAVANResult.TTAPP_RESULT_OK and so on.
 * TORVAVANResult holds the result and reason codes that come back through AppCallBack. The other
 * interfaces list small sets of argument values, such as the image sizes that TTApi.downloadImage
 * takes.
 */
package com.torvavan;

public class Constants {
	public interface TORVAVANResult {
	
		/* [总体错误码] */
		final static int TTAPP_MSG_RESULT_OK 			= 0;
		/**
		 * TTAPP_OPT_RESULT_OK and TTAPP_RESULT_NOTCONNECTDISP are both 1, so the meaning of a 1
		 * depends on which callback delivered it, and the two cannot both be case labels in one
		 * switch. The same applies to the 0 of TTAPP_MSG_RESULT_OK and TTAPP_RESULT_OK.
		 */
		final static int TTAPP_OPT_RESULT_OK 			= 1; // 操作成功，关键字FINISH
		final static int TTAPP_RESULT_NOTCONNECTDISP 	= 1;
		final static int TTAPP_RESULT_NOTCONNECTCM			= 2; // 通知App没有登陆上指定的连接管理服务，App可以立即重连
		final static int TTAPP_RESULT_NOTCONNECTSTREAM		= 3; // 连接流媒体服务失败，App需要重新调用请求流媒体地址
		final static int TTAPP_RESULT_TRANSTIMEOUT			= 4; // 连接管理传输超时，App可以立即重连
		final static int TTAPP_RESULT_DISCONNECTCM			= 5; // 连接管理服务断开
		final static int TTAPP_RESULT_REJECTDICONNECTCM		= 6; // 被拒绝和连接管理的连接
		final static int TTAPP_RESULT_DISCONNECTSTREAM		= 7; // 连接流媒体服务断开
		/**
		 * 0xFFFFFFFF as an int literal equals -1, so this is the only negative code in the set.
		 */
		final static int TTAPP_RESULT_ERROR					= 0xFFFFFFFF; // 未知错误

		/* [普通操作错误码] */
		final static int TTAPP_RESULT_OK		= 0; // 操作成功，不用做任何处理

		/* [消息操作错误码] */
		final static int TTAPP_RESULT_MSG_BASE		= 800; // 消息操作码基础
		/**
		 * The base and the generic error share the value 800, and the same pattern appears with
		 * 1000 for groups and 600 for login.
		 */
		final static int TTAPP_RESULT_MSG_ERROR		= 800; // 消息操作失败

		final static int TTAPP_RESULT_MSG_CANCELSTREAM		= 801; // 消息操作-取消说话
		final static int TTAPP_RESULT_MSG_GETMSGIDFAILED	= 802; // 消息操作-获取消息ID失败
		final static int TTAPP_RESULT_MSG_SENDSTREAMFAILED	= 803; // 消息操作-发送流媒体数据失败

		final static int TTAPP_RESULT_MSG_STREAM_BASE		= 850; // 消息操作-流媒体操作基础

		/* [群组操作错误码] */
		final static int TTAPP_RESULT_GROUP_BASE			= 1000; // 群组操作错误码基础
		final static int TTAPP_RESULT_GROUP_ERROR			= 1000; // 群组操作失败
		final static int TTAPP_RESULT_GROUP_INVALID_MEMBER	= 1001; // 无效群成员
		final static int TTAPP_RESULT_GROUP_GROUPFULL		= 1002; // 群成员已满
		final static int TTAPP_RESULT_GROUP_ALLMSG			= 1003; // 全员消息
		final static int TTAPP_RESULT_GROUP_SLICE			= 1004; // 您已不在群中
		final static int TTAPP_RESULT_GROUP_OVERDUE			= 1005; // 您的权限已过期
		final static int TTAPP_RESULT_GROUP_DISBANDED		= 1006; // 您加入的群组已经被解散

		/* [登录操作错误码] */
		final static int TTAPP_RESULT_LOGIN_BASE			= 600; // 登录错误码基础
		/**
		 * The value 599 lies below TTAPP_RESULT_LOGIN_BASE (600), so a range test such as code >=
		 * TTAPP_RESULT_LOGIN_BASE misses it.
		 */
		final static int TTAPP_RESULT_LOGIN_NEEDSETAPPINFO			= 599; // 需要向服务器设置APP信息
		final static int TTAPP_RESULT_LOGIN_NEWUSER			= 600; // 新用户
		final static int TTAPP_RESULT_LOGIN_FAILTURE		= 603; // 登陆失败
		final static int TTAPP_RESULT_LOGIN_MACHINE_CHANGE	= 604; // 机器变更
		final static int TTAPP_RESULT_LOGIN_OLD_VER_ONLINE	= 605; // 设备（老版本）在线
		final static int TTAPP_RESULT_LOGIN_VALID_PASSWD	= 606; // 无效密码
		final static int TTAPP_RESULT_LOGIN_TIMEOUT			= 607; // 登陆超时
	}

	/**
	 * Level n maps to the value n - 1, so the ten play levels span 0 to 9.
	 */
	public interface AudioPlayLevel {
        final static int APL_LEVEL_1 = 0;
        final static int APL_LEVEL_2 = 1;
        final static int APL_LEVEL_3 = 2;
        final static int APL_LEVEL_4 = 3;
        final static int APL_LEVEL_5 = 4;
        final static int APL_LEVEL_6 = 5;
        final static int APL_LEVEL_7 = 6;
        final static int APL_LEVEL_8 = 7;
        final static int APL_LEVEL_9 = 8;
        final static int APL_LEVEL_10 = 9;
	}

    /**
     * The record levels stop at ARL_LEVEL_9, so they span only 0 to 8.
     */
    public interface AudioRecordLevel {
        final static int ARL_LEVEL_1 = 0;
        final static int ARL_LEVEL_2 = 1;
        final static int ARL_LEVEL_3 = 2;
        final static int ARL_LEVEL_4 = 3;
        final static int ARL_LEVEL_5 = 4;
        final static int ARL_LEVEL_6 = 5;
        final static int ARL_LEVEL_7 = 6;
        final static int ARL_LEVEL_8 = 7;
        final static int ARL_LEVEL_9 = 8;
    }

	/**
	 * Neither image type uses the value 0.
	 */
	public interface TORVAVANDownloadImageType {

		final static int SMALL	= 1; // 小图
		final static int LARGER	= 2; // 原图

	}
	
	/**
	 * The report types run from 1 to 5.
	 */
	public interface TORVAVANReportType {
		
		final public static int RT_PORNOGRAPHY	= 1;
		final public static int RT_ADVERTISING	= 2;
		final public static int RT_POLITICAL	= 3;
		final public static int RT_RUMOR		= 4;
		final public static int RT_ILLEGAL		= 5;
		
	}
}
