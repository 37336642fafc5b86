/*
 * Classifies a grid item's index as one of nine regions (four corners, four edges, interior),
 * using its position, the item count and the span count. The same edge tests then steer D-pad
 * focus for item views. Each of the three methods works out first/last column and first/last row
 * on its own, and they share no state. Positions are read row by row, left to right.
 * getPositionInGridRv returns one of the POSITION_ codes, while the two focus methods write only
 * the nextFocus*Id fields of directions at an edge and leave every other direction as it was.
 */
package com.base.utils.ext

import android.view.View

object GridRvHelper {

    /**
     * Codes returned by getPositionInGridRv: 0–3 are corners, 4–7 are edges without a corner, and
     * 8 is an interior cell.
     */
    const val POSITION_TOP_LEFT = 0 // 左上角
    const val POSITION_TOP_RIGHT = 1 // 右上角
    const val POSITION_BOTTOM_LEFT = 2 // 左下角
    const val POSITION_BOTTOM_RIGHT = 3 // 右下角
    const val POSITION_TOP =  4// 顶部
    const val POSITION_BOTTOM = 5 // 底部
    const val POSITION_LEFT = 6 // 左侧
    const val POSITION_RIGHT = 7// 右侧
    const val POSITION_CENTER_CONTENT = 8 // 中间


    /**
     *
     *  判断 item 在网格 RecyclerView 中所处的位置
     */
    fun getPositionInGridRv(
        position: Int,
        itemCount: Int,
        spanCount: Int
    ): Int {
        // 判断当前项是否在第一列或最后一列
        val isFirstColumn = position % spanCount == 0
        // An item is in the last column when its index in the row is spanCount - 1; with spanCount
        // 4 that is positions 3, 7 and 11. spanCount must be positive, because % by zero throws
        // ArithmeticException.
        val isLastColumn = (position + 1) % spanCount == 0

        // 判断当前项是否在第一行
        val isFirstRow = position < spanCount

        // 判断当前项是否在最后一行
        // 当出现 item 不满 整行的情况
        val isLastRow =
            position >= itemCount - (if (itemCount % spanCount != 0 || itemCount <= 0) itemCount % spanCount
            else spanCount)
                && itemCount > 0

        // isLastRow subtracts the size of the final row from itemCount: itemCount % spanCount when
        // that row is partial, else spanCount. With 10 items and span 3 the last row starts at 9.
        // With 9 items it starts at 6, covering 6–8. An itemCount of 0 or less always gives false.
        // The branches are tried in order, so corners win over edges: with a single row of 3,
        // position 0 is both first and last row and yields POSITION_TOP_LEFT.
        return when {
            isFirstColumn && isFirstRow  ->  POSITION_TOP_LEFT // 左上角

            isFirstColumn && isLastRow -> POSITION_BOTTOM_LEFT // 左下角

            isLastColumn && isFirstRow -> POSITION_TOP_RIGHT // 右上角

            isLastColumn && isLastRow-> POSITION_BOTTOM_RIGHT // 右下角

            isFirstRow -> POSITION_TOP // 顶部

            isLastRow -> POSITION_BOTTOM // 底部

            isFirstColumn -> POSITION_LEFT// 左侧
            isLastColumn -> POSITION_RIGHT // 右侧

            else -> POSITION_CENTER_CONTENT // 中间
        }

    }

    /**
     * Each flag, when true, makes the matching arrow key keep focus on this view if the item sits
     * on that edge of the grid.
     */
    fun <T : View> keepFocusInGridRV(
        view: T, up: Boolean = false,
        down: Boolean = false, left: Boolean = false, right: Boolean = false,
        itemCount: Int,
        spanCount: Int,
        position: Int,) {
        // A real id is needed because the focus targets below point at the view's own id.
        // generateViewId supplies one that does not clash with aapt-generated ids.
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }

        // 判断当前项是否在第一列或最后一列
        val isFirstColumn = position % spanCount == 0
        val isLastColumn = (position + 1) % spanCount == 0

        // 判断当前项是否在第一行
        val isFirstRow = position < spanCount

        // 判断当前项是否在最后一行
        // 当出现 item 不满 整行的情况
        val isLastRow = position >= itemCount - (if (itemCount % spanCount != 0 || itemCount <= 0)
            itemCount % spanCount else spanCount) && itemCount > 0

        // Pointing a direction at the view itself stops focus leaving the grid that way. If the
        // flag is false or the item is not on that edge, the existing target is written back
        // unchanged.
        view.nextFocusUpId = if (isFirstRow && up) view.id else view.nextFocusUpId
        view.nextFocusLeftId = if (isFirstColumn && left) view.id else view.nextFocusLeftId
        view.nextFocusDownId = if (isLastRow && down) view.id else view.nextFocusDownId
        view.nextFocusRightId = if (isLastColumn && right) view.id else view.nextFocusRightId

    }

    fun <T : View> setFocusNextInGridRv(view: T, up: Int = View.NO_ID,left: Int = View.NO_ID, down: Int = View.NO_ID,
                                         right: Int = View.NO_ID,
                                         itemCount: Int,
                                         spanCount: Int,
                                         position: Int) {

        // 判断当前项是否在第一列或最后一列
        val isFirstColumn = position % spanCount == 0
        val isLastColumn = (position + 1) % spanCount == 0

        // 判断当前项是否在第一行
        val isFirstRow = position < spanCount

        // 判断当前项是否在最后一行
        // 当出现 item 不满 整行的情况
        val isLastRow = position >= itemCount - (if (itemCount % spanCount != 0 || itemCount <= 0) itemCount % spanCount
        else spanCount) && itemCount > 0

        // On an edge, the given id replaces the current target, and the default View.NO_ID removes
        // any explicit target so the framework's own focus search applies. Interior directions
        // keep their existing value.
        view.nextFocusUpId = if (isFirstRow) up else view.nextFocusUpId
        view.nextFocusLeftId = if (isFirstColumn) left  else view.nextFocusLeftId
        view.nextFocusDownId = if (isLastRow) down  else view.nextFocusDownId
        view.nextFocusRightId = if (isLastColumn) right  else view.nextFocusRightId
    }
}
