// Stand-in for the ad SDK: names this package uses for the set in package ads.
package cn.valviren.shiguangtujian.ads

typealias AdPlacement = ads.AdPlacement
