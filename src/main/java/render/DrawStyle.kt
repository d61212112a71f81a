package render

/** A species' drawing: SpeciesStyler draws its silhouette into a DrawScope at a size with a brush. */
typealias DrawStyle = app.moderation.SpeciesStyler
