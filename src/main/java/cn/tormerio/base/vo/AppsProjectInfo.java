/*
 * Lazily makes one shared instance and fills appID from the "projectId" setting on the first call
 * only; the context passed on later calls is not used.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.base.utilities.ConfigUtil;

/**
 * The app's project on the app server.
 */
public class AppsProjectInfo {
	private static AppsProjectInfo instance;
	/** The project id, from the settings. */
	public String appID;

	public static AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo();
			instance.appID = ConfigUtil.readSettings(context).getProperty("projectId");
		}
		return instance;
	}
}
