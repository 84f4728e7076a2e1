/*
 * Binds the landing fragment's views from its inflated layout by id, and routes taps on the join
 * button and the learn-more text to handleClick through debouncing listeners. The two clickable
 * views are kept in fields of their own, so unbind can detach their listeners after nulling every
 * bound field on the fragment. A second unbind throws, because the target reference is cleared on
 * the first call.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFLandingFragment_ViewBinding implements Unbinder {
    private FFLandingFragment target;

    /**
     * Kept only so unbind can detach the click listeners without going through the fragment's
     * fields, which are nulled first.
     */
    private View joinButtonView;
    private View learnMoreView;

    public FFLandingFragment_ViewBinding(FFLandingFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener. It fails if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.btn_join_garvotro_first, "field 'joinBtn' and method 'handleClick'");
        target.joinBtn = Utils.castView(view, R.id.btn_join_garvotro_first, "field 'joinBtn'", Button.class);
        joinButtonView = view;
        // The debouncing listener ignores repeat taps that arrive before the previous tap has been
        // handled, so a quick double tap on join sends one createLoyaltyProfile request rather
        // than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleClick(clickedView);
            }
        });
        // Plain field bindings with no listener. castView fails if the found view is not of the
        // field's declared type.
        target.subTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_sub_title, "field 'subTitleTv'"), R.id.tv_sub_title, "field 'subTitleTv'", TextView.class);
        target.termsOfServiceTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'termsOfServiceTv'"), R.id.tv_privacy_policy, "field 'termsOfServiceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_find_out_more, "field 'learnMoreTv' and method 'handleClick'");
        target.learnMoreTv = Utils.castView(view, R.id.tv_find_out_more, "field 'learnMoreTv'", TextView.class);
        learnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleClick(clickedView);
            }
        });
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", RelativeLayout.class);
        target.headerImgView = Utils.castView(Utils.findRequiredView(source, R.id.header_image, "field 'headerImgView'"), R.id.header_image, "field 'headerImgView'", ImageView.class);
        target.garvotroFirstImgView = Utils.castView(Utils.findRequiredView(source, R.id.garvotro_first_img, "field 'garvotroFirstImgView'"), R.id.garvotro_first_img, "field 'garvotroFirstImgView'", ImageView.class);
    }

    @Override
    public void unbind() {
        FFLandingFragment target = this.target;
        // Throws on a second call, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joinBtn = null;
        target.subTitleTv = null;
        target.termsOfServiceTv = null;
        target.learnMoreTv = null;
        target.mLayoutLoading = null;
        target.headerImgView = null;
        target.garvotroFirstImgView = null;

        // Listeners are removed through the kept references, since the fragment's own fields were
        // already set to null above.
        joinButtonView.setOnClickListener(null);
        joinButtonView = null;
        learnMoreView.setOnClickListener(null);
        learnMoreView = null;
    }
}
