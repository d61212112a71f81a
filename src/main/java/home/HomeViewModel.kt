package home

typealias HomeViewModel = app.ads.AdViewModel
