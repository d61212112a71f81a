// Stands in for Compose ui's NestedScrollNode (internal): a traversable node that forwards flings to its connection.
package nestedscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.node.TraversableNode

class NestedScrollParent(connection: NestedScrollConnection) : Modifier.Node(), TraversableNode,
    NestedScrollConnection by connection {
    override val traverseKey: Any get() = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"
}
