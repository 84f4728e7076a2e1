/*
 * Base for banners, whose subclasses build and inflate a ribbon when constructed.
 */
package com.garvotro.epg.ui.customview.banner

import android.view.ViewStub

abstract class Banner(viewStub: ViewStub) {
    abstract val ribbon: Ribbon
}
