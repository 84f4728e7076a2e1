/*
 * Adapts an RxJava single observer so subclasses only handle the success value, while errors are
 * turned into calls on the attached view. onError hides the loading indicator and then sorts the
 * throwable: HTTP errors are mapped by status code through getErrorType, and timeout, session and
 * connectivity exceptions go to their own view messages. A 503 body is parsed as an outage notice,
 * and a 302 is split by its Location header into geo block or step-up authentication. With no view
 * attached, errors are dropped.
 */
package com.garvotro.epg.ui.base.wrapper;

import com.google.gson.Gson;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.core.exception.SessionExpiredException;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.model.APIErrorResponse;
import com.garvotro.epg.model.outage.Outage;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.MVPView;
import com.garvotro.epg.utils.ErrorType;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class SingleObserverCallbackWrapper<T extends BaseResponse> extends DisposableSingleObserver<T> {

    private static final String TAG = SingleObserverCallbackWrapper.class.getSimpleName();
    private MVPView mMvpView;

    /**
     * Receives the value passed to onSuccess, so subclasses put their result handling here.
     */
    public abstract void onSuccessResponse(T response);

    public SingleObserverCallbackWrapper(MVPView mvpView) {
        this.mMvpView = mvpView;
    }

    /**
     * Any parse failure yields a fixed 500 response instead of throwing.
     */
    private APIErrorResponse getAPIError(String errorResponse)
    {
        APIErrorResponse aPIErrorResponse;
        try {
            aPIErrorResponse = new Gson().fromJson(errorResponse, APIErrorResponse.class);
        }
        catch (Exception e) {
            aPIErrorResponse = new APIErrorResponse(500, "Internal Server Error");
        }

        return aPIErrorResponse;
    }

    /**
     * Reads the message field from a JSON body, and on any failure returns the exception's own
     * message, which can be null.
     */
    private String getErrorMessage(ResponseBody response) {
        try {
            JSONObject jsonObject = new JSONObject(response.string());
            return jsonObject.getString("message");
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * The cast is unchecked, so callers must pass an HttpException. Only 302 and 503 get their own
     * types, and any other code, for example 500 or 404, gives SERVICE_ERROR.
     */
    public static ErrorType getErrorType(Throwable throwable) {

        HttpException httpException = (HttpException) throwable;
        int code = httpException.code();

        if(code == HttpURLConnection.HTTP_MOVED_TEMP){ //302
            return handle302ErrorCode(httpException.response().raw());
        }
        else if(code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            try{
                return ErrorType.SERVICE_ERROR;
            }
            catch (Exception e){
            }
        }
        else if (code == HttpURLConnection.HTTP_UNAVAILABLE ){//503
            return ErrorType.SERVICE_UNAVAILABLE;
        }
        return ErrorType.SERVICE_ERROR;
    }

    /**
     * Gson returns null for an empty body, so this gives null then, and a fixed fallback notice
     * only when parsing throws.
     */
    public static OutageBody getOutageMessage(String errorResponse) {
        OutageBody outageBody;
        try {
            Outage outage = new Gson().fromJson(errorResponse, Outage.class);
            if (outage != null) {
                outageBody = outage.getBody();
            }
            else {
                outageBody = null;
            }
        }
        catch (Exception e) {
            outageBody = new OutageBody("1491220800", "This is currently unavailable", "\"We are making some improvements to StreamHub at the moment.Thanks for your patience.\"");
        }

        return outageBody;
    }

    public static ErrorType handle302ErrorCode(Response response) {

        // A missing Location header becomes an empty string, so it counts as step-up
        // authentication.
        String location = response.header("Location", "");
        if(location.contains("login-unavailable")){
            return ErrorType.GEO_BLOCK;
        }else {
            return ErrorType.STEP_UP_AUTHENTICATION;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if(mMvpView != null) {
            mMvpView.hideLoadingIndicator();
            if (throwable instanceof HttpException) {
                ErrorType errorType = getErrorType(throwable);
                if(ErrorType.STEP_UP_AUTHENTICATION == errorType){
                    this.mMvpView.showStepUpAuthentication(AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE);
                }
                else if(ErrorType.SERVICE_ERROR == errorType) {
                    // The body is parsed but not shown, and the view always gets the generic
                    // service error in this branch.
                    ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                    try {
                        APIErrorResponse apiErrorResponse = getAPIError(errorBody.string());
                        if (apiErrorResponse != null) {
                            apiErrorResponse.toString();
                        }
                    } catch (IOException e) {
                    }
                    this.mMvpView.showServiceError(ErrorType.SERVICE_ERROR);
                }else if(ErrorType.SERVICE_UNAVAILABLE == errorType){
                    ResponseBody errorBody = ((HttpException) throwable).response().errorBody();

                    OutageBody outageBody = null;
                    try {
                        if (errorBody != null) {
                            // A null body or a read failure leaves outageBody null, which falls
                            // back to the generic service error below.
                            outageBody = getOutageMessage(errorBody.string());
                        }
                    } catch (IOException e) {
                    }
                    if(outageBody != null)
                    {
                        this.mMvpView.showServiceUnavailable(outageBody);
                    }else {
                        this.mMvpView.showServiceError(ErrorType.SERVICE_ERROR);
                    }
                }
                else if(ErrorType.GEO_BLOCK == errorType){// Geo Block check goes here
                    this.mMvpView.showGeoBlockErrorMessage();
                } else if(ErrorType.SESSION_EXPIRED == errorType){
                    this.mMvpView.sessionTokenExpiredRequestLogin();
                } else{
                    this.mMvpView.showServiceError(ErrorType.SERVICE_ERROR);
                }
            }
            else if (throwable instanceof SocketTimeoutException) {
                // Timeouts are reported the same way as having no connectivity.
                this.mMvpView.showNoNetworkConnectivityMessage();
            }
            else if (throwable instanceof SessionExpiredException) {
                this.mMvpView.sessionTokenExpiredRequestLogin();
            }
            else if (throwable instanceof NoConnectivityException) {
                this.mMvpView.showNoNetworkConnectivityMessage();
            }
            else {
                this.mMvpView.showServiceError(ErrorType.SERVICE_ERROR);
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        onSuccessResponse(t);
    }
}
