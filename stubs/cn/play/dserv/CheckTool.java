// Stand-in for the China Telecom Egame service SDK (the SDK is not part of this project): plain
// dialogs in place of its more-games page and its exit dialog.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CheckTool {
	public static void more(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("更多游戏")
				.setMessage("stand-in: no more-games page")
				.setPositiveButton("确定", null).show();
	}

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.cancel();
					}
				}).show();
	}
}
