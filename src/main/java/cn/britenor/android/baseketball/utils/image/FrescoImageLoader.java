/*
 * Loads a URL into a SimpleDraweeView with one call. init must run first: it starts Fresco, keeps
 * the context whose resources build every hierarchy, and sets the default drawables. The full
 * display method builds a hierarchy with placeholder, failure and retry images, rounding and a
 * scale type, then attaches a controller whose request is resized. The shorter overloads supply
 * defaults to it. displayCircle builds its own circular hierarchy and loads through setImageURI.
 */
package cn.britenor.android.baseketball.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import cn.britenor.android.baseketball.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco图片加载类
 */
public class FrescoImageLoader {
    /**
     * Null until init runs; both display and displayCircle read its resources, so either one
     * throws NullPointerException if called before init.
     */
    private static Context appContext = null;
    /**
     * -1 means "no drawable": display skips any slot whose id is -1. init replaces all three
     * defaults with the same drawable.
     */
    private static int defaultLoadRes = -1;
    private static int defaultFailRes = -1;
    private static int defaultEmptyRes = -1;
    private static float defaultRoundSize = 0f;
    /**
     * Target decode size in pixels for ResizeOptions in every display overload.
     */
    private static int defaultWidth = 200;
    private static int defaultHeight = 200;
    public static String resPrefix = "res://";

    public static void init(Context context) {
        Fresco.initialize(context);
        appContext = context;
        defaultLoadRes = R.drawable.default_img;
        defaultFailRes = R.drawable.default_img;
        defaultEmptyRes = R.drawable.default_img;
        resPrefix = resPrefix + context.getPackageName() + "/";
    }

    public static void display(SimpleDraweeView simpleDraweeView, String url, boolean isRetry, boolean isRound, float roundSize, int loadResId, int failResId, int emptyResId, ScalingUtils.ScaleType scaleType, final int width, final int height) {
        if (simpleDraweeView != null) {
            if (url == null) {
                url = "";
            }
            // A null url was turned into "" above, so Uri.parse never receives null; the same
            // string is parsed again for the request.
            final Uri uri = Uri.parse(url);

            final GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder
                    .newInstance(appContext.getResources());
            if (loadResId != -1) {
                builder.setPlaceholderImage(getDrawable(appContext, loadResId), ScalingUtils.ScaleType.FIT_XY);
            }
            if (failResId != -1) {
                builder.setFailureImage(getDrawable(appContext, failResId), ScalingUtils.ScaleType.FIT_XY);
            }
            if (emptyResId != -1) {
                // The empty-image id fills the retry slot, which Fresco shows after a failed load
                // when tap-to-retry is enabled.
                builder.setRetryImage(getDrawable(appContext, emptyResId), ScalingUtils.ScaleType.FIT_XY);
            }

            // isRound takes priority: the image is drawn as a circle and roundSize is ignored.
            // Otherwise a roundSize of 0 leaves the corners square.
            if (isRound) {
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setRoundAsCircle(true);
                // BITMAP_ONLY rounds the decoded bitmap itself instead of drawing an overlay
                // color.
                roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
                builder.setRoundingParams(roundingParams);
            } else if (roundSize != 0f) {
                builder.setRoundingParams(RoundingParams.fromCornersRadius(roundSize));
            }
            builder.setActualImageScaleType(scaleType);

            simpleDraweeView.setHierarchy(builder.build());

            ImageRequest request;

            // ResizeOptions asks the pipeline to downsample the decoded image toward width ×
            // height, which is 200 × 200 from the short overloads.
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<>();

            // setOldController lets Fresco reuse the view's current controller. The listener is
            // the base class, so it reacts to nothing.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(controllerListener)
                    .setTapToRetryEnabled(isRetry)
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        }
    }

    private static Drawable getDrawable(Context context, int res) {
        // Context.getDrawable exists from Lollipop on; older versions use the Resources method.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getDrawable(res) : context.getResources().getDrawable(res);
    }

    /**
     * Uses every default: no tap-to-retry, no rounding because defaultRoundSize is 0, the default
     * drawables, FOCUS_CROP and 200 × 200.
     */
    public static void display(SimpleDraweeView simpleDraweeView, String url) {
        display(simpleDraweeView, url, false, false, defaultRoundSize, defaultLoadRes, defaultFailRes, defaultEmptyRes, ScalingUtils.ScaleType.FOCUS_CROP, defaultWidth, defaultHeight);
    }

    /**
     * The caller chooses the three drawables, passing -1 to omit one, and whether to draw a
     * circle.
     */
    public static void display(SimpleDraweeView simpleDraweeView, String url, int loadResId, int failResId, int emptyResId, boolean isRound) {
        display(simpleDraweeView, url, false, isRound, defaultRoundSize, loadResId, failResId, emptyResId, ScalingUtils.ScaleType.FOCUS_CROP, defaultWidth, defaultHeight);
    }

    public static void display(SimpleDraweeView simpleDraweeView, String url, int loadResId, int failResId, int emptyResId, boolean isRound, ScalingUtils.ScaleType scaleType) {
        display(simpleDraweeView, url, false, isRound, defaultRoundSize, loadResId, failResId, emptyResId, scaleType, defaultWidth, defaultHeight);
    }

    /**
     * Always uses the default drawables and a circle, with no ResizeOptions, so the image decodes
     * at full size. A null url becomes "", as in display.
     */
    public static void displayCircle(SimpleDraweeView simpleDraweeView, String url) {
        // The view is not checked for null, so a null view throws at setHierarchy.
        if (url == null) {
            url = "";
        }
        final GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(appContext.getResources());
        if (defaultLoadRes != -1) {
            builder.setPlaceholderImage(getDrawable(appContext, defaultLoadRes), ScalingUtils.ScaleType.FIT_XY);
        }
        if (defaultFailRes != -1) {
            builder.setFailureImage(getDrawable(appContext, defaultFailRes), ScalingUtils.ScaleType.FIT_XY);
        }
        if (defaultEmptyRes != -1) {
            builder.setRetryImage(getDrawable(appContext, defaultEmptyRes), ScalingUtils.ScaleType.FIT_XY);
        }
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);

        // The rounding method is left at the RoundingParams default, unlike BITMAP_ONLY in
        // display.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        builder.setRoundingParams(roundingParams);

        simpleDraweeView.setHierarchy(builder
                .build());
        // setImageURI builds the controller internally, so there is no tap-to-retry and no
        // ResizeOptions.
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

}
