// Stands in for OkHttp's private cookie date patterns (time, day of month, month, year).
package s7

import java.util.regex.Pattern

object k_2 {
    val m: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
    val l: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    val k: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    val j: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
}
