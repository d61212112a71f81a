// Stand-in for a task the library posts to a Handler, as the first commit's library fragments use it (inert).
package app.task

class PostedTask : Runnable {
    override fun run() = Unit
}
