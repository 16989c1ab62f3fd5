package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf

/**
 * The piece map's pop animation (GridCellDrawer): the cells of pieces that finished while the map
 * was shown, each with the frame time its piece finished at, and the current frame time. A start
 * time of 0 counts as finished.
 */
class AnimationState2(cellCount: Int) {
    @JvmField
    val activeCount: MutableIntState = mutableIntStateOf(0)

    @JvmField
    val frameTimeMillis: MutableLongState = mutableLongStateOf(0L)

    @JvmField
    var activeCells = IntArray(cellCount)

    @JvmField
    var startTimes = LongArray(cellCount)

    /** Adds the cell of a piece that finished at frame time [time]. */
    fun start(cell: Int, time: Long) {
        if (cell !in startTimes.indices || startTimes[cell] != 0L) return
        startTimes[cell] = time
        activeCells[activeCount.intValue] = cell
        activeCount.intValue++
    }

    /** Drops the cells whose second has passed by frame time [time]. */
    fun prune(time: Long) {
        var kept = 0
        for (i in 0 until activeCount.intValue) {
            val cell = activeCells[i]
            if (time - startTimes[cell] < 1000L) activeCells[kept++] = cell
        }
        activeCount.intValue = kept
    }
}
