/*
 * Lifecycle contract for presenters: attach or detach a view, subscribe or unsubscribe.
 */
package com.garvotro.epg.ui.base;

public interface MVPPresenter<V extends MVPView> {

    void onAttach(V mvpView);

    void onDetach();

    void subscribe();

    void unsubscribe();
}
