// Stands in for kotlinx.serialization's internal StringBuilder.printQuoted, as ClientConfigLambda calls it.
package jsonwriter

object JsonStringWriter {
    /** Appends [value] as a JSON string: quoted, with quotes, backslashes and control characters escaped. */
    fun printQuoted(out: StringBuilder, value: String) {
        out.append('"')
        for (c in value) {
            when {
                c == '"' -> out.append("\\\"")
                c == '\\' -> out.append("\\\\")
                c == '\n' -> out.append("\\n")
                c == '\r' -> out.append("\\r")
                c == '\t' -> out.append("\\t")
                c == '\b' -> out.append("\\b")
                c == '\u000c' -> out.append("\\f")
                c < ' ' -> out.append("\\u%04x".format(c.code))
                else -> out.append(c)
            }
        }
        out.append('"')
    }
}
