/*
 * Sets a view's visibility. hide uses GONE, which frees the view's layout space, while invisible
 * keeps that space. A null view throws.
 */
package cn.britenor.android.baseketball.utils;

import android.view.View;

public class ViewUtils {
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
