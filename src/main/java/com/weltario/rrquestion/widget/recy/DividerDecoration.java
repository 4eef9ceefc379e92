/*
 * Reserves gaps between the rows and columns of a RecyclerView and fills them with one colour.
 * getItemOffsets sizes the gaps from the position and span count, and onDraw paints those areas
 * before the items are drawn.
 */
package com.weltario.rrquestion.widget.recy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格间距：行与行、列与列之间留 size 的空隙并涂上颜色，四周不留
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public DividerDecoration(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than a grid counts as one column, so a plain list gets a gap
        // above every item after the first.
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % span;
        // 每列分到同样的宽度
        outRect.set(column * size / span, position < span ? 0 : size, size - (column + 1) * size / span, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            // The side strips cover the full decorated height, so the top strip only spans the
            // child's width; a bottom strip is not needed because the bottom offset is zero.
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
        }
    }
}
