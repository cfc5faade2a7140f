/*
 * Seven strings read by MianBean from one element of either the "informations" or the
 * "productClass" array, so both kinds of category share this shape. Each field is null when its
 * key is absent or JSON null. Ids such as customizeTabId and projectId stay text even when the
 * server sends numbers.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * An information category or a product category.
 */
public class MianCategory {
	private String id;
	private String code;
	private String itemName;
	private String categoryPicture;
	private String customizeTabId;
	private String projectId;
	private String sysTabName;

	MianCategory(JSONObject json) {
		id = MianBean.text(json, "id");
		code = MianBean.text(json, "code");
		itemName = MianBean.text(json, "itemName");
		categoryPicture = MianBean.text(json, "categoryPicture");
		customizeTabId = MianBean.text(json, "customizeTabId");
		projectId = MianBean.text(json, "projectId");
		sysTabName = MianBean.text(json, "sysTabName");
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getItemName() {
		return itemName;
	}

	public String getCategoryPicture() {
		return categoryPicture;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getSysTabName() {
		return sysTabName;
	}
}
