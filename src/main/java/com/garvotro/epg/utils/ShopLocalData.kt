/*
 * Supplies a fixed list of six shop tiles, each built from a null first value, a label, an
 * uppercase code, a sequence number from 1 to 6 and a drawable.
 */
package com.garvotro.epg.utils

import com.garvotro.epg.R
import com.garvotro.epg.model.shop.shopbottomlistmodel.TileContent

object ShopLocalData {
    /**
     * A mutable ArrayList on a singleton, so any change one caller makes is seen by every other
     * caller.
     */
    val contentArrayList = arrayListOf(
        TileContent(null, "MAIN EVENT", "MNEVENT", 1, R.drawable.ic_mainevents),
        TileContent(null, "Your subscription", "CHNLPCKS", 2, R.drawable.ic_tvpacks),
        TileContent(null, "Examplevision Broadband", "FXLBB", 3, R.drawable.ic_broadband),
        TileContent(null, "Examplevision WiFi 6 Modem", "FXLMODEM", 4, R.drawable.ic_garvotro_wifi_6_modem),
        TileContent(null, "Upgrade iQ Box", "UPGIQBX", 5, R.drawable.ic_update_iq_box),
        TileContent(null, "Remotes", "REMOTES", 6, R.drawable.ic_accessories)

    )

}
