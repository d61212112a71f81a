// Short name of navigation-common's NavBackStackEntry, as MergedSuspendLambda's library kind casts to it.
package s3

typealias l_2 = androidx.navigation.NavBackStackEntry
