// Stands in for customview-poolingcontainer's internal PoolingContainerListenerHolder, kept in a view's tag.
package f3

class a_2
