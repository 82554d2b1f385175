package vt

import app.selfip.CommonGeoApiDto
import dns.ApiFailure
import dns.ApiResult
import dns.ApiSuccess

/** The address that a self-IP answer holds; a failure stays a failure. */
fun mapGeoResult(result: ApiResult<CommonGeoApiDto>): ApiResult<String> = when (result) {
    is ApiSuccess -> ApiSuccess(result.value.ip)
    is ApiFailure -> result
}
