package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A map filled once per key and then read, safe to share between threads; Pre11Storage keeps in
 * it, per base folder, whether the folder can be written through java.io.File.
 */
class ExistsCache<K : Any, V : Any>(capacity: Int) : ConcurrentHashMap<K, V>(capacity)
