/*
 * Static helpers that prune onboarding screen lists in place by numeric flags and return the same
 * list instance. One helper removes screens by biometric value depending on device support. The
 * other sorts the response's screens with the model's comparator, then removes screens by type
 * depending on eligibility read from the GarvotroFirstDataStore singleton. Removal goes through
 * Iterator.remove, so each list must be modifiable.
 */
package com.garvotro.epg.ui.onboarding;

import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.model.onboarding.OnboardingResponse;
import com.garvotro.epg.model.onboarding.OnboardingResponseBody;
import com.garvotro.epg.model.onboarding.OnboardingScreens;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class OnboardingScreenFilterHelper {


    /**
     * Without biometric support, screens with value 1 or 2 are removed; with support, only value 2
     * is removed. Values [0, 1, 2] become [0] when unsupported and [0, 1] when supported.
     */
    public static List<OnboardingScreens> filterBiometricSupportScreen(List<OnboardingScreens> onboardingScreensList, boolean isBiometricSupported) {
        if (!isBiometricSupported) {
            Iterator<OnboardingScreens> itr = onboardingScreensList.iterator();

            while (itr.hasNext()) {
                OnboardingScreens onboardingContent = itr.next();

                if (onboardingContent.getBiometricValue() == 1 || onboardingContent.getBiometricValue() == 2) {
                    itr.remove();
                }
            }
        } else {
            Iterator<OnboardingScreens> itr = onboardingScreensList.iterator();

            while (itr.hasNext()) {
                OnboardingScreens onboardingContent = itr.next();
                if (onboardingContent.getBiometricValue() == 2) {
                    itr.remove();
                }
            }
        }

        return onboardingScreensList;
    }


    public static List<OnboardingScreens> sortAndFilterOnboardingScreensList(OnboardingResponse onboardingResponse){
        // A null body or null screen list throws NullPointerException here. Sorting happens first,
        // so the survivors keep the comparator's order.
        Collections.sort(Objects.requireNonNull(Objects.requireNonNull(onboardingResponse.getBody()).getOnboardingScreens()), new OnboardingScreens.SortOnboardingScreenyOrder());
        // Users who are not eligible lose type 1 screens, and eligible users lose type 2 screens.
        // Types [1, 2, 3] become [2, 3] or [1, 3] respectively.
        if (!GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst()) {
            Iterator<OnboardingScreens> itr = Objects.requireNonNull(onboardingResponse.getBody().getOnboardingScreens()).iterator();

            while (itr.hasNext()) {
                OnboardingScreens onboardingContent = itr.next();
                if (onboardingContent.getScreenType() == 1) {        //Users who are not eligible don't get the screens of type 1
                    itr.remove();

                }
            }
            // The returned list is the response's own list, now mutated.
            return onboardingResponse.getBody().getOnboardingScreens();
        }else {
            Iterator<OnboardingScreens> itr = Objects.requireNonNull(onboardingResponse.getBody().getOnboardingScreens()).iterator();

            while (itr.hasNext()) {
                OnboardingScreens onboardingScreens = itr.next();
                if (onboardingScreens.getScreenType() == 2) {        //Eligible users don't get the screens of type 2
                    itr.remove();

                }
            }
            return onboardingResponse.getBody().getOnboardingScreens();

        }
    }
}
