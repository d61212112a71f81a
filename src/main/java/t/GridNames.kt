// Short name for Compose foundation's grid columns (GridCells), pointed at its public API.
package t

import androidx.compose.foundation.lazy.grid.GridCells

/** The collection grid's columns: three fixed columns. */
fun a_2(): GridCells = GridCells.Fixed(3)
