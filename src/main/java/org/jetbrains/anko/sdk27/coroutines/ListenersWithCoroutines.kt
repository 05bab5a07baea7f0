/*
 * Wraps a suspending handler as a view's click listener, so each click launches a new coroutine,
 * by default on the main dispatcher.
 */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

public fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(View) -> Unit
) {
    this.setOnClickListener {
        // The handler gets the launched coroutine's scope as receiver and the clicked view as its
        // argument.
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(this, it) }
    }
}
