package app.species.ui

/** The collection view model as the second grid and MergedSuspendLambda kind 8 name it. */
typealias SpeciesViewModel = AdsViewModel
