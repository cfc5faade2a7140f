/*
 * Checks that MianBean.createMianBeanFromJSON maps home page JSON into its lists and fields. It is
 * tested both on the data file the local server sends and on a sparse object.
 * DataUtil.subStringToJSONObject runs first and takes the object out of the callback wrapper, so
 * the file's data is wrapped the way the server answers before it is parsed.
 */
package cn.tormerio.base.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.tormerio.base.utilities.DataUtil;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MianBeanTest {

	@Test
	public void parsesTheShippedDataInsideTheCallbackWrapper() throws Exception {
		// The path is read relative to the working directory, so the test must run from the
		// project root.
		String data = new String(Files.readAllBytes(Paths.get("stubs/data/10001.json")), "UTF-8");
		// Wrapped as a callback call, because the last test shows subStringToJSONObject returns no
		// object without that wrapper.
		MianBean bean = MianBean.createMianBeanFromJSON(DataUtil.subStringToJSONObject("apps123callback(" + data + ");"));
		assertEquals(2, bean.getAdvertisements().size());
		assertTrue(bean.getAdvertisements().get(1).getImage().endsWith("/images/banner2.png"));
		assertEquals("总店", bean.getBranchInfoList().get(0).getBranchName());
		assertEquals(6, bean.getBranchInfoList().size());
		assertEquals("304", bean.getInformations().get(3).getCode());
		// A missing or null value in the data is expected to come back as null, not as an empty
		// string.
		assertNull(bean.getInformations().get(3).getCategoryPicture());
		assertEquals("phone", bean.getProductClass().get(0).getCode());
		assertEquals("3", bean.getAdvertiseProducts().get(2).getAdvertisement());
		MianProduct product = bean.getProductList().get(2);
		assertEquals("60", product.getPrice());
		assertEquals("台", product.getUnit_text());
		assertNull(bean.getProductList().get(5).getUnit());
	}

	@Test
	public void missingListsAreEmptyAndMissingValuesNull() throws JSONException {
		// Only branchInfoList is present, and its id is JSON null.
		MianBean bean = MianBean.createMianBeanFromJSON(new JSONObject("{\"branchInfoList\":[{\"branchName\":\"x\",\"id\":null}]}"));
		assertNull(bean.getBranchInfoList().get(0).getId());
		// Absent arrays must give empty lists rather than null, so callers can iterate without
		// checks.
		assertTrue(bean.getAdvertisements().isEmpty());
		assertTrue(bean.getAdvertiseProducts().isEmpty());
		assertTrue(bean.getInformations().isEmpty());
		assertTrue(bean.getProductClass().isEmpty());
		assertTrue(bean.getProductList().isEmpty());
	}

	@Test
	public void anAnswerWithoutTheWrapperGivesNoObject() throws JSONException {
		// A bare object without the wrapper is expected to give null instead of an exception.
		assertNull(DataUtil.subStringToJSONObject("{\"productList\":[]}"));
	}
}
