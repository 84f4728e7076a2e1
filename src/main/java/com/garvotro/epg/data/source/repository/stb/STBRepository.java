/*
 * Reactive contract for fetching a customer's set top boxes, with an option to force a reload, and
 * for sending a JSON update.
 */
package com.garvotro.epg.data.source.repository.stb;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.stb.SetTopBox;

import org.json.JSONObject;

import io.reactivex.Single;

public interface STBRepository {

  Single<SetTopBox> getCustomerSetTopBoxes(boolean isReloadRequired);

  Single<APIUpdatedServerResponse> updateSetTopBox(JSONObject jsonObject);
}
