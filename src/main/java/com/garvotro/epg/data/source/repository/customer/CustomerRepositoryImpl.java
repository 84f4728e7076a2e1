/*
 * Reads customer data from a remote store and writes copies to a local store. Each single read
 * follows the same path: the remote Single, then a doOnSuccess check or save, then
 * onErrorResumeNext. That last step turns only an HTTP 500 into a domain exception with its own
 * code. getCustomerFullDetails runs four reads at once on the io scheduler, zips them, saves all
 * four and wraps them in CustomerDetails. updateCustomerDetails checks the update reply, then
 * re-reads and saves account details.
 */
package com.garvotro.epg.data.source.repository.customer;

import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;


import com.garvotro.core.exception.CustomerAccountDetailsException;
import com.garvotro.core.exception.CustomerProfileNotFound;
import com.garvotro.epg.data.source.repository.customer.local.CustomerLocalRepository;
import com.garvotro.epg.data.source.repository.customer.remote.CustomerRemoteRepository;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

import org.apache.commons.lang3.StringUtils;

import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public class CustomerRepositoryImpl implements CustomerRepository {

    private static final String TAG = CustomerRepositoryImpl.class.getSimpleName();
    /**
     * This class only writes to the local repository, through its save methods. Every read goes to
     * the remote store.
     */
    private CustomerLocalRepository mCustomerLocalRepository;
    private CustomerRemoteRepository mCustomerRemoteDataStore;

    public CustomerRepositoryImpl(CustomerLocalRepository customerLocalRepository,
                                  CustomerRemoteRepository customerRemoteRepository) {
        this.mCustomerLocalRepository = customerLocalRepository;
        this.mCustomerRemoteDataStore = customerRemoteRepository;
    }

    @Override
    public Single<CustomerAccountVO> getCustomerAccountDetails(boolean isBaseRequest) {
        Single<CustomerAccountVO> observable = mCustomerRemoteDataStore.getCustomerAccountDetails(isBaseRequest);
        // If validateAccountDetails throws, the success becomes an error. That error is not an
        // HttpException, so recoverAccountDetails passes it on unchanged.
        Single<CustomerAccountVO> validated = observable.doOnSuccess(CustomerRepositoryImpl::validateAccountDetails);
        return validated.onErrorResumeNext(this::recoverAccountDetails);
    }

    @Override
    public Single<CustomerAccountVO> getCustomerAccountDetailsAndSave(boolean isBaseRequest) {
        Single<CustomerAccountVO> observable = mCustomerRemoteDataStore.getCustomerAccountDetails(isBaseRequest);
        // The save runs before the subscriber gets the value. If the save throws, the subscriber
        // gets that error instead, because recoverAccountDetailsAndSave passes on anything that is
        // not an HTTP 500. Unlike getCustomerAccountDetails, this path does no null check.
        Single<CustomerAccountVO> saved = observable.doOnSuccess(this::saveAccountDetails);
        return saved.onErrorResumeNext(this::recoverAccountDetailsAndSave);
    }

    @Override
    public Single<CustomerType> getCustomerUserProfile(boolean isBaseRequest) {
        Single<CustomerType> observable = mCustomerRemoteDataStore.getCustomerUserProfile(isBaseRequest);
        // A profile that validateUserProfile rejects fails here with CustomerProfileNotFound. That
        // failure is not an HttpException, so recoverUserProfile forwards it as is.
        Single<CustomerType> validated = observable.doOnSuccess(CustomerRepositoryImpl::validateUserProfile);
        return validated.onErrorResumeNext(this::recoverUserProfile);
    }

    @Override
    public Single<Customer> getCustomer(boolean isBaseRequest) {
        Single<Customer> observable = mCustomerRemoteDataStore.getCustomer(isBaseRequest);
        Single<Customer> validated = observable.doOnSuccess(CustomerRepositoryImpl::validateCustomer);
        return validated.onErrorResumeNext(this::recoverCustomer);
    }

    @Override
    public Single<CustomerAccountGarvotroId> getGarvotroAccountId(boolean isBaseRequest) {
        Single<CustomerAccountGarvotroId> observable = mCustomerRemoteDataStore.getGarvotroAccountId(isBaseRequest);
        Single<CustomerAccountGarvotroId> validated = observable.doOnSuccess(CustomerRepositoryImpl::validateGarvotroAccountId);
        return validated.onErrorResumeNext(this::recoverGarvotroAccountId);
    }

    @Override
    public Single<CustomerDetails> getCustomerFullDetails(boolean isBaseRequest) {
        // Each read is subscribed on Schedulers.io(), so the remote calls run at the same time
        // rather than one after another.
        Single<CustomerType> customerTypeObservable = getCustomerUserProfile(isBaseRequest).subscribeOn(Schedulers.io());
        Single<CustomerAccountGarvotroId> customerAccountGarvotroIdObservable = getGarvotroAccountId(isBaseRequest).subscribeOn(Schedulers.io());
        // The account-details read always passes false, whatever isBaseRequest is.
        Single<CustomerAccountVO> customerAccountVOObservable = getCustomerAccountDetails(false).subscribeOn(Schedulers.io());
        Single<Customer> customerObservable = getCustomer(isBaseRequest).subscribeOn(Schedulers.io());

        // zip waits for all four values. It calls buildFullDetails on the thread of whichever
        // source finished last, so the local saves run there. If any source fails, the whole
        // Single fails with that error.
        return Single.zip(customerTypeObservable, customerAccountGarvotroIdObservable, customerAccountVOObservable, customerObservable,
                this::buildFullDetails);
    }

    @Override
    public Single<APIUpdatedServerResponse> updateCustomerDetails(boolean isBaseRequest,
                                                               int updatedFieldType,
                                                               JSONObject updateParams) {
        Single<APIUpdatedServerResponse> observable = mCustomerRemoteDataStore.updateCustomerDetails(isBaseRequest, updatedFieldType, updateParams);
        // flatMap runs chainAccountDetails only after the update succeeds. A failed update reaches
        // the subscriber unchanged, because this method adds no error mapping.
        return observable.flatMap(this::chainAccountDetails);
    }

    private void saveAccountDetails(CustomerAccountVO customerAccountVO) throws Exception {
        if (customerAccountVO != null) {
            mCustomerLocalRepository.saveCustomerAccountDetails(customerAccountVO);
        }
    }

    /**
     * The account details are saved before the response is built. The server's original update
     * reply is not returned; the caller always gets a new response whose body is "SUCCESS".
     */
    private APIUpdatedServerResponse buildUpdateResponse(CustomerAccountVO customerAccountVO) throws Exception {
        mCustomerLocalRepository.saveCustomerAccountDetails(customerAccountVO);
        APIUpdatedServerResponse response = new APIUpdatedServerResponse();
        response.setBody("SUCCESS");
        return response;
    }

    /**
     * The saves run in the order type, id, account, customer. If one throws, the later ones are
     * skipped and the zipped Single fails, but the values already saved stay in the local store.
     */
    private CustomerDetails buildFullDetails(CustomerType customerType, CustomerAccountGarvotroId customerAccountGarvotroId,
                                             CustomerAccountVO customerAccountVO, Customer customer) throws Exception {
        mCustomerLocalRepository.saveCustomerType(customerType);
        mCustomerLocalRepository.saveCustomerAccountGarvotroId(customerAccountGarvotroId);
        mCustomerLocalRepository.saveCustomerAccountDetails(customerAccountVO);
        mCustomerLocalRepository.saveCustomer(customer);

        return new CustomerDetails.Builder()
                .customerType(customerType)
                .customerAccountVO(customerAccountVO)
                .customer(customer)
                .customerAccountGarvotroId(customerAccountGarvotroId)
                .build();
    }

    /**
     * A null reply or an empty body throws here, and flatMap turns that into an error with no
     * account read. For example, a body of "" never triggers getCustomerAccountDetails.
     */
    private SingleSource<APIUpdatedServerResponse> chainAccountDetails(APIUpdatedServerResponse baseServerResponse) throws Exception {
        if (baseServerResponse == null || TextUtils.isEmpty(baseServerResponse.getBody())) {
            throw new IllegalStateException("Base server reponse empty while updating customer details");
        }

        // This read goes through validateAccountDetails and the HTTP 500 mapping to code 1001.
        // buildUpdateResponse then stores the result locally.
        Single<CustomerAccountVO> observable = getCustomerAccountDetails(true);
        return observable.map(this::buildUpdateResponse);
    }

    /**
     * Only HTTP 500 is translated, into CustomerAccountDetailsException code 1001 with the error
     * body as message; any other throwable goes to Single.error unchanged.
     */
    private SingleSource<CustomerAccountVO> recoverAccountDetails(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
            String errorMessage = getErrorBodyFromException((HttpException) throwable);
            CustomerAccountDetailsException customerAccountDetailsException = new CustomerAccountDetailsException(1001, errorMessage);
            return Single.error(customerAccountDetailsException);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * Uses the same mapping as recoverAccountDetails: an HTTP 500 becomes code 1001, and every
     * other error passes through.
     */
    private SingleSource<CustomerAccountVO> recoverAccountDetailsAndSave(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
            String errorMessage = getErrorBodyFromException((HttpException) throwable);
            CustomerAccountDetailsException customerAccountDetailsException = new CustomerAccountDetailsException(1001, errorMessage);
            return Single.error(customerAccountDetailsException);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * An HTTP 500 becomes CustomerProfileNotFound with code 1002. Any other status, such as a 404,
     * stays the original HttpException.
     */
    private SingleSource<CustomerType> recoverUserProfile(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
            String errorMessage = getErrorBodyFromException((HttpException) throwable);
            CustomerProfileNotFound customerProfileNotFound = new CustomerProfileNotFound(1002, errorMessage);
            return Single.error(customerProfileNotFound);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * HTTP 500 becomes CustomerAccountDetailsException with code 1003, the same code
     * recoverGarvotroAccountId uses.
     */
    private SingleSource<Customer> recoverCustomer(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
            String errorMessage = getErrorBodyFromException((HttpException) throwable);
            CustomerAccountDetailsException customerAccountDetailsException = new CustomerAccountDetailsException(1003, errorMessage);
            return Single.error(customerAccountDetailsException);
        } else {
            return Single.error(throwable);
        }
    }

    private SingleSource<CustomerAccountGarvotroId> recoverGarvotroAccountId(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 500) {
            String errorMessage = getErrorBodyFromException((HttpException) throwable);
            CustomerAccountDetailsException customerAccountDetailsException = new CustomerAccountDetailsException(1003, errorMessage);
            return Single.error(customerAccountDetailsException);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * Returns the error body text. It returns "" when there is no error body or when reading it
     * throws an IOException, so the callers always get a non-null message.
     */
    private String getErrorBodyFromException(HttpException exception) {
        String errorMessage = "";
        if (exception.response().errorBody() != null) {
            try {
                // OkHttp's string() reads the body stream to its end, so the body cannot be read
                // again after this.
                errorMessage = exception.response().errorBody().string();
            } catch (IOException e) {
                errorMessage = "";
            }
        }
        return errorMessage;
    }

    /**
     * A null value fails with IllegalArgumentException; validateAccountDetails and
     * validateGarvotroAccountId apply the same rule.
     */
    private static void validateCustomer(Customer customer) throws Exception {

        if (customer == null) {
            throw new IllegalArgumentException("Customer cannot be null");
        }
    }

    private static void validateAccountDetails(CustomerAccountVO vo) throws Exception {

        if (vo == null) {
            throw new IllegalArgumentException("Customer account VO cannot be null");
        }
    }

    /**
     * Only a non-empty body equal to "00", ignoring case, throws. A null customerType, a null or
     * empty body, and any other body pass.
     */
    private static void validateUserProfile(CustomerType customerType) throws Exception {
        // A body of "00" is rejected as a guest account
        if (customerType != null && customerType.getBody() != null && !StringUtils.isEmpty(customerType.getBody()) && customerType.getBody().equalsIgnoreCase("00")) {
            // The 500 here is the exception's own code, not an HTTP status. Because this is not an
            // HttpException, recoverUserProfile forwards it unchanged rather than remapping it to
            // 1002.
            throw new CustomerProfileNotFound(500, "Guest user account restrictions");
        }
    }

    private static void validateGarvotroAccountId(CustomerAccountGarvotroId garvotroAccountId) throws Exception {

        if (garvotroAccountId == null) {
            throw new IllegalArgumentException("customer account id cannot be null");
        }
    }
}
