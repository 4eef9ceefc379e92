// Stand-in for the author's base library: the round avatar view, handed on to de.hdodenhof's CircleImageView.
package cn.frank.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
