/*
 * ViewModel base that gives every subclass a nullable, observable loading flag.
 */
package pl.lanvovio.dietandtraining.mvp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    val loading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
}
