package app.util

import ad.data.AdStat
import ads.dto.AdStatDTO
import app.helper.Helper

/** A provider or ad block with no tags serves every geo tag; otherwise only the tags it lists. */
fun matchesTags(geoTag: String, tags: List<String>): Boolean =
    tags.isEmpty() || tags.any { it.equals(geoTag, ignoreCase = true) }

fun AdStat.toDto(localStore: Helper): AdStatDTO =
    AdStatDTO(localStore.read(adUnitId), eventType, valueMicros, currencyCode, precisionType, createdAt)
