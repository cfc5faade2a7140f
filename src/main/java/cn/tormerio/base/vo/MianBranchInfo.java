/*
 * Three strings read by MianBean from one "branchInfoList" element, each null when its key is
 * missing or JSON null; only this package can construct one.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * A branch (shop) with its picture.
 */
public class MianBranchInfo {
	private String id;
	private String branchName;
	private String advertisingImage;

	MianBranchInfo(JSONObject json) {
		id = MianBean.text(json, "id");
		branchName = MianBean.text(json, "branchName");
		advertisingImage = MianBean.text(json, "advertisingImage");
	}

	public String getId() {
		return id;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getAdvertisingImage() {
		return advertisingImage;
	}
}
