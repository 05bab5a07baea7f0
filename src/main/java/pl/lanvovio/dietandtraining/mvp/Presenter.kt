package pl.lanvovio.dietandtraining.mvp

/**
 * A presenter may be attached to a new view after detach, for example when a fragment view is
 * recreated.
 */
interface Presenter<V : BaseView> {
    /**
     * Method invoked whenever new view is being attached to this presenter
     *
     * @param view to attach
     */
    fun attachView(view: V)

    /**
     * Method invoked when current view is destroyed. Detaches view references from Presenter
     */
    fun detach()
}
