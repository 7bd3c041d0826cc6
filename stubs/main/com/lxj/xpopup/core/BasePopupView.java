/*
 * Stand-in for XPopup's popup base (the library is not served by any registry). show() lays the
 * popup over the activity's window on a dimmed backdrop, inflating getImplLayoutId() and calling
 * onCreate() the first time; dismiss() takes it away again.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private View content;

    public BasePopupView(Context context) {
        super(context);
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("XPopup needs an Activity context");
        }
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(content, new LayoutParams(content.getLayoutParams().width,
                    content.getLayoutParams().height, android.view.Gravity.CENTER));
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /**
     * Removes the popup at once, unlike XPopup, whose dismiss animates before removal.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
