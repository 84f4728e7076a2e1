package com.garvotro.epg.model.shop

import c8.SerializedName

/**
 * Carousel entries are read from the "shopCarouselContent" key, not the property name.
 */
class ShopTargetCarouselResponseObj(@SerializedName("shopCarouselContent")val shopCarouselContentList : List<ShopTargetCarouselResponseBody>)
