// Stand-in for the ad SDK: names this package uses for the set in package ads.
package app.ads

typealias AdManager = ads.AdManager
typealias AdRequest = ads.AdPlacement
typealias AdItem = ads.AdPlacement
typealias AdFailure = ads.AdResult.Failed
