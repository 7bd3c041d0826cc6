/*
 * Stand-in for the XPopup library (not served by any registry): just the builder chain the app
 * calls. The popup itself is com.lxj.xpopup.core.BasePopupView.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        /** The app always turns it off: a touch outside leaves the popup up. */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            return this;
        }

        /** Popups are never reused here: each dismissed popup is dropped with its views. */
        public Builder isDestroyOnDismiss(Boolean isDestroyOnDismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
