/*
 * Sends native results into a page by calling the global JavaScript functions locationResult and
 * scanResult in the SDK WebView, with each argument wrapped by JSONObject.quote.
 */
package app.util;

import com.tencent.smtt.sdk.WebView;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class WebViewUtilsKt {

   public static final void loadLocationResult(@NotNull WebView view, @NotNull String location) {
      // The value is passed as a quoted JS string literal.
      view.loadUrl("javascript:locationResult(" + JSONObject.quote(location) + ")");
   }

   public static final void evaluateScanResult(@NotNull WebView view, @NotNull String content, @NotNull String type) {
      // evaluateJavascript runs the call without navigating and the empty callback discards its
      // return value; quoting both arguments keeps quotes or line breaks in the content from
      // breaking the script.
      view.evaluateJavascript("javascript:scanResult(" + JSONObject.quote(content) + "," + JSONObject.quote(type) + ")", value -> {
      });
   }
}
