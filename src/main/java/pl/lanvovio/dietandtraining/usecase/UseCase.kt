package pl.lanvovio.dietandtraining.usecase

/**
 * Use Case class is abstract class
 * that handles interactions with repository.
 */
abstract class UseCase<out Type, in Params> where Type : Any
