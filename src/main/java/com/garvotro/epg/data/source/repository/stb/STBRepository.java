package com.garvotro.epg.data.source.repository.stb;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.stb.SetTopBox;

import org.json.JSONObject;

import reactive.Observable;

public interface STBRepository {

  /**
   * Passing true forces a fresh network fetch and skips any cached response.
   */
  Observable<SetTopBox> getCustomerSetTopBoxes(boolean isReloadRequired);

  Observable<APIUpdatedServerResponse> updateSetTopBox(JSONObject jsonObject);
}
