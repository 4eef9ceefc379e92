// Stand-in for the author's base library (cn.frank.androidlib): the base Application that keeps the app context.
package cn.frank.androidlib;

import android.app.Application;
import android.content.Context;

public class MAppLib extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }
}
