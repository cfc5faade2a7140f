package cn.tormerio.shell.home_page.base.lynx.products;

import cn.tormerio.base.AppsRootFragment;

/**
 * Product list of one category; opened with the arguments customizeTabId and categoryCode.
 */
public class Home_PageBaseLynxProductsListFragment extends AppsRootFragment {
}
