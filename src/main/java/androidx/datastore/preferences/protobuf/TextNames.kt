// Short name for the string concatenation helper BackgroundTaskCoroutine uses.
package androidx.datastore.preferences.protobuf

object m0_2 {
    fun i(text: String, number: Int): String = text + number
}
