package unnamed

import android.graphics.Rect
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearOutSlowInEasing

/** The piece map's grid helpers (GridCellDrawer). */
object GridUtils {
    /** How a newly finished piece's cell shrinks back to its size. */
    @JvmField
    val scaleEasing: Easing = LinearOutSlowInEasing

    /**
     * The rectangle of cells with the code of cell (row, column) that starts there: as far right as
     * the row holds that code, then down as long as every row below holds it across the same span.
     * Its cells are set to 0, so no later call covers them again. The bounds are inclusive cell
     * indices (left and right columns, top and bottom rows).
     */
    @JvmStatic
    fun findRegion(row: Int, column: Int, grid: Array<ByteArray>): Rect {
        val code = grid[row][column]
        var right = column
        while (right + 1 < grid[row].size && grid[row][right + 1] == code) right++
        var bottom = row
        while (bottom + 1 < grid.size && (column..right).all { grid[bottom + 1][it] == code }) bottom++
        for (r in row..bottom) for (c in column..right) grid[r][c] = 0
        return Rect(column, row, right, bottom)
    }
}
