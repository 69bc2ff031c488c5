/*
 * Declares group operations: name, remark and icon edits with sendModifyInfo to push them to
 * members, member lookup by GUID, reference counting through addref and release, group audio and
 * text messaging.
 */
package com.torvavan.group;

import com.torvavan.audio.AudioCallback;
import com.torvavan.audio.IAudio;

public interface IGroup 
{

	
  ///获取群的ID
	long getID();

    ///获取群的名称 WString
	String getName();

    ///设置群的图标
	void setIcon(String sIcon);

    ///把群的修改信息发给其它群成员	
	boolean sendModifyInfo();

    ///设置群的名称 WString
	void setName(String sName);

    ///获取群的备注
	String getRemark();

    ///设置群的备注
	void setRemark(String sRemark);
	
    ///获得群里用户数量
	int getUserCount();

    ///获取特定高层ID用户对象
	long getUser(long lGUID);

	
  public  int addref();

   public int release();

	public void getUserID(long[] alGUID, int nCount);

	public IAudio getAudio(AudioCallback callback);


	public boolean setModifyFlag(boolean flag);

	public boolean sendText(String s,long nMsgGuid);

}
