// Stand-in for the China Telecom Egame service SDK's exit callback (the SDK is not part of this project).
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
