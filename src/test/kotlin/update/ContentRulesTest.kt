package update

import app.coroutine.BackgroundTaskCoroutine
import app.moderation.ContentFilter
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.StandInServer

class ContentRulesTest {
    @Test
    fun fetchedRulesReplaceTheBannedWordsAndAnEmptyListKeepsThem() = runTest {
        val dir = Files.createTempDirectory("rules").toFile()
        val rules = File(dir, "content-rules.json")
        val server = StandInServer(dir).start()
        System.setProperty("sgtj.baseUrl", server.baseUrl)
        try {
            rules.writeText("""{"code":0,"data":{"keywords":["坏词"]}}""")
            BackgroundTaskCoroutine(ContentRulesFetch(2, null, 1), null, 4).invoke(null)
            assertEquals(listOf("坏词"), ContentFilter.bannedWords)
            rules.writeText("""{"code":0,"data":{"keywords":[]}}""")
            BackgroundTaskCoroutine(ContentRulesFetch(2, null, 1), null, 4).invoke(null)
            // bannedWords lives on the ContentFilter object, so the list from the first fetch
            // stays visible to anything run later in the same JVM.
            assertEquals(listOf("坏词"), ContentFilter.bannedWords)
        } finally {
            // Stopped in finally, so a failing assert still releases the server's port.
            server.stop()
        }
    }
}
