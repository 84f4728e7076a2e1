/*
 * Fetches the live bootstrap JSON asynchronously through Retrofit and reports the outcome to the
 * view passed to the constructor. getBootStrapVersionMapping keeps the in-flight call in a field
 * so that onDetach can cancel it. Both callbacks check isViewAttached before touching the view, so
 * a result that arrives after detach is dropped.
 */
package com.garvotro.epg.ui.main;

import com.garvotro.epg.data.source.remote.service.VersionCheckService;
import com.garvotro.epg.model.startup.Bootstrap;
import com.garvotro.epg.ui.base.BasePresenter;

import config.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartupPresenter<V extends StartupContract.View> extends BasePresenter<V> implements StartupContract.Presenter<V> {

    private static final String TAG = StartupPresenter.class.getName();

    private StartupContract.View view;

    private Call<Bootstrap> bootstrapCall;

    public StartupPresenter(StartupContract.View view) {
        this.view = view;
    }

    @Override
    public void getBootStrapVersionMapping() {
        // The URL is the configured host plus a fixed path. A second request overwrites the stored
        // reference, so onDetach can only cancel the latest call.
        bootstrapCall = VersionCheckService.getInstance().downloadBootStrapJsonFile(AppConfig.getInstance().host + "/mobile/epg/mobile_epg_bootstrap_live.json");

        bootstrapCall.enqueue(new Callback<Bootstrap>() {
            @Override
            public void onResponse(Call<Bootstrap> call, Response<Bootstrap> response) {
                // Check if View is Attached
                if (!isViewAttached()) {
                    return;
                }

                // A successful status with a null body is reported as a failure, the same as an
                // HTTP error status.
                if (response.isSuccessful() && response.body() != null) {
                    view.onBootStrapSuccess(response.body());
                } else {
                    view.onBootStrapFailure();
                }

            }

            @Override
            public void onFailure(Call<Bootstrap> call, Throwable t) {
                // Check if View is Attached
                if (!isViewAttached()) {
                    return;
                }

                // Network and conversion errors land here and reach the view as the same failure
                // as a bad response.
                view.onBootStrapFailure();
            }
        });
    }

    @Override
    public void onDetach() {
        // The call is cancelled only when one was made and is not already cancelled. This happens
        // before the base detach runs.
        if (bootstrapCall != null && !bootstrapCall.isCanceled()) {
            bootstrapCall.cancel();
        }
        super.onDetach();
    }
}
