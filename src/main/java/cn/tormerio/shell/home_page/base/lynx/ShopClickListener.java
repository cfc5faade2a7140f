/*
 * Opens the detail screen for a tapped branch: after checking that homeBean holds a branch with an
 * id at that position, it pushes a shop-detail fragment carrying the branch id and name onto the
 * fragment's navigation stack.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.views.OnItemClickListener;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;

final class ShopClickListener implements OnItemClickListener {
	final Home_PageLayoutBaseLynxkFragment fragment;

	ShopClickListener(Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
	}

	@Override
	public void itemclik(View parent, int position) {
		if (fragment.homeBean != null && fragment.homeBean.getBranchInfoList() != null && fragment.homeBean.getBranchInfoList().size() > 0
				&& fragment.homeBean.getBranchInfoList().get(position) != null
				&& fragment.homeBean.getBranchInfoList().get(position).getId() != null) {
			// This local variable shadows the field, so the lines below reach the owning fragment
			// through this.fragment.
			Home_PageLayaoutBaseLynxFragmentShopDetail fragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
			Bundle bundle = new Bundle();
			bundle.putSerializable("Id", this.fragment.homeBean.getBranchInfoList().get(position).getId());
			bundle.putString("title", this.fragment.homeBean.getBranchInfoList().get(position).getBranchName());
			fragment.setArguments(bundle);
			this.fragment.navigationFragment.pushNext(fragment, true);
		}
	}
}
