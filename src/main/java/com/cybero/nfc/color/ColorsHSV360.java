/*
 * A custom View that draws a colour field, with hue running left to right and saturation top to
 * bottom at full brightness, plus a round thumb filled with the picked colour. Touches move the
 * thumb, and its position is mapped to an HSV colour whose RGB parts go to the Event listener.
 * setXY does the reverse mapping, from a colour to a thumb position. onMeasure calls setXY with
 * the stored color field whenever the size changes. On Android O and later the field is built from
 * gradients; on older versions it comes from a drawable.
 */
package com.cybero.nfc.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cybero.nfc.R;

public class ColorsHSV360 extends View {

    private Context mContext;
    private Paint mPaint;

    /**
     * The thumb radius plus the stroke width (37 px) is the inset on every side, which keeps the
     * whole thumb inside the view.
     */
    private float radius = 32.0f;
    private float stroke = 5.0f;

    private int measureHeigth;
    private int measureWidth;

    //记录图片坐标
    private float x = -1;
    private float y = -1;

    //设置用Color
    private int color = Color.WHITE;

    //用于回调事件
    private Event event;

    Bitmap headBgBmp = null;
    Rect srcRect = new Rect();
    Rect dstRectF = new Rect();

    //接口定义事件
    public interface Event {
        /**
         * Gets r, g and b from 0 to 255. isUp is true when a finger lifts, and also on every setXY
         * call.
         */
        void getColors(int r, int g, int b, boolean isUp);
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public ColorsHSV360(Context context) {
        super(context);
        init(context);
    }

    public ColorsHSV360(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorsHSV360(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setXY runs only when the measured size differs from the last pass.
        boolean isSizeUnchanged = MeasureSpec.getSize(heightMeasureSpec) == measureHeigth && MeasureSpec.getSize(widthMeasureSpec) == measureWidth;
        measureHeigth = MeasureSpec.getSize(heightMeasureSpec);
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        //xy在尺寸改变时去获取设置的color的位置
        if (!isSizeUnchanged) {
            setXY(color);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The first argument is the 37 px inset. The width and height passed are the measured
            // size minus twice that inset, so a 400 px wide view gives a 326 px hue span.
            createColorWheelBitmap(radius + stroke, (int) (measureWidth - (radius + stroke) * 2), (int) (measureHeigth - (radius + stroke) * 2), (int) (radius + stroke) * 2, canvas);
        }else{
            // Scales the drawable to the whole view and decodes it again on every draw.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.shape_oval_double_way_sb),
                    null, new RectF(0,0,measureWidth,measureHeigth), null);
        }
        createCircleImage(canvas);
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //设置x和y的点击位置
        //并确保x,y在有效区域内的不溢出
        x = (int) event.getX();
        // Clamps to the inset range, so a 400 px width gives x from 37 to 363.
        x = Math.min(Math.max(x, radius + stroke), measureWidth - radius - stroke);
        y = (int) event.getY();
        y = Math.min(Math.max(y, radius + stroke), measureHeigth - radius - stroke);

        // Example with 400x400: a touch at (200, 37) gives hue (200-37)/326*360 = 180 and
        // saturation 0, which is white. Brightness is fixed at 1.
        int color = Color.HSVToColor(new float[]{(x - (radius + stroke)) / (measureWidth - (radius + stroke) * 2) * 360, (y - (radius + stroke)) / (measureHeigth - (radius + stroke) * 2), 1});

        //获取在哪个类型的动作上，按下还是移动
        int normalizedEvent = event.getAction() & MotionEvent.ACTION_MASK;

        //将色值回调出去
        if (this.event != null) {
            // Splits out the red, green and blue bytes; alpha is dropped.
            this.event.getColors((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff),
                    normalizedEvent == MotionEvent.ACTION_UP);
        }

        //更新UI上的点击位置
        invalidate();

        // Returning true keeps the gesture, so move and up events keep arriving.
        return true;
    }

