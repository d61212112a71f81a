// Stand-in for Ktor's internal URL writer at this compiled name, as the first commit's library fragments use it.
package a.a_2

fun i(url: Any?, builder: StringBuilder) {
    builder.append(url.toString())
}
