package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for an image loader under its short name: lb.b(context).a(url).a(imageView) opens the
 * URL off the UI thread, decodes it and sets the bitmap on the view on the UI thread. A URL that
 * can't be read leaves the view as it is.
 */
public final class lb {
    private String url;

    public static lb b(Context context) {
        return new lb();
    }

    public lb a(String url) {
        this.url = url;
        return this;
    }

    public void a(final ImageView view) {
        final String source = url;
        Task.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }
}
