package app.resource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A resource is fetched from the server into the disk cache once, then read from the cache. */
@RunWith(RobolectricTestRunner::class)
class ResourceRepositoryTest {

    private val dir get() = File(RuntimeEnvironment.getApplication().cacheDir, "res").path

    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.reset()
    }

    private fun repository() =
        ResourceRepository(ResourceDiskCache.open(dir, 1L shl 20), HttpDownloader(RuntimeEnvironment.getApplication()))

    /** Loads the url and waits for the listener's answer: true on success. */
    private fun load(repo: ResourceRepository, url: String): Boolean {
        val done = CountDownLatch(1)
        var ok = false
        repo.addListener(object : ResourceRepository.ResourceListener {
            override fun onSuccess(url: String) { ok = true; done.countDown() }
            override fun onFailed(url: String) { done.countDown() }
        })
        repo.load(url, false)
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return ok
    }

    @Test
    fun downloadedResourceIsServedFromTheCache() {
        val url = "http://api.test.example/shua-tyxy/app/common"
        assertTrue(load(repository(), url))

        // A new repository over the same directory finds it without downloading.
        val path = repository().getResourcePath(url)
        assertTrue(File(path).readText().contains("\"hotTime\":150"))
    }

    @Test
    fun failedDownloadLeavesNothingInTheCache() {
        val repo = repository()
        val url = "http://api.test.example/no/such/resource"
        assertEquals(false, load(repo, url))
        assertNull(repo.getResourcePath(url))
        // The downloader lets the failed url go, so a second load is tried and answered too.
        assertEquals(false, load(repo, url))
    }
}
