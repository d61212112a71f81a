// Stand-in for Ktor's internal okio source adapter under this short name, as the library code kept in this app uses it (inert).
package v5

/** An adapter: [b] its source, [d] its buffer, [e] its job, [c] its channel. */
class b_2(@JvmField val b: Source, @JvmField val d: Any?, @JvmField val e: Job) {
    @JvmField var c: Any? = null

    class Source : java.io.Closeable {
        fun K(buffer: Any?, count: Long): Long = -1L
        override fun close() = Unit
    }

    class Job {
        fun f0() = Unit
    }
}
