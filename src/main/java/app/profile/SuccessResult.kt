/*
 * The upload result that carries the ranking list fetched by submitScore.
 */
package app.profile

data class Success(val list: List<Any>) : UploadState
