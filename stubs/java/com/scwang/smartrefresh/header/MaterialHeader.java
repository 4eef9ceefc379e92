// Stand-in for SmartRefreshLayout 1.x's MaterialHeader: the 2.x header under the 1.x name.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    @Override
    public MaterialHeader setShowBezierWave(boolean show) {
        super.setShowBezierWave(show);
        return this;
    }
}
