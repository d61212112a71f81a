// Stands in for emoji2's flatbuffer MetadataList: the buffer (g), table start (d), vtable start (e) and vtable size (f).
package m3

class b_2 {
    var g: Any? = null
    var d: Int = 0
    var e: Int = 0
    var f: Int = 0
}
