// Compose UI's AutofillId wrapper under its renamed name t1.n_2: the platform AutofillId of a view.
package t1

class n_2(@JvmField val a: android.view.autofill.AutofillId)
