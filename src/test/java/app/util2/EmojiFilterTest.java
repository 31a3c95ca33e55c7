/*
 * Covers EmojiFilter. Plain and non-Latin text with a newline is not flagged, and neither is the
 * empty string. A surrogate pair is flagged and raises a toast. removeEmoji replaces each
 * surrogate unit with a NUL character instead of dropping it.
 */
package app.util2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmojiFilterTest {

    @Test
    public void flagsSurrogatesWithAToastAndBlanksThem() {
        assertFalse(EmojiFilter.containsEmoji("稻草人 ok\n"));
        assertFalse(EmojiFilter.containsEmoji(""));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(EmojiFilter.containsEmoji("ok\uD83D\uDE00"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不支持表情符号输入", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Two NULs appear because the pair is two chars, so the string keeps its length.
        assertEquals("a\0\0b稻", EmojiFilter.removeEmoji("a\uD83D\uDE00b稻"));
    }
}
