package pl.lanvovio.dietandtraining.ui.more.menu.messages

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.core.util.ConnectivityUtils
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService

/**
 * Fetches notifications and hands them to the view as an ArrayList, or shows the no-internet state
 * when offline. start and refresh run the same load. Each load adds a new subscription to
 * disposables3.
 */
class MessagesPresenter(private val service: NotificationsService) : BasePresenter<MessagesView>() {
    private val disposables3 = CompositeDisposable()

    fun start() {
        loadMessages()
    }

    private fun loadMessages() {
        // Connectivity is checked before every load, so no request is made while offline.
        if (ConnectivityUtils.isNetworkAvailable()) {
            service.fetchNotifications().subscribeBy(onError = {
                handleError(it)
            }, onNext = {
                view?.apply {
                    showMessages(ArrayList(it))
                }
            }).addTo(disposables3)
        } else {
            view?.showNoInternet()
        }
    }

    /**
     * A single selection fires both callbacks: openMessage first, then openUrl with the message's
     * url.
     */
    fun onMessageSelected(message: Message) {
        view?.openMessage(message)
        view?.openUrl(Url(message.url))
    }

    fun refresh() {
        loadMessages()
    }
}
