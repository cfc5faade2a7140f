/*
 * Parses the home page response in one pass. createMianBeanFromJSON walks six arrays in a fixed
 * order and turns each element into the matching record through that record's package-private
 * constructor; every record reads its strings through text. The six lists are created with the
 * bean, and the getters return those same lists, so a caller's change shows in every later read.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page's data from the app server. Each list is read from the key named as its
 * getter; a missing list is an empty one.
 */
public class MianBean {
	private ArrayList<MianAdvertisement> advertisements = new ArrayList<MianAdvertisement>();
	private ArrayList<MianAdvertiseProduct> advertiseProducts = new ArrayList<MianAdvertiseProduct>();
	private ArrayList<MianBranchInfo> branchInfoList = new ArrayList<MianBranchInfo>();
	private ArrayList<MianCategory> informations = new ArrayList<MianCategory>();
	private ArrayList<MianCategory> productClass = new ArrayList<MianCategory>();
	private ArrayList<MianProduct> productList = new ArrayList<MianProduct>();

	public static MianBean createMianBeanFromJSON(JSONObject json) throws JSONException {
		MianBean bean = new MianBean();
		JSONArray array = list(json, "advertisements");
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws JSONException when an element is not an object; the whole parse
			// then ends with that exception and no bean is returned.
			bean.advertisements.add(new MianAdvertisement(array.getJSONObject(i)));
		}
		array = list(json, "advertiseProducts");
		for (int i = 0; i < array.length(); i++) {
			bean.advertiseProducts.add(new MianAdvertiseProduct(array.getJSONObject(i)));
		}
		array = list(json, "branchInfoList");
		for (int i = 0; i < array.length(); i++) {
			bean.branchInfoList.add(new MianBranchInfo(array.getJSONObject(i)));
		}
		// "informations" and "productClass" share the MianCategory shape, so both become
		// MianCategory lists.
		array = list(json, "informations");
		for (int i = 0; i < array.length(); i++) {
			bean.informations.add(new MianCategory(array.getJSONObject(i)));
		}
		array = list(json, "productClass");
		for (int i = 0; i < array.length(); i++) {
			bean.productClass.add(new MianCategory(array.getJSONObject(i)));
		}
		array = list(json, "productList");
		for (int i = 0; i < array.length(); i++) {
			bean.productList.add(new MianProduct(array.getJSONObject(i)));
		}
		return bean;
	}

	private static JSONArray list(JSONObject json, String key) {
		JSONArray array = json.optJSONArray(key);
		// optJSONArray gives null both for a missing key and for a value that is not an array; the
		// empty array then makes the loop run zero times, so that list stays empty.
		return array != null ? array : new JSONArray();
	}

	/**
	 * The value under key as text, or null when it is missing or null.
	 */
	static String text(JSONObject json, String key) {
		// isNull is true for an absent key and for JSON null, so neither turns into the text
		// "null"; any other value, such as the number 5, comes back in its string form "5".
		return json.isNull(key) ? null : json.optString(key);
	}

	public ArrayList<MianAdvertisement> getAdvertisements() {
		return advertisements;
	}

	public ArrayList<MianAdvertiseProduct> getAdvertiseProducts() {
		return advertiseProducts;
	}

	public ArrayList<MianBranchInfo> getBranchInfoList() {
		return branchInfoList;
	}

	public ArrayList<MianCategory> getInformations() {
		return informations;
	}

	public ArrayList<MianCategory> getProductClass() {
		return productClass;
	}

	public ArrayList<MianProduct> getProductList() {
		return productList;
	}
}
