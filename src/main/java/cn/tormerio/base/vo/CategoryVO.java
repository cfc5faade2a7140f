/*
 * Five category strings, set one by one through setters; with no getters, the values travel only
 * inside the serialized object. The fixed serialVersionUID keeps serialized copies readable as
 * long as the fields stay compatible.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * A category handed to the category list screen.
 */
public class CategoryVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String customizeTabId;
	private String id;
	private String itemName;
	private String projectId;
	private String sysTabName;

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}
}
