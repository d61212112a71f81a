package app.main

typealias MainViewModel = app.ads.AdViewModel
