/*
 * Shared by the tests: the rule starts a fresh MecipeApiStub per test and publishes its URL in the
 * mecipe.api.base.url property, and awaitUntil waits for background network work to finish.
 */
package com.pritevio.mecipe

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.pritevio.mecipe.stubs.MecipeApiStub
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in API on 127.0.0.1 for one test and points the app at it. */
class StubServer : ExternalResource() {
    lateinit var api: MecipeApiStub

    override fun before() {
        // The view-model factory keeps the first test's Application; a later activity needs its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        api = MecipeApiStub()
        // Must be set before the activity rule or a test body creates the app's objects.
        System.setProperty("mecipe.api.base.url", api.baseUrl)
    }

    override fun after() = api.close()
}

/** Runs the main looper until the condition holds, while network calls finish on their threads. */
fun awaitUntil(condition: () -> Boolean) {
    // Gives up with IllegalStateException after 15 seconds. Between checks it runs queued
    // main-thread work and sleeps 10 ms, so results posted from other threads can arrive.
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
