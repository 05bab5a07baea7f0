/*
 * Activity shortcuts that set a result or start another screen and then finish, plus a
 * start-for-result with slide animations.
 */
package pl.lanvovio.dietandtraining.json.navigation

import android.app.Activity
import android.content.Intent
import pl.com.ewadabrowska.post.dieta.odchudzanie.R

/**
 * setResult must come before finish so the caller receives RESULT_OK.
 */
fun Activity.setResultOkAndFinish() {
    setResult(Activity.RESULT_OK)
    finish()
}

fun Activity.setResultOkAndFinish(intent: Intent) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}

fun Activity.setResultWithIntentAndFinish(intent: Intent) = setResultOkAndFinish(intent)

fun Activity.startActivityAndFinish(intent: Intent) {
    startActivity(intent)
    finish()
}

/**
 * overridePendingTransition has to follow the start call to replace that switch's animation.
 */
fun Activity.startActivityForResultWithTransition(intent: Intent, requestCode: Int) {
    startActivityForResult(intent, requestCode)
    overridePendingTransition(
        R.anim.trans_left_in,
        R.anim.trans_left_out
    )
}
