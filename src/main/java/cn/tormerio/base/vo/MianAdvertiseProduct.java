/*
 * Three strings that MianBean copies from one "advertiseProducts" element, each null when its key
 * is missing or JSON null. The constructor is package-private, so only this package builds one.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * An advertised product; its flag ("1", "2" or "3") names the ad place that shows it.
 */
public class MianAdvertiseProduct {
	private String id;
	private String advertisement;
	private String advertisingImage;

	MianAdvertiseProduct(JSONObject json) {
		id = MianBean.text(json, "id");
		advertisement = MianBean.text(json, "advertisement");
		advertisingImage = MianBean.text(json, "advertisingImage");
	}

	public String getId() {
		return id;
	}

	public String getAdvertisement() {
		return advertisement;
	}

	public String getAdvertisingImage() {
		return advertisingImage;
	}
}
