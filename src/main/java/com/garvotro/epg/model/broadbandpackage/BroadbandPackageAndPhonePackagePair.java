/*
 * Pairs a broadband package response with a phone package response so both can travel as one
 * shared response value.
 */
package com.garvotro.epg.model.broadbandpackage;

import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;

public class BroadbandPackageAndPhonePackagePair extends BaseResponse {

	private BroadBandPackageMain broadBandPackageMain;

	private PhonePackageMain phonePackageMain;

	/**
	 * Stores both references as given; either may be null and neither is copied.
	 */
	public BroadbandPackageAndPhonePackagePair(BroadBandPackageMain broadBandPackageMain, PhonePackageMain phonePackageMain) {
		this.broadBandPackageMain = broadBandPackageMain;
		this.phonePackageMain = phonePackageMain;
	}

	public BroadBandPackageMain getBroadBandPackageMain() {
		return broadBandPackageMain;
	}

	public PhonePackageMain getPhonePackageMain() {
		return phonePackageMain;
	}

	/**
	 * Setters allow either half to be replaced after construction, so the pair is mutable.
	 */
	public void setBroadBandPackageMain(BroadBandPackageMain broadBandPackageMain) {
		this.broadBandPackageMain = broadBandPackageMain;
	}

	public void setPhonePackageMain(PhonePackageMain phonePackageMain) {
		this.phonePackageMain = phonePackageMain;
	}
}
