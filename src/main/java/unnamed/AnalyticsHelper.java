/*
 * Wraps the Analytics calls behind static methods, so lifecycle hooks and event recording go
 * through one place; onCreate enables the interface before initializing it.
 */
package unnamed;

import android.content.Context;

/**
 * 统计分析帮助类
 *
 */
public class AnalyticsHelper {
	
	public static void onCreate(Context context){
		Analytics.setEnabled(true);
		// 初始化统计接口
		Analytics.init(context);
	}
	
	public static void onResume(Context context){
		// 统计接口onResume方法
		Analytics.onResume(context);
	}
	
	public static void onPause(Context context){
		// 统计接口onPause方法
		Analytics.onPause(context);
	}
	
	public static void recordEvent(Context context, String eventId){
		// 统计接口onEvent方法
		Analytics.onEvent(context, eventId);
	}
}
