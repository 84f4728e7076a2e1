/*
 * Abstract data-binding holder for the raw_yoursubcription layout, exposing a package image view
 * and a package name text view. Every static entry point leads into ViewDataBinding's bind or
 * inflateInternal with this layout id. The overloads that take no component pass DataBindingUtil's
 * default component. The returned object is the concrete binding the data binding library creates
 * for this layout, cast to this type.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

public abstract class RawYoursubcriptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPackage;
    @NonNull
    public final BetterTextView tvPackageName;

    public RawYoursubcriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPackage, BetterTextView tvPackageName) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // RawYoursubcriptionBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPackage = ivPackage;
        this.tvPackageName = tvPackageName;
    }

    public static RawYoursubcriptionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RawYoursubcriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawYoursubcriptionBinding bind(@NonNull View view, Object bindingComponent) {
        // The layout id is passed so the library can match the view to this layout's concrete
        // binding.
        return (RawYoursubcriptionBinding) bind(bindingComponent, view, R.layout.raw_yoursubcription);
    }

    @Deprecated
    public static RawYoursubcriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RawYoursubcriptionBinding) inflateInternal(inflater, R.layout.raw_yoursubcription, root, attachToRoot, bindingComponent);
    }

    public static RawYoursubcriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RawYoursubcriptionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attach set to false inflates the layout detached, without parent
        // layout params.
        return (RawYoursubcriptionBinding) inflateInternal(inflater, R.layout.raw_yoursubcription, null, false, bindingComponent);
    }
}
