package com.jalrevia.vangogh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that marks where its image came from with a small triangle in the top-left
 * corner: green from memory, blue from disk, red from the network.
 */
public class TagBitmapDrawable extends BitmapDrawable {
    private final From from;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TagBitmapDrawable(Context context, Bitmap bitmap, From from) {
        super(context.getResources(), bitmap);
        this.from = from;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public From getFrom() {
        return from;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        float size = 16 * density;
        Path path = new Path();
        path.moveTo(bounds.left, bounds.top);
        path.lineTo(bounds.left + size, bounds.top);
        path.lineTo(bounds.left, bounds.top + size);
        path.close();
        paint.setColor(from == From.Memory ? Color.GREEN : from == From.Disk ? Color.BLUE : Color.RED);
        canvas.drawPath(path, paint);
    }
}
