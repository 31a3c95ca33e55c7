/*
 * Adds nothing to WXCallbackActivity; every behaviour comes from that superclass.
 */
package com.torvato.library.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
