/*
 * Checks a string for characters outside a fixed allowed set and replaces such characters with
 * zero. Characters beyond the basic plane, such as most emoji, are stored as surrogate halves, and
 * those halves fail the check. containsEmoji also shows a toast when it finds one.
 */
package app.util2;

import app.utils.toast.ToastUtils;

public class EmojiFilter {

	public static boolean containsEmoji(String str) {
		int len = str.length();
		boolean isEmoji = false;
		for (int i = 0; i < len; i++) {
			char codePoint = str.charAt(i);
			if (!isSupportedChar(codePoint)) {
				isEmoji = true;
				break;
			}
		}

		if (isEmoji) {
			ToastUtils.showToast("不支持表情符号输入");
		}

		return isEmoji;
	}

	// Unsupported characters are replaced by '\0', so the length stays the same
	public static String removeEmoji(String str) {
		for (int i = 0; i < str.length(); i++) {
			char codePoint = str.charAt(i);
			if (!isSupportedChar(codePoint)) {
				// replace swaps every copy of this char at once, so later copies already read as
				// zero and pass the check.
				str = str.replace(codePoint, '\0');
			}
		}
		return str;
	}

	private static boolean isSupportedChar(char codePoint) {
		return (codePoint == 0x0) ||
				(codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||

				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
				((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

}
