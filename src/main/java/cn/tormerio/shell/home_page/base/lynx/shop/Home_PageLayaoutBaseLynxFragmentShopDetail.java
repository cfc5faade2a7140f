package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.AppsRootFragment;

/**
 * Shop (branch) detail screen; opened with the arguments Id and title.
 */
public class Home_PageLayaoutBaseLynxFragmentShopDetail extends AppsRootFragment {
}
