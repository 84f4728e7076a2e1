/*
 * Copies fields from fetched customer models into on-device storage, mostly through the
 * SampleAppStorage instance looked up from the held Context on each write. Each save method stands
 * alone and can be called in any order; they share only that storage. Null models or null bodies
 * are ignored, and most string fields are written only when non-empty, so an empty value leaves
 * the earlier stored one in place. Three methods catch exceptions from their reads and writes
 * without rethrowing; saveCustomerType does not.
 */
package com.garvotro.epg.data.source.repository.customer.local;

import android.content.Context;
import android.text.TextUtils;

import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;
import com.garvotro.epg.model.customeraccount.CustomerAccountPPVInfo;
import com.garvotro.epg.model.customeraccount.CustomerAccountSupportedDevices;
import com.garvotro.epg.utils.Utility;

public class CustomerLocalRepositoryPrefImpl implements CustomerLocalRepository {

    private static final String TAG = CustomerLocalRepositoryPrefImpl.class.getSimpleName();
    /**
     * Passed to each storage lookup and to the local cache write.
     */
    private Context mContext;


    public CustomerLocalRepositoryPrefImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void saveCustomer(Customer customer) {

        // Any exception while reading the body or writing storage is caught and dropped, so
        // callers get no failure signal, and fields written before the throw stay written.
        try {
            if (customer != null && customer.getBody() != null) {

                if (!TextUtils.isEmpty(customer.getBody().getFirstName())) {
                    SampleAppStorage.getInstance(mContext).setFirstName(customer.getBody().getFirstName());
                }

                if (!TextUtils.isEmpty(customer.getBody().getLastName())) {
                    SampleAppStorage.getInstance(mContext).setLastName(customer.getBody().getLastName());
                }

                if (!TextUtils.isEmpty(customer.getBody().getEmail())) {
                    SampleAppStorage.getInstance(mContext).setEmail(customer.getBody().getEmail());
                }

            }
        } catch (Exception ex) {

        }


    }

    /**
     * Rebuilds the iQ3 and MyStar flags from the account's PPV device list, and stores the
     * username, email and two capability flags.
     */
    @Override
    public void saveCustomerAccountDetails(CustomerAccountVO customerAccountVO) {
        if (customerAccountVO != null && customerAccountVO.getBody() != null) {

            boolean isFound = false;

            // Both device flags are cleared first so a flag set for an earlier account does not
            // survive; the scan below sets at most one of them back to true. These resets sit
            // outside the try, so a throw here reaches the caller.
            SampleAppStorage.getInstance(mContext).setIQ3User(false);
            SampleAppStorage.getInstance(mContext).setMyStarUser(false);

            try {

                //Phone Number
                if (!TextUtils.isEmpty(customerAccountVO.getBody().getUsername())) {
                    // The username is stored twice, as the phone number and as the username.
                    SampleAppStorage.getInstance(mContext).setPhoneNumber(customerAccountVO.getBody().getUsername());
                    SampleAppStorage.getInstance(mContext).setUsername(customerAccountVO.getBody().getUsername());
                }

                //User Email
                if (!TextUtils.isEmpty(customerAccountVO.getBody().getEmail())) {
                    // Email goes to the local cache under the key user_email, not to
                    // SampleAppStorage.
                    Utility.writeLocalCache(mContext, "user_email", customerAccountVO.getBody().getEmail());
                }

                // The HD and STB-upgrade flags are only ever set to true here; a false value
                // leaves whatever was stored before.
                if (customerAccountVO.getBody().isHdSubscriber()) {
                    SampleAppStorage.getInstance(mContext).setIsHDSubscriber(true);
                }

                if (customerAccountVO.getBody().isAllowedStbUpgrade()) {
                    SampleAppStorage.getInstance(mContext).setCanUpgradeSTB(true);
                }

                if (customerAccountVO.getBody().getPpvInfo() != null && !customerAccountVO.getBody().getPpvInfo().isEmpty()) {
                    for (CustomerAccountPPVInfo customerAccountPPVInfoVO : customerAccountVO.getBody().getPpvInfo()) {
                        if (customerAccountPPVInfoVO != null) {
                            if (customerAccountPPVInfoVO.getSupportedDevices() != null) {
                                for (CustomerAccountSupportedDevices customerAccountSupportedDevices : customerAccountPPVInfoVO.getSupportedDevices()) {
                                    if (customerAccountSupportedDevices != null && customerAccountSupportedDevices.getStbType() != null) {
                                        // The first matching device wins. The iQ3 match (any case)
                                        // is tested before the star check, so for stbType "IQ3"
                                        // only the iQ3 flag is set, while for "MyStar HD" the
                                        // lowercase form "mystar hd" contains "star" and only the
                                        // MyStar flag is set.
                                        if ("iQ3".equalsIgnoreCase(customerAccountSupportedDevices.getStbType())) {
                                            SampleAppStorage.getInstance(mContext).setIQ3User(true);
                                            isFound = true;
                                            break;
                                        } else if (!TextUtils.isEmpty(customerAccountSupportedDevices.getStbType()) && customerAccountSupportedDevices.getStbType().toLowerCase().contains("star")) {
                                            SampleAppStorage.getInstance(mContext).setMyStarUser(true);
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The inner break leaves only the device loop; this check ends the PPV
                        // loop too, so a later entry cannot set the other flag.
                        if (isFound) {
                            break;
                        }
                    }
                }


            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void saveCustomerAccountGarvotroId(CustomerAccountGarvotroId customerAccountGarvotroId) {
        //Garvotro User account Id
        try {
            if (customerAccountGarvotroId != null && customerAccountGarvotroId.getBody() != null) {
                // An empty id is skipped, keeping any id stored earlier.
                if (!TextUtils.isEmpty(customerAccountGarvotroId.getBody().getGarvotroAccountId())) {
                    SampleAppStorage.getInstance(mContext).setGarvotroAccountId(customerAccountGarvotroId.getBody().getGarvotroAccountId());
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void saveCustomerType(CustomerType customerType) {
        // Stores the body as it is, with no emptiness check and no exception handling, unlike the
        // other save methods.
        if (customerType != null && customerType.getBody() != null) {
            SampleAppStorage.getInstance(mContext).setCustomerType(customerType.getBody());
        }
    }
}
