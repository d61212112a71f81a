// Stand-in for Compose foundation's internal gesture state under this short name, as the library code kept in this app uses it.
package y

class p0_2
