/*
 * Checks ImageLoader against a real PNG written to the cache directory. Loading first shows the
 * placeholder resource, then the decoded bitmap arrives later. The circle variant yields a square
 * bitmap with an alpha channel. TestSupport.idleUntil keeps idling until both views hold bitmaps.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.TestSupport;
import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void showsPlaceholderThenThePhotoAndCropsCircles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "leaf.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 80 by 40 image is not square, so the circle result can be told apart by its equal
            // sides.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView photo = new ImageView(activity);
        ImageView avatar = new ImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(photo, new FrameLayout.LayoutParams(80, 40));
        root.addView(avatar, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(root);
        ImageLoader.loadImage(photo, file, null);
        assertEquals(R.drawable.imagePlaceholder, Shadows.shadowOf(photo.getDrawable()).getCreatedFromResId());
        ImageLoader.loadCircleImage(avatar, file, null);
        TestSupport.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable && avatar.getDrawable() instanceof BitmapDrawable);
        // The plain load keeps the source width of 80, so it is not cropped down to the 40-pixel
        // height.
        assertEquals(80, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        Bitmap circle = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(circle.getWidth(), circle.getHeight());
        // The cropped bitmap must carry alpha, which the transparent corners outside the circle
        // need.
        assertTrue(circle.hasAlpha());
    }
}
