/*
 * Shows the name of the picked branch in the fragment's shop-name text, looking the branch up by
 * position in homeBean's branch list.
 */
package cn.tormerio.shell.home_page.base.lynx;

import cn.tormerio.base.views.OnPositionClickListener;

final class BranchSelectListener implements OnPositionClickListener {
	final Home_PageLayoutBaseLynxkFragment fragment;

	BranchSelectListener(Home_PageLayoutBaseLynxkFragment home_PageLayoutBaseLynxkFragment) {
		super();
		this.fragment = home_PageLayoutBaseLynxkFragment;
	}

	@Override
	public void itemclik(int position) {
		// No text is set when the bean, the list or the entry is null.
		if (fragment.homeBean != null && fragment.homeBean.getBranchInfoList() != null && fragment.homeBean.getBranchInfoList().get(position) != null) {
			fragment.shopNameText.setText(fragment.homeBean.getBranchInfoList().get(position).getBranchName());
		}
	}
}
