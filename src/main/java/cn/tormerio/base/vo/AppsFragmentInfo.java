/*
 * Holds one tab id, which is set in the constructor and never changes afterwards.
 */
package cn.tormerio.base.vo;

/**
 * What a screen knows of the tab it belongs to.
 */
public class AppsFragmentInfo {
	private final String customizeTabId;

	public AppsFragmentInfo(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}
}
