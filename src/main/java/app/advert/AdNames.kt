// Stand-in for the ad SDK: names this package uses for the set in package ads.
package app.advert

typealias AdAction = ads.AdPlacement
typealias AdRepository = ads.AdManager
