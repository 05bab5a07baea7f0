/*
 * Declares what a screen must offer its presenter: enabled and connected states, a disconnected
 * notice, token display, Spotify loading and titled progress indicators, a login error and back
 * navigation. ProgramSettingsView names the same contract.
 */
package pl.lanvovio.dietandtraining.program.presenter

import pl.lanvovio.dietandtraining.core.model.SpotifyTokens
import pl.lanvovio.dietandtraining.mvp.ProgressView

interface SpotifyView : ProgressView {
    fun setEnabled(enabled: Boolean)
    fun setConnected(connected: Boolean)
    fun showDisconnected()
    fun showTokens(tokens: SpotifyTokens)
    fun setSpotifyLoading(loading: Boolean)
    fun showProgress(titleResId: Int)
    fun hideProgress()
    fun showLoginError()
    fun getLogTag(): String
    fun requestBack()
}

/**
 * The program settings presenter's view: the settings fragment implements SpotifyView.
 */
typealias ProgramSettingsView = SpotifyView
