// OkHttp's OkHttpClient (served) under the renamed name http.HttpClient.
package http

typealias HttpClient = okhttp3.OkHttpClient
