/*
 * Sends one box's new nickname to the server through the repository. updateSetTopBoxName copies
 * the view's text into the shared stbItem, builds a JSON payload from it and stbBody, subscribes
 * to the request and reports the result back through the view.
 */
package com.garvotro.epg.ui.stb.update;

import com.garvotro.epg.data.source.repository.stb.STBRepository;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.stb.StbBody;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Single;

public class STBUpdatePresenter<V extends STBUpdateContract.View> extends BasePresenter<V> implements STBUpdateContract.Presenter<V> {

    public static final String TAG = "STBPresenter";
    private STBUpdateContract.View view;
    private STBRepository stbRepository;
    private StbRetrieved stbItem;
    private StbBody stbBody;

    /**
     * Rejects a null view or repository; stbRetrieved and stbBody are kept as given, null
     * included.
     */
    public STBUpdatePresenter(STBUpdateContract.View view, STBRepository repository, StbRetrieved stbRetrieved, StbBody stbBody) {
        if (view == null) {
            throw new NullPointerException("view cannot be null");
        }

        if (repository == null) {
            throw new NullPointerException("stbRepository cannot be null");
        }
        this.view = view;
        stbRepository = repository;
        stbItem = stbRetrieved;
        this.stbBody = stbBody;
    }

    /**
     * Builds {size, setTopBoxesToUpdate:[{deviceId, deviceNickname, defaultFlag}]}. size counts
     * every box in stbBody though only this box is listed. defaultFlag appears only when a box
     * there has the same smart card number, and the last match wins. Any exception, such as a null
     * stbBody, yields null.
     */
    private JSONObject makeUpdateSetTopBoxNamePayload() {
        try {
            JSONObject payload = new JSONObject();
            JSONArray boxArray = new JSONArray();
            payload.put("size", stbBody.getSetTopBoxesRetrieved().size());
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("deviceId", stbItem.getDeviceId());
            jsonObject2.put("deviceNickname", stbItem.getDeviceNickname());
            for (StbRetrieved deviceInfo : stbBody.getSetTopBoxesRetrieved()) {
                if (deviceInfo.getSmartCardNumber() != null && deviceInfo.getSmartCardNumber().equalsIgnoreCase(stbItem.getSmartCardNumber())) {
                    jsonObject2.put("defaultFlag", deviceInfo.isDefaultFlag());
                }
            }
            boxArray.put(jsonObject2);
            payload.put("setTopBoxesToUpdate", boxArray);
            return payload;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Call this when user done with name.
     */
    @Override
    public void updateSetTopBoxName() {

        checkViewAttached();
        // Writes into the object the activity also holds; this must come before the payload build,
        // which reads the nickname from stbItem.
        stbItem.setDeviceNickname(view.getSTBEditName()); // replaced the name
        JSONObject playLoad = makeUpdateSetTopBoxNamePayload();

        view.showLoadingIndicator();

        Single requestBuilderWithCaller = stbRepository
                .updateSetTopBox(playLoad)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<APIUpdatedServerResponse> call = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(APIUpdatedServerResponse response) {
                // Success needs a body equal to updated, ignoring case; any other body, null
                // included, is reported as a service error. The indicator is hidden in both
                // branches.
                if (response.getBody() != null && response.getBody().equalsIgnoreCase("updated")) {
                    getMvpView().onSetTopBoxUpdateSuccess();
                } else {
                    view.showServiceError(ErrorType.SERVICE_ERROR);
                }

                getMvpView().hideLoadingIndicator();
            }
        };

        requestBuilderWithCaller
                .subscribe(call);
        // The observer is also registered with the base presenter's subscriptions.
        addSubscription(call);

    }


}
