// Compiled name of Compose runtime's ComposableLambda type, pointed at its public interface.
package r0

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
