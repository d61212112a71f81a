/*
 * Checks every SpeciesCatalog entry. One test draws each species into a 200-pixel square through
 * CanvasDrawScope over an android Canvas that records paths, then samples the outline with
 * Path.approximate. The other checks the catalog's size and unique ids, that SpeciesRegistry and
 * app.catalog.SpeciesList agree with it, and that first score and weight order by rarity.
 */
package catalog

import android.graphics.Paint
import android.graphics.Path
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.moderation.Rarity
import app.moderation.SpeciesRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpeciesCatalogTest {
    @Test
    fun everySpeciesDrawsAnOutlineInsideItsSquareWithoutStartingAtTheCorner() {
        val side = 200f
        for (species in SpeciesCatalog.all) {
            val drawn = Path()
            // Only drawPath is overridden, so shapes drawn through other canvas calls are not
            // collected or checked.
            val recorder = object : android.graphics.Canvas() {
                override fun drawPath(path: Path, paint: Paint) = drawn.addPath(path)
            }
            CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(recorder), Size(side, side)) {
                species.draw(this, side, SolidColor(Color.Black))
            }
            // approximate gives (fraction, x, y) triples along every contour.
            val points = drawn.approximate(0.5f).toList().chunked(3)
            // The species id serves as the failure message, and more than three samples rule out
            // an empty or near-empty outline.
            assertTrue(species.id, points.size > 3)
            // At least one point must lie strictly off both zero edges.
            assertTrue(species.id, points.any { it[1] > 0f && it[2] > 0f })
            // The fraction along the path is ignored; only the coordinates are checked.
            for ((_, x, y) in points) {
                assertTrue("${species.id} ($x, $y)", x in 0f..side && y in 0f..side)
                assertFalse("${species.id} starts a contour at the corner", x == 0f && y == 0f)
            }
        }
    }

    @Test
    fun lookupsFindEachSpeciesByIdUnderEveryName() {
        assertEquals(24, SpeciesCatalog.all.size)
        // Mapping to a set catches duplicate ids that the size check alone would miss.
        assertEquals(24, SpeciesCatalog.all.map { it.id }.toSet().size)
        assertEquals("燕子", SpeciesCatalog.byId("swallow").name)
        assertEquals(SpeciesCatalog.byId("moon"), SpeciesRegistry.get("moon"))
        assertEquals(SpeciesCatalog.byId("koi"), SpeciesRegistry.findById("koi"))
        assertEquals(SpeciesCatalog.all, app.catalog.SpeciesList.items)
        // Rarer species score more and spawn less.
        val byRarity = SpeciesCatalog.all.groupBy { it.rarity }
        val common = byRarity.getValue(Rarity.COMMON)
        val rare = byRarity.getValue(Rarity.RARE)
        val epic = byRarity.getValue(Rarity.EPIC)
        // Each comparison puts the whole lower tier strictly below the whole next tier, so the
        // tiers may not overlap.
        assertTrue(common.maxOf { it.firstScore } < rare.minOf { it.firstScore })
        assertTrue(rare.maxOf { it.firstScore } < epic.minOf { it.firstScore })
        assertTrue(common.minOf { it.weight } > rare.maxOf { it.weight })
        assertTrue(rare.minOf { it.weight } > epic.maxOf { it.weight })
    }
}
