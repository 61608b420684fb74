/*
 * Draws grid dividers in a RecyclerView. getItemOffsets reserves width pixels to the right of
 * every item and height pixels below it. onDraw runs before the items are drawn and fills those
 * gaps with the colour passed to the constructor.
 */
package com.app.studentsj.readings.utils.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每项下方 height、右侧 width 像素，以 color 填充
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private int height, width;
    private Paint paint = new Paint();

    public DividerGridItemDecoration(Context context, int height, int width, int color) {
        this.height = height;
        this.width = width;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only children currently attached are visited, so dividers follow the rows that are laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs width pixels past the right edge to fill the corner between
            // the two strips; a child spanning 0 to 100 with width 2 gets a bottom strip from 0 to
            // 102.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + height, paint);
            // The right strip covers only the child's own height, because the corner below it is
            // painted by the bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
        }
    }
}
