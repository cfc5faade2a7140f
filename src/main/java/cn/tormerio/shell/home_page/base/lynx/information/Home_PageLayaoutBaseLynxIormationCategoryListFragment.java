package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.AppsRootFragment;

/**
 * Information category list; opened with the arguments customizeTabId and mCategoryVOList.
 */
public class Home_PageLayaoutBaseLynxIormationCategoryListFragment extends AppsRootFragment {
}
