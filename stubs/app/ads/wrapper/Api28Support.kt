package app.ads.wrapper

/*
 * Stands in for androidx.core's NotificationCompatBuilder API 28 calls.
 */

import android.app.Notification
import android.app.Person

object Api28Support {
  @JvmStatic
  fun setSemanticAction(builder: Notification.Action.Builder, semanticAction: Int) {
    builder.setSemanticAction(semanticAction)
  }

  @JvmStatic
  fun addPerson(builder: Notification.Builder, person: Person) {
    builder.addPerson(person)
  }

  /**
   * Copies only the name and uri, unlike androidx.core's fuller conversion.
   */
  @JvmStatic
  fun toPlatformPerson(person: NotificationPerson): Person = Person.Builder().setName(person.name).setUri(person.uri).build()
}
