/*
 * Presenter for the TV guide view that keeps the view, its Context and an EPG API service, with no
 * behaviour beyond construction.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;

import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.ui.base.BasePresenter;

public class TVGuidePresenter<V extends TVGuideContract.View> extends BasePresenter<V> implements TVGuideContract.Presenter<V> {
    private final static String TAG = "SynopsisPresenter";
    private TVGuideContract.View view;
    private EPGAPIService epgapiService;
    private Context mContext;
    public TVGuidePresenter(TVGuideContract.View view , EPGAPIService epgapiService){
        this.view = view;
        // The Context is read once here, so the view must already be able to supply one when the
        // presenter is built.
        this.mContext = view.getContext();
        this.epgapiService = epgapiService;
    }
}
