/*
 * Maps values for one CustomerRepositoryImpl in one of two ways, fixed when the instance is built.
 * With kind 0 the input is cast to an APIUpdatedServerResponse and account details are chained;
 * with any other kind it is cast to a Throwable and recovered.
 */
package app.repository.callbacks;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.model.APIUpdatedServerResponse;

public final class CustomerResponseMapper implements functions.Function {

    // selects which captured call this instance forwards to
    public final int kind;
    public final CustomerRepositoryImpl repository;

    public CustomerResponseMapper(CustomerRepositoryImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object args) {
        // Only 0 is matched, so every other value, negative ones included, takes the recovery
        // branch.
        switch (kind) {
            case 0:
                return CustomerRepositoryImpl.chainAccountDetails(repository, (APIUpdatedServerResponse) args);
            default:
                return CustomerRepositoryImpl.recoverAccountDetails(repository, (Throwable) args);
        }


    }
}
