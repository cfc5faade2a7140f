package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.AppsRootFragment;

/**
 * Information screen of one category; opened with the arguments tabId and inforName.
 */
public class Home_PageLayaoutBaseLynxFragmentIormation extends AppsRootFragment {
}
