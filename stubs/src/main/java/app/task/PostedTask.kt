// Stand-in for a task the library posts to a Handler, as the library code kept in this app uses it (inert).
package app.task

class PostedTask : Runnable {
    override fun run() = Unit
}
