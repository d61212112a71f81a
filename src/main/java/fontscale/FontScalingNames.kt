// Short name for Compose ui-unit's font scaling converter, pointed at its public interface.
package fontscale

typealias FloatConverter = androidx.compose.ui.unit.fontscaling.FontScaleConverter
