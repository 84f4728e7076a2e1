/*
 * Holds the carousel entries that Gson reads from the JSON key shopCarouselContent.
 */
package com.garvotro.epg.model.shop

import com.google.gson.annotations.SerializedName

class ShopTargetCarouselResponseObj(@SerializedName("shopCarouselContent")val shopCarouselContentList : List<ShopTargetCarouselResponseBody>)
