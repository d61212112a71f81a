// Stand-in for DataStore's internal initializer runner under this short name, as the library code kept in this app uses it (inert).
package l1

object c_2 {
    suspend fun N(initializers: List<*>, api: Any?) = Unit
}
