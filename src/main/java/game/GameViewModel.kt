/*
 * Lets package game refer to CaptureViewModel as GameViewModel; both names mean one class.
 */
package game

typealias GameViewModel = app.capture.CaptureViewModel
