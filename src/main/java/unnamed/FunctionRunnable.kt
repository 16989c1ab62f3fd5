package unnamed

/** Runs a function on the executor; the kind (0 the first run, 1 the periodic ones) changes nothing. */
class FunctionRunnable(private val function: () -> Any?, private val kind: Int) : Runnable {
    override fun run() {
        function()
    }
}
