// Stands in for Compose ui-unit's Density under its short member names: a() is density, p() is fontScale.
package unit

interface b_2 {
    fun a(): Float
    fun p(): Float
}
