/*
 * A BasePresenter over BaseView. It takes a UserService and a SessionStore as plain constructor
 * parameters, so neither is kept as a property.
 */
package pl.lanvovio.dietandtraining.training

import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.mvp.BaseView

class UserTrainingViewModelFactory(
    userService: UserService,
    accountManager: SessionStore
) : BasePresenter<BaseView>()
