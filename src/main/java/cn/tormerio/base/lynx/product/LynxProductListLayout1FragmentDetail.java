package cn.tormerio.base.lynx.product;

import cn.tormerio.base.AppsRootFragment;

/**
 * Product detail screen; opened with the arguments mId and customizeTabId.
 */
public class LynxProductListLayout1FragmentDetail extends AppsRootFragment {
}
