package unnamed

/**
 * The order of a sort; value is what SortByDialogFragment uses as a row's view type. NONE marks
 * the keys the list is not sorted by. The list's view model names it SortDirection.
 */
enum class SortOrder(@JvmField val value: Int) {
    NONE(0),
    DESC(1),
    ASC(2)
}
