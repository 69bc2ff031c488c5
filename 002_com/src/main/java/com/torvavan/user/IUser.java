/*
 * Lifecycle, profile and status contract for one user. addref and release manage the reference;
 * getters read profile, online and team data. Setters change app IDs, nickname, mood and remark,
 * and sendModifyInfo sends the changes. Owner meets this contract mostly through methods inherited
 * from BaseUser.
 */
package com.torvavan.user;

public interface IUser {
	int	release();
	int addref();
	
	long getDataPtr();
	long getID();
	
	String getAccount();
	String getNickName();
	int getSex();
	int getBirthday();
	String getCountry();
	String getProvince();
	String getCity();
	String getBindPhone();
	String getMood();
	
	String getHeaderUrl();
	int getHeaderIndex();
	byte getOption();
	short getProtocolVer();
	
	byte getStatus();
	int getOnlineStatus();
	int getOnlineStatus1();
	int getOnlineStatus2();
	short getTeamID();
	String getTeamOrder();
	int getType();
	byte getRelationType();
	String getRemark();
	String getShowName();
	int getAppID();
	long getAppUserID();
	long getContext();
	
	/**
	 * BaseUser answers this from the low 16 bits of the native type.
	 */
	boolean isOwner(); //是不是自己
	void setAppID(int val);
	void setAppUserID(long val);
	boolean setModifyFlag(boolean val);
	boolean setNickName(String val);
	boolean setMood(String val);
	boolean setRemark(String val);
	boolean sendModifyInfo();
}
