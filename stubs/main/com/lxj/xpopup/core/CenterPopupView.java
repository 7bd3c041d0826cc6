/*
 * Stand-in for XPopup's centred popup (the library is not served by any registry): the popup's
 * content is centred over the activity by BasePopupView.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
