/*
 * Opens the detail screen for one product: a click reads the product at the listener's position
 * from homeBean and pushes a new detail fragment onto the fragment's navigation stack.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;

final class ProductClickListener implements View.OnClickListener {
	final Home_PageLayoutBaseLynxkFragment fragment;
	private final int position;

	/**
	 * The position is fixed when the listener is built, but the product is read from the current
	 * homeBean only at click time.
	 */
	ProductClickListener(Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment, int position) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
		this.position = position;
	}

	@Override
	public void onClick(View parent) {
		LynxProductListLayout1FragmentDetail detailFragment = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		bundle.putSerializable("customizeTabId", fragment.homeBean.getProductList().get(position).getCustomizeTabId());
		bundle.putSerializable("mId", fragment.homeBean.getProductList().get(position).getId());
		detailFragment.setArguments(bundle);
		fragment.navigationFragment.pushNext(detailFragment, true);
	}
}
