// Stand-in for the author's base library: a chained image request handed to the global loader.
package cn.frank.androidlib.imageloader;

import android.widget.ImageView;

import cn.frank.androidlib.imageloader.imp.GlideLoader;

public class CommonImageLoader {
    private static final CommonImageLoader INSTANCE = new CommonImageLoader();
    private GlideLoader loader;

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public void setGlobalImageLoader(GlideLoader loader) {
        this.loader = loader;
    }

    public Request load(String url) {
        return new Request(url);
    }

    public class Request {
        private final String url;
        private int error;
        private int placeholder;

        Request(String url) {
            this.url = url;
        }

        public Request error(int resId) {
            error = resId;
            return this;
        }

        public Request placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public void into(ImageView view) {
            loader.load(view, url, placeholder, error);
        }
    }
}
