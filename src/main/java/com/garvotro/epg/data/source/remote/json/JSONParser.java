/*
 * Turns JSON strings into the app's account, customer, package, outage, on-demand, set-top box and
 * home screen model objects. Each method builds its own Gson instance and maps the whole string
 * onto a single type. The class therefore keeps no state, and its methods can be called in any
 * order.
 */
package com.garvotro.epg.data.source.remote.json;

import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerType;
import com.garvotro.epg.model.customeraccount.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customeraccount.CustomerAccountVO;
import com.garvotro.epg.model.homescreen.HomeScreenContentResponse;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.outage.Outage;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.model.stb.SetTopBox;
import com.garvotro.epg.model.tvpackage.TVPackageMain;
import com.google.gson.Gson;

public class JSONParser {

	/**
	 * Gson returns null for a null string and throws a JsonSyntaxException when the text is not
	 * valid JSON; the same holds for every method here.
	 */
	public BroadBandPackageMain parseBroadBandJSON(String json) {
		return new Gson().fromJson(json, BroadBandPackageMain.class);
	}

	public CustomerAccountGarvotroId parseCustomerAccountGarvotroIdJSON(String json) {
		return new Gson().fromJson(json, CustomerAccountGarvotroId.class);
	}

	public CustomerAccountVO parseCustomerAccountJSON(String json) {
		return new Gson().fromJson(json, CustomerAccountVO.class);
	}

	public Customer parseCustomerJSON(String json) {
		return new Gson().fromJson(json, Customer.class);
	}

	public CustomerType parseCustomerTypeJSON(String json) {
		return new Gson().fromJson(json, CustomerType.class);
	}

	public HomeScreenContentResponse parseHomeScreenContentResponseJSON(String json) {
		return new Gson().fromJson(json, HomeScreenContentResponse.class);
	}

	public OnDemandMain parseOnDemandJSON(String json) {
		return new Gson().fromJson(json, OnDemandMain.class);
	}

	public Outage parseOutageJSON(String json) {
		return new Gson().fromJson(json, Outage.class);
	}

	public PhonePackageMain parsePhonePackageJSON(String json) {
		return new Gson().fromJson(json, PhonePackageMain.class);
	}

	public SetTopBox parseSetTopBoxJSON(String json) {
		return new Gson().fromJson(json, SetTopBox.class);
	}

	/**
	 * Gson skips JSON fields that have no matching member in the target type, and members with no
	 * matching field keep their defaults.
	 */
	public TVPackageMain parseTVPackageJSON(String json) {
		return new Gson().fromJson(json, TVPackageMain.class);
	}

}
