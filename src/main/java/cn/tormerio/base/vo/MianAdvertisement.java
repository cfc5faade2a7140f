/*
 * Two strings read by MianBean from one "advertisements" element; either is null when its key is
 * missing or JSON null.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * A banner: its image and the URL a tap opens.
 */
public class MianAdvertisement {
	private String url;
	private String image;

	MianAdvertisement(JSONObject json) {
		url = MianBean.text(json, "url");
		image = MianBean.text(json, "image");
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}
}
