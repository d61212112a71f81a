// Short name for the ad slot as the collection's reward overlay receives it.
package a4

typealias c_2 = ads.AdPlacement
