/*
 * Holds direct references to the views of the activity_settings_stb_nicknames layout, so callers
 * don't have to look each one up. inflate builds the view tree from the layout and passes its root
 * to bind. bind finds each required child by ID and returns a binding holding all of them, or
 * throws with the name of the first ID it could not find. The root FrameLayout is also exposed as
 * fragmentContainer, so both refer to one view. After construction the fields are final and are
 * never looked up again.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; every
 * field is non-null because bind throws before construction if any lookup fails.
 */
public final class ActivitySettingsStbNicknamesBinding {
    private final FrameLayout rootView;

    public final EpgTextview cantFindSmartCard;

    public final EpgTextview epgTextview2;

    /**
     * This is the same object as rootView: bind casts the root into it rather than searching for a
     * child, so it is not a separate child container.
     */
    public final FrameLayout fragmentContainer;

    public final RelativeLayout relativeDefault;

    public final RelativeLayout relativeStbModel;

    public final RelativeLayout relativeStbSmartcard;

    public final LinearLayout rootStb;

    public final EpgTextview saveStbBtn;

    public final ImageView stbImg;

    public final EditText stbNameEdit;

    public final EpgTextview stbNameLable;

    public final SwitchCompat switchSettingsDefault;

    public final EpgTextview txtSettingsDefault;

    public final EpgTextview txtStbModel;

    public final EpgTextview txtStbSmartcard;

    private ActivitySettingsStbNicknamesBinding(FrameLayout rootView,
            EpgTextview cantFindSmartCard, EpgTextview epgTextview2,
            FrameLayout fragmentContainer, RelativeLayout relativeDefault,
            RelativeLayout relativeStbModel, RelativeLayout relativeStbSmartcard,
            LinearLayout rootStb, EpgTextview saveStbBtn, ImageView stbImg,
            EditText stbNameEdit, EpgTextview stbNameLable,
            SwitchCompat switchSettingsDefault, EpgTextview txtSettingsDefault,
            EpgTextview txtStbModel, EpgTextview txtStbSmartcard) {
        this.rootView = rootView;
        this.cantFindSmartCard = cantFindSmartCard;
        this.epgTextview2 = epgTextview2;
        this.fragmentContainer = fragmentContainer;
        this.relativeDefault = relativeDefault;
        this.relativeStbModel = relativeStbModel;
        this.relativeStbSmartcard = relativeStbSmartcard;
        this.rootStb = rootStb;
        this.saveStbBtn = saveStbBtn;
        this.stbImg = stbImg;
        this.stbNameEdit = stbNameEdit;
        this.stbNameLable = stbNameLable;
        this.switchSettingsDefault = switchSettingsDefault;
        this.txtSettingsDefault = txtSettingsDefault;
        this.txtStbModel = txtStbModel;
        this.txtStbSmartcard = txtStbSmartcard;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsStbNicknamesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent; the
        // caller must place getRoot() itself, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsStbNicknamesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so bind always receives the
        // layout's own root rather than the parent. A parent, if given, still supplies layout
        // params for the root. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_settings_stb_nicknames, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsStbNicknamesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break therefore leaves id holding
        // exactly the ID that failed, and the code after the block turns it into the error
        // message.
        missingId: {
            id = R.id.cant_find_smartCard;
            // findChildViewById searches the descendants of rootView. A view found with the right
            // ID but a different class fails here with ClassCastException, not with the missing-ID
            // error.
            EpgTextview cantFindSmartCard = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (cantFindSmartCard == null) {
                break missingId;
            }

            id = R.id.epgTextview2;
            EpgTextview epgTextview2 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (epgTextview2 == null) {
                break missingId;
            }

            // No lookup is made here: the layout's root itself is used, and the cast throws
            // ClassCastException if the root is not a FrameLayout.
            FrameLayout fragmentContainer = (FrameLayout) rootView;

            id = R.id.relative_default;
            RelativeLayout relativeDefault = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeDefault == null) {
                break missingId;
            }

            id = R.id.relative_stb_model;
            RelativeLayout relativeStbModel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeStbModel == null) {
                break missingId;
            }

            id = R.id.relative_stb_smartcard;
            RelativeLayout relativeStbSmartcard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeStbSmartcard == null) {
                break missingId;
            }

            id = R.id.root_stb;
            LinearLayout rootStb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootStb == null) {
                break missingId;
            }

            id = R.id.save_stb_btn;
            EpgTextview saveStbBtn = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (saveStbBtn == null) {
                break missingId;
            }

            id = R.id.stb_img;
            ImageView stbImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stbImg == null) {
                break missingId;
            }

            id = R.id.stb_name_edit;
            EditText stbNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (stbNameEdit == null) {
                break missingId;
            }

            id = R.id.stb_name_lable;
            EpgTextview stbNameLable = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (stbNameLable == null) {
                break missingId;
            }

            id = R.id.switch_settings_default;
            SwitchCompat switchSettingsDefault = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchSettingsDefault == null) {
                break missingId;
            }

            id = R.id.txt_settings_default;
            EpgTextview txtSettingsDefault = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsDefault == null) {
                break missingId;
            }

            id = R.id.txt_stb_model;
            EpgTextview txtStbModel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtStbModel == null) {
                break missingId;
            }

            id = R.id.txt_stb_smartcard;
            EpgTextview txtStbSmartcard = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
            if (txtStbSmartcard == null) {
                break missingId;
            }

            // This is reached only when all fourteen lookups found a view. The root is cast again
            // because rootView is typed as View.
            return new ActivitySettingsStbNicknamesBinding((FrameLayout) rootView, cantFindSmartCard,
                    epgTextview2, fragmentContainer, relativeDefault, relativeStbModel,
                    relativeStbSmartcard, rootStb, saveStbBtn, stbImg, stbNameEdit, stbNameLable,
                    switchSettingsDefault, txtSettingsDefault, txtStbModel, txtStbSmartcard);
        }
        // getResourceName gives the full package:type/entry name. For example, if stb_img is
        // absent, id still equals R.id.stb_img and the message ends with that entry name. An ID
        // unknown to these resources would make this line throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
