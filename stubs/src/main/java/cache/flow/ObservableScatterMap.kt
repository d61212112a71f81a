// Stands in for Compose runtime's internal observable scatter map: its table of control words and keys.
package cache.flow

class ObservableScatterMap<K, V>(val map: ScatterTable<K>)

class ScatterTable<K>(val ctrl: LongArray, val keys: Array<K>)
