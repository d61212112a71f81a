// Short names for lifecycle-viewmodel's CreationExtras type.
package l

typealias v1 = androidx.lifecycle.viewmodel.CreationExtras
