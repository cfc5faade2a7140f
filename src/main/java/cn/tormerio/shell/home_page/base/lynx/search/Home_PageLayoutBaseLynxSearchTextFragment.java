package cn.tormerio.shell.home_page.base.lynx.search;

import cn.tormerio.base.AppsRootFragment;

/**
 * Search screen; opened with the argument customizeTabId.
 */
public class Home_PageLayoutBaseLynxSearchTextFragment extends AppsRootFragment {
}
