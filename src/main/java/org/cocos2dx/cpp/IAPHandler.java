/*
 * Main-thread Handler that shows the billing init result, sent as the String in msg.obj under
 * INIT_FINISH, as a short toast. Binding it to the activity's main looper lets other threads post
 * to it safely.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	private Activity context;

	public IAPHandler(Activity context) {
		super(context.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message codes other than INIT_FINISH are ignored.
		switch (msg.what) {
		case INIT_FINISH:
			// 显示MM计费SDK的初始化结果
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