    public void setXY(Integer color) {
        //通过这个颜色，重新定位改变坐标
        float[] colors = new float[3];
        Color.colorToHSV(color, colors);
        // Inverse of the touch mapping: hue 180 at width 400 gives x = 0.5*326+37 = 200.
        // Brightness in the colour is ignored.
        x = colors[0] / 360 * (measureWidth - radius * 2 - stroke * 2) + radius + stroke;
        y = colors[1] * (measureHeigth - radius * 2 - 2 * stroke) + radius + stroke;
        //将色值回调出去
        if (event != null) {
            event.getColors((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff), true);
        }
        //更新UI上的点击位置
        invalidate();
    }

    /**
     * 创建颜色盘的Bitmap
     * 水平渐变色    从左到右
     * 饱和度渐变    从上到下
     *
     * @param x 色盘的内边距（半径加描边宽度）
     */
    private void createColorWheelBitmap(float x, int width, int height, int diameter, Canvas canvas) {
        // Reset clears the stroke style and colour left by createCircleImage on the shared paint.
        mPaint.reset();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //画一个线性渐变
        int[] colors = new int[361];
        float[] hsv = new float[]{0, 1, 1};
        // Builds 361 stops, one per degree. Entry 360 wraps to hue 0, so the gradient ends on the
        // same red it starts with.
        for (int i = 0; i < 360 * 1 + 1; i++) {//色相
            hsv[0] = i * 1 % 360;
            int color = Color.HSVToColor(hsv);
            Log.d("~~~~~~color~~~", "" + color);
            colors[i] = color;
        }
        colors[360] = colors[0];

        //水平色相渐变与垂直白色渐变叠加
        Shader hueGradient = new LinearGradient(x, x, x + width, x, colors, null, Shader.TileMode.CLAMP);
        // Goes from opaque white at the top to transparent at the bottom, so the top row is
        // saturation 0 and the bottom is full hue. This matches the y-to-saturation mapping.
        Shader rectGradient = new LinearGradient(x, x, x, x + height, Color.argb(255, 255, 255, 255), Color.argb(0, 255, 255, 255), Shader.TileMode.CLAMP);
        // SRC_OVER draws the white gradient on top of the hue gradient.
        Shader shader = new ComposeShader(hueGradient, rectGradient, PorterDuff.Mode.SRC_OVER);
        mPaint.setShader(shader);
        Path path = new Path();
        //.arcTo画左上和右上的圆角
        path.arcTo(new RectF(0, 0, diameter, diameter), 180, 90);
        // width + 2*x equals the measured width, so the path covers the full view, with top
        // corners rounded to the inset radius.
        path.arcTo(new RectF(width - diameter + 2 * x, 0, width + 2 * x, diameter), 270, 90);
        path.lineTo(width + 2 * x, height + 2 * x);
        path.lineTo(0, height + 2 * x);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    private void createCircleImage(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        float[] hsv = new float[]{0, 1, 1};
        // Same mapping as onTouchEvent, so the fill matches the colour that was reported.
        hsv[0] = ((x - (radius + stroke)) / (measureWidth - (radius + stroke) * 2)) * 360f;
        hsv[1] = (y - (radius + stroke)) / (measureHeigth - (radius + stroke) * 2);
        int color = Color.HSVToColor(hsv);
        //.将创建的圆圈画成确切的颜色
        mPaint.setColor(color);
        canvas.drawCircle(x, y, radius, mPaint);

        //绘制圆圈的描边
        mPaint.setStrokeWidth(stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        // A light grey ring of stroke width, then a thinner white ring 2 px further out.
        mPaint.setColor(Color.parseColor("#FFEAEAEA"));
        canvas.drawCircle(x, y, radius, mPaint);
        mPaint.setStrokeWidth(stroke - 2);
        mPaint.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.drawCircle(x, y, radius + 2, mPaint);
    }
}
