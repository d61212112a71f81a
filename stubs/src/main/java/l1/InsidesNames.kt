// Stand-in for DataStore's internal initializer runner at this compiled name, as the first commit's library fragments use it (inert).
package l1

object c_2 {
    suspend fun N(initializers: List<*>, api: Any?) = Unit
}
