/*
 * Adapts one CustomerRepositoryImpl to two callback roles. As a Consumer it passes each received
 * CustomerAccountVO to saveAccountDetails, and as a Function it turns a Throwable into whatever
 * recoverUserProfile returns for that repository.
 */
package app.repository.callbacks;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.model.customer.CustomerAccountVO;

public final class CustomerAccountCallback implements functions.Consumer, functions.Function {

    public final CustomerRepositoryImpl repository;

    public CustomerAccountCallback(CustomerRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final void accept(Object account) {
        CustomerRepositoryImpl.saveAccountDetails(repository, (CustomerAccountVO) account);
    }

    @Override
    public final Object apply(Object error) {
        return CustomerRepositoryImpl.recoverUserProfile(repository, (Throwable) error);
    }
}
