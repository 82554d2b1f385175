package http

/*
 * Stands in for an ad SDK's HTTP request runnable: sends the task's request (parameters in the
 * query for GET, as a form body for POST) and keeps the response code, 0 on failure.
 */

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HttpRunnable(@JvmField val task: HttpTask) : Runnable {
  override fun run() {
    val query = task.params.entries.joinToString("&") {
      URLEncoder.encode(it.key.toString(), "UTF-8") + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
    }
    val isPost = task.method == HttpMethod.POST
    val address = if (!isPost && query.isNotEmpty()) task.url + (if ('?' in task.url) "&" else "?") + query else task.url
    try {
      val connection = URL(address).openConnection() as HttpURLConnection
      try {
        connection.requestMethod = task.method.name
        for ((key, value) in task.headers) {
          connection.setRequestProperty(key.toString(), value?.toString())
        }
        if (isPost) {
          connection.doOutput = true
          connection.outputStream.use { it.write((task.body ?: query).toByteArray()) }
        }
        task.responseCode = connection.responseCode
      } finally {
        connection.disconnect()
      }
    } catch (e: IOException) {
      task.responseCode = 0
    }
  }
}
