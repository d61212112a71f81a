package cache

/** The container's cache slot; nothing reads it yet. */
class AppCache(val kind: Int)
