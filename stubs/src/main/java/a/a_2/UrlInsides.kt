// Stand-in for Ktor's internal URL writer under this short name, as the library code kept in this app uses it.
package a.a_2

fun i(url: Any?, builder: StringBuilder) {
    builder.append(url.toString())
}
