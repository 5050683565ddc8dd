/*
 * Static helpers for images and view animations: loading a URL into an ImageView with Glide or
 * Picasso, downloading and decoding a Bitmap over HTTP, cropping a Bitmap to a circle, decoding a
 * file, and short scale-and-fade effects. bounceAnimate and shakeAnimate share the static
 * animating flag; each sets it, and its end listener runs the Callback and then clears it, so
 * calls made in the meantime are ignored.
 */
package com.teldelio.user.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.teldelio.user.R;
import com.teldelio.user.common.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {
    /**
     * 使用glide加载
     *
     * @param context 上下文
     * @param url     图片的路径
     * @param iv      图片加载到的控件
     */
    public static void loadGlide(Context context, String url, ImageView iv) {
        // A null or empty URL returns without touching the view, so whatever the ImageView already
        // shows stays there.
        if (TextUtils.isEmpty(url)) return;
        Glide.with(context).load(url).asBitmap().into(new BitmapViewTarget(iv));
    }


    /**
     * 使用picasso切成圆型
     */
    public static void loadPicassoCircle(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) return;
        RequestCreator picasso = Picasso.get().load(url);
        picasso.error(R.drawable.image_mr_yuan);
        picasso.transform(new CircleTransform());
        picasso.into(iv);
    }


    public static void loadPicasso(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) return;
        // Same as loadPicassoCircle without the circle transform: the image is shown as loaded,
        // with image_mr_yuan as the error drawable.
        RequestCreator picasso = Picasso.get().load(url);
        picasso.error(R.drawable.image_mr_yuan);

        picasso.into(iv);
    }

    /**
     * Cleared only by SubtleAnimEndListener or ShrinkAnimEndListener, so one press animation runs
     * at a time across all views.
     */
    static boolean animating;

    public static void bounceAnimate(final View target, final Callback callback) {
        // A call made while any press animation is still running is dropped entirely, and its
        // callback never fires.
        if (animating) {
            return;
        }
        animating = true;
        // Each property goes 1 → 0.95 → 1 over 500 ms, a slight dip and recovery; play().with()
        // runs scale and alpha together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, .95f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, .95f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, .65f, 1f);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(scaleX).with(scaleY).with(alpha);
        bouncer.setDuration(500);
        bouncer.start();
        bouncer.addListener(new SubtleAnimEndListener(callback));
    }

    public static void shakeAnimate(final View target, final Callback callback) {
        if (animating) {
            return;
        }
        animating = true;
        // Deeper than bounceAnimate: scale dips to 0.8 and alpha to 0.6 before returning to 1,
        // over the same 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, .8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, .8f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, .6f, 1f);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(scaleX).with(scaleY).with(alpha);
        bouncer.setDuration(500);
        bouncer.start();
        bouncer.addListener(new ShrinkAnimEndListener(callback));
    }

    public interface Callback {
        void onFinished();
    }

    /**
     * The same callback under the name most screens implement.
     */
    public interface Callback2 extends Callback {
    }


    /**
     * Fades from transparent to opaque over 800 ms; it ignores the animating flag, so it can
     * overlap a press animation.
     */
    public static void fadeIn(final View target) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1.0f);
        fadeIn.setRepeatCount(0);
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(fadeIn);
        bouncer.setDuration(800);
        bouncer.start();
    }

    /**
     * 根据网址获取bitmap
     */

    public static Bitmap downloadBitmap(Context context, String url) {

        URL httpUrl = null;
        LogUtils.error("TAG", "ImageTools中的地址==" + url);
        // Returns null for empty input, a string Patterns.WEB_URL rejects, an unparsable URL, any
        // status other than 200, an IOException, or bytes that do not decode as an image.
        if (TextUtils.isEmpty(url)) return null;
        if (!Patterns.WEB_URL.matcher(url).matches()) return null;
        Bitmap bitmap = null;

        try {
            httpUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // 地址无法解析（例如缺少协议）时不再请求
        if (httpUrl == null) return null;
        try {
            // Blocking network I/O: on Android it must run off the main thread, where it would
            // throw NetworkOnMainThreadException.
            HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            LogUtils.error("TAG", "反应码==" + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();

                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 将bitmap转换为圆形bitmap
     */

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // 统一缩放为200x200
        int width = 200;
        int height = 200;
        // Any input is stretched to 200x200 without keeping its aspect ratio; for example, a
        // 400x300 image is halved in width and cut by a third in height.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 为了防止锯齿,滤波处理
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(circleBitmap);
        // A filled circle of radius 100 centered at (100,100) touches all four edges and serves as
        // the mask for the next draw.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        paint.reset();

        // 设置取两个图片的交集部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN, the scaled pixels are kept only where the circle was drawn; the corners
        // stay transparent in the ARGB_8888 result.
        canvas.drawBitmap(newBitmap, 0, 0, paint);
        return circleBitmap;
    }

    /**
     * 从本地加载图片Bitmap
     */

    public static Bitmap loadBitmapFromFile(String filePath) {
        // Returns null when the file cannot be opened, otherwise whatever decodeStream gives
        // (possibly null); finally closes the stream on both paths.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
