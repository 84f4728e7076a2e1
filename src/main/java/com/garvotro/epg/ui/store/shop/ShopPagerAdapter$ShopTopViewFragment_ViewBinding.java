/*
 * Binds the six view fields of ShopTopViewFragment from an inflated layout and clears them again.
 * ButterKnife.bind in the fragment's onCreateView creates this binding by naming convention, and
 * onDestroyView calls unbind on it. The bound fields are therefore only usable between those two
 * calls.
 */
package com.garvotro.epg.ui.store.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class ShopPagerAdapter$ShopTopViewFragment_ViewBinding implements Unbinder {
    private ShopPagerAdapter.ShopTopViewFragment target;

    public ShopPagerAdapter$ShopTopViewFragment_ViewBinding(ShopPagerAdapter.ShopTopViewFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the source view. castView throws when the view has a different class. The layout
        // must therefore contain all six ids with matching widget types.
        target.titleAndRating = Utils.castView(Utils.findRequiredView(source, R.id.txt_main_events_title_rating, "field 'titleAndRating'"), R.id.txt_main_events_title_rating, "field 'titleAndRating'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.txt_main_events_price, "field 'price'"), R.id.txt_main_events_price, "field 'price'", TextView.class);
        target.session = Utils.castView(Utils.findRequiredView(source, R.id.txt_main_events_next_session_time, "field 'session'"), R.id.txt_main_events_next_session_time, "field 'session'", TextView.class);
        target.btnBuyNow = Utils.castView(Utils.findRequiredView(source, R.id.button_buy_now, "field 'btnBuyNow'"), R.id.button_buy_now, "field 'btnBuyNow'", Button.class);
        target.imgViewMainEvent = Utils.castView(Utils.findRequiredView(source, R.id.imgview_main_events, "field 'imgViewMainEvent'"), R.id.imgview_main_events, "field 'imgViewMainEvent'", ImageView.class);
        target.cardViewMainEvent = Utils.castView(Utils.findRequiredView(source, R.id.card_view_main_events, "field 'cardViewMainEvent'"), R.id.card_view_main_events, "field 'cardViewMainEvent'", CardView.class);
    }

    @Override
    public void unbind() {
        ShopPagerAdapter.ShopTopViewFragment target = this.target;
        // Clearing target on the first call makes a second unbind fail loudly instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the destroyed views can be released; the fragment must not
        // touch them until the next bind.
        target.titleAndRating = null;
        target.price = null;
        target.session = null;
        target.btnBuyNow = null;
        target.imgViewMainEvent = null;
        target.cardViewMainEvent = null;
    }
}
