/*
 * Seven strings read by MianBean from one "productList" element; each is null when its key is
 * missing or JSON null. Price and unit are kept as the server's text with no numeric parsing, so a
 * price sent as the number 12.5 is stored as "12.5".
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * A product of the home page's product strip.
 */
public class MianProduct {
	private String id;
	private String customizeTabId;
	private String productName;
	private String thumbnail;
	private String price;
	private String unit;
	private String unit_text;

	MianProduct(JSONObject json) {
		id = MianBean.text(json, "id");
		customizeTabId = MianBean.text(json, "customizeTabId");
		productName = MianBean.text(json, "productName");
		thumbnail = MianBean.text(json, "thumbnail");
		price = MianBean.text(json, "price");
		unit = MianBean.text(json, "unit");
		unit_text = MianBean.text(json, "unit_text");
	}

	public String getId() {
		return id;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getProductName() {
		return productName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnit_text() {
		return unit_text;
	}
}
