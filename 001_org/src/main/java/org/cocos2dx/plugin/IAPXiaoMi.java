/*
 * Starts an in-app payment through MiCommplatform for a logged-in user and maps the SDK's result
 * code to the paySucess, payCancel or payFail callbacks. Login state comes from XiaoMiWrapper,
 * which UserXiaoMi also uses.
 */
package org.cocos2dx.plugin;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Hashtable;

import org.cocos2dx.plugin.extend.PluginIAPBase;

public class IAPXiaoMi extends PluginIAPBase  {
	public IAPXiaoMi(Context context) {
		super(context);
		TAG = "IAPXiaoMi";
	}

	@Override
	public void payForProduct(final Hashtable<String, String> productInfo) {
		// Without a login, failure is reported at once and no SDK call is made.
		if (!XiaoMiWrapper.isLogined()) {
			payFail();

			return;
		}

		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					MiBuyInfo miBuyInfo = new MiBuyInfo();

					miBuyInfo.setCpOrderId((String) productInfo.get("orderId"));
					miBuyInfo.setCpUserInfo((String) productInfo.get("userInfo"));					
					// A missing or non-numeric amount makes parseInt throw, and the catch turns
					// that into payFail.
					miBuyInfo.setAmount(Integer.parseInt((String) productInfo.get("amount")));
					
					MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
								public void finishPayProcess(int code) {
									// Code -18004 is reported as a cancel, and any other nonzero
									// code as a failure.
									if (code == 0) {
										paySucess();
									} else if (-18004 == code)
										payCancel();
									else
										payFail();
								}
							});
				} catch (Exception e) {
					LogE("Product info parse error!", e);
					
					payFail();
				}
			}
		});



	}

	@Override
	public String getSDKVersion() {
		return XiaoMiWrapper.getSDKVersion();
	}

}
