package pl.lanvovio.dietandtraining.ui.pricing

/**
 * A stateless singleton; its event is fixed by YearlyV2EventBase.
 */
object YearlyV2Event : YearlyV2EventBase()
