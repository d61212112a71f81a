// Stand-in for Compose foundation's internal gesture state at this compiled name, as the first commit's library fragments use it.
package y

class p0_2
