/*
 * Routes a view click to a fragment action picked by an integer mode. Mode 0 is the only handled
 * mode, and it forwards the stored fragment, the stored target and the clicked view to the shop
 * carousel click handler.
 */
package com.garvotro.epg.ui.store.shop;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvotro.epg.model.shop.ShopTargetCarouselResponseBody;

public final class FragmentClickListener implements View.OnClickListener {

    public final Object target;
    public final Fragment fragment;
    public final int mode;

    public FragmentClickListener(Fragment fragment,Object target,int mode ) {
        this.mode = mode;
        this.fragment = fragment;
        this.target =target;

    }

    @Override
    public final void onClick(View v){
        // Mode 0 needs a ShopTopViewFragment and a ShopTargetCarouselResponseBody, so a mismatched
        // pairing throws ClassCastException on click.
        switch (this.mode) {
            case 0:
                ShopPagerAdapter.ShopTopViewFragment.onTargetCarouselClick((ShopPagerAdapter.ShopTopViewFragment) this.fragment, (ShopTargetCarouselResponseBody) this.target, v);
                // Any mode other than 0 falls out of the switch, and the click does nothing.
                return;
        }
    }
}
