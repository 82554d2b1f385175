package ads.consent

import app.ads.wrapper.a0_2
import bu.a_2

public class ConsentPrefs : a_2 {
  override fun e(): a0_2 {
    return jo.a_2.E()
  }

  public companion object {
    /**
     * Clears the consent preferences from the shared preferences.
     */
    public fun clearPrefs() {
      // Clears every key, including the IABTCF values the resolver reads.
      ConsentStatusResolver.sharedPrefs.edit().let {
        it.clear()
        it.apply()
      }
    }
  }
}
