/*
 * Host activity contract, cast from context in MoreWrapperFragment.initListener.
 */
package pl.lanvovio.dietandtraining.screens.more

import pl.lanvovio.dietandtraining.core.model.Message

interface MoreWrapperListener {

    fun onBack()
    fun onMessage(message: Message)

}
