/*
 * Thin data source for the set-top-box upgrade screen: it holds the API service passed in and
 * returns that service's page-content Single unchanged, so the presenter reaches the service only
 * through here.
 */
package com.garvotro.epg.ui.stb.upgrade;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.stb.STBUpgradePageContent;

import io.reactivex.Single;

public class STBRepository {

    private MyAccountAPIService myAccountAPIService;

    public STBRepository(MyAccountAPIService myAccountAPIService){
        this.myAccountAPIService = myAccountAPIService;
    }

    public Single<STBUpgradePageContent> getSTBUpgradePageContent(){
        return myAccountAPIService.getSTBUpgradePageContent();
    }
}
