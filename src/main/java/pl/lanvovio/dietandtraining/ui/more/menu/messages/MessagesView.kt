/*
 * The contract MessagesPresenter drives: show the message list or the no-internet state, and open
 * a message or its URL.
 */
package pl.lanvovio.dietandtraining.ui.more.menu.messages

import java.util.ArrayList

import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BaseView

interface MessagesView : BaseView {

    fun showMessages(messages: ArrayList<Message>)

    fun showNoInternet()

    fun openMessage(message: Message)

    fun openUrl(url: Url)
}
