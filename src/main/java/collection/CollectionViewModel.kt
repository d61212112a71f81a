package collection

/** The collection view model as CollectionScreen names it. */
typealias CollectionViewModel = app.species.ui.AdsViewModel
