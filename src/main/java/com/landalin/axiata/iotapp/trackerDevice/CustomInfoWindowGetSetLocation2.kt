package com.landalin.axiata.iotapp.trackerDevice

import kotlinx.coroutines.CoroutineScope

// Coroutine block that does no work of its own
internal class CustomInfoWindowGetSetLocation2 : suspend (CoroutineScope) -> Unit {
    /**
     * Completes at once without suspending and never touches the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
