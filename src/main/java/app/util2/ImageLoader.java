package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.torvato.jackstraw.R;
import app.core.BaseApplication;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0019\u0010\u001aJ-\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0004\u001a\u0004\u0018\u00010\u00012\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0004\b\b\u0010\tJ-\u0010\u000b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0004\u001a\u0004\u0018\u00010\u00012\n\b\u0003\u0010\n\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0004\b\u000b\u0010\tJ7\u0010\r\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0004\u001a\u0004\u0018\u00010\u00012\b\b\u0001\u0010\f\u001a\u00020\u00052\n\b\u0003\u0010\n\u001a\u0004\u0018\u00010\u0005H\u0007\u00a2\u0006\u0004\b\r\u0010\u000eJG\u0010\u0013\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0004\u001a\u0004\u0018\u00010\u00012\b\b\u0001\u0010\u000f\u001a\u00020\u00052\b\b\u0001\u0010\u0010\u001a\u00020\u00052\b\b\u0001\u0010\u0011\u001a\u00020\u00052\b\b\u0001\u0010\u0012\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u001f\u0010\u0017\u001a\u00020\u00162\b\b\u0001\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0015\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0017\u0010\u0018\u00a8\u0006\u001b", d2 = {"Le/f/a/g/w;",
        "", "Landroid/widget/ImageView;", "imageView", "url", "", "resourceId", "Lf/k2;", "d",
        "(Landroid/widget/ImageView;Ljava/lang/Object;Ljava/lang/Integer;)V", "placeholder", "b", "dimenRes", "g",
        "(Landroid/widget/ImageView;Ljava/lang/Object;ILjava/lang/Integer;)V", "topStartRes", "topEndRes",
        "bottomStartRes", "bottomEndRes", "f", "(Landroid/widget/ImageView;Ljava/lang/Object;IIII)V", "width",
        "Landroid/graphics/Bitmap;", "a", "(II)Landroid/graphics/Bitmap;", "<init>", "()V", "library_release"}, k = 1, mv = {1,
        5, 1})
public final class ImageLoader {
    @org.jetbrains.annotations.NotNull
    public static final ImageLoader INSTANCE = new ImageLoader();

    @JvmStatic
    public static final void loadCircleImage(@org.jetbrains.annotations.NotNull ImageView imageView, @Nullable Object url, @androidx.annotation.DrawableRes @Nullable Integer placeholder) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Glide.with(imageView.getContext()).load(url).dontAnimate().placeholder(placeholder == null ? R.drawable.circlePlaceholder : placeholder.intValue()).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(imageView);
    }

    public static void loadCircleImage$default(ImageView imageView, Object url, Integer placeholder, int mask, Object handler) {
        if ((mask & 4) != 0) {
            placeholder = null;
        }
        loadCircleImage(imageView, url, placeholder);
    }

    @JvmStatic
    public static final void loadImage(@org.jetbrains.annotations.NotNull ImageView imageView, @Nullable Object url, @Nullable Integer resourceId) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Glide.with(imageView.getContext()).load(url).placeholder(resourceId == null ? R.drawable.imagePlaceholder : resourceId.intValue()).dontAnimate().into(imageView);
    }

    public static void loadImage$default(ImageView imageView, Object url, Integer resourceId, int mask, Object handler) {
        if ((mask & 4) != 0) {
            resourceId = null;
        }
        loadImage(imageView, url, resourceId);
    }

    @JvmStatic
    public static final void loadRoundedImage(@org.jetbrains.annotations.NotNull ImageView imageView, @Nullable Object url, @androidx.annotation.DimenRes int dimenRes, @androidx.annotation.DrawableRes @Nullable Integer placeholder) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        int pixSize = context.getResources().getDimensionPixelOffset(dimenRes);
        Glide.with(context).load(url).dontAnimate().placeholder(placeholder == null ? R.drawable.imagePlaceholder : placeholder.intValue()).apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(pixSize))).into(imageView);
    }

    public static void loadRoundedImage$default(ImageView imageView, Object url, int dimenRes, Integer placeholder, int mask, Object handler) {
        if ((mask & 8) != 0) {
            placeholder = null;
        }
        loadRoundedImage(imageView, url, dimenRes, placeholder);
    }

    // Decodes the resource scaled so that the bitmap's width becomes the given width
    @org.jetbrains.annotations.NotNull
    public final Bitmap decodeScaledBitmap(@androidx.annotation.DrawableRes int resourceId, int width) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BaseApplication.Companion companion = BaseApplication.Companion;
        BitmapFactory.decodeResource(companion.getInstance().getResources(), resourceId, opt);
        opt.inJustDecodeBounds = false;
        opt.inDensity = opt.outWidth;
        opt.inTargetDensity = width;
        Bitmap bitmap = BitmapFactory.decodeResource(companion.getInstance().getResources(), resourceId, opt);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(A.instance.resources, resourceId, option)");
        return bitmap;
    }

    public final void loadCornerImage(@org.jetbrains.annotations.NotNull ImageView imageView, @Nullable Object url, @androidx.annotation.DimenRes int topStartRes, @androidx.annotation.DimenRes int topEndRes, @androidx.annotation.DimenRes int bottomStartRes, @androidx.annotation.DimenRes int bottomEndRes) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Glide.with(context).load(url).dontAnimate().fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners(context.getResources().getDimension(topStartRes), context.getResources().getDimension(topEndRes), context.getResources().getDimension(bottomEndRes), context.getResources().getDimension(bottomStartRes))).into(imageView);
    }

    private ImageLoader() {
    }
}
