// OkHttp's Request.Builder (served) under the renamed name http.RequestBuilder.
package http

typealias RequestBuilder = okhttp3.Request.Builder
