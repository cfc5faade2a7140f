/*
 * Small string helpers: a resource lookup, and the mapping of product unit codes to display text.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

public class CommonUtil {

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	/**
	 * The display text of a product's unit code; an unknown code is shown as it is.
	 */
	public static String filterUnit(String unit) {
		// A null unit throws NullPointerException, because a switch on a String calls hashCode.
		// Codes "1" to "4" map to fixed texts; "7" comes back as "7".
		switch (unit) {
		case "1":
			return "件";
		case "2":
			return "个";
		case "3":
			return "台";
		case "4":
			return "次";
		default:
			return unit;
		}
	}

	/**
	 * The unit's own text when it has one, else the display text of its code.
	 */
	public static String filterUnit(String unit, String unitText) {
		// isEmpty treats null and "" alike, so both fall back to the code.
		return TextUtils.isEmpty(unitText) ? filterUnit(unit) : unitText;
	}
}
