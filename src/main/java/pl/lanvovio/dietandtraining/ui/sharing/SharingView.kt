/*
 * Screen contract for sharing that receives loaded diet progress.
 */
package pl.lanvovio.dietandtraining.ui.sharing

import pl.lanvovio.dietandtraining.core.model.DietProgress
import pl.lanvovio.dietandtraining.mvp.ProgressView

interface SharingView : ProgressView {
    fun showProgress(progress: DietProgress)
}
