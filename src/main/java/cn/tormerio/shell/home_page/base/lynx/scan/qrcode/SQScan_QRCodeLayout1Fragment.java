package cn.tormerio.shell.home_page.base.lynx.scan.qrcode;

import cn.tormerio.base.AppsRootFragment;

/**
 * Stand-in for the QR code scanner screen: scanning needs a camera, a device that is not here, so this plain screen only opens in its place.
 */
public class SQScan_QRCodeLayout1Fragment extends AppsRootFragment {
}
