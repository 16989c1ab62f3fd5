package unnamed

/** An owner (the application) that has a [ComponentManager] and hands on its component. */
interface ComponentManagerHolder : ComponentManager {
    fun componentManager(): ComponentManager
}
