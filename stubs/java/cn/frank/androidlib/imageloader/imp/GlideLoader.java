// Stand-in for the author's base library: the image loader backed by Glide.
package cn.frank.androidlib.imageloader.imp;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {
    private final Context context;

    public GlideLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(ImageView view, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
    }
}
