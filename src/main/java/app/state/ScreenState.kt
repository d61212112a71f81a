package app.state

/** The login route's state holder is the login view model. */
typealias ScreenState = auth.LoginViewModel
